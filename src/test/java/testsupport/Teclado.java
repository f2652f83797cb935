package testsupport;

import java.awt.DefaultKeyboardFocusManager;
import java.awt.KeyEventPostProcessor;
import java.util.List;

/** A focus manager that tells how many of its key post processors a class registered. */
public class Teclado extends DefaultKeyboardFocusManager {

    public long postProcesadoresDe(Class<?> clase) {
        List<KeyEventPostProcessor> l = getKeyEventPostProcessors();
        return l == null ? 0 : l.stream().filter(p -> p.getClass().getName().startsWith(clase.getName() + "$")).count();
    }
}
