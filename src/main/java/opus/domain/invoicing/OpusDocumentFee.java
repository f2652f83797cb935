/*
 * One fee of a document, kept in OpusDocument's fees list: an id, an expiration date held as a
 * String, and an amount.
 */
package opus.domain.invoicing;

public class OpusDocumentFee {

    private String id;
    private String expirationDate;
    /**
     * Primitive double, 0.0 when unset.
     */
    private double amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
