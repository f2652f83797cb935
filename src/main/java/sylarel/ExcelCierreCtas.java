/*
 * Builds an .xls workbook that lists one user's account-closing audit records, then opens it with
 * the desktop's default application. The constructor does all the work at once. imprimo sets up
 * the workbook, fonts and styles. titulos then writes the user id and the column headings, and
 * datos writes one row per record. Finally the columns are autosized, the workbook is written to a
 * timestamped file in the temp directory, and the file is handed to the desktop. The header styles
 * are fields created before titulos runs, and titulos reads them, so that order matters.
 */
package sylarel;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.basic.AudCierreCta;
import opus.domain.basic.Usuario;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

import utiles.DateUtils;

public class ExcelCierreCtas {

    //Defino los objetos que voy a utilizar para la generacion del Excel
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
     * Used by datos to turn each record's closing date into day/month/year text, so 5 March 2024
     * becomes "05/03/2024".
     */
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");

    
    private Usuario usuario;

    /** Creates the spreadsheet with the user's account closings and opens it */
    public ExcelCierreCtas(Usuario usuario) throws Exception{
        // The user must be stored before imprimo runs, because titulos and datos both read it. Any
        // exception from building, writing or opening the file reaches the caller.
        this.usuario = usuario;
        imprimo();
    }


    /**
     * Runs the export in a fixed order: styles, headings, data rows, column sizing, file write,
     * then open.
     */
    private void imprimo() throws Exception{
        //Creo un libro nuevo
        libro = new HSSFWorkbook();
        //Creo una hoja nueva
        hoja = libro.createSheet("Hoja1");
        //Defino los tipos de fuentes que voy a utilizar
        fuente = libro.createFont();
        fuente.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente.setColor(HSSFColor.BLACK.index);
        //Defino los estilos que voy a utilizar
        estiloCabezal = libro.createCellStyle();
        estiloCabezal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal.setFont(fuente);        

        fuente2 = libro.createFont();
        fuente2.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente2.setColor(HSSFColor.BLACK.index);
        estiloCabezal2 = libro.createCellStyle();
        estiloCabezal2.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        // Header cells get a light-grey fill, which is only drawn because the fill pattern is set
        // to SOLID_FOREGROUND on the next line.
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

        estiloNumero2 = libro.createCellStyle();
        estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));

        titulos();

        datos();

        // Autosizing comes after titulos and datos because it sizes each of the first 35 columns
        // to fit the cells present at that moment.
        for (int i=0;i<35;i++){
            hoja.autoSizeColumn(i);
        }

        Calendar cal1 = Calendar.getInstance();

        // The parts are zero-padded, the hour is on a 24-hour clock, and there are no separators.
        // For example 5 March 2024 at 14:07:09 gives "SylaRel05032024140709.xls".
        String nomarch = System.getProperty("java.io.tmpdir") + "/SylaRel" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";

        // The stream is closed in the finally block even when write fails. The file is opened
        // below only after it has been closed, so the viewer gets a complete file.
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }
        // Where the desktop or its OPEN action is not supported, opening is skipped with no
        // message, and the file stays in the temp directory either way.
        Desktop desk = null;
        if (Desktop.isDesktopSupported()){
            desk = Desktop.getDesktop();
            if (desk.isSupported(Desktop.Action.OPEN)){
                File f = new File (nomarch);
                desk.open(f);
            }
        }
    }

    /**
     * Aca imprimo los titulos que llevan las columnas
     */
    private void titulos(){
        // Row 0 holds the user id, centred and merged across columns 0 to 12. Row 1 stays empty,
        // and row 2 carries the headings, so datos starts writing at row 3.
        HSSFRow filaCabezal = hoja.createRow(0);
        HSSFCell tit = filaCabezal.createCell(0);

        tit.setCellValue(usuario.getUsuarioId());
        tit.setCellStyle(estiloCabezal);
        hoja.addMergedRegion(new CellRangeAddress(0,0,0,12));
           
        filaCabezal = hoja.createRow(2);
        tit = filaCabezal.createCell(0);
        tit.setCellValue("Fecha");
        tit.setCellStyle(estiloCabezal2);

        tit = filaCabezal.createCell(1);
        tit.setCellValue("Cuenta");
        tit.setCellStyle(estiloCabezal2);

        tit = filaCabezal.createCell(2);
        tit.setCellValue("Descripción");
        tit.setCellStyle(estiloCabezal2);

        tit = filaCabezal.createCell(3);
        tit.setCellValue("Fecha Sis.");
        tit.setCellStyle(estiloCabezal2);

    }

    private void datos() throws Exception{        
        // Records start right under the headings, and each record takes the next row down.
        int fila = 3;
        // A null list of closings leaves the sheet with the user id and headings only.
        if(usuario.getCierresCta()!= null){
            for (AudCierreCta pp : usuario.getCierresCta()){
                HSSFRow filaCabezal = hoja.createRow(fila);
                HSSFCell tit = null;

                // The period string holds four year digits followed by the month number. For
                // "202403", substring(4) is "03", which parses to 3; DateUtils turns that into the
                // month's name, and the cell reads that name plus " / 2024". A non-numeric month
                // part throws NumberFormatException out of the constructor.
                String elmes = DateUtils.obtenerMesString(Integer.valueOf(pp.getFecha().substring(4)));
                tit = filaCabezal.createCell(0);
                tit.setCellValue(elmes + " / " + pp.getFecha().substring(0,4));

                tit = filaCabezal.createCell(1);
                tit.setCellValue(pp.getCuentaId());

                tit = filaCabezal.createCell(2);
                tit.setCellValue(pp.getCuentaDsc());

                // A missing closing date still creates the cell, holding an empty string.
                String lafe = "";
                if (pp.getFechaCierre() != null){
                    lafe = formater.format(pp.getFechaCierre());
                }                       
                
                tit = filaCabezal.createCell(3);
                tit.setCellValue(lafe);

                fila++;
            }
        }        
    }

}
