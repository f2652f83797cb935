/*
 * Holds one receta: a number, a type id and description, an account id and description, a numeric
 * tope, and a vencimiento kept as text. It also carries two child lists of RecetaDocumento and
 * Medicamento records. Every member is an unchecked getter or setter, and both lists are shared by
 * reference with callers.
 */
package opus.domain.especialesEltunel;

import java.util.ArrayList;

public class Receta {

    /**
     * The number is a string, so leading zeros are kept and nothing checks that it is numeric.
     */
    private String recetaNro;
    private String tipoId;
    private String tipoDsc;
    private String cuentaId;
    private String cuentaDsc;
    /**
     * Primitive double, so an unset value reads as 0.0. Nothing here compares it with the
     * medicamento amounts.
     */
    private double tope;
    /**
     * Stored as a String rather than a Date, so its format is whatever the caller supplies, with
     * no parsing or validation.
     */
    private String vencimiento;
    /**
     * Both lists start null rather than empty, so iterate only after a null check.
     */
    private ArrayList<RecetaDocumento> documentos;
    private ArrayList<Medicamento> medicamentos;

    public String getRecetaNro() {
        return recetaNro;
    }

    public void setRecetaNro(String recetaNro) {
        this.recetaNro = recetaNro;
    }

    public String getTipoId() {
        return tipoId;
    }

    public void setTipoId(String tipoId) {
        this.tipoId = tipoId;
    }

    public String getTipoDsc() {
        return tipoDsc;
    }

    public void setTipoDsc(String tipoDsc) {
        this.tipoDsc = tipoDsc;
    }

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

    public double getTope() {
        return tope;
    }

    public void setTope(double tope) {
        this.tope = tope;
    }

    public String getVencimiento() {
        return vencimiento;
    }

    public void setVencimiento(String vencimiento) {
        this.vencimiento = vencimiento;
    }

    public ArrayList<RecetaDocumento> getDocumentos() {
        return documentos;
    }

    public void setDocumentos(ArrayList<RecetaDocumento> documentos) {
        this.documentos = documentos;
    }

    public ArrayList<Medicamento> getMedicamentos() {
        return medicamentos;
    }

    public void setMedicamentos(ArrayList<Medicamento> medicamentos) {
        this.medicamentos = medicamentos;
    }
}
