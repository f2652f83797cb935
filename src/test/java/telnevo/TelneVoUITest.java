/*
 * Checks the dialog that compares one article's stock per deposit in the session's company and in
 * a second company. The server is given per-company stock lists for article 0010 and descriptions
 * for the article and both companies. The dialog's three flags choose which stock signs are shown.
 * The second test opens the dialog with an article and companies that have no replies and checks
 * the messages it posts and the fields it clears.
 */
package telnevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTextField;

import opus.domain.products.Articulo;
import opus.domain.products.ArticuloStock;
import opus.domain.products.Articulos;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class TelneVoUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        // Company "0000" gets stocks 10, -3 and 0, one of each sign, and company "0001" gets 7.5
        // and 0. Each lookup is keyed by company.
        server.reply("ProductsController", "getArticulosEmpresa", stocks(st("001", "Central", 10), st("002", "Sur", -3),
                st("003", "Norte", 0)), "0000")
              .reply("ProductsController", "getArticulosEmpresa", stocks(st("101", "Otra Central", 7.5),
                st("102", "Otra Sur", 0)), "0001")
              .reply("OpusBasicController", "getDescripcionDeClave", "TORNILLO", "STO", "0010")
              .reply("OpusBasicController", "getDescripcionDeClave", "EMPRESA CERO", "VTOC", "0000")
              .reply("OpusBasicController", "getDescripcionDeClave", "EMPRESA UNO", "VTOC", "0001");
    }

    @AfterClass
    public static void close() {
        server.close();
    }

    /**
     * Wraps the given deposits in one article "0010" inside an Articulos, the shape the
     * getArticulosEmpresa reply carries.
     */
    private static Articulos stocks(ArticuloStock... sts) {
        Articulo art = new Articulo();
        art.setArticuloId("0010");
        art.setStocks(new ArrayList<>(Arrays.asList(sts)));
        Articulos arts = new Articulos();
        arts.setProductos(new ArrayList<>(Arrays.asList(art)));
        return arts;
    }

    private static ArticuloStock st(String dep, String dsc, double stock) {
        ArticuloStock s = new ArticuloStock();
        s.setDepositoId(dep);
        s.setDepositoDsc(dsc);
        s.setStock(stock);
        return s;
    }

    @Test
    public void showsBothCompaniesSideBySideWithoutTheFilteredOutSign() throws Exception {
        // positivos y ceros si, negativos no
        TelneVoUI ui = SwingTestSupport.onEdt(() -> new TelneVoUI(null, true, SwingTestSupport.params(), "0010", "0001", true, false, true));
        try {
            assertEquals("TORNILLO", ((JTextField) SwingTestSupport.field(ui, "txtArticuloDsc")).getText());
            assertEquals("EMPRESA CERO", ((JTextField) SwingTestSupport.field(ui, "txtEmpresaOrigen")).getText());
            assertEquals("EMPRESA UNO", ((JTextField) SwingTestSupport.field(ui, "txtEmpresaDestino")).getText());
            // With flags true, false, true, Sur at -3 is dropped from the origin, while Central at
            // 10 and Norte at 0 stay, in their original order.
            assertEquals(Arrays.asList(Arrays.asList("001", "Central", 10.0), Arrays.asList("003", "Norte", 0.0)),
                    SwingTestSupport.rows(SwingTestSupport.field(ui, "tblOrigen")));
            // The destination has no negative stock, so both of its rows stay.
            assertEquals(Arrays.asList(Arrays.asList("101", "Otra Central", 7.5), Arrays.asList("102", "Otra Sur", 0.0)),
                    SwingTestSupport.rows(SwingTestSupport.field(ui, "tblDestino")));
        } finally {
            // Disposed in finally so that a failed assertion does not leave the dialog open before
            // the second one is built.
            testsupport.SwingTestSupport.dispose(ui);
        }
        // solo negativos
        TelneVoUI ui2 = SwingTestSupport.onEdt(() -> new TelneVoUI(null, true, SwingTestSupport.params(), "0010", "0001", false, true, false));
        try {
            // With flags false, true, false, only Sur at -3 is left in the origin. The destination
            // has no negative stock, so its table is empty.
            assertEquals(Arrays.asList(Arrays.asList("002", "Sur", -3.0)), SwingTestSupport.rows(SwingTestSupport.field(ui2, "tblOrigen")));
            assertEquals(Arrays.asList(), SwingTestSupport.rows(SwingTestSupport.field(ui2, "tblDestino")));
        } finally {
            testsupport.SwingTestSupport.dispose(ui2);
        }
    }

    @Test
    public void unknownArticleAndCompaniesAreReported() throws Exception {
        SwingTestSupport.MESSAGES.clear();
        opus.domain.OpusParameters params = SwingTestSupport.params();
        // Company "0003", destination "0002" and article "0099" have no replies, so every lookup
        // fails.
        params.setEnterprise("0003");
        TelneVoUI ui = SwingTestSupport.onEdt(() -> new TelneVoUI(null, true, params, "0099", "0002", true, true, true));
        try {
            assertTrue(SwingTestSupport.MESSAGES.toString(), SwingTestSupport.MESSAGES.contains("El artículo recibido no existe!!!"));
            assertTrue(SwingTestSupport.MESSAGES.toString(), SwingTestSupport.MESSAGES.contains("Error al leer la empresa destino"));
            assertTrue(SwingTestSupport.MESSAGES.toString(), SwingTestSupport.MESSAGES.contains("Error al leer la empresa origen"));
            // After the failures, the article id and both company fields are left empty.
            assertEquals("", ((JTextField) SwingTestSupport.field(ui, "txtArticuloId")).getText());
            assertEquals("", ((JTextField) SwingTestSupport.field(ui, "txtEmpresaDestino")).getText());
            assertEquals("", ((JTextField) SwingTestSupport.field(ui, "txtEmpresaOrigen")).getText());
        } finally {
            testsupport.SwingTestSupport.dispose(ui);
        }
    }
}
