/*
 * Records one step in an order's history: when it happened, the state it left, the state it
 * reached, the users involved and an observation. Each field sits behind a plain getter and
 * setter.
 */
package opus.domain.workflow;

import java.util.Date;

public class WFPasoHistoria {

    /**
     * The day is a Date, while the time is kept apart in the string hora; this class neither
     * combines nor checks the two.
     */
    private Date fecha;
    private String hora;
    private String estadoInicialDsc;
    private String estadoFinalDsc;
    /**
     * Three user strings sit side by side (initial, final and real), and nothing here relates them
     * to each other.
     */
    private String usuarioInicial;
    private String usuarioFinal;
    private String usuarioReal;
    private String observacion;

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

    public String getEstadoInicialDsc() {
        return estadoInicialDsc;
    }

    public void setEstadoInicialDsc(String estadoInicialDsc) {
        this.estadoInicialDsc = estadoInicialDsc;
    }

    public String getEstadoFinalDsc() {
        return estadoFinalDsc;
    }

    public void setEstadoFinalDsc(String estadoFinalDsc) {
        this.estadoFinalDsc = estadoFinalDsc;
    }

    public String getUsuarioInicial() {
        return usuarioInicial;
    }

    public void setUsuarioInicial(String usuarioInicial) {
        this.usuarioInicial = usuarioInicial;
    }

    public String getUsuarioFinal() {
        return usuarioFinal;
    }

    public void setUsuarioFinal(String usuarioFinal) {
        this.usuarioFinal = usuarioFinal;
    }

    public String getUsuarioReal() {
        return usuarioReal;
    }

    public void setUsuarioReal(String usuarioReal) {
        this.usuarioReal = usuarioReal;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }
}
