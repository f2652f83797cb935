/*
 * Checks that ConsultaBonifArtsUI shows one article's bonuses with readable type names and exports
 * them to Excel. The server is primed so that getArticulos for article 0009 returns one article
 * with three bonuses, and getDescripcionDeClave gives that article's description. The dialog is
 * opened once on the event thread for 0009, shared by both tests, and disposed before the server
 * closes.
 */
package vellevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTextField;

import opus.domain.products.Articulo;
import opus.domain.products.ArticuloBonificacion;
import opus.domain.products.Articulos;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class ConsultaBonifArtsUITest {

    private static OpusStandIn server;
    private static ConsultaBonifArtsUI ui;

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        Articulo art = new Articulo();
        art.setArticuloId("0009");
        art.setArticuloDsc("PINTURA");
        // There is one bonus each with the type codes C, P and G, so each of those mappings is
        // covered. Int bounds such as 12 widen to double and show as 12.0 in the table.
        art.setBonificaciones(new ArrayList<>(Arrays.asList(bon("90100000", "SUR", "C", 12, 23, 1, 12, "0009"),
                bon("90100000", "SUR", "P", 24, 999, 5, 0, ""), bon("90100001", "NORTE", "G", 0, 999, 2.5, 0, ""))));
        Articulos arts = new Articulos();
        arts.setProductos(new ArrayList<>(Arrays.asList(art)));
        server.reply("ProductsController", "getArticulos", arts, "0009")
              .reply("OpusBasicController", "getDescripcionDeClave", "PINTURA", "STO", "0009");
        ui = SwingTestSupport.onEdt(() -> new ConsultaBonifArtsUI(null, true, SwingTestSupport.params(), "0009"));
    }

    @AfterClass
    public static void close() {
        testsupport.SwingTestSupport.dispose(ui);
        server.close();
    }

    /**
     * Fills one ArticuloBonificacion from its arguments: prov and dsc are the supplier id and
     * name, and art is the bonified article.
     */
    private static ArticuloBonificacion bon(String prov, String dsc, String tipo, double desde, double hasta, double valor,
            double cada, String art) {
        ArticuloBonificacion b = new ArticuloBonificacion();
        b.setProveedorId(prov);
        b.setProveedorDsc(dsc);
        b.setTipo(tipo);
        b.setDesde(desde);
        b.setHasta(hasta);
        b.setValor(valor);
        b.setCada(cada);
        b.setArticuloBonificado(art);
        return b;
    }

    @Test
    public void openShowsTheBonusesWithTheirTypeName() throws Exception {
        assertEquals("PINTURA", ((JTextField) SwingTestSupport.field(ui, "txtArticuloDsc")).getText());
        // Each row holds supplier id and name, type name, from, to, value, every and bonified
        // article. C shows as POR CANTIDAD, P as PORCENTUAL and G as GENERAL.
        assertEquals(Arrays.asList(Arrays.asList("90100000", "SUR", "POR CANTIDAD", 12.0, 23.0, 1.0, 12.0, "0009"),
                Arrays.asList("90100000", "SUR", "PORCENTUAL", 24.0, 999.0, 5.0, 0.0, ""),
                Arrays.asList("90100001", "NORTE", "GENERAL", 0.0, 999.0, 2.5, 0.0, "")),
                SwingTestSupport.rows(SwingTestSupport.field(ui, "jTable1")));
        assertTrue(server.requests().contains("detallaBonificaciones"));
    }

    @Test
    public void excelHasTheBonuses() throws Exception {
        File dir = Files.createTempDirectory("xls").toFile();
        System.setProperty("java.io.tmpdir", dir.getPath());
        SwingTestSupport.click(ui, "btnExcel");
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "BonificacionesPorArticulo"))) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            // Row 0 is the title with the article id and description. The bonuses start on row 3,
            // so row 4 column 5 is the second bonus's value, 5.0.
            assertEquals("Bonificaciones 0009 PINTURA", hoja.getRow(0).getCell(0).getStringCellValue());
            assertEquals("POR CANTIDAD", hoja.getRow(3).getCell(2).getStringCellValue());
            assertEquals(5.0, hoja.getRow(4).getCell(5).getNumericCellValue(), 0);
            assertEquals("GENERAL", hoja.getRow(5).getCell(2).getStringCellValue());
        }
    }
}
