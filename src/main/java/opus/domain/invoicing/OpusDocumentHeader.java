/*
 * Identifies a document and carries its control flags. It holds the serie, number, terminal,
 * movement code and description, date, seller, source storage and creation time, plus flags for
 * annulment and for updating accounting and stock. The class only stores these values and does not
 * act on the flags itself.
 */
package opus.domain.invoicing;

import java.util.Date;

public class OpusDocumentHeader {

    /**
     * The three primitive booleans default to false. A header built without calling their setters
     * therefore reads as not annulled, with neither an accounting update nor a stock update.
     */
    private boolean documentoAnulado;

    private boolean updateAccounting;
    private boolean updateStock;

    /**
     * The storage id and its description are set separately, and nothing keeps them in step.
     */
    private String sourceStorageId;
    private String sourceStorageDsc;

    /**
     * creationTime is a String while date is a Date; the two are stored separately and nothing
     * here joins them.
     */
    private String creationTime;

    private String serie;
    /**
     * number is a String, so leading zeros are kept and any ordering by it is textual: for
     * example, "10" sorts before "9".
     */
    private String number;
    private String terminal;
    private String codMovId;
    private String codMovDesc;
    /**
     * Stores the caller's Date object itself, so changing that object later changes this header's
     * date.
     */
    private Date date;
    private String sellerId;
    private String sellerDsc;

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getCodMovId() {
        return codMovId;
    }

    public void setCodMovId(String codMovId) {
        this.codMovId = codMovId;
    }

    public String getCodMovDesc() {
        return codMovDesc;
    }

    public void setCodMovDesc(String codMovDesc) {
        this.codMovDesc = codMovDesc;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerDsc() {
        return sellerDsc;
    }

    public void setSellerDsc(String sellerDsc) {
        this.sellerDsc = sellerDsc;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getSourceStorageId() {
        return sourceStorageId;
    }

    public void setSourceStorageId(String sourceStorageId) {
        this.sourceStorageId = sourceStorageId;
    }

    public String getSourceStorageDsc() {
        return sourceStorageDsc;
    }

    public void setSourceStorageDsc(String sourceStorageDsc) {
        this.sourceStorageDsc = sourceStorageDsc;
    }

    public boolean getUpdateAccounting() {
        return updateAccounting;
    }

    public void setUpdateAccounting(boolean updateAccounting) {
        this.updateAccounting = updateAccounting;
    }

    public boolean getUpdateStock() {
        return updateStock;
    }

    public void setUpdateStock(boolean updateStock) {
        this.updateStock = updateStock;
    }

    public boolean getDocumentoAnulado() {
        return documentoAnulado;
    }

    public void setDocumentoAnulado(boolean documentoAnulado) {
        this.documentoAnulado = documentoAnulado;
    }
}
