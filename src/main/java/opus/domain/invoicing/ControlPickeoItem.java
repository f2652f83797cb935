/*
 * One line of a ControlPickeo: a pick id, an article id and the quantity recorded for it.
 */
package opus.domain.invoicing;

public class ControlPickeoItem {

    private String pickId;
    private String articuloId;
    /**
     * Primitive double, so an unset value reads as 0.0 and cannot be told apart from a real zero.
     */
    private double cantidadPickeada;

    public String getPickId() {
        return pickId;
    }

    public void setPickId(String pickId) {
        this.pickId = pickId;
    }

    public String getArticuloId() {
        return articuloId;
    }

    public void setArticuloId(String articuloId) {
        this.articuloId = articuloId;
    }

    public double getCantidadPickeada() {
        return cantidadPickeada;
    }

    public void setCantidadPickeada(double cantidadPickeada) {
        this.cantidadPickeada = cantidadPickeada;
    }
}
