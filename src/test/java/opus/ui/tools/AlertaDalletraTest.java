package opus.ui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import opus.domain.basic.Line;
import opus.domain.basic.Observacion;
import opus.domain.legajos.Adjunto;
import opus.domain.legajos.Capitulo;
import opus.domain.legajos.Concepto;
import opus.domain.legajos.Legajos;
import testsupport.OpusStandIn;

public class AlertaDalletraTest {

    /**
     * Builds the smallest legajo the alert reads: one concept with one chapter of the given id,
     * holding one attachment with the given value.
     */
    private static Legajos legajo(String capitulo, String dato) {
        Adjunto a = new Adjunto();
        a.setDato(dato);
        Capitulo c = new Capitulo();
        c.setId(capitulo);
        c.setAdjuntos(new ArrayList<>(List.of(a)));
        Concepto con = new Concepto();
        con.setCapitulos(new ArrayList<>(List.of(c)));
        Legajos l = new Legajos();
        l.setConcepto(con);
        return l;
    }

    @Test
    public void showsTheAccountsAlertTextOnlyWhenThereIsOne() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            Line l = new Line();
            l.setTexto("CLIENTE CON ATRASO EN PAGOS");
            Observacion o = new Observacion();
            o.setLineas(new ArrayList<>(List.of(l)));
            s.reply("OpusLegajosController", "getLEGN", legajo("01", "00001401"), "00000001")
                    .reply("OpusLegajosController", "getLEGN", legajo("01", "00000000"), "00000002")
                    .reply("OpusBasicController", "getObservacion", o, "00001401");

            // no alert text: nothing is shown and the call returns at once
            onEdt(() -> new AlertaDalletra(params(), "CLI", "00000002", "01"));

            AtomicBoolean done = new AtomicBoolean();
            // With an alert, the constructor blocks while Wtexto is shown, so it runs in a later
            // event-thread task and done records when it returns.
            SwingUtilities.invokeLater(() -> {
                try {
                    new AlertaDalletra(params(), "CLI", "00000001", "01");
                    done.set(true);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            Wtexto wt = null;
            // One 60-second deadline covers both the wait for the window and the later wait for
            // the constructor to return.
            long end = System.currentTimeMillis() + 60000;
            while (wt == null && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                for (Window w : Window.getWindows()) {
                    if (w instanceof Wtexto && w.isShowing()) {
                        wt = (Wtexto) w;
                    }
                }
            }
            JTextComponent texto = field(wt, "txtTexto");
            // Each observation line is shown followed by a newline.
            assertEquals("CLIENTE CON ATRASO EN PAGOS\n", onEdt(texto::getText));
            String req = s.requests();
            // The logged requests must carry the type and the chapter that were passed to the
            // constructor.
            assertTrue(req, req.contains("<string>CLI</string>") && req.contains("<string>01</string>"));
            Wtexto shown = wt;
            onEdt(() -> {
                testsupport.SwingTestSupport.dispose(shown);
                return null;
            });
            while (!done.get() && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            assertTrue(done.get());
        }
    }
}
