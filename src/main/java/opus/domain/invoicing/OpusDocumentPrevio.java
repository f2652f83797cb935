/*
 * References an earlier document by prevNumDoc, prevTT and prevCM, all Strings, and is stored in
 * OpusDocument's previos list.
 */
package opus.domain.invoicing;

public class OpusDocumentPrevio {

    /**
     * None of the three parts is checked, so a partial reference is stored as given.
     */
    private String prevNumDoc;
    private String prevTT;
    private String prevCM;

    public String getPrevNumDoc() {
        return prevNumDoc;
    }

    public void setPrevNumDoc(String prevNumDoc) {
        this.prevNumDoc = prevNumDoc;
    }

    public String getPrevTT() {
        return prevTT;
    }

    public void setPrevTT(String prevTT) {
        this.prevTT = prevTT;
    }

    public String getPrevCM() {
        return prevCM;
    }

    public void setPrevCM(String prevCM) {
        this.prevCM = prevCM;
    }
}
