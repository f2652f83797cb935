/*
 * Renders a table cell that previews the attachment of the DiarioCliente held in model column 4 of
 * the same row. A fresh panel is built on every call. An empty attach path gives a "Sin adjunto"
 * label. An image extension gives a 150 by 120 thumbnail from the bytes fetched through the file
 * controller, and any other extension gives labels with the file's base name and extension. Fetch
 * or decode failures are logged and leave the panel empty.
 */
package solvatec;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.ByteArrayInputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import opus.domain.accounting.DiarioCliente;
import opus.ui.tools.VisorImage;
import opus.ws.tools.OpusFileController;

public class TableAdjuntoRender implements TableCellRenderer{
  
    private OpusFileController fileController;
    
    public TableAdjuntoRender(OpusFileController fileController) {
        this.fileController = fileController;
    }
    
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){
        
        // The view row is mapped to the model row so that, with the table sorted or filtered, the
        // renderer still reads the entry shown on screen.
        int real = table.convertRowIndexToModel(row);
        DiarioCliente diario = (DiarioCliente)table.getModel().getValueAt(real, 4);
        
        JPanel pnl = new JPanel();
        
        String path = diario.getAttach();
        if(!path.equals("")){
            try {
                byte[] imagen = fileController.getFile(path);
                // The extension test is case-insensitive, so "FOTO.PNG" takes the thumbnail
                // branch.
                if( (path.toLowerCase().endsWith(".jpg")) || (path.toLowerCase().endsWith(".jpeg"))
                    || (path.toLowerCase().endsWith(".gif")) || (path.toLowerCase().endsWith(".tif"))
                    || (path.toLowerCase().endsWith(".png")) || (path.toLowerCase().endsWith(".bmp")) ){
                    VisorImage visor = new VisorImage(150, 120);
                    visor.setImagen(new ByteArrayInputStream(imagen));
                    pnl.add(visor);
                }else{
                    String mime = "";
                    
                    // For "docs/factura.v2.pdf" the dot split gives three parts and mime becomes
                    // "pdf"; a path with no dot gives one part and mime stays empty.
                    String[] mimes = path.split("\\.");
                    if(mimes.length >= 2){
                        mime = mimes[mimes.length-1];
                    }
                    
                    JLabel label1 = new JLabel("Adjunto"); 
                    
                    String [] tespliteo = path.split("/");
                    // Only the last path segment is split, and its first dot part is the shown
                    // name, so "docs/factura.v2.pdf" shows "factura".
                    String [] nombrefinal = tespliteo[tespliteo.length-1].split("\\.");
                    
                    JLabel label2 = new JLabel(nombrefinal[0]); 
                    JLabel label3 = new JLabel("Tipo"); 
                    JLabel label4 = new JLabel(mime); 
                    
                    pnl.setLayout(new FlowLayout(FlowLayout.CENTER));
                    pnl.add(label1);
                    pnl.add(label2);
                    pnl.add(label3);
                    pnl.add(label4);
                    // Only the label branches paint a selected row cyan; the thumbnail panel keeps
                    // its default background.
                    if(isSelected){
                        pnl.setBackground(Color.CYAN);
                    }
                }
            } catch (Exception ex) {
                Logger.getLogger(TableAdjuntoRender.class.getName()).log(Level.SEVERE, null, ex);
            }
        }else{
            JLabel label = new JLabel("Sin adjunto"); 
            pnl.setLayout(new FlowLayout(FlowLayout.CENTER));
            pnl.add(label);
            if(isSelected){
                    pnl.setBackground(Color.CYAN);
                }
        }
        
        return pnl;
    }
    
}
