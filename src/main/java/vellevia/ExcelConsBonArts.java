/*
 * Builds an .xls workbook that lists the bonus entries of one article, saves it in the system temp
 * directory and asks the desktop to open it. The constructor does all the work through imprimo.
 * imprimo first creates the fonts and cell styles, then titulos writes a title row and the column
 * headings, and datos writes one row per bonus. It then sizes the columns, writes the file and
 * opens it. titulos and datos need hoja and the styles, so they can only run after that setup at
 * the start of imprimo.
 */
package vellevia;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.products.Articulo;
import opus.domain.products.ArticuloBonificacion;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelConsBonArts {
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
    private Articulo arti;

    /**
     * The constructor generates, saves and opens the report. Any failure while writing or opening
     * the file reaches the caller as an exception from the constructor.
     */
    public ExcelConsBonArts(Articulo arti) throws Exception {
        this.arti = arti;
        imprimo();
    }

    /**
     * The sheet, fonts and styles are created on the new workbook before any cell is written,
     * because styles and fonts belong to the workbook that made them.
     */
    private void imprimo() throws Exception {
        libro = new HSSFWorkbook();
        hoja = libro.createSheet("Hoja1");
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
        // The grey fill only shows because the SOLID_FOREGROUND pattern is set on the next line.
        // Without a pattern the foreground colour has no visible effect.
        estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal2.setFont(fuente2);
        
        fuenteEsp=libro.createFont();
        fuenteEsp.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuenteEsp.setColor((short) 8);
        estiloCabezalEsp = libro.createCellStyle();
        estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezalEsp.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezalEsp.setFont(fuente2);        

        estiloNumero = libro.createCellStyle();
        // Cells with this style show three decimals, so a stored 12.5 displays as 12.500 while the
        // cell keeps the full double value.
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));
        estiloNumero2 = libro.createCellStyle();
        estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));

        // The headings go into rows 0 and 2 and the data starts at row 3, so these two calls must
        // run in this order for the rows to stay separate.
        titulos();
        datos();
        // Auto-sizing runs after the data is written so that the widths fit the real contents. It
        // covers columns 0 to 34, which includes the eight columns that are filled.
        for (int i = 0; i < 35; i++) {
            hoja.autoSizeColumn(i);
        }
        Calendar cal1 = Calendar.getInstance();
        // The name joins zero-padded day, month, year, 24-hour-clock hour, minute and second
        // without separators.
        String nomarch = System.getProperty("java.io.tmpdir") + "/BonificacionesPorArticulo"
                + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
        // The stream is closed in finally, so the file handle is released even when write throws.
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }
        // When the desktop or its OPEN action is not supported, as in a headless environment, the
        // open step is skipped without error and the file simply stays in the temp directory.
        Desktop desk = null;
        if (Desktop.isDesktopSupported()) {
            desk = Desktop.getDesktop();
            if (desk.isSupported(Desktop.Action.OPEN)) {
                File f = new File(nomarch);
                desk.open(f);
            }
        }

    }

    /**
     * Row 0 holds the title, merged across columns 0 to 12. Row 1 stays empty as a gap, and row 2
     * holds the headings for the eight data columns.
     */
    private void titulos() {
        HSSFRow filaCabezal = hoja.createRow(0);
        HSSFCell tit = filaCabezal.createCell(0);
        tit.setCellValue("Bonificaciones "+arti.getArticuloId()+" "+arti.getArticuloDsc());
        tit.setCellStyle(estiloCabezal);
        hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 12));
        filaCabezal = hoja.createRow(2);
        tit = filaCabezal.createCell(0);
        tit.setCellValue("Proveedor");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(1);
        tit.setCellValue("Descripción");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(2);
        tit.setCellValue("Tipo");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(3);
        tit.setCellValue("Cant. Ini.");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(4);
        tit.setCellValue("Cant. Fin");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(5);
        tit.setCellValue("Valor");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(6);
        tit.setCellValue("Cada (C)");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(7);
        tit.setCellValue("Art. Bonificado");
        tit.setCellStyle(estiloCabezal2);
    }

    /**
     * Rows are written from 3 downward, one per bonus, in the order the collection returns them. A
     * null bonus list leaves only the title and headings.
     */
    private void datos() throws Exception {
        int fila = 3;
        if (arti.getBonificaciones() != null) {
            for (ArticuloBonificacion pp : arti.getBonificaciones()) {
                HSSFRow filaCabezal = hoja.createRow(fila);            
                HSSFCell tit = filaCabezal.createCell(0);
                tit.setCellValue(pp.getProveedorId());                   
                tit = filaCabezal.createCell(1);
                tit.setCellValue(pp.getProveedorDsc());
                tit = filaCabezal.createCell(2);
                // The type code is mapped to a label. "C" becomes POR CANTIDAD, "P" becomes
                // PORCENTUAL and any other code becomes GENERAL. A null type throws
                // NullPointerException at this equals call.
                if (pp.getTipo().equals("C")) {
                    tit.setCellValue("POR CANTIDAD");
                }else if (pp.getTipo().equals("P")) {
                    tit.setCellValue("PORCENTUAL");
                }else{
                    tit.setCellValue("GENERAL");
                }
                tit = filaCabezal.createCell(3);
                // Each of the four numeric fields is converted with doubleValue and shown with
                // three decimals. A null field throws here and stops the report.
                tit.setCellValue(pp.getDesde().doubleValue());
                tit.setCellStyle(estiloNumero);
                tit = filaCabezal.createCell(4);
                tit.setCellValue(pp.getHasta().doubleValue());
                tit.setCellStyle(estiloNumero);
                tit = filaCabezal.createCell(5);
                tit.setCellValue(pp.getValor().doubleValue());
                tit.setCellStyle(estiloNumero);
                tit = filaCabezal.createCell(6);
                tit.setCellValue(pp.getCada().doubleValue());
                tit.setCellStyle(estiloNumero);
                tit = filaCabezal.createCell(7);
                // The bonused article is written without a style, unlike the numeric columns
                // before it.
                tit.setCellValue(pp.getArticuloBonificado());
                fila++;
            }
        }
    }
}
