/*
 * Holds one medicamento description with two numeric amounts behind plain accessors.
 */
package opus.domain.especialesEltunel;

public class Medicamento {

    private String medicamentoDsc;
    /**
     * cantidad and desp are primitive doubles, so both default to 0.0; no relation between them is
     * checked.
     */
    private double cantidad;
    private double desp;

    public String getMedicamentoDsc() {
        return medicamentoDsc;
    }

    public void setMedicamentoDsc(String medicamentoDsc) {
        this.medicamentoDsc = medicamentoDsc;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public double getDesp() {
        return desp;
    }

    public void setDesp(double desp) {
        this.desp = desp;
    }
}
