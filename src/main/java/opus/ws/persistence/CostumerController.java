package opus.ws.persistence;

import opus.domain.OpusParameters;
import opus.domain.costumer.CostumersData;
import opus.domain.stock.Rangos;

/**
 * Llamadas al servidor sobre cuentas de clientes: la consulta de una o varias cuentas (lo que trae
 * cada una lo dicen las banderas del rango especial) y la grabacion de lo que cada modulo cambia.
 */
public class CostumerController {

    private final OpusParameters params;

    public CostumerController(OpusParameters params) {
        this.params = params;
    }

    public CostumersData getCostumers(Rangos rangos) throws Exception {
        return OpusWire.call(params, "CostumerController", "getCostumers", CostumersData.class, rangos);
    }

    public String setCustomers(CostumersData data) throws Exception {
        return OpusWire.call(params, "CostumerController", "setCustomers", String.class, data);
    }
}
