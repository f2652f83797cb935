/*
 * Tests MelriTorUI, which shows one branch's description and its terminals: id, active flag, user
 * and online flag, with a spreadsheet export. One dialog is built in open for branch 0001 after
 * the server is given a branch with two terminals. Both tests share that dialog, which is disposed
 * in close, so the tests depend only on the data loaded at construction.
 */
package melritor;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import opus.domain.stock.OpusStorage;
import opus.domain.stock.OpusStorages;
import opus.domain.stock.TerminalSuc;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class MelriTorUITest {

    private static OpusStandIn server;
    private static MelriTorUI ui;

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        OpusStorage suc = new OpusStorage();
        suc.setStorageId("0001");
        suc.setStorageDsc("Sucursal Centro");
        suc.setTerminales(new ArrayList<>(Arrays.asList(terminal("101", true, "ANA", false),
                terminal("102", false, "LUIS", true))));
        OpusStorages data = new OpusStorages();
        data.setStorages(new ArrayList<>(Arrays.asList(suc)));
        server.reply("OpusBasicController", "getSucursales", data)
              .reply("OpusBasicController", "getDescripcionDeClave", "Sucursal Centro", "SUC", "0001");
        // The dialog loads its data while it is built, so the tests read it without pressing any
        // load button.
        ui = SwingTestSupport.onEdt(() -> new MelriTorUI(null, true, SwingTestSupport.params(), "0001"));
    }

    @AfterClass
    public static void close() {
        testsupport.SwingTestSupport.dispose(ui);
        server.close();
    }

    private static TerminalSuc terminal(String id, boolean activa, String usuario, boolean enLinea) {
        TerminalSuc t = new TerminalSuc();
        t.setTerminal(id);
        t.setActiva(activa);
        t.setUsuario(usuario);
        t.setEnLinea(enLinea);
        return t;
    }

    @Test
    public void openShowsTheBranchTerminals() throws Exception {
        // The description comes from the SUC key lookup for 0001.
        assertEquals("Sucursal Centro", ((javax.swing.JTextField) SwingTestSupport.field(ui, "txtSucursalDsc")).getText());
        // Flag columns stay Boolean in the grid: terminal 101 is active and offline, 102 inactive
        // and online.
        assertEquals(Arrays.asList(Arrays.asList("101", true, "ANA", false), Arrays.asList("102", false, "LUIS", true)),
                SwingTestSupport.rows(SwingTestSupport.field(ui, "jTable1")));
        // The load asks the server for the terminal detail.
        assertEquals(true, server.requests().contains("detallaTerminal"));
    }

    @Test
    public void excelHasTheSameRows() throws Exception {
        File dir = Files.createTempDirectory("xls").toFile();
        // An empty temporary folder lets newest find this export. The property stays set for later
        // tests in the same JVM.
        System.setProperty("java.io.tmpdir", dir.getPath());
        SwingTestSupport.click(ui, "btnExcel");
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "MelriTor"))) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            // Data starts at row 3, after the header rows, and true flags are written as the text
            // Si.
            assertEquals("101", hoja.getRow(3).getCell(0).getStringCellValue());
            assertEquals("Si", hoja.getRow(3).getCell(1).getStringCellValue());
            assertEquals("LUIS", hoja.getRow(4).getCell(2).getStringCellValue());
            assertEquals("Si", hoja.getRow(4).getCell(3).getStringCellValue());
        }
    }
}
