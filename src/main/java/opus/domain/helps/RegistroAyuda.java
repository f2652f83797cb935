/*
 * Plain row of six strings: a clave, a description and four generic data slots, all through
 * unchecked getters and setters.
 */
package opus.domain.helps;

public class RegistroAyuda {

    /**
     * Nothing here enforces that clave is unique or non-null across rows.
     */
    private String clave;
    private String descripcion;
    /**
     * Four untyped string slots; what each holds depends on the caller that fills it, and any of
     * them may stay null.
     */
    private String dato1;
    private String dato2;
    private String dato3;
    private String dato4;

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getDato1() {
        return dato1;
    }

    public void setDato1(String dato1) {
        this.dato1 = dato1;
    }

    public String getDato2() {
        return dato2;
    }

    public void setDato2(String dato2) {
        this.dato2 = dato2;
    }

    public String getDato3() {
        return dato3;
    }

    public void setDato3(String dato3) {
        this.dato3 = dato3;
    }

    public String getDato4() {
        return dato4;
    }

    public void setDato4(String dato4) {
        this.dato4 = dato4;
    }
}
