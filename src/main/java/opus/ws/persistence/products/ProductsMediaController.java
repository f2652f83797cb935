package opus.ws.persistence.products;

import opus.domain.OpusParameters;
import opus.ws.persistence.OpusWire;

/**
 * Imagenes de productos y promociones guardadas en el servidor.
 */
public class ProductsMediaController {

    private final OpusParameters params;

    public ProductsMediaController(OpusParameters params) {
        this.params = params;
    }

    /** La imagen del cupon de la campaña de promocion, o null si no tiene. */
    public byte[] getPromoCuponImage(String campania) throws Exception {
        return OpusWire.call(params, "ProductsMediaController", "getPromoCuponImage", byte[].class, campania);
    }
}
