/*
 * Stores nombre, fecha, hora and usuario for one entry, with the date as a java.util.Date and the
 * time as a separate string.
 */
package opus.domain.basic;

import java.util.Date;

public class Aplicacion {

    private String nombre;
    private Date fecha;
    /**
     * hora is free text and is not combined with fecha; no format or range is checked.
     */
    private String hora;
    private String usuario;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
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

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }
}
