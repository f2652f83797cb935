/*
 * Drives the HTML memo editor through its real buttons against a local server whose replies are
 * registered per controller call, and checks what editAndGetHTML returns. One case checks the
 * number given to a new memo, one an error reply that must keep the editor open, and one styles, a
 * rule with undo and redo, and saving. The editor runs on the event thread, while the test thread
 * polls windows and a shared reference for the outcome.
 */
package opus.ui.tools.HTMLEditor;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import opus.domain.invoicing.Setting;
import opus.domain.invoicing.StndOutput;
import opus.ws.persistence.MemoControllerNew;
import opus.ws.persistence.OpusBasicController;
import org.junit.Test;
import testsupport.OpusStandIn;

public class HTMLEditorTest {

    /**
     * Depth-first search for the first component of the type. With text given, the candidate is
     * cast to AbstractButton and its label must match, so pass text only when the type is a button
     * type.
     */
    private static <T> T find(Component c, Class<T> type, String text) {
        if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                T f = find(k, type, text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Polls up to 200 times, 50 ms apart (about 10 s), for a showing window of the type. When
     * holding is given, the window must also contain a component of that class, which tells the
     * color chooser dialog apart from the editor.
     */
    private static <T extends Window> T showing(Class<T> type, Class<?> holding) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing() && (holding == null || find(w, holding, null) != null)) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no window");
    }

    /**
     * Focuses the pane and selects all of its text on the event thread. The 200 ms pause lets the
     * focus events settle before the next button acts on the selection.
     */
    private static void selectAll(JTextPane pane) throws Exception {
        onEdt(() -> {
            pane.requestFocusInWindow();
            pane.selectAll();
            return null;
        });
        Thread.sleep(200);
    }

    /**
     * Builds a server reply with empty warning, error and password lists and one setting; each
     * test only changes the setting or adds an error.
     */
    private static StndOutput salida(String atributo, String valor) {
        Setting st = new Setting();
        st.setAttribute(atributo);
        st.setValue(valor);
        StndOutput out = new StndOutput();
        out.setMsgWarnings(new ArrayList<>());
        out.setMsgErrors(new ArrayList<>());
        out.setAskPasswords(new ArrayList<>());
        out.setSettings(new ArrayList<>(List.of(st)));
        return out;
    }

    /** Opens the editor on the memo as a caller does (saving); its result lands in the reference. */
    private static AtomicReference<Object[]> editar(String numTxx, String texto) {
        // The result arrives only after the editor is confirmed, so the call is queued on the
        // event thread and the test polls this reference. A thrown Throwable is stored as a
        // one-element array, so a failure still ends the wait.
        AtomicReference<Object[]> result = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            try {
                result.set(HTMLEditor.editAndGetHTML(null, true, new OpusBasicController(params()), new MemoControllerNew(params()),
                        numTxx, "Memo", "<html><body>" + texto + "</body></html>", true, false));
            } catch (Throwable t) {
                result.set(new Object[]{t});
            }
        });
        return result;
    }

    @Test
    public void unMemoNuevoDevuelveElNumeroQueDaElServidor() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            // The empty memo number passed below makes this a new memo. The number must then come
            // from the NUMERO setting in the reply.
            s.reply("OpusBasicController", "setObservacion", salida("NUMERO", "000000000099"));
            AtomicReference<Object[]> result = editar("", "Nuevo");
            HTMLEditor ed = showing(HTMLEditor.class, null);
            click(ed, "btnConfirmar");
            waitUntil(() -> result.get() != null);
            assertEquals("000000000099", result.get()[0]);
        }
    }

    @Test
    public void unErrorDelServidorNoDaElMemoPorGrabado() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            StndOutput out = salida("", "");
            opus.domain.ErrorMessage em = new opus.domain.ErrorMessage();
            em.setText("Memo bloqueado");
            out.getMsgErrors().add(em);
            s.reply("OpusBasicController", "setObservacion", out);
            // MESSAGES collects the messages the code shows; clearing it keeps messages from
            // earlier tests out of the check.
            MESSAGES.clear();
            editar("000000000082", "Hola");
            HTMLEditor ed = showing(HTMLEditor.class, null);
            click(ed, "btnConfirmar");
            waitUntil(() -> MESSAGES.toString().contains("Memo bloqueado"));
            // Gives the editor time to close if it were going to, so the isShowing check below is
            // meaningful.
            Thread.sleep(300);
            // the editor stays open with nothing returned, so the text can be saved again
            assertTrue(ed.isShowing());
            assertNull(ed.getDevol());
            dispose(ed);
        }
    }

    @Test
    public void editaConEstilosYGrabaLaObservacion() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            s.reply("OpusBasicController", "setObservacion", salida("NUMTXX", "000000000083"));

            AtomicReference<Object[]> result = editar("000000000082", "Hola mundo");
            HTMLEditor ed = showing(HTMLEditor.class, null);
            JTextPane pane = field(ed, "pnlEditor");

            // The selection is set again before each style change, since clicking a button can
            // move focus or the selection away from the text.
            selectAll(pane);
            click(ed, "btnBold");
            selectAll(pane);
            click(ed, "btnItalic");
            selectAll(pane);
            JComboBox<?> size = field(ed, "cmbFontSize");
            onEdt(() -> {
                size.setSelectedItem("24");
                return null;
            });
            selectAll(pane);
            // Queued instead of run through onEdt, because the button opens a dialog that would
            // block the event thread until it closes. The test finds that dialog through its
            // JColorChooser.
            SwingUtilities.invokeLater(() -> ((AbstractButton) field(ed, "bcolores")).doClick());
            JDialog chooser = showing(JDialog.class, JColorChooser.class);
            onEdt(() -> {
                find(chooser, JColorChooser.class, null).setColor(Color.RED);
                // Finds the OK button by the look and feel's own label, so the lookup does not
                // depend on the locale.
                find(chooser, AbstractButton.class, UIManager.getString("ColorChooser.okText")).doClick();
                return null;
            });
            Thread.sleep(200);
            assertEquals(Color.RED, ((AbstractButton) field(ed, "bcolores")).getBackground());

            // a rule, undone and redone
            onEdt(() -> {
                // Moves the caret to the end, so the rule is added after the styled text and does
                // not replace it.
                pane.setCaretPosition(pane.getDocument().getLength());
                return null;
            });
            click(ed, "btnLinea");
            assertTrue(pane.getText().toLowerCase().contains("<hr"));
            // Ctrl+Z and Ctrl+Y on the editor
            Action undo = pane.getActionMap().get(pane.getInputMap().get(KeyStroke.getKeyStroke("control Z")));
            Action redo = pane.getActionMap().get(pane.getInputMap().get(KeyStroke.getKeyStroke("control Y")));
            onEdt(() -> {
                undo.actionPerformed(null);
                return null;
            });
            assertFalse(pane.getText().toLowerCase().contains("<hr"));
            onEdt(() -> {
                redo.actionPerformed(null);
                return null;
            });
            String html = pane.getText().toLowerCase();
            assertTrue(html, html.contains("<hr"));
            assertTrue(html, html.contains("<b>") && html.contains("<i>"));
            // Accepts either form that the HTML kit may write for a 24-point size.
            assertTrue(html, html.contains("font-size: 24") || html.contains("size=\"6\""));
            assertTrue(html, html.contains("#ff0000"));

            click(ed, "btnConfirmar");
            // Waits at most 100 × 50 ms, that is 5 s, for the save to return.
            for (int i = 0; i < 100 && result.get() == null; i++) {
                Thread.sleep(50);
            }
            String[] devol = (String[]) result.get();
            // an existing memo keeps its own number
            assertEquals("000000000082", devol[0]);
            assertTrue(devol[1].contains("Hola mundo"));
            assertTrue(s.requests().contains("POST /OpusBasicController/setObservacion"));
            assertTrue(s.requests().contains("000000000082"));
        }
    }
}
