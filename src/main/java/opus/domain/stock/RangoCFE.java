/*
 * Holds three starting values as Strings, numeroInicial, serieInicial and tipoInicial, with no
 * matching final fields.
 */
package opus.domain.stock;

public class RangoCFE {

    /**
     * numeroInicial is text, so as a String 100 compares below 99; parse it before any numeric
     * check.
     */
    private String numeroInicial;
    private String serieInicial;
    private String tipoInicial;

    public String getNumeroInicial() {
        return numeroInicial;
    }

    public void setNumeroInicial(String numeroInicial) {
        this.numeroInicial = numeroInicial;
    }

    public String getSerieInicial() {
        return serieInicial;
    }

    public void setSerieInicial(String serieInicial) {
        this.serieInicial = serieInicial;
    }

    public String getTipoInicial() {
        return tipoInicial;
    }

    public void setTipoInicial(String tipoInicial) {
        this.tipoInicial = tipoInicial;
    }
}
