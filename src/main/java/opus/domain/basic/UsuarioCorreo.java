/*
 * Holds one correoDireccion string, stored without format checking and null until set.
 */
package opus.domain.basic;

public class UsuarioCorreo {

    private String correoDireccion;

    public String getCorreoDireccion() {
        return correoDireccion;
    }

    public void setCorreoDireccion(String correoDireccion) {
        this.correoDireccion = correoDireccion;
    }
}
