/*
 * Opens DescuentosPorClienteUI for account 00000023 against an OpusStandIn server holding two
 * per-article discounts. It checks the account name, the discount grid, the franjaDtos option in
 * the request, and the Excel file that btnExcel writes to the temp directory.
 */
package quavivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumerDataDtoCliArt;
import opus.domain.costumer.CostumersData;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class DescuentosPorClienteUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        // Two discounts, 0010 at 5.0 and 0025 at 12.5, become the grid's two rows in this order.
        ArrayList<CostumerDataDtoCliArt> dtos = new ArrayList<>();
        dtos.add(dto("0010", "AGUA MINERAL 2L", "DESCUENTO POR VOLUMEN", 5.0));
        dtos.add(dto("0025", "JABON EN POLVO 1KG", "DESCUENTO ESPECIAL", 12.5));
        CostumerData c = new CostumerData();
        c.setCuentaId("00000023");
        c.setDtosCliArt(dtos);
        CostumersData data = new CostumersData();
        data.setListCostumerData(new ArrayList<>(List.of(c)));
        server.reply("CostumerController", "getCostumers", data, "00000023")
                .reply("OpusBasicController", "getDescripcionDeClave", "ALMACEN LA ESQUINA", "MAE", "00000023");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    private static CostumerDataDtoCliArt dto(String art, String dsc, String tipo, double valor) {
        CostumerDataDtoCliArt d = new CostumerDataDtoCliArt();
        d.setArticuloId(art);
        d.setArticuloDsc(dsc);
        d.setDtoDsc(tipo);
        d.setDtoValor(valor);
        return d;
    }

    @Test
    public void showsTheDiscountsAndExportsThem() throws Exception {
        DescuentosPorClienteUI ui = onEdt(() -> new DescuentosPorClienteUI(null, true, params(), "00000023"));
        assertEquals("ALMACEN LA ESQUINA", ((javax.swing.JTextField) field(ui, "txtCuentaDsc")).getText());
        List<List<Object>> rows = rows(field(ui, "jTable1"));
        assertEquals(2, rows.size());
        assertEquals("0025", rows.get(1).get(0));
        // Column 3 holds the discount as a Double, so it compares equal to 12.5 without a delta.
        assertEquals(12.5, rows.get(1).get(3));
        assertTrue(server.requests().contains("franjaDtos"));

        // The one-second slack tolerates coarse file modification times.
        long t0 = System.currentTimeMillis() - 1000;
        click(ui, "btnExcel");
        // SwingTestSupport.newest looks in the temp directory for DesceuntosPorCliente; the
        // timestamp check rejects a file left by an earlier run.
        File xls = SwingTestSupport.newest(new File(System.getProperty("java.io.tmpdir")), "DesceuntosPorCliente");
        assertNotNull(xls);
        assertTrue(xls.lastModified() >= t0);
        HSSFSheet s;
        try (FileInputStream in = new FileInputStream(xls)) {
            s = new HSSFWorkbook(in).getSheetAt(0);
        }
        // Data starts at sheet row 3: column 1 of row 3 is the first description, and column 3 of
        // row 4 is the second value, stored as a number.
        assertEquals("AGUA MINERAL 2L", s.getRow(3).getCell(1).getStringCellValue());
        assertEquals(12.5, s.getRow(4).getCell(3).getNumericCellValue(), 0.001);
    }
}
