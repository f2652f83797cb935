/*
 * Drives the SolvaTecUI account dialog from start to finish against a local server. It covers the
 * diary tab (listing entries, text search, opening attachments, and adding an entry with an
 * uploaded file) and the sheet tab (showing, saving and password-protecting the account notes).
 * start registers every canned reply once for the whole class, so all tests share one server and
 * one growing request log; tests therefore pick the latest call with lastIndexOf, or count calls
 * before and after an action. Each test opens a fresh dialog with abrir, which also empties
 * SwingTestSupport.MESSAGES so assertions see only that test's messages. Buttons that open a
 * further window are pressed through invokeLater, which leaves the test thread free to find that
 * window.
 */
package solvatec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;
import static testsupport.SwingTestSupport.showing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.WarningMessage;
import opus.domain.accounting.DiarioCliente;
import opus.domain.accounting.DiarioClientes;
import opus.domain.basic.Respuesta;
import opus.domain.basic.Respuestas;
import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumersData;
import opus.domain.helps.Records;
import opus.domain.invoicing.Setting;
import opus.domain.invoicing.StndOutput;
import opus.domain.rma.ObsLine;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class SolvaTecUITest {

    private static OpusStandIn server;
    /**
     * Bytes the server serves for the second diary entry's attachment; diarySearchAndAttachments
     * compares the downloaded file with them.
     */
    private static final byte[] REMITO = "remito firmado".getBytes();

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        CostumerData c = new CostumerData();
        c.setCuentaId("00000001");
        c.setCuentaDsc("DISTRIBUIDORA DEL ESTE SA");
        CostumersData cs = new CostumersData();
        cs.setListCostumerData(new ArrayList<>(List.of(c)));
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        // The first entry has an empty attachment path, so its attachment column reads FALSE and
        // viewing it gives the no-attachment message; the second points at remito.txt, which is
        // registered with the server below.
        DiarioCliente d1 = dia(f.parse("10/12/2026"), "091200", "USUARIO", "", "LLAMO EL CLIENTE POR EL PEDIDO", "SE LE ENVIA PRESUPUESTO");
        DiarioCliente d2 = dia(f.parse("12/12/2026"), "160530", "VENTAS", "/home/opus/adjuntosdiario/00000001/remito.txt", "SE ADJUNTA REMITO FIRMADO");
        DiarioClientes dc = new DiarioClientes();
        dc.setDiarios(new ArrayList<>(List.of(d1, d2)));
        server.file("adjuntosdiario/00000001/remito.txt", REMITO);

        StndOutput so = new StndOutput();
        WarningMessage w = new WarningMessage();
        w.setText("NOTA LARGA");
        so.setMsgWarnings(new ArrayList<>(List.of(w)));
        so.setMsgErrors(new ArrayList<>());
        so.setAskPasswords(new ArrayList<>());
        Setting st = new Setting();
        st.setAttribute("codigo");
        st.setValue("00001501");
        so.setSettings(new ArrayList<>(List.of(st)));
        Records none = new Records();
        none.setRegistro(new ArrayList<>());
        // The two setObservacion replies split the note tests: the text "NOTA RESERVADA" gets
        // conClave, which asks for a password and returns code 00001502, while the other saves get
        // so, with the "NOTA LARGA" warning and code 00001501. The getRegistrosData reply for
        // PASS0000/NOTCTA supplies the password dialog's title.
        server.reply("CostumerController", "getCostumers", cs, "00000001")
                .reply("OpusAccountingController", "getSolvaTec", dc, "00000001")
                .reply("OpusAccountingController", "setSolvaTec", ok())
                .reply("OpusAccountingController", "setValores", ok())
                .reply("OpusBasicController", "setObservacion", so)
                .reply("OpusBasicController", "setObservacion", conClave(), "NOTA RESERVADA")
                .reply("OpusBasicController", "getRegistrosData", records("Notas de la cuenta"), "PASS0000", "NOTCTA")
                .reply("OpusBasicController", "validateBusinessPassword", true, "NOTCTA", "SECRETA")
                .reply("OpusBasicController", "getRegistrosData", none);
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Builds the setObservacion reply for the protected note: no messages, one password request
     * with id NOTCTA, and a "codigo" setting that the dialog is expected to pass on to setValores.
     */
    private static StndOutput conClave() {
        StndOutput so = new StndOutput();
        so.setMsgWarnings(new ArrayList<>());
        so.setMsgErrors(new ArrayList<>());
        opus.domain.PasswordAsk pa = new opus.domain.PasswordAsk();
        pa.setId("NOTCTA");
        so.setAskPasswords(new ArrayList<>(List.of(pa)));
        Setting st = new Setting();
        st.setAttribute("codigo");
        st.setValue("00001502");
        so.setSettings(new ArrayList<>(List.of(st)));
        return so;
    }

    /**
     * Wraps one value in a Records list, the shape getRegistrosData answers with.
     */
    private static Records records(String valor) {
        opus.domain.helps.Record r = new opus.domain.helps.Record();
        r.setValor(valor);
        Records rs = new Records();
        rs.setRegistro(new ArrayList<>(List.of(r)));
        return rs;
    }

    /**
     * Builds a diary entry for account 00000001 with one ObsLine per text line, in the order
     * given.
     */
    private static DiarioCliente dia(java.util.Date fe, String hora, String usu, String attach, String... lineas) {
        DiarioCliente d = new DiarioCliente();
        d.setCuentaId("00000001");
        d.setFecha(fe);
        d.setHora(hora);
        d.setUsuario(usu);
        d.setAttach(attach);
        d.setLineasTxx(new ArrayList<>());
        for (String l : lineas) {
            ObsLine o = new ObsLine();
            o.setLines(l);
            d.getLineasTxx().add(o);
        }
        return d;
    }

    /**
     * An OK Respuestas with an empty error list, used as the reply for the save calls.
     */
    private static Respuestas ok() {
        Respuesta r = new Respuesta();
        r.setStatus("OK");
        r.setErrores(new ArrayList<>());
        Respuestas rs = new Respuestas();
        rs.setRespuesta(r);
        return rs;
    }

    /**
     * Polls cond every 50 ms for up to 60 seconds; on timeout the error names what was awaited and
     * adds the captured messages, so the failure shows what the UI reported.
     */
    private static void waitFor(BooleanSupplier cond, String what) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + " " + SwingTestSupport.MESSAGES);
            }
            Thread.sleep(50);
        }
    }

    /**
     * Depth-first search of c's descendants, not c itself, returning the first component of the
     * given type or null; it runs in pre-order, so an earlier sibling's whole subtree is searched
     * before a later sibling.
     */
    private static <T> T find(Container c, Class<T> type) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) {
                return type.cast(k);
            }
            if (k instanceof Container) {
                T t = find((Container) k, type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Looks the text component up by field name and sets its text on the event thread, where Swing
     * components expect to be changed.
     */
    private static void setText(Object owner, String name, String value) throws Exception {
        JTextComponent t = field(owner, name);
        onEdt(() -> {
            t.setText(value);
            return null;
        });
    }

    /**
     * Reports whether the request log holds call; a failure to read the log counts as not logged.
     */
    private static boolean logged(String call) {
        try {
            return server.requests().contains(call);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the most recently modified file in dir whose name ends with suffix, or null when
     * none matches, so the test need not know the saved file's full name.
     */
    private static File newestEndingWith(File dir, String suffix) {
        File best = null;
        for (File f : dir.listFiles()) {
            if (f.getName().endsWith(suffix) && (best == null || f.lastModified() > best.lastModified())) {
                best = f;
            }
        }
        return best;
    }

    private static SolvaTecUI abrir() throws Exception {
        SwingTestSupport.MESSAGES.clear();
        return onEdt(() -> new SolvaTecUI(null, true, params(), "00000001"));
    }

    @Test
    public void diarySearchAndAttachments() throws Exception {
        SolvaTecUI ui = abrir();
        PnlDiario diario = find(field(ui, "pnlDiario"), PnlDiario.class);
        JTable grid = field(diario, "jTable1");
        // Rows follow the diary's order; column 3 shows whether the entry has an attachment.
        List<List<Object>> rows = rows(grid);
        assertEquals(2, rows.size());
        assertEquals(Boolean.FALSE, rows.get(0).get(3));
        assertEquals(Boolean.TRUE, rows.get(1).get(3));

        // Only the second entry mentions remito, both in its text and in its attachment path, so
        // the search leaves one row; an empty search brings both rows back.
        setText(diario, "txtBuscar", "remito");
        click(diario, "btnBuscar");
        assertEquals(1, rows(grid).size());
        setText(diario, "txtBuscar", "");
        click(diario, "btnBuscar");
        assertEquals(2, rows(grid).size());

        // With no row selected the view button only reports an error; row 0 then fails because its
        // attachment path is empty.
        click(diario, "btnVerAdjunto");
        assertTrue(SwingTestSupport.MESSAGES.toString(), SwingTestSupport.MESSAGES.contains("Debe seleccionar un registro"));
        onEdt(() -> {
            grid.setRowSelectionInterval(0, 0);
            return null;
        });
        click(diario, "btnVerAdjunto");
        assertTrue(SwingTestSupport.MESSAGES.toString(), SwingTestSupport.MESSAGES.contains("No existe adjunto para visualizar"));

        // The two-second margin allows for file systems that keep modification times coarsely, so
        // a file written just now is not dated before the click.
        long before = System.currentTimeMillis() - 2000;
        onEdt(() -> {
            grid.setRowSelectionInterval(1, 1);
            return null;
        });
        click(diario, "btnVerAdjunto");
        // Opening the attachment writes it into the temp directory; its bytes must equal REMITO as
        // served.
        File saved = newestEndingWith(new File(System.getProperty("java.io.tmpdir")), "remito.txt");
        assertNotNull(saved);
        assertTrue(saved.lastModified() >= before);
        assertArrayEquals(REMITO, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void newEntryWithNotesAndFileIsSavedAndTheDiaryReloads() throws Exception {
        SolvaTecUI ui = abrir();
        PnlDiario diario = find(field(ui, "pnlDiario"), PnlDiario.class);
        AbstractButton nueva = field(diario, "btnNuevaEntrada");
        // Pressed through invokeLater so this thread can go on to wait for the entry window with
        // showing.
        SwingUtilities.invokeLater(nueva::doClick);
        NuevaEntradaUI nui = showing(NuevaEntradaUI.class);
        // the notes stay in the centre, where they can be typed
        JPanel centro = field(nui, "pnlCentro");
        assertSame(field(nui, "jPanel2"), ((BorderLayout) centro.getLayout()).getLayoutComponent(BorderLayout.CENTER));

        // Confirming with neither notes nor an attachment is refused.
        click(nui, "btnConfirmar");
        assertTrue(SwingTestSupport.MESSAGES.toString(), SwingTestSupport.MESSAGES.contains("Debe ingresar notas o adjunto (o ambos)"));

        File nuevo = File.createTempFile("presupuesto", ".txt");
        Files.write(nuevo.toPath(), "presupuesto 123".getBytes());
        AbstractButton buscar = field(nui, "btnBuscarAdjunto");
        SwingUtilities.invokeLater(buscar::doClick);
        // One-element array so the polling lambda can hand the chooser it finds back to this
        // thread.
        JFileChooser[] fc = new JFileChooser[1];
        // Scans every showing window for a JFileChooser, because the chooser appears in a window
        // of its own after the search button is pressed.
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof Container && find((Container) w, JFileChooser.class) != null) {
                    fc[0] = find((Container) w, JFileChooser.class);
                }
            }
            return fc[0] != null;
        }, "file chooser");
        onEdt(() -> {
            fc[0].setSelectedFile(nuevo);
            fc[0].approveSelection();
            return null;
        });
        // Approving the selection fills txtAdjunto with the file's absolute path; waiting for that
        // shows the dialog has taken the file.
        waitFor(() -> nuevo.getAbsolutePath().equals(((JTextComponent) field(nui, "txtAdjunto")).getText()), "attachment");
        setText(nui, "txtNotas", "SE ENVIA PRESUPUESTO\nPOR CORREO");
        // Splitting with limit -1 gives one more piece than there are getSolvaTec calls in the log
        // (one call gives two pieces), so a larger count after confirming means the diary was
        // reloaded.
        int before = server.requests().split("POST /OpusAccountingController/getSolvaTec", -1).length;
        click(nui, "btnConfirmar");
        assertTrue(SwingTestSupport.MESSAGES.toString(), SwingTestSupport.MESSAGES.contains("Operacion realizada con exito"));
        waitFor(() -> {
            try {
                return server.requests().split("POST /OpusAccountingController/getSolvaTec", -1).length > before;
            } catch (Exception e) {
                return false;
            }
        }, "diary reload");

        // The upload is stored under the account's attachment folder with the local file name;
        // server.data is the server's file root, reached by dropping the leading slash.
        String path = "/home/opus/adjuntosdiario/00000001/" + nuevo.getName();
        assertArrayEquals("presupuesto 123".getBytes(), Files.readAllBytes(server.data.resolve(path.substring(1))));
        String req = server.requests();
        String set = req.substring(req.indexOf("POST /OpusAccountingController/setSolvaTec"));
        // The setSolvaTec request carries the stored path, and the notes split at the newline into
        // two strings.
        assertTrue(set, set.contains("<string>" + path + "</string>"));
        assertTrue(set, set.contains("<string>SE ENVIA PRESUPUESTO</string>"));
        assertTrue(set, set.contains("<string>POR CORREO</string>"));
    }

    @Test
    public void sheetNotesAreSavedAndLinkedToTheAccount() throws Exception {
        SolvaTecUI ui = abrir();
        PnlFicha ficha = find(field(ui, "pnlFicha"), PnlFicha.class);
        // The sheet shows the description that getCostumers returned for the account.
        assertEquals("DISTRIBUIDORA DEL ESTE SA", ((JTextComponent) field(ficha, "txtCuentaDsc")).getText());
        setText(ficha, "txtNotas", "ENTREGAR DE MAÑANA");
        click(ficha, "btnGuardarNotas");
        // The "NOTA LARGA" warning from the reply is shown with a trailing newline, before the
        // success message.
        assertTrue(SwingTestSupport.MESSAGES.toString(), SwingTestSupport.MESSAGES.contains("NOTA LARGA\n"));
        assertTrue(SwingTestSupport.MESSAGES.toString(), SwingTestSupport.MESSAGES.contains("Notas grabadas con exito"));
        assertTrue(logged("POST /OpusBasicController/setObservacion"));
        String req = server.requests();
        // The last setValores links the observation to the account: it names the Nota field and
        // carries code 00001501 from the "codigo" setting of the setObservacion reply.
        String set = req.substring(req.lastIndexOf("POST /OpusAccountingController/setValores"));
        assertTrue(set, set.contains("<string>Nota</string>"));
        assertTrue(set, set.contains("<string>00001501</string>"));
    }

    @Test
    public void aSecondSaveOfTheNotesUpdatesTheObservationTheFirstCreated() throws Exception {
        SolvaTecUI ui = abrir();
        PnlFicha ficha = find(field(ui, "pnlFicha"), PnlFicha.class);
        setText(ficha, "txtNotas", "ENTREGAR DE TARDE");
        click(ficha, "btnGuardarNotas");
        click(ficha, "btnGuardarNotas");
        String req = server.requests();
        // The request is cut from the last setObservacion up to the next request, with the search
        // starting at 1 so the cut does not stop at its own header; the second save must send the
        // code the first save received, which updates that observation.
        String obs = req.substring(req.lastIndexOf("POST /OpusBasicController/setObservacion"));
        obs = obs.substring(0, obs.indexOf("POST /", 1));
        assertTrue(obs, obs.contains("<string>00001501</string>"));
    }

    @Test
    public void sheetNotesAskForThePasswordTheServerRequests() throws Exception {
        SolvaTecUI ui = abrir();
        PnlFicha ficha = find(field(ui, "pnlFicha"), PnlFicha.class);
        setText(ficha, "txtNotas", "NOTA RESERVADA");
        AbstractButton guardar = field(ficha, "btnGuardarNotas");
        // invokeLater here because the save opens the password dialog, which the test must reach
        // through showing.
        SwingUtilities.invokeLater(guardar::doClick);
        opus.ui.tools.OpusPasswordDialog pd = showing(opus.ui.tools.OpusPasswordDialog.class);
        // The dialog title is the value getRegistrosData returned for PASS0000 and NOTCTA, the id
        // the server asked a password for.
        assertEquals("Notas de la cuenta", ((javax.swing.JLabel) field(pd, "lblTitle")).getText());
        setText(pd, "txtPassword", "secreta");
        click(pd, "btnAceptar");
        // The save ends only after the dialog is accepted, so the test waits for the success
        // message instead of reading it at once.
        waitFor(() -> SwingTestSupport.MESSAGES.contains("Notas grabadas con exito"), "saved notes");
        String req = server.requests();
        String set = req.substring(req.lastIndexOf("POST /OpusAccountingController/setValores"));
        // The code saved is 00001502, the one conClave returned, not the plain saves' 00001501.
        assertTrue(set, set.contains("<string>00001502</string>"));
    }

    @Test
    public void sheetShowsTheNotesSavedForTheAccount() throws Exception {
        // A second account whose nota field holds the observation code; its replies are added to
        // the shared server here, keyed on account 00000002 and code 00000777.
        CostumerData c = new CostumerData();
        c.setCuentaId("00000002");
        c.setCuentaDsc("FERRETERIA CENTRAL");
        c.setNota("00000777");
        CostumersData cs = new CostumersData();
        cs.setListCostumerData(new ArrayList<>(List.of(c)));
        opus.domain.basic.Observacion obs = new opus.domain.basic.Observacion();
        obs.setLineas(new ArrayList<>());
        for (String texto : new String[]{"LLAMAR ANTES DE ENTREGAR", "PAGA CONTADO"}) {
            opus.domain.basic.Line l = new opus.domain.basic.Line();
            l.setTexto(texto);
            obs.getLineas().add(l);
        }
        server.reply("CostumerController", "getCostumers", cs, "00000002")
                .reply("OpusBasicController", "getObservacion", obs, "00000777");
        SwingTestSupport.MESSAGES.clear();
        SolvaTecUI ui = onEdt(() -> new SolvaTecUI(null, true, params(), "00000002"));
        PnlFicha ficha = find(field(ui, "pnlFicha"), PnlFicha.class);
        assertEquals("FERRETERIA CENTRAL", ((JTextComponent) field(ficha, "txtCuentaDsc")).getText());
        // Each observation line is shown followed by a newline, the last one included.
        assertEquals("LLAMAR ANTES DE ENTREGAR\nPAGA CONTADO\n", ((JTextComponent) field(ficha, "txtNotas")).getText());
    }
}
