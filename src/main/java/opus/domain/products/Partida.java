/*
 * Holds one partida: its id, description and vencimiento date, a list of per-deposit DatosArtDep
 * stocks, five quantity figures, a StockPartida in stockfin, and a list of Registro rows that each
 * carry their own MovPartida list. Every accessor only stores or returns its field, and references
 * to lists and objects are kept as given, not copied.
 */
package opus.domain.products;

import java.util.ArrayList;
import java.util.Date;

public class Partida {

    /**
     * This list is null until setStocks is called, so callers must check it before iterating.
     */
    private ArrayList<DatosArtDep> stocks;

    private double cantSinBoni;
    private double cantBoni;
    private double cantProd;
    private double cantBonProd;
    /**
     * disponible is stored as set. Nothing here derives it from cantSinBoni, cantBoni, cantProd or
     * cantBonProd, so a caller that changes one of those must update disponible itself if the
     * values are meant to agree.
     */
    private double disponible;

    private String partidaId;
    private String partidaDsc;
    private Date vencimiento;
    /**
     * This field is null until set, so calling getStockfin().getStockFinal() on a fresh Partida
     * throws NullPointerException.
     */
    private StockPartida stockfin;
    private ArrayList<Registro> registros;

    public String getPartidaId() {
        return partidaId;
    }

    public void setPartidaId(String partidaId) {
        this.partidaId = partidaId;
    }

    public String getPartidaDsc() {
        return partidaDsc;
    }

    public void setPartidaDsc(String partidaDsc) {
        this.partidaDsc = partidaDsc;
    }

    public Date getVencimiento() {
        return vencimiento;
    }

    public void setVencimiento(Date vencimiento) {
        this.vencimiento = vencimiento;
    }

    public StockPartida getStockfin() {
        return stockfin;
    }

    public void setStockfin(StockPartida stockfin) {
        this.stockfin = stockfin;
    }

    public ArrayList<Registro> getRegistros() {
        return registros;
    }

    public void setRegistros(ArrayList<Registro> registros) {
        this.registros = registros;
    }

    public double getCantSinBoni() {
        return cantSinBoni;
    }

    public void setCantSinBoni(double cantSinBoni) {
        this.cantSinBoni = cantSinBoni;
    }

    public double getCantBoni() {
        return cantBoni;
    }

    public void setCantBoni(double cantBoni) {
        this.cantBoni = cantBoni;
    }

    public double getCantProd() {
        return cantProd;
    }

    public void setCantProd(double cantProd) {
        this.cantProd = cantProd;
    }

    public double getCantBonProd() {
        return cantBonProd;
    }

    public void setCantBonProd(double cantBonProd) {
        this.cantBonProd = cantBonProd;
    }

    public double getDisponible() {
        return disponible;
    }

    public void setDisponible(double disponible) {
        this.disponible = disponible;
    }

    public ArrayList<DatosArtDep> getStocks() {
        return stocks;
    }

    public void setStocks(ArrayList<DatosArtDep> stocks) {
        this.stocks = stocks;
    }
}
