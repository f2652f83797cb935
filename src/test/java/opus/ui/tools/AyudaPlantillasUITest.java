package opus.ui.tools;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import opus.domain.invoicing.PlantillaCamion;
import opus.domain.invoicing.PlantillaCamiones;
import org.junit.Test;
import testsupport.OpusStandIn;

public class AyudaPlantillasUITest {

    @Test
    public void cargaYEligePlantilla() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            PlantillaCamion p = new PlantillaCamion();
            p.setPlantillaId("PL0001");
            // Calendar months count from 0, so 11 is December.
            p.setFecha(new GregorianCalendar(2026, 11, 1).getTime());
            p.setArchivo("camion_norte.csv");
            p.setArticuloId("0002");
            p.setArticuloDsc("Articulo 0002");
            PlantillaCamiones pc = new PlantillaCamiones();
            pc.setPlantillas(new ArrayList<>(List.of(p)));
            MESSAGES.clear();

            AyudaPlantillasUI dlg = onEdt(() -> new AyudaPlantillasUI(null, true, params()));
            // No reply is registered yet, so loading finds nothing and shows the no-data message.
            click(dlg, "btnCargar");
            assertTrue(MESSAGES.toString(), MESSAGES.contains("No existen datos a mostrar"));

            s.reply("OpusInvoiceController", "getPlantillaCamion", pc);
            click(dlg, "btnCargar");
            JTable t = field(dlg, "jTable1");
            List<List<Object>> rows = rows(t);
            assertEquals(1, rows.size());
            assertEquals("PL0001", rows.get(0).get(0));
            assertEquals("camion_norte.csv", rows.get(0).get(2));
            // The article column joins the article id and its description with a dash.
            assertEquals("0002 - Articulo 0002", rows.get(0).get(3));
            assertTrue(s.requests().contains("getPlantillaCamion"));

            AtomicReference<Object[]> result = new AtomicReference<>();
            // getPlantilla shows the modal dialog and blocks, so it runs in a later event-thread
            // task; the table was loaded before the dialog was shown.
            SwingUtilities.invokeLater(() -> result.set(new Object[]{dlg.getPlantilla()}));
            while (!dlg.isShowing()) {
                Thread.sleep(50);
            }
            click(dlg, "btnConfirmar");
            // Confirming with no row selected only warns, and the dialog stays open.
            assertTrue(MESSAGES.toString(), MESSAGES.contains("Debe Seleccionar una plantilla"));
            onEdt(() -> {
                t.setRowSelectionInterval(0, 0);
                return null;
            });
            click(dlg, "btnConfirmar");
            while (result.get() == null) {
                Thread.sleep(50);
            }
            assertEquals("PL0001", result.get()[0]);
        }
    }
}
