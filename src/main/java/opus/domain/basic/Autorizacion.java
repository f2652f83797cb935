/*
 * Carries four strings, codigo, detalle, disparador and motivo, as a plain bean with no logic or
 * defaults. Each reads null until its setter is called, and no field constrains another.
 */
package opus.domain.basic;

public class Autorizacion {

    private String codigo;
    private String detalle;
    private String disparador;
    private String motivo;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDetalle() {
        return detalle;
    }

    public void setDetalle(String detalle) {
        this.detalle = detalle;
    }

    public String getDisparador() {
        return disparador;
    }

    public void setDisparador(String disparador) {
        this.disparador = disparador;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }
}
