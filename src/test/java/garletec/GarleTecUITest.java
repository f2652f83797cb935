/*
 * Tests GarleTecUI, which lists the manual price changes of one salesperson: each row shows an
 * audit entry with suggested price, typed price and their difference. Negative differences are
 * painted both in the grid and in the Excel export, a selected row opens its document, and reset
 * clears the grid. One window is shared by all tests, and @Before reloads it before each, so every
 * test starts from a filled grid whatever ran before. Requests and their arguments are checked
 * through the server's request log.
 */
package garletec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.JTextField;

import opus.domain.invoicing.AudPreciosMan;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentAmounts;
import opus.domain.invoicing.OpusDocumentClientData;
import opus.domain.invoicing.OpusDocumentHeader;
import opus.domain.invoicing.OpusDocumentItem;
import opus.domain.invoicing.Vendedor;
import opus.domain.invoicing.Vendedores;
import opus.ui.components.JOpusCalendar;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import selsaren.ManejadorVisualizacionSimple;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;
import utiles.DateUtils;

public class GarleTecUITest {

    private static OpusStandIn server;
    private static GarleTecUI ui;
    private static JTable tabla;
    /**
     * Fixed instant used for every audit entry and for the document, so dates compare exactly.
     */
    private static final Date FECHA = new Date(1796083200000L);

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        Vendedor ven = new Vendedor();
        ven.setVendedorId("001");
        ven.setVendedorDsc("JUAN PEREZ");
        ven.setAuditoriasPrecMan(new ArrayList<>(Arrays.asList(auditoria("000123", "0010", 100, 90),
                auditoria("000130", "0020", 250, 275.5))));
        Vendedores vens = new Vendedores();
        vens.setListVendedores(new ArrayList<>(Arrays.asList(ven)));
        // getDocument is keyed "00012301FC", which is nro "000123", terminal "01" and code "FC"
        // joined, the key the first grid row leads to.
        server.reply("OpusInvoiceController", "getVendedores", vens, "001")
              .reply("OpusBasicController", "getDescripcionDeClave", "JUAN PEREZ", "VEN", "001")
              .reply("OpusInvoiceController", "getDocument", documento(), "00012301FC");
        ui = SwingTestSupport.onEdt(() -> new GarleTecUI(null, true, SwingTestSupport.params(), "001"));
        tabla = SwingTestSupport.field(ui, "jTable1");
    }

    @AfterClass
    public static void close() {
        testsupport.SwingTestSupport.dispose(ui);
        server.close();
    }

    @Before
    public void cargo() throws Exception {
        // Runs before every test, so a test that clears the grid, such as the reset test, does not
        // leave it empty for the next.
        SwingTestSupport.click(ui, "btnCargar");
    }

    /**
     * Every entry has time "0930", terminal "01" and code "FC"; only nro, article and the two
     * prices vary.
     */
    private static AudPreciosMan auditoria(String nro, String art, double sugerido, double digitado) {
        AudPreciosMan a = new AudPreciosMan();
        a.setFecha(FECHA);
        a.setHora("0930");
        a.setNroDoc(nro);
        a.setTerminal("01");
        a.setCodMov("FC");
        a.setArticuloId(art);
        a.setArticuloDsc("ARTICULO " + art);
        a.setPrecioSugerido(sugerido);
        a.setPrecioDigitado(digitado);
        return a;
    }

    /**
     * The document behind audit row "000123"; its single item is read back from the viewer.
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
        it.setQuantity(2);
        it.setPrice(90);
        it.setTotal(180);
        OpusDocument d = new OpusDocument();
        d.setHeader(h);
        d.setClientData(new OpusDocumentClientData());
        d.setItems(new ArrayList<>(Arrays.asList(it)));
        d.setAmounts(new OpusDocumentAmounts());
        return d;
    }

    @Test
    public void cargarShowsTheChangesWithNegativeDifferencesPainted() throws Exception {
        assertEquals("JUAN PEREZ", ((JTextField) SwingTestSupport.field(ui, "txtVendedorDsc")).getText());
        // The difference is typed minus suggested: 90 - 100 = -10 and 275.5 - 250 = 25.5; the time
        // "0930" is shown as "09:30".
        assertEquals(Arrays.asList(
                Arrays.asList(FECHA, "09:30", "000123", "01", "FC", "0010", "ARTICULO 0010", 100.0, 90.0, -10.0),
                Arrays.asList(FECHA, "09:30", "000130", "01", "FC", "0020", "ARTICULO 0020", 250.0, 275.5, 25.5)),
                SwingTestSupport.rows(tabla));
        // Column 9's renderer gives the negative cell the background (244, 97, 65) and formats
        // values with two decimals.
        assertEquals(Arrays.asList(new Color(244, 97, 65), "-10.00", "25.50"), SwingTestSupport.onEdt(() -> Arrays.asList(
                tabla.prepareRenderer(tabla.getCellRenderer(0, 9), 0, 9).getBackground(),
                ((javax.swing.JLabel) tabla.prepareRenderer(tabla.getCellRenderer(0, 9), 0, 9)).getText(),
                ((javax.swing.JLabel) tabla.prepareRenderer(tabla.getCellRenderer(1, 9), 1, 9)).getText())));
        // A positive difference keeps a different background.
        assertNotEquals(new Color(244, 97, 65), SwingTestSupport.onEdt(
                () -> tabla.prepareRenderer(tabla.getCellRenderer(1, 9), 1, 9).getBackground()));
        assertTrue(server.requests().contains("<string>001</string>"));

        JOpusCalendar inicial = SwingTestSupport.field(ui, "txtFechaInicial");
        JOpusCalendar fin = SwingTestSupport.field(ui, "txtFechaFinal");
        // Two days of 86400000 ms after FECHA.
        Date hasta = new Date(FECHA.getTime() + 2 * 86400000L);
        SwingTestSupport.onEdt(() -> {
            inicial.setDate(FECHA);
            fin.setDate(hasta);
            return null;
        });
        SwingTestSupport.click(ui, "btnCargar");
        String log = server.requests();
        // Only the last getVendedores request is inspected, the one this click sent, and it must
        // carry both picked dates as millisecond values.
        String pedido = log.substring(log.lastIndexOf("POST /OpusInvoiceController/getVendedores"));
        assertTrue(pedido.contains("<long>" + FECHA.getTime() + "</long>") && pedido.contains("<long>" + hasta.getTime() + "</long>"));
    }

    @Test
    public void excelPaintsNegativeDifferencesRed() throws Exception {
        // A fresh java.io.tmpdir lets newest pick the file this export writes.
        File dir = Files.createTempDirectory("xls").toFile();
        System.setProperty("java.io.tmpdir", dir.getPath());
        SwingTestSupport.click(ui, "btnExcel");
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "GarleTec"))) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            // Data begins at row 3; the negative difference is filled red and the positive one is
            // not.
            assertEquals(-10.0, hoja.getRow(3).getCell(9).getNumericCellValue(), 0);
            assertEquals(HSSFColor.RED.index, hoja.getRow(3).getCell(9).getCellStyle().getFillForegroundColor());
            assertEquals(25.5, hoja.getRow(4).getCell(9).getNumericCellValue(), 0);
            assertNotEquals(HSSFColor.RED.index, hoja.getRow(4).getCell(9).getCellStyle().getFillForegroundColor());
        }
    }

    @Test
    public void verDocumentoOpensTheSelectedDocument() throws Exception {
        // With no row selected the button only shows a message, which MESSAGES records.
        SwingTestSupport.onEdt(() -> {
            tabla.clearSelection();
            return null;
        });
        SwingTestSupport.MESSAGES.clear();
        SwingTestSupport.click(ui, "btnVerDocumento");
        assertEquals(Arrays.asList("Debe seleccionar un documento"), SwingTestSupport.MESSAGES);

        SwingTestSupport.onEdt(() -> {
            tabla.setRowSelectionInterval(0, 0);
            return null;
        });
        SwingTestSupport.click(ui, "btnVerDocumento");
        ManejadorVisualizacionSimple visor = null;
        // The viewer is found among the showing windows; if several match, the last one found is
        // used.
        for (Window w : Window.getWindows()) {
            if (w instanceof ManejadorVisualizacionSimple && w.isShowing()) {
                visor = (ManejadorVisualizacionSimple) w;
            }
        }
        assertTrue(server.requests().contains("<string>00012301FC</string>"));
        assertEquals("ARTICULO 0010", SwingTestSupport.rows(SwingTestSupport.field(visor, "jTable1")).get(0).get(1));
        // Disposed so the viewer does not stay open for later tests.
        testsupport.SwingTestSupport.dispose(visor);
    }

    @Test
    public void resetEmptiesTheGridAndRestoresTheDates() throws Exception {
        JOpusCalendar inicial = SwingTestSupport.field(ui, "txtFechaInicial");
        SwingTestSupport.onEdt(() -> {
            inicial.setDate(FECHA);
            return null;
        });
        // Reset empties the grid and sets the start date back to DateUtils.primerDiaDeUnaFecha of
        // today, whatever date was picked before.
        SwingTestSupport.click(ui, "btnReset");
        assertEquals(0, SwingTestSupport.rows(tabla).size());
        assertEquals(DateUtils.primerDiaDeUnaFecha(new Date()), inicial.getDate());
    }
}
