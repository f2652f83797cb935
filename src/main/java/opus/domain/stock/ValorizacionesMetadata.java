/*
 * Wraps a list of ValorizacionMetadata entries; the setter keeps the caller's own list, and the
 * list is null until set.
 */
package opus.domain.stock;

import java.util.ArrayList;

public class ValorizacionesMetadata {

    private ArrayList<ValorizacionMetadata> valorizaciones;

    public ArrayList<ValorizacionMetadata> getValorizaciones() {
        return valorizaciones;
    }

    public void setValorizaciones(ArrayList<ValorizacionMetadata> valorizaciones) {
        this.valorizaciones = valorizaciones;
    }
}
