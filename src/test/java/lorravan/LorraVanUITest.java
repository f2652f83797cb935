/*
 * Tests LorraVanUI, which shows a document's items with their pending quantities. With an empty
 * key the dialog first opens DocumentHelpForm so a document can be picked; with a key it loads
 * that document directly. The server serves one search result, document 000123/01/07 with two
 * items, document 000124/01/61 with none, and the full document for the viewer. Loading finishes
 * after the constructor returns, so the tests wait for the grid to fill or for the dialog to be
 * disposed instead of reading at once.
 */
package lorravan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.MESSAGES;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;
import static testsupport.SwingTestSupport.waitUntil;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.invoicing.DocHelpHead;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentAmounts;
import opus.domain.invoicing.OpusDocumentClientData;
import opus.domain.invoicing.OpusDocumentHeader;
import opus.domain.invoicing.OpusDocumentItem;
import opus.domain.invoicing.OpusDocuments;
import opus.ui.tools.DocumentHelpForm;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class LorraVanUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        // The single search result; number, terminal and type identify the document later fetched
        // by getDocumentsFacts.
        DocHelpHead h = new DocHelpHead();
        h.setDocNumber("000123");
        h.setDocTerminal("01");
        h.setDocCmov("07");
        h.setDocMovDesc("Venta contado");
        OpusDocument d = new OpusDocument();
        OpusDocumentHeader hd = new OpusDocumentHeader();
        hd.setDate(new SimpleDateFormat("dd/MM/yyyy").parse("10/12/2026"));
        d.setHeader(hd);
        OpusDocumentClientData c = new OpusDocumentClientData();
        c.setClientId("00000001");
        c.setClientDesc("DISTRIBUIDORA DEL ESTE SA");
        d.setClientData(c);
        d.setAmounts(new OpusDocumentAmounts());
        // Quantity and pending per item: 5 and 2 give delivered 3, and 3 and 3 give delivered 0;
        // the grid is expected to show quantity, delivered and pending in that order.
        d.setItems(new ArrayList<>(Arrays.asList(item("0002", "Taladro", 5, 2), item("0003", "Amoladora", 3, 3))));
        OpusDocuments ds = new OpusDocuments();
        ds.setDocument(new ArrayList<>(Arrays.asList(d)));
        // Shares header and client with d but has an empty item list.
        OpusDocument sinItems = new OpusDocument();
        sinItems.setHeader(hd);
        sinItems.setClientData(c);
        sinItems.setAmounts(new OpusDocumentAmounts());
        sinItems.setItems(new ArrayList<>());
        OpusDocuments vacios = new OpusDocuments();
        vacios.setDocument(new ArrayList<>(Arrays.asList(sinItems)));
        // busquedaDocumentos is registered with no arguments, so any search gets the one head.
        server.reply("OpusInvoiceController", "busquedaDocumentos", new ArrayList<>(Arrays.asList(h)))
                .reply("OpusBasicController", "getDescripcionDeClave", "S", "VTO8")
                .reply("OpusInvoiceController", "getDocumentsFacts", ds, "000123", "01", "07")
                .reply("OpusInvoiceController", "getDocumentsFacts", vacios, "000124", "01", "61")
                .reply("OpusInvoiceController", "getDocument", d, "0001230107");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    private static OpusDocumentItem item(String id, String dsc, double q, double pend) {
        OpusDocumentItem i = new OpusDocumentItem();
        i.setProductId(id);
        i.setProductDescription(dsc);
        i.setQuantity(q);
        i.setCantidadPendiente(pend);
        return i;
    }

    /**
     * Polls up to 100 times, 100 ms apart, looking on the event thread for a showing window with
     * the given simple class name.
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
    public void asksForADocumentThenShowsItsPendingQuantities() throws Exception {
        // The empty key makes the dialog open the document search instead of loading.
        LorraVanUI ui = onEdt(() -> new LorraVanUI(null, true, params(), "", true));
        // Polled for, because the help form appears only after the constructor is called.
        DocumentHelpForm help = (DocumentHelpForm) showing("DocumentHelpForm");
        click(help, "btnFind");
        JTable grid = field(help, "grdDocs");
        onEdt(() -> {
            grid.setRowSelectionInterval(0, 0);
            return null;
        });
        click(help, "btnSelect");

        JTable t = field(ui, "jTable1");
        // the module loads once its constructor has returned, and the column holding the item is
        // hidden only after the last row
        SwingTestSupport.waitUntil(() -> t.getRowCount() >= 2 && t.getColumnCount() == 5);
        // The fifth column of each row is pending: 2 for Taladro and 3 for Amoladora.
        List<List<Object>> rows = rows(t);
        assertEquals(Arrays.asList("0002", "Taladro", 5.0, 3.0, 2.0), rows.get(0));
        assertEquals(Arrays.asList("0003", "Amoladora", 3.0, 0.0, 3.0), rows.get(1));
        // Number, terminal and type are joined with slashes.
        assertEquals("000123/01/07", ((JTextField) field(ui, "txtDocumento")).getText());
        assertEquals("DISTRIBUIDORA DEL ESTE SA", ((JTextField) field(ui, "txtCuentaDsc")).getText());
        String log = server.requests();
        // Checks that the log, from its first getDocumentsFacts onward, contains the picked
        // number.
        assertTrue(log.substring(log.indexOf("getDocumentsFacts")).contains("<string>000123</string>"));

        // Ver documento opens the viewer on the document
        click(ui, "btnVerDocumento");
        log = server.requests();
        // 0001230107 is 000123, 01 and 07 joined, which is the document shown in the grid.
        assertTrue(log.substring(log.lastIndexOf("POST /OpusInvoiceController/getDocument")).contains("<string>0001230107</string>"));
        Window viewer = showing("ManejadorVisualizacionSimple");
        assertNotNull(viewer);
        // Both dialogs are disposed on the event thread, viewer first.
        onEdt(() -> {
            testsupport.SwingTestSupport.dispose(viewer);
            testsupport.SwingTestSupport.dispose(ui);
            return null;
        });
    }

    @Test
    public void fillsTheGridOnTheEventThread() throws Exception {
        // Synchronized because the listener adds on the event thread while the test thread reads.
        List<Boolean> enEdt = Collections.synchronizedList(new ArrayList<>());
        LorraVanUI ui = onEdt(() -> {
            // The listener is attached inside the same event-thread task as the constructor,
            // before any loading can fire a model event.
            LorraVanUI u = new LorraVanUI(null, true, params(), "0001230107", true);
            ((JTable) field(u, "jTable1")).getModel().addTableModelListener(e -> enEdt.add(SwingUtilities.isEventDispatchThread()));
            return u;
        });
        JTable t = field(ui, "jTable1");
        waitUntil(() -> t.getRowCount() >= 2 && t.getColumnCount() == 5);
        // At least one model event must have fired, and every one of them on the event thread.
        assertTrue(!enEdt.isEmpty() && !enEdt.contains(false));
        onEdt(() -> {
            testsupport.SwingTestSupport.dispose(ui);
            return null;
        });
    }

    @Test
    public void aDocumentWithNothingPendingClosesOnlyThisDialog() throws Exception {
        MESSAGES.clear();
        // 0001240161 is 000124, 01 and 61 joined, whose facts reply has no items.
        LorraVanUI ui = onEdt(() -> new LorraVanUI(null, true, params(), "0001240161", true));
        // The dialog disposes itself, so the test waits until it is no longer displayable.
        waitUntil(() -> !ui.isDisplayable());
        // Exactly one message is shown, with no other errors reported.
        assertEquals(Arrays.asList("Documento sin pendientes"), MESSAGES);
    }
}
