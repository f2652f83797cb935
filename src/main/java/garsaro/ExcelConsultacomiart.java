/*
 * Builds an .xls workbook listing the commission records of one article, writes it to the system
 * temp directory and opens it with the desktop's default application. The constructor runs the
 * whole export at once. imprimo creates the workbook, sheet, fonts and styles, then calls titulos
 * for the title and header rows, then datos for one row per record. The styles must exist before
 * those two calls. The sheet, styles and article are kept in fields that all three methods share.
 */
package garsaro;

import java.awt.Desktop;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.products.Articulo;
import opus.domain.products.Registro;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelConsultacomiart {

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
     * Formats each record's date as day/month/year text for the first column.
     */
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
    private Articulo arti;

    public ExcelConsultacomiart(Articulo arti) throws Exception {
        this.arti = arti;

        // All work runs here, so a failure to write or open the file is thrown from the
        // constructor itself.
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
        // The grey fill shows only because the solid foreground pattern is set on the next line;
        // without a fill pattern the colour is not drawn.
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
        // Three decimals, so 1.5 displays as 1.500.
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));
        estiloNumero2 = libro.createCellStyle();
        // Two decimals, so 12.345 displays as 12.35 while the cell keeps the full value.
        estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));

        titulos();
        datos();

        // Sizing runs after titulos and datos because it measures the content already in each
        // column; sizing earlier would fit the header text only.
        for (int i = 0; i < 35; i++) {
            hoja.autoSizeColumn(i);
        }

        // The second-level timestamp in the name gives each export its own file unless two run
        // within the same second.
        Calendar cal1 = Calendar.getInstance();
        // Date and time fields are zero-padded and joined without separators, with the hour on a
        // 24-hour clock.
        String nomarch = System.getProperty("java.io.tmpdir") + "/DetalleComisiones" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";

        // The finally block closes the stream even when writing the workbook throws.
        java.io.FileOutputStream elFichero = new java.io.FileOutputStream(nomarch);
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }

        // Where the desktop or its open action is unsupported, the file is still written to the
        // temp directory but nothing opens it.
        Desktop desk = null;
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
        tit.setCellValue("Detalle Comisiones " + arti.getArticuloId() + " " + arti.getArticuloDsc());
        tit.setCellStyle(estiloCabezal);
        // Merging columns 0 to 12 of row 0 lets the centred title span the table instead of its
        // first cell.
        hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 12));

        // Row 1 stays empty as a gap between the title and the column headers.
        filaCabezal = hoja.createRow(2);
        tit = filaCabezal.createCell(0);
        tit.setCellValue("Fecha");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(1);
        tit.setCellValue("Documento");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(2);
        tit.setCellValue("TT");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(3);
        tit.setCellValue("CM");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(4);
        tit.setCellValue("Ven.");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(5);
        tit.setCellValue("Descripción");
        tit.setCellStyle(estiloCabezal2);

        tit = filaCabezal.createCell(6);
        tit.setCellValue("% Com.");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(7);
        tit.setCellValue("Imp. Sobre");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(8);
        tit.setCellValue("Imp. Comisión");
        tit.setCellStyle(estiloCabezal2);

    }

    private void datos() throws Exception {

        // Data begins at row 3, directly under the header row written by titulos.
        int fila = 3;

        // With a null record list the sheet holds only the title and headers.
        if (arti.getListRegistros() != null) {
            for (Registro pp : arti.getListRegistros()) {

                HSSFRow filaCabezal = hoja.createRow(fila);
                String lafe = "";
                // A null date leaves an empty text cell instead of failing in the formatter.
                if (pp.getFecha() != null) {
                    lafe = formater.format(pp.getFecha());
                }
                HSSFCell tit = filaCabezal.createCell(0);
                tit.setCellValue(lafe);

                tit = filaCabezal.createCell(1);
                tit.setCellValue(pp.getDocumento());

                tit = filaCabezal.createCell(2);
                tit.setCellValue(pp.getTerminal());

                tit = filaCabezal.createCell(3);
                tit.setCellValue(pp.getCodMov());

                tit = filaCabezal.createCell(4);
                tit.setCellValue(pp.getVendedorId());

                tit = filaCabezal.createCell(5);
                tit.setCellValue(pp.getVendedorDsc());

                tit = filaCabezal.createCell(6);
                tit.setCellValue(pp.getPorcComision());
                tit.setCellStyle(estiloNumero2);

                tit = filaCabezal.createCell(7);
                tit.setCellValue(pp.getImporteComision());
                tit.setCellStyle(estiloNumero2);
                // The commission is the percentage applied to the amount; for example, 5 and 200
                // give 5 × 200 / 100 = 10.
                double valo = (pp.getPorcComision() * pp.getImporteComision()) / 100.0;
                tit = filaCabezal.createCell(8);
                tit.setCellValue(valo);
                tit.setCellStyle(estiloNumero2);

                fila++;
            }
        }
    }
}
