/*
 * Holds one address with contact and phone strings and a boolean flag, all through plain getters
 * and setters.
 */
package opus.domain.costumer;

public class DireccionEntrega {

    private String direccion;
    private String contacto;
    private String telefono;
    /**
     * Primitive boolean, so it reads false when never set. Its getter is named getElimina rather
     * than isElimina.
     */
    private boolean elimina;

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getContacto() {
        return contacto;
    }

    public void setContacto(String contacto) {
        this.contacto = contacto;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public boolean getElimina() {
        return elimina;
    }

    public void setElimina(boolean elimina) {
        this.elimina = elimina;
    }
}
