/*
 * Mutable aggregate for one articuloId: identity and proveedor strings, scalar stock and price
 * data, and many lists of related records, including Promocion entries from the invoicing package
 * and VigenciaPrecio entries from the stock package. It has no logic of its own; every accessor
 * reads or replaces one field, and list getters return the stored list, so items added through
 * them change this object. Object fields start null, while the primitive stock, aProducir and
 * manejaSeries start at 0.0 or false.
 */
package opus.domain.products;

import java.util.ArrayList;
import opus.domain.invoicing.Promocion;
import java.util.Date;

import opus.domain.stock.VigenciaPrecio;

public class Articulo {

    /**
     * precioLista is a String, not a number, so any price arithmetic has to parse it first and
     * cope with null or non-numeric text.
     */
    private String precioLista;
    private String prioridad;

    private ArrayList<Promocion> promociones;

    /**
     * The three last-purchase fields are independent: a Date plus two boxed Doubles, each null
     * when unknown, so unboxing either without a null check throws NullPointerException.
     */
    private Date fechaUltimaCompra;
    private Double cantUltimaCompra;
    private Double precioUltimaCompra;

    /**
     * stocks holds ArticuloStock rows while the field stock below is a single double; nothing here
     * keeps the scalar equal to any sum over the rows.
     */
    private ArrayList<ArticuloStock> stocks;

    private ArrayList<ArticuloBonificacion> bonificaciones;

    private ArrayList<ArticuloPropiedad> propiedades;
    private ArrayList<VigenciaPrecio> vigencias;
    /**
     * listTeltalin holds Locaciones items; the field name is repeated in getListTeltalin and
     * setListTeltalin, so renaming the field alone leaves the accessors as they are.
     */
    private ArrayList<Locaciones> listTeltalin;

    /**
     * Primitive doubles: an unset stock or aProducir reads 0.0, which cannot be told apart from a
     * real zero, unlike the Double last-purchase fields.
     */
    private double stock;
    private double aProducir;
    /**
     * manejaSeries is stored apart from listSeries; a false flag does not empty the list, and a
     * filled list does not set the flag.
     */
    private boolean manejaSeries;
    private String listaCliente;
    private String descripcionWeb;
    private String familiaDsc;
    private ArrayList<Serie> listSeries;

    private ArrayList<ArticuloFormula> formulas;

    private String articuloId;
    private String articuloDsc;
    private String proveedorId;
    private String proveedorDsc;
    private ArrayList<ArticuloProveedor> proveedores;
    private ArrayList<Registro> listRegistros;
    private ArrayList<ArticuloCosto> costos;
    /**
     * condicionesComerciales2 holds ArticuloCondCom items and ixdaRia holds AudCondCom items; the
     * two lists are set separately and not kept in step.
     */
    private ArrayList<ArticuloCondCom> condicionesComerciales2;
    private ArrayList<AudCondCom> ixdaRia;

    public String getArticuloId() {
        return articuloId;
    }

    public void setArticuloId(String articuloId) {
        this.articuloId = articuloId;
    }

    public String getArticuloDsc() {
        return articuloDsc;
    }

    public void setArticuloDsc(String articuloDsc) {
        this.articuloDsc = articuloDsc;
    }

    public String getProveedorId() {
        return proveedorId;
    }

    public void setProveedorId(String proveedorId) {
        this.proveedorId = proveedorId;
    }

    public String getProveedorDsc() {
        return proveedorDsc;
    }

    public void setProveedorDsc(String proveedorDsc) {
        this.proveedorDsc = proveedorDsc;
    }

    public ArrayList<ArticuloProveedor> getProveedores() {
        return proveedores;
    }

    public void setProveedores(ArrayList<ArticuloProveedor> proveedores) {
        this.proveedores = proveedores;
    }

    public ArrayList<Registro> getListRegistros() {
        return listRegistros;
    }

    public void setListRegistros(ArrayList<Registro> listRegistros) {
        this.listRegistros = listRegistros;
    }

    public ArrayList<ArticuloCosto> getCostos() {
        return costos;
    }

    public void setCostos(ArrayList<ArticuloCosto> costos) {
        this.costos = costos;
    }

    public ArrayList<ArticuloCondCom> getCondicionesComerciales2() {
        return condicionesComerciales2;
    }

    public void setCondicionesComerciales2(ArrayList<ArticuloCondCom> condicionesComerciales2) {
        this.condicionesComerciales2 = condicionesComerciales2;
    }

    public ArrayList<AudCondCom> getIxdaRia() {
        return ixdaRia;
    }

    public void setIxdaRia(ArrayList<AudCondCom> ixdaRia) {
        this.ixdaRia = ixdaRia;
    }

    public ArrayList<ArticuloFormula> getFormulas() {
        return formulas;
    }

    public void setFormulas(ArrayList<ArticuloFormula> formulas) {
        this.formulas = formulas;
    }

    public double getStock() {
        return stock;
    }

    public void setStock(double stock) {
        this.stock = stock;
    }

    public boolean getManejaSeries() {
        return manejaSeries;
    }

    public void setManejaSeries(boolean manejaSeries) {
        this.manejaSeries = manejaSeries;
    }

    public String getListaCliente() {
        return listaCliente;
    }

    public void setListaCliente(String listaCliente) {
        this.listaCliente = listaCliente;
    }

    public String getDescripcionWeb() {
        return descripcionWeb;
    }

    public void setDescripcionWeb(String descripcionWeb) {
        this.descripcionWeb = descripcionWeb;
    }

    public String getFamiliaDsc() {
        return familiaDsc;
    }

    public void setFamiliaDsc(String familiaDsc) {
        this.familiaDsc = familiaDsc;
    }

    public ArrayList<Serie> getListSeries() {
        return listSeries;
    }

    public void setListSeries(ArrayList<Serie> listSeries) {
        this.listSeries = listSeries;
    }

    /**
     * The accessors keep the lower-case a after get and set, so the method names seen by
     * reflection are getaProducir and setaProducir, and any lookup by name depends on that exact
     * spelling.
     */
    public double getaProducir() {
        return aProducir;
    }

    public void setaProducir(double aProducir) {
        this.aProducir = aProducir;
    }

    public ArrayList<ArticuloPropiedad> getPropiedades() {
        return propiedades;
    }

    public void setPropiedades(ArrayList<ArticuloPropiedad> propiedades) {
        this.propiedades = propiedades;
    }

    public ArrayList<VigenciaPrecio> getVigencias() {
        return vigencias;
    }

    public void setVigencias(ArrayList<VigenciaPrecio> vigencias) {
        this.vigencias = vigencias;
    }

    public ArrayList<Locaciones> getListTeltalin() {
        return listTeltalin;
    }

    public void setListTeltalin(ArrayList<Locaciones> listTeltalin) {
        this.listTeltalin = listTeltalin;
    }

    public ArrayList<ArticuloBonificacion> getBonificaciones() {
        return bonificaciones;
    }

    public void setBonificaciones(ArrayList<ArticuloBonificacion> bonificaciones) {
        this.bonificaciones = bonificaciones;
    }

    public ArrayList<ArticuloStock> getStocks() {
        return stocks;
    }

    public void setStocks(ArrayList<ArticuloStock> stocks) {
        this.stocks = stocks;
    }

    public Date getFechaUltimaCompra() {
        return fechaUltimaCompra;
    }

    public void setFechaUltimaCompra(Date fechaUltimaCompra) {
        this.fechaUltimaCompra = fechaUltimaCompra;
    }

    public Double getCantUltimaCompra() {
        return cantUltimaCompra;
    }

    public void setCantUltimaCompra(Double cantUltimaCompra) {
        this.cantUltimaCompra = cantUltimaCompra;
    }

    public Double getPrecioUltimaCompra() {
        return precioUltimaCompra;
    }

    public void setPrecioUltimaCompra(Double precioUltimaCompra) {
        this.precioUltimaCompra = precioUltimaCompra;
    }

    public ArrayList<Promocion> getPromociones() {
        return promociones;
    }

    public void setPromociones(ArrayList<Promocion> promociones) {
        this.promociones = promociones;
    }

    public String getPrecioLista() {
        return precioLista;
    }

    public void setPrecioLista(String precioLista) {
        this.precioLista = precioLista;
    }

    public String getPrioridad() {
        return prioridad;
    }

    public void setPrioridad(String prioridad) {
        this.prioridad = prioridad;
    }
}
