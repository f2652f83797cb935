/*
 * Holds a habilita flag that is false by default and a motivo string that is null until set;
 * nothing links the two.
 */
package opus.domain.cash;

public class EstadoArqueo {

    private boolean habilita;
    private String motivo;

    public boolean getHabilita() {
        return habilita;
    }

    public void setHabilita(boolean habilita) {
        this.habilita = habilita;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }
}
