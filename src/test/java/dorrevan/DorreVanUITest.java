/*
 * Checks the supplier dialog for one article against an OpusStandIn server. The article
 * description and its supplier list come from canned replies. mostrar shows the dialog with
 * suppliers ordered by last price, while an article without suppliers, or one with no listing
 * reply, only produces a message and no window.
 */
package dorrevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.MESSAGES;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.products.Articulo;
import opus.domain.products.ArticuloProveedor;
import opus.domain.products.Articulos;
import testsupport.OpusStandIn;

public class DorreVanUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        server.reply("OpusBasicController", "getDescripcionDeClave", "TORNILLO 10X1", "STO", "0010");
        server.reply("OpusBasicController", "getDescripcionDeClave", "ARANDELA", "STO", "0011");
        Articulo a = new Articulo();
        a.setArticuloId("0010");
        // Last prices are 12.5, 11.8 and 13.1, so cheapest first gives P2, P1, P3.
        a.setProveedores(new ArrayList<>(List.of(prov("P1", 200, 12.5), prov("P2", 150, 11.8), prov("P3", 500, 13.1))));
        Articulos arts = new Articulos();
        arts.setProductos(new ArrayList<>(List.of(a)));
        server.reply("ProductsController", "getArticulos", arts, "0010");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    private static ArticuloProveedor prov(String id, double cant, double precio) {
        ArticuloProveedor p = new ArticuloProveedor();
        p.setProveedorId(id);
        p.setProveedorDsc("PROVEEDOR " + id);
        p.setUltDocProv("DOC" + id);
        p.setUltFecProv(new Date());
        p.setCantUltProv(cant);
        p.setPrecUltProv(precio);
        return p;
    }

    @Test
    public void mostrarListsTheSuppliersCheapestFirst() throws Exception {
        DorreVanUI ui = onEdt(() -> new DorreVanUI(null, true, params(), "0010"));
        // mostrar shows the modal dialog, so it runs later on the event thread while the test
        // polls up to about 10 seconds for it.
        SwingUtilities.invokeLater(ui::mostrar);
        for (int i = 0; i < 100 && !ui.isShowing(); i++) {
            Thread.sleep(100);
        }
        assertTrue(ui.isShowing());
        assertEquals("TORNILLO 10X1", onEdt(() -> ((javax.swing.JTextField) field(ui, "txtArticuloDsc")).getText()));
        List<List<Object>> rows = rows((JTable) field(ui, "jTable1"));
        assertEquals(3, rows.size());
        assertEquals(List.of("P2", "P1", "P3"), List.of(rows.get(0).get(0), rows.get(1).get(0), rows.get(2).get(0)));
        assertEquals("DOCP2", rows.get(0).get(2));
        // Column 6 is quantity times price for P2: 150 × 11.8 = 1770.
        assertEquals(150 * 11.8, (Double) rows.get(0).get(6), 1e-9);
        onEdt(() -> {
            testsupport.SwingTestSupport.dispose(ui);
            return null;
        });
    }

    @Test
    public void missingArticleOrSuppliersIsToldAndNotShown() throws Exception {
        MESSAGES.clear();
        DorreVanUI sinProv = onEdt(() -> new DorreVanUI(null, true, params(), "0011"));
        onEdt(() -> {
            // Run directly inside onEdt because, for this article, mostrar is expected to return
            // after the message without showing the dialog.
            sinProv.mostrar();
            return null;
        });
        assertEquals(List.of("Artículo sin proveedores asociados"), MESSAGES);
        assertFalse(sinProv.isShowing());

        MESSAGES.clear();
        // No listing reply is registered for 0077.
        DorreVanUI noExiste = onEdt(() -> new DorreVanUI(null, true, params(), "0077"));
        onEdt(() -> {
            noExiste.mostrar();
            return null;
        });
        assertTrue(MESSAGES.toString(), MESSAGES.contains("El artículo recibido no existe!!!"));
        assertFalse(noExiste.isShowing());
    }
}
