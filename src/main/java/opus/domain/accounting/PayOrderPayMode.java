/*
 * Pairs the strings accDsc and currSim with a boxed Double montoMonMP.
 */
package opus.domain.accounting;

public class PayOrderPayMode {

    private String accDsc;
    private String currSim;
    /**
     * montoMonMP is a Double, not a double, so it reads null until set, and unboxing it without a
     * check throws NullPointerException.
     */
    private Double montoMonMP;

    public String getAccDsc() {
        return accDsc;
    }

    public void setAccDsc(String accDsc) {
        this.accDsc = accDsc;
    }

    public String getCurrSim() {
        return currSim;
    }

    public void setCurrSim(String currSim) {
        this.currSim = currSim;
    }

    public Double getMontoMonMP() {
        return montoMonMP;
    }

    public void setMontoMonMP(Double montoMonMP) {
        this.montoMonMP = montoMonMP;
    }
}
