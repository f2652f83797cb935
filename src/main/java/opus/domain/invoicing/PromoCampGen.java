/*
 * Wraps a list of PromoCampGenPr entries; the list is null until setPromos runs, and callers share
 * it through the getter.
 */
package opus.domain.invoicing;

import java.util.ArrayList;

public class PromoCampGen {

    private ArrayList<PromoCampGenPr> promos;

    public ArrayList<PromoCampGenPr> getPromos() {
        return promos;
    }

    public void setPromos(ArrayList<PromoCampGenPr> promos) {
        this.promos = promos;
    }
}
