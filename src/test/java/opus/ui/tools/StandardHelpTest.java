/*
 * Tests the StandardHelp.getSelection lookup against an OpusStandIn server that serves pages of
 * key and description records: a first page 0001/0002, a following page after 0002, and a page
 * going back. getSelection blocks on its StandardHelpWithData dialog, so each call is queued on
 * the event thread. The test thread meanwhile finds the showing dialog, clicks its buttons and
 * polls an AtomicReference. Three calls cover three cases: choosing a row after paging forward and
 * back, a search with one hit returning at once, and Cancelar returning null.
 */
package opus.ui.tools;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ayudas.StandardHelpWithData;
import opus.domain.helps.AyudaEstandar;
import opus.domain.helps.RegistroAyuda;
import org.junit.Test;
import testsupport.OpusStandIn;

public class StandardHelpTest {

    @Test
    public void buscaPaginaYDevuelveClaveYDescripcion() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            s.reply("OpusBasicController", "getRegistrosAyudaAdelante", ayuda("0001", "UNO", "0002", "DOS"));
            // Registered for 0002, the last key on the first page, so Adelante from there gets the
            // second page.
            s.reply("OpusBasicController", "getRegistrosAyudaAdelante", ayuda("0003", "TRES", "0004", "CUATRO"), "0002");
            s.reply("OpusBasicController", "getRegistrosAyudaAtras", ayuda("0001", "UNO", "0002", "DOS"));
            AtomicReference<Object[]> result = new AtomicReference<>();
            SwingUtilities.invokeLater(() -> {
                try {
                    // A failure is stored in the same slot, so the polling loop ends on it too.
                    // The String[] cast below then fails.
                    result.set(new Object[]{StandardHelp.getSelection(null, true, params(), "FLIA", 0, 0, "0")});
                } catch (Exception e) {
                    result.set(new Object[]{e});
                }
            });
            StandardHelpWithData dlg = showing();
            JTable grid = field(dlg, "grdHelp");
            click(dlg, "btnBuscar");
            // Each row is compared as a list of key and description.
            assertEquals(Arrays.asList(Arrays.asList("0001", "UNO"), Arrays.asList("0002", "DOS")), rows(grid));
            click(dlg, "btnAdelante");
            assertEquals(Arrays.asList(Arrays.asList("0003", "TRES"), Arrays.asList("0004", "CUATRO")), rows(grid));
            click(dlg, "btnAtras");
            // Atrás brings the first page back.
            assertEquals("0001", rows(grid).get(0).get(0));
            onEdt(() -> {
                grid.setRowSelectionInterval(1, 1);
                return null;
            });
            // Row 1 is selected, so the selection returned is 0002 with DOS.
            click(dlg, "btnSeleccionar");
            while (result.get() == null) {
                Thread.sleep(50);
            }
            assertArrayEquals(new String[]{"0002", "DOS"}, (String[]) result.get()[0]);
            // The help code passed in must reach the server.
            assertTrue(s.requests().contains("<string>FLIA</string>"));

            // A search with a single row picks it at once; Cancelar gives null.
            s.reply("OpusBasicController", "getRegistrosAyudaAdelante", ayuda("0007", "SIETE"), "7");
            // Cleared so the next poll waits for the new call rather than seeing the old result.
            result.set(null);
            SwingUtilities.invokeLater(() -> {
                try {
                    result.set(new Object[]{StandardHelp.getSelection(null, true, params(), "FLIA", 0, 0)});
                } catch (Exception e) {
                    result.set(new Object[]{e});
                }
            });
            StandardHelpWithData dlg2 = showing();
            onEdt(() -> {
                ((javax.swing.text.JTextComponent) field(dlg2, "txtDesde")).setText("7");
                return null;
            });
            click(dlg2, "btnBuscar");
            while (result.get() == null) {
                Thread.sleep(50);
            }
            assertArrayEquals(new String[]{"0007", "SIETE"}, (String[]) result.get()[0]);

            result.set(null);
            SwingUtilities.invokeLater(() -> {
                try {
                    result.set(new Object[]{StandardHelp.getSelection(null, true, params(), "FLIA", 0, 0)});
                } catch (Exception e) {
                    result.set(new Object[]{e});
                }
            });
            // showing() finds the third dialog; cancelling it must yield a null selection.
            click(showing(), "btnCancelar");
            while (result.get() == null) {
                Thread.sleep(50);
            }
            assertNull(result.get()[0]);
        }
    }

    /**
     * Takes keys and descriptions in pairs, so the argument count must be even; for example,
     * ayuda("0001", "UNO", "0002", "DOS") gives two records.
     */
    private static AyudaEstandar ayuda(String... clavesYDesc) {
        List<RegistroAyuda> regs = new ArrayList<>();
        for (int i = 0; i < clavesYDesc.length; i += 2) {
            RegistroAyuda r = new RegistroAyuda();
            r.setClave(clavesYDesc[i]);
            r.setDescripcion(clavesYDesc[i + 1]);
            regs.add(r);
        }
        AyudaEstandar a = new AyudaEstandar();
        a.setRegistros(new ArrayList<>(regs));
        return a;
    }

    /**
     * Tries up to 200 times at 50 ms, about ten seconds, and returns the first showing help
     * dialog. If none appears it fails with an AssertionError.
     */
    private static StandardHelpWithData showing() throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof StandardHelpWithData && w.isShowing()) {
                    return (StandardHelpWithData) w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no help shown");
    }
}
