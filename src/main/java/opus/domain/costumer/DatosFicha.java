/*
 * Holds one titulo and valor pair of strings through plain accessors; both start null and neither
 * is checked.
 */
package opus.domain.costumer;

public class DatosFicha {

    private String titulo;
    private String valor;

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
