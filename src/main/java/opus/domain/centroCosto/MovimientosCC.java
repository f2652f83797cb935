/*
 * One movement under a CentroCosto: an lccCtaId with its lccCtaDsc, an lccFecha date and an
 * lccMontoDst amount.
 */
package opus.domain.centroCosto;

import java.util.Date;

public class MovimientosCC {

    private String lccCtaId;
    private String lccCtaDsc;
    /**
     * setLccFecha keeps the caller's Date object, not a copy.
     */
    private Date lccFecha;
    /**
     * Primitive double, so an unset amount reads 0.0, the same as a real zero.
     */
    private double lccMontoDst;

    public String getLccCtaId() {
        return lccCtaId;
    }

    public void setLccCtaId(String lccCtaId) {
        this.lccCtaId = lccCtaId;
    }

    public String getLccCtaDsc() {
        return lccCtaDsc;
    }

    public void setLccCtaDsc(String lccCtaDsc) {
        this.lccCtaDsc = lccCtaDsc;
    }

    public Date getLccFecha() {
        return lccFecha;
    }

    public void setLccFecha(Date lccFecha) {
        this.lccFecha = lccFecha;
    }

    public double getLccMontoDst() {
        return lccMontoDst;
    }

    public void setLccMontoDst(double lccMontoDst) {
        this.lccMontoDst = lccMontoDst;
    }
}
