/*
 * Pairs a clave with a descripcion as two plain strings; nothing here enforces that clave values
 * are unique within a list.
 */
package opus.domain.basic;

public class MultiLine {

    private String clave;
    private String descripcion;

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
}
