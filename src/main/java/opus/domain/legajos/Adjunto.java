/*
 * Leaf of the Legajos tree, held in a Capitulo's adjuntos list: key, autonum and dato strings, a
 * description, the usuario, and a Date with a separate hora string. toString gives only the
 * description, so two entries with the same description look alike wherever the object is
 * rendered.
 */
package opus.domain.legajos;

import java.util.Date;

public class Adjunto {

    private String key;
    private String autonum;
    private String dato;
    private String descripcion;
    private String usuario;
    private Date fecha;
    private String hora;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAutonum() {
        return autonum;
    }

    public void setAutonum(String autonum) {
        this.autonum = autonum;
    }

    public String getDato() {
        return dato;
    }

    public void setDato(String dato) {
        this.dato = dato;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    // The case-file tree shows each node by its description.
    @Override
    public String toString() {
        // Returns the field unchanged, so an unset description gives null rather than an empty
        // string.
        return descripcion;
    }
}
