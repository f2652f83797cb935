/*
 * Describes one field entry with its value and presentation settings: text attributes, two int
 * sizes and three boolean flags, all plain stored values. Nothing here applies largoDato,
 * cantDecimales, mascara or restriccion to valor, so any enforcement has to happen where the bean
 * is used.
 */
package opus.domain.accounting;

public class PerfilCta {

    private String idPerfil;
    private String titulo;
    /**
     * valor is kept as a String whatever tipoDato says, so numeric or date content stays text
     * here.
     */
    private String valor;
    private String tipoDato;
    /**
     * largoDato and cantDecimales are ints that default to 0 and also accept negatives; no
     * relation between the two is checked.
     */
    private int largoDato;
    private int cantDecimales;
    private String tablaId;
    private String mascara;
    private String restriccion;
    private String tagDestino;
    private String claveBusqueda;
    /**
     * The three flags default to false, so a freshly built instance is not obligatorio, not
     * editable and not visible until the setters run.
     */
    private boolean esObligatorio;
    private boolean esEditable;
    private boolean esVisible;

    public String getIdPerfil() {
        return idPerfil;
    }

    public void setIdPerfil(String idPerfil) {
        this.idPerfil = idPerfil;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public String getTipoDato() {
        return tipoDato;
    }

    public void setTipoDato(String tipoDato) {
        this.tipoDato = tipoDato;
    }

    public int getLargoDato() {
        return largoDato;
    }

    public void setLargoDato(int largoDato) {
        this.largoDato = largoDato;
    }

    public int getCantDecimales() {
        return cantDecimales;
    }

    public void setCantDecimales(int cantDecimales) {
        this.cantDecimales = cantDecimales;
    }

    public String getTablaId() {
        return tablaId;
    }

    public void setTablaId(String tablaId) {
        this.tablaId = tablaId;
    }

    public String getMascara() {
        return mascara;
    }

    public void setMascara(String mascara) {
        this.mascara = mascara;
    }

    public String getRestriccion() {
        return restriccion;
    }

    public void setRestriccion(String restriccion) {
        this.restriccion = restriccion;
    }

    public String getTagDestino() {
        return tagDestino;
    }

    public void setTagDestino(String tagDestino) {
        this.tagDestino = tagDestino;
    }

    public String getClaveBusqueda() {
        return claveBusqueda;
    }

    public void setClaveBusqueda(String claveBusqueda) {
        this.claveBusqueda = claveBusqueda;
    }

    /**
     * The boolean getters are named getEs... rather than isEs..., so callers and any mapping by
     * name must use that form.
     */
    public boolean getEsObligatorio() {
        return esObligatorio;
    }

    public void setEsObligatorio(boolean esObligatorio) {
        this.esObligatorio = esObligatorio;
    }

    public boolean getEsEditable() {
        return esEditable;
    }

    public void setEsEditable(boolean esEditable) {
        this.esEditable = esEditable;
    }

    public boolean getEsVisible() {
        return esVisible;
    }

    public void setEsVisible(boolean esVisible) {
        this.esVisible = esVisible;
    }
}
