/*
 * Holds one serieId String, null until set.
 */
package opus.domain.products;

public class Serie {

    private String serieId;

    public String getSerieId() {
        return serieId;
    }

    public void setSerieId(String serieId) {
        this.serieId = serieId;
    }
}
