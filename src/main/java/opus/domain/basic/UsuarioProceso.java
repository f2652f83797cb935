/*
 * Mutable bean that holds a procesoId, a fecha Date, a separate hora string and empresa, terminal,
 * programa and usuario strings. Every field starts null, and each getter returns exactly what the
 * matching setter last stored.
 */
package opus.domain.basic;

import java.util.Date;

public class UsuarioProceso {

    private String procesoId;
    /**
     * setFecha keeps the caller's Date object, not a copy, so changing that Date afterwards
     * changes what getFecha returns.
     */
    private Date fecha;
    /**
     * hora is kept as free text apart from fecha; nothing here parses it or checks that it matches
     * fecha.
     */
    private String hora;
    private String empresa;
    private String terminal;
    private String programa;
    private String usuario;

    public String getProcesoId() {
        return procesoId;
    }

    public void setProcesoId(String procesoId) {
        this.procesoId = procesoId;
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

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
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

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }
}
