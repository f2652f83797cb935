/*
 * Tests DocumentosPorRecetaUI, which lists the documents issued under a prescription number. The
 * class-wide server serves prescription 0000000002 with two documents from different companies,
 * and serves a document with empty parts for key 00078101FA; the other numbers used here get no
 * reply. The tests cover the header and rows, the missing case, opening the selected document in a
 * viewer, the Excel export, and a missing prescription leaving the dialog hidden. Messages may
 * appear after a call returns, so waitMessage polls the shared MESSAGES list.
 */
package lanvaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.especialesEltunel.Receta;
import opus.domain.especialesEltunel.RecetaDocumento;
import opus.domain.especialesEltunel.Recetas;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentAmounts;
import opus.domain.invoicing.OpusDocumentClientData;
import opus.domain.invoicing.OpusDocumentHeader;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class DocumentosPorRecetaUITest {

    private static OpusStandIn server;
    /**
     * Parses the fixture dates and the date expected in the first row.
     */
    private static final SimpleDateFormat F = new SimpleDateFormat("dd/MM/yyyy");

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        Receta r = new Receta();
        r.setRecetaNro("0000000002");
        r.setTipoDsc("Receta cronica");
        r.setCuentaId("00000023");
        r.setCuentaDsc("ALMACEN LA ESQUINA");
        // The second document has number 000781, terminal 01 and type FA; joined, these give
        // 00078101FA, the key the viewer fetch is registered under.
        r.setDocumentos(new ArrayList<>(Arrays.asList(doc("0001", "Empresa Uno", "000777", "02/12/2026"), doc("0002", "Empresa Dos", "000781", "09/12/2026"))));
        Recetas rs = new Recetas();
        rs.setRecetas(new ArrayList<>(Arrays.asList(r)));
        server.reply("OpusEspecialesEltunelController", "getRecetas2", rs, "0000000002");
        OpusDocument d = new OpusDocument();
        d.setHeader(new OpusDocumentHeader());
        d.setClientData(new OpusDocumentClientData());
        d.setAmounts(new OpusDocumentAmounts());
        // Header, client data and amounts are set to empty objects, so each part of the returned
        // document is present.
        server.reply("OpusInvoiceController", "getDocument", d, "00078101FA");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Builds one document of a company, with terminal 01, type FA and one fixed seller.
     */
    private static RecetaDocumento doc(String emp, String empDsc, String num, String fecha) throws Exception {
        RecetaDocumento d = new RecetaDocumento();
        d.setEmpresaId(emp);
        d.setEmpresaDsc(empDsc);
        d.setNroReceta(num);
        d.setTerminal("01");
        d.setTipoId("FA");
        d.setFecha(F.parse(fecha));
        d.setVendedorId("001");
        d.setVendedorDsc("VENDEDOR CENTRO");
        return d;
    }

    private static DocumentosPorRecetaUI open(String receta) throws Exception {
        return onEdt(() -> new DocumentosPorRecetaUI(null, true, params(), receta));
    }

    /**
     * Polls up to 50 times, 100 ms apart, for any message containing text; iterating a copy keeps
     * the scan apart from additions made on another thread.
     */
    private static void waitMessage(String text) throws Exception {
        for (int i = 0; i < 50; i++) {
            if (new ArrayList<>(SwingTestSupport.MESSAGES).stream().anyMatch(m -> m.contains(text))) {
                return;
            }
            Thread.sleep(100);
        }
        // The failure shows every message seen, so a wrong wording is easy to spot.
        throw new AssertionError("no message " + text + " in " + SwingTestSupport.MESSAGES);
    }

    @Test
    public void showsTheRecetaAndItsDocuments() throws Exception {
        DocumentosPorRecetaUI ui = open("0000000002");
        assertEquals("Receta cronica", ((JTextField) field(ui, "txtTipoReceta")).getText());
        assertEquals("ALMACEN LA ESQUINA", ((JTextField) field(ui, "txtAfiliadoDsc")).getText());
        List<List<Object>> rows = rows(field(ui, "jTable1"));
        // Row columns are company, number, terminal, type, date, seller id and seller description,
        // in the order the documents were sent.
        assertEquals(Arrays.asList("Empresa Uno", "000777", "01", "FA", F.parse("02/12/2026"), "001", "VENDEDOR CENTRO"), rows.get(0));
        assertEquals(2, rows.size());
        assertTrue(server.requests().contains("<string>0000000002</string>"));
        testsupport.SwingTestSupport.dispose(ui);

        // No reply exists for 0000000099, so the UI is expected to report it.
        open("0000000099");
        waitMessage("Receta inexistente");
    }

    @Test
    public void verDocumentoOpensTheSelectedDocumentOfItsCompany() throws Exception {
        // Kept so that, after a document of company 0002 is viewed, the test can check that these
        // parameters still report enterprise 0000.
        opus.domain.OpusParameters p = params();
        DocumentosPorRecetaUI ui = onEdt(() -> new DocumentosPorRecetaUI(null, true, p, "0000000002"));
        // No row is selected yet, so the click only reports the missing selection.
        click(ui, "btnVerDocumento");
        waitMessage("Debe seleccionar una partida");
        JTable t = field(ui, "jTable1");
        onEdt(() -> {
            // Row 1 is the second document, from Empresa Dos, whose key is 00078101FA.
            t.setRowSelectionInterval(1, 1);
            return null;
        });
        click(ui, "btnVerDocumento");
        String log = server.requests();
        // Only the last getDocument request is inspected, so an earlier call in the log cannot
        // satisfy the check.
        String call = log.substring(log.lastIndexOf("POST /OpusInvoiceController/getDocument"));
        assertTrue(call.contains("<string>00078101FA</string>"));
        assertEquals("0000", p.getEnterprise());
        // The viewer is found by simple class name among the showing windows.
        Window viewer = onEdt(() -> Arrays.stream(Window.getWindows())
                .filter(w -> w.isShowing() && w.getClass().getSimpleName().equals("ManejadorVisualizacionSimple")).findFirst().orElse(null));
        assertNotNull(viewer);
        onEdt(() -> {
            testsupport.SwingTestSupport.dispose(viewer);
            return null;
        });
        testsupport.SwingTestSupport.dispose(ui);
    }

    @Test
    public void excelListsTheRecetaDocuments() throws Exception {
        DocumentosPorRecetaUI ui = open("0000000002");
        File dir = Files.createTempDirectory("xls").toFile();
        // A fresh directory makes this click's DocumentosPorReceta file the only match there.
        System.setProperty("java.io.tmpdir", dir.getPath());
        click(ui, "btnExcel");
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "DocumentosPorReceta"))) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            // Header texts sit in column 1 of rows 2 and 4; documents start at row 7, one per row,
            // so the second company is in row 8.
            assertEquals("Receta: 0000000002", hoja.getRow(2).getCell(1).getStringCellValue());
            assertEquals("Afiliado: 00000023 - ALMACEN LA ESQUINA", hoja.getRow(4).getCell(1).getStringCellValue());
            assertEquals("000777", hoja.getRow(7).getCell(1).getStringCellValue());
            assertEquals("Empresa Dos", hoja.getRow(8).getCell(0).getStringCellValue());
        }
        testsupport.SwingTestSupport.dispose(ui);
    }

    @Test
    public void aMissingRecetaIsNotShownByTheCaller() throws Exception {
        // 0000000098 has no reply, so the dialog is expected to reject showing itself.
        DocumentosPorRecetaUI ui = open("0000000098");
        // The caller's setVisible is queued on the event thread ahead of the isShowing read, which
        // then reports whether the dialog appeared.
        javax.swing.SwingUtilities.invokeLater(() -> ui.setVisible(true));
        boolean visible = onEdt(() -> ui.isShowing());
        testsupport.SwingTestSupport.dispose(ui);
        assertFalse(visible);
    }
}
