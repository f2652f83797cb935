/*
 * Records one client journal entry: the account, a date, a separate hour string, the user, an
 * attachment string and the observation lines. The date is a java.util.Date and the hour a String,
 * so the two are stored apart and nothing here keeps them consistent.
 */
package opus.domain.accounting;

import java.util.ArrayList;
import java.util.Date;

import opus.domain.rma.ObsLine;

public class DiarioCliente {

    private String cuentaId;
    /**
     * The getter returns this same mutable Date, so a caller changing it alters this entry.
     */
    private Date fecha;
    private String hora;
    private String usuario;
    private String attach;
    /**
     * Holds the entry's ObsLine observation lines. The list is null until setLineasTxx is called.
     */
    private ArrayList<ObsLine> lineasTxx;

    public String getCuentaId() {
        return cuentaId;
    }

    public void setCuentaId(String cuentaId) {
        this.cuentaId = cuentaId;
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

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public ArrayList<ObsLine> getLineasTxx() {
        return lineasTxx;
    }

    public void setLineasTxx(ArrayList<ObsLine> lineasTxx) {
        this.lineasTxx = lineasTxx;
    }
}
