/*
 * Holds a single line of text, null until set.
 */
package opus.domain.garantias;

public class GarantiaNotaLinea {

    private String texto;

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }
}
