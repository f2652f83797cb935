/*
 * Drives the account-request dialog PidoCuentaUI end to end against a local server that answers
 * remote calls with canned replies keyed by controller, method and argument strings. getDatos
 * blocks while the modal dialog is open, so ask calls it from a queued EDT task, waits for the
 * window, clicks its confirm button and then lets each test handle the second dialog that
 * confirming opens. One test takes a standard account through SolicitudCuentaEstandarUI, the other
 * a generic one through FentaNoUI, and both check the array getDatos returns.
 */
package fentano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;

import java.awt.Window;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.accounting.PerfilesCta;
import opus.domain.helps.Record;
import opus.domain.helps.Records;
import opus.domain.invoicing.TipoDocumento;
import testsupport.OpusStandIn;

public class PidoCuentaUITest {

    /**
     * Shared by both tests: started once before them and closed after all have run.
     */
    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        PerfilesCta generico = new PerfilesCta();
        generico.getListPerfilCta().add(FentaNoUITest.perf("001", "Nombre", "T", 30, "", "JUAN PEREZ", true, ""));
        // Both accounts get replies for the keys "0001" and "0055"; they differ in the "0055"
        // reply, and the two tests expect a different follow-up dialog for each account.
        server.reply("OpusBasicController", "getDescripcionDeClave", "ALMACEN LA ESQUINA", "MAE", "00000023", "0001")
                .reply("OpusBasicController", "getDescripcionDeClave", "N", "MAE", "00000023", "0055")
                .reply("OpusBasicController", "getDescripcionDeClave", "CONSUMIDOR FINAL", "MAE", "00000001", "0001")
                .reply("OpusBasicController", "getDescripcionDeClave", "S", "MAE", "00000001", "0055")
                .reply("OpusAccountingController", "getGenerico", generico, "C", "12345672");
        // the account field's look-up when focus moves to the next dialog
        Records rc = new Records();
        // A single record with value "CONSUMIDOR FINAL" answers getRegistrosData for "MAE";
        // List.of gives an unmodifiable list, so it is copied into an ArrayList.
        Record r = new Record();
        r.setValor("CONSUMIDOR FINAL");
        rc.setRegistro(new java.util.ArrayList<>(java.util.List.of(r)));
        server.reply("OpusBasicController", "getRegistrosData", rc, "MAE");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Polls up to 100 times at 100 ms, about ten seconds, for a showing window whose class is
     * exactly type, so subclasses do not match. Each scan runs on the EDT through onEdt, and
     * giving up ends in an AssertionError naming the class.
     */
    private static <T extends Window> T waitWindow(Class<T> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            T w = onEdt(() -> {
                for (Window x : Window.getWindows()) {
                    if (x.isShowing() && x.getClass() == type) {
                        return type.cast(x);
                    }
                }
                return null;
            });
            if (w != null) {
                return w;
            }
            Thread.sleep(100);
        }
        throw new AssertionError(type.getSimpleName() + " did not open");
    }

    /**
     * Document type used by both tests, with FentaNo "C" and action id "00".
     */
    private static TipoDocumento tipoDoc() {
        TipoDocumento t = new TipoDocumento();
        t.setFentaNo("C");
        t.setAccionId("00");
        return t;
    }

    /**
     * Returns the array from getDatos, or null if it has not returned within about five seconds
     * (50 polls of 100 ms) after inside finishes. getDatos is queued first so it can open the
     * modal dialog without blocking the test thread, the confirm click is queued as well, and
     * inside must itself wait for and confirm the dialog that the click opens, or done stays false
     * and the result is null.
     */
    private static Object[] ask(PidoCuentaUI ui, Runnable inside) throws Exception {
        AtomicReference<Object[]> result = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        SwingUtilities.invokeLater(() -> {
            result.set(ui.getDatos());
            done.set(true);
        });
        waitWindow(PidoCuentaUI.class);
        AbstractButton confirmar = field(ui, "btnConfirmar");
        SwingUtilities.invokeLater(confirmar::doClick);
        inside.run();
        for (int i = 0; i < 50 && !done.get(); i++) {
            Thread.sleep(100);
        }
        return result.get();
    }

    @Test
    public void aStandardAccountOpensTheAccountData() throws Exception {
        PerfilesCta perfiles = new PerfilesCta();
        perfiles.getListPerfilCta().add(FentaNoUITest.perf("001", "Descripcion", "T", 27, "", "PRUEBA", false, ""));
        // Built with account "00000023" and one profile; the next line checks that the description
        // already holds the "MAE"/"00000023" reply.
        PidoCuentaUI ui = onEdt(() -> new PidoCuentaUI(null, true, params(), "00000023", tipoDoc(), "001", perfiles));
        assertEquals("ALMACEN LA ESQUINA", ((JTextField) field(ui, "txtClienteDsc")).getText());
        Object[] datos = ask(ui, () -> {
            try {
                SolicitudCuentaEstandarUI sol = waitWindow(SolicitudCuentaEstandarUI.class);
                onEdt(() -> {
                    ((AbstractButton) field(sol, "btnConfirmar")).doClick();
                    return null;
                });
            } catch (Exception e) {
                // Runnable cannot throw checked exceptions, so a failure in waitWindow is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
        // Standard path: four elements, holding the account id, its description, the profiles and
        // "S" at index 3.
        assertEquals(4, datos.length);
        assertArrayEquals(new Object[]{"00000023", "ALMACEN LA ESQUINA", "S"}, new Object[]{datos[0], datos[1], datos[3]});
        assertEquals("PRUEBA", ((PerfilesCta) datos[2]).getListPerfilCta().get(0).getValor());
    }

    @Test
    public void aGenericAccountOpensTheGenericCustomer() throws Exception {
        // Empty account id and null profiles; the account fields are typed in afterwards, as a
        // user would.
        PidoCuentaUI ui = onEdt(() -> new PidoCuentaUI(null, true, params(), "", tipoDoc(), "001", null));
        onEdt(() -> {
            ((JTextField) field(ui, "txtClienteId")).setText("00000001");
            ((JTextField) field(ui, "txtClienteDsc")).setText("CONSUMIDOR FINAL");
            return null;
        });
        Object[] datos = ask(ui, () -> {
            try {
                // Typing identification "12345672" and pressing btnCargar is answered by the
                // getGenerico reply keyed by "C" and "12345672", whose profile holds "JUAN PEREZ";
                // confirming then closes this dialog.
                FentaNoUI gen = waitWindow(FentaNoUI.class);
                onEdt(() -> {
                    ((JTextField) field(gen, "txtIdentificacion")).setText("12345672");
                    ((AbstractButton) field(gen, "btnCargar")).doClick();
                    ((AbstractButton) field(gen, "btnConfirmar")).doClick();
                    return null;
                });
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Generic path: six elements, with "G" at index 3 followed by the identification and "C".
        assertEquals(6, datos.length);
        assertArrayEquals(new Object[]{"00000001", "CONSUMIDOR FINAL", "G", "12345672", "C"},
                new Object[]{datos[0], datos[1], datos[3], datos[4], datos[5]});
        assertEquals("JUAN PEREZ", ((PerfilesCta) datos[2]).getListPerfilCta().get(0).getValor());
    }
}
