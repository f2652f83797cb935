/*
 * Checks the two HelpDes entry points against an OpusStandIn server. ayuda opens a
 * StandardHelpWithData lookup and copies the chosen row's key and description into two text
 * fields. descripcion fetches the description for the key already typed; when none exists, it
 * shows the given message and clears both fields. The helpers build the lookup reply from
 * RegistroAyuda rows and poll the open windows for the dialog.
 */
package opus.ui.tablas.selector.help;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ayudas.StandardHelpWithData;
import opus.domain.helps.AyudaEstandar;
import opus.domain.helps.Record;
import opus.domain.helps.Records;
import opus.domain.helps.RegistroAyuda;
import opus.ws.persistence.OpusBasicController;
import org.junit.Test;
import testsupport.OpusStandIn;

public class HelpDesTest {

    @Test
    public void ayudaLlenaClaveYDescripcionConLaFilaElegida() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            s.reply("OpusBasicController", "getRegistrosAyudaAdelante",
                    ayuda(registro("1", "PESOS"), registro("2", "DOLARES")));
            JTextField clave = new JTextField();
            JTextField desc = new JTextField();
            // ayuda blocks while its modal help is open, so it runs in a later event-thread task
            // and the test finds the dialog by polling.
            SwingUtilities.invokeLater(() -> HelpDes.ayuda(params(), null, clave, desc, "MON", 0, 0, "0"));
            StandardHelpWithData dlg = showing(StandardHelpWithData.class);
            click(dlg, "btnBuscar");
            JTable grid = field(dlg, "grdHelp");
            assertEquals(Arrays.asList(Arrays.asList("1", "PESOS"), Arrays.asList("2", "DOLARES")), rows(grid));
            onEdt(() -> {
                // Row 1 is the second registro, so selecting it must put 2 and DOLARES into the
                // fields.
                grid.setRowSelectionInterval(1, 1);
                return null;
            });
            click(dlg, "btnSeleccionar");
            assertFalse(dlg.isShowing());
            assertEquals("2", onEdt(clave::getText));
            assertEquals("DOLARES", onEdt(desc::getText));
            assertTrue(s.requests().contains("/OpusBasicController/getRegistrosAyudaAdelante"));
        }
    }

    @Test
    public void descripcionBuscaLaClaveYAvisaSiNoExiste() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            Records vacio = new Records();
            vacio.setRegistro(new ArrayList<>());
            // The reply without arguments is the fallback, an empty record list; the next reply,
            // keyed on MON and 1, carries the single description.
            s.reply("OpusBasicController", "getRegistrosData", vacio);
            Record r = new Record();
            r.setValor("PESOS URUGUAYOS");
            Records uno = new Records();
            uno.setRegistro(new ArrayList<>(List.of(r)));
            s.reply("OpusBasicController", "getRegistrosData", uno, "MON", "1");
            OpusBasicController ctrl = new OpusBasicController(params());
            JTextField clave = new JTextField("1");
            JTextField desc = new JTextField();
            MESSAGES.clear();

            onEdt(() -> {
                HelpDes.descripcion(ctrl, null, clave, desc, "MON", "MON", "Moneda inexistente");
                return null;
            });
            // Key 1 matches the keyed reply, so the description field receives its one value.
            assertEquals("PESOS URUGUAYOS", desc.getText());

            // Key 9 gets only the empty fallback, so the call shows the given message and empties
            // both fields.
            clave.setText("9");
            onEdt(() -> {
                HelpDes.descripcion(ctrl, null, clave, desc, "MON", "MON", "Moneda inexistente");
                return null;
            });
            assertEquals(List.of("Moneda inexistente"), MESSAGES);
            assertEquals("", clave.getText());
            assertEquals("", desc.getText());
        }
    }

    static AyudaEstandar ayuda(RegistroAyuda... regs) {
        AyudaEstandar a = new AyudaEstandar();
        // Copied into an ArrayList so the reply holds a resizable list rather than the fixed-size
        // view that Arrays.asList returns.
        a.setRegistros(new ArrayList<>(Arrays.asList(regs)));
        return a;
    }

    static RegistroAyuda registro(String clave, String desc) {
        RegistroAyuda r = new RegistroAyuda();
        r.setClave(clave);
        r.setDescripcion(desc);
        return r;
    }

    static <T extends Window> T showing(Class<T> type) throws Exception {
        // Polls every 50 ms for up to 200 rounds, about ten seconds, and returns the first showing
        // window of the type; failing that, it throws an AssertionError naming the type.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
