/*
 * Holds a list of Cambio entries under the singular name cambio; the list is null until set.
 */
package opus.domain.basic;

import java.util.ArrayList;
public class Cambios {

    private ArrayList<Cambio> cambio;


    public ArrayList<Cambio> getCambio() {
        return cambio;
    }

    public void setCambio(ArrayList<Cambio> cambio) {
        this.cambio = cambio;
    }
}
