/*
 * Holds the list of Partida objects for one product; the list is null until set.
 */
package opus.domain.products;

import java.util.ArrayList;

public class PriceProduct {

    private ArrayList<Partida> partidas;

    public ArrayList<Partida> getPartidas() {
        return partidas;
    }

    public void setPartidas(ArrayList<Partida> partidas) {
        this.partidas = partidas;
    }
}
