/*
 * Client for workflow that forwards Rangos to OpusWire under this controller's name and returns
 * the decoded WFOrdenes; a non-200 status throws with the server's text.
 */
package opus.ws.persistence;

import opus.domain.OpusParameters;
import opus.domain.stock.Rangos;
import opus.domain.workflow.WFOrdenes;

/**
 * Llamadas al servidor de workflow (ordenes / expedientes).
 */
public class OpusWorkflowController {

    private final OpusParameters params;

    public OpusWorkflowController(OpusParameters params) {
        this.params = params;
    }

    public WFOrdenes getExpedientes(Rangos rangos) throws Exception {
        return OpusWire.call(params, "OpusWorkflowController", "getExpedientes", WFOrdenes.class, rangos);
    }
}
