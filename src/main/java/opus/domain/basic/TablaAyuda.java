/*
 * Holds a tipoAyuda string and a cantidadCamposRegistro int that defaults to 0. The count is not
 * checked against any record and is not kept non-negative.
 */
package opus.domain.basic;

public class TablaAyuda {

    private String tipoAyuda;
    private int cantidadCamposRegistro;

    public String getTipoAyuda() {
        return tipoAyuda;
    }

    public void setTipoAyuda(String tipoAyuda) {
        this.tipoAyuda = tipoAyuda;
    }

    public int getCantidadCamposRegistro() {
        return cantidadCamposRegistro;
    }

    public void setCantidadCamposRegistro(int cantidadCamposRegistro) {
        this.cantidadCamposRegistro = cantidadCamposRegistro;
    }
}
