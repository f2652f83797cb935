/*
 * Builds an Excel (.xls) report of price-change audit records for one customer account over a date
 * range, saves it in the system temp directory and asks the desktop to open it. All the work
 * happens inside the constructor. It stores the account data and dates, then imprimo creates the
 * workbook and its styles. Next, titulos writes the title and header rows and datos writes one row
 * per audit record. Finally imprimo sizes the columns, saves the file and opens it. The workbook,
 * sheet and styles are instance fields, so these steps share them.
 */
package solvato;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import opus.domain.costumer.CostumerData;
import opus.domain.invoicing.AudPreciosMan;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelCamPrecCli {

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
    private HSSFCellStyle estiloNumero2Rojo;
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
    private CostumerData clidata;
    private Date feci;
    private Date fecf;


    /**
     * Creating an instance runs the whole export, so each new object writes a file and may open
     * it. Any failure in building, writing or opening reaches the caller as an exception from the
     * constructor.
     */
    public ExcelCamPrecCli(CostumerData clidata,Date feci,Date fecf) throws Exception {
                this.clidata = clidata;
                this.feci = feci;
                this.fecf = fecf;
		imprimo();
	}
	
	/**
	 * The styles must be built before titulos and datos run, because those methods apply them to
	 * cells. Column auto-sizing must come after both, because it measures the content already
	 * written.
	 */
	private void imprimo() throws Exception {
		libro = new HSSFWorkbook();
		hoja = libro.createSheet("Hoja1");
		 
                

		fuente = libro.createFont();
		fuente.setBoldweight(Font.BOLDWEIGHT_BOLD);
                fuente.setColor((short)8);
                
                
                
		estiloCabezal = libro.createCellStyle();
                estiloCabezal.setAlignment(CellStyle.ALIGN_CENTER);
		estiloCabezal.setFont(fuente);
		
		fuente2 = libro.createFont();
		fuente2.setBoldweight(Font.BOLDWEIGHT_BOLD);
                fuente2.setColor((short)8);
                
        

		estiloCabezal2 = libro.createCellStyle();
                estiloCabezal2.setAlignment(CellStyle.ALIGN_CENTER);
                
		// The grey fill is only visible because the fill pattern is set to solid foreground on the
		// next statement; without that the colour index has no effect.
		estiloCabezal2.setFillForegroundColor(
                     new HSSFColor.GREY_25_PERCENT().getIndex());
                    estiloCabezal2.setFillPattern(CellStyle.SOLID_FOREGROUND);
		estiloCabezal2.setFont(fuente2);
                
                fuenteEsp = libro.createFont();
		fuenteEsp.setBoldweight(Font.BOLDWEIGHT_BOLD);
                fuenteEsp.setColor((short)8);
                
                estiloCabezalEsp = libro.createCellStyle();                
		estiloCabezalEsp.setFillForegroundColor(
                     new HSSFColor.GREY_25_PERCENT().getIndex());
                    estiloCabezalEsp.setFillPattern(CellStyle.SOLID_FOREGROUND);
		estiloCabezalEsp.setFont(fuente2);
                
		estiloNumero = libro.createCellStyle();
		estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));

		estiloNumero2 = libro.createCellStyle();
		estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));
                
                // Applied only to negative differences in datos. It keeps the two-decimal number
                // format and adds a solid red fill.
                estiloNumero2Rojo = libro.createCellStyle();
		estiloNumero2Rojo.setDataFormat(libro.createDataFormat().getFormat("0.00"));
                estiloNumero2Rojo.setFillForegroundColor(
                        new HSSFColor.RED().getIndex());
                estiloNumero2Rojo.setFillPattern(CellStyle.SOLID_FOREGROUND);

		titulos();
		datos();
		
		// Sizes the first 35 columns, which covers the ten data columns and the thirteen spanned
		// by the merged title. It runs after the data so each width fits the longest value
		// written.
		for (int i = 0; i < 35 ; i++){
			hoja.autoSizeColumn(i);
		}

                // The name joins the zero-padded day, month, year, 24-hour hour, minute and second
                // with no separators.
                Calendar cal1 = Calendar.getInstance();
                // The temp directory is joined with "/", and the name only changes once per
                // second. Two exports in the same second therefore get the same path, and the
                // later one overwrites the earlier.
                String nomarch = System.getProperty("java.io.tmpdir") + "/GarleTec" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";


		FileOutputStream elFichero = new FileOutputStream(nomarch);

                // Closing in finally releases the file handle even when the write fails. The
                // exception still propagates out of the constructor.
                try {
                    libro.write(elFichero);
                } finally {
                    elFichero.close();
                }

        Desktop desk = null;

           // Opening is skipped without any message when the platform has no desktop support or no
           // open action. The saved file still stays in the temp directory.
           if ( Desktop.isDesktopSupported() ) {  
                    desk = Desktop.getDesktop();
                if ( desk.isSupported( Desktop.Action.OPEN )){
                    File f = new File(nomarch);
                    desk.open(f);
                }

           }




	}
		
	/**
	 * Row 0 holds the title, row 1 is left empty and row 2 holds the ten column headers. That is
	 * why datos starts writing at row 3.
	 */
	private void titulos() {
            
		HSSFRow filaCabezal = hoja.createRow(0);

		HSSFCell tit = filaCabezal.createCell(0);
		tit.setCellValue("AuditoriaCambioPreciosManejador " + clidata.getCuentaId() + " " + clidata.getCuentaDsc() + " del " + formater.format(feci) + " al " + formater.format(fecf));
		tit.setCellStyle(estiloCabezal);
                // Merging columns 0 to 12 lets the long title show across the sheet instead of
                // being clipped by the width of column 0.
                hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 12));
                
                
		filaCabezal = hoja.createRow(2);
                
		tit = filaCabezal.createCell(0);
		tit.setCellValue("Fecha");
		tit.setCellStyle(estiloCabezal2);
                
                tit = filaCabezal.createCell(1);
		tit.setCellValue("Hora");
		tit.setCellStyle(estiloCabezal2);
		
                tit = filaCabezal.createCell(2);
		tit.setCellValue("Documento");
		tit.setCellStyle(estiloCabezal2);

                tit = filaCabezal.createCell(3);
		tit.setCellValue("TT");
		tit.setCellStyle(estiloCabezal2);
                
                tit = filaCabezal.createCell(4);
		tit.setCellValue("CM");
		tit.setCellStyle(estiloCabezal2);
		
                tit = filaCabezal.createCell(5);
		tit.setCellValue("Artículo");
		tit.setCellStyle(estiloCabezal2);

                tit = filaCabezal.createCell(6);
		tit.setCellValue("Descripción");
		tit.setCellStyle(estiloCabezal2);

                tit = filaCabezal.createCell(7);
		tit.setCellValue("Precio Sugerido");
		tit.setCellStyle(estiloCabezal2);
		
                tit = filaCabezal.createCell(8);
		tit.setCellValue("Precio Digitado");
		tit.setCellStyle(estiloCabezal2);
                
                tit = filaCabezal.createCell(9);
		tit.setCellValue("Diferencia");
		tit.setCellStyle(estiloCabezal2);
		
	}
        
        /**
         * Writes one row per audit record, in list order, starting at row 3. If the list is null,
         * the sheet keeps only the title and headers.
         */
        private void datos() throws Exception {
            
            int fila = 3;

            double totpesos = 0;
            double totdolares = 0;
            if (clidata.getAuditoriasPrecMan() != null) {
                for (AudPreciosMan pp : clidata.getAuditoriasPrecMan()) {
                    HSSFRow filaCabezal = hoja.createRow(fila);
                    // The date goes in as text in dd/MM/yyyy form, not as a date value. The cell
                    // is left empty when the record has no date.
                    String lafe = "";
                    if (pp.getFecha() != null) {
                        lafe = formater.format(pp.getFecha());
                    }
                    HSSFCell tit = filaCabezal.createCell(0); //fecha
                    tit.setCellValue(lafe);
                    
                    tit = filaCabezal.createCell(1); //Hora
                    // Puts a colon after the first two characters, so "0930" becomes "09:30". The
                    // stored hour must be non-null and at least two characters long, or this call
                    // throws and aborts the export.
                    tit.setCellValue(pp.getHora().substring(0, 2) + ":" + pp.getHora().substring(2));
                    
                    tit = filaCabezal.createCell(2); //Documento
                    tit.setCellValue(pp.getNroDoc());
                    
                    tit = filaCabezal.createCell(3); //TT
                    tit.setCellValue(pp.getTerminal());
                    
                    tit = filaCabezal.createCell(4); //CM
                    tit.setCellValue(pp.getCodMov());
                    
                    tit = filaCabezal.createCell(5); //Artículo
                    tit.setCellValue(pp.getArticuloId());
                    
                    tit = filaCabezal.createCell(6); //Descripción
                    tit.setCellValue(pp.getArticuloDsc());
                    
                    tit = filaCabezal.createCell(7); //Precio Sugerido
                    tit.setCellValue(pp.getPrecioSugerido());
                    
                    tit = filaCabezal.createCell(8); //Precio Digitado
                    tit.setCellValue(pp.getPrecioDigitado());
                    
                    // The difference is typed price minus suggested price. For example, suggested
                    // 100.00 and typed 95.50 give -4.50, which gets the red style; zero or
                    // positive differences keep the default style.
                    double dife = pp.getPrecioDigitado() - pp.getPrecioSugerido();
                    tit = filaCabezal.createCell(9); //Diferencia
                    tit.setCellValue(dife);
                    if (dife < 0) {
                    tit.setCellStyle(estiloNumero2Rojo);
                    }
                    
                    fila++;
                }
            }

        }

}
