/*
 * Mutable bean that links a centroId to a fechaAdjudicacion date and an ajusta flag.
 */
package opus.domain.costumer;

import java.util.Date;

public class AgrupacionCosto {

    private String centroId;
    private Date fechaAdjudicacion;
    /**
     * Primitive boolean, false on a new instance; fechaAdjudicacion is stored by reference and is
     * null until set.
     */
    private boolean ajusta;

    public String getCentroId() {
        return centroId;
    }

    public void setCentroId(String centroId) {
        this.centroId = centroId;
    }

    public Date getFechaAdjudicacion() {
        return fechaAdjudicacion;
    }

    public void setFechaAdjudicacion(Date fechaAdjudicacion) {
        this.fechaAdjudicacion = fechaAdjudicacion;
    }

    public boolean getAjusta() {
        return ajusta;
    }

    public void setAjusta(boolean ajusta) {
        this.ajusta = ajusta;
    }
}
