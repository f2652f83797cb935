/*
 * Holds one line's amount, discount, an int lineDC and the string monedaId as plain values, with
 * no arithmetic between them.
 */
package opus.domain.accounting;

public class PayOrderLine {

    /**
     * Amounts use double, so fractional values are binary approximations, and an unset line reads
     * 0.0 rather than null; lineDC likewise defaults to 0.
     */
    private double lineAmount;
    private int lineDC;
    private double lineDiscount;
    private String monedaId;

    public double getLineAmount() {
        return lineAmount;
    }

    public void setLineAmount(double lineAmount) {
        this.lineAmount = lineAmount;
    }

    public int getLineDC() {
        return lineDC;
    }

    public void setLineDC(int lineDC) {
        this.lineDC = lineDC;
    }

    public double getLineDiscount() {
        return lineDiscount;
    }

    public void setLineDiscount(double lineDiscount) {
        this.lineDiscount = lineDiscount;
    }

    public String getMonedaId() {
        return monedaId;
    }

    public void setMonedaId(String monedaId) {
        this.monedaId = monedaId;
    }
}
