/*
 * Groups the Capitulo list under one conceptoLegajo string; the list is shared with callers
 * through the getter and is null until set.
 */
package opus.domain.legajos;

import java.util.ArrayList;

public class Concepto {

    private String conceptoLegajo;
    private ArrayList<Capitulo> capitulos;

    public String getConceptoLegajo() {
        return conceptoLegajo;
    }

    public void setConceptoLegajo(String conceptoLegajo) {
        this.conceptoLegajo = conceptoLegajo;
    }

    public ArrayList<Capitulo> getCapitulos() {
        return capitulos;
    }

    public void setCapitulos(ArrayList<Capitulo> capitulos) {
        this.capitulos = capitulos;
    }
}
