/*
 * Tests the loyalty profile panel PnlFidelizacion against one OpusStandIn server that is shared by
 * both tests, started before the class and closed after it. The getGenerico reply for C and
 * 12345672 holds three fields: a filled mandatory name, an empty mandatory e-mail, and an optional
 * sex field limited to M|F. The tests load a cédula through txtCedula and btnCargar, edit the
 * e-mail cell, run validateDatos and armoDatos, and check two things: the message each action
 * raised and the setGenerico request recorded by the server. say links each action to the newest
 * message it caused.
 */
package opus.ui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.accounting.FidelizacionDto;
import opus.domain.accounting.PerfilCta;
import opus.domain.accounting.PerfilesCta;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class PnlFidelizacionTest {

    /**
     * Static so both tests use one server; requests() therefore also holds calls made by the other
     * test.
     */
    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        PerfilesCta p = new PerfilesCta();
        p.getListPerfilCta().add(perf("001", "Nombre", "T", "JUAN PEREZ", true, ""));
        p.getListPerfilCta().add(perf("002", "e-Mail", "T", "", true, ""));
        p.getListPerfilCta().add(perf("003", "Sexo", "T", "M", false, "M|F"));
        // Only C with 12345672 has a reply, so any other cédula is expected to find no data.
        server.reply("OpusAccountingController", "getGenerico", p, "C", "12345672");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Every field is built with length 40, editable and visible, with an empty table id and an
     * empty mask.
     */
    private static PerfilCta perf(String id, String titulo, String tipo, String valor, boolean oblig, String restr) {
        PerfilCta p = new PerfilCta();
        p.setIdPerfil(id);
        p.setTitulo(titulo);
        p.setTipoDato(tipo);
        p.setLargoDato(40);
        p.setTablaId("");
        p.setMascara("");
        p.setValor(valor);
        p.setEsObligatorio(oblig);
        p.setEsEditable(true);
        p.setEsVisible(true);
        p.setRestriccion(restr);
        return p;
    }

    /**
     * Counts the messages, runs the action on the event thread and waits 300 ms. It returns the
     * newest message only if the count grew, and null otherwise; the copy gives the size and the
     * last element from one snapshot.
     */
    private static String say(java.util.concurrent.Callable<Object> action) throws Exception {
        int from = SwingTestSupport.MESSAGES.size();
        onEdt(action);
        Thread.sleep(300);
        List<String> m = new ArrayList<>(SwingTestSupport.MESSAGES);
        return m.size() > from ? m.get(m.size() - 1) : null;
    }

    @Test
    public void loadsEditsAndSavesTheLoyaltyProfile() throws Exception {
        // The panel is shown in a packed, visible frame, which is disposed at the end of the test.
        PnlFidelizacion pnl = onEdt(() -> {
            PnlFidelizacion p = new PnlFidelizacion(params(), "00");
            JFrame f = new JFrame();
            f.add(p);
            f.pack();
            f.setVisible(true);
            return p;
        });
        JTextField cedula = field(pnl, "txtCedula");
        AbstractButton cargar = field(pnl, "btnCargar");
        // 12345678 is expected to fail the cédula check; 12345672, loaded next, passes.
        assertEquals("Cedula inválida", say(() -> {
            cedula.setText("12345678");
            cargar.doClick();
            return null;
        }));
        say(() -> {
            cedula.setText("12345672");
            cargar.doClick();
            return null;
        });
        JTable t = field(pnl, "jTable1");
        List<List<Object>> rows = rows(t);
        assertEquals(3, rows.size());
        assertEquals("e-Mail", rows.get(1).get(0));
        // The load request must carry the cédula that was typed.
        assertTrue(server.requests().contains("<string>12345672</string>"));

        // The mandatory e-mail is still empty, so validation names it as required.
        assertEquals("e-Mail es obligatorio...", say(() -> pnl.validateDatos()));
        assertEquals("e-Mail es inválido (ejemplo: info@empresa.example)", say(() -> {
            ((JTextField) ((JPanel) t.getModel().getValueAt(1, 1)).getComponent(0)).setText("juan");
            t.prepareRenderer(t.getCellRenderer(1, 1), 1, 1);
            return pnl.validateDatos();
        }));
        // With a well-formed e-mail, validation passes and armoDatos is expected to save as well.
        // Its DTO keeps the cédula, the new e-mail and the preset M, and the message raised is the
        // save confirmation.
        String m = say(() -> {
            ((JTextField) ((JPanel) t.getModel().getValueAt(1, 1)).getComponent(0)).setText("juan@correo.example");
            t.prepareRenderer(t.getCellRenderer(1, 1), 1, 1);
            assertTrue(pnl.validateDatos());
            FidelizacionDto dto = pnl.armoDatos();
            assertNotNull(dto);
            assertEquals("12345672", dto.getDocumento());
            assertEquals("juan@correo.example", dto.getPerfiles().getListPerfilCta().get(1).getValor());
            assertEquals("M", dto.getPerfiles().getListPerfilCta().get(2).getValor());
            return null;
        });
        assertEquals("Datos grabados con exito", m);
        String r = server.requests();
        // Only the text after the last setGenerico POST is checked, so earlier calls in the shared
        // log do not count. It must carry C, the cédula, the new e-mail and the unchanged name,
        // with no getGenerico call after it.
        String save = r.substring(r.lastIndexOf("POST /OpusAccountingController/setGenerico"));
        assertTrue(save.contains("<string>C</string>") && save.contains("<string>12345672</string>")
                && save.contains("<string>juan@correo.example</string>") && save.contains("<string>JUAN PEREZ</string>"));
        assertFalse(save.contains("getGenerico"));
        onEdt(() -> {
            testsupport.SwingTestSupport.dispose(javax.swing.SwingUtilities.getWindowAncestor(pnl));
            return null;
        });
    }

    @Test
    public void savesUnderTheCedulaWhoseDataIsShown() throws Exception {
        // This panel is never placed in a frame; the test works on its fields and buttons
        // directly.
        PnlFidelizacion pnl = onEdt(() -> new PnlFidelizacion(params(), "00"));
        JTextField cedula = field(pnl, "txtCedula");
        AbstractButton cargar = field(pnl, "btnCargar");
        say(() -> {
            cedula.setText("12345672");
            cargar.doClick();
            return null;
        });
        // a cédula with no data leaves the first one's rows in the grid
        assertEquals("No hay datos para mostrar", say(() -> {
            cedula.setText("11111111");
            cargar.doClick();
            return null;
        }));
        say(() -> {
            // armoDatos must still use 12345672, the cédula whose rows are shown, not the 11111111
            // left in the text field.
            assertEquals("12345672", pnl.armoDatos().getDocumento());
            return null;
        });
        String r = server.requests();
        // The last setGenerico request must be under the shown cédula too.
        assertTrue(r.substring(r.lastIndexOf("POST /OpusAccountingController/setGenerico")).contains("<string>12345672</string>"));
    }
}
