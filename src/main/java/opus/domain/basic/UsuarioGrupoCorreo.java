/*
 * Describes one grupoId and grupoDsc with an eliminar flag and a list of UsuarioDeGrupoCorreo
 * members.
 */
package opus.domain.basic;

import java.util.ArrayList;

public class UsuarioGrupoCorreo {

    private String grupoId;
    private String grupoDsc;
    /**
     * eliminar defaults to false and, like the member list, has no effect inside this class.
     */
    private boolean eliminar;
    /**
     * usuariosGrupo starts null, and no duplicate check is made on members, so the same usuario
     * can appear twice.
     */
    private ArrayList<UsuarioDeGrupoCorreo> usuariosGrupo;

    public String getGrupoId() {
        return grupoId;
    }

    public void setGrupoId(String grupoId) {
        this.grupoId = grupoId;
    }

    public String getGrupoDsc() {
        return grupoDsc;
    }

    public void setGrupoDsc(String grupoDsc) {
        this.grupoDsc = grupoDsc;
    }

    public boolean getEliminar() {
        return eliminar;
    }

    public void setEliminar(boolean eliminar) {
        this.eliminar = eliminar;
    }

    public ArrayList<UsuarioDeGrupoCorreo> getUsuariosGrupo() {
        return usuariosGrupo;
    }

    public void setUsuariosGrupo(ArrayList<UsuarioDeGrupoCorreo> usuariosGrupo) {
        this.usuariosGrupo = usuariosGrupo;
    }
}
