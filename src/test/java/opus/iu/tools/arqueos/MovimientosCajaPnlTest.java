/*
 * Checks the cash-movements panel of an arqueo from start to finish. setUp has OpusStandIn answer
 * OpusCashController.getNmoc with one arqueo of four movements. The test builds MovimientosCajaPnl
 * on the event thread for till 000001 and arqueo 00000012 and presses its load button. It then
 * reads the summary table, the detail table and the Excel workbook the panel writes.
 * java.io.tmpdir points at a fresh folder for each test, so the newest "Movimientos caja" file
 * found there comes from this run.
 */
package opus.iu.tools.arqueos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import opus.domain.cash.ConstructorMP;
import opus.domain.cash.MovimientosCaja;
import opus.domain.cash.MovimientosCajaArqueo;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class MovimientosCajaPnlTest {

    /** The module writes its files to java.io.tmpdir: a folder of this test's own, so parallel runs don't mix. */
    private File TMP;
    private String tmpOriginal;

    @Before
    public void salidaPropia() throws Exception {
        TMP = java.nio.file.Files.createTempDirectory("salida").toFile();
        tmpOriginal = System.getProperty("java.io.tmpdir");
        System.setProperty("java.io.tmpdir", TMP.getPath());
    }

    @After
    public void salidaOriginal() {
        System.setProperty("java.io.tmpdir", tmpOriginal);
    }

    private OpusStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = OpusStandIn.start();
        MovimientosCajaArqueo arq = new MovimientosCajaArqueo();
        // The 02 movement comes first here but is expected on the second summary row, so the test
        // also checks that the summary does not keep the input order.
        arq.setMovimientos(new ArrayList<>(Arrays.asList(mov("02", "A", "+1", 40, "Saldo inicial"),
                mov("01", "A", "+1", 1000, "Saldo inicial"), mov("01", "O", "+1", 300, "Venta"),
                mov("01", "O", "-1", 50, "Devolucion"))));
        MovimientosCaja movs = new MovimientosCaja();
        movs.setArqueos(new ArrayList<>(Arrays.asList(arq)));
        standIn.reply("OpusCashController", "getNmoc", movs);
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    /**
     * Only the account, the A/O type, the sign, the amount and the concept vary; the description
     * comes from the account id ("Medio 01"), and the currency, seat and terminal are the same for
     * every movement.
     */
    private static ConstructorMP mov(String cta, String tipoMP, String tipo, double monto, String concepto) {
        ConstructorMP c = new ConstructorMP();
        c.setCuentaMPId(cta);
        c.setCuentaMPDsc("Medio " + cta);
        c.setMonedaDsc("$");
        c.setTipoMP(tipoMP);
        c.setTipo(tipo);
        c.setMontoMonMP(monto);
        c.setConcepto(concepto);
        c.setFecha(new Date());
        c.setAsiento("77");
        c.setTerminal("124");
        return c;
    }

    @Test
    public void movementsGroupedByPaymentMethodWithDetailAndExcel() throws Exception {
        MovimientosCajaPnl pnl = SwingTestSupport.onEdt(() -> new MovimientosCajaPnl(SwingTestSupport.params(), "000001", "00000012"));
        SwingTestSupport.click(pnl, "btnCargar");
        // The arqueo id given to the constructor must reach the server call, where it appears in
        // the recorded request as a string element.
        assertTrue(standIn.requests().contains("<string>00000012</string>"));
        JTable resumen = SwingTestSupport.field(pnl, "tblResumen");
        List<List<Object>> rows = SwingTestSupport.rows(resumen);
        // For 01, the A movement of 1000 fills the first amount column, and the O movements give
        // 300 - 50 = 250; the last column is 1000 + 250 = 1250. 02 has only its A movement of 40,
        // so it reads 40, 0 and 40.
        assertEquals(Arrays.asList("01", "Medio 01", "$", 1000.0, 250.0, 1250.0), rows.get(0));
        assertEquals(Arrays.asList("02", "Medio 02", "$", 40.0, 0.0, 40.0), rows.get(1));
        // Selecting the first summary row fills the detail table with the three movements of
        // account 01.
        SwingTestSupport.onEdt(() -> {
            resumen.setRowSelectionInterval(0, 0);
            return null;
        });
        List<List<Object>> deta = SwingTestSupport.rows(SwingTestSupport.field(pnl, "tblMovimientos"));
        assertEquals(3, deta.size());
        // The return has sign -1, so it shows 0 in column 5 and its 50 in column 6: the sign
        // chooses the column and the amount stays positive.
        assertEquals(Arrays.asList("Devolucion", 0, 50.0), Arrays.asList(deta.get(2).get(0), deta.get(2).get(5), deta.get(2).get(6)));

        // A margin of one second, so a file time the file system rounds down still counts as
        // written by this click.
        long antes = System.currentTimeMillis() - 1000;
        SwingTestSupport.click(pnl, "btnExcel");
        File xls = SwingTestSupport.newest(TMP, "Movimientos caja");
        assertTrue(xls.lastModified() >= antes);
        try (FileInputStream in = new FileInputStream(xls)) {
            HSSFWorkbook wb = new HSSFWorkbook(in);
            HSSFSheet resu = wb.getSheetAt(0);
            // The first sheet repeats the summary below a header row, so the 01 totals sit in row
            // 1, cells 3 to 5.
            assertEquals(Arrays.asList(1000.0, 250.0, 1250.0), Arrays.asList(resu.getRow(1).getCell(3).getNumericCellValue(),
                    resu.getRow(1).getCell(4).getNumericCellValue(), resu.getRow(1).getCell(5).getNumericCellValue()));
            // The second sheet holds the detail, with the return's 0 and 50 in cells 7 and 8 of
            // row 3.
            HSSFSheet hoja = wb.getSheetAt(1);
            assertEquals("Devolucion", hoja.getRow(3).getCell(2).getStringCellValue());
            assertEquals(0.0, hoja.getRow(3).getCell(7).getNumericCellValue(), 0.001);
            assertEquals(50.0, hoja.getRow(3).getCell(8).getNumericCellValue(), 0.001);
        }
    }
}
