/*
 * Checks the dialog listing the commission removals of salesman 001: the table shows each removal
 * with its customer, ramo, familia, grupo and article codes and descriptions, and the Excel export
 * writes the same rows under a title. The dialog is opened once in the class setup and disposed
 * with the server afterwards.
 */
package rendaren;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JTextField;

import opus.domain.invoicing.EliminacionComision;
import opus.domain.invoicing.Vendedor;
import opus.domain.invoicing.Vendedores;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class RendaRenUITest {

    private static OpusStandIn server;
    private static RendaRenUI ui;
    /**
     * One fixed timestamp shared by both removals, so the table and the export can be checked
     * against a single value.
     */
    private static final Date FECHA = new Date(1796083200000L);

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        Vendedor ven = new Vendedor();
        ven.setVendedorId("001");
        ven.setVendedorDsc("JUAN PEREZ");
        // Hora comes as HHmm or HHmmss; the table shows hours and minutes only, "0930" as "09:30"
        // and "160510" as "16:05".
        ven.setEliComis(new ArrayList<>(Arrays.asList(eliminado("0930", "00000023"), eliminado("160510", "00000031"))));
        Vendedores vens = new Vendedores();
        vens.setListVendedores(new ArrayList<>(Arrays.asList(ven)));
        server.reply("OpusInvoiceController", "getVendedores", vens, "001")
              .reply("OpusBasicController", "getDescripcionDeClave", "JUAN PEREZ", "VEN", "001");
        ui = SwingTestSupport.onEdt(() -> new RendaRenUI(null, true, SwingTestSupport.params(), "001"));
    }

    @AfterClass
    public static void close() {
        testsupport.SwingTestSupport.dispose(ui);
        server.close();
    }

    private static EliminacionComision eliminado(String hora, String cliente) {
        EliminacionComision e = new EliminacionComision();
        e.setFecha(FECHA);
        e.setHora(hora);
        e.setClienteId(cliente);
        e.setClienteDsc("CLIENTE " + cliente);
        e.setRamoId("01");
        e.setRamoDsc("FERRETERIA");
        e.setFamiliaId("010");
        e.setFamiliaDsc("HERRAMIENTAS");
        e.setGrupoId("100");
        e.setGrupoDsc("ELECTRICAS");
        e.setArticuloId("0010");
        e.setArticuloDsc("TALADRO");
        e.setUsuario("ADMIN");
        return e;
    }

    @Test
    public void openShowsTheRemovedRecords() throws Exception {
        assertEquals("JUAN PEREZ", ((JTextField) SwingTestSupport.field(ui, "txtVendedorDsc")).getText());
        // Rows keep the server's order and have thirteen columns: the date as a Date, the
        // formatted hour, the code and description pairs, then the user.
        assertEquals(Arrays.asList(
                Arrays.asList(FECHA, "09:30", "00000023", "CLIENTE 00000023", "01", "FERRETERIA", "010", "HERRAMIENTAS", "100",
                        "ELECTRICAS", "0010", "TALADRO", "ADMIN"),
                Arrays.asList(FECHA, "16:05", "00000031", "CLIENTE 00000031", "01", "FERRETERIA", "010", "HERRAMIENTAS", "100",
                        "ELECTRICAS", "0010", "TALADRO", "ADMIN")),
                SwingTestSupport.rows(SwingTestSupport.field(ui, "jTable1")));
    }

    @Test
    public void excelHasTheRemovedRecords() throws Exception {
        // A new temp directory as java.io.tmpdir leaves this export as the only RendaRen file
        // newest can find.
        File dir = Files.createTempDirectory("xls").toFile();
        System.setProperty("java.io.tmpdir", dir.getPath());
        SwingTestSupport.click(ui, "btnExcel");
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "RendaRen"))) {
            HSSFWorkbook libro = new HSSFWorkbook(in);
            // Row 0 holds the salesman code and name; data starts at row 3, so row 4 is the second
            // removal, whose date is dd/MM/yyyy text in the default time zone.
            assertEquals("001 JUAN PEREZ", libro.getSheetAt(0).getRow(0).getCell(0).getStringCellValue());
            HSSFRow fila = libro.getSheetAt(0).getRow(4);
            assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(FECHA), fila.getCell(0).getStringCellValue());
            assertEquals("16:05", fila.getCell(1).getStringCellValue());
            assertEquals("00000031", fila.getCell(2).getStringCellValue());
            assertEquals("ADMIN", fila.getCell(12).getStringCellValue());
        }
    }
}
