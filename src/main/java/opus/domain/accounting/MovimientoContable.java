/*
 * Holds one accounting movement: issue and due dates, document type and number, description, the
 * conciliated amount, the amount to cancel and the terminal. The two amounts are double fields
 * defaulting to 0.0, so an unset amount cannot be told apart from a zero one.
 */
package opus.domain.accounting;

import java.util.Date;

public class MovimientoContable {

    /**
     * Both dates are mutable Date objects, stored and returned by reference.
     */
    private Date fecha;
    private Date fechaVencimiento;
    private String tipoDocumento;
    private String nroDocumento;
    private String descripcion;
    /**
     * The amounts are binary floating point, so decimal sums can drift. For example, 0.1 + 0.2
     * gives 0.30000000000000004, not 0.3.
     */
    private double montoConciliado;
    private double montoACancelar;
    /**
     * terminal is a plain string here, with no link to the terminal held in OpusParameters.
     */
    private String terminal;

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Date getFechaVencimiento() {
        return fechaVencimiento;
    }

    public void setFechaVencimiento(Date fechaVencimiento) {
        this.fechaVencimiento = fechaVencimiento;
    }

    public String getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public String getNroDocumento() {
        return nroDocumento;
    }

    public void setNroDocumento(String nroDocumento) {
        this.nroDocumento = nroDocumento;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public double getMontoConciliado() {
        return montoConciliado;
    }

    public void setMontoConciliado(double montoConciliado) {
        this.montoConciliado = montoConciliado;
    }

    public double getMontoACancelar() {
        return montoACancelar;
    }

    public void setMontoACancelar(double montoACancelar) {
        this.montoACancelar = montoACancelar;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }
}
