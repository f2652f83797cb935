/*
 * One article row of stock-control data for an OpusDocument, which keeps a list of these in
 * ctrlStocks. Each row holds an article id, a description and four quantities.
 */
package opus.domain.invoicing;

public class DocCtrlStock {

    private String articuloId;
    private String articuloDsc;
    /**
     * cantPar, cantBon, cantFor and cantStk are independent primitives. Nothing here sums or
     * compares them, and each reads 0.0 until it is set.
     */
    private double cantPar;
    private double cantBon;
    private double cantFor;
    private double cantStk;

    public String getArticuloId() {
        return articuloId;
    }

    public void setArticuloId(String articuloId) {
        this.articuloId = articuloId;
    }

    public String getArticuloDsc() {
        return articuloDsc;
    }

    public void setArticuloDsc(String articuloDsc) {
        this.articuloDsc = articuloDsc;
    }

    public double getCantPar() {
        return cantPar;
    }

    public void setCantPar(double cantPar) {
        this.cantPar = cantPar;
    }

    public double getCantBon() {
        return cantBon;
    }

    public void setCantBon(double cantBon) {
        this.cantBon = cantBon;
    }

    public double getCantFor() {
        return cantFor;
    }

    public void setCantFor(double cantFor) {
        this.cantFor = cantFor;
    }

    public double getCantStk() {
        return cantStk;
    }

    public void setCantStk(double cantStk) {
        this.cantStk = cantStk;
    }
}
