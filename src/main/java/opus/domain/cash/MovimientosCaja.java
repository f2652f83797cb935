/*
 * Wraps an ArrayList of MovimientosCajaArqueo, null until set; the getter returns the stored list
 * itself.
 */
package opus.domain.cash;

import java.util.ArrayList;

public class MovimientosCaja {

    private ArrayList<MovimientosCajaArqueo> arqueos;

    public ArrayList<MovimientosCajaArqueo> getArqueos() {
        return arqueos;
    }

    public void setArqueos(ArrayList<MovimientosCajaArqueo> arqueos) {
        this.arqueos = arqueos;
    }
}
