/*
 * Holds one centre keyed by cecId, its cecDesc and the MovimientosCC entries under it. The list is
 * null until set, and the getter returns the same instance, so callers share it.
 */
package opus.domain.centroCosto;

import java.util.ArrayList;

public class CentroCosto {

    private String cecId;
    private String cecDesc;
    private ArrayList<MovimientosCC> movimientosCC;

    public String getCecId() {
        return cecId;
    }

    public void setCecId(String cecId) {
        this.cecId = cecId;
    }

    public String getCecDesc() {
        return cecDesc;
    }

    public void setCecDesc(String cecDesc) {
        this.cecDesc = cecDesc;
    }

    public ArrayList<MovimientosCC> getMovimientosCC() {
        return movimientosCC;
    }

    public void setMovimientosCC(ArrayList<MovimientosCC> movimientosCC) {
        this.movimientosCC = movimientosCC;
    }
}
