/*
 * Holds one warning message text, mirroring ErrorMessage's single text property.
 */
package opus.domain;

public class WarningMessage {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
