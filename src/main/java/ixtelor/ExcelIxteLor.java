/*
 * Builds a legacy binary .xls workbook listing one customer account's alerts, writes it to the
 * system temp directory and asks the desktop to open it, all inside the constructor. imprimo
 * creates the fonts and cell styles first. titulos then lays out the merged title and the header
 * row, and datos fills one row per alert below it. Columns are autosized only after both have run,
 * so widths fit the real content. The styles, sheet and date formatter live in fields shared by
 * these steps, so they must exist before titulos or datos runs.
 */
package ixtelor;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.costumer.AlertaCuenta;
import opus.domain.costumer.CostumerData;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelIxteLor {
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
     * Source of the account id, description and alert list; titulos and datos only read it.
     */
    private CostumerData clidata;

    /**
     * Constructing an instance is the export: the file write and the open request happen here, and
     * any I/O or POI failure propagates as the constructor's exception.
     */
    public ExcelIxteLor(CostumerData clidata) throws Exception {
        this.clidata = clidata;
        imprimo();
    }

    private void imprimo() throws Exception {
        libro = new HSSFWorkbook();
        hoja = libro.createSheet("Hoja1");

        fuente = libro.createFont();
        // Plain bold black and centered; in this class it is applied only to the merged title cell
        // in row 0.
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
        // The 25 percent grey shows only because the fill pattern on the next line is solid;
        // without a pattern the foreground color is not drawn.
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

        //numeros
        estiloNumero = libro.createCellStyle();
        // These are display formats only: 0.000 shows a stored 2.5 as 2.500 and 0.00 shows 12.345
        // as 12.35, while the cell keeps the full value.
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));

        estiloNumero2 = libro.createCellStyle();
        estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));



        // titulos writes rows 0 and 2 and datos starts at row 3, so datos never recreates a header
        // row and wipes it.
        titulos();
        datos();

        // Runs after the data is written so widths reflect the final cell text; the loop covers
        // columns 0 to 34, more than the eleven written.
        for (int i = 0; i < 35; i++) {
            hoja.autoSizeColumn((short) i);
        }



        Calendar cal1 = Calendar.getInstance();
        // Every field is zero-padded and the hour is on the 24-hour clock. Two exports in the same
        // second produce the same name, and the later file overwrites the earlier one.
        String nomarch = System.getProperty("java.io.tmpdir") + "/" + "IxteLor" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
        // The stream is closed in finally so the file handle is released even when write throws;
        // the exception still propagates.
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }

        Desktop desk = null;
        // Opening is attempted only when Desktop and its OPEN action are supported; otherwise the
        // file just stays in the temp directory.
        if (Desktop.isDesktopSupported()) {
            desk = Desktop.getDesktop();
            if (desk.isSupported(Desktop.Action.OPEN)) {
                File f = new File(nomarch);
                desk.open(f);
            }

        }
    }

    /**
     * Row 0 holds the title built from the account id and description, row 1 is left empty as a
     * spacer, and row 2 holds eleven grey headers in the same column order datos writes.
     */
    private void titulos() {
        HSSFRow filaCabezal = hoja.createRow((short) 0);
        HSSFCell tit = null;
        int col = 0;

        tit = filaCabezal.createCell(col);
        tit.setCellValue("Alertas " + clidata.getCuentaId() + " " + clidata.getCuentaDsc());
        tit.setCellStyle(estiloCabezal);
        // The range is inclusive, row 0 only and columns 0 through 12, so the centered title spans
        // thirteen columns, A to M.
        hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 12));


        filaCabezal = hoja.createRow((short) 2);

        tit = filaCabezal.createCell(col);
        tit.setCellValue("Alerta");
        tit.setCellStyle(estiloCabezal2);
        col++;

        tit = filaCabezal.createCell(col);
        tit.setCellValue("Tipo");
        tit.setCellStyle(estiloCabezal2);
        col++;

        tit = filaCabezal.createCell(col);
        tit.setCellValue("Fecha Inicial");
        tit.setCellStyle(estiloCabezal2);
        col++;

        tit = filaCabezal.createCell(col);
        tit.setCellValue("Fecha Final");
        tit.setCellStyle(estiloCabezal2);
        col++;

        tit = filaCabezal.createCell(col);
        tit.setCellValue("Lunes");
        tit.setCellStyle(estiloCabezal2);
        col++;

        tit = filaCabezal.createCell(col);
        tit.setCellValue("Martes");
        tit.setCellStyle(estiloCabezal2);
        col++;

        tit = filaCabezal.createCell(col);
        tit.setCellValue("Miercoles");
        tit.setCellStyle(estiloCabezal2);
        col++;

        tit = filaCabezal.createCell(col);
        tit.setCellValue("Jueves");
        tit.setCellStyle(estiloCabezal2);
        col++;

        tit = filaCabezal.createCell(col);
        tit.setCellValue("Viernes");
        tit.setCellStyle(estiloCabezal2);
        col++;

        tit = filaCabezal.createCell(col);
        tit.setCellValue("Sabado");
        tit.setCellStyle(estiloCabezal2);
        col++;

        tit = filaCabezal.createCell(col);
        tit.setCellValue("Domingo");
        tit.setCellStyle(estiloCabezal2);

    }

    /**
     * Alert k, counting from 0, lands on sheet row 3+k, which Excel shows as row 4+k. A null or
     * empty alert list leaves only the title and the headers.
     */
    private void datos() throws Exception {
        int fila = 3;

        if (clidata.getAlertas() != null) {
            for (AlertaCuenta pp : clidata.getAlertas()) {
                HSSFRow filaCabezal = hoja.createRow(fila);
                HSSFCell tit = null;

                int col = 0;
                tit = filaCabezal.createCell(col);
                tit.setCellValue(pp.getAlertaDsc());
                col++;
                
                tit = filaCabezal.createCell(col);
                tit.setCellValue(pp.getTipo());
                col++;

                // Dates go out as dd/MM/yyyy text, not date cells, so sorting in Excel orders them
                // by day first; a missing date becomes an empty string.
                String feci = "";
                if (pp.getFechaInicial() != null) {
                    feci = formater.format(pp.getFechaInicial());
                }

                tit = filaCabezal.createCell(col);
                tit.setCellValue(feci);
                col++;

                String fecf = "";
                if (pp.getFechaFinal() != null) {
                    fecf = formater.format(pp.getFechaFinal());
                }

                tit = filaCabezal.createCell(col);
                tit.setCellValue(fecf);
                col++;

                // Each weekday flag becomes the text Si or No, and the seven columns run Monday to
                // Sunday to match the headers.
                tit = filaCabezal.createCell(col);
                if (pp.getLunes()) {
                    tit.setCellValue("Si");
                } else {
                    tit.setCellValue("No");
                }

                col++;

                tit = filaCabezal.createCell(col);
                if (pp.getMartes()) {
                    tit.setCellValue("Si");
                } else {
                    tit.setCellValue("No");
                }

                col++;

                tit = filaCabezal.createCell(col);
                if (pp.getMiercoles()) {
                    tit.setCellValue("Si");
                } else {
                    tit.setCellValue("No");
                }

                col++;

                tit = filaCabezal.createCell(col);
                if (pp.getJueves()) {
                    tit.setCellValue("Si");
                } else {
                    tit.setCellValue("No");
                }

                col++;

                tit = filaCabezal.createCell(col);
                if (pp.getViernes()) {
                    tit.setCellValue("Si");
                } else {
                    tit.setCellValue("No");
                }

                col++;

                tit = filaCabezal.createCell(col);
                if (pp.getSabado()) {
                    tit.setCellValue("Si");
                } else {
                    tit.setCellValue("No");
                }

                col++;

                tit = filaCabezal.createCell(col);
                if (pp.getDomingo()) {
                    tit.setCellValue("Si");
                } else {
                    tit.setCellValue("No");
                }

                // Advanced once per alert, after all eleven cells are written, so the data rows
                // are contiguous.
                fila++;
            }
        }




    }
}
