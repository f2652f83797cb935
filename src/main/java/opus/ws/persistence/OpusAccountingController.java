package opus.ws.persistence;

import opus.domain.OpusParameters;

/**
 * Llamadas al servidor de contabilidad.
 */
public class OpusAccountingController {

    private final OpusParameters params;

    public OpusAccountingController(OpusParameters params) {
        this.params = params;
    }
}
