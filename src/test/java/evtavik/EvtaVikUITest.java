/*
 * Drives the EvtaVik user card against an OpusStandIn server. For USUARIO1 the server answers
 * getUsuarios with one name field, one execution and one terminal. The dialog is built and shown
 * once for the whole class. Each test starts with cargo, which resets the screen and loads a user,
 * so no test relies on what an earlier one left behind. Tests then read the tables, the panel
 * title and the recorded requests, and open the follow-up screens from the menus, disposing each
 * one before the next.
 */
package evtavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.showing;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

import opus.domain.basic.Usuario;
import opus.domain.basic.UsuarioEjecucion;
import opus.domain.basic.UsuarioTerminal;
import opus.domain.basic.Usuarios;
import opus.domain.costumer.DatosFicha;
import opus.ui.components.JOpusCalendar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import allarex.AllaRexUI;
import dorrira.DorriRaUI;
import evvevex.EvveVexUI;
import mivaria.ProcesosUsuarioUI;
import norlero.AccionesUsuarioUI;
import quaterel.QuateRelUI;
import solrilia.SolriLiaUI;
import sylarel.SylaRelUI;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;
import veldero.VeldeRoUI;

public class EvtaVikUITest {

    /**
     * Started in open and closed in close; requests() returns all traffic the dialog has sent so
     * far, so tests search it for the latest call.
     */
    private static OpusStandIn server;
    /**
     * Shared by all tests; cargo returns it to the search state before each use.
     */
    private static EvtaVikUI ui;
    /**
     * Parses in the JVM default time zone; getTime() of its results is what the range test looks
     * for in the request body.
     */
    private static final SimpleDateFormat F = new SimpleDateFormat("dd/MM/yyyy");

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        Usuario u = new Usuario();
        u.setUsuarioId("USUARIO1");
        DatosFicha nombre = new DatosFicha();
        nombre.setTitulo("Nombre");
        nombre.setValor("Usuario Uno");
        // The card has a single name row, which tblPrincipal is expected to show as a title and
        // value pair.
        u.setDatosFicha(new ArrayList<>(Arrays.asList(nombre)));
        UsuarioEjecucion ej = new UsuarioEjecucion();
        ej.setFecha(F.parse("01/12/2026"));
        // Time is kept as hhmmss text; the grid is expected to show 093015 as 09:30:15.
        ej.setHora("093015");
        ej.setTerminal("01");
        ej.setMenu("Ventas");
        ej.setPunto("Facturacion");
        ej.setPrograma("FACTURA");
        ej.setDetalle("Factura 1234");
        u.setEjecuciones(new ArrayList<>(Arrays.asList(ej)));
        UsuarioTerminal te = new UsuarioTerminal();
        te.setTerminal("01");
        te.setActiva(true);
        te.setFechaActivacion(F.parse("01/11/2026"));
        te.setHoraActivacion("080000");
        te.setFechaDesactivacion(F.parse("31/12/2026"));
        te.setHoraDesactivacion("200000");
        te.setAppCurso("VENTAS");
        u.setTerminales(new ArrayList<>(Arrays.asList(te)));
        Usuarios us = new Usuarios();
        us.setUsuarios(new ArrayList<>(Arrays.asList(u)));
        // Answers getUsuarios only when its argument is USUARIO1; the same reply serves the first
        // load and the reload after a date change.
        server.reply("OpusBasicController", "getUsuarios", us, "USUARIO1");
        // Built on the event thread; any Throwable from the constructor is wrapped so onEdt can
        // rethrow it as an Exception.
        ui = SwingTestSupport.onEdt(() -> {
            try {
                return new EvtaVikUI(null, true, SwingTestSupport.params(), "USUARIO1");
            } catch (Throwable t) {
                throw new Exception(t);
            }
        });
        // Shown with invokeLater rather than onEdt, because a modal dialog's setVisible blocks
        // until it closes, which would stall this thread.
        SwingUtilities.invokeLater(() -> ui.setVisible(true));
        // Polls every 50 ms until the dialog is on screen; there is no upper bound, so a dialog
        // that never shows hangs the class.
        while (!ui.isShowing()) {
            Thread.sleep(50);
        }
    }

    @AfterClass
    public static void close() throws Exception {
        // Disposal runs on the event thread, and the server is closed only afterwards.
        SwingTestSupport.onEdt(() -> {
            testsupport.SwingTestSupport.dispose(ui);
            return null;
        });
        server.close();
    }

    /** Back to the search state, types the user and presses Cargar. */
    private static void cargo(String usuario) throws Exception {
        // A load leaves txtUsuario disabled, so Reset runs first to return to the search state
        // before the new user is typed.
        SwingTestSupport.click(ui, "btnReset");
        JTextComponent txt = SwingTestSupport.field(ui, "txtUsuario");
        SwingTestSupport.onEdt(() -> {
            txt.setText(usuario);
            return null;
        });
        SwingTestSupport.click(ui, "btnCargar");
    }

    @Test
    public void cargarFillsTheCardAndResetClearsIt() throws Exception {
        // Cleared so that the list holds only the message produced by this empty load.
        SwingTestSupport.MESSAGES.clear();
        // An empty user must be refused with exactly one message.
        cargo("");
        assertEquals(Arrays.asList("Debe ingresar un usuario válido"), SwingTestSupport.MESSAGES);

        cargo("USUARIO1");
        JTable principal = SwingTestSupport.field(ui, "tblPrincipal");
        assertEquals(Arrays.asList(Arrays.asList("Nombre", "Usuario Uno")), SwingTestSupport.rows(principal));
        // The hhmmss time comes back formatted as 09:30:15, while the date cell keeps the Date
        // object itself.
        assertEquals(Arrays.asList(Arrays.asList(F.parse("01/12/2026"), "09:30:15", "01", "Ventas", "Facturacion", "FACTURA", "Factura 1234")),
                SwingTestSupport.rows(SwingTestSupport.field(ui, "tblEjecuciones")));
        assertEquals(Arrays.asList(Arrays.asList("01", true, F.parse("01/11/2026"), "08:00:00", F.parse("31/12/2026"), "20:00:00", "VENTAS")),
                SwingTestSupport.rows(SwingTestSupport.field(ui, "tblTerminales")));
        // The load's request must carry the user id as an XML string element, and detallaAuditoria
        // must appear somewhere in the recorded traffic.
        String req = server.requests();
        assertTrue(req.contains("<string>USUARIO1</string>"));
        assertTrue(req.contains("detallaAuditoria"));
        // After a load the user field stays locked until Reset is pressed.
        assertFalse(((JTextComponent) SwingTestSupport.field(ui, "txtUsuario")).isEnabled());

        // principal was fetched before Reset, so this checks that the existing table is emptied,
        // together with the user field.
        SwingTestSupport.click(ui, "btnReset");
        assertEquals(Collections.emptyList(), SwingTestSupport.rows(principal));
        assertEquals("", ((JTextComponent) SwingTestSupport.field(ui, "txtUsuario")).getText());
    }

    @Test
    public void cambiarFechasReloadsWithTheNewRange() throws Exception {
        cargo("USUARIO1");
        // doClick opens RangoFechasEvtaVikUI; it is posted with invokeLater so a blocking dialog
        // cannot hold the test thread, and showing waits for it.
        JButton cambiar = SwingTestSupport.field(ui, "btnCambiarFechas");
        SwingUtilities.invokeLater(cambiar::doClick);
        RangoFechasEvtaVikUI rango = showing(RangoFechasEvtaVikUI.class);
        JOpusCalendar desde = SwingTestSupport.field(rango, "txtFechaInicial");
        JOpusCalendar hasta = SwingTestSupport.field(rango, "txtFechaFinal");
        // Both calendar dates are set on the event thread before the range is confirmed.
        SwingTestSupport.onEdt(() -> {
            desde.setDate(F.parse("01/10/2026"));
            hasta.setDate(F.parse("31/10/2026"));
            return null;
        });
        // Counts the getUsuarios calls so far, so the reload after Confirmar can be told apart
        // from earlier loads.
        int antes = count(server.requests(), "POST /OpusBasicController/getUsuarios");
        SwingTestSupport.click(rango, "btnConfirmar");
        // Waits up to 50 × 100 ms for a new getUsuarios call, then up to as long again for the
        // executions grid to hold its one row, since the grid fills only after the request is
        // logged.
        for (int i = 0; i < 50 && count(server.requests(), "POST /OpusBasicController/getUsuarios") == antes; i++) {
            Thread.sleep(100);
        }
        for (int i = 0; i < 50 && SwingTestSupport.rows(SwingTestSupport.field(ui, "tblEjecuciones")).size() != 1; i++) {
            Thread.sleep(100);
        }
        String req = server.requests();
        // Only the text from the last getUsuarios call onward is searched, so the range must
        // appear in the reload itself.
        String ultimo = req.substring(req.lastIndexOf("POST /OpusBasicController/getUsuarios"));
        // The range is sent as epoch milliseconds inside long elements; getTime() of the same
        // parsed dates gives the expected values.
        assertTrue(ultimo.contains("<long>" + F.parse("01/10/2026").getTime() + "</long>"));
        assertTrue(ultimo.contains("<long>" + F.parse("31/10/2026").getTime() + "</long>"));
        // The executions panel's titled border must show the new range in dd/MM/yyyy.
        JPanel pnl15 = SwingTestSupport.field(ui, "pnl15");
        String titulo = SwingTestSupport.onEdt(() -> ((TitledBorder) pnl15.getBorder()).getTitle());
        assertEquals("Ejecuciones (01/10/2026 - 31/10/2026)", titulo);
        assertEquals(1, SwingTestSupport.rows(SwingTestSupport.field(ui, "tblEjecuciones")).size());

        // Opens the range dialog a second time in order to cancel it.
        SwingUtilities.invokeLater(cambiar::doClick);
        rango = showing(RangoFechasEvtaVikUI.class);
        SwingTestSupport.click(rango, "btnCancelar1");
        // Cancel must not reload: after a 300 ms grace period the call count is still exactly one
        // above the count taken before Confirmar.
        Thread.sleep(300);
        assertEquals(antes + 1, count(server.requests(), "POST /OpusBasicController/getUsuarios"));
    }

    @Test
    public void menusOpenTheUsersScreens() throws Exception {
        // A user is loaded first, since each screen below must receive it.
        cargo("USUARIO1");
        // Expected screens in the order of the Funcionalidades popup items; item i must open
        // funcionalidades.get(i).
        List<Class<? extends Window>> funcionalidades = Arrays.asList(AccionesUsuarioUI.class, DorriRaUI.class, VeldeRoUI.class,
                QuateRelUI.class, EvveVexUI.class, SolriLiaUI.class);
        SwingTestSupport.click(ui, "btnFuncionalidades");
        JPopupMenu popup = SwingTestSupport.field(ui, "popupFuncionalidades");
        // Clicking the button must leave its popup visible.
        assertTrue(popup.isVisible());
        for (int i = 0; i < funcionalidades.size(); i++) {
            assertEquals("USUARIO1", abro((JMenuItem) popup.getComponent(i), funcionalidades.get(i)));
        }
        SwingTestSupport.click(ui, "btnAuditorias");
        JPopupMenu auditorias = SwingTestSupport.field(ui, "popupAuditorias");
        // Auditorias has two entries, in this order.
        assertEquals("USUARIO1", abro((JMenuItem) auditorias.getComponent(0), AllaRexUI.class));
        assertEquals("USUARIO1", abro((JMenuItem) auditorias.getComponent(1), SylaRelUI.class));
        // Procesos usuario is a plain button rather than a popup entry; abro accepts any
        // AbstractButton.
        assertEquals("USUARIO1", abro(SwingTestSupport.field(ui, "btnProcesosUsuario"), ProcesosUsuarioUI.class));
    }

    /** Clicks the entry, waits for the screen it opens and returns the user it shows, closing it. */
    private static String abro(javax.swing.AbstractButton entrada, Class<? extends Window> pantalla) throws Exception {
        // The click is posted so that a modal screen cannot block this thread; showing then waits
        // for a window of the given class.
        SwingUtilities.invokeLater(entrada::doClick);
        Window w = showing(pantalla);
        JTextComponent txt = SwingTestSupport.field(w, "txtUsuario");
        // Reading the field and disposing run in one event-thread task, so the screen is closed
        // before the next entry is clicked.
        return SwingTestSupport.onEdt(() -> {
            String usuario = txt.getText();
            testsupport.SwingTestSupport.dispose(w);
            return usuario;
        });
    }

    /**
     * Counts occurrences of what in text, restarting the search one character past each hit, so
     * overlapping hits count: count("aaa", "aa") is 2.
     */
    private static int count(String text, String what) {
        int n = 0;
        for (int i = text.indexOf(what); i >= 0; i = text.indexOf(what, i + 1)) {
            n++;
        }
        return n;
    }

    /** Waits for the window of that class the click opened. */
}
