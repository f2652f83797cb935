/*
 * Builds a spreadsheet of one seller's visits, writes it as an .xls file in the system temp
 * directory and opens it with the desktop's default application. The constructor does all the work
 * by calling imprimo, which creates the workbook and cell styles, then titulos for the header
 * rows, then datos for one row per visit. Columns are autosized only after all rows exist. The
 * file name carries a timestamp, so two exports within the same second use the same path and the
 * later one overwrites the earlier.
 */
package syletra;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.invoicing.Vendedor;
import opus.domain.invoicing.VisitaVendedor;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelSyleTra {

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
    private java.text.SimpleDateFormat formater = new java.text.SimpleDateFormat("dd/MM/yyyy");
    private Vendedor ven;

    /**
     * Construction finishes only after the file is written and, where possible, opened. Any
     * failure while writing or opening propagates to the caller as an exception.
     */
    public ExcelSyleTra(Vendedor ven) throws Exception {
        this.ven = ven;

        imprimo();
    }

    /**
     * The styles must exist before titulos and datos run, because the header cells are given
     * estiloCabezal and estiloCabezal2 as they are created.
     */
    private void imprimo() throws Exception {

        libro = new HSSFWorkbook();
        hoja = libro.createSheet("Hoja1");

        fuente = libro.createFont();
        fuente.setBoldweight((short) 700);
        fuente.setColor((short) 8);
        estiloCabezal = libro.createCellStyle();
        estiloCabezal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal.setFont(fuente);


        fuente2 = libro.createFont();
        fuente2.setBoldweight((short) 700);
        fuente2.setColor((short) 8);
        estiloCabezal2 = libro.createCellStyle();
        estiloCabezal2.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal2.setFont(fuente2);

        fuenteEsp = libro.createFont();
        fuenteEsp.setBoldweight((short) 700);
        fuenteEsp.setColor((short) 8);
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



        // Autosizing measures the cell contents already present, so it must follow datos. It
        // covers 35 columns even though only columns 0 to 3 receive data.
        for (int i = 0; i < 35; i++) {
            hoja.autoSizeColumn(i);
        }
        Calendar cal1 = Calendar.getInstance();
        // Fields are joined zero-padded in day, month, year, hour, minute, second order; the hour
        // uses the 24-hour clock.
        String nomarch = System.getProperty("java.io.tmpdir") + "/VisitasVendedor" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
        // The finally block closes the stream even if write throws, and the exception still
        // reaches the caller.
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }

        Desktop desk = null;


        // On a headless system, or where the OPEN action is unsupported, the file stays in the
        // temp directory unopened and no error is raised.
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
        HSSFCell tit = filaCabezal.createCell(0);
        tit.setCellValue("Historial visitas " + ven.getVendedorId() + " " + ven.getVendedorDsc());
        tit.setCellStyle(estiloCabezal);
        // The title in row 0 is merged across columns 0 to 12, and row 1 is left empty as a spacer
        // above the column headers in row 2.
        hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 12));


        filaCabezal = hoja.createRow(2);
        tit = filaCabezal.createCell(0);
        tit.setCellValue("Fecha");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(1);
        tit.setCellValue("Hora");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(2);
        tit.setCellValue("Cliente");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(3);
        tit.setCellValue("Detalle");
        tit.setCellStyle(estiloCabezal2);
    }

    private void datos() throws Exception {


        // Data rows start at 3, just below the header row.
        int fila = 3;
        // A null visit list produces a sheet with only the title and the headers.
        if (ven.getVisitas() != null) {
            for (VisitaVendedor pp : ven.getVisitas()) {

                HSSFRow filaCabezal = hoja.createRow(fila);
                String lafe = "";
                // A null date becomes an empty cell text. Other dates are stored as dd/MM/yyyy
                // strings, not Excel dates, so the spreadsheet sorts them as text.
                if (pp.getFecha() != null) {
                    lafe = formater.format(pp.getFecha());
                }

                HSSFCell tit = filaCabezal.createCell(0);
                tit.setCellValue(lafe);
                // The time is split after its second character, so "0930" becomes "09:30". A null
                // time throws a NullPointerException, and a value shorter than two characters
                // throws a StringIndexOutOfBoundsException.
                tit = filaCabezal.createCell(1);
                // la hora viene como HHmm y se muestra como HH:mm
                tit.setCellValue(pp.getHora().substring(0, 2) + ":" + pp.getHora().substring(2));
                tit = filaCabezal.createCell(2);
                tit.setCellValue(pp.getClienteDsc());
                tit = filaCabezal.createCell(3);
                tit.setCellValue(pp.getDetalle());


                // One row per visit, in the order the list returns them.
                fila++;
            }
        }
    }
}
