/*
 * Checks VelreTiaUI, which loads a document by its key, lists the documents related to it with
 * their articles, and opens the main or a selected document in a viewer. The server is primed once
 * for key 00265963PR, which is built from number 002659, terminal 63 and movement PR. It answers
 * with that key's description, the document, its related documents and a one-row help search. Each
 * test opens its own dialog on the event thread and disposes it at the end. The helpers poll with
 * short sleeps because button actions run on the event thread while the assertions run on the test
 * thread.
 */
package velretia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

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
import opus.domain.invoicing.RelDocumento;
import opus.domain.invoicing.RelDocumentoArticulo;
import opus.domain.invoicing.RelDocumentos;
import opus.ui.tools.DocumentHelpForm;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class VelreTiaUITest {

    private static OpusStandIn server;
    private static final SimpleDateFormat F = new SimpleDateFormat("dd/MM/yyyy");

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        OpusDocument d = new OpusDocument();
        OpusDocumentHeader h = new OpusDocumentHeader();
        h.setDate(F.parse("14/12/2026"));
        d.setHeader(h);
        OpusDocumentClientData c = new OpusDocumentClientData();
        c.setClientId("00000001");
        c.setClientDesc("DISTRIBUIDORA DEL ESTE SA");
        d.setClientData(c);
        d.setAmounts(new OpusDocumentAmounts());
        RelDocumento ppal = rel("002659", "PR", "14/12/2026");
        // The main document holds two related documents: FA 002700 with two articles and RE 002701
        // with one. Selecting a grid row shows that document's articles.
        ppal.setDocumentos(new ArrayList<>(Arrays.asList(rel("002700", "FA", "15/12/2026", art("0002", "Taladro", 3), art("0003", "Amoladora", 1)),
                rel("002701", "RE", "16/12/2026", art("0003", "Amoladora", 1)))));
        RelDocumentos rels = new RelDocumentos();
        rels.setDocPpal(ppal);
        DocHelpHead dh = new DocHelpHead();
        dh.setDocNumber("002659");
        dh.setDocTerminal("63");
        dh.setDocCmov("PR");
        server.reply("OpusBasicController", "getDescripcionDeClave", "Pedido 002659", "FACT", "00265963PR")
                .reply("OpusBasicController", "getDescripcionDeClave", "S", "VTO8")
                .reply("OpusInvoiceController", "busquedaDocumentos", new ArrayList<>(Arrays.asList(dh)))
                .reply("OpusInvoiceController", "getDocumentReca", d, "00265963PR")
                .reply("OpusInvoiceController", "getDocRelacionados", rels, "002659", "63", "PR")
                .reply("OpusInvoiceController", "getDocument", d);
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    private static RelDocumento rel(String nro, String cm, String fecha, RelDocumentoArticulo... arts) throws Exception {
        RelDocumento r = new RelDocumento();
        r.setDocNro(nro);
        r.setDocTT("63");
        r.setDocCM(cm);
        r.setFecha(F.parse(fecha));
        r.setClienteId("00000001");
        r.setClienteDsc("DISTRIBUIDORA DEL ESTE SA");
        r.setArticulos(new ArrayList<>(Arrays.asList(arts)));
        return r;
    }

    private static RelDocumentoArticulo art(String id, String dsc, double cant) {
        RelDocumentoArticulo a = new RelDocumentoArticulo();
        a.setArticuloId(id);
        a.setArticuloDsc(dsc);
        a.setCantidad(cant);
        return a;
    }

    /**
     * Waits 300 ms for the dialog's message to be recorded, then returns the newest entry of
     * MESSAGES, or null if there is none. Nothing is cleared, so a check only proves something
     * when the expected text differs from the previous message.
     */
    private static String lastMessage() throws Exception {
        Thread.sleep(300);
        return SwingTestSupport.MESSAGES.isEmpty() ? null : SwingTestSupport.MESSAGES.get(SwingTestSupport.MESSAGES.size() - 1);
    }

    /**
     * Returns the request log from the last getDocument POST onward. The newline in the search
     * text keeps getDocumentReca from matching. If no such request was logged, lastIndexOf gives
     * -1 and substring throws, failing the test.
     */
    private static String lastDocumentAsked() throws Exception {
        String log = server.requests();
        return log.substring(log.lastIndexOf("POST /OpusInvoiceController/getDocument\n"));
    }

    /**
     * Polls up to 100 times, 100 ms apart, for a showing window whose class simple name matches,
     * reading the window list on the event thread. It throws an AssertionError once the tries run
     * out.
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

    /**
     * Waits for the document viewer and disposes it on the event thread, so the next view opens a
     * fresh window instead of finding this one.
     */
    private static void closeViewer() throws Exception {
        Window viewer = showing("ManejadorVisualizacionSimple");
        onEdt(() -> {
            testsupport.SwingTestSupport.dispose(viewer);
            return null;
        });
    }

    private static void setText(JTextField f, String text) throws Exception {
        onEdt(() -> {
            f.setText(text);
            return null;
        });
    }


    @Test
    public void showsTheRelatedDocumentsAndTheirArticles() throws Exception {
        VelreTiaUI ui = onEdt(() -> new VelreTiaUI(null, true, params(), ""));
        JTextField doc = field(ui, "txtDocumento");
        click(ui, "btnCargar");
        // With the key field empty, the load is refused with a message. 99999901XX has no primed
        // reply, so it is reported as nonexistent.
        assertEquals("Debe ingresar documento", lastMessage());
        setText(doc, "99999901XX");
        click(ui, "btnCargar");
        assertEquals("Documento inexistente", lastMessage());

        setText(doc, "00265963PR");
        click(ui, "btnCargar");
        assertEquals("14/12/2026", ((JTextField) field(ui, "txtFecha")).getText());
        assertEquals("DISTRIBUIDORA DEL ESTE SA", ((JTextField) field(ui, "txtCuentaDsc")).getText());
        JTable docs = field(ui, "tblDocumentos");
        assertEquals(Arrays.asList(Arrays.asList("002700", "63", "FA", F.parse("15/12/2026"), "00000001", "DISTRIBUIDORA DEL ESTE SA"),
                Arrays.asList("002701", "63", "RE", F.parse("16/12/2026"), "00000001", "DISTRIBUIDORA DEL ESTE SA")), rows(docs));
        // Selecting the first related document, FA 002700, must fill the article grid with its two
        // lines, with quantities as doubles.
        onEdt(() -> {
            docs.setRowSelectionInterval(0, 0);
            return null;
        });
        assertEquals(Arrays.asList(Arrays.asList("0002", "Taladro", 3.0), Arrays.asList("0003", "Amoladora", 1.0)), rows(field(ui, "tblArticulos")));
        testsupport.SwingTestSupport.dispose(ui);
    }

    @Test
    public void viewsTheMainOrTheSelectedDocument() throws Exception {
        // Passing the key to the constructor loads it at once, so the related grid already has two
        // rows.
        VelreTiaUI ui = onEdt(() -> new VelreTiaUI(null, true, params(), "00265963PR"));
        assertEquals(2, rows(field(ui, "tblDocumentos")).size());
        click(ui, "btnDocSele");
        assertEquals("Debe seleccionar un registro de la grilla de documentos", lastMessage());
        click(ui, "btnDocPpal");
        // The main document is requested with its full key. The later selection of row 1 must
        // request 002701 plus 63 plus RE, that is 00270163RE.
        assertTrue(lastDocumentAsked().contains("<string>00265963PR</string>"));
        closeViewer();

        JTable docs = field(ui, "tblDocumentos");
        onEdt(() -> {
            docs.setRowSelectionInterval(1, 1);
            return null;
        });
        click(ui, "btnDocSele");
        assertTrue(lastDocumentAsked().contains("<string>00270163RE</string>"));
        closeViewer();
        testsupport.SwingTestSupport.dispose(ui);
    }

    @Test
    public void documentHelpFillsTheKeyAndResetClearsAll() throws Exception {
        VelreTiaUI ui = onEdt(() -> new VelreTiaUI(null, true, params(), ""));
        // Clicked with invokeLater so the test thread does not wait on the click while the help
        // window is open.
        SwingUtilities.invokeLater(() -> ((javax.swing.JButton) field(ui, "btnAyuDocumento")).doClick());
        DocumentHelpForm help = (DocumentHelpForm) showing("DocumentHelpForm");
        click(help, "btnFind");
        JTable grid = field(help, "grdDocs");
        onEdt(() -> {
            grid.setRowSelectionInterval(0, 0);
            return null;
        });
        // Picking the single search result writes its key back into the dialog; the loop waits up
        // to about three seconds for that text.
        click(help, "btnSelect");
        JTextField doc = field(ui, "txtDocumento");
        for (int i = 0; i < 30 && doc.getText().isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals("00265963PR", doc.getText());
        click(ui, "btnCargar");
        assertEquals(2, rows(field(ui, "tblDocumentos")).size());

        // Answers Si to the reset confirmation. It is removed in finally so it cannot answer
        // dialogs in later tests.
        AWTEventListener si = SwingTestSupport.answer("Seguro desea resetear?", "Si");
        try {
            click(ui, "btnReset");
        } finally {
            Toolkit.getDefaultToolkit().removeAWTEventListener(si);
        }
        assertEquals(0, rows(field(ui, "tblDocumentos")).size());
        assertEquals("", doc.getText());
        assertEquals("", ((JTextField) field(ui, "txtCuentaDsc")).getText());
        testsupport.SwingTestSupport.dispose(ui);
    }
}
