/*
 * Checks BusquedaFormulaUI. Built for article 0002, it fills its table with the formulas of the
 * article that getFormulasByArticulo returns, and getFormula returns the id of the confirmed row.
 * The table is read before the dialog is shown; confirming is then tried with no row selected and
 * with row 1.
 */
package opus.ui.tools;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import opus.domain.products.Articulo;
import opus.domain.products.ArticuloFormula;
import opus.domain.products.Articulos;
import org.junit.Test;
import testsupport.OpusStandIn;

public class BusquedaFormulaUITest {

    @Test
    public void eligeUnaFormulaDelArticulo() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            ArrayList<ArticuloFormula> fs = new ArrayList<>();
            for (String[] x : new String[][]{{"F01", "Formula base"}, {"F02", "Formula reforzada"}}) {
                ArticuloFormula f = new ArticuloFormula();
                f.setFormulaId(x[0]);
                f.setFormulaDsc(x[1]);
                fs.add(f);
            }
            Articulo a = new Articulo();
            a.setFormulas(fs);
            Articulos as = new Articulos();
            as.setProductos(new ArrayList<>(List.of(a)));
            // The reply is keyed on the article id passed to the constructor.
            s.reply("OpusBasicController", "getFormulasByArticulo", as, "0002");
            MESSAGES.clear();

            BusquedaFormulaUI dlg = onEdt(() -> new BusquedaFormulaUI(null, true, params(), "0002", "Articulo 0002"));
            JTable t = field(dlg, "jTable1");
            // The rows are present right after construction, before the dialog is shown.
            assertEquals(List.of(List.of("F01", "Formula base"), List.of("F02", "Formula reforzada")), rows(t));

            AtomicReference<Object[]> result = new AtomicReference<>();
            // getFormula blocks while the modal dialog is open, so it runs in a later event-thread
            // task.
            SwingUtilities.invokeLater(() -> result.set(new Object[]{dlg.getFormula()}));
            while (!dlg.isShowing()) {
                Thread.sleep(50);
            }
            click(dlg, "btnConfirmar");
            assertTrue(MESSAGES.toString(), MESSAGES.contains("Debe seleccionar una formula"));
            onEdt(() -> {
                t.setRowSelectionInterval(1, 1);
                return null;
            });
            click(dlg, "btnConfirmar");
            while (result.get() == null) {
                Thread.sleep(50);
            }
            // Row 1 is the second formula, so its id F02 is the result.
            assertEquals("F02", result.get()[0]);
        }
    }
}
