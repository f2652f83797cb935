/*
 * Tests BrivoZaUI, which lists the commission copies of one seller, using one OpusStandIn server
 * and one screen shared by both tests. Each copy carries a mode letter that the grid and the
 * export show as a word: O as Origen and D as Destino. The export is read back with Apache POI to
 * check its title, the date written as text and the value.
 */
package brivoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JTextField;

import opus.domain.invoicing.CopiaComisiones;
import opus.domain.invoicing.Vendedor;
import opus.domain.invoicing.Vendedores;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class BrivoZaUITest {

    private static OpusStandIn server;
    private static BrivoZaUI ui;
    /**
     * The date on every copy. The grid keeps it as a Date, while the export writes it as
     * dd/MM/yyyy text.
     */
    private static final Date FECHA = new Date(1796083200000L);

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        Vendedor ven = new Vendedor();
        ven.setVendedorId("002");
        ven.setVendedorDsc("MARIA GOMEZ");
        // Mode O becomes Origen and mode D becomes Destino, giving grid rows 0 and 1.
        ven.setBrivoZa(new ArrayList<>(Arrays.asList(copia("O", "JUAN PEREZ", "2.50"), copia("D", "PEDRO SOSA", "4.00"))));
        Vendedores vens = new Vendedores();
        vens.setListVendedores(new ArrayList<>(Arrays.asList(ven)));
        server.reply("OpusInvoiceController", "getVendedores", vens, "002")
              .reply("OpusBasicController", "getDescripcionDeClave", "MARIA GOMEZ", "VEN", "002");
        ui = SwingTestSupport.onEdt(() -> new BrivoZaUI(null, true, SwingTestSupport.params(), "002"));
    }

    @AfterClass
    public static void close() {
        testsupport.SwingTestSupport.dispose(ui);
        server.close();
    }

    /**
     * Only the mode, the other seller and the value vary. The value is text and appears as given,
     * for example 2.50 or 4.00.
     */
    private static CopiaComisiones copia(String modo, String otro, String valor) {
        CopiaComisiones c = new CopiaComisiones();
        c.setModo(modo);
        c.setSegVendedorDsc(otro);
        c.setFecha(FECHA);
        c.setUsuario("ADMIN");
        c.setAtributo("RAMO 01");
        c.setValor(valor);
        return c;
    }

    @Test
    public void openShowsCopiesAsOriginOrDestination() throws Exception {
        assertEquals("MARIA GOMEZ", ((JTextField) SwingTestSupport.field(ui, "txtVendedorDsc")).getText());
        assertEquals(Arrays.asList(
                Arrays.asList("Origen", "JUAN PEREZ", FECHA, "ADMIN", "RAMO 01", "2.50"),
                Arrays.asList("Destino", "PEDRO SOSA", FECHA, "ADMIN", "RAMO 01", "4.00")),
                SwingTestSupport.rows(SwingTestSupport.field(ui, "jTable1")));
        assertTrue(server.requests().contains("<string>002</string>"));
    }

    @Test
    public void excelHasTheCopiesWithTheirDates() throws Exception {
        File dir = Files.createTempDirectory("xls").toFile();
        // A fresh java.io.tmpdir, so the export from this click is the newest CopiaComisiones file
        // there.
        System.setProperty("java.io.tmpdir", dir.getPath());
        SwingTestSupport.click(ui, "btnExcel");
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "CopiaComisiones"))) {
            HSSFWorkbook libro = new HSSFWorkbook(in);
            assertEquals("Copia de comisiones 002 MARIA GOMEZ", libro.getSheetAt(0).getRow(0).getCell(0).getStringCellValue());
            // Row 4 holds the second copy, the Destino one.
            HSSFRow fila = libro.getSheetAt(0).getRow(4);
            assertEquals("Destino", fila.getCell(0).getStringCellValue());
            assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(FECHA), fila.getCell(2).getStringCellValue());
            assertEquals("4.00", fila.getCell(5).getStringCellValue());
        }
    }
}
