/*
 * Wraps a list of DiarioCliente journal entries. The list stays null until setDiarios is called.
 */
package opus.domain.accounting;

import java.util.ArrayList;

public class DiarioClientes {

    private ArrayList<DiarioCliente> diarios;

    public ArrayList<DiarioCliente> getDiarios() {
        return diarios;
    }

    public void setDiarios(ArrayList<DiarioCliente> diarios) {
        this.diarios = diarios;
    }
}
