/*
 * Tests DatosCuentaUI, which shows an account and a row of dynamic fields built from PerfilCta
 * profiles, against a local server answering key-description lookups and profile loads. Each test
 * opens the dialog with four profiles for account 00000023. It then changes fields by setting text
 * and calling their focus or key listeners directly, and reads the latest message through say.
 * When the dialog is opened through getPerfilesCta, the CompDinaRetorno it returns is collected on
 * the EDT and checked once confirming closes it.
 */
package peldeRa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.accounting.PerfilCta;
import opus.domain.accounting.PerfilesCta;
import opus.ui.components.JOpusText;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class DatosCuentaUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        // Each reply is tied to its argument list, so only these accounts (00000023, 00000001) and
        // currencies (00, 01) resolve; any other key, such as 99 or 00000099, is unknown to the
        // server.
        server.reply("OpusBasicController", "getDescripcionDeClave", "ALMACEN LA ESQUINA", "MAE", "00000023", "0001")
                .reply("OpusBasicController", "getDescripcionDeClave", "CONSUMIDOR FINAL", "MAE", "00000001", "0001")
                .reply("OpusBasicController", "getDescripcionDeClave", "MONEDA NACIONAL", "MON", "00", "0021")
                .reply("OpusBasicController", "getDescripcionDeClave", "DOLARES", "MON", "01", "0021")
                .reply("OpusAccountingController", "getPerfilesByCuentas",
                        perfiles(perf("001", "Descripcion", "T", 27, "", "CONSUMIDOR FINAL", false),
                                perf("002", "Direccion", "T", 30, "", "RUTA 8 KM 20", true)), "001", "00000001");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * The mask is set to the same value as the table id. Every profile is editable and visible,
     * and its tag is "Tag" plus its id, so "001" gets "Tag001".
     */
    static PerfilCta perf(String id, String titulo, String tipo, int largo, String tabla, String valor, boolean oblig) {
        PerfilCta p = new PerfilCta();
        p.setIdPerfil(id);
        p.setTitulo(titulo);
        p.setTipoDato(tipo);
        p.setLargoDato(largo);
        p.setTablaId(tabla);
        p.setMascara(tabla);
        p.setValor(valor);
        p.setEsObligatorio(oblig);
        p.setEsEditable(true);
        p.setEsVisible(true);
        p.setTagDestino("Tag" + id);
        return p;
    }

    static PerfilesCta perfiles(PerfilCta... ps) {
        PerfilesCta p = new PerfilesCta();
        p.setListPerfilCta(new ArrayList<>(List.of(ps)));
        return p;
    }

    /** As main builds it, with Direccion required. */
    private static DatosCuentaUI open() throws Exception {
        // Direccion is required but empty, so the first Confirmar must fail. Moneda is a numeric
        // profile with table MON, so its description is looked up when the dialog is built.
        PerfilesCta pp = perfiles(perf("001", "Descripcion", "T", 27, "", "PRUEBA DE NOVA", false),
                perf("002", "Direccion", "T", 30, "", "", true),
                perf("003", "Moneda", "N", 2, "MON", "00", false),
                perf("004", "Lista de precios", "N", 1, "", "1", false));
        return onEdt(() -> new DatosCuentaUI(null, true, params(), "001", "00000023", pp));
    }

    /**
     * Runs the action on the EDT, waits 300 ms, and returns the newest message added since the
     * start, or null if none was added. The list is copied before it is read, so size and last
     * element come from the same snapshot.
     */
    private static String say(Runnable action) throws Exception {
        int from = SwingTestSupport.MESSAGES.size();
        onEdt(() -> {
            action.run();
            return null;
        });
        Thread.sleep(300);
        List<String> m = new ArrayList<>(SwingTestSupport.MESSAGES);
        return m.size() > from ? m.get(m.size() - 1) : null;
    }

    private static ComponenteDinamico dina(DatosCuentaUI ui, int i) {
        // Index i follows the order of the profiles passed in: 0 Descripcion, 1 Direccion, 2
        // Moneda, 3 Lista de precios.
        ArrayList<ComponenteDinamico> aldina = field(ui, "aldina");
        return aldina.get(i);
    }

    private static void leave(Component c, Component to) {
        // Calls each focus listener with a FOCUS_LOST event naming the component focus goes to, so
        // a user leaving the field is simulated without real keyboard focus.
        for (FocusListener l : c.getFocusListeners()) {
            l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST, false, to));
        }
    }

    /**
     * getPerfilesCta is run later on the EDT and treated as returning only when the dialog closes;
     * the result and the done flag are set then. The loop only waits, for up to 5 seconds, for the
     * dialog to show, and asserts nothing.
     */
    private static AtomicReference<CompDinaRetorno> show(DatosCuentaUI ui, AtomicBoolean done) throws Exception {
        AtomicReference<CompDinaRetorno> result = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            result.set(ui.getPerfilesCta());
            done.set(true);
        });
        for (int i = 0; i < 50 && !onEdt(ui::isShowing); i++) {
            Thread.sleep(100);
        }
        return result;
    }

    private static void waitDone(AtomicBoolean done) throws Exception {
        // Waits up to 5 seconds (50 × 100 ms) for the dialog to close, then fails if it hasn't.
        for (int i = 0; i < 50 && !done.get(); i++) {
            Thread.sleep(100);
        }
        assertTrue(done.get());
    }

    @Test
    public void editsLooksUpChecksAndReturnsTheAccountData() throws Exception {
        DatosCuentaUI ui = open();
        // The account description comes from the MAE lookup for 00000023 made at construction.
        assertEquals("ALMACEN LA ESQUINA", ((JTextField) field(ui, "jTxtCuentaDsc")).getText());
        assertEquals("MONEDA NACIONAL", dina(ui, 2).getCompDesc().getText());

        JTextField moneda = (JTextField) dina(ui, 2).getCompClave();
        JTextField otro = (JTextField) dina(ui, 0).getCompClave();
        // Key 99 has no reply, so leaving the field reports "Dato inexistente" and clears it.
        assertEquals("Dato inexistente", say(() -> {
            moneda.setText("99");
            leave(moneda, otro);
        }));
        assertEquals("", moneda.getText());
        // Key 01 resolves, so no message appears and the description becomes DOLARES.
        assertNull(say(() -> {
            moneda.setText("01");
            leave(moneda, otro);
        }));
        assertEquals("DOLARES", dina(ui, 2).getCompDesc().getText());

        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<CompDinaRetorno> result = show(ui, done);
        AbstractButton confirmar = field(ui, "btnConfirmar");
        // The first Confirmar is refused, because Direccion is required and empty.
        assertEquals("El campo Direccion es obligatorio y no se han introducido datos", say(confirmar::doClick));
        ((JOpusText) dina(ui, 1).getCompClave()).setText("AV. ITALIA 2345");
        // The second Confirmar passes, closes the dialog and lets getPerfilesCta return.
        say(confirmar::doClick);
        waitDone(done);
        CompDinaRetorno r = result.get();
        assertEquals("00000023", r.getCuenta());
        assertEquals("ALMACEN LA ESQUINA", r.getDescripcion());
        List<String> valores = new ArrayList<>();
        for (PerfilCta p : r.getDatosCta().getListPerfilCta()) {
            valores.add(p.getIdPerfil() + "=" + p.getValor());
        }
        // Values come back in profile order, with Moneda now 01 and the typed Direccion.
        assertEquals(List.of("001=PRUEBA DE NOVA", "002=AV. ITALIA 2345", "003=01", "004=1"), valores);
    }

    @Test
    public void changesTheAccount() throws Exception {
        DatosCuentaUI ui = open();
        JTextField cuenta = field(ui, "jTxtCuenta");

        // an account that does not exist is refused on Confirmar
        ((JOpusText) dina(ui, 1).getCompClave()).setText("AV. ITALIA 2345");
        // 00000099 has no description reply, so Confirmar refuses it.
        cuenta.setText("00000099");
        assertEquals("No existe la cuenta seleccionada", say(((AbstractButton) field(ui, "btnConfirmar"))::doClick));

        // leaving the field with another account loads its profile
        say(() -> {
            cuenta.setText("00000001");
            // Leaving the account field loads the new account's description and replaces the
            // dynamic fields with its two profiles.
            leave(cuenta, field(ui, "btnConfirmar"));
        });
        assertEquals("CONSUMIDOR FINAL", ((JTextField) field(ui, "jTxtCuentaDsc")).getText());
        assertEquals(2, ((List<?>) field(ui, "aldina")).size());
        assertEquals("RUTA 8 KM 20", ((JTextField) dina(ui, 1).getCompClave()).getText());
        // Confirms the profiles came from the server and not from the ones passed to the
        // constructor.
        assertTrue(server.requests().contains("POST /OpusAccountingController/getPerfilesByCuentas"));
    }

    @Test
    public void enterOnANewlyTypedAccountConfirmsThatAccount() throws Exception {
        DatosCuentaUI ui = open();
        JTextField cuenta = field(ui, "jTxtCuenta");
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<CompDinaRetorno> result = show(ui, done);
        // With the previous value set to 00000023, the field sees 00000001 as a newly typed
        // account. Enter is delivered by calling the key listeners directly.
        say(() -> {
            ((JOpusText) dina(ui, 1).getCompClave()).setText("AV. ITALIA 2345");
            ((opus.ui.components.JOpusInteger) cuenta).setPreviousValue("00000023");
            cuenta.setText("00000001");
            KeyEvent enter = new KeyEvent(cuenta, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n');
            for (KeyListener l : cuenta.getKeyListeners()) {
                l.keyPressed(enter);
            }
        });
        waitDone(done);
        CompDinaRetorno r = result.get();
        // Enter confirmed the new account: the result carries 00000001, its description and its
        // two profiles.
        assertEquals("00000001", r.getCuenta());
        assertEquals("CONSUMIDOR FINAL", r.getDescripcion());
        assertEquals(2, r.getDatosCta().getListPerfilCta().size());
        assertEquals("RUTA 8 KM 20", r.getDatosCta().getListPerfilCta().get(1).getValor());
    }
}
