/*
 * Builds an .xls audit sheet for one Vendedor with Apache POI, writes it to the system temp
 * directory and asks the desktop to open it, all from inside the constructor. imprimo creates the
 * workbook, the sheet and the shared cell styles first. titulos then fills the title and header
 * rows, and datos adds one row per price audit entry below them. Columns are sized only after both
 * have written their cells, and the file is fully written and closed before the open call, so the
 * viewer gets the finished file.
 */
package garletec;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.invoicing.Vendedor;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelGarleTec {

    /**
     * The workbook and its single sheet are created again on each imprimo call, and every style
     * below belongs to this workbook, so it is only usable for its cells.
     */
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
    /**
     * Pattern for the Fecha column: two-digit day, two-digit month and four-digit year, separated
     * by slashes.
     */
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
    private Vendedor ven;

    /**
     * Construction performs the whole export. Any failure while building, writing or opening the
     * file leaves the constructor as an Exception, and no object is returned.
     */
    public ExcelGarleTec(Vendedor ven) throws Exception {
        this.ven = ven;
        imprimo();

    }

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
        // A fill colour shows only together with a fill pattern, which is why each filled style
        // sets both; this grey style marks the header cells of row 2.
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

        // datos applies this red-filled two-decimal style only to negative Diferencia cells; every
        // other data cell keeps the default style.
        estiloNumero2Rojo = libro.createCellStyle();
        estiloNumero2Rojo.setDataFormat(libro.createDataFormat().getFormat("0.00"));
        estiloNumero2Rojo.setFillForegroundColor(new HSSFColor.RED().getIndex());
        estiloNumero2Rojo.setFillPattern((short) 1);

        titulos();
        datos();

        // Auto-sizing measures the cells that already exist, so it must come after titulos and
        // datos. Columns 0 to 34 are covered, although the data uses only columns 0 to 9.
        for (int i = 0; i < 35; i++) {
            hoja.autoSizeColumn(i);
        }

        Calendar cal1 = Calendar.getInstance();
        // The fields are zero-padded and concatenated, with the hour on the 24-hour clock. Example:
        // 15 February, 3:04:05 p.m. gives "1502", then the year, then "150405".
        String nomarch = System.getProperty("java.io.tmpdir") + "/GarleTec" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
        FileOutputStream elFichero = new FileOutputStream(nomarch);

        // The stream is closed in finally so the file handle is released even when write fails;
        // the exception still propagates to the caller.
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }

        Desktop desk = null;


        // Opening is tried only where the platform has a desktop and supports its OPEN action;
        // otherwise the file stays in the temp directory and no message is shown.
        if (Desktop.isDesktopSupported()) {
            desk = Desktop.getDesktop();
            if (desk.isSupported(Desktop.Action.OPEN)) {
                File f = new File(nomarch);
                desk.open(f);
            }
        }
    }

    /**
     * Row 0 holds the title with the seller id and description, merged across columns 0 to 12, and
     * row 1 stays empty. Row 2 holds ten header labels whose column order must match the cells
     * that datos writes.
     */
    private void titulos() {

        HSSFRow filaCabezal = hoja.createRow(0);
        HSSFCell tit = filaCabezal.createCell(0);
        tit.setCellValue("AuditoriaCambioPreciosManejador " + ven.getVendedorId() + " " + ven.getVendedorDsc());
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

    private void datos() throws Exception {

        // Data starts at row 3, just below the header row from titulos, and each audit entry takes
        // the next row.
        int fila = 3;

        // When the audit collection is null, the sheet keeps only the title and header rows.
        if (ven.getAuditoriasPrecMan() != null) {
            for (opus.domain.invoicing.AudPreciosMan pp : ven.getAuditoriasPrecMan()) {

                HSSFRow filaCabezal = hoja.createRow(fila);

                // A null date leaves an empty string in the Fecha cell instead of failing the
                // export.
                String lafe = "";
                if (pp.getFecha() != null) {
                    lafe = formater.format(pp.getFecha());
                }
                HSSFCell tit = filaCabezal.createCell(0);
                tit.setCellValue(lafe);

                tit = filaCabezal.createCell(1);
                // Hora must be a non-null string of at least two characters. The first two become
                // the hour, so "1430" gives "14:30"; a shorter or null value throws and ends the
                // export.
                tit.setCellValue(pp.getHora().substring(0, 2) + ":" + pp.getHora().substring(2));

                tit = filaCabezal.createCell(2);
                tit.setCellValue(pp.getNroDoc());

                tit = filaCabezal.createCell(3);
                tit.setCellValue(pp.getTerminal());

                tit = filaCabezal.createCell(4);
                tit.setCellValue(pp.getCodMov());

                tit = filaCabezal.createCell(5);
                tit.setCellValue(pp.getArticuloId());

                tit = filaCabezal.createCell(6);
                tit.setCellValue(pp.getArticuloDsc());

                tit = filaCabezal.createCell(7);
                tit.setCellValue(pp.getPrecioSugerido());

                tit = filaCabezal.createCell(8);
                tit.setCellValue(pp.getPrecioDigitado());

                // A suggested price of 100 and a typed price of 90 give -10, which gets the red
                // style; zero or a positive difference stays unstyled.
                double dife = pp.getPrecioDigitado() - pp.getPrecioSugerido();
                tit = filaCabezal.createCell(9);
                tit.setCellValue(dife);
                if (dife < 0) {
                    tit.setCellStyle(estiloNumero2Rojo);
                }


                fila++;

            }

        }

    }
}
