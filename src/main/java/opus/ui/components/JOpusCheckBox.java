package opus.ui.components;

import javax.swing.JCheckBox;

/**
 * Check box of the Opus screens.
 */
public class JOpusCheckBox extends JCheckBox {

    public JOpusCheckBox() {
        super();
    }
}
