/*
 * Holds a single lines String, null until set.
 */
package opus.domain.rma;

public class ObsLine {

    private String lines;

    public String getLines() {
        return lines;
    }

    public void setLines(String lines) {
        this.lines = lines;
    }
}
