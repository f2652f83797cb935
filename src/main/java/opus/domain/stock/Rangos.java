/*
 * Bundles five sub-objects of types RangoCFE, RangoArticulos, RangoPrincipal, RangoEspecial and
 * RangoMovimientos; each starts null and is set on its own, and each getter returns the very
 * instance that was set, so changes made through it are seen by every holder of that reference.
 */
package opus.domain.stock;

public class Rangos {

    private RangoCFE cfe;

    private RangoArticulos articulos;

    private RangoPrincipal principales;
    private RangoEspecial especial;
    private RangoMovimientos movimientos;

    public RangoPrincipal getPrincipales() {
        return principales;
    }

    public void setPrincipales(RangoPrincipal principales) {
        this.principales = principales;
    }

    public RangoEspecial getEspecial() {
        return especial;
    }

    public void setEspecial(RangoEspecial especial) {
        this.especial = especial;
    }

    public RangoMovimientos getMovimientos() {
        return movimientos;
    }

    public void setMovimientos(RangoMovimientos movimientos) {
        this.movimientos = movimientos;
    }

    public RangoArticulos getArticulos() {
        return articulos;
    }

    public void setArticulos(RangoArticulos articulos) {
        this.articulos = articulos;
    }

    public RangoCFE getCfe() {
        return cfe;
    }

    public void setCfe(RangoCFE cfe) {
        this.cfe = cfe;
    }
}
