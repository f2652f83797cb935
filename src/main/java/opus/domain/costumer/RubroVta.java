/*
 * Plain record of one rubro row: an id and description, a Date, and two amounts, all behind
 * unchecked getters and setters.
 */
package opus.domain.costumer;

import java.util.Date;

public class RubroVta {

    private String rubroId;
    private String rubroDsc;
    private Date fecha;
    /**
     * The two amounts are kept side by side as boxed Doubles, so either may be null. Neither is
     * derived from the other here, so no exchange rate is applied or checked.
     */
    private Double importePesos;
    private Double importeDolares;

    public String getRubroId() {
        return rubroId;
    }

    public void setRubroId(String rubroId) {
        this.rubroId = rubroId;
    }

    public String getRubroDsc() {
        return rubroDsc;
    }

    public void setRubroDsc(String rubroDsc) {
        this.rubroDsc = rubroDsc;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Double getImportePesos() {
        return importePesos;
    }

    public void setImportePesos(Double importePesos) {
        this.importePesos = importePesos;
    }

    public Double getImporteDolares() {
        return importeDolares;
    }

    public void setImporteDolares(Double importeDolares) {
        this.importeDolares = importeDolares;
    }
}
