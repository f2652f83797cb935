/*
 * Writes one seller's commission-copy entries to a new .xls workbook in the system temp directory,
 * then opens it with the desktop's default application. The constructor does all the work: imprimo
 * creates the workbook, sheet and styles, titulos writes the merged title in row 0 and the six
 * column headers in row 2, and datos writes one row per entry from row 3 down. The styles are kept
 * in fields because titulos reads them, so it has to run after the style setup.
 */
package brivoza;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.invoicing.CopiaComisiones;
import opus.domain.invoicing.Vendedor;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelBrivoZa {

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
     * Dates go into the sheet as day/month/year text, not as spreadsheet date values.
     */
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
    private Vendedor ven;

    public ExcelBrivoZa(Vendedor ven) throws Exception {
        this.ven=ven;
        imprimo();        
    }

    /**
     * Each createFont and createCellStyle call adds a new entry to the workbook, so this setup
     * runs once per export.
     */
    private void imprimo() throws Exception {
        // Creo un libro excel.
        libro = new HSSFWorkbook();

        // Creo una hoja excel.   
        hoja = libro.createSheet("Hoja1");

        fuente = libro.createFont();
        // Tipo de letra.
        fuente.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        // Color de letra.
        fuente.setColor(HSSFColor.BLACK.index);

        // Caracteristicas para la celda.
        estiloCabezal = libro.createCellStyle();
        // Alineacion de la celda.
        estiloCabezal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal.setFont(fuente);

        fuente2 = libro.createFont();
        // Tipo de letra.
        fuente2.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        // Color de letra.
        fuente2.setColor(HSSFColor.BLACK.index);

        // Caracteristicas para la celda.
        estiloCabezal2 = libro.createCellStyle();
        // Alineacion de la celda.
        estiloCabezal2.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        // color de relleno
        estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        // Same bold black look as the title, plus a solid 25 percent grey fill, used for the
        // column headers.
        estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal2.setFont(fuente2);

        fuenteEsp = libro.createFont();
        // Tipo de letra.
        fuenteEsp.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        // Color de letra.
        fuenteEsp.setColor(HSSFColor.BLACK.index);

        // Caracteristicas para la celda.
        estiloCabezalEsp = libro.createCellStyle();
        // color de relleno
        estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezalEsp.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezalEsp.setFont(fuente2);

        // Caracteristicas para la celda - Estilo Numero
        estiloNumero = libro.createCellStyle();
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));

        // Caracteristicas para la celda - Estilo Numero
        estiloNumero2 = libro.createCellStyle();
        estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));

        // Headers must be written before datos, which starts at row 3, just below the header row.
        this.titulos();
        this.datos();

        // Autosizes the first 35 columns so that the written cells fit their content.
        for (int i = 0; i < 35; i++) {
            hoja.autoSizeColumn(i);
        }

        // Salvo los datos en un fichero.
        Calendar cal1 = Calendar.getInstance();
        // Fields are joined with no separators, each zero-padded, with the hour on a 24-hour clock.
        String nomarch = System.getProperty("java.io.tmpdir") + "/CopiaComisiones"
                + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
        // The stream is closed in the finally block even when writing fails, and that failure
        // still reaches the caller.
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }

        Desktop desk = null;
        // Opening is skipped without notice when the platform has no desktop support or no open
        // action; the file still stays in the temp directory.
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
        // Row 1 is left empty as a spacer. The title spans columns 0 through 12 of row 0, e.g.
        // seller 002 with description X gives "Copia de comisiones 002 X".
        tit.setCellValue("Copia de comisiones "+ven.getVendedorId()+" "+ven.getVendedorDsc());
        tit.setCellStyle(estiloCabezal);
        hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 12));

        filaCabezal = hoja.createRow(2);
        tit = filaCabezal.createCell(0);
        tit.setCellValue("Modo");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(1);
        tit.setCellValue("Otro Vendedor");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(2);
        tit.setCellValue("Fecha");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(3);
        tit.setCellValue("Usuario");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(4);
        tit.setCellValue("Atributo");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(5);
        tit.setCellValue("Valor");
        tit.setCellStyle(estiloCabezal2);
    }

    private void datos() throws Exception {
        // Data begins at row 3 and moves down one row per entry, in the list's order.
        int fila = 3;
        if (ven.getBrivoZa()!=null){
            for (CopiaComisiones pp : ven.getBrivoZa()) {
                HSSFRow filaCabezal = hoja.createRow(fila);
                HSSFCell tit = filaCabezal.createCell(0);
                // Same mode mapping as the grid: only "O" reads Origen.
                if (pp.getModo().equals("O")){
                    tit.setCellValue("Origen");
                }else{
                    tit.setCellValue("Destino");
                }
                tit = filaCabezal.createCell(1);
                tit.setCellValue(pp.getSegVendedorDsc());
                tit = filaCabezal.createCell(2);
                tit.setCellValue(formater.format(pp.getFecha()));
                tit = filaCabezal.createCell(3);
                tit.setCellValue(pp.getUsuario());
                tit = filaCabezal.createCell(4);
                tit.setCellValue(pp.getAtributo());
                tit = filaCabezal.createCell(5);
                tit.setCellValue(pp.getValor());
                fila++;
            }
        }
    }
}
