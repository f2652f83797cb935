/*
 * Holds a document's money totals and two iva rate figures as plain doubles, with no arithmetic
 * between them.
 */
package opus.domain.invoicing;

public class OpusDocumentAmounts {

    private double ivaTasaMinima;
    private double ivaTasaBasica;

    /**
     * netAmount, ivaAmount and totalAmount are set independently, and the class never checks that
     * net plus iva equals total. For example, setting net to 100 and iva to 22 leaves total at 0.0
     * until it is set.
     */
    private double netAmount;
    private double ivaAmount;
    private double totalAmount;

    public double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(double netAmount) {
        this.netAmount = netAmount;
    }

    public double getIvaAmount() {
        return ivaAmount;
    }

    public void setIvaAmount(double ivaAmount) {
        this.ivaAmount = ivaAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getIvaTasaMinima() {
        return ivaTasaMinima;
    }

    public void setIvaTasaMinima(double ivaTasaMinima) {
        this.ivaTasaMinima = ivaTasaMinima;
    }

    public double getIvaTasaBasica() {
        return ivaTasaBasica;
    }

    public void setIvaTasaBasica(double ivaTasaBasica) {
        this.ivaTasaBasica = ivaTasaBasica;
    }
}
