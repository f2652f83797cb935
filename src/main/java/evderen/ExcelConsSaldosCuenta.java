/*
 * Builds a one-sheet Excel workbook listing the balance audit entries of one account between two
 * dates, saves it under a timestamped name in the system temp directory, and asks the desktop to
 * open it. The constructor does all the work through imprimo(). That method creates the fonts and
 * cell styles into fields, then calls titulos() and datos() in that order, since both write into
 * the shared sheet field and datos() starts below the rows titulos() lays out. Any failure while
 * writing or opening the file propagates out of the constructor.
 */
package evderen;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import opus.domain.costumer.AuditoriaSaldo;
import opus.domain.costumer.CostumerData;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelConsSaldosCuenta {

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
     * Formats the two title dates and each entry's date column; for example, 5 March is written as
     * "05/03/" followed by the four-digit year.
     */
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
    private CostumerData clidata; 
    private Date feci;
    private Date fecf; 

    /**
     * Runs the whole export before returning, so constructing the object is enough. The three
     * fields must be set first because titulos() and datos() read them.
     */
    public ExcelConsSaldosCuenta(CostumerData clidata, Date feci, Date fecf) throws Exception {
        this.clidata = clidata; 
        this.feci = feci;
        this.fecf = fecf;        
        imprimo();
    }

    /**
     * Styles are created once per workbook and shared by every cell that uses them, since an HSSF
     * workbook can hold only a limited number of cell styles.
     */
    private void imprimo() throws Exception {
        libro = new HSSFWorkbook();
        hoja = libro.createSheet("Hoja1");

        fuente = libro.createFont();
        fuente.setBoldweight((short) 700);
        fuente.setColor((short) 8);
        estiloCabezal = libro.createCellStyle();
        estiloCabezal.setAlignment((short) 2);
        estiloCabezal.setFont(fuente);

        fuente2 = libro.createFont();
        fuente2.setBoldweight((short) 700);
        fuente2.setColor((short) 8);
        estiloCabezal2 = libro.createCellStyle();
        estiloCabezal2.setAlignment((short) 2);
        estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezal2.setFillPattern((short) 1);
        estiloCabezal2.setFont(fuente2);

        fuenteEsp = libro.createFont();
        fuenteEsp.setBoldweight((short) 700);
        fuenteEsp.setColor((short) 8);
        estiloCabezalEsp = libro.createCellStyle();
        estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezalEsp.setFillPattern((short) 1);
        estiloCabezalEsp.setFont(fuente2);

        estiloNumero = libro.createCellStyle();
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));

        estiloNumero2 = libro.createCellStyle();
        estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));

        // The header rows must exist before the data loop, which begins at row index 3.
        titulos();
        datos();        

        // Autosizing runs after all cells are filled because it measures the content present at
        // that moment. The range covers the 13 columns the report writes.
        for (int i = 0; i < 35; i++) {
            hoja.autoSizeColumn(i);
        }                 

        // Timestamped file in the temp directory, opened afterwards with the default application
        Calendar cal1 = Calendar.getInstance();       
        // The name fields are zero-padded and joined without separators, with the hour on a 24-hour
        // clock. For example, 5 March at 15:07:09 gives "0503", the year and "150709" run together.
        String nomarch = System.getProperty("java.io.tmpdir") + "/" + "SaldosCuenta" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";

        // The stream is closed in finally so the file handle is released even when write fails;
        // the exception still propagates to the caller.
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }

        // When the platform has no desktop support or no open action, nothing is shown and the
        // file simply remains in the temp directory.
        Desktop desk = null;
        if (Desktop.isDesktopSupported()) {
            desk = Desktop.getDesktop();
            if (desk.isSupported(Desktop.Action.OPEN)) {
                File f = new File(nomarch);
                desk.open(f);
            }
        }
    }

    /**
     * Row 0 holds the title, merged across columns 0 to 12 so it spans all 13 headed columns. Row
     * 1 stays empty as a spacer, and row 2 holds the headers in the same column order datos()
     * fills.
     */
    private void titulos() {       
        HSSFRow filaCabezal = hoja.createRow(0);
        HSSFCell tit = filaCabezal.createCell(0);
        // The title reads the account id and description from clidata plus both range dates, so a
        // null feci or fecf makes format throw and stops the export.
        tit.setCellValue("Saldos " + clidata.getCuentaId() + " " + clidata.getCuentaDsc() + " del " + formater.format(feci) + " al " + formater.format(fecf));
        tit.setCellStyle(estiloCabezal);
       
        hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 12));

        filaCabezal = hoja.createRow(2);       
        tit = filaCabezal.createCell(0);
        tit.setCellValue("Fecha");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(1);
        tit.setCellValue("Sec");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(2);
        tit.setCellValue("TT");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(3);
        tit.setCellValue("Importe");
        tit.setCellStyle(estiloCabezal2);       
        tit = filaCabezal.createCell(4);
        tit.setCellValue("Signo");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(5);
        tit.setCellValue("Debitos (Ini)");
        tit.setCellStyle(estiloCabezal2);      
        tit = filaCabezal.createCell(6);
        tit.setCellValue("Creditos (Ini)");
        tit.setCellStyle(estiloCabezal2);       
        tit = filaCabezal.createCell(7);
        tit.setCellValue("Saldos (Ini)");
        tit.setCellStyle(estiloCabezal2);       
        tit = filaCabezal.createCell(8);
        tit.setCellValue("Debitos (Fin)");
        tit.setCellStyle(estiloCabezal2);       
        tit = filaCabezal.createCell(9);
        tit.setCellValue("Creditos (Fin)");
        tit.setCellStyle(estiloCabezal2);       
        tit = filaCabezal.createCell(10);
        tit.setCellValue("Saldos (Fin)");
        tit.setCellStyle(estiloCabezal2);       
        tit = filaCabezal.createCell(11);
        tit.setCellValue("Diferencia");
        tit.setCellStyle(estiloCabezal2);       
        tit = filaCabezal.createCell(12);
        tit.setCellValue("AC");
        tit.setCellStyle(estiloCabezal2);
    }

    private void datos() throws Exception {
        HSSFRow filaCabezal;
        HSSFCell tit;
        // Data starts at row 3, right under the header row written by titulos(). Each entry takes
        // the next row, so the third entry lands on row 5.
        int fila = 3;  

        // A null list leaves the sheet with only the title and the headers.
        if (clidata.getAudSaldos() != null) {
            for (AuditoriaSaldo pp : clidata.getAudSaldos()) {
                filaCabezal = hoja.createRow(fila);
                // A missing date yields an empty text cell instead of a failure. Dates are written
                // as text, not as spreadsheet date values.
                String lafe = "";
                if(pp.getFecha() != null){
                    lafe = formater.format(pp.getFecha());
                }                
                tit = filaCabezal.createCell(0);
                tit.setCellValue(lafe);
                tit = filaCabezal.createCell(1);
                tit.setCellValue(pp.getSecuencia());
                tit = filaCabezal.createCell(2);
                tit.setCellValue(pp.getTerminal());                
                tit = filaCabezal.createCell(3);
                // Each amount is converted with doubleValue(), so every amount getter must return
                // a non-null value or the export stops with an exception. The 0.00 style shows two
                // decimals, so 12.5 displays as 12.50.
                tit.setCellValue(pp.getMonto().doubleValue());
                tit.setCellStyle(estiloNumero2);            
                tit = filaCabezal.createCell(4);
                tit.setCellValue(pp.getSigno());
                tit = filaCabezal.createCell(5);
                tit.setCellValue(pp.getDebitoInicial().doubleValue());
                tit.setCellStyle(estiloNumero2);            
                tit = filaCabezal.createCell(6);
                tit.setCellValue(pp.getCreditoInicial().doubleValue());
                tit.setCellStyle(estiloNumero2);            
                tit = filaCabezal.createCell(7);
                tit.setCellValue(pp.getSaldoInicial().doubleValue());
                tit.setCellStyle(estiloNumero2);            
                tit = filaCabezal.createCell(8);
                tit.setCellValue(pp.getDebitoFinal().doubleValue());                
                tit.setCellStyle(estiloNumero2);           
                tit = filaCabezal.createCell(9);
                tit.setCellValue(pp.getCreditoFinal().doubleValue());                
                tit.setCellStyle(estiloNumero2);             
                tit = filaCabezal.createCell(10);
                tit.setCellValue(pp.getSaldoFinal().doubleValue());                
                tit.setCellStyle(estiloNumero2);            
                tit = filaCabezal.createCell(11);
                tit.setCellValue(pp.getDiferencia().doubleValue());               
                tit.setCellStyle(estiloNumero2);  
                tit = filaCabezal.createCell(12);
                tit.setCellValue(pp.getAccion());              
             
                fila++;
            }
        }
    }   
}
