/*
 * Checks MultivalorizacionDetalles, the dialog that gathers a checked valuation's extra data into
 * a RangoValorizado. One test checks a currency key against the server's description lookup, and
 * one checks a final date when no range is passed in. Buttons are pressed only once focus has
 * moved to them and no other dialog is open, so each focus-lost check has finished before the
 * button acts and any message it raises has already been counted.
 */
package opus.ui.tools;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.awt.Window;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import opus.domain.stock.RangoValorizado;
import opus.domain.stock.ValorizacionMetadata;
import opus.ui.components.JOpusCalendar;
import org.junit.Test;
import testsupport.OpusStandIn;

public class MultivalorizacionDetallesTest {

    /**
     * As a mouse click does: the focus moves to the button first (the code field's focus-lost check
     * runs then, not late into the next step), then the button fires.
     */
    private static void pulsar(Object owner, String boton) throws Exception {
        // Polls until two things hold: no message dialog is open, and the button owns focus. Focus
        // is requested again on each round, since a message box may take it away in between.
        JButton b = field(owner, boton);
        waitUntil(() -> {
            if (mensajeAbierto()) {
                return false;
            }
            if (!b.isFocusOwner()) {
                b.requestFocus();
                return false;
            }
            return true;
        });
        click(owner, boton);
    }

    /**
     * Any showing JDialog other than the details dialog is taken to be a message box.
     */
    private static boolean mensajeAbierto() {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof JDialog && !(w instanceof MultivalorizacionDetalles)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void controlaLaMonedaYLaGuardaEnElRango() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            // Only key 01 is given a description for MON, so any other key gets no match.
            s.reply("OpusBasicController", "getDescripcionDeClave", "Dolares", "MON", "01");
            ValorizacionMetadata meta = new ValorizacionMetadata();
            meta.setClave("REP");
            meta.setPideMoneda(true);
            RangoValorizado rango = new RangoValorizado();
            MESSAGES.clear();

            SwingUtilities.invokeLater(() -> {
                try {
                    new MultivalorizacionDetalles(null, true, params(), rango, meta);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            MultivalorizacionDetalles det = MultiSeleccionTest.showing(MultivalorizacionDetalles.class);
            JTextField moneda = field(det, "txtMonedaId");
            onEdt(() -> {
                // 99 has no reply registered, so confirming must show "Moneda inexistente" and
                // leave the range's currency unset.
                moneda.setText("99");
                return null;
            });
            pulsar(det, "btnConfirmar");
            assertTrue(MESSAGES.toString(), MESSAGES.contains("Moneda inexistente"));
            assertNull(rango.getMoneda());
            onEdt(() -> {
                moneda.setText("01");
                return null;
            });
            pulsar(det, "btnConfirmar");
            assertEquals("01", rango.getMoneda());
            // Confirming with a valid currency stores it in the range passed in and closes the
            // dialog.
            assertFalse(det.isShowing());
        }
    }

    @Test
    public void sinRangoDevuelveElQueCreaAlConfirmar() throws Exception {
        ValorizacionMetadata meta = new ValorizacionMetadata();
        meta.setClave("ULC");
        meta.setPideFechaFinal(true);
        Date fin = new GregorianCalendar(2024, Calendar.MARCH, 31).getTime();
        MESSAGES.clear();

        AtomicReference<MultivalorizacionDetalles> cerrado = new AtomicReference<>();
        // The reference is set only when the modal constructor returns, that is after the dialog
        // closes. Waiting on it therefore proves the dialog was confirmed and closed.
        SwingUtilities.invokeLater(() -> {
            try {
                // A null range makes the dialog create its own when confirmed; getRango then
                // returns that range with the date entered.
                cerrado.set(new MultivalorizacionDetalles(null, true, params(), null, meta));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        MultivalorizacionDetalles det = MultiSeleccionTest.showing(MultivalorizacionDetalles.class);
        JOpusCalendar fecha = field(det, "txtFechaFinal");
        onEdt(() -> {
            fecha.setDate(fin);
            return null;
        });
        pulsar(det, "btnConfirmar");
        waitUntil(() -> cerrado.get() != null);
        assertEquals(fin, cerrado.get().getRango().getFechaFinal());
    }
}
