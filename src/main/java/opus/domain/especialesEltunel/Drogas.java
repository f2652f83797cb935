/*
 * Wraps the list of Droga entries; it is null until set and shared by reference with callers.
 */
package opus.domain.especialesEltunel;

import java.util.ArrayList;

public class Drogas {

    private ArrayList<Droga> drogas;

    public ArrayList<Droga> getDrogas() {
        return drogas;
    }

    public void setDrogas(ArrayList<Droga> drogas) {
        this.drogas = drogas;
    }
}
