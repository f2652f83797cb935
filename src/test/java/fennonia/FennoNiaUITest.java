/*
 * Checks FennoNia's cost history for article 0009. The server answers with the article description
 * and one article holding three costs in pesos and dollars. The grid must show each cost next to
 * its change from the previous one. Excel writes an .xls file to the temp directory, which the
 * test reopens with POI to check the title and values.
 */
package fennonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.newest;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.products.Articulo;
import opus.domain.products.ArticuloCosto;
import opus.domain.products.Articulos;
import testsupport.OpusStandIn;

public class FennoNiaUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        // The description lookup answers for table STO and key 0009, and fills txtArticuloDsc.
        server.reply("OpusBasicController", "getDescripcionDeClave", "PINTURA 4L", "STO", "0009");
        Articulo a = new Articulo();
        a.setArticuloId("0009");
        a.setArticuloDsc("PINTURA 4L");
        // Costs of 100, 110 and 104 pesos and 2.5, 2.6 and 2.7 dollars give peso changes of 0, +10
        // and -6, and dollar changes of 0, about 0.1 and about 0.1.
        a.setCostos(new ArrayList<>(List.of(costo(100, 2.5), costo(110, 2.6), costo(104, 2.7))));
        Articulos arts = new Articulos();
        arts.setProductos(new ArrayList<>(List.of(a)));
        server.reply("ProductsController", "getArticulos", arts, "0009");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Every cost gets the current time as its date, so the test compares only the amounts.
     */
    private static ArticuloCosto costo(double pesos, double dolares) {
        ArticuloCosto c = new ArticuloCosto();
        c.setFecha(new Date());
        c.setCostoPesos(pesos);
        c.setCostoDolares(dolares);
        return c;
    }

    @Test
    public void showsTheCostsWithTheChangeFromThePreviousOneAndExportsThem() throws Exception {
        FennoNiaUI ui = onEdt(() -> new FennoNiaUI(null, true, params(), "0009"));
        assertEquals("PINTURA 4L", ((javax.swing.text.JTextComponent) field(ui, "txtArticuloDsc")).getText());
        List<List<Object>> rows = rows((JTable) field(ui, "jTable1"));
        assertEquals(3, rows.size());
        // Columns 1 to 4 are pesos, peso change, dollars and dollar change; the first cost has no
        // predecessor, so both of its changes are 0.
        assertEquals(List.of(100d, 0d, 2.5, 0d), rows.get(0).subList(1, 5));
        assertEquals(110d, rows.get(1).get(1));
        // 110 - 100 = 10, compared with a tolerance because the value is computed.
        assertEquals(10d, (Double) rows.get(1).get(2), 1e-9);
        // 104 - 110 = -6, which shows the change is an absolute difference, not a percentage.
        assertEquals(-6d, (Double) rows.get(2).get(2), 1e-9);
        // 2.7 - 2.6 equals 0.1 only up to floating-point error, hence the 1e-9 tolerance.
        assertEquals(0.1, (Double) rows.get(2).get(4), 1e-9);

        // The .xls is written first; opening it needs a desktop handler, which Xvfb lacks (shown as an
        // error message, closed by the test support).
        long before = System.currentTimeMillis() - 1000;
        // before is one second earlier than now, so a file time that the file system rounds down
        // still counts as written by this click.
        click(ui, "btnExcel");
        // Looks up the most recent FennoNia file in the temp directory; the timestamp check rules
        // out one left by an earlier run.
        File xls = newest(new File(System.getProperty("java.io.tmpdir")), "FennoNia");
        assertTrue(xls != null && xls.lastModified() >= before);
        try (FileInputStream in = new FileInputStream(xls)) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            // Sheet row 0 holds the title built from the article id and description; the data rows
            // follow, so the second cost sits in row 4 and the third in row 5.
            assertEquals("Variación costos 0009 PINTURA 4L", hoja.getRow(0).getCell(0).getStringCellValue());
            assertEquals(110d, hoja.getRow(4).getCell(1).getNumericCellValue(), 1e-9);
            assertEquals(-6d, hoja.getRow(5).getCell(2).getNumericCellValue(), 1e-9);
        }
        // The dialog is disposed on the event thread once the file has been checked.
        onEdt(() -> {
            testsupport.SwingTestSupport.dispose(ui);
            return null;
        });
    }
}
