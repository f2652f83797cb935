/*
 * Plain holder for one per-article entry: an article id and description with a Dsc string and a
 * numeric value, all behind unchecked getters and setters.
 */
package opus.domain.costumer;

public class CostumerDataDtoCliArt {

    private String articuloId;
    private String articuloDsc;
    private String dtoDsc;
    /**
     * Boxed Double, so it is null until set; unboxing a null value into a double throws
     * NullPointerException.
     */
    private Double dtoValor;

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

    public String getDtoDsc() {
        return dtoDsc;
    }

    public void setDtoDsc(String dtoDsc) {
        this.dtoDsc = dtoDsc;
    }

    public Double getDtoValor() {
        return dtoValor;
    }

    public void setDtoValor(Double dtoValor) {
        this.dtoValor = dtoValor;
    }
}
