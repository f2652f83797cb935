/*
 * Holds a terminal string, a usuario string and two booleans, activa and enLinea, each set
 * separately with no checks, so enLinea may be true while activa is false.
 */
package opus.domain.stock;

public class TerminalSuc {

    private String terminal;
    private boolean activa;
    private String usuario;
    private boolean enLinea;

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public boolean getActiva() {
        return activa;
    }

    public void setActiva(boolean activa) {
        this.activa = activa;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public boolean getEnLinea() {
        return enLinea;
    }

    public void setEnLinea(boolean enLinea) {
        this.enLinea = enLinea;
    }
}
