/*
 * Tests both grid exporters on a small JTable with key, description, amount and date columns,
 * where the second row has no date. exportToXLS opens a save dialog, so it is queued with
 * invokeLater. The test finds the JFileChooser among the showing windows, checks its .xls filter,
 * approves a name with no extension and waits for the file. exportToXLS2 writes straight to
 * java.io.tmpdir, which is pointed at a folder of the test's own. Both files are read back with
 * Apache POI.
 */
package opus.ui.tools.export;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

public class ExporterTest {

    /**
     * Searches the component tree depth first and returns the first JFileChooser found, or null.
     */
    private static JFileChooser chooser(Component c) {
        if (c instanceof JFileChooser) {
            return (JFileChooser) c;
        }
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                JFileChooser f = chooser(k);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static JTable grilla() {
        // getColumnClass is overridden so each column reports its own type, Double for the amount
        // and Date for the fourth column, rather than Object.
        DefaultTableModel m = new DefaultTableModel(new Object[][]{
            {"0001", "Harina", 10.5, new GregorianCalendar(2026, 11, 1).getTime()},
            {"0002", "Azucar", 3.0, null}}, new String[]{"Clave", "Descripcion", "Importe", "Fecha"}) {
            @Override
            public Class<?> getColumnClass(int c) {
                return new Class<?>[]{String.class, String.class, Double.class, java.util.Date.class}[c];
            }
        };
        return new JTable(m);
    }

    /**
     * The sheet is returned after the stream closes; this works because HSSFWorkbook reads the
     * whole stream in its constructor.
     */
    private static HSSFSheet hoja(File f) throws Exception {
        try (FileInputStream in = new FileInputStream(f)) {
            return new HSSFWorkbook(in).getSheetAt(0);
        }
    }

    @Test
    public void exportaLaGrillaAXls() throws Exception {
        // SwingTestSupport is set up before the save dialog shows (see its static block)
        MESSAGES.clear();
        JTable t = grilla();
        File dir = Files.createTempDirectory("export").toFile();

        // chosen in the save dialog (the extension is added)
        SwingUtilities.invokeLater(() -> Exporter.exportToXLS(t));
        JFileChooser fc = null;
        // Polls up to 200 times at 50 ms; fc stays null if no chooser shows within that time.
        for (int i = 0; i < 200 && fc == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && chooser(w) != null) {
                    fc = chooser(w);
                }
            }
        }
        // Copied into an effectively final local so the lambdas below can use it.
        JFileChooser elegido = fc;
        // The chooser must offer a filter described as "Archivos .XLS" that accepts a.xls and
        // rejects a.txt.
        assertTrue(Arrays.stream(elegido.getChoosableFileFilters()).anyMatch(f -> f.getDescription().equals("Archivos .XLS")
                && f.accept(new File("a.xls")) && !f.accept(new File("a.txt"))));
        onEdt(() -> {
            elegido.setSelectedFile(new File(dir, "datos"));
            elegido.approveSelection();
            return null;
        });
        File xls = new File(dir, "datos.xls");
        // written on the event thread once the chooser closes: seen there, it is complete
        waitUntil(xls::exists);
        HSSFSheet h = hoja(xls);
        // Row 0 holds the column names and the data starts at row 1.
        assertEquals("Clave", h.getRow(0).getCell(0).getStringCellValue());
        assertEquals("Azucar", h.getRow(2).getCell(1).getStringCellValue());
        assertEquals(10.5, h.getRow(1).getCell(2).getNumericCellValue(), 0.001);

        // straight to the temp folder (one of this test's own: other tests export the same name)
        System.setProperty("java.io.tmpdir", dir.getPath());
        long antes = System.currentTimeMillis() - 1000;
        onEdt(() -> {
            Exporter.exportToXLS2(t);
            return null;
        });
        // The second export is found by its name part in the test's own folder and must be newer
        // than one second before the call.
        File tmp = newest(dir, "Enviado desde java");
        assertTrue(tmp.lastModified() >= antes);
        assertEquals(List.of("0001", "Harina"), List.of(hoja(tmp).getRow(1).getCell(0).getStringCellValue(), hoja(tmp).getRow(1).getCell(1).getStringCellValue()));
    }
}
