/*
 * Wraps a list of DiclDireccion addresses. getDirecciones returns null until setDirecciones is
 * called.
 */
package opus.domain.accounting;

import java.util.ArrayList;

public class Dicl {

    private ArrayList<DiclDireccion> direcciones;

    public ArrayList<DiclDireccion> getDirecciones() {
        return direcciones;
    }

    public void setDirecciones(ArrayList<DiclDireccion> direcciones) {
        this.direcciones = direcciones;
    }
}
