/*
 * Top of a three-level tree: a list of PriceProduct, each holding a list of Partida.
 */
package opus.domain.products;

import java.util.ArrayList;

public class PriceProducts {

    private ArrayList<PriceProduct> products;

    public ArrayList<PriceProduct> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<PriceProduct> products) {
        this.products = products;
    }
}
