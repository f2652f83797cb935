/*
 * Mutable settings bean: altoHoja, anchoHoja and cantidadCopias as ints, and nine string settings
 * from consulta to recordar. The class interprets none of them; it only stores what the caller
 * sets and returns it unchanged.
 */
package opus.domain.print;

public class OpusReporterConfig {

    /**
     * The three ints default to 0, so an instance never set reads zero for altoHoja, anchoHoja and
     * cantidadCopias; no lower bound is checked, so negative values are kept as given.
     */
    private int altoHoja;
    private int anchoHoja;
    private int cantidadCopias;
    /**
     * consulta is stored verbatim; this class neither builds nor checks its text.
     */
    private String consulta;
    /**
     * duplex and recordar are strings rather than booleans, so any text is accepted, and comparing
     * them needs the exact spelling and case the caller used.
     */
    private String duplex;
    private String lugarSalida;
    private String metodoSalida;
    private String nombreArchivo;
    private String nombreDoc;
    private String nombreImpresora;
    private String paper;
    private String recordar;

    public int getAltoHoja() {
        return altoHoja;
    }

    public void setAltoHoja(int altoHoja) {
        this.altoHoja = altoHoja;
    }

    public int getAnchoHoja() {
        return anchoHoja;
    }

    public void setAnchoHoja(int anchoHoja) {
        this.anchoHoja = anchoHoja;
    }

    public int getCantidadCopias() {
        return cantidadCopias;
    }

    public void setCantidadCopias(int cantidadCopias) {
        this.cantidadCopias = cantidadCopias;
    }

    public String getConsulta() {
        return consulta;
    }

    public void setConsulta(String consulta) {
        this.consulta = consulta;
    }

    public String getDuplex() {
        return duplex;
    }

    public void setDuplex(String duplex) {
        this.duplex = duplex;
    }

    public String getLugarSalida() {
        return lugarSalida;
    }

    public void setLugarSalida(String lugarSalida) {
        this.lugarSalida = lugarSalida;
    }

    public String getMetodoSalida() {
        return metodoSalida;
    }

    public void setMetodoSalida(String metodoSalida) {
        this.metodoSalida = metodoSalida;
    }

    public String getNombreArchivo() {
        return nombreArchivo;
    }

    public void setNombreArchivo(String nombreArchivo) {
        this.nombreArchivo = nombreArchivo;
    }

    public String getNombreDoc() {
        return nombreDoc;
    }

    public void setNombreDoc(String nombreDoc) {
        this.nombreDoc = nombreDoc;
    }

    public String getNombreImpresora() {
        return nombreImpresora;
    }

    public void setNombreImpresora(String nombreImpresora) {
        this.nombreImpresora = nombreImpresora;
    }

    public String getPaper() {
        return paper;
    }

    public void setPaper(String paper) {
        this.paper = paper;
    }

    public String getRecordar() {
        return recordar;
    }

    public void setRecordar(String recordar) {
        this.recordar = recordar;
    }
}
