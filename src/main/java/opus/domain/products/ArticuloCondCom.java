/*
 * Plain mutable holder of one supplier's figures for an article: a start date vigenciaDesde, five
 * independent values dto1 to dto5, ofeFac with its own date vigenciaOferta, and bonCada and
 * bonCuanta with the date pair fecBonDesde and fecBonHasta. Accessors only read or write their
 * field, with no validation or derived values.
 */
package opus.domain.products;

import java.util.Date;

public class ArticuloCondCom {

    private String proveedorId;
    private String proveedorDsc;
    /**
     * Date fields are null until set and are kept by reference: the setter stores the caller's
     * Date object and the getter returns that same object, so calling setTime on either one
     * changes this bean too.
     */
    private Date vigenciaDesde;
    /**
     * The numeric fields are primitive double, so an unset value reads as 0.0 and cannot be told
     * apart from a real zero.
     */
    private double dto1;
    private double dto2;
    private double dto3;
    private double dto4;
    private double dto5;
    private double ofeFac;
    private Date vigenciaOferta;
    private double bonCada;
    private double bonCuanta;
    private Date fecBonDesde;
    /**
     * Nothing checks that fecBonDesde comes before fecBonHasta, and either may be null while the
     * other is set.
     */
    private Date fecBonHasta;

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

    public Date getVigenciaDesde() {
        return vigenciaDesde;
    }

    public void setVigenciaDesde(Date vigenciaDesde) {
        this.vigenciaDesde = vigenciaDesde;
    }

    public double getDto1() {
        return dto1;
    }

    public void setDto1(double dto1) {
        this.dto1 = dto1;
    }

    public double getDto2() {
        return dto2;
    }

    public void setDto2(double dto2) {
        this.dto2 = dto2;
    }

    public double getDto3() {
        return dto3;
    }

    public void setDto3(double dto3) {
        this.dto3 = dto3;
    }

    public double getDto4() {
        return dto4;
    }

    public void setDto4(double dto4) {
        this.dto4 = dto4;
    }

    public double getDto5() {
        return dto5;
    }

    public void setDto5(double dto5) {
        this.dto5 = dto5;
    }

    public double getOfeFac() {
        return ofeFac;
    }

    public void setOfeFac(double ofeFac) {
        this.ofeFac = ofeFac;
    }

    public Date getVigenciaOferta() {
        return vigenciaOferta;
    }

    public void setVigenciaOferta(Date vigenciaOferta) {
        this.vigenciaOferta = vigenciaOferta;
    }

    public double getBonCada() {
        return bonCada;
    }

    public void setBonCada(double bonCada) {
        this.bonCada = bonCada;
    }

    public double getBonCuanta() {
        return bonCuanta;
    }

    public void setBonCuanta(double bonCuanta) {
        this.bonCuanta = bonCuanta;
    }

    public Date getFecBonDesde() {
        return fecBonDesde;
    }

    public void setFecBonDesde(Date fecBonDesde) {
        this.fecBonDesde = fecBonDesde;
    }

    public Date getFecBonHasta() {
        return fecBonHasta;
    }

    public void setFecBonHasta(Date fecBonHasta) {
        this.fecBonHasta = fecBonHasta;
    }
}
