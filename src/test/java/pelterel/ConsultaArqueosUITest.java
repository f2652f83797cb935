/*
 * Tests ConsultaArqueosUI, which loads the cash count (arqueo) of a cash box: one summary row per
 * payment medium and the movement detail of the selected one, exported to an Excel file with a
 * summary sheet and a detail sheet. Before each test the module's output goes to a fresh
 * java.io.tmpdir and a new local server is started, answering the initial arqueo and its six
 * movements. The shortName given to open (EMPRESA or SOMBER) changes the flag string sent to the
 * server and the detail layout of the export. The last test picks an arqueo through the PelteRel
 * help window.
 */
package pelterel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import opus.domain.OpusParameters;
import opus.domain.cash.ComportamientosGenerales;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.InicioCaja;
import opus.domain.cash.InicioCaja2;
import opus.domain.cash.MovimientosCaja;
import opus.domain.cash.MovimientosCajaArqueo;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class ConsultaArqueosUITest {

    /** The module writes its files to java.io.tmpdir: a folder of this test's own, so parallel runs don't mix. */
    private File TMP;
    /**
     * Kept so the After method can put the system property back.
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

    @Before
    public void setUp() throws Exception {
        // Default movements: the devolution has tipoMP O.
        standIn = OpusStandIn.start();
        movimientos("O");
        InicioCaja ic = new InicioCaja();
        ComportamientosGenerales cg = new ComportamientosGenerales();
        cg.setCajaId("000001");
        // The reply's caja and arqueo become the dialog's starting values; the test reads 000001
        // in txtCaja.
        cg.setArqueo("00000012");
        ic.setComportamientosGenerales(cg);
        standIn.reply("OpusCashController", "getArqueosByMode", ic);
    }

    /** The arqueo's movements; the devolution's tipoMP is given. */
    private void movimientos(String tipoMPDevolucion) throws Exception {
        // Medium 01: initial 1000, then sales of 300 and 100 and a "-1" devolution of 50, so
        // movements total 350 and the final balance is 1350. Medium 02: initial 40 and an annulled
        // sale of 25, which the summary still counts, giving 25 and 65.
        MovimientosCajaArqueo arq = new MovimientosCajaArqueo();
        arq.setMovimientos(new ArrayList<>(Arrays.asList(
                mov("01", "A", "+1", 1000, "Saldo inicial", "", false),
                mov("01", "O", "+1", 300, "Venta", "10", false),
                mov("01", "O", "+1", 100, "Venta", "10", false),
                mov("01", tipoMPDevolucion, "-1", 50, "Devolucion", "13", false),
                mov("02", "A", "+1", 40, "Saldo inicial", "", false),
                mov("02", "O", "+1", 25, "Venta anulada", "10", true))));
        MovimientosCaja movs = new MovimientosCaja();
        movs.setArqueos(new ArrayList<>(Arrays.asList(arq)));
        // A later getNmoc reply takes the place of this one; the empty-arqueo test depends on
        // that.
        standIn.reply("OpusCashController", "getNmoc", movs);
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    /**
     * Every movement has the same asiento, terminal and user and is dated at creation time; only
     * the arguments vary.
     */
    private static ConstructorMP mov(String cta, String tipoMP, String tipo, double monto, String concepto, String codigo, boolean anulado) {
        ConstructorMP c = new ConstructorMP();
        c.setCuentaMPId(cta);
        c.setCuentaMPDsc("Medio " + cta);
        c.setMonedaDsc("$");
        c.setTipoMP(tipoMP);
        c.setTipo(tipo);
        c.setMontoMonMP(monto);
        c.setConcepto(concepto);
        c.setCodigoMovimiento(codigo);
        c.setAsiento("77");
        c.setTerminal("124");
        c.setUsuario("USUARIO");
        c.setAnulado(anulado);
        c.setFecha(new java.util.Date());
        return c;
    }

    /**
     * Empty strings are passed for the last two constructor arguments, so the arqueo comes from
     * the server's initial reply.
     */
    private ConsultaArqueosUI open(String shortName) throws Exception {
        OpusParameters params = SwingTestSupport.params();
        params.setShortName(shortName);
        return SwingTestSupport.onEdt(() -> new ConsultaArqueosUI(null, true, params, "", ""));
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> cond) throws Exception {
        // Polls every 100 ms, at most 200 times, and the last check fails with "timed out".
        for (int i = 0; i < 200 && !cond.call(); i++) {
            Thread.sleep(100);
        }
        assertTrue("timed out", cond.call());
    }

    @Test
    public void loadsSummaryAndDetailOfTheArqueo() throws Exception {
        ConsultaArqueosUI ui = open("EMPRESA");
        assertEquals("000001", ((javax.swing.JTextField) SwingTestSupport.field(ui, "txtCaja")).getText());
        SwingTestSupport.click(ui, "btnCargar");
        JTable resumen = SwingTestSupport.field(ui, "tblResumen");
        List<List<Object>> rows = SwingTestSupport.rows(resumen);
        // Summary columns: medium id, description, currency, initial balance, movements and final
        // balance.
        assertEquals(Arrays.asList("01", "Medio 01", "$", 1000.0, 350.0, 1350.0), rows.get(0));
        assertEquals(Arrays.asList("02", "Medio 02", "$", 40.0, 25.0, 40.0 + 25.0), rows.get(1));
        SwingTestSupport.onEdt(() -> {
            // Selecting medium 01 fills the detail grid with its four movements.
            resumen.setRowSelectionInterval(0, 0);
            return null;
        });
        List<List<Object>> deta = SwingTestSupport.rows(SwingTestSupport.field(ui, "tblMovimientos"));
        assertEquals(4, deta.size());
        assertEquals("Devolucion", deta.get(3).get(0));
        // The devolution shows 0 under entries (column 5) and 50.0 under exits (column 6), because
        // its tipo is "-1".
        assertEquals(0, deta.get(3).get(5));
        assertEquals(50.0, deta.get(3).get(6));
        assertEquals(300.0, deta.get(1).get(5));
        // With shortName EMPRESA the request carries this flag string; SOMBER sends a different
        // one.
        assertTrue(standIn.requests().contains("<string>SNSNN</string>"));
        testsupport.SwingTestSupport.dispose(ui);
    }

    @Test
    public void excelAgreesWithTheGrids() throws Exception {
        ConsultaArqueosUI ui = open("EMPRESA");
        SwingTestSupport.click(ui, "btnCargar");
        // One second of margin allows for coarse file timestamps, so a file written by this click
        // is never judged older.
        long antes = System.currentTimeMillis() - 1000;
        SwingTestSupport.click(ui, "btnExcel");
        File xls = SwingTestSupport.newest(TMP, "Movimientos caja");
        assertNotNull(xls);
        assertTrue(xls.lastModified() >= antes);
        try (FileInputStream in = new FileInputStream(xls)) {
            HSSFWorkbook wb = new HSSFWorkbook(in);
            // The summary sheet is found by name and, failing that, taken as the first sheet.
            HSSFSheet resu = wb.getSheet("Resumen") != null ? wb.getSheet("Resumen") : wb.getSheetAt(0);
            assertEquals("01", resu.getRow(1).getCell(0).getStringCellValue());
            // as on the screen: the "-1" movement subtracts, saldo final is initial plus movements
            assertEquals(1000.0, resu.getRow(1).getCell(3).getNumericCellValue(), 0.001);
            assertEquals(350.0, resu.getRow(1).getCell(4).getNumericCellValue(), 0.001);
            assertEquals(1350.0, resu.getRow(1).getCell(5).getNumericCellValue(), 0.001);
            // On the detail sheet, row 2 is the 300 sale and row 4 the devolution; entries are in
            // column 7 and exits in column 8.
            HSSFSheet deta = wb.getSheetAt(1);
            // the "-1" movement is an exit (Salida, column 8), like the grid shows it
            assertEquals("Devolucion", deta.getRow(4).getCell(2).getStringCellValue());
            assertEquals(0.0, deta.getRow(4).getCell(7).getNumericCellValue(), 0.001);
            assertEquals(50.0, deta.getRow(4).getCell(8).getNumericCellValue(), 0.001);
            assertEquals(300.0, deta.getRow(2).getCell(7).getNumericCellValue(), 0.001);
        }
        testsupport.SwingTestSupport.dispose(ui);
    }

    @Test
    public void excelOfAnArqueoWithoutMovementsHasNoneOfThePreviousOne() throws Exception {
        ConsultaArqueosUI ui = open("EMPRESA");
        SwingTestSupport.click(ui, "btnCargar");
        // An arqueo with no movements takes the place of the earlier reply, so the second load
        // clears what the first filled in.
        MovimientosCajaArqueo vacio = new MovimientosCajaArqueo();
        vacio.setMovimientos(new ArrayList<>());
        MovimientosCaja movs = new MovimientosCaja();
        movs.setArqueos(new ArrayList<>(Arrays.asList(vacio)));
        standIn.reply("OpusCashController", "getNmoc", movs);
        SwingTestSupport.click(ui, "btnCargar");
        assertEquals(0, SwingTestSupport.rows(SwingTestSupport.field(ui, "tblResumen")).size());
        SwingTestSupport.click(ui, "btnExcel");
        File xls = SwingTestSupport.newest(TMP, "Movimientos caja");
        try (FileInputStream in = new FileInputStream(xls)) {
            // as on the screen: only the header row
            assertEquals(0, new HSSFWorkbook(in).getSheetAt(0).getLastRowNum());
        }
        testsupport.SwingTestSupport.dispose(ui);
    }

    @Test
    public void somberExcelFoldsSalesAndAgreesWithTheGrid() throws Exception {
        // CNFA lookups this SOMBER case depends on.
        standIn.reply("OpusBasicController", "getDescripcionDeClave", "10", "CNFA", "01");
        standIn.reply("OpusBasicController", "getDescripcionDeClave", "13", "CNFA", "13");
        // The devolution now has tipoMP T; the summary totals must stay 350 and 1350.
        movimientos("T");
        ConsultaArqueosUI ui = open("SOMBER");
        SwingTestSupport.click(ui, "btnCargar");
        assertTrue(standIn.requests().contains("<string>SNSNS</string>"));
        SwingTestSupport.click(ui, "btnExcel");
        File xls = SwingTestSupport.newest(TMP, "Movimientos caja");
        try (FileInputStream in = new FileInputStream(xls)) {
            HSSFWorkbook wb = new HSSFWorkbook(in);
            HSSFSheet resu = wb.getSheetAt(0);
            // medio 01: inicial 1000, movimientos 300 + 100 - 50 (the T devolution counts, negative)
            assertEquals(1000.0, resu.getRow(1).getCell(3).getNumericCellValue(), 0.001);
            assertEquals(350.0, resu.getRow(1).getCell(4).getNumericCellValue(), 0.001);
            assertEquals(1350.0, resu.getRow(1).getCell(5).getNumericCellValue(), 0.001);
            HSSFSheet deta = wb.getSheetAt(1);
            List<String> conceptos = new ArrayList<>();
            // Collects the concept column of every detail row after the header, checking the
            // folded rows on the way: the 300 and 100 sales become one "Ventas Contado:" row with
            // entry 400, and the devolution becomes "Devoluciones:" with exit 50.
            for (int r = 1; r <= deta.getLastRowNum(); r++) {
                conceptos.add(deta.getRow(r).getCell(2).getStringCellValue());
                if (deta.getRow(r).getCell(2).getStringCellValue().equals("Ventas Contado:")) {
                    assertEquals(400.0, deta.getRow(r).getCell(7).getNumericCellValue(), 0.001);
                }
                if (deta.getRow(r).getCell(2).getStringCellValue().equals("Devoluciones:")) {
                    assertEquals(50.0, deta.getRow(r).getCell(8).getNumericCellValue(), 0.001);
                }
            }
            assertTrue(conceptos.toString(), conceptos.containsAll(Arrays.asList("Saldo inicial", "Ventas Contado:", "Devoluciones:")));
            // The annulled sale of medium 02 appears in no detail row.
            assertTrue(conceptos.toString(), !conceptos.contains("Venta anulada"));
        }
        testsupport.SwingTestSupport.dispose(ui);
    }

    @Test
    public void helpButtonPicksAnArqueo() throws Exception {
        InicioCaja2 lista = new InicioCaja2();
        ArrayList<ComportamientosGenerales> arqs = new ArrayList<>();
        // Two arqueos, both opened at 083000, which the pick list shows as 08:30.
        for (String[] x : new String[][]{{"000001", "00000012"}, {"000002", "00000005"}}) {
            ComportamientosGenerales c = new ComportamientosGenerales();
            c.setCajaId(x[0]);
            c.setArqueo(x[1]);
            c.setHoraApertura("083000");
            arqs.add(c);
        }
        lista.setComportamientosGenerales(arqs);
        standIn.reply("OpusCashController", "getArqueos", lista);
        ConsultaArqueosUI ui = open("EMPRESA");
        javax.swing.JButton ayuda = SwingTestSupport.field(ui, "btnAyuda");
        SwingUtilities.invokeLater(ayuda::doClick);
        waitFor(() -> find(PelteRel.class) != null);
        PelteRel pick = find(PelteRel.class);
        JTable tbl = SwingTestSupport.field(pick, "tblArqueos");
        // Row 1 shows caja, arqueo and time; the other two columns are null for these replies.
        assertEquals(Arrays.asList("000002", "00000005", null, "08:30", null), SwingTestSupport.rows(tbl).get(1));
        SwingTestSupport.onEdt(() -> {
            tbl.setRowSelectionInterval(1, 1);
            return null;
        });
        SwingTestSupport.click(pick, "btnConfirmar");
        // Confirmar on the pick list fills both fields of the query dialog with the selected row.
        waitFor(() -> "00000005".equals(((javax.swing.JTextField) SwingTestSupport.field(ui, "txtArqueo")).getText()));
        assertEquals("000002", ((javax.swing.JTextField) SwingTestSupport.field(ui, "txtCaja")).getText());

        // Cancelar gives no arqueo, even with a row selected: the fields keep the one picked before.
        SwingTestSupport.MESSAGES.clear();
        SwingUtilities.invokeLater(ayuda::doClick);
        waitFor(() -> find(PelteRel.class) != null);
        PelteRel otra = find(PelteRel.class);
        SwingTestSupport.onEdt(() -> {
            ((JTable) SwingTestSupport.field(otra, "tblArqueos")).setRowSelectionInterval(0, 0);
            return null;
        });
        SwingTestSupport.click(otra, "btnCancelar");
        // Waits until no PelteRel window is showing, so the fields are read after cancelling has
        // finished.
        waitFor(() -> find(PelteRel.class) == null);
        // Fields and messages are read together in one EDT call, so all three values come from the
        // same moment.
        assertEquals(Arrays.asList("000002", "00000005", "[]"), SwingTestSupport.onEdt(() -> Arrays.asList(
                ((javax.swing.JTextField) SwingTestSupport.field(ui, "txtCaja")).getText(),
                ((javax.swing.JTextField) SwingTestSupport.field(ui, "txtArqueo")).getText(), SwingTestSupport.MESSAGES.toString())));
        testsupport.SwingTestSupport.dispose(ui);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Window> T find(Class<T> type) throws Exception {
        return SwingTestSupport.onEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return (T) w;
                }
            }
            return null;
        });
    }
}
