/*
 * Holds one product line for a storage: productoId, productoDsc, and the four doubles stock,
 * seguridad, cantidad and pedido.
 */
package opus.domain.stock;

public class OpusStorageSugerido {

    private String productoId;
    private String productoDsc;
    private double stock;
    private double seguridad;
    private double cantidad;
    /**
     * pedido is stored as given, and nothing here computes it from stock, seguridad or cantidad.
     * With stock 3 and seguridad 10, it still reads 0.0 until setPedido is called.
     */
    private double pedido;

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

    public double getStock() {
        return stock;
    }

    public void setStock(double stock) {
        this.stock = stock;
    }

    public double getSeguridad() {
        return seguridad;
    }

    public void setSeguridad(double seguridad) {
        this.seguridad = seguridad;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public double getPedido() {
        return pedido;
    }

    public void setPedido(double pedido) {
        this.pedido = pedido;
    }
}
