package opus.domain.invoicing;

import java.util.ArrayList;
public class OpusDocument {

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

    public void setItems(ArrayList<OpusDocumentItem> items) {
        this.items = items;
    }

    public ArrayList<OpusDocumentFee> getFees() {
        return fees;
    }

    public void setFees(ArrayList<OpusDocumentFee> fees) {
        this.fees = fees;
    }
}
