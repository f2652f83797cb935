/*
 * Drives the address dialog of one account against an OpusStandIn server. The class setup
 * registers canned replies for listing, saving and a lookup. Each test builds the dialog on the
 * Swing event thread, acts on its components, and checks both the grid and the request bodies the
 * server recorded. Actions that open modal windows are started with invokeLater, so the test
 * thread stays free to poll for windows and for entries in SwingTestSupport.MESSAGES. Both tests
 * read the same listing reply; the second test swaps it mid-test and puts the first one back at
 * its end.
 */
package direcciones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.accounting.Dicl;
import opus.domain.accounting.DiclDireccion;
import opus.domain.basic.Respuesta;
import opus.domain.basic.Respuestas;
import opus.domain.helps.Record;
import opus.domain.helps.Records;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class DireccionesUITest {

    /**
     * Shared by both tests; started once before them and closed after all of them.
     */
    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        Dicl dicl = new Dicl();
        // Two addresses for the account; the second is the row the tests select, confirm and
        // modify.
        dicl.setDirecciones(new ArrayList<>(List.of(dir("0001", "AV. ITALIA 2345"), dir("0002", "RIVERA 1020/302"))));
        Respuestas ok = new Respuestas();
        ok.setRespuesta(new Respuesta());
        ok.getRespuesta().setStatus("OK");
        Records rc = new Records();
        Record r = new Record();
        r.setValor("MONTEVIDEO");
        rc.setRegistro(new ArrayList<>(List.of(r)));
        // Replies chain on the server. The trailing strings tie a reply to requests carrying those
        // values, so the listing is tied to account 00000023, while the save and lookup replies
        // carry no such strings.
        server.reply("OpusAccountingController", "getDirecciones", dicl, "00000023")
                .reply("OpusAccountingController", "setDirecciones", ok)
                .reply("OpusBasicController", "getRegistrosData", rc);
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Builds one address of account 00000023 whose fields other than id and synthesis are fixed,
     * so grid rows differ only in those two.
     */
    private static DiclDireccion dir(String id, String sintesis) {
        DiclDireccion d = new DiclDireccion();
        d.setCuentaId("00000023");
        d.setDireccionId(id);
        d.setSintesis(sintesis);
        // The street is the synthesis up to the first space followed by a digit: "RIVERA 1020/302"
        // gives "RIVERA", which the modify step expects in txtCalle. With no such match, split
        // keeps the whole synthesis.
        d.setCalle(sintesis.split(" [0-9]")[0]);
        d.setNumero("1020");
        d.setDepartamentoId("MO");
        d.setDepartamentoDsc("MONTEVIDEO");
        d.setLocalidadId("00000001");
        d.setLocalidadDsc("MONTEVIDEO");
        d.setZonaId("01");
        d.setZonaDsc("CENTRO");
        return d;
    }

    /**
     * Polls Window.getWindows on the event thread until a showing window of the given type
     * appears. It tries 100 times, 100 ms apart (about 10 seconds), then fails with the type's
     * simple name.
     */
    private static <T extends Window> T waitWindow(Class<T> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            T w = onEdt(() -> {
                for (Window x : Window.getWindows()) {
                    if (x.isShowing() && type.isInstance(x)) {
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
     * Waits up to about 10 seconds for a message containing text among those recorded from index
     * from onward, so messages left by earlier steps cannot satisfy it.
     */
    private static void waitMessage(int from, String text) throws Exception {
        for (int i = 0; i < 100; i++) {
            // Copied first so the sublist and stream read a fixed snapshot while the event thread
            // may still add messages.
            List<String> m = new ArrayList<>(SwingTestSupport.MESSAGES);
            if (m.subList(from, m.size()).stream().anyMatch(s -> s.contains(text))) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no message " + text + " in " + SwingTestSupport.MESSAGES);
    }

    /**
     * Returns the recorded traffic from the last setDirecciones request on. At least one save must
     * have been recorded: otherwise lastIndexOf gives -1 and substring throws.
     */
    private static String lastSave() throws Exception {
        String r = server.requests();
        return r.substring(r.lastIndexOf("POST /OpusAccountingController/setDirecciones"));
    }

    private static int count(String what) throws Exception {
        // Counts matches by splitting: n matches give n+1 pieces, and limit -1 keeps a trailing
        // empty piece so a match at the very end still counts. For example, "aXbX" split on X
        // gives 3 pieces, so the count is 2. what is read as a regular expression.
        return server.requests().split(what, -1).length - 1;
    }

    @Test
    public void listsTheAddressesAndConfirmsTheSelectedOne() throws Exception {
        // main opens it in mode "s": consultation, no create/modify buttons
        DireccionesUI consulta = onEdt(() -> new DireccionesUI(null, true, params(), "s", "00000023", "La cuenta 23", false));
        assertFalse(((AbstractButton) field(consulta, "btnCrearDireccion")).isVisible());

        DireccionesUI ui = onEdt(() -> new DireccionesUI(null, true, params(), "M", "00000023", "La cuenta 23", false));
        JTable t = field(ui, "jTable1");
        List<List<Object>> rows = rows(t);
        assertEquals(2, rows.size());
        assertEquals(List.of("0002", "RIVERA 1020/302", "MONTEVIDEO", "MONTEVIDEO"), rows.get(1));

        AtomicReference<DiclDireccion> result = new AtomicReference<>();
        // getDireccion runs as a later event on the event thread because it shows the dialog and
        // returns only after a confirm. This leaves the test thread free to click, and result
        // receives the returned address.
        SwingUtilities.invokeLater(() -> result.set(ui.getDireccion()));
        waitWindow(DireccionesUI.class);
        int from = SwingTestSupport.MESSAGES.size();
        click(ui, "btnConfirmar");
        // Confirming with no row selected only warns; the dialog stays open for the second
        // confirm.
        waitMessage(from, "Debe seleccionar una dirección");
        onEdt(() -> {
            t.setRowSelectionInterval(1, 1);
            return null;
        });
        click(ui, "btnConfirmar");
        // Waits at most about 5 seconds for getDireccion to return after the confirm.
        for (int i = 0; i < 50 && result.get() == null; i++) {
            Thread.sleep(100);
        }
        assertEquals("0002", result.get().getDireccionId());
    }

    @Test
    public void createsAndModifiesAnAddress() throws Exception {
        DireccionesUI ui = onEdt(() -> new DireccionesUI(null, true, params(), "M", "00000023", "La cuenta 23", false));
        // Listing requests so far; a successful save must add exactly one more.
        int loads = count("POST /OpusAccountingController/getDirecciones");

        int from = SwingTestSupport.MESSAGES.size();
        AbstractButton crear = field(ui, "btnCrearDireccion");
        // Started later on the event thread because the create button opens the modal data window,
        // which waitWindow then finds.
        SwingUtilities.invokeLater(crear::doClick);
        DatosDireccionUI alta = waitWindow(DatosDireccionUI.class);
        // All edits, the synthesis build and the confirm run as one event-thread task. The
        // synthesis joins street and number: CENTRAL and 1520 give "CENTRAL 1520".
        onEdt(() -> {
            ((JTextField) field(alta, "txtDepartamentoId")).setText("MO");
            ((JTextField) field(alta, "txtLocalidadId")).setText("00000001");
            ((JTextField) field(alta, "txtZonaId")).setText("01");
            ((JTextField) field(alta, "txtCalle")).setText("CENTRAL");
            ((JTextField) field(alta, "txtNro")).setText("1520");
            ((AbstractButton) field(alta, "btnObtenerSintesis")).doClick();
            assertEquals("CENTRAL 1520", ((JTextField) field(alta, "txtSintesis")).getText());
            ((AbstractButton) field(alta, "btnConfirmar")).doClick();
            return null;
        });
        waitMessage(from, "Operacion realizada con exito");
        // Polls up to about 5 seconds until the reload after the save shows up as a new listing
        // request.
        for (int i = 0; i < 50 && count("POST /OpusAccountingController/getDirecciones") == loads; i++) {
            Thread.sleep(100);
        }
        String save = lastSave();
        // a new address goes out as the first one of the account, not with id "0"
        assertTrue(save, save.matches("(?s).*direccionId\">\\s*<string>0001</string>.*"));
        assertTrue(save.contains("<string>CENTRAL 1520</string>") && save.contains("<string>00000023</string>"));
        assertEquals(loads + 1, count("POST /OpusAccountingController/getDirecciones"));

        from = SwingTestSupport.MESSAGES.size();
        JTable t = field(ui, "jTable1");
        onEdt(() -> {
            t.setRowSelectionInterval(1, 1);
            return null;
        });
        AbstractButton modificar = field(ui, "btnModificarDireccion");
        SwingUtilities.invokeLater(modificar::doClick);
        DatosDireccionUI edit = waitWindow(DatosDireccionUI.class);
        // what the server lists once the change is saved
        Dicl cambiada = new Dicl();
        cambiada.setDirecciones(new ArrayList<>(List.of(dir("0001", "AV. ITALIA 2345"), dir("0002", "RIVERA 1030/302"))));
        // Set while the edit window is open and before its confirm, so the reload the save
        // triggers already reads it.
        server.reply("OpusAccountingController", "getDirecciones", cambiada, "00000023");
        onEdt(() -> {
            assertEquals("RIVERA", ((JTextField) field(edit, "txtCalle")).getText());
            ((JTextField) field(edit, "txtNro")).setText("1030");
            ((AbstractButton) field(edit, "btnConfirmar")).doClick();
            return null;
        });
        waitMessage(from, "Operacion realizada con exito");
        save = lastSave();
        // The modify save keeps the selected address's id 0002 and carries the new number 1030.
        assertTrue(save, save.matches("(?s).*direccionId\">\\s*<string>0002</string>.*"));
        assertTrue(save.contains("<string>1030</string>"));
        // the grid is loaded again and shows the changed address
        SwingTestSupport.waitUntil(() -> "RIVERA 1030/302".equals(t.getValueAt(1, 1)));
        assertEquals(2, t.getRowCount());
        Dicl antes = new Dicl();
        antes.setDirecciones(new ArrayList<>(List.of(dir("0001", "AV. ITALIA 2345"), dir("0002", "RIVERA 1020/302"))));
        // Puts the original listing back so a test run after this one sees RIVERA 1020/302 again.
        server.reply("OpusAccountingController", "getDirecciones", antes, "00000023");
    }
}
