package opus.ui.tools;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import opus.domain.invoicing.CfeDocType;
import opus.domain.invoicing.DocHelpHead;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentAmounts;
import opus.domain.invoicing.OpusDocumentClientData;
import opus.domain.invoicing.OpusDocumentHeader;
import opus.ws.persistence.OpusInvoiceController;
import org.junit.Test;
import testsupport.OpusStandIn;

public class DocumentHelpFormTest {

    /**
     * Builds a document header from the given number, terminal, movement code and description.
     * Date and CFE fields are fixed, so rows differ only in those four values unless a test
     * overrides the others.
     */
    private static DocHelpHead doc(String num, String ter, String cmov, String desc) {
        DocHelpHead d = new DocHelpHead();
        d.setDocNumber(num);
        d.setDocTerminal(ter);
        d.setDocCmov(cmov);
        d.setDocMovDesc(desc);
        d.setDocDate("2026-12-15");
        d.setCfeType("101");
        d.setCfeSerie("A");
        d.setCfeNumber("0001234");
        d.setCfeClave("101A0001234");
        return d;
    }

    @Test
    public void buscaPendientesVeYDevuelveElDocumento() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            // These replies are keyed on the key name: VTO6 answers N and VTO8 answers S.
            s.reply("OpusBasicController", "getDescripcionDeClave", "N", "VTO6");
            s.reply("OpusBasicController", "getDescripcionDeClave", "S", "VTO8");
            CfeDocType t = new CfeDocType();
            t.setId("101");
            t.setDescripcion("e-Ticket");
            s.reply("OpusInvoiceController", "getCfeDocTypes", new CfeDocType[]{t});
            s.reply("OpusInvoiceController", "busquedaDocumentos",
                    new ArrayList<>(List.of(doc("000123", "01", "07", "Venta"), doc("000124", "01", "61", "Devolucion"))));
            // Keyed on true, this reply serves the pending-orders search; the unkeyed reply above
            // serves the plain search.
            s.reply("OpusInvoiceController", "busquedaDocumentos",
                    new ArrayList<>(List.of(doc("000090", "01", "20", "Pedido pendiente"))), "true");
            OpusDocument od = new OpusDocument();
            od.setHeader(new OpusDocumentHeader());
            od.setClientData(new OpusDocumentClientData());
            od.setAmounts(new OpusDocumentAmounts());
            s.reply("OpusInvoiceController", "getDocument", od);
            OpusInvoiceController ctrl = new OpusInvoiceController(params());

            AtomicReference<Object[]> result = new AtomicReference<>();
            SwingUtilities.invokeLater(() -> {
                try {
                    // The three-argument form limits the movement codes to those listed, separated
                    // by a bar. Any exception is stored as the result so the test can see it.
                    result.set(new Object[]{DocumentHelpForm.doHelp("DOC", ctrl, params(), "07|61")});
                } catch (Exception e) {
                    result.set(new Object[]{e});
                }
            });
            DocumentHelpForm dlg = showing(DocumentHelpForm.class);
            JTable grid = field(dlg, "grdDocs");

            click(dlg, "btnFind");
            List<List<Object>> rows = rows(grid);
            assertEquals(2, rows.size());
            // Grid columns are CFE type, series, CFE number and date, then document number,
            // terminal, movement code and description.
            assertEquals(List.of("101", "A", "0001234", "2026-12-15", "000124", "01", "61", "Devolucion"), rows.get(1));
            // the allowed codes go to the server without their separators
            assertTrue(s.requests().contains("<string>0761</string>"));

            // pending documents through their ranges dialog
            SwingUtilities.invokeLater(() -> ((javax.swing.JButton) field(dlg, "btnBuscarPedidosPend")).doClick());
            RangosNewHelpDocUI rangos = showing(RangosNewHelpDocUI.class);
            click(rangos, "btnConfirmar");
            // Gives the grid time to refresh after the ranges dialog closes.
            Thread.sleep(300);
            rows = rows(grid);
            assertEquals(1, rows.size());
            // Column 4 holds the document number of the single pending row.
            assertEquals("000090", rows.get(0).get(4));

            // Ver documento opens the document of the selected row
            onEdt(() -> {
                grid.setRowSelectionInterval(0, 0);
                return null;
            });
            click(dlg, "btnVerDocumento");
            // The document key joins number, terminal and movement code: 000090 + 01 + 20 =
            // 0000900120.
            assertTrue(s.requests().contains("<string>0000900120</string>"));
            // The viewer opens as a window of its own; closing it leaves only the help showing.
            Window visor = showing(selsaren.ManejadorVisualizacionSimple.class);
            onEdt(() -> {
                testsupport.SwingTestSupport.dispose(visor);
                return null;
            });

            // Select returns the selected row, the pending document still shown in the grid.
            click(dlg, "btnSelect");
            for (int i = 0; i < 100 && result.get() == null; i++) {
                Thread.sleep(50);
            }
            DocHelpHead dh = (DocHelpHead) result.get()[0];
            assertEquals("000090", dh.getDocNumber());
            assertEquals("01", dh.getDocTerminal());
            assertEquals("20", dh.getDocCmov());
        }
    }

    /** The body of the first logged call of that OpusInvoiceController method. */
    private static String request(OpusStandIn s, String method) throws Exception {
        String req = s.requests();
        int start = req.indexOf("POST /OpusInvoiceController/" + method + "\n");
        assertTrue("no " + method + " call", start >= 0);
        // The body runs up to the next logged POST, or to the end of the log when this call is the
        // last one.
        int end = req.indexOf("POST /", start + 1);
        return req.substring(start, end < 0 ? req.length() : end);
    }

    @Test
    public void buscaUnaVentaPorNumeroDeOpusYPorCfe() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            // CFE types on, and the per-mode searches instead of the range search
            s.reply("OpusBasicController", "getDescripcionDeClave", "N", "VTO6");
            s.reply("OpusBasicController", "getDescripcionDeClave", "N", "VTO8");
            CfeDocType ticket = new CfeDocType();
            ticket.setId("101");
            ticket.setDescripcion("e-Ticket");
            CfeDocType factura = new CfeDocType();
            factura.setId("111");
            factura.setDescripcion("e-Factura");
            s.reply("OpusInvoiceController", "getCfeDocTypes", new CfeDocType[]{ticket, factura});
            // The per-mode replies are unkeyed, so each mode's search returns its list whatever
            // the fields hold.
            s.reply("OpusInvoiceController", "getDocumentHelp", new ArrayList<>(List.of(doc("000123", "01", "07", "Venta"))));
            DocHelpHead porCfe = doc("000500", "02", "07", "Venta credito");
            porCfe.setCfeType("111");
            porCfe.setCfeNumber("0000777");
            s.reply("OpusInvoiceController", "getDocumentHelpCFE", new ArrayList<>(List.of(porCfe)));
            OpusInvoiceController ctrl = new OpusInvoiceController(params());

            AtomicReference<Object[]> result = new AtomicReference<>();
            SwingUtilities.invokeLater(() -> {
                try {
                    // as the modules open it: no restriction on the movement codes
                    result.set(new Object[]{DocumentHelpForm.doHelp("DOC", ctrl, params())});
                } catch (Exception e) {
                    result.set(new Object[]{e});
                }
            });
            DocumentHelpForm dlg = showing(DocumentHelpForm.class);
            JTable grid = field(dlg, "grdDocs");

            // by Opus number: number, terminal and movement code
            onEdt(() -> {
                ((javax.swing.JTextField) field(dlg, "txtNroDoc")).setText("000123");
                ((javax.swing.JTextField) field(dlg, "txtTerminal")).setText("01");
                ((javax.swing.JTextField) field(dlg, "txtCodMov")).setText("07");
                return null;
            });
            click(dlg, "btnFind");
            assertEquals(List.of(List.of("101", "A", "0001234", "2026-12-15", "000123", "01", "07", "Venta")), rows(grid));
            String help = request(s, "getDocumentHelp");
            // The (?s) flag lets the dot cross line breaks, so the regex checks that number,
            // terminal and movement code appear in that order across the body.
            assertTrue(help, help.matches("(?s).*<string>000123</string>.*<string>01</string>.*<string>07</string>.*"));

            // by CFE: type, series and number
            onEdt(() -> {
                ((javax.swing.JComboBox<?>) field(dlg, "cmbOpciones")).setSelectedIndex(1);
                ((javax.swing.JComboBox<?>) field(dlg, "cmbCfeType")).setSelectedIndex(1);
                ((javax.swing.JTextField) field(dlg, "txtSerie")).setText("A");
                ((javax.swing.JTextField) field(dlg, "txtNroCfe")).setText("0000777");
                return null;
            });
            click(dlg, "btnFind");
            assertEquals(List.of(List.of("111", "A", "0000777", "2026-12-15", "000500", "02", "07", "Venta credito")), rows(grid));
            String cfe = request(s, "getDocumentHelpCFE");
            // After the type, series and number, the CFE request carries two java.util.Date
            // values.
            assertTrue(cfe, cfe.matches("(?s).*<string>111</string>.*<string>A</string>.*<string>0000777</string>.*java.util.Date.*java.util.Date.*"));

            click(dlg, "btnCancelar");
            for (int i = 0; i < 100 && result.get() == null; i++) {
                Thread.sleep(50);
            }
            // Cancelar makes doHelp return null, stored as a one-element array.
            assertArrayEquals(new Object[]{null}, result.get());
        }
    }
}
