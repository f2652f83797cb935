/*
 * Checks BonificacionesPorClienteUI, which lists one account's bonuses per article, exports them
 * to Excel, resets, and adds, edits or deletes bonuses through DatosBonisUI. The server is primed
 * once for account 00000023 with two bonuses, for setCustomers saves, and for lookups of articles
 * 0010 and 0030. Because getCostumers returns the same two bonuses each time, the grid holds two
 * rows after every reload. Saves are verified in the request log. A class-wide listener answers Si
 * to the delete confirmation.
 */
package welrador;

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
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumersData;
import opus.domain.helps.Record;
import opus.domain.helps.Records;
import opus.domain.products.ArticuloBonificacion;
import opus.ui.components.JOpusDecimal;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class BonificacionesPorClienteUITest {

    private static OpusStandIn server;
    /**
     * Kept so that stop can remove it; otherwise it would go on answering dialogs after this
     * class.
     */
    private static java.awt.event.AWTEventListener answer;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        ArrayList<ArticuloBonificacion> bon = new ArrayList<>();
        bon.add(boni("0010", "AGUA MINERAL 2L", "C", 10, 99, 1, 10, "0010"));
        bon.add(boni("0025", "JABON EN POLVO 1KG", "P", 1, 50, 3, 0, ""));
        CostumerData c = new CostumerData();
        c.setCuentaId("00000023");
        c.setBonificaciones(bon);
        CostumersData data = new CostumersData();
        data.setListCostumerData(new ArrayList<>(List.of(c)));
        server.reply("CostumerController", "getCostumers", data, "00000023")
                .reply("CostumerController", "setCustomers", "OK")
                .reply("OpusBasicController", "getDescripcionDeClave", "ALMACEN LA ESQUINA", "MAE", "00000023")
                .reply("OpusBasicController", "getRegistrosData", records("GALLETITAS DULCES"), "STO", "0030")
                .reply("OpusBasicController", "getRegistrosData", records("AGUA MINERAL 2L"), "STO", "0010");
        // answers "Si" to the delete confirmation
        answer = SwingTestSupport.answer("Seguro desea eliminar el registro seleccionado?", "Si");
    }

    @Before
    public void forgetMessages() {
        // Clears recorded messages so that waitMessage cannot match one left by an earlier test.
        SwingTestSupport.MESSAGES.clear();
    }

    @AfterClass
    public static void stop() {
        Toolkit.getDefaultToolkit().removeAWTEventListener(answer);
        server.close();
    }

    private static ArticuloBonificacion boni(String art, String dsc, String tipo, double desde, double hasta, double valor, double cada, String bon) {
        ArticuloBonificacion b = new ArticuloBonificacion();
        b.setArticuloId(art);
        b.setArticuloDsc(dsc);
        b.setTipo(tipo);
        b.setDesde(desde);
        b.setHasta(hasta);
        b.setValor(valor);
        b.setCada(cada);
        b.setArticuloBonificado(bon);
        return b;
    }

    private static Records records(String valor) {
        Record r = new Record();
        r.setValor(valor);
        Records rs = new Records();
        rs.setRegistro(new ArrayList<>(List.of(r)));
        return rs;
    }

    /**
     * Clicks with invokeLater so the test thread stays free while the data dialog opens. It then
     * checks the window list on the event thread every 100 ms, up to 100 tries, for a showing
     * DatosBonisUI, and fails if none appears.
     */
    private static DatosBonisUI openDatos(Object ui, String button) throws Exception {
        AbstractButton b = field(ui, button);
        SwingUtilities.invokeLater(b::doClick);
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            DatosBonisUI d = onEdt(() -> {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && w instanceof DatosBonisUI) {
                        return (DatosBonisUI) w;
                    }
                }
                return null;
            });
            if (d != null) {
                return d;
            }
        }
        throw new AssertionError("DatosBonisUI did not open");
    }

    /**
     * Searches a copy of MESSAGES because the event thread may add to it meanwhile. It then
     * removes every match, so a later wait for the same text needs a new message.
     */
    private static void waitMessage(String text) throws Exception {
        for (int i = 0; i < 100; i++) {
            if (new ArrayList<>(SwingTestSupport.MESSAGES).stream().anyMatch(m -> m.contains(text))) {
                SwingTestSupport.MESSAGES.removeIf(m -> m.contains(text));
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no message " + text + " in " + SwingTestSupport.MESSAGES);
    }

    /** Waits until the grid was loaded again after the save. */
    private static void waitReload(int loads, JTable t) throws Exception {
        // Counts getCostumers POSTs in the log. Split with limit -1 keeps trailing empty pieces,
        // so pieces minus one equals the number of occurrences: a log ending in the second such
        // POST splits into 3 pieces, giving 2. Needs more loads than before plus two grid rows,
        // then pauses 200 ms.
        for (int i = 0; i < 100; i++) {
            if (server.requests().split("POST /CostumerController/getCostumers", -1).length - 1 > loads
                    && rows(t).size() == 2) {
                Thread.sleep(200);
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("grid not reloaded");
    }

    /**
     * Taken before a save so that waitReload can tell when a later load has happened.
     */
    private static int loads() throws Exception {
        return server.requests().split("POST /CostumerController/getCostumers", -1).length - 1;
    }

    /**
     * Returns the log from the last setCustomers POST onward, so each check sees only the newest
     * save. Throws if no save was made.
     */
    private static String lastSave() throws Exception {
        String r = server.requests();
        return r.substring(r.lastIndexOf("POST /CostumerController/setCustomers"));
    }

    private BonificacionesPorClienteUI open(String cuenta) throws Exception {
        return onEdt(() -> new BonificacionesPorClienteUI(null, true, params(), cuenta));
    }

    @Test
    public void listsExportsAndResets() throws Exception {
        BonificacionesPorClienteUI ui = open("00000023");
        List<List<Object>> rows = rows(field(ui, "jTable1"));
        assertEquals(2, rows.size());
        assertEquals("AGUA MINERAL 2L", rows.get(0).get(1));
        assertEquals(3.0, rows.get(1).get(5));
        assertTrue(server.requests().contains("detallaBonificaciones"));

        // t0 lies one second before the click, leaving slack for timestamp rounding. The temp
        // directory here is the current one rather than a fresh folder, so an older file must not
        // pass.
        long t0 = System.currentTimeMillis() - 1000;
        click(ui, "btnExcel");
        File xls = SwingTestSupport.newest(new File(System.getProperty("java.io.tmpdir")), "BonificacionePorCliente");
        assertNotNull(xls);
        assertTrue(xls.lastModified() >= t0);
        HSSFSheet s;
        try (FileInputStream in = new FileInputStream(xls)) {
            s = new HSSFWorkbook(in).getSheetAt(0);
        }
        boolean found = false;
        // Scans every row for article 0025 instead of relying on fixed positions; column 4 holds
        // its upper bound, 50.
        for (int r = 0; r <= s.getLastRowNum(); r++) {
            if (s.getRow(r) != null && s.getRow(r).getCell(0) != null
                    && "0025".equals(s.getRow(r).getCell(0).getStringCellValue())) {
                found = true;
                assertEquals("JABON EN POLVO 1KG", s.getRow(r).getCell(1).getStringCellValue());
                assertEquals(50.0, s.getRow(r).getCell(4).getNumericCellValue(), 0.001);
            }
        }
        assertTrue(found);

        // without an account the user types one and loads it; reset clears it all
        BonificacionesPorClienteUI vacio = open("");
        onEdt(() -> {
            ((JTextComponent) field(vacio, "txtCuentaId")).setText("00000023");
            return null;
        });
        click(vacio, "btnCargar");
        assertEquals(2, rows(field(vacio, "jTable1")).size());
        click(vacio, "btnReset");
        assertEquals(0, rows(field(vacio, "jTable1")).size());
        assertEquals("", ((JTextComponent) field(vacio, "txtCuentaId")).getText());
    }

    @Test
    public void addsEditsAndDeletesABonus() throws Exception {
        BonificacionesPorClienteUI ui = open("00000023");

        int n = loads();
        DatosBonisUI alta = openDatos(ui, "btnAlta");
        // A confirm with no article is refused, and 0010 is refused because it is already in the
        // grid. typeAndLeave moves focus to txtValor, which is what fills 0030's description
        // below.
        click(alta, "btnConfirmar");
        waitMessage("Debe ingresar artículo");
        SwingTestSupport.typeAndLeave(alta, "txtArticuloId", "0010", field(alta, "txtValor"));
        click(alta, "btnConfirmar");
        waitMessage("Artículo ya ingresado");
        SwingTestSupport.typeAndLeave(alta, "txtArticuloId", "0030", field(alta, "txtValor"));
        assertEquals("GALLETITAS DULCES", ((JTextComponent) field(alta, "txtArticuloDsc")).getText());
        // All fields are set and confirmed in one event-thread call. The type is never set, yet
        // the save must carry C along with 0030, the bounds 12 and 48, and the account.
        onEdt(() -> {
            ((JOpusDecimal) field(alta, "txtDesde")).setText("12");
            ((JOpusDecimal) field(alta, "txtHasta")).setText("48");
            ((JOpusDecimal) field(alta, "txtValor")).setText("2");
            ((JOpusDecimal) field(alta, "txtCada")).setText("12");
            ((JTextComponent) field(alta, "txtArticuloBonId")).setText("0030");
            ((AbstractButton) field(alta, "btnConfirmar")).doClick();
            return null;
        });
        waitMessage("Operación realizada con exito");
        String save = lastSave();
        assertTrue(save, save.contains("<string>0030</string>") && save.contains("<double>48.0</double>")
                && save.contains("<double>12.0</double>") && save.contains("<string>C</string>")
                && save.contains("<string>00000023</string>"));

        JTable t = field(ui, "jTable1");
        waitReload(n, t);
        // n is taken again after the first reload so that the edit's reload can be told apart from
        // it.
        n = loads();
        onEdt(() -> {
            // After the reload, row 1 is article 0025, the P bonus. Only its value changes, to
            // 4.5, and the saved type must stay P.
            t.setRowSelectionInterval(1, 1);
            return null;
        });
        DatosBonisUI edit = openDatos(ui, "btnEdito");
        onEdt(() -> {
            assertEquals("0025", ((JTextComponent) field(edit, "txtArticuloId")).getText());
            ((JOpusDecimal) field(edit, "txtValor")).setText("4.5");
            ((AbstractButton) field(edit, "btnConfirmar")).doClick();
            return null;
        });
        waitMessage("Operación realizada con exito");
        waitReload(n, t);
        save = lastSave();
        assertTrue(save, save.contains("<string>0025</string>") && save.contains("<double>4.5</double>") && save.contains("<string>P</string>"));

        onEdt(() -> {
            t.setRowSelectionInterval(0, 0);
            return null;
        });
        // Row 0 is article 0010. The class-wide listener answers the confirmation, and the save
        // sent must carry the elimina property.
        AbstractButton baja = field(ui, "btnBaja");
        SwingUtilities.invokeLater(baja::doClick);
        waitMessage("Operación realizada con exito");
        save = lastSave();
        assertTrue(save, save.contains("<string>0010</string>") && save.contains("<void property=\"elimina\">"));
    }
}
