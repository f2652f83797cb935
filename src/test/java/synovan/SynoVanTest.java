/*
 * Exercises the dialog that searches workflow orders by client and date range, shows their notes,
 * opens their history and returns the chosen order. One server is started for all tests and primed
 * with two orders for client 00000001, the history of order 000000298440, one two-line note and a
 * client description. buscar() builds a fresh dialog and runs the search, and the helpers make the
 * domain objects, set text on the event dispatch thread and wait on conditions. The tests check
 * the request payload, the grid, the notes pane, reset, the extra-filters dialog, and the rule
 * that history and confirmation need a selected row.
 */
package synovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;
import static testsupport.SwingTestSupport.showing;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import belnoro.BelnoRoUI;
import opus.domain.basic.Line;
import opus.domain.basic.Observacion;
import opus.domain.helps.Records;
import opus.domain.workflow.WFOrden;
import opus.domain.workflow.WFOrdenes;
import opus.domain.workflow.WFPasoHistoria;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class SynoVanTest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        // a and h share the order id: a appears in the client search, while h is the reply for the
        // history lookup by that id.
        WFOrden a = orden("000000298440", "INSTALACION DE EQUIPOS", "EN PROCESO", "00001301");
        WFOrden b = orden("000000298441", "REVISION DE CABLEADO", "ASIGNADO", "00001302");
        WFOrden h = orden("000000298440", "INSTALACION DE EQUIPOS", "EN PROCESO", "00001301");
        WFPasoHistoria p = new WFPasoHistoria();
        p.setFecha(new SimpleDateFormat("dd/MM/yyyy").parse("01/12/2026"));
        p.setHora("091500");
        p.setEstadoInicialDsc("INGRESADO");
        p.setEstadoFinalDsc("EN PROCESO");
        // One history step, so the history window is expected to show exactly one row.
        h.setPasosHistoria(new ArrayList<>(List.of(p)));
        Records none = new Records();
        none.setRegistro(new ArrayList<>());
        // Orders are looked up by client 00000001 and history by order id. The note is keyed by
        // a's observation id, getRegistrosData returns an empty list, and the client description
        // is keyed by "MAE" and the client id.
        server.reply("OpusWorkflowController", "getExpedientes", ordenes(a, b), "00000001")
                .reply("OpusWorkflowController", "getExpedientes", ordenes(h), "000000298440")
                .reply("OpusBasicController", "getObservacion", obs("CLIENTE SOLICITA INSTALACION", "DE 3 EQUIPOS"), "00001301")
                .reply("OpusBasicController", "getRegistrosData", none)
                .reply("OpusBasicController", "getDescripcionDeClave", "DISTRIBUIDORA DEL ESTE SA", "MAE", "00000001");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    private static WFOrden orden(String id, String dsc, String estado, String obs) throws Exception {
        WFOrden o = new WFOrden();
        o.setPuntero(id);
        o.setFecha(new SimpleDateFormat("dd/MM/yyyy").parse("01/12/2026"));
        o.setDescripcionOrden(dsc);
        o.setEstadoDsc(estado);
        o.setUsuario("TECNICO1");
        o.setObservacionId(obs);
        return o;
    }

    /**
     * Wraps the orders in a WFOrdenes in the order given, which is also their order in the grid.
     */
    private static WFOrdenes ordenes(WFOrden... os) {
        WFOrdenes w = new WFOrdenes();
        w.setOrdenes(new ArrayList<>(List.of(os)));
        return w;
    }

    /**
     * Each string becomes one Line of the note, in order.
     */
    private static Observacion obs(String... lines) {
        Observacion o = new Observacion();
        ArrayList<Line> l = new ArrayList<>();
        for (String t : lines) {
            Line x = new Line();
            x.setTexto(t);
            l.add(x);
        }
        o.setLineas(l);
        return o;
    }

    /**
     * Polls every 50 ms and fails with an AssertionError after about 60 seconds; the condition
     * runs on the calling thread.
     */
    private static void waitFor(BooleanSupplier cond, String what) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }

    /**
     * The text is set on the event dispatch thread; the component is looked up by field name
     * first.
     */
    private static void setText(Object owner, String name, String value) throws Exception {
        JTextComponent t = field(owner, name);
        onEdt(() -> {
            t.setText(value);
            return null;
        });
    }

    private static final java.util.Date DESDE = fecha("03/11/2026");
    private static final java.util.Date HASTA = fecha("15/12/2026");

    /**
     * ParseException is rethrown unchecked, so the static DESDE and HASTA initializers above can
     * call this.
     */
    private static java.util.Date fecha(String ddmmyyyy) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy").parse(ddmmyyyy);
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Each call opens a new dialog, fills the client id and both date choosers, and clicks Cargar.
     * The test code closes none of these dialogs.
     */
    private static SynoVan buscar() throws Exception {
        SynoVan ui = onEdt(() -> new SynoVan(null, true, params()));
        setText(ui, "txtClienteId", "00000001");
        onEdt(() -> {
            ((com.toedter.calendar.JDateChooser) field(ui, "txtFechaInicial")).setDate(DESDE);
            ((com.toedter.calendar.JDateChooser) field(ui, "txtFechaFinal")).setDate(HASTA);
            return null;
        });
        click(ui, "btnCargar");
        return ui;
    }

    @Test
    public void searchShowsOrdersAndNotesAndResets() throws Exception {
        SynoVan ui = buscar();
        JTable grid = field(ui, "jTable1");
        List<List<Object>> rows = rows(grid);
        assertEquals(2, rows.size());
        // Five columns, with the order id in column 1, the description in column 2 and the status
        // in column 3.
        assertEquals(5, rows.get(0).size());
        assertEquals("000000298440", rows.get(0).get(1));
        assertEquals("INSTALACION DE EQUIPOS", rows.get(0).get(2));
        assertEquals("EN PROCESO", rows.get(0).get(3));
        assertTrue(server.requests().contains("<string>00000001</string>"));
        // the dates on screen go as the range
        String req = server.requests();
        // lastIndexOf keeps only the most recent search request, because the shared log also holds
        // requests from earlier tests.
        String sent = req.substring(req.lastIndexOf("POST /OpusWorkflowController/getExpedientes"));
        // (?s) lets .* cross line breaks. The pattern requires the fechaFinal property to be
        // serialized as a java.util.Date whose long is HASTA's epoch millis.
        assertTrue(sent, sent.matches("(?s).*\"fechaFinal\">\\s*<object class=\"java.util.Date\">\\s*<long>" + HASTA.getTime() + "</long>.*"));
        assertTrue(sent, sent.matches("(?s).*\"fechaInicial\">\\s*<object class=\"java.util.Date\">\\s*<long>" + DESDE.getTime() + "</long>.*"));

        // Selecting row 0 loads the note of order a (observation 00001301) into txtNotas.
        onEdt(() -> {
            grid.setRowSelectionInterval(0, 0);
            return null;
        });
        // Each note line is followed by a newline, so the two lines give text ending in "\n".
        assertEquals("CLIENTE SOLICITA INSTALACION\nDE 3 EQUIPOS\n", ((JTextComponent) field(ui, "txtNotas")).getText());

        // Reset empties the grid, the client id and the notes.
        click(ui, "btnReset");
        assertEquals(0, rows(grid).size());
        assertEquals("", ((JTextComponent) field(ui, "txtClienteId")).getText());
        assertEquals("", ((JTextComponent) field(ui, "txtNotas")).getText());
    }

    @Test
    public void moreFiltersGoToTheSearch() throws Exception {
        SynoVan ui = onEdt(() -> new SynoVan(null, true, params()));
        javax.swing.AbstractButton filtrosBtn = field(ui, "btnFiltros");
        // Queued with invokeLater so that the test thread stays free to find and fill the filter
        // dialog while the click is still running.
        SwingUtilities.invokeLater(filtrosBtn::doClick);
        AyudaExpedienteRangosUI filtros = showing(AyudaExpedienteRangosUI.class);
        setText(filtros, "txtEstadoInicialId", "02");
        setText(filtros, "txtEstadoFinalId", "03");
        setText(filtros, "txtUsuarioInicial", "TECNICO1");
        setText(filtros, "txtUsuarioFinal", "TECNICO2");
        setText(filtros, "txtPatron", "CABLE");
        click(filtros, "btnConfirmar");
        // The dialog's filtros field stays null until the filter dialog is confirmed.
        waitFor(() -> field(ui, "filtros") != null, "filters");
        AyudaExpedienteFiltrosDto dto = field(ui, "filtros");
        assertEquals("CABLE", dto.getPatron());

        setText(ui, "txtClienteId", "00000001");
        click(ui, "btnCargar");
        String req = server.requests();
        String last = req.substring(req.lastIndexOf("POST /OpusWorkflowController/getExpedientes"));
        // Both the pattern and the final user id must appear in the next search request.
        assertTrue(last, last.contains("<string>CABLE</string>"));
        assertTrue(last, last.contains("<string>TECNICO2</string>"));
        // The replies are keyed by client id only, so the extra filters still return the same two
        // orders.
        assertEquals(2, rows(field(ui, "jTable1")).size());
    }

    @Test
    public void historyAndSelectionNeedARowAndReturnTheOrder() throws Exception {
        SwingTestSupport.MESSAGES.clear();
        SynoVan ui = buscar();
        JPopupMenu popup = field(ui, "popupAyudas");
        // Item 0 of the popup is the history action.
        JMenuItem verHistoria = (JMenuItem) popup.getComponent(0);
        onEdt(() -> {
            verHistoria.doClick();
            return null;
        });
        click(ui, "btnConfirmar");
        // Neither the history action nor Confirmar has a selected row, so each posts the message
        // once, which makes two.
        assertEquals(2, SwingTestSupport.MESSAGES.stream().filter(m -> m.equals("Debe seleccionar un expediente")).count());
        // devol stays null while nothing has been confirmed.
        assertNull(field(ui, "devol"));

        JTable grid = field(ui, "jTable1");
        onEdt(() -> {
            grid.setRowSelectionInterval(0, 0);
            return null;
        });
        // Queued rather than run directly because the history window has to be found and read
        // while the click is in progress.
        SwingUtilities.invokeLater(verHistoria::doClick);
        BelnoRoUI histo = showing(BelnoRoUI.class);
        // The history table fills in after the window appears, so the test waits for the single
        // step of order h.
        waitFor(() -> ((JTable) field(histo, "jTable1")).getRowCount() == 1, "history rows");
        assertEquals("000000298440", ((JTextComponent) field(histo, "txtExpediente")).getText());
        onEdt(() -> {
            testsupport.SwingTestSupport.dispose(histo);
            return null;
        });

        click(ui, "btnConfirmar");
        // Confirming with row 0 selected stores that row's order id in devol.
        assertEquals("000000298440", field(ui, "devol"));
        assertNotNull(ui);
    }
}
