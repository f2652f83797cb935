/*
 * Checks the dialog listing the storage locations of article 0010: each location shows depot id,
 * depot description, location id and a type text derived from its one-letter code, and the Excel
 * export writes the same rows under a title. The dialog is shared by both tests and disposed with
 * the server afterwards.
 */
package selnovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTextField;

import opus.domain.products.Articulo;
import opus.domain.products.Articulos;
import opus.domain.products.Locaciones;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class SelnoVelUITest {

    private static OpusStandIn server;
    private static SelnoVelUI ui;

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        Articulo art = new Articulo();
        art.setArticuloId("0010");
        art.setArticuloDsc("TORNILLO");
        // Type codes E and P show as "Exhibición" and "Picking"; X shows as an empty cell.
        art.setListTeltalin(new ArrayList<>(Arrays.asList(loc("001", "Central", "A-01", "E"), loc("001", "Central", "P-02", "P"),
                loc("003", "Norte", "X-09", "X"))));
        Articulos arts = new Articulos();
        arts.setProductos(new ArrayList<>(Arrays.asList(art)));
        server.reply("ProductsController", "getArticulos", arts, "0010")
              .reply("OpusBasicController", "getDescripcionDeClave", "TORNILLO", "STO", "0010");
        ui = SwingTestSupport.onEdt(() -> new SelnoVelUI(null, true, SwingTestSupport.params(), "0010"));
    }

    @AfterClass
    public static void close() {
        testsupport.SwingTestSupport.dispose(ui);
        server.close();
    }

    private static Locaciones loc(String dep, String dsc, String loc, String tipo) {
        Locaciones l = new Locaciones();
        l.setLocDepositoID(dep);
        l.setLocDepositoDsc(dsc);
        l.setLocId(loc);
        l.setTipoLocacion(tipo);
        return l;
    }

    @Test
    public void openShowsTheLocationsWithTheirType() throws Exception {
        assertEquals("TORNILLO", ((JTextField) SwingTestSupport.field(ui, "txtArticuloDsc")).getText());
        assertEquals(Arrays.asList(Arrays.asList("001", "Central", "A-01", "Exhibición"),
                Arrays.asList("001", "Central", "P-02", "Picking"),
                Arrays.asList("003", "Norte", "X-09", "")), SwingTestSupport.rows(SwingTestSupport.field(ui, "jTable1")));
        assertTrue(server.requests().contains("detallaLocacion"));
    }

    @Test
    public void excelHasTheLocations() throws Exception {
        // A new temp directory as java.io.tmpdir leaves this export as the only SelnoVel file
        // newest can find.
        File dir = Files.createTempDirectory("xls").toFile();
        System.setProperty("java.io.tmpdir", dir.getPath());
        SwingTestSupport.click(ui, "btnExcel");
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "SelnoVel"))) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            // Row 0 holds the title; locations start at row 3 in table order, so row 4 is P-02 and
            // row 5 the Norte one.
            assertEquals("Locaciones 0010 TORNILLO", hoja.getRow(0).getCell(0).getStringCellValue());
            assertEquals("A-01", hoja.getRow(3).getCell(2).getStringCellValue());
            assertEquals("Picking", hoja.getRow(4).getCell(3).getStringCellValue());
            assertEquals("Norte", hoja.getRow(5).getCell(1).getStringCellValue());
        }
    }
}
