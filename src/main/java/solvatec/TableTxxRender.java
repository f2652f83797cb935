/*
 * Renders a row's text lines as wrapped text in a scroll pane, reading them from the DiarioCliente
 * in model column 4 and giving each ObsLine's text a trailing newline. One instance, the scroll
 * pane itself, is returned for every cell, so its state is reset on each call.
 */
package solvatec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

import opus.domain.accounting.DiarioCliente;
import opus.domain.rma.ObsLine;

public class TableTxxRender extends JScrollPane implements TableCellRenderer{

    JTextArea txtNotas;

    public TableTxxRender() {
        this.txtNotas = new JTextArea();
        txtNotas.setLineWrap(true);
        txtNotas.setWrapStyleWord(true);
        txtNotas.setFont(new Font("Dialog", Font.PLAIN, 18));
        getViewport().add(txtNotas);
    }
    
    
    

    @Override
    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, 
            int row, int column) {

        int real = table.convertRowIndexToModel(row);
      DiarioCliente diario = (DiarioCliente)table.getModel().getValueAt(real, 4);
        
        String texto = "";
        if(diario.getLineasTxx()!=null){
            for(ObsLine linea: diario.getLineasTxx()){
                texto += (linea.getLines()+"\n");
            }
        }
        txtNotas.setText(texto);
        
        // Opacity is set in both branches because the shared instance would otherwise keep the
        // selected state of the last cell painted.
        if (isSelected) {
            setBackground(Color.CYAN);
            setOpaque(true);
        }else setOpaque(false);
        txtNotas.setCaretPosition(0);
        return this;


    }
    
}
