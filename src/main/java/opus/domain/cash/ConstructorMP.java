/*
 * Mutable bean for a single movement line under one mpId. It holds the line's account (cuentaMPId,
 * cuentaMPDsc), its currency, amount and due date, and classification strings such as tipo,
 * tipoMP, concepto, codigoMovimiento, movCaja and origen. It also keeps reference strings such as
 * voucher, asiento, nroDocumento and serie, the usuario and terminal, and anulado and devolucion
 * flags. MedioPago, MovimientosCajaArqueo and TransferenciaCaja all keep lists of this type, so a
 * change to its fields reaches all three. Every field is set independently.
 */
package opus.domain.cash;

import java.util.Date;

public class ConstructorMP {

    private String mpId;
    private String cuentaMPId;
    private String cuentaMPDsc;
    /**
     * moneda and monedaDsc are kept separately; setting one does not update the other.
     */
    private String moneda;
    private String monedaDsc;
    /**
     * montoMonMP is a boxed Double: it is null until set, and auto-unboxing a null value throws
     * NullPointerException.
     */
    private Double montoMonMP;
    /**
     * fechaVencimiento and fecha are independent Date fields; each setter stores the caller's
     * object, not a copy, so mutating that object later changes this record.
     */
    private Date fechaVencimiento;
    private String tipo;
    private String tipoMP;
    private String concepto;
    private Date fecha;
    /**
     * codigoMovimiento and movCaja are both free strings; the class does not check either against
     * a list of codes.
     */
    private String codigoMovimiento;
    private String movCaja;
    private String origen;
    private String voucher;
    private String asiento;
    private String terminal;
    private String nroDocumento;
    private String cuentaDocumento;
    private String usuario;
    /**
     * anulado and devolucion are primitive booleans, so they default to false on a new instance
     * and can never be null, unlike the String and Double fields.
     */
    private boolean anulado;
    private boolean devolucion;
    /**
     * serie is independent of nroDocumento; no combined key is built here.
     */
    private String serie;

    public String getMpId() {
        return mpId;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    public String getCuentaMPId() {
        return cuentaMPId;
    }

    public void setCuentaMPId(String cuentaMPId) {
        this.cuentaMPId = cuentaMPId;
    }

    public String getCuentaMPDsc() {
        return cuentaMPDsc;
    }

    public void setCuentaMPDsc(String cuentaMPDsc) {
        this.cuentaMPDsc = cuentaMPDsc;
    }

    public String getMoneda() {
        return moneda;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    public String getMonedaDsc() {
        return monedaDsc;
    }

    public void setMonedaDsc(String monedaDsc) {
        this.monedaDsc = monedaDsc;
    }

    public Double getMontoMonMP() {
        return montoMonMP;
    }

    public void setMontoMonMP(Double montoMonMP) {
        this.montoMonMP = montoMonMP;
    }

    public Date getFechaVencimiento() {
        return fechaVencimiento;
    }

    public void setFechaVencimiento(Date fechaVencimiento) {
        this.fechaVencimiento = fechaVencimiento;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getTipoMP() {
        return tipoMP;
    }

    public void setTipoMP(String tipoMP) {
        this.tipoMP = tipoMP;
    }

    public String getConcepto() {
        return concepto;
    }

    public void setConcepto(String concepto) {
        this.concepto = concepto;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getCodigoMovimiento() {
        return codigoMovimiento;
    }

    public void setCodigoMovimiento(String codigoMovimiento) {
        this.codigoMovimiento = codigoMovimiento;
    }

    public String getMovCaja() {
        return movCaja;
    }

    public void setMovCaja(String movCaja) {
        this.movCaja = movCaja;
    }

    public String getOrigen() {
        return origen;
    }

    public void setOrigen(String origen) {
        this.origen = origen;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public String getAsiento() {
        return asiento;
    }

    public void setAsiento(String asiento) {
        this.asiento = asiento;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getNroDocumento() {
        return nroDocumento;
    }

    public void setNroDocumento(String nroDocumento) {
        this.nroDocumento = nroDocumento;
    }

    public String getCuentaDocumento() {
        return cuentaDocumento;
    }

    public void setCuentaDocumento(String cuentaDocumento) {
        this.cuentaDocumento = cuentaDocumento;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public boolean getAnulado() {
        return anulado;
    }

    public void setAnulado(boolean anulado) {
        this.anulado = anulado;
    }

    public boolean getDevolucion() {
        return devolucion;
    }

    public void setDevolucion(boolean devolucion) {
        this.devolucion = devolucion;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }
}
