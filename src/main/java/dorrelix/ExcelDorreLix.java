/*
 * Exports the rows of a Swing table to an .xls workbook with Apache POI, saves it in the system
 * temporary directory and asks the desktop to open it. All the work happens inside the
 * constructor: imprimo builds the workbook, fonts and cell styles, then titulos writes the header
 * row and datos writes one sheet row per document item. The styles must exist before titulos and
 * datos run, because both read them from fields. Any failure while building, writing or opening
 * the file leaves the constructor as an exception.
 */
package dorrelix;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JTable;

import opus.domain.importaciones.newCarpetas.Cabezales;
import opus.domain.importaciones.newCarpetas.ItemsDoc;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

public class ExcelDorreLix {
    
    /**
     * Workbook, sheet and styles are fields so that titulos and datos write into the sheet and use
     * the styles that imprimo created.
     */
    private HSSFWorkbook libro;
    private HSSFFont fuente,fuente2,fuenteEsp; 
    private HSSFSheet hoja;
    private HSSFFont fuentecabezal;
    private HSSFCellStyle estiloCabezal,estiloCabezal2,estiloCabezalEsp,estiloFecha,estiloTitulo,estiloNumero; 
    /**
     * Shared by every data row in datos to render document dates as two-digit day, two-digit month
     * and four-digit year, separated by slashes.
     */
    private SimpleDateFormat formater= new SimpleDateFormat("dd/MM/yyyy");
    /**
     * The table whose visible rows, in their current view order, decide which documents are
     * exported.
     */
    private JTable tabla;
    
    /**
     * Building an instance produces and opens the file; there is nothing else to call afterwards.
     */
    public ExcelDorreLix(JTable tabla) throws Exception{
        this.tabla=tabla;
        imprimo();
    }
    
    private void imprimo() throws Exception{
        
        // A new workbook is created for each export, so nothing from an earlier export carries
        // over.
        this.libro = new HSSFWorkbook();
        hoja = libro.createSheet("Hoja1");    
            
        fuente=libro.createFont();
        fuente.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente.setColor((short) 9);
        
        estiloCabezal=libro.createCellStyle();
        estiloCabezal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal.setFillForegroundColor((short) 8);
        estiloCabezal.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal.setFont(fuente);
        
        fuente2=libro.createFont();
        fuente2.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente2.setColor((short) 8);
        
        estiloCabezal2=libro.createCellStyle();
        estiloCabezal2.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex() );
        estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal2.setFont(fuente2);
        
        fuenteEsp=libro.createFont();
        fuenteEsp.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuenteEsp.setFontHeightInPoints ((short) 18);
        fuenteEsp.setColor((short) 9);
        
        estiloCabezalEsp=libro.createCellStyle();
        estiloCabezalEsp.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezalEsp.setFillForegroundColor((short) 8);
        estiloCabezalEsp.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezalEsp.setFont(fuenteEsp);
        
        // Quantities always show three decimals, so 2.5 shows as 2.500 and 3 as 3.000.
        estiloNumero=libro.createCellStyle();
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));
        
        
        // Header first, because datos starts writing at row 1 and leaves row 0 to the titles.
        titulos();
        datos();
        
        // Autosizing runs after all rows are written, so each column's width fits its longest
        // title or value.
        for (int i = 0; i < 35; i++) {
            hoja.autoSizeColumn(i);
        }
        
        Calendar cal1 = Calendar.getInstance();
        // The name is day, month, year, 24-hour hour, minute and second, zero-padded and joined
        // without separators. For example, 5 March at 14:07:09 gives "0503", then the year, then
        // "140709".
        String nomarch=System.getProperty("java.io.tmpdir")+"/DorreLix"+new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime())+".xls"; 
        // FileOutputStream truncates an existing file, so two exports within the same second get
        // the same name and the later one replaces the earlier.
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        // The finally block closes the stream even when write fails, and the exception still
        // reaches the caller.
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }
        
        // Opening is best effort: without desktop support or the OPEN action, the file stays in
        // the temporary directory and no error is raised.
        Desktop desk=null;
        if (Desktop.isDesktopSupported()) {
            desk=Desktop.getDesktop();
            if(desk.isSupported(Desktop.Action.OPEN)){
                
                File f=new File(nomarch);
                desk.open(f);
            } 
        }
    }

    /**
     * Writes the nine column titles in row 0, in the same order in which datos fills cells 0 to 8,
     * all with the bold, centred, grey-filled style estiloCabezal2. Keep the titles and the cell
     * indexes in datos in step when adding or moving a column.
     */
    private void titulos(){
        
        HSSFRow filaCabezal = hoja.createRow(0);
        HSSFCell tit=filaCabezal.createCell (0);
        tit.setCellValue("Recepción");
        tit.setCellStyle(estiloCabezal2);
            
        tit=filaCabezal.createCell (1);
        tit.setCellValue("TT");
        tit.setCellStyle(estiloCabezal2);
        
        tit=filaCabezal.createCell (2);
        tit.setCellValue("CM");
        tit.setCellStyle(estiloCabezal2);
        
        tit=filaCabezal.createCell (3);
        tit.setCellValue("Fecha");
        tit.setCellStyle(estiloCabezal2);
        
        tit=filaCabezal.createCell (4);
        tit.setCellValue("Dep. Origen");
        tit.setCellStyle(estiloCabezal2);
        
        tit=filaCabezal.createCell (5);
        tit.setCellValue("Dep. Destino");
        tit.setCellStyle(estiloCabezal2);
        
        tit=filaCabezal.createCell (6);
        tit.setCellValue("Artículo");
        tit.setCellStyle(estiloCabezal2);
        
        tit=filaCabezal.createCell (7);
        tit.setCellValue("Descripción");
        tit.setCellStyle(estiloCabezal2);
        
        tit=filaCabezal.createCell (8);
        tit.setCellValue("Cant. Recibida");
        tit.setCellStyle(estiloCabezal2);

    }
    
    /**
     * Turns each table row into as many sheet rows as its document has items, repeating the
     * document's header fields on every line. For example, a table with two documents of three and
     * two items gives sheet rows 1 to 5. A document whose item list is null adds no row.
     */
    private void datos() throws Exception{
        // Row 0 holds the titles, so data starts at 1, and fila grows only when an item is
        // written.
        int fila=1;
        for (int i = 0; i < tabla.getRowCount(); i++) {
            
            // The loop walks view rows, so sorting and filtering in the table decide order and
            // content; the model index is needed to read the underlying data.
            int conv=tabla.convertRowIndexToModel(i);
            // Column 6 of the model must hold a non-null Cabezales; any other value stops the
            // export with an exception.
            Cabezales doc = (Cabezales) tabla.getModel().getValueAt(conv, 6);
            if(doc.getListItemsDoc()!=null){
                for (ItemsDoc aa : doc.getListItemsDoc()) {
                    HSSFRow filaCabezal = hoja.createRow(fila);
                    HSSFCell tit=filaCabezal.createCell (0);
                        tit.setCellValue(doc.getDocumento());
                    tit=filaCabezal.createCell (1);
                        tit.setCellValue(doc.getTerminal());
                    tit=filaCabezal.createCell (2);
                        tit.setCellValue(doc.getCodigoMov());
                    // A missing document date gives an empty text cell instead of failing.
                    String lafe="";
                    if(doc.getFechaDocumento()!=null)
                        lafe=formater.format(doc.getFechaDocumento());
                    tit=filaCabezal.createCell (3);
                        tit.setCellValue(lafe);
                    tit=filaCabezal.createCell (4);
                        tit.setCellValue(doc.getDepositoOrigenDsc());
                    tit=filaCabezal.createCell (5);
                        tit.setCellValue(doc.getDepositoDestinoDsc());
                    tit=filaCabezal.createCell (6);
                        tit.setCellValue(aa.getProductoId());
                    tit=filaCabezal.createCell (7);
                        tit.setCellValue(aa.getProductoDsc());
                    tit=filaCabezal.createCell (8);
                        tit.setCellValue(aa.getCantidad());
                        // Only the quantity cell gets a style; the other data cells keep the
                        // default.
                        tit.setCellStyle(estiloNumero);
                    fila++;
                }
            }   
        }
        
    }
    
}
