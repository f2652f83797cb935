/*
 * Mutable bean that groups the state of one cajaId and arqueo. It holds sucursal and cajero
 * identifiers, the start date and horaApertura, an EstadoArqueo status object and a list of
 * MedioPago entries. It only stores references, so the EstadoArqueo and the list are shared with
 * whoever set them. The class does not check that they belong to this cajaId.
 */
package opus.domain.cash;

import java.util.ArrayList;
import java.util.Date;

public class ComportamientosGenerales {

    private String cajaId;
    private String arqueo;
    private String sucursalId;
    private String sucursalDsc;
    private String cajeroId;
    private Date fechaInicialArq;
    /**
     * horaApertura is a separate string alongside fechaInicialArq; neither is derived from the
     * other here.
     */
    private String horaApertura;
    /**
     * Null until setEstado, so a caller reading getEstado().getHabilita() before it is set gets a
     * NullPointerException.
     */
    private EstadoArqueo estado;
    private ArrayList<MedioPago> listMP;

    public String getCajaId() {
        return cajaId;
    }

    public void setCajaId(String cajaId) {
        this.cajaId = cajaId;
    }

    public String getArqueo() {
        return arqueo;
    }

    public void setArqueo(String arqueo) {
        this.arqueo = arqueo;
    }

    public String getSucursalId() {
        return sucursalId;
    }

    public void setSucursalId(String sucursalId) {
        this.sucursalId = sucursalId;
    }

    public String getSucursalDsc() {
        return sucursalDsc;
    }

    public void setSucursalDsc(String sucursalDsc) {
        this.sucursalDsc = sucursalDsc;
    }

    public String getCajeroId() {
        return cajeroId;
    }

    public void setCajeroId(String cajeroId) {
        this.cajeroId = cajeroId;
    }

    public Date getFechaInicialArq() {
        return fechaInicialArq;
    }

    public void setFechaInicialArq(Date fechaInicialArq) {
        this.fechaInicialArq = fechaInicialArq;
    }

    public String getHoraApertura() {
        return horaApertura;
    }

    public void setHoraApertura(String horaApertura) {
        this.horaApertura = horaApertura;
    }

    public EstadoArqueo getEstado() {
        return estado;
    }

    public void setEstado(EstadoArqueo estado) {
        this.estado = estado;
    }

    public ArrayList<MedioPago> getListMP() {
        return listMP;
    }

    public void setListMP(ArrayList<MedioPago> listMP) {
        this.listMP = listMP;
    }
}
