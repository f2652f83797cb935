/*
 * Checks that the dialog built from a branch range asks RematesController.getRemates for that
 * branch and that llamador() returns the answer. llamo() builds a range whose first and last
 * branch are the same and runs the dialog on the event dispatch thread. Only branch 0001 has a
 * reply, so asking for 0002 is expected to give null.
 */
package cytavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import opus.domain.remates.Remates;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;

import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class ProcesandoDetalleLotesTest {

    private static Remates llamo(String sucursal) throws Exception {
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setSucursalInicial(sucursal);
        rp.setSucursalFinal(sucursal);
        rangos.setPrincipales(rp);
        return SwingTestSupport.onEdt(() -> new ProcesandoDetalleLotes(null, true, SwingTestSupport.params(), rangos).llamador());
    }

    @Test
    public void loadsTheAuctionsOfTheRange() throws Exception {
        try (OpusStandIn server = OpusStandIn.start()) {
            server.reply("RematesController", "getRemates", new Remates(), "0001");
            assertEquals(Remates.class, llamo("0001").getClass());
            String log = server.requests();
            // The log must begin with the getRemates POST and must carry the branch as a string
            // argument.
            assertTrue(log.startsWith("POST /RematesController/getRemates") && log.contains("<string>0001</string>"));
            assertNull(llamo("0002"));
        }
    }
}
