package opus.ui.components;

import javax.swing.JButton;

/**
 * Button of the Opus screens.
 */
public class JOpusButton extends JButton {

    public JOpusButton() {
        super();
    }
}
