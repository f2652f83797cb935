/*
 * Holds a list of Locaciones under the property teltalin; the list is null until set and is kept
 * by reference.
 */
package opus.domain.products;

import java.util.ArrayList;

public class LocacionesArticulos {

    private ArrayList<Locaciones> teltalin;

    public ArrayList<Locaciones> getTeltalin() {
        return teltalin;
    }

    public void setTeltalin(ArrayList<Locaciones> teltalin) {
        this.teltalin = teltalin;
    }
}
