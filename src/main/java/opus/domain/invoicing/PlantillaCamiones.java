/*
 * Wraps a list of PlantillaCamion; the getter hands back the stored list itself, which stays null
 * until setPlantillas is called.
 */
package opus.domain.invoicing;

import java.util.ArrayList;

public class PlantillaCamiones {

    private ArrayList<PlantillaCamion> plantillas;

    public ArrayList<PlantillaCamion> getPlantillas() {
        return plantillas;
    }

    public void setPlantillas(ArrayList<PlantillaCamion> plantillas) {
        this.plantillas = plantillas;
    }
}
