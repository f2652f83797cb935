/*
 * Models one workflow order. It holds a puntero string, a description, a date and a user, and
 * keeps the state and the client each as an id and a description. It also holds an observation id,
 * the order's WFLegajo with its chapters and entries, and the list of WFPasoHistoria steps. The
 * class only stores these values and does not keep the id and description pairs consistent.
 */
package opus.domain.workflow;

import java.util.ArrayList;
import java.util.Date;

public class WFOrden {

    private String puntero;
    private String descripcionOrden;
    private Date fecha;
    private String usuario;
    /**
     * estadoId and estadoDsc are set separately, and changing one does not update the other.
     */
    private String estadoId;
    private String estadoDsc;
    private String observacionId;
    /**
     * Likewise, clienteId and clienteDsc are two independent fields.
     */
    private String clienteId;
    private String clienteDsc;
    /**
     * Stored by reference; the whole chapter and entry tree of the order is reached through this
     * single object.
     */
    private WFLegajo legajo;
    /**
     * Steps keep the order the list was built in, because this class neither sorts the list nor
     * appends to it.
     */
    private ArrayList<WFPasoHistoria> pasosHistoria;

    public String getPuntero() {
        return puntero;
    }

    public void setPuntero(String puntero) {
        this.puntero = puntero;
    }

    public String getDescripcionOrden() {
        return descripcionOrden;
    }

    public void setDescripcionOrden(String descripcionOrden) {
        this.descripcionOrden = descripcionOrden;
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

    public String getEstadoId() {
        return estadoId;
    }

    public void setEstadoId(String estadoId) {
        this.estadoId = estadoId;
    }

    public String getEstadoDsc() {
        return estadoDsc;
    }

    public void setEstadoDsc(String estadoDsc) {
        this.estadoDsc = estadoDsc;
    }

    public String getObservacionId() {
        return observacionId;
    }

    public void setObservacionId(String observacionId) {
        this.observacionId = observacionId;
    }

    public String getClienteId() {
        return clienteId;
    }

    public void setClienteId(String clienteId) {
        this.clienteId = clienteId;
    }

    public String getClienteDsc() {
        return clienteDsc;
    }

    public void setClienteDsc(String clienteDsc) {
        this.clienteDsc = clienteDsc;
    }

    public WFLegajo getLegajo() {
        return legajo;
    }

    public void setLegajo(WFLegajo legajo) {
        this.legajo = legajo;
    }

    public ArrayList<WFPasoHistoria> getPasosHistoria() {
        return pasosHistoria;
    }

    public void setPasosHistoria(ArrayList<WFPasoHistoria> pasosHistoria) {
        this.pasosHistoria = pasosHistoria;
    }
}
