package utiles;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import opus.ui.tools.table.renderers.TableCheckRenderer;
import opus.ui.tools.table.renderers.TableDateRenderer;
import opus.ui.tools.table.renderers.TableDoubleRenderer;
import opus.ui.tools.table.renderers.TableStringRenderer;

/**
 * Grid column helpers.
 */
public class GridUtils {

    /**
     * Same as the full form with fw 1 (widths as given).
     */
    public static TableColumn columnProperties(JTable tabla, int col, String tipo, int decimales, int ancho) {
        return columnProperties(tabla, col, tipo, decimales, ancho, 1);
    }

    /**
     * Same as the full form, then aligns the cells with alineacion (a SwingConstants value,
     * e.g. 0 = CENTER).
     */
    public static TableColumn columnProperties(JTable tabla, int col, String tipo, int decimales, int ancho, double fw,
            int alineacion) {
        TableColumn tcol = columnProperties(tabla, col, tipo, decimales, ancho, fw);
        ((DefaultTableCellRenderer) tcol.getCellRenderer()).setHorizontalAlignment(alineacion);
        return tcol;
    }

    /**
     * Sets width and renderer of view column col and returns it.
     * tipo: "T" text (left), "N" number (right, with decimales decimals), "F" date (dd/MM/yyyy),
     * "B" boolean (check box). The preferred width is ancho * fw; ancho 0 leaves the width as is.
     */
    public static TableColumn columnProperties(JTable tabla, int col, String tipo, int decimales, int ancho, double fw) {
        TableColumn tcol = tabla.getColumnModel().getColumn(col);
        if (ancho != 0) {
            Double tam = ancho * fw;
            tcol.setPreferredWidth(tam.intValue());
        }
        switch (tipo) {
            case "N":
                String formato = "#,##0";
                if (decimales > 0) {
                    formato += "." + StrUtils.dupeString("0", decimales);
                }
                tcol.setCellRenderer(new TableDoubleRenderer(formato));
                break;
            case "F":
                tcol.setCellRenderer(new TableDateRenderer());
                break;
            case "B":
                tcol.setCellRenderer(new TableCheckRenderer());
                break;
            default:
                tcol.setCellRenderer(new TableStringRenderer());
                break;
        }
        return tcol;
    }
}
