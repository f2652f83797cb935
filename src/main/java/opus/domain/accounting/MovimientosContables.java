/*
 * Holds a list of MovimientoContable entries behind a getter and setter; the list stays null until
 * setMovimientos is called.
 */
package opus.domain.accounting;

import java.util.ArrayList;

public class MovimientosContables {

    private ArrayList<MovimientoContable> movimientos;

    public ArrayList<MovimientoContable> getMovimientos() {
        return movimientos;
    }

    public void setMovimientos(ArrayList<MovimientoContable> movimientos) {
        this.movimientos = movimientos;
    }
}
