/*
 * Tests IxteLorUI, which shows the alerts of account 00000023 and exports them to .xls. The server
 * is primed with one alert set for Monday and Friday within a date range, plus the account's
 * description for the MAE key. The test first reads the table and checks that the request log
 * contains verAlertas. It then clicks Excel and checks the text cells of the first data row.
 */
package ixtelor;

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

import opus.domain.costumer.AlertaCuenta;
import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumersData;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class IxteLorUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        // The export is expected to write the end date back in this same dd/MM/yyyy form.
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        AlertaCuenta a = new AlertaCuenta();
        a.setAlertaDsc("COBRAR SALDO ANTERIOR");
        a.setTipo("A");
        a.setFechaInicial(f.parse("01/12/2026"));
        a.setFechaFinal(f.parse("31/12/2026"));
        // Only Monday and Friday are set and the other days keep their default, giving the TRUE
        // then FALSE pair read from columns 4 and 5.
        a.setLunes(true);
        a.setViernes(true);
        CostumerData c = new CostumerData();
        c.setCuentaId("00000023");
        c.setAlertas(new ArrayList<>(List.of(a)));
        CostumersData data = new CostumersData();
        data.setListCostumerData(new ArrayList<>(List.of(c)));
        // reply returns the server, so both replies are registered in one chain.
        server.reply("CostumerController", "getCostumers", data, "00000023")
                .reply("OpusBasicController", "getDescripcionDeClave", "ALMACEN LA ESQUINA", "MAE", "00000023");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    @Test
    public void showsTheAlertsAndExportsThem() throws Exception {
        IxteLorUI ui = onEdt(() -> new IxteLorUI(null, true, params(), "00000023"));
        assertEquals("ALMACEN LA ESQUINA", ((javax.swing.JTextField) field(ui, "txtCuentaDsc")).getText());
        // The table has exactly one alert row, with its description in column 0.
        List<List<Object>> rows = rows(field(ui, "jTable1"));
        assertEquals(1, rows.size());
        assertEquals("COBRAR SALDO ANTERIOR", rows.get(0).get(0));
        assertEquals(Boolean.TRUE, rows.get(0).get(4));
        assertEquals(Boolean.FALSE, rows.get(0).get(5));
        assertTrue(server.requests().contains("verAlertas"));

        // The 1000 ms of slack lets a file with a rounded-down timestamp still count as written by
        // this click.
        long t0 = System.currentTimeMillis() - 1000;
        click(ui, "btnExcel");
        File xls = SwingTestSupport.newest(new File(System.getProperty("java.io.tmpdir")), "IxteLor");
        assertNotNull(xls);
        assertTrue(xls.lastModified() >= t0);
        // HSSFWorkbook reads the whole stream when built, so the sheet stays readable after the
        // stream is closed.
        HSSFSheet s;
        try (FileInputStream in = new FileInputStream(xls)) {
            s = new HSSFWorkbook(in).getSheetAt(0);
        }
        assertEquals("COBRAR SALDO ANTERIOR", s.getRow(3).getCell(0).getStringCellValue());
        assertEquals("31/12/2026", s.getRow(3).getCell(3).getStringCellValue());
        // Boolean columns are exported as the words Si and No, not as booleans.
        assertEquals("Si", s.getRow(3).getCell(4).getStringCellValue());
        assertEquals("No", s.getRow(3).getCell(5).getStringCellValue());
    }
}
