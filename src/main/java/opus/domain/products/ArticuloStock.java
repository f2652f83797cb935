/*
 * Holds one deposit's id, description and stock figure. It has the same three fields as
 * DatosArtDep but is a separate type, so values must be copied field by field between them.
 */
package opus.domain.products;

public class ArticuloStock {

    private String depositoId;
    private String depositoDsc;
    private double stock;

    public String getDepositoId() {
        return depositoId;
    }

    public void setDepositoId(String depositoId) {
        this.depositoId = depositoId;
    }

    public String getDepositoDsc() {
        return depositoDsc;
    }

    public void setDepositoDsc(String depositoDsc) {
        this.depositoDsc = depositoDsc;
    }

    public double getStock() {
        return stock;
    }

    public void setStock(double stock) {
        this.stock = stock;
    }
}
