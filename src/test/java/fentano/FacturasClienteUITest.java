/*
 * Follows a customer from the search helper to the invoice list and into one invoice. The server
 * reuses AyudaFentaNoUITest's profiles and list, returns two documents for customer 12345672, and
 * returns one full document for the key 000456701NC. The test loads the helper, picks the first
 * customer and opens FacturasClienteUI from Ver facturas. It checks the rows and the request, then
 * opens the second invoice in ManejadorVisualizacionSimple and disposes all three windows.
 */
package fentano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.accounting.ClienteGenerico;
import opus.domain.accounting.ClienteGenericoDatos;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentAmounts;
import opus.domain.invoicing.OpusDocumentClientData;
import opus.domain.invoicing.OpusDocumentHeader;
import selsaren.ManejadorVisualizacionSimple;
import testsupport.OpusStandIn;

public class FacturasClienteUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        ClienteGenericoDatos datos = new ClienteGenericoDatos();
        datos.setDocumentos(new ArrayList<>(List.of(doc("0001234", "FA", "JUAN PEREZ"), doc("0004567", "NC", "ANA GOMEZ"))));
        ClienteGenerico cg = new ClienteGenerico();
        cg.setDatos(new ArrayList<>(List.of(datos)));
        // getDatosGenericos answers only for 12345672, the document that row 0 of the helper
        // returns. getDocument answers only for 000456701NC, which is the second document's number
        // 0004567, terminal 01 and movement code NC written together.
        server.reply("OpusAccountingController", "getGenerico", AyudaFentaNoUITest.perfilesBusqueda(), "00")
                .reply("OpusAccountingController", "getListaGenericos", AyudaFentaNoUITest.ayuda())
                .reply("OpusAccountingController", "getDatosGenericos", cg, "12345672")
                .reply("OpusInvoiceController", "getDocument", doc("0004567", "NC", "ANA GOMEZ"), "000456701NC");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Builds a document from the given number, movement code and seller name; terminal, date,
     * seller id 001, client and the total of 122.0 are the same on every call.
     */
    static OpusDocument doc(String number, String mov, String vendedor) {
        OpusDocumentHeader h = new OpusDocumentHeader();
        h.setNumber(number);
        h.setTerminal("01");
        h.setCodMovId(mov);
        h.setCodMovDesc(mov);
        h.setDate(new Date(1710460800000L));
        h.setSellerId("001");
        h.setSellerDsc(vendedor);
        OpusDocumentClientData c = new OpusDocumentClientData();
        c.setClientId("00000000");
        c.setClientDesc("JUAN PEREZ");
        OpusDocument d = new OpusDocument();
        d.setHeader(h);
        d.setClientData(c);
        OpusDocumentAmounts a = new OpusDocumentAmounts();
        a.setTotalAmount(122.0);
        d.setAmounts(a);
        return d;
    }

    /**
     * Polls all windows on the event thread every 100 ms, up to 100 times, and returns the first
     * showing one of the given type. After about 10 s it throws AssertionError, so a screen that
     * never opens fails the test instead of hanging it.
     */
    private static <T extends Window> T waitWindow(Class<T> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            T w = onEdt(() -> {
                for (Window x : Window.getWindows()) {
                    if (x.isShowing() && type.isInstance(x)) {
                        return type.cast(x);
                    }
                }
                return null;
            });
            if (w != null) {
                return w;
            }
            Thread.sleep(100);
        }
        throw new AssertionError(type.getSimpleName() + " did not open");
    }

    @Test
    public void showsTheCustomersInvoicesAndOpensOne() throws Exception {
        AyudaFentaNoUI ayuda = onEdt(() -> new AyudaFentaNoUI(null, true, params(), "A", "00"));
        // Cargar is clicked inside the same task, so row 0 is selected only after its click
        // handler returns.
        onEdt(() -> {
            ((AbstractButton) field(ayuda, "btnCargar")).doClick();
            ((JTable) field(ayuda, "jTable1")).setRowSelectionInterval(0, 0);
            return null;
        });
        AbstractButton verFacturas = field(ayuda, "btnVerFacturas");
        // Ver facturas is posted with invokeLater so a blocking invoice window cannot hold this
        // thread.
        SwingUtilities.invokeLater(verFacturas::doClick);
        FacturasClienteUI facturas = waitWindow(FacturasClienteUI.class);
        String r = server.requests();
        String call = r.substring(r.lastIndexOf("POST /OpusAccountingController/getDatosGenericos"));
        // The invoice request must carry the selected customer's document and type C.
        assertTrue(call.contains("<string>12345672</string>") && call.contains("<string>C</string>"));

        JTable t = field(facturas, "jTable1");
        List<List<Object>> rows = rows(t);
        assertEquals(2, rows.size());
        // The first column joins number, terminal and movement code with slashes: 0004567/01/NC.
        assertEquals("0004567/01/NC", rows.get(1).get(0));
        // The seller column shows the seller id and name with two spaces between them.
        assertEquals("001  ANA GOMEZ", rows.get(1).get(2));

        onEdt(() -> {
            // Selects the NC invoice and opens it; the viewer must have asked getDocument for that
            // document's key.
            t.setRowSelectionInterval(1, 1);
            ((AbstractButton) field(facturas, "jButton1")).doClick();
            return null;
        });
        ManejadorVisualizacionSimple visor = waitWindow(ManejadorVisualizacionSimple.class);
        assertTrue(server.requests().contains("<string>000456701NC</string>"));
        onEdt(() -> {
            // The windows are disposed in reverse order of opening.
            testsupport.SwingTestSupport.dispose(visor);
            testsupport.SwingTestSupport.dispose(facturas);
            testsupport.SwingTestSupport.dispose(ayuda);
            return null;
        });
    }
}
