/*
 * Describes one address of an account. It holds the account id and description, an address id and
 * type, and department, locality and zone, each as an id paired with a description. The street
 * parts calle, numero, apto and esquina follow, then a sintesis string. All fields are strings
 * with plain getters and setters and no validation, so numero and apto may hold any text and any
 * field may be null.
 */
package opus.domain.accounting;

public class DiclDireccion {

    private String cuentaId;
    private String cuentaDsc;
    private String direccionId;
    private String tipo;
    /**
     * Department, locality and zone each store an id and a description side by side. Setting one
     * of a pair does not update the other.
     */
    private String departamentoId;
    private String departamentoDsc;
    private String localidadId;
    private String localidadDsc;
    private String zonaId;
    private String zonaDsc;
    /**
     * The street parts are kept as four separate strings. No code here combines them.
     */
    private String calle;
    private String numero;
    private String apto;
    private String esquina;
    /**
     * sintesis is an independent field. It is not derived from the street parts, and their setters
     * do not refresh it.
     */
    private String sintesis;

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

    public String getDireccionId() {
        return direccionId;
    }

    public void setDireccionId(String direccionId) {
        this.direccionId = direccionId;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getDepartamentoId() {
        return departamentoId;
    }

    public void setDepartamentoId(String departamentoId) {
        this.departamentoId = departamentoId;
    }

    public String getDepartamentoDsc() {
        return departamentoDsc;
    }

    public void setDepartamentoDsc(String departamentoDsc) {
        this.departamentoDsc = departamentoDsc;
    }

    public String getLocalidadId() {
        return localidadId;
    }

    public void setLocalidadId(String localidadId) {
        this.localidadId = localidadId;
    }

    public String getLocalidadDsc() {
        return localidadDsc;
    }

    public void setLocalidadDsc(String localidadDsc) {
        this.localidadDsc = localidadDsc;
    }

    public String getZonaId() {
        return zonaId;
    }

    public void setZonaId(String zonaId) {
        this.zonaId = zonaId;
    }

    public String getZonaDsc() {
        return zonaDsc;
    }

    public void setZonaDsc(String zonaDsc) {
        this.zonaDsc = zonaDsc;
    }

    public String getCalle() {
        return calle;
    }

    public void setCalle(String calle) {
        this.calle = calle;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getApto() {
        return apto;
    }

    public void setApto(String apto) {
        this.apto = apto;
    }

    public String getEsquina() {
        return esquina;
    }

    public void setEsquina(String esquina) {
        this.esquina = esquina;
    }

    public String getSintesis() {
        return sintesis;
    }

    public void setSintesis(String sintesis) {
        this.sintesis = sintesis;
    }
}
