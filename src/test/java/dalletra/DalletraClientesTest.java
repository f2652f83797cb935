/*
 * Drives the client file window DalletraClientes end to end against an OpusStandIn server primed
 * once in start(). The client's file has five chapters with one attachment each: an observation, a
 * PNG image, an invoice, a PDF and a DOCX. All of them are built in memory, so the previews can be
 * checked against known bytes and text. Each test opens a fresh window with abrir(), picks an
 * account, selects tree nodes with nodo(), and checks the preview panel, the PDF viewer, the temp
 * folder or the request log. waitFor, find and chooser poll for components that appear after
 * clicks posted with invokeLater.
 */
package dalletra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.showing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.icepdf.ri.common.SwingController;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.basic.Line;
import opus.domain.basic.Observacion;
import opus.domain.helps.Record;
import opus.domain.helps.Records;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentAmounts;
import opus.domain.invoicing.OpusDocumentClientData;
import opus.domain.invoicing.OpusDocumentConditions;
import opus.domain.invoicing.OpusDocumentHeader;
import opus.domain.invoicing.OpusDocumentItem;
import opus.domain.invoicing.Setting;
import opus.domain.invoicing.StndOutput;
import opus.domain.legajos.Adjunto;
import opus.domain.legajos.Capitulo;
import opus.domain.legajos.Concepto;
import opus.domain.legajos.Legajos;
import opus.ui.components.JOpusTextArea;
import opus.ui.tools.VisorImage;
import opus.ui.tools.Wtexto;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class DalletraClientesTest {

    /**
     * Shared by all tests. Replies registered inside a test stay in place for the tests that run
     * after it.
     */
    private static OpusStandIn server;
    /**
     * Bytes of a blank 40x30 PNG. They are served for the FOTOS attachment, compared with what
     * zoom writes, and reused as the uploaded file.
     */
    private static byte[] png;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        BufferedImage im = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(im, "png", b);
        png = b.toByteArray();
        // A one-paragraph DOCX and a one-page PDF, written with the com.lowagie classes, give the
        // viewer known text to look for.
        XWPFDocument docx = new XWPFDocument();
        docx.createParagraph().createRun().setText("CONTRATO FIRMADO");
        ByteArrayOutputStream d = new ByteArrayOutputStream();
        docx.write(d);
        com.lowagie.text.Document pdfDoc = new com.lowagie.text.Document();
        ByteArrayOutputStream p = new ByteArrayOutputStream();
        com.lowagie.text.pdf.PdfWriter.getInstance(pdfDoc, p);
        pdfDoc.open();
        pdfDoc.add(new com.lowagie.text.Paragraph("PLANO"));
        pdfDoc.close();

        // nodo() addresses chapters by index, so the order matters: 0 ALERTAS, 1 FOTOS, 2
        // FACTURAS, 3 DOCUMENTOS, 4 WORD. The ALERTAS and FACTURAS chapters have an empty path,
        // and their dato is a key answered by getObservacion or getDocument rather than by
        // getFileWF.
        Concepto con = new Concepto();
        con.setConceptoLegajo("LEGAJO DEL CLIENTE");
        con.setCapitulos(new ArrayList<>(List.of(
                cap("01", "ALERTAS", "OBS", "", adj("0001", "00001401", "Alerta")),
                cap("02", "FOTOS", "IMG", "/legajos/fotos", adj("0002", "fachada.png", "fachada.png")),
                cap("03", "FACTURAS", "FAC", "", adj("0001", "000777FA01", "Factura 000777")),
                cap("04", "DOCUMENTOS", "PDF", "/legajos/docs", adj("0004", "plano.pdf", "plano.pdf")),
                cap("05", "WORD", "DOC", "/legajos/word", adj("0005", "contrato.docx", "contrato.docx")))));
        Legajos lg = new Legajos();
        lg.setConcepto(con);
        // Answer to setObservacion: empty warning, error and password lists, plus a codigo setting
        // of 00001402. The observation test expects that value to be passed on to setDato.
        StndOutput so = new StndOutput();
        so.setMsgWarnings(new ArrayList<>());
        so.setMsgErrors(new ArrayList<>());
        so.setAskPasswords(new ArrayList<>());
        Setting st = new Setting();
        st.setAttribute("codigo");
        st.setValue("00001402");
        so.setSettings(new ArrayList<>(List.of(st)));
        // getFileWF is keyed by chapter id and attachment number, so chapter 04 with attachment
        // 0004 returns the PDF bytes. The setDato reply 0002 is what the upload test expects in
        // putFileWF. getRegistrosData has an empty reply with no argument strings, plus keyed
        // replies for MAE 00000001 and FACT 000777FA01.
        server.reply("OpusLegajosController", "getDalletra", lg, "00000001")
                .reply("OpusLegajosController", "getFileWF", png, "02", "0002")
                .reply("OpusLegajosController", "getFileWF", p.toByteArray(), "04", "0004")
                .reply("OpusLegajosController", "getFileWF", d.toByteArray(), "05", "0005")
                .reply("OpusLegajosController", "setDato", "0002")
                .reply("OpusBasicController", "getObservacion", obs("CLIENTE CON ATRASO EN PAGOS"), "00001401")
                .reply("OpusBasicController", "setObservacion", so)
                .reply("OpusBasicController", "getRegistrosData", records())
                .reply("OpusBasicController", "getRegistrosData", records("DISTRIBUIDORA DEL ESTE SA"), "MAE", "00000001")
                .reply("OpusBasicController", "getRegistrosData", records("FACTURA 000777"), "FACT", "000777FA01")
                .reply("OpusInvoiceController", "getDocument", documento(), "000777FA01");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Builds a chapter holding exactly one attachment. tiat is passed through as given.
     */
    private static Capitulo cap(String id, String dsc, String tiat, String path, Adjunto a) {
        Capitulo c = new Capitulo();
        c.setId(id);
        c.setDescripcion(dsc);
        c.setTiat(tiat);
        c.setPath(path);
        c.setAdjuntos(new ArrayList<>(List.of(a)));
        return c;
    }

    /**
     * Every attachment belongs to account 00000001 and carries the same user, date and hora
     * 153000, which the preview is expected to show as 15:30:00.
     */
    private static Adjunto adj(String autonum, String dato, String dsc) throws Exception {
        Adjunto a = new Adjunto();
        a.setKey("00000001");
        a.setAutonum(autonum);
        a.setDato(dato);
        a.setDescripcion(dsc);
        a.setUsuario("VENTAS");
        a.setFecha(new SimpleDateFormat("dd/MM/yyyy").parse("05/12/2026"));
        a.setHora("153000");
        return a;
    }

    /**
     * Builds one Line per argument. The note preview is expected to show each line followed by a
     * newline.
     */
    private static Observacion obs(String... lines) {
        Observacion o = new Observacion();
        ArrayList<Line> l = new ArrayList<>();
        for (String t : lines) {
            Line x = new Line();
            x.setTexto(t);
            l.add(x);
        }
        o.setLineas(l);
        return o;
    }

    /**
     * With no arguments this gives an empty record list rather than null.
     */
    private static Records records(String... valores) {
        Records rs = new Records();
        rs.setRegistro(new ArrayList<>());
        for (String v : valores) {
            Record r = new Record();
            r.setValor(v);
            rs.getRegistro().add(r);
        }
        return rs;
    }

    /**
     * Invoice the window renders as a PDF when the FACTURAS attachment is chosen. The test looks
     * for its number, its item description and the expiration string, which is given in ddMMyyyy
     * form and expected back separated by slashes.
     */
    static OpusDocument documento() {
        OpusDocument d = new OpusDocument();
        OpusDocumentHeader h = new OpusDocumentHeader();
        h.setNumber("000777");
        h.setCodMovId("FA1");
        h.setCodMovDesc("FACTURA CONTADO");
        h.setTerminal("124");
        h.setSerie("A");
        h.setDate(new GregorianCalendar(2026, 11, 7).getTime());
        h.setSellerId("001");
        h.setUpdateStock(true);
        d.setHeader(h);
        OpusDocumentClientData cd = new OpusDocumentClientData();
        cd.setClientId("00000001");
        cd.setClientDesc("DISTRIBUIDORA DEL ESTE SA");
        d.setClientData(cd);
        OpusDocumentConditions c = new OpusDocumentConditions();
        c.setPayWayId("01");
        c.setExpirationDate("31122026");
        c.setCurrencyId("01");
        c.setExchange(1);
        d.setConditions(c);
        OpusDocumentItem i = new OpusDocumentItem();
        i.setProductId("0009");
        i.setProductDescription("TORNILLO 10MM");
        i.setQuantity(10);
        i.setPrice(12.5);
        i.setTotal(125);
        d.setItems(new ArrayList<>(List.of(i)));
        OpusDocumentAmounts am = new OpusDocumentAmounts();
        am.setNetAmount(125);
        am.setIvaAmount(27.5);
        am.setTotalAmount(152.5);
        d.setAmounts(am);
        return d;
    }

    /**
     * Polls every 50 ms for up to 60 seconds. On timeout the error includes MESSAGES, so the
     * failure shows whatever the window reported.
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
     * Depth-first search that checks each child before its descendants and returns the first
     * component of the requested type, or null if there is none.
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
     * Waits until some showing window contains a JFileChooser. The one-element array carries the
     * match out of the lambda.
     */
    private static JFileChooser chooser() throws Exception {
        JFileChooser[] found = new JFileChooser[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof Container && find((Container) w, JFileChooser.class) != null) {
                    found[0] = find((Container) w, JFileChooser.class);
                    return true;
                }
            }
            return false;
        }, "file chooser");
        return found[0];
    }

    /**
     * The window is created through invokeLater and then located with showing(), so the test
     * thread does not wait on the constructor. Checked exceptions are wrapped because a Runnable
     * cannot throw them.
     */
    private static DalletraClientes abrir() throws Exception {
        SwingTestSupport.MESSAGES.clear();
        SwingUtilities.invokeLater(() -> {
            try {
                new DalletraClientes(params(), "00000000");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return showing(DalletraClientes.class);
    }

    /**
     * Selects a node on the event dispatch thread by index. An adjunto below zero selects the
     * chapter node itself, which insertion needs; otherwise it selects that attachment. The tests
     * expect the selection alone to load the preview.
     */
    private static DefaultMutableTreeNode nodo(JTree tree, int capitulo, int adjunto) throws Exception {
        return onEdt(() -> {
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
            DefaultMutableTreeNode cap = (DefaultMutableTreeNode) root.getChildAt(capitulo);
            DefaultMutableTreeNode n = adjunto < 0 ? cap : (DefaultMutableTreeNode) cap.getChildAt(adjunto);
            tree.setSelectionPath(new TreePath(n.getPath()));
            return n;
        });
    }

    private static void cerrar(Window w) throws Exception {
        onEdt(() -> {
            testsupport.SwingTestSupport.dispose(w);
            return null;
        });
    }

    @Test
    public void accountCaseFileTreeAndPreviews() throws Exception {
        DalletraClientes ui = abrir();
        // An unknown account must be cleared from the field, and Cuenta inexistente must appear
        // among the messages.
        SwingTestSupport.typeAndLeave(ui, "txtCuentaId", "99999999", null);
        click(ui, "btnSeleccionar");
        assertEquals("", ((JTextComponent) field(ui, "txtCuentaId")).getText());
        assertTrue(SwingTestSupport.MESSAGES.toString(), SwingTestSupport.MESSAGES.contains("Cuenta inexistente"));
        // Leaving the field with 00000001 fills the account description from the MAE reply.
        SwingTestSupport.typeAndLeave(ui, "txtCuentaId", "00000001", null);
        assertEquals("DISTRIBUIDORA DEL ESTE SA", ((JTextComponent) field(ui, "txtCuentaDsc")).getText());
        click(ui, "btnSeleccionar");
        JTree tree = field(ui, "jTree1");
        assertTrue(tree.isVisible());
        DefaultMutableTreeNode root = onEdt(() -> (DefaultMutableTreeNode) tree.getModel().getRoot());
        // The root shows the concepto text and has one child per chapter.
        assertEquals("LEGAJO DEL CLIENTE", root.getUserObject());
        assertEquals(5, root.getChildCount());
        assertEquals("FOTOS", root.getChildAt(1).toString());
        assertEquals("fachada.png", root.getChildAt(1).getChildAt(0).toString());

        JPanel preview = field(ui, "pnlPreview");
        SwingController viewer = field(ui, "swController");
        // Selecting the image fills the preview with a VisorImage and copies the attachment's
        // user, date and time into the text fields.
        nodo(tree, 1, 0);
        assertTrue(onEdt(() -> preview.getComponent(0)) instanceof VisorImage);
        assertEquals("VENTAS", ((JTextComponent) field(ui, "txtUsuario")).getText());
        assertEquals("05122026", ((JTextComponent) field(ui, "txtFecha")).getText());
        assertEquals("15:30:00", ((JTextComponent) field(ui, "txtHora")).getText());

        // The PDF and the DOCX both end up in the shared SwingController. For the DOCX, its
        // paragraph is expected as page text.
        nodo(tree, 3, 0);
        assertEquals(1, onEdt(() -> viewer.getDocument().getNumberOfPages()).intValue());
        assertTrue(onEdt(() -> viewer.getDocument().getPageText(0).toString()).contains("PLANO"));

        nodo(tree, 4, 0);
        assertTrue(onEdt(() -> viewer.getDocument().getPageText(0).toString()).contains("CONTRATO FIRMADO"));

        // The invoice attachment has no file. Its key fetches the document, and the document is
        // rendered into the viewer.
        nodo(tree, 2, 0);
        String factura = onEdt(() -> viewer.getDocument().getPageText(0).toString());
        assertTrue(factura, factura.contains("000777"));
        assertTrue(factura, factura.contains("TORNILLO 10MM"));
        assertTrue(factura, factura.contains("31/12/2026"));

        // The observation's lines appear in a JOpusTextArea inside the preview panel.
        nodo(tree, 0, 0);
        JOpusTextArea nota = onEdt(() -> find(preview, JOpusTextArea.class));
        assertEquals("CLIENTE CON ATRASO EN PAGOS\n", nota.getText());

        // Zoom: the image goes to the temp folder to be opened
        File tmp = new File(System.getProperty("java.io.tmpdir"), "fachada.png");
        // Deleting the file first ensures the compared bytes come from this zoom and not from an
        // earlier run.
        tmp.delete();
        nodo(tree, 1, 0);
        click(ui, "btnZoom");
        assertArrayEquals(png, Files.readAllBytes(tmp.toPath()));
        cerrar(ui);
    }

    @Test
    public void insertsAFileAndAnObservationIntoAChapter() throws Exception {
        DalletraClientes ui = abrir();
        SwingTestSupport.typeAndLeave(ui, "txtCuentaId", "00000001", null);
        click(ui, "btnSeleccionar");
        JTree tree = field(ui, "jTree1");

        // A new PNG is inserted into the FOTOS chapter. The expected flow is that setDato records
        // the file name, and its reply 0002 is then sent with the chapter path to putFileWF.
        File nuevo = File.createTempFile("frente", ".png");
        Files.write(nuevo.toPath(), png);
        nodo(tree, 1, -1);
        AbstractButton insertar = field(ui, "btnInsertar");
        // The click is posted with invokeLater because the file chooser it opens blocks the thread
        // that runs it. chooser() then finds that chooser from the test thread.
        SwingUtilities.invokeLater(insertar::doClick);
        JFileChooser fc = chooser();
        onEdt(() -> {
            fc.setSelectedFile(nuevo);
            fc.approveSelection();
            return null;
        });
        // A failing requests() call while polling counts as not uploaded yet.
        waitFor(() -> {
            try {
                return server.requests().contains("/OpusLegajosController/putFileWF");
            } catch (Exception e) {
                return false;
            }
        }, "upload");
        String req = server.requests();
        // Each substring starts at that call's first POST, so the checks see that request and
        // everything logged after it.
        String set = req.substring(req.indexOf("POST /OpusLegajosController/setDato"));
        assertTrue(set, set.contains("<string>" + nuevo.getName() + "</string>"));
        String put = req.substring(req.indexOf("POST /OpusLegajosController/putFileWF"));
        assertTrue(put, put.contains("<string>0002</string>"));
        assertTrue(put, put.contains("<string>/legajos/fotos</string>"));

        // an observation into the alerts chapter
        nodo(tree, 0, -1);
        // For the ALERTAS chapter, insert opens a Wtexto editor instead of a file chooser.
        SwingUtilities.invokeLater(insertar::doClick);
        Wtexto wt = showing(Wtexto.class);
        JTextComponent texto = field(wt, "txtTexto");
        onEdt(() -> {
            texto.setText("LLAMAR ANTES DE ENTREGAR");
            return null;
        });
        click(wt, "btnGrabar");
        // Waits for a setDato posted after setObservacion. The note is saved first, and its codigo
        // then becomes the dato recorded in chapter 01.
        waitFor(() -> {
            try {
                String r = server.requests();
                return r.indexOf("POST /OpusLegajosController/setDato", r.indexOf("POST /OpusBasicController/setObservacion")) > 0;
            } catch (Exception e) {
                return false;
            }
        }, "observation entry");
        req = server.requests();
        // lastIndexOf picks the newest setDato, which is the one for the observation.
        String obs = req.substring(req.lastIndexOf("POST /OpusLegajosController/setDato"));
        assertTrue(obs, obs.contains("<string>00001402</string>"));
        assertTrue(obs, obs.contains("<string>01</string>"));
        cerrar(ui);
    }

    @Test
    public void accountLookUpFillsTheAccountAndItsName() throws Exception {
        // One help record for key type MAE. It is registered on the shared server from inside this
        // test, so it stays available to tests that run later.
        opus.domain.helps.RegistroAyuda r = new opus.domain.helps.RegistroAyuda();
        r.setClave("00000001");
        r.setDescripcion("DISTRIBUIDORA DEL ESTE SA");
        opus.domain.helps.AyudaEstandar cuentas = new opus.domain.helps.AyudaEstandar();
        cuentas.setRegistros(new ArrayList<>(List.of(r)));
        server.reply("OpusBasicController", "getRegistrosAyudaAdelante", cuentas, "MAE");
        DalletraClientes ui = abrir();
        AbstractButton lupa = field(ui, "btnAyuCuenta");
        // The magnifier is clicked through invokeLater, and showing() then waits for the
        // StandardHelpWithData window it opens.
        SwingUtilities.invokeLater(lupa::doClick);
        ayudas.StandardHelpWithData ayuda = showing(ayudas.StandardHelpWithData.class);
        click(ayuda, "btnBuscar");
        javax.swing.JTable grid = field(ayuda, "grdHelp");
        onEdt(() -> {
            grid.setRowSelectionInterval(0, 0);
            return null;
        });
        click(ayuda, "btnSeleccionar");
        JTextComponent id = field(ui, "txtCuentaId");
        JTextComponent dsc = field(ui, "txtCuentaDsc");
        // The account fields fill only after a row is chosen in the help window, so the test polls
        // until both the key and the description match.
        waitFor(() -> "00000001".equals(id.getText()) && "DISTRIBUIDORA DEL ESTE SA".equals(dsc.getText()), "account chosen");
        cerrar(ui);
    }
}
