package direcciones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.basic.Query;
import opus.domain.basic.QueryField;
import opus.domain.basic.QueryRecord;
import testsupport.OpusStandIn;

public class AyudaLocalidadesTest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        Query q = new Query();
        q.setRecords(new ArrayList<>(List.of(rec("00000001", "MONTEVIDEO", "MO"), rec("00000010", "LAS PIEDRAS", "CA"),
                rec("00000011", "PANDO", "CA"), rec("00000020", "MALDONADO", "MA"))));
        server.reply("OpusBasicController", "getCodiguera3", q, "TLCI");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Builds a record with one QueryField per value, in argument order. It is package-private so
     * other tests in the package can build codiguera records the same way.
     */
    static QueryRecord rec(String... values) {
        QueryRecord r = new QueryRecord();
        ArrayList<QueryField> f = new ArrayList<>();
        for (String v : values) {
            QueryField x = new QueryField();
            x.setValue(v);
            f.add(x);
        }
        r.setFields(f);
        return r;
    }

    @Test
    public void listsFiltersAndReturnsALocality() throws Exception {
        // as main opens it: every locality, with its department
        AyudaLocalidades todas = onEdt(() -> new AyudaLocalidades(null, true, params(), null));
        // Row 3 holds the fourth record, MALDONADO, with its department in the third column.
        List<List<Object>> rows = rows(field(todas, "jTable1"));
        assertEquals(4, rows.size());
        assertEquals(List.of("00000020", "MALDONADO", "MA"), rows.get(3));
        // The request log must hold the string Tlc sent by the dialog when it loads.
        assertTrue(server.requests().contains("<string>Tlc</string>"));

        // from the address form: only the department's localities
        AyudaLocalidades ayuda = onEdt(() -> new AyudaLocalidades(null, true, params(), "CA"));
        JTable t = field(ayuda, "jTable1");
        assertEquals(List.of(List.of("00000010", "LAS PIEDRAS"), List.of("00000011", "PANDO")), rows(t));
        onEdt(() -> {
            ((JTextField) field(ayuda, "txtBusqueda")).setText("pan");
            // "pan" keeps only PANDO, so the filter ignores case here too.
            ayuda.filtro();
            return null;
        });
        assertEquals(List.of(List.of("00000011", "PANDO")), rows(t));

        AtomicReference<String[]> result = new AtomicReference<>();
        // Queued on the event thread because getAyuda returns only once the modal dialog closes;
        // this thread waits up to 5 s for the dialog to show.
        SwingUtilities.invokeLater(() -> result.set(ayuda.getAyuda()));
        for (int i = 0; i < 50 && !onEdt(ayuda::isShowing); i++) {
            Thread.sleep(100);
        }
        onEdt(() -> {
            // Row 0 of the filtered grid is PANDO, so the result is its code and name.
            t.setRowSelectionInterval(0, 0);
            return null;
        });
        click(ayuda, "btnConfirmar");
        for (int i = 0; i < 50 && result.get() == null; i++) {
            Thread.sleep(100);
        }
        assertArrayEquals(new String[]{"00000011", "PANDO"}, result.get());
    }
}
