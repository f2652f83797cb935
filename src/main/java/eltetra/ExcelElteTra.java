/*
 * Exports the sales records of one customer account to an .xls sheet and opens it with the
 * desktop's default application. All the work happens in the constructor: imprimo creates the
 * workbook and its styles, titulos writes a merged title and the header row, and datos writes one
 * row per record from row 3 down. For records with a note, datos loads the note's lines through
 * the basic controller and attaches them as a cell comment sized to the text. The file is written
 * to the system temp directory and any failure propagates to the caller as an exception.
 */
package eltetra;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.OpusParameters;
import opus.domain.basic.Line;
import opus.domain.basic.Observacion;
import opus.domain.costumer.CostumerData;
import opus.domain.costumer.PartesVenta;
import opus.ws.persistence.OpusBasicController;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelElteTra {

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
    private OpusParameters params;
    private OpusBasicController basicController;
    /**
     * Formats record dates as day/month/year in column 0 of each data row.
     */
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
    private CostumerData clidata;

    /**
     * Building the object writes the file and opens it at once, so a caller only needs to
     * construct it.
     */
    public ExcelElteTra(OpusParameters params, CostumerData clidata) throws Exception{
        this.params = params;
        this.clidata= clidata;
        basicController= new OpusBasicController(params);
        imprimo();

    }

    private void imprimo() throws Exception {
        //Libro o documento de trabajo y sus propiedades.
        libro = new HSSFWorkbook();
        // Every row and style below belongs to this one workbook and sheet; titulos and datos rely
        // on both being set here first.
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
        DataFormat format = libro.createDataFormat();
        estiloNumero.setDataFormat(format.getFormat("0.000"));

        estiloNumero2 = libro.createCellStyle();
        DataFormat format2 = libro.createDataFormat();
        estiloNumero2.setDataFormat(format2.getFormat("0.00"));

        // Headers are written before data, because datos starts at row 3, just below the header
        // row at 2.
        titulos();
        datos();


        // Columns are auto-sized only after every row exists, so each width fits the longest value
        // written.
        for (int i = 0; i < 35; i++) {
            hoja.autoSizeColumn(i);
        }

        Calendar cal1 = Calendar.getInstance();
        // The name is built from zero-padded date fields and a 24-hour clock.
        String nomarch = System.getProperty("java.io.tmpdir") + "/PartesVenta" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
       

        // The stream is closed in finally even when writing fails, so the temp file is not left
        // open.
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }

        Desktop desk = null;
        // When the desktop cannot open files, the file is still written but nothing is shown, with
        // no error.
        if (Desktop.isDesktopSupported()) { // Comprobamos si se puede usar Desktop
         desk = Desktop.getDesktop();
         if (desk.isSupported(Desktop.Action.OPEN)) {
            File f = new File(nomarch);
            desk.open(f);
             }
        }

    }

    /**
     * The title takes row 0, merged across columns 0 to 12; row 1 stays empty and row 2 holds the
     * five column headers.
     */
    private void titulos() {
        HSSFRow filaCabezal;
        HSSFCell tit;

        filaCabezal = hoja.createRow(0);
        tit = filaCabezal.createCell(0);
        tit.setCellValue("Partes venta " + clidata.getCuentaId() + " " + clidata.getCuentaDsc());
        tit.setCellStyle(estiloCabezal);
        hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 12));


        filaCabezal = hoja.createRow(2);
        tit = filaCabezal.createCell(0);
        tit.setCellValue("Fecha");
        tit.setCellStyle(estiloCabezal2);

        tit = filaCabezal.createCell(1);
        tit.setCellValue("Hora");
        tit.setCellStyle(estiloCabezal2);

        tit = filaCabezal.createCell(2);
        tit.setCellValue("Contacto");
        tit.setCellStyle(estiloCabezal2);

        tit = filaCabezal.createCell(3);
        tit.setCellValue("Título");
        tit.setCellStyle(estiloCabezal2);

        tit = filaCabezal.createCell(4);
        tit.setCellValue("Notas");
        tit.setCellStyle(estiloCabezal2);

    }


    /**
     * Writes one row per record of clidata, in list order; a null list leaves the sheet with
     * headers only.
     */
    private void datos() throws Exception{
int fila = 3;
        if(clidata.getPartes()!=null){
            for (PartesVenta pp : clidata.getPartes()) {
                HSSFRow filaCabezal = hoja.createRow(fila);
                String lafe="";
                // A record with no date gets an empty string instead of a formatted date.
                if (pp.getFecha()!=null){
                    lafe= formater.format(pp.getFecha());
                }
                HSSFCell tit = filaCabezal.createCell(0);
                tit.setCellValue(lafe);
                
                tit = filaCabezal.createCell(1);
                // The hour is split after its first two characters, so "0930" becomes "09:30"; a
                // null hour or one shorter than two characters throws and stops the export.
                tit.setCellValue(pp.getHora().substring(0,2)+":"+pp.getHora().substring(2));

                tit = filaCabezal.createCell(2);
                tit.setCellValue(pp.getContacto());

                tit = filaCabezal.createCell(3);
                tit.setCellValue(pp.getTitulo());

                tit = filaCabezal.createCell(4);
                // alto and ancho measure the note text in lines and characters, and later size the
                // comment box.
                int alto = 0;
                int ancho = 0;
                String cadena1 = "";


                // Same no-note test as the table button: null, empty or "00000000" skip the
                // lookup.
                if (pp.getNota() != null && !pp.getNota().equals("") && !pp.getNota().equals("00000000")) {

                    Observacion laobs = basicController.getObservacion(pp.getNota());
                    alto += laobs.getLineas().size();
                    for (int j = 0; j < laobs.getLineas().size(); j++) {
                        // The width counts trimmed text, while the comment below keeps each line
                        // untrimmed and ends it with a newline.
                        String lapa = ((Line) laobs.getLineas().get(j)).getTexto().trim();
                        int tam = lapa.length();
                        if (tam > ancho) {
                            ancho = tam;
                        }
                        cadena1 = cadena1 + ((Line) laobs.getLineas().get(j)).getTexto() + "\n";
                    }
                }

                    // A note with zero lines leaves cadena1 empty, so no comment is added.
                    if (cadena1 != null && !cadena1.equals("")) {
                    CreationHelper factory = libro.getCreationHelper();

                    // The sheet's drawing patriarch holds the comment shapes.
                    Drawing drawing = hoja.createDrawingPatriarch();

                    ClientAnchor anchor = factory.createClientAnchor();

                    // The box spans one column per character of the longest line, starting at the
                    // notes column: with a longest line of 40 characters it runs from column 4 to
                    // 44.
                    anchor.setCol1(tit.getColumnIndex());
                    anchor.setCol2(tit.getColumnIndex() + ancho);

                    // The box is one row taller than the line count: three lines on row 5 span
                    // rows 5 to 9.
                    anchor.setRow1(filaCabezal.getRowNum());
                    anchor.setRow2(filaCabezal.getRowNum() + alto + 1);

                    // Create the comment and set the text
                    Comment comment = drawing.createCellComment(anchor);
                    RichTextString str = factory.createRichTextString(cadena1);
                    comment.setString(str);

                    // Assign the comment to the cell
                    tit.setCellComment(comment);
                }
                // The row index advances for every record, with or without a note, so rows stay
                // contiguous.
                fila++;
            }

        }

    }
}
