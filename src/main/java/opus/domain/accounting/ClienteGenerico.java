/*
 * Wraps a list of ClienteGenericoDatos entries for one generic client. The list is null until set.
 */
package opus.domain.accounting;

import java.util.ArrayList;

public class ClienteGenerico {

    private ArrayList<ClienteGenericoDatos> datos;

    public ArrayList<ClienteGenericoDatos> getDatos() {
        return datos;
    }

    public void setDatos(ArrayList<ClienteGenericoDatos> datos) {
        this.datos = datos;
    }
}
