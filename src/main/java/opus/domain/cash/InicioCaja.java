/*
 * Wraps a single ComportamientosGenerales, null until set, whereas InicioCaja2 holds the same type
 * as a list.
 */
package opus.domain.cash;

public class InicioCaja {

    private ComportamientosGenerales comportamientosGenerales;

    public ComportamientosGenerales getComportamientosGenerales() {
        return comportamientosGenerales;
    }

    public void setComportamientosGenerales(ComportamientosGenerales comportamientosGenerales) {
        this.comportamientosGenerales = comportamientosGenerales;
    }
}
