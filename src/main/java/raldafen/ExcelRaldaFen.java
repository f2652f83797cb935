/*
 * Builds a one-sheet Excel workbook that lists an article's price validity periods, writes it to
 * the temp directory and asks the desktop to open it, all from the constructor. The constructor
 * stores the article and calls imprimo. imprimo creates the fonts and cell styles, then runs
 * titulos for the title and header rows and datos for one row per period, sizes the columns and
 * saves the file. The styles are fields because titulos and datos both read them, so they must
 * exist before either runs.
 */
package raldafen;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import opus.domain.products.Articulo;
import opus.domain.stock.VigenciaPrecio;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

import utiles.DateUtils;

public class ExcelRaldaFen
{
    /**
     * Workbook, sheet, fonts and styles are fields so imprimo can create them once and titulos and
     * datos can share them.
     */
    private HSSFWorkbook libro;
    private HSSFFont fuente,fuente2,fuenteEsp;
    private HSSFSheet hoja;
    private HSSFFont fuentecabezal;
    private HSSFCellStyle estiloCabezal,estiloCabezal2,estiloCabezalEsp,estiloFecha,estiloTitulo,estiloNumero,estiloNumero2,estiloNumero2Verde,estiloVerde;
    /**
     * Turns each period's start and end date into day/month/four-digit-year text for the Desde and
     * Hasta columns.
     */
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
    private Articulo arti;
    /**
     * All the work, including writing and opening the file, happens inside this call, so any
     * failure while building, writing or opening leaves the constructor as an exception.
     */
    public ExcelRaldaFen(Articulo arti) throws Exception
    {
        this.arti  = arti;
        imprimo();
    }
    private void imprimo() throws Exception
    {
        libro = new HSSFWorkbook();
        hoja  = libro.createSheet("Hoja1");
        fuente = libro.createFont();
        fuente.setBoldweight(fuente.BOLDWEIGHT_BOLD);
        fuente.setColor(HSSFColor.BLACK.index);
        estiloCabezal = libro.createCellStyle();
        estiloCabezal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal.setFont(fuente);
        fuente2 = libro.createFont();
        fuente2.setBoldweight(fuente2.BOLDWEIGHT_BOLD);
        fuente2.setColor(HSSFColor.BLACK.index);
        estiloCabezal2 = libro.createCellStyle();
        estiloCabezal2.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal2.setFillForegroundColor((new HSSFColor.GREY_25_PERCENT()).getIndex());
        estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal2.setFont(fuente2);
        fuenteEsp = libro.createFont();
        fuenteEsp.setBoldweight(fuente2.BOLDWEIGHT_BOLD);
        fuenteEsp.setColor(HSSFColor.BLACK.index);
        estiloCabezalEsp = libro.createCellStyle();
        estiloCabezalEsp.setFillForegroundColor((new HSSFColor.GREY_25_PERCENT()).getIndex());
        estiloCabezalEsp.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezalEsp.setFont(fuente2);
        estiloNumero  =  libro.createCellStyle();
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));
        estiloNumero2 =  libro.createCellStyle();
        estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));
        // A cell holds only one style, so the price cell of a highlighted row needs its own style
        // that combines the two-decimal format with the green fill.
        estiloNumero2Verde = libro.createCellStyle();
        estiloNumero2Verde.setDataFormat(libro.createDataFormat().getFormat("0.00"));
        estiloNumero2Verde.setFillForegroundColor((new HSSFColor.GREEN()).getIndex());
        estiloNumero2Verde.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        
        estiloVerde  =  libro.createCellStyle();
        estiloVerde.setFillForegroundColor((new HSSFColor.GREEN()).getIndex());
        estiloVerde.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        
        titulos();
        datos();
        // This runs after datos so the widths are measured from the text already written; columns
        // 0 to 34 inclusive are sized, though only 0 to 3 hold data.
        for (int i=0;i<=34;i++)
            hoja.autoSizeColumn(i);
        Calendar cal1 = Calendar.getInstance();
        // The file goes in the JVM temp directory, named from the current day, month, year, hour,
        // minute and second fields, zero-padded and appended with no separators.
        String nomarch = System.getProperty("java.io.tmpdir")+"/RaldaFen" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime())+".xls";
        // The finally block closes the stream even when write fails; the exception still
        // propagates, and the desktop step below is then skipped.
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        try
        {
            libro.write(elFichero);
        }
        finally
        {
            elFichero.close();
        }
        Desktop desk = null;
        // Without desktop support or the open action nothing is opened, and the file simply stays
        // in the temp directory.
        if (Desktop.isDesktopSupported()) 
        {
            desk = Desktop.getDesktop();
            if (desk.isSupported(Desktop.Action.OPEN)) 
            {
                File f = new File(nomarch);
                desk.open(f);
            }
        }        
    }

    /**
     * Row 0 holds the title with the article id and description, merged over columns 0 to 12 so it
     * spans thirteen cells. Row 1 stays empty. Row 2 holds four grey, bold, centred headers in the
     * same column order that datos writes.
     */
    private void titulos()
    {
        HSSFRow filaCabezal = hoja.createRow( 0);
        HSSFCell tit        = filaCabezal.createCell(0);
        tit.setCellValue("Vigencia precios "+arti.getArticuloId()+" "+arti.getArticuloDsc());
        tit.setCellStyle(estiloCabezal);
        hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 12));   
        filaCabezal = hoja.createRow( 2);
        tit        = filaCabezal.createCell(0);        
        tit.setCellValue("Sucursal");
        tit.setCellStyle(estiloCabezal2);
        tit        = filaCabezal.createCell(1);        
        tit.setCellValue("Desde");
        tit.setCellStyle(estiloCabezal2);
        tit        = filaCabezal.createCell(2);        
        tit.setCellValue("Hasta");
        tit.setCellStyle(estiloCabezal2);
        tit        = filaCabezal.createCell(3);        
        tit.setCellValue("Precio");
        tit.setCellStyle(estiloCabezal2);        
    }

    private void datos() throws Exception
    {
        // Data starts at row 3, directly under the header row, and each period moves fila down by
        // one, so three periods fill rows 3, 4 and 5. A null period list leaves only the title and
        // headers.
        int fila = 3;
        if (arti.getVigencias()!=null)
        {
            for (VigenciaPrecio pp:arti.getVigencias())
            {
                // A row starts highlighted. It loses the highlight if comparing today with the
                // start date yields 1, or comparing today with the end date yields 2. With any
                // other results, all four cells get the green fill.
                Boolean verde=true;
                Date feci = pp.getStartValidityDate();
                Date fecf = pp.getEndValidityDate();
                int comp1 = DateUtils.comparoFechas(new Date(), feci);
                int comp2 = DateUtils.comparoFechas(new Date(), fecf);
              
                if (comp1==1)
                    verde=false;
                if (comp2==2)
                    verde=false;
                HSSFRow filaCabezal = hoja.createRow( fila);
                HSSFCell tit        = filaCabezal.createCell(0);
                tit.setCellValue(pp.getSucursalDsc());
                if (verde)
                    tit.setCellStyle(estiloVerde);
                // A missing date is written as empty text, and present dates are stored as
                // formatted strings rather than date values.
                String lafe = "";
                if (pp.getStartValidityDate()!=null)
                    lafe = formater.format(pp.getStartValidityDate());
                tit        = filaCabezal.createCell(1);
                tit.setCellValue(lafe);
                if (verde)
                    tit.setCellStyle(estiloVerde);                
                String lafe2 = "";
                if (pp.getEndValidityDate()!=null)
                    lafe2 = formater.format(pp.getEndValidityDate());                
                tit        = filaCabezal.createCell(2);
                tit.setCellValue(lafe2);                
                if (verde)
                    tit.setCellStyle(estiloVerde);                
                tit        = filaCabezal.createCell(3);
                // The price is written as a number so the 0.00 format applies; getNewPrice must
                // not return null here, because doubleValue is called on it.
                tit.setCellValue(pp.getNewPrice().doubleValue());
                if (verde)
                    tit.setCellStyle(estiloNumero2Verde);
                else
                    tit.setCellStyle(estiloNumero2);
                fila++;
            }
        }
    }

}
