/*
 * Opens the account-card dialog for a known and an unknown account and checks whether a PnlFicha
 * appears and what its fields show. The class setup answers account 00000023 and its note key
 * 00000401; the unknown account gets no reply at all.
 */
package ralrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.basic.Line;
import opus.domain.basic.Observacion;
import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumersData;
import solvatec.PnlFicha;
import testsupport.OpusStandIn;

public class RalreLioUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        CostumerData c = new CostumerData();
        c.setCuentaId("00000023");
        c.setCuentaDsc("ALMACEN LA ESQUINA");
        c.setFormaPagoId("03");
        c.setFormaPagoDsc("CREDITO 30 DIAS");
        c.setZona("05");
        c.setZonaDsc("CENTRO");
        // The account's note key; the observation answered for it is what the card's notes field
        // shows.
        c.setNota("00000401");
        CostumersData data = new CostumersData();
        data.setListCostumerData(new ArrayList<>(List.of(c)));
        Line l = new Line();
        l.setTexto("CLIENTE DESDE 2015");
        Observacion obs = new Observacion();
        obs.setLineas(new ArrayList<>(List.of(l)));
        server.reply("CostumerController", "getCostumers", data, "00000023")
                .reply("OpusBasicController", "getObservacion", obs, "00000401");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Depth-first search of the component tree that returns the first PnlFicha found, or null when
     * there is none. A component is tested as a PnlFicha before being searched into, so a match is
     * returned instead of walked.
     */
    private static PnlFicha ficha(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof PnlFicha) {
                return (PnlFicha) k;
            }
            if (k instanceof Container) {
                PnlFicha f = ficha((Container) k);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static String text(Object owner, String name) {
        return ((JTextComponent) field(owner, name)).getText();
    }

    @Test
    public void showsTheAccountsCard() throws Exception {
        RalreLioUI ui = onEdt(() -> new RalreLioUI(null, true, params(), "00000023"));
        PnlFicha f = ficha(ui.getContentPane());
        assertNotNull(f);
        assertEquals("00000023", text(f, "txtCuentaId"));
        assertEquals("ALMACEN LA ESQUINA", text(f, "txtCuentaDsc"));
        assertEquals("CREDITO 30 DIAS", text(f, "txtFormaPagoDsc"));
        assertEquals("CENTRO", text(f, "txtZonaDsc"));
        // Each observation line is followed by a newline, so the one line gives "CLIENTE DESDE
        // 2015\n".
        assertEquals("CLIENTE DESDE 2015\n", text(f, "txtNotas"));
    }

    @Test
    public void anUnknownAccountShowsNoCard() throws Exception {
        // No reply is registered for 99999999, and the dialog then builds no card.
        RalreLioUI ui = onEdt(() -> new RalreLioUI(null, true, params(), "99999999"));
        assertNull(ficha(ui.getContentPane()));
    }
}
