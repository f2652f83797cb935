/*
 * Paints the solution column as a button: a green "!" when the row's record in model column 8 has
 * a linked solution code, a blank red one when that code is null, empty or "00000000".
 */
package lorvinex;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import opus.domain.workflow.WFLegajoRegistro;

public class ButtonSoluRelaRenderer1 extends JButton
        implements TableCellRenderer {
    

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {
        // The view row is converted to a model row so the status matches the record shown after
        // sorting or filtering.
        int real=table.convertRowIndexToModel(row);
        WFLegajoRegistro pro=(WFLegajoRegistro)table.getModel().getValueAt(real,8);
        if (pro.getSolucionRelacionada()!=null && !pro.getSolucionRelacionada().equals("") && !pro.getSolucionRelacionada().equals("00000000")) {
            setText("!");
            setBackground(Color.green);
        }else {
            setText("");
            setBackground(Color.red);            
        }

        // The same button instance paints every cell, so both branches set the foreground
        // explicitly; selection also replaces the status background.
        if (isSelected) {
            setForeground(table.getSelectionForeground());
            setBackground(table.getSelectionBackground());
        } else {
            setForeground(table.getForeground());
        }
        return this;
    }
}
