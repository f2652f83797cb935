/*
 * Builds an Excel 97 (.xls) sales-by-category report for one customer account and period, saves it
 * in the system temp directory and asks the desktop to open it. All the work runs from the
 * constructor. imprimo creates the workbook and the shared cell styles, keeping them in fields.
 * Then titulos writes the title and header rows, and datos writes one row per RubroVta plus a
 * totals row. The styles must exist before titulos and datos run, because both read them from the
 * fields. The columns are sized only after both have filled the sheet.
 */
package gardavo;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import opus.domain.costumer.CostumerData;
import opus.domain.costumer.RubroVta;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelVentasRubro {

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
    private CostumerData clidata;
    private Date feci;
    private Date fecf;

    /**
     * Building an instance does the whole export, so the constructor throws whatever writing or
     * opening the file throws. An exception from opening can arrive after the file is already on
     * disk.
     */
    public ExcelVentasRubro(CostumerData clidata,Date feci, Date fecf) throws Exception {

        this.clidata =clidata;
        this.feci =feci;
        this.fecf =fecf;
        imprimo();
    }

    private void imprimo() throws Exception {

        libro = new HSSFWorkbook();
        hoja = libro.createSheet("Hoja1");
        
 // TITULOS
        //Fuente de los titulos
        fuente = libro.createFont();
        // A bold weight of 700 is the value POI uses for bold text.
        fuente.setBoldweight((short) 700);
        fuente.setColor(HSSFColor.BLACK.index);
        // Estilo cabezal
        estiloCabezal = libro.createCellStyle();
        estiloCabezal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal.setFont(fuente);
        
        fuente2 = libro.createFont();
        fuente2.setBoldweight((short) 700);
        fuente2.setColor(HSSFColor.BLACK.index);
        // Estilo cabezal
        estiloCabezal2 = libro.createCellStyle();
        estiloCabezal2.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal2.setFont(fuente2);
 
        fuenteEsp = libro.createFont();
        fuenteEsp.setBoldweight((short) 700);
        fuenteEsp.setColor(HSSFColor.BLACK.index);
        // Estilo cabezal
        estiloCabezalEsp = libro.createCellStyle();
        estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezalEsp.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezalEsp.setFont(fuente2);
        
        estiloNumero = libro.createCellStyle();
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));
        estiloNumero2 = libro.createCellStyle();
        // Amounts show two fixed decimals, so 1234.5 displays as 1234.50 while the cell keeps the
        // full double.
        estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));
        
        titulos();
        datos();
        
        // Auto-sizing measures the cells present when it is called, so it has to follow titulos
        // and datos. POI's autoSizeColumn(int) skips merged cells, so the long title in row 0 does
        // not widen column 0.
        for(int i = 0; i < 35; i++){
            hoja.autoSizeColumn(i);
        }
        
        Calendar cal1 = Calendar.getInstance();
        // Every part is zero-padded and the hour is on a 24-hour clock, so the digit string has a
        // fixed length. An existing file with the same name is overwritten.
        String nomarch = System.getProperty("java.io.tmpdir") + "/GardaVo" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
        // The stream is closed in finally, so a write that throws still releases the file handle
        // before the exception leaves imprimo.
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }

        //Muestra el fichero generado en Excel
        Desktop desk = null;
        // When there is no desktop or no open action, the report is still written and simply stays
        // in the temp directory unopened.
        if (Desktop.isDesktopSupported()) {
            desk = Desktop.getDesktop();
            if (desk.isSupported(Desktop.Action.OPEN)) {
                File f = new File(nomarch);
                desk.open(f);
            }
        }



    }
    
    private void titulos(){
    
        //Titulo del reporte
        HSSFRow filaCabezal = hoja.createRow(0);
        HSSFCell tit = filaCabezal.createCell(0);
        // formater turns both period dates into dd/MM/yyyy text inside the title string, after the
        // account id and description.
        tit.setCellValue("Ventas por Rubro " + clidata.getCuentaId() + " " + clidata.getCuentaDsc() + " del " + formater.format(feci) + " al " + formater.format(fecf));
        tit.setCellStyle(estiloCabezal);
        // Merges row 0 across columns 0 to 12 so the centered title spans the sheet instead of one
        // cell. Row 1 is never created and stays as a blank spacer.
        hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 12));
        
        // Header row 2 fixes the five-column layout that datos fills: category id, description,
        // date, peso amount and dollar amount.
        filaCabezal = hoja.createRow(2);
        tit = filaCabezal.createCell(0);
        tit.setCellValue("Rubro");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(1);
        tit.setCellValue("Descripción");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(2);
        tit.setCellValue("Fecha");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(3);
        tit.setCellValue("Importe $");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(4);
        tit.setCellValue("Importe U$S");
        tit.setCellStyle(estiloCabezal2);
    }
    
    private void datos() throws Exception{

        // Data starts at row 3, directly below the header written by titulos.
        int fila = 3;
        
        double totpesos = 0;
        double totdolares = 0;
        
        // With a null or empty list, no data rows are written and the totals row lands on row 3
        // with both sums at zero.
        if(clidata.getRubros() != null){
            for (RubroVta pp : clidata.getRubros()) {
                HSSFRow filaCabezal = hoja.createRow(fila);

                HSSFCell tit = filaCabezal.createCell(0);
                tit.setCellValue(pp.getRubroId());

                tit = filaCabezal.createCell(1);
                tit.setCellValue(pp.getRubroDsc());
                
                // The date is written as text, not as a date value. A missing date becomes an
                // empty string, so the column stays filled in every row.
                String lafe = "";
                if(pp.getFecha() != null){
                    lafe = formater.format(pp.getFecha());
                }
                
                tit = filaCabezal.createCell(2);
                tit.setCellValue(lafe);

                tit = filaCabezal.createCell(3);
                tit.setCellValue(pp.getImportePesos().doubleValue());
                tit.setCellStyle(estiloNumero2);

                tit = filaCabezal.createCell(4);
                tit.setCellValue(pp.getImporteDolares().doubleValue());
                tit.setCellStyle(estiloNumero2);
                
                // The running sums add each row's amounts. For example, rows of 100.5 and 200
                // pesos give totpesos 300.5, written unrounded below and shown as 300.50.
                totpesos += pp.getImportePesos();
                totdolares += pp.getImporteDolares();

                fila++;
            
            }
        }

        // fila already points one past the last data row, so the totals row follows directly with
        // no gap.
        HSSFRow filaCabezal = hoja.createRow(fila);
        
        HSSFCell tit = filaCabezal.createCell(2);
        tit.setCellValue("Totales");
        tit.setCellStyle(estiloCabezal2);
        
        tit = filaCabezal.createCell(3);
        tit.setCellValue(totpesos);
        tit.setCellStyle(estiloNumero2);

        tit = filaCabezal.createCell(4);
        tit.setCellValue(totdolares);
        tit.setCellStyle(estiloNumero2);

    }
 
}
