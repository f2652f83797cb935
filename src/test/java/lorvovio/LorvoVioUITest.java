/*
 * Checks that LorvoVioUI, opened for a document given by three keys, lists per article the
 * quantity needed against the controlled stock. The server answers getDocumentsFacts only for
 * 900442, 66, FA, with two stock control lines. The test then opens an unanswered document to
 * check the message the dialog reports.
 */
package lorvovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.invoicing.DocCtrlStock;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocuments;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class LorvoVioUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        OpusDocument d = new OpusDocument();
        d.setCtrlStocks(new ArrayList<>(Arrays.asList(cs("0002", "Taladro", 10, 2, 0, 9), cs("0003", "Amoladora", 4, 0, 1, 5))));
        OpusDocuments ds = new OpusDocuments();
        ds.setDocument(new ArrayList<>(Arrays.asList(d)));
        server.reply("OpusInvoiceController", "getDocumentsFacts", ds, "900442", "66", "FA");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * The grid's third column sums cantPar, cantBon and cantFor; the fifth subtracts cantStk from
     * that sum.
     */
    private static DocCtrlStock cs(String id, String dsc, double par, double bon, double form, double stk) {
        DocCtrlStock c = new DocCtrlStock();
        c.setArticuloId(id);
        c.setArticuloDsc(dsc);
        c.setCantPar(par);
        c.setCantBon(bon);
        c.setCantFor(form);
        c.setCantStk(stk);
        return c;
    }

    @Test
    public void showsNeededAgainstControlledStock() throws Exception {
        LorvoVioUI ui = onEdt(() -> new LorvoVioUI(null, true, params(), "900442", "66", "FA"));
        List<List<Object>> rows = rows(field(ui, "jTable1"));
        // Taladro: 10 + 2 + 0 = 12 needed, 9 in stock, 3 short.
        assertEquals(Arrays.asList("0002", "Taladro", 12.0, 9.0, 3.0), rows.get(0));
        // Amoladora: 4 + 0 + 1 = 5 needed against 5 in stock, so the difference is 0.
        assertEquals(Arrays.asList("0003", "Amoladora", 5.0, 5.0, 0.0), rows.get(1));
        String log = server.requests();
        // The request asks for the stock control detail and carries the document number.
        assertTrue(log.contains("detallaControlStock") && log.contains("<string>900442</string>"));
        testsupport.SwingTestSupport.dispose(ui);

        SwingTestSupport.MESSAGES.clear();
        // Document 900443 has no canned answer, and the dialog reports that while it is being
        // built.
        onEdt(() -> new LorvoVioUI(null, true, params(), "900443", "66", "FA"));
        assertEquals("[Documento sin autorización de Stock]", SwingTestSupport.MESSAGES.toString());
    }
}
