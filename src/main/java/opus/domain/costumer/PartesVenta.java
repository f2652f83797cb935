/*
 * Plain record of one entry: a Date with a separate time string, plus contact, titulo and note
 * strings, all behind unchecked getters and setters.
 */
package opus.domain.costumer;

import java.util.Date;

public class PartesVenta {

    /**
     * The setter keeps the caller's mutable Date reference, and the time lives separately in hora;
     * nothing here keeps the two consistent.
     */
    private Date fecha;
    private String hora;
    private String contacto;
    private String titulo;
    private String nota;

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

    public String getContacto() {
        return contacto;
    }

    public void setContacto(String contacto) {
        this.contacto = contacto;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getNota() {
        return nota;
    }

    public void setNota(String nota) {
        this.nota = nota;
    }
}
