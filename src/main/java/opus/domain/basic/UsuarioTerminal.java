/*
 * Mutable bean for one terminal: an activa flag, activation and deactivation moments that are each
 * split into a Date and a separate hora string, and an appCurso string. The class does no checking
 * between fields, so activa, the two date pairs and appCurso can disagree unless callers keep them
 * consistent.
 */
package opus.domain.basic;

import java.util.Date;

public class UsuarioTerminal {

    private String terminal;
    /**
     * Primitive boolean, so a new instance reads false rather than null until setActiva is called.
     */
    private boolean activa;
    /**
     * Date references passed to the date setters are stored, not copied; fechaDesactivacion and
     * horaDesactivacion stay null until set.
     */
    private Date fechaActivacion;
    private String horaActivacion;
    private Date fechaDesactivacion;
    private String horaDesactivacion;
    private String appCurso;

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public boolean getActiva() {
        return activa;
    }

    public void setActiva(boolean activa) {
        this.activa = activa;
    }

    public Date getFechaActivacion() {
        return fechaActivacion;
    }

    public void setFechaActivacion(Date fechaActivacion) {
        this.fechaActivacion = fechaActivacion;
    }

    public String getHoraActivacion() {
        return horaActivacion;
    }

    public void setHoraActivacion(String horaActivacion) {
        this.horaActivacion = horaActivacion;
    }

    public Date getFechaDesactivacion() {
        return fechaDesactivacion;
    }

    public void setFechaDesactivacion(Date fechaDesactivacion) {
        this.fechaDesactivacion = fechaDesactivacion;
    }

    public String getHoraDesactivacion() {
        return horaDesactivacion;
    }

    public void setHoraDesactivacion(String horaDesactivacion) {
        this.horaDesactivacion = horaDesactivacion;
    }

    public String getAppCurso() {
        return appCurso;
    }

    public void setAppCurso(String appCurso) {
        this.appCurso = appCurso;
    }
}
