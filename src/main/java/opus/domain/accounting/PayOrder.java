/*
 * Groups an order's header values, one PayOrderBankInfo and a list of PayOrderLine entries into
 * one mutable bean with no logic of its own. Every field starts null and is filled only through
 * its setter. Nothing checks that currencyId matches the monedaId on each line, or that expDate
 * comes after date.
 */
package opus.domain.accounting;

import java.util.ArrayList;
import java.util.Date;

public class PayOrder {

    private String id;
    /**
     * Both Date fields are stored and returned by reference, so a caller that mutates the Date it
     * passed in or got back also changes this order.
     */
    private Date date;
    private Date expDate;
    private String accountDescrip;
    private String accountRut;
    private String currencyId;
    private PayOrderBankInfo bankInfo;
    private ArrayList<PayOrderLine> lines;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getExpDate() {
        return expDate;
    }

    public void setExpDate(Date expDate) {
        this.expDate = expDate;
    }

    public String getAccountDescrip() {
        return accountDescrip;
    }

    public void setAccountDescrip(String accountDescrip) {
        this.accountDescrip = accountDescrip;
    }

    public String getAccountRut() {
        return accountRut;
    }

    public void setAccountRut(String accountRut) {
        this.accountRut = accountRut;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public PayOrderBankInfo getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(PayOrderBankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }

    public ArrayList<PayOrderLine> getLines() {
        return lines;
    }

    public void setLines(ArrayList<PayOrderLine> lines) {
        this.lines = lines;
    }
}
