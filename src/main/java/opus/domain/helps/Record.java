/*
 * Holds a single string value, null until set.
 */
package opus.domain.helps;

public class Record {

    private String valor;

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
