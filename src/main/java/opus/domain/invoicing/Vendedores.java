/*
 * Wraps the list of Vendedor entries; the getter returns the stored list itself, null until
 * setListVendedores runs.
 */
package opus.domain.invoicing;

import java.util.ArrayList;

public class Vendedores {

    private ArrayList<Vendedor> listVendedores;

    public ArrayList<Vendedor> getListVendedores() {
        return listVendedores;
    }

    public void setListVendedores(ArrayList<Vendedor> listVendedores) {
        this.listVendedores = listVendedores;
    }
}
