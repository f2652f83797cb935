/*
 * Client for production that sends a ProduccionCSV to OpusWire under this controller's name and
 * returns the server's Respuestas; a non-200 status throws with the reply text.
 */
package opus.ws.persistence;

import opus.domain.OpusParameters;
import opus.domain.basic.Respuestas;
import opus.domain.production.ProduccionCSV;

/**
 * Llamadas al servidor de produccion.
 */
public class OpusProductionController {

    private final OpusParameters params;

    public OpusProductionController(OpusParameters params) {
        this.params = params;
    }

    public Respuestas generateProductionOrderFromCSV(ProduccionCSV rangos) throws Exception {
        return OpusWire.call(params, "OpusProductionController", "generateProductionOrderFromCSV", Respuestas.class, rangos);
    }
}
