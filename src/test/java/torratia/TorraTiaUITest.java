/*
 * Checks that TorraTiaUI, opened for account 00000023, shows that account's description and one
 * grid row per balance record from getCostumers. It also checks that Excel export writes the same
 * values to a sheet in the temporary folder.
 */
package torratia;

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
import opus.domain.costumer.HistoSaldo;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;
import utiles.DateUtils;

public class TorraTiaUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        // One balance record for month 11; its fields are checked below in both the grid and the
        // exported sheet.
        HistoSaldo h = new HistoSaldo();
        h.setMes("11");
        h.setAnio("2026");
        h.setSaldoMes(-3200.25);
        h.setSaldoAcum(45100.25);
        h.setIniEjercicio("0126");
        h.setFecha(new SimpleDateFormat("dd/MM/yyyy").parse("01/12/2026"));
        h.setHora("031010");
        CostumerData c = new CostumerData();
        c.setCuentaId("00000023");
        c.setCuentaDsc("ALMACEN LA ESQUINA");
        c.setHistosaldos(new ArrayList<>(List.of(h)));
        CostumersData data = new CostumersData();
        data.setListCostumerData(new ArrayList<>(List.of(c)));
        // Both replies are keyed on the account code the dialog is opened with.
        server.reply("CostumerController", "getCostumers", data, "00000023")
                .reply("OpusBasicController", "getDescripcionDeClave", "ALMACEN LA ESQUINA", "MAE", "00000023");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    @Test
    public void showsTheMonthlyBalancesAndExportsThem() throws Exception {
        TorraTiaUI ui = onEdt(() -> new TorraTiaUI(null, true, params(), "00000023"));
        assertEquals("ALMACEN LA ESQUINA", ((javax.swing.JTextField) field(ui, "txtCuentaDsc")).getText());
        List<List<Object>> rows = rows(field(ui, "jTable1"));
        assertEquals(1, rows.size());
        assertEquals(DateUtils.obtenerMesString(11), rows.get(0).get(0));
        assertEquals(45100.25, rows.get(0).get(3));
        // The iniEjercicio value 0126 is shown as 01/26, and the hora value 031010 as 03:10,
        // keeping hours and minutes only.
        assertEquals("01/26", rows.get(0).get(4));
        assertEquals("03:10", rows.get(0).get(6));
        // Some logged request must contain the text expSaldos.
        assertTrue(server.requests().contains("expSaldos"));

        // Allows one second of slack because file modification times can be coarser than the
        // clock; the check below rejects an export left by an earlier run.
        long t0 = System.currentTimeMillis() - 1000;
        click(ui, "btnExcel");
        // The export's file name is not fixed here, so the newest file in the temporary folder
        // whose name starts with TorraTia is taken.
        File xls = SwingTestSupport.newest(new File(System.getProperty("java.io.tmpdir")), "TorraTia");
        assertNotNull(xls);
        assertTrue(xls.lastModified() >= t0);
        HSSFSheet s;
        try (FileInputStream in = new FileInputStream(xls)) {
            s = new HSSFWorkbook(in).getSheetAt(0);
        }
        // Row index 3 holds the first data row: the year as text in cell 1, the monthly balance in
        // cell 2 and the date as dd/MM/yyyy text in cell 5.
        assertEquals("2026", s.getRow(3).getCell(1).getStringCellValue());
        assertEquals(-3200.25, s.getRow(3).getCell(2).getNumericCellValue(), 0.001);
        assertEquals("01/12/2026", s.getRow(3).getCell(5).getStringCellValue());
    }
}
