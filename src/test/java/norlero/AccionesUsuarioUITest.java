/*
 * Tests AccionesUsuarioUI, the grid of user OPERADOR's actions with their hide flags, and its
 * DatosAccionUsuarioUI dialog for adding or editing one action. The server is primed once for the
 * class with the user, an OK answer for setUsuarios and a description for action look-ups. A fresh
 * window is built before each test and disposed after it. Saves are checked in the last
 * setUsuarios request of the log, where the tests expect a flag's name only when that flag is set.
 */
package norlero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.showing;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import opus.domain.basic.Respuesta;
import opus.domain.basic.Respuestas;
import opus.domain.basic.Usuario;
import opus.domain.basic.UsuarioAccion;
import opus.domain.basic.Usuarios;
import opus.domain.helps.Record;
import opus.domain.helps.Records;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class AccionesUsuarioUITest {

    private static OpusStandIn server;
    /**
     * Per test, so the edits of one test never reach the next one.
     */
    private AccionesUsuarioUI ui;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        Usuario u = new Usuario();
        u.setUsuarioId("OPERADOR");
        UsuarioAccion a1 = accion("ACC01", "Facturar");
        // ACC01 sets the Man and Mov price flags and ACC02 sets ResPrev; these show up as the true
        // cells in the first test's expected rows.
        a1.setOcultaPrecMan(true);
        a1.setOcultaPrecMov(true);
        UsuarioAccion a2 = accion("ACC02", "Consultar stock");
        a2.setOcultaResPrev(true);
        u.setAcciones(new ArrayList<>(Arrays.asList(a1, a2)));
        Usuarios us = new Usuarios();
        us.setUsuarios(new ArrayList<>(Arrays.asList(u)));
        // The OK status answers every setUsuarios call; the tests then wait for the success
        // message.
        Respuesta ok = new Respuesta();
        ok.setStatus("OK");
        Respuestas res = new Respuestas();
        res.setRespuesta(ok);
        // Answers the "ACC" look-up with the name the dialog shows when the code field is left.
        Record r = new Record();
        r.setValor("Anular documentos");
        Records rs = new Records();
        rs.setRegistro(new ArrayList<>(Arrays.asList(r)));
        server.reply("OpusBasicController", "getUsuarios", us, "OPERADOR")
              .reply("OpusBasicController", "setUsuarios", res)
              .reply("OpusBasicController", "getRegistrosData", rs, "ACC");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    @Before
    public void open() throws Exception {
        // The server keeps returning the original user, so each test starts with exactly ACC01 and
        // ACC02.
        ui = SwingTestSupport.onEdt(() -> new AccionesUsuarioUI(null, true, SwingTestSupport.params(), "OPERADOR"));
    }

    @After
    public void close() {
        testsupport.SwingTestSupport.dispose(ui);
    }

    private static UsuarioAccion accion(String id, String dsc) {
        UsuarioAccion a = new UsuarioAccion();
        a.setAccionId(id);
        a.setAccionDsc(dsc);
        return a;
    }

    @Test
    public void openShowsTheActionsWithTheirFlags() throws Exception {
        assertEquals(Arrays.asList(Arrays.asList("ACC01", "Facturar", true, false, true, false, false),
                Arrays.asList("ACC02", "Consultar stock", false, false, false, false, true)),
                SwingTestSupport.rows(SwingTestSupport.field(ui, "jTable1")));
        assertTrue(server.requests().contains("verAcciones"));
    }

    @Test
    public void altaChecksTheActionAndSavesItWithItsFlags() throws Exception {
        JButton alta = SwingTestSupport.field(ui, "btnAlta");
        // The click runs later so that the test thread can wait for the dialog, which may block
        // while it is shown.
        SwingUtilities.invokeLater(alta::doClick);
        DatosAccionUsuarioUI dd = showing(DatosAccionUsuarioUI.class);
        SwingTestSupport.MESSAGES.clear();
        // The dialog must reject an empty code and then a code already in the list; the messages
        // are compared in that exact order.
        confirmar(dd, "");
        confirmar(dd, "ACC01");
        assertEquals(Arrays.asList("Debe ingresar acción", "Acción ya ingresada"), SwingTestSupport.MESSAGES);
        // A flag is set before the new code is typed, and it must then reach the saved request.
        JCheckBox cont = SwingTestSupport.field(dd, "chkOcultaPrecCon");
        SwingTestSupport.onEdt(() -> {
            cont.setSelected(true);
            return null;
        });
        // Leaving the code field shows the action's name.
        SwingTestSupport.typeAndLeave(dd, "txtAccionId", "ACC03", SwingTestSupport.field(dd, "btnConfirmar"));
        assertEquals("Anular documentos", ((JTextComponent) SwingTestSupport.field(dd, "txtAccionDsc")).getText());
        confirmar(dd, "ACC03");
        // The save may finish after the click returns, so the test polls for the success message.
        waitFor("Operacion realizada con exito");
        String req = server.requests();
        // lastIndexOf keeps only the last save. It must carry the new code, the user and the flag
        // that was set. The test expects no ocultaPrecMan in it, even though ACC01 has that flag
        // set.
        String grabado = req.substring(req.lastIndexOf("POST /OpusBasicController/setUsuarios"));
        assertTrue(grabado.contains("<string>ACC03</string>"));
        assertTrue(grabado.contains("<string>OPERADOR</string>"));
        assertTrue(grabado.contains("ocultaPrecCon"));
        assertFalse(grabado.contains("ocultaPrecMan"));
    }

    @Test
    public void edicionChangesTheFlagsOfTheSelectedAction() throws Exception {
        JTable tabla = SwingTestSupport.field(ui, "jTable1");
        SwingTestSupport.MESSAGES.clear();
        // Without a selected row, editing must stop with a message.
        SwingTestSupport.click(ui, "btnEdicion");
        assertEquals(Arrays.asList("Debe seleccionar un registro"), SwingTestSupport.MESSAGES);
        SwingTestSupport.onEdt(() -> {
            tabla.setRowSelectionInterval(0, 0);
            return null;
        });
        JButton edicion = SwingTestSupport.field(ui, "btnEdicion");
        SwingUtilities.invokeLater(edicion::doClick);
        DatosAccionUsuarioUI dd = showing(DatosAccionUsuarioUI.class);
        JTextComponent id = SwingTestSupport.field(dd, "txtAccionId");
        JCheckBox man = SwingTestSupport.field(dd, "chkOcultaPrecMan");
        JCheckBox ite = SwingTestSupport.field(dd, "chkOcultaPrecIte");
        // The dialog state is read in a single event-thread call. The code field is disabled when
        // editing, so the key can't be changed.
        List<Object> shown = SwingTestSupport.onEdt(() -> Arrays.asList(id.getText(), id.isEnabled(), man.isSelected(), ite.isSelected()));
        assertEquals(Arrays.asList("ACC01", false, true, false), shown);
        SwingTestSupport.onEdt(() -> {
            // Swaps one flag for another so that the save shows both a removal and an addition.
            man.setSelected(false);
            ite.setSelected(true);
            return null;
        });
        SwingTestSupport.click(dd, "btnConfirmar");
        waitFor("Operacion realizada con exito");
        String req = server.requests();
        String grabado = req.substring(req.lastIndexOf("POST /OpusBasicController/setUsuarios"));
        // ACC01 is saved with the newly set Ite flag and its untouched Mov flag, and without Man.
        assertTrue(grabado.contains("<string>ACC01</string>"));
        assertTrue(grabado.contains("ocultaPrecIte"));
        assertTrue(grabado.contains("ocultaPrecMov"));
        assertFalse(grabado.contains("ocultaPrecMan"));
    }

    /**
     * Puts the code into the field on the event thread, then confirms.
     */
    private static void confirmar(DatosAccionUsuarioUI dd, String accion) throws Exception {
        JTextComponent txt = SwingTestSupport.field(dd, "txtAccionId");
        SwingTestSupport.onEdt(() -> {
            txt.setText(accion);
            return null;
        });
        SwingTestSupport.click(dd, "btnConfirmar");
    }

    /**
     * Polls up to 100 times, 100 ms apart. MESSAGES is copied before the assertion so that a
     * failure lists every message that was shown.
     */
    private static void waitFor(String message) throws Exception {
        for (int i = 0; i < 100 && !SwingTestSupport.MESSAGES.contains(message); i++) {
            Thread.sleep(100);
        }
        List<String> msgs = new ArrayList<>(SwingTestSupport.MESSAGES);
        assertTrue(msgs.toString(), msgs.contains(message));
    }

    /** Waits for the window of that class the click opened. */
}
