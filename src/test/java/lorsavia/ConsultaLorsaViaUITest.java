/*
 * Drives the ConsultaLorsaViaUI dialog on the Swing event thread against a local OpusStandIn
 * server that holds one prescription with two medicines and some member descriptions. Each test
 * opens a dialog for a member number and clicks its buttons through SwingTestSupport. It then
 * checks the grid rows, the text fields, the messages collected in SwingTestSupport.MESSAGES, the
 * XML of the last getRecetas2 request and the exported spreadsheet. The canned replies are
 * registered once in start and the server is closed in stop, so all tests see the same data.
 */
package lorsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.especialesEltunel.Medicamento;
import opus.domain.especialesEltunel.Receta;
import opus.domain.especialesEltunel.Recetas;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class ConsultaLorsaViaUITest {

    private static OpusStandIn server;
    /**
     * Parses expected dates in the same day/month/year form the prescription expiry is given in,
     * so they equal the Date values the grid holds.
     */
    private static final SimpleDateFormat F = new SimpleDateFormat("dd/MM/yyyy");

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        Receta a = new Receta();
        a.setRecetaNro("0000000002");
        a.setTipoId("CRN");
        a.setTope(2);
        a.setVencimiento("31/12/2026");
        // Enalapril has 10 prescribed and 3 dispensed, Metformina 3 and 0. The grid and the
        // spreadsheet show the remainders 7 and 3.
        a.setMedicamentos(new ArrayList<>(Arrays.asList(med("Enalapril 10mg", 10, 3), med("Metformina 850mg", 3, 0))));
        Recetas rs = new Recetas();
        rs.setRecetas(new ArrayList<>(Arrays.asList(a)));
        // Each reply is tied to a controller, a method and the argument values listed after the
        // answer. Member 00000023 resolves through key MAE, while the CGNI entry only matches
        // C000000000077 and is reached by the group-code fallback test.
        server.reply("OpusEspecialesEltunelController", "getRecetas2", rs, "00000023")
                .reply("OpusBasicController", "getDescripcionDeClave", "ALMACEN LA ESQUINA", "MAE", "00000023")
                .reply("OpusBasicController", "getDescripcionDeClave", "SOCIO DEL GRUPO", "CGNI", "C000000000077");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    private static Medicamento med(String dsc, double cant, double desp) {
        Medicamento m = new Medicamento();
        m.setMedicamentoDsc(dsc);
        m.setCantidad(cant);
        m.setDesp(desp);
        return m;
    }

    private static ConsultaLorsaViaUI open(String socio) throws Exception {
        // Construction already looks up the member description, so txtSocioDsc can be checked as
        // soon as this returns.
        return onEdt(() -> new ConsultaLorsaViaUI(null, true, params(), socio, "1"));
    }

    private static String lastCall(String method) throws Exception {
        String log = server.requests();
        // Cuts the request log at the last POST to the given method, so the text covers that
        // request and anything logged after it, not earlier calls with the same name.
        return log.substring(log.lastIndexOf("POST /OpusEspecialesEltunelController/" + method));
    }

    @Test
    public void cargarListsThePendingMedicinesThenTheHistory() throws Exception {
        ConsultaLorsaViaUI ui = open("00000023");
        assertEquals("ALMACEN LA ESQUINA", ((JTextField) field(ui, "txtSocioDsc")).getText());
        click(ui, "btnCargar");
        List<List<Object>> rows = rows(field(ui, "jTable1"));
        // Row layout: medicine, prescription number, type, tope 2.0, dispensed 3.0, remaining 7.0
        // (10 prescribed minus 3) and the expiry as a Date.
        assertEquals(Arrays.asList("Enalapril 10mg", "0000000002", "CRN", 2.0, 3.0, 7.0, F.parse("31/12/2026")), rows.get(0));
        assertEquals(2, rows.size());
        String call = lastCall("getRecetas2");
        // A pending-only load sends the member number, the prescription type and a soloPendientes
        // element.
        assertTrue(call.contains("<string>00000023</string>") && call.contains("<string>CRN</string>") && call.contains("soloPendientes"));
        testsupport.SwingTestSupport.dispose(ui);

        // the history is asked from a new dialog
        ConsultaLorsaViaUI ui2 = open("00000023");
        // The checkbox is changed on the event thread; selecting it switches the next load from
        // pending-only to the full history.
        onEdt(() -> {
            ((JCheckBox) field(ui2, "chkVerHistoria")).setSelected(true);
            return null;
        });
        click(ui2, "btnCargar");
        call = lastCall("getRecetas2");
        // The history request carries an expiry range instead of the pending-only flag, and the
        // canned reply still yields both medicine rows.
        assertTrue(call.contains("vtoInicial") && call.contains("vtoFinal"));
        assertFalse(call.contains("soloPendientes"));
        assertEquals(2, rows(field(ui2, "jTable1")).size());
        testsupport.SwingTestSupport.dispose(ui2);
    }

    @Test
    public void memberLookUpFallsBackToTheGroupCode() throws Exception {
        ConsultaLorsaViaUI ui = open("00000077");
        // 00000077 has no MAE entry, so the description shown comes from the CGNI lookup with key
        // C000000000077.
        assertEquals("SOCIO DEL GRUPO", ((JTextField) field(ui, "txtSocioDsc")).getText());
        testsupport.SwingTestSupport.dispose(ui);

        // Messages build up across tests, so the list is cleared before the dialog that is
        // expected to report one.
        SwingTestSupport.MESSAGES.clear();
        ConsultaLorsaViaUI ui2 = open("00000099");
        assertEquals("[Socio no encontrado]", SwingTestSupport.MESSAGES.toString());
        // With neither lookup answering, the dialog leaves Cargar disabled.
        assertFalse(((JButton) field(ui2, "btnCargar")).isEnabled());
        testsupport.SwingTestSupport.dispose(ui2);
    }

    @Test
    public void excelHasTheGridRows() throws Exception {
        ConsultaLorsaViaUI ui = open("00000023");
        click(ui, "btnCargar");
        File dir = Files.createTempDirectory("xls").toFile();
        // Points the temporary directory at an empty folder so the export lands there and newest
        // finds this file. The property stays changed for the rest of the JVM run.
        System.setProperty("java.io.tmpdir", dir.getPath());
        click(ui, "btnExcel");
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "Enviado desde java"))) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            assertEquals("Medicamento", hoja.getRow(0).getCell(0).getStringCellValue());
            // Row 0 holds headers, so the two medicines are rows 1 and 2. Column 5 is the
            // remaining quantity: 3 minus 0 for Metformina.
            assertEquals("Metformina 850mg", hoja.getRow(2).getCell(0).getStringCellValue());
            assertEquals(3.0, hoja.getRow(2).getCell(5).getNumericCellValue(), 0);
            // The sheet stores the expiry as text, unlike the Date the grid holds.
            assertEquals("31/12/2026", hoja.getRow(1).getCell(6).getStringCellValue());
        }
        testsupport.SwingTestSupport.dispose(ui);
    }
}
