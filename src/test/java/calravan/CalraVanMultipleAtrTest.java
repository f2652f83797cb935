/*
 * Tests the CalraVanMultipleAtr help dialog, opened through its static getSelection on the event
 * thread, with a separate OpusStandIn server for each test. The main test primes attribute lists
 * and forward and backward pages. It then searches, pages with buttons and keys, switches
 * attribute and selects a row. Other tests cover a server with no attributes, an empty search, an
 * OS with no client folder, and the dialog's key post processor going away when it closes. open
 * passes getSelection's return value or exception to an AtomicReference, which the tests poll
 * until the dialog has closed.
 */
package calravan;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.io.File;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import opus.domain.helps.AyudaEstandar;
import opus.domain.helps.RegistroAyuda;
import opus.domain.products.AyudaSTO;
import opus.domain.products.AyudaSTOAttr;
import opus.ui.components.JOpusText;
import org.junit.BeforeClass;
import org.junit.Test;
import testsupport.OpusStandIn;
import testsupport.Teclado;

public class CalraVanMultipleAtrTest {

    /** The dialog lists the installed client's folder on Linux (searchFile): a new machine has none. */
    @BeforeClass
    public static void carpetaDelCliente() {
        // mkdirs leaves an existing folder as it is, and its result is not checked.
        new File("/home/opus/bin").mkdirs();
    }

    @Test
    public void buscaPorAtributoPaginaYDevuelveCodigoYDescripcion() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            AyudaSTO at = new AyudaSTO();
            // Attribute 4, marked principal, is the description search. Attribute 7 is the barcode
            // search, and its title becomes the grid's second column header.
            at.setAtributos(new ArrayList<>(Arrays.asList(attr("4", true, "Descripción"), attr("7", false, "Código de barras"))));
            s.reply("ProductsController", "getAtributosAyuda", at);
            // Forward pages are keyed by attribute code and, after the first page, by the last key
            // shown: from 0102 the next page starts at 0103.
            s.reply("OpusBasicController", "getRegistrosAyudaAdelante", ayuda("0101", "TORNILLO", "TR-10", "0102", "TUERCA", "TU-10"), "STO", "4");
            s.reply("OpusBasicController", "getRegistrosAyudaAdelante", ayuda("0103", "TALADRO", "TP-700", "0104", "BULON", "BU-10"), "STO", "4", "0102");
            s.reply("OpusBasicController", "getRegistrosAyudaAdelante", ayuda("0101", "7730000000017", "TORNILLO", "0103", "7730000000031", "TALADRO"), "STO", "7");
            // The backward page is keyed by the first key shown, 0103, and returns the page before
            // it.
            s.reply("OpusBasicController", "getRegistrosAyudaAtras", ayuda("0101", "TORNILLO", "TR-10", "0102", "TUERCA", "TU-10"), "STO", "4", "0103");
            AtomicReference<Object[]> result = new AtomicReference<>();
            open(result);
            // open only queues the dialog, so showing polls until it appears.
            CalraVanMultipleAtr dlg = showing();
            JTable grid = field(dlg, "grdHelp");
            click(dlg, "btnBuscar");
            assertEquals(Arrays.asList(Arrays.asList("0101", "TORNILLO", "TR-10"), Arrays.asList("0102", "TUERCA", "TU-10")), rows(grid));
            click(dlg, "btnAdelante");
            assertEquals("0103", rows(grid).get(0).get(0));
            // Atras pages back from the first row; Page Down and Page Up page like the buttons.
            click(dlg, "btnAtras");
            assertEquals(Arrays.asList(Arrays.asList("0101", "TORNILLO", "TR-10"), Arrays.asList("0102", "TUERCA", "TU-10")), rows(grid));
            // Takes the text of the last getRegistrosAyudaAtras request, to check it carried the
            // first row's key and description.
            String atras = s.requests().substring(s.requests().lastIndexOf("POST /OpusBasicController/getRegistrosAyudaAtras"));
            assertTrue(atras.contains("<string>0103</string>") && atras.contains("<string>TALADRO</string>"));
            // After the backward page, Page Down brings back the 0103 page and Page Up the 0101
            // page.
            pageKey(dlg, KeyEvent.VK_PAGE_DOWN);
            assertEquals("0103", rows(grid).get(0).get(0));
            pageKey(dlg, KeyEvent.VK_PAGE_UP);
            assertEquals("0101", rows(grid).get(0).get(0));

            JComboBox<?> cmb = field(dlg, "cmbAtributo");
            onEdt(() -> {
                cmb.setSelectedIndex(1);
                return null;
            });
            click(dlg, "btnBuscar");
            // Searching by attribute 7 renames column 1 and puts the barcode before the name.
            assertEquals("Código de barras", onEdt(() -> grid.getColumnName(1)));
            assertEquals(Arrays.asList("0103", "7730000000031", "TALADRO"), rows(grid).get(1));
            onEdt(() -> {
                grid.setRowSelectionInterval(1, 1);
                return null;
            });
            click(dlg, "btnSeleccionar");
            // getSelection returns only once the dialog closes, so the test waits for result to be
            // set.
            while (result.get() == null) {
                Thread.sleep(50);
            }
            // The selection is a key and description pair: TALADRO here, not the barcode shown in
            // column 1.
            assertArrayEquals(new String[]{"0103", "TALADRO"}, (String[]) result.get()[0]);
        }
    }

    @Test
    public void sinAtributosDelServidorBuscaPorDescripcion() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            // No getAtributosAyuda reply is registered, so the search runs with attribute 4 under
            // the Descripción entry.
            s.reply("OpusBasicController", "getRegistrosAyudaAdelante", ayuda("0101", "TORNILLO", "TR-10", "0102", "TUERCA", "TU-10"), "STO", "4");
            MESSAGES.clear();
            AtomicReference<Object[]> result = new AtomicReference<>();
            open(result);
            CalraVanMultipleAtr dlg = showing();
            JComboBox<?> cmb = field(dlg, "cmbAtributo");
            assertEquals("Descripción", onEdt(() -> String.valueOf(cmb.getSelectedItem())));
            click(dlg, "btnBuscar");
            assertEquals(2, rows((JTable) field(dlg, "grdHelp")).size());
            // The fallback must not raise any message.
            assertTrue(MESSAGES.toString(), MESSAGES.isEmpty());
            click(dlg, "btnCancelar");
            while (result.get() == null) {
                Thread.sleep(50);
            }
            // Cancel yields a null selection.
            assertNull(result.get()[0]);
        }
    }

    /** A search with no match, after a page of one row, shows no rows and takes none. */
    @Test
    public void unaBusquedaSinResultadosVaciaLaGrilla() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            s.reply("OpusBasicController", "getRegistrosAyudaAdelante", ayuda("0101", "TORNILLO", "TR-10", "0102", "TUERCA", "TU-10"), "STO", "4");
            // The forward page after 0102 holds a single row, 0103.
            s.reply("OpusBasicController", "getRegistrosAyudaAdelante", ayuda("0103", "TALADRO", "TP-700"), "STO", "4", "0102");
            // A search starting at ZZZ returns no records.
            s.reply("OpusBasicController", "getRegistrosAyudaAdelante", ayuda(), "STO", "4", "ZZZ");
            AtomicReference<Object[]> result = new AtomicReference<>();
            open(result);
            CalraVanMultipleAtr dlg = showing();
            JTable grid = field(dlg, "grdHelp");
            click(dlg, "btnBuscar");
            click(dlg, "btnAdelante");
            assertEquals(1, rows(grid).size());
            onEdt(() -> {
                ((JOpusText) field(dlg, "txtDesde")).setText("ZZZ");
                return null;
            });
            click(dlg, "btnBuscar");
            // The grid empties rather than keeping the earlier row, and the dialog stays open.
            assertTrue(rows(grid).isEmpty());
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
            System.setProperty("os.name", "FreeBSD");
            AtomicReference<Object[]> result = new AtomicReference<>();
            CalraVanMultipleAtr dlg;
            try {
                open(result);
                dlg = showing();
            } finally {
                // The real OS name is restored in finally once the dialog is showing, even if open
                // or showing fails.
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
            KeyboardFocusManager old = KeyboardFocusManager.getCurrentKeyboardFocusManager();
            // Teclado becomes the current focus manager so the test can count the post processors
            // that the dialog class registers.
            Teclado kfm = new Teclado();
            onEdt(() -> {
                KeyboardFocusManager.setCurrentKeyboardFocusManager(kfm);
                return null;
            });
            try {
                AtomicReference<Object[]> result = new AtomicReference<>();
                open(result);
                CalraVanMultipleAtr dlg = showing();
                // While open, the dialog has exactly one post processor registered.
                assertEquals(1, kfm.postProcesadoresDe(CalraVanMultipleAtr.class));
                click(dlg, "btnCancelar");
                while (result.get() == null) {
                    Thread.sleep(50);
                }
                assertEquals(0, kfm.postProcesadoresDe(CalraVanMultipleAtr.class));
            } finally {
                // The previous focus manager is put back in finally, so later tests run with it.
                onEdt(() -> {
                    KeyboardFocusManager.setCurrentKeyboardFocusManager(old);
                    return null;
                });
            }
        }
    }

    private static void open(AtomicReference<Object[]> result) {
        // getSelection runs on the event thread. Its return value or exception is wrapped in a
        // one-element array, so even a null selection makes result non-null.
        SwingUtilities.invokeLater(() -> {
            try {
                result.set(new Object[]{CalraVanMultipleAtr.getSelection(null, true, params())});
            } catch (Exception e) {
                result.set(new Object[]{e});
            }
        });
    }

    private static AyudaSTOAttr attr(String busqueda, boolean principal, String titulo) {
        AyudaSTOAttr a = new AyudaSTOAttr();
        a.setBusqueda(busqueda);
        a.setPrincipal(principal);
        a.setTitulo(titulo);
        return a;
    }

    /**
     * Reads the strings in triples of key, first datum and second datum, so it expects a multiple
     * of three; ayuda() with no arguments gives an empty list.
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

    /** A key pressed in the dialog's search field, dispatched as the focus manager does. */
    private static void pageKey(CalraVanMultipleAtr dlg, int key) throws Exception {
        // The event is sourced from txtDesde and sent through the current focus manager, so any
        // registered post processor sees it.
        java.awt.Component desde = field(dlg, "txtDesde");
        onEdt(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().dispatchKeyEvent(
                new KeyEvent(desde, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, key, KeyEvent.CHAR_UNDEFINED)));
    }

    private static CalraVanMultipleAtr showing() throws Exception {
        // Up to 200 tries, 50 ms apart (about ten seconds), before failing.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof CalraVanMultipleAtr && w.isShowing()) {
                    return (CalraVanMultipleAtr) w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no help shown");
    }
}
