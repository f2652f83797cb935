/*
 * Table cell editor for a decimal price cell that reuses one JOpusDecimal, formatted with two
 * decimals and grouping, for every edit. Each time editing starts, it records the row's
 * OpusDocumentItem from model column 9 and the cell's starting value. It enables the field only
 * when the row's flag in model column 7 is true. Pressing Enter stops editing, after which the
 * table reads the field's value through getCellEditorValue.
 */
package zensaza;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DecimalFormat;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import opus.domain.invoicing.OpusDocumentItem;
import opus.ui.components.JOpusDecimal;

public class NumberEdtiorDifPrecios extends AbstractCellEditor implements TableCellEditor{

    private OpusDocumentItem item;
    private JComponent compo;
    private JTable latabla;
    private int fila;
    private int col;
    private double original = 0.0;
    private int redondeo = 2;

    
    public NumberEdtiorDifPrecios(JTable latabla) {
        this.compo =new JOpusDecimal();
        this.latabla = latabla;
    }

    @Override
    protected void fireEditingStopped() {
        super.fireEditingStopped();
    }

    @Override
    public Object getCellEditorValue() {
        // Returns whatever the decimal field currently holds, which the table stores back into the
        // cell once editing stops.
        return ((JOpusDecimal)compo).getValue();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

        // Le quito el ordenamiento a la celda (como que no se entera)
        int conv = table.convertRowIndexToModel(row);
        this.item = (OpusDocumentItem)table.getModel().getValueAt(conv, 9);
        this.fila = row;
        this.col = column;
        // The cell value must be a Double; a null or any other type fails here before the field is
        // configured.
        original = (Double)value;

        ((JOpusDecimal)compo).setMaxCharacters(14);
        ((JOpusDecimal)compo).setMaxDecim(2);
        ((JOpusDecimal)compo).setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        ((JOpusDecimal)compo).setValue(((Double)value).doubleValue());
        
        boolean marcado = (Boolean)table.getModel().getValueAt(conv, 7);
        if(marcado)((JOpusDecimal)compo).setEnabled(true);
        else ((JOpusDecimal)compo).setEnabled(false);
        
        // The same component is reused across edits, so the Enter handler is added only while at
        // most one key listener is attached, which keeps repeated edits from stacking handlers.
        if(((JOpusDecimal)compo).getKeyListeners().length<=1){
            ((JOpusDecimal)compo).addKeyListener(new KeyListener() {
    
                @Override
                public void keyTyped(KeyEvent e) {}

                @Override
                public void keyPressed(KeyEvent e) {}

                @Override
                public void keyReleased(KeyEvent e){
                    if(e.getKeyCode()==KeyEvent.VK_ENTER){
                        fireEditingStopped();
                    }

                }
            });
        }

        return compo;

    }
    

}
