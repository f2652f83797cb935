/*
 * Calls TableAdjuntoRender directly against a local server that holds two files. An image
 * attachment renders as a panel whose first child is a VisorImage, another file renders as labels
 * with its name and type, and an empty path renders as a single "Sin adjunto" label.
 */
package solvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import opus.domain.accounting.DiarioCliente;
import opus.ui.tools.VisorImage;
import opus.ws.tools.OpusFileController;
import testsupport.OpusStandIn;

/** TableAdjuntoRender is installed on no grid (the diary's columns all have their renderers): a public call. */
public class TableAdjuntoRenderTest {

    private static DiarioCliente dia(String attach) {
        DiarioCliente d = new DiarioCliente();
        d.setAttach(attach);
        return d;
    }

    /**
     * Collects the texts of the JLabels directly inside the rendered panel, in order; labels
     * nested deeper are not visited.
     */
    private static List<String> labels(Component c) {
        List<String> l = new ArrayList<>();
        for (Component k : ((JPanel) c).getComponents()) {
            if (k instanceof JLabel) {
                l.add(((JLabel) k).getText());
            }
        }
        return l;
    }

    @Test
    public void showsAnImagePreviewOrTheFileNameAndType() throws Exception {
        try (OpusStandIn s = OpusStandIn.start()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", b);
            s.file("adjuntos/foto.png", b.toByteArray());
            s.file("adjuntos/factura.v2.pdf", "%PDF".getBytes());
            // Only the last column holds entries; every other cell is null.
            DefaultTableModel m = new DefaultTableModel(new Object[][]{
                {null, null, null, null, dia("/home/opus/adjuntos/foto.png")},
                {null, null, null, null, dia("/home/opus/adjuntos/factura.v2.pdf")},
                {null, null, null, null, dia("")}}, new Object[]{"a", "b", "c", "d", "e"});
            JTable t = new JTable(m);
            TableAdjuntoRender r = new TableAdjuntoRender(new OpusFileController(params()));
            // The value argument is null and column 3 is passed, so the renderer has to find the
            // entry in the row's last column.
            Component img = onEdt(() -> r.getTableCellRendererComponent(t, null, false, false, 0, 3));
            assertTrue(((JPanel) img).getComponent(0) instanceof VisorImage);
            // For factura.v2.pdf the name shown is cut at the first dot, and the type is taken
            // after the last dot.
            assertEquals(List.of("Adjunto", "factura", "Tipo", "pdf"),
                    labels(onEdt(() -> r.getTableCellRendererComponent(t, null, false, false, 1, 3))));
            assertEquals(List.of("Sin adjunto"), labels(onEdt(() -> r.getTableCellRendererComponent(t, null, false, false, 2, 3))));
        }
    }
}
