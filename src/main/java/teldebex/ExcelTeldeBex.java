/*
 * Builds an Excel (.xls) report of one seller's collections grouped by payment method and opens
 * it. The constructor runs imprimo, which creates the workbook and its styles, so they exist
 * before titulos writes the title and header rows and datos fills one row per payment method. The
 * finished workbook is written to a timestamped file in the system temp directory. That file is
 * then handed to the desktop's default application when the platform allows it.
 */
package teldebex;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.invoicing.Vendedor;
import opus.domain.invoicing.VendedorMedioPago;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelTeldeBex {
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
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Seller read by titulos for the title text and by datos for the rows; it is set before
     * imprimo runs in the constructor.
     */
    private Vendedor ven;
    
    /**
     * All the work happens here: creating an instance writes the file and may open it, and any I/O
     * or desktop failure propagates to the caller.
     */
    public ExcelTeldeBex(Vendedor ven) throws Exception{
        this.ven = ven;
        imprimo();
    }
    
    private void imprimo() throws Exception{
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
        // Bold, centred, grey-filled style used for the column headers in row 2.
        estiloCabezal2 = libro.createCellStyle();
        estiloCabezal2.setAlignment(HSSFCellStyle.ALIGN_CENTER);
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
        estiloNumero = libro.createCellStyle();
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));
        // Two-decimal format used for the amount column; a numeric amount of 1234.5 displays as
        // 1234.50.
        estiloNumero2 = libro.createCellStyle();
        estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));

        titulos();
        datos();
        // Sizing runs after the rows are written, since autoSizeColumn measures the cells present
        // when it is called; columns 0 to 34 cover the title span of 0 to 12 and the four data
        // columns.
        for(int i=0;i<35;i++){
            hoja.autoSizeColumn(i);
        }
        // Se escribe el libro en un fichero temporal con la fecha y hora en el nombre
        Calendar cal1 = Calendar.getInstance();
        // The fields are zero-padded and appended without separators, with the hour running from 00
        // to 23.
        String nomarch = System.getProperty("java.io.tmpdir") + "/TeldeBex" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls" ;
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        // Closing in finally releases the file handle even if write fails, and the file is fully
        // closed before the viewer opens it below.
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }
        // Se lanza el Excel 
        Desktop desk = null;
        // If desktop support or the OPEN action is missing, the report stays in the temp directory
        // and nothing is shown to the user.
        if (Desktop.isDesktopSupported()) {
            desk = Desktop.getDesktop();
            if (desk.isSupported(java.awt.Desktop.Action.OPEN)) {
                File f = new File(nomarch);  
                desk.open(f);
            }
        }
    }  
    
    private void titulos(){
        // cabezal
        HSSFRow filaCabezal = hoja.createRow((short) 0);
        HSSFCell tit = filaCabezal.createCell((short) 0);
        tit.setCellValue("Cobranza por MP Ven.:" +ven.getVendedorId() + " " + ven.getVendedorDsc());
        tit.setCellStyle(estiloCabezal);
        // Merges columns 0 to 12 of row 0 so the centred title spans thirteen columns; row 1 is
        // left empty as a spacer before the headers in row 2.
        hoja.addMergedRegion(new CellRangeAddress(0,(short)0,0,(short)12));
        filaCabezal = hoja.createRow((short) 2);
        tit = filaCabezal.createCell((short) 0);
        tit.setCellValue("Medio Pago");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell((short) 1);
        tit.setCellValue("Descripci\u00f3n");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell((short) 2);
        tit.setCellValue("Moneda");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell((short) 3);
        tit.setCellValue("Importe");
        tit.setCellStyle(estiloCabezal2);     
    }

    private void datos() throws Exception{
        // Data starts at row 3, directly under the header row written by titulos. A null or empty
        // list leaves only the title and headers; otherwise each payment method takes the next
        // row, so three methods fill rows 3, 4 and 5.
        int fila = 3;
        if (ven.getMediosPago() != null) {
            for(VendedorMedioPago pp:ven.getMediosPago()){
                HSSFRow filaCabezal = hoja.createRow(fila);
                HSSFCell tit = filaCabezal.createCell((short) 0);
                tit.setCellValue(pp.getMedioPagoId());
                tit = filaCabezal.createCell((short) 1);
                tit.setCellValue(pp.getMedioPagoDsc());
                tit = filaCabezal.createCell((short) 2);
                tit.setCellValue(pp.getSimMon());
                tit = filaCabezal.createCell((short) 3);
                tit.setCellValue(pp.getImporte());
                // Only the amount cell gets a number format; the other three cells keep the
                // default style.
                tit.setCellStyle(estiloNumero2);  
                fila++;
            }
        }        
    }

}
