/*
 * Node of a document relation tree. Each RelDocumento carries its own keys, date and client
 * strings, a list of child RelDocumento nodes and a list of RelDocumentoArticulo lines;
 * RelDocumentos holds the root.
 */
package opus.domain.invoicing;

import java.util.ArrayList;
import java.util.Date;

public class RelDocumento {

    /**
     * docNro, docTT and docCM are kept as separate strings; this class builds no combined key from
     * them.
     */
    private String docNro;
    private String docTT;
    private String docCM;
    private Date fecha;
    private String clienteId;
    private String clienteDsc;
    /**
     * Children are the same type as the parent, so nesting can go to any depth; nothing here
     * prevents a node from appearing in its own subtree.
     */
    private ArrayList<RelDocumento> documentos;
    private ArrayList<RelDocumentoArticulo> articulos;

    public String getDocNro() {
        return docNro;
    }

    public void setDocNro(String docNro) {
        this.docNro = docNro;
    }

    public String getDocTT() {
        return docTT;
    }

    public void setDocTT(String docTT) {
        this.docTT = docTT;
    }

    public String getDocCM() {
        return docCM;
    }

    public void setDocCM(String docCM) {
        this.docCM = docCM;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getClienteId() {
        return clienteId;
    }

    public void setClienteId(String clienteId) {
        this.clienteId = clienteId;
    }

    public String getClienteDsc() {
        return clienteDsc;
    }

    public void setClienteDsc(String clienteDsc) {
        this.clienteDsc = clienteDsc;
    }

    public ArrayList<RelDocumento> getDocumentos() {
        return documentos;
    }

    public void setDocumentos(ArrayList<RelDocumento> documentos) {
        this.documentos = documentos;
    }

    public ArrayList<RelDocumentoArticulo> getArticulos() {
        return articulos;
    }

    public void setArticulos(ArrayList<RelDocumentoArticulo> articulos) {
        this.articulos = articulos;
    }
}
