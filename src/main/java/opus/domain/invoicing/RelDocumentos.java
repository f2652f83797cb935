/*
 * Holds the root RelDocumento of a relation tree; it is null until setDocPpal is called.
 */
package opus.domain.invoicing;

public class RelDocumentos {

    private RelDocumento docPpal;

    public RelDocumento getDocPpal() {
        return docPpal;
    }

    public void setDocPpal(RelDocumento docPpal) {
        this.docPpal = docPpal;
    }
}
