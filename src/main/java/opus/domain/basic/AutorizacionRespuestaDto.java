/*
 * Pairs a primitive autorizado flag, which defaults to false, with an autorizante string that
 * stays null until set.
 */
package opus.domain.basic;

public class AutorizacionRespuestaDto {

    private boolean autorizado;
    private String autorizante;

    public boolean getAutorizado() {
        return autorizado;
    }

    public void setAutorizado(boolean autorizado) {
        this.autorizado = autorizado;
    }

    public String getAutorizante() {
        return autorizante;
    }

    public void setAutorizante(String autorizante) {
        this.autorizante = autorizante;
    }
}
