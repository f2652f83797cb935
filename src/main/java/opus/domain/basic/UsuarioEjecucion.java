/*
 * Records fecha, hora, terminal, menu, punto, programa and detalle for one entry, with no logic
 * between the fields.
 */
package opus.domain.basic;

import java.util.Date;

public class UsuarioEjecucion {

    /**
     * fecha is a java.util.Date held by reference, so mutating the instance passed to setFecha
     * also changes this record.
     */
    private Date fecha;
    /**
     * All the other fields, hora included, are Strings that stay null until set and are never
     * parsed or validated here.
     */
    private String hora;
    private String terminal;
    private String menu;
    private String punto;
    private String programa;
    private String detalle;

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

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public String getPunto() {
        return punto;
    }

    public void setPunto(String punto) {
        this.punto = punto;
    }

    public String getPrograma() {
        return programa;
    }

    public void setPrograma(String programa) {
        this.programa = programa;
    }

    public String getDetalle() {
        return detalle;
    }

    public void setDetalle(String detalle) {
        this.detalle = detalle;
    }
}
