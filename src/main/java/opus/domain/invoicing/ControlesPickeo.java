/*
 * Top of the pick-control tree: a list of ControlPickeoDocumento that is null until set, with no
 * behavior beyond get and set.
 */
package opus.domain.invoicing;

import java.util.ArrayList;

public class ControlesPickeo {

    private ArrayList<ControlPickeoDocumento> documentos;

    public ArrayList<ControlPickeoDocumento> getDocumentos() {
        return documentos;
    }

    public void setDocumentos(ArrayList<ControlPickeoDocumento> documentos) {
        this.documentos = documentos;
    }
}
