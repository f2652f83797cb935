/*
 * Holds one texto string for a datos entry, null until set.
 */
package opus.domain.basic;

public class RespuestaDato {

    private String texto;

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }
}
