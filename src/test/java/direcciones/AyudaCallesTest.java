package direcciones;

import static direcciones.AyudaLocalidadesTest.rec;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.basic.Query;
import testsupport.OpusStandIn;

public class AyudaCallesTest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        Query q = new Query();
        // Three records; the grid shows only the name column, and the two names starting with AV.
        // are the ones the filter keeps.
        q.setRecords(new ArrayList<>(List.of(rec("0001", "AV. ITALIA", "MO"), rec("0002", "RIVERA", "MO"),
                rec("0100", "AV. ARTIGAS", "CA"))));
        server.reply("OpusBasicController", "getCodiguera", q, "CALLES");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    @Test
    public void listsFiltersAndReturnsAStreet() throws Exception {
        AyudaCalles ayuda = onEdt(() -> new AyudaCalles(null, true, params(), null));
        JTable t = field(ayuda, "jTable1");
        assertEquals(List.of(List.of("AV. ITALIA"), List.of("RIVERA"), List.of("AV. ARTIGAS")), rows(t));

        onEdt(() -> {
            ((JTextField) field(ayuda, "txtBusqueda")).setText("av");
            // filtro is called directly after the text is set. "av" keeps both AV. streets, so the
            // match ignores case.
            ayuda.filtro();
            return null;
        });
        assertEquals(List.of(List.of("AV. ITALIA"), List.of("AV. ARTIGAS")), rows(t));

        AtomicReference<String[]> result = new AtomicReference<>();
        // getAyuda shows the modal dialog and returns only after it closes. It is queued on the
        // event thread while this thread waits up to 5 s for the dialog to show and then drives
        // it.
        SwingUtilities.invokeLater(() -> result.set(ayuda.getAyuda()));
        for (int i = 0; i < 50 && !onEdt(ayuda::isShowing); i++) {
            Thread.sleep(100);
        }
        onEdt(() -> {
            // Row 1 of the filtered grid is AV. ARTIGAS, so the result must be its code 0100 and
            // its name, without the department.
            t.setRowSelectionInterval(1, 1);
            return null;
        });
        click(ayuda, "btnConfirmar");
        for (int i = 0; i < 50 && result.get() == null; i++) {
            Thread.sleep(100);
        }
        assertArrayEquals(new String[]{"0100", "AV. ARTIGAS"}, result.get());
    }
}
