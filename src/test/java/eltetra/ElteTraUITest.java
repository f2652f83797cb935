/*
 * Checks ElteTraUI, which lists the sales parts of one account, against an OpusStandIn server
 * holding one customer with two parts and a note for each part's key. One test reads the grid and
 * opens each row's note through the button in column 4. It then repeats this after sorting, to
 * show the note follows the row shown rather than its model position. The other test exports the
 * grid and reads the workbook back, with each note stored as a cell comment. The replies are set
 * up once in start and shared by both tests.
 */
package eltetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.basic.Line;
import opus.domain.basic.Observacion;
import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumersData;
import opus.domain.costumer.PartesVenta;
import opus.ui.tools.Wtexto;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class ElteTraUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        ArrayList<PartesVenta> partes = new ArrayList<>();
        // Each part's last argument is its note key, which getObservacion is set to answer:
        // 00000201 with two lines, 00000202 with one.
        partes.add(parte(f.parse("01/12/2026"), "0930", "JUAN PEREZ", "VISITA MENSUAL", "00000201"));
        partes.add(parte(f.parse("09/12/2026"), "1615", "MARIA GOMEZ", "RECLAMO DE PRECIOS", "00000202"));
        CostumerData c = new CostumerData();
        c.setCuentaId("00000023");
        c.setCuentaDsc("ALMACEN LA ESQUINA");
        c.setPartes(partes);
        CostumersData data = new CostumersData();
        data.setListCostumerData(new ArrayList<>(List.of(c)));
        server.reply("CostumerController", "getCostumers", data, "00000023")
                .reply("OpusBasicController", "getDescripcionDeClave", "ALMACEN LA ESQUINA", "MAE", "00000023")
                .reply("OpusBasicController", "getObservacion", obs("VISITA DE RUTINA", "PIDE LISTA DE PRECIOS"), "00000201")
                .reply("OpusBasicController", "getObservacion", obs("RECLAMA DIFERENCIA EN FACTURA"), "00000202");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    private static PartesVenta parte(java.util.Date fe, String hora, String contacto, String titulo, String nota) {
        PartesVenta p = new PartesVenta();
        p.setFecha(fe);
        p.setHora(hora);
        p.setContacto(contacto);
        p.setTitulo(titulo);
        p.setNota(nota);
        return p;
    }

    /**
     * Wraps each string in a Line, in the given order, inside one Observacion.
     */
    private static Observacion obs(String... lineas) {
        ArrayList<Line> ls = new ArrayList<>();
        for (String t : lineas) {
            Line l = new Line();
            l.setTexto(t);
            ls.add(l);
        }
        Observacion o = new Observacion();
        o.setLineas(ls);
        return o;
    }

    /** Presses the note button of the view row and returns the text the note viewer shows. */
    private static String openNote(JTable t, int viewRow) throws Exception {
        // Selection, editing column 4 and the button click are queued on the event thread, so this
        // thread stays free to look for the note window while the click runs.
        SwingUtilities.invokeLater(() -> {
            t.setRowSelectionInterval(viewRow, viewRow);
            t.editCellAt(viewRow, 4);
            ((JButton) t.getEditorComponent()).doClick();
        });
        // Polls up to 100 times, 100 ms apart, for a showing Wtexto; if none appears in about 10
        // seconds the method fails below.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            Wtexto w = onEdt(() -> {
                for (Window x : Window.getWindows()) {
                    if (x.isShowing() && x instanceof Wtexto) {
                        return (Wtexto) x;
                    }
                }
                return null;
            });
            if (w != null) {
                String text = onEdt(() -> ((JTextComponent) field(w, "txtTexto")).getText());
                // The note opens read-only: the save button is hidden.
                assertTrue(!((AbstractButton) field(w, "btnGrabar")).isVisible());
                click(w, "btnCerrar");
                return text;
            }
        }
        throw new AssertionError("the note did not open");
    }

    @Test
    public void showsThePartsAndEachPartsNoteAlsoWhenSorted() throws Exception {
        ElteTraUI ui = onEdt(() -> new ElteTraUI(null, true, params(), "00000023"));
        JTable t = field(ui, "jTable1");
        List<List<Object>> rows = rows(t);
        assertEquals(2, rows.size());
        // The stored time 0930 is shown as 09:30.
        assertEquals("09:30", rows.get(0).get(1));
        assertEquals("RECLAMO DE PRECIOS", rows.get(1).get(3));
        // The load request must include verPartes in its body.
        assertTrue(server.requests().contains("verPartes"));

        // The note's lines are joined with a newline after each one, the last one included.
        assertEquals("VISITA DE RUTINA\nPIDE LISTA DE PRECIOS\n", openNote(t, 0));
        // the button keeps the cell's value
        assertEquals("", t.getModel().getValueAt(0, 4));

        // newest first: the first view row is the second part
        onEdt(() -> {
            t.setAutoCreateRowSorter(true);
            // Column 0 is the date; the note expected next is 00000202's, which shows openNote's
            // view row reaches the right model row.
            t.getRowSorter().setSortKeys(List.of(new RowSorter.SortKey(0, SortOrder.DESCENDING)));
            return null;
        });
        assertEquals("RECLAMA DIFERENCIA EN FACTURA\n", openNote(t, 0));
    }

    @Test
    public void exportsThePartsWithTheirNotesAsComments() throws Exception {
        ElteTraUI ui = onEdt(() -> new ElteTraUI(null, true, params(), "00000023"));
        // One second of slack allows for file times coarser than milliseconds.
        long t0 = System.currentTimeMillis() - 1000;
        click(ui, "btnExcel");
        // Takes the newest PartesVenta workbook in the temporary directory; the time check below
        // rejects one left from an earlier run.
        File xls = SwingTestSupport.newest(new File(System.getProperty("java.io.tmpdir")), "PartesVenta");
        assertNotNull(xls);
        assertTrue(xls.lastModified() >= t0);
        HSSFSheet s;
        try (FileInputStream in = new FileInputStream(xls)) {
            s = new HSSFWorkbook(in).getSheetAt(0);
        }
        // Parts start at sheet row 3 in model order: JUAN PEREZ in row 3, the 16:15 part in row 4.
        assertEquals("JUAN PEREZ", s.getRow(3).getCell(2).getStringCellValue());
        assertEquals("16:15", s.getRow(4).getCell(1).getStringCellValue());
        // Column 4 holds each note as a cell comment, with the same newline-joined text the viewer
        // showed.
        assertEquals("VISITA DE RUTINA\nPIDE LISTA DE PRECIOS\n", s.getRow(3).getCell(4).getCellComment().getString().getString());
        assertEquals("RECLAMA DIFERENCIA EN FACTURA\n", s.getRow(4).getCell(4).getCellComment().getString().getString());
        // Row 5 is absent because only the two parts are written.
        assertNull(s.getRow(5));
    }
}
