/*
 * Exports a customer's monthly balance history to an .xls workbook with Apache POI, writes it to
 * the system temp directory and opens it with the desktop's default application. The constructor
 * does all the work through imprimo. imprimo first creates the shared fonts and cell styles, since
 * titulos and datos apply them. titulos then writes the title and column headers, and datos writes
 * one row per HistoSaldo. Column sizing and the file write come only after all rows exist, so a
 * data error aborts the export before any file is created.
 */
package torratia;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.costumer.CostumerData;
import opus.domain.costumer.HistoSaldo;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

import utiles.DateUtils;

public class ExcelTorraTia {
    
   
    /**
     * The workbook and sheet are kept as fields so titulos and datos write into the same sheet
     * that imprimo later saves.
     */
    private HSSFWorkbook libro;
   
    private HSSFFont fuente;
    private HSSFFont fuente2;
    private HSSFFont fuenteEsp;
    
    private HSSFSheet hoja;
   
    private HSSFFont fuentecabezal;
    
    private HSSFCellStyle estiloCabezal;
    private HSSFCellStyle estiloCabezal2;
    private HSSFCellStyle estiloCabezalEsp;
    private HSSFCellStyle estiloFecha;
    private HSSFCellStyle estiloTitulo;
    private HSSFCellStyle estiloNumero;
    private HSSFCellStyle estiloNumero2;
    
    /**
     * Formats each history entry's date for the "Fecha Gen." column as day/month/year.
     */
    private SimpleDateFormat formater=new SimpleDateFormat("dd/MM/yyyy");
    
    private CostumerData clidata;
    
     public ExcelTorraTia(CostumerData clidata) throws Exception{
         this.clidata=clidata;
         imprimo();
     }
    
    private void imprimo() throws Exception{
             
             
           
            libro = new HSSFWorkbook();
              
            hoja=libro.createSheet("Hoja1");
          
            fuente= libro.createFont();
            fuente.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
            fuente.setColor((short)8);
          
            estiloCabezal=libro.createCellStyle();
            estiloCabezal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
            estiloCabezal.setFont(fuente);
            
            
            fuente2= libro.createFont();
            fuente2.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
            fuente2.setColor((short)8);
            
            estiloCabezal2=libro.createCellStyle();
            estiloCabezal2.setAlignment(HSSFCellStyle.ALIGN_CENTER);
            estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
            estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
            estiloCabezal2.setFont(fuente2);
            
            fuenteEsp= libro.createFont();
            fuenteEsp.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
            fuenteEsp.setColor((short)8);
            
            estiloCabezalEsp=libro.createCellStyle();
            estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
            estiloCabezalEsp.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
            estiloCabezalEsp.setFont(fuente2);
            
            estiloNumero=libro.createCellStyle();
            estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));
            
            estiloNumero2=libro.createCellStyle();
            // Two-decimal format used for both balance columns, so 1234.5 shows as 1234.50.
            estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));
            
           
            titulos();
            datos();
            
            // Autosizing runs after titulos and datos so the widths fit the written content.
            for (int i=0;i<35;i++){
               hoja.autoSizeColumn(i); 
            }
            
           
           
            Calendar cal1=Calendar.getInstance();
            // The parts are zero-padded, with a one-based month and a 24-hour clock, so each
            // second gives a distinct name.
            String nomarch=System.getProperty("java.io.tmpdir")+
                   "/TorraTia"+
                   new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime())+ ".xls"; 
            FileOutputStream elFichero = new FileOutputStream(nomarch);
            // The finally block closes the stream even when the write fails, and the exception
            // still propagates to the caller.
            try {
                libro.write(elFichero);
            } finally {
                elFichero.close();
            }
       
           Desktop desk=null;
           
          // Where Desktop or its OPEN action is unsupported, nothing is opened, but the file
          // remains in the temp directory.
          if(Desktop.isDesktopSupported()){
          desk = java.awt.Desktop.getDesktop();
          if (desk.isSupported(java.awt.Desktop.Action.OPEN)){
          File f=new File(nomarch);
           desk.open(f);
             }
          
           }

    }
    
    
    private void titulos(){
       
        // Row 0 holds the account id and description, centered across merged columns 0 to 12. Row
        // 1 stays empty as a spacer, and row 2 carries the column headers.
        HSSFRow filaCabezal = hoja.createRow(0);
        HSSFCell tit = filaCabezal.createCell(0);
        tit.setCellValue(clidata.getCuentaId() + " " + clidata.getCuentaDsc());
        tit.setCellStyle(estiloCabezal);
        hoja.addMergedRegion(new CellRangeAddress(0, 0, 0,12));
        
        filaCabezal = hoja.createRow(2);
        tit = filaCabezal.createCell(0);
        tit.setCellValue("Mes");
        tit.setCellStyle(estiloCabezal2);
        
        tit = filaCabezal.createCell(1);
        tit.setCellValue("Año");
        tit.setCellStyle(estiloCabezal2);
        
        tit = filaCabezal.createCell(2);
        tit.setCellValue("Saldo Mes");
        tit.setCellStyle(estiloCabezal2);
        
       tit = filaCabezal.createCell(3);
        tit.setCellValue("Saldo Acum.");
        tit.setCellStyle(estiloCabezal2);
        
        tit = filaCabezal.createCell(4);
        tit.setCellValue("Ejercicio");
        tit.setCellStyle(estiloCabezal2);
        
        tit = filaCabezal.createCell(5);
        tit.setCellValue("Fecha Gen.");
        tit.setCellStyle(estiloCabezal2);
        
        tit = filaCabezal.createCell(6);
        tit.setCellValue("Hora Gen.");
        tit.setCellStyle(estiloCabezal2);
    }
    
    
    private void datos() throws Exception{
    
        // Data starts at row 3, right under the header row. A null history list leaves a workbook
        // with headers only.
        int fila=3;
        if (clidata.getHistosaldos()!=null){
            
            for(HistoSaldo pp:clidata.getHistosaldos()){
               
                
                HSSFRow filaCabezal = hoja.createRow(fila);
                
               
                HSSFCell tit=filaCabezal.createCell(0);
                // The month string is parsed as an int before its name is looked up. A non-numeric
                // month throws NumberFormatException and stops the whole export.
                tit.setCellValue(DateUtils.obtenerMesString(Integer.parseInt(pp.getMes())));
                    
                tit = filaCabezal.createCell(1);
                tit.setCellValue(pp.getAnio());
                    
                tit = filaCabezal.createCell(2);
                // Balances are written as doubles so the numeric cell format applies. A null
                // balance throws NullPointerException.
                tit.setCellValue(pp.getSaldoMes().doubleValue());
                tit.setCellStyle(estiloNumero2);
                
                tit=filaCabezal.createCell(3);
                tit.setCellValue(pp.getSaldoAcum().doubleValue());
                tit.setCellStyle(estiloNumero2);
                
                tit=filaCabezal.createCell(4);
                // Splits the fiscal-year start after its second character, e.g. "0124" becomes
                // "01/24". The value needs at least two characters.
                tit.setCellValue(pp.getIniEjercicio().substring(0,2) + "/" +
                                 pp.getIniEjercicio().substring(2));
                
                // A missing date becomes an empty text cell instead of failing the row.
                String fecf="";
                
                if (pp.getFecha()!=null){
                    fecf=formater.format(pp.getFecha());
                }
                
                tit=filaCabezal.createCell(5);
                tit.setCellValue((fecf));
                
                tit=filaCabezal.createCell(6);
                // Takes the first four characters as hours and minutes, e.g. "143052" becomes
                // "14:30". Shorter values throw StringIndexOutOfBoundsException.
                tit.setCellValue(pp.getHora().substring(0,2) + ":" +
                                 pp.getHora().substring(2,4));
               
                // Rows follow the iteration order of getHistosaldos, one row per entry.
                fila++;
            }
        }
    }
    
}
