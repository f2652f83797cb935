package opus.ui.tools.table.renderers;

import java.awt.Color;
import java.util.List;
import javax.swing.JTable;

/**
 * Decides the colors of a grid row for the smart renderers. getRowColors returns, in this
 * order: background, foreground, selection background, selection foreground.
 */
public abstract class DataEvaluatorRender {

    public abstract List<Color> getRowColors(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column);
}
