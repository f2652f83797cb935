/*
 * Tests VisorCentroCosto for cost centre 001, whose OpusCecController reply holds two movements of
 * 100.50 and -20.25. The dialog is built on the event thread and is expected to fill its grid, the
 * centre description and the total straight away.
 */
package opus.ui.tools;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import opus.domain.centroCosto.CentroCosto;
import opus.domain.centroCosto.CostCentre;
import opus.domain.centroCosto.MovimientosCC;
import opus.ui.components.JOpusDecimal;
import org.junit.Test;
import testsupport.OpusStandIn;

public class VisorCentroCostoTest {

    /**
     * Builds a movement with an account, a description of "Cuenta " plus the id, a fixed date and
     * an amount.
     */
    private static MovimientosCC mov(String cta, double monto) {
        MovimientosCC m = new MovimientosCC();
        m.setLccCtaId(cta);
        m.setLccCtaDsc("Cuenta " + cta);
        m.setLccFecha(new GregorianCalendar(2026, 10, 30).getTime());
        m.setLccMontoDst(monto);
        return m;
    }

    @Test
    public void muestraLosMovimientosYSuTotal() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            CentroCosto c = new CentroCosto();
            c.setCecId("001");
            c.setCecDesc("Administracion");
            c.setMovimientosCC(new ArrayList<>(List.of(mov("5101", 100.50), mov("5205", -20.25))));
            CostCentre cc = new CostCentre();
            cc.setCentres(new ArrayList<>(List.of(c)));
            s.reply("OpusCecController", "getCentroCostos", cc, "001");

            VisorCentroCosto dlg = onEdt(() -> new VisorCentroCosto(null, true, params(), "001"));
            List<List<Object>> rows = rows(field(dlg, "jTable1"));
            assertEquals(2, rows.size());
            // The first two columns hold the account id and its description.
            assertEquals(List.of("5101", "Cuenta 5101"), rows.get(0).subList(0, 2));
            // Negative amounts appear in column 3 as they are.
            assertEquals(-20.25, (Double) rows.get(1).get(3), 0.001);
            // The total is the sum of the amounts: 100.50 + (-20.25) = 80.25.
            assertEquals(80.25, ((JOpusDecimal) field(dlg, "txtTotal")).getValue(), 0.001);
            assertEquals("Administracion", ((javax.swing.JTextField) field(dlg, "txtCentroCostoDsc")).getText());
        }
    }
}
