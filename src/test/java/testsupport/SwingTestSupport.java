package testsupport;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import opus.domain.OpusParameters;

/**
 * Drives the modules as a user would: builds them on the event thread, clicks their buttons, closes
 * the message boxes and error dialogs they open and records what those said.
 */
public class SwingTestSupport {

    /** What every message box and error dialog closed so far said. */
    public static final List<String> MESSAGES = Collections.synchronizedList(new ArrayList<>());

    static {
        // MouseEvent's class is set up now, before any window shows. Set up later on the event thread
        // (a test's simulated click) while the X thread builds a mouse event for a window, each waits
        // for the other: the set-up for the toolkit lock the X thread holds, the X thread for the class.
        MouseEvent.getMouseModifiersText(0);
        Thread closer = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(100);
                    SwingUtilities.invokeAndWait(SwingTestSupport::closeMessages);
                } catch (Exception e) {
                    // keep watching
                }
            }
        }, "message-closer");
        closer.setDaemon(true);
        closer.start();
    }

    private static void closeMessages() {
        for (Window w : Window.getWindows()) {
            if (!w.isShowing() || !(w instanceof JDialog)) {
                continue;
            }
            JOptionPane pane = find(w, JOptionPane.class);
            if (pane != null) {
                MESSAGES.add(String.valueOf(pane.getMessage()));
                w.dispose();
            } else if (w.getClass().getSimpleName().equals("OpusErrorTraceDialog")) {
                Throwable ex = field(w, "ex");
                MESSAGES.add("ERROR: " + ex);
                w.dispose();
            }
        }
    }

    /** The sample parameters the modules' main() methods use. */
    public static OpusParameters params() {
        OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
        params.setLart(4);
        params.setArtNum(false);
        params.setTipoServWS("W");
        params.setEntDescription("La empresa 0000");
        params.setShortName("EMPRESA");
        return params;
    }

    /** Runs the code on the event thread and returns its result. */
    public static <T> T onEdt(Callable<T> code) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(code.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    /**
     * Waits until the condition, checked on the event thread, holds: what the user would wait for
     * (a grid filled by a worker, a message shown, a file written). Fails after 20 s.
     */
    public static void waitUntil(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!Boolean.TRUE.equals(onEdt(cond))) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 20 s; messages: " + MESSAGES);
            }
            Thread.sleep(50);
        }
    }

    /** The window of that type once it shows (a dialog the code opens); fails after 20 s. */
    public static <T extends Window> T showing(Class<T> type) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() <= end) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * Disposes the window on the event thread. Window.dispose from another thread waits on an event
     * whose source is the window, and a dispose the window does itself meanwhile drops that event.
     */
    public static void dispose(Window w) {
        if (SwingUtilities.isEventDispatchThread()) {
            w.dispose();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(w::dispose);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Answers each option box that says the message with that option, until the returned listener is
     * removed; the message closer then closes the box.
     */
    public static AWTEventListener answer(String message, String option) {
        AWTEventListener l = e -> {
            HierarchyEvent he = (HierarchyEvent) e;
            if ((he.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && he.getComponent() instanceof JOptionPane) {
                JOptionPane pane = (JOptionPane) he.getComponent();
                if (pane.isShowing() && message.equals(pane.getMessage())) {
                    // the box's own listeners would close it while it is still being shown
                    PropertyChangeListener[] ls = pane.getPropertyChangeListeners();
                    for (PropertyChangeListener p : ls) {
                        pane.removePropertyChangeListener(p);
                    }
                    pane.setValue(option);
                    for (PropertyChangeListener p : ls) {
                        pane.addPropertyChangeListener(p);
                    }
                    // and it clears the value once shown
                    Window box = SwingUtilities.getWindowAncestor(pane);
                    for (ComponentListener c : box.getComponentListeners()) {
                        box.removeComponentListener(c);
                    }
                }
            }
        };
        Toolkit.getDefaultToolkit().addAWTEventListener(l, AWTEvent.HIERARCHY_EVENT_MASK);
        return l;
    }

    /** Types a code and leaves the field for the next component, as the user does (next may be null). */
    public static void typeAndLeave(Object owner, String fieldName, String text, Component next) throws Exception {
        JTextComponent t = field(owner, fieldName);
        onEdt(() -> {
            t.setText(text);
            for (FocusListener l : t.getFocusListeners()) {
                l.focusLost(new FocusEvent(t, FocusEvent.FOCUS_LOST, false, next));
            }
            return null;
        });
    }

    /** Clicks the button held in the owner's field of that name, on the event thread. */
    public static void click(Object owner, String buttonField) throws Exception {
        AbstractButton b = field(owner, buttonField);
        onEdt(() -> {
            b.doClick();
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no field " + name);
    }

    /** The rows of the grid as the user sees them (view columns). */
    public static List<List<Object>> rows(JTable table) throws Exception {
        return onEdt(() -> {
            List<List<Object>> rows = new ArrayList<>();
            for (int r = 0; r < table.getRowCount(); r++) {
                List<Object> row = new ArrayList<>();
                for (int c = 0; c < table.getColumnCount(); c++) {
                    row.add(table.getValueAt(r, c));
                }
                rows.add(row);
            }
            return rows;
        });
    }

    /** The newest file in the folder whose name starts with the prefix, or null. */
    public static File newest(File dir, String prefix) {
        File best = null;
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            if (f.getName().startsWith(prefix) && (best == null || f.lastModified() > best.lastModified())) {
                best = f;
            }
        }
        return best;
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(Component c, Class<T> type) {
        if (type.isInstance(c)) {
            return (T) c;
        }
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                T found = find(k, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
