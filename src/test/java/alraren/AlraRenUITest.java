/*
 * Tests AlraRenUI, the lot picker for article 0010, against answers from the test server. The
 * setup registers the article description and the article's two lots, plus a lot with one movement
 * record that is returned only when lot LB is requested. One test checks the listed lots, the
 * warning shown with no selection, and that confirming returns the chosen lot's id and description
 * even after the table is re-sorted. The other checks that the movements button opens
 * MovimientosPartidasUI for the selected lot. Calls that block while a modal dialog is open are
 * queued with invokeLater and awaited by polling with a bounded number of sleeps.
 */
package alraren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.MESSAGES;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.products.MovPartida;
import opus.domain.products.Partida;
import opus.domain.products.PriceProduct;
import opus.domain.products.PriceProducts;
import opus.domain.products.Registro;
import opus.domain.products.StockPartida;
import renveno.MovimientosPartidasUI;
import testsupport.OpusStandIn;

public class AlraRenUITest {

    private static OpusStandIn server;
    private static final Date VENCE_LA = new Date(1796083200000L);
    /**
     * Thirty days after VENCE_LA: 30 × 86400000 ms, computed in long arithmetic because 86400000L
     * is a long.
     */
    private static final Date VENCE_LB = new Date(1796083200000L + 30 * 86400000L);

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        server.reply("OpusBasicController", "getDescripcionDeClave", "TORNILLO 10X1", "STO", "0010");
        // Keyed by the article alone, so this is the list of lots the dialog shows when it opens.
        server.reply("ProductsController", "getStockPartidas", prods(partida("LA", 120), partida("LB", 45.5)), "0010");
        Partida conMovs = partida("LB", 45.5);
        Registro r = new Registro();
        r.setFecha(new Date());
        r.setDocumento("00000001");
        MovPartida mp = new MovPartida();
        mp.setCantidadPardida(50);
        r.setMovPartidas(new ArrayList<>(List.of(mp)));
        conMovs.setRegistros(new ArrayList<>(List.of(r)));
        // Keyed by both article and lot, so only the request for LB's movements receives the
        // record with quantity 50.
        server.reply("ProductsController", "getStockPartidas", prods(conMovs), "0010", "LB");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * The description is "LOTE " plus the id. Any id other than LA gets VENCE_LB as its expiry.
     */
    private static Partida partida(String id, double stock) {
        Partida p = new Partida();
        p.setPartidaId(id);
        p.setPartidaDsc("LOTE " + id);
        p.setVencimiento(id.equals("LA") ? VENCE_LA : VENCE_LB);
        StockPartida s = new StockPartida();
        s.setStockFinal(stock);
        p.setStockfin(s);
        return p;
    }

    private static PriceProducts prods(Partida... partidas) {
        PriceProduct pp = new PriceProduct();
        pp.setPartidas(new ArrayList<>(List.of(partidas)));
        PriceProducts r = new PriceProducts();
        r.setProducts(new ArrayList<>(List.of(pp)));
        return r;
    }

    private static AlraRenUI open() throws Exception {
        return onEdt(() -> new AlraRenUI(null, true, params(), "0010"));
    }

    /** Selects the view row showing that partida. */
    private static void select(JTable t, String partida) throws Exception {
        // Finds the lot by its value in view coordinates, so it still works after sorting. If no
        // row matches, the selection is left as it was; if several match, the last one stays
        // selected.
        onEdt(() -> {
            for (int r = 0; r < t.getRowCount(); r++) {
                if (partida.equals(t.getValueAt(r, 0))) {
                    t.setRowSelectionInterval(r, r);
                }
            }
            return null;
        });
    }

    @Test
    public void listsTheLotsAndConfirmReturnsTheChosenOne() throws Exception {
        AlraRenUI ui = open();
        assertEquals("TORNILLO 10X1", ((JTextField) field(ui, "txtArticuloDsc")).getText());
        JTable t = field(ui, "jTable1");
        // Columns 0 to 3 are lot id, description, expiry and final stock, in the order the lots
        // were registered.
        List<List<Object>> rows = rows(t);
        assertEquals(2, rows.size());
        assertEquals(List.of("LA", "LOTE LA"), rows.get(0).subList(0, 2));
        assertEquals(45.5, rows.get(1).get(3));
        assertEquals(List.of(VENCE_LA, VENCE_LB), List.of(rows.get(0).get(2), rows.get(1).get(2)));

        AtomicReference<String[]> elegida = new AtomicReference<>();
        // getPartida does not return until the modal dialog closes, so it is queued on the event
        // thread and stores its answer later, while the test goes on driving the dialog.
        SwingUtilities.invokeLater(() -> elegida.set(ui.getPartida()));
        // Waits up to about ten seconds (100 × 100 ms) for the dialog to show before clicking.
        for (int i = 0; i < 100 && !ui.isShowing(); i++) {
            Thread.sleep(100);
        }
        MESSAGES.clear();
        click(ui, "btnConfirmar");
        assertEquals(List.of("Debe seleccionar una partida"), MESSAGES);
        // Two toggles on column 0 give ascending and then descending order, which puts LB above LA
        // in the view. The confirm below returns LA only if the dialog maps the selected view row
        // back to its model row.
        onEdt(() -> {
            t.getRowSorter().toggleSortOrder(0);
            t.getRowSorter().toggleSortOrder(0);
            return null;
        });
        select(t, "LA");
        click(ui, "btnConfirmar");
        // Confirming closes the dialog and releases getPartida; this loop waits for its result.
        for (int i = 0; i < 100 && elegida.get() == null; i++) {
            Thread.sleep(100);
        }
        assertArrayEquals(new String[]{"LA", "LOTE LA"}, elegida.get());
    }

    @Test
    public void verMovimientosOpensTheMovementsOfTheSelectedLot() throws Exception {
        AlraRenUI ui = open();
        MESSAGES.clear();
        click(ui, "btnVerMovimientos");
        assertEquals(List.of("Debe seleccionar una partida"), MESSAGES);
        select(field(ui, "jTable1"), "LB");
        AbstractButton b = field(ui, "btnVerMovimientos");
        // The click opens a modal window, so it is queued rather than run through onEdt. The loop
        // below then finds that window among all open windows.
        SwingUtilities.invokeLater(b::doClick);
        MovimientosPartidasUI movs = null;
        for (int i = 0; i < 100 && movs == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof MovimientosPartidasUI && w.isShowing()) {
                    movs = (MovimientosPartidasUI) w;
                }
            }
        }
        assertNotNull(movs);
        MovimientosPartidasUI shown = movs;
        assertEquals("LB", onEdt(() -> ((JTextField) field(shown, "txtPartida")).getText()));
        List<List<Object>> rows = rows((JTable) field(shown, "jTable1"));
        assertEquals(1, rows.size());
        assertEquals("00000001", rows.get(0).get(1));
        // Column 7 shows the quantity of the single MovPartida. The request check confirms that
        // lot id LB was sent to the server.
        assertEquals(50d, rows.get(0).get(7));
        assertTrue(server.requests().contains("<string>LB</string>"));
        onEdt(() -> {
            testsupport.SwingTestSupport.dispose(shown);
            return null;
        });
    }
}
