/*
 * Tests the three till printouts: the transfer listing (ImpresionCaja), the receipt
 * (ImpresionCajaSPLF) and the documents printed as invoices (ImpresionCajaDoc). setUp starts
 * OpusStandIn, loads the five report templates into it and notes the start time. Each test
 * registers the data the server should return, then runs imprimo on the event thread through
 * imprimo(). It collects the "Listado Caja" PDFs written since the start in the test's own temp
 * folder and checks their text. Counts of HSQLDB sessions taken before and after a print show
 * whether the printout gives back its in-memory database connection, including when loading fails.
 */
package opus.ui.impresionCaja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import net.sf.jasperreports.engine.JasperCompileManager;

import org.icepdf.core.pobjects.Document;
import org.icepdf.core.pobjects.graphics.text.LineText;
import org.icepdf.core.pobjects.graphics.text.WordText;

import opus.domain.OpusParameters;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.TransferenciaCaja;
import opus.domain.cash.TransferenciaCajas;
import opus.domain.cash.TransferenciaDetRenglon;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentAmounts;
import opus.domain.invoicing.OpusDocumentClientData;
import opus.domain.invoicing.OpusDocumentConditions;
import opus.domain.invoicing.OpusDocumentHeader;
import opus.domain.invoicing.OpusDocumentItem;
import opus.domain.invoicing.OpusFixedObservations;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.ws.persistence.OpusCashController;
import opus.ws.tools.OpusFileController;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class ImpresionCajaTest {

    /** The module writes its files to java.io.tmpdir: a folder of this test's own, so parallel runs don't mix. */
    private File TMP;
    private String tmpOriginal;

    @Before
    public void salidaPropia() throws Exception {
        TMP = java.nio.file.Files.createTempDirectory("salida").toFile();
        tmpOriginal = System.getProperty("java.io.tmpdir");
        System.setProperty("java.io.tmpdir", TMP.getPath());
    }

    @After
    public void salidaOriginal() {
        System.setProperty("java.io.tmpdir", tmpOriginal);
    }

    private OpusStandIn standIn;
    private OpusParameters params;
    private long antes;

    @Before
    public void setUp() throws Exception {
        standIn = OpusStandIn.start();
        // Each template is read from the test classpath and served under unit0/reportes/; the
        // getFile request checked in listingOfTheTransfer is how the printout fetches them.
        for (String d : new String[]{"impresionCaja", "reciboSPLFCaja", "reciboSPLF_subreport1Caja", "reciboSPLF_subreport2Caja", "facturaSPLFcaja"}) {
            standIn.file("unit0/reportes/" + d + ".jrxml", getClass().getResourceAsStream("/unit0/reportes/" + d + ".jrxml").readAllBytes());
        }
        params = SwingTestSupport.params();
        SwingTestSupport.MESSAGES.clear();
        // The time is set back one second, so a PDF whose time the file system rounds down is
        // still found by pdfs().
        antes = System.currentTimeMillis() - 1000;
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    /**
     * The main range starts and ends at transfer 0000000052, the same key the getTransferencias
     * replies are registered under, so exactly that transfer is asked for. Voided entries and
     * movement detail are included, and pending items are not.
     */
    private static Rangos rangos() {
        Rangos rangos = new Rangos();
        RangoPrincipal principal = new RangoPrincipal();
        principal.setTransaccionInicial("0000000052");
        principal.setTransaccionFinal("0000000052");
        rangos.setPrincipales(principal);
        RangoMovimientos movimientos = new RangoMovimientos();
        movimientos.setVanAnulados(true);
        movimientos.setDetalleMovimientos(true);
        rangos.setMovimientos(movimientos);
        RangoEspecial especial = new RangoEspecial();
        especial.setDetPendientesProcesar(false);
        rangos.setEspecial(especial);
        return rangos;
    }

    /**
     * Builds one transfer of 1500 with one payment method of 1500 and two lines. The first line is
     * complete and belongs to account 00000001. The second carries only the fields the receipt
     * needs and belongs to 00000002, which listingOfTwoDocumentsOfOneAccount changes to 00000001.
     */
    private static TransferenciaCajas transferencia() {
        TransferenciaCaja t = new TransferenciaCaja();
        t.setTransferenciaId("0000000052");
        t.setNroDocumento("R-000777");
        t.setCajaId("000001");
        t.setCajaDsc("Caja central");
        t.setPerfilDsc("Recibo de cobranza");
        t.setSucursalId("0001");
        t.setUsuarioId("USUARIO");
        t.setTerminalId("24");
        t.setArqId("00000012");
        t.setFecha(new GregorianCalendar(2026, Calendar.DECEMBER, 17).getTime());
        t.setHoraCreada("10:15");
        t.setCuentaDsc("DISTRIBUIDORA DEL ESTE SA");
        t.setDireccion("Av. Italia 1234");
        t.setLocalidad("Montevideo");
        t.setRut("211234560019");
        t.setMonedaSimb("$");
        t.setImporte(1500);
        TransferenciaDetRenglon r = new TransferenciaDetRenglon();
        r.setCuentaId("00000001");
        r.setCuentaDsc("DISTRIBUIDORA DEL ESTE SA");
        r.setNumeroDoc("A 000123");
        r.setSimboloMoneda("$");
        r.setImporte(1500);
        // This amount shows next to the line's total in the listing, as "1,500.00 270.49".
        r.setImporteDtoIva(270.49);
        r.setTipoDocCancela("FC");
        r.setNumDocCancela("000123");
        r.setMontoMonCta(1500);
        r.setConcepto("Factura credito");
        TransferenciaDetRenglon r2 = new TransferenciaDetRenglon();
        r2.setCuentaId("00000002");
        r2.setNumeroDoc("A 000124");
        r2.setSimboloMoneda("$");
        r2.setImporte(500);
        r2.setTipoDocCancela("FC");
        r2.setNumDocCancela("000124");
        r2.setConcepto("Factura segunda");
        t.setListRenglonesTrans(new ArrayList<>(Arrays.asList(r, r2)));
        ConstructorMP mp = new ConstructorMP();
        mp.setMpId("01");
        mp.setCuentaMPId("11110001");
        mp.setCuentaMPDsc("Efectivo pesos");
        mp.setMonedaDsc("$");
        mp.setMontoMonMP(1500.0);
        t.setListPayMode(new ArrayList<>(Arrays.asList(mp)));
        TransferenciaCajas ts = new TransferenciaCajas();
        ts.setListTransfCaja(new ArrayList<>(Arrays.asList(t)));
        return ts;
    }

    private static String text(File pdf) throws Exception {
        PdfReader r = new PdfReader(pdf.getPath());
        StringBuilder sb = new StringBuilder();
        // PdfReader numbers pages from 1. The separator keeps one page's last word from joining
        // the next page's first, since the assertions search the whole text.
        for (int i = 1; i <= r.getNumberOfPages(); i++) {
            sb.append(new PdfTextExtractor(r).getTextFromPage(i)).append("\n----\n");
        }
        return sb.toString();
    }

    /** The PDFs written since the test started. */
    private List<File> pdfs() {
        List<File> l = new ArrayList<>();
        for (File f : TMP.listFiles()) {
            // Both the name prefix and the modification time must match, so only files written by
            // the current test are counted.
            if (f.getName().startsWith("Listado Caja") && f.lastModified() >= antes) {
                l.add(f);
            }
        }
        return l;
    }

    /** Runs the print on the event thread as main() does; no PDF viewer here makes Desktop.open fail after the PDF is written. */
    private static void imprimo(ThrowingRunnable r) throws Exception {
        // Any IOException is taken as the viewer failing after the PDF was written. Every other
        // Throwable is wrapped in an Exception, so the test sees it, and
        // listingGivesBackItsConnection relies on that.
        SwingTestSupport.onEdt(() -> {
            try {
                r.run();
            } catch (IOException noViewer) {
                // the PDF is already in the temp folder
            } catch (Throwable t) {
                throw new Exception(t);
            }
            return null;
        });
    }

    /**
     * Unlike Runnable, run may throw checked exceptions, so report and I/O errors reach imprimo()
     * unchanged.
     */
    interface ThrowingRunnable {
        void run() throws Throwable;
    }

    @Test
    public void listingOfTheTransfer() throws Exception {
        // The reply is keyed by the transfer id that rangos() asks for.
        standIn.reply("OpusCashController", "getTransferencias", transferencia(), "0000000052");
        imprimo(() -> new ImpresionCaja(params, new OpusCashController(params), new OpusFileController(params), rangos()).imprimo());
        assertEquals(1, pdfs().size());
        String t = text(pdfs().get(0));
        assertTrue(t, t.contains("Transferencia de caja"));
        assertTrue(t, t.contains("000001 Caja central"));
        // The line's account and name, its document, amount and the 270.49 amount must all show,
        // with thousands separators.
        assertTrue(t, t.contains("r 00000001 DISTRIBUIDORA") && t.contains("A 000123 $ 1,500.00 270.49"));
        assertTrue(t, t.contains("m 11110001 Efectivo pesos $ 1,500.00"));
        // Shows that the templates were fetched through OpusFileController and not read from disk.
        assertTrue(standIn.requests().contains("/OpusFileController/getFile"));

        // The reply registered above is stored as this file in the server's data folder. Deleting
        // it leaves the second print with no transfer, so it must show "No hay datos para mostrar"
        // instead of a PDF.
        new File(standIn.data.toFile(), "OpusCashController.getTransferencias.0000000052.xml").delete();
        imprimo(() -> new ImpresionCaja(params, new OpusCashController(params), new OpusFileController(params), rangos()).imprimo());
        assertTrue(SwingTestSupport.MESSAGES.contains("No hay datos para mostrar"));
    }

    /** Sessions open on the named in-memory database of the listings, this count's own included. */
    private static int sesiones(String base) throws Exception {
        // Opening a connection to the same named in-memory database and counting its sessions also
        // counts this connection. Comparing two counts taken the same way therefore shows any
        // session the print left open.
        try (Connection c = DriverManager.getConnection("jdbc:hsqldb:mem:" + base);
                ResultSet r = c.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SYSTEM_SESSIONS")) {
            r.next();
            return r.getInt(1);
        }
    }

    @Test
    public void listingGivesBackItsConnection() throws Exception {
        int abiertas = sesiones("memoriadb");
        standIn.reply("OpusCashController", "getTransferencias", transferencia(), "0000000052");
        imprimo(() -> new ImpresionCaja(params, new OpusCashController(params), new OpusFileController(params), rangos()).imprimo());
        assertEquals(1, pdfs().size());
        assertEquals(abiertas, sesiones("memoriadb"));
        // a till description longer than its column stops the loading
        TransferenciaCajas ts = transferencia();
        // This description is longer than its column, so loading fails partway. The catch checks
        // that the connection was given back even then.
        ts.getListTransfCaja().get(0).setCajaDsc("Caja central de la sucursal Montevideo centro");
        standIn.reply("OpusCashController", "getTransferencias", ts, "0000000052");
        try {
            imprimo(() -> new ImpresionCaja(params, new OpusCashController(params), new OpusFileController(params), rangos()).imprimo());
            // fail throws an AssertionError, which is not an Exception, so the catch below cannot
            // swallow it.
            fail("the description fits its column");
        } catch (Exception cortada) {
            assertEquals(abiertas, sesiones("memoriadb"));
        }
    }

    @Test
    public void listingOfTwoDocumentsOfOneAccount() throws Exception {
        TransferenciaCajas ts = transferencia();
        // With both lines under one account, both documents must still appear, not only the first.
        ts.getListTransfCaja().get(0).getListRenglonesTrans().get(1).setCuentaId("00000001");
        standIn.reply("OpusCashController", "getTransferencias", ts, "0000000052");
        imprimo(() -> new ImpresionCaja(params, new OpusCashController(params), new OpusFileController(params), rangos()).imprimo());
        assertEquals(SwingTestSupport.MESSAGES.toString(), 1, pdfs().size());
        String t = text(pdfs().get(0));
        assertTrue(t, t.contains("A 000123") && t.contains("A 000124"));
    }

    @Test
    public void receiptInTwoCopies() throws Exception {
        File bin = new File("/home/opus/bin");
        // The receipt needs this folder on Linux; if it can't be made, the test is skipped rather
        // than failed.
        assumeTrue("the client's folder on Linux, /home/opus/bin, can't be made", bin.isDirectory() || bin.mkdirs());
        standIn.reply("OpusCashController", "getTransferencias", transferencia(), "0000000052");
        // The receipt's two subreports are compiled and also served in .jasper form next to their
        // templates.
        for (String sub : new String[]{"reciboSPLF_subreport1Caja", "reciboSPLF_subreport2Caja"}) {
            File jasper = File.createTempFile(sub, ".jasper");
            JasperCompileManager.compileReportToStream(getClass().getResourceAsStream("/unit0/reportes/" + sub + ".jrxml"), new java.io.FileOutputStream(jasper));
            standIn.file("unit0/reportes/" + sub + ".jasper", java.nio.file.Files.readAllBytes(jasper.toPath()));
        }
        // The receipt uses its own in-memory database, so sessions are counted there.
        int abiertas = sesiones("memoriadbSPLF");
        imprimo(() -> new ImpresionCajaSPLF(params, new OpusCashController(params), new OpusFileController(params), rangos()).imprimo());
        assertEquals(SwingTestSupport.MESSAGES.toString(), 1, pdfs().size());
        assertEquals(abiertas, sesiones("memoriadbSPLF"));
        String t = text(pdfs().get(0));
        assertEquals(t, 2, new PdfReader(pdfs().get(0).getPath()).getNumberOfPages());
        // Two occurrences split the text into three pieces, so the count of pieces minus one is 2:
        // one per copy, with a copy on each of the two pages.
        assertEquals(t, 2, t.split("Recibo: R-000777").length - 1);
        assertTrue(t, t.contains("R-000777"));
        assertTrue(t, t.contains("17/12/2026 FC 000123 Factura credito 1,500.00"));
        assertTrue(t, t.contains("01 $ 1,500.00"));
        assertTrue(t, t.contains("Total recibido $ 1,500.00"));
        // the payment label floats below the second cancelled document, never on its line
        Document pdf = new Document();
        pdf.setFile(pdfs().get(0).getPath());
        for (LineText linea : pdf.getPageText(0).getPageLines()) {
            String l = linea.getWords().stream().map(WordText::getText).collect(Collectors.joining());
            assertFalse(l, l.contains("000124") && l.contains("Medios"));
        }
    }

    private static OpusDocument documento(String nro, String articulo, double total) {
        OpusDocument d = new OpusDocument();
        OpusDocumentHeader h = new OpusDocumentHeader();
        h.setNumber(nro);
        h.setSerie("A");
        h.setCodMovDesc("FACTURA CREDITO");
        h.setDate(new GregorianCalendar(2026, Calendar.DECEMBER, 17).getTime());
        d.setHeader(h);
        OpusDocumentClientData c = new OpusDocumentClientData();
        c.setClientDesc("DISTRIBUIDORA DEL ESTE SA");
        c.setClientRut("211234560019");
        d.setClientData(c);
        OpusDocumentConditions co = new OpusDocumentConditions();
        co.setCurrencySim("$");
        d.setConditions(co);
        OpusDocumentAmounts a = new OpusDocumentAmounts();
        // The total includes IVA at 22%. For 1220 the net is 1000 and the IVA 220; for 610 they
        // are 500 and 110. All of the IVA is put at the basic rate.
        a.setNetAmount(total / 1.22);
        a.setIvaAmount(total - total / 1.22);
        a.setIvaTasaBasica(total - total / 1.22);
        a.setTotalAmount(total);
        d.setAmounts(a);
        OpusFixedObservations o = new OpusFixedObservations();
        o.setLine1("Gracias por su compra");
        o.setLine2("");
        o.setLine3("");
        d.setFixedObservations(o);
        OpusDocumentItem i = new OpusDocumentItem();
        i.setProductId(articulo);
        i.setProductDescription("Articulo " + articulo);
        i.setQuantity(2);
        // With a quantity of 2 the unit price is half the total: 610 for 1220 and 305 for 610.
        i.setPrice(total / 2);
        i.setTotal(total);
        d.setItems(new ArrayList<>(Arrays.asList(i)));
        return d;
    }

    @Test
    public void documentsAsInvoices() throws Exception {
        ArrayList<OpusDocument> docs = new ArrayList<>(Arrays.asList(documento("000901", "0010", 1220), documento("000902", "0020", 610)));
        int abiertas = sesiones("memoriadb");
        imprimo(() -> new ImpresionCajaDoc(params, new OpusFileController(params), docs).imprimo());
        // More than one PDF may be written, and listFiles gives no order, so the test checks
        // whichever one comes first.
        assertFalse(pdfs().isEmpty());
        assertEquals(abiertas, sesiones("memoriadb"));
        String t = text(pdfs().get(0));
        assertTrue(t, t.contains("FACTURA CREDITO"));
        // Comparing the two results with != requires exactly one of the two document numbers in
        // this PDF.
        assertTrue(t, t.contains("A 000901") != t.contains("A 000902"));
        // The expected item line is chosen by which document this PDF holds. For 000901 it is
        // quantity 2.00, price 610.00 and total 1,220.00.
        String art = t.contains("A 000901") ? "0010 Articulo 0010 2.00 610.00 1,220.00" : "0020 Articulo 0020 2.00 305.00 610.00";
        assertTrue(t, t.contains(art));
        assertTrue(t, t.contains("Gracias por su compra"));
        // the basic rate's IVA, and none at the minimum rate
        assertTrue(t, t.contains("IVA tasa mínima 0.00") && t.contains("IVA tasa básica " + (t.contains("A 000901") ? "220.00" : "110.00")));
    }
}
