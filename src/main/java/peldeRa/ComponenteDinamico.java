/*
 * Holds the settings of one dynamically built form field, such as data type, length, decimals,
 * mask, flags and value, together with the Swing components that show it. UtilsDinamicos fills and
 * reads only the non-Swing settings from PerfilCta entries; the component references are set
 * elsewhere and are not carried through that conversion.
 */
package peldeRa;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

import opus.ui.components.JOpusText;

public class ComponenteDinamico {

    private String id;
    private String descripcion;
    /**
     * Typed as JComponent, so callers must cast to the concrete component type they stored.
     */
    private JComponent compClave;
    private JOpusText compDesc;
    private JButton btnAyuda;
    private JLabel label;
    private boolean editable;
    private boolean obligatorio;
    /**
     * Only a stored flag, not the Swing visibility of the components; setVisible here does not
     * show or hide anything.
     */
    private boolean visible;
    /**
     * Copied from PerfilCta.getTablaId, and the next field from getMascara, by UtilsDinamicos.
     */
    private String tablaConcatena;
    private String mascaraConcatena;
    private String tipoDato;
    /**
     * Filled from PerfilCta's largoDato and cantDecimales; both stay 0 until set.
     */
    private int maxCharacteres;
    private int decimales;
    private String tagDestino;
    private String valor;
    /**
     * getDinamicosByPerfil always sets this to an empty string, and getPerfilByDinamicos does not
     * copy it back to PerfilCta.
     */
    private String restricciones;

    /**
     * Leaves every reference null, every int 0 and every flag false until the setters are called.
     */
    public ComponenteDinamico() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public JComponent getCompClave() {
        return compClave;
    }

    public void setCompClave(JComponent compClave) {
        this.compClave = compClave;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public JOpusText getCompDesc() {
        return compDesc;
    }

    public void setCompDesc(JOpusText compDesc) {
        this.compDesc = compDesc;
    }

    public JLabel getLabel() {
        return label;
    }

    public void setLabel(JLabel label) {
        this.label = label;
    }

    public JButton getBtnAyuda() {
        return btnAyuda;
    }

    public void setBtnAyuda(JButton btnAyuda) {
        this.btnAyuda = btnAyuda;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isObligatorio() {
        return obligatorio;
    }

    public void setObligatorio(boolean obligatorio) {
        this.obligatorio = obligatorio;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getTablaConcatena() {
        return tablaConcatena;
    }

    public void setTablaConcatena(String tablaConcatena) {
        this.tablaConcatena = tablaConcatena;
    }

    public String getMascaraConcatena() {
        return mascaraConcatena;
    }

    public void setMascaraConcatena(String mascaraConcatena) {
        this.mascaraConcatena = mascaraConcatena;
    }

    public String getTipoDato() {
        return tipoDato;
    }

    public void setTipoDato(String tipoDato) {
        this.tipoDato = tipoDato;
    }

    public int getMaxCharacteres() {
        return maxCharacteres;
    }

    public void setMaxCharacteres(int maxCharacteres) {
        this.maxCharacteres = maxCharacteres;
    }

    public int getDecimales() {
        return decimales;
    }

    public void setDecimales(int decimales) {
        this.decimales = decimales;
    }

    public String getTagDestino() {
        return tagDestino;
    }

    public void setTagDestino(String tagDestino) {
        this.tagDestino = tagDestino;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public String getRestricciones() {
        return restricciones;
    }

    public void setRestricciones(String restricciones) {
        this.restricciones = restricciones;
    }
}
