/*
 * Formats Date cells as day/month/year, zero-padded and centered. The superclass still sets the
 * colors for each cell, and other values show as their toString.
 */
package opus.ui.tools.table.renderers;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows dates as dd/MM/yyyy, centered. Other values show as text, null as empty.
 */
public class TableDateRenderer extends DefaultTableCellRenderer {

    /**
     * One formatter per renderer is reused for every cell; single-digit days and months are
     * padded, so day 5 of month 3 shows as 05/03.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

    public TableDateRenderer() {
        super();
        setHorizontalAlignment(JLabel.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // Sets colors, border and a default text, which the lines below replace.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value instanceof Date) {
            setText(sdf.format((Date) value));
        } else {
            setText(value == null ? "" : value.toString());
        }
        return this;
    }
}
