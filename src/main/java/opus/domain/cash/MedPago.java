/*
 * Links one medioPagoId to a list of MedPagoAgrupacion entries. The list is null until set, and
 * the getter returns the stored instance, so callers share it.
 */
package opus.domain.cash;

import java.util.ArrayList;

public class MedPago {

    private String medioPagoId;
    private ArrayList<MedPagoAgrupacion> agrupaciones;

    public String getMedioPagoId() {
        return medioPagoId;
    }

    public void setMedioPagoId(String medioPagoId) {
        this.medioPagoId = medioPagoId;
    }

    public ArrayList<MedPagoAgrupacion> getAgrupaciones() {
        return agrupaciones;
    }

    public void setAgrupaciones(ArrayList<MedPagoAgrupacion> agrupaciones) {
        this.agrupaciones = agrupaciones;
    }
}
