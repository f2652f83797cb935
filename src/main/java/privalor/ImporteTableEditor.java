/*
 * Edits an amount cell through one reused decimal field formatted with two decimals. When editing
 * stops, by Enter or by the table's own stop request, the amount is checked against model column
 * 5, written to column 6 with a flag in column 7, and the flagged rows are totalled into the three
 * constructor fields. tabla and fila are set only when an edit opens, so an edit must open before
 * any stop.
 */
package privalor;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DecimalFormat;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import opus.ui.components.JOpusDecimal;

public class ImporteTableEditor extends AbstractCellEditor implements TableCellEditor {

    private JComponent compo = new JOpusDecimal();

    private JTable tabla;
    private int fila;
    private JOpusDecimal txtTotal;
    private JOpusDecimal txtACancelar;
    private JOpusDecimal txtDiferencia;

    public ImporteTableEditor(JOpusDecimal txtTotal, JOpusDecimal txtACancelar, JOpusDecimal txtDiferencia) {
        this.txtTotal = txtTotal;
        this.txtACancelar = txtACancelar;
        this.txtDiferencia = txtDiferencia;
    }


    @Override
    public Object getCellEditorValue() {
        return ((JOpusDecimal) compo).getValue();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        
        ((JOpusDecimal) compo).setMaxCharacters(12);
        ((JOpusDecimal) compo).setMaxDecim(2);
        ((JOpusDecimal) compo).setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        ((JOpusDecimal) compo).setValue((double) value);
        
        tabla = table;
        // Model index, because the checks read and write through the model, whose row order can
        // differ from a sorted or filtered view.
        fila = tabla.convertRowIndexToModel(row);

        if (((JOpusDecimal) compo).getKeyListeners().length <= 1) { //le asigno un listener si no tiene uno propio
            ((JOpusDecimal) compo).addKeyListener(new KeyListener() {
                @Override
                public void keyTyped(KeyEvent e) {
                }

                @Override
                public void keyPressed(KeyEvent e) {
                }

                @Override
                public void keyReleased(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        fireEditingStopped();
                    }
                }
                
            });
        }
        return compo;
    }

    @Override
    protected void fireEditingStopped() {
        // Checks run before listeners are told, so the table stores the value left in the field,
        // which is 0 when the amount was rejected.
        controles();
        super.fireEditingStopped();
    }

    private void controles() {
        double valor = (double) ((JOpusDecimal) compo).getValue();
        double conci = (double) tabla.getModel().getValueAt(fila, 5);
        // Example with column 5 at 100: entering 0 clears the flag and stores 0; 150 warns, resets
        // the field to 0 and clears the flag; 80 sets the flag and stores 80.
        if (valor == 0) {
            tabla.getModel().setValueAt(false, fila, 7);
            tabla.getModel().setValueAt(valor, fila, 6);            
        } else if (valor > conci) {
            JOptionPane.showMessageDialog(null, "Supera el monto conciliado", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            ((JOpusDecimal) compo).setValue(0d);
            tabla.getModel().setValueAt(false, fila, 7);
            tabla.getModel().setValueAt(0d, fila, 6);
        } else {
            tabla.getModel().setValueAt(true, fila, 7);
            tabla.getModel().setValueAt(valor, fila, 6);
        }
        cargoTotales();
    }
    
    private void cargoTotales(){
        double tot = 0.0;
        // Only view rows are summed, so rows hidden by a filter count for nothing; flagged 80 and
        // 20 give 100, and with 120 to cancel the difference is -20.
        for(int i = 0; i<tabla.getRowCount(); i++){
            int conv = tabla.convertRowIndexToModel(i);
            boolean marcado = (boolean) tabla.getModel().getValueAt(conv, 7);
            if(marcado){
                double impo = (double) tabla.getModel().getValueAt(conv, 6);
                tot += impo;
            }
        }
        txtTotal.setValue(tot);
        
        double dife = txtTotal.getValue() - txtACancelar.getValue();
        txtDiferencia.setValue(dife);
        
    }

}
