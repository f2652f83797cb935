package opus.ws.persistence;

import opus.domain.OpusParameters;
import opus.domain.products.Articulos;
import opus.domain.products.AyudaSTO;
import opus.domain.products.LocacionesArticulos;
import opus.domain.products.PriceProducts;
import opus.domain.stock.Rangos;
import opus.domain.garantias.Garantias;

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

    /** Los articulos sinonimos del articulo, con su stock en el deposito y su precio en la lista. */
    public Articulos getSinonimos(String articuloId, String depId, String listaId) throws Exception {
        return OpusWire.call(params, "ProductsController", "getSinonimos", Articulos.class, articuloId, depId, listaId);
    }

    /** Los atributos por los que se puede buscar en la ayuda de articulos. */
    public AyudaSTO getAtributosAyuda() throws Exception {
        return OpusWire.call(params, "ProductsController", "getAtributosAyuda", AyudaSTO.class);
    }

    /** Los articulos de los rangos leidos en otra empresa. */
    public Articulos getArticulosEmpresa(Rangos rangos, String empresa) throws Exception {
        return OpusWire.call(params, "ProductsController", "getArticulosEmpresa", Articulos.class, rangos, empresa);
    }

    /** Las locaciones de los articulos en los depositos de los rangos. */
    public LocacionesArticulos getTeltalin(Rangos rangos) throws Exception {
        return OpusWire.call(params, "ProductsController", "getTeltalin", LocacionesArticulos.class, rangos);
    }

    public Articulos getArticulos2(String codigo, String p2, String p3, double p4, String p5, boolean p6, boolean p7, String p8) throws Exception {
        return OpusWire.call(params, "ProductsController", "getArticulos2", Articulos.class, codigo, p2, p3, p4, p5, p6, p7, p8);
    }

    public Garantias getGarantia(Rangos rangos) throws Exception {
        return OpusWire.call(params, "ProductsController", "getGarantia", Garantias.class, rangos);
    }
}
