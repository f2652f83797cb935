/*
 * Paints a Boolean cell with a check box that borrows the selection and focus colors the
 * superclass works out for the label.
 */
package opus.ui.tools.table.renderers;

import java.awt.Component;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a Boolean as a centered check box (null and other values unchecked).
 */
public class TableCheckRenderer extends DefaultTableCellRenderer {

    /**
     * One check box is shared by every cell and reconfigured on each call.
     */
    private final JCheckBox check = new JCheckBox();

    public TableCheckRenderer() {
        super();
        check.setHorizontalAlignment(SwingConstants.CENTER);
        check.setBorderPainted(false);
        // Opaque, so the background copied below is actually painted.
        check.setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // Called only for its side effect of setting the label's colors for this cell's selection
        // state; the label itself is not returned.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Only Boolean.TRUE checks the box; null, FALSE and any other value leave it unchecked.
        check.setSelected(Boolean.TRUE.equals(value));
        check.setBackground(getBackground());
        check.setForeground(getForeground());
        return check;
    }
}
