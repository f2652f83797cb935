/*
 * Checks the suggested-order window GalveZaUI for branch "0001": on opening it shows the branch
 * description, the last order date and one grid row per suggested product, and its Excel button
 * writes the same rows to an .xls file. A single window is built once against canned replies and
 * shared by both tests.
 */
package galveza;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import opus.domain.stock.OpusStorage;
import opus.domain.stock.OpusStorageSugerido;
import opus.domain.stock.OpusStorages;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class GalveZaUITest {

    private static OpusStandIn server;
    private static GalveZaUI ui;
    /**
     * Fixed instant, so the date picker's value can be compared exactly.
     */
    private static final Date FECHA = new Date(1700000000000L);

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        OpusStorage suc = new OpusStorage();
        suc.setStorageId("0001");
        suc.setStorageDsc("Sucursal Centro");
        suc.setFechaUltimoPedido(FECHA);
        suc.setSugeridos(new ArrayList<>(Arrays.asList(sugerido("0010", "Yerba", 4, 10, 6, 12),
                sugerido("0011", "Azucar", 20, 5, 0, 0))));
        OpusStorages data = new OpusStorages();
        data.setStorages(new ArrayList<>(Arrays.asList(suc)));
        server.reply("OpusBasicController", "getSucursales", data)
              .reply("OpusBasicController", "getDescripcionDeClave", "Sucursal Centro", "SUC", "0001");
        ui = SwingTestSupport.onEdt(() -> new GalveZaUI(null, true, SwingTestSupport.params(), "0001"));
    }

    @AfterClass
    public static void close() {
        testsupport.SwingTestSupport.dispose(ui);
        server.close();
    }

    /**
     * Builds one suggested line; the last four arguments fill stock, seguridad, cantidad and
     * pedido, in the grid's column order after id and description.
     */
    private static OpusStorageSugerido sugerido(String id, String dsc, double stock, double seg, double cant, double ped) {
        OpusStorageSugerido s = new OpusStorageSugerido();
        s.setProductoId(id);
        s.setProductoDsc(dsc);
        s.setStock(stock);
        s.setSeguridad(seg);
        s.setCantidad(cant);
        s.setPedido(ped);
        return s;
    }

    @Test
    public void openShowsTheBranchAndItsSuggestedOrder() throws Exception {
        assertEquals("Sucursal Centro", ((javax.swing.JTextField) SwingTestSupport.field(ui, "txtSucursalDsc")).getText());
        assertEquals(FECHA, ((com.toedter.calendar.JDateChooser) SwingTestSupport.field(ui, "txtFechaSugerido")).getDate());
        // The grid holds doubles, so the arguments come back as 4.0, 10.0 and so on.
        assertEquals(Arrays.asList(Arrays.asList("0010", "Yerba", 4.0, 10.0, 6.0, 12.0),
                Arrays.asList("0011", "Azucar", 20.0, 5.0, 0.0, 0.0)),
                SwingTestSupport.rows(SwingTestSupport.field(ui, "jTable1")));
        // The branch id passed to the constructor appears in the logged request text.
        assertEquals(true, server.requests().contains("<string>0001</string>"));
    }

    @Test
    public void excelHasTheSameRows() throws Exception {
        // java.io.tmpdir is pointed at a fresh directory so newest finds only the file this click
        // writes; the property stays changed for the rest of the JVM.
        File dir = Files.createTempDirectory("xls").toFile();
        System.setProperty("java.io.tmpdir", dir.getPath());
        SwingTestSupport.click(ui, "btnExcel");
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "GalveZa"))) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            // Row 0 holds the title built from branch id and description; data starts at row 3, so
            // Yerba is row 3 and Azucar row 4, with pedido in column 5.
            assertEquals("Pedido sugerido sucursal 0001 Sucursal Centro", hoja.getRow(0).getCell(0).getStringCellValue());
            assertEquals("Yerba", hoja.getRow(3).getCell(1).getStringCellValue());
            assertEquals(12.0, hoja.getRow(3).getCell(5).getNumericCellValue(), 0);
            assertEquals("0011", hoja.getRow(4).getCell(0).getStringCellValue());
        }
    }
}
