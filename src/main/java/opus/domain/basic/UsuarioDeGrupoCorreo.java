/*
 * Holds one usuario string for a member of a UsuarioGrupoCorreo list.
 */
package opus.domain.basic;

public class UsuarioDeGrupoCorreo {

    private String usuario;

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }
}
