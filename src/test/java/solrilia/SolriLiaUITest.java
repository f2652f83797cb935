package solrilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.showing;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import opus.domain.basic.NotasCredito;
import opus.domain.basic.Usuario;
import opus.domain.basic.Usuarios;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentAmounts;
import opus.domain.invoicing.OpusDocumentClientData;
import opus.domain.invoicing.OpusDocumentHeader;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import selsaren.ManejadorVisualizacionSimple;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class SolriLiaUITest {

    private static OpusStandIn server;
    private static SolriLiaUI ui;
    private static final SimpleDateFormat F = new SimpleDateFormat("dd/MM/yyyy");

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        Usuario u = new Usuario();
        u.setUsuarioId("USUARIO2");
        // Times are given as six digits (HHmmss); the table is expected to show them as 14:30:05
        // and 10:15:00.
        u.setNotasCredito(new ArrayList<>(Arrays.asList(
                nota("00001234", "01", "01/12/2026", "143005", "Cliente Demo SA", 1500.5),
                nota("00001240", "02", "02/12/2026", "101500", "Otro Cliente SRL", 320.0))));
        Usuarios us = new Usuarios();
        us.setUsuarios(new ArrayList<>(Arrays.asList(u)));
        OpusDocument doc = new OpusDocument();
        OpusDocumentHeader h = new OpusDocumentHeader();
        h.setNumber("00001240");
        h.setTerminal("02");
        h.setCodMovId("NC");
        h.setCodMovDesc("NOTA DE CREDITO");
        doc.setHeader(h);
        OpusDocumentClientData cli = new OpusDocumentClientData();
        cli.setClientId("00000023");
        cli.setClientDesc("Otro Cliente SRL");
        doc.setClientData(cli);
        OpusDocumentAmounts tot = new OpusDocumentAmounts();
        tot.setTotalAmount(320.0);
        doc.setAmounts(tot);
        // The key "0000124002NC" is number 00001240 + terminal 02 + NC, the second note in the
        // list.
        server.reply("OpusBasicController", "getUsuarios", us, "USUARIO2")
              .reply("OpusInvoiceController", "getDocument", doc, "0000124002NC");
        ui = SwingTestSupport.onEdt(() -> new SolriLiaUI(null, true, SwingTestSupport.params(), "USUARIO2"));
    }

    @AfterClass
    public static void close() {
        testsupport.SwingTestSupport.dispose(ui);
        server.close();
    }

    /**
     * The date is parsed with F as dd/MM/yyyy, and the movement code is always NC.
     */
    private static NotasCredito nota(String nro, String tt, String fecha, String hora, String cta, double monto) throws Exception {
        NotasCredito n = new NotasCredito();
        n.setNroDoc(nro);
        n.setTerminal(tt);
        n.setCodMov("NC");
        n.setFecha(F.parse(fecha));
        n.setHora(hora);
        n.setCuentaDsc(cta);
        n.setMonto(monto);
        return n;
    }

    @Test
    public void openShowsTheUsersCreditNotes() throws Exception {
        assertEquals(Arrays.asList(
                Arrays.asList("00001234", "01", "NC", F.parse("01/12/2026"), "14:30:05", "Cliente Demo SA", 1500.5),
                Arrays.asList("00001240", "02", "NC", F.parse("02/12/2026"), "10:15:00", "Otro Cliente SRL", 320.0)),
                SwingTestSupport.rows(SwingTestSupport.field(ui, "jTable1")));
        // Loading the dialog must have sent a request that mentions verNCRef.
        assertTrue(server.requests().contains("verNCRef"));
    }

    @Test
    public void excelListsTheCreditNotes() throws Exception {
        File dir = Files.createTempDirectory("xls").toFile();
        // Points java.io.tmpdir at a fresh folder, so the newest file there with "SolriLia" in its
        // name is the export just made.
        System.setProperty("java.io.tmpdir", dir.getPath());
        SwingTestSupport.click(ui, "btnExcel");
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "SolriLia"))) {
            HSSFWorkbook libro = new HSSFWorkbook(in);
            // Row 0 holds the user id. The first note is read from row 3; rows 1 and 2 are not
            // asserted.
            assertEquals("USUARIO2", libro.getSheetAt(0).getRow(0).getCell(0).getStringCellValue());
            HSSFRow fila = libro.getSheetAt(0).getRow(3);
            assertEquals("00001234", fila.getCell(0).getStringCellValue());
            // The date and time come back as text cells, while the amount is a numeric cell.
            assertEquals("01/12/2026", fila.getCell(3).getStringCellValue());
            assertEquals("14:30:05", fila.getCell(4).getStringCellValue());
            assertEquals(1500.5, fila.getCell(6).getNumericCellValue(), 0);
        }
    }

    @Test
    public void verDocumentoOpensTheSelectedNote() throws Exception {
        JTable tabla = SwingTestSupport.field(ui, "jTable1");
        SwingTestSupport.onEdt(() -> {
            // With nothing selected, clicking "ver documento" must only show the warning message.
            tabla.clearSelection();
            return null;
        });
        SwingTestSupport.MESSAGES.clear();
        SwingTestSupport.click(ui, "btnVerDoc");
        assertEquals(Arrays.asList("Debe seleccionar un documento"), SwingTestSupport.MESSAGES);

        SwingTestSupport.onEdt(() -> {
            tabla.setRowSelectionInterval(1, 1);
            return null;
        });
        JButton ver = SwingTestSupport.field(ui, "btnVerDoc");
        // Clicked through invokeLater so that the test thread stays free to wait, via showing, for
        // the viewer window to appear.
        SwingUtilities.invokeLater(ver::doClick);
        ManejadorVisualizacionSimple vis = showing(ManejadorVisualizacionSimple.class);
        SwingTestSupport.onEdt(() -> {
            testsupport.SwingTestSupport.dispose(vis);
            return null;
        });
        // The document was requested with the key of the selected second row.
        assertTrue(server.requests().contains("<string>0000124002NC</string>"));
    }

    /** Waits for the window of that class the click opened. */
}
