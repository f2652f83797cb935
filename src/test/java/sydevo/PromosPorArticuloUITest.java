/*
 * Drives the promotions-per-article dialog against a server primed with one article that has two
 * promotions, then checks what the dialog shows and does. The class-level setup builds the dialog
 * once, so all three tests share the same window, grid and server. The tests check the grid
 * contents, the Excel export read back with Apache POI, and the "view promotion" button both
 * without and with a selected row. The last test reads the detail window from a separate thread
 * while the click runs.
 */
package sydevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import opus.domain.invoicing.Promocion;
import opus.domain.products.Articulo;
import opus.domain.products.Articulos;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import promociones.DetallePromoUI;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class PromosPorArticuloUITest {

    /**
     * Built in open() and shared by every test; close() releases both the dialog and the server.
     */
    private static OpusStandIn server;
    private static PromosPorArticuloUI ui;
    private static JTable tabla;
    /**
     * Both promotions share this pair of dates, so the grid and the sheet can be compared against
     * these constants.
     */
    private static final Date DESDE = new Date(1796083200000L);
    private static final Date HASTA = new Date(1798675200000L);

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        Articulo art = new Articulo();
        art.setArticuloId("0009");
        art.setArticuloDsc("PINTURA LATEX BLANCA 4L");
        // PR0002 comes first and PR0003 second; the tests rely on this order, with row 1 in the
        // grid and sheet row 4 holding PR0003.
        art.setPromociones(new ArrayList<>(Arrays.asList(promo("PR0002", "001", "DESCUENTO POR CANTIDAD", "PINTURA 10% OFF"),
                promo("PR0003", "002", "LLEVA Y PAGA", "PINTURA 3x2"))));
        Articulos arts = new Articulos();
        arts.setProductos(new ArrayList<>(Arrays.asList(art)));
        // The article lookup and its description lookup are both keyed by article "0009", the id
        // the dialog is opened with below.
        server.reply("ProductsController", "getArticulos", arts, "0009")
              .reply("OpusBasicController", "getDescripcionDeClave", "PINTURA LATEX BLANCA 4L", "STO", "0009");
        // The dialog is built on the event dispatch thread, and its constructor loads the article,
        // so the grid is already filled when the tests start.
        ui = SwingTestSupport.onEdt(() -> new PromosPorArticuloUI(null, true, SwingTestSupport.params(), "0009"));
        tabla = SwingTestSupport.field(ui, "jTable1");
    }

    @AfterClass
    public static void close() {
        testsupport.SwingTestSupport.dispose(ui);
        server.close();
    }

    /**
     * Every promotion gets the same dates, take-3-pay-2 and 10 discount, so only id, type and
     * description tell the two apart.
     */
    private static Promocion promo(String id, String tipo, String tipoDsc, String dsc) {
        Promocion p = new Promocion();
        p.setPromocionId(id);
        p.setTipoPromocion(tipo);
        p.setTipoPromocionDsc(tipoDsc);
        p.setDescripcion(dsc);
        p.setFechaDesde(DESDE);
        p.setFechaHasta(HASTA);
        p.setLlevando(3);
        p.setPaga(2);
        p.setDescuento(10);
        return p;
    }

    @Test
    public void opensWithTheArticlePromotions() throws Exception {
        assertEquals("PINTURA LATEX BLANCA 4L", ((JTextField) SwingTestSupport.field(ui, "txtArticuloDsc")).getText());
        assertEquals(Arrays.asList(
                Arrays.asList("PR0002", "DESCUENTO POR CANTIDAD", DESDE, HASTA, "PINTURA 10% OFF"),
                Arrays.asList("PR0003", "LLEVA Y PAGA", DESDE, HASTA, "PINTURA 3x2")),
                SwingTestSupport.rows(tabla));
        // Checks that at least one serialized request body carried a true boolean.
        assertTrue(server.requests().contains("<boolean>true</boolean>"));
    }

    @Test
    public void excelHasTheGridColumns() throws Exception {
        // Pointing java.io.tmpdir at a fresh directory means the export lands there and the newest
        // file with the given prefix is the one written by this click.
        File dir = Files.createTempDirectory("xls").toFile();
        System.setProperty("java.io.tmpdir", dir.getPath());
        SwingTestSupport.click(ui, "btnExcel");
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "PromocionesPorArticulo"))) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            // Row 0 holds the title, made of "Promociones", the article id and its description.
            assertEquals("Promociones 0009 PINTURA LATEX BLANCA 4L", hoja.getRow(0).getCell(0).getStringCellValue());
            // Headers sit on row 2, so the first promotion is on row 3 and PR0003 is on row 4.
            assertEquals("Vig. Desde", hoja.getRow(2).getCell(2).getStringCellValue());
            assertEquals("PR0003", hoja.getRow(4).getCell(0).getStringCellValue());
            assertEquals("LLEVA Y PAGA", hoja.getRow(4).getCell(1).getStringCellValue());
            // In the grid the dates stay Date objects, but in the sheet they are dd/MM/yyyy text.
            assertEquals(new java.text.SimpleDateFormat("dd/MM/yyyy").format(HASTA), hoja.getRow(4).getCell(3).getStringCellValue());
            assertEquals("PINTURA 3x2", hoja.getRow(4).getCell(4).getStringCellValue());
        }
    }

    @Test
    public void verPromocionOpensTheSelectedOne() throws Exception {
        // Selection is cleared first because this dialog is shared with the other tests.
        SwingTestSupport.onEdt(() -> {
            tabla.clearSelection();
            return null;
        });
        SwingTestSupport.MESSAGES.clear();
        SwingTestSupport.click(ui, "btnVerPromo");
        // With no row selected, the button only posts this message and opens nothing.
        assertEquals(Arrays.asList("Debe seleccionar una promoción"), SwingTestSupport.MESSAGES);

        SwingTestSupport.onEdt(() -> {
            // Row 1 is PR0003, the second promotion given in open().
            tabla.setRowSelectionInterval(1, 1);
            return null;
        });
        AtomicReference<String> detalle = new AtomicReference<>();
        // Polls up to 100 times at 100 ms, about ten seconds in total, until a shown
        // DetallePromoUI has been read.
        Thread watcher = new Thread(() -> {
            for (int i = 0; i < 100 && detalle.get() == null; i++) {
                try {
                    Thread.sleep(100);
                    // Window lookup and field reads are done on the event dispatch thread. An
                    // exception in one round only moves the loop on to the next try.
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows()) {
                            if (w instanceof DetallePromoUI && w.isShowing()) {
                                detalle.set(((JTextField) SwingTestSupport.field(w, "txtPromoId")).getText() + " "
                                        + ((JLabel) SwingTestSupport.field(w, "lblDescripcion")).getText());
                                // The detail window is closed as soon as it has been read, so it
                                // does not stay open after the test.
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
        SwingTestSupport.click(ui, "btnVerPromo");
        watcher.join();
        // Expects PR0003 followed by its take/pay text: llevando 3 and paga 2 from promo() give
        // "Llevando 3 se pagan 2".
        assertEquals("PR0003 Llevando 3 se pagan 2", detalle.get());
    }
}
