/*
 * Groups the ControlPickeoItem entries of one control under two person ids, controladorId and
 * preparadorId. It is the middle level between ControlPickeoDocumento and ControlPickeoItem.
 */
package opus.domain.invoicing;

import java.util.ArrayList;

public class ControlPickeo {

    private String controladorId;
    private String preparadorId;
    /**
     * Null until setItems is called; the getter hands out the stored list itself, so edits made by
     * callers change this object.
     */
    private ArrayList<ControlPickeoItem> items;

    public String getControladorId() {
        return controladorId;
    }

    public void setControladorId(String controladorId) {
        this.controladorId = controladorId;
    }

    public String getPreparadorId() {
        return preparadorId;
    }

    public void setPreparadorId(String preparadorId) {
        this.preparadorId = preparadorId;
    }

    public ArrayList<ControlPickeoItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<ControlPickeoItem> items) {
        this.items = items;
    }
}
