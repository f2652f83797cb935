/*
 * Exercises the AyudaDrogasUI drug help dialog. Typing a drug code fills its description, Cargar
 * lists that drug's articles from getDrogas, and Confirmar hands the selected article back to the
 * caller of getArticulo. The server answers with one drug holding two articles and a description
 * for DROG 0012. Validation messages are read from SwingTestSupport.MESSAGES.
 */
package lorvilin;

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

import opus.domain.especialesEltunel.Droga;
import opus.domain.especialesEltunel.Drogas;
import opus.domain.helps.Record;
import opus.domain.helps.Records;
import opus.domain.products.Articulo;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class AyudaDrogasUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        Droga d = new Droga();
        d.setArticulos(new ArrayList<>(Arrays.asList(art("0201", "Enalapril 10mg x 30", 25, "350.50", "1"), art("0202", "Enalapril generico", 12, "210", "2"))));
        Drogas ds = new Drogas();
        ds.setDrogas(new ArrayList<>(Arrays.asList(d)));
        Record r = new Record();
        r.setValor("ENALAPRIL");
        Records rc = new Records();
        rc.setRegistro(new ArrayList<>(Arrays.asList(r)));
        server.reply("OpusEspecialesEltunelController", "getDrogas", ds, "0012")
                .reply("OpusBasicController", "getRegistrosData", rc, "DROG", "0012");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Price and priority are given as text. The grid shows the price as a number, so 350.50
     * becomes 350.5.
     */
    private static Articulo art(String id, String dsc, double stock, String precio, String prioridad) {
        Articulo a = new Articulo();
        a.setArticuloId(id);
        a.setArticuloDsc(dsc);
        a.setStock(stock);
        a.setPrecioLista(precio);
        a.setPrioridad(prioridad);
        return a;
    }

    @Test
    public void pickADrugLoadItsArticlesAndConfirmOne() throws Exception {
        AyudaDrogasUI ui = onEdt(() -> new AyudaDrogasUI(null, true, params()));
        // Seeded with a marker so the polling loop can tell a returned value apart from a call
        // still pending.
        AtomicReference<String[]> result = new AtomicReference<>(new String[]{"not returned"});
        // getArticulo shows the modal dialog and does not return until it closes, so it runs later
        // on the event queue. The sleep gives the dialog time to appear.
        SwingUtilities.invokeLater(() -> result.set(ui.getArticulo()));
        Thread.sleep(500);

        SwingTestSupport.MESSAGES.clear();
        // Cargar with no drug entered records the first expected message, Debe seleccionar droga.
        click(ui, "btnCargar");
        // Leaving the field for the Cargar button triggers the description lookup for code 0012.
        SwingTestSupport.typeAndLeave(ui, "txtDrogaId", "0012", field(ui, "btnCargar"));
        assertEquals("ENALAPRIL", ((JTextField) field(ui, "txtDrogaDsc")).getText());

        click(ui, "btnCargar");
        JTable t = field(ui, "jTable1");
        List<List<Object>> rows = rows(t);
        // Columns are the article id, description, stock 25.0, list price parsed from "350.50",
        // and priority.
        assertEquals(Arrays.asList("0201", "Enalapril 10mg x 30", 25.0, 350.5, "1"), rows.get(0));
        assertEquals(2, rows.size());
        assertTrue(server.requests().contains("POST /OpusEspecialesEltunelController/getDrogas"));

        click(ui, "btnConfirmar");
        // Gives the no-selection warning time to be recorded before the two messages are compared.
        Thread.sleep(300);
        assertEquals(Arrays.asList("Debe seleccionar droga", "Debe seleccionar un artículo"), new ArrayList<>(SwingTestSupport.MESSAGES));
        onEdt(() -> {
            t.setRowSelectionInterval(1, 1);
            return null;
        });
        click(ui, "btnConfirmar");
        // Polls up to 50 times at 100 ms each until Confirmar closes the dialog and getArticulo
        // returns.
        for (int i = 0; i < 50 && "not returned".equals(result.get()[0]); i++) {
            Thread.sleep(100);
        }
        // Row 1 was selected, so the second article's id and description come back.
        assertArrayEquals(new String[]{"0202", "Enalapril generico"}, result.get());
    }
}
