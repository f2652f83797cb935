/*
 * Builds a four-column JTable whose last, Boolean column is the only editable one, attaches an
 * OpusPopMenuHelper popup with column 3 as the mark column, and clicks its items by their text.
 * Marks are read back after each mark command, the export is checked by opening the newest
 * spreadsheet written to a private temp folder, and the totals window is found among the open
 * windows and its grid compared with sums worked out by hand.
 */
package opus.ui.tools.menu;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import opus.lang.tools.GenericJTableModel;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

public class OpusPopMenuHelperTest {

    /**
     * Finds a popup item by its exact visible text; a missing item fails the test with its name
     * instead of returning null.
     */
    private static JMenuItem item(JTable t, String texto) {
        for (Component c : t.getComponentPopupMenu().getComponents()) {
            if (c instanceof JMenuItem && texto.equals(((JMenuItem) c).getText())) {
                return (JMenuItem) c;
            }
        }
        throw new AssertionError("no item " + texto);
    }

    private static void clickItem(JTable t, String texto) throws Exception {
        onEdt(() -> {
            item(t, texto).doClick();
            return null;
        });
    }

    /**
     * Reads column 3, the Boolean mark of each row.
     */
    private static List<Object> marcas(JTable t) throws Exception {
        return rows(t).stream().map(r -> r.get(3)).collect(Collectors.toList());
    }

    /**
     * Returns the first showing TotalizadorGrilla, or null while none is open yet.
     */
    private static TotalizadorGrilla totalizador() {
        for (Window w : Window.getWindows()) {
            if (w instanceof TotalizadorGrilla && w.isShowing()) {
                return (TotalizadorGrilla) w;
            }
        }
        return null;
    }

    @Test
    public void marcaExportaYTotaliza() throws Exception {
        String[] nombres = {"Clave", "Cantidad", "Importe", "M"};
        Class[] tipos = {String.class, Double.class, Double.class, Boolean.class};
        GenericJTableModel mgd = new GenericJTableModel(new Object[][]{
            {"0001", 2.0, 100.5, false}, {"0002", 3.0, 50.25, true}, {"0003", 5.0, 10.0, false}},
                nombres, new boolean[]{false, false, false, true}, tipos);
        JTable t = onEdt(() -> new JTable(mgd));
        OpusPopMenuHelper menu = onEdt(() -> new OpusPopMenuHelper(t, 3, true, true, true, nombres, tipos, mgd));
        menu.setParams(params());

        // The starting marks are false, true, false, so inverting yields true, false, true.
        clickItem(t, "Invertir selecci\u00f3n");
        assertEquals(List.of(true, false, true), marcas(t));
        clickItem(t, "Desmarcar todo");
        assertEquals(List.of(false, false, false), marcas(t));
        onEdt(() -> {
            // Selects rows 1 and 2, so marking the selection gives false, true, true.
            t.setRowSelectionInterval(1, 2);
            return null;
        });
        clickItem(t, "Marcar seleccionadas");
        assertEquals(List.of(false, true, true), marcas(t));
        clickItem(t, "Desmarcar seleccionadas");
        clickItem(t, "Marcar todo");
        assertEquals(List.of(true, true, true), marcas(t));

        // a temp folder of this test's own: other tests export the same name
        File dir = Files.createTempDirectory("xls").toFile();
        // The export is expected to write under java.io.tmpdir, so pointing it here lets newest
        // scan only this folder.
        System.setProperty("java.io.tmpdir", dir.getPath());
        // One second of slack so a file time coarser than milliseconds does not fail the freshness
        // check.
        long antes = System.currentTimeMillis() - 1000;
        clickItem(t, "Enviar a Excel");
        File xls = newest(dir, "Enviado desde java");
        assertTrue(xls.lastModified() >= antes);
        try (FileInputStream in = new FileInputStream(xls)) {
            HSSFSheet h = new HSSFWorkbook(in).getSheetAt(0);
            String todo = "";
            for (int r = 0; r <= h.getLastRowNum(); r++) {
                // Null rows are skipped; cells are joined with a bar so contains can find values
                // anywhere in the sheet.
                for (int c = 0; h.getRow(r) != null && c < h.getRow(r).getLastCellNum(); c++) {
                    todo += h.getRow(r).getCell(c) + "|";
                }
            }
            // A data value, a column header and the fixed text La empresa 0000 must all appear in
            // the sheet.
            assertTrue(todo, todo.contains("0003") && todo.contains("Importe") && todo.contains("La empresa 0000"));
        }

        // invokeLater rather than onEdt, so the test thread stays free to wait for the totals
        // window to show.
        SwingUtilities.invokeLater(() -> item(t, "Totalizador").doClick());
        waitUntil(() -> totalizador() != null);
        TotalizadorGrilla tot = totalizador();
        List<List<Object>> totales = rows(field(tot, "jTable1"));
        // Cantidad over the three rows is 2 + 3 + 5 = 10 and Importe is 100.5 + 50.25 + 10 =
        // 160.75.
        assertTrue(totales.toString(), totales.contains(List.of("Cantidad", 10.0)));
        assertTrue(totales.toString(), totales.contains(List.of("Importe", 160.75)));
        click(tot, "btnCancelar");
    }
}
