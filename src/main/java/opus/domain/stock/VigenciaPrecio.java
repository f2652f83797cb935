/*
 * Carries one price validity record: a branch description, start and end dates and a new price,
 * each behind a plain getter and setter with no checks.
 */
package opus.domain.stock;

import java.util.Date;

public class VigenciaPrecio {

    private String sucursalDsc;
    /**
     * Dates are stored and returned by reference, so a caller that changes one changes this record
     * too.
     */
    private Date startValidityDate;
    private Date endValidityDate;
    /**
     * A boxed Double, so an unset price stays null rather than 0.0.
     */
    private Double newPrice;

    public String getSucursalDsc() {
        return sucursalDsc;
    }

    public void setSucursalDsc(String sucursalDsc) {
        this.sucursalDsc = sucursalDsc;
    }

    public Date getStartValidityDate() {
        return startValidityDate;
    }

    public void setStartValidityDate(Date startValidityDate) {
        this.startValidityDate = startValidityDate;
    }

    public Date getEndValidityDate() {
        return endValidityDate;
    }

    public void setEndValidityDate(Date endValidityDate) {
        this.endValidityDate = endValidityDate;
    }

    public Double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(Double newPrice) {
        this.newPrice = newPrice;
    }
}
