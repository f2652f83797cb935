/*
 * Records a cuentaId and cuentaDsc with two date values of different types.
 */
package opus.domain.basic;

import java.util.Date;

public class AudCierreCta {

    /**
     * fecha is a String while fechaCierre is a Date, so the two are never compared or converted
     * here and can disagree.
     */
    private String fecha;
    private String cuentaId;
    private String cuentaDsc;
    private Date fechaCierre;

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getCuentaId() {
        return cuentaId;
    }

    public void setCuentaId(String cuentaId) {
        this.cuentaId = cuentaId;
    }

    public String getCuentaDsc() {
        return cuentaDsc;
    }

    public void setCuentaDsc(String cuentaDsc) {
        this.cuentaDsc = cuentaDsc;
    }

    public Date getFechaCierre() {
        return fechaCierre;
    }

    public void setFechaCierre(Date fechaCierre) {
        this.fechaCierre = fechaCierre;
    }
}
