package opus.domain.products;

import java.util.ArrayList;
import java.util.Date;

public class Partida {

    private String partidaId;
    private String partidaDsc;
    private Date vencimiento;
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
}
