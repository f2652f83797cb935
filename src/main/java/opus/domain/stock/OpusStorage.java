/*
 * Holds one storage: storageId and storageDsc, a fechaUltimoPedido date, and three lists, of
 * Promocion, OpusStorageSugerido and TerminalSuc. Accessors only store and return the fields.
 */
package opus.domain.stock;

import java.util.ArrayList;
import opus.domain.invoicing.Promocion;
import java.util.Date;

public class OpusStorage {

    /**
     * Each list is null until its setter runs and is kept by reference, so entries added through a
     * getter's result appear in this object.
     */
    private ArrayList<Promocion> promociones;

    private String storageId;
    private String storageDsc;
    /**
     * This date is null until set, and the getter returns the stored Date object itself, so
     * mutating it changes this bean.
     */
    private Date fechaUltimoPedido;
    private ArrayList<OpusStorageSugerido> sugeridos;
    private ArrayList<TerminalSuc> terminales;

    public String getStorageId() {
        return storageId;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }

    public String getStorageDsc() {
        return storageDsc;
    }

    public void setStorageDsc(String storageDsc) {
        this.storageDsc = storageDsc;
    }

    public Date getFechaUltimoPedido() {
        return fechaUltimoPedido;
    }

    public void setFechaUltimoPedido(Date fechaUltimoPedido) {
        this.fechaUltimoPedido = fechaUltimoPedido;
    }

    public ArrayList<OpusStorageSugerido> getSugeridos() {
        return sugeridos;
    }

    public void setSugeridos(ArrayList<OpusStorageSugerido> sugeridos) {
        this.sugeridos = sugeridos;
    }

    public ArrayList<TerminalSuc> getTerminales() {
        return terminales;
    }

    public void setTerminales(ArrayList<TerminalSuc> terminales) {
        this.terminales = terminales;
    }

    public ArrayList<Promocion> getPromociones() {
        return promociones;
    }

    public void setPromociones(ArrayList<Promocion> promociones) {
        this.promociones = promociones;
    }
}
