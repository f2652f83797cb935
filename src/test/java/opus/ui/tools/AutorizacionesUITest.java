package opus.ui.tools;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import opus.domain.basic.Autorizacion;
import opus.domain.basic.AutorizacionRespuestaDto;
import opus.domain.basic.Respuesta;
import opus.domain.basic.RespuestaDato;
import opus.domain.basic.RespuestaError;
import opus.domain.basic.Respuestas;
import org.junit.Test;
import testsupport.OpusStandIn;

public class AutorizacionesUITest {

    /**
     * Builds a reply whose single data entry and single error entry carry the same text, so both
     * the OK path and the ERROR path find it.
     */
    private static Respuestas respuesta(String status, String texto) {
        Respuesta r = new Respuesta();
        r.setStatus(status);
        RespuestaDato d = new RespuestaDato();
        d.setTexto(texto);
        RespuestaError e = new RespuestaError();
        e.setTexto(texto);
        r.setDatos(new java.util.ArrayList<>(java.util.List.of(d)));
        r.setErrores(new java.util.ArrayList<>(java.util.List.of(e)));
        Respuestas rs = new Respuestas();
        rs.setRespuesta(r);
        return rs;
    }

    /** Opens the dialog as a caller does (getAutorizacion), types each code in turn and confirms it. */
    private static AutorizacionRespuestaDto autorizar(String... codigos) throws Exception {
        Autorizacion auth = new Autorizacion();
        auth.setMotivo("Cambio de precio");
        auth.setDetalle("Articulo 0002");
        auth.setDisparador("Punto de venta");
        AutorizacionesUI dlg = onEdt(() -> new AutorizacionesUI(null, true, params(), auth));
        AtomicReference<Object> result = new AtomicReference<>();
        // getAutorizacion blocks while the modal dialog is up, so it runs in a later event-thread
        // task. Its value is wrapped so that a null result differs from no result yet.
        SwingUtilities.invokeLater(() -> result.set(new Object[]{dlg.getAutorizacion()}));
        while (!dlg.isShowing()) {
            Thread.sleep(50);
        }
        JPasswordField txt = field(dlg, "txtCodigo");
        // Each code is typed and confirmed in turn, so a code that does not close the dialog
        // leaves it ready for the next one.
        for (String codigo : codigos) {
            onEdt(() -> {
                txt.setText(codigo);
                return null;
            });
            click(dlg, "btnConfirmar");
        }
        // Waits up to 100 rounds of 50 ms for the result, then another 300 ms before reading it.
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(300);
        return (AutorizacionRespuestaDto) ((Object[]) result.get())[0];
    }

    @Test
    public void autorizaRechazaYPideCodigo() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            s.reply("OpusBasicController", "autorizacionSupervisor", respuesta("OK", "SUPERVISOR"));
            s.reply("OpusBasicController", "autorizacionSupervisor", respuesta("ERROR", "Codigo vencido"), "999999");
            MESSAGES.clear();

            AutorizacionRespuestaDto ok = autorizar("123456");
            assertTrue(ok.getAutorizado());
            // The authorizer name is the text carried by the OK reply.
            assertEquals("SUPERVISOR", ok.getAutorizante());
            assertTrue(s.requests().contains("123456"));

            // The ERROR reply makes the dialog return null and show a message containing the
            // reply's error text.
            assertNull(autorizar("999999"));
            assertTrue(MESSAGES.toString(), MESSAGES.stream().anyMatch(m -> m.contains("Autorizaci\u00f3n rechazada") && m.contains("Codigo vencido")));

            // an empty code only warns: the dialog stays open and the code can be entered
            assertTrue(autorizar("", "123456").getAutorizado());
            assertTrue(MESSAGES.toString(), MESSAGES.contains("Debe ingresar codigo de autorizaci\u00f3n"));
        }
    }
}
