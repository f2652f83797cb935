/*
 * Carries a mode string, a currency id and an exchange rate as a mutable bean with no validation;
 * tipoCambio stays 0.0 until setTipoCambio is called.
 */
package daldetix;

public class ConversionMonExtDto {

    private String modo;
    private String monedaId;
    private double tipoCambio;

    public String getModo() {
        return modo;
    }

    public void setModo(String modo) {
        this.modo = modo;
    }

    public String getMonedaId() {
        return monedaId;
    }

    public void setMonedaId(String monedaId) {
        this.monedaId = monedaId;
    }

    public double getTipoCambio() {
        return tipoCambio;
    }

    public void setTipoCambio(double tipoCambio) {
        this.tipoCambio = tipoCambio;
    }

}
