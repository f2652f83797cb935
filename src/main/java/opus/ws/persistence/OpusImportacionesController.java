/*
 * Client for imports with a single read: the Rangos go to OpusWire under this controller's name,
 * and the reply is decoded as Carpetas; a non-200 status throws with the server's text.
 */
package opus.ws.persistence;

import opus.domain.OpusParameters;
import opus.domain.importaciones.newCarpetas.Carpetas;
import opus.domain.stock.Rangos;

/**
 * Llamadas al servidor de importaciones: carpetas con sus recepciones.
 */
public class OpusImportacionesController {

    private final OpusParameters params;

    public OpusImportacionesController(OpusParameters params) {
        this.params = params;
    }

    public Carpetas getImportaciones(Rangos rangos) throws Exception {
        return OpusWire.call(params, "OpusImportacionesController", "getImportaciones", Carpetas.class, rangos);
    }
}
