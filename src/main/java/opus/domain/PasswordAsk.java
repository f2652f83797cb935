/*
 * Holds a single id string as a plain mutable bean property.
 */
package opus.domain;

public class PasswordAsk {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
