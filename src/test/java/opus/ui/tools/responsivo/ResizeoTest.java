/*
 * Checks Resizeo's scaling on a dialog, a null-layout panel and a button inside it, all built and
 * checked on the event thread, then checks that the screen-based factors are at least 1.
 */
package opus.ui.tools.responsivo;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.onEdt;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.junit.Test;

public class ResizeoTest {

    @Test
    public void escalaVentanaPanelesControlesYFuentes() throws Exception {
        onEdt(() -> {
            JDialog d = new JDialog();
            d.setSize(800, 600);
            JPanel p = new JPanel(null);
            p.setSize(400, 100);
            JButton b = new JButton("Confirmar");
            b.setSize(100, 20);
            b.setFont(new Font("Tahoma", Font.BOLD, 12));
            p.add(b);

            // 800 x 1.25 = 1000 wide and 600 x 1.29 = 774 high.
            Resizeo.resizeoPrincipal(d, 1.25, 1.29);
            assertEquals(new Dimension(1000, 774), d.getSize());
            // The panel's 400 x 100 size becomes a preferred 748 x 140 and the button's 100 x 20
            // becomes 187 x 28; its 12-point font is expected at 22, from 12 x 1.87 = 22.44.
            Resizeo.resizeoComponentes(new ArrayList<>(List.of(p)), 1.87, 1.4);
            assertEquals(new Dimension(748, 140), p.getPreferredSize());
            assertEquals(new Dimension(187, 28), b.getPreferredSize());
            assertEquals(22, b.getFont().getSize());
            testsupport.SwingTestSupport.dispose(d);
            return null;
        });
        // the factors follow the screen: never below 1
        assertTrue(Resizeo.getFactorConversionAncho() >= 1);
        assertTrue(Resizeo.getFactorConversionAlto() >= 1);
    }
}
