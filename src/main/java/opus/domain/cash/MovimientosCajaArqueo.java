/*
 * Groups the ConstructorMP movement lines under one cajaId and arqueo. The list is null until set
 * and is stored by reference, and nothing checks that its lines belong to that caja.
 */
package opus.domain.cash;

import java.util.ArrayList;

public class MovimientosCajaArqueo {

    private String cajaId;
    private String arqueo;
    private ArrayList<ConstructorMP> movimientos;

    public String getCajaId() {
        return cajaId;
    }

    public void setCajaId(String cajaId) {
        this.cajaId = cajaId;
    }

    public String getArqueo() {
        return arqueo;
    }

    public void setArqueo(String arqueo) {
        this.arqueo = arqueo;
    }

    public ArrayList<ConstructorMP> getMovimientos() {
        return movimientos;
    }

    public void setMovimientos(ArrayList<ConstructorMP> movimientos) {
        this.movimientos = movimientos;
    }
}
