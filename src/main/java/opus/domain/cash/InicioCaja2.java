/*
 * Wraps an ArrayList of ComportamientosGenerales, null until set, where InicioCaja holds only one;
 * the getter returns the stored list itself.
 */
package opus.domain.cash;

import java.util.ArrayList;

public class InicioCaja2 {

    private ArrayList<ComportamientosGenerales> comportamientosGenerales;

    public ArrayList<ComportamientosGenerales> getComportamientosGenerales() {
        return comportamientosGenerales;
    }

    public void setComportamientosGenerales(ArrayList<ComportamientosGenerales> comportamientosGenerales) {
        this.comportamientosGenerales = comportamientosGenerales;
    }
}
