/*
 * Mutable bean for one promocionId: type codes and text, a date range, integer quantities and a
 * price, the PromocionProducto and PromocionSucursal lists, and a group of Venta fields. Fields
 * are independent; nothing here checks fechaDesde against fechaHasta or fills the Venta group from
 * the rest. Articulo keeps a list of these in its promociones field.
 */
package opus.domain.invoicing;

import java.util.ArrayList;
import java.util.Date;

public class Promocion {

    private String promocionId;
    private String descripcion;
    private String tipoPromocion;
    private String tipoPromocionDsc;
    /**
     * Dates are kept as the caller's own Date objects; the range is not checked, so fechaHasta may
     * precede fechaDesde or either may be null.
     */
    private Date fechaDesde;
    private Date fechaHasta;
    /**
     * llevando, paga and descuento are ints, so they hold whole numbers only and default to 0; a
     * fractional source has to be cast before reaching the setter, which drops the fraction (2.9
     * becomes 2).
     */
    private int llevando;
    private int paga;
    private int descuento;
    /**
     * precio is a primitive double, so an unset price reads 0.0 and cannot be told apart from a
     * real zero.
     */
    private double precio;
    /**
     * Both lists are returned live and start null; adding an item through either getter changes
     * this promotion.
     */
    private ArrayList<PromocionProducto> productos;
    private ArrayList<PromocionSucursal> sucursales;
    /**
     * The Venta group is stored as separate fields with no link to productos; setting one does not
     * touch the others.
     */
    private Date fechaVenta;
    private String documentoVenta;
    private String terminalVenta;
    private String codMovVenta;
    private String articuloVentaId;
    private String articuloVentaDsc;

    public String getPromocionId() {
        return promocionId;
    }

    public void setPromocionId(String promocionId) {
        this.promocionId = promocionId;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getTipoPromocion() {
        return tipoPromocion;
    }

    public void setTipoPromocion(String tipoPromocion) {
        this.tipoPromocion = tipoPromocion;
    }

    public String getTipoPromocionDsc() {
        return tipoPromocionDsc;
    }

    public void setTipoPromocionDsc(String tipoPromocionDsc) {
        this.tipoPromocionDsc = tipoPromocionDsc;
    }

    public Date getFechaDesde() {
        return fechaDesde;
    }

    public void setFechaDesde(Date fechaDesde) {
        this.fechaDesde = fechaDesde;
    }

    public Date getFechaHasta() {
        return fechaHasta;
    }

    public void setFechaHasta(Date fechaHasta) {
        this.fechaHasta = fechaHasta;
    }

    public int getLlevando() {
        return llevando;
    }

    public void setLlevando(int llevando) {
        this.llevando = llevando;
    }

    public int getPaga() {
        return paga;
    }

    public void setPaga(int paga) {
        this.paga = paga;
    }

    public int getDescuento() {
        return descuento;
    }

    public void setDescuento(int descuento) {
        this.descuento = descuento;
    }

    public double getPrecio() {
        return precio;
    }

    public void setPrecio(double precio) {
        this.precio = precio;
    }

    public ArrayList<PromocionProducto> getProductos() {
        return productos;
    }

    public void setProductos(ArrayList<PromocionProducto> productos) {
        this.productos = productos;
    }

    public ArrayList<PromocionSucursal> getSucursales() {
        return sucursales;
    }

    public void setSucursales(ArrayList<PromocionSucursal> sucursales) {
        this.sucursales = sucursales;
    }

    public Date getFechaVenta() {
        return fechaVenta;
    }

    public void setFechaVenta(Date fechaVenta) {
        this.fechaVenta = fechaVenta;
    }

    public String getDocumentoVenta() {
        return documentoVenta;
    }

    public void setDocumentoVenta(String documentoVenta) {
        this.documentoVenta = documentoVenta;
    }

    public String getTerminalVenta() {
        return terminalVenta;
    }

    public void setTerminalVenta(String terminalVenta) {
        this.terminalVenta = terminalVenta;
    }

    public String getCodMovVenta() {
        return codMovVenta;
    }

    public void setCodMovVenta(String codMovVenta) {
        this.codMovVenta = codMovVenta;
    }

    public String getArticuloVentaId() {
        return articuloVentaId;
    }

    public void setArticuloVentaId(String articuloVentaId) {
        this.articuloVentaId = articuloVentaId;
    }

    public String getArticuloVentaDsc() {
        return articuloVentaDsc;
    }

    public void setArticuloVentaDsc(String articuloVentaDsc) {
        this.articuloVentaDsc = articuloVentaDsc;
    }
}
