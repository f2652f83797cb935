/*
 * Carries a document's terms: pay way id and description, currency id, name and symbol, exchange
 * rate, an expiration date and fechaVigencia.
 */
package opus.domain.invoicing;

import java.util.Date;
public class OpusDocumentConditions {

    /**
     * fechaVigencia is a Date but expirationDate is a String. The two are stored in different
     * forms, and nothing here converts or compares them.
     */
    private Date fechaVigencia;

    private String payWayId;
    private String expirationDate;
    /**
     * exchange is a primitive double that reads 0.0 when unset. Code that divides by it then gets
     * Infinity or NaN instead of an error, and code that multiplies by it gets 0.
     */
    private double exchange;

    /**
     * currencyId, currencyNom and currencySim are three separate Strings, and no link between them
     * is kept.
     */
    private String currencyId;
    private String currencyNom;

    private String payWayDsc;
    private String currencySim;

    public String getPayWayDsc() {
        return payWayDsc;
    }

    public void setPayWayDsc(String payWayDsc) {
        this.payWayDsc = payWayDsc;
    }

    public String getCurrencySim() {
        return currencySim;
    }

    public void setCurrencySim(String currencySim) {
        this.currencySim = currencySim;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public String getCurrencyNom() {
        return currencyNom;
    }

    public void setCurrencyNom(String currencyNom) {
        this.currencyNom = currencyNom;
    }

    public String getPayWayId() {
        return payWayId;
    }

    public void setPayWayId(String payWayId) {
        this.payWayId = payWayId;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public double getExchange() {
        return exchange;
    }

    public void setExchange(double exchange) {
        this.exchange = exchange;
    }

    public Date getFechaVigencia() {
        return fechaVigencia;
    }

    public void setFechaVigencia(Date fechaVigencia) {
        this.fechaVigencia = fechaVigencia;
    }
}
