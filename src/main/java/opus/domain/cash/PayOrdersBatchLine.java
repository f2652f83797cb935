/*
 * One batch line: rut and cedula identifier strings, a lineAccountDsc, and the PayOrder objects
 * from opus.domain.accounting grouped under it.
 */
package opus.domain.cash;

import java.util.ArrayList;
import opus.domain.accounting.PayOrder;

public class PayOrdersBatchLine {

    private String rut;
    /**
     * rut and cedula are separate fields, and no rule here says exactly one of them is set, so
     * either, both or neither may be null.
     */
    private String cedula;
    private String lineAccountDsc;
    private ArrayList<PayOrder> orders;

    public String getRut() {
        return rut;
    }

    public void setRut(String rut) {
        this.rut = rut;
    }

    public String getCedula() {
        return cedula;
    }

    public void setCedula(String cedula) {
        this.cedula = cedula;
    }

    public String getLineAccountDsc() {
        return lineAccountDsc;
    }

    public void setLineAccountDsc(String lineAccountDsc) {
        this.lineAccountDsc = lineAccountDsc;
    }

    public ArrayList<PayOrder> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<PayOrder> orders) {
        this.orders = orders;
    }
}
