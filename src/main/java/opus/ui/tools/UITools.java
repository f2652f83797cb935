package opus.ui.tools;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.UIManager;

/**
 * Window helpers.
 */
public class UITools {

    /**
     * Places w in the middle of the screen.
     */
    public static void centerWindow(Window w) {
        Dimension pantalla = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension tam = w.getSize();
        w.setLocation((pantalla.width - tam.width) / 2, (pantalla.height - tam.height) / 2);
    }

    /**
     * Sets the Nimbus look and feel when installed; otherwise the current one stays.
     */
    public static void setNimbusUI() {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(UITools.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
