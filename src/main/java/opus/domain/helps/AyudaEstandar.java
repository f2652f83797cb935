/*
 * Wraps the list of RegistroAyuda rows; the list is null until set and shared by reference with
 * callers.
 */
package opus.domain.helps;

import java.util.ArrayList;

public class AyudaEstandar {

    private ArrayList<RegistroAyuda> registros;

    public ArrayList<RegistroAyuda> getRegistros() {
        return registros;
    }

    public void setRegistros(ArrayList<RegistroAyuda> registros) {
        this.registros = registros;
    }
}
