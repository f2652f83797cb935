/*
 * Holds five values stored as given: fecha as a Date, and hora, usuario, terminal and programa as
 * Strings.
 */
package opus.domain.products;

import java.util.Date;

public class AudCondCom {

    private Date fecha;
    /**
     * hora is a separate String beside the Date fecha, so a time of day may appear in both or only
     * here; nothing combines or checks them.
     */
    private String hora;
    private String usuario;
    private String terminal;
    private String programa;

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

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getPrograma() {
        return programa;
    }

    public void setPrograma(String programa) {
        this.programa = programa;
    }
}
