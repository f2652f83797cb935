/*
 * Exports an article's locations to a one-sheet Excel .xls workbook, saves it under the system
 * temp directory and opens it with the desktop's default application. The constructor does all the
 * work: imprimo creates the fonts and cell styles, titulos writes a merged title in row 0 and
 * column headings in row 2, and datos writes one row per location from row 3 on. The columns are
 * then autosized and the workbook is written. The styles are fields set up in imprimo, so titulos
 * and datos can only run after that setup.
 */
package selnovel;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.products.Articulo;
import opus.domain.products.Locaciones;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelSelnoVel {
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
    private HSSFCellStyle estiloNumero2Verde;
    private HSSFCellStyle estiloVerde;
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
    private Articulo arti;

    /**
     * The article must be stored before imprimo runs, because titulos and datos read it to fill
     * the sheet.
     */
    public ExcelSelnoVel(Articulo arti) throws Exception {
        this.arti = arti;
        imprimo();
    }

    /**
     * Builds the whole workbook, saves it to the temp directory and opens it, all from the
     * constructor. Any I/O failure propagates to the caller of new ExcelSelnoVel.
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
        estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal2.setFont(fuente2);

        fuenteEsp = libro.createFont();
        fuenteEsp.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuenteEsp.setColor((short) 8);
        estiloCabezalEsp = libro.createCellStyle();
        estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezalEsp.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezalEsp.setFont(fuente2);

        // The format string fixes the shown decimals, so 1.5 displays as 1.500 here and as 1.50
        // with the two-decimal styles below, while the stored value is unchanged.
        estiloNumero = libro.createCellStyle();
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));

        estiloNumero2 = libro.createCellStyle();
        estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));

        estiloNumero2Verde = libro.createCellStyle();
        estiloNumero2Verde.setDataFormat(libro.createDataFormat().getFormat("0.00"));
        estiloNumero2Verde.setFillForegroundColor(new HSSFColor.GREEN().getIndex());
        estiloNumero2Verde.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);

        estiloVerde = libro.createCellStyle();
        estiloVerde.setFillForegroundColor(new HSSFColor.GREEN().getIndex());
        estiloVerde.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);

        //creamos la fila para los titulos!
        titulos();
        ///creamos la fila para los datos!
        datos();
        // Sizing measures the cells already present, so it has to follow titulos and datos;
        // columns 0 to 34 are sized although the data only fills columns 0 to 3.
        for (int i = 0; i < 35; i++) {
            hoja.autoSizeColumn(i);
        }

        Calendar cal1 = Calendar.getInstance();
        // The fields are zero-padded and the hour is on a 24-hour clock. For example, 5 March 2024
        // at 9:07:03 gives SelnoVel05032024090703.xls.
        String nomarch = System.getProperty("java.io.tmpdir") + "/SelnoVel"
                + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        // The finally block closes the stream even when write fails, and the exception still
        // propagates out of the constructor.
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }

        // When the platform has no desktop or cannot open files, the step is skipped without error
        // and the file just stays in the temp directory.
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
        HSSFRow filaCabezal = hoja.createRow((short) 0);
        HSSFCell tit = filaCabezal.createCell(0);

        tit.setCellValue("Locaciones " + arti.getArticuloId() + " " + arti.getArticuloDsc());
        tit.setCellStyle(estiloCabezal);

        // The title cell spans columns 0 to 12 of row 0, so the centred alignment of estiloCabezal
        // centres the text across those 13 columns; row 1 is left empty as a gap before the
        // headings.
        hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 12));

        filaCabezal = hoja.createRow((short) 2);
        tit = filaCabezal.createCell(0);
        tit.setCellValue("Depósito");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(1);
        tit.setCellValue("Descripción");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(2);
        tit.setCellValue("Locación");
        tit.setCellStyle(estiloCabezal2);        
        tit = filaCabezal.createCell(3);
        tit.setCellValue("Tipo");
        tit.setCellStyle(estiloCabezal2);
    }

    private void datos() throws Exception {
        int fila = 3;    // los datos van debajo de la fila de títulos (fila 2)
        // A null list, like an empty one, leaves a sheet with only the title and the heading row.
        if (arti.getListTeltalin() != null) {
            // recorre y  Carga las lineas
            for (Locaciones pp : arti.getListTeltalin()) {
                HSSFRow filaCabezal = hoja.createRow(fila);
                HSSFCell tit = filaCabezal.createCell(0);
                tit.setCellValue(pp.getLocDepositoID());
                tit = filaCabezal.createCell(1);                
                tit.setCellValue(pp.getLocDepositoDsc());                
                tit = filaCabezal.createCell(2);                
                tit.setCellValue(pp.getLocId());                
                tit = filaCabezal.createCell(3);
                // The Tipo column turns code E into Exhibición and P into Picking; any other
                // value, null included, gives an empty cell, and calling equals on the literal
                // keeps a null code from throwing.
                if ("E".equals(pp.getTipoLocacion())) {
                    tit.setCellValue("Exhibición");
                } else if ("P".equals(pp.getTipoLocacion())) {
                    tit.setCellValue("Picking");
                } else {
                    tit.setCellValue("");
                }
                fila++;
            }
        }
    }
}
