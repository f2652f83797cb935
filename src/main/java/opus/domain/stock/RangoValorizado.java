/*
 * Holds a start Date, an end Date and two strings, moneda and key, as mutable properties with no
 * validation; the Dates are stored and returned by reference, so later changes to a Date passed in
 * show through here.
 */
package opus.domain.stock;

import java.util.Date;

public class RangoValorizado {

    private Date fechaInicial;
    private Date fechaFinal;
    private String moneda;
    private String key;

    public Date getFechaInicial() {
        return fechaInicial;
    }

    public void setFechaInicial(Date fechaInicial) {
        this.fechaInicial = fechaInicial;
    }

    public Date getFechaFinal() {
        return fechaFinal;
    }

    public void setFechaFinal(Date fechaFinal) {
        this.fechaFinal = fechaFinal;
    }

    public String getMoneda() {
        return moneda;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
