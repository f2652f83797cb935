/*
 * Client for stock with one call that takes no arguments; it asks OpusWire for the valuations and
 * decodes the reply as ValorizacionesMetadata.
 */
package opus.ws.persistence;

import opus.domain.OpusParameters;
import opus.domain.stock.ValorizacionesMetadata;

/**
 * Llamadas al servidor de stock.
 */
public class OpusStockController {

    private final OpusParameters params;

    public OpusStockController(OpusParameters params) {
        this.params = params;
    }

    public ValorizacionesMetadata getValorizaciones() throws Exception {
        return OpusWire.call(params, "OpusStockController", "getValorizaciones", ValorizacionesMetadata.class);
    }
}
