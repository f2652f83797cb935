/*
 * Holds a commission id paired with a comisionPorce value, with plain get and set and no checks.
 */
package opus.domain.invoicing;

public class ComisionPorce {

    private String comisionId;
    /**
     * This is a boxed Double, so it stays null until set, where a primitive field would read as
     * 0.0.
     */
    private Double comisionPorce;

    public String getComisionId() {
        return comisionId;
    }

    public void setComisionId(String comisionId) {
        this.comisionId = comisionId;
    }

    public Double getComisionPorce() {
        return comisionPorce;
    }

    public void setComisionPorce(Double comisionPorce) {
        this.comisionPorce = comisionPorce;
    }
}
