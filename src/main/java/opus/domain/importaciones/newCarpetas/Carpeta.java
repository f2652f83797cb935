/*
 * Holds one list of Cabezales headers; it is null until set and shared by reference with callers.
 */
package opus.domain.importaciones.newCarpetas;

import java.util.ArrayList;

public class Carpeta {

    private ArrayList<Cabezales> listCabezales;

    public ArrayList<Cabezales> getListCabezales() {
        return listCabezales;
    }

    public void setListCabezales(ArrayList<Cabezales> listCabezales) {
        this.listCabezales = listCabezales;
    }
}
