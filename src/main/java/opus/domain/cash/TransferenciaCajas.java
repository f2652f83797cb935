/*
 * Wraps an ArrayList of TransferenciaCaja, null until set; getListTransfCaja returns that list
 * itself, so edits made through it are shared.
 */
package opus.domain.cash;

import java.util.ArrayList;

public class TransferenciaCajas {

    private ArrayList<TransferenciaCaja> listTransfCaja;

    public ArrayList<TransferenciaCaja> getListTransfCaja() {
        return listTransfCaja;
    }

    public void setListTransfCaja(ArrayList<TransferenciaCaja> listTransfCaja) {
        this.listTransfCaja = listTransfCaja;
    }
}
