/*
 * Wraps a list of PerfilCta that starts as an empty ArrayList rather than null, though
 * setListPerfilCta can still replace it with null.
 */
package opus.domain.accounting;

import java.util.ArrayList;

public class PerfilesCta {

    private ArrayList<PerfilCta> listPerfilCta = new ArrayList<>();

    public ArrayList<PerfilCta> getListPerfilCta() {
        return listPerfilCta;
    }

    public void setListPerfilCta(ArrayList<PerfilCta> listPerfilCta) {
        this.listPerfilCta = listPerfilCta;
    }
}
