/*
 * Checks that ShowThrowable.showThrowable reports an InvocationTargetException, a
 * NoClassDefFoundError and an ordinary exception, each with its own hint text, and that each call
 * adds one entry to the shared MESSAGES list, in call order.
 */
package opus.ui.tools.throwables;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.lang.reflect.InvocationTargetException;

import org.junit.Test;

public class ShowThrowableTest {

    @Test
    public void muestraElErrorConLaPistaQueCorresponde() throws Exception {
        // Cleared first so that messages left by earlier tests don't shift the indexes checked
        // below.
        MESSAGES.clear();
        onEdt(() -> {
            ShowThrowable.showThrowable(new InvocationTargetException(new RuntimeException("x")));
            ShowThrowable.showThrowable(new NoClassDefFoundError("opus/utils/Algo"));
            ShowThrowable.showThrowable(new IllegalStateException("fallo comun"));
            return null;
        });
        // Gives messages that are recorded after the EDT call returns time to arrive before they
        // are counted.
        Thread.sleep(300);
        // Passing the whole list as the assertion message shows what was actually recorded if the
        // count is not three.
        assertEquals(MESSAGES.toString(), 3, MESSAGES.size());
        assertTrue(MESSAGES.get(0), MESSAGES.get(0).contains("Reflection Error! Falta libreria opusutils.jar"));
        assertTrue(MESSAGES.get(1), MESSAGES.get(1).contains("NoDefClassFoundError!! Falta Una clase o libreria"));
        assertTrue(MESSAGES.get(2), MESSAGES.get(2).contains("fallo comun"));
    }
}
