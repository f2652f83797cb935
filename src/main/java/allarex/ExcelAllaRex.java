/*
 * Builds an Excel workbook from a user's audit records of state changes, writes it to the temp
 * directory and asks the desktop to open it. The constructor does all the work through imprimo.
 * imprimo creates the two sheets and the cell styles, then titulos writes a title row and column
 * headers on both sheets. datos then adds one row per record to whichever sheet the record's type
 * selects, and the workbook is finally column-sized, saved and opened. Sheets and styles are
 * fields because imprimo must create them before titulos and datos read them.
 */
package allarex;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.basic.Usuario;
import opus.domain.basic.UsuarioAudEstado;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelAllaRex {

    private HSSFWorkbook libro;
    private HSSFFont fuente, fuente2, fuenteEsp;
    private HSSFSheet hoja;
    private HSSFSheet hoja2;
    private HSSFFont fuentecabezal;
    private HSSFCellStyle estiloCabezal, estiloCabezal2, estiloCabezalEsp,
            estiloFecha, estiloTitulo, estiloNumero, estiloNumero2;
    /**
     * Used by datos for the Fecha column; the pattern gives a zero-padded day and month and a
     * four-digit year.
     */
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
    private Usuario usuario;

    /**
     * Constructing the object is the whole export: the file is written, and possibly opened,
     * before the constructor returns, and any write failure propagates as its exception.
     */
    public ExcelAllaRex(Usuario usuario) throws Exception {
        this.usuario = usuario;
        imprimo();
    }

    private void imprimo() throws Exception {
        libro = new HSSFWorkbook();

        // datos relies on this pairing: records of type Articulo go to hoja, every other type goes
        // to hoja2.
        hoja = libro.createSheet("Articulo");
        hoja2 = libro.createSheet("Cliente");

        fuente = libro.createFont();
        fuente.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente.setColor((short) 8);
        estiloCabezal = libro.createCellStyle();
        estiloCabezal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal.setFont(fuente);

        fuente2 = libro.createFont();
        fuente2.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente2.setColor((short) 8);
        estiloCabezal2 = libro.createCellStyle();
        estiloCabezal2.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        // Caption style for the column headers: bold font, centered, on a solid light-grey fill.
        estiloCabezal2.setFillForegroundColor(
                new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal2.setFont(fuente2);

        fuenteEsp = libro.createFont();
        fuenteEsp.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuenteEsp.setColor((short) 8);
        estiloCabezalEsp = libro.createCellStyle();
        estiloCabezalEsp.setFillForegroundColor(
                new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezalEsp.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezalEsp.setFont(fuente2);

        estiloNumero = libro.createCellStyle();
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));

        estiloNumero2 = libro.createCellStyle();
        estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));

        // Must follow the style setup above because titulos and datos apply those styles; titulos
        // fills rows 0 and 2, so datos starts writing at row 3.
        titulos();
        datos();
        // Auto-sizing runs only after every row exists, so widths fit the written content; it
        // covers column indices 0 to 34 on both sheets.
        for (int i = 0; i < 35; i++) {
            hoja.autoSizeColumn(i);
            hoja2.autoSizeColumn(i);
        }
        /*Generamos archivo con la fecha y hora para que sea unico*/
        Calendar cal1 = Calendar.getInstance();
        // The name carries the zero-padded date and 24-hour time. For example, 14:07:09
        // contributes "140709".
        String nomarch = System.getProperty("java.io.tmpdir") + "/AudCambioEstado" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
        // The stream is closed in finally so the file handle is released even when writing fails;
        // the failure still propagates to the caller.
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }
        Desktop desk = null;
        // Opening is best-effort: on a system without desktop support or without an OPEN action,
        // the file is still written to the temp directory but nothing is launched.
        if (Desktop.isDesktopSupported()) {
            desk = Desktop.getDesktop();
            if (desk.isSupported(Desktop.Action.OPEN)) {
                File f = new File(nomarch);
                desk.open(f);
            }
        }

    }

    private void titulos() {
        HSSFRow filaCabezal = hoja.createRow(0);
        HSSFRow filaCabezal2 = hoja2.createRow(0);
        // Row 0 of each sheet holds the user id as a title, merged across columns 0 to 12 (13
        // cells) so it spans the table; row 1 is left empty as a spacer.
        HSSFCell tit = filaCabezal.createCell(0);
        tit.setCellValue(usuario.getUsuarioId());
        tit.setCellStyle(estiloCabezal);
        HSSFCell tit2 = filaCabezal2.createCell(0);
        tit2.setCellValue(usuario.getUsuarioId());
        tit2.setCellStyle(estiloCabezal);
        hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 12));
        hoja2.addMergedRegion(new CellRangeAddress(0, 0, 0, 12));
        // Both sheets get the same five captions in row 2, matching the five cells datos writes
        // for each record.
        filaCabezal = hoja.createRow(2);
        tit = filaCabezal.createCell(0);
        tit.setCellValue("Fecha");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(1);
        tit.setCellValue("Hora");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(2);
        tit.setCellValue("Código");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(3);
        tit.setCellValue("Descripción");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(4);
        tit.setCellValue("Nvo.Est.");
        tit.setCellStyle(estiloCabezal2);

        filaCabezal2 = hoja2.createRow(2);
        tit2 = filaCabezal2.createCell(0);
        tit2.setCellValue("Fecha");
        tit2.setCellStyle(estiloCabezal2);
        tit2 = filaCabezal2.createCell(1);
        tit2.setCellValue("Hora");
        tit2.setCellStyle(estiloCabezal2);
        tit2 = filaCabezal2.createCell(2);
        tit2.setCellValue("Código");
        tit2.setCellStyle(estiloCabezal2);
        tit2 = filaCabezal2.createCell(3);
        tit2.setCellValue("Descripción");
        tit2.setCellStyle(estiloCabezal2);
        tit2 = filaCabezal2.createCell(4);
        tit2.setCellValue("Nvo.Est.");
        tit2.setCellStyle(estiloCabezal2);
    }

    private void datos() throws Exception {
        HSSFRow filaCabezal;
        HSSFCell tit;
        // Each sheet has its own counter, starting just below the header row, so each sheet's data
        // stays contiguous; for example, records typed Articulo, Cliente, Articulo land in hoja
        // rows 3 and 4 and in hoja2 row 3.
        int fila = 3;
        int fila2 = 3;
        // A null list leaves both sheets with only the title and header rows.
        if (usuario.getEstados() != null) {
            for (UsuarioAudEstado pp : usuario.getEstados()) {
                // Any tipo other than exactly "Articulo", including a different letter case, goes
                // to the Cliente sheet.
                if (pp.getTipo().equals("Articulo")) {
                    filaCabezal = hoja.createRow(fila);
                    tit = filaCabezal.createCell(0);
                    tit.setCellValue(formater.format(pp.getFecha()));
                    tit = filaCabezal.createCell(1);
                    // Hora is expected to hold at least four characters of hours and minutes;
                    // "1407" becomes "14:07", and anything after index 4 is dropped.
                    tit.setCellValue(pp.getHora().substring(0, 2) + ":" + pp.getHora().substring(2, 4));
                    tit = filaCabezal.createCell(2);
                    tit.setCellValue(pp.getClave());
                    tit = filaCabezal.createCell(3);
                    tit.setCellValue(pp.getDescripcion());
                    tit = filaCabezal.createCell(4);
                    // Only estado "A" is shown as Activado; every other value reads Inactivado.
                    if (pp.getEstado().equals("A")) {
                        tit.setCellValue("Activado");
                    } else {
                        tit.setCellValue("Inactivado");
                    }
                    fila++;
                } else {
                    // Writes the same five cells as the Articulo branch, but to hoja2 with its own
                    // row counter.
                    filaCabezal = hoja2.createRow(fila2);
                    tit = filaCabezal.createCell(0);
                    tit.setCellValue(formater.format(pp.getFecha()));
                    tit = filaCabezal.createCell(1);
                    tit.setCellValue(pp.getHora().substring(0, 2) + ":" + pp.getHora().substring(2, 4));
                    tit = filaCabezal.createCell(2);
                    tit.setCellValue(pp.getClave());
                    tit = filaCabezal.createCell(3);
                    tit.setCellValue(pp.getDescripcion());
                    tit = filaCabezal.createCell(4);
                    if (pp.getEstado().equals("A")) {
                        tit.setCellValue("Activado");
                    } else {
                        tit.setCellValue("Inactivado");
                    }
                    fila2++;
                }
            }
        }

    }
}
