package sydevio;

import java.awt.Component;
import java.awt.event.KeyListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import opus.ui.components.JOpusDecimal;

/**
 * Editor de Celdas para tablas.. hereda de AbstractCellEditor...
 */
public class NumberEdtiorPickDoc extends AbstractCellEditor implements TableCellEditor
{
    /**
     * One JOpusDecimal serves every edit, so its value and listeners carry over from one cell to
     * the next.
     */
    private JComponent compo = new JOpusDecimal();
    private JTable latabla;
    private int fila, col;
    private JPanel pnlGrilla;
    
    public NumberEdtiorPickDoc (JTable latabla, JPanel pnlGrilla)
    {
        this.latabla=latabla;
        this.pnlGrilla=pnlGrilla;
    }

    /**
     * controles runs before listeners learn editing stopped, so model column 3 is already
     * rewritten when the table takes the value. Example: column 5 at 10.0 with 4 entered leaves
     * 6.0 pending; entering 12 leaves -2.0, as no bound is applied.
     */
    @Override
    protected void fireEditingStopped()
    {
        this.controles(); // al terminar la edicion se chequean controles
        super.fireEditingStopped();
    }
    
    //Solamente devolvemos el valor a guardar en la tabla
    @Override
    public Object getCellEditorValue ()
    {
        return ((JOpusDecimal) compo).getValue();
    }

    /**
     * value must be a non-null Double or the cast throws. Because compo is shared, the Enter
     * listener is added only while it has at most one key listener; otherwise each edit would
     * stack another handler calling fireEditingStopped.
     */
    @Override
    public Component getTableCellEditorComponent (JTable table, Object value, boolean isSelected, int row, int column)
    {
        // Transform the numbers to the current row number of the table
        this.fila = table.convertRowIndexToModel(row);
        this.col=column;

        ((JOpusDecimal) compo).setMaxCharacters(14);
        ((JOpusDecimal) compo).setMaxDecim(0);
        ((JOpusDecimal) compo).setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(
                new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));

        //...Setttea al valor actual para luego poder  manejarlo...
        ((JOpusDecimal) compo).setValue(((Double)value).doubleValue());

        // Agrego un KeyListener para que se entere que se le da enter...
        if (((JOpusDecimal) compo).getKeyListeners().length<=1)
            ((JOpusDecimal) compo).addKeyListener(new KeyListener ()
            {
                @Override
                public void keyTyped (java.awt.event.KeyEvent e)
                {
                }

                @Override
                public void keyPressed (java.awt.event.KeyEvent e)
                {
                }

                @Override
                public void keyReleased (java.awt.event.KeyEvent e)
                {
                    // Cuando se le da enter indico que termine...
                    if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) 
                        fireEditingStopped();
                }
            });
        
        return compo;
    }
    
    /**
     * Evalua la cantidad limpiada con respecto a la cantidad a pickear,
     * y manda setear la cantidad pendiente en consecuencia...
     */
    private void controles ()
    {
        // Obtengo la cantidad limpiada...
        double valor=((JOpusDecimal) compo).getValue();
        // Obtengo la cantidad a pickear
        double original=(Double)this.latabla.getModel().getValueAt(this.fila, 5);
        // Hago la operacion para la cantidad pendiente
        double pendiente=original-valor;
        // seteo el valor en la columna 3 de la tabla
        this.latabla.getModel().setValueAt(pendiente, this.fila, 3);
        
        // refresco la grilla
        SwingUtilities.updateComponentTreeUI(this.pnlGrilla);
    }
    
}
