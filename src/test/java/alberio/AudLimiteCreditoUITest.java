/*
 * Tests AudLimiteCreditoUI against a local server that answers with canned replies keyed by
 * controller, method and arguments. start() registers one account with two credit-limit audit
 * entries and one invoice document. Each test opens a new dialog on the event thread and checks
 * the table contents, the Excel export, and opening the document viewer. MESSAGES is cleared
 * before every test, so waitMessage only sees messages produced by the current test.
 */
package alberio;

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

import javax.swing.JTable;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumerDataLimCre;
import opus.domain.costumer.CostumersData;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentAmounts;
import opus.domain.invoicing.OpusDocumentClientData;
import opus.domain.invoicing.OpusDocumentHeader;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class AudLimiteCreditoUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        // Started once for the whole class and closed in stop().
        server = OpusStandIn.start();
        CostumerData c = new CostumerData();
        c.setCuentaId("00000001");
        c.setCuentaDsc("DISTRIBUIDORA DEL ESTE SA");
        ArrayList<CostumerDataLimCre> lim = new ArrayList<>();
        // Arguments are date, time, document number, document amount, customer balance and credit
        // limit, in that order.
        lim.add(lim("03/11/2026", "093015", "0001234", 1500.50, 8200.0, 10000.0));
        lim.add(lim("05/11/2026", "101500", "0001250", 2300.0, 10500.0, 10000.0));
        c.setAudLimiteCredito(lim);
        CostumersData data = new CostumersData();
        data.setListCostumerData(new ArrayList<>(List.of(c)));
        // The getDescripcionDeClave reply supplies the account name the dialog shows in
        // txtCuentaDsc.
        server.reply("CostumerController", "getCostumers", data, "00000001")
                .reply("OpusBasicController", "getDescripcionDeClave", "DISTRIBUIDORA DEL ESTE SA", "MAE", "00000001");
        OpusDocument doc = new OpusDocument();
        OpusDocumentHeader h = new OpusDocumentHeader();
        h.setNumber("0001234");
        h.setTerminal("01");
        h.setCodMovId("FA");
        doc.setHeader(h);
        doc.setClientData(new OpusDocumentClientData());
        doc.setAmounts(new OpusDocumentAmounts());
        // The key is number, terminal and movement code joined: "0001234" + "01" + "FA", matching
        // the first audit entry.
        server.reply("OpusInvoiceController", "getDocument", doc, "000123401FA");
    }

    @Before
    public void forgetMessages() {
        SwingTestSupport.MESSAGES.clear();
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    private static CostumerDataLimCre lim(String fecha, String hora, String doc, double monto, double saldo, double limite) throws Exception {
        CostumerDataLimCre x = new CostumerDataLimCre();
        // Day-first format; the export test expects the date back in the same form.
        x.setFecha(new SimpleDateFormat("dd/MM/yyyy").parse(fecha));
        x.setHora(hora);
        x.setUsuario("USUARIO");
        x.setDocNum(doc);
        x.setTerminal("01");
        x.setCodMov("FA");
        x.setMontoDocumento(monto);
        x.setSaldoCliente(saldo);
        x.setLimiteCredito(limite);
        return x;
    }

    private AudLimiteCreditoUI open() throws Exception {
        return onEdt(() -> new AudLimiteCreditoUI(null, true, params(), "00000001"));
    }

    /**
     * Polls up to 50 times at 100 ms, about five seconds in total. It iterates over a copy so that
     * messages added meanwhile cannot break the loop.
     */
    private static String waitMessage(String text) throws Exception {
        for (int i = 0; i < 50; i++) {
            for (String m : new ArrayList<>(SwingTestSupport.MESSAGES)) {
                if (m.contains(text)) {
                    return m;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no message " + text + " in " + SwingTestSupport.MESSAGES);
    }

    @Test
    public void showsTheAccountsCreditLimitAudit() throws Exception {
        AudLimiteCreditoUI ui = open();
        assertEquals("DISTRIBUIDORA DEL ESTE SA", ((javax.swing.JTextField) field(ui, "txtCuentaDsc")).getText());
        List<List<Object>> rows = rows(field(ui, "jTable1"));
        assertEquals(2, rows.size());
        // The stored time "093015" is expected to appear colon-separated.
        assertEquals("09:30:15", rows.get(0).get(1));
        assertEquals("0001234", rows.get(0).get(3));
        // Column 7 holds the customer balance of the second entry.
        assertEquals(10500.0, rows.get(1).get(7));
        assertEquals(9, rows.get(0).size());
        // The request body carries the account as an XML string element.
        assertTrue(server.requests().contains("<string>00000001</string>"));
    }

    @Test
    public void exportsTheRowsToExcel() throws Exception {
        AudLimiteCreditoUI ui = open();
        // Subtracting a second allows for coarse file timestamp resolution.
        long t0 = System.currentTimeMillis() - 1000;
        click(ui, "btnExcel");
        // Picks the newest file in the temp directory whose name matches this prefix.
        File f = SwingTestSupport.newest(new File(System.getProperty("java.io.tmpdir")), "AuditoriaLimiteCredito");
        assertNotNull(f);
        assertTrue(f.lastModified() >= t0);
        HSSFSheet s;
        try (FileInputStream in = new FileInputStream(f)) {
            s = new HSSFWorkbook(in).getSheetAt(0);
        }
        assertTrue(s.getRow(0).getCell(0).getStringCellValue().contains("DISTRIBUIDORA DEL ESTE SA"));
        // Rows 3 and 4 hold the two entries; cell 6 of row 4 is the second document's amount.
        assertEquals("03/11/2026", s.getRow(3).getCell(0).getStringCellValue());
        assertEquals("0001250", s.getRow(4).getCell(3).getStringCellValue());
        assertEquals(2300.0, s.getRow(4).getCell(6).getNumericCellValue(), 0.001);
        // No row 5 confirms that exactly two data rows were written.
        assertNull(s.getRow(5));
    }

    @Test
    public void verDocumentoAsksForARowThenOpensTheViewer() throws Exception {
        AudLimiteCreditoUI ui = open();
        click(ui, "btnVerDocumento");
        // With no row selected, the button yields this message instead of fetching a document.
        waitMessage("Debe seleccionar un documento");

        JTable t = field(ui, "jTable1");
        onEdt(() -> {
            t.setRowSelectionInterval(0, 0);
            return null;
        });
        click(ui, "btnVerDocumento");
        // Selecting row 0 sends the key built from that row's number, terminal and movement code.
        assertTrue(server.requests().contains("<string>000123401FA</string>"));
        Window viewer = onEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w.getClass().getSimpleName().equals("ManejadorVisualizacionSimple")) {
                    return w;
                }
            }
            return null;
        });
        assertNotNull(viewer);
        onEdt(() -> {
            // Disposed so that later tests do not find the viewer still showing.
            testsupport.SwingTestSupport.dispose(viewer);
            return null;
        });
    }
}
