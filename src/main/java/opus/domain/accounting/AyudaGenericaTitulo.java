/*
 * Holds one title label, the element type of AyudaGenerica's titulos list.
 */
package opus.domain.accounting;

public class AyudaGenericaTitulo {

    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
