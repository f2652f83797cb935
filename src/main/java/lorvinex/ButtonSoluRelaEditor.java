/*
 * Table cell editor for the solution column, working the same way as the concept editor but keyed
 * on the record's linked solution code. Editing start captures the code and sets isPushed. A
 * button click stops editing, so getCellEditorValue opens a Wtexto window for that code.
 * stopCellEditing clears isPushed first, so editing ended by other means opens no window.
 */
package lorvinex;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;

import opus.domain.OpusParameters;
import opus.domain.workflow.WFLegajoRegistro;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.Wtexto;

public class ButtonSoluRelaEditor extends DefaultCellEditor {
    protected JButton button;
    private String label;
    private boolean isPushed;
    private JTable tabla;
    private OpusParameters params;
    /**
     * Solution code of the row under edit, read in getTableCellEditorComponent and used later by
     * getCellEditorValue.
     */
    private String codigo;

    public ButtonSoluRelaEditor(JCheckBox checkBox, JTable tabla, OpusParameters params) {
        super(checkBox);
        this.tabla = tabla;
        this.params = params;
        
        button = new JButton();
        button.setOpaque(true);
       
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fireEditingStopped();                            }
        });
    }

    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row, int column) {
        int real=table.convertRowIndexToModel(row);
        // The WFLegajoRegistro is read from model column 8 after converting the view row, so
        // sorting or filtering does not pick a different record.
        WFLegajoRegistro pro=(WFLegajoRegistro)table.getModel().getValueAt(real,8);
        codigo=pro.getSolucionRelacionada();
        // A null, empty or "00000000" solution code shows an empty red button; anything else shows
        // a green "!".
        if (pro.getSolucionRelacionada()!=null && !pro.getSolucionRelacionada().equals("") && !pro.getSolucionRelacionada().equals("00000000")) {
            label="!";
            button.setBackground(Color.green);
        }else {
            label="";
            button.setBackground(Color.red);
        }
        // Selected rows take the table's selection colors, hiding the green or red status.
        if (isSelected) {
            button.setForeground(table.getSelectionForeground());
            button.setBackground(table.getSelectionBackground());
        } else {
            button.setForeground(table.getForeground());
        }
        button.setText(label);
        isPushed = true;
        return button;
    }

    /**
     * Reached after fireEditingStopped. It opens the window only while isPushed is true, then
     * returns the label for JTable to store in the cell.
     */
    public Object getCellEditorValue() {
        if (isPushed) {
            try {
                int fila=tabla.getSelectedRow();
                fila=tabla.convertRowIndexToModel(fila);
                Wtexto txx=new Wtexto(null,true,params,80,codigo,"V");
                txx.codigoObsGen();
            }catch (Exception ex){OpusErrorTraceDialog.showErrorDialog(ex);}
        }
        isPushed=false;
        return label;
    }

    /**
     * Resets isPushed ahead of super so that the getCellEditorValue call it triggers opens no
     * window.
     */
    public boolean stopCellEditing() {
        isPushed= false;
        return super.stopCellEditing();
    }

}
