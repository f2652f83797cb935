/*
 * Holds one line item: a product id and description with a quantity, through plain accessors.
 */
package opus.domain.importaciones.newCarpetas;

public class ItemsDoc {

    private String productoId;
    private String productoDsc;
    /**
     * Primitive double, so an unset quantity reads as 0.0 and fractional values are allowed;
     * nothing rejects negatives.
     */
    private double cantidad;

    public String getProductoId() {
        return productoId;
    }

    public void setProductoId(String productoId) {
        this.productoId = productoId;
    }

    public String getProductoDsc() {
        return productoDsc;
    }

    public void setProductoDsc(String productoDsc) {
        this.productoDsc = productoDsc;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }
}
