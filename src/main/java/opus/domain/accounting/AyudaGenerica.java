/*
 * Pairs a list of column titles with a list of data entries, each entry holding its own list of
 * renglon values. Both lists are null until set.
 */
package opus.domain.accounting;

import java.util.ArrayList;

public class AyudaGenerica {

    /**
     * The getters hand out the stored lists themselves, so changes by a caller show up here.
     */
    private ArrayList<AyudaGenericaTitulo> titulos;
    private ArrayList<AyudaGenericaDato> datos;

    public ArrayList<AyudaGenericaTitulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(ArrayList<AyudaGenericaTitulo> titulos) {
        this.titulos = titulos;
    }

    public ArrayList<AyudaGenericaDato> getDatos() {
        return datos;
    }

    public void setDatos(ArrayList<AyudaGenericaDato> datos) {
        this.datos = datos;
    }
}
