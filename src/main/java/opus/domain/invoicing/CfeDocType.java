/*
 * Pairs a CFE type id with its description and renders both as one text.
 */
package opus.domain.invoicing;

public class CfeDocType {

    private String id;
    private String descripcion;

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

    /** Lo que muestra el combo de tipos de CFE. */
    @Override
    public String toString() {
        // String concatenation renders a null field as the text "null": id "101" with descripcion
        // "Factura" gives "101 - Factura", and an unset descripcion gives "101 - null".
        return id + " - " + descripcion;
    }
}
