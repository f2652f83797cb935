package opus.ws.persistence;

import opus.domain.OpusParameters;
import opus.domain.especialesEltunel.Drogas;
import opus.domain.especialesEltunel.Recetas;
import opus.domain.stock.Rangos;

/**
 * Llamadas especiales de El Tunel: recetas de socios y drogas de los articulos.
 */
public class OpusEspecialesEltunelController {

    private final OpusParameters params;

    public OpusEspecialesEltunelController(OpusParameters params) {
        this.params = params;
    }

    /** Las recetas (con sus documentos y medicamentos) de los rangos dados. */
    public Recetas getRecetas2(Rangos rangos) throws Exception {
        return OpusWire.call(params, "OpusEspecialesEltunelController", "getRecetas2", Recetas.class, rangos);
    }

    /** Las drogas de los rangos dados, cada una con los articulos que la contienen. */
    public Drogas getDrogas(Rangos rangos) throws Exception {
        return OpusWire.call(params, "OpusEspecialesEltunelController", "getDrogas", Drogas.class, rangos);
    }
}
