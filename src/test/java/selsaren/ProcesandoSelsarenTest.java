package selsaren;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.util.ArrayList;
import java.util.List;

import opus.domain.invoicing.OpusDocuments;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import org.junit.Test;
import testsupport.OpusStandIn;

public class ProcesandoSelsarenTest {

    @Test
    public void anulaElDocumentoYTraeLosMovimientosDeStock() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            // llamador runs on the EDT, and its result is passed back to the test thread.
            boolean ok = onEdt(() -> new ProcesandoAnulacionDoc(null, true, params(), "000123124FA1").llamador());
            assertTrue(ok);
            String log = s.requests();
            assertTrue(log, log.contains("POST /OpusInvoiceController/anularDocumento"));
            assertTrue(log, log.contains("<string>000123124FA1</string>"));

            OpusDocuments docs = new OpusDocuments();
            docs.setDocument(new ArrayList<>(List.of(ManejadorVisualizacionSimpleTest.documento())));
            // The reply is keyed on "0009", the article set as both the start and end of the range
            // below. It reuses the two-line document from the viewer test.
            s.reply("OpusInvoiceController", "getDocumentsFacts", docs, "0009");
            Rangos rangos = new Rangos();
            RangoPrincipal rp = new RangoPrincipal();
            rp.setArticuloInicial("0009");
            rp.setArticuloFinal("0009");
            rangos.setPrincipales(rp);
            OpusDocuments leidos = onEdt(() -> new ProcesandoVisorMovsStock(null, true, params(), rangos).llamador());
            assertEquals(1, leidos.getDocument().size());
            assertEquals("000123", leidos.getDocument().get(0).getHeader().getNumber());
            assertEquals(2, leidos.getDocument().get(0).getItems().size());
        }
    }
}
