/*
 * Wraps the list of Garantia entries; it is null until set and shared by reference with callers.
 */
package opus.domain.garantias;

import java.util.ArrayList;

public class Garantias {

    private ArrayList<Garantia> garantias;

    public ArrayList<Garantia> getGarantias() {
        return garantias;
    }

    public void setGarantias(ArrayList<Garantia> garantias) {
        this.garantias = garantias;
    }
}
