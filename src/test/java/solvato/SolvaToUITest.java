/*
 * Tests the SolvaToUI dialog, which lists an account's manual price changes, using a local server
 * whose getCostumers reply carries two AudPreciosMan records. Loading sends the chosen date range
 * and fills the grid with a difference column that is painted red when negative; reset empties the
 * grid. The grid can also be exported to an Excel file, and a selected row's document can be
 * opened in a viewer. The server and its request log are shared by the whole class, while @Before
 * empties the captured messages before each test.
 */
package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.awt.Color;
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
import opus.domain.costumer.CostumersData;
import opus.domain.invoicing.AudPreciosMan;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentAmounts;
import opus.domain.invoicing.OpusDocumentClientData;
import opus.domain.invoicing.OpusDocumentHeader;
import opus.ui.components.JOpusCalendar;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class SolvaToUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        ArrayList<AudPreciosMan> aud = new ArrayList<>();
        // Digitado minus sugerido gives the difference in column 9: 80.0 - 85.0 = -5.0 for the
        // first record and 132.5 - 120.0 = 12.5 for the second.
        aud.add(precio("0004567", "0010", "AGUA MINERAL 2L", 85.0, 80.0));
        aud.add(precio("0004602", "0025", "JABON EN POLVO 1KG", 120.0, 132.5));
        CostumerData c = new CostumerData();
        c.setCuentaId("00000023");
        c.setAuditoriasPrecMan(aud);
        CostumersData data = new CostumersData();
        data.setListCostumerData(new ArrayList<>(List.of(c)));
        OpusDocument doc = new OpusDocument();
        OpusDocumentHeader h = new OpusDocumentHeader();
        h.setNumber("0004602");
        doc.setHeader(h);
        doc.setClientData(new OpusDocumentClientData());
        doc.setAmounts(new OpusDocumentAmounts());
        // The getDocument key 000460201FA is the second record's document number, terminal and
        // movement code joined: 0004602 + 01 + FA.
        server.reply("CostumerController", "getCostumers", data, "00000023")
                .reply("OpusBasicController", "getDescripcionDeClave", "ALMACEN LA ESQUINA", "MAE", "00000023")
                .reply("OpusInvoiceController", "getDocument", doc, "000460201FA");
    }

    @Before
    public void forgetMessages() {
        SwingTestSupport.MESSAGES.clear();
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    private static AudPreciosMan precio(String doc, String art, String dsc, double sug, double dig) throws Exception {
        AudPreciosMan a = new AudPreciosMan();
        a.setFecha(new SimpleDateFormat("dd/MM/yyyy").parse("03/12/2026"));
        a.setHora("1015");
        a.setNroDoc(doc);
        a.setTerminal("01");
        a.setCodMov("FA");
        a.setArticuloId(art);
        a.setArticuloDsc(dsc);
        a.setPrecioSugerido(sug);
        a.setPrecioDigitado(dig);
        return a;
    }

    /**
     * Has the table prepare the renderer for column 9 as it does when painting, so the background
     * includes any colouring the table applies to the row.
     */
    private static Color background(JTable t, int row) throws Exception {
        return onEdt(() -> t.prepareRenderer(t.getCellRenderer(row, 9), row, 9).getBackground());
    }

    private SolvaToUI openAndLoad() throws Exception {
        SolvaToUI ui = onEdt(() -> new SolvaToUI(null, true, params(), "00000023"));
        click(ui, "btnCargar");
        return ui;
    }

    @Test
    public void loadsThePriceChangesNegativeOnesInRedAndResets() throws Exception {
        SolvaToUI ui = onEdt(() -> new SolvaToUI(null, true, params(), "00000023"));
        // The dates the user picks are the ones asked for.
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        java.util.Date desde = f.parse("05/11/2026"), hasta = f.parse("20/11/2026");
        onEdt(() -> {
            ((JOpusCalendar) field(ui, "txtFechaInicial")).setDate(desde);
            ((JOpusCalendar) field(ui, "txtFechaFinal")).setDate(hasta);
            return null;
        });
        click(ui, "btnCargar");
        String fechas = server.requests();
        // The request body is XML with each date as its millisecond value; the patterns allow
        // whitespace between tags and check that the picked dates, not defaults, were sent.
        assertTrue(fechas, java.util.regex.Pattern.compile("property=\"fechaInicial\">\\s*<object class=\"java.util.Date\">\\s*<long>" + desde.getTime() + "<").matcher(fechas).find());
        assertTrue(fechas, java.util.regex.Pattern.compile("property=\"fechaFinal\">\\s*<object class=\"java.util.Date\">\\s*<long>" + hasta.getTime() + "<").matcher(fechas).find());

        JTable t = field(ui, "jTable1");
        List<List<Object>> rows = rows(t);
        assertEquals(2, rows.size());
        // The hora "1015" is shown as "10:15".
        assertEquals("10:15", rows.get(0).get(1));
        assertEquals(-5.0, rows.get(0).get(9));
        assertEquals(12.5, rows.get(1).get(9));
        assertTrue(server.requests().contains("detallaAuditoria"));
        // Only the row with a negative difference gets the red background.
        assertEquals(new Color(244, 97, 65), background(t, 0));
        assertNotEquals(new Color(244, 97, 65), background(t, 1));

        click(ui, "btnReset");
        assertEquals(0, rows(t).size());
    }

    @Test
    public void exportsToExcel() throws Exception {
        SolvaToUI ui = openAndLoad();
        // A one-second margin so a coarse file timestamp does not date the export before the
        // click.
        long t0 = System.currentTimeMillis() - 1000;
        click(ui, "btnExcel");
        File xls = SwingTestSupport.newest(new File(System.getProperty("java.io.tmpdir")), "GarleTec");
        assertNotNull(xls);
        assertTrue(xls.lastModified() >= t0);
        HSSFSheet s;
        try (FileInputStream in = new FileInputStream(xls)) {
            s = new HSSFWorkbook(in).getSheetAt(0);
        }
        // Data starts at sheet row 3, so rows 3 and 4 hold the two records in grid order.
        assertEquals("0004567", s.getRow(3).getCell(2).getStringCellValue());
        assertEquals(-5.0, s.getRow(3).getCell(9).getNumericCellValue(), 0.001);
        assertEquals("JABON EN POLVO 1KG", s.getRow(4).getCell(6).getStringCellValue());
    }

    @Test
    public void verDocumentoOpensTheSelectedRowsDocument() throws Exception {
        SolvaToUI ui = openAndLoad();
        click(ui, "btnVerDocumento");
        // Polls for up to five seconds for the no-selection message before asserting it.
        for (int i = 0; i < 50 && !SwingTestSupport.MESSAGES.contains("Debe seleccionar un documento"); i++) {
            Thread.sleep(100);
        }
        assertTrue(SwingTestSupport.MESSAGES.contains("Debe seleccionar un documento"));
        JTable t = field(ui, "jTable1");
        onEdt(() -> {
            // Row 1 is the record whose document the getDocument reply answers for.
            t.setRowSelectionInterval(1, 1);
            return null;
        });
        click(ui, "btnVerDocumento");
        assertTrue(server.requests().contains("<string>000460201FA</string>"));
        Window viewer = onEdt(() -> {
            for (Window w : Window.getWindows()) {
                // The viewer is found by its class's simple name, then disposed so it does not
                // stay open into later tests.
                if (w.isShowing() && w.getClass().getSimpleName().equals("ManejadorVisualizacionSimple")) {
                    return w;
                }
            }
            return null;
        });
        assertNotNull(viewer);
        onEdt(() -> {
            testsupport.SwingTestSupport.dispose(viewer);
            return null;
        });
    }
}
