package opus.domain.stock;

public class RangoArticulos {

    private String proveedorInicial;
    private String proveedorFinal;

    public String getProveedorInicial() {
        return proveedorInicial;
    }

    public void setProveedorInicial(String proveedorInicial) {
        this.proveedorInicial = proveedorInicial;
    }

    public String getProveedorFinal() {
        return proveedorFinal;
    }

    public void setProveedorFinal(String proveedorFinal) {
        this.proveedorFinal = proveedorFinal;
    }
}
