/*
 * Builds a one-sheet Excel workbook listing a salesperson's sales targets, writes it to the system
 * temp directory and opens it with the desktop's default application. The constructor runs the
 * whole export at once: imprimo creates the workbook, sheet and cell styles in fields, then
 * titulos writes the heading rows and datos adds one row per target. After that the columns are
 * sized, the file is written and it is opened. The styles must be built before titulos and datos
 * run, because both methods read them from the fields.
 */
package lanvanor;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.invoicing.ObjetivoVenta;
import opus.domain.invoicing.Vendedor;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelLanvaNor {

    private HSSFWorkbook libro;
    private HSSFFont fuente, fuente2, fuenteEsp;
    private HSSFSheet hoja;
    private HSSFFont fuentecabezal;
    private HSSFCellStyle estiloCabezal, estiloCabezal2, estiloCabezalEsp, estiloFecha, estiloTitulo, estiloNumeroVerde, estiloNumeroRojo, estiloNumero2;
    /**
     * Shared by every data row, so dates land as day/month/year text cells rather than as Excel
     * date values.
     */
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
    private Vendedor ven;

    /**
     * Each construction does the full export and writes a new file, and any failure while writing
     * or opening it is thrown to the caller.
     */
    public ExcelLanvaNor(Vendedor ven) throws Exception {
        this.ven = ven;
        imprimo();
    }

    private void imprimo() throws Exception {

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
        estiloNumeroVerde = libro.createCellStyle();
        // Three decimals with a green fill mark the amount by which sales passed the target, and
        // the red style below marks the shortfall the same way.
        estiloNumeroVerde.setDataFormat(libro.createDataFormat().getFormat("0.000"));
        estiloNumeroVerde.setFillForegroundColor(new HSSFColor.GREEN().getIndex());
        estiloNumeroVerde.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloNumeroRojo = libro.createCellStyle();
        estiloNumeroRojo.setDataFormat(libro.createDataFormat().getFormat("0.000"));
        estiloNumeroRojo.setFillForegroundColor(new HSSFColor.RED().getIndex());
        estiloNumeroRojo.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloNumero2 = libro.createCellStyle();
        estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));
        titulos();
        datos();
        // Sizing runs after titulos and datos because autoSizeColumn measures only the cells that
        // exist when it is called.
        for (int i = 0; i < 35; i++) {
            hoja.autoSizeColumn(i);
        }
        Calendar cal1 = Calendar.getInstance();
        // The name joins the zero-padded day, month, year, 24-hour hour, minute and second with no
        // separators, so a run in a new second writes a new file rather than overwriting one.
        String nomarch = System.getProperty("java.io.tmpdir") + "/ObjetivosVenta" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        // The finally block closes the stream even when write throws, and the exception still
        // propagates.
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }
        Desktop desk = null;
        // On headless systems, or when OPEN is unsupported, the file is still written to the temp
        // directory but is not opened.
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
        tit.setCellValue("Objetivos de Venta " + ven.getVendedorId() + " " + ven.getVendedorDsc());
        tit.setCellStyle(estiloCabezal);
        // Arguments are first row, last row, first column and last column, so the title spans row
        // 0 across columns A to M.
        hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 12));
        // Row 1 is left empty as a spacer, and the column headings go in row 2.
        filaCabezal = hoja.createRow(2);
        tit = filaCabezal.createCell(0);
        tit.setCellValue("Fecha Inicial");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(1);
        tit.setCellValue("Fecha Final");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(2);
        tit.setCellValue("Objetivo");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(3);
        tit.setCellValue("Vendido");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(4);
        tit.setCellValue("Utilidad");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(5);
        tit.setCellValue("Faltante");
        tit.setCellStyle(estiloCabezal2);
    }

    private void datos() throws Exception {
        // Data starts at row 3, directly under the heading row, and each target takes the next
        // row.
        int fila = 3;
        // A null list leaves a sheet with only the title and headings.
        if (ven.getObjetivosVenta() != null) {
            for (ObjetivoVenta pp : ven.getObjetivosVenta()) {
                HSSFRow filaCabezal = hoja.createRow(fila);
                String lafe = "";
                // A missing date is written as an empty text cell, so the row still keeps its
                // column positions.
                if (pp.getFechaInicial() != null) {
                    lafe = formater.format(pp.getFechaInicial());
                }
                HSSFCell tit = filaCabezal.createCell(0);
                tit.setCellValue(lafe);
                String lafe2 = "";
                if (pp.getFechaFinal() != null) {
                    lafe2 = formater.format(pp.getFechaFinal());
                }
                tit = filaCabezal.createCell(1);
                tit.setCellValue(lafe2);
                tit = filaCabezal.createCell(2);
                tit.setCellValue(pp.getObjetivo());
                tit = filaCabezal.createCell(3);
                tit.setCellValue(pp.getVendido());
                tit = filaCabezal.createCell(4);
                // With objetivo 100 and vendido 130, Utilidad gets 30 in green and Faltante is
                // left blank. When the two are equal, both cells are blank.
                if (pp.getVendido() > pp.getObjetivo()) {
                    tit.setCellValue(pp.getVendido() - pp.getObjetivo());
                    tit.setCellStyle(estiloNumeroVerde);
                } else {
                    tit.setCellValue("");
                }
                tit = filaCabezal.createCell(5);
                // With objetivo 100 and vendido 80, Faltante gets 20 in red and Utilidad is left
                // blank.
                if (pp.getObjetivo() > pp.getVendido()) {
                    tit.setCellValue(pp.getObjetivo() - pp.getVendido());
                    tit.setCellStyle(estiloNumeroRojo);
                } else {
                    tit.setCellValue("");
                }
                fila++;
            }
        }
    }
}
