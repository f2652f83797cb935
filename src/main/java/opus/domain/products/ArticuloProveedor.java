/*
 * Holds a supplier id and description with the fields ultDocProv, ultFecProv, cantUltProv and
 * precUltProv; accessors only store and return them.
 */
package opus.domain.products;

import java.util.Date;

public class ArticuloProveedor {

    private String proveedorId;
    private String proveedorDsc;
    private String ultDocProv;
    /**
     * ultFecProv is null until set and is kept by reference, so later changes to the caller's Date
     * object show through getUltFecProv.
     */
    private Date ultFecProv;
    /**
     * Quantity and price are primitive doubles, so an unset one reads as 0.0, and nothing here
     * multiplies them into a total.
     */
    private double cantUltProv;
    private double precUltProv;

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

    public String getUltDocProv() {
        return ultDocProv;
    }

    public void setUltDocProv(String ultDocProv) {
        this.ultDocProv = ultDocProv;
    }

    public Date getUltFecProv() {
        return ultFecProv;
    }

    public void setUltFecProv(Date ultFecProv) {
        this.ultFecProv = ultFecProv;
    }

    public double getCantUltProv() {
        return cantUltProv;
    }

    public void setCantUltProv(double cantUltProv) {
        this.cantUltProv = cantUltProv;
    }

    public double getPrecUltProv() {
        return precUltProv;
    }

    public void setPrecUltProv(double precUltProv) {
        this.precUltProv = precUltProv;
    }
}
