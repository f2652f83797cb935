/*
 * Drives OpusPasswordDialog.confirmPassword against an OpusStandIn server that is given canned
 * replies: a title record for PASS0000 with CAMPRE, empty records for other lookups, and
 * validateBusinessPassword answering false except for CAMPRE with CLAVE. confirmPassword blocks
 * while its modal dialog shows, so it runs later on the event thread. Meanwhile the test thread
 * finds the dialog, types a wrong and then a right password, and reads the outcome through an
 * AtomicReference. A code with no configured password is expected to pass straight through.
 */
package opus.ui.tools;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import opus.domain.helps.Record;
import opus.domain.helps.Records;
import opus.ws.persistence.OpusBasicController;
import org.junit.Test;
import testsupport.OpusStandIn;

public class OpusPasswordDialogTest {

    /**
     * Sets the text on the event thread and clicks Aceptar, then sleeps 400 ms so the validation
     * call and any message land before the caller asserts.
     */
    private static void tipear(OpusPasswordDialog dlg, String clave) throws Exception {
        JPasswordField txt = field(dlg, "txtPassword");
        onEdt(() -> {
            txt.setText(clave);
            return null;
        });
        click(dlg, "btnAceptar");
        Thread.sleep(400);
    }

    @Test
    public void pideYValidaLaContrasena() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            Record r = new Record();
            r.setValor("Cambio de precios");
            Records rc = new Records();
            rc.setRegistro(new java.util.ArrayList<>(java.util.List.of(r)));
            // The reply with arguments gives the dialog its title. The argument-free one covers
            // every other getRegistrosData call, such as the OTRA check at the end.
            s.reply("OpusBasicController", "getRegistrosData", rc, "PASS0000", "CAMPRE");
            s.reply("OpusBasicController", "getRegistrosData", emptyRecords());
            // false is the general answer, so the wrong password is refused; true is tied to
            // CAMPRE and CLAVE.
            s.reply("OpusBasicController", "validateBusinessPassword", false);
            s.reply("OpusBasicController", "validateBusinessPassword", true, "CAMPRE", "CLAVE");
            OpusBasicController control = new OpusBasicController(params());
            // Cleared so the later contains check only sees messages raised in this test.
            MESSAGES.clear();

            AtomicReference<Boolean> result = new AtomicReference<>();
            // confirmPassword blocks until the dialog closes, so it is queued with invokeLater. A
            // checked exception is rethrown unchecked because the Runnable cannot throw it.
            SwingUtilities.invokeLater(() -> {
                try {
                    result.set(OpusPasswordDialog.confirmPassword("0000", "CAMPRE", control));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            OpusPasswordDialog dlg = null;
            // Polls every 50 ms with no upper bound until a showing OpusPasswordDialog exists; if
            // none ever shows, the test hangs here.
            while (dlg == null) {
                Thread.sleep(50);
                for (Window w : Window.getWindows()) {
                    if (w instanceof OpusPasswordDialog && w.isShowing()) {
                        dlg = (OpusPasswordDialog) w;
                    }
                }
            }
            assertEquals("Cambio de precios", ((javax.swing.JLabel) field(dlg, "lblTitle")).getText());
            tipear(dlg, "mala");
            assertTrue(MESSAGES.toString(), MESSAGES.contains("Contrase\u00f1a incorrecta"));
            // A still-null result shows that a wrong password keeps the dialog open instead of
            // returning false.
            assertNull(result.get());
            tipear(dlg, "clave");
            assertEquals(Boolean.TRUE, result.get());

            // no password configured for the code: allowed without asking
            assertTrue(OpusPasswordDialog.confirmPassword("0000", "OTRA", control));
        }
    }

    private static Records emptyRecords() {
        Records rc = new Records();
        rc.setRegistro(new java.util.ArrayList<>());
        return rc;
    }
}
