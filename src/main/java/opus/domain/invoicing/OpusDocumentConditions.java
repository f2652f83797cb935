package opus.domain.invoicing;

public class OpusDocumentConditions {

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
}
