/*
 * Checks the price-validity dialog for article 0010: its table lists each branch's price periods,
 * the row whose period contains today is painted green, and the Excel export repeats the colour.
 * One dialog is opened in the class setup, shared by both tests and disposed with the server
 * afterwards.
 */
package raldafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.JTextField;

import opus.domain.products.Articulo;
import opus.domain.products.Articulos;
import opus.domain.stock.VigenciaPrecio;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class RaldaFenUITest {

    /**
     * Milliseconds in a day; all dates are taken from the current time so that exactly one period,
     * the middle one, covers today on any run.
     */
    private static final long DIA = 24L * 3600 * 1000;
    private static final Date HOY = new Date();
    private static final Date HACE_UN_ANIO = new Date(HOY.getTime() - 365 * DIA);
    private static final Date HACE_UN_MES = new Date(HOY.getTime() - 30 * DIA);
    private static final Date EN_UN_MES = new Date(HOY.getTime() + 30 * DIA);
    private static final Date EN_UN_ANIO = new Date(HOY.getTime() + 365 * DIA);

    private static OpusStandIn server;
    private static RaldaFenUI ui;

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        Articulo art = new Articulo();
        art.setArticuloId("0010");
        art.setArticuloDsc("TORNILLO");
        // The three periods are past, current and future: only the second spans HOY.
        art.setVigencias(new ArrayList<>(Arrays.asList(vig("Centro", HACE_UN_ANIO, HACE_UN_MES, 10.5),
                vig("Centro", HACE_UN_MES, EN_UN_MES, 12.0), vig("Norte", EN_UN_MES, EN_UN_ANIO, 13.25))));
        Articulos arts = new Articulos();
        arts.setProductos(new ArrayList<>(Arrays.asList(art)));
        server.reply("ProductsController", "getArticulos", arts, "0010")
              .reply("OpusBasicController", "getDescripcionDeClave", "TORNILLO", "STO", "0010");
        // The replies are registered before the dialog is built, since the tests expect its table
        // filled as soon as it exists.
        ui = SwingTestSupport.onEdt(() -> new RaldaFenUI(null, true, SwingTestSupport.params(), "0010"));
    }

    @AfterClass
    public static void close() {
        testsupport.SwingTestSupport.dispose(ui);
        server.close();
    }

    private static VigenciaPrecio vig(String suc, Date desde, Date hasta, double precio) {
        VigenciaPrecio v = new VigenciaPrecio();
        v.setSucursalDsc(suc);
        v.setStartValidityDate(desde);
        v.setEndValidityDate(hasta);
        v.setNewPrice(precio);
        return v;
    }

    @Test
    public void openShowsThePeriodsWithTheCurrentOneInGreen() throws Exception {
        assertEquals("TORNILLO", ((JTextField) SwingTestSupport.field(ui, "txtArticuloDsc")).getText());
        JTable tabla = SwingTestSupport.field(ui, "jTable1");
        assertEquals(Arrays.asList(Arrays.asList("Centro", HACE_UN_ANIO, HACE_UN_MES, 10.5),
                Arrays.asList("Centro", HACE_UN_MES, EN_UN_MES, 12.0),
                Arrays.asList("Norte", EN_UN_MES, EN_UN_ANIO, 13.25)), SwingTestSupport.rows(tabla));
        assertEquals(Arrays.asList(false, true, false), SwingTestSupport.onEdt(() -> Arrays.asList(
                verde(tabla, 0), verde(tabla, 1), verde(tabla, 2))));
        assertTrue(server.requests().contains("raldaFen"));
    }

    /**
     * prepareRenderer applies the table's renderer to column 0 of the row, so the background read
     * here is the one that row would be painted with.
     */
    private static boolean verde(JTable tabla, int row) {
        return Color.green.equals(tabla.prepareRenderer(tabla.getCellRenderer(row, 0), row, 0).getBackground());
    }

    @Test
    public void excelPaintsTheCurrentPeriodGreen() throws Exception {
        // A new temp directory set as java.io.tmpdir means newest finds this export and no older
        // file.
        File dir = Files.createTempDirectory("xls").toFile();
        System.setProperty("java.io.tmpdir", dir.getPath());
        SwingTestSupport.click(ui, "btnExcel");
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "RaldaFen"))) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            // Row 0 carries the title with code and description; periods start at row 3, so row 4
            // is the current one, the only one filled green.
            assertEquals("Vigencia precios 0010 TORNILLO", hoja.getRow(0).getCell(0).getStringCellValue());
            assertEquals(12.0, hoja.getRow(4).getCell(3).getNumericCellValue(), 0);
            assertEquals(HSSFColor.GREEN.index, hoja.getRow(4).getCell(0).getCellStyle().getFillForegroundColor());
            assertTrue(HSSFColor.GREEN.index != hoja.getRow(3).getCell(3).getCellStyle().getFillForegroundColor());
            assertEquals("Norte", hoja.getRow(5).getCell(0).getStringCellValue());
        }
    }
}
