/*
 * Tests AyudaInicio.getAyuda. It asks the server for a table's help type, opens the matching help,
 * and writes the chosen key and description into the two text fields it is given. Type G opens
 * AyudaGenerica and type S opens StandardHelpWithData. A non-OK status shows the answer's error
 * texts instead of opening a window.
 */
package ayudas;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import opus.domain.basic.BAMInicio;
import opus.domain.basic.Respuesta;
import opus.domain.basic.RespuestaError;
import opus.domain.basic.TablaAyuda;
import org.junit.Test;
import testsupport.OpusStandIn;

public class AyudaInicioTest {

    @Test
    public void abreLaAyudaSegunElTipoYLlenaLosCampos() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            // The help-type answers are keyed by the table code followed by 0000, which is what
            // getAyuda sends for MON, FLIA and XYZ.
            s.reply("OpusBasicController", "getTipoAyuda", bam("OK", "G"), "MON0000");
            s.reply("OpusBasicController", "getTipoAyuda", bam("OK", "S"), "FLIA0000");
            BAMInicio error = bam("ERROR", null);
            RespuestaError re = new RespuestaError();
            re.setTexto("Tabla sin ayuda");
            // The error answer already holds a Respuesta, so its error list can be set in place.
            error.getRespuesta().setErrores(new ArrayList<>(List.of(re)));
            s.reply("OpusBasicController", "getTipoAyuda", error, "XYZ0000");
            s.reply("OpusBasicController", "getRegistrosAyudaAdelante", AyudaGenericaTest.ayuda("1", "PESOS", "2", "DOLARES"), "MON");
            s.reply("OpusBasicController", "getRegistrosAyudaAdelante", AyudaGenericaTest.ayuda("0001", "FERRETERIA", "0002", "PINTURERIA"), "FLIA");
            JTextField clave = new JTextField();
            JTextField desc = new JTextField();

            // Type "G": the grid help of AyudaGenerica.
            SwingUtilities.invokeLater(() -> AyudaInicio.getAyuda(params(), "MON", 0, clave, desc));
            AyudaGenerica gen = showing(AyudaGenerica.class);
            JTable t = field(gen, "jTable1");
            onEdt(() -> {
                // Row 1 is the second record, so confirming writes 2 and DOLARES into the fields.
                t.setRowSelectionInterval(1, 1);
                return null;
            });
            click(gen, "btnConfirmar");
            assertEquals("2", onEdt(clave::getText));
            assertEquals("DOLARES", onEdt(desc::getText));

            // Any other type: the two-column StandardHelp.
            SwingUtilities.invokeLater(() -> AyudaInicio.getAyuda(params(), "FLIA", 0, clave, desc));
            StandardHelpWithData std = showing(StandardHelpWithData.class);
            click(std, "btnBuscar");
            JTable g = field(std, "grdHelp");
            // These records carry no third datum, and the grid shows only key and description.
            assertEquals(2, onEdt(g::getColumnCount).intValue());
            onEdt(() -> {
                g.setRowSelectionInterval(0, 0);
                return null;
            });
            click(std, "btnSeleccionar");
            assertEquals("0001", onEdt(clave::getText));
            assertEquals("FERRETERIA", onEdt(desc::getText));

            // A non-OK answer shows its error texts.
            MESSAGES.clear();
            // Run directly on the event thread, since no modal window opens for an error answer.
            onEdt(() -> {
                AyudaInicio.getAyuda(params(), "XYZ", 0, clave, desc);
                return null;
            });
            // Each error text is followed by a line break in the message.
            assertEquals(List.of("Tabla sin ayuda\n"), MESSAGES);
            assertTrue(s.requests().contains("<string>MON0000</string>"));
        }
    }

    private static BAMInicio bam(String status, String tipo) {
        BAMInicio b = new BAMInicio();
        Respuesta r = new Respuesta();
        r.setStatus(status);
        b.setRespuesta(r);
        TablaAyuda ta = new TablaAyuda();
        ta.setTipoAyuda(tipo);
        ta.setCantidadCamposRegistro(50);
        b.setTabla(ta);
        return b;
    }

}
