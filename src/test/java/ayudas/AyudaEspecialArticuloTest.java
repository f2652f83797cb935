package ayudas;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import opus.domain.products.Articulo;
import opus.domain.products.Articulos;
import opus.domain.products.Serie;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JOpusText;
import org.junit.Test;
import testsupport.OpusStandIn;

public class AyudaEspecialArticuloTest {

    @Test
    public void cargaMarcaConStockYSeriesYDevuelveLosElegidos() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            // Registered with no key arguments, this is the list Cargar receives. Near the end of
            // the test it is replaced by an empty list.
            s.reply("ProductsController", "getArticulos", articulos(
                    art("0101", "TORNILLO 10MM", 50, "12.50", false),
                    art("0102", "TUERCA 10MM", 0.5, "3.20", false),
                    art("0103", "TALADRO PERCUTOR", 3, "2500.00", true)));
            Articulo taladro = art("0103", "TALADRO PERCUTOR", 3, "2500.00", true);
            ArrayList<Serie> series = new ArrayList<>();
            for (String id : new String[]{"S-0001", "S-0002", "S-0003"}) {
                Serie se = new Serie();
                se.setSerieId(id);
                series.add(se);
            }
            taladro.setListSeries(series);
            // Only the request for article 0103 gets the three series, which fill the series
            // window that opens when that row is ticked.
            s.reply("ProductsController", "getArticulos", articulos(taladro), "0103");
            s.reply("ProductsController", "getSinonimos", articulos(art("0104", "BULON 10MM", 20, "14.00", false)), "0101");
            MESSAGES.clear();

            AyudaEspecialArticulo dlg = onEdt(() -> new AyudaEspecialArticulo(null, true, params(), true, "00", "00000023", "003", "1", "00", true));
            AtomicReference<Object[]> result = new AtomicReference<>();
            // getArticulos blocks while the modal dialog is up, so it is queued and stores its
            // answer when the dialog closes.
            SwingUtilities.invokeLater(() -> result.set(new Object[]{dlg.getArticulos()}));
            showing(AyudaEspecialArticulo.class);
            // The ranges and the pattern typed in the form reach the search.
            String[][] form = {{"txtCuentaInicialId", "proveedorInicial", "00000015"}, {"txtCuentaFinalId", "proveedorFinal", "00000040"},
                {"txtFamiliaInicialId", "familiaInicial", "0002"}, {"txtFamiliaFinalId", "familiaFinal", "0007"},
                {"txtGrupoInicialId", "grupoInicial", "0003"}, {"txtGrupoFinalId", "grupoFinal", "0005"},
                {"txtMarcaInicialId", "marcaInicial", "0011"}, {"txtMarcaFinalId", "marcaFinal", "0012"},
                {"txtBusqueda", "descripcionInicial", "T"}, {"txtPatron", "patron", "10MM"}};
            // Each field is filled with the third entry of its triple. After Cargar, the second
            // entry must appear as a request property holding that same text.
            onEdt(() -> {
                for (String[] f : form) {
                    ((javax.swing.text.JTextComponent) field(dlg, f[0])).setText(f[2]);
                }
                return null;
            });
            click(dlg, "btnCargar");
            for (String[] f : form) {
                // The pattern allows whitespace between the property element and its string value,
                // so the check does not depend on line breaks in the serialized request.
                assertTrue(f[1], java.util.regex.Pattern.compile("property=\"" + f[1] + "\">\\s*<string>" + f[2] + "</string>").matcher(s.requests()).find());
            }
            JTable t = field(dlg, "jTable1");
            List<List<Object>> rows = rows(t);
            assertEquals(3, rows.size());
            // Columns 0 to 5 are id, description, stock, price, chosen flag and quantity. The
            // price string 12.50 arrives as the number 12.5, and an unticked row has quantity 0.0.
            assertEquals(Arrays.asList("0101", "TORNILLO 10MM", 50.0, 12.5, false, 0.0), rows.get(0).subList(0, 6));
            assertTrue(s.requests().contains("<string>00000023</string>"));

            GenericJTableModel mgd = field(dlg, "mgd");
            // Ticking the row with stock 50 sets its quantity to 1.0.
            tick(mgd, 0);
            assertEquals(1.0, mgd.getValueAt(0, 5));
            // The row with stock 0.5 is refused: a warning is shown and its flag reverts to false.
            tick(mgd, 1);
            assertEquals(List.of("No existe suficiente stock"), MESSAGES);
            assertEquals(false, mgd.getValueAt(1, 4));
            // A serialized article asks for its series; the quantity is how many were chosen.
            SwingUtilities.invokeLater(() -> mgd.setValueAt(true, 2, 4));
            SeleccionSeriesUI sers = showing(SeleccionSeriesUI.class);
            GenericJTableModel ms = field(sers, "mgd");
            assertEquals(3, ms.getRowCount());
            onEdt(() -> {
                // Choosing rows 0 and 2 of the three series should make the quantity 2.0 once
                // Aceptar closes the window.
                ms.setValueAt(true, 0, 0);
                ms.setValueAt(true, 2, 0);
                return null;
            });
            click(sers, "btnAceptar");
            // Polls for up to about five seconds (100 × 50 ms) for the quantity to change.
            for (int i = 0; i < 100 && !Double.valueOf(2.0).equals(onEdt(() -> mgd.getValueAt(2, 5))); i++) {
                Thread.sleep(50);
            }
            assertEquals(2.0, mgd.getValueAt(2, 5));

            // Editing a quantity above the article's stock warns and starts the editor at 0.
            onEdt(() -> {
                // 60 is above the stock of 50, so the warning becomes the second message, after
                // the stock refusal. Setting 1.0 afterwards restores the quantity the confirm step
                // expects for 0101.
                mgd.setValueAt(60.0, 0, 5);
                t.editCellAt(0, 5);
                t.getCellEditor().cancelCellEditing();
                mgd.setValueAt(1.0, 0, 5);
                return null;
            });
            assertEquals("La cantidad supera el stock (stock= 50.0)", MESSAGES.get(1));

            // Filtrar resultados.
            JOpusText filtro = field(dlg, "txtFiltro");
            // Matching ignores case: lowercase taladro leaves only 0103.
            filtrar(filtro, "taladro");
            assertEquals("0103", rows(t).get(0).get(0));
            assertEquals(1, rows(t).size());
            // An empty filter brings all rows back, so row 0 is 0101 again for the synonyms step.
            filtrar(filtro, "");

            // Sinónimos of the selected article.
            onEdt(() -> {
                t.setRowSelectionInterval(0, 0);
                return null;
            });
            // Queued because AyudaSinonimos is modal. It shows the synonym list registered for
            // 0101, with its price as 14.0.
            SwingUtilities.invokeLater(() -> ((javax.swing.AbstractButton) field(dlg, "btnSinonimos")).doClick());
            AyudaSinonimos sin = showing(AyudaSinonimos.class);
            assertEquals(List.of(Arrays.asList("0104", "BULON 10MM", 20.0, 14.0)), rows((JTable) field(sin, "jTable1")));
            click(sin, "btnCerrar");
            // Waits for the synonyms window to close, so the confirm click reaches the main
            // dialog.
            while (sin.isShowing()) {
                Thread.sleep(50);
            }

            click(dlg, "btnConfirmar");
            while (result.get() == null) {
                Thread.sleep(50);
            }
            @SuppressWarnings("unchecked")
            List<Articulo> elegidos = (List<Articulo>) result.get()[0];
            // Only ticked rows are returned, in table order, each with its quantity in aProducir.
            // The series list of 0103 holds the chosen series, which puts S-0003 second.
            assertEquals(2, elegidos.size());
            assertEquals("0101", elegidos.get(0).getArticuloId());
            assertEquals(1.0, elegidos.get(0).getaProducir(), 0);
            assertEquals("0103", elegidos.get(1).getArticuloId());
            assertEquals(2.0, elegidos.get(1).getaProducir(), 0);
            assertEquals("S-0003", elegidos.get(1).getListSeries().get(1).getSerieId());

            // An empty range warns and closes the help.
            s.reply("ProductsController", "getArticulos", articulos());
            MESSAGES.clear();
            AyudaEspecialArticulo vacia = onEdt(() -> new AyudaEspecialArticulo(null, true, params(), true, "00", "00000023", "003", "1", "00", true));
            result.set(null);
            SwingUtilities.invokeLater(() -> result.set(new Object[]{vacia.getArticulos()}));
            showing(AyudaEspecialArticulo.class);
            click(vacia, "btnCargar");
            while (result.get() == null) {
                Thread.sleep(50);
            }
            // The dialog closes on its own and getArticulos returns null.
            assertNull(result.get()[0]);
            assertEquals(List.of("No hay artículos para el rango"), MESSAGES);
        }
    }

    @Test
    public void marcarTodoMarcaLasFilasFiltradas() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            s.reply("ProductsController", "getArticulos", articulos(
                    art("0101", "TORNILLO 10MM", 50, "12.50", false),
                    art("0102", "TUERCA 10MM", 8, "3.20", false)));
            // Not modal, so construction returns at once and clicks need no queued call. The last
            // flag is false here.
            AyudaEspecialArticulo dlg = onEdt(() -> new AyudaEspecialArticulo(null, false, params(), true, "00", "00000023", "003", "1", "00", false));
            click(dlg, "btnCargar");
            onEdt(() -> {
                ((JOpusText) field(dlg, "txtFiltro")).setText("tuerca");
                // The filter is run directly, so no key event is needed.
                dlg.filtro();
                return null;
            });
            click(dlg, "itMarcarTodo");
            GenericJTableModel mgd = field(dlg, "mgd");
            assertEquals(false, mgd.getValueAt(0, 4));
            assertEquals(true, mgd.getValueAt(1, 4));
            onEdt(() -> {
                dlg.dispose();
                return null;
            });
        }
    }

    /**
     * Column 4 is the chosen flag.
     */
    private static void tick(GenericJTableModel mgd, int row) throws Exception {
        onEdt(() -> {
            mgd.setValueAt(true, row, 4);
            return null;
        });
    }

    private static void filtrar(JOpusText filtro, String texto) throws Exception {
        onEdt(() -> {
            filtro.setText(texto);
            // setText sends no key event and the filter runs on key release, so a release is
            // dispatched as if a key had been typed.
            filtro.dispatchEvent(new KeyEvent(filtro, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_O, 'o'));
            return null;
        });
    }

    private static Articulos articulos(Articulo... arts) {
        Articulos a = new Articulos();
        a.setProductos(new ArrayList<>(Arrays.asList(arts)));
        return a;
    }

    private static Articulo art(String id, String dsc, double stock, String precio, boolean series) {
        Articulo a = new Articulo();
        a.setArticuloId(id);
        a.setArticuloDsc(dsc);
        a.setStock(stock);
        // The price is kept as a string in listaCliente; the table shows it as a number.
        a.setListaCliente(precio);
        a.setManejaSeries(series);
        return a;
    }

}
