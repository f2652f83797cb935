/*
 * Holds one texto string for an errores entry, null until set.
 */
package opus.domain.basic;

public class RespuestaError {

    private String texto;

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }
}
