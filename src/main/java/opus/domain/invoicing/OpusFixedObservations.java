/*
 * Holds three independent text lines as a plain bean; each starts null and is read or replaced
 * only through its own accessor pair, with no check on length or content.
 */
package opus.domain.invoicing;

public class OpusFixedObservations {

    private String line1;
    private String line2;
    private String line3;

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public String getLine3() {
        return line3;
    }

    public void setLine3(String line3) {
        this.line3 = line3;
    }
}
