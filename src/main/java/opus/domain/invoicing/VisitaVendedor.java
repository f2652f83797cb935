/*
 * One visit record in a Vendedor's visitas list.
 */
package opus.domain.invoicing;

import java.util.Date;

public class VisitaVendedor {

    private Date fecha;
    /**
     * The time of day is a separate String beside the Date, not merged into it, so its format is
     * whatever the caller supplies and nothing here checks it.
     */
    private String hora;
    private String clienteDsc;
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

    public String getClienteDsc() {
        return clienteDsc;
    }

    public void setClienteDsc(String clienteDsc) {
        this.clienteDsc = clienteDsc;
    }

    public String getDetalle() {
        return detalle;
    }

    public void setDetalle(String detalle) {
        this.detalle = detalle;
    }
}
