/*
 * Exercises QuavaRaUI, the delivery-address grid of account 00000023, against an OpusStandIn
 * server holding two addresses and answering OK to setCustomers. The first test checks the grid
 * and its Excel export. The second adds, edits, cancels and deletes through DatosDirEntUI,
 * counting getCostumers and setCustomers calls in the request log to know when each save and
 * reload happened. A class-wide listener answers the delete confirmation, and MESSAGES is cleared
 * before each test so waitMessage counts only that test's messages.
 */
package quavara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumersData;
import opus.domain.costumer.DireccionEntrega;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class QuavaRaUITest {

    private static OpusStandIn server;
    /**
     * Answers Si to the delete confirmation for the whole class; stop() removes it.
     */
    private static java.awt.event.AWTEventListener answer;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        ArrayList<DireccionEntrega> dirs = new ArrayList<>();
        dirs.add(dir("AV. ITALIA 2345", "JUAN PEREZ", "099123456"));
        dirs.add(dir("RIVERA 1020", "MARIA GOMEZ", "24001122"));
        CostumerData c = new CostumerData();
        c.setCuentaId("00000023");
        c.setDirecciones(dirs);
        CostumersData data = new CostumersData();
        data.setListCostumerData(new ArrayList<>(List.of(c)));
        server.reply("CostumerController", "getCostumers", data, "00000023")
                .reply("CostumerController", "setCustomers", "OK")
                .reply("OpusBasicController", "getDescripcionDeClave", "ALMACEN LA ESQUINA", "MAE", "00000023");
        // answers "Si" to the delete confirmation
        answer = SwingTestSupport.answer("Seguro desea eliminar el registro seleccionado?", "Si");
    }

    @Before
    public void forgetMessages() {
        SwingTestSupport.MESSAGES.clear();
    }

    @AfterClass
    public static void stop() {
        Toolkit.getDefaultToolkit().removeAWTEventListener(answer);
        server.close();
    }

    private static DireccionEntrega dir(String d, String c, String t) {
        DireccionEntrega x = new DireccionEntrega();
        x.setDireccion(d);
        x.setContacto(c);
        x.setTelefono(t);
        return x;
    }

    /**
     * Queues the click instead of running it now, so the test thread is free to wait for the form
     * it opens.
     */
    private static void clickLater(Object owner, String button) {
        AbstractButton b = field(owner, button);
        SwingUtilities.invokeLater(b::doClick);
    }

    /**
     * Returns the first showing DatosDirEntUI among all windows, or null.
     */
    private static DatosDirEntUI datos() {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof DatosDirEntUI) {
                return (DatosDirEntUI) w;
            }
        }
        return null;
    }

    private static DatosDirEntUI waitDatos() throws Exception {
        SwingTestSupport.waitUntil(() -> datos() != null);
        // Looks the form up again on the EDT once it is known to be showing.
        return onEdt(QuavaRaUITest::datos);
    }

    private static void waitMessage(String text, int count) throws Exception {
        // Counts matching messages on a copy, since the EDT may add to MESSAGES meanwhile; count
        // lets one test wait for its 1st, 2nd and 3rd success.
        SwingTestSupport.waitUntil(() -> new ArrayList<>(SwingTestSupport.MESSAGES).stream().filter(m -> m.contains(text)).count() >= count);
    }

    private static int loads() throws Exception {
        // Split with limit -1 keeps trailing empty parts, so n requests yield n + 1 pieces, e.g.
        // two getCostumers calls give 3 pieces and a count of 2.
        return server.requests().split("POST /CostumerController/getCostumers", -1).length - 1;
    }

    /**
     * Waits until the grid was loaded again after a save: the load is asked for after the grid is
     * cleared, and its rows come in at once when the reply is there.
     */
    private static void waitReload(int loads, JTable t) throws Exception {
        SwingTestSupport.waitUntil(() -> loads() > loads && t.getRowCount() == 2);
    }

    private static int saves() throws Exception {
        return server.requests().split("POST /CostumerController/setCustomers", -1).length - 1;
    }

    private static String lastSave() throws Exception {
        String r = server.requests();
        String s = r.substring(r.lastIndexOf("POST /CostumerController/setCustomers"));
        // Starting at 5 skips this request's own "POST /"; the save ends where the next request
        // begins, or at the end of the log.
        int next = s.indexOf("POST /", 5);
        return next < 0 ? s : s.substring(0, next);
    }

    private QuavaRaUI open() throws Exception {
        // Each test opens a fresh dialog, which shows the two addresses on open.
        return onEdt(() -> new QuavaRaUI(null, true, params(), "00000023"));
    }

    @Test
    public void listsTheAddressesAndExportsThem() throws Exception {
        QuavaRaUI ui = open();
        assertEquals("ALMACEN LA ESQUINA", ((JTextField) field(ui, "txtCuentaDsc")).getText());
        List<List<Object>> rows = rows(field(ui, "jTable1"));
        assertEquals(2, rows.size());
        assertEquals("RIVERA 1020", rows.get(1).get(0));
        assertEquals("24001122", rows.get(1).get(2));
        // The getCostumers request must carry detallaDirecciones.
        assertTrue(server.requests().contains("detallaDirecciones"));

        // One second of slack allows for file systems that store modification times coarsely.
        long t0 = System.currentTimeMillis() - 1000;
        click(ui, "btnExcel");
        File xls = SwingTestSupport.newest(new File(System.getProperty("java.io.tmpdir")), "DireccionesEntrega");
        assertNotNull(xls);
        assertTrue(xls.lastModified() >= t0);
        HSSFSheet s;
        try (FileInputStream in = new FileInputStream(xls)) {
            s = new HSSFWorkbook(in).getSheetAt(0);
        }
        // The addresses sit in sheet rows 3 and 4: row 3 holds the first address, and column 1 of
        // row 4 holds the second contact.
        assertEquals("AV. ITALIA 2345", s.getRow(3).getCell(0).getStringCellValue());
        assertEquals("MARIA GOMEZ", s.getRow(4).getCell(1).getStringCellValue());
    }

    @Test
    public void addsEditsAndDeletesAnAddress() throws Exception {
        QuavaRaUI ui = open();
        JTable t = field(ui, "jTable1");
        // Counts are taken first because the request log is shared with the other test.
        int before = saves();
        int n = loads();

        // add
        clickLater(ui, "btnAlta");
        DatosDirEntUI alta = waitDatos();
        onEdt(() -> {
            ((JTextField) field(alta, "txtDireccion")).setText("BV. ARTIGAS 900");
            ((JTextField) field(alta, "txtContacto")).setText("ANA LOPEZ");
            ((JTextField) field(alta, "txtTelefono")).setText("26001234");
            ((AbstractButton) field(alta, "btnConfirmar")).doClick();
            return null;
        });
        waitMessage("Operación realizada con exito", 1);
        waitReload(n, t);
        n = loads();
        // Exactly one setCustomers call followed the add.
        assertEquals(before + 1, saves());
        String save = lastSave();
        assertTrue(save.contains("BV. ARTIGAS 900") && save.contains("ANA LOPEZ") && save.contains("26001234"));
        assertTrue(save.contains("<string>00000023</string>") && save.contains("<string>9</string>"));

        // edit the second row: the dialog comes filled with it
        onEdt(() -> {
            t.setRowSelectionInterval(1, 1);
            return null;
        });
        clickLater(ui, "btnEdito");
        DatosDirEntUI edit = waitDatos();
        onEdt(() -> {
            assertEquals("RIVERA 1020", ((JTextField) field(edit, "txtDireccion")).getText());
            ((JTextField) field(edit, "txtTelefono")).setText("24009999");
            ((AbstractButton) field(edit, "btnConfirmar")).doClick();
            return null;
        });
        waitMessage("Operación realizada con exito", 2);
        waitReload(n, t);
        save = lastSave();
        // The edited save carries the unchanged address with the new phone.
        assertTrue(save.contains("RIVERA 1020") && save.contains("24009999"));

        // cancel saves nothing
        clickLater(ui, "btnAlta");
        DatosDirEntUI cancel = waitDatos();
        onEdt(() -> {
            ((AbstractButton) field(cancel, "btnCancelar1")).doClick();
            return null;
        });
        // the add is over (nothing left showing: no form, no Procesando, no message)
        SwingTestSupport.waitUntil(() -> java.util.Arrays.stream(Window.getWindows()).noneMatch(Window::isShowing));
        // Cancel adds no save: the count is still the two from the add and the edit.
        assertEquals(before + 2, saves());

        // delete the first row after confirming
        onEdt(() -> {
            t.setRowSelectionInterval(0, 0);
            return null;
        });
        // The class listener confirms the deletion, so no form opens here.
        clickLater(ui, "btnBaja");
        waitMessage("Operación realizada con exito", 3);
        assertEquals(before + 3, saves());
        save = lastSave();
        assertTrue(save.contains("AV. ITALIA 2345"));
        // The deleted row is sent as a save flagged through the elimina property.
        assertTrue(save.contains("<void property=\"elimina\">"));
    }
}
