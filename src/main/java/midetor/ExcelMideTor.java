/*
 * Exports the rows of a JTable to an .xls workbook, writes it to the temp directory and asks the
 * desktop to open it, all from the constructor. Each table row carries an Articulo in model column
 * 5. datos flattens each one into one sheet row per Registro, repeating the article's own columns
 * on the left of each row. imprimo prepares fonts and styles in fields, titulos writes the header
 * row, datos writes the data, and column autosizing runs last so widths fit the content.
 */
package midetor;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JTable;

import opus.domain.products.Articulo;
import opus.domain.products.Registro;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

public class ExcelMideTor {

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

    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Read only in datos; its view order, including any sorting or filtering, decides the order of
     * the exported rows.
     */
    private JTable tabla;

    /**
     * Constructing the instance is the whole export; POI, file and desktop failures propagate from
     * here.
     */
    public ExcelMideTor(JTable tabla) throws Exception {
        this.tabla = tabla;
        imprimo();
    }

    private void imprimo() throws Exception {
        libro = new HSSFWorkbook();
        hoja = libro.createSheet("Hoja1");

        fuente = libro.createFont();
        fuente.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente.setColor(HSSFColor.WHITE.index);
        estiloCabezal = libro.createCellStyle();
        estiloCabezal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal.setFillForegroundColor(HSSFColor.BLACK.index);
        estiloCabezal.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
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
        fuenteEsp.setFontHeightInPoints((short) 18);
        fuenteEsp.setColor(HSSFColor.WHITE.index);
        estiloCabezalEsp = libro.createCellStyle();
        estiloCabezalEsp.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezalEsp.setFillForegroundColor(HSSFColor.BLACK.index);
        estiloCabezalEsp.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezalEsp.setFont(fuenteEsp);

        //numeros
        estiloNumero = libro.createCellStyle();
        // Three decimals for quantities and two for prices and variations. For example, a quantity
        // of 4 shows as 4.000 and a price of 9.5 shows as 9.50, while the stored value is
        // unchanged.
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));

        estiloNumero2 = libro.createCellStyle();
        estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));



        titulos();
        datos();

        // Runs after datos so widths match the written values; the 35 columns cover the thirteen
        // used.
        for (int i = 0; i < 35; i++) {
            hoja.autoSizeColumn((short) i);
        }



        Calendar cal1 = Calendar.getInstance();
        // The name is built from the zero-padded date and 24-hour time, to the second.
        String nomarch = System.getProperty("java.io.tmpdir") + "/" + "MideTor" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
        // Closed in finally so the file handle is released even if the write throws.
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }

        Desktop desk = null;
        // Opening is attempted only when the platform supports Desktop and its OPEN action;
        // otherwise the file stays in the temp directory.
        if (Desktop.isDesktopSupported()) {
            desk = Desktop.getDesktop();
            if (desk.isSupported(Desktop.Action.OPEN)) {
                File f = new File(nomarch);
                desk.open(f);
            }

        }
    }

    /**
     * Writes a single header row at row 0 with thirteen grey, centered headers. Their order must
     * match the thirteen cells datos writes per row: the first five come from the article and the
     * last eight from each Registro. Adding a column means editing both methods.
     */
    private void titulos() {
        HSSFRow filaCabezal = hoja.createRow((short) 0);
        HSSFCell tit = null;
        int col = 0;

        tit = filaCabezal.createCell(col);
        tit.setCellValue("Artículo");
        tit.setCellStyle(estiloCabezal2);
        col++;

        tit = filaCabezal.createCell(col);
        tit.setCellValue("Descripción");
        tit.setCellStyle(estiloCabezal2);
        col++;

        tit = filaCabezal.createCell(col);
        tit.setCellValue("Última Compra");
        tit.setCellStyle(estiloCabezal2);
        col++;

        tit = filaCabezal.createCell(col);
        tit.setCellValue("Cantidad");
        tit.setCellStyle(estiloCabezal2);
        col++;

        tit = filaCabezal.createCell(col);
        tit.setCellValue("Precio Unitario");
        tit.setCellStyle(estiloCabezal2);
        col++;

        tit = filaCabezal.createCell(col);
        tit.setCellValue("Documento");
        tit.setCellStyle(estiloCabezal2);
        col++;

        tit = filaCabezal.createCell(col);
        tit.setCellValue("TT");
        tit.setCellStyle(estiloCabezal2);
        col++;

        tit = filaCabezal.createCell(col);
        tit.setCellValue("CM");
        tit.setCellStyle(estiloCabezal2);
        col++;

        tit = filaCabezal.createCell(col);
        tit.setCellValue("Fecha");
        tit.setCellStyle(estiloCabezal2);
        col++;

        tit = filaCabezal.createCell(col);
        tit.setCellValue("Cantidad");
        tit.setCellStyle(estiloCabezal2);
        col++;

        tit = filaCabezal.createCell(col);
        tit.setCellValue("Precio Unitario");
        tit.setCellStyle(estiloCabezal2);
        col++;

        tit = filaCabezal.createCell(col);
        tit.setCellValue("Variación");
        tit.setCellStyle(estiloCabezal2);
        col++;

        tit = filaCabezal.createCell(col);
        tit.setCellValue("%");
        tit.setCellStyle(estiloCabezal2);



    }

    /**
     * Data starts at row 1, right under the headers. An article with a null or empty register list
     * adds no row, even though it is visible in the table. For example, two visible articles with
     * three and two registers fill sheet rows 1 to 3 and 4 to 5.
     */
    private void datos() throws Exception {
        int fila = 1;

        for (int i = 0; i < tabla.getRowCount(); i++) {

            // Maps the view index to the model index so a sorted or filtered table still yields
            // the Articulo behind the row the user sees. Reading the model with the view index
            // would pair rows wrongly after sorting.
            int conv = tabla.convertRowIndexToModel(i);
            // Model column 5 must hold an Articulo, or this cast throws ClassCastException.
            Articulo art = (Articulo) tabla.getModel().getValueAt(conv, 5);

            if (art.getListRegistros() != null) {

                for (Registro aa : art.getListRegistros()) {

                    HSSFRow filaCabezal = hoja.createRow(fila);
                    HSSFCell tit = null;

                    int col = 0;
                    tit = filaCabezal.createCell(col);
                    tit.setCellValue(art.getArticuloId());
                    col++;

                    tit = filaCabezal.createCell(col);
                    tit.setCellValue(art.getArticuloDsc());
                    col++;

                    // A missing last-purchase date is written as empty text; present dates go out
                    // as dd/MM/yyyy text, not date cells.
                    String lafe = "";

                    if (art.getFechaUltimaCompra() != null) {
                        lafe = formater.format(art.getFechaUltimaCompra());
                    }

                    tit = filaCabezal.createCell(col);
                    tit.setCellValue(lafe);
                    col++;

                    tit = filaCabezal.createCell(col);
                    // doubleValue makes the cell numeric, so the 0.000 display format applies to
                    // it.
                    tit.setCellValue(art.getCantUltimaCompra().doubleValue());
                    tit.setCellStyle(estiloNumero);
                    col++;

                    tit = filaCabezal.createCell(col);
                    tit.setCellValue(art.getPrecioUltimaCompra().doubleValue());
                    tit.setCellStyle(estiloNumero2);
                    col++;

                    tit = filaCabezal.createCell(col);
                    tit.setCellValue(aa.getDocumento());
                    col++;

                    tit = filaCabezal.createCell(col);
                    tit.setCellValue(aa.getTerminal());
                    col++;

                    tit = filaCabezal.createCell(col);
                    tit.setCellValue(aa.getCodMov());
                    col++;

                    // The register's own date gets the same text formatting, with empty text when
                    // absent.
                    String lafe2 = "";

                    if (aa.getFecha() != null) {
                        lafe2 = formater.format(aa.getFecha());
                    }

                    tit = filaCabezal.createCell(col);
                    tit.setCellValue(lafe2);
                    col++;

                    tit = filaCabezal.createCell(col);
                    tit.setCellValue(aa.getCantidad());
                    tit.setCellStyle(estiloNumero);
                    col++;

                    tit = filaCabezal.createCell(col);
                    tit.setCellValue(aa.getPrecioUnitario());
                    tit.setCellStyle(estiloNumero2);
                    col++;

                    tit = filaCabezal.createCell(col);
                    tit.setCellValue(aa.getVariacion());
                    tit.setCellStyle(estiloNumero2);
                    col++;

                    tit = filaCabezal.createCell(col);
                    tit.setCellValue(aa.getPorcVariacion());
                    tit.setCellStyle(estiloNumero2);

                    // Advanced per register, not per article, which is how one article can occupy
                    // several consecutive rows.
                    fila++;
                }
            }

        }



    }
}
