/*
 * Holds a list of OpusStorage, null until set and kept by reference.
 */
package opus.domain.stock;

import java.util.ArrayList;

public class OpusStorages {

    private ArrayList<OpusStorage> storages;

    public ArrayList<OpusStorage> getStorages() {
        return storages;
    }

    public void setStorages(ArrayList<OpusStorage> storages) {
        this.storages = storages;
    }
}
