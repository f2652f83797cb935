/*
 * Exercises QuateRelUI, which lists the deposits of user USUARIO2 and adds or removes them through
 * setUsuarios. One dialog is opened in open() and shared by all three tests, so replies are set
 * once and each test checks the shared request log from its own last setUsuarios call on. Adding
 * goes through the DatosDepositoUsuarioUI form, whose checks and getRegistrosData name lookup are
 * tested before the save.
 */
package quaterel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.showing;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import opus.domain.basic.Respuesta;
import opus.domain.basic.Respuestas;
import opus.domain.basic.Usuario;
import opus.domain.basic.UsuarioDeposito;
import opus.domain.basic.Usuarios;
import opus.domain.helps.Record;
import opus.domain.helps.Records;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class QuateRelUITest {

    private static OpusStandIn server;
    /**
     * Shared across tests; each test leaves it open and close() disposes it.
     */
    private static QuateRelUI ui;

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        Usuario u = new Usuario();
        u.setUsuarioId("USUARIO2");
        u.setDepositos(new ArrayList<>(Arrays.asList(deposito("001", "Depósito Central"), deposito("002", "Depósito Sur"))));
        Usuarios us = new Usuarios();
        us.setUsuarios(new ArrayList<>(Arrays.asList(u)));
        Respuesta ok = new Respuesta();
        ok.setStatus("OK");
        Respuestas res = new Respuestas();
        res.setRespuesta(ok);
        // The getUsuarios reply holds deposits 001 and 002; setUsuarios answers with status OK.
        server.reply("OpusBasicController", "getUsuarios", us, "USUARIO2")
              .reply("OpusBasicController", "setUsuarios", res)
              .reply("OpusBasicController", "getRegistrosData", registro("Depósito Norte"), "LUG");
        ui = SwingTestSupport.onEdt(() -> new QuateRelUI(null, true, SwingTestSupport.params(), "USUARIO2"));
    }

    @AfterClass
    public static void close() {
        testsupport.SwingTestSupport.dispose(ui);
        server.close();
    }

    private static Records registro(String valor) {
        Record r = new Record();
        r.setValor(valor);
        Records rs = new Records();
        rs.setRegistro(new ArrayList<>(Arrays.asList(r)));
        return rs;
    }

    private static UsuarioDeposito deposito(String id, String dsc) {
        UsuarioDeposito d = new UsuarioDeposito();
        d.setDepositoId(id);
        d.setDepositoDsc(dsc);
        return d;
    }

    @Test
    public void openShowsTheUsersDeposits() throws Exception {
        assertEquals(Arrays.asList(Arrays.asList("001", "Depósito Central"), Arrays.asList("002", "Depósito Sur")),
                SwingTestSupport.rows(SwingTestSupport.field(ui, "jTable1")));
        assertTrue(server.requests().contains("verDepositos"));
    }

    @Test
    public void altaChecksTheDepositAndSavesIt() throws Exception {
        JButton alta = SwingTestSupport.field(ui, "btnAlta");
        // The click is queued so the test thread can go on while the deposit form is up; showing
        // waits for that form.
        SwingUtilities.invokeLater(alta::doClick);
        DatosDepositoUsuarioUI dd = showing(DatosDepositoUsuarioUI.class);
        SwingTestSupport.MESSAGES.clear();
        confirmar(dd, "");
        // An empty code and the user's existing 002 must each be refused with a message, in that
        // order.
        confirmar(dd, "002");
        assertEquals(Arrays.asList("Debe ingresar depósito", "Depósito ya ingresado"), SwingTestSupport.MESSAGES);
        // Leaving the code field shows the deposit's name.
        SwingTestSupport.typeAndLeave(dd, "txtDepositoId", "003", SwingTestSupport.field(dd, "btnConfirmar"));
        // The name comes from the getRegistrosData reply registered for key LUG.
        assertEquals("Depósito Norte", ((JTextComponent) SwingTestSupport.field(dd, "txtDepositoDsc")).getText());
        confirmar(dd, "003");
        waitFor("Operacion realizada con exito");
        String req = server.requests();
        // Reads from the last setUsuarios request on, so saves made earlier in the shared log are
        // not checked.
        String grabado = req.substring(req.lastIndexOf("POST /OpusBasicController/setUsuarios"));
        assertTrue(grabado.contains("<string>003</string>"));
        assertTrue(grabado.contains("<string>USUARIO2</string>"));
        // An add must not carry the eliminar marker that a removal sends.
        assertTrue(!grabado.contains("eliminar"));
    }

    @Test
    public void bajaSendsTheSelectedDeposit() throws Exception {
        JTable tabla = SwingTestSupport.field(ui, "jTable1");
        SwingTestSupport.onEdt(() -> {
            // With no row selected, removal stops at a message before any save.
            tabla.clearSelection();
            return null;
        });
        SwingTestSupport.MESSAGES.clear();
        SwingTestSupport.click(ui, "btnEliminar");
        assertEquals(Arrays.asList("Debe seleccionar un registro"), SwingTestSupport.MESSAGES);
        SwingTestSupport.onEdt(() -> {
            // Row 1 is deposit 002, which the removal request must name.
            tabla.setRowSelectionInterval(1, 1);
            return null;
        });
        SwingTestSupport.click(ui, "btnEliminar");
        waitFor("Operacion realizada con exito");
        String req = server.requests();
        String grabado = req.substring(req.lastIndexOf("POST /OpusBasicController/setUsuarios"));
        assertTrue(grabado.contains("<string>002</string>"));
        assertTrue(grabado.contains("eliminar"));
    }

    /**
     * Sets the code on the EDT first, then clicks btnConfirmar on the form.
     */
    private static void confirmar(DatosDepositoUsuarioUI dd, String deposito) throws Exception {
        JTextComponent txt = SwingTestSupport.field(dd, "txtDepositoId");
        SwingTestSupport.onEdt(() -> {
            txt.setText(deposito);
            return null;
        });
        SwingTestSupport.click(dd, "btnConfirmar");
    }

    /**
     * Polls MESSAGES for up to about 10 s, then fails listing every message seen; it copies the
     * list first since the EDT may still add to it.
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
