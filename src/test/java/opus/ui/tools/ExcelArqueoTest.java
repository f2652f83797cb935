/*
 * Builds a cash count with one payment method and three movements, lets ExcelArqueo write its
 * workbook, and reads the newest matching file back with POI to check the summary and detail
 * sheets. Each test gets its own temporary folder through java.io.tmpdir, which is set before the
 * test and restored after it.
 */
package opus.ui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;

import opus.domain.cash.ComportamientosGenerales;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.InicioCaja2;
import opus.domain.cash.MedioPago;
import testsupport.SwingTestSupport;

public class ExcelArqueoTest {

    /** The module writes its files to java.io.tmpdir: a folder of this test's own, so parallel runs don't mix. */
    private File TMP;
    private String tmpOriginal;

    @Before
    public void salidaPropia() throws Exception {
        TMP = java.nio.file.Files.createTempDirectory("salida").toFile();
        tmpOriginal = System.getProperty("java.io.tmpdir");
        // Must run before ExcelArqueo is built, because the test then looks for the workbook in
        // this folder.
        System.setProperty("java.io.tmpdir", TMP.getPath());
    }

    @After
    public void salidaOriginal() {
        System.setProperty("java.io.tmpdir", tmpOriginal);
    }

    /**
     * Builds one movement: tipo is the sign, "+1" or "-1"; monto is the amount; devolucion marks
     * it as a return. The other fields are fixed so that every detail row is filled.
     */
    private static ConstructorMP mov(String tipo, double monto, boolean devolucion) {
        ConstructorMP c = new ConstructorMP();
        c.setTipo(tipo);
        c.setMontoMonMP(monto);
        c.setDevolucion(devolucion);
        c.setNroDocumento("000123");
        c.setTerminal("124");
        c.setMonedaDsc("$");
        c.setConcepto("Venta");
        c.setSerie("A");
        c.setVoucher("");
        return c;
    }

    @Test
    public void cashCountWorkbookInTheTempFolder() throws Exception {
        MedioPago mp = new MedioPago();
        mp.setMpId("01");
        mp.setMpDsc("Efectivo pesos");
        mp.setTipo("E");
        mp.setMonedaDsc("$");
        mp.setSaldoAnterior(1000.0);
        mp.setSaldoNuevo(1320.0);
        // Entries of 100 and a returned 30, plus an outgoing 50. The summary values checked below,
        // 70 and 50, match 100 less the returned 30 and the outgoing 50.
        mp.setMediosPago(new ArrayList<>(Arrays.asList(mov("+1", 100, false), mov("+1", 30, true), mov("-1", 50, false))));
        ComportamientosGenerales cg = new ComportamientosGenerales();
        cg.setCajaId("000001");
        cg.setArqueo("00000012");
        cg.setSucursalId("0001");
        cg.setSucursalDsc("Casa central");
        cg.setListMP(new ArrayList<>(Arrays.asList(mp)));
        InicioCaja2 ic = new InicioCaja2();
        ic.setComportamientosGenerales(new ArrayList<>(Arrays.asList(cg)));

        // Allows one second of slack, so a file system that stores timestamps coarsely still
        // passes the check against lastModified.
        long antes = System.currentTimeMillis() - 1000;
        try {
            new ExcelArqueo(ic);
        } catch (java.io.IOException noViewer) {
            // the workbook is written before the desktop is asked to open it
        }
        // Picks the newest file in the test's folder whose name holds this text, so an older
        // report in the folder cannot be taken for this one.
        File xls = SwingTestSupport.newest(TMP, "Informe arqueo");
        assertNotNull(xls);
        assertTrue(xls.lastModified() >= antes);
        try (FileInputStream in = new FileInputStream(xls)) {
            HSSFWorkbook wb = new HSSFWorkbook(in);
            HSSFSheet resumen = wb.getSheet("Resumen");
            assertEquals("000001", resumen.getRow(2).getCell(1).getStringCellValue());
            assertEquals("Efectivo pesos", resumen.getRow(6).getCell(1).getStringCellValue());
            assertEquals(70.0, resumen.getRow(6).getCell(5).getNumericCellValue(), 0.001);
            assertEquals(50.0, resumen.getRow(6).getCell(6).getNumericCellValue(), 0.001);
            assertEquals(1320.0, resumen.getRow(6).getCell(7).getNumericCellValue(), 0.001);
            // getLastRowNum is zero-based, so 3 means one leading row plus the three movements;
            // row 2 is then the second movement, the returned one.
            assertEquals(3, wb.getSheet("Detalle").getLastRowNum());
            assertEquals("Si", wb.getSheet("Detalle").getRow(2).getCell(8).getStringCellValue());
        }
    }
}
