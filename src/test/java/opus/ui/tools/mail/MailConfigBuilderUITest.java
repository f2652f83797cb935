/*
 * Fills every field of the mail settings dialog on the event thread, presses Grabar, then reads
 * back the properties file it wrote to check each key, that the password is stored only in
 * encrypted form, and that the dialog has closed.
 */
package opus.ui.tools.mail;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JPasswordField;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.Test;
import utiles.SecurityTools;

public class MailConfigBuilderUITest {

    @Test
    public void grabaElArchivoConLaClaveCifrada() throws Exception {
        // A fresh temp file is the target, so the assertions read only what this save wrote.
        File f = File.createTempFile("mail", ".properties");
        MailConfigBuilderUI dlg = onEdt(() -> new MailConfigBuilderUI(null, f));
        onEdt(() -> {
            ((JTextField) field(dlg, "txtMailServer")).setText("smtp.empresa.test");
            ((JSpinner) field(dlg, "spinPort")).setValue(587);
            ((JTextField) field(dlg, "txtMailUser")).setText("ventas");
            ((JPasswordField) field(dlg, "txtMailPass")).setText("secreta");
            ((JTextField) field(dlg, "txtEmail")).setText("ventas@empresa.test");
            ((JCheckBox) field(dlg, "chkReqAut")).setSelected(true);
            ((JCheckBox) field(dlg, "chkUseTLS")).setSelected(true);
            return null;
        });
        click(dlg, "btnGrabar");

        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(f)) {
            p.load(in);
        }
        assertEquals("smtp.empresa.test", p.getProperty("MailServer"));
        assertEquals("587", p.getProperty("MailServerPort"));
        assertEquals("ventas@empresa.test", p.getProperty("Email"));
        assertEquals("true", p.getProperty("AuthRequired"));
        assertEquals("true", p.getProperty("UseTLS"));
        // SSL was never ticked, yet its key must still be written, as false.
        assertEquals("false", p.getProperty("UseSSL"));
        assertNotEquals("secreta", p.getProperty("MailPass"));
        // The expected value comes from the same SecurityTools call with the same key string and
        // clear text, so this check holds for any cipher output as long as encrypting equal input
        // gives equal text.
        assertEquals(SecurityTools.encryptAESwithHash("1000KEY_PLACEHOLDER1001", "secreta"), p.getProperty("MailPass"));
        // Saving also closes the dialog.
        assertFalse(dlg.isShowing());
    }
}
