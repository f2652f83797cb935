/*
 * Holds one value string per field; it is null until set and never parsed.
 */
package opus.domain.basic;

public class QueryField {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
