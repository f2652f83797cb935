/*
 * Exercises ConsultaTeltalinUI end to end against one OpusStandIn server started for the whole
 * class, whose canned replies are all registered in open() and shared by every test. Each test
 * builds the dialog on the event thread with deposit range 001 to 003 and an article code. It then
 * drives the dialog through SwingTestSupport by setting field text, firing focus-lost listeners,
 * clicking buttons and running help look-ups. Message boxes are closed by the support's closer
 * thread and checked through SwingTestSupport.MESSAGES, which tests clear before comparing it.
 * Results are read back from the text fields, the grid rows and the server's request log.
 */
package teltalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import ayudas.StandardHelpWithData;
import opus.domain.helps.AyudaEstandar;
import opus.domain.helps.Record;
import opus.domain.helps.RegistroAyuda;
import opus.domain.helps.Records;
import opus.domain.products.Locaciones;
import opus.domain.products.LocacionesArticulos;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class ConsultaTeltalinUITest {

    /**
     * One server process serves all four tests, and no test adds replies, so the replies set in
     * open() must cover every code any test uses.
     */
    private static OpusStandIn server;

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        LocacionesArticulos locas = new LocacionesArticulos();
        // The two locations returned for article 0009. Their deposit ids lie in the open range,
        // and each becomes one grid row of deposit id, description and location id, in this order.
        locas.setTeltalin(new ArrayList<>(Arrays.asList(loc("001", "Central", "A-04-01"), loc("003", "Norte", "N-01-02"))));
        // Replies are keyed by the extra name parts that must occur in the call. No getTeltalin
        // reply names 0010, and the second test expects loading it to report no teltalin. The
        // getRegistrosData reply with no key parts sets no such condition and holds no records;
        // the tests expect that answer for unknown codes such as 0077 and 0066. Each
        // getRegistrosAyudaAdelante reply holds one record, so a help search picks that record at
        // once.
        server.reply("ProductsController", "getTeltalin", locas, "0009")
              .reply("OpusBasicController", "getDescripcionDeClave", "PINTURA", "STO", "0009")
              .reply("OpusBasicController", "getDescripcionDeClave", "TORNILLO", "STO", "0010")
              .reply("OpusBasicController", "getDescripcionDeClave", "Central", "LUG", "001")
              .reply("OpusBasicController", "getDescripcionDeClave", "Norte", "LUG", "003")
              .reply("OpusBasicController", "getRegistrosData", registros("Sur"), "LUG", "002")
              .reply("OpusBasicController", "getRegistrosData", registros("PINTURA"), "STO", "0009")
              .reply("OpusBasicController", "getRegistrosData", registros())
              .reply("OpusBasicController", "getRegistrosAyudaAdelante", ayuda("002", "Sur"), "LUG")
              .reply("OpusBasicController", "getRegistrosAyudaAdelante", ayuda("0010", "TORNILLO"), "STO");
    }

    @AfterClass
    public static void close() {
        server.close();
    }

    /**
     * Builds one location as getTeltalin returns it: deposit id, deposit description and location
     * id.
     */
    private static Locaciones loc(String dep, String dsc, String loc) {
        Locaciones l = new Locaciones();
        l.setLocDepositoID(dep);
        l.setLocDepositoDsc(dsc);
        l.setLocId(loc);
        return l;
    }

    /**
     * Wraps each value in a Record. With no values the list is still created, so the reply is an
     * empty record list rather than a missing one.
     */
    private static Records registros(String... valores) {
        Records rs = new Records();
        rs.setRegistro(new ArrayList<>());
        for (String valor : valores) {
            Record r = new Record();
            r.setValor(valor);
            rs.getRegistro().add(r);
        }
        return rs;
    }

    /**
     * A help answer with a single record of code and description; with only one record, the
     * look-up dialog picks it without further input.
     */
    private static AyudaEstandar ayuda(String clave, String descripcion) {
        RegistroAyuda reg = new RegistroAyuda();
        reg.setClave(clave);
        reg.setDescripcion(descripcion);
        AyudaEstandar ayuda = new AyudaEstandar();
        ayuda.setRegistros(new ArrayList<>(Arrays.asList(reg)));
        return ayuda;
    }

    /** Opens the look-up of that button and searches; the only record found is picked at once. */
    private static void ayudo(Object ui, String boton) throws Exception {
        JButton b = SwingTestSupport.field(ui, boton);
        // Uses invokeLater because the button opens a modal look-up dialog, and invokeAndWait
        // would block the test thread until that dialog closed.
        javax.swing.SwingUtilities.invokeLater(b::doClick);
        java.util.concurrent.atomic.AtomicReference<StandardHelpWithData> help = new java.util.concurrent.atomic.AtomicReference<>();
        // Polls on the event thread until a showing StandardHelpWithData window exists; if several
        // are showing, the last one listed is kept.
        SwingTestSupport.waitUntil(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof StandardHelpWithData && w.isShowing()) {
                    help.set((StandardHelpWithData) w);
                }
            }
            return help.get() != null;
        });
        SwingTestSupport.click(help.get(), "btnBuscar");
    }

    private static ConsultaTeltalinUI abrir(String articulo) throws Exception {
        // Parent null and modal true; 001 and 003 are the initial and final deposits, which the
        // first test finds in the getTeltalin request.
        return SwingTestSupport.onEdt(() -> new ConsultaTeltalinUI(null, true, SwingTestSupport.params(), "001", "003", articulo));
    }

    private static void escribo(Object ui, String campo, String texto) throws Exception {
        JTextField t = SwingTestSupport.field(ui, campo);
        // Sets the text on the event thread without firing any listener, so the field's look-up
        // runs only when salgoDe or a button click follows.
        SwingTestSupport.onEdt(() -> {
            t.setText(texto);
            return null;
        });
    }

    private static void salgoDe(Object ui, String campo) throws Exception {
        JTextField t = SwingTestSupport.field(ui, campo);
        SwingTestSupport.onEdt(() -> {
            // Calls each focus listener directly with a focus-lost event that names no opposite
            // component. This runs the field's validation and description look-up without moving
            // real focus.
            for (FocusListener l : t.getFocusListeners()) {
                l.focusLost(new FocusEvent(t, FocusEvent.FOCUS_LOST));
            }
            return null;
        });
    }

    private static String texto(Object ui, String campo) {
        return ((JTextField) SwingTestSupport.field(ui, campo)).getText();
    }

    @Test
    public void opensLockedWithTheLocationsOfTheArticleInTheDepositRange() throws Exception {
        ConsultaTeltalinUI ui = abrir("0009");
        try {
            assertEquals(Arrays.asList("Central", "Norte", "PINTURA"),
                    Arrays.asList(texto(ui, "txtDepositoInicialDsc"), texto(ui, "txtDepositoFinalDsc"), texto(ui, "txtArticuloDsc")));
            assertEquals(Arrays.asList(Arrays.asList("001", "Central", "A-04-01"), Arrays.asList("003", "Norte", "N-01-02")),
                    SwingTestSupport.rows(SwingTestSupport.field(ui, "jTable1")));
            // A hidden Cargar button marks the locked state the dialog opens in when it is given a
            // valid article.
            assertFalse(((JButton) SwingTestSupport.field(ui, "btnCargar")).isVisible());
            String log = server.requests();
            // Takes the log from the last getTeltalin request to the end, so the check sees the
            // body sent when this dialog opened and not one from an earlier test.
            String pedido = log.substring(log.lastIndexOf("POST /ProductsController/getTeltalin"));
            assertTrue(pedido.contains("depositoInicial") && pedido.contains("<string>001</string>")
                    && pedido.contains("depositoFinal") && pedido.contains("<string>003</string>"));
        } finally {
            testsupport.SwingTestSupport.dispose(ui);
        }
    }

    @Test
    public void resetThenCargarChecksTheArticleAndReportsAnEmptyAnswer() throws Exception {
        // The closer thread appends to this shared list, so the list is cleared before the dialog
        // opens and the exact three messages can be compared.
        SwingTestSupport.MESSAGES.clear();
        ConsultaTeltalinUI ui = abrir("0009");
        try {
            // Resetear empties the grid and unlocks the dialog: Cargar becomes visible and the
            // article field becomes editable.
            SwingTestSupport.click(ui, "btnResetear");
            assertEquals(0, ((JTable) SwingTestSupport.field(ui, "jTable1")).getRowCount());
            assertTrue(((JButton) SwingTestSupport.field(ui, "btnCargar")).isVisible());
            assertTrue(((JTextField) SwingTestSupport.field(ui, "txtArticuloId")).isEnabled());

            // Three loads, one per check: an empty code, 0077 with no records, and 0010, which has
            // a description but no getTeltalin reply. Each load shows one message, in that order.
            escribo(ui, "txtArticuloId", "");
            SwingTestSupport.click(ui, "btnCargar");
            escribo(ui, "txtArticuloId", "0077");
            SwingTestSupport.click(ui, "btnCargar");
            escribo(ui, "txtArticuloId", "0010");
            SwingTestSupport.click(ui, "btnCargar");
            // Gives the closer thread, which polls every 100 ms, time to record the last message
            // before the list is compared.
            Thread.sleep(500);
            assertEquals(Arrays.asList("Debe ingresar artículo!!!", "Artículo no válido!!!", "No hay teltalin!!!"),
                    new ArrayList<>(SwingTestSupport.MESSAGES));

            escribo(ui, "txtArticuloId", "0009");
            SwingTestSupport.click(ui, "btnCargar");
            // A valid article loads again without reopening the dialog and fills the same two
            // rows.
            assertEquals(2, ((JTable) SwingTestSupport.field(ui, "jTable1")).getRowCount());
        } finally {
            testsupport.SwingTestSupport.dispose(ui);
        }
    }

    @Test
    public void unknownArticleAtOpenUnlocksAndLookUpsFillDescriptions() throws Exception {
        SwingTestSupport.MESSAGES.clear();
        // 0055 has no description reply, so opening reports the article as missing, clears its
        // field and leaves the dialog unlocked.
        ConsultaTeltalinUI ui = abrir("0055");
        try {
            assertEquals(Arrays.asList("El artículo recibido no existe!!!"), new ArrayList<>(SwingTestSupport.MESSAGES));
            assertEquals("", texto(ui, "txtArticuloId"));
            assertTrue("cargar", ((JButton) SwingTestSupport.field(ui, "btnCargar")).isVisible());

            escribo(ui, "txtDepositoInicialId", "002");
            // Leaving the field looks up the deposit description through getRegistrosData with LUG
            // and the code, answered here with Sur.
            salgoDe(ui, "txtDepositoInicialId");
            assertEquals("Sur", texto(ui, "txtDepositoInicialDsc"));
            escribo(ui, "txtArticuloId", "0009");
            salgoDe(ui, "txtArticuloId");
            assertEquals("PINTURA", texto(ui, "txtArticuloDsc"));
            // 0066 gets the empty record list, so the article is rejected and its field is
            // emptied.
            escribo(ui, "txtArticuloId", "0066");
            salgoDe(ui, "txtArticuloId");
            Thread.sleep(500);
            assertTrue(SwingTestSupport.MESSAGES.toString(), SwingTestSupport.MESSAGES.contains("Artículo inexistente"));
            assertEquals("", texto(ui, "txtArticuloId"));
        } finally {
            testsupport.SwingTestSupport.dispose(ui);
        }
    }

    @Test
    public void helpButtonsFillTheChosenCodes() throws Exception {
        ConsultaTeltalinUI ui = abrir("0055");
        try {
            // The deposit help answers 002, so the final deposit becomes 002, and its description
            // comes from the same LUG getRegistrosData reply used in the previous test.
            ayudo(ui, "btnAyuDepositoFinal");
            // Waits because the code arrives only after the modal look-up closes, on the event
            // thread, after ayudo has returned.
            SwingTestSupport.waitUntil(() -> texto(ui, "txtDepositoFinalId").equals("002"));
            assertEquals("Sur", texto(ui, "txtDepositoFinalDsc"));
            ayudo(ui, "btnAyuArticulo");
            SwingTestSupport.waitUntil(() -> texto(ui, "txtArticuloId").equals("0010"));
            assertEquals("TORNILLO", texto(ui, "txtArticuloDsc"));
        } finally {
            testsupport.SwingTestSupport.dispose(ui);
        }
    }
}
