/*
 * Exercises the ZensaZa price-difference classes against an OpusStandIn server and a hand-built
 * document. ProcesandoZensaZa fetches the document by key, and ProcesandoGrabacionDifPrecios posts
 * it back. NumberEdtiorDifPrecios edits a grid's price column, and ExcelZensaZa exports the
 * document and the grid to an HSSF workbook. The static doc built once in setup is the server's
 * getDocument reply and also the direct input of the save, editor and export steps. grid() lays
 * doc's two items into the column layout those classes read.
 */
package zensaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.basic.Respuesta;
import opus.domain.basic.Respuestas;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentClientData;
import opus.domain.invoicing.OpusDocumentConditions;
import opus.domain.invoicing.OpusDocumentHeader;
import opus.domain.invoicing.OpusDocumentItem;
import opus.ui.components.JOpusDecimal;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class ZensaZaTest {

    private static OpusStandIn server;
    /**
     * Shared by all tests, so a change made to it by one test would be seen by the others.
     */
    private static OpusDocument doc;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        doc = new OpusDocument();
        OpusDocumentHeader h = new OpusDocumentHeader();
        h.setCodMovId("CP");
        h.setSerie("A");
        h.setNumber("004226");
        h.setDate(new SimpleDateFormat("dd/MM/yyyy").parse("12/12/2026"));
        h.setSourceStorageId("0001");
        h.setSourceStorageDsc("Sucursal Centro");
        doc.setHeader(h);
        OpusDocumentClientData c = new OpusDocumentClientData();
        c.setClientId("90100000");
        c.setClientDesc("PROVEEDOR SA");
        doc.setClientData(c);
        OpusDocumentConditions cond = new OpusDocumentConditions();
        cond.setCurrencyId("1");
        cond.setCurrencyNom("PESOS URUGUAYOS");
        doc.setConditions(cond);
        // Two items, Taladro with 3 at 100 and Amoladora with 2 at 50, both at 22% VAT; the Excel
        // test turns the first into 122 per unit and 366 in total.
        doc.setItems(new ArrayList<>(Arrays.asList(item("0002", "Taladro", 3, 100), item("0003", "Amoladora", 2, 50))));
        Respuestas ok = new Respuestas();
        ok.setRespuesta(new Respuesta());
        ok.getRespuesta().setStatus("OK");
        // getDocument answers only when the request carries 00422661CP; setDatosItem answers with
        // status OK whatever it receives.
        server.reply("OpusInvoiceController", "getDocument", doc, "00422661CP")
                .reply("OpusInvoiceController", "setDatosItem", ok);
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    private static OpusDocumentItem item(String id, String dsc, double q, double price) {
        OpusDocumentItem i = new OpusDocumentItem();
        i.setProductId(id);
        i.setProductDescription(dsc);
        i.setQuantity(q);
        i.setPrice(price);
        // VAT is fixed at 22%, so the export test can expect price × 1.22.
        i.setVatPercentage(22);
        return i;
    }

    /** A grid laid out as the callers expect: column 7 the mark, 8 the invoiced price, 9 the item. */
    private static JTable grid() {
        // Ten columns with only 7 to 9 filled: row 0 is marked with invoiced price 95.5 and row 1
        // is unmarked with 50.0, each holding its doc item.
        DefaultTableModel m = new DefaultTableModel(0, 10);
        m.addRow(new Object[]{"", "", "", "", "", "", "", true, 95.5, doc.getItems().get(0)});
        m.addRow(new Object[]{"", "", "", "", "", "", "", false, 50.0, doc.getItems().get(1)});
        return new JTable(m);
    }

    @Test
    public void procesandoFetchesAndSavesTheDocument() throws Exception {
        // llamador returns the fetched document; the log then shows that the key went out in the
        // request.
        OpusDocument got = onEdt(() -> new ProcesandoZensaZa(null, true, params(), "00422661CP").llamador());
        assertEquals("Taladro", got.getItems().get(0).getProductDescription());
        assertTrue(server.requests().contains("<string>00422661CP</string>"));

        Respuestas res = onEdt(() -> new ProcesandoGrabacionDifPrecios(null, true, params(), doc).llamador());
        assertEquals("OK", res.getRespuesta().getStatus());
        String log = server.requests();
        // The save's body must carry both header data (the number) and item data (the second
        // item's description).
        String call = log.substring(log.lastIndexOf("POST /OpusInvoiceController/setDatosItem"));
        assertTrue(call.contains("<string>004226</string>") && call.contains("<string>Amoladora</string>"));
    }

    @Test
    public void editorTakesThePriceOfMarkedRowsOnly() throws Exception {
        JTable t = grid();
        NumberEdtiorDifPrecios ed = new NumberEdtiorDifPrecios(t);
        // Row 0 is marked in column 7, so the editor component for its price cell comes back
        // enabled and seeded with 95.5.
        JOpusDecimal c = onEdt(() -> (JOpusDecimal) ed.getTableCellEditorComponent(t, 95.5, false, 0, 8));
        assertTrue(c.isEnabled());
        assertEquals(95.5, (Double) ed.getCellEditorValue(), 0.001);
        onEdt(() -> {
            // A value set on the component is what getCellEditorValue then returns.
            c.setValue(97.25);
            return null;
        });
        assertEquals(97.25, (Double) ed.getCellEditorValue(), 0.001);
        // The editor hands back the same component for row 1; that row's mark is false, so c is
        // now disabled.
        onEdt(() -> ed.getTableCellEditorComponent(t, 50.0, false, 1, 8));
        assertFalse(c.isEnabled());
    }

    @Test
    public void excelHasTheHeaderAndEachItemWithAndWithoutVat() throws Exception {
        File dir = Files.createTempDirectory("xls").toFile();
        // Pointing java.io.tmpdir at a fresh folder makes the export land where the test can find
        // it; the property stays changed for the rest of the JVM.
        System.setProperty("java.io.tmpdir", dir.getPath());
        JTable t = grid();
        try {
            onEdt(() -> new ExcelZensaZa(doc, t));
        } catch (java.io.IOException noViewer) {
            // the file is written first; this machine has no program to open it
        }
        // Reads the newest ZensaZa file in that folder back with POI.
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "ZensaZa"))) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            // Header cells: serie and number joined by " - ", then currency id and name, then
            // storage id and description.
            assertEquals("A - 004226", hoja.getRow(1).getCell(1).getStringCellValue());
            assertEquals("1 PESOS URUGUAYOS", hoja.getRow(4).getCell(1).getStringCellValue());
            assertEquals("0001 Sucursal Centro", hoja.getRow(5).getCell(1).getStringCellValue());
            // Row 8 holds the first item: 100 plus 22% VAT gives 122 per unit, and times quantity
            // 3 gives 366; "Si" comes from its grid mark and 95.5 from grid column 8.
            assertEquals("Taladro", hoja.getRow(8).getCell(1).getStringCellValue());
            assertEquals(122.0, hoja.getRow(8).getCell(4).getNumericCellValue(), 0.001);
            assertEquals(366.0, hoja.getRow(8).getCell(6).getNumericCellValue(), 0.001);
            assertEquals("Si", hoja.getRow(8).getCell(7).getStringCellValue());
            assertEquals(95.5, hoja.getRow(8).getCell(8).getNumericCellValue(), 0.001);
            // Row 9, the unmarked second item, shows "No".
            assertEquals("No", hoja.getRow(9).getCell(7).getStringCellValue());
        }
    }
}
