/*
 * Wraps a list of Articulo with a Respuesta. The list is null until set and is kept by reference,
 * so changes to the returned list change this object.
 */
package opus.domain.products;

import opus.domain.basic.Respuesta;
import java.util.ArrayList;

public class Articulos {

    private Respuesta respuesta;

    private ArrayList<Articulo> productos;

    public ArrayList<Articulo> getProductos() {
        return productos;
    }

    public void setProductos(ArrayList<Articulo> productos) {
        this.productos = productos;
    }

    public Respuesta getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(Respuesta respuesta) {
        this.respuesta = respuesta;
    }
}
