/*
 * Holds a fecha Date, null until set, with two primitive doubles costoPesos and costoDolares; the
 * two costs are set separately and nothing here converts one into the other.
 */
package opus.domain.products;

import java.util.Date;

public class ArticuloCosto {

    private Date fecha;
    private double costoPesos;
    private double costoDolares;

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public double getCostoPesos() {
        return costoPesos;
    }

    public void setCostoPesos(double costoPesos) {
        this.costoPesos = costoPesos;
    }

    public double getCostoDolares() {
        return costoDolares;
    }

    public void setCostoDolares(double costoDolares) {
        this.costoDolares = costoDolares;
    }
}
