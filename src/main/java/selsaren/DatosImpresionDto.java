/*
 * Holds the print settings copied from a document's print data: printer name, report design file
 * name, blank-line count, and company description, address, phone and RUT. All are strings, which
 * the printing classes fill through the setters and read back when setting up a report.
 */
package selsaren;

public class DatosImpresionDto {

	private String nombreImpresora;
	
    private String disJasper;

    /**
     * Kept as text; ImpresionNoCFE parses it with Integer.parseInt and temporarily sets it to "0"
     * while printing its second report.
     */
    private String lineasEnBlanco;

    private String empresaDsc;

    private String empresaDireccion;

    private String empresaTelefono;

    private String empresaRut;

	public String getNombreImpresora() {
		return nombreImpresora;
	}

	public void setNombreImpresora(String nombreImpresora) {
		this.nombreImpresora = nombreImpresora;
	}

	public String getDisJasper() {
		return disJasper;
	}

	public void setDisJasper(String disJasper) {
		this.disJasper = disJasper;
	}

	public String getLineasEnBlanco() {
		return lineasEnBlanco;
	}

	public void setLineasEnBlanco(String lineasEnBlanco) {
		this.lineasEnBlanco = lineasEnBlanco;
	}

	public String getEmpresaDsc() {
		return empresaDsc;
	}

	public void setEmpresaDsc(String empresaDsc) {
		this.empresaDsc = empresaDsc;
	}

	public String getEmpresaDireccion() {
		return empresaDireccion;
	}

	public void setEmpresaDireccion(String empresaDireccion) {
		this.empresaDireccion = empresaDireccion;
	}

	public String getEmpresaTelefono() {
		return empresaTelefono;
	}

	public void setEmpresaTelefono(String empresaTelefono) {
		this.empresaTelefono = empresaTelefono;
	}

	public String getEmpresaRut() {
		return empresaRut;
	}

	public void setEmpresaRut(String empresaRut) {
		this.empresaRut = empresaRut;
	}
}
