/*
 * Top of the tree, holding a single Concepto that is null until set.
 */
package opus.domain.legajos;

public class Legajos {

    private Concepto concepto;

    public Concepto getConcepto() {
        return concepto;
    }

    public void setConcepto(Concepto concepto) {
        this.concepto = concepto;
    }
}
