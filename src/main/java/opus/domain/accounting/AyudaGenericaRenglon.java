/*
 * Holds one string value within an AyudaGenericaDato's list of renglones.
 */
package opus.domain.accounting;

public class AyudaGenericaRenglon {

    private String valor;

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
