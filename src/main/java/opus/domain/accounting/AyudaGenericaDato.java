/*
 * Holds the renglon values of one AyudaGenerica data entry. The list is null until set.
 */
package opus.domain.accounting;

import java.util.ArrayList;

public class AyudaGenericaDato {

    private ArrayList<AyudaGenericaRenglon> renglones;

    public ArrayList<AyudaGenericaRenglon> getRenglones() {
        return renglones;
    }

    public void setRenglones(ArrayList<AyudaGenericaRenglon> renglones) {
        this.renglones = renglones;
    }
}
