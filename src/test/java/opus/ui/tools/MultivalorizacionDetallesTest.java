package opus.ui.tools;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import opus.domain.stock.RangoValorizado;
import opus.domain.stock.ValorizacionMetadata;
import org.junit.Test;
import testsupport.OpusStandIn;

public class MultivalorizacionDetallesTest {

    @Test
    public void controlaLaMonedaYLaGuardaEnElRango() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            s.reply("OpusBasicController", "getDescripcionDeClave", "Dolares", "MON", "01");
            ValorizacionMetadata meta = new ValorizacionMetadata();
            meta.setClave("REP");
            meta.setPideMoneda(true);
            RangoValorizado rango = new RangoValorizado();
            MESSAGES.clear();

            SwingUtilities.invokeLater(() -> {
                try {
                    new MultivalorizacionDetalles(null, true, params(), rango, meta);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            MultivalorizacionDetalles det = MultiSeleccionTest.showing(MultivalorizacionDetalles.class);
            JTextField moneda = field(det, "txtMonedaId");
            onEdt(() -> {
                moneda.setText("99");
                return null;
            });
            click(det, "btnConfirmar");
            assertTrue(MESSAGES.toString(), MESSAGES.contains("Moneda inexistente"));
            assertNull(rango.getMoneda());
            onEdt(() -> {
                moneda.setText("01");
                return null;
            });
            click(det, "btnConfirmar");
            assertEquals("01", rango.getMoneda());
            assertFalse(det.isShowing());
        }
    }
}
