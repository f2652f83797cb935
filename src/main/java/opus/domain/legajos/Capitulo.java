/*
 * Middle level of the Legajos tree: a Concepto lists Capitulo nodes, and each Capitulo holds its
 * own id, descripcion, tiat and path strings and a list of Adjunto leaves.
 */
package opus.domain.legajos;

import java.util.ArrayList;

public class Capitulo {

    private String id;
    private String descripcion;
    private String tiat;
    private String path;
    private ArrayList<Adjunto> adjuntos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getTiat() {
        return tiat;
    }

    public void setTiat(String tiat) {
        this.tiat = tiat;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ArrayList<Adjunto> getAdjuntos() {
        return adjuntos;
    }

    public void setAdjuntos(ArrayList<Adjunto> adjuntos) {
        this.adjuntos = adjuntos;
    }

    // The case-file tree shows each node by its description.
    @Override
    public String toString() {
        // Like Adjunto, returns null when descripcion was never set, so renderers see null rather
        // than the id.
        return descripcion;
    }
}
