/*
 * Holds a list of MultiLine entries under lineas; the list is null until setLineas is called.
 */
package opus.domain.basic;

import java.util.ArrayList;

public class Multi {

    private ArrayList<MultiLine> lineas;

    public ArrayList<MultiLine> getLineas() {
        return lineas;
    }

    public void setLineas(ArrayList<MultiLine> lineas) {
        this.lineas = lineas;
    }
}
