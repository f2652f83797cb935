/*
 * Renders a table cell as an etched label carrying a flag icon. The icon is chosen from the Cambio
 * stored in model column 7 of the same row, whatever column is being drawn. It falls back to a
 * generic image when no matching resource exists.
 */
package opus.ui.tools.tipoCambio;

import java.awt.Component;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import opus.domain.basic.Cambio;

//implementación de una celda
public class FlagsRender implements TableCellRenderer{

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        //crea un componente nuevo
        JLabel flaglabel = new JLabel();
        
        //recibe el objeto de modelo
        Cambio cambio = (Cambio) table.getModel().getValueAt(row, 7);
        
        // The flag name is lowercased so that, for example, "UY" looks up /images/uy.png on the
        // classpath.
        String bandera = cambio.getBandera().toLowerCase();
        String iconito = "/images/"+bandera+".png";
        URL laurl = this.getClass().getResource(iconito);
        if (laurl==null){
            iconito= "/images/generica.png";
        }
                
        // A new label is built on every call, and selection and focus state are not reflected.
        flaglabel.setIcon(new ImageIcon(this.getClass().getResource(iconito)));
        flaglabel.setBorder(BorderFactory.createEtchedBorder());
        return flaglabel;
    }
    
}
