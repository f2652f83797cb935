/*
 * Bean for one agrupacion: an agrupacionId, its agrupacionDsc and an activa flag.
 */
package opus.domain.cash;

public class MedPagoAgrupacion {

    private String agrupacionId;
    private String agrupacionDsc;
    /**
     * Primitive boolean, so a newly created agrupacion reads as not activa until setActiva(true)
     * is called.
     */
    private boolean activa;

    public String getAgrupacionId() {
        return agrupacionId;
    }

    public void setAgrupacionId(String agrupacionId) {
        this.agrupacionId = agrupacionId;
    }

    public String getAgrupacionDsc() {
        return agrupacionDsc;
    }

    public void setAgrupacionDsc(String agrupacionDsc) {
        this.agrupacionDsc = agrupacionDsc;
    }

    public boolean getActiva() {
        return activa;
    }

    public void setActiva(boolean activa) {
        this.activa = activa;
    }
}
