/*
 * Tests AyudaGenerica on a three-row currency list. The rows load when the dialog is built, typing
 * in the search box filters them, confirming with nothing selected shows a warning, and confirming
 * a selected row returns its key and description. The ayuda helper is shared with AyudaInicioTest.
 */
package ayudas;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import opus.domain.helps.AyudaEstandar;
import opus.domain.helps.RegistroAyuda;
import opus.ui.components.JOpusText;
import org.junit.Test;
import testsupport.OpusStandIn;

public class AyudaGenericaTest {

    @Test
    public void listaFiltraYDevuelveElRegistroElegido() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            s.reply("OpusBasicController", "getRegistrosAyudaAdelante",
                    ayuda("1", "PESOS URUGUAYOS", "2", "DOLARES AMERICANOS", "3", "EUROS"), "MON");
            MESSAGES.clear();
            DatosTabla datos = new DatosTabla();
            datos.setColumns(new String[]{"Dato", "Descripción"});
            datos.setColumnType(new Class[]{String.class, String.class});
            datos.setCanEdit(new boolean[]{false, false});
            // Rows are read at construction, so the table holds all three before the dialog is
            // shown.
            AyudaGenerica dlg = onEdt(() -> new AyudaGenerica(null, true, params(), 0, "MON", datos, 50));
            JTable t = field(dlg, "jTable1");
            assertEquals(3, rows(t).size());

            AtomicReference<Object[]> result = new AtomicReference<>();
            // getAyuda blocks while the modal dialog is showing, so it is queued and stores its
            // result when the dialog closes.
            SwingUtilities.invokeLater(() -> result.set(new Object[]{dlg.getAyuda()}));
            while (!dlg.isShowing()) {
                Thread.sleep(50);
            }
            JOpusText busq = field(dlg, "txtBusqueda");
            onEdt(() -> {
                busq.setText("dol");
                // The search runs on key release. Typing "dol" leaves only the dollar row, so
                // matching ignores case.
                busq.dispatchEvent(new KeyEvent(busq, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_L, 'l'));
                return null;
            });
            assertEquals(List.of(Arrays.asList("2", "DOLARES AMERICANOS")), rows(t));
            click(dlg, "btnConfirmar");
            assertEquals(List.of("Debe seleccionar un registro"), MESSAGES);
            onEdt(() -> {
                // Row 0 of the filtered view is the dollar row, and the returned array holds its
                // key and description.
                t.setRowSelectionInterval(0, 0);
                return null;
            });
            click(dlg, "btnConfirmar");
            while (result.get() == null) {
                Thread.sleep(50);
            }
            assertArrayEquals(new String[]{"2", "DOLARES AMERICANOS"}, (String[]) result.get()[0]);
        }
    }

    /**
     * Takes key and description in pairs; an odd count fails on the last index.
     */
    static AyudaEstandar ayuda(String... clavesYDesc) {
        ArrayList<RegistroAyuda> regs = new ArrayList<>();
        for (int i = 0; i < clavesYDesc.length; i += 2) {
            RegistroAyuda r = new RegistroAyuda();
            r.setClave(clavesYDesc[i]);
            r.setDescripcion(clavesYDesc[i + 1]);
            regs.add(r);
        }
        AyudaEstandar a = new AyudaEstandar();
        a.setRegistros(regs);
        return a;
    }
}
