/*
 * Checks that IxdaRiaUI, opened for article 0009 and supplier 90100000, shows both descriptions
 * and the audit rows recording who changed the commercial conditions, and that its Excel export
 * carries the same rows. The OpusStandIn server is primed once per class with descriptions for the
 * STO and MAE keys and with an article holding two audit entries. The single test opens the
 * dialog, reads it, exports and then disposes it, in that order.
 */
package ixdaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.newest;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.products.Articulo;
import opus.domain.products.Articulos;
import opus.domain.products.AudCondCom;
import testsupport.OpusStandIn;

public class IxdaRiaUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        server.reply("OpusBasicController", "getDescripcionDeClave", "PINTURA 4L", "STO", "0009");
        server.reply("OpusBasicController", "getDescripcionDeClave", "DISTRIBUIDORA SUR", "MAE", "90100000");
        Articulo a = new Articulo();
        a.setArticuloId("0009");
        a.setArticuloDsc("PINTURA 4L");
        a.setProveedorId("90100000");
        a.setProveedorDsc("DISTRIBUIDORA SUR");
        // Times are sent as six digits, hhmmss; the table is expected to show them as hh:mm:ss, so
        // 093015 becomes 09:30:15.
        a.setIxdaRia(new ArrayList<>(List.of(aud("093015", "COMPRAS1", "A", "IXBEVEX"), aud("141207", "GERENCIA", "B", "CONDCOM"))));
        Articulos arts = new Articulos();
        arts.setProductos(new ArrayList<>(List.of(a)));
        // This reply matches only a call that carries both the article id and the supplier id.
        server.reply("ProductsController", "getArticulos", arts, "0009", "90100000");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Builds one audit entry dated now, with the given time, user, terminal and program.
     */
    private static AudCondCom aud(String hora, String usuario, String tt, String programa) {
        AudCondCom a = new AudCondCom();
        a.setFecha(new Date());
        a.setHora(hora);
        a.setUsuario(usuario);
        a.setTerminal(tt);
        a.setPrograma(programa);
        return a;
    }

    @Test
    public void showsWhoChangedTheConditionsAndExportsThem() throws Exception {
        IxdaRiaUI ui = onEdt(() -> new IxdaRiaUI(null, true, params(), "0009", "90100000"));
        assertEquals("DISTRIBUIDORA SUR", onEdt(() -> ((javax.swing.JTextField) field(ui, "txtProveedorDsc")).getText()));
        assertEquals("PINTURA 4L", onEdt(() -> ((javax.swing.JTextField) field(ui, "txtArticuloDsc")).getText()));
        List<List<Object>> rows = rows((JTable) field(ui, "jTable1"));
        assertEquals(2, rows.size());
        // Column 0 holds the date, which changes from run to run, so only columns 1 to 4 are
        // compared.
        assertEquals(List.of("09:30:15", "COMPRAS1", "A", "IXBEVEX"), rows.get(0).subList(1, 5));
        assertEquals(List.of("14:12:07", "GERENCIA", "B", "CONDCOM"), rows.get(1).subList(1, 5));
        // Confirms the supplier id was sent in a request, not only shown locally.
        assertTrue(server.requests().contains("<string>90100000</string>"));

        // The .xls is written first; opening it needs a desktop handler, which Xvfb lacks.
        long before = System.currentTimeMillis() - 1000;
        click(ui, "btnExcel");
        File xls = newest(new File(System.getProperty("java.io.tmpdir")), "AudCondicionesComerciales");
        assertTrue(xls != null && xls.lastModified() >= before);
        try (FileInputStream in = new FileInputStream(xls)) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            // Row 4 of the sheet holds the second audit entry, with its time in the same hh:mm:ss
            // text as the table.
            assertEquals("14:12:07", hoja.getRow(4).getCell(1).getStringCellValue());
            assertEquals("GERENCIA", hoja.getRow(4).getCell(2).getStringCellValue());
        }
        // Disposed on the event thread, where Swing components must be handled.
        onEdt(() -> {
            testsupport.SwingTestSupport.dispose(ui);
            return null;
        });
    }
}
