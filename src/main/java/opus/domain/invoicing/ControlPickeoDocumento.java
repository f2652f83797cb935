/*
 * Identifies one document by nroDoc, terminal and codMov and carries the ControlPickeo records for
 * it. ControlesPickeo gathers a list of these.
 */
package opus.domain.invoicing;

import java.util.ArrayList;

public class ControlPickeoDocumento {

    private String nroDoc;
    private String terminal;
    private String codMov;
    /**
     * Starts null; setPickeos stores the caller's list rather than a copy, so the caller and this
     * object share it.
     */
    private ArrayList<ControlPickeo> pickeos;

    public String getNroDoc() {
        return nroDoc;
    }

    public void setNroDoc(String nroDoc) {
        this.nroDoc = nroDoc;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getCodMov() {
        return codMov;
    }

    public void setCodMov(String codMov) {
        this.codMov = codMov;
    }

    public ArrayList<ControlPickeo> getPickeos() {
        return pickeos;
    }

    public void setPickeos(ArrayList<ControlPickeo> pickeos) {
        this.pickeos = pickeos;
    }
}
