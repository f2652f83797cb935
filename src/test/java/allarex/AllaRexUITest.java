/*
 * Drives the AllaRexUI audit dialog against the test server. The class setup registers one user
 * with three state-change records, two of type Articulo and one of type Cliente, and opens one
 * dialog that both tests share. Each test first runs cargo, which sets the date range and presses
 * Cargar, so neither test depends on the order they run in. The first test checks how records are
 * split between the article and customer tables, how times and state codes are shown, what the
 * request carries, and that Reset empties both tables; the second checks the Excel export, which
 * has one sheet per record type.
 */
package allarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.JTable;

import opus.domain.basic.Usuario;
import opus.domain.basic.UsuarioAudEstado;
import opus.domain.basic.Usuarios;
import opus.ui.components.JOpusCalendar;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class AllaRexUITest {

    private static OpusStandIn server;
    private static AllaRexUI ui;
    /**
     * Parses the test dates and builds the dates compared against the table cells, so both sides
     * use the same day pattern.
     */
    private static final SimpleDateFormat F = new SimpleDateFormat("dd/MM/yyyy");

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        Usuario u = new Usuario();
        u.setUsuarioId("USUARIO_B");
        u.setEstados(new ArrayList<>(Arrays.asList(
                estado("01/12/2026", "0930", "0010", "Tornillo 10mm", "A", "Articulo"),
                estado("03/12/2026", "112045", "00000023", "Cliente Demo SA", "I", "Cliente"),
                estado("02/12/2026", "1015", "0009", "Arandela", "I", "Articulo"))));
        Usuarios us = new Usuarios();
        us.setUsuarios(new ArrayList<>(Arrays.asList(u)));
        // The users answer is keyed by the same user id the dialog is opened with, so the load in
        // cargo receives these three records.
        server.reply("OpusBasicController", "getUsuarios", us, "USUARIO_B");
        // Built on the event thread; the dialog stays open for the whole class and is disposed in
        // close.
        ui = SwingTestSupport.onEdt(() -> new AllaRexUI(null, true, SwingTestSupport.params(), "USUARIO_B"));
    }

    @AfterClass
    public static void close() {
        testsupport.SwingTestSupport.dispose(ui);
        server.close();
    }

    private static UsuarioAudEstado estado(String fecha, String hora, String clave, String dsc, String est, String tipo) throws Exception {
        UsuarioAudEstado e = new UsuarioAudEstado();
        e.setFecha(F.parse(fecha));
        e.setHora(hora);
        e.setClave(clave);
        e.setDescripcion(dsc);
        e.setEstado(est);
        e.setTipo(tipo);
        return e;
    }

    /**
     * Both calendars are set on the event thread before the click, so Cargar reads a range that
     * covers all three record dates.
     */
    private static void cargo() throws Exception {
        JOpusCalendar ini = SwingTestSupport.field(ui, "txtFechaInicial");
        JOpusCalendar fin = SwingTestSupport.field(ui, "txtFechaFinal");
        SwingTestSupport.onEdt(() -> {
            ini.setDate(F.parse("01/12/2026"));
            fin.setDate(F.parse("15/12/2026"));
            return null;
        });
        SwingTestSupport.click(ui, "btnCargar");
    }

    @Test
    public void cargarSplitsArticlesAndCustomersAndResetClears() throws Exception {
        cargo();
        JTable art = SwingTestSupport.field(ui, "tblArtículos");
        JTable cli = SwingTestSupport.field(ui, "tblClientes");
        assertEquals(Arrays.asList(
                Arrays.asList(F.parse("01/12/2026"), "09:30", "0010", "Tornillo 10mm", "Activado"),
                Arrays.asList(F.parse("02/12/2026"), "10:15", "0009", "Arandela", "Inactivado")), SwingTestSupport.rows(art));
        assertEquals(Arrays.asList(Arrays.asList(F.parse("03/12/2026"), "11:20", "00000023", "Cliente Demo SA", "Inactivado")),
                SwingTestSupport.rows(cli));
        String req = server.requests();
        assertTrue(req.contains("<string>USUARIO_B</string>"));
        assertTrue(req.contains("verAllaRex"));
        assertTrue(req.contains("fechaInicial"));

        SwingTestSupport.click(ui, "btnReset");
        assertEquals(Collections.emptyList(), SwingTestSupport.rows(art));
        assertEquals(Collections.emptyList(), SwingTestSupport.rows(cli));
    }

    @Test
    public void excelHasOneSheetPerKind() throws Exception {
        cargo();
        File dir = Files.createTempDirectory("xls").toFile();
        // Points the temp directory at a fresh folder, so the workbook read below is looked for
        // where only this export writes.
        System.setProperty("java.io.tmpdir", dir.getPath());
        SwingTestSupport.click(ui, "btnExcel");
        // The file read is the newest one in that folder whose name matches AudCambioEstado.
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "AudCambioEstado"))) {
            HSSFWorkbook libro = new HSSFWorkbook(in);
            assertEquals("Articulo", libro.getSheetName(0));
            assertEquals("Cliente", libro.getSheetName(1));
            // The first cell of each sheet holds the user id the dialog was opened with.
            assertEquals("USUARIO_B", libro.getSheetAt(0).getRow(0).getCell(0).getStringCellValue());
            // Row index 4 holds the second article, so article data starts at row 3 under the
            // heading rows. Cells are read as strings, so the date comes out already formatted
            // with the day pattern.
            HSSFRow fila = libro.getSheetAt(0).getRow(4);
            assertEquals("02/12/2026", fila.getCell(0).getStringCellValue());
            assertEquals("0009", fila.getCell(2).getStringCellValue());
            assertEquals("Inactivado", fila.getCell(4).getStringCellValue());
            fila = libro.getSheetAt(1).getRow(3);
            assertEquals("03/12/2026", fila.getCell(0).getStringCellValue());
            assertEquals("00000023", fila.getCell(2).getStringCellValue());
            assertEquals("11:20", fila.getCell(1).getStringCellValue());
            // The Cliente sheet has its single record at row 3 and no row after it.
            assertEquals(null, libro.getSheetAt(1).getRow(4));
        }
    }
}
