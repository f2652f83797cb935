/*
 * Tests FentaNo, the form that identifies a generic customer by cedula or R.U.T., loads its
 * profile fields into a grid and saves them with setGenerico. The server answers the four profiles
 * of document 12345672 and the two currency descriptions of table MON. say runs an action on the
 * event thread and reports the message it produced. valor reaches the editor inside a grid cell.
 * getDatos is run through invokeLater because it blocks until Confirmar closes the form and then
 * returns the saved data.
 */
package fentano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.accounting.FidelizacionDto;
import opus.domain.accounting.PerfilCta;
import opus.domain.accounting.PerfilesCta;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class FentaNoUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        // getGenerico answers only for type C and document 12345672; the MON lookups give
        // descriptions for currencies 01 and 02 and nothing for any other key.
        server.reply("OpusAccountingController", "getGenerico", perfiles(), "C", "12345672")
                .reply("OpusBasicController", "getDescripcionDeClave", "PESOS URUGUAYOS", "MON", "01")
                .reply("OpusBasicController", "getDescripcionDeClave", "DOLARES", "MON", "02");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Builds one profile from the given values; every profile is editable and visible, and its
     * search key is 0.
     */
    static PerfilCta perf(String id, String titulo, String tipo, int largo, String tabla, String valor, boolean oblig, String restr) {
        PerfilCta p = new PerfilCta();
        p.setIdPerfil(id);
        p.setTitulo(titulo);
        p.setTipoDato(tipo);
        p.setLargoDato(largo);
        p.setTablaId(tabla);
        p.setMascara(tabla);
        p.setValor(valor);
        p.setEsObligatorio(oblig);
        p.setEsEditable(true);
        p.setEsVisible(true);
        p.setRestriccion(restr);
        p.setClaveBusqueda("0");
        return p;
    }

    /**
     * Four profiles: Nombre is required and empty, Telefono is numeric and prefilled, Moneda
     * points to table MON with value 01, and Sexo is limited to M|F and holds F.
     */
    static PerfilesCta perfiles() {
        PerfilesCta p = new PerfilesCta();
        p.getListPerfilCta().add(perf("001", "Nombre", "T", 30, "", "", true, ""));
        p.getListPerfilCta().add(perf("002", "Telefono", "N", 9, "", "099123456", false, ""));
        p.getListPerfilCta().add(perf("003", "Moneda", "T", 2, "MON", "01", false, ""));
        p.getListPerfilCta().add(perf("004", "Sexo", "T", 1, "", "F", false, "M|F"));
        return p;
    }

    /**
     * Runs action on the event thread and waits 300 ms for any message it raises. Returns the
     * newest message added since the call, or null if none; when several appear, only the last is
     * returned.
     */
    private static String say(Runnable action) throws Exception {
        int from = SwingTestSupport.MESSAGES.size();
        onEdt(() -> {
            action.run();
            return null;
        });
        Thread.sleep(300);
        List<String> m = new ArrayList<>(SwingTestSupport.MESSAGES);
        return m.size() > from ? m.get(m.size() - 1) : null;
    }

    /** The input component inside the grid's value cell of that row. */
    private static Component valor(JTable t, int row) {
        // Column 1 holds a JPanel rather than a plain value; its first child is the editable
        // field.
        return ((JPanel) t.getModel().getValueAt(row, 1)).getComponent(0);
    }

    @Test
    public void identifiesLoadsLooksUpAndSavesAGenericCustomer() throws Exception {
        FentaNoUI ui = onEdt(() -> new FentaNoUI(null, true, params(), "A", "00"));
        JTextField id = field(ui, "txtIdentificacion");
        AbstractButton cargar = field(ui, "btnCargar");
        JTable t = field(ui, "jTable1");

        // These eight digits must be refused with the cedula message before any load.
        id.setText("12345678");
        assertEquals("Cedula inválida", say(cargar::doClick));
        onEdt(() -> {
            ((JComboBox) field(ui, "cmbIdentificaPor")).setSelectedIndex(1);
            return null;
        });
        id.setText("211234560010");
        assertEquals("R.U.T. inválido", say(cargar::doClick));
        onEdt(() -> {
            ((JComboBox) field(ui, "cmbIdentificaPor")).setSelectedIndex(0);
            return null;
        });
        id.setText("12345672");
        // A valid cedula loads the four profiles, and Moneda's third column shows the description
        // of its value 01.
        say(cargar::doClick);
        List<List<Object>> rows = rows(t);
        assertEquals(4, rows.size());
        assertEquals("Nombre", rows.get(0).get(0));
        assertEquals("Moneda", rows.get(2).get(0));
        assertEquals("PESOS URUGUAYOS", rows.get(2).get(2));

        // the currency is looked up when its field is left
        JTextField moneda = (JTextField) valor(t, 2);
        // The lookup runs in the field's focus listeners, which are called directly so the test
        // does not depend on real keyboard focus.
        String m = say(() -> {
            moneda.setText("02");
            for (FocusListener l : moneda.getFocusListeners()) {
                l.focusLost(new FocusEvent(moneda, FocusEvent.FOCUS_LOST, false, id));
            }
        });
        // A known currency gives no message and replaces the description with DOLARES.
        assertEquals(null, m);
        assertEquals("DOLARES", t.getModel().getValueAt(2, 2));
        m = say(() -> {
            moneda.setText("99");
            for (FocusListener l : moneda.getFocusListeners()) {
                l.focusLost(new FocusEvent(moneda, FocusEvent.FOCUS_LOST, false, id));
            }
        });
        // An unknown key is reported with the key and the table name.
        assertEquals("Campo 99 no encontrado en la tabla MON", m);
        // The save request must carry 02, so the field is set back before Confirmar.
        moneda.setText("02");

        AtomicReference<FidelizacionDto> result = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        // getDatos blocks until the form closes, so it runs on the event thread while the test
        // keeps driving the form from here; done marks its return.
        SwingUtilities.invokeLater(() -> {
            result.set(ui.getDatos());
            done.set(true);
        });
        for (int i = 0; i < 50 && !onEdt(ui::isShowing); i++) {
            Thread.sleep(100);
        }
        // a required field left empty stops Confirmar before anything is saved
        AbstractButton confirmar = field(ui, "btnConfirmar");
        // Nombre is required and still empty, so Confirmar must warn, keep the form open and send
        // no setGenerico.
        assertEquals("Nombre es obligatorio...", say(confirmar::doClick));
        assertTrue(onEdt(ui::isShowing));
        assertTrue(!server.requests().contains("setGenerico"));

        m = say(() -> {
            ((JTextField) valor(t, 0)).setText("ANA GOMEZ");
            for (int r = 0; r < t.getRowCount(); r++) {
                // Each value cell is rendered once, as painting would do, before Confirmar reads
                // the grid.
                t.prepareRenderer(t.getCellRenderer(r, 1), r, 1);
            }
            confirmar.doClick();
        });
        // With Nombre filled, the save succeeds and getDatos returns.
        assertEquals("Datos grabados con exito", m);
        for (int i = 0; i < 50 && !done.get(); i++) {
            Thread.sleep(100);
        }
        // The returned data holds the document, type C, the typed name and Sexo's prefilled F.
        assertEquals("12345672", result.get().getDocumento());
        assertEquals("C", result.get().getTipoDocumento());
        assertEquals("ANA GOMEZ", result.get().getPerfiles().getListPerfilCta().get(0).getValor());
        assertEquals("F", result.get().getPerfiles().getListPerfilCta().get(3).getValor());
        String r = server.requests();
        String save = r.substring(r.lastIndexOf("POST /OpusAccountingController/setGenerico"));
        // The save request must carry the document, the name, the currency set back to 02 and the
        // prefilled phone.
        assertTrue(save.contains("<string>12345672</string>") && save.contains("<string>ANA GOMEZ</string>")
                && save.contains("<string>02</string>") && save.contains("<string>099123456</string>"));
    }

    @Test
    public void confirmarSavesTheCellStillBeingEdited() throws Exception {
        FentaNoUI ui = onEdt(() -> new FentaNoUI(null, true, params(), "A", "00"));
        JTable t = field(ui, "jTable1");
        ((JTextField) field(ui, "txtIdentificacion")).setText("12345672");
        say(((AbstractButton) field(ui, "btnCargar"))::doClick);
        AtomicReference<FidelizacionDto> result = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> result.set(ui.getDatos()));
        for (int i = 0; i < 50 && !onEdt(ui::isShowing); i++) {
            Thread.sleep(100);
        }
        String m = say(() -> {
            // The name is typed while cell 0,1 is still being edited and no cell is rendered, yet
            // Confirmar must pick up the new value.
            t.editCellAt(0, 1);
            ((JTextField) valor(t, 0)).setText("LUIS PEREZ");
            ((AbstractButton) field(ui, "btnConfirmar")).doClick();
        });
        assertEquals("Datos grabados con exito", m);
        for (int i = 0; i < 50 && result.get() == null; i++) {
            Thread.sleep(100);
        }
        assertEquals("LUIS PEREZ", result.get().getPerfiles().getListPerfilCta().get(0).getValor());
    }
}
