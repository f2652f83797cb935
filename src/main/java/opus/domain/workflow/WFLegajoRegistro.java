/*
 * Holds one entry inside a WFLegajoCapitulo: a date, an id, a data string and five descriptive
 * strings for a related title, state, user, concept and solution. Each member is a plain getter or
 * setter with no checks, so any field may be null.
 */
package opus.domain.workflow;

import java.util.Date;

public class WFLegajoRegistro {

    /**
     * Stored and returned by reference; null until setFecha is called.
     */
    private Date fecha;
    private String id;
    /**
     * An opaque string; this class gives it no format and does not parse it.
     */
    private String data;
    /**
     * The five related fields are independent strings, and none is derived from or checked against
     * another.
     */
    private String tituloRelacionado;
    private String estadoRelacionado;
    private String usuarioRelacionado;
    private String conceptoRelacionado;
    private String solucionRelacionada;

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTituloRelacionado() {
        return tituloRelacionado;
    }

    public void setTituloRelacionado(String tituloRelacionado) {
        this.tituloRelacionado = tituloRelacionado;
    }

    public String getEstadoRelacionado() {
        return estadoRelacionado;
    }

    public void setEstadoRelacionado(String estadoRelacionado) {
        this.estadoRelacionado = estadoRelacionado;
    }

    public String getUsuarioRelacionado() {
        return usuarioRelacionado;
    }

    public void setUsuarioRelacionado(String usuarioRelacionado) {
        this.usuarioRelacionado = usuarioRelacionado;
    }

    public String getConceptoRelacionado() {
        return conceptoRelacionado;
    }

    public void setConceptoRelacionado(String conceptoRelacionado) {
        this.conceptoRelacionado = conceptoRelacionado;
    }

    public String getSolucionRelacionada() {
        return solucionRelacionada;
    }

    public void setSolucionRelacionada(String solucionRelacionada) {
        this.solucionRelacionada = solucionRelacionada;
    }
}
