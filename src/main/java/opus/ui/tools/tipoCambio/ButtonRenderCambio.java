/*
 * Draws the "Cambiar" button shown in each exchange-rate row when the cell is not being edited,
 * using the record from model column 7. It applies the same date test as the editor, so the
 * painted button is disabled exactly when the editor's would be.
 */
package opus.ui.tools.tipoCambio;

import java.awt.Component;
import java.awt.Font;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import opus.domain.basic.Cambio;

import utiles.DateUtils;

public class ButtonRenderCambio implements TableCellRenderer
{
    

  


    public ButtonRenderCambio() {

    }

   

    public Component getTableCellRendererComponent(JTable table,
                                                            Object value,
                                                            boolean isSelected,
                                                            boolean hasFocus,
                                                            int row,
                                                            int column){

        // A new button on every call means no enabled state carries over from a previously painted
        // row.
        JButton boton = new JButton("Cambiar");
        Cambio cambio = (Cambio) table.getModel().getValueAt(row, 7);
            
        boton.setFont(new Font("Dialog", Font.PLAIN, 14));
        
                SimpleDateFormat formater = new SimpleDateFormat("ddMMyyyy");
                Date fechareal;
                try { fechareal = formater.parse(cambio.getFechaReal()); }
                    catch (ParseException ex) {
                        fechareal=new Date();
                    }
                    // On a parse failure fechareal is the current time, so the comparison runs
                    // against today.
                    int comparo = DateUtils.comparoFechas(new Date(), fechareal);

                    if (comparo==0){boton.setEnabled(false);}
                    
        

        return boton;
    }
}
