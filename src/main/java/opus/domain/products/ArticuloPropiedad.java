/*
 * Holds one property of an article as an id, a description and a value.
 */
package opus.domain.products;

public class ArticuloPropiedad {

    private String propiedadId;
    private String propiedadDsc;
    /**
     * valor is a String whatever the property, so numeric or date values must be parsed by the
     * caller.
     */
    private String valor;

    public String getPropiedadId() {
        return propiedadId;
    }

    public void setPropiedadId(String propiedadId) {
        this.propiedadId = propiedadId;
    }

    public String getPropiedadDsc() {
        return propiedadDsc;
    }

    public void setPropiedadDsc(String propiedadDsc) {
        this.propiedadDsc = propiedadDsc;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
