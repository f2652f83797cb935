/*
 * Tests the warranty lookup dialog GarantiasUI against an OpusStandIn server with article replies
 * per typed code and warranty replies per article and series. Each step types a code and presses
 * Enter. Depending on the reply, the dialog fills the article and warranty fields directly, opens
 * SeleccionArticulo when several articles match, opens SeleccionSeries when the article has
 * several series, or shows a message. All steps run in order on one dialog with fixed sleeps, so
 * each one relies on the previous picker having closed.
 */
package opus.ui.tools.garantias;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import opus.domain.basic.Respuesta;
import opus.domain.garantias.Garantia;
import opus.domain.garantias.GarantiaNotaLinea;
import opus.domain.garantias.Garantias;
import opus.domain.products.Articulo;
import opus.domain.products.Articulos;
import opus.domain.products.Serie;
import org.junit.Test;
import testsupport.OpusStandIn;

public class GarantiasUITest {

    /**
     * Wraps the articles in an Articulos whose Respuesta status is OK. Called with no articles, it
     * gives the empty result used for the unknown code.
     */
    private static Articulos arts(Articulo... as) {
        Respuesta r = new Respuesta();
        r.setStatus("OK");
        Articulos a = new Articulos();
        a.setRespuesta(r);
        a.setProductos(new ArrayList<>(List.of(as)));
        return a;
    }

    /**
     * An article is marked as handling series when series ids are given. 0006 is always marked
     * that way but gets an empty list, which leads to the no-series message.
     */
    private static Articulo art(String id, String... series) {
        Articulo a = new Articulo();
        a.setArticuloId(id);
        a.setArticuloDsc("Articulo " + id);
        if (series.length > 0 || id.equals("0006")) {
            a.setManejaSeries(true);
            a.setListSeries(new ArrayList<>());
            for (String s : series) {
                Serie se = new Serie();
                se.setSerieId(s);
                a.getListSeries().add(se);
            }
        }
        return a;
    }

    /**
     * Builds one warranty with the given code and a single note line.
     */
    private static Garantias gar(String cod, String nota) {
        GarantiaNotaLinea l = new GarantiaNotaLinea();
        l.setTexto(nota);
        Garantia g = new Garantia();
        g.setCodigo(cod);
        g.setDescripcion("Garantia " + cod);
        g.setLineas(new ArrayList<>(List.of(l)));
        Garantias gs = new Garantias();
        gs.setGarantias(new ArrayList<>(List.of(g)));
        return gs;
    }

    /**
     * Reads the text on the event thread: from a JTextArea if the field is one, otherwise from a
     * JTextField.
     */
    private static String text(Object owner, String name) throws Exception {
        Object c = field(owner, name);
        return onEdt(() -> c instanceof JTextArea ? ((JTextArea) c).getText() : ((JTextField) c).getText());
    }

    /** Types the code and presses Enter, later on the event thread (a picker may open). */
    private static void tipeo(GarantiasUI dlg, String codigo) throws Exception {
        // Queued with invokeLater instead of waited on, because Enter may open a modal picker that
        // would keep the event thread busy. The 700 ms sleep lets the lookup and any picker
        // appear.
        JTextField txt = field(dlg, "txtCodigo");
        SwingUtilities.invokeLater(() -> {
            txt.setText(codigo);
            txt.dispatchEvent(new KeyEvent(txt, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        });
        Thread.sleep(700);
    }

    /**
     * Selects a row in the picker's table, clicks btnAceptar and waits 500 ms for the dialog to
     * take the choice.
     */
    private static void elijo(Window picker, String tabla, int fila) throws Exception {
        JTable t = field(picker, tabla);
        onEdt(() -> {
            t.setRowSelectionInterval(fila, fila);
            return null;
        });
        click(picker, "btnAceptar");
        Thread.sleep(500);
    }

    @Test
    public void muestraLaGarantiaDelArticuloYSuSerie() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            s.reply("ProductsController", "getArticulos2", arts(art("0002")), "0002");
            // The code 7790001 matches two articles, 0002 and 0003.
            s.reply("ProductsController", "getArticulos2", arts(art("0002"), art("0003")), "7790001");
            s.reply("ProductsController", "getArticulos2", arts(art("0005", "S1", "S2")), "0005");
            s.reply("ProductsController", "getArticulos2", arts(art("0006")), "0006");
            s.reply("ProductsController", "getArticulos2", arts(), "9999");
            s.reply("ProductsController", "getGarantia", gar("G12", "Defectos de fabricacion"), "0002");
            // G24 is only for article 0005 with series S2.
            s.reply("ProductsController", "getGarantia", gar("G24", "Service oficial"), "0005", "S2");
            MESSAGES.clear();

            GarantiasUI dlg = onEdt(() -> new GarantiasUI(null, false, params()));
            onEdt(() -> {
                dlg.setVisible(true);
                return null;
            });

            tipeo(dlg, "0002");
            assertEquals("0002", text(dlg, "txtArticuloId"));
            assertEquals("G12", text(dlg, "txtGarantiaId"));
            // Each note line ends with a newline in txtNotas.
            assertEquals("Defectos de fabricacion\n", text(dlg, "txtNotas"));

            // several articles for the code: the picker chooses one (0003 has no warranty)
            tipeo(dlg, "7790001");
            // Row 1 is 0003, which has no warranty reply.
            elijo(showing(SeleccionArticulo.class), "tblArticulos", 1);
            assertEquals("0003", text(dlg, "txtArticuloId"));
            assertTrue(MESSAGES.toString(), MESSAGES.contains("Sin garant\u00eda asociada"));

            // several series: the series picker chooses S2
            tipeo(dlg, "0005");
            // Row 1 of the series table is S2, which has the G24 warranty.
            elijo(showing(SeleccionSeries.class), "tblSeries", 1);
            assertEquals("S2", text(dlg, "txtArticuloSerie"));
            assertEquals("G24", text(dlg, "txtGarantiaId"));

            tipeo(dlg, "0006");
            // 0006 handles series but has none listed.
            assertTrue(MESSAGES.toString(), MESSAGES.contains("Art\u00edculo sin series disponibles"));
            tipeo(dlg, "9999");
            // 9999 gets an empty article list, so the dialog reports the article as not found.
            assertTrue(MESSAGES.toString(), MESSAGES.contains("Art\u00edculo no encontrado"));
        }
    }
}
