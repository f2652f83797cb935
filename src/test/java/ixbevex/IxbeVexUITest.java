/*
 * Drives IxbeVexUI for article 0009 against an OpusStandIn server primed once for the whole class
 * with the article's description and three commercial conditions from two suppliers: P1 twice and
 * P2 once. Each test builds a fresh dialog on the event thread and reads its private widgets
 * through SwingTestSupport.field. The tests cover three things: grouping the conditions into one
 * row per supplier, opening the audit dialog for the selected supplier while the table is sorted,
 * and exporting every condition to .xls.
 */
package ixbevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.MESSAGES;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.newest;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ixdaria.IxdaRiaUI;
import opus.domain.products.Articulo;
import opus.domain.products.ArticuloCondCom;
import opus.domain.products.Articulos;
import testsupport.OpusStandIn;

public class IxbeVexUITest {

    /**
     * Shared by every test; start and stop bound its lifetime, so all tests run between them.
     */
    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        // Registers the description for key type STO and key 0009; txtArticuloDsc is expected to
        // show exactly this text.
        server.reply("OpusBasicController", "getDescripcionDeClave", "PINTURA 4L", "STO", "0009");
        Articulo a = new Articulo();
        a.setArticuloId("0009");
        a.setArticuloDsc("PINTURA 4L");
        // Discounts 10, 8 and 12 let each assertion tell the conditions apart: P1 has 10 and 12,
        // P2 has 8, and the export test checks their sum of 30.
        a.setCondicionesComerciales2(new ArrayList<>(List.of(cond("P1", 10), cond("P2", 8), cond("P1", 12))));
        Articulos arts = new Articulos();
        arts.setProductos(new ArrayList<>(List.of(a)));
        // The article list is returned only for a call that carries 0009.
        server.reply("ProductsController", "getArticulos", arts, "0009");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Builds one condition for a supplier with a given first discount; the description is the id
     * prefixed, so the table shows e.g. PROVEEDOR P1, and the bonus fields are fixed at 12 and 1.
     */
    private static ArticuloCondCom cond(String prov, double dto1) {
        ArticuloCondCom c = new ArticuloCondCom();
        c.setProveedorId(prov);
        c.setProveedorDsc("PROVEEDOR " + prov);
        c.setVigenciaDesde(new Date());
        c.setDto1(dto1);
        c.setBonCada(12);
        c.setBonCuanta(1);
        return c;
    }

    /**
     * Built on the event thread because Swing components belong there; the tests read data right
     * after this returns, so the constructor is expected to have loaded it.
     */
    private static IxbeVexUI open() throws Exception {
        return onEdt(() -> new IxbeVexUI(null, true, params(), "0009"));
    }

    /**
     * Selects one row in view coordinates; the following reads expect the dialog to have reacted
     * to the new selection.
     */
    private static void select(JTable t, int viewRow) throws Exception {
        onEdt(() -> {
            t.setRowSelectionInterval(viewRow, viewRow);
            return null;
        });
    }

    @Test
    public void groupsTheConditionsBySupplierAndShowsTheSelectedOnes() throws Exception {
        IxbeVexUI ui = open();
        assertEquals("PINTURA 4L", ((javax.swing.text.JTextComponent) field(ui, "txtArticuloDsc")).getText());
        JTable prov = field(ui, "tblProveedores");
        List<List<Object>> rows = rows(prov);
        assertEquals(2, rows.size());
        // The test does not fix the supplier order, so P1's row is looked up: 0 if P1 comes first,
        // otherwise 1.
        int p1 = rows.get(0).get(0).equals("P1") ? 0 : 1;
        assertEquals(List.of("P1", "PROVEEDOR P1"), rows.get(p1));
        select(prov, p1);
        List<List<Object>> conds = rows((JTable) field(ui, "tblCondiciones"));
        // Only P1's two conditions remain, in the order they were sent: discount 10, then 12, in
        // column 1.
        assertEquals(2, conds.size());
        assertEquals(10d, conds.get(0).get(1));
        assertEquals(12d, conds.get(1).get(1));
        // 1 - p1 picks the other row, P2, whose single condition has discount 8.
        select(prov, 1 - p1);
        assertEquals(8d, rows((JTable) field(ui, "tblCondiciones")).get(0).get(1));
    }

    @Test
    public void auditOpensForTheSelectedSupplierEvenWhenSorted() throws Exception {
        IxbeVexUI ui = open();
        // MESSAGES is shared static state, so it is emptied before one exact message is expected.
        MESSAGES.clear();
        // With no supplier selected, the click must only report the missing selection.
        click(ui, "btnFuncionalidades");
        assertEquals(List.of("Debe seleccionar proveedor"), MESSAGES);

        JTable prov = field(ui, "tblProveedores");
        onEdt(() -> {
            prov.setAutoCreateRowSorter(true);
            // A descending sort on column 0 puts P2 in view row 0, while P1 can still be model row
            // 0, so selecting view row 0 checks that the dialog maps the view row to the supplier
            // it displays.
            prov.getRowSorter().setSortKeys(List.of(new RowSorter.SortKey(0, SortOrder.DESCENDING)));
            return null;
        });
        select(prov, 0);
        // "Auditoria de Mod" opens a modal dialog: clicked without waiting.
        javax.swing.AbstractButton b = field(ui, "btnFuncionalidades");
        // invokeLater returns at once, leaving the test thread free to poll for the modal dialog
        // while the event thread stays inside it.
        SwingUtilities.invokeLater(b::doClick);
        IxdaRiaUI aud = null;
        // Polls up to 100 times, 100 ms apart (about ten seconds), for a showing IxdaRiaUI window.
        for (int i = 0; i < 100 && aud == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof IxdaRiaUI && w.isShowing()) {
                    aud = (IxdaRiaUI) w;
                }
            }
        }
        assertNotNull(aud);
        IxdaRiaUI shown = aud;
        // P2 proves the audit opened for the supplier shown in the sorted row, not for model row
        // 0.
        assertEquals("P2", onEdt(() -> ((javax.swing.JTextField) field(shown, "txtProveedorId")).getText()));
        assertEquals("0009", onEdt(() -> ((javax.swing.JTextField) field(shown, "txtArticuloId")).getText()));
        // Disposing the audit dialog ends its modal wait, so the click queued on the event thread
        // can finish.
        onEdt(() -> {
            testsupport.SwingTestSupport.dispose(shown);
            return null;
        });
    }

    @Test
    public void exportsEverySuppliersConditions() throws Exception {
        IxbeVexUI ui = open();
        // The .xls is written first; opening it needs a desktop handler, which Xvfb lacks.
        long before = System.currentTimeMillis() - 1000;
        click(ui, "btnExcel");
        // Takes the most recent CondicionesComerciales file in the temp directory; the timestamp
        // check then rules out a file left by an earlier run.
        File xls = newest(new File(System.getProperty("java.io.tmpdir")), "CondicionesComerciales");
        assertTrue(xls != null && xls.lastModified() >= before);
        try (FileInputStream in = new FileInputStream(xls)) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            // Row 0, cell 0 holds the title: article id and description.
            assertEquals("Condiciones comerciales 0009 PINTURA 4L", hoja.getRow(0).getCell(0).getStringCellValue());
            List<String> provs = new ArrayList<>();
            double dtos = 0;
            // Data starts at row 3, and every supplier's conditions are exported, not only those
            // of a selected supplier.
            for (int r = 3; r <= hoja.getLastRowNum(); r++) {
                provs.add(hoja.getRow(r).getCell(0).getStringCellValue());
                dtos += hoja.getRow(r).getCell(3).getNumericCellValue();
            }
            // Sorting removes any dependence on export order; the expected list is P1 twice and P2
            // once, and the discounts add to 10 + 8 + 12 = 30.
            provs.sort(null);
            assertEquals(List.of("P1", "P1", "P2"), provs);
            assertEquals(30d, dtos, 1e-9);
        }
    }
}
