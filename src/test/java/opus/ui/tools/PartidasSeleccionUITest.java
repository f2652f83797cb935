/*
 * Tests the lot picker PartidasSeleccionUI against an OpusStandIn server whose getStockPartidas
 * reply offers lots L1, L2 and L3 with final stock 30, 40 and 0. One test starts the dialog
 * through its main method and checks that clicking a row moves that lot into the edit fields. The
 * other opens it for 50 units plus 10 bonus and checks several things: how the amounts are first
 * spread over the lots, the stock and shortfall messages, and the lots getPartidas finally
 * returns. Every edit goes through modifico, which picks a row, sets the quantity and presses
 * Modificar.
 */
package opus.ui.tools;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import opus.domain.products.Partida;
import opus.domain.products.PriceProduct;
import opus.domain.products.PriceProducts;
import opus.domain.products.StockPartida;
import opus.ui.components.JOpusDecimal;
import org.junit.Test;
import testsupport.OpusStandIn;

public class PartidasSeleccionUITest {

    /**
     * Builds a lot with the given id and final stock, a description of "Lote " plus the id, and a
     * fixed expiry.
     */
    private static Partida partida(String id, double stock) {
        Partida p = new Partida();
        p.setPartidaId(id);
        p.setPartidaDsc("Lote " + id);
        p.setVencimiento(new GregorianCalendar(2027, 2, 1).getTime());
        StockPartida sp = new StockPartida();
        sp.setStockFinal(stock);
        p.setStockfin(sp);
        return p;
    }

    /** Picks the row as the user does (click) and types the quantity, then Modificar. */
    private static void modifico(PartidasSeleccionUI dlg, JTable t, int fila, double cantidad) throws Exception {
        JOpusDecimal cant = field(dlg, "txtCantidadIng");
        onEdt(() -> {
            // The row is selected and then a synthetic MOUSE_CLICKED with click count 1 is
            // dispatched, matching a user's pick, before the quantity is set.
            t.setRowSelectionInterval(fila, fila);
            t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
            cant.setValue(cantidad);
            return null;
        });
        click(dlg, "btnModificar");
    }

    /**
     * Registers the same three lots for each test. L3 has zero stock, so it is expected to be left
     * out of the grid.
     */
    private static void stock(OpusStandIn s) throws Exception {
        PriceProduct p = new PriceProduct();
        p.setPartidas(new ArrayList<>(List.of(partida("L1", 30), partida("L2", 40), partida("L3", 0))));
        PriceProducts pp = new PriceProducts();
        pp.setProducts(new ArrayList<>(List.of(p)));
        s.reply("ProductsController", "getStockPartidas", pp);
    }

    @Test
    public void desdeSuMainUnClicPasaLaPartidaAEdicion() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            stock(s);
            PartidasSeleccionUI.main(new String[0]);
            PartidasSeleccionUI dlg = showing(PartidasSeleccionUI.class);
            JTable t = field(dlg, "jTable1");
            modifico(dlg, t, 0, 20);
            assertEquals("L1", ((JTextField) field(dlg, "txtPartidaIng")).getText());
            // Column 4 of the edited row now carries the typed quantity 20.
            assertEquals(20.0, rows(t).get(0).get(4));
            dispose(dlg);
        }
    }

    @Test
    public void repartePorPartidasYControlaStock() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            stock(s);
            MESSAGES.clear();

            // Built on the event thread with 50 and 10 as the amounts to spread.
            PartidasSeleccionUI dlg = onEdt(() -> new PartidasSeleccionUI(null, true, params(), "0009", 50, 10, "", "001", "001", null, false, null));
            JTable t = field(dlg, "jTable1");
            // the quantity fills the lots in order, then the bonus; the lot without stock is left out
            List<List<Object>> rows = rows(t);
            // Worked through columns 3 to 6: L1 takes 30 of the 50, which is its whole stock. L2
            // takes the remaining 20 plus all 10 of the bonus, since L1 has no room left.
            assertEquals(2, rows.size());
            assertEquals(List.of(30.0, 30.0, 0.0, 30.0), rows.get(0).subList(3, 7));
            assertEquals(List.of(40.0, 20.0, 10.0, 30.0), rows.get(1).subList(3, 7));

            AtomicReference<Object[]> result = new AtomicReference<>();
            // getPartidas shows the modal dialog and blocks, so it runs later on the event thread.
            // The list is wrapped in an array so that even a null list ends the polling below.
            SwingUtilities.invokeLater(() -> result.set(new Object[]{dlg.getPartidas()}));
            while (!dlg.isShowing()) {
                Thread.sleep(50);
            }
            // 31 on L1 exceeds its stock of 30, so the stock message is expected.
            modifico(dlg, t, 0, 31);
            assertTrue(MESSAGES.toString(), MESSAGES.contains("El total de unidades no puede superar al stock"));
            // With L1 at 20 and L2 still at 20, only 40 of the 50 are placed. Confirming is
            // therefore refused with the shortfall message.
            modifico(dlg, t, 0, 20);
            click(dlg, "btnConfirmar");
            assertTrue(MESSAGES.toString(), MESSAGES.contains("La cantidad faltante debe ser 0"));
            // 20 on L1 plus 30 on L2 makes the full 50, so this confirm closes the dialog.
            modifico(dlg, t, 1, 30);
            click(dlg, "btnConfirmar");
            while (result.get() == null) {
                Thread.sleep(50);
            }
            @SuppressWarnings("unchecked")
            List<Partida> ps = (List<Partida>) result.get()[0];
            assertEquals(2, ps.size());
            assertEquals("L1", ps.get(0).getPartidaId());
            assertEquals(20.0, ps.get(0).getCantSinBoni(), 0.001);
            assertEquals(30.0, ps.get(1).getCantSinBoni(), 0.001);
            // L2 keeps the 10 bonus units and reports its stock of 40 as available.
            assertEquals(10.0, ps.get(1).getCantBoni(), 0.001);
            assertEquals(40.0, ps.get(1).getDisponible(), 0.001);
        }
    }
}
