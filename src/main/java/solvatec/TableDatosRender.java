/*
 * Renders a cell as a PnlDatosTabla built for the row's DiarioCliente, read from model column 4
 * after mapping the view row, with the configured mode passed through unchanged and a cyan
 * background when the row is selected.
 */
package solvatec;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import opus.domain.accounting.DiarioCliente;

public class TableDatosRender implements TableCellRenderer{
    
    private String modo;
    
    public TableDatosRender(String modo) {
        this.modo = modo;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){
        
        int real = table.convertRowIndexToModel(row);
        DiarioCliente diario = (DiarioCliente)table.getModel().getValueAt(real, 4);
        PnlDatosTabla pnl = new PnlDatosTabla(diario, modo);
        if(isSelected){
            pnl.setBackground(Color.CYAN);
        }
        
        return pnl;
    }
    
}
