/*
 * Drives the instalment dialog for a document: amounts set in txtMonto are added with btnInsert,
 * menu items split the total into equal instalments, and btnAceptar writes them into the
 * document's fee list only when they cover the whole total. Each test clears MESSAGES, queues the
 * dialog on the event thread and waits for it with showing.
 */
package selsaren;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import opus.domain.invoicing.OpusDocument;
import opus.ui.components.JOpusDecimal;
import opus.ws.persistence.OpusInvoiceController;
import org.junit.Test;

public class CuotasTest {

    @Test
    public void divideElDocumentoEnCuotasConSusControles() throws Exception {
        OpusDocument doc = new OpusDocument();
        doc.setFees(new ArrayList<>());
        MESSAGES.clear();
        // Queued rather than built on this thread, so the test can go on while the dialog opens;
        // 1000.0 is the total the instalments must add up to.
        SwingUtilities.invokeLater(() -> new Cuotas(null, true, params(), new OpusInvoiceController(params()), doc, 1000.0, 30));
        Cuotas dlg = showing();
        JOpusDecimal monto = field(dlg, "txtMonto");
        JTable t = field(dlg, "jTable1");

        // 0 is refused, and so is 1200 for exceeding the total of 1000; 400 is then accepted as
        // the single row.
        ingreso(dlg, monto, 0);
        ingreso(dlg, monto, 1200);
        assertEquals(List.of("El monto de la cuota no puede ser 0", "Supera monto total del documento"), MESSAGES);
        ingreso(dlg, monto, 400);
        assertEquals(1, rows(t).size());
        assertEquals(400.0, rows(t).get(0).get(2));
        // With 600 still pending, accepting is refused.
        click(dlg, "btnAceptar");
        assertEquals("Debe cancelar todo el documento", MESSAGES.get(2));

        click(dlg, "mnuItemFee5");
        assertEquals(5, rows(t).size());
        // Five instalments is the limit, so a sixth is refused.
        ingreso(dlg, monto, 10);
        assertEquals("Se permite un maximo de 5 cuotas", MESSAGES.get(3));

        // Three instalments replace the previous rows: 1000 / 3 is split as 333.34 for the first
        // and 333.33 for the others, which add up to 1000.00.
        click(dlg, "mnuItemFee3");
        List<List<Object>> rows = rows(t);
        assertEquals(3, rows.size());
        assertEquals(333.34, (Double) rows.get(0).get(2), 0.001);
        click(dlg, "btnAceptar");
        assertFalse(dlg.isShowing());
        assertEquals(3, doc.getFees().size());
        assertEquals("1", doc.getFees().get(0).getId());
        assertEquals(333.34, doc.getFees().get(0).getAmount(), 0.001);
        assertEquals(333.33, doc.getFees().get(2).getAmount(), 0.001);
        // Expiration dates are stored as eight-character strings.
        assertEquals(8, doc.getFees().get(2).getExpirationDate().length());
        // Four messages in all: the menu splits and the final accept added none.
        assertEquals(4, MESSAGES.size());
    }

    @Test
    public void loPendienteTrasBorrarUnaCuotaVaRedondeadoACentesimos() throws Exception {
        OpusDocument doc = new OpusDocument();
        doc.setFees(new ArrayList<>());
        MESSAGES.clear();
        SwingUtilities.invokeLater(() -> new Cuotas(null, true, params(), new OpusInvoiceController(params()), doc, 1400.0, 30));
        Cuotas dlg = showing();
        JTable t = field(dlg, "jTable1");
        // 1400 / 3 is 466.666...; after deleting the third row the pending amount must be exactly
        // 466.67, to the cent, so typing it back balances the document with no message.
        click(dlg, "mnuItemFee3");
        onEdt(() -> {
            t.setRowSelectionInterval(2, 2);
            // A click event follows the selection so listeners on the table see row 2 chosen as a
            // user would choose it.
            t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
            return null;
        });
        click(dlg, "btnDelete");
        assertEquals(466.67, ((JOpusDecimal) field(dlg, "txtPend")).getValue(), 0);
        ingreso(dlg, field(dlg, "txtMonto"), 466.67);
        click(dlg, "btnAceptar");
        assertEquals(List.of(), MESSAGES);
        assertEquals(466.67, doc.getFees().get(2).getAmount(), 0);
    }

    /**
     * The value is set on the event thread before btnInsert is clicked.
     */
    private static void ingreso(Cuotas dlg, JOpusDecimal monto, double valor) throws Exception {
        onEdt(() -> {
            monto.setValue(valor);
            return null;
        });
        click(dlg, "btnInsert");
    }

    /**
     * Polls up to 200 times at 50 ms, about ten seconds, for a showing Cuotas window.
     */
    private static Cuotas showing() throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof Cuotas && w.isShowing()) {
                    return (Cuotas) w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no Cuotas shown");
    }
}
