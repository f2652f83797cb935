/*
 * Holds a depositoId and depositoDsc plus an eliminar flag that defaults to false; setting the
 * flag only records it and removes nothing by itself.
 */
package opus.domain.basic;

public class UsuarioDeposito {

    private String depositoId;
    private String depositoDsc;
    private boolean eliminar;

    public String getDepositoId() {
        return depositoId;
    }

    public void setDepositoId(String depositoId) {
        this.depositoId = depositoId;
    }

    public String getDepositoDsc() {
        return depositoDsc;
    }

    public void setDepositoDsc(String depositoDsc) {
        this.depositoDsc = depositoDsc;
    }

    public boolean getEliminar() {
        return eliminar;
    }

    public void setEliminar(boolean eliminar) {
        this.eliminar = eliminar;
    }
}
