/*
 * Holds one garantia: a code, a description, and its text lines as an ordered list of
 * GarantiaNotaLinea.
 */
package opus.domain.garantias;

import java.util.ArrayList;

public class Garantia {

    private String codigo;
    private String descripcion;
    /**
     * Starts null, not empty. The list keeps the order in which lines were added, and that order
     * is the order of the text.
     */
    private ArrayList<GarantiaNotaLinea> lineas;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public ArrayList<GarantiaNotaLinea> getLineas() {
        return lineas;
    }

    public void setLineas(ArrayList<GarantiaNotaLinea> lineas) {
        this.lineas = lineas;
    }
}
