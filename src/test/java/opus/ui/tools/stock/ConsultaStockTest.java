/*
 * Opens the stock-per-deposit panel against a server from OpusStandIn.start primed with one
 * article whose four deposits hold positive, zero, fractional and negative stock. abrir builds the
 * panel on the event thread with or without an article, and esperoFilas waits for the grid to
 * reach a row count because loading finishes later. The tests check the rows and total with and
 * without zero-stock deposits, the message for an article with no data, and that changes to the
 * grid model, total field and load button happen on the event thread.
 */
package opus.ui.tools.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import opus.domain.products.Articulo;
import opus.domain.products.ArticuloStock;
import opus.domain.products.Articulos;
import opus.ws.persistence.OpusBasicController;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class ConsultaStockTest {

    /**
     * Shared by all tests in the class: started once before them and closed after them.
     */
    private static OpusStandIn server;

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        Articulo art = new Articulo();
        art.setArticuloId("0010");
        // The stocks are 5, 0, 2.5 and -1, so the expected total is 5 + 0 + 2.5 - 1 = 6.5 whether
        // or not the zero row is shown.
        art.setStocks(new ArrayList<>(Arrays.asList(st("001", "Central", 5), st("002", "Sur", 0), st("003", "Norte", 2.5),
                st("004", "Este", -1))));
        Articulos arts = new Articulos();
        arts.setProductos(new ArrayList<>(Arrays.asList(art)));
        // A reply is registered for article 0010 only.
        server.reply("ProductsController", "getArticulos", arts, "0010");
    }

    @AfterClass
    public static void close() {
        server.close();
    }

    private static ArticuloStock st(String dep, String dsc, double stock) {
        ArticuloStock s = new ArticuloStock();
        s.setDepositoId(dep);
        s.setDepositoDsc(dsc);
        s.setStock(stock);
        return s;
    }

    /** Como lo abriria quien lo usa: con o sin articulo. */
    private static ConsultaStock abrir(String articulo) throws Exception {
        // Construction runs on the event thread; a Throwable is wrapped in an Exception, the type
        // the callable may throw, so it reaches the test thread.
        return SwingTestSupport.onEdt(() -> {
            try {
                OpusBasicController basic = new OpusBasicController(SwingTestSupport.params());
                return articulo == null ? new ConsultaStock(null, basic) : new ConsultaStock(null, basic, articulo);
            } catch (Throwable t) {
                throw new Exception(t);
            }
        });
    }

    private static List<List<Object>> esperoFilas(JTable tabla, int filas) throws Exception {
        // Polls up to 50 times 100 ms for the expected count, then returns the rows either way so
        // the assertion reports what was there.
        for (int i = 0; i < 50 && tabla.getRowCount() != filas; i++) {
            Thread.sleep(100);
        }
        return SwingTestSupport.rows(tabla);
    }

    @Test
    public void stockPerDepositWithTotalAndTheZeroStockBox() throws Exception {
        ConsultaStock panel = abrir("0010");
        JTable tabla = SwingTestSupport.field(panel, "tblDepositos");
        // By default the zero-stock deposit 002 is left out, while the negative one stays.
        assertEquals(Arrays.asList(Arrays.asList("001", "Central", 5.0), Arrays.asList("003", "Norte", 2.5),
                Arrays.asList("004", "Este", -1.0)), esperoFilas(tabla, 3));
        assertEquals(6.5, ((Number) ((JFormattedTextField) SwingTestSupport.field(panel, "txtDeposito")).getValue()).doubleValue(), 0);
        // The request sent to the server must carry detallaStock.
        assertTrue(server.requests().contains("detallaStock"));

        // The box is ticked, then Cargar reloads with zero-stock deposits included.
        SwingTestSupport.click(panel, "chkVerDepoCero");
        assertTrue(((JCheckBox) SwingTestSupport.field(panel, "chkVerDepoCero")).isSelected());
        SwingTestSupport.click(panel, "btnCargar");
        assertEquals(Arrays.asList(Arrays.asList("001", "Central", 5.0), Arrays.asList("002", "Sur", 0.0),
                Arrays.asList("003", "Norte", 2.5), Arrays.asList("004", "Este", -1.0)), esperoFilas(tabla, 4));
        // Adding deposit 002 adds 0, so the total stays 6.5.
        assertEquals(6.5, ((Number) ((JFormattedTextField) SwingTestSupport.field(panel, "txtDeposito")).getValue()).doubleValue(), 0);
    }

    @Test
    public void unknownArticleSaysThereIsNoData() throws Exception {
        ConsultaStock panel = abrir(null);
        assertEquals("zzzz", ((JTextField) SwingTestSupport.field(panel, "txtArticulo")).getText());
        SwingTestSupport.MESSAGES.clear();
        // No reply is registered for zzzz, so loading must report that there is no data and leave
        // the grid empty.
        SwingTestSupport.click(panel, "btnCargar");
        // Waits up to five seconds for the first message.
        for (int i = 0; i < 50 && SwingTestSupport.MESSAGES.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals(Arrays.asList("No hay datos para mostrar"), new ArrayList<>(SwingTestSupport.MESSAGES));
        assertEquals(0, ((JTable) SwingTestSupport.field(panel, "tblDepositos")).getRowCount());
    }

    @Test
    public void theGridTotalAndButtonChangeOnlyOnTheEventThread() throws Exception {
        ConsultaStock panel = abrir(null);
        // Synchronized because the listeners may fire on any thread; it gathers the names of
        // threads other than the event thread.
        List<String> fuera = Collections.synchronizedList(new ArrayList<>());
        Runnable anoto = () -> {
            if (!SwingUtilities.isEventDispatchThread()) {
                fuera.add(Thread.currentThread().getName());
            }
        };
        ((DefaultTableModel) SwingTestSupport.field(panel, "model")).addTableModelListener(e -> anoto.run());
        ((JComponent) SwingTestSupport.field(panel, "txtDeposito")).addPropertyChangeListener("value", e -> anoto.run());
        JButton cargar = SwingTestSupport.field(panel, "btnCargar");
        cargar.addPropertyChangeListener("enabled", e -> anoto.run());
        // The article is typed on the event thread, as a user would.
        SwingTestSupport.onEdt(() -> {
            ((JTextField) SwingTestSupport.field(panel, "txtArticulo")).setText("0010");
            return null;
        });
        SwingTestSupport.click(panel, "btnCargar");
        assertEquals(3, esperoFilas(SwingTestSupport.field(panel, "tblDepositos"), 3).size());
        // Waiting for the button to come back means the whole load, its final state changes
        // included, has run before the list is checked.
        SwingTestSupport.waitUntil(cargar::isEnabled);
        // Empty means no table event, total change or button state change fired off the event
        // thread.
        assertEquals(new ArrayList<>(), fuera);
    }
}
