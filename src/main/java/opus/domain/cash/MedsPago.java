/*
 * Wraps an ArrayList of MedPago, null until set; getMediosPago returns the stored list itself.
 */
package opus.domain.cash;

import java.util.ArrayList;
public class MedsPago {

    private ArrayList<MedPago> mediosPago;


    public ArrayList<MedPago> getMediosPago() {
        return mediosPago;
    }

    public void setMediosPago(ArrayList<MedPago> mediosPago) {
        this.mediosPago = mediosPago;
    }
}
