package opus.ui.components;

import javax.swing.JFrame;

/**
 * Frame of the Opus screens; close() ends it.
 */
public class JOpusFrame extends JFrame {

    /**
     * Hides and disposes the frame.
     */
    public void close() {
        setVisible(false);
        dispose();
    }
}
