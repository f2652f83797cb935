/*
 * Mutable bean for one mpId within a caja state: mpDsc, tipo, monedaDsc, the saldoAnterior and
 * saldoNuevo balances, an esOcu flag and the ConstructorMP lines under it. The two balances are
 * stored as given; nothing here computes saldoNuevo from saldoAnterior and the lines.
 */
package opus.domain.cash;

import java.util.ArrayList;

public class MedioPago {

    private String mpId;
    private String mpDsc;
    private String tipo;
    private String monedaDsc;
    /**
     * Both balances are boxed Double values that read null until set, so arithmetic on an unset
     * balance unboxes it and throws NullPointerException.
     */
    private Double saldoAnterior;
    private Double saldoNuevo;
    /**
     * esOcu is a primitive boolean that starts false.
     */
    private boolean esOcu;
    private ArrayList<ConstructorMP> mediosPago;

    public String getMpId() {
        return mpId;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    public String getMpDsc() {
        return mpDsc;
    }

    public void setMpDsc(String mpDsc) {
        this.mpDsc = mpDsc;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getMonedaDsc() {
        return monedaDsc;
    }

    public void setMonedaDsc(String monedaDsc) {
        this.monedaDsc = monedaDsc;
    }

    public Double getSaldoAnterior() {
        return saldoAnterior;
    }

    public void setSaldoAnterior(Double saldoAnterior) {
        this.saldoAnterior = saldoAnterior;
    }

    public Double getSaldoNuevo() {
        return saldoNuevo;
    }

    public void setSaldoNuevo(Double saldoNuevo) {
        this.saldoNuevo = saldoNuevo;
    }

    public boolean getEsOcu() {
        return esOcu;
    }

    public void setEsOcu(boolean esOcu) {
        this.esOcu = esOcu;
    }

    public ArrayList<ConstructorMP> getMediosPago() {
        return mediosPago;
    }

    public void setMediosPago(ArrayList<ConstructorMP> mediosPago) {
        this.mediosPago = mediosPago;
    }
}
