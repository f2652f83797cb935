/*
 * Tests BravaRaUI, which lists a seller's prospects, against a shared OpusStandIn server and one
 * screen built before the tests. The seller's two prospects differ in discounts, address, next
 * visit and credit limit. The grid shows six of their fields and the Excel export adds the rest.
 * btnVerCompleto opens DatosProspectoUI with every field of the selected prospect. The second
 * prospect has no next visit, which both the export and the detail screen show as empty text.
 */
package bravara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.showing;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import opus.domain.invoicing.Prospecto;
import opus.domain.invoicing.Vendedor;
import opus.domain.invoicing.Vendedores;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class BravaRaUITest {

    private static OpusStandIn server;
    private static BravaRaUI ui;
    /**
     * Next-visit date of the first prospect. It is only compared after formatting with dd/MM/yyyy.
     */
    private static final Date VISITA = new Date(1796083200000L);

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        Vendedor ven = new Vendedor();
        ven.setVendedorId("001");
        ven.setVendedorDsc("JUAN PEREZ");
        ven.setProspectos(new ArrayList<>(Arrays.asList(
                prospecto("FERRETERIA EL SOL", "CARLOS DIAZ", 5, 8, "AV. ITALIA 1234", VISITA, 50000),
                prospecto("BAZAR LA ESQUINA", "ANA RUIZ", 2, 3, "18 DE JULIO 555", null, 15000))));
        Vendedores vens = new Vendedores();
        vens.setListVendedores(new ArrayList<>(Arrays.asList(ven)));
        // Both replies are keyed by seller id 001: the seller with its prospects, and its name for
        // key type VEN.
        server.reply("OpusInvoiceController", "getVendedores", vens, "001")
              .reply("OpusBasicController", "getDescripcionDeClave", "JUAN PEREZ", "VEN", "001");
        ui = SwingTestSupport.onEdt(() -> new BravaRaUI(null, true, SwingTestSupport.params(), "001"));
    }

    @AfterClass
    public static void close() {
        testsupport.SwingTestSupport.dispose(ui);
        server.close();
    }

    /**
     * Phone, mail, city and comment are the same for every prospect; the arguments carry what
     * varies.
     */
    private static Prospecto prospecto(String dsc, String contacto, double dtoAct, double dtoOfr, String dir, Date visita,
            double limite) {
        Prospecto p = new Prospecto();
        p.setDescripcion(dsc);
        p.setContacto(contacto);
        p.setTelefono("099123456");
        p.setDtoActivo(dtoAct);
        p.setDtoOfrecido(dtoOfr);
        p.setMail("ventas@x.com");
        p.setDireccion(dir);
        p.setLocalidad("MONTEVIDEO");
        p.setComentario("Volver a llamar");
        p.setProximaVisita(visita);
        p.setLimiteCredito(limite);
        return p;
    }

    @Test
    public void openShowsTheSellersProspects() throws Exception {
        assertEquals("JUAN PEREZ", ((JTextField) SwingTestSupport.field(ui, "txtVendedorDsc")).getText());
        // The two discount columns hold Double values such as 5.0 and 8.0, not text.
        assertEquals(Arrays.asList(
                Arrays.asList("FERRETERIA EL SOL", "CARLOS DIAZ", "099123456", 5.0, 8.0, "ventas@x.com"),
                Arrays.asList("BAZAR LA ESQUINA", "ANA RUIZ", "099123456", 2.0, 3.0, "ventas@x.com")),
                SwingTestSupport.rows(SwingTestSupport.field(ui, "jTable1")));
        assertTrue(server.requests().contains("<string>001</string>"));
    }

    @Test
    public void excelHasTheExtraColumns() throws Exception {
        File dir = Files.createTempDirectory("xls").toFile();
        // A fresh java.io.tmpdir, so the export written by this click is the one
        // SwingTestSupport.newest finds.
        System.setProperty("java.io.tmpdir", dir.getPath());
        SwingTestSupport.click(ui, "btnExcel");
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "Prospectos"))) {
            HSSFWorkbook libro = new HSSFWorkbook(in);
            assertEquals("Prospectos 001 JUAN PEREZ", libro.getSheetAt(0).getRow(0).getCell(0).getStringCellValue());
            // Row 3 is the first prospect and row 4 the second.
            HSSFRow fila = libro.getSheetAt(0).getRow(3);
            assertEquals("FERRETERIA EL SOL", fila.getCell(0).getStringCellValue());
            // Cell 4 is the offered discount, stored as a number; the delta of 0 demands an exact
            // match.
            assertEquals(8.0, fila.getCell(4).getNumericCellValue(), 0);
            assertEquals("AV. ITALIA 1234", fila.getCell(6).getStringCellValue());
            assertEquals("Volver a llamar", fila.getCell(8).getStringCellValue());
            // The next-visit cell is text, so the expected value is formatted with the same
            // pattern.
            assertEquals(new java.text.SimpleDateFormat("dd/MM/yyyy").format(VISITA), fila.getCell(9).getStringCellValue());
            assertEquals(50000.0, fila.getCell(10).getNumericCellValue(), 0);
            // A null next visit becomes an empty text cell; the cell itself must exist, or
            // getStringCellValue would be called on null.
            assertEquals("", libro.getSheetAt(0).getRow(4).getCell(9).getStringCellValue());
        }
    }

    @Test
    public void verCompletoShowsTheSelectedProspect() throws Exception {
        JTable tabla = SwingTestSupport.field(ui, "jTable1");
        SwingTestSupport.onEdt(() -> {
            // Clears any selection left by another test, so the refusal path runs.
            tabla.clearSelection();
            return null;
        });
        SwingTestSupport.MESSAGES.clear();
        SwingTestSupport.click(ui, "btnVerCompleto");
        // With no selection, the click's only effect is this one message.
        assertEquals(Arrays.asList("Debe seleccionar un prospecto"), SwingTestSupport.MESSAGES);

        SwingTestSupport.onEdt(() -> {
            tabla.setRowSelectionInterval(1, 1);
            return null;
        });
        JButton ver = SwingTestSupport.field(ui, "btnVerCompleto");
        // Queued on the event thread because the detail screen is modal and would block a direct
        // call.
        SwingUtilities.invokeLater(ver::doClick);
        // SwingTestSupport.showing returns the DatosProspectoUI window once it is on screen.
        DatosProspectoUI ficha = showing(DatosProspectoUI.class);
        // Every field is read on the event thread before the detail screen is disposed.
        List<String> textos = SwingTestSupport.onEdt(() -> Arrays.asList(
                text(ficha, "txtDescripcion"), text(ficha, "txtContacto"), text(ficha, "txtDireccion"),
                text(ficha, "txtTelefono"), text(ficha, "txtMail"), text(ficha, "txtLocalidad"),
                text(ficha, "txtDtoActivo"), text(ficha, "txtDtoOfrecido"), text(ficha, "txtProximaVisita"), text(ficha, "txtLimiteCredito"),
                ((javax.swing.JTextArea) SwingTestSupport.field(ficha, "txtComentario")).getText()));
        SwingTestSupport.onEdt(() -> {
            testsupport.SwingTestSupport.dispose(ficha);
            return null;
        });
        // Discounts show with two decimals, the missing visit as empty text, and the limit 15000
        // as 15,000.00 with a grouping comma.
        assertEquals(Arrays.asList("BAZAR LA ESQUINA", "ANA RUIZ", "18 DE JULIO 555", "099123456", "ventas@x.com",
                "MONTEVIDEO", "2.00", "3.00", "", "15,000.00", "Volver a llamar"), textos);
    }

    /**
     * Reads a JTextField by name; the callers above run it on the event thread.
     */
    private static String text(Object owner, String name) {
        return ((JTextField) SwingTestSupport.field(owner, name)).getText();
    }

    /** Waits for the window of that class the click opened. */
}
