/*
 * Left-aligned renderer that shows any value's toString, and shows null as an empty string.
 */
package opus.ui.tools.table.renderers;

import java.awt.Component;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the value as text, left aligned; null shows empty.
 */
public class TableStringRenderer extends DefaultTableCellRenderer {

    public TableStringRenderer() {
        super();
        setHorizontalAlignment(JLabel.LEFT);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Runs after the super call, so this text is the one shown, and a null value never reaches
        // toString.
        setText(value == null ? "" : value.toString());
        return this;
    }
}
