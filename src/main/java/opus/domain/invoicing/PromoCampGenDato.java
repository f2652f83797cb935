/*
 * One datos row of a PromoCampGenPr, holding identifying strings plus two independent flags and a
 * numeric factor; no method combines them.
 */
package opus.domain.invoicing;

public class PromoCampGenDato {

    private String solapaId;
    private String codigo;
    private String descripcion;
    private boolean consume;
    private boolean genera;
    /**
     * A primitive double, so an unset factor reads 0.0 rather than null, and any product taken
     * with an unset factor is zero.
     */
    private double factor;

    public String getSolapaId() {
        return solapaId;
    }

    public void setSolapaId(String solapaId) {
        this.solapaId = solapaId;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    /**
     * Boolean getters use the get prefix rather than is; both flags default to false until their
     * setters run.
     */
    public boolean getConsume() {
        return consume;
    }

    public void setConsume(boolean consume) {
        this.consume = consume;
    }

    public boolean getGenera() {
        return genera;
    }

    public void setGenera(boolean genera) {
        this.genera = genera;
    }

    public double getFactor() {
        return factor;
    }

    public void setFactor(double factor) {
        this.factor = factor;
    }
}
