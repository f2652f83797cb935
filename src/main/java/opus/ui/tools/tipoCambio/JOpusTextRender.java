/*
 * Renders a table cell as a non-focusable JOpusText in an 18-point Dialog font, showing the
 * model's value at that cell. A new component is built on every call.
 */
package opus.ui.tools.tipoCambio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import opus.ui.components.JOpusText;

//implementación de una celda
public class JOpusTextRender implements TableCellRenderer{


    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        JOpusText texto = new JOpusText();
        // The value is read straight from the model with row and column as given, not taken from
        // the value argument. It must be a String or the cast fails.
        String dato = (String) table.getModel().getValueAt(row, column);
        texto.setDisabledTextColor(Color.black);
        texto.setText(dato);
        texto.setFocusable(false);
        Font fuente = new Font( "Dialog", Font.PLAIN, 18 );
        texto.setFont(fuente);
        return texto;
    }
    
}
