/*
 * Opens MultiSeleccion on a list of three branches returned by getCodiguera and checks which keys
 * end up in the Multi it was given. The first run starts from a previous line and a selected key,
 * which must both come back checked with descriptions filled in. The second run unchecks all rows,
 * which must leave no lines. The class also shares its list builder and its window finder with the
 * other dialog tests in this package.
 */
package opus.ui.tools;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import opus.domain.basic.Multi;
import opus.domain.basic.MultiLine;
import opus.domain.basic.Query;
import opus.domain.basic.QueryField;
import opus.domain.basic.QueryRecord;
import org.junit.Test;
import testsupport.OpusStandIn;

public class MultiSeleccionTest {

    /**
     * Three records of two fields each: a key and its description. The dialogs under test show
     * these as their table rows.
     */
    static Query codiguera() {
        Query q = new Query();
        q.setRecords(new ArrayList<>());
        for (String[] x : new String[][]{{"0001", "Casa central"}, {"0002", "Sucursal Norte"}, {"0003", "Sucursal Sur"}}) {
            QueryRecord r = new QueryRecord();
            r.setFields(new ArrayList<>());
            for (String v : x) {
                QueryField f = new QueryField();
                f.setValue(v);
                r.getFields().add(f);
            }
            q.getRecords().add(r);
        }
        return q;
    }

    /**
     * Polls up to 200 × 50 ms for a showing window of the type and fails with its name; the other
     * dialog tests in this package use it too.
     */
    static <T extends Window> T showing(Class<T> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Waits until the window hides, then 100 ms more, so the work done on accept has finished
     * before the asserts read the Multi.
     */
    private static void waitClosed(Window w) throws Exception {
        while (w.isShowing()) {
            Thread.sleep(50);
        }
        Thread.sleep(100);
    }

    @Test
    public void marcaYDevuelveLasClavesEnMulti() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            // The reply is registered for getCodiguera with SUC as the extra argument, matching
            // the code the dialog is opened with.
            s.reply("OpusBasicController", "getCodiguera", codiguera(), "SUC");
            Multi multi = new Multi();
            MultiLine previa = new MultiLine();
            previa.setClave("0002");
            multi.setLineas(new ArrayList<>(List.of(previa)));

            // the previous lines and the selected keys start checked
            SwingUtilities.invokeLater(() -> {
                try {
                    // Queued because the modal dialog blocks its caller until it closes; showing
                    // then finds it from the test thread.
                    new MultiSeleccion(null, true, params(), "Sucursales", "SUC", "SUC", 1, multi, new String[]{"0003"}, true);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            MultiSeleccion dlg = showing(MultiSeleccion.class);
            click(dlg, "btnAceptar");
            waitClosed(dlg);
            // The previous line comes first and the added key second, and the added line takes its
            // description from the list: "Sucursal Sur" for 0003.
            assertEquals(List.of("0002", "0003"), multi.getLineas().stream().map(MultiLine::getClave).collect(Collectors.toList()));
            assertEquals("Sucursal Sur", multi.getLineas().get(1).getDescripcion());

            // all checked, then unchecked: nothing comes back
            SwingUtilities.invokeLater(() -> {
                try {
                    // Opened without selected keys, on the Multi that now holds 0002 and 0003.
                    new MultiSeleccion(null, true, params(), "Sucursales", "SUC", "SUC", 1, multi, true);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            MultiSeleccion dlg2 = showing(MultiSeleccion.class);
            // Column 2 holds the check mark; all three rows are expected to start checked here.
            assertEquals(3, rows(field(dlg2, "jTable1")).stream().filter(r -> Boolean.TRUE.equals(r.get(2))).count());
            click(dlg2, "btnDesmarcar");
            click(dlg2, "btnAceptar");
            waitClosed(dlg2);
            assertTrue(multi.getLineas().isEmpty());
        }
    }
}
