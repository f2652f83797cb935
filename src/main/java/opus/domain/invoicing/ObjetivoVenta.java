/*
 * Holds a sales target over a date range: start and end dates, the target amount and the amount
 * sold.
 */
package opus.domain.invoicing;

import java.util.Date;

public class ObjetivoVenta {

    private Date fechaInicial;
    private Date fechaFinal;
    /**
     * Both amounts are primitive doubles that default to 0.0. Nothing here computes progress or
     * checks that fechaInicial comes before fechaFinal.
     */
    private double objetivo;
    private double vendido;

    public Date getFechaInicial() {
        return fechaInicial;
    }

    public void setFechaInicial(Date fechaInicial) {
        this.fechaInicial = fechaInicial;
    }

    public Date getFechaFinal() {
        return fechaFinal;
    }

    public void setFechaFinal(Date fechaFinal) {
        this.fechaFinal = fechaFinal;
    }

    public double getObjetivo() {
        return objetivo;
    }

    public void setObjetivo(double objetivo) {
        this.objetivo = objetivo;
    }

    public double getVendido() {
        return vendido;
    }

    public void setVendido(double vendido) {
        this.vendido = vendido;
    }
}
