/*
 * Plain record of one client: an id and description, plus address, locality, department and phone
 * strings. Every member is an unchecked getter or setter, so every field stays null until set.
 */
package opus.domain.invoicing;

public class Cliente {

    /**
     * Nothing here keeps the id non-null or unique, and it is not tied to cuentaId in
     * CostumerData.
     */
    private String clienteId;
    private String clienteDsc;
    /**
     * Address parts are kept as separate free-text strings with no format check; the phone is a
     * string too, so leading zeros and symbols are kept.
     */
    private String direccion;
    private String localidad;
    private String departamento;
    private String telefono;

    public String getClienteId() {
        return clienteId;
    }

    public void setClienteId(String clienteId) {
        this.clienteId = clienteId;
    }

    public String getClienteDsc() {
        return clienteDsc;
    }

    public void setClienteDsc(String clienteDsc) {
        this.clienteDsc = clienteDsc;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getLocalidad() {
        return localidad;
    }

    public void setLocalidad(String localidad) {
        this.localidad = localidad;
    }

    public String getDepartamento() {
        return departamento;
    }

    public void setDepartamento(String departamento) {
        this.departamento = departamento;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }
}
