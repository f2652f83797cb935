/*
 * Exports a customer's delivery addresses to an Excel (.xls) spreadsheet with Apache POI and opens
 * it with the desktop's default program. The constructor runs the whole job through imprimo.
 * imprimo builds the workbook and its styles, has titulos write the title and the column headers,
 * and has datos write one row per address. It then sizes the columns, saves the workbook to the
 * system temp folder and opens it.
 */
package quavara;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;

import opus.domain.costumer.CostumerData;
import opus.domain.costumer.DireccionEntrega;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

/** Utilizo la API de POI para pasar los datos a EXCEL.
 */
public class ExcelDirEnt {
    private HSSFWorkbook libro;
    private HSSFFont fuente, fuente2, fuenteEsp;
    private HSSFSheet hoja;
    private HSSFFont fuentecabezal;
    private HSSFCellStyle estiloCabezal,estiloCabezal2,estiloCabezalEsp,
            estiloFecha,estiloTitulo,estiloNumero,estiloNumero2;
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
    private CostumerData clidata;
    
    
    /**
     * Constructing the object does the entire export. It stores the customer data that titulos and
     * datos read and then calls imprimo, so any failure in writing or opening the file reaches the
     * caller as an exception from the constructor.
     */
    public ExcelDirEnt(CostumerData clidata) throws Exception {
        
        this.clidata=clidata;
        imprimo();
    }
    
    private void imprimo() throws Exception {
        //Cosas para el excel
        libro = new HSSFWorkbook();
        hoja = libro.createSheet("Hoja1");
        
        fuente = libro.createFont();
        fuente.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente.setColor(HSSFColor.BLACK.index);
        estiloCabezal = libro.createCellStyle();
        estiloCabezal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal.setFont(fuente);
        
        fuente2 = libro.createFont();
        fuente2.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente2.setColor(HSSFColor.BLACK.index);
        estiloCabezal2 = libro.createCellStyle();
        estiloCabezal2.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        // POI shows the fill colour only when a fill pattern is also set, which is why
        // SOLID_FOREGROUND follows.
        estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal2.setFont(fuente2);
        
        fuenteEsp = libro.createFont();
        fuenteEsp.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuenteEsp.setColor(HSSFColor.BLACK.index);
        estiloCabezalEsp = libro.createCellStyle();
        estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezalEsp.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezalEsp.setFont(fuente2);
        
        estiloNumero= libro.createCellStyle();
        // The "0.000" format shows three decimals, so 2.5 displays as 2.500, while "0.00" below
        // shows it as 2.50.
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));
        
        estiloNumero2= libro.createCellStyle();
        estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));
        
        // The styles must exist before titulos applies them, and both writers must run before the
        // sizing loop.
        titulos();
        datos();
        
        // autoSizeColumn measures only cells already written, so resizing columns 0 to 34 is
        // useful only after the rows are filled.
        for(int i=0;i<35;i++)
            hoja.autoSizeColumn(i);
        
        
        Calendar cal1=Calendar.getInstance();
        // The name joins the current time fields, zero padded and with no separators. The hour is
        // 24-hour, so the name changes every second.
        String nomarch=System.getProperty("java.io.tmpdir")+"/DireccionesEntrega"+new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime())+ ".xls";
        // The finally block closes the stream even when write throws.
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }
        Desktop desk=null;
        // When the desktop API or its OPEN action is unavailable, the file is still saved in the
        // temp folder but is not opened, and no error is raised.
        if(Desktop.isDesktopSupported()){
            desk=Desktop.getDesktop();
            if (desk.isSupported(Desktop.Action.OPEN)){
                File f=new File(nomarch);
                desk.open(f);
            }
        }
    }
    
    
    private void titulos(){
        //CABEZALES..
        HSSFRow filaCabezal = hoja.createRow(0);
        HSSFCell tit = filaCabezal.createCell(0);
        tit.setCellValue("Direcciones entrega "+clidata.getCuentaId()+" "+clidata.getCuentaDsc());
        tit.setCellStyle(estiloCabezal);
        // Merging columns 0 to 12 of row 0 lets the centred title span 13 columns. Row 1 is left
        // empty as a gap before the headers in row 2.
        hoja.addMergedRegion(new CellRangeAddress(0,0,0,12));
        filaCabezal = hoja.createRow(2);
        tit = filaCabezal.createCell(0);
        tit.setCellValue("Dirección");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(1);
        tit.setCellValue("Contacto");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(2);
        tit.setCellValue("Teléfono");
        tit.setCellStyle(estiloCabezal2);
    }
    
    private void datos() throws Exception {
        // Data starts at row 3, just under the header row. Each address takes the next row, so two
        // addresses fill rows 3 and 4.
        int fila=3;
        // A null address list leaves a sheet with only the title and the headers.
        if(clidata.getDirecciones()!=null){
            DireccionEntrega pp;
            for(Iterator<DireccionEntrega> it=clidata.getDirecciones().iterator();it.hasNext();){
                pp=it.next();
                HSSFRow filaCabezal = hoja.createRow(fila);
                HSSFCell tit = filaCabezal.createCell(0);
                tit.setCellValue(pp.getDireccion());
                tit = filaCabezal.createCell(1);
                tit.setCellValue(pp.getContacto());
                tit = filaCabezal.createCell(2);
                tit.setCellValue(pp.getTelefono());
                fila++;
            }
        }
    }
    
    
    
    
}
