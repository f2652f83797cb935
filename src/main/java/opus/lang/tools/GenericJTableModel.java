package opus.lang.tools;

import javax.swing.table.DefaultTableModel;

/**
 * Table model for the grids: the data rows and column names of DefaultTableModel, with the
 * editability and class of each column given by arrays.
 */
public class GenericJTableModel extends DefaultTableModel {

    private final boolean[] canEdit;
    private final Class[] columnTypes;

    /**
     * data may be null for a grid that starts without rows.
     */
    public GenericJTableModel(Object[][] data, String[] columns, boolean[] canEdit, Class[] columnTypes) {
        super(data == null ? new Object[0][columns.length] : data, columns);
        this.canEdit = canEdit;
        this.columnTypes = columnTypes;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit != null && columnIndex < canEdit.length && canEdit[columnIndex];
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        if (columnTypes != null && columnIndex < columnTypes.length && columnTypes[columnIndex] != null) {
            return columnTypes[columnIndex];
        }
        return super.getColumnClass(columnIndex);
    }
}
