/*
 * Checks AyudaFentaNo, the search helper that lists generic customers and returns a chosen
 * document with its type. The server answers the search profiles for company 00 and a fixed list
 * of two customers. FacturasClienteUITest reuses perfilesBusqueda and ayuda to build the same
 * setup. pick drives the blocking flow: getAyuda runs on the event thread while the test selects a
 * row and presses Confirmar from this thread.
 */
package fentano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.accounting.AyudaGenerica;
import opus.domain.accounting.AyudaGenericaDato;
import opus.domain.accounting.AyudaGenericaRenglon;
import opus.domain.accounting.AyudaGenericaTitulo;
import opus.domain.accounting.PerfilCta;
import opus.domain.accounting.PerfilesCta;
import testsupport.OpusStandIn;

public class AyudaFentaNoUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        // getListaGenericos is registered without arguments, and the test expects the same two
        // rows both for the search by name and for a load with default criteria.
        server.reply("OpusAccountingController", "getGenerico", perfilesBusqueda(), "00")
                .reply("OpusAccountingController", "getListaGenericos", ayuda());
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Two profiles; only Nombre gets claveBusqueda 1 (perf sets 0), and the test expects it as the
     * third criterion after the two identity types.
     */
    static PerfilesCta perfilesBusqueda() {
        PerfilesCta p = new PerfilesCta();
        p.getListPerfilCta().add(FentaNoUITest.perf("000", "Documento", "T", 8, "", "", false, ""));
        PerfilCta nombre = FentaNoUITest.perf("001", "Nombre", "T", 30, "", "", false, "");
        nombre.setClaveBusqueda("1");
        p.getListPerfilCta().add(nombre);
        return p;
    }

    /**
     * A help result with three column titles and two rows, whose cells are given in the same
     * column order.
     */
    static AyudaGenerica ayuda() {
        AyudaGenerica a = new AyudaGenerica();
        a.setTitulos(new ArrayList<>());
        for (String t : new String[]{"Tipo", "Documento", "Nombre"}) {
            AyudaGenericaTitulo x = new AyudaGenericaTitulo();
            x.setLabel(t);
            a.getTitulos().add(x);
        }
        a.setDatos(new ArrayList<>());
        // The first row's document is written with a hyphen; getAyuda is expected to return it
        // without one.
        for (String[] row : new String[][]{{"Cedula", "1234567-2", "JUAN PEREZ"}, {"RUT", "211234560019", "COMERCIAL DEL SUR SA"}}) {
            AyudaGenericaDato d = new AyudaGenericaDato();
            d.setRenglones(new ArrayList<>());
            for (String v : row) {
                AyudaGenericaRenglon r = new AyudaGenericaRenglon();
                r.setValor(v);
                d.getRenglones().add(r);
            }
            a.getDatos().add(d);
        }
        return a;
    }

    /**
     * getAyuda blocks until the dialog closes, so it is posted to the event thread and its result
     * is caught in an AtomicReference. The test waits up to 5 s for the dialog to show, selects
     * the row and presses Confirmar. It then waits up to 5 s more for the result and returns null
     * if none comes.
     */
    private static String[] pick(AyudaFentaNoUI ui, int row) throws Exception {
        AtomicReference<String[]> result = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> result.set(ui.getAyuda()));
        for (int i = 0; i < 50 && !onEdt(ui::isShowing); i++) {
            Thread.sleep(100);
        }
        JTable t = field(ui, "jTable1");
        onEdt(() -> {
            t.setRowSelectionInterval(row, row);
            return null;
        });
        click(ui, "btnConfirmar");
        for (int i = 0; i < 50 && result.get() == null; i++) {
            Thread.sleep(100);
        }
        return result.get();
    }

    @Test
    public void searchesByProfileAndReturnsTheDocument() throws Exception {
        AyudaFentaNoUI ui = onEdt(() -> new AyudaFentaNoUI(null, true, params(), "A", "00"));
        JComboBox<?> criterio = field(ui, "cmbBusqueda");
        List<String> items = new ArrayList<>();
        for (int i = 0; i < criterio.getItemCount(); i++) {
            items.add(String.valueOf(criterio.getItemAt(i)));
        }
        // The criteria combo lists the two identity types first, then the search profile.
        assertEquals(List.of("Cedula identidad", "R.U.T.", "Nombre"), items);

        onEdt(() -> {
            // Index 2 is Nombre, so the search goes by profile 001 with the text JUAN.
            criterio.setSelectedIndex(2);
            ((JTextField) field(ui, "txtDesde")).setText("JUAN");
            return null;
        });
        click(ui, "btnCargar");
        String r = server.requests();
        String call = r.substring(r.lastIndexOf("POST /OpusAccountingController/getListaGenericos"));
        // The last getListaGenericos call must carry profile id 001, the text JUAN and company 00
        // as string elements.
        assertTrue(call.contains("<string>001</string>") && call.contains("<string>JUAN</string>") && call.contains("<string>00</string>"));
        assertEquals(List.of(List.of("Cedula", "1234567-2", "JUAN PEREZ"), List.of("RUT", "211234560019", "COMERCIAL DEL SUR SA")),
                rows(field(ui, "jTable1")));

        // Row 0 returns {12345672, C}: the Cedula row gives type C and its document without the
        // hyphen.
        assertArrayEquals(new String[]{"12345672", "C"}, pick(ui, 0));

        // A new dialog loaded with default criteria; row 1 is the RUT row and returns its document
        // as listed, with type R.
        AyudaFentaNoUI otra = onEdt(() -> new AyudaFentaNoUI(null, true, params(), "A", "00"));
        click(otra, "btnCargar");
        assertArrayEquals(new String[]{"211234560019", "R"}, pick(otra, 1));
    }
}
