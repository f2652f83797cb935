/*
 * Carries filter values in nine String fields: Inicial/Final pairs for estado id, estado
 * description, usuario and expediente, plus a patron. Each field has a plain getter and setter
 * that store and return the value as given, with no checks or defaults.
 */
package synovan;

public class AyudaExpedienteFiltrosDto {

    /**
     * Every field starts null, so a filter the caller never set reads back as null, not as an
     * empty string.
     */
    private String estadoInicialId;
    private String estadoInicialDsc;
    private String estadoFinalId;
    private String estadoFinalDsc;
    private String usuarioInicial;
    private String usuarioFinal;
    private String expedienteInicial;
    private String expedienteFinal;
    /**
     * patron belongs to no Inicial/Final pair and is kept unchanged, with no trimming or pattern
     * check.
     */
    private String patron;

    /**
     * Getters hand back the stored reference, so the value read is exactly what the last setter
     * received.
     */
    public String getEstadoInicialId() {
        return estadoInicialId;
    }

    public void setEstadoInicialId(String estadoInicialId) {
        this.estadoInicialId = estadoInicialId;
    }

    public String getEstadoInicialDsc() {
        return estadoInicialDsc;
    }

    public void setEstadoInicialDsc(String estadoInicialDsc) {
        this.estadoInicialDsc = estadoInicialDsc;
    }

    public String getEstadoFinalId() {
        return estadoFinalId;
    }

    public void setEstadoFinalId(String estadoFinalId) {
        this.estadoFinalId = estadoFinalId;
    }

    public String getEstadoFinalDsc() {
        return estadoFinalDsc;
    }

    public void setEstadoFinalDsc(String estadoFinalDsc) {
        this.estadoFinalDsc = estadoFinalDsc;
    }

    public String getUsuarioInicial() {
        return usuarioInicial;
    }

    public void setUsuarioInicial(String usuarioInicial) {
        this.usuarioInicial = usuarioInicial;
    }

    public String getUsuarioFinal() {
        return usuarioFinal;
    }

    public void setUsuarioFinal(String usuarioFinal) {
        this.usuarioFinal = usuarioFinal;
    }

    public String getExpedienteInicial() {
        return expedienteInicial;
    }

    public void setExpedienteInicial(String expedienteInicial) {
        this.expedienteInicial = expedienteInicial;
    }

    public String getExpedienteFinal() {
        return expedienteFinal;
    }

    public void setExpedienteFinal(String expedienteFinal) {
        this.expedienteFinal = expedienteFinal;
    }

    public String getPatron() {
        return patron;
    }

    public void setPatron(String patron) {
        this.patron = patron;
    }
}
