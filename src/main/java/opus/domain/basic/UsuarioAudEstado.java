/*
 * Records fecha, hora, clave, descripcion, estado and tipo for one entry as plain fields, all null
 * until set.
 */
package opus.domain.basic;

import java.util.Date;

public class UsuarioAudEstado {

    /**
     * fecha is a mutable Date kept by reference, while hora is separate text; the class never
     * merges them into one timestamp.
     */
    private Date fecha;
    private String hora;
    private String clave;
    private String descripcion;
    /**
     * estado and tipo are free strings, with no fixed set of allowed values enforced here.
     */
    private String estado;
    private String tipo;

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

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }
}
