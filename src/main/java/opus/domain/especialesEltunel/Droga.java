/*
 * Holds one list of Articulo items from the products package; the list is null until set and is
 * stored and returned by reference.
 */
package opus.domain.especialesEltunel;

import java.util.ArrayList;
import opus.domain.products.Articulo;

public class Droga {

    private ArrayList<Articulo> articulos;

    public ArrayList<Articulo> getArticulos() {
        return articulos;
    }

    public void setArticulos(ArrayList<Articulo> articulos) {
        this.articulos = articulos;
    }
}
