/*
 * Drives AsignacionGruposMPUI, which lists the groupings of one medio de pago in a grid and saves
 * them through setMediosDePago, against a fresh OpusStandIn server for each test. The modal
 * dialogs it opens, DatosAgrupacionUI and PidoMedioPagoUI, are reached by clicking later, waiting
 * for the window and then driving its fields. An option box is answered by a hierarchy listener
 * armed beforehand. Message boxes are recorded by SwingTestSupport's closer and checked by text,
 * and the saved request is read back from the server log.
 */
package valrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.HierarchyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import opus.domain.basic.Respuesta;
import opus.domain.basic.RespuestaError;
import opus.domain.basic.Respuestas;
import opus.domain.cash.MedPago;
import opus.domain.cash.MedPagoAgrupacion;
import opus.domain.cash.MedsPago;
import opus.domain.helps.Record;
import opus.domain.helps.Records;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class AsignacionGruposMPUITest {

    /**
     * A new server for each test, so replies a test adds later (getRegistrosData, setMediosDePago)
     * never reach the other test.
     */
    private OpusStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = OpusStandIn.start();
        standIn.reply("OpusBasicController", "getDescripcionDeClave", "TARJETA VISA", "MEPA", "51100026");
        // Code 51100026 starts with grouping 01 active and grouping 02 inactive; 51100027 has only
        // 07, which the inheriting test copies.
        standIn.reply("OpusCashController", "getMediosDePago", medios(agrupacion("01", "Contado", true), agrupacion("02", "Tarjetas", false)), "51100026");
        standIn.reply("OpusCashController", "getMediosDePago", medios(agrupacion("07", "Exterior", true)), "51100027");
        // Cleared for each test so that checks on message text see only this test's boxes.
        SwingTestSupport.MESSAGES.clear();
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    private static MedPagoAgrupacion agrupacion(String id, String dsc, boolean activa) {
        MedPagoAgrupacion a = new MedPagoAgrupacion();
        a.setAgrupacionId(id);
        a.setAgrupacionDsc(dsc);
        a.setActiva(activa);
        return a;
    }

    /**
     * Puts all groupings into a single MedPago inside the MedsPago list, which is the reply shape
     * the tests expect to fill the grid.
     */
    private static MedsPago medios(MedPagoAgrupacion... agrupaciones) {
        MedPago mp = new MedPago();
        mp.setAgrupaciones(new ArrayList<>(Arrays.asList(agrupaciones)));
        MedsPago mps = new MedsPago();
        mps.setMediosPago(new ArrayList<>(Arrays.asList(mp)));
        return mps;
    }

    /**
     * With status ER and error texts, the dialog shows "existen errores" followed by each text on
     * its own line, as the first test checks.
     */
    private static Respuestas respuesta(String status, String... errores) {
        Respuesta r = new Respuesta();
        r.setStatus(status);
        ArrayList<RespuestaError> errs = new ArrayList<>();
        for (String e : errores) {
            RespuestaError re = new RespuestaError();
            re.setTexto(e);
            errs.add(re);
        }
        r.setErrores(errs);
        Respuestas rs = new Respuestas();
        rs.setRespuesta(r);
        return rs;
    }

    private static void waitFor(Callable<Boolean> cond) throws Exception {
        // Checks the condition on the calling thread up to 200 times, 100 ms apart (about 20 s),
        // then asserts it once more so that a timeout fails with "timed out".
        for (int i = 0; i < 200 && !cond.call(); i++) {
            Thread.sleep(100);
        }
        assertTrue("timed out", cond.call());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Window> T window(Class<T> type) throws Exception {
        // The look-up runs on the event thread and returns the first showing window of that type,
        // or null.
        Callable<T> find = () -> SwingTestSupport.onEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return (T) w;
                }
            }
            return null;
        });
        waitFor(() -> find.call() != null);
        // Looks again instead of keeping the waited result, returning whichever matching window is
        // showing now.
        return find.call();
    }

    /** Clicks a button that opens a modal dialog without waiting for it to close. */
    private static void clickLater(Object owner, String button) {
        AbstractButton b = SwingTestSupport.field(owner, button);
        // invokeLater leaves the test thread free, while doClick on the event thread stays inside
        // the modal dialog's event loop until that dialog closes.
        SwingUtilities.invokeLater(b::doClick);
    }

    /** Answers the next option dialog with the given option (before the message closer sees it). */
    private static void answerNextOption(String option) {
        // A one-element array lets the lambda refer to itself and remove itself, so only the next
        // box is answered.
        AWTEventListener[] self = new AWTEventListener[1];
        self[0] = e -> {
            HierarchyEvent he = (HierarchyEvent) e;
            // Reacts when a JOptionPane becomes displayable, which happens before it shows and so
            // before the message closer's next poll.
            if (he.getComponent() instanceof JOptionPane && (he.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) != 0
                    && he.getComponent().isDisplayable()) {
                JOptionPane pane = (JOptionPane) he.getComponent();
                Toolkit.getDefaultToolkit().removeAWTEventListener(self[0]);
                pane.setValue(option);
                // The box resets its value to UNINITIALIZED_VALUE while it is being shown; this
                // listener puts the option back each time that happens.
                pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, ev -> {
                    if (ev.getNewValue() == JOptionPane.UNINITIALIZED_VALUE) {
                        pane.setValue(option);
                    }
                });
            }
        };
        Toolkit.getDefaultToolkit().addAWTEventListener(self[0], AWTEvent.HIERARCHY_EVENT_MASK);
    }

    @Test
    public void loadAddGroupingActivateAndConfirm() throws Exception {
        AsignacionGruposMPUI ui = SwingTestSupport.onEdt(() -> new AsignacionGruposMPUI(null, true, SwingTestSupport.params(), "51100026"));
        JTable grid = SwingTestSupport.field(ui, "jTable1");
        assertEquals("TARJETA VISA", ((JTextField) SwingTestSupport.field(ui, "txtMedioPagoDsc")).getText());
        // Each row holds the code, the description and the active flag as a Boolean.
        assertEquals(Arrays.asList(Arrays.asList("01", "Contado", true), Arrays.asList("02", "Tarjetas", false)), SwingTestSupport.rows(grid));

        Records grupo = new Records();
        Record r = new Record();
        r.setValor("Cuotas");
        grupo.setRegistro(new ArrayList<>(Arrays.asList(r)));
        // Registered before Agregar so that the description look-up for the new code 04 answers
        // Cuotas.
        standIn.reply("OpusBasicController", "getRegistrosData", grupo, "GRMP", "04");
        clickLater(ui, "btnAgregar");
        DatosAgrupacionUI datos = window(DatosAgrupacionUI.class);
        // Code 01 is already in the grid, so confirming reports a duplicate. Leaving toward
        // Confirmar runs the field's focus-lost check with Confirmar as the opposite component.
        SwingTestSupport.typeAndLeave(datos, "txtAgrupacionId", "01", SwingTestSupport.field(datos, "btnConfirmar"));
        SwingTestSupport.click(datos, "btnConfirmar");
        assertTrue(SwingTestSupport.MESSAGES.contains("Agrupación ya ingresada"));
        SwingTestSupport.typeAndLeave(datos, "txtAgrupacionId", "", SwingTestSupport.field(datos, "btnConfirmar"));
        SwingTestSupport.click(datos, "btnConfirmar");
        assertTrue(SwingTestSupport.MESSAGES.contains("Debe ingresar agrupación"));
        SwingTestSupport.typeAndLeave(datos, "txtAgrupacionId", "04", SwingTestSupport.field(datos, "btnConfirmar"));
        SwingTestSupport.click(datos, "btnConfirmar");
        // The new row reaches the grid only after the modal dialog closes, so the test polls for
        // it; the row is appended third and is active.
        waitFor(() -> grid.getRowCount() == 3);
        assertEquals(Arrays.asList("04", "Cuotas", true), SwingTestSupport.rows(grid).get(2));

        // Desactivar and Activar each set the flag on every row, and the flags are checked row by
        // row.
        SwingTestSupport.click(ui, "btnDesactivar");
        for (List<Object> row : SwingTestSupport.rows(grid)) {
            assertEquals(false, row.get(2));
        }
        SwingTestSupport.click(ui, "btnActivar");
        for (List<Object> row : SwingTestSupport.rows(grid)) {
            assertEquals(true, row.get(2));
        }

        // The setMediosDePago reply has no key parts, and registering it again overwrites the same
        // file, so the second save gets OK where the first got ER.
        standIn.reply("OpusCashController", "setMediosDePago", respuesta("ER", "Agrupación bloqueada"));
        SwingTestSupport.click(ui, "btnConfirmar");
        assertTrue(SwingTestSupport.MESSAGES.toString(), SwingTestSupport.MESSAGES.contains("existen errores \nAgrupación bloqueada\n"));
        standIn.reply("OpusCashController", "setMediosDePago", respuesta("OK"));
        SwingTestSupport.click(ui, "btnConfirmar");
        assertTrue(SwingTestSupport.MESSAGES.toString(), SwingTestSupport.MESSAGES.contains("Actualización correcta"));
        // A successful save closes and disposes the dialog.
        assertFalse(ui.isDisplayable());
        // The last setMediosDePago body must carry the medio de pago code and the added grouping's
        // code and description.
        String saved = standIn.requests().substring(standIn.requests().lastIndexOf("/setMediosDePago"));
        assertTrue(saved, saved.contains("<string>51100026</string>") && saved.contains("<string>04</string>") && saved.contains("<string>Cuotas</string>"));
    }

    @Test
    public void inheritsTheGroupingsOfAnotherMethod() throws Exception {
        // Opened with no code, so loading and confirming first fail their empty checks.
        AsignacionGruposMPUI ui = SwingTestSupport.onEdt(() -> new AsignacionGruposMPUI(null, true, SwingTestSupport.params(), null));
        JTable grid = SwingTestSupport.field(ui, "jTable1");
        SwingTestSupport.click(ui, "btnCargar");
        assertTrue(SwingTestSupport.MESSAGES.contains("Debe ingresar medio de pago"));
        SwingTestSupport.click(ui, "btnConfirmar");
        assertTrue(SwingTestSupport.MESSAGES.contains("Debe ingresar al menos una agrupación"));
        SwingTestSupport.onEdt(() -> {
            ((JTextField) SwingTestSupport.field(ui, "txtMedioPagoId")).setText("51100026");
            return null;
        });
        SwingTestSupport.click(ui, "btnCargar");
        assertEquals(2, grid.getRowCount());

        // Armed before Heredar so that the option box the inherit flow shows is answered Si.
        answerNextOption("Si");
        clickLater(ui, "btnHeredar");
        PidoMedioPagoUI pido = window(PidoMedioPagoUI.class);
        SwingTestSupport.typeAndLeave(pido, "txtMedioPagoId", "51100026", null);
        SwingTestSupport.click(pido, "btnConfirmar");
        // The code being edited cannot also be the source to inherit from.
        assertTrue(SwingTestSupport.MESSAGES.contains("Debe ingresar un medio de pago distinto al que está trabajando"));
        SwingTestSupport.typeAndLeave(pido, "txtMedioPagoId", "51100027", null);
        SwingTestSupport.click(pido, "btnConfirmar");
        // Inheriting from 51100027 replaces the grid's two rows with its single grouping.
        waitFor(() -> grid.getRowCount() == 1);
        assertEquals(Arrays.asList("07", "Exterior", true), SwingTestSupport.rows(grid).get(0));
        testsupport.SwingTestSupport.dispose(ui);
    }
}
