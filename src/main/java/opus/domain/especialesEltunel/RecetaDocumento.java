/*
 * Plain record of one document linked to a receta: empresa id and description, a receta number,
 * terminal, type id, a Date, and vendedor id and description. All members are unchecked getters
 * and setters.
 */
package opus.domain.especialesEltunel;

import java.util.Date;

public class RecetaDocumento {

    private String empresaId;
    private String empresaDsc;
    /**
     * nroReceta here and recetaNro in Receta are separate fields, and no code in these classes
     * keeps them equal.
     */
    private String nroReceta;
    private String terminal;
    private String tipoId;
    /**
     * Kept as the caller's mutable Date reference with no separate time field, unlike several
     * sibling records that split date and time.
     */
    private Date fecha;
    /**
     * The vendedor id and description are set independently, so one can change without the other.
     */
    private String vendedorId;
    private String vendedorDsc;

    public String getEmpresaId() {
        return empresaId;
    }

    public void setEmpresaId(String empresaId) {
        this.empresaId = empresaId;
    }

    public String getEmpresaDsc() {
        return empresaDsc;
    }

    public void setEmpresaDsc(String empresaDsc) {
        this.empresaDsc = empresaDsc;
    }

    public String getNroReceta() {
        return nroReceta;
    }

    public void setNroReceta(String nroReceta) {
        this.nroReceta = nroReceta;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getTipoId() {
        return tipoId;
    }

    public void setTipoId(String tipoId) {
        this.tipoId = tipoId;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getVendedorId() {
        return vendedorId;
    }

    public void setVendedorId(String vendedorId) {
        this.vendedorId = vendedorId;
    }

    public String getVendedorDsc() {
        return vendedorDsc;
    }

    public void setVendedorDsc(String vendedorDsc) {
        this.vendedorDsc = vendedorDsc;
    }
}
