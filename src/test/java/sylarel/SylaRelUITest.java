/*
 * Checks the dialog that lists one user's account closings. The server is primed with a user
 * holding two closings. The first test checks the grid rows and the request that produced them,
 * and the second reads back the Excel export. Both tests share the one dialog built in open().
 */
package sylarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

import opus.domain.basic.AudCierreCta;
import opus.domain.basic.Usuario;
import opus.domain.basic.Usuarios;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class SylaRelUITest {

    private static OpusStandIn server;
    private static SylaRelUI ui;
    /**
     * Shared by cierre() and by the expected values, so the parsed Dates compare equal.
     */
    private static final SimpleDateFormat F = new SimpleDateFormat("dd/MM/yyyy");

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        Usuario u = new Usuario();
        u.setUsuarioId("USUARIO2");
        // Each closing's setFecha takes a yyyyMM code, which the grid shows as a Spanish month
        // name and year, e.g. "202611" becomes "Noviembre / 2026". The closings are given newest
        // first, and the grid keeps that order.
        u.setCierresCta(new ArrayList<>(Arrays.asList(
                cierre("202611", "00000023", "Cliente Demo SA", "05/12/2026"),
                cierre("202603", "00000001", "Cliente Uno", "04/04/2026"))));
        Usuarios us = new Usuarios();
        us.setUsuarios(new ArrayList<>(Arrays.asList(u)));
        server.reply("OpusBasicController", "getUsuarios", us, "USUARIO2");
        // The constructor looks up "USUARIO2" at once, matching the key of the reply above.
        ui = SwingTestSupport.onEdt(() -> new SylaRelUI(null, true, SwingTestSupport.params(), "USUARIO2"));
    }

    @AfterClass
    public static void close() {
        testsupport.SwingTestSupport.dispose(ui);
        server.close();
    }

    /**
     * The fecha parameter must be dd/MM/yyyy; a badly formed value throws a ParseException out of
     * open().
     */
    private static AudCierreCta cierre(String mes, String cta, String dsc, String fecha) throws Exception {
        AudCierreCta c = new AudCierreCta();
        c.setFecha(mes);
        c.setCuentaId(cta);
        c.setCuentaDsc(dsc);
        c.setFechaCierre(F.parse(fecha));
        return c;
    }

    @Test
    public void openShowsTheUsersAccountClosings() throws Exception {
        assertEquals(Arrays.asList(
                Arrays.asList("Noviembre / 2026", "00000023", "Cliente Demo SA", F.parse("05/12/2026")),
                Arrays.asList("Marzo / 2026", "00000001", "Cliente Uno", F.parse("04/04/2026"))),
                SwingTestSupport.rows(SwingTestSupport.field(ui, "jTable1")));
        // The request log must name verAudCierres.
        assertTrue(server.requests().contains("verAudCierres"));
    }

    @Test
    public void excelListsTheClosings() throws Exception {
        File dir = Files.createTempDirectory("xls").toFile();
        // The export goes to the redirected temp directory, where newest() picks it up by the
        // "SylaRel" prefix.
        System.setProperty("java.io.tmpdir", dir.getPath());
        SwingTestSupport.click(ui, "btnExcel");
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "SylaRel"))) {
            HSSFWorkbook libro = new HSSFWorkbook(in);
            // Row 4 holds the second closing, so the first one is on row 3.
            HSSFRow fila = libro.getSheetAt(0).getRow(4);
            assertEquals("Marzo / 2026", fila.getCell(0).getStringCellValue());
            assertEquals("00000001", fila.getCell(1).getStringCellValue());
            // Column 2 (the account description) is not checked. The closing date is written as
            // dd/MM/yyyy text, not as a date cell.
            assertEquals("04/04/2026", fila.getCell(3).getStringCellValue());
        }
    }
}
