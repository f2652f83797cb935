/*
 * Wraps one ArrayList of Usuario, null until set; the getter returns that same list instance.
 */
package opus.domain.basic;

import java.util.ArrayList;

public class Usuarios {

    private ArrayList<Usuario> usuarios;

    public ArrayList<Usuario> getUsuarios() {
        return usuarios;
    }

    public void setUsuarios(ArrayList<Usuario> usuarios) {
        this.usuarios = usuarios;
    }
}
