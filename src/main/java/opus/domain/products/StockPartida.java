/*
 * Holds one stockFinal double, 0.0 until set; Partida refers to it through stockfin.
 */
package opus.domain.products;

public class StockPartida {

    private double stockFinal;

    public double getStockFinal() {
        return stockFinal;
    }

    public void setStockFinal(double stockFinal) {
        this.stockFinal = stockFinal;
    }
}
