/*
 * Drives MultiValorizacion, which lets a user check up to a given number of valuation methods, and
 * MultivalorizacionDetalles, which collects the extra data a checked method asks for. The server
 * lists five methods and the table shows six rows, with SVL first. A first, non-modal dialog with
 * a cap of 3 checks that unchecking and accepting with nothing checked behave as expected and that
 * the cap is enforced. A second, modal dialog with a cap of 2 returns the chosen ranges through
 * getValorizaciones.
 */
package opus.ui.tools;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import opus.domain.helps.Records;
import opus.domain.stock.RangoValorizado;
import opus.domain.stock.ValorizacionMetadata;
import opus.domain.stock.ValorizacionesMetadata;
import org.junit.Test;
import testsupport.OpusStandIn;

public class MultiValorizacionTest {

    /**
     * Only ULC below sets pideFechaFinal, so checking ULC is the case that opens the detail
     * dialog.
     */
    private static ValorizacionMetadata meta(String clave, boolean pideFechaFinal) {
        ValorizacionMetadata m = new ValorizacionMetadata();
        m.setClave(clave);
        m.setDescripcion("Valorizacion " + clave);
        m.setPideFechaFinal(pideFechaFinal);
        return m;
    }

    /**
     * Selects the row, then writes true into column 2, the check column, on the event thread, much
     * as a click on the check box does.
     */
    private static void marcar(JTable t, int fila) throws Exception {
        onEdt(() -> {
            t.setRowSelectionInterval(fila, fila);
            t.setValueAt(true, fila, 2);
            return null;
        });
    }

    @Test
    public void eligeValorizacionesConDetalleYTope() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            ValorizacionesMetadata v = new ValorizacionesMetadata();
            v.setValorizaciones(new ArrayList<>(List.of(meta("CPP", false), meta("ULC", true), meta("REP", false), meta("PRO", false), meta("STD", false))));
            s.reply("OpusStockController", "getValorizaciones", v);
            Records sinClave = new Records();
            sinClave.setRegistro(new ArrayList<>());
            // An empty record list for getRegistrosData, so that lookup finds nothing.
            s.reply("OpusBasicController", "getRegistrosData", sinClave);
            MESSAGES.clear();

            // "Desmarcar todos" with no row selected unchecks every row; nothing checked: it asks for one
            MultiValorizacion vacio = onEdt(() -> new MultiValorizacion(null, false, params(), 3));
            JTable tv = field(vacio, "jTable1");
            marcar(tv, 1);
            onEdt(() -> {
                tv.clearSelection();
                return null;
            });
            click(vacio, "btnDesmarcar");
            assertEquals(List.of(false, false, false, false, false, false), rows(tv).stream().map(r -> r.get(2)).collect(Collectors.toList()));
            click(vacio, "btnAceptar");
            assertTrue(MESSAGES.toString(), MESSAGES.contains("Debe elegir al menos una forma de valorizaci\u00f3n"));
            // after "Desmarcar todos" the cap of 3 still holds: the fourth check is refused
            click(vacio, "btnDesmarcar");
            // Cap 3: rows 1, 3 and 4 are taken, and row 5, the fourth, is refused, which gives
            // false, true, false, true, true, false.
            for (int fila : new int[]{1, 3, 4, 5}) {
                marcar(tv, fila);
            }
            assertTrue(MESSAGES.toString(), MESSAGES.contains("Supera la cantidad m\u00e1xima de valorizaciones posibles"));
            assertEquals(List.of(false, true, false, true, true, false), rows(tv).stream().map(r -> r.get(2)).collect(Collectors.toList()));
            MESSAGES.clear();

            // This dialog is modal with a cap of 2. getValorizaciones is queued below because it
            // shows the dialog and returns only after Aceptar.
            MultiValorizacion dlg = onEdt(() -> new MultiValorizacion(null, true, params(), 2));
            JTable t = field(dlg, "jTable1");
            assertEquals(List.of("SVL", "CPP", "ULC", "REP", "PRO", "STD"), rows(t).stream().map(r -> r.get(0)).collect(Collectors.toList()));
            AtomicReference<Object[]> result = new AtomicReference<>();
            SwingUtilities.invokeLater(() -> result.set(new Object[]{dlg.getValorizaciones()}));
            while (!dlg.isShowing()) {
                Thread.sleep(50);
            }

            marcar(t, 1);
            // ULC asks for its final date in the detail dialog
            SwingUtilities.invokeLater(() -> {
                t.setRowSelectionInterval(2, 2);
                t.setValueAt(true, 2, 2);
            });
            MultivalorizacionDetalles det = MultiSeleccionTest.showing(MultivalorizacionDetalles.class);
            click(det, "btnConfirmar");
            marcar(t, 3);
            assertTrue(MESSAGES.toString(), MESSAGES.contains("Supera la cantidad m\u00e1xima de valorizaciones posibles"));
            // CPP and ULC fill the cap of 2, so the check on REP, row 3, is undone.
            assertEquals(List.of(false, true, true, false, false, false), rows(t).stream().map(r -> r.get(2)).collect(Collectors.toList()));

            click(dlg, "btnAceptar");
            while (result.get() == null) {
                Thread.sleep(50);
            }
            @SuppressWarnings("unchecked")
            List<RangoValorizado> rs = (List<RangoValorizado>) result.get()[0];
            assertEquals(List.of("CPP", "ULC"), rs.stream().map(RangoValorizado::getKey).collect(Collectors.toList()));
            // The final date comes from the detail dialog confirmed above.
            assertNotNull(rs.get(1).getFechaFinal());
            // valuing at cost asks for the access password
            assertTrue(s.requests().contains("ACC_COS"));
        }
    }
}
