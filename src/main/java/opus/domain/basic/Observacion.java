/*
 * Combines one Header cabezal with a list of Line entries; both start null, and the list is stored
 * and returned by reference without copying.
 */
package opus.domain.basic;

import java.util.ArrayList;

public class Observacion {

    private Header cabezal;
    private ArrayList<Line> lineas;

    public Header getCabezal() {
        return cabezal;
    }

    public void setCabezal(Header cabezal) {
        this.cabezal = cabezal;
    }

    public ArrayList<Line> getLineas() {
        return lineas;
    }

    public void setLineas(ArrayList<Line> lineas) {
        this.lineas = lineas;
    }
}
