/*
 * Exercises the multi-attribute search help against an OpusStandIn server. Each test registers
 * canned page replies, opens the modal help through getSelection as a later event-thread task,
 * finds the showing dialog, and drives its search, paging, attribute and selection buttons. The
 * outcome comes back through an AtomicReference holding a one-element array: null means
 * getSelection has not returned yet, while an array holding null means nothing was chosen. Further
 * tests cover an empty search, an operating system with no client folder, and removal of the key
 * post processor the help registers.
 */
package dorbevan;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import opus.domain.helps.AyudaEstandar;
import opus.domain.helps.RegistroAyuda;
import opus.ui.components.JOpusText;
import org.junit.BeforeClass;
import org.junit.Test;
import testsupport.OpusStandIn;
import testsupport.Teclado;

public class DorbeVanMultipleAtrTest {

    /** The dialog lists the installed client's folder on Linux (searchFile): a new machine has none. */
    @BeforeClass
    public static void carpetaDelCliente() {
        // mkdirs leaves an existing folder in place and its result is ignored, so setup goes on
        // either way.
        new File("/home/opus/bin").mkdirs();
    }

    @Test
    public void buscaClientesPorNombreORutYDevuelveCodigoYNombre() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            // First page for the first attribute. Its last key, 00000023, is the start key the
            // forward page below is tied to.
            s.reply("OpusBasicController", "getRegistrosAyudaAdelante",
                    ayuda("00000001", "CLIENTE DEMO", "AV. ITALIA 1234", "00000023", "FERRETERIA CENTRAL", "18 DE JULIO 900"), "MAE", "100");
            s.reply("OpusBasicController", "getRegistrosAyudaAdelante",
                    ayuda("00000045", "GOMEZ JUAN", "RIVERA 2200", "00000046", "LOPEZ ANA", "COLONIA 10"), "MAE", "100", "00000023");
            // Going back returns the first page again.
            s.reply("OpusBasicController", "getRegistrosAyudaAtras",
                    ayuda("00000001", "CLIENTE DEMO", "AV. ITALIA 1234", "00000023", "FERRETERIA CENTRAL", "18 DE JULIO 900"), "MAE", "100");
            // Replies for the third attribute, whose requests carry 102, as the last assertion
            // checks.
            s.reply("OpusBasicController", "getRegistrosAyudaAdelante",
                    ayuda("00000001", "211234560018", "CLIENTE DEMO", "00000023", "214567890012", "FERRETERIA CENTRAL"), "MAE", "102");
            AtomicReference<Object[]> result = new AtomicReference<>();
            SwingUtilities.invokeLater(() -> {
                try {
                    // getSelection shows the modal help and returns the chosen values, so it runs
                    // as a later event rather than on the test thread. Any exception is stored in
                    // place of the result.
                    result.set(new Object[]{DorbeVanMultipleAtr.getSelection(null, true, params())});
                } catch (Exception e) {
                    result.set(new Object[]{e});
                }
            });
            DorbeVanMultipleAtr dlg = showing();
            JTable grid = field(dlg, "grdHelp");
            click(dlg, "btnBuscar");
            // Rows show the key and the two data fields, in that order.
            assertEquals(Arrays.asList("00000001", "CLIENTE DEMO", "AV. ITALIA 1234"), rows(grid).get(0));
            click(dlg, "btnAdelante");
            assertEquals("00000045", rows(grid).get(0).get(0));
            click(dlg, "btnAtras");
            assertEquals("00000001", rows(grid).get(0).get(0));

            JComboBox<?> cmb = field(dlg, "cmbAtributo");
            onEdt(() -> {
                // Index 2 picks the third attribute; the next search sends 102 and relabels column
                // 1.
                cmb.setSelectedIndex(2);
                return null;
            });
            click(dlg, "btnBuscar");
            assertEquals("R.U.T.", onEdt(() -> grid.getColumnName(1)));
            assertEquals(Arrays.asList("00000023", "214567890012", "FERRETERIA CENTRAL"), rows(grid).get(1));
            onEdt(() -> {
                grid.setRowSelectionInterval(1, 1);
                return null;
            });
            click(dlg, "btnSeleccionar");
            // Waits for getSelection to return once Seleccionar closes the help.
            while (result.get() == null) {
                Thread.sleep(50);
            }
            // The chosen row yields its key and its second data field.
            assertArrayEquals(new String[]{"00000023", "FERRETERIA CENTRAL"}, (String[]) result.get()[0]);
            assertTrue(s.requests().contains("<string>102</string>"));
        }
    }

    /** A search with no match, after a page of one row, shows no rows and takes none. */
    @Test
    public void unaBusquedaSinResultadosVaciaLaGrilla() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            s.reply("OpusBasicController", "getRegistrosAyudaAdelante",
                    ayuda("00000001", "CLIENTE DEMO", "AV. ITALIA 1234", "00000023", "FERRETERIA CENTRAL", "18 DE JULIO 900"), "MAE", "100");
            s.reply("OpusBasicController", "getRegistrosAyudaAdelante", ayuda("00000045", "GOMEZ JUAN", "RIVERA 2200"), "MAE", "100", "00000023");
            // ayuda() with no arguments gives an empty record list, the reply for a search
            // starting at ZZZ.
            s.reply("OpusBasicController", "getRegistrosAyudaAdelante", ayuda(), "MAE", "100", "ZZZ");
            AtomicReference<Object[]> result = new AtomicReference<>();
            open(result);
            DorbeVanMultipleAtr dlg = showing();
            JTable grid = field(dlg, "grdHelp");
            click(dlg, "btnBuscar");
            click(dlg, "btnAdelante");
            // Paging forward left one row, so the empty search below must clear a grid that
            // already has data.
            assertEquals(1, rows(grid).size());
            onEdt(() -> {
                ((JOpusText) field(dlg, "txtDesde")).setText("ZZZ");
                return null;
            });
            click(dlg, "btnBuscar");
            assertTrue(rows(grid).isEmpty());
            // An empty result keeps the help open.
            assertTrue(onEdt(dlg::isShowing));
            click(dlg, "btnCancelar");
            while (result.get() == null) {
                Thread.sleep(50);
            }
            assertNull(result.get()[0]);
        }
    }

    /** Without the client's folder for this OS the help opens with its default mode. */
    @Test
    public void sinCarpetaDeConfiguracionAbreIgual() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            // the fonts are set up under the real OS name; the help then runs on one it has no folder for
            onEdt(() -> new JLabel("x").getPreferredSize());
            String os = System.getProperty("os.name");
            // Only the open runs under the unknown name; finally restores the real name whether or
            // not the help appeared.
            System.setProperty("os.name", "FreeBSD");
            AtomicReference<Object[]> result = new AtomicReference<>();
            DorbeVanMultipleAtr dlg;
            try {
                open(result);
                dlg = showing();
            } finally {
                System.setProperty("os.name", os);
            }
            click(dlg, "btnCancelar");
            while (result.get() == null) {
                Thread.sleep(50);
            }
            assertNull(result.get()[0]);
        }
    }

    /** The key post processor the help registers goes with it when it closes. */
    @Test
    public void cerrarQuitaSuProcesadorDeTeclas() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            // Kept so finally puts back the manager the rest of the run uses.
            KeyboardFocusManager old = KeyboardFocusManager.getCurrentKeyboardFocusManager();
            Teclado kfm = new Teclado();
            onEdt(() -> {
                // Swapped on the event thread before the help opens, so the help registers its
                // processor with kfm.
                KeyboardFocusManager.setCurrentKeyboardFocusManager(kfm);
                return null;
            });
            try {
                AtomicReference<Object[]> result = new AtomicReference<>();
                open(result);
                DorbeVanMultipleAtr dlg = showing();
                // One post processor tied to the help while it is open, none once Cancelar has
                // closed it.
                assertEquals(1, kfm.postProcesadoresDe(DorbeVanMultipleAtr.class));
                click(dlg, "btnCancelar");
                while (result.get() == null) {
                    Thread.sleep(50);
                }
                assertEquals(0, kfm.postProcesadoresDe(DorbeVanMultipleAtr.class));
            } finally {
                onEdt(() -> {
                    KeyboardFocusManager.setCurrentKeyboardFocusManager(old);
                    return null;
                });
            }
        }
    }

    /**
     * Same launch as in the first test, used by the other tests.
     */
    private static void open(AtomicReference<Object[]> result) {
        SwingUtilities.invokeLater(() -> {
            try {
                result.set(new Object[]{DorbeVanMultipleAtr.getSelection(null, true, params())});
            } catch (Exception e) {
                result.set(new Object[]{e});
            }
        });
    }

    /**
     * Takes values in threes (key, then two data fields) and makes one record per triple. A count
     * not divisible by three ends in ArrayIndexOutOfBoundsException.
     */
    private static AyudaEstandar ayuda(String... datos) {
        ArrayList<RegistroAyuda> regs = new ArrayList<>();
        for (int i = 0; i < datos.length; i += 3) {
            RegistroAyuda r = new RegistroAyuda();
            r.setClave(datos[i]);
            r.setDato1(datos[i + 1]);
            r.setDato2(datos[i + 2]);
            regs.add(r);
        }
        AyudaEstandar a = new AyudaEstandar();
        a.setRegistros(regs);
        return a;
    }

    /**
     * Polls for a showing help up to 200 times, 50 ms apart (about 10 seconds), and returns the
     * first match in Window.getWindows order.
     */
    private static DorbeVanMultipleAtr showing() throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof DorbeVanMultipleAtr && w.isShowing()) {
                    return (DorbeVanMultipleAtr) w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no help shown");
    }
}
