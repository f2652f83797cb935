/*
 * Holds the list of AyudaSTOAttr entries; the list is null until set and is kept by reference.
 */
package opus.domain.products;

import java.util.ArrayList;

public class AyudaSTO {

    private ArrayList<AyudaSTOAttr> atributos;

    public ArrayList<AyudaSTOAttr> getAtributos() {
        return atributos;
    }

    public void setAtributos(ArrayList<AyudaSTOAttr> atributos) {
        this.atributos = atributos;
    }
}
