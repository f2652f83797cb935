package opus.ui.components;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Panel that paints an image from /images/ scaled to its whole size. With no image (or an empty
 * or unknown name) it is a plain panel.
 */
public class JImagePanel extends JPanel {

    private String imgName = "";
    private Image img;

    public JImagePanel() {
        super();
    }

    /**
     * Panel showing imgName with a preferred size of width x height.
     */
    public JImagePanel(String imgName, int width, int height) {
        super();
        setImgName(imgName);
        setPreferredSize(new Dimension(width, height));
        setSize(width, height);
    }

    public String getImgName() {
        return imgName;
    }

    /**
     * imgName is a file name under /images/ on the classpath, e.g. "opus.png".
     */
    public void setImgName(String imgName) {
        this.imgName = imgName;
        img = null;
        if (imgName != null && !imgName.equals("")) {
            URL url = getClass().getResource(imgName.startsWith("/") ? imgName : "/images/" + imgName);
            if (url != null) {
                img = new ImageIcon(url).getImage();
            }
        }
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (img != null) {
            g.drawImage(img, 0, 0, getWidth(), getHeight(), this);
        }
    }
}
