/*
 * Describes one chapter of a WFLegajo: its id, its description, a visor string and the
 * WFLegajoRegistro entries filed under it.
 */
package opus.domain.workflow;

import java.util.ArrayList;

public class WFLegajoCapitulo {

    private String capituloId;
    private String capituloDsc;
    private String visor;
    /**
     * The list is kept by reference, so adding to a list the caller passed in also changes this
     * chapter.
     */
    private ArrayList<WFLegajoRegistro> registros;

    public String getCapituloId() {
        return capituloId;
    }

    public void setCapituloId(String capituloId) {
        this.capituloId = capituloId;
    }

    public String getCapituloDsc() {
        return capituloDsc;
    }

    public void setCapituloDsc(String capituloDsc) {
        this.capituloDsc = capituloDsc;
    }

    public String getVisor() {
        return visor;
    }

    public void setVisor(String visor) {
        this.visor = visor;
    }

    public ArrayList<WFLegajoRegistro> getRegistros() {
        return registros;
    }

    public void setRegistros(ArrayList<WFLegajoRegistro> registros) {
        this.registros = registros;
    }
}
