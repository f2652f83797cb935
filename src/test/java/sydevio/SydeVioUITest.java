/*
 * Tests the SydeVioUI picking dialog, which loads a document's items and counts scanned articles
 * against them. A local server answers for document 00265963PR, its items, two articles and two
 * people codes. The grid columns are article, description, quantity, pending and Ing. Actual; each
 * scan adds one to Ing. Actual and takes one from pending, and an article outside the document
 * becomes an extra row. Confirming checks, in this order, for a preparer, a controller and at
 * least one count, then sends setPickeo and closes the dialog. Other tests cover two scans
 * arriving together, a document key typed by hand, Excel export, the document and related-document
 * viewers, and reset.
 */
package sydevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.basic.Respuesta;
import opus.domain.basic.Respuestas;
import opus.domain.helps.Record;
import opus.domain.helps.Records;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentAmounts;
import opus.domain.invoicing.OpusDocumentClientData;
import opus.domain.invoicing.OpusDocumentHeader;
import opus.domain.invoicing.OpusDocumentItem;
import opus.domain.invoicing.OpusDocuments;
import opus.domain.products.Articulo;
import opus.domain.products.Articulos;
import opus.ui.components.JOpusDecimal;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class SydeVioUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        OpusDocument d = new OpusDocument();
        OpusDocumentHeader h = new OpusDocumentHeader();
        h.setNumber("002659");
        h.setTerminal("63");
        h.setCodMovId("PR");
        h.setDate(new SimpleDateFormat("dd/MM/yyyy").parse("14/12/2026"));
        d.setHeader(h);
        OpusDocumentClientData c = new OpusDocumentClientData();
        c.setClientId("00000001");
        d.setClientData(c);
        d.setAmounts(new OpusDocumentAmounts());
        d.setItems(new ArrayList<>(Arrays.asList(item("11", "0002", "Taladro", 3), item("12", "0003", "Amoladora", 2))));
        OpusDocuments ds = new OpusDocuments();
        ds.setDocument(new ArrayList<>(Arrays.asList(d)));
        Respuestas ok = new Respuestas();
        ok.setRespuesta(new Respuesta());
        ok.getRespuesta().setStatus("OK");
        // Document keys join number, terminal and movement code: 002659 + 63 + PR gives
        // 00265963PR, the key the dialog opens with and getDocument is asked for.
        server.reply("OpusInvoiceController", "getDocumentsFacts", ds, "002659", "63", "PR")
                .reply("OpusInvoiceController", "getDocument", d, "00265963PR")
                .reply("OpusInvoiceController", "getDocumentReca", d, "00265963PR")
                .reply("OpusBasicController", "getDescripcionDeClave", "Pedido 002659", "FACT", "00265963PR")
                .reply("OpusInvoiceController", "setPickeo", ok)
                .reply("ProductsController", "getArticulos2", articulos("0002", "Taladro"), "0002")
                .reply("ProductsController", "getArticulos2", articulos("0005", "Heladera"), "0005")
                .reply("OpusBasicController", "getRegistrosData", records("JUAN PREPARADOR"), "VEN", "001")
                .reply("OpusBasicController", "getRegistrosData", records("ANA CONTROL"), "VEN", "002");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Quantity and pending both start at pend, so a freshly loaded row shows the same value in
     * columns 2 and 3, with 0.0 counted.
     */
    private static OpusDocumentItem item(String id, String prod, String dsc, double pend) {
        OpusDocumentItem i = new OpusDocumentItem();
        i.setId(id);
        i.setProductId(prod);
        i.setProductDescription(dsc);
        i.setQuantity(pend);
        i.setPendientePickeo(pend);
        return i;
    }

    private static Articulos articulos(String id, String dsc) {
        Articulo a = new Articulo();
        a.setArticuloId(id);
        a.setArticuloDsc(dsc);
        Articulos as = new Articulos();
        as.setProductos(new ArrayList<>(Arrays.asList(a)));
        as.setRespuesta(new Respuesta());
        as.getRespuesta().setStatus("OK");
        return as;
    }

    private static Records records(String valor) {
        Record r = new Record();
        r.setValor(valor);
        Records rc = new Records();
        rc.setRegistro(new ArrayList<>(Arrays.asList(r)));
        return rc;
    }

    /** Scans an article: its code and Enter in the article field. */
    private static void scan(SydeVioUI ui, String code, int rowsAfter, int row, double ingAfter) throws Exception {
        JTextField f = field(ui, "txtArticulo");
        onEdt(() -> {
            f.setText(code);
            // Enter goes straight to the field's KeyListeners on the event thread, not through the
            // event queue, so the scan has already begun when onEdt returns.
            KeyEvent enter = new KeyEvent(f, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n');
            for (KeyListener l : f.getKeyListeners()) {
                l.keyPressed(enter);
            }
            return null;
        });
        JTable t = field(ui, "jTable1");
        // Polls every 100 ms for up to five seconds until the grid has rowsAfter rows, the given
        // row's Ing. Actual equals ingAfter and the field is cleared, which marks the scan as
        // finished; for example, scanning 0002 on the loaded document waits for 2 rows and 1.0 in
        // row 0.
        for (int i = 0; i < 50; i++) {
            List<List<Object>> rows = rows(t);
            if (rows.size() == rowsAfter && Double.valueOf(ingAfter).equals(rows.get(row).get(4)) && f.getText().isEmpty()) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("scan of " + code + " gave " + rows(t));
    }

    /**
     * Waits 300 ms for a message the last click may still be showing, then returns the latest
     * captured message, or null when none was captured.
     */
    private static String lastMessage() throws Exception {
        Thread.sleep(300);
        return SwingTestSupport.MESSAGES.isEmpty() ? null : SwingTestSupport.MESSAGES.get(SwingTestSupport.MESSAGES.size() - 1);
    }

    /**
     * Polls up to 100 times, 100 ms apart, for a showing window whose class has this simple name;
     * the window list is read on the event thread.
     */
    private static Window showing(String simpleName) throws Exception {
        for (int i = 0; i < 100; i++) {
            Window w = onEdt(() -> Arrays.stream(Window.getWindows())
                    .filter(x -> x.isShowing() && x.getClass().getSimpleName().equals(simpleName)).findFirst().orElse(null));
            if (w != null) {
                return w;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + simpleName);
    }


    @Test
    public void pickTheDocumentAndConfirm() throws Exception {
        SydeVioUI ui = onEdt(() -> new SydeVioUI(null, true, params(), "00265963PR"));
        JTable t = field(ui, "jTable1");
        // Each item loads as article, description, quantity, pending and 0.0 counted.
        assertEquals(Arrays.asList(Arrays.asList("0002", "Taladro", 3.0, 3.0, 0.0), Arrays.asList("0003", "Amoladora", 2.0, 2.0, 0.0)), rows(t));
        assertEquals("14/12/2026", ((JTextField) field(ui, "txtFecha")).getText());

        // The three refusals come in order: preparer missing, controller missing, nothing counted.
        click(ui, "btnConfirmar");
        assertEquals("Debe ingresar persona que preparó", lastMessage());
        // typeAndLeave moves focus to the confirm button after typing, and leaving the field makes
        // the dialog look the code up and show the name.
        SwingTestSupport.typeAndLeave(ui, "txtPreparacionId", "001", field(ui, "btnConfirmar"));
        assertEquals("JUAN PREPARADOR", ((JTextField) field(ui, "txtPreparacionDsc")).getText());
        click(ui, "btnConfirmar");
        assertEquals("Debe ingresar persona que controló", lastMessage());
        SwingTestSupport.typeAndLeave(ui, "txtControlId", "002", field(ui, "btnConfirmar"));
        assertEquals("ANA CONTROL", ((JTextField) field(ui, "txtControlDsc")).getText());
        click(ui, "btnConfirmar");
        assertEquals("Debe haber al menos un ingreso", lastMessage());

        // Scanning 0002 moves one unit from pending to counted: 3 pending becomes 2, with 1
        // counted.
        scan(ui, "0002", 2, 0, 1.0);
        assertEquals(Arrays.asList("0002", "Taladro", 3.0, 2.0, 1.0), rows(t).get(0));
        // an article outside the document comes in as an extra row
        scan(ui, "0005", 3, 2, 1.0);
        // The extra row has quantity 0, so counting 1 leaves pending at -1.
        assertEquals(Arrays.asList("0005", "Heladera", 0.0, -1.0, 1.0), rows(t).get(2));

        // its Ing. Actual can be edited like any other row's
        onEdt(() -> {
            // Setting Ing. Actual to 2 recomputes pending as 0 - 2 = -2.
            t.editCellAt(2, 4);
            ((JOpusDecimal) t.getEditorComponent()).setValue(2);
            t.getCellEditor().stopCellEditing();
            return null;
        });
        assertEquals(Arrays.asList("0005", "Heladera", 0.0, -2.0, 2.0), rows(t).get(2));

        click(ui, "btnConfirmar");
        assertEquals("Operacion realizada con exito", lastMessage());
        String log = server.requests();
        // The last setPickeo carries both people codes, the document number and the first item's
        // id 11.
        String call = log.substring(log.lastIndexOf("POST /OpusInvoiceController/setPickeo"));
        assertTrue(call.contains("<string>001</string>") && call.contains("<string>002</string>") && call.contains("<string>002659</string>"));
        assertTrue(call.contains("<string>11</string>") && call.contains("<string>0</string>") && call.contains("<double>2.0</double>"));
        // A successful confirm disposes the dialog.
        assertFalse(ui.isDisplayable());
    }

    @Test
    public void twoQuickScansOfTheSameArticleBothCount() throws Exception {
        SydeVioUI ui = onEdt(() -> new SydeVioUI(null, true, params(), "00265963PR"));
        JTextField f = field(ui, "txtArticulo");
        JTable t = field(ui, "jTable1");
        // grid changes made off the event thread, where two scans can overwrite each other's count
        List<String> offEdt = Collections.synchronizedList(new ArrayList<>());
        onEdt(() -> {
            // The listener records the thread of any model change made off the event thread; the
            // test requires there to be none.
            t.getModel().addTableModelListener(e -> {
                if (!SwingUtilities.isEventDispatchThread()) {
                    offEdt.add(Thread.currentThread().getName());
                }
            });
            // the same code scanned twice: the second Enter comes before the first scan has ended
            f.setText("0002");
            KeyEvent enter = new KeyEvent(f, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n');
            // Both presses run in one onEdt task, so nothing the first scan queues can run between
            // them.
            for (int i = 0; i < 2; i++) {
                for (KeyListener l : f.getKeyListeners()) {
                    l.keyPressed(enter);
                }
            }
            return null;
        });
        // Both scans must count: 2.0 in Ing. Actual and pending 3 - 2 = 1.
        SwingTestSupport.waitUntil(() -> f.getText().isEmpty() && Double.valueOf(2.0).equals(t.getValueAt(0, 4)));
        assertEquals(Arrays.asList("0002", "Taladro", 3.0, 1.0, 2.0), rows(t).get(0));
        assertEquals(Collections.emptyList(), offEdt);
        // Disposed here because this test never confirms.
        SwingTestSupport.dispose(ui);
    }

    @Test
    public void loadByHandExportViewRelatedAndReset() throws Exception {
        // Opened with an empty key, so the document has to be loaded by hand.
        SydeVioUI ui = onEdt(() -> new SydeVioUI(null, true, params(), ""));
        JTextField doc = field(ui, "txtDocumento");
        onEdt(() -> {
            doc.setText("002659");
            return null;
        });
        // "002659" is refused for its format; "99999901XX" has the key's shape, but the server
        // holds no document for it.
        click(ui, "btnValidoDoc");
        assertEquals("Formato de documento no válido", lastMessage());
        onEdt(() -> {
            doc.setText("99999901XX");
            return null;
        });
        click(ui, "btnValidoDoc");
        assertEquals("Documento inexistente", lastMessage());
        onEdt(() -> {
            doc.setText("00265963PR");
            return null;
        });
        click(ui, "btnValidoDoc");
        JTable t = field(ui, "jTable1");
        assertEquals(2, rows(t).size());

        // The export goes to java.io.tmpdir, pointed here at a fresh directory so that the newest
        // matching file is this export.
        File dir = Files.createTempDirectory("xls").toFile();
        System.setProperty("java.io.tmpdir", dir.getPath());
        click(ui, "btnExcel");
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "Enviado desde java"))) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            // Row 0 holds the headers and items follow from row 1, so Amoladora is in row 2, with
            // 2.0 pending in column 3.
            assertEquals("Ing. Actual", hoja.getRow(0).getCell(4).getStringCellValue());
            assertEquals("Amoladora", hoja.getRow(2).getCell(1).getStringCellValue());
            assertEquals(2.0, hoja.getRow(2).getCell(3).getNumericCellValue(), 0);
        }

        click(ui, "btnVerDocumento");
        Window viewer = showing("ManejadorVisualizacionSimple");
        String log = server.requests();
        assertTrue(log.substring(log.lastIndexOf("POST /OpusInvoiceController/getDocument")).contains("<string>00265963PR</string>"));
        onEdt(() -> {
            testsupport.SwingTestSupport.dispose(viewer);
            return null;
        });

        // invokeLater so the test thread stays free to wait for the related-documents window,
        // which opens with the current key.
        SwingUtilities.invokeLater(() -> ((javax.swing.JButton) field(ui, "btnVerRelacionados")).doClick());
        Window rel = showing("VelreTiaUI");
        assertEquals("00265963PR", ((JTextField) field(rel, "txtDocumento")).getText());
        onEdt(() -> {
            testsupport.SwingTestSupport.dispose(rel);
            return null;
        });

        // answer presses "Si" on the reset confirmation; the listener is removed in finally so
        // later windows are not answered automatically.
        AWTEventListener si = SwingTestSupport.answer("Seguro desea resetear?", "Si");
        try {
            click(ui, "btnReset");
        } finally {
            Toolkit.getDefaultToolkit().removeAWTEventListener(si);
        }
        // Reset empties both the grid and the document field.
        assertEquals(0, rows(t).size());
        assertEquals("", doc.getText());
        testsupport.SwingTestSupport.dispose(ui);
    }
}
