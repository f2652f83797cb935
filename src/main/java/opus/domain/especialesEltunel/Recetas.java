/*
 * Wraps the list of Receta entries; it is null until set and shared by reference with callers.
 */
package opus.domain.especialesEltunel;

import java.util.ArrayList;

public class Recetas {

    private ArrayList<Receta> recetas;

    public ArrayList<Receta> getRecetas() {
        return recetas;
    }

    public void setRecetas(ArrayList<Receta> recetas) {
        this.recetas = recetas;
    }
}
