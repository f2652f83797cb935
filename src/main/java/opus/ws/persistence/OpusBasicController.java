/*
 * Client for the server's basic services: key descriptions, branches, users, applications,
 * passwords, code tables, observations and help lookups. Each method is a single OpusWire.call
 * that names this controller and the method, so the endpoint depends only on those two strings,
 * and the arguments travel in declared order. The parameters object is the only state, and
 * getParams exposes it so callers can reuse the same host. Failures arrive as an Exception
 * carrying the server's reply text.
 */
package opus.ws.persistence;

import opus.domain.OpusParameters;
import opus.domain.basic.Observacion;
import opus.domain.invoicing.StndOutput;
import opus.domain.basic.Aplicaciones;
import opus.domain.basic.Usuarios;
import opus.domain.basic.BAMInicio;
import opus.domain.helps.AyudaEstandar;
import opus.domain.helps.Records;
import opus.domain.stock.OpusStorages;
import opus.domain.stock.Rangos;
import opus.domain.basic.Autorizaciones;
import opus.domain.basic.Respuestas;
import opus.domain.products.Articulos;
import opus.domain.basic.Query;

/**
 * Llamadas basicas al servidor: descripciones, sucursales, usuarios y ayudas.
 */
public class OpusBasicController {

    private final OpusParameters params;

    public OpusBasicController(OpusParameters params) {
        this.params = params;
    }

    /**
     * Returns the same instance that was passed to the constructor.
     */
    public OpusParameters getParams() {
        return params;
    }

    public String getDescripcionDeClave(String tabla, String clave, String tablaDesc, String sucursal) throws Exception {
        return OpusWire.call(params, "OpusBasicController", "getDescripcionDeClave", String.class, tabla, clave, tablaDesc, sucursal);
    }

    public OpusStorages getSucursales(Rangos rangos) throws Exception {
        return OpusWire.call(params, "OpusBasicController", "getSucursales", OpusStorages.class, rangos);
    }

    /**
     * p4 through p20 follow tabla, clave and mascara unchanged and in order; their count and order
     * matter because OpusWire sends all twenty as one positional args array.
     */
    public Records getRegistrosData(String tabla, String clave, String mascara, String p4, String p5, String p6, String p7,
            String p8, String p9, String p10, String p11, String p12, String p13, String p14, String p15, String p16,
            String p17, String p18, String p19, String p20) throws Exception {
        return OpusWire.call(params, "OpusBasicController", "getRegistrosData", Records.class, tabla, clave, mascara, p4, p5,
                p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20);
    }

    /**
     * Forward and backward help paging share one argument list and differ only in the method name
     * sent, getRegistrosAyudaAdelante or getRegistrosAyudaAtras.
     */
    public AyudaEstandar getRegistrosAyudaAdelante(String tabla, String empresa, String claveDesde, String descDesde,
            String patron, String tbus, int cantidad, int key, int largo) throws Exception {
        return OpusWire.call(params, "OpusBasicController", "getRegistrosAyudaAdelante", AyudaEstandar.class, tabla, empresa,
                claveDesde, descDesde, patron, tbus, cantidad, key, largo);
    }

    public AyudaEstandar getRegistrosAyudaAtras(String tabla, String empresa, String claveDesde, String descDesde,
            String patron, String tbus, int cantidad, int key, int largo) throws Exception {
        return OpusWire.call(params, "OpusBasicController", "getRegistrosAyudaAtras", AyudaEstandar.class, tabla, empresa,
                claveDesde, descDesde, patron, tbus, cantidad, key, largo);
    }

    public BAMInicio getTipoAyuda(String tabla) throws Exception {
        return OpusWire.call(params, "OpusBasicController", "getTipoAyuda", BAMInicio.class, tabla);
    }

    public Respuestas autorizacionSupervisor(Autorizaciones autorizaciones) throws Exception {
        return OpusWire.call(params, "OpusBasicController", "autorizacionSupervisor", Respuestas.class, autorizaciones);
    }

    public Usuarios getUsuarios(Rangos rangos) throws Exception {
        return OpusWire.call(params, "OpusBasicController", "getUsuarios", Usuarios.class, rangos);
    }

    public Respuestas setUsuarios(Usuarios usuarios) throws Exception {
        return OpusWire.call(params, "OpusBasicController", "setUsuarios", Respuestas.class, usuarios);
    }

    public Aplicaciones getDatosApp(Rangos rangos) throws Exception {
        return OpusWire.call(params, "OpusBasicController", "getDatosApp", Aplicaciones.class, rangos);
    }

    /**
     * Both overloads send the same method name; the second differs only by the extra rangos
     * argument at the end. The reply is decoded as a Boolean and unboxed into the primitive return
     * value.
     */
    public boolean validateBusinessPassword(String codigo, String password) throws Exception {
        return OpusWire.call(params, "OpusBasicController", "validateBusinessPassword", Boolean.class, codigo, password);
    }

    public boolean validateBusinessPassword(String codigo, String password, Rangos rangos) throws Exception {
        return OpusWire.call(params, "OpusBasicController", "validateBusinessPassword", Boolean.class, codigo, password, rangos);
    }

    public Articulos getFormulasByArticulo(Rangos rangos) throws Exception {
        return OpusWire.call(params, "OpusBasicController", "getFormulasByArticulo", Articulos.class, rangos);
    }

    /**
     * The three getCodiguera variants extend the argument list step by step: first posi alone,
     * then shortName and posiDes, then posiDep as well, each under its own method name.
     */
    public Query getCodiguera(String tabla, String mascara, int posi) throws Exception {
        return OpusWire.call(params, "OpusBasicController", "getCodiguera", Query.class, tabla, mascara, posi);
    }

    public Query getCodiguera2(String tabla, String mascara, String shortName, int posiDes) throws Exception {
        return OpusWire.call(params, "OpusBasicController", "getCodiguera2", Query.class, tabla, mascara, shortName, posiDes);
    }

    public Query getCodiguera3(String tabla, String mascara, String shortName, int posiDes, int posiDep) throws Exception {
        return OpusWire.call(params, "OpusBasicController", "getCodiguera3", Query.class, tabla, mascara, shortName, posiDes, posiDep);
    }

    public Observacion getObservacion(String codigo) throws Exception {
        return OpusWire.call(params, "OpusBasicController", "getObservacion", Observacion.class, codigo);
    }

    /**
     * Returns a StndOutput, where setUsuarios returns Respuestas.
     */
    public StndOutput setObservacion(Observacion observacion) throws Exception {
        return OpusWire.call(params, "OpusBasicController", "setObservacion", StndOutput.class, observacion);
    }
}
