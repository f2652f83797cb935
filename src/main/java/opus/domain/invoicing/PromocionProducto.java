/*
 * Holds one productos entry of a Promocion as three strings; modo is free text here, with no set
 * of allowed values checked.
 */
package opus.domain.invoicing;

public class PromocionProducto {

    private String productId;
    private String productDsc;
    private String modo;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductDsc() {
        return productDsc;
    }

    public void setProductDsc(String productDsc) {
        this.productDsc = productDsc;
    }

    public String getModo() {
        return modo;
    }

    public void setModo(String modo) {
        this.modo = modo;
    }
}
