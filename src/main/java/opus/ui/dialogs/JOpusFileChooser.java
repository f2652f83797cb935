package opus.ui.dialogs;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Seleccion de un archivo a abrir, limitada a las extensiones dadas. Devuelve null si se cancela.
 */
public class JOpusFileChooser {

    public static File getFileForOpen(String[] extensiones) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        if (extensiones != null && extensiones.length > 0) {
            chooser.setFileFilter(new FileNameExtensionFilter(String.join(", ", extensiones), extensiones));
        }
        if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            return chooser.getSelectedFile();
        }
        return null;
    }
}
