/*
 * Associates a cuentaId, a tag and a valor as three independent strings, each null until set;
 * nothing here checks that a tag is unique per cuentaId.
 */
package opus.domain.accounting;

public class SeteosTag {

    private String cuentaId;
    private String tag;
    private String valor;

    public String getCuentaId() {
        return cuentaId;
    }

    public void setCuentaId(String cuentaId) {
        this.cuentaId = cuentaId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
