package opus.ui.tools;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * Panel of a given size that shows an image read from a stream, scaled to fit and keeping its
 * proportions.
 */
public class VisorImage extends JPanel {

    private BufferedImage imagen;

    public VisorImage(int ancho, int alto) {
        super();
        setPreferredSize(new Dimension(ancho, alto));
        setSize(ancho, alto);
    }

    /**
     * Reads the image from is (any format ImageIO knows); an unknown format shows nothing.
     */
    public void setImagen(InputStream is) throws IOException {
        imagen = ImageIO.read(is);
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (imagen != null) {
            double escala = Math.min((double) getWidth() / imagen.getWidth(), (double) getHeight() / imagen.getHeight());
            int ancho = (int) (imagen.getWidth() * escala);
            int alto = (int) (imagen.getHeight() * escala);
            g.drawImage(imagen, (getWidth() - ancho) / 2, (getHeight() - alto) / 2, ancho, alto, this);
        }
    }
}
