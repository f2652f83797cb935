/*
 * Drives the cost-centre dialog ZalbeViaUI against a local OpusStandIn HTTP server and a canned
 * set of replies. The replies cover the centre list, the account's current cost groupings, the
 * save call and a key description. The test opens the dialog for account 00000001 and checks that
 * every centre is listed, with the account's centre marked and dated. It then flips two marks,
 * presses confirm and reads the saved request back from the server's request log. The test waits
 * on SwingTestSupport.MESSAGES for the save reply's text, so that list is cleared before each
 * test.
 */
package zalbevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.basic.Query;
import opus.domain.basic.QueryField;
import opus.domain.basic.QueryRecord;
import opus.domain.costumer.AgrupacionCosto;
import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumersData;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class ZalbeViaUITest {

    /**
     * Started once for the class and shared by every test; closed in stop().
     */
    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        // Each centre record carries its id, then its description, so three rows 001, 002 and 003
        // are expected in that order.
        Query q = new Query();
        q.setRecords(new ArrayList<>(List.of(rec("001", "ADMINISTRACION"), rec("002", "VENTAS"), rec("003", "LOGISTICA"))));
        // Centre 002 already belongs to the account, assigned on 01/03/2026, so that row should
        // start marked and show that date in column 2.
        AgrupacionCosto a = new AgrupacionCosto();
        a.setCentroId("002");
        a.setFechaAdjudicacion(new SimpleDateFormat("dd/MM/yyyy").parse("01/03/2026"));
        CostumerData c = new CostumerData();
        c.setCuentaId("00000001");
        c.setAgrCostos(new ArrayList<>(List.of(a)));
        CostumersData data = new CostumersData();
        data.setListCostumerData(new ArrayList<>(List.of(c)));
        // Each reply ties a controller method to the object it answers with; the trailing strings
        // restrict it to requests carrying those values, so getCostumers answers only for account
        // 00000001.
        server.reply("OpusBasicController", "getCodiguera", q, "CEC")
                .reply("CostumerController", "getCostumers", data, "00000001")
                .reply("CostumerController", "setCustomers", "Centros actualizados")
                .reply("OpusBasicController", "getDescripcionDeClave", "DISTRIBUIDORA DEL ESTE SA", "MAE", "00000001");
    }

    @Before
    public void forgetMessages() {
        // Cleared so the polling in the test sees only messages raised since this test began.
        SwingTestSupport.MESSAGES.clear();
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Builds a two-field record, id first and description second, matching the table's id column
     * and description column 1.
     */
    private static QueryRecord rec(String id, String dsc) {
        QueryRecord r = new QueryRecord();
        ArrayList<QueryField> fs = new ArrayList<>();
        for (String v : new String[]{id, dsc}) {
            QueryField f = new QueryField();
            f.setValue(v);
            fs.add(f);
        }
        r.setFields(fs);
        return r;
    }

    @Test
    public void marksTheAccountsCentresAndSavesTheMarks() throws Exception {
        ZalbeViaUI ui = onEdt(() -> new ZalbeViaUI(null, true, params(), "00000001"));
        List<List<Object>> rows = rows(field(ui, "jTable1"));
        // Columns as the assertions read them: 1 is the description, 2 the assignment date, 3 the
        // mark; only 002 starts marked.
        assertEquals(3, rows.size());
        assertEquals("VENTAS", rows.get(1).get(1));
        assertEquals(Boolean.FALSE, rows.get(0).get(3));
        assertEquals(Boolean.TRUE, rows.get(1).get(3));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").parse("01/03/2026"), rows.get(1).get(2));
        // The request log must show that the string expCenAgr was sent while the dialog loaded.
        assertTrue(server.requests().contains("expCenAgr"));

        JTable t = field(ui, "jTable1");
        // Marks 003 and unmarks 002 on the EDT, so the save should carry true for 003 alone.
        onEdt(() -> {
            t.setValueAt(true, 2, 3);
            t.setValueAt(false, 1, 3);
            return null;
        });
        AbstractButton confirmar = field(ui, "btnConfirmar");
        // Clicked through invokeLater rather than onEdt so this thread stays free to poll; it
        // waits up to 100 × 100 ms, about 10 s, for the save reply's text.
        SwingUtilities.invokeLater(confirmar::doClick);
        for (int i = 0; i < 100 && !SwingTestSupport.MESSAGES.contains("Centros actualizados"); i++) {
            Thread.sleep(100);
        }
        assertTrue(SwingTestSupport.MESSAGES.contains("Centros actualizados"));
        String req = server.requests();
        // Only the last setCustomers call is inspected, because the log holds every request since
        // the server started.
        String save = req.substring(req.lastIndexOf("POST /CostumerController/setCustomers"));
        // every centre goes with its mark: 001 and 002 off, 003 on
        int i1 = save.indexOf("<string>001</string>"), i2 = save.indexOf("<string>002</string>"), i3 = save.indexOf("<string>003</string>");
        // Index 0 is the POST line itself, so i1 > 0 both requires 001 to be present (-1 fails)
        // and, with the other two checks, fixes the order 001, 002, 003.
        assertTrue(i1 > 0 && i2 > i1 && i3 > i2);
        // With limit -1, split keeps trailing empty pieces, so n occurrences give n + 1 pieces;
        // exactly one true is allowed.
        assertEquals(1, save.split("<boolean>true</boolean>", -1).length - 1);
        // That single true lies after 002 and before 003, so it sits in 003's entry.
        assertTrue(save.indexOf("<boolean>true</boolean>") > i2 && save.indexOf("<boolean>true</boolean>") < i3);
        // The body must also carry the account id and the string 9.
        assertTrue(save.contains("<string>00000001</string>") && save.contains("<string>9</string>"));
        // After a successful save the dialog should close itself; up to 20 × 100 ms is allowed
        // before isDisplayable must be false.
        for (int i = 0; i < 20 && ui.isDisplayable(); i++) {
            Thread.sleep(100);
        }
        assertFalse(ui.isDisplayable());
    }
}
