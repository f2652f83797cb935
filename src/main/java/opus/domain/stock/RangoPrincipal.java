package opus.domain.stock;

import java.util.Date;
public class RangoPrincipal {

    private String depositoFinal;

    private String monedaInicial;
    private String depositoInicial;

    private String clienteInicial;
    private String clienteFinal;
    private String documentoInicial;
    private String codigoMovimientoInicial;
    private String terminalInicial;
    private boolean soloPendientes;

    private String cajaInicial;
    private String cajaFinal;
    private String arqueoInicial;
    private String arqueoFinal;
    private String transaccionInicial;
    private String transaccionFinal;

    private String integracionInicial;
    private String integracionFinal;

    private String userInicial;
    private String userFinal;
    private String cuentaInicial;
    private String cuentaFinal;

    private String articuloInicial;
    private String articuloFinal;
    private String parteInicial;
    private String parteFinal;

    private String vendedorInicial;
    private String vendedorFinal;
    private Date fechaInicial;
    private Date fechaFinal;

    private String sucursalInicial;
    private String sucursalFinal;

    public String getSucursalInicial() {
        return sucursalInicial;
    }

    public void setSucursalInicial(String sucursalInicial) {
        this.sucursalInicial = sucursalInicial;
    }

    public String getSucursalFinal() {
        return sucursalFinal;
    }

    public void setSucursalFinal(String sucursalFinal) {
        this.sucursalFinal = sucursalFinal;
    }

    public String getVendedorInicial() {
        return vendedorInicial;
    }

    public void setVendedorInicial(String vendedorInicial) {
        this.vendedorInicial = vendedorInicial;
    }

    public String getVendedorFinal() {
        return vendedorFinal;
    }

    public void setVendedorFinal(String vendedorFinal) {
        this.vendedorFinal = vendedorFinal;
    }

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

    public String getArticuloInicial() {
        return articuloInicial;
    }

    public void setArticuloInicial(String articuloInicial) {
        this.articuloInicial = articuloInicial;
    }

    public String getArticuloFinal() {
        return articuloFinal;
    }

    public void setArticuloFinal(String articuloFinal) {
        this.articuloFinal = articuloFinal;
    }

    public String getParteInicial() {
        return parteInicial;
    }

    public void setParteInicial(String parteInicial) {
        this.parteInicial = parteInicial;
    }

    public String getParteFinal() {
        return parteFinal;
    }

    public void setParteFinal(String parteFinal) {
        this.parteFinal = parteFinal;
    }

    public String getUserInicial() {
        return userInicial;
    }

    public void setUserInicial(String userInicial) {
        this.userInicial = userInicial;
    }

    public String getUserFinal() {
        return userFinal;
    }

    public void setUserFinal(String userFinal) {
        this.userFinal = userFinal;
    }

    public String getCuentaInicial() {
        return cuentaInicial;
    }

    public void setCuentaInicial(String cuentaInicial) {
        this.cuentaInicial = cuentaInicial;
    }

    public String getCuentaFinal() {
        return cuentaFinal;
    }

    public void setCuentaFinal(String cuentaFinal) {
        this.cuentaFinal = cuentaFinal;
    }

    public String getIntegracionInicial() {
        return integracionInicial;
    }

    public void setIntegracionInicial(String integracionInicial) {
        this.integracionInicial = integracionInicial;
    }

    public String getIntegracionFinal() {
        return integracionFinal;
    }

    public void setIntegracionFinal(String integracionFinal) {
        this.integracionFinal = integracionFinal;
    }

    public String getCajaInicial() {
        return cajaInicial;
    }

    public void setCajaInicial(String cajaInicial) {
        this.cajaInicial = cajaInicial;
    }

    public String getCajaFinal() {
        return cajaFinal;
    }

    public void setCajaFinal(String cajaFinal) {
        this.cajaFinal = cajaFinal;
    }

    public String getArqueoInicial() {
        return arqueoInicial;
    }

    public void setArqueoInicial(String arqueoInicial) {
        this.arqueoInicial = arqueoInicial;
    }

    public String getArqueoFinal() {
        return arqueoFinal;
    }

    public void setArqueoFinal(String arqueoFinal) {
        this.arqueoFinal = arqueoFinal;
    }

    public String getTransaccionInicial() {
        return transaccionInicial;
    }

    public void setTransaccionInicial(String transaccionInicial) {
        this.transaccionInicial = transaccionInicial;
    }

    public String getTransaccionFinal() {
        return transaccionFinal;
    }

    public void setTransaccionFinal(String transaccionFinal) {
        this.transaccionFinal = transaccionFinal;
    }

    public String getClienteInicial() {
        return clienteInicial;
    }

    public void setClienteInicial(String clienteInicial) {
        this.clienteInicial = clienteInicial;
    }

    public String getClienteFinal() {
        return clienteFinal;
    }

    public void setClienteFinal(String clienteFinal) {
        this.clienteFinal = clienteFinal;
    }

    public String getDocumentoInicial() {
        return documentoInicial;
    }

    public void setDocumentoInicial(String documentoInicial) {
        this.documentoInicial = documentoInicial;
    }

    public String getCodigoMovimientoInicial() {
        return codigoMovimientoInicial;
    }

    public void setCodigoMovimientoInicial(String codigoMovimientoInicial) {
        this.codigoMovimientoInicial = codigoMovimientoInicial;
    }

    public String getTerminalInicial() {
        return terminalInicial;
    }

    public void setTerminalInicial(String terminalInicial) {
        this.terminalInicial = terminalInicial;
    }

    public boolean getSoloPendientes() {
        return soloPendientes;
    }

    public void setSoloPendientes(boolean soloPendientes) {
        this.soloPendientes = soloPendientes;
    }

    public String getMonedaInicial() {
        return monedaInicial;
    }

    public void setMonedaInicial(String monedaInicial) {
        this.monedaInicial = monedaInicial;
    }

    public String getDepositoInicial() {
        return depositoInicial;
    }

    public void setDepositoInicial(String depositoInicial) {
        this.depositoInicial = depositoInicial;
    }

    public String getDepositoFinal() {
        return depositoFinal;
    }

    public void setDepositoFinal(String depositoFinal) {
        this.depositoFinal = depositoFinal;
    }
}
