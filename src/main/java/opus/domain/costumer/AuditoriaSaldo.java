/*
 * Mutable bean that holds a fecha, a secuencia and a terminal, a monto with its signo, and the
 * debito, credito and saldo values in Inicial and Final pairs. It also holds a diferencia and an
 * accion string. All values are stored exactly as set and the class computes none of them, so
 * saldoFinal, diferencia and the rest are only as consistent as the code that fills them.
 */
package opus.domain.costumer;

import java.util.Date;

public class AuditoriaSaldo {

    private Date fecha;
    private String secuencia;
    private String terminal;
    /**
     * Every amount field is a boxed Double that is null until set, so unboxing an unset value, as
     * in getMonto() + 1, throws NullPointerException.
     */
    private Double monto;
    /**
     * signo is a free string kept apart from monto, and no sign rule is applied to monto here.
     */
    private String signo;
    private Double debitoInicial;
    private Double creditoInicial;
    private Double saldoInicial;
    private Double debitoFinal;
    private Double creditoFinal;
    private Double saldoFinal;
    /**
     * diferencia is stored, not derived: with saldoInicial 100.0 and saldoFinal 80.0 it still
     * reads null unless setDiferencia is called.
     */
    private Double diferencia;
    private String accion;

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getSecuencia() {
        return secuencia;
    }

    public void setSecuencia(String secuencia) {
        this.secuencia = secuencia;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public Double getMonto() {
        return monto;
    }

    public void setMonto(Double monto) {
        this.monto = monto;
    }

    public String getSigno() {
        return signo;
    }

    public void setSigno(String signo) {
        this.signo = signo;
    }

    public Double getDebitoInicial() {
        return debitoInicial;
    }

    public void setDebitoInicial(Double debitoInicial) {
        this.debitoInicial = debitoInicial;
    }

    public Double getCreditoInicial() {
        return creditoInicial;
    }

    public void setCreditoInicial(Double creditoInicial) {
        this.creditoInicial = creditoInicial;
    }

    public Double getSaldoInicial() {
        return saldoInicial;
    }

    public void setSaldoInicial(Double saldoInicial) {
        this.saldoInicial = saldoInicial;
    }

    public Double getDebitoFinal() {
        return debitoFinal;
    }

    public void setDebitoFinal(Double debitoFinal) {
        this.debitoFinal = debitoFinal;
    }

    public Double getCreditoFinal() {
        return creditoFinal;
    }

    public void setCreditoFinal(Double creditoFinal) {
        this.creditoFinal = creditoFinal;
    }

    public Double getSaldoFinal() {
        return saldoFinal;
    }

    public void setSaldoFinal(Double saldoFinal) {
        this.saldoFinal = saldoFinal;
    }

    public Double getDiferencia() {
        return diferencia;
    }

    public void setDiferencia(Double diferencia) {
        this.diferencia = diferencia;
    }

    public String getAccion() {
        return accion;
    }

    public void setAccion(String accion) {
        this.accion = accion;
    }
}
