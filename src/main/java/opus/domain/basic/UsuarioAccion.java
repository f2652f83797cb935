/*
 * Holds an accionId and accionDsc with five boolean flags whose names start with oculta; all
 * default to false.
 */
package opus.domain.basic;

public class UsuarioAccion {

    private String accionId;
    private String accionDsc;
    /**
     * The five flags are set one at a time; none implies or clears another, so an instance built
     * without setters has every flag false.
     */
    private boolean ocultaPrecMan;
    private boolean ocultaPrecIte;
    private boolean ocultaPrecMov;
    private boolean ocultaPrecCon;
    /**
     * ocultaResPrev is the only flag outside the ocultaPrec group of four, but it is stored and
     * read the same way.
     */
    private boolean ocultaResPrev;

    public String getAccionId() {
        return accionId;
    }

    public void setAccionId(String accionId) {
        this.accionId = accionId;
    }

    public String getAccionDsc() {
        return accionDsc;
    }

    public void setAccionDsc(String accionDsc) {
        this.accionDsc = accionDsc;
    }

    /**
     * Getters use the getOculta... form rather than isOculta..., which callers and name-based
     * mappers must match.
     */
    public boolean getOcultaPrecMan() {
        return ocultaPrecMan;
    }

    public void setOcultaPrecMan(boolean ocultaPrecMan) {
        this.ocultaPrecMan = ocultaPrecMan;
    }

    public boolean getOcultaPrecIte() {
        return ocultaPrecIte;
    }

    public void setOcultaPrecIte(boolean ocultaPrecIte) {
        this.ocultaPrecIte = ocultaPrecIte;
    }

    public boolean getOcultaPrecMov() {
        return ocultaPrecMov;
    }

    public void setOcultaPrecMov(boolean ocultaPrecMov) {
        this.ocultaPrecMov = ocultaPrecMov;
    }

    public boolean getOcultaPrecCon() {
        return ocultaPrecCon;
    }

    public void setOcultaPrecCon(boolean ocultaPrecCon) {
        this.ocultaPrecCon = ocultaPrecCon;
    }

    public boolean getOcultaResPrev() {
        return ocultaResPrev;
    }

    public void setOcultaResPrev(boolean ocultaResPrev) {
        this.ocultaResPrev = ocultaResPrev;
    }
}
