/*
 * Tests the recent movements dialog UltimosMovimientosUI for article 0002 against an OpusStandIn
 * server that supplies the article description and two movement records. btnCargar loads the grid,
 * and the test checks the rows and a derived amount. It then exports to an .xls file in a temp
 * folder of its own and reads it back with Apache POI. Finally an unknown article must raise the
 * not-found message.
 */
package opus.ui.tools;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;

import opus.domain.products.Articulo;
import opus.domain.products.Articulos;
import opus.domain.products.Registro;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import testsupport.OpusStandIn;

public class UltimosMovimientosUITest {

    /**
     * Builds a movement from a document, account, quantity and unit price; terminal, movement
     * code, date and currency symbol are fixed.
     */
    private static Registro reg(String doc, String cta, double cant, double pre) {
        Registro r = new Registro();
        r.setDocumento(doc);
        r.setTerminal("01");
        r.setCodMov("07");
        r.setFecha(new GregorianCalendar(2026, 11, 15).getTime());
        r.setCuentaId(cta);
        r.setCuentaDsc("Cuenta " + cta);
        r.setCantidad(cant);
        r.setSimboloMoneda("$");
        r.setPrecioUnitario(pre);
        return r;
    }

    @Test
    public void muestraLosMovimientosYLosPasaAExcel() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            s.reply("OpusBasicController", "getDescripcionDeClave", "Articulo 0002", "STO", "0002");
            Articulo a = new Articulo();
            a.setListRegistros(new ArrayList<>(List.of(reg("000123", "00000001", 5, 120.5), reg("000124", "00000002", 2, 100))));
            Articulos as = new Articulos();
            as.setProductos(new ArrayList<>(List.of(a)));
            s.reply("ProductsController", "getArticulos", as, "0002");
            MESSAGES.clear();

            UltimosMovimientosUI dlg = onEdt(() -> new UltimosMovimientosUI(null, true, params(), "0002", 10, true, "T"));
            click(dlg, "btnCargar");
            JTable t = field(dlg, "jTable1");
            List<List<Object>> rows = rows(t);
            assertEquals(2, rows.size());
            assertEquals("000123", rows.get(0).get(0));
            // Column 9 holds quantity times unit price: 5 × 120.5 = 602.5.
            assertEquals(602.5, (Double) rows.get(0).get(9), 0.001);
            // all movement types, the last 10
            assertTrue(s.requests().contains("SSSSSSS"));

            // a temp folder of this test's own: other tests export the same name
            File dir = Files.createTempDirectory("xls").toFile();
            // The redirected java.io.tmpdir stays set for the rest of the JVM run, not only for
            // this test.
            System.setProperty("java.io.tmpdir", dir.getPath());
            // The export must be at most one second older than the click, so a file left from an
            // earlier run fails the check.
            long antes = System.currentTimeMillis() - 1000;
            click(dlg, "jButton1");
            File xls = newest(dir, "Enviado desde java");
            assertNotNull(xls);
            assertTrue(xls.lastModified() >= antes);
            try (FileInputStream in = new FileInputStream(xls)) {
                HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
                String todo = "";
                // Every cell of every non-null row is joined with "|", so the checks can match
                // text in any cell.
                for (int r = 0; r <= hoja.getLastRowNum(); r++) {
                    for (int c = 0; hoja.getRow(r) != null && c < hoja.getRow(r).getLastCellNum(); c++) {
                        todo += hoja.getRow(r).getCell(c) + "|";
                    }
                }
                assertTrue(todo, todo.contains("000123") && todo.contains("Cuenta 00000002"));
            }

            JTextField art = field(dlg, "txtArticuloId");
            onEdt(() -> {
                art.setText("9999");
                return null;
            });
            // 9999 has no getArticulos reply, so the load is expected to report the article as
            // missing.
            click(dlg, "btnCargar");
            assertTrue(MESSAGES.toString(), MESSAGES.contains("Art\u00edculo inexistente"));
        }
    }
}
