/*
 * Wraps a list of OpusDocument under the single field named document. The list is null until set
 * and is returned without copying.
 */
package opus.domain.invoicing;

import java.util.ArrayList;

public class OpusDocuments {

    private ArrayList<OpusDocument> document;

    public ArrayList<OpusDocument> getDocument() {
        return document;
    }

    public void setDocument(ArrayList<OpusDocument> document) {
        this.document = document;
    }
}
