package opus.ui.listeners;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Lets an undecorated window be moved by dragging one of its components (the title panel).
 * Register it as both mouse and mouse motion listener of that component.
 */
public class MoveMouseListener extends MouseAdapter {

    private final JComponent target;
    private Point startDrag;
    private Point startLoc;

    public MoveMouseListener(JComponent target) {
        this.target = target;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        Window w = SwingUtilities.getWindowAncestor(target);
        if (w == null) {
            return;
        }
        startDrag = e.getLocationOnScreen();
        startLoc = w.getLocation();
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        Window w = SwingUtilities.getWindowAncestor(target);
        if (w == null || startDrag == null) {
            return;
        }
        Point current = e.getLocationOnScreen();
        w.setLocation(startLoc.x + current.x - startDrag.x, startLoc.y + current.y - startDrag.y);
    }
}
