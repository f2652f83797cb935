/*
 * Holds the OpusDocument records of one entry. The getter returns the stored list itself, not a
 * copy.
 */
package opus.domain.accounting;

import java.util.ArrayList;
import opus.domain.invoicing.OpusDocument;

public class ClienteGenericoDatos {

    private ArrayList<OpusDocument> documentos;

    public ArrayList<OpusDocument> getDocumentos() {
        return documentos;
    }

    public void setDocumentos(ArrayList<OpusDocument> documentos) {
        this.documentos = documentos;
    }
}
