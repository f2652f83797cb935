/*
 * Builds a one-sheet .xls credit-limit audit report for a single customer account, writes it to
 * the system temp directory and asks the desktop to open it, all during construction. The
 * constructor calls imprimo, which creates the workbook, fonts and cell styles first, because
 * titulos and datos read those fields when they fill cells. titulos writes a merged title in row 0
 * and column headers in row 2, and datos then adds one row per audit entry from row 3 down.
 * Columns are autosized only after both have run, and the workbook is then saved under a
 * time-stamped name.
 */
package alberio;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumerDataLimCre;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelAlbeRio {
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
    private CostumerData clidata;

    /**
     * Building, saving and opening the file all happen inside this call, so any failure in those
     * steps surfaces as an exception from construction.
     */
    public ExcelAlbeRio(CostumerData clidata) throws Exception {
        this.clidata = clidata;
        imprimo();
    }

    private void imprimo() throws Exception {
        libro = new HSSFWorkbook();
        hoja = libro.createSheet("Hoja1");
        fuente = libro.createFont();
        fuente.setBoldweight(Font.BOLDWEIGHT_BOLD);
        fuente.setColor(IndexedColors.BLACK.getIndex());
        estiloCabezal = libro.createCellStyle();
        estiloCabezal.setAlignment(CellStyle.ALIGN_CENTER);
        estiloCabezal.setFont(fuente);
        fuente2 = libro.createFont();
        fuente2.setBoldweight(Font.BOLDWEIGHT_BOLD);
        fuente2.setColor(IndexedColors.BLACK.getIndex());
        estiloCabezal2 = libro.createCellStyle();
        estiloCabezal2.setAlignment(CellStyle.ALIGN_CENTER);
        // A solid 25 percent grey fill sets the header cells in row 2 apart from the data rows.
        estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal2.setFont(fuente2);
        fuenteEsp = libro.createFont();
        fuenteEsp.setBoldweight(Font.BOLDWEIGHT_BOLD);
        fuenteEsp.setColor(IndexedColors.BLACK.getIndex());
        estiloCabezalEsp = libro.createCellStyle();
        estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezalEsp.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezalEsp.setFont(fuente2);
        estiloNumero = libro.createCellStyle();
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));
        estiloNumero2 = libro.createCellStyle();
        // Two decimals are used for the amount columns, so 1234.5 shows as 1234.50.
        estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));
        titulos();
        datos();
        // Runs after the rows are written, because autosizing measures the cells present at that
        // moment.
        for (int i = 0; i < 35; i++) {
            hoja.autoSizeColumn(i);
        }
        Calendar cal1 = Calendar.getInstance();
        // The day of month, month, year, 24-hour hour, minute and second are zero-padded and joined
        // without separators. For example, 7 January at 03:00:00 adds "0701", the year and "030000"
        // to the name.
        String nomarch = System.getProperty("java.io.tmpdir") + "/AuditoriaLimiteCredito" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        // The stream is closed in finally, so it is released even when writing throws.
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }
        // If the desktop or its OPEN action is not supported, the file is left in the temp
        // directory and nothing is opened; open itself can throw, and that propagates to the
        // caller.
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
        tit.setCellValue("Auditoría Límite de Crédito " + clidata.getCuentaId() + " " + clidata.getCuentaDsc());
        tit.setCellStyle(estiloCabezal);
        // Arguments are first row, last row, first column, last column, so the title spans columns
        // A to M of row 0.
        hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 12));
        // Row 1 is left empty as a gap between the title and the headers.
        filaCabezal = hoja.createRow(2);
        tit = filaCabezal.createCell(0);
        tit.setCellValue("Fecha");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(1);
        tit.setCellValue("Hora");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(2);
        tit.setCellValue("Usuario");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(3);
        tit.setCellValue("Documento");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(4);
        tit.setCellValue("TT");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(5);
        tit.setCellValue("CM");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(6);
        tit.setCellValue("Importe");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(7);
        tit.setCellValue("Saldo a Evaluar");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(8);
        tit.setCellValue("Límite de Cré.");
        tit.setCellStyle(estiloCabezal2);
    }

    private void datos() throws Exception {
        // Data starts at row 3, directly below the header row.
        int fila = 3;
        // A null list produces a sheet with only the title and headers.
        if (clidata.getAudLimiteCredito() != null) {
            for (CostumerDataLimCre pp : clidata.getAudLimiteCredito()) {
                HSSFRow filaCabezal = hoja.createRow(fila);
                // A missing date becomes an empty text cell; dates are written as formatted text,
                // not as date cells.
                String lafe = "";
                if (pp.getFecha() != null) {
                    lafe = formater.format(pp.getFecha());
                }
                HSSFCell tit = filaCabezal.createCell(0);
                tit.setCellValue(lafe);
                tit = filaCabezal.createCell(1);
                // The time is expected as a digit string HHmmss, so "093015" becomes "09:30:15"; a
                // string of 4 characters gives "09:30:" with an empty seconds part, fewer than 4
                // throws StringIndexOutOfBoundsException, and null throws NullPointerException.
                tit.setCellValue(pp.getHora().substring(0, 2) + ":" + pp.getHora().substring(2, 4) + ":" + pp.getHora().substring(4));
                tit = filaCabezal.createCell(2);
                tit.setCellValue(pp.getUsuario());
                tit = filaCabezal.createCell(3);
                tit.setCellValue(pp.getDocNum());
                tit = filaCabezal.createCell(4);
                tit.setCellValue(pp.getTerminal());
                tit = filaCabezal.createCell(5);
                tit.setCellValue(pp.getCodMov());
                tit = filaCabezal.createCell(6);
                tit.setCellValue(pp.getMontoDocumento());
                tit.setCellStyle(estiloNumero2);
                tit = filaCabezal.createCell(7);
                tit.setCellValue(pp.getSaldoCliente());
                tit.setCellStyle(estiloNumero2);
                tit = filaCabezal.createCell(8);
                tit.setCellValue(pp.getLimiteCredito());
                tit.setCellStyle(estiloNumero2);
                fila++;
            }
        }
    }
}
