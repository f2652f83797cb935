/*
 * Holds a single codigo string, null until set, with no validation.
 */
package opus.domain.basic;

public class Header {

    private String codigo;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }
}
