/*
 * Drives TipoCambioDialogUI end to end against a local OpusStandIn server whose getCamInicio reply
 * holds four rates: two currencies, one crypto currency and one index. Each test builds the modal
 * dialog on the EDT and shows it through invokeLater. It then presses a row's Cambiar button cell,
 * types a rate in the DatosTcUI window that opens, and confirms. The first test checks the
 * setTiposCambio request after a successful save; the second checks that a failed save leaves the
 * dialog open with the edit. The helpers poll from the test thread and answer option dialogs, so
 * nothing blocks on the modal windows.
 */
package opus.ui.tools.tipoCambio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.HierarchyEvent;
import java.io.IOException;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import opus.domain.basic.Cambio;
import opus.domain.basic.Cambios;
import opus.ui.components.JOpusDecimal;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class TipoCambioDialogUITest {

    private OpusStandIn standIn;
    /**
     * Today's date in the same ddMMyyyy form as the rates' fechaReal, so the EUR rate counts as
     * already loaded today; the grid shows it split as dd/MM/yyyy.
     */
    private final String hoy = new SimpleDateFormat("ddMMyyyy").format(new Date());

    @Before
    public void setUp() throws Exception {
        standIn = OpusStandIn.start();
        Cambios cambios = new Cambios();
        // The tipo letter decides the table: both M rates go to the currency grid, BTC (C) to the
        // crypto grid, and UI (I) to the index grid. BTC alone has puedeAgregar false.
        cambios.setCambio(new ArrayList<>(Arrays.asList(cambio("02", "U$S", "Dolar", "M", 40, "01122026", true),
                cambio("03", "EUR", "Euro", "M", 45, hoy, true), cambio("20", "BTC", "Bitcoin", "C", 90000, "01122026", false),
                cambio("30", "UI", "Unidad indexada", "I", 6.1, "01122026", true))));
        // Registered before the test builds the dialog, so the initial load finds these four
        // rates.
        standIn.reply("OpusCashController", "getCamInicio", cambios);
        // Message indexes and contains checks in the tests count only what this test produces.
        SwingTestSupport.MESSAGES.clear();
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    /**
     * Every rate allows a 10 percent variation. For Dolar at 40, a new rate of 50 is 25 percent
     * off and is refused, while 42.5 is 6.25 percent off and is accepted; the test relies on both
     * outcomes.
     */
    private static Cambio cambio(String id, String simbolo, String dsc, String tipo, double tc, String fechaReal, boolean puede) {
        Cambio c = new Cambio();
        c.setMonedaId(id);
        c.setMonedaSimb(simbolo);
        c.setMonedaDsc(dsc);
        c.setTipoMoneda(tipo);
        c.setBandera(simbolo);
        c.setTipoCambio(tc);
        c.setPorcentajeVariacion(10);
        c.setFechaReal(fechaReal);
        c.setPuedeAgregar(puede);
        return c;
    }

    /**
     * Polls every 100 ms, at most 200 times (about 20 seconds). The final call and assert makes a
     * timeout fail with "timed out", while a condition that turns true at the last moment still
     * passes.
     */
    private static void waitFor(Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 200 && !cond.call(); i++) {
            Thread.sleep(100);
        }
        assertTrue("timed out", cond.call());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Window> T window(Class<T> type) throws Exception {
        Callable<T> find = () -> SwingTestSupport.onEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return (T) w;
                }
            }
            return null;
        });
        waitFor(() -> find.call() != null);
        return find.call();
    }

    /** Answers the next option dialog with the given option (before the message closer sees it). */
    private static void answerNextOption(String option) {
        // The one-element array lets the lambda refer to itself so it can unregister itself.
        AWTEventListener[] self = new AWTEventListener[1];
        self[0] = e -> {
            HierarchyEvent he = (HierarchyEvent) e;
            // Reacts only when a JOptionPane becomes displayable, which happens as its dialog is
            // created, before it is shown.
            if (he.getComponent() instanceof JOptionPane && (he.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) != 0
                    && he.getComponent().isDisplayable()) {
                JOptionPane pane = (JOptionPane) he.getComponent();
                // Removed at once, so only the next option dialog is answered and later ones are
                // left alone.
                Toolkit.getDefaultToolkit().removeAWTEventListener(self[0]);
                pane.setValue(option);
                // JOptionPane's dialog resets its value to UNINITIALIZED_VALUE when shown;
                // re-applying the option on that reset keeps the chosen answer as the result.
                pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, ev -> {
                    if (ev.getNewValue() == JOptionPane.UNINITIALIZED_VALUE) {
                        pane.setValue(option);
                    }
                });
            }
        };
        Toolkit.getDefaultToolkit().addAWTEventListener(self[0], AWTEvent.HIERARCHY_EVENT_MASK);
    }

    /** The "Cambiar" button of the row, as the user gets it by clicking the cell. */
    private static JButton cambiar(JTable tabla, int fila) throws Exception {
        return SwingTestSupport.onEdt(() -> {
            // Column 6 holds the button editor. editCellAt installs it for that row, so the
            // returned button's enabled state belongs to that row.
            tabla.editCellAt(fila, 6);
            return (JButton) tabla.getEditorComponent();
        });
    }

    @Test
    public void todaysRatesPerTabChangeAndConfirm() throws Exception {
        // Built on the EDT, but made visible through invokeLater, because setVisible on a modal
        // dialog blocks until it closes.
        TipoCambioDialogUI ui = SwingTestSupport.onEdt(() -> new TipoCambioDialogUI(null, true, SwingTestSupport.params()));
        SwingUtilities.invokeLater(() -> ui.setVisible(true));
        waitFor(ui::isShowing);
        // The grids are reached through RutinasTC's static getters, not through the dialog
        // instance.
        JTable monedas = RutinasTC.getTblMonedas();
        // Columns 1 to 5 of the first two rows: symbol, name, rate as text ("40.0") and date as
        // dd/MM/yyyy; hoy is split 2+2+4 to match.
        assertEquals(Arrays.asList(Arrays.asList("U$S", "Dolar", "40.0", "01/12/2026", ""),
                Arrays.asList("EUR", "Euro", "45.0", hoy.substring(0, 2) + "/" + hoy.substring(2, 4) + "/" + hoy.substring(4), "")),
                Arrays.asList(SwingTestSupport.rows(monedas).get(0).subList(1, 6), SwingTestSupport.rows(monedas).get(1).subList(1, 6)));
        assertEquals("BTC", SwingTestSupport.rows(RutinasTC.getTblCriptomonedas()).get(0).get(1));
        assertEquals("UI", SwingTestSupport.rows(RutinasTC.getTblIndices()).get(0).get(1));

        // today's rate is already loaded: its button is off, the next row's is on again
        assertFalse(cambiar(monedas, 1).isEnabled());
        JButton dolar = cambiar(monedas, 0);
        assertTrue(dolar.isEnabled());
        // Clicked through invokeLater because the click opens the modal DatosTcUI, which would
        // block the test thread.
        SwingUtilities.invokeLater(dolar::doClick);
        DatosTcUI datos = window(DatosTcUI.class);
        JOpusDecimal nuevo = SwingTestSupport.field(datos, "txtNuevo");
        SwingTestSupport.onEdt(() -> {
            // 50 against 40 exceeds the 10 percent variation, so Confirmar must produce the
            // refusal message.
            nuevo.setValue(50);
            return null;
        });
        SwingTestSupport.click(datos, "btnConfirmar");
        waitFor(() -> SwingTestSupport.MESSAGES.toString().contains("supera el porcentaje de variación permitido"));
        SwingTestSupport.onEdt(() -> {
            nuevo.setValue(42.5);
            return null;
        });
        SwingTestSupport.click(datos, "btnConfirmar");
        // The accepted rate reaches column 5 of the Dolar row as the string "42.5".
        waitFor(() -> "42.5".equals(monedas.getModel().getValueAt(0, 5)));

        // no permission for the crypto currency
        JButton btc = cambiar(RutinasTC.getTblCriptomonedas(), 0);
        SwingTestSupport.onEdt(() -> {
            // Clicked synchronously on the EDT because, without permission, the click only
            // produces a message; the message is then asserted directly with no waiting.
            btc.doClick();
            return null;
        });
        assertTrue(SwingTestSupport.MESSAGES.contains("No tiene permisos para modificar el tipo de cambio de esta moneda"));

        // Armed before Confirmar so the confirmation question gets "Si" as its answer.
        answerNextOption("Si");
        SwingTestSupport.click(ui, "btnConfirmar");
        waitFor(() -> SwingTestSupport.MESSAGES.contains("Operación realizada con exito!!!"));
        // Only the text from the setTiposCambio request onward is examined, so the earlier
        // getCamInicio exchange can't match.
        String saved = standIn.requests().substring(standIn.requests().indexOf("/setTiposCambio"));
        // The edited Dolar (02) is sent with 42.5, and the untouched EUR (03) is left out.
        assertTrue(saved, saved.contains("<string>02</string>") && saved.contains("<double>42.5</double>"));
        assertFalse(saved, saved.contains("<string>03</string>"));
        // A successful save closes the dialog.
        waitFor(() -> !ui.isDisplayable());
    }

    @Test
    public void aFailedSaveKeepsTheDialogOpenWithTheEdits() throws Exception {
        TipoCambioDialogUI ui = SwingTestSupport.onEdt(() -> new TipoCambioDialogUI(null, true, SwingTestSupport.params()));
        SwingUtilities.invokeLater(() -> ui.setVisible(true));
        waitFor(ui::isShowing);
        JTable monedas = RutinasTC.getTblMonedas();
        // cambiar runs first, on the EDT, to fetch the button; only the click is deferred, because
        // it opens the modal DatosTcUI.
        SwingUtilities.invokeLater(cambiar(monedas, 0)::doClick);
        DatosTcUI datos = window(DatosTcUI.class);
        SwingTestSupport.onEdt(() -> {
            ((JOpusDecimal) SwingTestSupport.field(datos, "txtNuevo")).setValue(42.5);
            return null;
        });
        SwingTestSupport.click(datos, "btnConfirmar");
        waitFor(() -> "42.5".equals(monedas.getModel().getValueAt(0, 5)));

        // the server is gone when the user confirms: the save fails
        standIn.close();
        // Waits until a connection to the port is refused, so the save below is sure to hit a
        // closed server.
        waitFor(() -> {
            try (Socket s = new Socket("127.0.0.1", standIn.port)) {
                return false;
            } catch (IOException e) {
                return true;
            }
        });
        answerNextOption("Si");
        SwingTestSupport.click(ui, "btnConfirmar");
        // The failure is reported as a message that names ConnectException.
        waitFor(() -> SwingTestSupport.MESSAGES.toString().contains("ERROR: java.net.ConnectException"));
        assertTrue(ui.isDisplayable());
        // The unsaved edit stays in the grid, so the user can retry.
        assertEquals("42.5", monedas.getModel().getValueAt(0, 5));
        SwingTestSupport.dispose(ui);
    }
}
