package selsaren;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentAmounts;
import opus.domain.invoicing.OpusDocumentClientData;
import opus.domain.invoicing.OpusDocumentHeader;
import opus.domain.invoicing.OpusDocumentItem;
import opus.ws.persistence.OpusInvoiceController;
import org.junit.Test;
import testsupport.OpusStandIn;

public class ManejadorVisualizacionSimpleTest {

    @Test
    public void muestraCabezalLineasYTotalesDelDocumento() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            // The key "000123124FA1" is number 000123 + terminal 124 + code FA1, matching the
            // concatenation on the next line.
            s.reply("OpusInvoiceController", "getDocument", documento(), "000123124FA1");
            OpusDocument odoc = new OpusInvoiceController(params()).getDocument("000123" + "124" + "FA1");

            // Building the viewer and making it visible both run on the EDT through onEdt.
            ManejadorVisualizacionSimple vis = onEdt(() -> new ManejadorVisualizacionSimple(params(), false, odoc, false));
            onEdt(() -> {
                vis.setVisible(true);
                return null;
            });
            PnlCabezalFijo cab = field(vis, "pnlCabezal");
            assertEquals("FACTURA CONTADO", text(cab, "txtAccionPnl"));
            assertEquals("000123", text(cab, "txtNumeroDocumentoPnl"));
            assertEquals("FA1", text(cab, "txtCodigoMovimientoPnl"));
            // GregorianCalendar months start at 0, so month 2 in documento is March, giving
            // 15/03/2024.
            assertEquals("15/03/2024", text(cab, "txtFechaPnl"));
            assertEquals("CLIENTE DEMO S.A.", text(cab, "txtCuentaDscPnl"));
            assertEquals("211234560018", text(cab, "txtRut"));
            assertEquals("JUAN PEREZ", text(cab, "txtVendedorDsc"));
            List<List<Object>> rows = rows((JTable) field(vis, "jTable1"));
            // Columns are product id, description, quantity, price, a 0.0 column and total. For
            // the first row, 10 × 12.5 = 125.
            assertEquals(Arrays.asList("0009", "TORNILLO 10MM", 10.0, 12.5, 0.0, 125.0), rows.get(0));
            assertEquals(2, rows.size());
            // 225 net + 49.5 IVA = 274.5.
            assertEquals(274.5, (double) onEdt(() -> ((opus.ui.components.JOpusDecimal) field(vis, "txtTotal")).getValue()), 0.001);
            click(vis, "btnCerrar");
            assertFalse(vis.isShowing());

            // The modal form with an owner slot, as VentasPorPromocionUI opens it.
            ManejadorVisualizacionSimple modal = onEdt(() -> new ManejadorVisualizacionSimple(null, true, params(), false, odoc, false));
            assertTrue(modal.isModal());
            // setVisible on a modal dialog does not return until the dialog closes, so it is
            // queued and the test polls isShowing every 50 ms.
            SwingUtilities.invokeLater(() -> modal.setVisible(true));
            while (!modal.isShowing()) {
                Thread.sleep(50);
            }
            assertEquals(2, rows((JTable) field(modal, "jTable1")).size());
            click(modal, "jButton6");
            assertFalse(modal.isShowing());
        }
    }

    private static String text(Object owner, String name) throws Exception {
        JTextComponent t = field(owner, name);
        return onEdt(t::getText);
    }

    /**
     * Package-private so that ProcesandoSelsarenTest can reuse it. Item totals are given
     * explicitly, 125 + 100 = 225, and match the net amount.
     */
    static OpusDocument documento() {
        OpusDocument d = new OpusDocument();
        OpusDocumentHeader h = new OpusDocumentHeader();
        h.setSerie("A");
        h.setNumber("000123");
        h.setTerminal("124");
        h.setCodMovId("FA1");
        h.setCodMovDesc("FACTURA CONTADO");
        h.setDate(new GregorianCalendar(2024, 2, 15).getTime());
        h.setSellerId("001");
        h.setSellerDsc("JUAN PEREZ");
        d.setHeader(h);
        OpusDocumentClientData cd = new OpusDocumentClientData();
        cd.setClientId("00000001");
        cd.setClientDesc("CLIENTE DEMO S.A.");
        cd.setClientRut("211234560018");
        d.setClientData(cd);
        d.setItems(new ArrayList<>(List.of(item("0009", "TORNILLO 10MM", 10, 12.5, 125), item("0010", "TUERCA 10MM", 4, 25, 100))));
        OpusDocumentAmounts am = new OpusDocumentAmounts();
        am.setNetAmount(225);
        am.setIvaAmount(49.5);
        am.setTotalAmount(274.5);
        d.setAmounts(am);
        return d;
    }

    private static OpusDocumentItem item(String id, String desc, double q, double p, double t) {
        OpusDocumentItem i = new OpusDocumentItem();
        i.setProductId(id);
        i.setProductDescription(desc);
        i.setQuantity(q);
        i.setPrice(p);
        i.setTotal(t);
        return i;
    }
}
