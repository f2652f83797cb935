/*
 * Holds another flat set of option values, booleans plus seven strings, with one getter and one
 * setter for each field and no other logic. Each field is written independently and kept exactly
 * as given, with no validation, trimming or cross-field rule. New instances start with every
 * boolean false and every string null. Rangos exposes one instance of it as its movimientos
 * property, next to a RangoEspecial whose similarly named fields are separate storage.
 */
package opus.domain.stock;

public class RangoMovimientos {

    private boolean detallaPromociones;

    /**
     * monedaDestino and modoTCam are free strings; nothing compares them to a list of allowed
     * codes, so any text, including an empty string, is stored.
     */
    private String monedaDestino;
    private boolean detallaHistoria;
    private String modoTCam;

    private boolean veoStockCero;

    private boolean detallaLugares;

    /**
     * Independent of RangoPrincipal.accionInicial: each class keeps its own field, and setting one
     * never updates the other.
     */
    private String accionInicial;

    /**
     * acciones and codsMovs are single strings; if a caller packs several values into one,
     * choosing the separator and splitting the values back out are left to that caller, since this
     * class does neither.
     */
    private String acciones;
    private String codsMovs;

    /**
     * Defaults to false, so a fresh instance reports vanAnulados as false until
     * setVanAnulados(true) runs.
     */
    private boolean vanAnulados;

    private boolean verRubroVta;
    private boolean verAlertas;
    private boolean detallaDirecciones;
    private boolean franjaDtos;
    private boolean expSaldos;
    private boolean expCenAgr;
    private boolean verPartes;

    /**
     * The bean property name comes from the accessor names, not from the field: renaming
     * verAllaRex alone leaves getVerAllaRex and setVerAllaRex, and so the property, unchanged.
     */
    private boolean verAllaRex;
    private boolean verCorreos;
    private boolean accCuentas;
    private boolean verProcesos;
    private boolean verDepositos;
    private boolean verNCRef;
    private boolean verAudCierres;
    private boolean verReportes;

    /**
     * detalleMovimientos here and detallaMovimientos in RangoEspecial are distinct fields in
     * distinct objects; setting one has no effect on the other.
     */
    private boolean detalleMovimientos;
    /**
     * tipoMovimiento holds one string and is not checked against codsMovs or any other field.
     */
    private String tipoMovimiento;
    private boolean auditoriaCondCom;

    private boolean verProspectos;
    private boolean auditoriaCopia;
    private String espGenerico;

    private boolean detallaTerminal;

    /**
     * Like every boolean getter in this class, it uses the get prefix, which JavaBeans
     * introspection accepts for boolean properties as well as is.
     */
    public boolean getDetallaTerminal() {
        return detallaTerminal;
    }

    public void setDetallaTerminal(boolean detallaTerminal) {
        this.detallaTerminal = detallaTerminal;
    }

    public boolean getVerProspectos() {
        return verProspectos;
    }

    public void setVerProspectos(boolean verProspectos) {
        this.verProspectos = verProspectos;
    }

    public boolean getAuditoriaCopia() {
        return auditoriaCopia;
    }

    public void setAuditoriaCopia(boolean auditoriaCopia) {
        this.auditoriaCopia = auditoriaCopia;
    }

    public String getEspGenerico() {
        return espGenerico;
    }

    public void setEspGenerico(String espGenerico) {
        this.espGenerico = espGenerico;
    }

    public boolean getDetalleMovimientos() {
        return detalleMovimientos;
    }

    public void setDetalleMovimientos(boolean detalleMovimientos) {
        this.detalleMovimientos = detalleMovimientos;
    }

    public String getTipoMovimiento() {
        return tipoMovimiento;
    }

    /**
     * Replaces any earlier value outright, null included; passing null returns the field to its
     * initial state.
     */
    public void setTipoMovimiento(String tipoMovimiento) {
        this.tipoMovimiento = tipoMovimiento;
    }

    public boolean getAuditoriaCondCom() {
        return auditoriaCondCom;
    }

    public void setAuditoriaCondCom(boolean auditoriaCondCom) {
        this.auditoriaCondCom = auditoriaCondCom;
    }

    public boolean getVerAllaRex() {
        return verAllaRex;
    }

    public void setVerAllaRex(boolean verAllaRex) {
        this.verAllaRex = verAllaRex;
    }

    public boolean getVerCorreos() {
        return verCorreos;
    }

    public void setVerCorreos(boolean verCorreos) {
        this.verCorreos = verCorreos;
    }

    public boolean getAccCuentas() {
        return accCuentas;
    }

    public void setAccCuentas(boolean accCuentas) {
        this.accCuentas = accCuentas;
    }

    public boolean getVerProcesos() {
        return verProcesos;
    }

    public void setVerProcesos(boolean verProcesos) {
        this.verProcesos = verProcesos;
    }

    public boolean getVerDepositos() {
        return verDepositos;
    }

    public void setVerDepositos(boolean verDepositos) {
        this.verDepositos = verDepositos;
    }

    public boolean getVerNCRef() {
        return verNCRef;
    }

    public void setVerNCRef(boolean verNCRef) {
        this.verNCRef = verNCRef;
    }

    public boolean getVerAudCierres() {
        return verAudCierres;
    }

    public void setVerAudCierres(boolean verAudCierres) {
        this.verAudCierres = verAudCierres;
    }

    public boolean getVerReportes() {
        return verReportes;
    }

    public void setVerReportes(boolean verReportes) {
        this.verReportes = verReportes;
    }

    public boolean getVerRubroVta() {
        return verRubroVta;
    }

    public void setVerRubroVta(boolean verRubroVta) {
        this.verRubroVta = verRubroVta;
    }

    public boolean getVerAlertas() {
        return verAlertas;
    }

    public void setVerAlertas(boolean verAlertas) {
        this.verAlertas = verAlertas;
    }

    public boolean getDetallaDirecciones() {
        return detallaDirecciones;
    }

    public void setDetallaDirecciones(boolean detallaDirecciones) {
        this.detallaDirecciones = detallaDirecciones;
    }

    public boolean getFranjaDtos() {
        return franjaDtos;
    }

    public void setFranjaDtos(boolean franjaDtos) {
        this.franjaDtos = franjaDtos;
    }

    public boolean getExpSaldos() {
        return expSaldos;
    }

    public void setExpSaldos(boolean expSaldos) {
        this.expSaldos = expSaldos;
    }

    public boolean getExpCenAgr() {
        return expCenAgr;
    }

    public void setExpCenAgr(boolean expCenAgr) {
        this.expCenAgr = expCenAgr;
    }

    public boolean getVerPartes() {
        return verPartes;
    }

    public void setVerPartes(boolean verPartes) {
        this.verPartes = verPartes;
    }

    public boolean getVanAnulados() {
        return vanAnulados;
    }

    public void setVanAnulados(boolean vanAnulados) {
        this.vanAnulados = vanAnulados;
    }

    /**
     * Returns the stored string untouched; no parsing into separate values happens on read.
     */
    public String getAcciones() {
        return acciones;
    }

    public void setAcciones(String acciones) {
        this.acciones = acciones;
    }

    public String getCodsMovs() {
        return codsMovs;
    }

    public void setCodsMovs(String codsMovs) {
        this.codsMovs = codsMovs;
    }

    public String getAccionInicial() {
        return accionInicial;
    }

    public void setAccionInicial(String accionInicial) {
        this.accionInicial = accionInicial;
    }

    public boolean getDetallaLugares() {
        return detallaLugares;
    }

    public void setDetallaLugares(boolean detallaLugares) {
        this.detallaLugares = detallaLugares;
    }

    public boolean getVeoStockCero() {
        return veoStockCero;
    }

    public void setVeoStockCero(boolean veoStockCero) {
        this.veoStockCero = veoStockCero;
    }

    /**
     * Returns null when setMonedaDestino was never called, so readers that need a value must
     * supply their own default.
     */
    public String getMonedaDestino() {
        return monedaDestino;
    }

    public void setMonedaDestino(String monedaDestino) {
        this.monedaDestino = monedaDestino;
    }

    public boolean getDetallaHistoria() {
        return detallaHistoria;
    }

    public void setDetallaHistoria(boolean detallaHistoria) {
        this.detallaHistoria = detallaHistoria;
    }

    /**
     * Follows the same free-text rule as monedaDestino: no normalisation of case or whitespace is
     * applied on write or on read.
     */
    public String getModoTCam() {
        return modoTCam;
    }

    public void setModoTCam(String modoTCam) {
        this.modoTCam = modoTCam;
    }

    public boolean getDetallaPromociones() {
        return detallaPromociones;
    }

    public void setDetallaPromociones(boolean detallaPromociones) {
        this.detallaPromociones = detallaPromociones;
    }
}
