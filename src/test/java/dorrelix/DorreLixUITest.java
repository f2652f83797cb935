/*
 * Checks the receptions dialog opened for one key against an OpusStandIn server. Class setup
 * registers one folder with two reception headers and their items, plus one full document, and
 * every test shares the single dialog built then. Selecting a header row fills the items grid. The
 * view button fetches the selected document into a viewer window, and the Excel button writes a
 * workbook whose first sheet is read back with POI. Because the dialog is shared, tests that
 * depend on selection set it themselves.
 */
package dorrelix;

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

import javax.swing.JTable;

import opus.domain.importaciones.newCarpetas.Cabezales;
import opus.domain.importaciones.newCarpetas.Carpeta;
import opus.domain.importaciones.newCarpetas.Carpetas;
import opus.domain.importaciones.newCarpetas.ItemsDoc;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentAmounts;
import opus.domain.invoicing.OpusDocumentClientData;
import opus.domain.invoicing.OpusDocumentHeader;
import opus.domain.invoicing.OpusDocumentItem;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import selsaren.ManejadorVisualizacionSimple;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class DorreLixUITest {

    private static OpusStandIn server;
    private static DorreLixUI ui;
    private static JTable recepciones;
    /**
     * One fixed instant used for every header and in the expected rows, so the Date cells compare
     * equal.
     */
    private static final Date FECHA = new GregorianCalendar(2026, 10, 10).getTime();

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        Carpeta ca = new Carpeta();
        // Header 000701 holds items 0009 (120) and 0010 (24), and header 000712 holds 0011 (300);
        // the grids and the sheet are checked against these.
        ca.setListCabezales(new ArrayList<>(Arrays.asList(cab("000701", item("0009", 120), item("0010", 24)), cab("000712", item("0011", 300)))));
        Carpetas cs = new Carpetas();
        cs.setCarpetas(new ArrayList<>(Arrays.asList(ca)));
        OpusDocumentHeader h = new OpusDocumentHeader();
        h.setNumber("000712");
        h.setTerminal("01");
        h.setCodMovId("RC");
        OpusDocumentItem it = new OpusDocumentItem();
        it.setProductId("0011");
        it.setProductDescription("ARTICULO 0011");
        it.setQuantity(300);
        OpusDocument d = new OpusDocument();
        d.setHeader(h);
        d.setClientData(new OpusDocumentClientData());
        d.setAmounts(new OpusDocumentAmounts());
        d.setItems(new ArrayList<>(Arrays.asList(it)));
        // The document reply is tied to 00071201RC, the number, terminal and movement code of
        // header 000712 joined together: 000712 + 01 + RC.
        server.reply("OpusImportacionesController", "getImportaciones", cs, "11111111")
              .reply("OpusInvoiceController", "getDocument", d, "00071201RC");
        ui = SwingTestSupport.onEdt(() -> new DorreLixUI(null, true, SwingTestSupport.params(), "11111111"));
        recepciones = SwingTestSupport.field(ui, "tblRecepciones");
    }

    @AfterClass
    public static void close() {
        testsupport.SwingTestSupport.dispose(ui);
        server.close();
    }

    private static ItemsDoc item(String id, double cantidad) {
        ItemsDoc i = new ItemsDoc();
        i.setProductoId(id);
        i.setProductoDsc("ARTICULO " + id);
        i.setCantidad(cantidad);
        return i;
    }

    /**
     * Every header gets the same terminal, movement code, date and depots, so rows differ only in
     * document number and items.
     */
    private static Cabezales cab(String doc, ItemsDoc... items) {
        Cabezales c = new Cabezales();
        c.setDocumento(doc);
        c.setTerminal("01");
        c.setCodigoMov("RC");
        c.setFechaDocumento(FECHA);
        c.setDepositoOrigenDsc("ADUANA");
        c.setDepositoDestinoDsc("CENTRAL");
        c.setListItemsDoc(new ArrayList<>(Arrays.asList(items)));
        return c;
    }

    private static void selecciono(int fila) throws Exception {
        SwingTestSupport.onEdt(() -> {
            recepciones.setRowSelectionInterval(fila, fila);
            return null;
        });
    }

    @Test
    public void showsTheReceptionsAndTheSelectedOnesItems() throws Exception {
        assertEquals(Arrays.asList(
                Arrays.asList("000701", "01", "RC", FECHA, "ADUANA", "CENTRAL"),
                Arrays.asList("000712", "01", "RC", FECHA, "ADUANA", "CENTRAL")),
                SwingTestSupport.rows(recepciones));
        assertTrue(server.requests().contains("<string>11111111</string>"));
        selecciono(0);
        assertEquals(Arrays.asList(Arrays.asList("0009", "ARTICULO 0009", 120.0), Arrays.asList("0010", "ARTICULO 0010", 24.0)),
                SwingTestSupport.rows(SwingTestSupport.field(ui, "tblArticulos")));
        selecciono(1);
        assertEquals(Arrays.asList(Arrays.asList("0011", "ARTICULO 0011", 300.0)),
                SwingTestSupport.rows(SwingTestSupport.field(ui, "tblArticulos")));
    }

    @Test
    public void verRecepcionOpensTheSelectedDocument() throws Exception {
        // Clears any selection an earlier test left, since the dialog is shared.
        SwingTestSupport.onEdt(() -> {
            recepciones.clearSelection();
            return null;
        });
        SwingTestSupport.MESSAGES.clear();
        SwingTestSupport.click(ui, "btnVerRecepcion");
        // With nothing selected, the button only reports this message.
        assertEquals(Arrays.asList("Debe seleccionar un documento"), SwingTestSupport.MESSAGES);
        selecciono(1);
        SwingTestSupport.click(ui, "btnVerRecepcion");
        ManejadorVisualizacionSimple visor = null;
        // Takes the last showing viewer; visor stays null if none opened.
        for (Window w : Window.getWindows()) {
            if (w instanceof ManejadorVisualizacionSimple && w.isShowing()) {
                visor = (ManejadorVisualizacionSimple) w;
            }
        }
        assertTrue(server.requests().contains("<string>00071201RC</string>"));
        assertEquals("ARTICULO 0011", SwingTestSupport.rows(SwingTestSupport.field(visor, "jTable1")).get(0).get(1));
        testsupport.SwingTestSupport.dispose(visor);
    }

    @Test
    public void excelListsTheItemsOfEveryReception() throws Exception {
        File dir = Files.createTempDirectory("xls").toFile();
        // Points the temporary directory at a fresh folder so the newest DorreLix file there is
        // the one this click wrote.
        System.setProperty("java.io.tmpdir", dir.getPath());
        SwingTestSupport.click(ui, "btnExcel");
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "DorreLix"))) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            // Row 0 holds the headings, with cell 8 the received quantity. One row per item
            // follows from row 1: 0009 is row 1, 0010 row 2, 0011 row 3, and row 4 does not exist.
            assertEquals("Cant. Recibida", hoja.getRow(0).getCell(8).getStringCellValue());
            assertEquals("000701", hoja.getRow(2).getCell(0).getStringCellValue());
            assertEquals("0010", hoja.getRow(2).getCell(6).getStringCellValue());
            assertEquals("000712", hoja.getRow(3).getCell(0).getStringCellValue());
            assertEquals(300.0, hoja.getRow(3).getCell(8).getNumericCellValue(), 0);
            assertEquals(null, hoja.getRow(4));
        }
    }
}
