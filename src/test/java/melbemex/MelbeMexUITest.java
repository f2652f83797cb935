/*
 * Tests the MelbeMexUI application picker. It lists the applications returned by getDatosApp, and
 * getApp shows the modal dialog and returns the chosen name, or null when cancelled. Each test
 * builds the dialog on the event thread and calls getApp from the event queue, which leaves the
 * test thread free to click. The result is then polled.
 */
package melbemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import opus.domain.basic.Aplicacion;
import opus.domain.basic.Aplicaciones;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class MelbeMexUITest {

    private static OpusStandIn server;
    private static final SimpleDateFormat F = new SimpleDateFormat("dd/MM/yyyy");

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        Aplicaciones apps = new Aplicaciones();
        // Times are given as four digits and shown as hours:minutes, so 0930 becomes 09:30.
        apps.setAplicaciones(new ArrayList<>(Arrays.asList(app("VENTAS", "01/12/2026", "0930", "USUARIO1"),
                app("STOCK", "28/11/2026", "1745", "USUARIO2"))));
        server.reply("OpusBasicController", "getDatosApp", apps);
    }

    @AfterClass
    public static void close() {
        server.close();
    }

    private static Aplicacion app(String nombre, String fecha, String hora, String usuario) throws Exception {
        Aplicacion a = new Aplicacion();
        a.setNombre(nombre);
        a.setFecha(F.parse(fecha));
        a.setHora(hora);
        a.setUsuario(usuario);
        return a;
    }

    @Test
    public void seleccionarReturnsTheChosenApplication() throws Exception {
        MelbeMexUI ui = SwingTestSupport.onEdt(() -> new MelbeMexUI(null, true, SwingTestSupport.params()));
        JTable tabla = SwingTestSupport.field(ui, "jTable1");
        assertEquals(Arrays.asList(Arrays.asList("VENTAS", F.parse("01/12/2026"), "09:30", "USUARIO1"),
                Arrays.asList("STOCK", F.parse("28/11/2026"), "17:45", "USUARIO2")), SwingTestSupport.rows(tabla));

        // The result is wrapped in an array so a null return from getApp differs from no return
        // yet.
        AtomicReference<Object[]> result = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> result.set(new Object[]{ui.getApp()}));
        // Clicks are made only once the modal dialog is on screen.
        while (!ui.isShowing()) {
            Thread.sleep(50);
        }
        SwingTestSupport.MESSAGES.clear();
        SwingTestSupport.click(ui, "btnConfirmar");
        // Confirming with no row selected reports a message and keeps the dialog open.
        assertEquals(Arrays.asList("Debe seleccionar una aplicación"), SwingTestSupport.MESSAGES);
        SwingTestSupport.onEdt(() -> {
            tabla.setRowSelectionInterval(1, 1);
            return null;
        });
        SwingTestSupport.click(ui, "btnConfirmar");
        // Polls up to 100 times at 50 ms each for getApp to return after the dialog closes.
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(50);
        }
        // Row 1 was selected, so the second application name comes back.
        assertEquals("STOCK", result.get()[0]);
    }

    @Test
    public void cancelarReturnsNothing() throws Exception {
        MelbeMexUI ui = SwingTestSupport.onEdt(() -> new MelbeMexUI(null, true, SwingTestSupport.params()));
        AtomicReference<Object[]> result = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> result.set(new Object[]{ui.getApp()}));
        while (!ui.isShowing()) {
            Thread.sleep(50);
        }
        SwingTestSupport.click(ui, "btnCancelar1");
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(50);
        }
        // Cancelling closes the dialog with a null result, stored inside the wrapper.
        assertNull(result.get()[0]);
    }
}
