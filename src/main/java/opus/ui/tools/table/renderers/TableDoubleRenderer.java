/*
 * Right-aligned renderer that formats any Number through one DecimalFormat, built once from the
 * pattern passed at construction; any other value falls back to toString.
 */
package opus.ui.tools.table.renderers;

import java.awt.Component;
import java.text.DecimalFormat;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows numbers right aligned with a DecimalFormat pattern, e.g. "#,##0.00". Other values show
 * as text, null as empty.
 */
public class TableDoubleRenderer extends DefaultTableCellRenderer {

    private final String formato;
    private final DecimalFormat df;

    public TableDoubleRenderer(String formato) {
        super();
        this.formato = formato;
        this.df = new DecimalFormat(formato);
        setHorizontalAlignment(JLabel.RIGHT);
    }

    public String getFormato() {
        return formato;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // Super runs first to set colors and border; the text set below replaces the text super
        // wrote.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value instanceof Number) {
            // Every Number is formatted through its double value, so with pattern "#,##0.00" and
            // US symbols, 1234.5 shows as 1,234.50.
            setText(df.format(((Number) value).doubleValue()));
        } else {
            setText(value == null ? "" : value.toString());
        }
        return this;
    }
}
