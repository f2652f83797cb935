/*
 * Wraps a list of WFOrden objects; the list is stored and returned by reference and is null until
 * set.
 */
package opus.domain.workflow;

import java.util.ArrayList;

public class WFOrdenes {

    private ArrayList<WFOrden> ordenes;

    public ArrayList<WFOrden> getOrdenes() {
        return ordenes;
    }

    public void setOrdenes(ArrayList<WFOrden> ordenes) {
        this.ordenes = ordenes;
    }
}
