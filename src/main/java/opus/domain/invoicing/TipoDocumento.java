/*
 * Holds two strings, fentaNo and accionId, with no validation; both stay null until their setters
 * are called.
 */
package opus.domain.invoicing;

public class TipoDocumento {

    private String fentaNo;
    private String accionId;

    public String getFentaNo() {
        return fentaNo;
    }

    public void setFentaNo(String fentaNo) {
        this.fentaNo = fentaNo;
    }

    public String getAccionId() {
        return accionId;
    }

    public void setAccionId(String accionId) {
        this.accionId = accionId;
    }
}
