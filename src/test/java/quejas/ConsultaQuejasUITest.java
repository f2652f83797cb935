/*
 * Drives the complaint consultation dialog and its new-complaint dialog against an OpusStandIn
 * server, checking the table, the notes pane, the Excel export and the save requests. The class
 * setup registers the replies the dialogs need for account 00000023, so each test opens its own
 * dialog against the same data. Messages the dialogs raise are collected in the shared
 * SwingTestSupport.MESSAGES list, which is cleared before each test and read by waitMessage.
 * Button clicks that open further windows are queued with invokeLater, and the test thread then
 * polls Window.getWindows() for the new dialog.
 */
package quejas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import ayudas.StandardHelpWithData;
import opus.domain.basic.Line;
import opus.domain.basic.Observacion;
import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumerDataQueja;
import opus.domain.costumer.CostumersData;
import opus.domain.helps.AyudaEstandar;
import opus.domain.helps.Record;
import opus.domain.helps.RegistroAyuda;
import opus.domain.helps.Records;
import opus.domain.invoicing.Setting;
import opus.domain.invoicing.StndOutput;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class ConsultaQuejasUITest {

    /**
     * Started once for the class and closed in stop; its recorded requests build up across tests,
     * so later checks count from a known point or search from the last occurrence.
     */
    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        // Hora strings carry seconds, and the table shows only hours and minutes, so "101530"
        // appears as "10:15". Only the first complaint has a note key, which the getObservacion
        // reply answers; the second one's null note is what leaves its Excel cell without a
        // comment.
        CostumerDataQueja q1 = queja(f.parse("04/12/2026"), "101530", "PRODUCTO VENCIDO", "CASA CENTRAL", "00000101");
        CostumerDataQueja q2 = queja(f.parse("11/12/2026"), "153000", "DEMORA EN LA ENTREGA", "SUCURSAL NORTE", null);
        CostumerData c = new CostumerData();
        c.setCuentaId("00000023");
        c.setQuejas(new ArrayList<>(List.of(q1, q2)));
        CostumersData data = new CostumersData();
        data.setListCostumerData(new ArrayList<>(List.of(c)));

        Observacion obs = new Observacion();
        obs.setLineas(new ArrayList<>(List.of(line("TRES BOTELLAS VENCIDAS"), line("SE REPONEN"))));
        StndOutput so = new StndOutput();
        so.setMsgWarnings(new ArrayList<>());
        so.setMsgErrors(new ArrayList<>());
        so.setAskPasswords(new ArrayList<>());
        Setting st = new Setting();
        // This setting is what setObservacion returns, and its value 00000301 is later expected
        // among the saved complaint's fields, so the new note's key comes from this reply.
        st.setAttribute("codigo");
        st.setValue("00000301");
        so.setSettings(new ArrayList<>(List.of(st)));

        // Each reply names a controller and method, the object to answer with and the argument
        // values it is matched on; getRegistrosData answers code look-ups in QJAS for complaint
        // code 01 and in STO for article 0010.
        server.reply("CostumerController", "getCostumers", data, "00000023")
                .reply("CostumerController", "setCustomers", "OK")
                .reply("OpusBasicController", "getDescripcionDeClave", "ALMACEN LA ESQUINA", "MAE", "00000023")
                .reply("OpusBasicController", "getObservacion", obs, "00000101")
                .reply("OpusBasicController", "setObservacion", so)
                .reply("OpusBasicController", "getRegistrosData", records("PRODUCTO VENCIDO"), "QJAS", "01")
                .reply("OpusBasicController", "getRegistrosData", records("AGUA MINERAL 2L"), "STO", "0010");
    }

    @Before
    public void forgetMessages() {
        // MESSAGES is static and shared by all tests, so leftover texts would let waitMessage
        // match a message raised by an earlier test.
        SwingTestSupport.MESSAGES.clear();
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * nota is the key of the complaint's observation, or null for a complaint without notes; the
     * user is the same for every complaint.
     */
    private static CostumerDataQueja queja(java.util.Date fe, String hora, String motivo, String suc, String nota) {
        CostumerDataQueja q = new CostumerDataQueja();
        q.setFecha(fe);
        q.setHora(hora);
        q.setMotivoDsc(motivo);
        q.setSucursalDsc(suc);
        q.setUsuario("USUARIO");
        q.setNota(nota);
        return q;
    }

    private static Line line(String t) {
        Line l = new Line();
        l.setTexto(t);
        return l;
    }

    /**
     * Wraps one value in a Records list, the shape getRegistrosData answers with; the look-ups
     * show that value as the description.
     */
    private static Records records(String valor) {
        Record r = new Record();
        r.setValor(valor);
        Records rs = new Records();
        rs.setRegistro(new ArrayList<>(List.of(r)));
        return rs;
    }

    /**
     * Polls up to 50 times at 100 ms, about five seconds. The list is copied before streaming
     * because dialogs may add to it from the event thread meanwhile, and matching entries are
     * removed so a later wait for the same text needs a new message.
     */
    private static void waitMessage(String text) throws Exception {
        for (int i = 0; i < 50; i++) {
            if (new ArrayList<>(SwingTestSupport.MESSAGES).stream().anyMatch(m -> m.contains(text))) {
                SwingTestSupport.MESSAGES.removeIf(m -> m.contains(text));
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no message " + text + " in " + SwingTestSupport.MESSAGES);
    }

    /**
     * The limit -1 keeps trailing empty pieces, so an occurrence at the very end still counts:
     * "aXbX" split on "X" gives three pieces, hence 2.
     */
    private static int count(String s, String part) {
        return s.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    /** Clicks the look-up button, searches (a single match is taken at once) and waits for the code. */
    private static void ayuda(NuevaQuejaUI dlg, String boton, String campo, String codigo) throws Exception {
        AbstractButton b = field(dlg, boton);
        // Queued instead of clicked directly so the test thread stays free to poll for the help
        // window the button opens.
        SwingUtilities.invokeLater(b::doClick);
        StandardHelpWithData help = null;
        // Up to 100 polls of 100 ms; each scan runs on the event thread and takes the first
        // showing StandardHelpWithData.
        for (int i = 0; i < 100 && help == null; i++) {
            Thread.sleep(100);
            help = onEdt(() -> {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && w instanceof StandardHelpWithData) {
                        return (StandardHelpWithData) w;
                    }
                }
                return null;
            });
        }
        assertNotNull(help);
        click(help, "btnBuscar");
        // The look-up is finished only once the chosen code has been written back into the dialog
        // field, which can happen after the click returns.
        SwingTestSupport.waitUntil(() -> codigo.equals(((JTextComponent) field(dlg, campo)).getText()));
    }

    private ConsultaQuejasUI open() throws Exception {
        // Opened on the event thread for account 00000023, the account the getCostumers reply is
        // keyed on.
        return onEdt(() -> new ConsultaQuejasUI(null, true, params(), "00000023", true));
    }

    @Test
    public void listsTheComplaintsShowsTheNotesAndExportsThem() throws Exception {
        ConsultaQuejasUI ui = open();
        // Rows keep the order of the server's list: the 04/12 complaint first, the 11/12 one
        // second.
        List<List<Object>> rows = rows(field(ui, "jTable1"));
        assertEquals(2, rows.size());
        assertEquals("10:15", rows.get(0).get(1));
        assertEquals("DEMORA EN LA ENTREGA", rows.get(1).get(2));

        JTable t = field(ui, "jTable1");
        // Selecting the first row is what fills txtNotas; each of its two observation lines comes
        // back followed by a newline.
        onEdt(() -> {
            t.setRowSelectionInterval(0, 0);
            return null;
        });
        assertEquals("TRES BOTELLAS VENCIDAS\nSE REPONEN\n", ((JTextComponent) field(ui, "txtNotas")).getText());

        // One second of slack allows for coarse file modification times, so a file written just
        // now is not judged older than t0.
        long t0 = System.currentTimeMillis() - 1000;
        click(ui, "btnExcel");
        File xls = SwingTestSupport.newest(new File(System.getProperty("java.io.tmpdir")), "ConsultaQuejas");
        assertNotNull(xls);
        assertTrue(xls.lastModified() >= t0);
        HSSFSheet s;
        try (FileInputStream in = new FileInputStream(xls)) {
            s = new HSSFWorkbook(in).getSheetAt(0);
        }
        // Row 1 holds the first complaint and row 2 the second; the date is written as dd/MM/yyyy
        // text, and column 4 carries the notes as a cell comment only when the complaint has a
        // note.
        assertEquals("04/12/2026", s.getRow(1).getCell(0).getStringCellValue());
        assertEquals("SUCURSAL NORTE", s.getRow(2).getCell(3).getStringCellValue());
        assertEquals("TRES BOTELLAS VENCIDAS\nSE REPONEN\n", s.getRow(1).getCell(4).getCellComment().getString().getString());
        assertEquals(null, s.getRow(2).getCell(4).getCellComment());
    }

    @Test
    public void nuevaQuejaChecksItsFieldsSavesAndReloads() throws Exception {
        ConsultaQuejasUI ui = open();
        // Counted before the new dialog opens so the last check sees exactly one more customer
        // load, the reload after saving.
        int loads = count(server.requests(), "POST /CostumerController/getCostumers");
        AbstractButton nueva = field(ui, "btnNuevaQueja");
        // Queued so the test thread can search for the NuevaQuejaUI window while the button
        // handler runs.
        SwingUtilities.invokeLater(nueva::doClick);
        NuevaQuejaUI nq = null;
        for (int i = 0; i < 100 && nq == null; i++) {
            Thread.sleep(100);
            nq = onEdt(() -> {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && w instanceof NuevaQuejaUI) {
                        return (NuevaQuejaUI) w;
                    }
                }
                return null;
            });
        }
        assertNotNull(nq);
        NuevaQuejaUI dlg = nq;
        // Confirming with nothing entered must stop at the first missing field, the complaint
        // code.
        click(dlg, "btnConfirmar");
        waitMessage("Debe ingresar queja");

        Component notas = field(dlg, "txtNotas");
        // typeAndLeave types the code and then moves focus to txtNotas; leaving the field runs the
        // QJAS look-up that fills txtQuejaDsc.
        SwingTestSupport.typeAndLeave(dlg, "txtQuejaId", "01", notas);
        assertEquals("PRODUCTO VENCIDO", ((JTextComponent) field(dlg, "txtQuejaDsc")).getText());
        click(dlg, "btnConfirmar");
        // With the complaint filled in, the next check is for the article.
        waitMessage("Debe ingresar artículo");

        SwingTestSupport.typeAndLeave(dlg, "txtArticuloId", "0010", notas);
        assertEquals("AGUA MINERAL 2L", ((JTextComponent) field(dlg, "txtArticuloDsc")).getText());
        onEdt(() -> {
            ((JTextComponent) field(dlg, "txtNotas")).setText("LLEGO VENCIDO\nLOTE 123");
            return null;
        });
        click(dlg, "btnConfirmar");
        // Waits up to five seconds for the dialog to close after a valid confirm, then half a
        // second more so the save and reload requests reach the server.
        for (int i = 0; i < 50 && dlg.isShowing(); i++) {
            Thread.sleep(100);
        }
        Thread.sleep(500);
        String req = server.requests();
        // The note text goes through setObservacion, while the saved complaint carries complaint
        // code 01, article 0010, the note key 00000301 from that call and the account.
        String obs = req.substring(req.indexOf("POST /OpusBasicController/setObservacion"));
        assertTrue(obs.contains("LLEGO VENCIDO") && obs.contains("LOTE 123"));
        String save = req.substring(req.lastIndexOf("POST /CostumerController/setCustomers"));
        assertTrue(save.contains("<string>01</string>") && save.contains("<string>0010</string>")
                && save.contains("<string>00000301</string>") && save.contains("<string>00000023</string>"));
        assertEquals(loads + 1, count(req, "POST /CostumerController/getCostumers"));
    }

    @Test
    public void nuevaQuejaLooksCodesUpAndWarnsOfUnknownOnes() throws Exception {
        // An empty registro list makes a look-up report an unknown code; each
        // getRegistrosAyudaAdelante reply holds one entry, so the help search finds a single match
        // and takes it.
        Records ninguno = new Records();
        ninguno.setRegistro(new ArrayList<>());
        server.reply("OpusBasicController", "getRegistrosData", ninguno, "QJAS", "99")
                .reply("OpusBasicController", "getRegistrosData", ninguno, "STO", "9999")
                .reply("OpusBasicController", "getRegistrosAyudaAdelante", ayudaDe("02", "ATENCION DEFICIENTE"), "QJAS")
                .reply("OpusBasicController", "getRegistrosAyudaAdelante", ayudaDe("0033", "LAVANDINA 1L"), "STO");
        // Built directly rather than through the consultation dialog; okAlta is queued so this
        // thread keeps running while it does.
        NuevaQuejaUI dlg = onEdt(() -> new NuevaQuejaUI(null, true, params(), "00000023"));
        SwingUtilities.invokeLater(dlg::okAlta);
        Component notas = field(dlg, "txtNotas");
        SwingTestSupport.typeAndLeave(dlg, "txtQuejaId", "99", notas);
        waitMessage("Código de queja inexistente");
        SwingTestSupport.typeAndLeave(dlg, "txtArticuloId", "9999", notas);
        waitMessage("Artículo inexistente");
        // An unknown article also clears the code that was typed.
        assertEquals("", ((JTextComponent) field(dlg, "txtArticuloId")).getText());

        ayuda(dlg, "btnAyuQueja", "txtQuejaId", "02");
        assertEquals("ATENCION DEFICIENTE", ((JTextComponent) field(dlg, "txtQuejaDsc")).getText());
        ayuda(dlg, "btnAyuArticulo", "txtArticuloId", "0033");
        assertEquals("LAVANDINA 1L", ((JTextComponent) field(dlg, "txtArticuloDsc")).getText());
        click(dlg, "btnCancelar");
    }

    /**
     * Builds a help result holding one key and description pair.
     */
    private static AyudaEstandar ayudaDe(String clave, String descripcion) {
        RegistroAyuda r = new RegistroAyuda();
        r.setClave(clave);
        r.setDescripcion(descripcion);
        AyudaEstandar a = new AyudaEstandar();
        a.setRegistros(new ArrayList<>(List.of(r)));
        return a;
    }
}
