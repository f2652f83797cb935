/*
 * Drives the MideTorUI window against an OpusStandIn server that is primed once for the class with
 * two articles of supplier 90000001, their purchase records, document 00005230ACO, two
 * descriptions and an article help list. Each test opens the window on the event thread and reads
 * its private components through SwingTestSupport.field. It then clicks buttons and checks table
 * rows, shown messages, the server's request log or the Excel file written under java.io.tmpdir.
 * No test changes the canned answers, so all tests see the same data. Each test disposes its
 * window in a finally block so that a failed assertion doesn't leave a dialog open for the next
 * test.
 */
package midetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import opus.domain.helps.Record;
import opus.domain.helps.Records;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentAmounts;
import opus.domain.invoicing.OpusDocumentClientData;
import opus.domain.invoicing.OpusDocumentHeader;
import opus.domain.products.Articulo;
import opus.domain.products.Articulos;
import opus.domain.products.Registro;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class MideTorUITest {

    /**
     * Shared by all tests; started in open and closed in close.
     */
    private static OpusStandIn server;
    /**
     * F1 and F2 are the two purchase dates. The same Date objects are used in the expected table
     * rows, so the cells must be equal to them.
     */
    private static final Date F1 = fecha("15/06/2026");
    private static final Date F2 = fecha("10/11/2026");

    @BeforeClass
    public static void open() throws Exception {
        // Each reply registers an answer under a controller, a method and trailing keys.
        // getArticulos with only the supplier returns both articles, and with the extra key "0010"
        // (sent once the filter range is narrowed) it returns only TORNILLO.
        server = OpusStandIn.start();
        // Article 0009 has two records. The second one was bought at 588 after 560, so its
        // variation is 588 - 560 = 28 and its percentage is 28 / 560 = 5.
        Articulo a1 = articulo("0009", "PINTURA", F2, 50, 588, reg("00005101", F1, 100, 560, 0, 0), reg("00005230", F2, 50, 588, 28, 5));
        Articulo a2 = articulo("0010", "TORNILLO", F1, 1000, 12, reg("00005180", F1, 1000, 12, 0, 0));
        // getDocument is keyed by the record's number, terminal and movement code joined together:
        // "00005230" + "A" + "CO" = "00005230ACO". getRegistrosData gives the supplier name under
        // "MAE" and the article name under "STO".
        server.reply("ProductsController", "getArticulos", articulos(a1, a2), "90000001")
              .reply("ProductsController", "getArticulos", articulos(a2), "90000001", "0010")
              .reply("OpusBasicController", "getRegistrosData", registros("PROVEEDORA CENTRAL"), "MAE", "90000001")
              .reply("OpusInvoiceController", "getDocument", documento(), "00005230ACO")
              .reply("OpusBasicController", "getRegistrosData", registros("TORNILLO"), "STO", "0010")
              .reply("OpusBasicController", "getRegistrosAyudaAdelante", ayuda("0010", "TORNILLO"), "STO");
    }

    @AfterClass
    public static void close() {
        server.close();
    }

    /**
     * Turns ParseException into an unchecked exception so the method can initialise the static
     * final dates; the pattern is day/month/year.
     */
    private static Date fecha(String s) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy").parse(s);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The last-purchase fields fill the article table columns in this order: id, description,
     * date, quantity, price. The records fill the documents table when this article is selected.
     * They are put in an ArrayList because Arrays.asList has a fixed size.
     */
    private static Articulo articulo(String id, String dsc, Date ult, double cant, double precio, Registro... regs) {
        Articulo a = new Articulo();
        a.setArticuloId(id);
        a.setArticuloDsc(dsc);
        a.setFechaUltimaCompra(ult);
        a.setCantUltimaCompra(cant);
        a.setPrecioUltimaCompra(precio);
        a.setListRegistros(new ArrayList<>(Arrays.asList(regs)));
        return a;
    }

    private static Articulos articulos(Articulo... arts) {
        Articulos a = new Articulos();
        a.setProductos(new ArrayList<>(Arrays.asList(arts)));
        return a;
    }

    /**
     * Every record uses terminal "A" and movement "CO", so the document key of any record is its
     * number followed by "ACO".
     */
    private static Registro reg(String doc, Date fecha, double cant, double precio, double var, double porc) {
        Registro r = new Registro();
        r.setDocumento(doc);
        r.setTerminal("A");
        r.setCodMov("CO");
        r.setFecha(fecha);
        r.setCantidad(cant);
        r.setPrecioUnitario(precio);
        r.setVariacion(var);
        r.setPorcVariacion(porc);
        return r;
    }

    /**
     * Wraps a single value in the Records shape that getRegistrosData answers with; the window
     * shows that value as the description.
     */
    private static Records registros(String valor) {
        Record r = new Record();
        r.setValor(valor);
        Records rs = new Records();
        rs.setRegistro(new ArrayList<>(Arrays.asList(r)));
        return rs;
    }

    /**
     * Help list with a single entry, used as the answer for the final-article look-up in the
     * filter test.
     */
    private static opus.domain.helps.AyudaEstandar ayuda(String clave, String descripcion) {
        opus.domain.helps.RegistroAyuda reg = new opus.domain.helps.RegistroAyuda();
        reg.setClave(clave);
        reg.setDescripcion(descripcion);
        opus.domain.helps.AyudaEstandar ayuda = new opus.domain.helps.AyudaEstandar();
        ayuda.setRegistros(new ArrayList<>(Arrays.asList(reg)));
        return ayuda;
    }

    /**
     * Minimal document for the viewer. The total of 29400 is 50 × 588, the quantity and price of
     * record 00005230. Items is an empty list rather than null.
     */
    private static OpusDocument documento() {
        OpusDocumentHeader h = new OpusDocumentHeader();
        h.setNumber("00005230");
        h.setTerminal("A");
        h.setCodMovId("CO");
        h.setCodMovDesc("COMPRA");
        h.setDate(F2);
        OpusDocumentClientData c = new OpusDocumentClientData();
        c.setClientId("90000001");
        c.setClientDesc("PROVEEDORA CENTRAL");
        OpusDocumentAmounts m = new OpusDocumentAmounts();
        m.setTotalAmount(29400);
        OpusDocument d = new OpusDocument();
        d.setHeader(h);
        d.setClientData(c);
        d.setAmounts(m);
        d.setItems(new ArrayList<>());
        return d;
    }

    private static MideTorUI abrir(String proveedor) throws Exception {
        // Builds the dialog on the event thread with no parent, the modal flag set, test params
        // and the supplier id. With a supplier given, the tests expect the articles to be loaded
        // already when this returns.
        return SwingTestSupport.onEdt(() -> new MideTorUI(null, true, SwingTestSupport.params(), proveedor));
    }

    /**
     * Selects one row on the event thread. The first test reads the documents table right after
     * this, so the table is expected to follow the selection at once.
     */
    private static void selecciono(JTable tabla, int fila) throws Exception {
        SwingTestSupport.onEdt(() -> {
            tabla.setRowSelectionInterval(fila, fila);
            return null;
        });
    }

    /**
     * Polls all windows up to 100 times, 100 ms apart (about 10 s), for a showing instance of the
     * class. It returns null on timeout, and callers assert that the result is not null. The cast
     * rests on the isInstance check.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Window> T esperoVentana(Class<T> clase) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (clase.isInstance(w) && w.isShowing()) {
                    return (T) w;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void supplierArticlesThenDocumentsOfTheSelectedOneAndVerDocumento() throws Exception {
        MideTorUI ui = abrir("90000001");
        try {
            // The supplier name comes from the getRegistrosData "MAE" answer.
            assertEquals("PROVEEDORA CENTRAL", ((JTextField) SwingTestSupport.field(ui, "txtProveedorIniDsc")).getText());
            JTable arts = SwingTestSupport.field(ui, "tblArticulos");
            // Rows keep the order given to articulos: 0009 first, then 0010.
            assertEquals(Arrays.asList(Arrays.asList("0009", "PINTURA", F2, 50.0, 588.0), Arrays.asList("0010", "TORNILLO", F1, 1000.0, 12.0)),
                    SwingTestSupport.rows(arts));

            // Row 0 is PINTURA, whose two records must then appear in the documents table.
            selecciono(arts, 0);
            JTable docs = SwingTestSupport.field(ui, "tblDocumentos");
            assertEquals(Arrays.asList(Arrays.asList("00005101", "A", "CO", F1, 100.0, 560.0, 0.0, 0.0),
                    Arrays.asList("00005230", "A", "CO", F2, 50.0, 588.0, 28.0, 5.0)), SwingTestSupport.rows(docs));

            // MESSAGES gathers the messages the window shows; clearing it first means the
            // assertion sees only this click's message.
            SwingTestSupport.MESSAGES.clear();
            // With no document selected, the button must refuse and show its message instead of
            // opening the viewer.
            SwingTestSupport.onEdt(() -> {
                docs.clearSelection();
                return null;
            });
            SwingTestSupport.click(ui, "btnVerRecepcion");
            assertEquals(Arrays.asList("Debe seleccionar un documento"), new ArrayList<>(SwingTestSupport.MESSAGES));

            // Row 1 is record 00005230, so the viewer must ask the server for 00005230ACO.
            selecciono(docs, 1);
            SwingTestSupport.click(ui, "btnVerRecepcion");
            selsaren.ManejadorVisualizacionSimple vis = esperoVentana(selsaren.ManejadorVisualizacionSimple.class);
            assertNotNull(vis);
            testsupport.SwingTestSupport.dispose(vis);
            // Proves the viewer's request carried the composed key.
            assertTrue(server.requests().contains("<string>00005230ACO</string>"));
        } finally {
            testsupport.SwingTestSupport.dispose(ui);
        }
    }

    @Test
    public void excelHasOneRowPerDocument() throws Exception {
        MideTorUI ui = abrir("90000001");
        try {
            // The export writes to java.io.tmpdir; pointing it at a fresh folder lets newest find
            // this click's file by its "MideTor" prefix.
            File dir = Files.createTempDirectory("xls").toFile();
            System.setProperty("java.io.tmpdir", dir.getPath());
            SwingTestSupport.click(ui, "btnExcel");
            try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "MideTor"))) {
                HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
                // Row 0 holds the headers. Rows 1 and 2 are the two records of 0009 and row 3 is
                // the single record of 0010, so the article columns repeat on each record's row.
                assertEquals("Documento", hoja.getRow(0).getCell(5).getStringCellValue());
                assertEquals("0009", hoja.getRow(1).getCell(0).getStringCellValue());
                // The date is written as text in dd/MM/yyyy. Cells 11 and 12 hold the variation 28
                // and the percentage 5 traced in open.
                assertEquals("10/11/2026", hoja.getRow(2).getCell(2).getStringCellValue());
                assertEquals("00005230", hoja.getRow(2).getCell(5).getStringCellValue());
                assertEquals(28.0, hoja.getRow(2).getCell(11).getNumericCellValue(), 0);
                assertEquals(5.0, hoja.getRow(2).getCell(12).getNumericCellValue(), 0);
                assertEquals("TORNILLO", hoja.getRow(3).getCell(1).getStringCellValue());
            }
        } finally {
            testsupport.SwingTestSupport.dispose(ui);
        }
    }

    @Test
    public void cargarChecksTheSupplierAndResetClears() throws Exception {
        // Opened without a supplier, so nothing is loaded at first.
        MideTorUI ui = abrir(null);
        try {
            SwingTestSupport.MESSAGES.clear();
            SwingTestSupport.click(ui, "btnCargar");
            // Cargar with an empty supplier must stop with a message and must not load.
            assertEquals(Arrays.asList("Debe ingresar un proveedor válido"), new ArrayList<>(SwingTestSupport.MESSAGES));
            JTextField prov = SwingTestSupport.field(ui, "txtProveedorIni");
            SwingTestSupport.onEdt(() -> {
                prov.setText("90000001");
                return null;
            });
            // Once a supplier is typed, Cargar loads both articles of the getArticulos answer.
            SwingTestSupport.click(ui, "btnCargar");
            JTable arts = SwingTestSupport.field(ui, "tblArticulos");
            assertEquals(2, arts.getRowCount());
            // Reset must empty both the grid and the supplier field.
            SwingTestSupport.click(ui, "btnReseteo");
            assertEquals(0, arts.getRowCount());
            assertEquals("", prov.getText());
        } finally {
            testsupport.SwingTestSupport.dispose(ui);
        }
    }

    @Test
    public void masFiltrosReloadsWithTheEditedRangesAndCancelKeepsThem() throws Exception {
        MideTorUI ui = abrir("90000001");
        try {
            JTable arts = SwingTestSupport.field(ui, "tblArticulos");
            // The click runs later on the event thread so that the test thread stays free to wait
            // for the filter dialog, even if the dialog blocks while it is shown.
            SwingUtilities.invokeLater(() -> ((javax.swing.JButton) SwingTestSupport.field(ui, "btnRangos")).doClick());
            FiltrosMideTorUI filtros = esperoVentana(FiltrosMideTorUI.class);
            assertNotNull(filtros);
            // The filters open wide: the final article "zzzz" and an early initial purchase date.
            assertEquals("zzzz", ((JTextField) SwingTestSupport.field(filtros, "txtArticuloFinalId")).getText());
            assertEquals(fecha("01/01/1980"), ((com.toedter.calendar.JDateChooser) SwingTestSupport.field(filtros, "txtFechaCompraInicial")).getDate());
            SwingTestSupport.onEdt(() -> {
                JTextField ini = SwingTestSupport.field(filtros, "txtArticuloInicialId");
                ini.setText("0010");
                // setText fires no focus events, so each FocusListener is called with FOCUS_LOST
                // by hand. This triggers the description look-up, which gives TORNILLO through the
                // "STO" / "0010" answer.
                for (java.awt.event.FocusListener l : ini.getFocusListeners()) {
                    l.focusLost(new java.awt.event.FocusEvent(ini, java.awt.event.FocusEvent.FOCUS_LOST));
                }
                ((com.toedter.calendar.JDateChooser) SwingTestSupport.field(filtros, "txtFechaCompraInicial")).setDate(F1);
                ((com.toedter.calendar.JDateChooser) SwingTestSupport.field(filtros, "txtFechaCompraFinal")).setDate(F2);
                return null;
            });
            assertEquals("TORNILLO", ((JTextField) SwingTestSupport.field(filtros, "txtArticuloInicialDsc")).getText());
            // The look-up of the final article: a search with a single article picks it at once.
            SwingUtilities.invokeLater(() -> ((javax.swing.JButton) SwingTestSupport.field(filtros, "btnAyuArticuloFinal")).doClick());
            // The help window searches through getRegistrosAyudaAdelante "STO", whose answer holds
            // only 0010.
            SwingTestSupport.click(esperoVentana(ayudas.StandardHelpWithData.class), "btnBuscar");
            JTextField fin = SwingTestSupport.field(filtros, "txtArticuloFinalId");
            // The chosen key reaches the field asynchronously, so the test polls for it.
            SwingTestSupport.waitUntil(() -> fin.getText().equals("0010"));
            assertEquals("TORNILLO", ((JTextField) SwingTestSupport.field(filtros, "txtArticuloFinalDsc")).getText());
            SwingTestSupport.click(filtros, "btnConfirmar");
            // Confirming reloads the articles; the loop waits up to 50 × 100 ms for the grid to
            // shrink to the single filtered row.
            for (int i = 0; i < 50 && arts.getRowCount() != 1; i++) {
                Thread.sleep(100);
            }
            assertEquals(Arrays.asList(Arrays.asList("0010", "TORNILLO", F1, 1000.0, 12.0)), SwingTestSupport.rows(arts));
            String log = server.requests();
            // lastIndexOf keeps only the newest getArticulos request. Dates travel as epoch
            // milliseconds inside long elements, so F1.getTime() and F2.getTime() must both appear
            // in it.
            String pedido = log.substring(log.lastIndexOf("POST /ProductsController/getArticulos"));
            assertTrue(pedido.contains("<string>0010</string>") && pedido.contains("<long>" + F1.getTime() + "</long>")
                    && pedido.contains("<long>" + F2.getTime() + "</long>"));

            // Cancelar: vuelve null y no se recarga; al abrir de nuevo trae los filtros editados
            SwingUtilities.invokeLater(() -> ((javax.swing.JButton) SwingTestSupport.field(ui, "btnRangos")).doClick());
            FiltrosMideTorUI otra = esperoVentana(FiltrosMideTorUI.class);
            // The reopened dialog must show the filters confirmed earlier.
            assertEquals("0010", ((JTextField) SwingTestSupport.field(otra, "txtArticuloInicialId")).getText());
            // Splitting on the path gives one part more than the number of requests, for example 3
            // requests give 4 parts. Equal counts before and after therefore mean that cancel sent
            // no new getArticulos.
            int antes = server.requests().split("POST /ProductsController/getArticulos").length;
            SwingTestSupport.click(otra, "btnCancelar1");
            // A fixed pause gives any reload the time to happen before the count is checked.
            Thread.sleep(300);
            assertEquals(antes, server.requests().split("POST /ProductsController/getArticulos").length);
            assertEquals(1, arts.getRowCount());
        } finally {
            testsupport.SwingTestSupport.dispose(ui);
        }
    }
}
