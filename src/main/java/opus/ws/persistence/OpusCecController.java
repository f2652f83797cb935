/*
 * Client for cost centres: its one call forwards the Rangos to OpusWire under this controller's
 * name and returns the decoded CostCentre, throwing on a non-200 status.
 */
package opus.ws.persistence;

import opus.domain.OpusParameters;
import opus.domain.centroCosto.CostCentre;
import opus.domain.stock.Rangos;

/**
 * Llamadas al servidor de centros de costo.
 */
public class OpusCecController {

    private final OpusParameters params;

    public OpusCecController(OpusParameters params) {
        this.params = params;
    }

    public CostCentre getCentroCostos(Rangos rangos) throws Exception {
        return OpusWire.call(params, "OpusCecController", "getCentroCostos", CostCentre.class, rangos);
    }
}
