/*
 * Checks the dialog listing the movements of lot PARTIDA1 of article 0009 and its zoom into the
 * document of a selected movement. The class setup answers the article description, the lot's two
 * movement records and the document of the second one. The test reads the table, checks the
 * message for a zoom without selection, then finds and disposes the viewer window the zoom opens.
 */
package renveno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.MESSAGES;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentAmounts;
import opus.domain.invoicing.OpusDocumentClientData;
import opus.domain.invoicing.OpusDocumentHeader;
import opus.domain.products.MovPartida;
import opus.domain.products.Partida;
import opus.domain.products.PriceProduct;
import opus.domain.products.PriceProducts;
import opus.domain.products.Registro;
import selsaren.ManejadorVisualizacionSimple;
import testsupport.OpusStandIn;

public class MovimientosPartidasUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        server.reply("OpusBasicController", "getDescripcionDeClave", "PINTURA 4L", "STO", "0009");
        Partida p = new Partida();
        p.setPartidaId("PARTIDA1");
        // The second movement has a negative quantity and no bonus, and its documento, terminal
        // and codMov form the key 00013001BFC that getDocument is answered for.
        p.setRegistros(new ArrayList<>(List.of(mov("00004620", "A", "CO", 100, 5), mov("00013001", "B", "FC", -12, 0))));
        PriceProduct pp = new PriceProduct();
        pp.setPartidas(new ArrayList<>(List.of(p)));
        PriceProducts prods = new PriceProducts();
        prods.setProducts(new ArrayList<>(List.of(pp)));
        server.reply("ProductsController", "getStockPartidas", prods, "0009", "PARTIDA1");
        // The document gets empty header, client data and amounts objects rather than null ones.
        OpusDocument doc = new OpusDocument();
        doc.setHeader(new OpusDocumentHeader());
        doc.setClientData(new OpusDocumentClientData());
        doc.setAmounts(new OpusDocumentAmounts());
        server.reply("OpusInvoiceController", "getDocument", doc, "00013001BFC");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Every record gets the current date and the same account and place; quantity and bonus are
     * carried in one MovPartida.
     */
    private static Registro mov(String doc, String tt, String cm, double cant, double boni) {
        Registro r = new Registro();
        r.setFecha(new Date());
        r.setDocumento(doc);
        r.setTerminal(tt);
        r.setCodMov(cm);
        r.setCuentaId("90100000");
        r.setLugarDsc("DEPOSITO CENTRAL");
        MovPartida mp = new MovPartida();
        mp.setCantidadPardida(cant);
        mp.setBonificacion(boni);
        r.setMovPartidas(new ArrayList<>(List.of(mp)));
        return r;
    }

    @Test
    public void listsTheLotMovementsAndShowsTheSelectedDocument() throws Exception {
        MovimientosPartidasUI ui = onEdt(() -> new MovimientosPartidasUI(null, true, params(), "0009", "PARTIDA1"));
        assertEquals("PINTURA 4L", ((javax.swing.text.JTextComponent) field(ui, "txtArticuloDsc")).getText());
        JTable t = field(ui, "jTable1");
        List<List<Object>> rows = rows(t);
        assertEquals(2, rows.size());
        // Columns 0 and 5 are not checked; columns 1 to 4 hold document, terminal, movement code
        // and account, and columns 6 to 8 the place, quantity and bonus.
        assertEquals(List.of("00004620", "A", "CO", "90100000"), rows.get(0).subList(1, 5));
        assertEquals(List.of("DEPOSITO CENTRAL", 100d, 5d), rows.get(0).subList(6, 9));
        assertEquals(-12d, rows.get(1).get(7));
        assertTrue(server.requests().contains("<string>PARTIDA1</string>"));

        // Cleared here so the list holds only the message of the zoom without a selected row.
        MESSAGES.clear();
        click(ui, "btnZoomDoc");
        assertEquals(List.of("Debe seleccionar un registro"), MESSAGES);
        onEdt(() -> {
            t.setRowSelectionInterval(1, 1);
            return null;
        });
        click(ui, "btnZoomDoc");
        // The document key is documento, terminal and codMov joined: "00013001" + "B" + "FC".
        assertTrue(server.requests().contains("<string>00013001BFC</string>"));
        ManejadorVisualizacionSimple vis = null;
        // The last showing viewer is kept and then disposed on the event thread so it does not
        // stay open after the test.
        for (Window w : Window.getWindows()) {
            if (w instanceof ManejadorVisualizacionSimple && w.isShowing()) {
                vis = (ManejadorVisualizacionSimple) w;
            }
        }
        assertNotNull(vis);
        ManejadorVisualizacionSimple shown = vis;
        onEdt(() -> {
            testsupport.SwingTestSupport.dispose(shown);
            return null;
        });
    }
}
