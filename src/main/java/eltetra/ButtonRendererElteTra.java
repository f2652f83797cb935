/*
 * Table renderer that draws each cell as a button, green when the row's sales record has a note
 * and red otherwise, using the same note test and column as the matching editor.
 */
package eltetra;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import opus.domain.costumer.PartesVenta;

/**
 * Renderer de celda con un botón que indica si la parte de venta tiene nota
 * (verde) o no (rojo).
 */


public class ButtonRendererElteTra extends JButton implements TableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
         // The view row is mapped to the model row, so sorting or filtering does not color by the
         // wrong record; model column 5 must hold a PartesVenta.
         int real = table.convertRowIndexToModel(row);
        PartesVenta pro = (PartesVenta) table.getModel().getValueAt(real, 5);

        if(pro.getNota()!=null && !pro.getNota().equals("") && !pro.getNota().equals("00000000")){
            setBackground(Color.green);
        }else{
            setBackground(Color.red);
        }


        // The selection background replaces the note color for selected rows.
        if (isSelected) {
            setForeground(table.getSelectionForeground());
            setBackground(table.getSelectionBackground());
        }
        return this;
    }

}
