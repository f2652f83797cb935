/*
 * Opens the lot stock window for article 0010 against a server from OpusStandIn.start that answers
 * getStockPartidas for two lots and getDescripcionDeClave for the article's description. The first
 * test checks the description, the per-deposit grid, the total and the request sent for the lot;
 * the second checks that a lot without stock, whether its reply is empty or missing, is reported
 * and the window disposed.
 */
package opus.ui.tools.stock.partidasxdep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

import opus.domain.products.DatosArtDep;
import opus.domain.products.Partida;
import opus.domain.products.PriceProduct;
import opus.domain.products.PriceProducts;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class StockPartidasXDepUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        // Lot LA PAR 3 has deposits holding 10.5, 2.25 and 0; lot VACIA has a lot with no
        // deposits; NO EXISTE gets no reply at all.
        server.reply("ProductsController", "getStockPartidas", partida(dep("001", "Central", 10.5), dep("003", "Norte", 2.25),
                dep("004", "Este", 0)), "0010", "LA PAR 3")
              .reply("ProductsController", "getStockPartidas", partida(), "0010", "VACIA")
              .reply("OpusBasicController", "getDescripcionDeClave", "TORNILLO", "STO", "0010");
    }

    @AfterClass
    public static void close() {
        server.close();
    }

    /**
     * Nests the deposits as the response carries them: one product holding one lot holding the
     * given stocks.
     */
    private static PriceProducts partida(DatosArtDep... deps) {
        Partida p = new Partida();
        p.setStocks(new ArrayList<>(Arrays.asList(deps)));
        PriceProduct pp = new PriceProduct();
        pp.setPartidas(new ArrayList<>(Arrays.asList(p)));
        PriceProducts pps = new PriceProducts();
        pps.setProducts(new ArrayList<>(Arrays.asList(pp)));
        return pps;
    }

    private static DatosArtDep dep(String id, String dsc, double stock) {
        DatosArtDep d = new DatosArtDep();
        d.setDepositoId(id);
        d.setDepositoDsc(dsc);
        d.setStock(stock);
        return d;
    }

    private static StockPartidasXDepUI abrir(String partida) throws Exception {
        return SwingTestSupport.onEdt(() -> {
            try {
                // A Throwable from the constructor is wrapped so it reaches the test thread as an
                // Exception.
                return new StockPartidasXDepUI(SwingTestSupport.params(), "0010", partida);
            } catch (Throwable t) {
                throw new Exception(t);
            }
        });
    }

    @Test
    public void availableStockOfTheLotPerDepositWithTotal() throws Exception {
        StockPartidasXDepUI ui = abrir("LA PAR 3");
        try {
            assertEquals("TORNILLO", ((JTextField) SwingTestSupport.field(ui, "txtArticuloDsc")).getText());
            // Unlike the stock panel, this grid keeps the deposit with zero stock.
            assertEquals(Arrays.asList(Arrays.asList("001", "Central", 10.5), Arrays.asList("003", "Norte", 2.25),
                    Arrays.asList("004", "Este", 0.0)), SwingTestSupport.rows(SwingTestSupport.field(ui, "jTable1")));
            // 10.5 + 2.25 + 0 = 12.75.
            assertEquals(12.75, ((Number) ((JFormattedTextField) SwingTestSupport.field(ui, "txtTotal")).getValue()).doubleValue(), 0);
            String log = server.requests();
            // Only the last getStockPartidas request is examined, so earlier requests in the
            // shared log do not count.
            String pedido = log.substring(log.lastIndexOf("POST /ProductsController/getStockPartidas"));
            // That request must carry the lot text and the detallaLugares element.
            assertTrue(pedido.contains("<string>LA PAR 3</string>") && pedido.contains("detallaLugares"));
        } finally {
            testsupport.SwingTestSupport.dispose(ui);
        }
    }

    @Test
    public void lotWithoutStockSaysSoAndCloses() throws Exception {
        // An empty lot and a lot the server has no reply for must end the same way.
        for (String partida : Arrays.asList("VACIA", "NO EXISTE")) {
            SwingTestSupport.MESSAGES.clear();
            StockPartidasXDepUI ui = abrir(partida);
            assertEquals(Arrays.asList("Partida sin Stock"), new ArrayList<>(SwingTestSupport.MESSAGES));
            // Not displayable means the window was disposed after the message, not merely hidden.
            assertFalse(ui.isDisplayable());
        }
    }
}
