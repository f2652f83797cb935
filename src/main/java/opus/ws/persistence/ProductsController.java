package opus.ws.persistence;

import opus.domain.OpusParameters;
import opus.domain.products.Articulos;
import opus.domain.products.PriceProducts;
import opus.domain.stock.Rangos;

/**
 * Llamadas al servidor de articulos: lo que trae cada articulo lo dicen las banderas de los rangos.
 */
public class ProductsController {

    private final OpusParameters params;

    public ProductsController(OpusParameters params) {
        this.params = params;
    }

    public Articulos getArticulos(Rangos rangos) throws Exception {
        return OpusWire.call(params, "ProductsController", "getArticulos", Articulos.class, rangos);
    }

    public PriceProducts getStockPartidas(Rangos rangos) throws Exception {
        return OpusWire.call(params, "ProductsController", "getStockPartidas", PriceProducts.class, rangos);
    }
}
