/*
 * Opens DetallePromoUI on one Promocion and checks the rule sentence in lblDescripcion and the
 * contents of its article, gift and branch tables. The same numbers (take 3, pay 2, 15% off, price
 * 99.5) are set for every tipoPromocion, so each rule text shows which of those numbers that type
 * reads.
 */
package promociones;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JTable;

import opus.domain.invoicing.Promocion;
import opus.domain.invoicing.PromocionProducto;
import opus.domain.invoicing.PromocionSucursal;

import org.junit.Test;

import testsupport.SwingTestSupport;

public class DetallePromoUITest {

    private static PromocionProducto prod(String id, String modo) {
        PromocionProducto p = new PromocionProducto();
        p.setProductId(id);
        p.setProductDsc("ARTICULO " + id);
        p.setModo(modo);
        return p;
    }

    /**
     * Every promotion has three products, 0009 and 0010 with modo O and 0011 with modo D, plus the
     * single branch 0001.
     */
    private static Promocion promo(String tipo) {
        Promocion p = new Promocion();
        p.setPromocionId("PR" + tipo);
        p.setDescripcion("PROMO " + tipo);
        p.setTipoPromocion(tipo);
        p.setLlevando(3);
        p.setPaga(2);
        p.setDescuento(15);
        p.setPrecio(99.5);
        p.setProductos(new ArrayList<>(Arrays.asList(prod("0009", "O"), prod("0010", "O"), prod("0011", "D"))));
        PromocionSucursal s = new PromocionSucursal();
        s.setSucursalId("0001");
        s.setSucursalDsc("Sucursal Centro");
        p.setSucursales(new ArrayList<>(Arrays.asList(s)));
        return p;
    }

    private static DetallePromoUI abro(String tipo) throws Exception {
        return SwingTestSupport.onEdt(() -> new DetallePromoUI(null, true, SwingTestSupport.params(), promo(tipo)));
    }

    private static String regla(DetallePromoUI ui) {
        return ((JLabel) SwingTestSupport.field(ui, "lblDescripcion")).getText();
    }

    @Test
    public void showsTheRuleArticlesGiftsAndBranches() throws Exception {
        DetallePromoUI ui = abro("003");
        assertEquals("Llevando 3 de los productos en promoción se obtiene un descuento de 15% en los artículos beneficiados", regla(ui));
        // Only modo O products fill tblArticulosPromo; 0011, with modo D, goes to
        // tblArticulosRegalo, which type 003 shows.
        assertEquals(Arrays.asList(Arrays.asList("0009", "ARTICULO 0009"), Arrays.asList("0010", "ARTICULO 0010")),
                SwingTestSupport.rows(SwingTestSupport.field(ui, "tblArticulosPromo")));
        JTable regalos = SwingTestSupport.field(ui, "tblArticulosRegalo");
        assertEquals(true, regalos.isVisible());
        assertEquals(Arrays.asList(Arrays.asList("0011", "ARTICULO 0011")), SwingTestSupport.rows(regalos));
        assertEquals(Arrays.asList(Arrays.asList("0001", "Sucursal Centro")),
                SwingTestSupport.rows(SwingTestSupport.field(ui, "tblSucursales")));
        testsupport.SwingTestSupport.dispose(ui);

        // Type 001 reads the discount, 002 the paid quantity, 004 a gift and 005 the price; these
        // dialogs are opened only to read their text.
        assertEquals(Arrays.asList(
                "Llevando 3 se obtiene un descuento del 15%",
                "Llevando 3 se pagan 2",
                "Llevando 3 se regala uno de los articulos beneficiados",
                "Llevando 3 se paga 99.5"),
                Arrays.asList(regla(abro("001")), regla(abro("002")), regla(abro("004")), regla(abro("005"))));
        DetallePromoUI descuento = abro("001");
        // A plain discount hides the gift table and leaves it empty, even though the promotion has
        // a modo D product.
        assertEquals(false, ((JTable) SwingTestSupport.field(descuento, "tblArticulosRegalo")).isVisible());
        assertEquals(0, SwingTestSupport.rows(SwingTestSupport.field(descuento, "tblArticulosRegalo")).size());
        testsupport.SwingTestSupport.dispose(descuento);
    }
}
