/*
 * Holds two doubles, cantidadPardida and bonificacion, each 0.0 until set.
 */
package opus.domain.products;

public class MovPartida {

    /**
     * The field and its accessors are spelled cantidadPardida, so any name-based mapping must use
     * that spelling.
     */
    private double cantidadPardida;
    private double bonificacion;

    public double getCantidadPardida() {
        return cantidadPardida;
    }

    public void setCantidadPardida(double cantidadPardida) {
        this.cantidadPardida = cantidadPardida;
    }

    public double getBonificacion() {
        return bonificacion;
    }

    public void setBonificacion(double bonificacion) {
        this.bonificacion = bonificacion;
    }
}
