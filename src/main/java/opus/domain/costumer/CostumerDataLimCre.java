/*
 * Plain record of one entry: a day as a Date with the time kept separately as text, the user,
 * document number, terminal and movement code strings, and three amounts. Members are unchecked
 * getters and setters.
 */
package opus.domain.costumer;

import java.util.Date;

public class CostumerDataLimCre {

    private Date fecha;
    /**
     * Time is kept as text apart from fecha; nothing here joins the two or checks the format.
     */
    private String hora;
    private String usuario;
    private String docNum;
    private String terminal;
    private String codMov;
    /**
     * The three amounts are primitive doubles, so an unset amount reads as 0.0 and cannot be told
     * apart from a real zero. No relation between them, such as saldoCliente against
     * limiteCredito, is checked here.
     */
    private double montoDocumento;
    private double saldoCliente;
    private double limiteCredito;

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

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getDocNum() {
        return docNum;
    }

    public void setDocNum(String docNum) {
        this.docNum = docNum;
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

    public double getMontoDocumento() {
        return montoDocumento;
    }

    public void setMontoDocumento(double montoDocumento) {
        this.montoDocumento = montoDocumento;
    }

    public double getSaldoCliente() {
        return saldoCliente;
    }

    public void setSaldoCliente(double saldoCliente) {
        this.saldoCliente = saldoCliente;
    }

    public double getLimiteCredito() {
        return limiteCredito;
    }

    public void setLimiteCredito(double limiteCredito) {
        this.limiteCredito = limiteCredito;
    }
}
