/*
 * Thin client for the accounting service: each method passes its arguments, in order, to
 * OpusWire.call along with this controller's name, the method's name and the expected result type,
 * then returns the decoded reply. The only state is the parameters object, whose ipPort picks the
 * host for every call. A non-200 reply comes back as an Exception that carries the server's body
 * text, so callers must handle a failure on each read or write.
 */
package opus.ws.persistence;

import opus.domain.OpusParameters;
import opus.domain.accounting.AyudaGenerica;
import opus.domain.accounting.ClienteGenerico;
import opus.domain.accounting.DiarioClientes;
import opus.domain.accounting.Dicl;
import opus.domain.accounting.MovimientosContables;
import opus.domain.accounting.PerfilesCta;
import opus.domain.accounting.Seteos;
import opus.domain.basic.Respuestas;
import opus.domain.stock.Rangos;

/**
 * Llamadas al servidor de contabilidad.
 */
public class OpusAccountingController {

    /**
     * Shared by every call; its getIpPort value forms the request address.
     */
    private final OpusParameters params;

    public OpusAccountingController(OpusParameters params) {
        this.params = params;
    }

    /**
     * Write calls return the decoded Respuestas reply, while a non-200 status throws with the
     * reply text as the message.
     */
    public Respuestas setValores(Seteos valores) throws Exception {
        return OpusWire.call(params, "OpusAccountingController", "setValores", Respuestas.class, valores);
    }

    public Dicl getDirecciones(Rangos rangos) throws Exception {
        return OpusWire.call(params, "OpusAccountingController", "getDirecciones", Dicl.class, rangos);
    }

    public Respuestas setDirecciones(Dicl direcciones) throws Exception {
        return OpusWire.call(params, "OpusAccountingController", "setDirecciones", Respuestas.class, direcciones);
    }

    public PerfilesCta getGenerico(String tipo, String documento, String accion) throws Exception {
        return OpusWire.call(params, "OpusAccountingController", "getGenerico", PerfilesCta.class, tipo, documento, accion);
    }

    public Respuestas setGenerico(String tipo, String documento, PerfilesCta perfiles) throws Exception {
        return OpusWire.call(params, "OpusAccountingController", "setGenerico", Respuestas.class, tipo, documento, perfiles);
    }

    /**
     * The six strings are sent in exactly this order within one positional args array, so swapping
     * two of them sends a different request.
     */
    public AyudaGenerica getListaGenericos(String perfilId, String cedRut, String desde, String patron, String claveBusqueda,
            String accion) throws Exception {
        return OpusWire.call(params, "OpusAccountingController", "getListaGenericos", AyudaGenerica.class, perfilId, cedRut, desde,
                patron, claveBusqueda, accion);
    }

    public ClienteGenerico getDatosGenericos(Rangos rangos) throws Exception {
        return OpusWire.call(params, "OpusAccountingController", "getDatosGenericos", ClienteGenerico.class, rangos);
    }

    public PerfilesCta getPerfilesByCuentas(String perfil, String cuenta) throws Exception {
        return OpusWire.call(params, "OpusAccountingController", "getPerfilesByCuentas", PerfilesCta.class, perfil, cuenta);
    }

    public MovimientosContables getMesConciliado(Rangos rangos) throws Exception {
        return OpusWire.call(params, "OpusAccountingController", "getMesConciliado", MovimientosContables.class, rangos);
    }

    /**
     * The single cuentaId string is the only key sent for this read, while setSolvaTec sends back
     * a whole DiarioClientes object.
     */
    public DiarioClientes getSolvaTec(String cuentaId) throws Exception {
        return OpusWire.call(params, "OpusAccountingController", "getSolvaTec", DiarioClientes.class, cuentaId);
    }

    public Respuestas setSolvaTec(DiarioClientes diarios) throws Exception {
        return OpusWire.call(params, "OpusAccountingController", "setSolvaTec", Respuestas.class, diarios);
    }
}
