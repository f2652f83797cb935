/*
 * Drives the address form DatosDireccionUI against an OpusStandIn server. It covers the locality
 * check when focus leaves the locality field, the order of required-field checks on confirm,
 * building the synthesis line, saving through setDirecciones, and filling department and zone from
 * their look-up dialogs. The class setup answers getDescripcionDeClave on TLCI so that locality
 * 00000001 has name MONTEVIDEO and department MO, and 00000010 has LAS PIEDRAS and CA. say()
 * captures the last message an action raises, leave() fakes tabbing out of a field, and lookUp()
 * works a StandardHelpWithData dialog from the test thread.
 */
package direcciones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.accounting.DiclDireccion;
import opus.domain.basic.Respuesta;
import opus.domain.basic.RespuestaError;
import opus.domain.basic.Respuestas;
import opus.domain.helps.Record;
import opus.domain.helps.Records;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class DatosDireccionUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        Records rc = new Records();
        Record r = new Record();
        r.setValor("MONTEVIDEO");
        rc.setRegistro(new ArrayList<>(List.of(r)));
        // getRegistrosData answers with one record whatever the key. The four
        // getDescripcionDeClave replies are keyed by table, locality code and a field code: 0001
        // answers with the name and 0031 with the department code.
        server.reply("OpusBasicController", "getRegistrosData", rc)
                .reply("OpusBasicController", "getDescripcionDeClave", "MONTEVIDEO", "TLCI", "00000001", "0001")
                .reply("OpusBasicController", "getDescripcionDeClave", "MO", "TLCI", "00000001", "0031")
                .reply("OpusBasicController", "getDescripcionDeClave", "LAS PIEDRAS", "TLCI", "00000010", "0001")
                .reply("OpusBasicController", "getDescripcionDeClave", "CA", "TLCI", "00000010", "0031");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Runs the action on the event thread and waits 300 ms for anything it triggers later. It then
     * returns the last message added since it started, or null if there is none; when an action
     * raises several messages, only the last is returned.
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

    private static void set(Object owner, String name, String text) {
        ((JTextField) field(owner, name)).setText(text);
    }

    private static String get(Object owner, String name) {
        return ((JTextField) field(owner, name)).getText();
    }

    /** Focus leaves the field for another one, as when the user tabs out of it. */
    private static void leave(Object owner, String name, String to) {
        Component c = field(owner, name);
        // Each focus listener is called directly with a FOCUS_LOST event whose opposite component
        // is the target field, so the check runs without the window holding real focus.
        for (java.awt.event.FocusListener l : c.getFocusListeners()) {
            l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST, false, field(owner, to)));
        }
    }

    private static void clickIn(Object owner, String name) {
        ((AbstractButton) field(owner, name)).doClick();
    }

    @Test
    public void checksTheLocalityAndTheRequiredFields() throws Exception {
        DatosDireccionUI d = onEdt(() -> new DatosDireccionUI(null, true, params(), null, "00000023", "M", true));
        // Counts setDirecciones occurrences in the request log plus one; comparing this count at
        // the end proves that none of the checks below saved anything.
        int saves = server.requests().split("setDirecciones", -1).length;

        set(d, "txtLocalidadId", "00000001");
        // With no department, the locality is refused with a message and the field is reset to
        // 00000000.
        assertEquals("Debe ingresar departmaneto", say(() -> leave(d, "txtLocalidadId", "txtZonaId")));
        assertEquals("00000000", get(d, "txtLocalidadId"));

        set(d, "txtDepartamentoId", "MO");
        set(d, "txtLocalidadId", "00000099");
        // 00000099 has no registered reply and is reported as missing.
        assertEquals("Localidad inexistente", say(() -> leave(d, "txtLocalidadId", "txtZonaId")));
        set(d, "txtLocalidadId", "00000010");
        // 00000010 answers CA while the form's department is MO, so it is refused and reset.
        assertEquals("Localidad de otro departamento", say(() -> leave(d, "txtLocalidadId", "txtZonaId")));
        assertEquals("00000000", get(d, "txtLocalidadId"));
        set(d, "txtLocalidadId", "00000001");
        // A matching locality raises no message, keeps its code and takes its description from the
        // 0001 reply.
        assertNull(say(() -> leave(d, "txtLocalidadId", "txtZonaId")));
        assertEquals("00000001", get(d, "txtLocalidadId"));
        assertEquals("MONTEVIDEO", get(d, "txtLocalidadDsc"));

        set(d, "txtDepartamentoId", "");
        // Confirm checks department, zone, street, door number and synthesis in that order; each
        // step fills the field just reported so that the next message comes up.
        assertEquals("Debe ingresar departamento", say(() -> clickIn(d, "btnConfirmar")));
        set(d, "txtDepartamentoId", "MO");
        assertEquals("Debe ingresar zona", say(() -> clickIn(d, "btnConfirmar")));
        set(d, "txtZonaId", "01");
        assertEquals("Debe ingresar calle", say(() -> clickIn(d, "btnConfirmar")));
        set(d, "txtCalle", "CENTRAL");
        assertEquals("Debe ingresar nro. de puerta", say(() -> clickIn(d, "btnConfirmar")));
        set(d, "txtNro", "1520");
        assertEquals("Debe ingresar sintesis", say(() -> clickIn(d, "btnConfirmar")));
        set(d, "txtApto", "302");
        set(d, "txtEsquina", "NORTE");
        onEdt(() -> {
            // The synthesis joins street, number, "/" with the apartment and " ESQ. " with the
            // corner: CENTRAL 1520/302 ESQ. NORTE.
            clickIn(d, "btnObtenerSintesis");
            return null;
        });
        assertEquals("CENTRAL 1520/302 ESQ. NORTE", get(d, "txtSintesis"));
        assertEquals(saves, server.requests().split("setDirecciones", -1).length);
    }

    @Test
    public void savesTheAddressOrShowsTheErrors() throws Exception {
        Respuestas err = new Respuestas();
        err.setRespuesta(new Respuesta());
        err.getRespuesta().setStatus("ERROR");
        RespuestaError e1 = new RespuestaError();
        e1.setTexto("Zona inexistente");
        err.getRespuesta().setErrores(new ArrayList<>(List.of(e1)));
        // Error reply with one error text. A later reply for the same method replaces it in the
        // second half of the test.
        server.reply("OpusAccountingController", "setDirecciones", err);

        DatosDireccionUI d = onEdt(() -> new DatosDireccionUI(null, true, params(), null, "00000023", "M", false));
        AtomicReference<DiclDireccion> result = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        // getDireccion returns only when the modal form closes, so it is queued on the event
        // thread and done marks its return.
        SwingUtilities.invokeLater(() -> {
            result.set(d.getDireccion());
            done.set(true);
        });
        for (int i = 0; i < 50 && !onEdt(d::isShowing); i++) {
            Thread.sleep(100);
        }
        set(d, "txtDepartamentoId", "MO");
        set(d, "txtZonaId", "01");
        set(d, "txtCalle", "CENTRAL");
        set(d, "txtNro", "1520");
        set(d, "txtSintesis", "CENTRAL 1520");
        String m = say(() -> clickIn(d, "btnConfirmar"));
        // The error texts follow the header, one per line, and the form stays open for another
        // try.
        assertEquals("existen errores \nZona inexistente\n", m);
        assertTrue(onEdt(d::isShowing));

        Respuestas ok = new Respuestas();
        ok.setRespuesta(new Respuesta());
        ok.getRespuesta().setStatus("OK");
        server.reply("OpusAccountingController", "setDirecciones", ok);
        assertEquals("Operacion realizada con exito", say(() -> clickIn(d, "btnConfirmar")));
        for (int i = 0; i < 50 && !done.get(); i++) {
            Thread.sleep(100);
        }
        // A new address comes back with id 0 and the typed street.
        assertEquals("0", result.get().getDireccionId());
        assertEquals("CENTRAL", result.get().getCalle());
        String r = server.requests();
        // Only the last save request is searched, so the earlier failed attempt cannot satisfy
        // these checks.
        String save = r.substring(r.lastIndexOf("POST /OpusAccountingController/setDirecciones"));
        assertTrue(save.contains("<string>00000023</string>") && save.contains("<string>CENTRAL 1520</string>")
                && save.contains("<string>MO</string>"));
    }

    /** Opens the look-up behind the button, searches and picks the row. */
    private static void lookUp(DatosDireccionUI d, String button, int row) throws Exception {
        // Clicked later on the event thread because the look-up dialog is modal and would block
        // this thread.
        SwingUtilities.invokeLater(() -> clickIn(d, button));
        ayudas.StandardHelpWithData[] help = new ayudas.StandardHelpWithData[1];
        SwingTestSupport.waitUntil(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof ayudas.StandardHelpWithData && w.isShowing()) {
                    help[0] = (ayudas.StandardHelpWithData) w;
                }
            }
            return help[0] != null;
        });
        // Buscar loads the rows from getRegistrosAyudaAdelante before a row can be picked.
        SwingTestSupport.click(help[0], "btnBuscar");
        javax.swing.JTable grid = field(help[0], "grdHelp");
        onEdt(() -> {
            grid.setRowSelectionInterval(row, row);
            return null;
        });
        SwingTestSupport.click(help[0], "btnSeleccionar");
    }

    @Test
    public void departmentAndZoneComeFromTheirLookUps() throws Exception {
        // An OK reply with help type S, under which the test expects a StandardHelpWithData dialog
        // to open.
        opus.domain.basic.BAMInicio bam = new opus.domain.basic.BAMInicio();
        bam.setRespuesta(new Respuesta());
        bam.getRespuesta().setStatus("OK");
        opus.domain.basic.TablaAyuda ta = new opus.domain.basic.TablaAyuda();
        ta.setTipoAyuda("S");
        bam.setTabla(ta);
        // Look-up rows are keyed by DEP and ZON; the test later checks that DEP0000 and ZON0000
        // were sent.
        server.reply("OpusBasicController", "getTipoAyuda", bam)
                .reply("OpusBasicController", "getRegistrosAyudaAdelante", ayuda("CA", "CANELONES", "MO", "MONTEVIDEO"), "DEP")
                .reply("OpusBasicController", "getRegistrosAyudaAdelante", ayuda("01", "CENTRO", "02", "POCITOS"), "ZON");
        DatosDireccionUI d = onEdt(() -> new DatosDireccionUI(null, true, params(), null, "00000023", "M", true));
        onEdt(() -> {
            set(d, "txtCalle", "CENTRAL");
            return null;
        });

        // Row 1 of the department look-up is MO, MONTEVIDEO.
        lookUp(d, "btnAyuDepartamento", 1);
        SwingTestSupport.waitUntil(() -> "MO".equals(get(d, "txtDepartamentoId")) && "MONTEVIDEO".equals(get(d, "txtDepartamentoDsc")));
        // Montevideo's streets come from the street table: the typed street is cleared and locked
        assertEquals("", onEdt(() -> get(d, "txtCalle")));
        assertFalse(onEdt(() -> ((JTextField) field(d, "txtCalle")).isEnabled()));

        // Row 0 of the zone look-up is 01, CENTRO.
        lookUp(d, "btnAyuZona", 0);
        SwingTestSupport.waitUntil(() -> "01".equals(get(d, "txtZonaId")) && "CENTRO".equals(get(d, "txtZonaDsc")));
        String r = server.requests();
        assertTrue(r.contains("<string>DEP0000</string>") && r.contains("<string>ZON0000</string>"));
    }

    /**
     * Pairs the arguments as key, then description. It expects an even count: an odd last key
     * would index past the end of the array.
     */
    private static opus.domain.helps.AyudaEstandar ayuda(String... clavesYDesc) {
        ArrayList<opus.domain.helps.RegistroAyuda> regs = new ArrayList<>();
        for (int i = 0; i < clavesYDesc.length; i += 2) {
            opus.domain.helps.RegistroAyuda r = new opus.domain.helps.RegistroAyuda();
            r.setClave(clavesYDesc[i]);
            r.setDescripcion(clavesYDesc[i + 1]);
            regs.add(r);
        }
        opus.domain.helps.AyudaEstandar a = new opus.domain.helps.AyudaEstandar();
        a.setRegistros(regs);
        return a;
    }
}
