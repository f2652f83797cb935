/*
 * Holds one row kept in a Partida's registros list, with these fields: fecha, documento, terminal
 * and codMov; an account id and description; lugarDsc; a list of MovPartida; cantidad with a
 * currency symbol and precioUnitario; a seller id and description with porcComision and
 * importeComision; and variacion with porcVariacion. Every accessor only stores or returns its
 * field, so each figure is exactly what the caller set.
 */
package opus.domain.products;

import java.util.ArrayList;
import java.util.Date;

public class Registro {

    private double variacion;
    /**
     * variacion and porcVariacion are independent fields. Setting variacion to 10 leaves
     * porcVariacion unchanged, so any percentage must be computed and set by the caller.
     */
    private double porcVariacion;

    private Date fecha;
    private String documento;
    private String terminal;
    private String codMov;
    private String cuentaId;
    private String cuentaDsc;
    private String lugarDsc;
    /**
     * This list is null until set and is kept by reference; the MovPartida entries are the same
     * objects the caller passed in.
     */
    private ArrayList<MovPartida> movPartidas;
    private double cantidad;
    /**
     * simboloMoneda is a free String beside precioUnitario, and no conversion or check ties the
     * price to the symbol.
     */
    private String simboloMoneda;
    /**
     * Amounts are binary doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004; round
     * before showing or comparing.
     */
    private double precioUnitario;
    private String vendedorId;
    private String vendedorDsc;
    private double porcComision;
    /**
     * importeComision is not derived from porcComision, cantidad or precioUnitario. With
     * porcComision 5, cantidad 2 and precioUnitario 100, it stays 0.0 until set, even though 5% of
     * 200 is 10.
     */
    private double importeComision;

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getCodMov() {
        return codMov;
    }

    public void setCodMov(String codMov) {
        this.codMov = codMov;
    }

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

    public String getLugarDsc() {
        return lugarDsc;
    }

    public void setLugarDsc(String lugarDsc) {
        this.lugarDsc = lugarDsc;
    }

    public ArrayList<MovPartida> getMovPartidas() {
        return movPartidas;
    }

    public void setMovPartidas(ArrayList<MovPartida> movPartidas) {
        this.movPartidas = movPartidas;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public String getSimboloMoneda() {
        return simboloMoneda;
    }

    public void setSimboloMoneda(String simboloMoneda) {
        this.simboloMoneda = simboloMoneda;
    }

    public double getPrecioUnitario() {
        return precioUnitario;
    }

    public void setPrecioUnitario(double precioUnitario) {
        this.precioUnitario = precioUnitario;
    }

    public String getVendedorId() {
        return vendedorId;
    }

    public void setVendedorId(String vendedorId) {
        this.vendedorId = vendedorId;
    }

    public String getVendedorDsc() {
        return vendedorDsc;
    }

    public void setVendedorDsc(String vendedorDsc) {
        this.vendedorDsc = vendedorDsc;
    }

    public double getPorcComision() {
        return porcComision;
    }

    public void setPorcComision(double porcComision) {
        this.porcComision = porcComision;
    }

    public double getImporteComision() {
        return importeComision;
    }

    public void setImporteComision(double importeComision) {
        this.importeComision = importeComision;
    }

    public double getVariacion() {
        return variacion;
    }

    public void setVariacion(double variacion) {
        this.variacion = variacion;
    }

    public double getPorcVariacion() {
        return porcVariacion;
    }

    public void setPorcVariacion(double porcVariacion) {
        this.porcVariacion = porcVariacion;
    }
}
