/*
 * Gathers every part of one document into a single object: header, client data, amounts, items and
 * fees, plus conditions, fixed observations, previous-document references, payments, print data,
 * coupons, return tickets and stock-control rows. Each part is its own class, and this one only
 * stores references to them. Every part starts null, so a reader must check before use.
 * OpusDocuments holds a list of these.
 */
package opus.domain.invoicing;

import java.util.ArrayList;
import opus.domain.accounting.PayOrderPayMode;

public class OpusDocument {

    /**
     * None of the ArrayList fields has an initializer. Setters store the given list and getters
     * return it as is, so the same list object is shared with callers.
     */
    private ArrayList<DocCtrlStock> ctrlStocks;

    private OpusDocumentConditions conditions;
    private OpusFixedObservations fixedObservations;
    private ArrayList<OpusDocumentPrevio> previos;
    /**
     * payments reuses PayOrderPayMode from the accounting package rather than a type from this
     * package.
     */
    private ArrayList<PayOrderPayMode> payments;
    private OpusDocumentDatosImpresion datosImpresion;
    private ArrayList<OpusDocumentCupon> cupones;
    private ArrayList<OpusDocumentTicketDev> ticketsDev;

    private OpusDocumentHeader header;
    private OpusDocumentClientData clientData;
    private OpusDocumentAmounts amounts;
    private ArrayList<OpusDocumentItem> items;
    private ArrayList<OpusDocumentFee> fees;


    public OpusDocumentHeader getHeader() {
        return header;
    }

    public void setHeader(OpusDocumentHeader header) {
        this.header = header;
    }

    public OpusDocumentClientData getClientData() {
        return clientData;
    }

    public void setClientData(OpusDocumentClientData clientData) {
        this.clientData = clientData;
    }

    public OpusDocumentAmounts getAmounts() {
        return amounts;
    }

    public void setAmounts(OpusDocumentAmounts amounts) {
        this.amounts = amounts;
    }

    public ArrayList<OpusDocumentItem> getItems() {
        return items;
    }

    /**
     * Replaces the whole item list. Nothing here recomputes the amounts from the new items, so any
     * totals in OpusDocumentAmounts stay as they were.
     */
    public void setItems(ArrayList<OpusDocumentItem> items) {
        this.items = items;
    }

    public ArrayList<OpusDocumentFee> getFees() {
        return fees;
    }

    public void setFees(ArrayList<OpusDocumentFee> fees) {
        this.fees = fees;
    }

    public OpusDocumentConditions getConditions() {
        return conditions;
    }

    public void setConditions(OpusDocumentConditions conditions) {
        this.conditions = conditions;
    }

    public OpusFixedObservations getFixedObservations() {
        return fixedObservations;
    }

    public void setFixedObservations(OpusFixedObservations fixedObservations) {
        this.fixedObservations = fixedObservations;
    }

    public ArrayList<OpusDocumentPrevio> getPrevios() {
        return previos;
    }

    public void setPrevios(ArrayList<OpusDocumentPrevio> previos) {
        this.previos = previos;
    }

    public ArrayList<PayOrderPayMode> getPayments() {
        return payments;
    }

    public void setPayments(ArrayList<PayOrderPayMode> payments) {
        this.payments = payments;
    }

    public OpusDocumentDatosImpresion getDatosImpresion() {
        return datosImpresion;
    }

    public void setDatosImpresion(OpusDocumentDatosImpresion datosImpresion) {
        this.datosImpresion = datosImpresion;
    }

    public ArrayList<OpusDocumentCupon> getCupones() {
        return cupones;
    }

    public void setCupones(ArrayList<OpusDocumentCupon> cupones) {
        this.cupones = cupones;
    }

    public ArrayList<OpusDocumentTicketDev> getTicketsDev() {
        return ticketsDev;
    }

    public void setTicketsDev(ArrayList<OpusDocumentTicketDev> ticketsDev) {
        this.ticketsDev = ticketsDev;
    }

    public ArrayList<DocCtrlStock> getCtrlStocks() {
        return ctrlStocks;
    }

    public void setCtrlStocks(ArrayList<DocCtrlStock> ctrlStocks) {
        this.ctrlStocks = ctrlStocks;
    }
}
