/*
 * Carries a debit flag and a list of accounting movements, with plain accessors and no checks; the
 * list reference is stored and returned exactly as given.
 */
package privalor;

import java.util.ArrayList;

import opus.domain.accounting.MovimientoContable;

public class PrivaLorDto {
    private boolean debito;    
    private ArrayList<MovimientoContable> movimientos;

    public boolean isDebito() {
        return debito;
    }

    public void setDebito(boolean debito) {
        this.debito = debito;
    }

    public ArrayList<MovimientoContable> getMovimientos() {
        return movimientos;
    }

    public void setMovimientos(ArrayList<MovimientoContable> movimientos) {
        this.movimientos = movimientos;
    }
    
}
