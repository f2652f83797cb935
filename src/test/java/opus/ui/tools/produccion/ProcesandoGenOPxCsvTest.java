/*
 * Runs ProcesandoGenOPxCsv against the server from OpusStandIn.start, primed to answer
 * generateProductionOrderFromCSV with an OK response carrying one text entry. llamador is called
 * on the event thread with an empty ProduccionCSV, and the test checks that the returned
 * Respuestas is the one the server sent and that the request was posted to that controller path.
 */
package opus.ui.tools.produccion;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.util.ArrayList;
import java.util.List;

import opus.domain.basic.Respuesta;
import opus.domain.basic.RespuestaDato;
import opus.domain.basic.Respuestas;
import opus.domain.production.ProduccionCSV;
import opus.ws.persistence.OpusProductionController;
import org.junit.Test;
import testsupport.OpusStandIn;

public class ProcesandoGenOPxCsvTest {

    @Test
    public void generaLaOrdenYDevuelveLaRespuesta() throws Exception {
        // try-with-resources closes the server even when an assertion fails.
        try (OpusStandIn s = OpusStandIn.start()) {
            RespuestaDato d = new RespuestaDato();
            d.setTexto("OP 000123 generada");
            Respuesta r = new Respuesta();
            r.setStatus("OK");
            r.setDatos(new ArrayList<>(List.of(d)));
            Respuestas rs = new Respuestas();
            rs.setRespuesta(r);
            s.reply("OpusProductionController", "generateProductionOrderFromCSV", rs);

            // llamador's result is handed back through onEdt so the checks run on the test thread.
            Respuestas devol = onEdt(() -> new ProcesandoGenOPxCsv(null, true, params(),
                    new OpusProductionController(params()), new ProduccionCSV()).llamador());
            assertEquals("OK", devol.getRespuesta().getStatus());
            assertEquals("OP 000123 generada", devol.getRespuesta().getDatos().get(0).getTexto());
            assertTrue(s.requests().contains("POST /OpusProductionController/generateProductionOrderFromCSV"));
        }
    }
}
