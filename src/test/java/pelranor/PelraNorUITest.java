/*
 * Tests PelraNorUI, which shows the properties of article 0009, against a local server that
 * answers the article query with two properties and the article's description. A single dialog
 * built in BeforeClass serves both tests; one test checks the screen and the request log, the
 * other checks the Excel file the export button writes.
 */
package pelranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTextField;

import opus.domain.products.Articulo;
import opus.domain.products.ArticuloPropiedad;
import opus.domain.products.Articulos;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class PelraNorUITest {

    private static OpusStandIn server;
    private static PelraNorUI ui;

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        Articulo art = new Articulo();
        art.setArticuloId("0009");
        art.setArticuloDsc("PINTURA LATEX");
        art.setPropiedades(new ArrayList<>(Arrays.asList(prop("COL", "Color", "BLANCO"), prop("ENV", "Envase", "BALDE 4L"))));
        Articulos arts = new Articulos();
        arts.setProductos(new ArrayList<>(Arrays.asList(art)));
        // Both replies are tied to the article id 0009, the id the dialog is built with.
        server.reply("ProductsController", "getArticulos", arts, "0009")
              .reply("OpusBasicController", "getDescripcionDeClave", "PINTURA LATEX", "STO", "0009");
        // Built on the EDT once, before any test; both tests read this same instance, and it is
        // disposed after the class.
        ui = SwingTestSupport.onEdt(() -> new PelraNorUI(null, true, SwingTestSupport.params(), "0009"));
    }

    @AfterClass
    public static void close() {
        testsupport.SwingTestSupport.dispose(ui);
        server.close();
    }

    private static ArticuloPropiedad prop(String id, String dsc, String valor) {
        ArticuloPropiedad p = new ArticuloPropiedad();
        p.setPropiedadId(id);
        p.setPropiedadDsc(dsc);
        p.setValor(valor);
        return p;
    }

    @Test
    public void openShowsTheArticleAndItsProperties() throws Exception {
        assertEquals("PINTURA LATEX", ((JTextField) SwingTestSupport.field(ui, "txtArticuloDsc")).getText());
        assertEquals(Arrays.asList(Arrays.asList("COL", "Color", "BLANCO"), Arrays.asList("ENV", "Envase", "BALDE 4L")),
                SwingTestSupport.rows(SwingTestSupport.field(ui, "jTable1")));
        // The request log shows the property query was sent when the dialog was built.
        assertTrue(server.requests().contains("exportaPropiedades"));
    }

    @Test
    public void excelHasTheProperties() throws Exception {
        // A fresh directory is used as java.io.tmpdir, so the newest PropiedadesArticulo file in
        // it can only be this export.
        File dir = Files.createTempDirectory("xls").toFile();
        System.setProperty("java.io.tmpdir", dir.getPath());
        SwingTestSupport.click(ui, "btnExcel");
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "PropiedadesArticulo"))) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            // Row 0 holds the title with id and description, row 2 the column headers, and
            // properties start at row 3, one per row: COL in row 3, BALDE 4L in column 2 of row 4.
            assertEquals("Propiedades artículo 0009 PINTURA LATEX", hoja.getRow(0).getCell(0).getStringCellValue());
            assertEquals("Valor", hoja.getRow(2).getCell(2).getStringCellValue());
            assertEquals("COL", hoja.getRow(3).getCell(0).getStringCellValue());
            assertEquals("BALDE 4L", hoja.getRow(4).getCell(2).getStringCellValue());
        }
    }
}
