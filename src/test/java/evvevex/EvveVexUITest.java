/*
 * Checks the EvveVex access-band screen for user USUDEMO. The server returns the user with two
 * account bands, plus a customer list for the range of the first band. The dialog is built once
 * and never made visible, and both tests read it directly. The detail test opens
 * DetalleRangoAccesoCtasUI from the selected band and checks the accounts it lists.
 */
package evvevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.showing;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import opus.domain.basic.Usuario;
import opus.domain.basic.UsuarioAccesoCuenta;
import opus.domain.basic.Usuarios;
import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumersData;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class EvveVexUITest {

    private static OpusStandIn server;
    /**
     * Built on the event thread in open; the tests read its tables and click its buttons without
     * showing it.
     */
    private static EvveVexUI ui;

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        Usuario u = new Usuario();
        u.setUsuarioId("USUDEMO");
        // Two bands, each with an id, a first account and a last account; the grid is expected to
        // list them in this order.
        u.setAccesoCtas(new ArrayList<>(Arrays.asList(franja("F1", "00000001", "00000023"), franja("F2", "90100000", "90199999"))));
        Usuarios us = new Usuarios();
        us.setUsuarios(new ArrayList<>(Arrays.asList(u)));
        CostumersData ctas = new CostumersData();
        ctas.setListCostumerData(new ArrayList<>(Arrays.asList(cuenta("00000001", "Cliente Uno"), cuenta("00000023", "Cliente Demo SA"))));
        // getCostumers answers only for 00000001 to 00000023, the limits of band F1, which is why
        // the detail test selects row 0.
        server.reply("OpusBasicController", "getUsuarios", us, "USUDEMO")
              .reply("CostumerController", "getCostumers", ctas, "00000001", "00000023");
        // The constructor alone is expected to load the bands, since the first test reads jTable1
        // without any further action.
        ui = SwingTestSupport.onEdt(() -> new EvveVexUI(null, true, SwingTestSupport.params(), "USUDEMO"));
    }

    @AfterClass
    public static void close() {
        testsupport.SwingTestSupport.dispose(ui);
        server.close();
    }

    /**
     * Builds one access band from its id and its first and last account ids.
     */
    private static UsuarioAccesoCuenta franja(String id, String ini, String fin) {
        UsuarioAccesoCuenta a = new UsuarioAccesoCuenta();
        a.setFranjaId(id);
        a.setCuentaInicialId(ini);
        a.setCuentaFinalId(fin);
        return a;
    }

    /**
     * Builds one account with its id and description, the two values the detail grid shows.
     */
    private static CostumerData cuenta(String id, String dsc) {
        CostumerData c = new CostumerData();
        c.setCuentaId(id);
        c.setCuentaDsc(dsc);
        return c;
    }

    @Test
    public void openShowsTheUsersAccessBands() throws Exception {
        assertEquals(Arrays.asList(Arrays.asList("F1", "00000001", "00000023"), Arrays.asList("F2", "90100000", "90199999")),
                SwingTestSupport.rows(SwingTestSupport.field(ui, "jTable1")));
        // accCuentas must appear in the traffic recorded while the bands were loaded.
        assertTrue(server.requests().contains("accCuentas"));
    }

    @Test
    public void detalleShowsTheAccountsOfTheBand() throws Exception {
        JTable tabla = SwingTestSupport.field(ui, "jTable1");
        // With no row selected, Ver detalle must refuse with a single message; MESSAGES is cleared
        // first so that it is the only one.
        SwingTestSupport.onEdt(() -> {
            tabla.clearSelection();
            return null;
        });
        SwingTestSupport.MESSAGES.clear();
        SwingTestSupport.click(ui, "btnVerDetalle");
        assertEquals(Arrays.asList("Debe seleccionar un registro"), SwingTestSupport.MESSAGES);

        SwingTestSupport.onEdt(() -> {
            // Row 0 is band F1, whose limits match the registered getCostumers reply.
            tabla.setRowSelectionInterval(0, 0);
            return null;
        });
        JButton detalle = SwingTestSupport.field(ui, "btnVerDetalle");
        // Posted with invokeLater so a modal detail dialog does not block this thread; showing
        // waits for it.
        SwingUtilities.invokeLater(detalle::doClick);
        DetalleRangoAccesoCtasUI deta = showing(DetalleRangoAccesoCtasUI.class);
        // Rows are read before disposal and asserted after it, so a failed assertion does not
        // leave the detail window open.
        List<List<Object>> rows = SwingTestSupport.rows(SwingTestSupport.field(deta, "jTable1"));
        SwingTestSupport.onEdt(() -> {
            testsupport.SwingTestSupport.dispose(deta);
            return null;
        });
        assertEquals(Arrays.asList(Arrays.asList("00000001", "Cliente Uno"), Arrays.asList("00000023", "Cliente Demo SA")), rows);
        assertTrue(server.requests().contains("POST /CostumerController/getCostumers"));
    }

    /** Waits for the window of that class the click opened. */
}
