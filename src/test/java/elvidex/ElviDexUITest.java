/*
 * Exercises ElviDexUI, which lists the latest purchases of an article, against an OpusStandIn
 * server. The server is seeded with article 0009, its two purchase records, one purchase document
 * and a one-entry article search. Each test opens the dialog on the event thread with a starting
 * article code. The tests cover the grid and document viewer, entering and looking up the article
 * by hand, the Excel export, and changing how many purchases are requested. Buttons that open
 * another window are clicked through invokeLater, and that window is then found with showing.
 */
package elvidex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.MESSAGES;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.newest;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;
import static testsupport.SwingTestSupport.showing;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ayudas.StandardHelpWithData;
import opus.domain.helps.AyudaEstandar;
import opus.domain.helps.RegistroAyuda;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentAmounts;
import opus.domain.invoicing.OpusDocumentClientData;
import opus.domain.invoicing.OpusDocumentHeader;
import opus.domain.products.Articulo;
import opus.domain.products.Articulos;
import opus.domain.products.Registro;
import opus.ui.components.JOpusDecimal;
import selsaren.ManejadorVisualizacionSimple;
import testsupport.OpusStandIn;

public class ElviDexUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        // The name reply exists only for 0009 under key STO; the look-up test relies on 0077
        // having none.
        server.reply("OpusBasicController", "getDescripcionDeClave", "PINTURA 4L", "STO", "0009");
        Articulo a = new Articulo();
        a.setArticuloId("0009");
        // Two purchases: 24 at 610.5 in $, and 12 at 15.2 in U$S.
        a.setListRegistros(new ArrayList<>(List.of(compra("00004701", 24, "$", 610.5), compra("00011230", 12, "U$S", 15.2))));
        Articulos arts = new Articulos();
        arts.setProductos(new ArrayList<>(List.of(a)));
        server.reply("ProductsController", "getArticulos", arts, "0009");
        OpusDocument doc = new OpusDocument();
        doc.setHeader(new OpusDocumentHeader());
        doc.setClientData(new OpusDocumentClientData());
        doc.setAmounts(new OpusDocumentAmounts());
        // 00011230ACO joins the second purchase's document 00011230, terminal A and movement code
        // CO.
        server.reply("OpusInvoiceController", "getDocument", doc, "00011230ACO");
        RegistroAyuda reg = new RegistroAyuda();
        reg.setClave("0009");
        reg.setDescripcion("PINTURA 4L");
        AyudaEstandar ayuda = new AyudaEstandar();
        ayuda.setRegistros(new ArrayList<>(List.of(reg)));
        // A single search entry, used by the look-up test.
        server.reply("OpusBasicController", "getRegistrosAyudaAdelante", ayuda, "STO");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Every purchase gets today's date, terminal A, code CO and account 90100000; only document,
     * quantity, currency and unit price vary.
     */
    private static Registro compra(String doc, double cant, String moneda, double precio) {
        Registro r = new Registro();
        r.setFecha(new Date());
        r.setDocumento(doc);
        r.setTerminal("A");
        r.setCodMov("CO");
        r.setCuentaId("90100000");
        r.setCantidad(cant);
        r.setSimboloMoneda(moneda);
        r.setPrecioUnitario(precio);
        return r;
    }

    private static ElviDexUI open(String articulo) throws Exception {
        return onEdt(() -> new ElviDexUI(null, true, params(), articulo));
    }

    /**
     * Disposes on the event thread and waits for it to finish.
     */
    private static void dispose(Window w) throws Exception {
        onEdt(() -> {
            testsupport.SwingTestSupport.dispose(w);
            return null;
        });
    }

    @Test
    public void listsTheLastPurchasesAndShowsTheSelectedDocument() throws Exception {
        ElviDexUI ui = open("0009");
        assertEquals("PINTURA 4L", ((JTextField) field(ui, "txtArticuloDsc")).getText());
        JTable t = field(ui, "jTable1");
        List<List<Object>> rows = rows(t);
        assertEquals(2, rows.size());
        // Columns 1 to 4 of the first row hold document, terminal, movement code and account.
        assertEquals(List.of("00004701", "A", "CO", "90100000"), rows.get(0).subList(1, 5));
        // Columns 6 to 8 of the second row hold quantity, currency and unit price.
        assertEquals(List.of(12d, "U$S", 15.2), rows.get(1).subList(6, 9));
        // The first load asks for 10 movements; the last test changes this number.
        assertTrue(server.requests().contains("<int>10</int>"));

        onEdt(() -> {
            t.setRowSelectionInterval(1, 1);
            return null;
        });
        click(ui, "btnVerDocumento");
        assertTrue(server.requests().contains("<string>00011230ACO</string>"));
        ManejadorVisualizacionSimple vis = showing(ManejadorVisualizacionSimple.class);
        assertNotNull(vis);
        dispose(vis);
    }

    @Test
    public void articleFieldIsLookedUpCheckedLoadedAndReset() throws Exception {
        // An empty code opens the dialog with no article, so the checks behind btnCargar can run.
        ElviDexUI ui = open("");
        JTextField art = field(ui, "txtArticuloId");
        MESSAGES.clear();
        click(ui, "btnCargar");
        assertEquals(List.of("Debe ingresar artículo"), MESSAGES);
        onEdt(() -> {
            art.setText("0077");
            return null;
        });
        MESSAGES.clear();
        click(ui, "btnCargar");
        // 0077 has no name reply, so it is refused as unknown.
        assertEquals(List.of("Artículo inexistente"), MESSAGES);
        // The look-up: a search with a single article picks it at once.
        AbstractButton ayuda = field(ui, "btnAyuArticulo");
        // Queued rather than clicked here so the test thread can go on to find the search window.
        SwingUtilities.invokeLater(ayuda::doClick);
        click(showing(StandardHelpWithData.class), "btnBuscar");
        // Waits for the picked code itself: under load the field was once seen empty before the pick.
        testsupport.SwingTestSupport.waitUntil(() -> art.getText().equals("0009"));
        // Picking the article also fills its name.
        assertEquals("PINTURA 4L", ((JTextField) field(ui, "txtArticuloDsc")).getText());
        click(ui, "btnCargar");
        // Loading lists both purchases of 0009.
        assertEquals(2, rows((JTable) field(ui, "jTable1")).size());
        click(ui, "btnReset");
        // Reset empties both the grid and the article code.
        assertEquals(0, rows((JTable) field(ui, "jTable1")).size());
        assertEquals("", art.getText());
    }

    @Test
    public void exportsTheGridToExcel() throws Exception {
        ElviDexUI ui = open("0009");
        // The .xls is written first; opening it needs a desktop handler, which Xvfb lacks.
        long before = System.currentTimeMillis() - 1000;
        click(ui, "btnExcel");
        // Newest matching file in the temporary directory, checked against the start time so a
        // stale export does not pass.
        File xls = newest(new File(System.getProperty("java.io.tmpdir")), "Enviado desde java");
        assertTrue(xls != null && xls.lastModified() >= before);
        try (FileInputStream in = new FileInputStream(xls)) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            // Row 0 holds headers and data starts at row 1, so row 2 is the second purchase:
            // document 00011230 in column 1 and unit price 15.2 in column 8.
            assertEquals("Documento", hoja.getRow(0).getCell(1).getStringCellValue());
            assertEquals("00011230", hoja.getRow(2).getCell(1).getStringCellValue());
            assertEquals(15.2, hoja.getRow(2).getCell(8).getNumericCellValue(), 1e-9);
        }
    }

    @Test
    public void cambiarCantidadRejectsZeroAndReloadsWithTheNewCount() throws Exception {
        ElviDexUI ui = open("0009");
        AbstractButton b = field(ui, "btnCambiarCantidad");
        // Queued so the test can reach the dialog the click opens.
        SwingUtilities.invokeLater(b::doClick);
        CamCantUltComUI cambio = showing(CamCantUltComUI.class);
        assertNotNull(cambio);
        JOpusDecimal cant = field(cambio, "txtCantidad");
        onEdt(() -> {
            cant.setValue(0);
            return null;
        });
        MESSAGES.clear();
        click(cambio, "btnConfirmar");
        // Zero is refused with a message and the dialog stays open for another value.
        assertEquals(List.of("La cantidad de movimientos debe ser mayor a cero"), MESSAGES);
        assertTrue(cambio.isShowing());
        onEdt(() -> {
            cant.setValue(3);
            return null;
        });
        click(cambio, "btnConfirmar");
        // Polls up to 100 times, 100 ms apart, for a request carrying 3, as the reload may arrive
        // after the click returns.
        for (int i = 0; i < 100 && !server.requests().contains("<int>3</int>"); i++) {
            Thread.sleep(100);
        }
        assertTrue(server.requests().contains("<int>3</int>"));
        // The dialog keeps the new count in its cantMovs field.
        assertEquals(3, (int) field(ui, "cantMovs"));
    }
}
