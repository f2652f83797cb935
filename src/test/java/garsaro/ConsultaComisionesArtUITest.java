/*
 * Tests ConsultaComisionesArtUI, which loads the commissions on sales of one article within a date
 * range, lists one grid row per sale, opens a selected sale's document in a viewer and exports the
 * rows to an .xls. Each test opens its own window for article "0009". The getArticulos reply is
 * registered under the article id alone, so any date range loads the same two sales. Loading needs
 * both dates set, and viewing needs a selected row.
 */
package garsaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.MESSAGES;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.newest;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.awt.Window;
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

import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentAmounts;
import opus.domain.invoicing.OpusDocumentClientData;
import opus.domain.invoicing.OpusDocumentHeader;
import opus.domain.products.Articulo;
import opus.domain.products.Articulos;
import opus.domain.products.Registro;
import opus.ui.components.JOpusCalendar;
import selsaren.ManejadorVisualizacionSimple;
import testsupport.OpusStandIn;

public class ConsultaComisionesArtUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        server.reply("OpusBasicController", "getDescripcionDeClave", "PINTURA 4L", "STO", "0009");
        Articulo a = new Articulo();
        a.setArticuloId("0009");
        a.setArticuloDsc("PINTURA 4L");
        // Two sales: 2.5 percent on 4800 and 3 percent on 12000.
        a.setListRegistros(new ArrayList<>(List.of(venta("00013120", "V01", 2.5, 4800), venta("00013188", "V02", 3, 12000))));
        Articulos arts = new Articulos();
        arts.setProductos(new ArrayList<>(List.of(a)));
        server.reply("ProductsController", "getArticulos", arts, "0009");
        OpusDocument doc = new OpusDocument();
        doc.setHeader(new OpusDocumentHeader());
        doc.setClientData(new OpusDocumentClientData());
        doc.setAmounts(new OpusDocumentAmounts());
        // The document key is number, terminal and code joined: "00013188" + "A" + "FC".
        server.reply("OpusInvoiceController", "getDocument", doc, "00013188AFC");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Every sale is dated now, with terminal "A" and code "FC"; the seller description is
     * "VENDEDOR " plus the id.
     */
    private static Registro venta(String doc, String vendedor, double porc, double importe) {
        Registro r = new Registro();
        r.setFecha(new Date());
        r.setDocumento(doc);
        r.setTerminal("A");
        r.setCodMov("FC");
        r.setVendedorId(vendedor);
        r.setVendedorDsc("VENDEDOR " + vendedor);
        r.setPorcComision(porc);
        r.setImporteComision(importe);
        return r;
    }

    private static ConsultaComisionesArtUI open() throws Exception {
        return onEdt(() -> new ConsultaComisionesArtUI(null, true, params(), "0009"));
    }

    @Test
    public void loadsTheCommissionsOfTheDateRangeAndShowsTheSelectedDocument() throws Exception {
        ConsultaComisionesArtUI ui = open();
        JTable t = field(ui, "jTable1");
        assertEquals("PINTURA 4L", ((javax.swing.text.JTextComponent) field(ui, "txtArticuloDsc")).getText());
        Date desde = new Date(1796083200000L);
        Date hasta = new Date(1796083200000L + 2 * 86400000L);
        onEdt(() -> {
            ((JOpusCalendar) field(ui, "txtFechaInicial")).setDate(desde);
            ((JOpusCalendar) field(ui, "txtFechaFinal")).setDate(hasta);
            return null;
        });
        click(ui, "btnCargar");
        String log = server.requests();
        // Only the last getArticulos request is read, so earlier loads by other tests cannot
        // satisfy the check.
        String pedido = log.substring(log.lastIndexOf("POST /ProductsController/getArticulos"));
        assertTrue(pedido.contains("<long>" + desde.getTime() + "</long>") && pedido.contains("<long>" + hasta.getTime() + "</long>"));
        List<List<Object>> rows = rows(t);
        assertEquals(2, rows.size());
        // Columns 1 to 8 hold document, terminal, code, seller id, seller name, percent, amount
        // and a last value: 120 is 2.5 percent of 4800, and row 1 shows 360, which is 3 percent of
        // 12000.
        assertEquals(List.of("00013120", "A", "FC", "V01", "VENDEDOR V01", 2.5, 4800d, 120d), rows.get(0).subList(1, 9));
        assertEquals(360d, rows.get(1).get(8));
        // The request carries the literal "NSSSNNN" beside the article id.
        assertTrue(server.requests().contains("<string>NSSSNNN</string>"));

        MESSAGES.clear();
        click(ui, "btnVerDoc");
        assertEquals(List.of("Debe seleccionar un documento"), MESSAGES);
        onEdt(() -> {
            // Selecting row 1 leads to the "00013188AFC" document.
            t.setRowSelectionInterval(1, 1);
            return null;
        });
        click(ui, "btnVerDoc");
        assertTrue(server.requests().contains("<string>00013188AFC</string>"));
        Window vis = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof ManejadorVisualizacionSimple && w.isShowing()) {
                vis = w;
            }
        }
        assertNotNull(vis);
        Window shown = vis;
        // Disposed on the EDT so the viewer does not linger for later tests.
        onEdt(() -> {
            testsupport.SwingTestSupport.dispose(shown);
            return null;
        });
    }

    @Test
    public void bothDatesAreRequired() throws Exception {
        ConsultaComisionesArtUI ui = open();
        onEdt(() -> {
            ((JOpusCalendar) field(ui, "txtFechaFinal")).setDate(null);
            return null;
        });
        MESSAGES.clear();
        click(ui, "btnCargar");
        assertEquals(List.of("Debe ingresar fecha inicial y final"), MESSAGES);
        assertEquals(0, rows((JTable) field(ui, "jTable1")).size());
    }

    @Test
    public void exportsTheCommissions() throws Exception {
        ConsultaComisionesArtUI ui = open();
        // Loaded with whatever dates the window opens with, since none are set here.
        click(ui, "btnCargar");
        // The .xls is written first; opening it needs a desktop handler, which Xvfb lacks.
        long before = System.currentTimeMillis() - 1000;
        click(ui, "btnExcel");
        // newest picks the latest "DetalleComisiones" file in java.io.tmpdir, and the timestamp
        // check rejects one left by an earlier run.
        File xls = newest(new File(System.getProperty("java.io.tmpdir")), "DetalleComisiones");
        assertTrue(xls != null && xls.lastModified() >= before);
        try (FileInputStream in = new FileInputStream(xls)) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            // Row 0 holds the title with article id and description; data starts at row 3, so the
            // second sale is row 4, with 360 in column 8.
            assertEquals("Detalle Comisiones 0009 PINTURA 4L", hoja.getRow(0).getCell(0).getStringCellValue());
            assertEquals("00013188", hoja.getRow(4).getCell(1).getStringCellValue());
            assertEquals(360d, hoja.getRow(4).getCell(8).getNumericCellValue(), 1e-9);
        }
    }
}
