/*
 * Drives the BelnoRoUI screen against an OpusStandIn server that start primes once, with one order
 * and the notes for its second history step. The first test types the order number and presses
 * btnCargar. It checks the header fields and the history grid, selects a row to see its notes,
 * then resets the screen. The second test checks that an unknown number is reported and cleared,
 * and that passing a known number to the constructor loads it at once with the number field
 * locked. Both tests share the server and its replies, and each builds its own screen.
 */
package belnoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.basic.Line;
import opus.domain.basic.Observacion;
import opus.domain.workflow.WFOrden;
import opus.domain.workflow.WFOrdenes;
import opus.domain.workflow.WFPasoHistoria;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class BelnoRoUITest {

    /**
     * Shared by both tests: started before the first one and closed after the last.
     */
    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        // One day/month/year parser serves the order date and both history step dates.
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        WFOrden o = new WFOrden();
        o.setPuntero("000000298440");
        o.setUsuario("TECNICO1");
        o.setFecha(f.parse("01/12/2026"));
        o.setEstadoId("03");
        o.setEstadoDsc("EN PROCESO");
        // The two steps become grid rows 0 and 1, in this order. The second step's observation
        // key, 00001322, is the key the getObservacion reply below answers.
        o.setPasosHistoria(new ArrayList<>(List.of(
                paso(f.parse("01/12/2026"), "091500", "INGRESADO", "ASIGNADO", "00001321"),
                paso(f.parse("02/12/2026"), "143000", "ASIGNADO", "EN PROCESO", "00001322"))));
        WFOrdenes ords = new WFOrdenes();
        ords.setOrdenes(new ArrayList<>(List.of(o)));
        // Replies are chained. The order list answers getExpedientes only for this number, so the
        // second test's number has no reply and the screen reports it as unknown. The observation
        // answers getObservacion for the second step's key.
        server.reply("OpusWorkflowController", "getExpedientes", ords, "000000298440")
                .reply("OpusBasicController", "getObservacion", obs("SE COMIENZA", "LA INSTALACION"), "00001322");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Builds a history step whose users are fixed; only the date, time, both state descriptions
     * and the observation key vary. The time is six digits, and the grid shows 091500 as 09:15:00.
     */
    private static WFPasoHistoria paso(java.util.Date fe, String hora, String ei, String ef, String obs) {
        WFPasoHistoria p = new WFPasoHistoria();
        p.setFecha(fe);
        p.setHora(hora);
        p.setEstadoInicialDsc(ei);
        p.setEstadoFinalDsc(ef);
        p.setUsuarioInicial("USUARIO");
        p.setUsuarioFinal("TECNICO1");
        p.setUsuarioReal("USUARIO");
        p.setObservacion(obs);
        return p;
    }

    /**
     * Wraps each string in a Line, in argument order. The screen prints every line followed by a
     * newline, so the two lines here read back as "SE COMIENZA\nLA INSTALACION\n".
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
     * Finds a text component by field name and reads its contents on the event thread.
     */
    private static String text(Object owner, String name) throws Exception {
        JTextComponent t = field(owner, name);
        return onEdt(t::getText);
    }

    @Test
    public void manualEntryShowsHistoryNotesAndResets() throws Exception {
        // Passing "0" opens the screen with no order loaded, so the number has to be typed; the
        // second test passes a real number instead.
        BelnoRoUI ui = onEdt(() -> new BelnoRoUI(null, true, params(), "0"));
        JTextComponent exp = field(ui, "txtExpediente");
        onEdt(() -> {
            exp.setText("000000298440");
            return null;
        });
        click(ui, "btnCargar");
        assertEquals("TECNICO1", text(ui, "txtUsuarioActual"));
        assertEquals("03", text(ui, "txtEstadoActualId"));
        assertEquals("EN PROCESO", text(ui, "txtEstadoActualDsc"));
        JTable grid = field(ui, "jTable1");
        List<List<Object>> rows = rows(grid);
        assertEquals(2, rows.size());
        // Each row has seven columns: column 1 is the formatted time, column 2 the initial state
        // and column 3 the final state.
        assertEquals(7, rows.get(0).size());
        assertEquals("09:15:00", rows.get(0).get(1));
        assertEquals("INGRESADO", rows.get(0).get(2));
        assertEquals("EN PROCESO", rows.get(1).get(3));

        onEdt(() -> {
            // Selecting the second row is what fetches its notes, because its key matches the
            // getObservacion reply.
            grid.setRowSelectionInterval(1, 1);
            return null;
        });
        assertEquals("SE COMIENZA\nLA INSTALACION\n", text(ui, "txtNotas"));

        // Reset must empty the grid and the header fields, the notes included.
        click(ui, "btnReset");
        assertEquals(0, rows(grid).size());
        assertEquals("", text(ui, "txtUsuarioActual"));
        assertEquals("", text(ui, "txtNotas"));
        onEdt(() -> {
            testsupport.SwingTestSupport.dispose(ui);
            return null;
        });
    }

    @Test
    public void unknownOrderSaysSoAndOpenedOrderLoadsAtOnce() throws Exception {
        // MESSAGES is shared across tests, so it is emptied before this check.
        SwingTestSupport.MESSAGES.clear();
        BelnoRoUI ui = onEdt(() -> new BelnoRoUI(null, true, params(), "0"));
        JTextComponent exp = field(ui, "txtExpediente");
        onEdt(() -> {
            exp.setText("000000999999");
            return null;
        });
        click(ui, "btnCargar");
        assertTrue(SwingTestSupport.MESSAGES.toString(), SwingTestSupport.MESSAGES.contains("Expediente inexistente"));
        // The rejected number is wiped from the field.
        assertEquals("", text(ui, "txtExpediente"));

        // Given a real number, the constructor loads it straight away, disables txtExpediente and
        // hides btnCargar.
        BelnoRoUI opened = onEdt(() -> new BelnoRoUI(null, true, params(), "000000298440"));
        assertFalse(((JTextComponent) field(opened, "txtExpediente")).isEnabled());
        assertFalse(((javax.swing.JButton) field(opened, "btnCargar")).isVisible());
        assertEquals(2, rows(field(opened, "jTable1")).size());
        assertEquals("TECNICO1", text(opened, "txtUsuarioActual"));
    }
}
