/*
 * A single attribute/value string pair, collected in the settings list of StndOutput; neither
 * string is validated or trimmed.
 */
package opus.domain.invoicing;

public class Setting {

    private String attribute;
    private String value;

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
