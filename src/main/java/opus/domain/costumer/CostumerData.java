/*
 * Mutable holder for one account record: string attributes, several paired as an id with a
 * matching description, plus twelve lists of related records from this package and from the
 * products and invoicing packages. Every member is a plain getter or setter with no checks,
 * conversion or defaults, so each field stays null until its setter runs. List getters return the
 * stored list itself, and setters keep the reference they are given. A caller that later changes a
 * list it received or passed in therefore changes this record too.
 */
package opus.domain.costumer;

import java.util.ArrayList;
import opus.domain.invoicing.AudPreciosMan;
import opus.domain.products.ArticuloBonificacion;

public class CostumerData {

    /**
     * Nothing here keeps the id non-null or unique, so code that keys records on it has to check
     * it itself.
     */
    private String cuentaId;
    private String cuentaDsc;
    private String nivel;
    private String nota;
    private String adicional;
    /**
     * Ids and descriptions are independent strings: setting an id never updates the matching Dsc
     * field, so whoever fills the record keeps each pair consistent.
     */
    private String formaPagoId;
    private String formaPagoDsc;
    private String formaPagoAuxiliarId;
    private String formaPagoAuxiliarDsc;
    /**
     * Same id and description pairing as above, with the same lack of any link between the two.
     */
    private String tipoCtaId;
    private String tipoCtaDsc;
    private String zona;
    private String zonaDsc;
    /**
     * Each list from here down starts as null, not empty, so code reading any of them must handle
     * null before iterating.
     */
    private ArrayList<CostumerDataLimCre> audLimiteCredito;
    private ArrayList<RubroVta> rubros;
    private ArrayList<AlertaCuenta> alertas;
    private ArrayList<DireccionEntrega> direcciones;
    private ArrayList<CostumerDataDtoCliArt> dtosCliArt;
    private ArrayList<CostumerDataQueja> quejas;
    private ArrayList<HistoSaldo> histosaldos;
    /**
     * The element types here and for auditoriasPrecMan come from the products and invoicing
     * packages, so changes to those classes change what this record carries.
     */
    private ArrayList<ArticuloBonificacion> bonificaciones;
    private ArrayList<AgrupacionCosto> agrCostos;
    private ArrayList<AudPreciosMan> auditoriasPrecMan;
    private ArrayList<PartesVenta> partes;
    private ArrayList<AuditoriaSaldo> audSaldos;

    public String getCuentaId() {
        return cuentaId;
    }

    public void setCuentaId(String cuentaId) {
        this.cuentaId = cuentaId;
    }

    public String getCuentaDsc() {
        return cuentaDsc;
    }

    public void setCuentaDsc(String cuentaDsc) {
        this.cuentaDsc = cuentaDsc;
    }

    public String getNivel() {
        return nivel;
    }

    public void setNivel(String nivel) {
        this.nivel = nivel;
    }

    public String getNota() {
        return nota;
    }

    public void setNota(String nota) {
        this.nota = nota;
    }

    public String getAdicional() {
        return adicional;
    }

    public void setAdicional(String adicional) {
        this.adicional = adicional;
    }

    public String getFormaPagoId() {
        return formaPagoId;
    }

    public void setFormaPagoId(String formaPagoId) {
        this.formaPagoId = formaPagoId;
    }

    public String getFormaPagoDsc() {
        return formaPagoDsc;
    }

    public void setFormaPagoDsc(String formaPagoDsc) {
        this.formaPagoDsc = formaPagoDsc;
    }

    public String getFormaPagoAuxiliarId() {
        return formaPagoAuxiliarId;
    }

    public void setFormaPagoAuxiliarId(String formaPagoAuxiliarId) {
        this.formaPagoAuxiliarId = formaPagoAuxiliarId;
    }

    public String getFormaPagoAuxiliarDsc() {
        return formaPagoAuxiliarDsc;
    }

    public void setFormaPagoAuxiliarDsc(String formaPagoAuxiliarDsc) {
        this.formaPagoAuxiliarDsc = formaPagoAuxiliarDsc;
    }

    public String getTipoCtaId() {
        return tipoCtaId;
    }

    public void setTipoCtaId(String tipoCtaId) {
        this.tipoCtaId = tipoCtaId;
    }

    public String getTipoCtaDsc() {
        return tipoCtaDsc;
    }

    public void setTipoCtaDsc(String tipoCtaDsc) {
        this.tipoCtaDsc = tipoCtaDsc;
    }

    public String getZona() {
        return zona;
    }

    public void setZona(String zona) {
        this.zona = zona;
    }

    public String getZonaDsc() {
        return zonaDsc;
    }

    public void setZonaDsc(String zonaDsc) {
        this.zonaDsc = zonaDsc;
    }

    /**
     * Returns the stored list itself, not a copy; adding to or removing from it changes this
     * record.
     */
    public ArrayList<CostumerDataLimCre> getAudLimiteCredito() {
        return audLimiteCredito;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list show through
     * the getter; passing null clears the field.
     */
    public void setAudLimiteCredito(ArrayList<CostumerDataLimCre> audLimiteCredito) {
        this.audLimiteCredito = audLimiteCredito;
    }

    public ArrayList<RubroVta> getRubros() {
        return rubros;
    }

    public void setRubros(ArrayList<RubroVta> rubros) {
        this.rubros = rubros;
    }

    public ArrayList<AlertaCuenta> getAlertas() {
        return alertas;
    }

    public void setAlertas(ArrayList<AlertaCuenta> alertas) {
        this.alertas = alertas;
    }

    public ArrayList<DireccionEntrega> getDirecciones() {
        return direcciones;
    }

    public void setDirecciones(ArrayList<DireccionEntrega> direcciones) {
        this.direcciones = direcciones;
    }

    public ArrayList<CostumerDataDtoCliArt> getDtosCliArt() {
        return dtosCliArt;
    }

    public void setDtosCliArt(ArrayList<CostumerDataDtoCliArt> dtosCliArt) {
        this.dtosCliArt = dtosCliArt;
    }

    public ArrayList<CostumerDataQueja> getQuejas() {
        return quejas;
    }

    public void setQuejas(ArrayList<CostumerDataQueja> quejas) {
        this.quejas = quejas;
    }

    public ArrayList<HistoSaldo> getHistosaldos() {
        return histosaldos;
    }

    public void setHistosaldos(ArrayList<HistoSaldo> histosaldos) {
        this.histosaldos = histosaldos;
    }

    public ArrayList<ArticuloBonificacion> getBonificaciones() {
        return bonificaciones;
    }

    public void setBonificaciones(ArrayList<ArticuloBonificacion> bonificaciones) {
        this.bonificaciones = bonificaciones;
    }

    public ArrayList<AgrupacionCosto> getAgrCostos() {
        return agrCostos;
    }

    public void setAgrCostos(ArrayList<AgrupacionCosto> agrCostos) {
        this.agrCostos = agrCostos;
    }

    public ArrayList<AudPreciosMan> getAuditoriasPrecMan() {
        return auditoriasPrecMan;
    }

    public void setAuditoriasPrecMan(ArrayList<AudPreciosMan> auditoriasPrecMan) {
        this.auditoriasPrecMan = auditoriasPrecMan;
    }

    public ArrayList<PartesVenta> getPartes() {
        return partes;
    }

    public void setPartes(ArrayList<PartesVenta> partes) {
        this.partes = partes;
    }

    public ArrayList<AuditoriaSaldo> getAudSaldos() {
        return audSaldos;
    }

    public void setAudSaldos(ArrayList<AuditoriaSaldo> audSaldos) {
        this.audSaldos = audSaldos;
    }
}
