/*
 * Checks that each print path writes the expected text by printing to the virtual CUPS queue "PDF"
 * and reading back the PDFs it produces. A class-level step starts CUPS and creates the queue when
 * the packages exist but the printer is not listed. Each test is skipped when no "PDF" print
 * service is visible. Before each test, setUp starts the OpusStandIn and serves it the report
 * templates, and tearDown closes it. A test stubs the remote controllers with reply, runs a print
 * inside impreso and asserts on the extracted page text. sesiones counts database sessions so a
 * test can check that printing gave back its connection.
 */
package selsaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.StandardOpenOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import opus.domain.OpusParameters;
import opus.domain.accounting.PayOrderPayMode;
import opus.domain.garantias.GarantiaNotaLinea;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentAmounts;
import opus.domain.invoicing.OpusDocumentClientData;
import opus.domain.invoicing.OpusDocumentConditions;
import opus.domain.invoicing.OpusDocumentCupon;
import opus.domain.invoicing.OpusDocumentCuponNota;
import opus.domain.invoicing.OpusDocumentDatosImpresion;
import opus.domain.invoicing.OpusDocumentHeader;
import opus.domain.invoicing.OpusDocumentItem;
import opus.domain.invoicing.OpusDocumentPrevio;
import opus.domain.invoicing.OpusDocumentTicketDev;
import opus.domain.invoicing.OpusFixedObservations;
import opus.domain.products.Serie;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

/**
 * The printing classes send straight to the printer named in the document's print data; here that
 * is CUPS' virtual PDF printer "PDF" (printer-driver-cups-pdf), which writes each job to ~/PDF.
 */
public class ImpresionSelsarenTest {

    /**
     * Folder that cups-pdf writes to. Files are told apart as new or old only by comparing their
     * names before and after a print.
     */
    private static final File SALIDA = new File(System.getProperty("user.home"), "PDF");
    private OpusStandIn standIn;

    /**
     * Needs an exact match on the service name "PDF". Both the class-level CUPS start and the
     * per-test skip depend on this answer.
     */
    private static boolean hayImpresora() {
        for (PrintService ps : PrintServiceLookup.lookupPrintServices(null, null)) {
            if (ps.getName().equals("PDF")) {
                return true;
            }
        }
        return false;
    }

    /** Starts CUPS and its PDF queue when the packages are installed but the printer isn't up. */
    @BeforeClass
    public static void impresoraVirtual() throws Exception {
        // Set before hayImpresora makes its first lookup, so that the property is already in place
        // when the JDK queries its print services.
        System.setProperty("sun.java2d.print.polling", "false");
        // Does nothing unless both the scheduler binary and the cups-pdf backend are installed. In
        // that case setUp later skips every test.
        if (!hayImpresora() && new File("/usr/sbin/cupsd").exists() && new File("/usr/lib/cups/backend/cups-pdf").exists()) {
            // Only waits for the launched process to return. The loop below then checks whether
            // the scheduler is actually answering.
            new ProcessBuilder("/usr/sbin/cupsd").inheritIO().start().waitFor();
            // Tries at most 50 times, 200 ms apart, which is about 10 s, until lpstat -r exits
            // with 0. If it never does, the loop just ends and lpadmin still runs.
            for (int i = 0; i < 50 && new ProcessBuilder("lpstat", "-r").start().waitFor() != 0; i++) {
                Thread.sleep(200);
            }
            // Creates the queue "PDF" enabled (-E), with the cups-pdf backend as its device and
            // the listed PPD as its model.
            new ProcessBuilder("lpadmin", "-p", "PDF", "-E", "-v", "cups-pdf:/", "-m", "lsb/usr/cups-pdf/CUPS-PDF_opt.ppd").inheritIO().start().waitFor();
        }
    }

    @Before
    public void setUp() throws Exception {
        // A failed assumption marks the test as skipped, not failed. standIn is then never
        // started, which is why tearDown checks it for null.
        assumeTrue("no CUPS printer named PDF (apt-get install cups cups-bsd printer-driver-cups-pdf)", hayImpresora());
        standIn = OpusStandIn.start();
        for (String d : new String[]{"facturaIndoor", "facturaMarketSerie", "facturaMarket", "romaneoMarket", "facturaGrupoKen", "ticketZentral",
            "pedidoGarageSushi", "cuponGenerico", "ticketDevolucion"}) {
            standIn.file("unit0/reportes/" + d + ".jrxml", getClass().getResourceAsStream("/unit0/reportes/" + d + ".jrxml").readAllBytes());
        }
    }

    @After
    public void tearDown() {
        if (standIn != null) {
            standIn.close();
        }
    }

    /**
     * The short name selects which layout the printing code uses. The first test prints the same
     * document under EMPRESA, KEN, ZENTRAL, GARAGE and MARKET.
     */
    private static OpusParameters params(String shortName) {
        OpusParameters p = SwingTestSupport.params();
        p.setShortName(shortName);
        return p;
    }

    /**
     * The total is quantity times price, for example 2 × 100 = 200. Serial numbers are "SN" + id +
     * index, so item "1" with 2 series gives SN11 and SN12, and with 12 series gives SN11 to
     * SN112, including SN111. Every item also gets a single warranty note.
     */
    private static OpusDocumentItem item(String id, String art, String dsc, double cant, double precio, int series) {
        OpusDocumentItem i = new OpusDocumentItem();
        i.setId(id);
        i.setProductId(art);
        i.setProductDescription(dsc);
        i.setQuantity(cant);
        i.setPrice(precio);
        i.setTotal(cant * precio);
        i.setTipoIva("B");
        ArrayList<Serie> ss = new ArrayList<>();
        for (int s = 1; s <= series; s++) {
            Serie se = new Serie();
            se.setSerieId("SN" + id + s);
            ss.add(se);
        }
        i.setListSeries(ss);
        GarantiaNotaLinea g = new GarantiaNotaLinea();
        g.setTexto("Garantia 12 meses");
        i.setGarantias(new ArrayList<>(Arrays.asList(g)));
        return i;
    }

    /**
     * The series count applies only to the first item; the second item never has series. The
     * header supplies "FACTURA CONTADO 000555", terminal 24 and the date 17/12/2026, which later
     * assertions look for.
     */
    private static OpusDocument documento(int series) {
        OpusDocument d = new OpusDocument();
        OpusDocumentHeader h = new OpusDocumentHeader();
        h.setNumber("000555");
        h.setTerminal("24");
        h.setCodMovId("FC");
        h.setCodMovDesc("FACTURA CONTADO");
        h.setDate(new GregorianCalendar(2026, Calendar.DECEMBER, 17).getTime());
        h.setCreationTime("11:05");
        h.setSellerId("001");
        h.setSellerDsc("VENDEDOR UNO");
        d.setHeader(h);
        OpusDocumentClientData c = new OpusDocumentClientData();
        c.setClientId("00000001");
        c.setClientDesc("DISTRIBUIDORA DEL ESTE SA");
        c.setClientRut("211234560019");
        c.setClientAddress("Av. Italia 1234");
        c.setClientLocality("Montevideo");
        c.setClientTelephone("26001234");
        d.setClientData(c);
        OpusDocumentConditions co = new OpusDocumentConditions();
        co.setCurrencySim("$");
        co.setPayWayDsc("CONTADO");
        d.setConditions(co);
        OpusDocumentAmounts a = new OpusDocumentAmounts();
        a.setNetAmount(1000);
        a.setIvaAmount(220);
        a.setIvaTasaBasica(220);
        a.setTotalAmount(1220);
        d.setAmounts(a);
        OpusFixedObservations o = new OpusFixedObservations();
        o.setLine1("Entregar de tarde");
        o.setLine2("");
        o.setLine3("");
        d.setFixedObservations(o);
        OpusDocumentPrevio pr = new OpusDocumentPrevio();
        pr.setPrevNumDoc("000100");
        pr.setPrevTT("24");
        pr.setPrevCM("RE");
        d.setPrevios(new ArrayList<>(Arrays.asList(pr)));
        PayOrderPayMode pm = new PayOrderPayMode();
        pm.setAccDsc("Efectivo");
        pm.setCurrSim("$");
        pm.setMontoMonMP(1220.0);
        d.setPayments(new ArrayList<>(Arrays.asList(pm)));
        OpusDocumentDatosImpresion di = new OpusDocumentDatosImpresion();
        di.setNombreImpresora("PDF");
        di.setEmpresaDescripcion("LA EMPRESA SA");
        di.setEmpresaDireccion("Rambla 100");
        di.setEmpresaRut("210000000011");
        di.setEmpresaTelefono("29000000");
        di.setLineasEnBlanco("0");
        d.setDatosImpresion(di);
        // 1 × 800 + 2 × 100 = 1000, which matches the net amount set above. 1000 + 220 IVA = 1220.
        d.setItems(new ArrayList<>(Arrays.asList(item("1", "0010", "TELEVISOR 50", 1, 800, series), item("2", "0020", "SOPORTE PARED", 2, 100, 0))));
        return d;
    }

    /** True when the virtual printer has no job left to write (lpstat lists none). */
    private static boolean colaVacia() throws Exception {
        // Because error output is merged into standard output, any message lpstat prints makes the
        // queue count as not empty.
        Process p = new ProcessBuilder("lpstat", "-o", "PDF").redirectErrorStream(true).start();
        String salida = new String(p.getInputStream().readAllBytes()).trim();
        // The queue counts as empty only when lpstat exits with 0 and prints nothing.
        return p.waitFor() == 0 && salida.isEmpty();
    }

    /** Runs the print and returns the text of the PDFs the virtual printer wrote for it. */
    private static List<String> impreso(int trabajos, Callable0 imprimo) throws Exception {
        // ~/PDF is the machine's: a build running at the same time must not mix its jobs in
        try (FileChannel canal = FileChannel.open(new File(System.getProperty("user.home"), ".cups-pdf-test.lock").toPath(),
                StandardOpenOption.CREATE, StandardOpenOption.WRITE); FileLock turno = canal.lock()) {
            return impresoSolo(trabajos, imprimo);
        }
    }

    /**
     * When ~/PDF does not exist yet, list() returns null and the snapshot is taken as empty.
     */
    private static List<String> impresoSolo(int trabajos, Callable0 imprimo) throws Exception {
        Set<String> antes = new HashSet<>(Arrays.asList(SALIDA.list() == null ? new String[0] : SALIDA.list()));
        imprimo.call();
        // the printer has written every job (late or extra ones too) once its queue is empty
        List<File> nuevos = new ArrayList<>();
        // Waits at most 300 × 200 ms = 60 s. It keeps waiting while fewer new files than expected
        // exist or the queue still holds jobs. The list is rebuilt on every pass, so files that
        // appear late are also counted.
        for (int i = 0; i < 300 && (nuevos.size() < trabajos || !colaVacia()); i++) {
            Thread.sleep(200);
            nuevos.clear();
            for (File f : SALIDA.listFiles() == null ? new File[0] : SALIDA.listFiles()) {
                if (!antes.contains(f.getName())) {
                    nuevos.add(f);
                }
            }
        }
        // Oldest first, so index 0 is the first job written. For MARKET with many series, that is
        // the invoice, and the romaneo comes after it.
        nuevos.sort((x, y) -> Long.compare(x.lastModified(), y.lastModified()));
        // Fails on too few files and on extra ones. The message lists the files found.
        assertEquals(nuevos.toString(), trabajos, nuevos.size());
        List<String> textos = new ArrayList<>();
        for (File f : nuevos) {
            PdfReader r = new PdfReader(f.getPath());
            StringBuilder sb = new StringBuilder();
            // Pages are numbered from 1. A "----" separator follows each page, so contains checks
            // cover every page.
            for (int p = 1; p <= r.getNumberOfPages(); p++) {
                sb.append(new PdfTextExtractor(r).getTextFromPage(p)).append("\n----\n");
            }
            textos.add(sb.toString());
        }
        return textos;
    }

    /**
     * Works like Runnable, but lets the print lambdas throw checked exceptions.
     */
    interface Callable0 {
        void call() throws Exception;
    }

    @Test
    public void documentPrintedWithTheTemplateOfTheShortName() throws Exception {
        // Any getDocumentReca call for "000555" returns a document whose first item has two
        // series.
        standIn.reply("OpusInvoiceController", "getDocumentReca", documento(2), "000555");
        // Baseline taken before any print. It is compared with the count at the end of the test.
        int abiertas = sesiones();
        String t = impreso(1, () -> ImpresionNoCFE.imprimoNoCFE(params("EMPRESA"), "000555")).get(0);
        assertTrue(t, t.contains("FACTURA CONTADO 000555"));
        assertTrue(t, t.contains("TELEVISOR 50"));
        // Splitting on either label gives one more piece than the number of matches, so the check
        // expects two copy labels in total.
        assertEquals(t, 2, t.split("Copia: 1|Copia: 2").length - 1);

        t = impreso(1, () -> ImpresionNoCFE.imprimoNoCFE(params("KEN"), "000555")).get(0);
        // The amount must appear in words. The second check accepts it in any letter case.
        assertTrue(t, t.contains("MIL DOSCIENTOS VEINTE") || t.toUpperCase().contains("MIL DOSCIENTOS"));

        t = impreso(1, () -> ImpresionNoCFE.imprimoNoCFE(params("ZENTRAL"), "000555")).get(0);
        assertTrue(t, t.contains("LA EMPRESA SA") && t.contains("SOPORTE PARED"));

        t = impreso(1, () -> ImpresionNoCFE.imprimoNoCFE(params("GARAGE"), "000555")).get(0);
        assertTrue(t, t.contains("Pedido") && t.contains("Entregar de tarde"));

        // MARKET: seven lines for items and series, two series a line
        OpusDocument siete = documento(2);
        // Adds items 3 to 6 without series, giving six item lines plus one line for the two
        // series: the seven lines named above.
        for (int i = 3; i <= 6; i++) {
            siete.getItems().add(item(String.valueOf(i), "00" + i, "ACCESORIO " + i, 1, 10, 0));
        }
        assertEquals(false, ImpresionNoCFE.romaneo(siete, params("MARKET")));
        // Adds the same Serie object a second time, since only the count matters. The third series
        // needs a second series line, which makes eight lines, and romaneo now answers true.
        siete.getItems().get(0).getListSeries().add(siete.getItems().get(0).getListSeries().get(0));
        assertEquals(true, ImpresionNoCFE.romaneo(siete, params("MARKET")));
        // two series fit the invoice, printed under their item
        t = impreso(1, () -> ImpresionNoCFE.imprimoNoCFE(params("MARKET"), "000555")).get(0);
        assertTrue(t, t.contains("SN11 SN12"));
        // too many series: the invoice and a romaneo with them
        standIn.reply("OpusInvoiceController", "getDocumentReca", documento(12), "000555");
        List<String> dos = impreso(2, () -> ImpresionNoCFE.imprimoNoCFE(params("MARKET"), "000555"));
        assertTrue(dos.get(0), dos.get(0).contains("Series y garantías en el romaneo adjunto"));
        assertTrue(dos.get(1), dos.get(1).contains("Romaneo") && dos.get(1).contains("SN111"));
        // each print gives back its connection to the in-memory database
        assertEquals(abiertas, sesiones());
    }

    @Test
    public void couponsWithTheirImage() throws Exception {
        OpusDocument d = documento(0);
        OpusDocumentCupon cu = new OpusDocumentCupon();
        cu.setCuponId("CUP0001");
        cu.setCuponDsc("10% en tu proxima compra");
        cu.setCuponVto(new GregorianCalendar(2027, Calendar.JANUARY, 31).getTime());
        cu.setCuponDto(10);
        cu.setCuponSorteo(true);
        cu.setCuponCampa("CAMP01");
        OpusDocumentCuponNota n = new OpusDocumentCuponNota();
        n.setLineaId("1");
        n.setLineaDsc("No acumulable");
        cu.setNotas(new ArrayList<>(Arrays.asList(n)));
        d.setCupones(new ArrayList<>(Arrays.asList(cu)));
        standIn.reply("ProductsMediaController", "getPromoCuponImage", getClass().getResourceAsStream("/images/cubito.png").readAllBytes(), "CAMP01");
        int abiertas = sesiones();
        String t = impreso(1, () -> ImpresionCupones.imprimoCupon(params("MARKET"), d)).get(0);
        // The expiry date is expected in dd/MM/yyyy form.
        assertTrue(t, t.contains("CUP0001") && t.contains("10% en tu proxima compra") && t.contains("31/01/2027"));
        assertTrue(t, t.contains("Participa del sorteo") && t.contains("No acumulable"));
        assertTrue(standIn.requests().contains("<string>CAMP01</string>"));
        // the coupons' connection to the in-memory database is given back, also when loading fails
        assertEquals(abiertas, sesiones());
        // Makes the description long enough that loading it into the in-memory table throws
        // SQLException. The test fails if the print succeeds, and the catch checks that the
        // connection was still given back.
        cu.setCuponDsc("10% en tu proxima compra de electrodomesticos");
        try {
            ImpresionCupones.imprimoCupon(params("MARKET"), d);
            fail("the description fits its column");
        } catch (SQLException cortada) {
            assertEquals(abiertas, sesiones());
        }
    }

    /** Sessions open on the in-memory database the prints share, this count's own included. */
    private static int sesiones() throws Exception {
        // Opens its own connection to the named in-memory database, so the count includes that
        // session. Every call counts it the same way, so the counts stay comparable.
        try (Connection c = DriverManager.getConnection("jdbc:hsqldb:mem:memoriadb");
                ResultSet r = c.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SYSTEM_SESSIONS")) {
            r.next();
            return r.getInt(1);
        }
    }

    @Test
    public void oneReturnTicketEach() throws Exception {
        // Two tickets of different types, R and V, which should give one PDF each. R carries a
        // limit date; V carries references to its sale and to its return.
        OpusDocument d = documento(0);
        OpusDocumentTicketDev r = new OpusDocumentTicketDev();
        r.setTicketId("T-1");
        r.setTipo("R");
        r.setArticuloId("0010");
        r.setArticuloDsc("TELEVISOR 50");
        r.setImporte(800.0);
        r.setFechaLimite(new GregorianCalendar(2027, Calendar.JANUARY, 16).getTime());
        OpusDocumentTicketDev v = new OpusDocumentTicketDev();
        v.setTicketId("T-2");
        v.setTipo("V");
        v.setArticuloId("0020");
        v.setArticuloDsc("SOPORTE PARED");
        v.setImporte(100.0);
        v.setNroVenta("000400");
        v.setTerVenta("22");
        v.setCmVenta("FC");
        v.setNroDev("000012");
        v.setTerminalDev("24");
        v.setCodMovDev("DV");
        d.setTicketsDev(new ArrayList<>(Arrays.asList(r, v)));
        standIn.reply("OpusInvoiceController", "getDocumentReca", d, "000555");
        List<String> t = impreso(2, () -> ImpresionTicketDevolucion.imprimoTicketDevolucion(params("EMPRESA"), "000555"));
        // Joined because the test does not depend on the order of the two jobs.
        String todo = t.get(0) + t.get(1);
        // Ticket R shows the printed document's own sale number 000555/24/FC and its limit date.
        // Ticket V shows the references set on it.
        assertTrue(todo, todo.contains("Venta: 000555/24/FC") && todo.contains("Válido hasta: 16/01/2027"));
        assertTrue(todo, todo.contains("Venta: 000400/22/FC") && todo.contains("Devolución: 000012/24/DV"));
        // The purchase date comes from the header date. The amount is printed with two decimals,
        // so 800.0 appears as 800.00.
        assertTrue(todo, todo.contains("Compra: 17/12/2026") && todo.contains("800.00"));
    }
}
