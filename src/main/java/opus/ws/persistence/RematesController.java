/*
 * Wraps one remote call: getRemates passes the stored OpusParameters and a Rangos to
 * OpusWire.call, naming this controller and method, and expects a Remates back.
 */
package opus.ws.persistence;

import opus.domain.OpusParameters;
import opus.domain.remates.Remates;
import opus.domain.stock.Rangos;

/**
 * Llamadas al servidor de remates.
 */
public class RematesController {

    private final OpusParameters params;

    public RematesController(OpusParameters params) {
        this.params = params;
    }

    public Remates getRemates(Rangos rangos) throws Exception {
        return OpusWire.call(params, "RematesController", "getRemates", Remates.class, rangos);
    }
}
