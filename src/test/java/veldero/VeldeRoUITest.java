/*
 * Checks that the VeldeRoUI dialog lists a user's reports and exports them to an Excel sheet.
 * Before any test, OpusStandIn is started and primed so that getUsuarios for USUARIO_PRUEBA
 * returns one user with two reports. The dialog is then built on the event thread for that user.
 * Both tests share that one open dialog, which is disposed before the server closes.
 */
package veldero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

import opus.domain.basic.Usuario;
import opus.domain.basic.UsuarioReporte;
import opus.domain.basic.Usuarios;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class VeldeRoUITest {

    private static OpusStandIn server;
    private static VeldeRoUI ui;
    /**
     * Used both to build the report dates and to build the expected table values, so the two
     * always agree.
     */
    private static final SimpleDateFormat F = new SimpleDateFormat("dd/MM/yyyy");

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        Usuario u = new Usuario();
        u.setUsuarioId("USUARIO_PRUEBA");
        u.setReportes(new ArrayList<>(Arrays.asList(
                reporte("VENTAS01", "Ventas diarias", "01/11/2026"),
                reporte("STOCK02", "Stock valorizado", "15/11/2026"))));
        Usuarios us = new Usuarios();
        us.setUsuarios(new ArrayList<>(Arrays.asList(u)));
        server.reply("OpusBasicController", "getUsuarios", us, "USUARIO_PRUEBA");
        ui = SwingTestSupport.onEdt(() -> new VeldeRoUI(null, true, SwingTestSupport.params(), "USUARIO_PRUEBA"));
    }

    @AfterClass
    public static void close() {
        testsupport.SwingTestSupport.dispose(ui);
        server.close();
    }

    private static UsuarioReporte reporte(String id, String dsc, String fecha) throws Exception {
        UsuarioReporte r = new UsuarioReporte();
        r.setReporteId(id);
        r.setReporteDsc(dsc);
        r.setFecha(F.parse(fecha));
        return r;
    }

    @Test
    public void openShowsTheUsersReports() throws Exception {
        // Rows are compared as id, description and Date, in the order the server returned them;
        // the request log must also show a verReportes call.
        assertEquals(Arrays.asList(
                Arrays.asList("VENTAS01", "Ventas diarias", F.parse("01/11/2026")),
                Arrays.asList("STOCK02", "Stock valorizado", F.parse("15/11/2026"))),
                SwingTestSupport.rows(SwingTestSupport.field(ui, "jTable1")));
        assertTrue(server.requests().contains("verReportes"));
    }

    @Test
    public void excelListsTheReports() throws Exception {
        File dir = Files.createTempDirectory("xls").toFile();
        // Points the temp directory at a fresh folder so that the newest file starting with
        // VeldeRo is the one this click wrote.
        System.setProperty("java.io.tmpdir", dir.getPath());
        SwingTestSupport.click(ui, "btnExcel");
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "VeldeRo"))) {
            HSSFWorkbook libro = new HSSFWorkbook(in);
            // Row 0 holds the title with the user id. The first report is expected on row 3, with
            // its date written as dd/MM/yyyy text rather than as a numeric cell.
            assertEquals("Reportes usuario USUARIO_PRUEBA", libro.getSheetAt(0).getRow(0).getCell(0).getStringCellValue());
            HSSFRow fila = libro.getSheetAt(0).getRow(3);
            assertEquals("VENTAS01", fila.getCell(0).getStringCellValue());
            assertEquals("Ventas diarias", fila.getCell(1).getStringCellValue());
            assertEquals("01/11/2026", fila.getCell(2).getStringCellValue());
        }
    }
}
