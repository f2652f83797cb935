package opus.ui.mysqlhelp;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.awt.Dialog;
import java.awt.Frame;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import opus.domain.OpusParameters;
import org.junit.Test;

public class StandardMySQLHelpTest {

    @Test
    public void sinServicioDeNombresAvisaYSeCancelaSinPerfil() throws Exception {
        OpusParameters params = params();
        MESSAGES.clear();
        // Frame form: JNP naming context.
        StandardMySQLHelp help = onEdt(() -> {
            try {
                return new StandardMySQLHelp((Frame) null, true, params, 20, "DescuentosFinancieros");
            } catch (Throwable t) {
                throw new Exception(t);
            }
        });
        assertEquals(1, MESSAGES.size());
        assertTrue(MESSAGES.get(0), MESSAGES.get(0).startsWith("Error al obtener el contexto de conexion"));

        // Dialog form with tipoServWS "W": the Wildfly context, same message.
        onEdt(() -> {
            try {
                return new StandardMySQLHelp((Dialog) null, true, params, 20, "DescuentosFinancieros");
            } catch (Throwable t) {
                throw new Exception(t);
            }
        });
        assertEquals(2, MESSAGES.size());
        assertTrue(MESSAGES.get(1).startsWith("Error al obtener el contexto de conexion"));

        AtomicReference<Object[]> result = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> result.set(new Object[]{help.obtenerPerfil()}));
        while (!help.isShowing()) {
            Thread.sleep(50);
        }
        click(help, "btnCancelar");
        while (result.get() == null) {
            Thread.sleep(50);
        }
        assertNull(result.get()[0]);
    }
}
