/*
 * Opens MultiseleccionV2 on the three-branch list, with two keys already chosen, and checks the
 * rows and what getMultiseleccion returns after the checks are inverted. A second dialog is opened
 * with no chosen keys and the trailing true; it loads its rows through getCodiguera2, and the
 * request sent for it is checked.
 */
package opus.ui.tools;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.Test;
import testsupport.OpusStandIn;

public class MultiseleccionV2Test {

    @Test
    public void invierteYDevuelveLasMarcadas() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            s.reply("OpusBasicController", "getCodiguera", MultiSeleccionTest.codiguera(), "SUC");
            MultiseleccionV2 dlg = onEdt(() -> new MultiseleccionV2(null, true, params(), "Sucursales", "SUC", "SUC", 1,
                    new ArrayList<>(List.of("0001", "0002"))));
            // Each row is key, description and check, and the two chosen keys start checked.
            assertEquals(List.of(
                    List.of("0001", "Casa central", true),
                    List.of("0002", "Sucursal Norte", true),
                    List.of("0003", "Sucursal Sur", false)), rows(field(dlg, "jTable1")));

            AtomicReference<Object[]> result = new AtomicReference<>();
            // Queued, because getMultiseleccion shows the dialog and returns only after it is
            // confirmed.
            SwingUtilities.invokeLater(() -> result.set(new Object[]{dlg.getMultiseleccion()}));
            while (!dlg.isShowing()) {
                Thread.sleep(50);
            }
            click(dlg, "btnInvertir");
            click(dlg, "btnConfirmar");
            while (result.get() == null) {
                Thread.sleep(50);
            }
            // After inverting, only the branch that was unchecked, 0003, remains checked.
            assertEquals(List.of("0003"), result.get()[0]);

            // the short-description load asks getCodiguera2 with the short name
            s.reply("OpusBasicController", "getCodiguera2", MultiSeleccionTest.codiguera(), "SUC");
            MultiseleccionV2 abreviada = onEdt(() -> new MultiseleccionV2(null, true, params(), "Sucursales", "SUC", "SUC", 1, null, true));
            assertEquals(3, rows(field(abreviada, "jTable1")).size());
            assertTrue(s.requests().contains("getCodiguera2"));
            // The getCodiguera2 request must include this literal text.
            assertTrue(s.requests().contains("EMPRESA"));
        }
    }
}
