/*
 * Groups a supplier's id and description with its list of ArticuloCondCom entries, through plain
 * getters and setters with no validation.
 */
package ixbevex;

import java.util.ArrayList;

import opus.domain.products.ArticuloCondCom;

public class CondComAuxDto {

    private String proveedorId;
    private String proveedorDsc;
    /**
     * The getter returns this same list, so changes made through it affect this object.
     */
    private ArrayList<ArticuloCondCom> condiciones;

    public String getProveedorId() {
        return proveedorId;
    }

    public void setProveedorId(String proveedorId) {
        this.proveedorId = proveedorId;
    }

    public String getProveedorDsc() {
        return proveedorDsc;
    }

    public void setProveedorDsc(String proveedorDsc) {
        this.proveedorDsc = proveedorDsc;
    }

    public ArrayList<ArticuloCondCom> getCondiciones() {
        return condiciones;
    }

    public void setCondiciones(ArrayList<ArticuloCondCom> condiciones) {
        this.condiciones = condiciones;
    }
}
