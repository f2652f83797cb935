/*
 * Wraps the list of Carpeta entries; it is null until set and shared by reference with callers.
 */
package opus.domain.importaciones.newCarpetas;

import java.util.ArrayList;

public class Carpetas {

    private ArrayList<Carpeta> carpetas;

    public ArrayList<Carpeta> getCarpetas() {
        return carpetas;
    }

    public void setCarpetas(ArrayList<Carpeta> carpetas) {
        this.carpetas = carpetas;
    }
}
