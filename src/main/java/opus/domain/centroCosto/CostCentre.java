/*
 * Wraps an ArrayList of CentroCosto, null until set; getCentres returns the stored list itself.
 */
package opus.domain.centroCosto;

import java.util.ArrayList;

public class CostCentre {

    private ArrayList<CentroCosto> centres;

    public ArrayList<CentroCosto> getCentres() {
        return centres;
    }

    public void setCentres(ArrayList<CentroCosto> centres) {
        this.centres = centres;
    }
}
