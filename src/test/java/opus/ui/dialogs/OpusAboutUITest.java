package opus.ui.dialogs;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import opus.domain.OpusParameters;
import org.junit.Test;

public class OpusAboutUITest {

    @Test
    public void muestraLosDatosYElManualDelServidor() throws Exception {
        OpusAboutUI sinManual = onEdt(() -> new OpusAboutUI(null, false, "Proveedores", "Proveedores.jar", "Opus ERP", "1.0.3"));
        assertEquals("Proveedores.jar", ((JLabel) field(sinManual, "lblAplicacion")).getText());
        assertEquals("1.0.3", ((JLabel) field(sinManual, "lblVersion")).getText());
        assertFalse(((JLabel) field(sinManual, "lblLinkManual")).isVisible());
        onEdt(() -> {
            sinManual.dispose();
            return null;
        });

        OpusParameters params = params();
        OpusAboutUI about = onEdt(() -> new OpusAboutUI(null, false, "Proveedores", "Proveedores.jar", "Opus ERP", "1.0.3", "proveedores.pdf", params));
        JLabel link = field(about, "lblLinkManual");
        assertTrue(link.isVisible());
        MESSAGES.clear();
        onEdt(() -> {
            link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false));
            return null;
        });
        Thread.sleep(500);
        // no browser here: if the platform tries, the failure names the manual's address on the
        // server's host; if it can't browse at all, it says so
        for (String m : MESSAGES) {
            assertTrue(m, m.contains("http://" + params.getIpPort().split(":")[0] + "/manuales/proveedores.pdf") || m.contains("BROWSE action is not supported"));
        }
        onEdt(() -> {
            about.dispose();
            return null;
        });
    }
}
