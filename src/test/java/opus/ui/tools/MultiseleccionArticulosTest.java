/*
 * Opens MultiseleccionArticulos on three articles returned by getArticulos, with one article
 * already chosen, and checks that its row starts checked. Inverting the checks and confirming must
 * return the other two as key and description pairs, in table order. getMultiseleccionCDesc is
 * queued on the event thread because it returns only once the dialog is confirmed.
 */
package opus.ui.tools;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import opus.domain.products.Articulo;
import opus.domain.products.Articulos;
import org.junit.Test;
import testsupport.OpusStandIn;

public class MultiseleccionArticulosTest {

    @Test
    public void marcaArticulosDelRango() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            Articulos as = new Articulos();
            as.setProductos(new ArrayList<>());
            for (String[] x : new String[][]{{"0001", "Harina"}, {"0002", "Azucar"}, {"0003", "Yerba"}}) {
                Articulo a = new Articulo();
                a.setArticuloId(x[0]);
                a.setArticuloDsc(x[1]);
                as.getProductos().add(a);
            }
            s.reply("ProductsController", "getArticulos", as);
            // Built on the event thread; the table is already filled when the constructor returns,
            // before the dialog is shown.
            MultiseleccionArticulos dlg = onEdt(() -> new MultiseleccionArticulos(null, true, params(), "Articulos", "STO", "STO", 1,
                    new ArrayList<>(List.of("0002"))));
            assertEquals(List.of(false, true, false),
                    rows(field(dlg, "jTable1")).stream().map(r -> r.get(2)).collect(java.util.stream.Collectors.toList()));
            // The article request sent to the server must include this literal text.
            assertTrue(s.requests().contains("zzzz"));

            AtomicReference<Object[]> result = new AtomicReference<>();
            // The queued call shows the dialog, so the loop below waits for it to be on screen
            // before clicking.
            SwingUtilities.invokeLater(() -> result.set(new Object[]{dlg.getMultiseleccionCDesc()}));
            while (!dlg.isShowing()) {
                Thread.sleep(50);
            }
            // Inverting flips every row: 0002 becomes unchecked, and 0001 and 0003 become checked.
            click(dlg, "btnInvertir");
            click(dlg, "btnConfirmar");
            while (result.get() == null) {
                Thread.sleep(50);
            }
            @SuppressWarnings("unchecked")
            List<String[]> sel = (List<String[]>) result.get()[0];
            assertEquals(2, sel.size());
            assertArrayEquals(new String[]{"0001", "Harina"}, sel.get(0));
            assertArrayEquals(new String[]{"0003", "Yerba"}, sel.get(1));
        }
    }
}
