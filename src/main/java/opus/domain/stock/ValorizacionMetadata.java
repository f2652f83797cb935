/*
 * Stores a clave, a descripcion and four booleans with no logic; the pideFechaInicial,
 * pideFechaFinal and pideMoneda flags line up with the fields of RangoValorizado, but this class
 * neither reads nor enforces them.
 */
package opus.domain.stock;

public class ValorizacionMetadata {

    private String clave;
    private String descripcion;
    private boolean esCPRE;
    private boolean pideFechaFinal;
    private boolean pideFechaInicial;
    private boolean pideMoneda;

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

    /**
     * The only accessor here with an is prefix; JavaBeans introspection derives the property
     * esCPRE from it, while the other flags are read through get methods.
     */
    public boolean isEsCPRE() {
        return esCPRE;
    }

    public void setEsCPRE(boolean esCPRE) {
        this.esCPRE = esCPRE;
    }

    public boolean getPideFechaFinal() {
        return pideFechaFinal;
    }

    public void setPideFechaFinal(boolean pideFechaFinal) {
        this.pideFechaFinal = pideFechaFinal;
    }

    public boolean getPideFechaInicial() {
        return pideFechaInicial;
    }

    public void setPideFechaInicial(boolean pideFechaInicial) {
        this.pideFechaInicial = pideFechaInicial;
    }

    public boolean getPideMoneda() {
        return pideMoneda;
    }

    public void setPideMoneda(boolean pideMoneda) {
        this.pideMoneda = pideMoneda;
    }
}
