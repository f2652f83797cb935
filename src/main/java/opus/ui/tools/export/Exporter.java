/*
 * Exports the contents of a Swing JTable to an .xls workbook through the JExcelApi library, either
 * to a path the user picks or to a timestamped file in the temp directory that is then opened.
 * Both entry points build one sheet named "Datos", with column names in row 0 and table rows from
 * row 1, writing Date and Double columns as typed cells and all others as text. Failures are
 * printed and shown to the user in an error dialog instead of being thrown.
 */
package opus.ui.tools.export;

import java.awt.Desktop;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import jxl.CellView;
import jxl.Workbook;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import opus.io.filters.DynamicFilter;

public class Exporter {

    /**
     * Close exceptions are only printed, so a failure here does not hide the error that led to the
     * cleanup.
     */
    private static void cerrar( FileOutputStream f ){
        if( f != null ){
            try { f.close(); } catch ( Exception ex ){ ex.printStackTrace(); }
        }
    }

    /**
     * Does nothing if the user cancels the save dialog.
     */
    public static void exportToXLS(JTable table){

        JFileChooser fc = new JFileChooser();
		fc.addChoosableFileFilter( new DynamicFilter("*.xls", "Archivos .XLS") );              

        int resu = fc.showSaveDialog( null );
        if(resu == JFileChooser.APPROVE_OPTION){
            
            FileOutputStream ficheroSalida = null;
            try {
                String filename = fc.getSelectedFile().getAbsolutePath();

                // A name without the .xls ending gets it appended, so "datos" becomes "datos.xls".
                if( !filename.endsWith(".xls") ) {
                   filename += ".xls";
                }

                ficheroSalida = new FileOutputStream( filename );
                DataOutputStream out = new DataOutputStream( ficheroSalida );

                WritableWorkbook libro = Workbook.createWorkbook( out );
                WritableSheet hoja = libro.createSheet("Datos", 0);

                // Walks column by column; the header is written while handling row 0, so a table
                // with no rows produces an empty sheet without headers.
                for( int i=0; i<table.getColumnCount(); i++ ){
                    Class classCol = table.getColumnClass( i );
                    for( int j=0; j<table.getRowCount(); j++ ){

                        if( j==0 ){//escriba las cabeceras
                            Object cabecera = table.getColumnName(i);
                            hoja.addCell( new Label( i, j, String.valueOf( cabecera )) );
                        }

                        Object valor = table.getValueAt( j, i);

                        // The cell type follows the declared column class, not the runtime class
                        // of each value; a null in a Date or Double column becomes an empty label.
                        if( classCol == Date.class ){
                            if( valor != null )
                                hoja.addCell( new DateTime( i, j+1, (Date) valor ) );
                            else
                                hoja.addCell( new Label( i, j+1, "") );
                        }
                        else if( classCol == Double.class ){
                            if( valor != null )
                                hoja.addCell( new jxl.write.Number( i, j+1, (Double) valor ) );
                            else
                                hoja.addCell( new Label( i, j+1, "") );
                        }
                        else
                            hoja.addCell( new Label( i, j+1, String.valueOf( valor ) ) );
                    }
                }

                //Autoajustar el ancho de las columnas
                for( int i=0; i<table.getColumnCount(); i++ ){
                    CellView cell = hoja.getColumnView(i);
                    cell.setAutosize(true);
                    hoja.setColumnView( i, cell );
                }

                // The workbook must be written and closed before the underlying streams are
                // flushed and closed.
                libro.write();
                libro.close();

                out.flush();
                ficheroSalida.flush();

                out.close();
                ficheroSalida.close();
            }
            catch ( Exception e){
                // Closes the stream opened so far; the partly written file stays on disk.
                cerrar( ficheroSalida );
                e.printStackTrace();
                JOptionPane.showMessageDialog(null,
                        e.getMessage(),
                        "ERROR",
                        JOptionPane.ERROR_MESSAGE);
            }                    
        }
        
    }
    
    /**
     * Same export as exportToXLS but with no dialog: it writes to the temp directory and opens the
     * result.
     */
    public static void exportToXLS2(JTable table){
        FileOutputStream ficheroSalida = null;
        String filename = null;
        try{
            Calendar cal1 = Calendar.getInstance();
            // A fixed prefix is followed by the zero-padded date and 24-hour time.
            filename = System.getProperty("java.io.tmpdir") + File.separator+"Enviado desde java" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
            ficheroSalida = new FileOutputStream( filename );
            DataOutputStream out = new DataOutputStream( ficheroSalida );
            WritableWorkbook libro = Workbook.createWorkbook( out );
            WritableSheet hoja = libro.createSheet("Datos", 0);
            for( int i=0; i<table.getColumnCount(); i++ ){
                Class classCol = table.getColumnClass( i );
                for( int j=0; j<table.getRowCount(); j++ ){
                    if( j==0 ){//escriba las cabeceras
                        Object cabecera = table.getColumnName(i);
                        hoja.addCell( new Label( i, j, String.valueOf( cabecera )) );
                    }
                    Object valor = table.getValueAt( j, i);
                    if( classCol == Date.class ){
                        if( valor != null )
                            hoja.addCell( new DateTime( i, j+1, (Date) valor ) );
                        else
                            hoja.addCell( new Label( i, j+1, "") );
                    }
                    else if( classCol == Double.class ){
                        if( valor != null )
                            hoja.addCell( new jxl.write.Number( i, j+1, (Double) valor ) );
                        else
                            hoja.addCell( new Label( i, j+1, "") );
                    }
                    else
                        hoja.addCell( new Label( i, j+1, String.valueOf( valor ) ) );
                }
            }
            //Autoajustar el ancho de las columnas
            for( int i=0; i<table.getColumnCount(); i++ ){
                CellView cell = hoja.getColumnView(i);
                cell.setAutosize(true);
                hoja.setColumnView( i, cell );
            }
            libro.write();
            libro.close();
            out.flush();
            ficheroSalida.flush();
            out.close();
            ficheroSalida.close();                   
            // Clearing the reference marks the file as complete, so the catch block deletes the
            // file only when the failure happened while it was still being written; a failure
            // while opening it leaves the file in place.
            ficheroSalida = null;
            Desktop desk = null;
            // Without desktop support the file is only left in the temp directory.
            if(Desktop.isDesktopSupported()){
                desk = Desktop.getDesktop();
                if(desk.isSupported(Desktop.Action.OPEN)){
                    File archivo = new File(filename);
                    desk.open(archivo);
                }
            }
        }catch ( Exception e){
                cerrar( ficheroSalida );
                if( ficheroSalida != null ) new File( filename ).delete();
                e.printStackTrace();
                JOptionPane.showMessageDialog(null,e.getMessage(),"ERROR",JOptionPane.ERROR_MESSAGE);
            } 
    }
}
