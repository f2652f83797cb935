/*
 * Builds an .xls workbook listing one article's promotions, writes it to disk and opens it, all
 * from the constructor. imprimo creates two bold, centred styles and then lets titulos add the
 * merged title and the grey header row. It lets datos add one row per promotion below them, then
 * sizes the columns, saves the file and asks the desktop to open it. The sheet and styles are
 * fields shared by the helpers, so titulos and datos only work after imprimo has set them.
 */
package sydevo;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.invoicing.Promocion;
import opus.domain.products.Articulo;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Exports the promotions of one article to a .xls in the temporary directory, with the grid's
 * columns, and opens it.
 */
public class ExcelPromosPorArt {

    private HSSFWorkbook libro;
    private HSSFFont fuente;
    private HSSFFont fuente2;
    private HSSFSheet hoja;
    private HSSFCellStyle estiloCabezal;
    private HSSFCellStyle estiloCabezal2;

    /**
     * Both date columns go through this pattern, so Vig. Desde and Vig. Hasta are written as
     * day/month/year text rather than Excel date values, and a null date becomes empty text.
     */
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
    private Articulo arti;

    public ExcelPromosPorArt(Articulo arti) throws Exception {
        this.arti = arti;
        imprimo();
    }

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
        estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        // POI paints the grey foreground colour only with this solid pattern; without it the
        // header cells would show no fill.
        estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal2.setFont(fuente2);

        titulos();
        datos();
        // Runs after datos so the widths fit the data. The five columns match the five headers,
        // and this form of autoSizeColumn ignores the merged title in row 0.
        for (int i = 0; i < 5; i++) {
            hoja.autoSizeColumn(i);
        }
        Calendar cal1 = Calendar.getInstance();
        // The timestamp goes down to the second (ddMMyyyyHHmmss), so two exports within the same
        // second get the same name and the second write replaces the first file.
        String nomarch = System.getProperty("java.io.tmpdir") + "/PromocionesPorArticulo" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }
        // When the platform cannot open files, the workbook is still saved, and the method returns
        // without telling the user where it is.
        if (Desktop.isDesktopSupported()) {
            Desktop desk = Desktop.getDesktop();
            if (desk.isSupported(Desktop.Action.OPEN)) {
                desk.open(new File(nomarch));
            }
        }
    }

    private void titulos() {
        HSSFRow filaCabezal = hoja.createRow(0);
        HSSFCell tit = filaCabezal.createCell(0);
        tit.setCellValue("Promociones " + arti.getArticuloId() + " " + arti.getArticuloDsc());
        tit.setCellStyle(estiloCabezal);
        hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 4));
        filaCabezal = hoja.createRow(2);
        String[] cols = {"Promoción", "Tipo", "Vig. Desde", "Vig. Hasta", "Descripción"};
        for (int i = 0; i < cols.length; i++) {
            tit = filaCabezal.createCell(i);
            tit.setCellValue(cols[i]);
            tit.setCellStyle(estiloCabezal2);
        }
    }

    /**
     * Data starts at row 3, below the title in row 0, the empty row 1 and the headers in row 2. A
     * null promotion list leaves only those rows.
     */
    private void datos() {
        int fila = 3;
        if (arti.getPromociones() != null) {
            for (Promocion pp : arti.getPromociones()) {
                HSSFRow filaCabezal = hoja.createRow(fila);
                filaCabezal.createCell(0).setCellValue(pp.getPromocionId());
                filaCabezal.createCell(1).setCellValue(pp.getTipoPromocionDsc());
                filaCabezal.createCell(2).setCellValue(pp.getFechaDesde() != null ? formater.format(pp.getFechaDesde()) : "");
                filaCabezal.createCell(3).setCellValue(pp.getFechaHasta() != null ? formater.format(pp.getFechaHasta()) : "");
                filaCabezal.createCell(4).setCellValue(pp.getDescripcion());
                fila++;
            }
        }
    }
}
