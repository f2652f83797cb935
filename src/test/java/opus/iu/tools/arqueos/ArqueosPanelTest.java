/*
 * Tests ArqueosPanel, the cash count panel, in modes 1, 2 and 3 against a server that is primed
 * per test. The server serves two jrxml report templates, and each test sets its own
 * getArqueosByMode answer. open builds the panel inside a visible JFrame; on server errors the
 * panel closes that frame, which the tests detect by waiting for isDisplayable to turn false.
 * Saves go through setArqueosCaja, whose text answers read like "ok@000001@00000012" or
 * "er@message". After a save the print dialog ImpresionUI appears, and print picks a report and
 * reads back the PDF written under TMP.
 */
package opus.iu.tools.arqueos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import opus.domain.cash.ComportamientosGenerales;
import opus.domain.cash.EstadoArqueo;
import opus.domain.cash.InicioCaja;
import opus.domain.cash.MedioPago;
import opus.ui.components.JOpusDecimal;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class ArqueosPanelTest {

    /** The module writes its files to java.io.tmpdir: a folder of this test's own, so parallel runs don't mix. */
    private File TMP;
    private String tmpOriginal;

    @Before
    public void salidaPropia() throws Exception {
        TMP = java.nio.file.Files.createTempDirectory("salida").toFile();
        tmpOriginal = System.getProperty("java.io.tmpdir");
        System.setProperty("java.io.tmpdir", TMP.getPath());
    }

    @After
    public void salidaOriginal() {
        System.setProperty("java.io.tmpdir", tmpOriginal);
    }

    private OpusStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = OpusStandIn.start();
        // The panel fetches its report templates from these paths on the server; their contents
        // come from the test classpath.
        standIn.file("unit0/reportes/ticketArqueosCaja.jrxml", resource("ticketArqueosCaja.jrxml"));
        standIn.file("unit0/reportes/listadoArqueosCaja.jrxml", resource("listadoArqueosCaja.jrxml"));
        SwingTestSupport.MESSAGES.clear();
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    /**
     * Reads a template from /unit0/reportes on the classpath.
     */
    private static byte[] resource(String name) throws Exception {
        return getClass0().getResourceAsStream("/unit0/reportes/" + name).readAllBytes();
    }

    /**
     * Gives static code the class literal, since getClass() needs an instance.
     */
    private static Class<?> getClass0() {
        return ArqueosPanelTest.class;
    }

    /** The cash count the server answers; the "03" method is hidden. */
    private static InicioCaja arqueo(boolean habilita, String hora, double nuevo02) {
        // With habilita false the panel refuses to go on and shows the motivo. The hour "083000"
        // is split into "08" and "30" in mode 3. nuevo02 is the dollars' new balance.
        ComportamientosGenerales cg = new ComportamientosGenerales();
        cg.setCajaId("000001");
        cg.setArqueo("00000012");
        cg.setCajeroId("CAJERO1");
        cg.setHoraApertura(hora);
        EstadoArqueo estado = new EstadoArqueo();
        estado.setHabilita(habilita);
        estado.setMotivo("La caja ya esta abierta");
        cg.setEstado(estado);
        // Method "03" is hidden, so the grid shows two rows until btnVerOcultos is clicked.
        cg.setListMP(new ArrayList<>(Arrays.asList(mp("01", "Efectivo pesos", 1000, 1000, false),
                mp("02", "Efectivo dolares", 50, nuevo02, false), mp("03", "Cheques", 0, 200, true))));
        InicioCaja ic = new InicioCaja();
        ic.setComportamientosGenerales(cg);
        return ic;
    }

    /**
     * Method "02" gets the currency "U$S" and every other method gets "$".
     */
    private static MedioPago mp(String id, String dsc, double anterior, double saldo, boolean oculto) {
        MedioPago m = new MedioPago();
        m.setMpId(id);
        m.setMpDsc(dsc);
        m.setMonedaDsc(id.equals("02") ? "U$S" : "$");
        m.setSaldoAnterior(anterior);
        m.setSaldoNuevo(saldo);
        m.setEsOcu(oculto);
        return m;
    }

    private JFrame frame;

    /**
     * The frame is made visible before the panel is built because the panel may close it during
     * construction. In that case isDisplayable is false and the panel is not added. A Throwable is
     * wrapped so that the Callable can rethrow it.
     */
    private ArqueosPanel open(int modo) throws Exception {
        return SwingTestSupport.onEdt(() -> {
            frame = new JFrame();
            frame.setVisible(true);
            ArqueosPanel p;
            try {
                p = new ArqueosPanel(SwingTestSupport.params(), modo, frame);
            } catch (Throwable e) {
                throw new Exception(e);
            }
            if (frame.isDisplayable()) {
                frame.add(p);
                frame.pack();
            }
            return p;
        });
    }

    /**
     * Waits up to 300 × 100 ms (30 s), then asserts the condition one last time.
     */
    private static void waitFor(Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 300 && !cond.call(); i++) {
            Thread.sleep(100);
        }
        assertTrue("timed out", cond.call());
    }

    /**
     * Waits until a window of the type is showing, then returns it.
     */
    private static <T extends Window> T window(Class<T> type) throws Exception {
        waitFor(() -> showing(type) != null);
        return showing(type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Window> T showing(Class<T> type) throws Exception {
        // Scans the windows on the event thread so that their visibility is read consistently.
        return SwingTestSupport.onEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return (T) w;
                }
            }
            return null;
        });
    }

    /**
     * PDF pages are numbered from 1, so the loop runs up to and including getNumberOfPages.
     */
    private static String pdfText(File pdf) throws Exception {
        PdfReader r = new PdfReader(pdf.getPath());
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= r.getNumberOfPages(); i++) {
            sb.append(new PdfTextExtractor(r).getTextFromPage(i));
        }
        return sb.toString();
    }

    /** Picks the report in the print dialog, prints it and returns the PDF it wrote. */
    private File print(int reporte) throws Exception {
        // Waits for the print dialog that the confirm opened.
        ImpresionUI imp = window(ImpresionUI.class);
        // The one-second margin allows for coarse file timestamps when the test checks that the
        // PDF is new.
        long antes = System.currentTimeMillis() - 1000;
        SwingTestSupport.onEdt(() -> {
            ((JComboBox<?>) SwingTestSupport.field(imp, "cmbReporte")).setSelectedIndex(reporte);
            return null;
        });
        SwingTestSupport.click(imp, "btnImprimir");
        // The dialog closes once printing is done, so the PDF is looked for only after that.
        waitFor(() -> !imp.isDisplayable());
        // The PDF must carry the "Listado Stock" name and be newer than antes, so that a file from
        // an earlier print can't pass.
        File pdf = SwingTestSupport.newest(TMP, "Listado Stock");
        assertNotNull(pdf);
        assertTrue(pdf.lastModified() >= antes);
        return pdf;
    }

    @Test
    public void opensInEachModeAndClosesOnTheServersErrors() throws Exception {
        // Mode 2 with an enabled cash count; the hidden method is left out of the grid.
        standIn.reply("OpusCashController", "getArqueosByMode", arqueo(true, "083000", 50));
        ArqueosPanel x = open(2);
        assertEquals(Arrays.asList(Arrays.asList("01", "Efectivo pesos", "$", 1000.0, 1000.0),
                Arrays.asList("02", "Efectivo dolares", "U$S", 50.0, 50.0)), SwingTestSupport.rows(SwingTestSupport.field(x, "tblArqueos")));
        assertEquals("000001", ((JTextField) SwingTestSupport.field(x, "txtCaja")).getText());
        // Mode 2 must send the string X in its request.
        assertTrue(standIn.requests().contains("<string>X</string>"));
        testsupport.SwingTestSupport.dispose(frame);

        // Mode 3 reuses the same answer and shows the opening hour split into hour and minute.
        ArqueosPanel z = open(3);
        assertEquals("08", ((JTextField) SwingTestSupport.field(z, "txtHoraApertura")).getText());
        assertEquals("30", ((JTextField) SwingTestSupport.field(z, "txtMinutoApertura")).getText());
        testsupport.SwingTestSupport.dispose(frame);

        // A disabled state makes the panel show the motivo and close the frame.
        standIn.reply("OpusCashController", "getArqueosByMode", arqueo(false, "083000", 50));
        open(1);
        waitFor(() -> !frame.isDisplayable());
        assertTrue(SwingTestSupport.MESSAGES.toString(), SwingTestSupport.MESSAGES.contains("La caja ya esta abierta"));

        // Deleting the stored answer leaves getArqueosByMode with no cash count; the panel must
        // then close with the insufficient-data message.
        Files.delete(standIn.data.resolve("OpusCashController.getArqueosByMode.xml"));
        open(1);
        waitFor(() -> !frame.isDisplayable());
        assertTrue(SwingTestSupport.MESSAGES.contains("DATOS INSUFICIENTES PARA APERTURA DE CAJA"));
    }

    @Test
    public void newBalancesAreSavedAndTheListingPrinted() throws Exception {
        standIn.reply("OpusCashController", "getArqueosByMode", arqueo(true, "083000", 50));
        ArqueosPanel p = open(2);
        JTable tbl = SwingTestSupport.field(p, "tblArqueos");
        JOpusDecimal saldo = SwingTestSupport.field(p, "txtSaldoNuevo");
        // hidden methods on and off again
        SwingTestSupport.click(p, "btnVerOcultos");
        waitFor(() -> tbl.getRowCount() == 3);
        SwingTestSupport.click(p, "btnVerOcultos");
        waitFor(() -> tbl.getRowCount() == 2);
        // sorted by description the dollars come first: the balance lands on the selected row
        SwingTestSupport.onEdt(() -> {
            // Sorting by description puts "Efectivo dolares" before "Efectivo pesos", so view row
            // 0 is method 02. The balance must land on that row even though it is model row 1.
            tbl.getRowSorter().toggleSortOrder(1);
            tbl.setRowSelectionInterval(0, 0);
            saldo.setValue(75);
            return null;
        });
        SwingTestSupport.click(p, "btnInsertar");
        assertEquals(Arrays.asList("02", "Efectivo dolares", "U$S", 50.0, 75.0), SwingTestSupport.rows(tbl).get(0));
        // Enter writes the selected row and moves on to the next one
        SwingTestSupport.onEdt(() -> {
            saldo.setValue(1200);
            tbl.setRowSelectionInterval(1, 1);
            // KEY_RELEASED with Enter writes 1200 to the selected row 1 (pesos). The selection
            // then moves to the next row, which wraps from the last row back to row 0.
            saldo.dispatchEvent(new KeyEvent(saldo, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
            return null;
        });
        assertEquals(Arrays.asList("01", "Efectivo pesos", "$", 1000.0, 1200.0), SwingTestSupport.rows(tbl).get(1));
        assertEquals(0, (int) SwingTestSupport.onEdt(tbl::getSelectedRow));
        SwingTestSupport.onEdt(() -> {
            // A negative balance must be refused with a message.
            saldo.setValue(-5);
            return null;
        });
        SwingTestSupport.click(p, "btnInsertar");
        waitFor(() -> SwingTestSupport.MESSAGES.contains("Solo se permiten agregar saldos positivos"));

        // The save answer carries the cash id and the count number. A second getArqueosByMode
        // answer, keyed by "x", carries 75 for the dollars.
        standIn.reply("OpusCashController", "setArqueosCaja", "ok@000001@00000012");
        standIn.reply("OpusCashController", "getArqueosByMode", arqueo(true, "083000", 75), "x");
        SwingTestSupport.click(p, "btnConfirmar");
        // Report 1 is the listing; it must show the partial close, the dollars going from 50.00 to
        // 75.00, and the hour "083000" as 08:30.
        String text = pdfText(print(1));
        assertTrue(text, text.contains("CIERRE PARCIAL"));
        assertTrue(text, text.contains("Efectivo dolares U$S 50.00 75.00"));
        assertTrue(text, text.contains("08:30"));
        // The save request must carry both new balances as doubles: 75 for the dollars and 1200
        // for the pesos.
        String saved = standIn.requests().substring(standIn.requests().indexOf("/setArqueosCaja"));
        assertTrue(saved, saved.contains("<double>75.0</double>") && saved.contains("<double>1200.0</double>"));
    }

    @Test
    public void openingPrintsTheTicketOfTheNewArqueo() throws Exception {
        // Opening in mode 1 with no opening hour.
        standIn.reply("OpusCashController", "getArqueosByMode", arqueo(true, "", 50));
        ArqueosPanel p = open(1);
        standIn.reply("OpusCashController", "setArqueosCaja", "ok@000001@00000013");
        // Counted before the print so that the count after it can show no session was left open.
        int abiertas = sesiones();
        SwingTestSupport.click(p, "btnConfirmar");
        // Report 0 is the opening ticket.
        String text = pdfText(print(0));
        assertTrue(text, text.contains("APERTURA DE CAJA"));
        assertTrue(text, text.contains("Efectivo pesos $ 1,000.00"));
        // The count number 00000013 from the save answer must be sent in a later request.
        assertTrue(standIn.requests().contains("<string>00000013</string>"));
        // the print gives back its connection to the in-memory database
        assertEquals(abiertas, sesiones());
        testsupport.SwingTestSupport.dispose(frame);
    }

    /** Sessions open on the in-memory database the print uses, this count's own included. */
    private static int sesiones() throws Exception {
        // Naming the same in-memory database joins the existing one; try-with-resources closes
        // this connection so it doesn't add to the next count.
        try (Connection c = DriverManager.getConnection("jdbc:hsqldb:mem:memoriadb");
                ResultSet r = c.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SYSTEM_SESSIONS")) {
            r.next();
            return r.getInt(1);
        }
    }

    @Test
    public void exportsTheGridToExcel() throws Exception {
        standIn.reply("OpusCashController", "getArqueosByMode", arqueo(true, "083000", 50));
        ArqueosPanel p = open(2);
        long antes = System.currentTimeMillis() - 1000;
        SwingTestSupport.click(p, "btnExportar");
        // Waits until the export file is recent and not empty.
        waitFor(() -> {
            File f = SwingTestSupport.newest(TMP, "Enviado desde java");
            return f != null && f.lastModified() >= antes && f.length() > 0;
        });
        // Gives the writer time to finish before the workbook is read.
        Thread.sleep(500);
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(TMP, "Enviado desde java"))) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            // Row 0 holds the headers. Row 2 is the dollars row, and cell 4 is its new balance,
            // which is 50 here.
            assertEquals("MP ID", hoja.getRow(0).getCell(0).getStringCellValue());
            assertEquals("Efectivo dolares", hoja.getRow(2).getCell(1).getStringCellValue());
            assertEquals(50.0, hoja.getRow(2).getCell(4).getNumericCellValue(), 0.001);
        }
        // The export must not have shown an exception text as a message.
        assertFalse(SwingTestSupport.MESSAGES.toString(), SwingTestSupport.MESSAGES.toString().contains("Exception: java"));
        testsupport.SwingTestSupport.dispose(frame);
    }

    @Test
    public void reloadAndSaveChangeThePanelOnlyOnTheEventThread() throws Exception {
        standIn.reply("OpusCashController", "getArqueosByMode", arqueo(true, "083000", 50));
        ArqueosPanel p = open(2);
        JTable tbl = SwingTestSupport.field(p, "tblArqueos");
        // The listeners may run on any thread, so the list they add to is synchronized.
        List<String> fuera = Collections.synchronizedList(new ArrayList<>());
        // Records the name of any thread other than the event thread that changes the panel.
        Runnable anoto = () -> {
            if (!SwingUtilities.isEventDispatchThread()) {
                fuera.add(Thread.currentThread().getName());
            }
        };
        ((JButton) SwingTestSupport.field(p, "btnConfirmar")).addPropertyChangeListener("enabled", e -> anoto.run());
        ((DefaultTableModel) SwingTestSupport.field(p, "model")).addTableModelListener(e -> anoto.run());
        AWTEventListener dialogos = e -> anoto.run();
        // Hierarchy events fire when windows such as message dialogs are shown or hidden. The
        // Toolkit listener is global, so the finally block removes it.
        Toolkit.getDefaultToolkit().addAWTEventListener(dialogos, AWTEvent.HIERARCHY_EVENT_MASK);
        try {
            SwingTestSupport.click(p, "btnVerOcultos");
            waitFor(() -> tbl.getRowCount() == 3);
            // An error answer must show its text as "er:La caja esta cerrada" and then close the
            // frame.
            standIn.reply("OpusCashController", "setArqueosCaja", "er@La caja esta cerrada");
            SwingTestSupport.click(p, "btnConfirmar");
            waitFor(() -> SwingTestSupport.MESSAGES.contains("er:La caja esta cerrada"));
            waitFor(() -> !frame.isDisplayable());
        } finally {
            Toolkit.getDefaultToolkit().removeAWTEventListener(dialogos);
        }
        // An empty list means that every button, table-model and window change happened on the
        // event thread.
        assertEquals(new ArrayList<>(), fuera);
    }
}
