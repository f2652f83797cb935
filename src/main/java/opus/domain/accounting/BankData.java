/*
 * Holds a client's bank identifier, separate account and branch strings for USD and UYU, and the
 * moneda and superDescuento values. Every property is a plain getter and setter pair with no
 * validation, so any field is null until set.
 */
package opus.domain.accounting;

public class BankData {

    private String bankClientId;
    /**
     * Each currency has an account field and a matching bankSuc branch field. Setting one leaves
     * the other unchanged.
     */
    private String bankUSDAccount;
    private String bankSucUSDAccount;
    private String bankUYUAccount;
    private String bankSucUYUAccount;
    /**
     * moneda and superDescuento are free strings. Nothing here checks moneda against the USD and
     * UYU account fields.
     */
    private String moneda;
    private String superDescuento;

    public String getBankClientId() {
        return bankClientId;
    }

    public void setBankClientId(String bankClientId) {
        this.bankClientId = bankClientId;
    }

    public String getBankUSDAccount() {
        return bankUSDAccount;
    }

    public void setBankUSDAccount(String bankUSDAccount) {
        this.bankUSDAccount = bankUSDAccount;
    }

    public String getBankSucUSDAccount() {
        return bankSucUSDAccount;
    }

    public void setBankSucUSDAccount(String bankSucUSDAccount) {
        this.bankSucUSDAccount = bankSucUSDAccount;
    }

    public String getBankUYUAccount() {
        return bankUYUAccount;
    }

    public void setBankUYUAccount(String bankUYUAccount) {
        this.bankUYUAccount = bankUYUAccount;
    }

    public String getBankSucUYUAccount() {
        return bankSucUYUAccount;
    }

    public void setBankSucUYUAccount(String bankSucUYUAccount) {
        this.bankSucUYUAccount = bankSucUYUAccount;
    }

    public String getMoneda() {
        return moneda;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    public String getSuperDescuento() {
        return superDescuento;
    }

    public void setSuperDescuento(String superDescuento) {
        this.superDescuento = superDescuento;
    }
}
