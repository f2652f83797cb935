/*
 * Plain record of one price entry: a Date with a separate time string, document number, terminal
 * and movement code, an article id and description, and two prices. All members are unchecked
 * getters and setters.
 */
package opus.domain.invoicing;

import java.util.Date;

public class AudPreciosMan {

    private Date fecha;
    private String hora;
    /**
     * The document number, terminal and movement code are independent strings; nothing here
     * combines them into a key.
     */
    private String nroDoc;
    private String terminal;
    private String codMov;
    private String articuloId;
    private String articuloDsc;
    /**
     * Both prices are primitive doubles defaulting to 0.0, and no difference between them is
     * computed here. A caller comparing them does it itself: 120.0 entered against 100.0 suggested
     * is a 20.0 gap, or 20% of the suggested price.
     */
    private double precioSugerido;
    private double precioDigitado;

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

    public String getNroDoc() {
        return nroDoc;
    }

    public void setNroDoc(String nroDoc) {
        this.nroDoc = nroDoc;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getCodMov() {
        return codMov;
    }

    public void setCodMov(String codMov) {
        this.codMov = codMov;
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

    public double getPrecioSugerido() {
        return precioSugerido;
    }

    public void setPrecioSugerido(double precioSugerido) {
        this.precioSugerido = precioSugerido;
    }

    public double getPrecioDigitado() {
        return precioDigitado;
    }

    public void setPrecioDigitado(double precioDigitado) {
        this.precioDigitado = precioDigitado;
    }
}
