/*
 * Holds an article range, with each end kept as an id plus a description, and a purchase-date
 * range, as plain properties with no validation or defaults.
 */
package midetor;

import java.util.Date;

public class FiltrosMideTorDto {

    /**
     * All fields start null, and nothing here checks that the initial id orders before the final
     * one.
     */
    private String articuloInicialId;
    private String articuloInicialDsc;
    private String articuloFinalId;
    private String articuloFinalDsc;
    /**
     * Dates are stored and returned as the same Date object, so a caller that changes it later
     * changes the value held here.
     */
    private Date fechaCompraInicial;
    private Date fechaCompraFinal;

    public String getArticuloInicialId() {
        return articuloInicialId;
    }

    public void setArticuloInicialId(String articuloInicialId) {
        this.articuloInicialId = articuloInicialId;
    }

    public String getArticuloInicialDsc() {
        return articuloInicialDsc;
    }

    public void setArticuloInicialDsc(String articuloInicialDsc) {
        this.articuloInicialDsc = articuloInicialDsc;
    }

    public String getArticuloFinalId() {
        return articuloFinalId;
    }

    public void setArticuloFinalId(String articuloFinalId) {
        this.articuloFinalId = articuloFinalId;
    }

    public String getArticuloFinalDsc() {
        return articuloFinalDsc;
    }

    public void setArticuloFinalDsc(String articuloFinalDsc) {
        this.articuloFinalDsc = articuloFinalDsc;
    }

    public Date getFechaCompraInicial() {
        return fechaCompraInicial;
    }

    public void setFechaCompraInicial(Date fechaCompraInicial) {
        this.fechaCompraInicial = fechaCompraInicial;
    }

    public Date getFechaCompraFinal() {
        return fechaCompraFinal;
    }

    public void setFechaCompraFinal(Date fechaCompraFinal) {
        this.fechaCompraFinal = fechaCompraFinal;
    }
}
