/*
 * Plain record of one balance row: month and year strings, two boxed amounts, an iniEjercicio
 * string, and a Date with a separate time string. All members are unchecked getters and setters.
 */
package opus.domain.costumer;

import java.util.Date;

public class HistoSaldo {

    /**
     * Month and year are strings, so nothing checks their range or format. Comparing them sorts as
     * text, not as numbers: "10" sorts before "9".
     */
    private String mes;
    private String anio;
    /**
     * Boxed Doubles, so either amount can be null. saldoAcum is stored on its own and is never
     * computed from saldoMes here.
     */
    private Double saldoMes;
    private Double saldoAcum;
    private String iniEjercicio;
    private Date fecha;
    private String hora;

    public String getMes() {
        return mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public String getAnio() {
        return anio;
    }

    public void setAnio(String anio) {
        this.anio = anio;
    }

    public Double getSaldoMes() {
        return saldoMes;
    }

    public void setSaldoMes(Double saldoMes) {
        this.saldoMes = saldoMes;
    }

    public Double getSaldoAcum() {
        return saldoAcum;
    }

    public void setSaldoAcum(Double saldoAcum) {
        this.saldoAcum = saldoAcum;
    }

    public String getIniEjercicio() {
        return iniEjercicio;
    }

    public void setIniEjercicio(String iniEjercicio) {
        this.iniEjercicio = iniEjercicio;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }
}
