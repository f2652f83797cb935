package opus.ws.persistence;

import opus.domain.OpusParameters;
import opus.domain.basic.Respuestas;
import opus.domain.invoicing.ControlesPickeo;
import opus.domain.invoicing.RelDocumentos;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.PromoCampGen;
import opus.domain.invoicing.OpusDocuments;
import opus.domain.invoicing.Vendedores;
import opus.domain.stock.Rangos;
import opus.domain.invoicing.PlantillaCamiones;
import java.util.ArrayList;
import java.util.Date;
import opus.domain.invoicing.CfeDocType;
import opus.domain.invoicing.DocHelpHead;

/**
 * Llamadas al servidor de facturacion: vendedores (lo que trae cada uno lo dicen las banderas de
 * los rangos) y documentos.
 */
public class OpusInvoiceController {

    private final OpusParameters params;

    public OpusInvoiceController(OpusParameters params) {
        this.params = params;
    }

    /** Pide una autorizacion remota (semaforo) para el documento; devuelve el codigo de la solicitud. */
    public String solicitoAutorizacionSemaforo(String codigo, String descripcion, OpusDocument odoc) throws Exception {
        return OpusWire.call(params, "OpusInvoiceController", "solicitoAutorizacionSemaforo", String.class, codigo, descripcion, odoc);
    }

    /** El estado de la solicitud: "S" autorizada, "N" denegada, otro pendiente. */
    public String consultoAutorizacionSemaforo(String codigoAutorizacion) throws Exception {
        return OpusWire.call(params, "OpusInvoiceController", "consultoAutorizacionSemaforo", String.class, codigoAutorizacion);
    }

    public void canceloAutorizacion(String codigoAutorizacion, String estado, String texto) throws Exception {
        OpusWire.call(params, "OpusInvoiceController", "canceloAutorizacion", Void.class, codigoAutorizacion, estado, texto);
    }

    public PromoCampGen getPromocionesGen(Rangos rangos) throws Exception {
        return OpusWire.call(params, "OpusInvoiceController", "getPromocionesGen", PromoCampGen.class, rangos);
    }

    public Vendedores getVendedores(Rangos rangos) throws Exception {
        return OpusWire.call(params, "OpusInvoiceController", "getVendedores", Vendedores.class, rangos);
    }

    /** El documento de clave numero + terminal + codigo de movimiento. */
    public OpusDocument getDocument(String documento) throws Exception {
        return OpusWire.call(params, "OpusInvoiceController", "getDocument", OpusDocument.class, documento);
    }

    /** El documento con sus datos de impresion (recargado del servidor). */
    public OpusDocument getDocumentReca(String documento, boolean detalle) throws Exception {
        return OpusWire.call(params, "OpusInvoiceController", "getDocumentReca", OpusDocument.class, documento, detalle);
    }

    public PlantillaCamiones getPlantillaCamion(Rangos rangos) throws Exception {
        return OpusWire.call(params, "OpusInvoiceController", "getPlantillaCamion", PlantillaCamiones.class, rangos);
    }

    public CfeDocType[] getCfeDocTypes() throws Exception {
        return OpusWire.call(params, "OpusInvoiceController", "getCfeDocTypes", CfeDocType[].class);
    }

    public ArrayList<DocHelpHead> busquedaDocumentos(Rangos rangos) throws Exception {
        return OpusWire.call(params, "OpusInvoiceController", "busquedaDocumentos", ArrayList.class, rangos);
    }

    public ArrayList<DocHelpHead> getDocumentHelpCFE(String tipo, String serie, String numero, Date fechaInicial, Date fechaFinal) throws Exception {
        return OpusWire.call(params, "OpusInvoiceController", "getDocumentHelpCFE", ArrayList.class, tipo, serie, numero, fechaInicial, fechaFinal);
    }

    public ArrayList<DocHelpHead> getDocumentHelpXAcc(String numero, String terminal, String codMov, String acciones) throws Exception {
        return OpusWire.call(params, "OpusInvoiceController", "getDocumentHelpXAcc", ArrayList.class, numero, terminal, codMov, acciones);
    }

    public ArrayList<DocHelpHead> getDocumentHelp(String numero, String terminal, String codMovs) throws Exception {
        return OpusWire.call(params, "OpusInvoiceController", "getDocumentHelp", ArrayList.class, numero, terminal, codMovs);
    }

    /** Los documentos (con cabezal y lineas) de los rangos dados. */
    public OpusDocuments getDocumentsFacts(Rangos rangos) throws Exception {
        return OpusWire.call(params, "OpusInvoiceController", "getDocumentsFacts", OpusDocuments.class, rangos);
    }

    /** Anula el documento de clave numero + terminal + codigo de movimiento. */
    public void anularDocumento(String documento) throws Exception {
        OpusWire.call(params, "OpusInvoiceController", "anularDocumento", Void.class, documento);
    }

    /** Los documentos relacionados con el documento de los rangos, con sus articulos. */
    public RelDocumentos getDocRelacionados(Rangos rangos) throws Exception {
        return OpusWire.call(params, "OpusInvoiceController", "getDocRelacionados", RelDocumentos.class, rangos);
    }

    /** Graba el pickeo (preparador, controlador y cantidades) de los documentos. */
    public Respuestas setPickeo(ControlesPickeo controles) throws Exception {
        return OpusWire.call(params, "OpusInvoiceController", "setPickeo", Respuestas.class, controles);
    }

    /** Graba los datos de las lineas del documento. */
    public Respuestas setDatosItem(OpusDocument documento) throws Exception {
        return OpusWire.call(params, "OpusInvoiceController", "setDatosItem", Respuestas.class, documento);
    }
}
