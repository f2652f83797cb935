/*
 * Cell editor that shows a button colored by whether the row's sales record has a note, and opens
 * that note's text dialog when clicked. A click calls fireEditingStopped, and the table then reads
 * getCellEditorValue, which opens the dialog only while isPushed is still set. Ending the edit
 * through stopCellEditing clears the flag first, so no dialog appears.
 */
package eltetra;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;

import opus.domain.OpusParameters;
import opus.domain.costumer.PartesVenta;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.Wtexto;

/**
 * Editor de celda con un botón que indica si la parte de venta tiene nota
 * (verde) o no (rojo). Al pulsarlo se abre la observación asociada.
 */


public class ButtonEditorElteTra extends DefaultCellEditor {

    protected JButton button;
    private String label;
    /**
     * Set each time the editor is shown and cleared once the value is read or editing stops; it
     * decides whether reading the value opens the dialog.
     */
    private boolean isPushed;
    /**
     * Note code of the row last put into editing, later handed to the dialog.
     */
    private String codigo;
    private JTable tabla;
    private OpusParameters params;

    public ButtonEditorElteTra(JCheckBox checkBox, JTable tabla, OpusParameters params) {
        super(checkBox);
        this.tabla = tabla;
        this.params = params;
        button = new JButton();
        button.setOpaque(true);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fireEditingStopped();

            }
        });
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        // The view row is mapped to the model row so that sorting or filtering still finds the
        // right record; model column 5 must hold a PartesVenta.
        int real = table.convertRowIndexToModel(row);
        PartesVenta pro = (PartesVenta) table.getModel().getValueAt(real, 5);
        codigo = pro.getNota();

        // A null note, an empty one or "00000000" all count as no note and give red.
        if(pro.getNota()!=null && !pro.getNota().equals("") && !pro.getNota().equals("00000000")){
            button.setBackground(Color.green);
        }else{
            button.setBackground(Color.red);
        }
        // Selection colors override the note color, so a selected row hides its green or red.
        if (isSelected) {
            button.setForeground(table.getSelectionForeground());
            button.setBackground(table.getSelectionBackground());
        }
        // The button caption is the cell value itself, or an empty string for null.
        label = (value == null) ? "" : value.toString();
        button.setText(label);
        isPushed = true;
        return button;
    }

    @Override
    public Object getCellEditorValue() {
        if (isPushed) {
            int fila = tabla.getSelectedRow();
            tabla.convertRowIndexToModel(fila);
           
            try {
                // Any exception from building or showing the dialog is shown in the error dialog
                // rather than thrown, and the label is still returned.
                Wtexto txx = new Wtexto(null, true, params, 80, codigo, "V");
                txx.codigoObsGen();
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        }
        isPushed = false;
        return label;
    }

    @Override
    public boolean stopCellEditing() {
        // Cleared before the superclass fires the stop event, so the value read during that event
        // does not open the dialog.
        isPushed = false;
        return super.stopCellEditing();
    }

}
