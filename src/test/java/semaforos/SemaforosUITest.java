package semaforos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class SemaforosUITest {

    private static SemaforosUI abro(String codigo) throws Exception {
        return SwingTestSupport.onEdt(() -> new SemaforosUI(null, true, SwingTestSupport.params(), null, codigo, "Limite de credito caducado", "Segundo renglon"));
    }

    @Test
    public void grantsDeniesOrCancelsTheRemoteAuthorization() throws Exception {
        try (OpusStandIn server = OpusStandIn.start()) {
            server.reply("OpusInvoiceController", "solicitoAutorizacionSemaforo", "A1", "SIES")
                  .reply("OpusInvoiceController", "solicitoAutorizacionSemaforo", "A2", "NOES")
                  .reply("OpusInvoiceController", "solicitoAutorizacionSemaforo", "A3", "CANC")
                  .reply("OpusInvoiceController", "consultoAutorizacionSemaforo", "S", "A1")
                  .reply("OpusInvoiceController", "consultoAutorizacionSemaforo", "N", "A2")
                  .reply("OpusInvoiceController", "consultoAutorizacionSemaforo", "P", "A3");

            SemaforosUI si = abro("SIES");
            assertEquals(true, SwingTestSupport.onEdt(si::getDevol));
            assertTrue(server.requests().contains("<string>Limite de credito caducado Segundo renglon</string>"));

            // Cleared so that only the denial message is compared afterwards.
            SwingTestSupport.MESSAGES.clear();
            SemaforosUI no = abro("NOES");
            assertEquals(false, SwingTestSupport.onEdt(no::getDevol));
            assertEquals(Arrays.asList("Autorización denegada"), SwingTestSupport.MESSAGES);

            SemaforosUI cancelo = abro("CANC");
            AtomicReference<Boolean> devol = new AtomicReference<>();
            // For the pending case, getDevol does not return until the user cancels, so it is
            // queued on the EDT. The AtomicReference carries its result back to the test thread.
            SwingUtilities.invokeLater(() -> devol.set(cancelo.getDevol()));
            // Leaves the dialog time to query the status repeatedly before the cancel button is
            // clicked.
            Thread.sleep(2500);
            SwingTestSupport.click(cancelo, "btnCancelar1");
            // Waits at most 50 × 100 ms = 5 s for getDevol to return.
            for (int i = 0; i < 50 && devol.get() == null; i++) {
                Thread.sleep(100);
            }
            assertEquals(false, devol.get());
            String log = server.requests();
            // Looks only at the log from the cancel request onward, so the A3 and "C" checks apply
            // to that request.
            String cancel = log.substring(log.indexOf("POST /OpusInvoiceController/canceloAutorizacion"));
            assertTrue(cancel.contains("<string>A3</string>") && cancel.contains("<string>C</string>"));
            // Splitting with -1 gives one more piece than the number of matches, so more than 4
            // pieces means at least four status queries in the log.
            assertTrue(log.split("consultoAutorizacionSemaforo", -1).length > 4);
        }
    }
}
