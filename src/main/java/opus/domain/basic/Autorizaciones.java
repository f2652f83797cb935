/*
 * Holds a list of Autorizacion entries; the list is stored and returned by reference and starts
 * null.
 */
package opus.domain.basic;

import java.util.ArrayList;

public class Autorizaciones {

    private ArrayList<Autorizacion> autorizaciones;

    public ArrayList<Autorizacion> getAutorizaciones() {
        return autorizaciones;
    }

    public void setAutorizaciones(ArrayList<Autorizacion> autorizaciones) {
        this.autorizaciones = autorizaciones;
    }
}
