/*
 * Flat summary of one document held only as Strings: the cfe type, serie, number and clave, next
 * to the document date, number, terminal, movement code and movement description. Nothing here
 * links it to OpusDocumentHeader, so the two sets of fields are filled separately.
 */
package opus.domain.invoicing;

public class DocHelpHead {

    private String cfeType;
    private String cfeSerie;
    /**
     * cfeNumber and docNumber are Strings, so leading zeros survive and no numeric range applies.
     */
    private String cfeNumber;
    /**
     * docDate is a String, unlike the Date in OpusDocumentHeader. No parsing or format check
     * happens here; the value is whatever the setter receives.
     */
    private String docDate;
    private String docNumber;
    private String docTerminal;
    private String docCmov;
    private String docMovDesc;
    private String cfeClave;

    public String getCfeType() {
        return cfeType;
    }

    public void setCfeType(String cfeType) {
        this.cfeType = cfeType;
    }

    public String getCfeSerie() {
        return cfeSerie;
    }

    public void setCfeSerie(String cfeSerie) {
        this.cfeSerie = cfeSerie;
    }

    public String getCfeNumber() {
        return cfeNumber;
    }

    public void setCfeNumber(String cfeNumber) {
        this.cfeNumber = cfeNumber;
    }

    public String getDocDate() {
        return docDate;
    }

    public void setDocDate(String docDate) {
        this.docDate = docDate;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public void setDocNumber(String docNumber) {
        this.docNumber = docNumber;
    }

    public String getDocTerminal() {
        return docTerminal;
    }

    public void setDocTerminal(String docTerminal) {
        this.docTerminal = docTerminal;
    }

    public String getDocCmov() {
        return docCmov;
    }

    public void setDocCmov(String docCmov) {
        this.docCmov = docCmov;
    }

    public String getDocMovDesc() {
        return docMovDesc;
    }

    public void setDocMovDesc(String docMovDesc) {
        this.docMovDesc = docMovDesc;
    }

    public String getCfeClave() {
        return cfeClave;
    }

    public void setCfeClave(String cfeClave) {
        this.cfeClave = cfeClave;
    }
}
