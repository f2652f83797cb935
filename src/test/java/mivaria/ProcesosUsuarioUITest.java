/*
 * Opens ProcesosUsuarioUI once for user PRUEBA against a server primed with that user's two
 * processes, and checks both the grid and its Excel export. The window is built in open and shared
 * by both tests, so the export test works from the rows loaded on opening.
 */
package mivaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import opus.domain.basic.Usuario;
import opus.domain.basic.UsuarioProceso;
import opus.domain.basic.Usuarios;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class ProcesosUsuarioUITest {

    private static OpusStandIn server;
    /**
     * Shared by both tests; it is disposed in close before the server stops.
     */
    private static ProcesosUsuarioUI ui;
    /**
     * Parses the test dates and also builds the expected Date cells, so the cells compare equal.
     */
    private static final SimpleDateFormat F = new SimpleDateFormat("dd/MM/yyyy");

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        Usuario u = new Usuario();
        u.setUsuarioId("PRUEBA");
        // The hours are given as "0930" and "110500", and the grid must show them as "09:30" and
        // "11:05": only hours and minutes are kept.
        u.setProcesos(new ArrayList<>(Arrays.asList(
                proceso("1201", "01/12/2026", "0930", "01", "FACTURA"),
                proceso("1202", "02/12/2026", "110500", "02", "CONSSTK"))));
        Usuarios us = new Usuarios();
        us.setUsuarios(new ArrayList<>(Arrays.asList(u)));
        server.reply("OpusBasicController", "getUsuarios", us, "PRUEBA");
        // Built on the event thread; the constructor's getUsuarios request is checked in the first
        // test.
        ui = SwingTestSupport.onEdt(() -> new ProcesosUsuarioUI(null, true, SwingTestSupport.params(), "PRUEBA"));
    }

    @AfterClass
    public static void close() {
        testsupport.SwingTestSupport.dispose(ui);
        server.close();
    }

    /**
     * The company "0000" and the user "opus" are the same for every process and fill the fourth
     * and seventh columns.
     */
    private static UsuarioProceso proceso(String id, String fecha, String hora, String tt, String prog) throws Exception {
        UsuarioProceso p = new UsuarioProceso();
        p.setProcesoId(id);
        p.setFecha(F.parse(fecha));
        p.setHora(hora);
        p.setEmpresa("0000");
        p.setTerminal(tt);
        p.setPrograma(prog);
        p.setUsuario("opus");
        return p;
    }

    @Test
    public void openShowsTheUsersProcesses() throws Exception {
        List<List<Object>> rows = SwingTestSupport.rows(SwingTestSupport.field(ui, "jTable1"));
        assertEquals(Arrays.asList(
                Arrays.asList("1201", F.parse("01/12/2026"), "09:30", "0000", "01", "FACTURA", "opus"),
                Arrays.asList("1202", F.parse("02/12/2026"), "11:05", "0000", "02", "CONSSTK", "opus")), rows);
        String req = server.requests();
        assertTrue(req.contains("POST /OpusBasicController/getUsuarios"));
        assertTrue(req.contains("<string>PRUEBA</string>"));
        // Besides the user id, the request body must carry the text verProcesos.
        assertTrue(req.contains("verProcesos"));
    }

    @Test
    public void excelListsTheProcesses() throws Exception {
        // The export writes to java.io.tmpdir, so it is pointed at a fresh folder where newest
        // finds the "ProcesosUsuario" file.
        File dir = Files.createTempDirectory("xls").toFile();
        System.setProperty("java.io.tmpdir", dir.getPath());
        SwingTestSupport.click(ui, "btnExcel");
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "ProcesosUsuario"))) {
            HSSFWorkbook libro = new HSSFWorkbook(in);
            // Row 0 holds a title with the user id. Row 4 holds the second process, 1202, so the
            // data rows start at row 3; the date and hour are written as text.
            assertEquals("Procesos usuario PRUEBA", libro.getSheetAt(0).getRow(0).getCell(0).getStringCellValue());
            HSSFRow fila = libro.getSheetAt(0).getRow(4);
            assertEquals("1202", fila.getCell(0).getStringCellValue());
            assertEquals("02/12/2026", fila.getCell(1).getStringCellValue());
            assertEquals("11:05", fila.getCell(2).getStringCellValue());
            assertEquals("CONSSTK", fila.getCell(5).getStringCellValue());
        }
    }
}
