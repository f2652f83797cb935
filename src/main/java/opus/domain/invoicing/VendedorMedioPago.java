/*
 * One mediosPago row of a Vendedor: an id and description, a simMon string and a double importe.
 * importe reads 0.0 until set, and binary doubles cannot hold every decimal amount exactly, 0.1 +
 * 0.2 giving 0.30000000000000004.
 */
package opus.domain.invoicing;

public class VendedorMedioPago {

    private String medioPagoId;
    private String medioPagoDsc;
    private String simMon;
    private double importe;

    public String getMedioPagoId() {
        return medioPagoId;
    }

    public void setMedioPagoId(String medioPagoId) {
        this.medioPagoId = medioPagoId;
    }

    public String getMedioPagoDsc() {
        return medioPagoDsc;
    }

    public void setMedioPagoDsc(String medioPagoDsc) {
        this.medioPagoDsc = medioPagoDsc;
    }

    public String getSimMon() {
        return simMon;
    }

    public void setSimMon(String simMon) {
        this.simMon = simMon;
    }

    public double getImporte() {
        return importe;
    }

    public void setImporte(double importe) {
        this.importe = importe;
    }
}
