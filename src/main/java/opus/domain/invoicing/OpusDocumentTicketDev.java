/*
 * Describes one ticket on a document: ticket id, tipo, the article, an importe, a limit date, and
 * two document references. One reference is the nroVenta/terVenta/cmVenta triple and the other is
 * the nroDev/terminalDev/codMovDev triple.
 */
package opus.domain.invoicing;

import java.util.Date;

public class OpusDocumentTicketDev {

    private String ticketId;
    private String tipo;
    private String articuloId;
    private String articuloDsc;
    /**
     * importe is a boxed Double, so unlike the primitive amounts elsewhere it can be null.
     * Unboxing it into a double throws NullPointerException when it is unset.
     */
    private Double importe;
    /**
     * fechaLimite stores the caller's Date object, and nothing here compares it with any other
     * date.
     */
    private Date fechaLimite;
    /**
     * Each reference is three separate Strings, and nothing checks that all three are filled
     * together.
     */
    private String nroVenta;
    private String terVenta;
    private String cmVenta;
    private String nroDev;
    private String terminalDev;
    private String codMovDev;

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getArticuloId() {
        return articuloId;
    }

    public void setArticuloId(String articuloId) {
        this.articuloId = articuloId;
    }

    public String getArticuloDsc() {
        return articuloDsc;
    }

    public void setArticuloDsc(String articuloDsc) {
        this.articuloDsc = articuloDsc;
    }

    public Double getImporte() {
        return importe;
    }

    public void setImporte(Double importe) {
        this.importe = importe;
    }

    public Date getFechaLimite() {
        return fechaLimite;
    }

    public void setFechaLimite(Date fechaLimite) {
        this.fechaLimite = fechaLimite;
    }

    public String getNroVenta() {
        return nroVenta;
    }

    public void setNroVenta(String nroVenta) {
        this.nroVenta = nroVenta;
    }

    public String getTerVenta() {
        return terVenta;
    }

    public void setTerVenta(String terVenta) {
        this.terVenta = terVenta;
    }

    public String getCmVenta() {
        return cmVenta;
    }

    public void setCmVenta(String cmVenta) {
        this.cmVenta = cmVenta;
    }

    public String getNroDev() {
        return nroDev;
    }

    public void setNroDev(String nroDev) {
        this.nroDev = nroDev;
    }

    public String getTerminalDev() {
        return terminalDev;
    }

    public void setTerminalDev(String terminalDev) {
        this.terminalDev = terminalDev;
    }

    public String getCodMovDev() {
        return codMovDev;
    }

    public void setCodMovDev(String codMovDev) {
        this.codMovDev = codMovDev;
    }
}
