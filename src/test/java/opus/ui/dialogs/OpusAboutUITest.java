package opus.ui.dialogs;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.awt.Desktop;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;

import opus.domain.OpusParameters;
import org.junit.Test;

public class OpusAboutUITest {

    private static Object platformBrowser;

    /**
     * Puts a browser that records the addresses it is asked to open in place of the platform's
     * (this machine's may have none, or would open a real one). The desktop's peer is private in
     * a module not opened to tests, so it is swapped through sun.misc.Unsafe.
     */
    private static List<URI> browser() throws Exception {
        List<URI> opened = Collections.synchronizedList(new ArrayList<>());
        Field peer = Desktop.class.getDeclaredField("peer");
        Object fake = Proxy.newProxyInstance(OpusAboutUITest.class.getClassLoader(), new Class<?>[]{peer.getType()}, (p, m, a) -> {
            if (m.getName().equals("browse")) {
                opened.add((URI) a[0]);
            }
            return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
        });
        platformBrowser = swapPeer(fake);
        return opened;
    }

    private static void restoreBrowser() throws Exception {
        swapPeer(platformBrowser);
    }

    private static Object swapPeer(Object value) throws Exception {
        Class<?> unsafeType = Class.forName("sun.misc.Unsafe");
        Field theUnsafe = unsafeType.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Object unsafe = theUnsafe.get(null);
        long offset = (long) unsafeType.getMethod("objectFieldOffset", Field.class).invoke(unsafe, Desktop.class.getDeclaredField("peer"));
        Object old = unsafeType.getMethod("getObject", Object.class, long.class).invoke(unsafe, Desktop.getDesktop(), offset);
        unsafeType.getMethod("putObject", Object.class, long.class, Object.class).invoke(unsafe, Desktop.getDesktop(), offset, value);
        return old;
    }

    @Test
    public void muestraLosDatosYElManualDelServidor() throws Exception {
        OpusAboutUI sinManual = onEdt(() -> new OpusAboutUI(null, false, "Proveedores", "Proveedores.jar", "Opus ERP", "1.0.3"));
        assertEquals("Proveedores.jar", ((JLabel) field(sinManual, "lblAplicacion")).getText());
        assertEquals("1.0.3", ((JLabel) field(sinManual, "lblVersion")).getText());
        assertFalse(((JLabel) field(sinManual, "lblLinkManual")).isVisible());
        onEdt(() -> {
            testsupport.SwingTestSupport.dispose(sinManual);
            return null;
        });

        OpusParameters params = params();
        OpusAboutUI about = onEdt(() -> new OpusAboutUI(null, false, "Proveedores", "Proveedores.jar", "Opus ERP", "1.0.3", "proveedores.pdf", params));
        JLabel link = field(about, "lblLinkManual");
        assertTrue(link.isVisible());
        MESSAGES.clear();
        List<URI> opened = Desktop.isDesktopSupported() ? browser() : null;
        try {
            onEdt(() -> {
                link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false));
                return null;
            });
        } finally {
            if (opened != null) {
                restoreBrowser();
            }
        }
        // the click runs on the event thread and any error box is modal: all is done by now
        assertEquals(List.of(), MESSAGES);
        if (opened != null) {
            // the manual is opened from the server's host, without its port
            assertEquals(List.of(URI.create("http://203.0.113.10/manuales/proveedores.pdf")), opened);
        }
        onEdt(() -> {
            testsupport.SwingTestSupport.dispose(about);
            return null;
        });
    }
}
