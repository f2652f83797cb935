/*
 * One articulos entry of a RelDocumento: an articuloId and articuloDsc with a double cantidad that
 * defaults to 0.0 and may be fractional or negative, since no range is enforced.
 */
package opus.domain.invoicing;

public class RelDocumentoArticulo {

    private String articuloId;
    private String articuloDsc;
    private double cantidad;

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

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }
}
