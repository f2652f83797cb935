/*
 * One detail line of a transfer: a cuentaId and cuentaDsc, a numeroDoc, a moneda with its
 * simboloMoneda, the amounts importe, importeDtoIva and montoMonCta, a tipoDocCancela and
 * numDocCancela reference pair, and a concepto.
 */
package opus.domain.cash;

public class TransferenciaDetRenglon {

    /**
     * cuentaDsc is stored independently of cuentaId and is not refreshed when cuentaId changes.
     */
    private String cuentaId;
    private String cuentaDsc;
    private String numeroDoc;
    /**
     * moneda and simboloMoneda are set independently; neither is looked up from the other.
     */
    private String moneda;
    private String simboloMoneda;
    /**
     * The three amounts are primitive doubles that start at 0.0 and are stored exactly as given;
     * importeDtoIva and montoMonCta are not computed from importe here.
     */
    private double importe;
    private double importeDtoIva;
    /**
     * tipoDocCancela and numDocCancela are separate strings that both stay null by default;
     * nothing here requires them to be set together.
     */
    private String tipoDocCancela;
    private String numDocCancela;
    private double montoMonCta;
    private String concepto;

    public String getCuentaId() {
        return cuentaId;
    }

    public void setCuentaId(String cuentaId) {
        this.cuentaId = cuentaId;
    }

    public String getCuentaDsc() {
        return cuentaDsc;
    }

    public void setCuentaDsc(String cuentaDsc) {
        this.cuentaDsc = cuentaDsc;
    }

    public String getNumeroDoc() {
        return numeroDoc;
    }

    public void setNumeroDoc(String numeroDoc) {
        this.numeroDoc = numeroDoc;
    }

    public String getMoneda() {
        return moneda;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    public String getSimboloMoneda() {
        return simboloMoneda;
    }

    public void setSimboloMoneda(String simboloMoneda) {
        this.simboloMoneda = simboloMoneda;
    }

    public double getImporte() {
        return importe;
    }

    public void setImporte(double importe) {
        this.importe = importe;
    }

    public double getImporteDtoIva() {
        return importeDtoIva;
    }

    public void setImporteDtoIva(double importeDtoIva) {
        this.importeDtoIva = importeDtoIva;
    }

    public String getTipoDocCancela() {
        return tipoDocCancela;
    }

    public void setTipoDocCancela(String tipoDocCancela) {
        this.tipoDocCancela = tipoDocCancela;
    }

    public String getNumDocCancela() {
        return numDocCancela;
    }

    public void setNumDocCancela(String numDocCancela) {
        this.numDocCancela = numDocCancela;
    }

    public double getMontoMonCta() {
        return montoMonCta;
    }

    public void setMontoMonCta(double montoMonCta) {
        this.montoMonCta = montoMonCta;
    }

    public String getConcepto() {
        return concepto;
    }

    public void setConcepto(String concepto) {
        this.concepto = concepto;
    }
}
