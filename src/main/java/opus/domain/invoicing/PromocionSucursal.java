/*
 * Holds one sucursalId and its sucursalDsc for the sucursales list of Promocion; both start null
 * and are not validated.
 */
package opus.domain.invoicing;

public class PromocionSucursal {

    private String sucursalId;
    private String sucursalDsc;

    public String getSucursalId() {
        return sucursalId;
    }

    public void setSucursalId(String sucursalId) {
        this.sucursalId = sucursalId;
    }

    public String getSucursalDsc() {
        return sucursalDsc;
    }

    public void setSucursalDsc(String sucursalDsc) {
        this.sucursalDsc = sucursalDsc;
    }
}
