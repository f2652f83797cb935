/*
 * Holds one entry with a busqueda string, a principal flag and a titulo, and shows the titulo as
 * its text.
 */
package opus.domain.products;

public class AyudaSTOAttr {

    private String busqueda;
    /**
     * This flag is false until set; its reader is getPrincipal, not isPrincipal.
     */
    private boolean principal;
    private String titulo;

    public String getBusqueda() {
        return busqueda;
    }

    public void setBusqueda(String busqueda) {
        this.busqueda = busqueda;
    }

    public boolean getPrincipal() {
        return principal;
    }

    public void setPrincipal(boolean principal) {
        this.principal = principal;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    /** El combo de atributos de la ayuda muestra el titulo. */
    @Override
    public String toString() {
        // Gives null while titulo is unset.
        return titulo;
    }
}
