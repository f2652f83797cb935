/*
 * Groups the values used to print a document: a disenioJasper name, the company description,
 * address, rut and telephone, a lineasEnBlanco value and a printer name.
 */
package opus.domain.invoicing;

public class OpusDocumentDatosImpresion {

    private String disenioJasper;
    private String empresaDescripcion;
    private String empresaDireccion;
    private String empresaRut;
    private String empresaTelefono;
    /**
     * lineasEnBlanco is held as a String, so any numeric use needs parsing by the caller, which
     * must handle null or non-numeric text.
     */
    private String lineasEnBlanco;
    /**
     * All values are stored exactly as passed; nothing here checks that the company fields or the
     * printer name are present.
     */
    private String nombreImpresora;

    public String getDisenioJasper() {
        return disenioJasper;
    }

    public void setDisenioJasper(String disenioJasper) {
        this.disenioJasper = disenioJasper;
    }

    public String getEmpresaDescripcion() {
        return empresaDescripcion;
    }

    public void setEmpresaDescripcion(String empresaDescripcion) {
        this.empresaDescripcion = empresaDescripcion;
    }

    public String getEmpresaDireccion() {
        return empresaDireccion;
    }

    public void setEmpresaDireccion(String empresaDireccion) {
        this.empresaDireccion = empresaDireccion;
    }

    public String getEmpresaRut() {
        return empresaRut;
    }

    public void setEmpresaRut(String empresaRut) {
        this.empresaRut = empresaRut;
    }

    public String getEmpresaTelefono() {
        return empresaTelefono;
    }

    public void setEmpresaTelefono(String empresaTelefono) {
        this.empresaTelefono = empresaTelefono;
    }

    public String getLineasEnBlanco() {
        return lineasEnBlanco;
    }

    public void setLineasEnBlanco(String lineasEnBlanco) {
        this.lineasEnBlanco = lineasEnBlanco;
    }

    public String getNombreImpresora() {
        return nombreImpresora;
    }

    public void setNombreImpresora(String nombreImpresora) {
        this.nombreImpresora = nombreImpresora;
    }
}
