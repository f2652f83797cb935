/*
 * Holds the monedaId, monedaSimb, monedaDsc, tipoMoneda and bandera strings alongside two doubles,
 * two date forms and a puedeAgregar flag. All are stored without any computation between them.
 */
package opus.domain.basic;

import java.util.Date;

public class Cambio {

    private String monedaId;
    private String monedaSimb;
    private String monedaDsc;
    private String tipoMoneda;
    private String bandera;
    /**
     * tipoCambio and porcentajeVariacion are primitive doubles that default to 0.0, so an unset
     * value cannot be told apart from a real zero; nothing here derives porcentajeVariacion from
     * tipoCambio.
     */
    private double tipoCambio;
    private double porcentajeVariacion;
    /**
     * fechaReal is a String and fecha a Date; the class keeps both side by side and never converts
     * one or checks it against the other.
     */
    private String fechaReal;
    private Date fecha;
    /**
     * puedeAgregar defaults to false until setPuedeAgregar(true) is called.
     */
    private boolean puedeAgregar;

    public String getMonedaId() {
        return monedaId;
    }

    public void setMonedaId(String monedaId) {
        this.monedaId = monedaId;
    }

    public String getMonedaSimb() {
        return monedaSimb;
    }

    public void setMonedaSimb(String monedaSimb) {
        this.monedaSimb = monedaSimb;
    }

    public String getMonedaDsc() {
        return monedaDsc;
    }

    public void setMonedaDsc(String monedaDsc) {
        this.monedaDsc = monedaDsc;
    }

    public String getTipoMoneda() {
        return tipoMoneda;
    }

    public void setTipoMoneda(String tipoMoneda) {
        this.tipoMoneda = tipoMoneda;
    }

    public String getBandera() {
        return bandera;
    }

    public void setBandera(String bandera) {
        this.bandera = bandera;
    }

    public double getTipoCambio() {
        return tipoCambio;
    }

    public void setTipoCambio(double tipoCambio) {
        this.tipoCambio = tipoCambio;
    }

    public double getPorcentajeVariacion() {
        return porcentajeVariacion;
    }

    public void setPorcentajeVariacion(double porcentajeVariacion) {
        this.porcentajeVariacion = porcentajeVariacion;
    }

    public String getFechaReal() {
        return fechaReal;
    }

    public void setFechaReal(String fechaReal) {
        this.fechaReal = fechaReal;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public boolean getPuedeAgregar() {
        return puedeAgregar;
    }

    public void setPuedeAgregar(boolean puedeAgregar) {
        this.puedeAgregar = puedeAgregar;
    }
}
