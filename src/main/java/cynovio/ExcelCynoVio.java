/*
 * Builds a binary .xls workbook listing the promotions of one storage, writes it to the temp
 * directory and asks the desktop to open it. The constructor does all the work. imprimo creates
 * the workbook, sheet, fonts and styles into fields. Then titulos writes the title and header
 * rows, and datos writes one row per promotion, both reading the stored OpusStorage. Column widths
 * are fitted only after both have filled the sheet, and the file is written before it is opened,
 * so the order of these calls matters.
 */
package cynovio;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.invoicing.Promocion;
import opus.domain.stock.OpusStorage;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Genera el excel de ventas por promoción.
 */
public class ExcelCynoVio {

    /**
     * Every font and style below is created from this workbook, and POI cell styles can only be
     * applied to cells of the workbook that created them.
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
    /**
     * Pattern for sale dates in datos: zero-padded day and month and a four-digit year, separated
     * by slashes.
     */
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
    private OpusStorage sucudata;

    /**
     * Building the object runs the whole export, so any failure while creating, writing or opening
     * the file leaves the constructor as an exception.
     */
    public ExcelCynoVio(OpusStorage sucudata) throws Exception {
        this.sucudata = sucudata;
        imprimo();
    }

    private void imprimo() throws Exception {
        libro = new HSSFWorkbook();
        hoja = libro.createSheet("Hoja1");

        fuente = libro.createFont();
        // In POI's font weight scale 400 is normal and 700 is bold.
        fuente.setBoldweight((short) 700);
        fuente.setColor((short) HSSFColor.BLACK.index);

        estiloCabezal = libro.createCellStyle();
        estiloCabezal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal.setFont(fuente);


        fuente2 = libro.createFont();
        fuente2.setBoldweight((short) 700);
        fuente2.setColor((short) HSSFColor.BLACK.index);

        estiloCabezal2 = libro.createCellStyle();
        estiloCabezal2.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        // The grey shows only because the next line sets a solid fill pattern; a fill colour with
        // no pattern leaves the cell unfilled.
        estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal2.setFont(fuente2);

        fuenteEsp = libro.createFont();
        fuenteEsp.setBoldweight((short) 700);
        fuenteEsp.setColor((short) HSSFColor.BLACK.index);

        estiloCabezalEsp = libro.createCellStyle();
        estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezalEsp.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezalEsp.setFont(fuente2);

        estiloNumero = libro.createCellStyle();

        // Cells with this style show three decimals, so 2.5 displays as 2.500; estiloNumero2 below
        // shows two, so 2.5 displays as 2.50.
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));

        estiloNumero2 = libro.createCellStyle();

        estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));

        titulos();

        datos();

        // Auto-sizing measures the cell contents, so it must run after titulos and datos. The
        // single-argument form ignores merged cells, so the title merged across row 0 does not
        // widen column A.
        for (int i = 0; i < 35; i++) {
            hoja.autoSizeColumn(i);
        }

        Calendar cal1 = Calendar.getInstance();

        // The name joins the zero-padded day, month, year, 24-hour hour, minute and second, so
        // reports made in different seconds get different files.
        String nomarch = System.getProperty("java.io.tmpdir") + "/MelriTor" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";

        // Closing in finally releases the file handle even when write fails; a failed write
        // propagates, so the desktop step below is never reached.
        FileOutputStream elFichero = new FileOutputStream(nomarch);

        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }

        Desktop desk = null;

        // When the desktop or its open action is unsupported, as on a headless system, the file is
        // written but not opened and no error is raised. desk.open can still throw an IOException
        // when no application handles the file, and that leaves the constructor.
        if (Desktop.isDesktopSupported()) { // si se puede usar el Desktop
            desk = Desktop.getDesktop();

            if (desk.isSupported(Desktop.Action.OPEN)) { //si existe asociacion con alguna aplicacion

                File f = new File(nomarch); //cargo el archivo generado
                desk.open(f);
            }
        }

    }

    private void titulos() {
        // Row 0 holds the title, row 1 stays empty, row 2 holds the seven column headers, and
        // datos starts at row 3.
        HSSFRow filaCabezal = hoja.createRow(0);
        HSSFCell tit = filaCabezal.createCell(0);
        // The storage id and description are joined with single spaces after the fixed prefix.
        tit.setCellValue("Promociones sucursal " + sucudata.getStorageId() + " " + sucudata.getStorageDsc());
        tit.setCellStyle(estiloCabezal);
        // CellRangeAddress takes first row, last row, first column and last column, so this spans
        // row 0 from column A through column M.
        hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 12));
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

        tit.setCellValue("Promoción");
        tit.setCellStyle(estiloCabezal2);

        tit = filaCabezal.createCell(5);

        tit.setCellValue("Artículo");
        tit.setCellStyle(estiloCabezal2);

        tit = filaCabezal.createCell(6);

        tit.setCellValue("Descripción");
        tit.setCellStyle(estiloCabezal2);
    }


    private void datos() throws Exception {
        // Rows start at 3, directly below the headers, and advance by one per promotion, so the
        // third promotion lands on row 5. A null list leaves only the title and headers. The
        // columns follow the same order as the headers in titulos.
        int fila = 3;

        if (sucudata.getPromociones() != null) {

            for (Promocion pp : sucudata.getPromociones()) {
                HSSFRow filaCabezal = hoja.createRow(fila);
                // A missing sale date is written as an empty string instead of skipping the cell,
                // which keeps every row the same width.
                String lafe = "";
                if (pp.getFechaVenta() != null) {
                    lafe = formater.format(pp.getFechaVenta());
                }
                HSSFCell tit = filaCabezal.createCell(0);
                tit.setCellValue(lafe);
                tit = filaCabezal.createCell(1);
                tit.setCellValue(pp.getDocumentoVenta());
                tit = filaCabezal.createCell(2);
                tit.setCellValue(pp.getTerminalVenta());
                tit = filaCabezal.createCell(3);
                tit.setCellValue(pp.getCodMovVenta());
                tit = filaCabezal.createCell(4);
                tit.setCellValue(pp.getDescripcion());
                tit = filaCabezal.createCell(5);
                tit.setCellValue(pp.getArticuloVentaId());
                tit = filaCabezal.createCell(6);
                tit.setCellValue(pp.getArticuloVentaDsc());
                fila += 1;
            }

        }
    }
}
