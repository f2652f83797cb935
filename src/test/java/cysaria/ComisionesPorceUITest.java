/*
 * Checks the dialog that lists one seller's commission percentages, against an OpusStandIn server
 * primed in open() with a seller holding two commission entries and that seller's description. The
 * dialog is built once, on the event dispatch thread, for seller id 001, and both tests share it.
 * The grid is expected to be filled as soon as the dialog opens, with no button click. The Excel
 * export is written into a fresh temp folder and read back with Apache POI.
 */
package cysaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTextField;

import opus.domain.invoicing.ComisionPorce;
import opus.domain.invoicing.Vendedor;
import opus.domain.invoicing.Vendedores;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class ComisionesPorceUITest {

    private static OpusStandIn server;
    private static ComisionesPorceUI ui;

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        Vendedor ven = new Vendedor();
        ven.setVendedorId("001");
        ven.setVendedorDsc("JUAN PEREZ");
        ven.setComisiones(new ArrayList<>(Arrays.asList(comision("C01", 2.5), comision("C05", 1.75))));
        Vendedores vens = new Vendedores();
        vens.setListVendedores(new ArrayList<>(Arrays.asList(ven)));
        // getVendedores answers for seller 001, and getDescripcionDeClave answers for key type VEN
        // with id 001.
        server.reply("OpusInvoiceController", "getVendedores", vens, "001")
              .reply("OpusBasicController", "getDescripcionDeClave", "JUAN PEREZ", "VEN", "001");
        ui = SwingTestSupport.onEdt(() -> new ComisionesPorceUI(null, true, SwingTestSupport.params(), "001"));
    }

    @AfterClass
    public static void close() {
        testsupport.SwingTestSupport.dispose(ui);
        server.close();
    }

    /**
     * Builds one commission entry: an id and its percentage as a double. The grid is expected to
     * show both unchanged.
     */
    private static ComisionPorce comision(String id, double porce) {
        ComisionPorce c = new ComisionPorce();
        c.setComisionId(id);
        c.setComisionPorce(porce);
        return c;
    }

    @Test
    public void openShowsTheSellersPercentages() throws Exception {
        assertEquals("JUAN PEREZ", ((JTextField) SwingTestSupport.field(ui, "txtVendedorDsc")).getText());
        assertEquals(Arrays.asList(Arrays.asList("C01", 2.5), Arrays.asList("C05", 1.75)),
                SwingTestSupport.rows(SwingTestSupport.field(ui, "jTable1")));
        // This only checks that some request carried a boolean true argument.
        assertTrue(server.requests().contains("<boolean>true</boolean>"));
    }

    @Test
    public void excelHasThePercentages() throws Exception {
        // Redirecting java.io.tmpdir to a new folder lets newest() find the workbook just
        // exported.
        File dir = Files.createTempDirectory("xls").toFile();
        System.setProperty("java.io.tmpdir", dir.getPath());
        SwingTestSupport.click(ui, "btnExcel");
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "Comisiones"))) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            assertEquals("Comisiones 001 JUAN PEREZ", hoja.getRow(0).getCell(0).getStringCellValue());
            // Data start at row 3, so the second entry, C05, sits in row 4. Its percentage is read
            // back as a number with zero tolerance.
            assertEquals("C05", hoja.getRow(4).getCell(0).getStringCellValue());
            assertEquals(1.75, hoja.getRow(4).getCell(1).getNumericCellValue(), 0);
        }
    }
}
