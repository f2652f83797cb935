/*
 * Mutable bean of contact and commercial data for one entry of Vendedor's prospectos list; every
 * field is set and read independently and nothing is validated.
 */
package opus.domain.invoicing;

import java.util.Date;

public class Prospecto {

    private String descripcion;
    private String contacto;
    private String telefono;
    /**
     * dtoActivo and dtoOfrecido are boxed Doubles, so null means not set and differs from 0.0;
     * unboxing a null into a double throws NullPointerException.
     */
    private Double dtoActivo;
    private Double dtoOfrecido;
    private String mail;
    private String direccion;
    private String localidad;
    private String comentario;
    /**
     * The Date is stored as given, not copied, and no check keeps it after any other date.
     */
    private Date proximaVisita;
    /**
     * Also a boxed Double: callers comparing against it must handle null before unboxing, or the
     * comparison throws NullPointerException.
     */
    private Double limiteCredito;

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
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

    public Double getDtoActivo() {
        return dtoActivo;
    }

    public void setDtoActivo(Double dtoActivo) {
        this.dtoActivo = dtoActivo;
    }

    public Double getDtoOfrecido() {
        return dtoOfrecido;
    }

    public void setDtoOfrecido(Double dtoOfrecido) {
        this.dtoOfrecido = dtoOfrecido;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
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

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }

    public Date getProximaVisita() {
        return proximaVisita;
    }

    public void setProximaVisita(Date proximaVisita) {
        this.proximaVisita = proximaVisita;
    }

    public Double getLimiteCredito() {
        return limiteCredito;
    }

    public void setLimiteCredito(Double limiteCredito) {
        this.limiteCredito = limiteCredito;
    }
}
