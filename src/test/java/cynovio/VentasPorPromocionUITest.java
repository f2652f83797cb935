/*
 * Exercises the promotion-sales dialog against an OpusStandIn server that is primed once in open()
 * with one branch holding two promotion sales, that branch's description, and the invoice for the
 * first sale. All four tests share one dialog and grid. Each test first clicks btnCargar, so it
 * reloads the data instead of relying on what an earlier test left. venta() and documento() build
 * the domain objects the server hands back. clickAndReadModal captures the grid of a document
 * window opened by a click, reading and closing it from a watcher thread. Results are checked
 * through grid rows, the request log, an exported .xls file and the recorded messages.
 */
package cynovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentAmounts;
import opus.domain.invoicing.OpusDocumentClientData;
import opus.domain.invoicing.OpusDocumentHeader;
import opus.domain.invoicing.OpusDocumentItem;
import opus.domain.invoicing.Promocion;
import opus.domain.stock.OpusStorage;
import opus.domain.stock.OpusStorages;
import opus.ui.components.JOpusCalendar;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import selsaren.ManejadorVisualizacionSimple;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;
import utiles.DateUtils;

public class VentasPorPromocionUITest {

    /**
     * Shared by every test and closed in close(). Its replies are all registered before the dialog
     * is created.
     */
    private static OpusStandIn server;
    private static VentasPorPromocionUI ui;
    private static JTable tabla;
    /**
     * One fixed instant shared by both sales, the document header and the reset test, so the
     * expected grid rows can hold the very same Date.
     */
    private static final Date FECHA = new Date(1796083200000L);

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        OpusStorage suc = new OpusStorage();
        suc.setStorageId("0001");
        suc.setStorageDsc("Sucursal Centro");
        // Both sales belong to branch 0001, the only storage returned by getSucursales.
        suc.setPromociones(new ArrayList<>(Arrays.asList(venta("PR0001", "TALADRO 3x2", "000123", "0010"),
                venta("PR0002", "PINTURA 10% OFF", "000130", "0009"))));
        OpusStorages sucs = new OpusStorages();
        sucs.setStorages(new ArrayList<>(Arrays.asList(suc)));
        // Each reply pairs a controller and method with the value to return and the argument
        // strings it answers to. 00012301FC is document 000123, terminal 01 and movement FC
        // joined, which is what the zoom test expects the dialog to send for the first sale.
        server.reply("OpusBasicController", "getSucursales", sucs, "0001")
              .reply("OpusBasicController", "getDescripcionDeClave", "Sucursal Centro", "SUC", "0001")
              .reply("OpusInvoiceController", "getDocument", documento(), "00012301FC");
        // The dialog is created on the event dispatch thread, with branch id 0001 matching the
        // getSucursales reply.
        ui = SwingTestSupport.onEdt(() -> new VentasPorPromocionUI(null, true, SwingTestSupport.params(), "0001"));
        // The grid is fetched once. Later tests load, select and read rows on this same instance.
        tabla = SwingTestSupport.field(ui, "jTable1");
    }

    @AfterClass
    public static void close() {
        testsupport.SwingTestSupport.dispose(ui);
        server.close();
    }

    /**
     * Builds one promotion sale. Every sale uses FECHA, terminal 01 and movement FC. Its article
     * description is "ARTICULO " plus the article id, so 0010 gives ARTICULO 0010, which the
     * grid's last column is expected to show.
     */
    private static Promocion venta(String id, String dsc, String doc, String art) {
        Promocion p = new Promocion();
        p.setPromocionId(id);
        p.setDescripcion(dsc);
        p.setFechaVenta(FECHA);
        p.setDocumentoVenta(doc);
        p.setTerminalVenta("01");
        p.setCodMovVenta("FC");
        p.setArticuloVentaId(art);
        p.setArticuloVentaDsc("ARTICULO " + art);
        return p;
    }

    /**
     * Invoice returned for the 00012301FC lookup. Its header matches the first sale, and it has a
     * single item: product 0010, quantity 1, price and total 90. Client data and amounts are left
     * as empty objects.
     */
    private static OpusDocument documento() {
        OpusDocumentHeader h = new OpusDocumentHeader();
        h.setNumber("000123");
        h.setTerminal("01");
        h.setCodMovId("FC");
        h.setDate(FECHA);
        OpusDocumentItem it = new OpusDocumentItem();
        it.setProductId("0010");
        it.setProductDescription("ARTICULO 0010");
        it.setQuantity(1);
        it.setPrice(90);
        it.setTotal(90);
        OpusDocument d = new OpusDocument();
        d.setHeader(h);
        d.setClientData(new OpusDocumentClientData());
        d.setItems(new ArrayList<>(Arrays.asList(it)));
        d.setAmounts(new OpusDocumentAmounts());
        return d;
    }

    /** Clicks a button that opens a modal window of that type; reads the window's grid and closes it. */
    private static List<List<Object>> clickAndReadModal(String button, Class<? extends Window> type, String grid) throws Exception {
        // Set by the watcher on the event dispatch thread and read after join. It stays null if no
        // matching window showed within the wait.
        AtomicReference<List<List<Object>>> rows = new AtomicReference<>();
        Thread watcher = new Thread(() -> {
            // Polls at most 100 times, 100 ms apart, so it waits about ten seconds at most and
            // stops at the first successful capture.
            for (int i = 0; i < 100 && rows.get() == null; i++) {
                try {
                    Thread.sleep(100);
                    // invokeAndWait runs the scan on the event dispatch thread, where the window
                    // list and grid contents are read.
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows()) {
                            // Only a showing window of the requested type is read. The first two
                            // columns of each grid row become one list, and then the window is
                            // disposed.
                            if (type.isInstance(w) && w.isShowing()) {
                                JTable t = SwingTestSupport.field(w, grid);
                                List<List<Object>> r = new ArrayList<>();
                                for (int f = 0; f < t.getRowCount(); f++) {
                                    r.add(Arrays.asList(t.getValueAt(f, 0), t.getValueAt(f, 1)));
                                }
                                rows.set(r);
                                testsupport.SwingTestSupport.dispose(w);
                            }
                        }
                    });
                } catch (Exception e) {
                    // keep watching
                }
            }
        });
        watcher.start();
        // The click runs while the watcher polls. join returns once the watcher has captured the
        // rows or used up its polls.
        SwingTestSupport.click(ui, button);
        watcher.join();
        return rows.get();
    }

    @Test
    public void cargarListsThePromotionSales() throws Exception {
        SwingTestSupport.click(ui, "btnCargar");
        assertEquals("Sucursal Centro", ((JTextField) SwingTestSupport.field(ui, "txtSucursalDsc")).getText());
        // Each grid row holds date, document, terminal, movement, promotion description, article
        // id and article description, in the order the sales were given to the storage.
        assertEquals(Arrays.asList(
                Arrays.asList(FECHA, "000123", "01", "FC", "TALADRO 3x2", "0010", "ARTICULO 0010"),
                Arrays.asList(FECHA, "000130", "01", "FC", "PINTURA 10% OFF", "0009", "ARTICULO 0009")),
                SwingTestSupport.rows(tabla));
        // This only checks that some request carried a boolean true argument. Which call sent it
        // is not checked.
        assertTrue(server.requests().contains("<boolean>true</boolean>"));
    }

    @Test
    public void excelWritesOneRowPerPromotionSale() throws Exception {
        SwingTestSupport.click(ui, "btnCargar");
        // Pointing java.io.tmpdir at a fresh folder makes the exported workbook the newest file
        // there. The property stays changed for everything that runs later in the JVM.
        File dir = Files.createTempDirectory("xls").toFile();
        System.setProperty("java.io.tmpdir", dir.getPath());
        SwingTestSupport.click(ui, "btnExcel");
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "MelriTor"))) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            // Row 0 holds the title built from branch id and description, row 2 the column
            // headers, and data start at row 3. The first sale is row 3 and the second row 4, so
            // row 5 must be absent.
            assertEquals("Promociones sucursal 0001 Sucursal Centro", hoja.getRow(0).getCell(0).getStringCellValue());
            assertEquals("Promoción", hoja.getRow(2).getCell(4).getStringCellValue());
            assertEquals("000123", hoja.getRow(3).getCell(1).getStringCellValue());
            assertEquals("TALADRO 3x2", hoja.getRow(3).getCell(4).getStringCellValue());
            assertEquals("ARTICULO 0009", hoja.getRow(4).getCell(6).getStringCellValue());
            assertEquals(null, hoja.getRow(5));
        }
    }

    @Test
    public void verDocumentoOpensTheSelectedSale() throws Exception {
        SwingTestSupport.click(ui, "btnCargar");
        // With the selection cleared, zoom has no row to open and is expected to report a message
        // instead.
        SwingTestSupport.onEdt(() -> {
            tabla.clearSelection();
            return null;
        });
        // MESSAGES collects the messages shown. Clearing it first leaves only what btnZoom adds.
        SwingTestSupport.MESSAGES.clear();
        SwingTestSupport.click(ui, "btnZoom");
        assertEquals(Arrays.asList("Debe seleccionar un documento"), SwingTestSupport.MESSAGES);

        SwingTestSupport.onEdt(() -> {
            // Selecting row 0, the first sale, should make zoom request document 00012301FC and
            // show it in a ManejadorVisualizacionSimple window.
            tabla.setRowSelectionInterval(0, 0);
            return null;
        });
        List<List<Object>> items = clickAndReadModal("btnZoom", ManejadorVisualizacionSimple.class, "jTable1");
        assertTrue(server.requests().contains("<string>00012301FC</string>"));
        // The viewer grid lists the document's single item by product id and description.
        assertEquals(Arrays.asList(Arrays.asList("0010", "ARTICULO 0010")), items);
    }

    @Test
    public void resetEmptiesTheGridAndRestoresTheDates() throws Exception {
        SwingTestSupport.click(ui, "btnCargar");
        JOpusCalendar inicial = SwingTestSupport.field(ui, "txtFechaInicial");
        // The start date is moved to FECHA so that reset has something to restore.
        SwingTestSupport.onEdt(() -> {
            inicial.setDate(FECHA);
            return null;
        });
        SwingTestSupport.click(ui, "btnReset");
        assertEquals(0, SwingTestSupport.rows(tabla).size());
        // Reset must put back the date DateUtils.primerDiaDeUnaFecha gives for the current date.
        assertEquals(DateUtils.primerDiaDeUnaFecha(new Date()), inicial.getDate());
    }
}
