/*
 * Pairs a formulaId with its formulaDsc text; both are Strings that stay null until set and are
 * stored exactly as given.
 */
package opus.domain.products;

public class ArticuloFormula {

    private String formulaId;
    private String formulaDsc;

    public String getFormulaId() {
        return formulaId;
    }

    public void setFormulaId(String formulaId) {
        this.formulaId = formulaId;
    }

    public String getFormulaDsc() {
        return formulaDsc;
    }

    public void setFormulaDsc(String formulaDsc) {
        this.formulaDsc = formulaDsc;
    }
}
