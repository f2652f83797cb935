/*
 * Writes one seller's commission percentages to a new .xls workbook in the system temp folder,
 * then opens the file with the desktop's default program. All of the work happens in the
 * constructor. imprimo creates the fonts and styles, titulos writes a merged heading and the
 * column headers, and datos adds one row per commission starting at row 3. After that the columns
 * are auto-sized, the file is saved and, where the desktop allows it, opened.
 */
package cysaria;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.invoicing.ComisionPorce;
import opus.domain.invoicing.Vendedor;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Creating an instance is the whole export, and the object holds no result afterwards. Exceptions
 * from building, writing or opening the file propagate to whoever constructs it.
 */
public class ExcelComisPorce {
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
    private Vendedor ven;
    
    /**
     * ven must not be null, because titulos reads its id and description right away.
     */
    public ExcelComisPorce(Vendedor ven) throws Exception {
        this.ven = ven;
        imprimo();
    }

    /**
     * The styles must be created before titulos and datos run, since both apply them to cells.
     */
    private void imprimo() throws Exception {
        
        libro = new HSSFWorkbook();
        hoja = libro.createSheet("Hoja1");
        fuente = libro.createFont();
        fuente.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente.setColor(HSSFColor.BLACK.index);
        estiloCabezal =  libro.createCellStyle();
        estiloCabezal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal.setFont(fuente);
        fuente2 = libro.createFont();
        fuente2.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente2.setColor(HSSFColor.BLACK.index);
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
        estiloNumero  = libro.createCellStyle();
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));
        estiloNumero2  = libro.createCellStyle();
        estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00")); 
        titulos();
        datos();
        
        // Auto-sizes the first 35 columns, which covers both data columns and the merged heading
        // span of columns 0 to 12.
        for (int i = 0; i < 35; i++) {
            hoja.autoSizeColumn(i);
        }
        Calendar cal1 = Calendar.getInstance();
        // Fields are zero-padded and the hour is on a 24-hour clock, so day 3 in the first month
        // gives "0301" before the year.
        String nomarch = System.getProperty("java.io.tmpdir") + "/Comisiones"+new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime())+".xls";
        // Each export gets a new name that includes the time down to the second. The stream is
        // closed in finally, so it is released even if the write fails.
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }
        Desktop	desk = null;
        // If opening files is not supported, the file is still written to the temp folder but is
        // not opened, and no message is shown.
        if (Desktop.isDesktopSupported()) {
            desk = Desktop.getDesktop();
            if (desk.isSupported(Desktop.Action.OPEN)) {
                File f = new File(nomarch);
                desk.open(f);
            }
        }
    }   

    /**
     * Row 0 holds "Comisiones" followed by the seller's id and description, merged across columns
     * 0 to 12. Row 1 is left blank, and row 2 holds the two column headers.
     */
    private void titulos() {
        HSSFRow filaCabezal =  hoja.createRow(0);
        HSSFCell tit = (HSSFCell) filaCabezal.createCell(0);
        tit.setCellValue("Comisiones "+ ven.getVendedorId() + " " + ven.getVendedorDsc());
        tit.setCellStyle(estiloCabezal);
        hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 12));
        
        filaCabezal =  hoja.createRow(2);
        tit = (HSSFCell) filaCabezal.createCell(0);
        tit.setCellValue("Id. Comisión");
        tit.setCellStyle(estiloCabezal2);
        tit = (HSSFCell) filaCabezal.createCell(1);
        tit.setCellValue("Porcentaje");
        tit.setCellStyle(estiloCabezal2);
    }

  
    /**
     * Rows start at 3, just below the headers. For example, three commissions fill rows 3, 4 and
     * 5. Each percentage must be non-null because doubleValue is called on it. The "0.00" format
     * shows 12.5 as 12.50.
     */
    private void datos() throws Exception{
        int fila = 3;
        if (ven.getComisiones() != null) {
            for (ComisionPorce pp : ven.getComisiones()) {
                HSSFRow filaCabezal =  hoja.createRow(fila);
                HSSFCell tit = (HSSFCell) filaCabezal.createCell(0);
                tit.setCellValue(pp.getComisionId());
                tit = (HSSFCell) filaCabezal.createCell(1);
                tit.setCellValue(pp.getComisionPorce().doubleValue());
                tit.setCellStyle(estiloNumero2);
                fila++;
            }
        }
    }
}
