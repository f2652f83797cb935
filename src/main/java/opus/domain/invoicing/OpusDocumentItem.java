package opus.domain.invoicing;

public class OpusDocumentItem {

    private String productId;
    private String productDescription;
    private double quantity;
    private double price;
    private double discountOrRiseValue;
    private double total;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getDiscountOrRiseValue() {
        return discountOrRiseValue;
    }

    public void setDiscountOrRiseValue(double discountOrRiseValue) {
        this.discountOrRiseValue = discountOrRiseValue;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
