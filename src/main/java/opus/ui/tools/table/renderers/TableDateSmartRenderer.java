/*
 * Renders date cells through the parent renderer, then recolors each cell with the colors the
 * evaluator returns for that row and selection state.
 */
package opus.ui.tools.table.renderers;

import java.awt.Color;
import java.awt.Component;
import java.util.List;
import javax.swing.JTable;

/**
 * TableDateRenderer whose row colors come from a DataEvaluatorRender.
 */
public class TableDateSmartRenderer extends TableDateRenderer {

    private final DataEvaluatorRender eval;

    public TableDateSmartRenderer(DataEvaluatorRender eval) {
        super();
        this.eval = eval;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Indexes 0 and 1 are the unselected background and foreground, and 2 and 3 are the
        // selected ones, so the list must hold at least four colors.
        List<Color> colores = eval.getRowColors(table, value, isSelected, hasFocus, row, column);
        setBackground(isSelected ? colores.get(2) : colores.get(0));
        setForeground(isSelected ? colores.get(3) : colores.get(1));
        return this;
    }
}
