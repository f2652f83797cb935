/*
 * Checks the account balance audit in two steps. ProcesandoConsSaldosCuenta fetches the account
 * from an OpusStandIn server seeded with one audit record, and ExcelConsSaldosCuenta writes that
 * account's records to a workbook for a date range. The test then reads the newest SaldosCuenta
 * workbook from the temporary directory and checks the title and the record's cells. The fetch
 * runs on the event thread and the workbook is written on the test thread.
 */
package evderen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.costumer.AuditoriaSaldo;
import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumersData;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class ExcelConsSaldosCuentaTest {

    private static OpusStandIn server;
    /**
     * dd/MM/yyyy, the same layout the sheet's title and date cell are expected in.
     */
    private static final SimpleDateFormat F = new SimpleDateFormat("dd/MM/yyyy");

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        // The record's figures agree: opening debit 1000 minus credit 200 gives 800, and after the
        // 1500 movement debit 2500 minus credit 200 gives 2300, so the difference is 0.
        AuditoriaSaldo a = new AuditoriaSaldo();
        a.setFecha(F.parse("02/12/2026"));
        a.setSecuencia("0001");
        a.setTerminal("01");
        a.setMonto(1500.0);
        a.setSigno("+");
        a.setDebitoInicial(1000.0);
        a.setCreditoInicial(200.0);
        a.setSaldoInicial(800.0);
        a.setDebitoFinal(2500.0);
        a.setCreditoFinal(200.0);
        a.setSaldoFinal(2300.0);
        a.setDiferencia(0.0);
        a.setAccion("OK");
        CostumerData c = new CostumerData();
        c.setCuentaId("00000023");
        c.setCuentaDsc("ALMACEN LA ESQUINA");
        c.setAudSaldos(new ArrayList<>(List.of(a)));
        CostumersData data = new CostumersData();
        data.setListCostumerData(new ArrayList<>(List.of(c)));
        server.reply("CostumerController", "getCostumers", data, "00000023");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    @Test
    public void loadsTheAccountAndWritesTheBalanceAuditWorkbook() throws Exception {
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        // Start and end account are equal, so the range covers only 00000023.
        rp.setCuentaInicial("00000023");
        rp.setCuentaFinal("00000023");
        rangos.setPrincipales(rp);
        // llamador hands back the fetched data, which feeds the workbook below.
        CostumersData data = onEdt(() -> new ProcesandoConsSaldosCuenta(null, true, params(), rangos).llamador());
        assertNotNull(data);
        CostumerData c = data.getListCostumerData().get(0);
        assertTrue(server.requests().contains("POST /CostumerController/getCostumers"));

        // One second of slack for coarse file times, so the check below still rejects a workbook
        // left from an earlier run.
        long t0 = System.currentTimeMillis() - 1000;
        Date feci = F.parse("01/12/2026");
        Date fecf = F.parse("31/12/2026");
        try {
            // The constructor alone writes the workbook; nothing else is called on the object.
            new ExcelConsSaldosCuenta(c, feci, fecf);
        } catch (java.io.IOException e) {
            // written; only opening it fails where no program is registered for .xls
        }
        File xls = SwingTestSupport.newest(new File(System.getProperty("java.io.tmpdir")), "SaldosCuenta");
        assertNotNull(xls);
        assertTrue(xls.lastModified() >= t0);
        HSSFSheet s;
        try (FileInputStream in = new FileInputStream(xls)) {
            s = new HSSFWorkbook(in).getSheetAt(0);
        }
        // Row 0 is a title built from the account id, its name and the period in dd/MM/yyyy.
        assertEquals("Saldos 00000023 ALMACEN LA ESQUINA del 01/12/2026 al 31/12/2026", s.getRow(0).getCell(0).getStringCellValue());
        // The record sits at row 3, with its date written as text, the amount in column 3, the
        // final balance in column 10 and the action in column 12.
        assertEquals("02/12/2026", s.getRow(3).getCell(0).getStringCellValue());
        assertEquals(1500.0, s.getRow(3).getCell(3).getNumericCellValue(), 0.001);
        assertEquals(2300.0, s.getRow(3).getCell(10).getNumericCellValue(), 0.001);
        assertEquals("OK", s.getRow(3).getCell(12).getStringCellValue());
    }
}
