/*
 * Tests StandardHelpWithData, the paged help opened through getSelection, against server answers
 * for the STO table. The tests cover paging forward and back by key and by button, selecting a row
 * by double click, an empty search that clears the grid, closing without leaving key
 * post-processors behind, and the case toggle that is saved to a configuration file and read again
 * on the next opening. A Teclado focus manager, installed for the whole class, counts key
 * post-processors per dialog class. The open helper queues the blocking getSelection call so the
 * test can drive the dialog.
 */
package ayudas;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTable;
import javax.swing.text.JTextComponent;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import opus.domain.helps.AyudaEstandar;
import opus.domain.helps.RegistroAyuda;
import org.junit.BeforeClass;
import org.junit.Test;
import testsupport.OpusStandIn;
import testsupport.Teclado;

public class StandardHelpWithDataTest {

    private static final Teclado TECLADO = new Teclado();

    @BeforeClass
    public static void contarPostProcesadores() {
        // Installed before any test runs, so every dialog registers its post-processors with this
        // counting manager.
        KeyboardFocusManager.setCurrentKeyboardFocusManager(TECLADO);
    }

    @Test
    public void buscaPaginaConTeclasYSeleccionaConStock() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            // This is the first page. The next page is keyed by the last key shown (0002), and the
            // previous page by the first key shown (0003).
            s.reply("OpusBasicController", "getRegistrosAyudaAdelante", ayuda("0001", "UNO", "10", "0002", "DOS", "5.5"), "STO");
            s.reply("OpusBasicController", "getRegistrosAyudaAdelante", ayuda("0003", "TRES", "1", "0004", "CUATRO", "0"), "STO", "0002");
            s.reply("OpusBasicController", "getRegistrosAyudaAtras", ayuda("0001", "UNO", "10", "0002", "DOS", "5.5"), "STO", "0003");
            AtomicReference<Object[]> result = new AtomicReference<>();
            open(result);
            StandardHelpWithData dlg = showing();
            JTable grid = field(dlg, "grdHelp");
            click(dlg, "btnBuscar");
            // The third datum of each record is shown as a number in the Stock column.
            assertEquals(Arrays.asList(Arrays.asList("0001", "UNO", 10.0), Arrays.asList("0002", "DOS", 5.5)), rows(grid));
            key(grid, KeyEvent.VK_PAGE_DOWN);
            assertEquals(Arrays.asList(Arrays.asList("0003", "TRES", 1.0), Arrays.asList("0004", "CUATRO", 0.0)), rows(grid));
            key(grid, KeyEvent.VK_PAGE_UP);
            assertEquals("0001", rows(grid).get(0).get(0));
            // Adelante moves forward in the same way as Page Down, from 0001 to 0003.
            click(dlg, "btnAdelante");
            assertEquals("0003", rows(grid).get(0).get(0));
            // A double click on the Stock column (no editable flag given for it) selects the row.
            onEdt(() -> {
                java.awt.Rectangle r = grid.getCellRect(1, 2, true);
                for (int id : new int[]{java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED, java.awt.event.MouseEvent.MOUSE_CLICKED}) {
                    // Press, release and click with a click count of 2 together make a double
                    // click on the Stock cell of row 1.
                    grid.dispatchEvent(new java.awt.event.MouseEvent(grid, id, System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 2, false, java.awt.event.MouseEvent.BUTTON1));
                }
                return null;
            });
            while (result.get() == null) {
                Thread.sleep(50);
            }
            // Selecting closes the dialog without leaving the cell in edit mode and returns 0004's
            // key and description. The request check shows the last getSelection argument was
            // sent.
            assertFalse(grid.isEditing());
            assertArrayEquals(new String[]{"0004", "CUATRO"}, (String[]) result.get()[0]);
            assertTrue(s.requests().contains("<string>2020</string>"));
        }
    }

    @Test
    public void unaBusquedaSinResultadosVaciaLaGrilla() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            s.reply("OpusBasicController", "getRegistrosAyudaAdelante", ayuda("0001", "UNO", "10", "0002", "DOS", "5.5"), "STO");
            s.reply("OpusBasicController", "getRegistrosAyudaAdelante", ayuda(), "STO", "ZZZ");
            AtomicReference<Object[]> result = new AtomicReference<>();
            open(result);
            StandardHelpWithData dlg = showing();
            JTable grid = field(dlg, "grdHelp");
            click(dlg, "btnBuscar");
            assertEquals(2, rows(grid).size());
            onEdt(() -> {
                ((JTextComponent) field(dlg, "txtPatron")).setText("ZZZ");
                return null;
            });
            click(dlg, "btnBuscar");
            // The grid empties but the dialog stays open; cancelling it then produces a result.
            assertEquals(0, rows(grid).size());
            assertTrue(dlg.isShowing());
            click(dlg, "btnCancelar");
            waitUntil(() -> result.get() != null);
        }
    }

    @Test
    public void cerrarQuitaSusPostProcesadoresDeTeclas() throws Exception {
        MESSAGES.clear();
        // Counted after the first opening: closing it must have left none of the dialog's.
        long antes = 0;
        AtomicReference<Object[]> result = new AtomicReference<>();
        // Runs three open-and-cancel cycles. The count taken after the first must equal the count
        // after the third, so no cycle may leave extra post-processors.
        for (int i = 0; i < 3; i++) {
            open(result);
            click(showing(), "btnCancelar");
            waitUntil(() -> result.get() != null);
            if (i == 0) {
                antes = onEdt(() -> TECLADO.postProcesadoresDe(StandardHelpWithData.class));
            }
        }
        assertEquals(antes, (long) onEdt(() -> TECLADO.postProcesadoresDe(StandardHelpWithData.class)));
    }

    @Test
    public void cambiaMayusculasYGuardaLaConfiguracion() throws Exception {
        File dir = new File("/home/opus/bin");
        // The directory is created only when it is missing, and then removed in finally. If it
        // cannot be written to, the assumption skips the test.
        boolean creado = !dir.exists() && dir.mkdirs();
        org.junit.Assume.assumeTrue(dir.isDirectory() && dir.canWrite());
        File conf = new File(dir, "Save Case Sensitive Configuration USUARIO.ini");
        boolean habia = conf.exists();
        // Keeps any existing configuration so that finally can put it back.
        byte[] antes = habia ? Files.readAllBytes(conf.toPath()) : null;
        try (OpusStandIn s = OpusStandIn.start()) {
            conf.delete();
            MESSAGES.clear();
            AtomicReference<Object[]> result = new AtomicReference<>();
            open(result);
            StandardHelpWithData dlg = showing();
            JToggleButton mayus = field(dlg, "btnMayus");
            // Toggling case sets the button text to A.
            click(dlg, "btnMayus");
            assertEquals("A", onEdt(mayus::getText));
            // This button saves the case setting and reports success.
            click(dlg, "btnAyuArticulo");
            assertEquals(List.of("Configuración Guardada con exito"), MESSAGES);
            assertEquals("CaseConfiguration: TRUE", Files.readString(conf.toPath()));
            click(dlg, "btnCancelar");

            open(result);
            StandardHelpWithData otra = showing();
            JToggleButton mayus2 = field(otra, "btnMayus");
            // The new dialog reads the saved file and starts with the toggle selected.
            assertTrue(onEdt(mayus2::isSelected));
            assertEquals("A", onEdt(mayus2::getText));
            click(otra, "btnCancelar");
        } finally {
            if (habia) {
                Files.write(conf.toPath(), antes);
            } else {
                conf.delete();
            }
            if (creado) {
                dir.delete();
                // File.delete removes a directory only when it is empty, so the parent is removed
                // only if nothing else is in it.
                dir.getParentFile().delete();
            }
        }
    }

    /** Opens the help as its main() does, on the event thread, without waiting for it. */
    private static void open(AtomicReference<Object[]> result) {
        // Cleared first, so the waits see only this opening's result. Exceptions are stored too,
        // so the waits end even when getSelection fails.
        result.set(null);
        SwingUtilities.invokeLater(() -> {
            try {
                result.set(new Object[]{StandardHelpWithData.getSelection(null, true, params(), "STO", 0, 0, "2020")});
            } catch (Exception e) {
                result.set(new Object[]{e});
            }
        });
    }

    private static void key(JTable grid, int code) throws Exception {
        onEdt(() -> {
            // A KEY_PRESSED with no character, dispatched straight to the grid.
            grid.dispatchEvent(new KeyEvent(grid, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
            return null;
        });
    }

    private static AyudaEstandar ayuda(String... datos) {
        ArrayList<RegistroAyuda> regs = new ArrayList<>();
        // Takes key, description and Dato1 in groups of three.
        for (int i = 0; i < datos.length; i += 3) {
            RegistroAyuda r = new RegistroAyuda();
            r.setClave(datos[i]);
            r.setDescripcion(datos[i + 1]);
            r.setDato1(datos[i + 2]);
            regs.add(r);
        }
        AyudaEstandar a = new AyudaEstandar();
        a.setRegistros(regs);
        return a;
    }

    private static StandardHelpWithData showing() throws Exception {
        // Polls up to 200 × 50 ms, about ten seconds, for a showing help window, then fails.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof StandardHelpWithData && w.isShowing()) {
                    return (StandardHelpWithData) w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no help shown");
    }
}
