/*
 * Mutable bean for one campid entry with two limit dates, discount figures, fourteen day flags and
 * a list of PromoCampGenDato rows. Every field is set and read on its own; the class checks no
 * order between the two dates and no relation between porcDto and monto. Primitive fields start at
 * 0 or false and object fields at null, so a freshly built instance has every day flag off and no
 * datos list.
 */
package opus.domain.invoicing;

import java.util.ArrayList;
import java.util.Date;

public class PromoCampGenPr {

    private String campid;
    private String campDsc;
    /**
     * Both limit dates are stored and returned as the same Date objects, so mutating a returned
     * Date changes this instance.
     */
    private Date fechaLimiteGeneracion;
    private Date fechaLimiteConsumo;
    /**
     * Held as a String, not a number; any arithmetic on it needs parsing by the caller, and blank
     * or non-numeric text passes through unchanged.
     */
    private String diasParaVto;
    /**
     * porcDto and monto are separate doubles; nothing here makes one exclusive of the other or
     * bounds them, and both read 0.0 when never set.
     */
    private double porcDto;
    private double monto;
    /**
     * anulaDto is stored as given; this class does not clear porcDto or monto when it is true.
     */
    private boolean anulaDto;
    private String modoCupon;
    /**
     * Seven genera flags, suffixes Lun through Dom, each set and read on its own; the class
     * derives no flag from a Date, so picking the right one for a date is left to the caller.
     */
    private boolean generaLun;
    private boolean generaMar;
    private boolean generaMie;
    private boolean generaJue;
    private boolean generaVie;
    private boolean generaSab;
    private boolean generaDom;
    /**
     * The consume flags form a second set of seven with their own values; a suffix may be on in
     * one set and off in the other.
     */
    private boolean consumeLun;
    private boolean consumeMar;
    private boolean consumeMie;
    private boolean consumeJue;
    private boolean consumeVie;
    private boolean consumeSab;
    private boolean consumeDom;
    private String notas;
    /**
     * getDatos returns the live list, so adding to it changes this object, and it is null until
     * setDatos is called.
     */
    private ArrayList<PromoCampGenDato> datos;

    public String getCampid() {
        return campid;
    }

    public void setCampid(String campid) {
        this.campid = campid;
    }

    public String getCampDsc() {
        return campDsc;
    }

    public void setCampDsc(String campDsc) {
        this.campDsc = campDsc;
    }

    public Date getFechaLimiteGeneracion() {
        return fechaLimiteGeneracion;
    }

    public void setFechaLimiteGeneracion(Date fechaLimiteGeneracion) {
        this.fechaLimiteGeneracion = fechaLimiteGeneracion;
    }

    public Date getFechaLimiteConsumo() {
        return fechaLimiteConsumo;
    }

    public void setFechaLimiteConsumo(Date fechaLimiteConsumo) {
        this.fechaLimiteConsumo = fechaLimiteConsumo;
    }

    public String getDiasParaVto() {
        return diasParaVto;
    }

    public void setDiasParaVto(String diasParaVto) {
        this.diasParaVto = diasParaVto;
    }

    public double getPorcDto() {
        return porcDto;
    }

    public void setPorcDto(double porcDto) {
        this.porcDto = porcDto;
    }

    public double getMonto() {
        return monto;
    }

    public void setMonto(double monto) {
        this.monto = monto;
    }

    public boolean getAnulaDto() {
        return anulaDto;
    }

    public void setAnulaDto(boolean anulaDto) {
        this.anulaDto = anulaDto;
    }

    public String getModoCupon() {
        return modoCupon;
    }

    public void setModoCupon(String modoCupon) {
        this.modoCupon = modoCupon;
    }

    public boolean getGeneraLun() {
        return generaLun;
    }

    public void setGeneraLun(boolean generaLun) {
        this.generaLun = generaLun;
    }

    public boolean getGeneraMar() {
        return generaMar;
    }

    public void setGeneraMar(boolean generaMar) {
        this.generaMar = generaMar;
    }

    public boolean getGeneraMie() {
        return generaMie;
    }

    public void setGeneraMie(boolean generaMie) {
        this.generaMie = generaMie;
    }

    public boolean getGeneraJue() {
        return generaJue;
    }

    public void setGeneraJue(boolean generaJue) {
        this.generaJue = generaJue;
    }

    public boolean getGeneraVie() {
        return generaVie;
    }

    public void setGeneraVie(boolean generaVie) {
        this.generaVie = generaVie;
    }

    public boolean getGeneraSab() {
        return generaSab;
    }

    public void setGeneraSab(boolean generaSab) {
        this.generaSab = generaSab;
    }

    public boolean getGeneraDom() {
        return generaDom;
    }

    public void setGeneraDom(boolean generaDom) {
        this.generaDom = generaDom;
    }

    public boolean getConsumeLun() {
        return consumeLun;
    }

    public void setConsumeLun(boolean consumeLun) {
        this.consumeLun = consumeLun;
    }

    public boolean getConsumeMar() {
        return consumeMar;
    }

    public void setConsumeMar(boolean consumeMar) {
        this.consumeMar = consumeMar;
    }

    public boolean getConsumeMie() {
        return consumeMie;
    }

    public void setConsumeMie(boolean consumeMie) {
        this.consumeMie = consumeMie;
    }

    public boolean getConsumeJue() {
        return consumeJue;
    }

    public void setConsumeJue(boolean consumeJue) {
        this.consumeJue = consumeJue;
    }

    public boolean getConsumeVie() {
        return consumeVie;
    }

    public void setConsumeVie(boolean consumeVie) {
        this.consumeVie = consumeVie;
    }

    public boolean getConsumeSab() {
        return consumeSab;
    }

    public void setConsumeSab(boolean consumeSab) {
        this.consumeSab = consumeSab;
    }

    public boolean getConsumeDom() {
        return consumeDom;
    }

    public void setConsumeDom(boolean consumeDom) {
        this.consumeDom = consumeDom;
    }

    public String getNotas() {
        return notas;
    }

    public void setNotas(String notas) {
        this.notas = notas;
    }

    public ArrayList<PromoCampGenDato> getDatos() {
        return datos;
    }

    public void setDatos(ArrayList<PromoCampGenDato> datos) {
        this.datos = datos;
    }
}
