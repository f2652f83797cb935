package opus.domain.products;

import java.util.ArrayList;

public class Articulos {

    private ArrayList<Articulo> productos;

    public ArrayList<Articulo> getProductos() {
        return productos;
    }

    public void setProductos(ArrayList<Articulo> productos) {
        this.productos = productos;
    }
}
