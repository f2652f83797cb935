/*
 * Supplies one reusable "Cambiar" button as the table cell editor for a row's exchange-rate
 * record, taken from model column 7. Each time editing starts, the button's listener is swapped
 * for one bound to the current row. The button is disabled when the record's real date compares
 * equal to today.
 */
package opus.ui.tools.tipoCambio;

import java.awt.Component;
import java.awt.Font;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import opus.domain.basic.Cambio;
import opus.ws.persistence.OpusCashController;

import utiles.DateUtils;

public class ButtonEditorCambio extends AbstractCellEditor implements TableCellEditor
{
    private JComponent compo;
    private Cambio cambio;
    private OpusCashController cashController;


    public ButtonEditorCambio(OpusCashController cashController) {
       compo = new JButton("Cambiar");
        this.cashController = cashController;
    }

    @Override
    public Object getCellEditorValue() {
        return null;
       
    }
    
    

    public Component getTableCellEditorComponent(JTable table,
            Object value,
            boolean isSelected,
            int row,
            int column)
    {

        cambio = (Cambio) table.getModel().getValueAt(row, 7);

        // The button is shared across rows, so the previous row's listener is dropped before the
        // new one is added; otherwise one click would act on every row edited earlier.
        if (((JButton) compo).getActionListeners().length == 1) {
            ((JButton) compo).removeActionListener(((JButton) compo).getActionListeners()[0]);
        }
        ((JButton) compo).setFont(new Font("Dialog", Font.PLAIN, 14));

        SimpleDateFormat formater = new SimpleDateFormat("ddMMyyyy");
        Date fechareal;
        try {
            // An unparseable ddMMyyyy date falls back to the current time, so the comparison below
            // runs against now.
            fechareal = formater.parse(cambio.getFechaReal());
        } catch (ParseException ex) {
            fechareal = new Date();
        }

        int comparo = DateUtils.comparoFechas(new Date(), fechareal);

        ((JButton) compo).setEnabled(comparo != 0);

        ((JButton) compo).addActionListener(new CambioTCActionPerformed(cambio, table, cashController, row));

        return compo;
    }
}
