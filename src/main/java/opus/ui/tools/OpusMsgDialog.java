/*
 * Two static wrappers over JOptionPane that show a titled warning or error box with no parent
 * window.
 */
package opus.ui.tools;

import javax.swing.JOptionPane;

/**
 * Message boxes with a title.
 */
public class OpusMsgDialog {

    public static void showWarningMessageDialog(String titulo, String mensaje) {
        JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.WARNING_MESSAGE);
    }

    public static void showErrorMessageDialog(String titulo, String mensaje) {
        JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
    }
}
