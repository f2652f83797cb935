/*
 * Holds a list of Aplicacion entries; the getter returns the stored list itself, which is null
 * until set.
 */
package opus.domain.basic;

import java.util.ArrayList;

public class Aplicaciones {

    private ArrayList<Aplicacion> aplicaciones;

    public ArrayList<Aplicacion> getAplicaciones() {
        return aplicaciones;
    }

    public void setAplicaciones(ArrayList<Aplicacion> aplicaciones) {
        this.aplicaciones = aplicaciones;
    }
}
