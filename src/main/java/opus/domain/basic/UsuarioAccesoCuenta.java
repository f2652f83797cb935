/*
 * Holds a franjaId with a cuentaInicialId and cuentaFinalId pair, all strings. Since the bounds
 * are text, nothing checks that the initial id precedes the final one, and String comparison
 * between them would be lexicographic unless a caller parses them.
 */
package opus.domain.basic;

public class UsuarioAccesoCuenta {

    private String franjaId;
    private String cuentaInicialId;
    private String cuentaFinalId;

    public String getFranjaId() {
        return franjaId;
    }

    public void setFranjaId(String franjaId) {
        this.franjaId = franjaId;
    }

    public String getCuentaInicialId() {
        return cuentaInicialId;
    }

    public void setCuentaInicialId(String cuentaInicialId) {
        this.cuentaInicialId = cuentaInicialId;
    }

    public String getCuentaFinalId() {
        return cuentaFinalId;
    }

    public void setCuentaFinalId(String cuentaFinalId) {
        this.cuentaFinalId = cuentaFinalId;
    }
}
