/*
 * Tests the sales-target view LanvaNorUI for seller 001, whose two targets give one surplus and
 * one shortfall. One dialog is built in open, shared by both tests, and disposed together with the
 * server in close. The first test checks the table values and what the cell renderers paint. The
 * second exports to a fresh temp directory and checks the values and fill colours in the sheet.
 */
package lanvanor;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.JTextField;

import opus.domain.invoicing.ObjetivoVenta;
import opus.domain.invoicing.Vendedor;
import opus.domain.invoicing.Vendedores;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class LanvaNorUITest {

    private static OpusStandIn server;
    /**
     * Shared by both tests, so neither test may dispose it or depend on running first.
     */
    private static LanvaNorUI ui;
    /**
     * Fixed instants let the table's date cells be compared for equality with these same Date
     * values.
     */
    private static final Date INICIO = new Date(1790000000000L);
    private static final Date FIN = new Date(1792000000000L);

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        Vendedor ven = new Vendedor();
        ven.setVendedorId("001");
        ven.setVendedorDsc("JUAN PEREZ");
        // A target of 1000 with 1250 sold gives a surplus of 250; a target of 2000 with 1500 sold
        // gives a shortfall of 500.
        ven.setObjetivosVenta(new ArrayList<>(Arrays.asList(objetivo(1000, 1250), objetivo(2000, 1500))));
        Vendedores vens = new Vendedores();
        vens.setListVendedores(new ArrayList<>(Arrays.asList(ven)));
        server.reply("OpusInvoiceController", "getVendedores", vens, "001")
              .reply("OpusBasicController", "getDescripcionDeClave", "JUAN PEREZ", "VEN", "001");
        ui = SwingTestSupport.onEdt(() -> new LanvaNorUI(null, true, SwingTestSupport.params(), "001"));
    }

    @AfterClass
    public static void close() {
        testsupport.SwingTestSupport.dispose(ui);
        server.close();
    }

    private static ObjetivoVenta objetivo(double objetivo, double vendido) {
        ObjetivoVenta o = new ObjetivoVenta();
        o.setFechaInicial(INICIO);
        o.setFechaFinal(FIN);
        o.setObjetivo(objetivo);
        o.setVendido(vendido);
        return o;
    }

    @Test
    public void openShowsUtilidadInGreenAndFaltanteInRed() throws Exception {
        assertEquals("JUAN PEREZ", ((JTextField) SwingTestSupport.field(ui, "txtVendedorDsc")).getText());
        JTable tabla = SwingTestSupport.field(ui, "jTable1");
        // Surplus sits in column 4 and shortfall in column 5, and the unused column holds an empty
        // string, not zero.
        assertEquals(Arrays.asList(
                Arrays.asList(INICIO, FIN, 1000.0, 1250.0, 250.0, ""),
                Arrays.asList(INICIO, FIN, 2000.0, 1500.0, "", 500.0)),
                SwingTestSupport.rows(tabla));
        // Renderers are prepared on the event thread; the surplus cell paints green and the
        // shortfall cell red, with two decimals, so 250.0 shows as 250.00, and the empty side
        // shows "".
        assertEquals(Arrays.asList(Color.green, "250.00", "", Color.red, "500.00", ""), SwingTestSupport.onEdt(() -> Arrays.asList(
                tabla.prepareRenderer(tabla.getCellRenderer(0, 4), 0, 4).getBackground(), text(tabla, 0, 4), text(tabla, 0, 5),
                tabla.prepareRenderer(tabla.getCellRenderer(1, 5), 1, 5).getBackground(), text(tabla, 1, 5), text(tabla, 1, 4))));
    }

    /**
     * Returns the text the prepared renderer shows; the cast expects a JLabel-based renderer.
     */
    private static Object text(JTable tabla, int row, int col) {
        return ((javax.swing.JLabel) tabla.prepareRenderer(tabla.getCellRenderer(row, col), row, col)).getText();
    }

    @Test
    public void excelPaintsUtilidadGreenAndFaltanteRed() throws Exception {
        // Pointing java.io.tmpdir at a new empty directory makes this click's ObjetivosVenta file
        // the only match there.
        File dir = Files.createTempDirectory("xls").toFile();
        System.setProperty("java.io.tmpdir", dir.getPath());
        SwingTestSupport.click(ui, "btnExcel");
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "ObjetivosVenta"))) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            // Row 3 holds the first target and row 4 the second; amounts are numeric cells, while
            // the unused side is a string cell.
            assertEquals(250.0, hoja.getRow(3).getCell(4).getNumericCellValue(), 0);
            assertEquals(HSSFColor.GREEN.index, hoja.getRow(3).getCell(4).getCellStyle().getFillForegroundColor());
            assertEquals("", hoja.getRow(3).getCell(5).getStringCellValue());
            assertEquals(500.0, hoja.getRow(4).getCell(5).getNumericCellValue(), 0);
            assertEquals(HSSFColor.RED.index, hoja.getRow(4).getCell(5).getCellStyle().getFillForegroundColor());
        }
    }
}
