/*
 * Tests GardaVoUI, which loads sales per rubro for one account through
 * CostumerController.getCostumers, shows them in a grid with summed peso and dollar totals, and
 * exports grid and totals to an .xls. Each test builds its own window against one shared server.
 * The empty-load test registers a second reply for the same account and expects the later one to
 * answer.
 */
package gardavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumersData;
import opus.domain.costumer.RubroVta;
import opus.ui.components.JOpusDecimal;
import opus.ui.components.JOpusCalendar;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class GardaVoUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        CostumerData c = new CostumerData();
        c.setCuentaId("00000023");
        c.setCuentaDsc("ALMACEN LA ESQUINA");
        ArrayList<RubroVta> rubros = new ArrayList<>();
        // Totals the tests expect: pesos 100.50 + 200.25 = 300.75, dollars 2.50 + 5.00 = 7.50.
        rubros.add(rubro("01", "BEBIDAS", 100.50, 2.50));
        rubros.add(rubro("02", "LIMPIEZA", 200.25, 5.00));
        c.setRubros(rubros);
        CostumersData data = new CostumersData();
        data.setListCostumerData(new ArrayList<>(List.of(c)));
        server.reply("CostumerController", "getCostumers", data, "00000023")
                .reply("OpusBasicController", "getDescripcionDeClave", "ALMACEN LA ESQUINA", "MAE", "00000023");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Every rubro gets the same fixed date; only id, description and amounts vary.
     */
    private static RubroVta rubro(String id, String dsc, double pesos, double dolares) throws Exception {
        RubroVta r = new RubroVta();
        r.setRubroId(id);
        r.setRubroDsc(dsc);
        r.setFecha(new SimpleDateFormat("dd/MM/yyyy").parse("02/12/2026"));
        r.setImportePesos(pesos);
        r.setImporteDolares(dolares);
        return r;
    }

    /**
     * Opens the window for account "00000023" and loads it once, for tests that only need a filled
     * grid.
     */
    private GardaVoUI openAndLoad() throws Exception {
        GardaVoUI ui = onEdt(() -> new GardaVoUI(null, true, params(), "00000023"));
        click(ui, "btnCargar");
        return ui;
    }

    @Test
    public void loadsTheSalesPerRubroWithTotals() throws Exception {
        GardaVoUI ui = onEdt(() -> new GardaVoUI(null, true, params(), "00000023"));
        // The dates the user picks are the ones asked for.
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        java.util.Date desde = f.parse("05/11/2026"), hasta = f.parse("20/11/2026");
        onEdt(() -> {
            ((JOpusCalendar) field(ui, "txtFechaInicial")).setDate(desde);
            ((JOpusCalendar) field(ui, "txtFechaFinal")).setDate(hasta);
            return null;
        });
        click(ui, "btnCargar");
        String fechas = server.requests();
        // The request log is searched with a regex because whitespace may sit between the property
        // element, the Date object and its millisecond value; a match shows the picked dates were
        // sent.
        assertTrue(fechas, java.util.regex.Pattern.compile("property=\"fechaInicial\">\\s*<object class=\"java.util.Date\">\\s*<long>" + desde.getTime() + "<").matcher(fechas).find());
        assertTrue(fechas, java.util.regex.Pattern.compile("property=\"fechaFinal\">\\s*<object class=\"java.util.Date\">\\s*<long>" + hasta.getTime() + "<").matcher(fechas).find());

        assertEquals("ALMACEN LA ESQUINA", ((javax.swing.JTextField) field(ui, "txtCuentaDsc")).getText());
        List<List<Object>> rows = rows(field(ui, "jTable1"));
        assertEquals(2, rows.size());
        assertEquals("BEBIDAS", rows.get(0).get(1));
        // Column 3 holds the peso amount, so row 1 shows 200.25.
        assertEquals(200.25, rows.get(1).get(3));
        assertEquals(300.75, ((JOpusDecimal) field(ui, "txtImportePesos")).getValue(), 0.001);
        assertEquals(7.50, ((JOpusDecimal) field(ui, "txtImporteDolares")).getValue(), 0.001);
        String req = server.requests();
        assertTrue(req.contains("POST /CostumerController/getCostumers"));
        assertTrue(req.contains("<string>00000023</string>"));
        // Besides the account id, the request also names verRubroVta.
        assertTrue(req.contains("verRubroVta"));
    }

    @Test
    public void exportsTheRowsAndATotalsRow() throws Exception {
        GardaVoUI ui = openAndLoad();
        // One second of slack covers file systems whose modification times are coarse.
        long t0 = System.currentTimeMillis() - 1000;
        click(ui, "btnExcel");
        File f = SwingTestSupport.newest(new File(System.getProperty("java.io.tmpdir")), "GardaVo");
        assertNotNull(f);
        assertTrue(f.lastModified() >= t0);
        HSSFSheet s;
        try (FileInputStream in = new FileInputStream(f)) {
            s = new HSSFWorkbook(in).getSheetAt(0);
        }
        // Rows 3 and 4 hold the two rubros; row 5 is the totals row, labelled "Totales" in column
        // 2 with the peso and dollar sums in columns 3 and 4.
        assertEquals("01", s.getRow(3).getCell(0).getStringCellValue());
        assertEquals("LIMPIEZA", s.getRow(4).getCell(1).getStringCellValue());
        assertEquals("Totales", s.getRow(5).getCell(2).getStringCellValue());
        assertEquals(300.75, s.getRow(5).getCell(3).getNumericCellValue(), 0.001);
        assertEquals(7.50, s.getRow(5).getCell(4).getNumericCellValue(), 0.001);
    }

    @Test
    public void aLoadThatFindsNothingEmptiesTheGridAndTotals() throws Exception {
        // Account "00000024" first answers with one rubro, so the grid has a row to clear.
        CostumerData c = new CostumerData();
        c.setRubros(new ArrayList<>(List.of(rubro("01", "BEBIDAS", 100.50, 2.50))));
        CostumersData data = new CostumersData();
        data.setListCostumerData(new ArrayList<>(List.of(c)));
        server.reply("CostumerController", "getCostumers", data, "00000024");
        GardaVoUI ui = onEdt(() -> new GardaVoUI(null, true, params(), "00000024"));
        click(ui, "btnCargar");
        assertEquals(1, rows(field(ui, "jTable1")).size());
        // Re-registering the key with an empty CostumersData makes the second load find nothing;
        // the grid must drop the earlier row and the peso total fall to 0.
        server.reply("CostumerController", "getCostumers", new CostumersData(), "00000024");
        click(ui, "btnCargar");
        assertEquals(0, rows(field(ui, "jTable1")).size());
        assertEquals(0, ((JOpusDecimal) field(ui, "txtImportePesos")).getValue(), 0.001);
    }
}
