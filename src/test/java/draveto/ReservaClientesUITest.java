package draveto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentAmounts;
import opus.domain.invoicing.OpusDocumentClientData;
import opus.domain.invoicing.OpusDocumentConditions;
import opus.domain.invoicing.OpusDocumentHeader;
import opus.domain.invoicing.OpusDocumentItem;
import opus.domain.invoicing.OpusDocuments;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import selsaren.ManejadorVisualizacionSimple;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class ReservaClientesUITest {

    private static OpusStandIn server;
    /**
     * GregorianCalendar months count from zero, so 10 here is November; FUTURA lies far after
     * FECHA and PASADA before it, giving one validity date far ahead and one earlier than the
     * issue date.
     */
    private static final Date FECHA = new GregorianCalendar(2026, 10, 20).getTime();
    private static final Date FUTURA = new GregorianCalendar(2099, 0, 20).getTime();
    private static final Date PASADA = new GregorianCalendar(2026, 0, 2).getTime();

    @BeforeClass
    public static void open() throws Exception {
        // Started before any dialog is built, since each dialog queries it while being
        // constructed.
        server = OpusStandIn.start();
        // d1 (000501) has two lines: AMOXICILINA ordered 10 with 4 pending, and IBUPROFENO ordered
        // 2 with none pending; d2 (000488) is marked annulled, has the earlier validity date and
        // one LOSARTAN line with all 3 pending.
        OpusDocument d1 = doc("000501", FUTURA, false, item("AMOXICILINA", 10, 4), item("IBUPROFENO", 2, 0));
        OpusDocument d2 = doc("000488", PASADA, true, item("LOSARTAN", 3, 3));
        OpusDocuments ds = new OpusDocuments();
        ds.setDocument(new ArrayList<>(Arrays.asList(d1, d2)));
        // Registers replies keyed by controller, method and arguments: the reservation list for
        // account 00000023 with 39, the account name under MAE, and the full document under
        // 00050101RS, which joins d1's number 000501, terminal 01 and movement code RS.
        server.reply("OpusInvoiceController", "getDocumentsFacts", ds, "00000023", "39")
              .reply("OpusBasicController", "getDescripcionDeClave", "ALMACEN LA ESQUINA", "MAE", "00000023")
              .reply("OpusInvoiceController", "getDocument", d1, "00050101RS");
    }

    @AfterClass
    public static void close() {
        server.close();
    }

    /**
     * Every item gets the same product id 0101; only description, ordered quantity and pending
     * quantity vary between lines.
     */
    private static OpusDocumentItem item(String dsc, double cantidad, double pendiente) {
        OpusDocumentItem it = new OpusDocumentItem();
        it.setProductId("0101");
        it.setProductDescription(dsc);
        it.setQuantity(cantidad);
        it.setCantidadPendiente(pendiente);
        return it;
    }

    /**
     * Fixes terminal 01, movement code RS, issue date FECHA and expiration text 15012027, so
     * documents differ only by number, validity date, annulled flag and items; client data and
     * amounts stay empty.
     */
    private static OpusDocument doc(String nro, Date vigencia, boolean anulado, OpusDocumentItem... items) {
        OpusDocumentHeader h = new OpusDocumentHeader();
        h.setNumber(nro);
        h.setTerminal("01");
        h.setCodMovId("RS");
        h.setDate(FECHA);
        h.setDocumentoAnulado(anulado);
        OpusDocumentConditions c = new OpusDocumentConditions();
        c.setFechaVigencia(vigencia);
        c.setExpirationDate("15012027");
        OpusDocument d = new OpusDocument();
        d.setHeader(h);
        d.setConditions(c);
        d.setClientData(new OpusDocumentClientData());
        d.setAmounts(new OpusDocumentAmounts());
        d.setItems(new ArrayList<>(Arrays.asList(items)));
        return d;
    }

    private static ReservaClientesUI abro(String modo) throws Exception {
        return SwingTestSupport.onEdt(() -> new ReservaClientesUI(null, true, SwingTestSupport.params(), "00000023", modo));
    }

    @Test
    public void listsActiveAndFulfilledReservationsWithTheirStatus() throws Exception {
        ReservaClientesUI ui = abro("1");
        assertEquals("ALMACEN LA ESQUINA", ((JTextField) SwingTestSupport.field(ui, "txtClienteDsc")).getText());
        // Mode 1 shows ordered, ordered minus pending, pending and a status: 10 with 4 pending
        // gives 6 (10 − 4) and Pendiente, 2 with 0 pending gives 2 and Cumplida, and the annulled
        // LOSARTAN document with its earlier validity date gives 0 and Vencido.
        assertEquals(Arrays.asList(
                Arrays.asList("000501", "01", FECHA, "AMOXICILINA", 10.0, 6.0, 4.0, FUTURA, "Pendiente"),
                Arrays.asList("000501", "01", FECHA, "IBUPROFENO", 2.0, 2.0, 0.0, FUTURA, "Cumplida"),
                Arrays.asList("000488", "01", FECHA, "LOSARTAN", 3.0, 0.0, 3.0, PASADA, "Vencido")),
                SwingTestSupport.rows(SwingTestSupport.field(ui, "jTable1")));
        // Checks the list request sent 39 as a string argument.
        assertTrue(server.requests().contains("<string>39</string>"));
        testsupport.SwingTestSupport.dispose(ui);

        // Mode 2 shows ordered minus pending, the validity date, the raw expiration text and a
        // SALDO or TOTAL label; LOSARTAN, whose value is 0, is the only TOTAL row.
        ReservaClientesUI cumplidas = abro("2");
        assertEquals(Arrays.asList(
                Arrays.asList("000501", "01", FECHA, "AMOXICILINA", 6.0, FUTURA, "15012027", "SALDO"),
                Arrays.asList("000501", "01", FECHA, "IBUPROFENO", 2.0, FUTURA, "15012027", "SALDO"),
                Arrays.asList("000488", "01", FECHA, "LOSARTAN", 0.0, PASADA, "15012027", "TOTAL")),
                SwingTestSupport.rows(SwingTestSupport.field(cumplidas, "jTable1")));
        testsupport.SwingTestSupport.dispose(cumplidas);
    }

    @Test
    public void verDocumentoOpensTheSelectedReservation() throws Exception {
        ReservaClientesUI ui = abro("1");
        JTable tabla = SwingTestSupport.field(ui, "jTable1");
        // Clears earlier messages so the list below holds only what this click produces.
        SwingTestSupport.MESSAGES.clear();
        SwingTestSupport.click(ui, "btnVerDocumento");
        // With no row selected the button only reports the missing selection.
        assertEquals(Arrays.asList("Debe seleccionar una partida"), SwingTestSupport.MESSAGES);
        SwingTestSupport.onEdt(() -> {
            // View row 1 is the IBUPROFENO line of document 000501, so the viewer should load d1.
            tabla.setRowSelectionInterval(1, 1);
            return null;
        });
        SwingTestSupport.click(ui, "btnVerDocumento");
        ManejadorVisualizacionSimple visor = null;
        // Scans all open windows for a showing viewer; if several are showing, the last one listed
        // is kept.
        for (Window w : Window.getWindows()) {
            if (w instanceof ManejadorVisualizacionSimple && w.isShowing()) {
                visor = (ManejadorVisualizacionSimple) w;
            }
        }
        // The viewer asked for 00050101RS, the key built from the selected row's document.
        assertTrue(server.requests().contains("<string>00050101RS</string>"));
        // Row 1 of the viewer's grid is d1's second item, with its description in column 1.
        assertEquals("IBUPROFENO", SwingTestSupport.rows(SwingTestSupport.field(visor, "jTable1")).get(1).get(1));
        testsupport.SwingTestSupport.dispose(visor);
        testsupport.SwingTestSupport.dispose(ui);
    }

    @Test
    public void excelHasTheGridRows() throws Exception {
        ReservaClientesUI ui = abro("1");
        File dir = Files.createTempDirectory("xls").toFile();
        // Points the temporary directory at a fresh folder before clicking, so the newest matching
        // file read from it is expected to come from this click.
        System.setProperty("java.io.tmpdir", dir.getPath());
        SwingTestSupport.click(ui, "btnExcel");
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "Enviado desde java"))) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            // Sheet row 0 holds headers and rows 1 to 3 follow the grid: AMOXICILINA's pending 4
            // in column 6, IBUPROFENO's status in column 8 and LOSARTAN's description in column 3.
            assertEquals("Status", hoja.getRow(0).getCell(8).getStringCellValue());
            assertEquals("LOSARTAN", hoja.getRow(3).getCell(3).getStringCellValue());
            assertEquals(4.0, hoja.getRow(1).getCell(6).getNumericCellValue(), 0);
            assertEquals("Cumplida", hoja.getRow(2).getCell(8).getStringCellValue());
        }
        testsupport.SwingTestSupport.dispose(ui);
    }

    /** Types each value in the quantity dialog and confirms it, one at a time. */
    private static Thread contesto(String... valores) {
        // Runs off the event thread so it can wait for the quantity dialog while the click that
        // opens it is still in progress.
        Thread t = new Thread(() -> {
            for (String valor : valores) {
                boolean hecho = false;
                // Polls at most 100 times, 200 ms apart, so each value gets about 20 seconds for a
                // dialog to appear before the thread moves on.
                for (int i = 0; i < 100 && !hecho; i++) {
                    try {
                        Thread.sleep(200);
                        // A one-element array, because the lambda below can change a captured
                        // local only through an object.
                        final boolean[] listo = {false};
                        // The text is set on the event thread and waited for, so the field holds
                        // the value before confirm is pressed.
                        SwingUtilities.invokeAndWait(() -> {
                            for (Window w : Window.getWindows()) {
                                if (w instanceof CambioMesesUI && w.isShowing()) {
                                    ((JTextField) SwingTestSupport.field(w, "txtCantidad")).setText(valor);
                                    listo[0] = true;
                                }
                            }
                        });
                        if (listo[0]) {
                            for (Window w : Window.getWindows()) {
                                if (w instanceof CambioMesesUI && w.isShowing()) {
                                    AbstractButton b = SwingTestSupport.field(w, "btnConfirmar");
                                    // invokeLater queues the click and returns at once, so this
                                    // thread is not held by whatever the confirmation does.
                                    SwingUtilities.invokeLater(b::doClick);
                                }
                            }
                            // A value counts as entered only once a dialog was found; otherwise
                            // the loop sleeps and looks again.
                            hecho = true;
                        }
                    } catch (Exception e) {
                        // keep trying
                    }
                }
            }
        });
        t.start();
        return t;
    }

    @Test
    public void cambiarCantidadRejectsZeroAndReloadsWithTheNewCount() throws Exception {
        ReservaClientesUI ui = abro("1");
        SwingTestSupport.MESSAGES.clear();
        // Started before the click: the first value, 0, should be refused and the second, 5,
        // accepted.
        Thread t = contesto("0", "5");
        SwingTestSupport.click(ui, "btnCambiarCantidad");
        // Waits until both values were typed and confirmed.
        t.join();
        assertEquals(Arrays.asList("El valor ingresado debe ser mayor a cero"), SwingTestSupport.MESSAGES);
        String log = server.requests();
        // Keeps the log from the last list request on, so the check below looks at the reload and
        // not the first load.
        String ultimo = log.substring(log.lastIndexOf("POST /OpusInvoiceController/getDocumentsFacts"));
        assertTrue(ultimo.contains("<int>5</int>"));
        assertEquals(3, SwingTestSupport.rows(SwingTestSupport.field(ui, "jTable1")).size());
        testsupport.SwingTestSupport.dispose(ui);
    }
}
