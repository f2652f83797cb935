/*
 * Holds search bounds as mutable properties: most come as start/end pairs whose names end in
 * Inicial and Final, mostly strings with two pairs of java.util.Date, plus three single strings
 * and four boolean flags. The class only stores and returns values; it never compares the two ends
 * of a pair, requires both to be set, or fills one from the other. Strings and Dates start null
 * and booleans start false. Date values are kept by reference in both directions, so the caller
 * and this object share the same instance. Rangos exposes one instance as its principales
 * property.
 */
package opus.domain.stock;

import java.util.Date;
public class RangoPrincipal {

    /**
     * Each Inicial/Final pair is two unrelated fields; storing ordenPagoInicial "B" and
     * ordenPagoFinal "A" keeps them as given, so any ordering check falls to the code that reads
     * them.
     */
    private String ordenPagoInicial;
    private String ordenPagoFinal;

    /**
     * Separate storage from RangoMovimientos.accionInicial; the two are never synchronised, so a
     * caller that fills both must set each one.
     */
    private String accionInicial;
    private String accionFinal;

    private String punteroInicial;
    private String punteroFinal;
    private String estadoInicial;
    private String estadoFinal;
    private String capituloInicial;
    private String capituloFinal;
    /**
     * detallaHistoriaOrden and detallaDalletra are flags placed among the bounds; they default to
     * false and affect no range field here.
     */
    private boolean detallaHistoriaOrden;
    private boolean detallaDalletra;
    /**
     * The three legajo fields are single strings with no Inicial/Final partner, so each carries
     * one value rather than one end of a bound.
     */
    private String legajoConcepto;
    private String legajoClave;
    private String legajoCapitulo;

    private String promocionInicial;
    private String promocionFinal;

    /**
     * The cedula and rut bounds are ordinary strings; no format, length or check-digit validation
     * is applied when they are set.
     */
    private String cedulaInicial;
    private String cedulaFinal;
    private String rutInicial;
    private String rutFinal;

    /**
     * documentoFinal, terminalFinal and codigoMovimientoFinal are declared ahead of their Inicial
     * partners further down; declaration order has no effect on behaviour.
     */
    private String documentoFinal;
    private String terminalFinal;
    private String codigoMovimientoFinal;
    private String tipoInicial;
    private String tipoFinal;
    /**
     * vtoInicial and vtoFinal are java.util.Date and therefore mutable; see the Date accessors for
     * how shared references behave.
     */
    private Date vtoInicial;
    private Date vtoFinal;
    /**
     * exportarArts is a boolean mixed in with the bounds; it defaults to false, and nothing here
     * links it to the articulo range.
     */
    private boolean exportarArts;

    private String serieInicial;
    private String serieFinal;

    private String centroCostoInicial;
    private String centroCostoFinal;
    /**
     * monedaFinal is declared apart from monedaInicial below, and depositoFinal apart from
     * depositoInicial; each pair still works only as two independent fields.
     */
    private String monedaFinal;

    private String depositoFinal;

    private String monedaInicial;
    private String depositoInicial;

    private String clienteInicial;
    private String clienteFinal;
    private String documentoInicial;
    private String codigoMovimientoInicial;
    private String terminalInicial;
    /**
     * soloPendientes defaults to false and is not tied to estadoInicial or estadoFinal, so both
     * kinds of filter can be set together.
     */
    private boolean soloPendientes;

    /**
     * The caja, arqueo and transaccion bounds are each a pair of independent strings, and either
     * end may stay null while its partner is set.
     */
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
    /**
     * fechaInicial and fechaFinal, like the vto pair, hold Date references and impose no
     * time-of-day or ordering rule.
     */
    private Date fechaInicial;
    private Date fechaFinal;

    private String sucursalInicial;
    private String sucursalFinal;

    /**
     * Returns null until setSucursalInicial runs; callers must treat null as unset rather than
     * expect an empty string.
     */
    public String getSucursalInicial() {
        return sucursalInicial;
    }

    public void setSucursalInicial(String sucursalInicial) {
        this.sucursalInicial = sucursalInicial;
    }

    public String getSucursalFinal() {
        return sucursalFinal;
    }

    /**
     * Does not compare against sucursalInicial, so an end that sorts before the start is stored as
     * is.
     */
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

    /**
     * Hands out the stored Date itself; a caller that calls setTime on the result changes the
     * value this object reports the next time.
     */
    public Date getFechaInicial() {
        return fechaInicial;
    }

    /**
     * Keeps the caller's Date reference without copying it: after setFechaInicial(d), a later
     * d.setTime(...) by the caller also changes what getFechaInicial returns.
     */
    public void setFechaInicial(Date fechaInicial) {
        this.fechaInicial = fechaInicial;
    }

    public Date getFechaFinal() {
        return fechaFinal;
    }

    /**
     * Accepts an end earlier than fechaInicial, or null, without complaint; the order of the two
     * dates is never checked.
     */
    public void setFechaFinal(Date fechaFinal) {
        this.fechaFinal = fechaFinal;
    }

    public String getArticuloInicial() {
        return articuloInicial;
    }

    /**
     * The articulo bounds are plain strings; whether they are compared as text or as numbers is
     * decided by whoever reads them, not here.
     */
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

    /**
     * userInicial and userFinal are stored unchanged; no trimming or case folding happens, so
     * "abc" and "ABC " remain distinct values.
     */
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

    /**
     * integracionInicial is a free string like the other bounds and may be set without
     * integracionFinal.
     */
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

    /**
     * Returns false until setSoloPendientes(true) is called; this primitive has no unset state
     * distinct from false.
     */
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

    public String getCentroCostoInicial() {
        return centroCostoInicial;
    }

    public void setCentroCostoInicial(String centroCostoInicial) {
        this.centroCostoInicial = centroCostoInicial;
    }

    public String getCentroCostoFinal() {
        return centroCostoFinal;
    }

    public void setCentroCostoFinal(String centroCostoFinal) {
        this.centroCostoFinal = centroCostoFinal;
    }

    public String getMonedaFinal() {
        return monedaFinal;
    }

    public void setMonedaFinal(String monedaFinal) {
        this.monedaFinal = monedaFinal;
    }

    public String getSerieInicial() {
        return serieInicial;
    }

    public void setSerieInicial(String serieInicial) {
        this.serieInicial = serieInicial;
    }

    public String getSerieFinal() {
        return serieFinal;
    }

    public void setSerieFinal(String serieFinal) {
        this.serieFinal = serieFinal;
    }

    public String getDocumentoFinal() {
        return documentoFinal;
    }

    public void setDocumentoFinal(String documentoFinal) {
        this.documentoFinal = documentoFinal;
    }

    public String getTerminalFinal() {
        return terminalFinal;
    }

    public void setTerminalFinal(String terminalFinal) {
        this.terminalFinal = terminalFinal;
    }

    public String getCodigoMovimientoFinal() {
        return codigoMovimientoFinal;
    }

    public void setCodigoMovimientoFinal(String codigoMovimientoFinal) {
        this.codigoMovimientoFinal = codigoMovimientoFinal;
    }

    public String getTipoInicial() {
        return tipoInicial;
    }

    public void setTipoInicial(String tipoInicial) {
        this.tipoInicial = tipoInicial;
    }

    public String getTipoFinal() {
        return tipoFinal;
    }

    public void setTipoFinal(String tipoFinal) {
        this.tipoFinal = tipoFinal;
    }

    /**
     * Returns the same Date instance stored by setVtoInicial, so mutating it changes this object's
     * vtoInicial as well.
     */
    public Date getVtoInicial() {
        return vtoInicial;
    }

    public void setVtoInicial(Date vtoInicial) {
        this.vtoInicial = vtoInicial;
    }

    public Date getVtoFinal() {
        return vtoFinal;
    }

    /**
     * Stores the given reference directly; null is accepted and makes getVtoFinal return null.
     */
    public void setVtoFinal(Date vtoFinal) {
        this.vtoFinal = vtoFinal;
    }

    /**
     * Primitive boolean getter with the get prefix, which JavaBeans introspection accepts for
     * boolean properties.
     */
    public boolean getExportarArts() {
        return exportarArts;
    }

    public void setExportarArts(boolean exportarArts) {
        this.exportarArts = exportarArts;
    }

    /**
     * Returns whatever string was last set, with no formatting or validation of the cedula value.
     */
    public String getCedulaInicial() {
        return cedulaInicial;
    }

    public void setCedulaInicial(String cedulaInicial) {
        this.cedulaInicial = cedulaInicial;
    }

    public String getCedulaFinal() {
        return cedulaFinal;
    }

    public void setCedulaFinal(String cedulaFinal) {
        this.cedulaFinal = cedulaFinal;
    }

    public String getRutInicial() {
        return rutInicial;
    }

    public void setRutInicial(String rutInicial) {
        this.rutInicial = rutInicial;
    }

    public String getRutFinal() {
        return rutFinal;
    }

    public void setRutFinal(String rutFinal) {
        this.rutFinal = rutFinal;
    }

    public String getPromocionInicial() {
        return promocionInicial;
    }

    public void setPromocionInicial(String promocionInicial) {
        this.promocionInicial = promocionInicial;
    }

    public String getPromocionFinal() {
        return promocionFinal;
    }

    public void setPromocionFinal(String promocionFinal) {
        this.promocionFinal = promocionFinal;
    }

    /**
     * The puntero, estado and capitulo pairs follow the same rule as every other pair: two
     * independent strings, each null until set.
     */
    public String getPunteroInicial() {
        return punteroInicial;
    }

    public void setPunteroInicial(String punteroInicial) {
        this.punteroInicial = punteroInicial;
    }

    public String getPunteroFinal() {
        return punteroFinal;
    }

    public void setPunteroFinal(String punteroFinal) {
        this.punteroFinal = punteroFinal;
    }

    public String getEstadoInicial() {
        return estadoInicial;
    }

    public void setEstadoInicial(String estadoInicial) {
        this.estadoInicial = estadoInicial;
    }

    public String getEstadoFinal() {
        return estadoFinal;
    }

    public void setEstadoFinal(String estadoFinal) {
        this.estadoFinal = estadoFinal;
    }

    public String getCapituloInicial() {
        return capituloInicial;
    }

    public void setCapituloInicial(String capituloInicial) {
        this.capituloInicial = capituloInicial;
    }

    public String getCapituloFinal() {
        return capituloFinal;
    }

    public void setCapituloFinal(String capituloFinal) {
        this.capituloFinal = capituloFinal;
    }

    public boolean getDetallaHistoriaOrden() {
        return detallaHistoriaOrden;
    }

    public void setDetallaHistoriaOrden(boolean detallaHistoriaOrden) {
        this.detallaHistoriaOrden = detallaHistoriaOrden;
    }

    /**
     * Returns the detallaDalletra flag as stored, false by default.
     */
    public boolean getDetallaDalletra() {
        return detallaDalletra;
    }

    public void setDetallaDalletra(boolean detallaDalletra) {
        this.detallaDalletra = detallaDalletra;
    }

    /**
     * The legajo getters each return a single stored string; there is no matching Final value to
     * combine it with.
     */
    public String getLegajoConcepto() {
        return legajoConcepto;
    }

    public void setLegajoConcepto(String legajoConcepto) {
        this.legajoConcepto = legajoConcepto;
    }

    public String getLegajoClave() {
        return legajoClave;
    }

    public void setLegajoClave(String legajoClave) {
        this.legajoClave = legajoClave;
    }

    public String getLegajoCapitulo() {
        return legajoCapitulo;
    }

    public void setLegajoCapitulo(String legajoCapitulo) {
        this.legajoCapitulo = legajoCapitulo;
    }

    /**
     * Reads only this class's accionInicial; RangoMovimientos has no accionFinal counterpart.
     */
    public String getAccionInicial() {
        return accionInicial;
    }

    public void setAccionInicial(String accionInicial) {
        this.accionInicial = accionInicial;
    }

    public String getAccionFinal() {
        return accionFinal;
    }

    public void setAccionFinal(String accionFinal) {
        this.accionFinal = accionFinal;
    }

    public String getOrdenPagoInicial() {
        return ordenPagoInicial;
    }

    public void setOrdenPagoInicial(String ordenPagoInicial) {
        this.ordenPagoInicial = ordenPagoInicial;
    }

    /**
     * The last accessor pair; like the rest, it returns the stored string or null and has no side
     * effects.
     */
    public String getOrdenPagoFinal() {
        return ordenPagoFinal;
    }

    public void setOrdenPagoFinal(String ordenPagoFinal) {
        this.ordenPagoFinal = ordenPagoFinal;
    }
}
