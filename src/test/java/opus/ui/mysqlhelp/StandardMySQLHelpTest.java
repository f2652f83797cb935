/*
 * Drives StandardMySQLHelp, a modal paging lookup, against an OpusStandIn server that answers
 * DescuentosFinancieros/getAllIDDscByQuery. The tests check the grid rows, the arguments each
 * search sends and the value the dialog returns. Each test builds the help on the event thread and
 * shows it through mostrar, so the blocking obtenerPerfil call can be awaited while the test
 * clicks buttons and reads the last request back with ultimaConsulta. A naming-factory builder,
 * installed once for the class, records each context factory the help asks for in FABRICAS. A
 * Teclado installed as the focus manager lets a test count the key post-processors the help leaves
 * behind.
 */
package opus.ui.mysqlhelp;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.naming.Context;
import javax.naming.NoInitialContextException;
import javax.naming.spi.InitialContextFactory;
import javax.naming.spi.NamingManager;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import opus.tools.binding.ClassXMLBinding;
import org.junit.BeforeClass;
import org.junit.Test;
import testsupport.OpusStandIn;
import testsupport.Teclado;

public class StandardMySQLHelpTest {

    /** The naming factory of every context the helps build, in order. */
    private static final List<String> FABRICAS = Collections.synchronizedList(new ArrayList<>());

    /**
     * Installed as the current keyboard focus manager before any help opens, so postProcesadoresDe
     * can count the post-processors a help registers.
     */
    private static final Teclado TECLADO = new Teclado();

    /**
     * The JDK accepts only one initial-context factory builder per JVM and throws
     * IllegalStateException on a second, so it is installed once for the class rather than once
     * per test.
     */
    @BeforeClass
    public static void anotarFabricas() throws Exception {
        KeyboardFocusManager.setCurrentKeyboardFocusManager(TECLADO);
        // Builds the factory the help names, as InitialContext does, after noting it.
        NamingManager.setInitialContextFactoryBuilder(env -> {
            String fabrica = (String) env.get(Context.INITIAL_CONTEXT_FACTORY);
            FABRICAS.add(fabrica);
            try {
                return (InitialContextFactory) Class.forName(fabrica).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // A factory class that cannot be loaded or built is reported as a NamingException,
                // the kind of failure a normal context lookup gives, rather than as a reflective
                // one.
                throw new NoInitialContextException(e.toString());
            }
        });
    }

    @Test
    public void buscaPaginaYDevuelveElPerfilElegido() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            // Page 1 only for the typed "desde"/"patron" at offset 0; page 2 for offset 2 (cantReg).
            s.reply("DescuentosFinancieros", "getAllIDDscByQuery",
                    perfiles("P1", "PERFIL UNO", "P2", "PERFIL DOS"), "P", "DTO", "0");
            s.reply("DescuentosFinancieros", "getAllIDDscByQuery", perfiles("P3", "PERFIL TRES"), "2");
            List<List<String>> pagina1 = Arrays.asList(Arrays.asList("P1", "PERFIL UNO"), Arrays.asList("P2", "PERFIL DOS"));
            List<List<String>> pagina2 = Arrays.asList(Arrays.asList("P3", "PERFIL TRES"));
            // Cleared so the final check sees only the messages produced by this test.
            MESSAGES.clear();

            // Dialog form, tipoServWS "W" as the params give: the WildFly naming context.
            StandardMySQLHelp help = onEdt(() -> {
                try {
                    // Any Throwable from the constructor is rewrapped in an Exception so it
                    // reaches the test through onEdt.
                    return new StandardMySQLHelp((Dialog) null, true, params(), 2, "DescuentosFinancieros");
                } catch (Throwable t) {
                    throw new Exception(t);
                }
            });
            // Returns once the dialog is visible; the result stays empty until a button closes the
            // dialog.
            AtomicReference<Object[]> result = mostrar(help);
            JTable grid = field(help, "grdHelp");
            onEdt(() -> {
                ((JTextComponent) field(help, "txtDesde")).setText("P");
                ((JTextComponent) field(help, "txtPatron")).setText("DTO");
                return null;
            });
            click(help, "btnBuscar");
            assertEquals(pagina1, rows(grid));
            // The query ends with the row offset and the page size: the constructor's 2 gives the
            // size 2, and a first search starts at offset 0.
            assertEquals(Arrays.asList("AP", "0000", "P", "DTO", 0, 2), ultimaConsulta(s));
            click(help, "btnAdelante");
            assertEquals(pagina2, rows(grid));
            assertEquals(Arrays.asList("AP", "0000", "P", "DTO", 2, 2), ultimaConsulta(s));
            click(help, "btnAtras");
            assertEquals(pagina1, rows(grid));
            // PageDown (pressed and released) moves one page forward.
            onEdt(() -> {
                for (int id : new int[]{KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED}) {
                    grid.dispatchEvent(new KeyEvent(grid, id, 0, 0, KeyEvent.VK_PAGE_DOWN, KeyEvent.CHAR_UNDEFINED));
                }
                return null;
            });
            assertEquals(pagina2, rows(grid));
            // The arguments equal those of the Adelante request, so the key pages forward the same
            // way the button does.
            assertEquals(Arrays.asList("AP", "0000", "P", "DTO", 2, 2), ultimaConsulta(s));
            onEdt(() -> {
                // Row 0 of the second page is P3, the profile the dialog must return.
                grid.setRowSelectionInterval(0, 0);
                return null;
            });
            click(help, "btnSeleccionar");
            // The result array is set only after obtenerPerfil returns, which happens when
            // Seleccionar closes the dialog.
            waitUntil(() -> result.get() != null);
            assertArrayEquals(new String[]{"P3", "PERFIL TRES"}, (String[]) result.get()[0]);

            // Frame form: Cancelar gives null.
            StandardMySQLHelp help2 = conFrame();
            AtomicReference<Object[]> result2 = mostrar(help2);
            click(help2, "btnBuscar");
            // Nothing was typed, so the search sends an empty desde and an empty patron and starts
            // at offset 0.
            assertEquals(Arrays.asList("AP", "0000", "", "", 0, 2), ultimaConsulta(s));
            click(help2, "btnCancelar");
            waitUntil(() -> result2.get() != null);
            // The wrapping array exists but holds null, which tells a cancelled help apart from
            // one that has not returned yet.
            assertNull(result2.get()[0]);
            assertEquals(Arrays.asList(), MESSAGES);
        }
    }

    @Test
    public void unaBusquedaNuevaEmpiezaEnLaPrimeraPagina() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            // This single reply has no matching arguments, so it serves every search until the ZZZ
            // reply below.
            s.reply("DescuentosFinancieros", "getAllIDDscByQuery", perfiles("P1", "PERFIL UNO", "P2", "PERFIL DOS"));
            MESSAGES.clear();
            StandardMySQLHelp help = conFrame();
            AtomicReference<Object[]> result = mostrar(help);
            click(help, "btnBuscar");
            click(help, "btnAdelante");
            assertEquals(Arrays.asList("AP", "0000", "", "", 2, 2), ultimaConsulta(s));
            onEdt(() -> {
                ((JTextComponent) field(help, "txtPatron")).setText("DOS");
                return null;
            });
            click(help, "btnBuscar");
            // Changing the pattern and searching again resets the offset to 0, even though the
            // previous search had paged forward to 2.
            assertEquals(Arrays.asList("AP", "0000", "", "DOS", 0, 2), ultimaConsulta(s));
            // A new search with no match shows no rows, not the previous search's.
            s.reply("DescuentosFinancieros", "getAllIDDscByQuery", perfiles(), "ZZZ");
            onEdt(() -> {
                ((JTextComponent) field(help, "txtPatron")).setText("ZZZ");
                return null;
            });
            click(help, "btnBuscar");
            assertEquals(0, rows(field(help, "grdHelp")).size());
            click(help, "btnCancelar");
            waitUntil(() -> result.get() != null);
            assertEquals(Arrays.asList(), MESSAGES);
        }
    }

    @Test
    public void cerrarQuitaSuPostProcesadorDeTeclas() throws Exception {
        MESSAGES.clear();
        // Counted after the first opening: closing it must have left none of the dialog's.
        long antes = 0;
        // Three open-and-cancel cycles: if each opening added a post-processor that closing did
        // not remove, the count after the third would exceed the count taken after the first.
        for (int i = 0; i < 3; i++) {
            StandardMySQLHelp help = conFrame();
            AtomicReference<Object[]> result = mostrar(help);
            click(help, "btnCancelar");
            waitUntil(() -> result.get() != null);
            if (i == 0) {
                antes = onEdt(() -> TECLADO.postProcesadoresDe(StandardMySQLHelp.class));
            }
        }
        assertEquals(antes, (long) onEdt(() -> TECLADO.postProcesadoresDe(StandardMySQLHelp.class)));
    }

    @Test
    public void conPadreFrameUsaElContextoDelTipoDeServidor() throws Exception {
        MESSAGES.clear();
        // Cleared so the list holds only the contexts built by the single constructor call below.
        FABRICAS.clear();
        // tipoServWS "W", as the params give: the WildFly naming context, as the Dialog form uses.
        dispose(conFrame());
        // A single entry means the Frame constructor builds exactly one naming context, of the
        // JBoss remote factory class.
        assertEquals(Arrays.asList("org.jboss.naming.remote.client.InitialContextFactory"), FABRICAS);
    }

    /** The help with a Frame parent, as a screen opens it. */
    private static StandardMySQLHelp conFrame() throws Exception {
        return onEdt(() -> {
            try {
                return new StandardMySQLHelp((Frame) null, true, params(), 2, "DescuentosFinancieros");
            } catch (Throwable t) {
                throw new Exception(t);
            }
        });
    }

    /** Shows the modal help as a caller would; its obtenerPerfil() result lands in the reference. */
    private static AtomicReference<Object[]> mostrar(StandardMySQLHelp help) throws Exception {
        AtomicReference<Object[]> result = new AtomicReference<>();
        // obtenerPerfil blocks while the modal dialog is open, so it runs in a later event-thread
        // task instead of the waiting test thread. Wrapping the value in an array lets a null
        // result be told apart from no result yet.
        SwingUtilities.invokeLater(() -> result.set(new Object[]{help.obtenerPerfil()}));
        // Waits until the dialog is on screen, so the clicks that follow reach a visible window.
        waitUntil(help::isShowing);
        return result;
    }

    /** The arguments of the last getAllIDDscByQuery the stand-in logged. */
    private static List<Object> ultimaConsulta(OpusStandIn s) throws Exception {
        String log = s.requests();
        String post = "POST /DescuentosFinancieros/getAllIDDscByQuery\n";
        // Taking the text after the last such header reads the body of the most recent search,
        // which is decoded as the XML-bound argument array the help sent.
        String body = log.substring(log.lastIndexOf(post) + post.length());
        return Arrays.asList((Object[]) ClassXMLBinding.getObject(body, Object[].class));
    }

    private static ArrayList<String[]> perfiles(String... codigosYDesc) {
        ArrayList<String[]> perfiles = new ArrayList<>();
        // Pairs the arguments as code and description. No arguments give an empty list, which is
        // used as a reply with no rows; an odd count would index past the end.
        for (int i = 0; i < codigosYDesc.length; i += 2) {
            perfiles.add(new String[]{codigosYDesc[i], codigosYDesc[i + 1]});
        }
        return perfiles;
    }
}
