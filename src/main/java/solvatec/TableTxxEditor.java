/*
 * Cell editor that shows a row's text lines in a wrapped, read-only text area inside a scroll
 * pane, so long notes can be scrolled in place. The lines come from the DiarioCliente in model
 * column 4, each ObsLine's text followed by a newline.
 */
package solvatec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

import opus.domain.accounting.DiarioCliente;
import opus.domain.rma.ObsLine;

public class TableTxxEditor extends DefaultCellEditor{
    
 protected JScrollPane scrollpane;
 protected JTextArea textarea;
  
  public TableTxxEditor() {
    // DefaultCellEditor needs a delegate component; the check box is never shown because the
    // editor component method is overridden, but it makes editing start on a single click.
    super(new JCheckBox());
    scrollpane = new JScrollPane();
    textarea = new JTextArea();
    textarea.setLineWrap(true);
    textarea.setWrapStyleWord(true);
    textarea.setFont(new Font("Dialog", Font.PLAIN, 18));
    
    scrollpane.getViewport().add(textarea);
  }

  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column){
      
      // Le quito el ordenamiento a la celda (como que no se entera)
      int real = table.convertRowIndexToModel(row);
      DiarioCliente diario = (DiarioCliente)table.getModel().getValueAt(real, 4);
      String texto = "";
      // A null line list leaves the area empty rather than failing.
      if(diario.getLineasTxx() != null){
          for(ObsLine obs : diario.getLineasTxx()){
              texto += (obs.getLines()+"\n");
          }
      }
      textarea.setText(texto);
      textarea.setEditable(false);
      if (isSelected) {
        scrollpane.setBackground(Color.CYAN);
        scrollpane.setOpaque(true);
      }
      return scrollpane;
  }

  @Override
  public Object getCellEditorValue() {
    return textarea.getText();
  }
  
}
