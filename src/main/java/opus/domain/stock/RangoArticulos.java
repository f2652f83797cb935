/*
 * Holds the bounds of an article range as Strings: inicial and final pairs for ramo, familia,
 * grupo, marca and proveedor, and single inicial values for descripcion and lista. Accessors only
 * store and return the values; none is checked, trimmed or compared.
 */
package opus.domain.stock;

public class RangoArticulos {

    /**
     * Each bound is null until set, and nothing enforces that an inicial value sorts at or before
     * its final one, so a pair such as A and Z can also be stored reversed as Z and A.
     */
    private String ramoInicial;
    private String ramoFinal;

    private String familiaInicial;
    private String familiaFinal;
    private String grupoInicial;
    private String grupoFinal;
    private String marcaInicial;
    private String marcaFinal;
    /**
     * descripcionInicial and listaInicial have no final counterpart, so each is a single value
     * with no upper bound in this class.
     */
    private String descripcionInicial;
    private String listaInicial;

    /**
     * Bounds are Strings, so any comparison made with them is by text: the code 10 sorts before 9
     * unless the caller pads or parses it.
     */
    private String proveedorInicial;
    private String proveedorFinal;

    public String getProveedorInicial() {
        return proveedorInicial;
    }

    public void setProveedorInicial(String proveedorInicial) {
        this.proveedorInicial = proveedorInicial;
    }

    public String getProveedorFinal() {
        return proveedorFinal;
    }

    public void setProveedorFinal(String proveedorFinal) {
        this.proveedorFinal = proveedorFinal;
    }

    public String getFamiliaInicial() {
        return familiaInicial;
    }

    public void setFamiliaInicial(String familiaInicial) {
        this.familiaInicial = familiaInicial;
    }

    public String getFamiliaFinal() {
        return familiaFinal;
    }

    public void setFamiliaFinal(String familiaFinal) {
        this.familiaFinal = familiaFinal;
    }

    public String getGrupoInicial() {
        return grupoInicial;
    }

    public void setGrupoInicial(String grupoInicial) {
        this.grupoInicial = grupoInicial;
    }

    public String getGrupoFinal() {
        return grupoFinal;
    }

    public void setGrupoFinal(String grupoFinal) {
        this.grupoFinal = grupoFinal;
    }

    public String getMarcaInicial() {
        return marcaInicial;
    }

    public void setMarcaInicial(String marcaInicial) {
        this.marcaInicial = marcaInicial;
    }

    public String getMarcaFinal() {
        return marcaFinal;
    }

    public void setMarcaFinal(String marcaFinal) {
        this.marcaFinal = marcaFinal;
    }

    public String getDescripcionInicial() {
        return descripcionInicial;
    }

    public void setDescripcionInicial(String descripcionInicial) {
        this.descripcionInicial = descripcionInicial;
    }

    public String getListaInicial() {
        return listaInicial;
    }

    public void setListaInicial(String listaInicial) {
        this.listaInicial = listaInicial;
    }

    public String getRamoInicial() {
        return ramoInicial;
    }

    public void setRamoInicial(String ramoInicial) {
        this.ramoInicial = ramoInicial;
    }

    public String getRamoFinal() {
        return ramoFinal;
    }

    public void setRamoFinal(String ramoFinal) {
        this.ramoFinal = ramoFinal;
    }
}
