/*
 * Holds a workflow file's chapters as a list of WFLegajoCapitulo, which stays null until
 * setCapitulos is called.
 */
package opus.domain.workflow;

import java.util.ArrayList;

public class WFLegajo {

    private ArrayList<WFLegajoCapitulo> capitulos;

    public ArrayList<WFLegajoCapitulo> getCapitulos() {
        return capitulos;
    }

    public void setCapitulos(ArrayList<WFLegajoCapitulo> capitulos) {
        this.capitulos = capitulos;
    }
}
