/*
 * Plain mutable holder that ties a supplier (proveedorId, proveedorDsc) and an article
 * (articuloId, articuloDsc) to the values tipo, desde, hasta, valor, cada and articuloBonificado,
 * plus an elimina flag. Every accessor only reads or writes its own field, and nothing validates,
 * copies or derives a value.
 */
package opus.domain.products;

public class ArticuloBonificacion {

    private String proveedorId;
    private String proveedorDsc;

    private String articuloId;
    private String articuloDsc;
    private String tipo;
    /**
     * desde, hasta, valor and cada are boxed Double, so each starts null and can stay null to mean
     * unset. Unboxing a null one, as in double d = getHasta(), throws NullPointerException, and no
     * check keeps desde at or below hasta.
     */
    private Double desde;
    private Double hasta;
    private Double valor;
    private Double cada;
    private String articuloBonificado;
    /**
     * Primitive flag that is false until set; its reader is getElimina, not isElimina.
     */
    private boolean elimina;

    public String getArticuloId() {
        return articuloId;
    }

    public void setArticuloId(String articuloId) {
        this.articuloId = articuloId;
    }

    public String getArticuloDsc() {
        return articuloDsc;
    }

    public void setArticuloDsc(String articuloDsc) {
        this.articuloDsc = articuloDsc;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public Double getDesde() {
        return desde;
    }

    public void setDesde(Double desde) {
        this.desde = desde;
    }

    public Double getHasta() {
        return hasta;
    }

    public void setHasta(Double hasta) {
        this.hasta = hasta;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getCada() {
        return cada;
    }

    public void setCada(Double cada) {
        this.cada = cada;
    }

    public String getArticuloBonificado() {
        return articuloBonificado;
    }

    public void setArticuloBonificado(String articuloBonificado) {
        this.articuloBonificado = articuloBonificado;
    }

    public boolean getElimina() {
        return elimina;
    }

    public void setElimina(boolean elimina) {
        this.elimina = elimina;
    }

    public String getProveedorId() {
        return proveedorId;
    }

    public void setProveedorId(String proveedorId) {
        this.proveedorId = proveedorId;
    }

    public String getProveedorDsc() {
        return proveedorDsc;
    }

    public void setProveedorDsc(String proveedorDsc) {
        this.proveedorDsc = proveedorDsc;
    }
}
