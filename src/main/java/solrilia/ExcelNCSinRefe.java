/*
 * Builds an Excel workbook listing the credit notes attached to a Usuario and opens it with the
 * desktop's default application. The whole job runs from the constructor. imprimo creates the
 * fonts and styles that titulos and datos then apply, and writes the title and header rows before
 * the data rows. It then sizes the columns, saves the workbook to a timestamped .xls file in the
 * system temp directory and asks Desktop to open it. Any failure along the way propagates out of
 * the constructor as an exception.
 */
package solrilia;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.basic.NotasCredito;
import opus.domain.basic.Usuario;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelNCSinRefe {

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
     * Shared by every data row for the Fecha column, so dates land as day/month/year text with a
     * zero-padded day and month, not as Excel date cells.
     */
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
    
    private Usuario usuario;

    /**
     * Creating the object produces and opens the file; there is nothing else to call.
     */
    public ExcelNCSinRefe(Usuario usuario) throws Exception {
        this.usuario = usuario;
        imprimo();
    }

    private void imprimo() throws Exception {

        Desktop desk;

        // A fresh workbook is created on each call, so each instance writes its own file.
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

        // Headers must be written before the data, and autosizing must follow both so that the
        // widths reflect the cell contents.
        titulos();
        datos();

        // Autosizing measures whatever is in each of columns 0 to 34 at this point; columns with
        // no cells keep their default width.
        for (int i = 0; i < 35; i++) {
            hoja.autoSizeColumn(i);
        }

        Calendar cal1 = Calendar.getInstance();

        // The parts are zero-padded and concatenated without separators, and the hour uses the
        // 24-hour clock.
        String nomarch = System.getProperty("java.io.tmpdir") + "/SolriLia"
                + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";

        // The stream is closed in the finally block even if write throws, so the file handle is
        // released before the exception leaves the constructor.
        FileOutputStream elFichero = new FileOutputStream(nomarch);

        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }

        desk = null;

        // When the platform cannot open files this way, the workbook is only saved and no message
        // is shown.
        if (Desktop.isDesktopSupported()) {
            desk = Desktop.getDesktop();
            if (desk.isSupported(Desktop.Action.OPEN)) {
                File f = new File(nomarch);
                desk.open(f);
            }

        }

    }

    private void titulos() {

        // Row 0 holds the user id merged across columns 0 to 12, row 1 stays empty as a spacer,
        // and row 2 carries the headers.
        HSSFRow filaCabezal = hoja.createRow(0);
        HSSFCell tit = filaCabezal.createCell(0);
        tit.setCellValue(usuario.getUsuarioId());
        tit.setCellStyle(estiloCabezal);

        hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 12));

        filaCabezal = hoja.createRow(2);
        tit = filaCabezal.createCell(0);
        tit.setCellValue("Número NC");
        tit.setCellStyle(estiloCabezal2);

        tit = filaCabezal.createCell(1);
        tit.setCellValue("TT");
        tit.setCellStyle(estiloCabezal2);

        tit = filaCabezal.createCell(2);
        tit.setCellValue("CM");
        tit.setCellStyle(estiloCabezal2);

        tit = filaCabezal.createCell(3);
        tit.setCellValue("Fecha");
        tit.setCellStyle(estiloCabezal2);
        
        tit = filaCabezal.createCell(4);
        tit.setCellValue("Hora");
        tit.setCellStyle(estiloCabezal2);
        
        tit = filaCabezal.createCell(5);
        tit.setCellValue("Cuenta");
        tit.setCellStyle(estiloCabezal2);
        
        tit = filaCabezal.createCell(6);
        tit.setCellValue("Monto");
        tit.setCellStyle(estiloCabezal2);

    }

    /**
     * Data starts at row 3, right under the headers, with one row per credit note in list order; a
     * null list leaves only the title and headers.
     */
    private void datos() throws Exception {

        int fila = 3;

        if (usuario.getNotasCredito() != null) {
            for (NotasCredito pp:usuario.getNotasCredito()) {
                HSSFRow filaCabezal = hoja.createRow(fila);
                HSSFCell tit = filaCabezal.createCell(0);
                tit.setCellValue(pp.getNroDoc());

                tit = filaCabezal.createCell(1);
                tit.setCellValue(pp.getTerminal());

                tit = filaCabezal.createCell(2);
                tit.setCellValue(pp.getCodMov());

                // A missing date becomes an empty text cell rather than a skipped cell, so the
                // columns stay aligned.
                String lafe = "";
                if (pp.getFecha() != null) {
                    lafe = formater.format(pp.getFecha());
                }

                tit = filaCabezal.createCell(3);
                tit.setCellValue(lafe);

                tit = filaCabezal.createCell(4);
                // Hora is expected as a string of at least four characters, split into hours,
                // minutes and the remainder, so "143005" becomes "14:30:05". A value shorter than
                // four characters throws StringIndexOutOfBoundsException.
                tit.setCellValue(pp.getHora().substring(0, 2) + ":" + pp.getHora().substring(2, 4) + ":" + pp.getHora().substring(4));

                tit = filaCabezal.createCell(5);
                tit.setCellValue(pp.getCuentaDsc());

                tit = filaCabezal.createCell(6);
                // Stored as a number with two decimals shown, so 12.5 displays as 12.50 and can
                // still be summed in the spreadsheet; a null Monto throws here.
                tit.setCellValue(pp.getMonto().doubleValue());
                tit.setCellStyle(estiloNumero2);

                fila++;

            }
        }

    }
    
    

}
