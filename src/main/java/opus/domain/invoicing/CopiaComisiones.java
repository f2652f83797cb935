/*
 * Holds one record of commission-copy data as six plain fields: a modo, a segVendedorDsc text, a
 * date, a user, and an atributo with its valor.
 */
package opus.domain.invoicing;

import java.util.Date;

public class CopiaComisiones {

    private String modo;
    private String segVendedorDsc;
    /**
     * The setter stores the caller's Date instance without copying it, so changing that Date later
     * also changes this record.
     */
    private Date fecha;
    private String usuario;
    private String atributo;
    /**
     * Kept as a String whatever the atributo is; any conversion is left to callers.
     */
    private String valor;

    public String getModo() {
        return modo;
    }

    public void setModo(String modo) {
        this.modo = modo;
    }

    public String getSegVendedorDsc() {
        return segVendedorDsc;
    }

    public void setSegVendedorDsc(String segVendedorDsc) {
        this.segVendedorDsc = segVendedorDsc;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getAtributo() {
        return atributo;
    }

    public void setAtributo(String atributo) {
        this.atributo = atributo;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
