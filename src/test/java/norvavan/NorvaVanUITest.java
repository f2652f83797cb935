/*
 * Tests NorvaVanUI's list of pending cheques for an account. Each test gets its own server, which
 * answers the account name and two cheques for account 00000001, and its own window. The first
 * test opens without an account, checks the empty-account message, then loads, exports to Excel
 * and resets. The second test passes the account to the constructor and expects the name and
 * cheques to be loaded and the account field locked. java.io.tmpdir is redirected to a per-test
 * folder and restored afterwards.
 */
package norvavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import opus.domain.cash.CheckData;
import opus.domain.cash.ChecksData;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class NorvaVanUITest {

    /** The module writes its files to java.io.tmpdir: a folder of this test's own, so parallel runs don't mix. */
    private File TMP;
    /**
     * Holds the property's previous value so that salidaOriginal can put it back.
     */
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
    /**
     * Fixed instants (local midnight) so the expected rows can compare the Date cells exactly.
     */
    private final Date emision = new GregorianCalendar(2026, Calendar.NOVEMBER, 30).getTime();
    private final Date vence = new GregorianCalendar(2027, Calendar.JANUARY, 15).getTime();

    @Before
    public void setUp() throws Exception {
        standIn = OpusStandIn.start();
        // Gives the account name under the "MAE" key for account 00000001.
        standIn.reply("OpusBasicController", "getDescripcionDeClave", "DISTRIBUIDORA DEL ESTE SA", "MAE", "00000001");
        ChecksData cheques = new ChecksData();
        cheques.setChecks(new ArrayList<>(Arrays.asList(cheque("1234567", "A", "BROU", 15000.0), cheque("7654321", "B", "ITAU", 820.5))));
        standIn.reply("OpusCashController", "getCheques", cheques, "00000001");
        // MESSAGES is shared across tests, so it is cleared for each one.
        SwingTestSupport.MESSAGES.clear();
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    private CheckData cheque(String nro, String serie, String banco, double monto) {
        CheckData c = new CheckData();
        c.setNumber(nro);
        c.setSerie(serie);
        c.setFechaEmision(emision);
        c.setFechaDisponible(vence);
        c.setBankDescription(banco);
        c.setMonto(monto);
        return c;
    }

    @Test
    public void pendingChequesOfTheAccountResetAndExcel() throws Exception {
        NorvaVanUI ui = SwingTestSupport.onEdt(() -> new NorvaVanUI(null, true, SwingTestSupport.params(), null));
        JTable grid = SwingTestSupport.field(ui, "jTable1");
        JTextField cuenta = SwingTestSupport.field(ui, "txtClienteId");
        // With no account entered, Cargar must show its message and leave the grid empty.
        SwingTestSupport.click(ui, "btnCargar");
        assertTrue(SwingTestSupport.MESSAGES.contains("Debe ingresar cuenta"));
        assertEquals(0, grid.getRowCount());

        SwingTestSupport.onEdt(() -> {
            cuenta.setText("00000001");
            return null;
        });
        SwingTestSupport.click(ui, "btnCargar");
        // Columns are number, series, issue date, availability date, bank and amount, in the order
        // the server sent them.
        assertEquals(Arrays.asList(Arrays.asList("1234567", "A", emision, vence, "BROU", 15000.0),
                Arrays.asList("7654321", "B", emision, vence, "ITAU", 820.5)), SwingTestSupport.rows(grid));
        // The load request must carry the typed account.
        assertTrue(standIn.requests().contains("<string>00000001</string>"));

        // The one-second margin allows for coarse file timestamps; the lastModified check then
        // shows that the newest file was written by this click.
        long antes = System.currentTimeMillis() - 1000;
        SwingTestSupport.click(ui, "btnExcel");
        File xls = SwingTestSupport.newest(TMP, "Enviado desde java");
        assertTrue(xls.lastModified() >= antes);
        try (FileInputStream in = new FileInputStream(xls)) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            // Row 0 holds the headers and the cheques start at row 1, so row 2 is the second
            // cheque, with its amount 820.5 in cell 5.
            assertEquals("Cheque", hoja.getRow(0).getCell(0).getStringCellValue());
            assertEquals("7654321", hoja.getRow(2).getCell(0).getStringCellValue());
            assertEquals(820.5, hoja.getRow(2).getCell(5).getNumericCellValue(), 0.001);
        }

        // Reset must clear the account and the grid.
        SwingTestSupport.click(ui, "btnReset");
        assertEquals("", cuenta.getText());
        assertEquals(0, grid.getRowCount());
        testsupport.SwingTestSupport.dispose(ui);
    }

    @Test
    public void givenAccountLoadsAtOnceAndIsLocked() throws Exception {
        NorvaVanUI ui = SwingTestSupport.onEdt(() -> new NorvaVanUI(null, true, SwingTestSupport.params(), "00000001"));
        assertEquals("DISTRIBUIDORA DEL ESTE SA", ((JTextField) SwingTestSupport.field(ui, "txtClienteDsc")).getText());
        // When the account is given to the constructor, the account field is disabled.
        assertEquals(false, ((JTextField) SwingTestSupport.field(ui, "txtClienteId")).isEnabled());
        assertEquals(2, ((JTable) SwingTestSupport.field(ui, "jTable1")).getRowCount());
        testsupport.SwingTestSupport.dispose(ui);
    }
}
