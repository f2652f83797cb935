/*
 * Stores a flat set of option values, mostly booleans plus three strings and one int, and has no
 * behaviour beyond a getter and a setter for each field. Fields never influence one another:
 * setting one leaves every other field untouched, so a caller that wants related options to agree
 * must set each one itself. A new instance holds false in every boolean, 0 in cantMovimientos and
 * null in each string. No setter checks or transforms its argument, so the object keeps exactly
 * what was last written. Rangos carries one instance of it as its especial property.
 */
package opus.domain.stock;

public class RangoEspecial {

    private boolean verUltimos;

    private boolean verCreditos;
    private boolean verDebitos;

    private boolean detallaControlStock;

    private boolean vaTerminal;

    /**
     * Starts as null rather than an empty string, so any reader that calls methods on it before
     * setCodigoAgrupacion has run must allow for null.
     */
    private String codigoAgrupacion;

    private boolean exportaPropiedades;
    private boolean raldaFen;
    private boolean detallaLocacion;
    private boolean detallaStock;
    private boolean detallaUltimaCompra;

    /**
     * Kept as the exact string passed in; no trimming, case change or pattern compilation happens
     * here, so an empty or malformed value reaches readers unchanged.
     */
    private String patron;

    private boolean detPendientesProcesar;

    private boolean limiteCredito;
    private boolean detallaBonificaciones;

    private boolean verAcciones;

    private boolean detallaProveedor;
    private boolean detallaMovimientos;
    /**
     * movLectura and cantMovimientos sit next to detallaMovimientos but are not tied to it:
     * enabling that flag neither requires nor fills these two.
     */
    private String movLectura;
    private boolean expTerminal;
    private int cantMovimientos;
    private boolean exportaCostos;
    private boolean detallaCondicionesComerciales;

    private boolean detallaClientes;
    private boolean detallaComision;
    private boolean detallaAuditoria;

    private boolean galveZa;

    /**
     * Boolean accessors in this class use a get prefix instead of is; JavaBeans introspection
     * accepts both for booleans, so the property is still named galveZa, and renaming the method
     * renames the property that reflection-based readers see.
     */
    public boolean getGalveZa() {
        return galveZa;
    }

    public void setGalveZa(boolean galveZa) {
        this.galveZa = galveZa;
    }

    public boolean getDetallaClientes() {
        return detallaClientes;
    }

    public void setDetallaClientes(boolean detallaClientes) {
        this.detallaClientes = detallaClientes;
    }

    public boolean getDetallaComision() {
        return detallaComision;
    }

    public void setDetallaComision(boolean detallaComision) {
        this.detallaComision = detallaComision;
    }

    public boolean getDetallaAuditoria() {
        return detallaAuditoria;
    }

    public void setDetallaAuditoria(boolean detallaAuditoria) {
        this.detallaAuditoria = detallaAuditoria;
    }

    public boolean getDetallaProveedor() {
        return detallaProveedor;
    }

    public void setDetallaProveedor(boolean detallaProveedor) {
        this.detallaProveedor = detallaProveedor;
    }

    public boolean getDetallaMovimientos() {
        return detallaMovimientos;
    }

    public void setDetallaMovimientos(boolean detallaMovimientos) {
        this.detallaMovimientos = detallaMovimientos;
    }

    public String getMovLectura() {
        return movLectura;
    }

    public void setMovLectura(String movLectura) {
        this.movLectura = movLectura;
    }

    public boolean getExpTerminal() {
        return expTerminal;
    }

    public void setExpTerminal(boolean expTerminal) {
        this.expTerminal = expTerminal;
    }

    /**
     * Returns 0 until a setter runs, and that cannot be told apart from an explicit
     * setCantMovimientos(0).
     */
    public int getCantMovimientos() {
        return cantMovimientos;
    }

    /**
     * Accepts any int, negatives included: after setCantMovimientos(-3) the getter returns -3,
     * because no range check exists.
     */
    public void setCantMovimientos(int cantMovimientos) {
        this.cantMovimientos = cantMovimientos;
    }

    public boolean getExportaCostos() {
        return exportaCostos;
    }

    public void setExportaCostos(boolean exportaCostos) {
        this.exportaCostos = exportaCostos;
    }

    public boolean getDetallaCondicionesComerciales() {
        return detallaCondicionesComerciales;
    }

    public void setDetallaCondicionesComerciales(boolean detallaCondicionesComerciales) {
        this.detallaCondicionesComerciales = detallaCondicionesComerciales;
    }

    public boolean getVerAcciones() {
        return verAcciones;
    }

    public void setVerAcciones(boolean verAcciones) {
        this.verAcciones = verAcciones;
    }

    public boolean getLimiteCredito() {
        return limiteCredito;
    }

    public void setLimiteCredito(boolean limiteCredito) {
        this.limiteCredito = limiteCredito;
    }

    public boolean getDetallaBonificaciones() {
        return detallaBonificaciones;
    }

    public void setDetallaBonificaciones(boolean detallaBonificaciones) {
        this.detallaBonificaciones = detallaBonificaciones;
    }

    public boolean getDetPendientesProcesar() {
        return detPendientesProcesar;
    }

    public void setDetPendientesProcesar(boolean detPendientesProcesar) {
        this.detPendientesProcesar = detPendientesProcesar;
    }

    /**
     * Returns the stored reference as is, or null if it was never set.
     */
    public String getPatron() {
        return patron;
    }

    public void setPatron(String patron) {
        this.patron = patron;
    }

    public boolean getExportaPropiedades() {
        return exportaPropiedades;
    }

    public void setExportaPropiedades(boolean exportaPropiedades) {
        this.exportaPropiedades = exportaPropiedades;
    }

    public boolean getRaldaFen() {
        return raldaFen;
    }

    public void setRaldaFen(boolean raldaFen) {
        this.raldaFen = raldaFen;
    }

    public boolean getDetallaLocacion() {
        return detallaLocacion;
    }

    public void setDetallaLocacion(boolean detallaLocacion) {
        this.detallaLocacion = detallaLocacion;
    }

    public boolean getDetallaStock() {
        return detallaStock;
    }

    public void setDetallaStock(boolean detallaStock) {
        this.detallaStock = detallaStock;
    }

    public boolean getDetallaUltimaCompra() {
        return detallaUltimaCompra;
    }

    public void setDetallaUltimaCompra(boolean detallaUltimaCompra) {
        this.detallaUltimaCompra = detallaUltimaCompra;
    }

    public String getCodigoAgrupacion() {
        return codigoAgrupacion;
    }

    public void setCodigoAgrupacion(String codigoAgrupacion) {
        this.codigoAgrupacion = codigoAgrupacion;
    }

    public boolean getVaTerminal() {
        return vaTerminal;
    }

    public void setVaTerminal(boolean vaTerminal) {
        this.vaTerminal = vaTerminal;
    }

    public boolean getDetallaControlStock() {
        return detallaControlStock;
    }

    public void setDetallaControlStock(boolean detallaControlStock) {
        this.detallaControlStock = detallaControlStock;
    }

    /**
     * verCreditos and verDebitos are separate flags; both may be true, or both false, at the same
     * time, since nothing here makes them exclusive.
     */
    public boolean getVerCreditos() {
        return verCreditos;
    }

    public void setVerCreditos(boolean verCreditos) {
        this.verCreditos = verCreditos;
    }

    public boolean getVerDebitos() {
        return verDebitos;
    }

    public void setVerDebitos(boolean verDebitos) {
        this.verDebitos = verDebitos;
    }

    /**
     * verUltimos is declared first yet accessed last; neither field order nor method order affects
     * behaviour, so members can be reordered.
     */
    public boolean getVerUltimos() {
        return verUltimos;
    }

    public void setVerUltimos(boolean verUltimos) {
        this.verUltimos = verUltimos;
    }
}
