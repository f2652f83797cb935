/*
 * Carries a document number and its type together with the account's PerfilesCta, as plain mutable
 * properties that are null until set.
 */
package opus.domain.accounting;

public class FidelizacionDto {

    private String documento;
    private String tipoDocumento;
    /**
     * The getter returns the same PerfilesCta object that was set, not a copy.
     */
    private PerfilesCta perfiles;

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public String getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public PerfilesCta getPerfiles() {
        return perfiles;
    }

    public void setPerfiles(PerfilesCta perfiles) {
        this.perfiles = perfiles;
    }
}
