package ayudas;

/**
 * Definicion de la grilla de una ayuda: nombres de columna, tipos y si cada columna es editable.
 */
public class DatosTabla {

    private String[] columns;
    private Class[] columnType;
    private boolean[] canEdit;

    public DatosTabla() {
    }

    public DatosTabla(String[] columns, Class[] columnType, boolean[] canEdit) {
        this.columns = columns;
        this.columnType = columnType;
        this.canEdit = canEdit;
    }

    public String[] getColumns() {
        return columns;
    }

    public void setColumns(String[] columns) {
        this.columns = columns;
    }

    public Class[] getColumnType() {
        return columnType;
    }

    public void setColumnType(Class[] columnType) {
        this.columnType = columnType;
    }

    public boolean[] getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean[] canEdit) {
        this.canEdit = canEdit;
    }
}
