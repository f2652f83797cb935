/*
 * Exercises BrateNexUI, a screen opened for one seller that lists that seller's customers. It runs
 * against one OpusStandIn server and one screen, both built once for the whole class. The tests
 * check the grid and the seller name, and read the Excel export back with Apache POI. They also
 * check that btnVerFicha and btnElteTra refuse when nothing is selected, and otherwise open
 * RalreLioUI and ElteTraUI for the chosen customer. Because the screen and its table are shared,
 * each test that depends on a selection sets it first.
 */
package bratenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import opus.domain.invoicing.Cliente;
import opus.domain.invoicing.Vendedor;
import opus.domain.invoicing.Vendedores;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import eltetra.ElteTraUI;
import ralrelio.RalreLioUI;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class BrateNexUITest {

    private static OpusStandIn server;
    private static BrateNexUI ui;
    /**
     * Looked up once, right after the screen is built, and reused by every test.
     */
    private static JTable tabla;

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        Vendedor ven = new Vendedor();
        ven.setVendedorId("002");
        ven.setVendedorDsc("MARIA GOMEZ");
        ven.setListClientes(new ArrayList<>(Arrays.asList(cliente("00000023", "SUPERMERCADO CENTRAL"),
                cliente("00000031", "BAZAR LA ESQUINA"))));
        Vendedores vens = new Vendedores();
        vens.setListVendedores(new ArrayList<>(Arrays.asList(ven)));
        // getVendedores answers with the seller and its two customers for id 002.
        // getDescripcionDeClave answers the seller's name for key type VEN and the same id.
        server.reply("OpusInvoiceController", "getVendedores", vens, "002")
              .reply("OpusBasicController", "getDescripcionDeClave", "MARIA GOMEZ", "VEN", "002");
        ui = SwingTestSupport.onEdt(() -> new BrateNexUI(null, true, SwingTestSupport.params(), "002"));
        tabla = SwingTestSupport.field(ui, "jTable1");
    }

    @AfterClass
    public static void close() {
        testsupport.SwingTestSupport.dispose(ui);
        server.close();
    }

    /**
     * Every customer shares address, city, department and phone, so the rows differ only in id and
     * name.
     */
    private static Cliente cliente(String id, String dsc) {
        Cliente c = new Cliente();
        c.setClienteId(id);
        c.setClienteDsc(dsc);
        c.setDireccion("RIVERA 2020");
        c.setLocalidad("MONTEVIDEO");
        c.setDepartamento("MONTEVIDEO");
        c.setTelefono("29001122");
        return c;
    }

    @Test
    public void openShowsTheSellersCustomers() throws Exception {
        assertEquals("MARIA GOMEZ", ((JTextField) SwingTestSupport.field(ui, "txtVendedorDsc")).getText());
        assertEquals(Arrays.asList(
                Arrays.asList("00000023", "SUPERMERCADO CENTRAL", "RIVERA 2020", "MONTEVIDEO", "MONTEVIDEO", "29001122"),
                Arrays.asList("00000031", "BAZAR LA ESQUINA", "RIVERA 2020", "MONTEVIDEO", "MONTEVIDEO", "29001122")),
                SwingTestSupport.rows(tabla));
        // The request log shows the seller id was sent as a string argument.
        assertTrue(server.requests().contains("<string>002</string>"));
    }

    @Test
    public void excelHasTheCustomers() throws Exception {
        // Points java.io.tmpdir at a fresh folder, so the export this click writes can be found
        // there by SwingTestSupport.newest.
        File dir = Files.createTempDirectory("xls").toFile();
        System.setProperty("java.io.tmpdir", dir.getPath());
        SwingTestSupport.click(ui, "btnExcel");
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "BrateNex"))) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            assertEquals("Clientes del vendedor 002 MARIA GOMEZ", hoja.getRow(0).getCell(0).getStringCellValue());
            // Row 4 is the second customer, BAZAR LA ESQUINA. Every cell is read as text, the id
            // and the phone included.
            assertEquals("00000031", hoja.getRow(4).getCell(0).getStringCellValue());
            assertEquals("BAZAR LA ESQUINA", hoja.getRow(4).getCell(1).getStringCellValue());
            assertEquals("29001122", hoja.getRow(4).getCell(5).getStringCellValue());
        }
    }

    @Test
    public void fichaAndPartesOpenForTheSelectedCustomer() throws Exception {
        SwingTestSupport.onEdt(() -> {
            // Clears any selection left by another test, since both buttons need one.
            tabla.clearSelection();
            return null;
        });
        SwingTestSupport.MESSAGES.clear();
        SwingTestSupport.click(ui, "btnVerFicha");
        SwingTestSupport.click(ui, "btnElteTra");
        // Each button adds the same message once, in click order.
        assertEquals(Arrays.asList("Debe seleccionar un cliente", "Debe seleccionar un cliente"), SwingTestSupport.MESSAGES);

        SwingTestSupport.onEdt(() -> {
            // Row 1 is BAZAR LA ESQUINA, id 00000031: the id each opened screen must send to the
            // server.
            tabla.setRowSelectionInterval(1, 1);
            return null;
        });
        opensFor("btnVerFicha", RalreLioUI.class);
        opensFor("btnElteTra", ElteTraUI.class);
    }

    /** Clicks the button, waits for the modal screen it opens, checks it asked for the selected customer, closes it. */
    private static void opensFor(String boton, Class<? extends Window> pantalla) throws Exception {
        // Remembers the current length of the request log, so only requests made after the click
        // are searched.
        int antes = server.requests().length();
        JButton b = SwingTestSupport.field(ui, boton);
        // The click is queued with invokeLater rather than run through onEdt, because the modal
        // screen it opens would block the call until closed.
        SwingUtilities.invokeLater(b::doClick);
        Window abierta = null;
        // Polls up to 100 times, 100 ms apart (about ten seconds), for a showing window of the
        // wanted class.
        for (int i = 0; i < 100 && abierta == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (pantalla.isInstance(w) && w.isShowing()) {
                    abierta = w;
                }
            }
        }
        assertTrue(pantalla.getSimpleName() + " shown", abierta != null);
        assertTrue(server.requests().substring(antes).contains("<string>00000031</string>"));
        // abierta is reassigned in the loop, so it is copied to a local that the lambda below can
        // capture.
        Window cerrar = abierta;
        SwingTestSupport.onEdt(() -> {
            // Disposing the modal screen lets the queued click return.
            testsupport.SwingTestSupport.dispose(cerrar);
            return null;
        });
    }
}
