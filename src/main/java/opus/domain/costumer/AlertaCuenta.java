/*
 * Mutable bean that holds an alertaDsc text, a tipo, a fechaInicial to fechaFinal range and seven
 * weekday flags from lunes to domingo. Nothing here checks that fechaInicial comes before
 * fechaFinal, that either date is set, or that any weekday is marked.
 */
package opus.domain.costumer;

import java.util.Date;

public class AlertaCuenta {

    private String alertaDsc;
    private String tipo;
    /**
     * Both range ends are Date references stored as given and null until set, so a range with one
     * or both ends open is possible.
     */
    private Date fechaInicial;
    private Date fechaFinal;
    /**
     * The seven weekday flags are independent primitive booleans, all false on a new instance. For
     * example, an alert for Monday and Friday only needs setLunes(true) and setViernes(true),
     * which leaves the other five false.
     */
    private boolean lunes;
    private boolean martes;
    private boolean miercoles;
    private boolean jueves;
    private boolean viernes;
    private boolean sabado;
    private boolean domingo;

    public String getAlertaDsc() {
        return alertaDsc;
    }

    public void setAlertaDsc(String alertaDsc) {
        this.alertaDsc = alertaDsc;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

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

    public boolean getLunes() {
        return lunes;
    }

    public void setLunes(boolean lunes) {
        this.lunes = lunes;
    }

    public boolean getMartes() {
        return martes;
    }

    public void setMartes(boolean martes) {
        this.martes = martes;
    }

    public boolean getMiercoles() {
        return miercoles;
    }

    public void setMiercoles(boolean miercoles) {
        this.miercoles = miercoles;
    }

    public boolean getJueves() {
        return jueves;
    }

    public void setJueves(boolean jueves) {
        this.jueves = jueves;
    }

    public boolean getViernes() {
        return viernes;
    }

    public void setViernes(boolean viernes) {
        this.viernes = viernes;
    }

    public boolean getSabado() {
        return sabado;
    }

    public void setSabado(boolean sabado) {
        this.sabado = sabado;
    }

    public boolean getDomingo() {
        return domingo;
    }

    public void setDomingo(boolean domingo) {
        this.domingo = domingo;
    }
}
