/*
 * Holds nroDoc, terminal, codMov, fecha, hora, cuentaDsc and monto for one entry as plain fields
 * with no logic; all start null.
 */
package opus.domain.basic;

import java.util.Date;

public class NotasCredito {

    /**
     * nroDoc and terminal are Strings, so identifiers keep leading zeros and are never parsed
     * here.
     */
    private String nroDoc;
    private String terminal;
    private String codMov;
    private Date fecha;
    /**
     * hora is a string kept apart from the Date fecha; the two are never combined.
     */
    private String hora;
    private String cuentaDsc;
    /**
     * monto is a boxed Double, so it reads null until set, and unboxing it without a check throws
     * NullPointerException.
     */
    private Double monto;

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

    public String getCuentaDsc() {
        return cuentaDsc;
    }

    public void setCuentaDsc(String cuentaDsc) {
        this.cuentaDsc = cuentaDsc;
    }

    public Double getMonto() {
        return monto;
    }

    public void setMonto(Double monto) {
        this.monto = monto;
    }
}
