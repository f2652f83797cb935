/*
 * Holds four Strings, locDepositoID, locDepositoDsc, locId and tipoLocacion, each null until set
 * and stored as given.
 */
package opus.domain.products;

public class Locaciones {

    /**
     * This id ends in a capital D, unlike the Id used in other classes, so its accessors are
     * getLocDepositoID and setLocDepositoID.
     */
    private String locDepositoID;
    private String locDepositoDsc;
    private String locId;
    private String tipoLocacion;

    public String getLocDepositoID() {
        return locDepositoID;
    }

    public void setLocDepositoID(String locDepositoID) {
        this.locDepositoID = locDepositoID;
    }

    public String getLocDepositoDsc() {
        return locDepositoDsc;
    }

    public void setLocDepositoDsc(String locDepositoDsc) {
        this.locDepositoDsc = locDepositoDsc;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public String getTipoLocacion() {
        return tipoLocacion;
    }

    public void setTipoLocacion(String tipoLocacion) {
        this.tipoLocacion = tipoLocacion;
    }
}
