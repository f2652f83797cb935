/*
 * Exports a salesperson's prospects to an Excel sheet and opens it. The constructor does all the
 * work at once through imprimo. imprimo builds the fonts and cell styles, fills the title and
 * header rows with titulos, adds one row per prospect with datos, and sizes the columns. It then
 * writes the workbook to a timestamped .xls file in the system temp directory and hands that file
 * to the desktop's default application. The styles are created before the two filling methods run
 * because those methods read them from the fields.
 */
package bravara;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.invoicing.Prospecto;
import opus.domain.invoicing.Vendedor;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelProspectosVen {

    private HSSFWorkbook libro;
    private HSSFFont fuente;
    private HSSFFont fuente2;
    private HSSFFont fuenteEsp;
    private HSSFSheet hoja;
    private HSSFFont fuentecabezal;
    private HSSFCellStyle estiloCabezal, estiloCabezal2, estiloCabezalEsp, estiloFecha;
    private HSSFCellStyle estiloTitulo;
    private HSSFCellStyle estiloNumero;
    private HSSFCellStyle estiloNumero2;
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
    private Vendedor ven;

    /**
     * Construction has side effects: it writes a file and may launch an external program. Any I/O
     * or data error propagates out of the constructor.
     */
    public ExcelProspectosVen(Vendedor ven) throws Exception {
        this.ven = ven;
        imprimo();
    }

    private void imprimo() throws Exception {
        libro = new HSSFWorkbook();
        hoja = libro.createSheet("Hoja1");

// fuentecabezal
        fuente = libro.createFont();
        fuente.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente.setColor(HSSFColor.BLACK.index);
// estilocabezal
        estiloCabezal = libro.createCellStyle();
        estiloCabezal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal.setFont(fuente);

        fuente2 = libro.createFont();
        fuente2.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente2.setColor(HSSFColor.BLACK.index);

        estiloCabezal2 = libro.createCellStyle();
        estiloCabezal2.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        // The grey fill only shows because the fill pattern is set to solid foreground next;
        // without a pattern POI ignores the foreground colour.
        estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal2.setFont(fuente2);

// estilocabezal especial
        fuenteEsp = libro.createFont();
        fuenteEsp.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuenteEsp.setColor(HSSFColor.BLACK.index);
        estiloCabezalEsp = libro.createCellStyle();
        estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezalEsp.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezalEsp.setFont(fuente2);

// estilonumero
        estiloNumero = libro.createCellStyle();
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));
        estiloNumero2 = libro.createCellStyle();
        estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));

        // Headers must come first. datos writes from row 3 on, directly under the header row that
        // titulos puts at row 2, which leaves row 1 blank below the title.
        titulos();
        datos();

        // Runs after the rows are filled because autoSizeColumn measures the content already
        // present in each column.
        for (int i = 0; i < 35; i++) {
            hoja.autoSizeColumn(i);
        }

        // The name carries the zero-padded date and 24-hour time, without separators.
        Calendar cal1 = Calendar.getInstance();
// calcula el nombre arhivo temporal
        String nomarch = System.getProperty("java.io.tmpdir") + "/Prospectos" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";

        FileOutputStream elFichero = new FileOutputStream(nomarch);
        // The finally block closes the stream even when write fails, so the handle is released; a
        // partly written file is left on disk.
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }

        Desktop desk = null;
        // Opening is best effort. On a headless system, or one without an open action, the file is
        // still written and the method returns quietly. desk.open can still throw if no
        // application is associated with .xls.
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
        tit.setCellValue("Prospectos " + ven.getVendedorId() + " " + ven.getVendedorDsc());
        tit.setCellStyle(estiloCabezal);
        // The title cell is merged over columns 0 through 12, so the centred text spans wider than
        // the 11 header columns written below.
        hoja.addMergedRegion(new CellRangeAddress(
                0, //first row (0-based)
                0, //last row  (0-based)
                0, //first column (0-based)
                12 //last column  (0-based)
        ));

        // This column order must match the cell indexes used in datos, from 0 Descripción to 10
        // Límite de Crédito.
        filaCabezal = hoja.createRow(2);
        tit = filaCabezal.createCell(0);
        tit.setCellValue("Descripción");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(1);
        tit.setCellValue("Contacto");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(2);
        tit.setCellValue("Teléfono");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(3);
        tit.setCellValue("Dto. Act");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(4);
        tit.setCellValue("Dto. Ofr.");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(5);
        tit.setCellValue("Mail");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(6);
        tit.setCellValue("Dirección");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(7);
        tit.setCellValue("Localidad");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(8);
        tit.setCellValue("Comentario");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(9);
        tit.setCellValue("Próxima Visita");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(10);
        tit.setCellValue("Límite de Crédito");
        tit.setCellStyle(estiloCabezal2);
    }

    private void datos() throws Exception {
        int fila = 3;

        // A null prospect list yields a sheet with only the title and headers.
        if (ven.getProspectos() != null) {
            for (Prospecto pp : ven.getProspectos()) {
                HSSFRow filaCabezal = hoja.createRow(fila);
                HSSFCell tit = filaCabezal.createCell(0);
                tit.setCellValue(pp.getDescripcion());
                tit = filaCabezal.createCell(1);
                tit.setCellValue(pp.getContacto());
                tit = filaCabezal.createCell(2);
                tit.setCellValue(pp.getTelefono());
                tit = filaCabezal.createCell(3);
                // Discounts and credit limit are written as numbers with the two-decimal style, so
                // 12.5 shows as 12.50 while the cell keeps the full value.
                tit.setCellValue(pp.getDtoActivo().doubleValue());
                tit.setCellStyle(estiloNumero2);
                tit = filaCabezal.createCell(4);
                tit.setCellValue(pp.getDtoOfrecido().doubleValue());
                tit.setCellStyle(estiloNumero2);
                tit = filaCabezal.createCell(5);
                tit.setCellValue(pp.getMail());
                tit = filaCabezal.createCell(6);
                tit.setCellValue(pp.getDireccion());
                tit = filaCabezal.createCell(7);
                tit.setCellValue(pp.getLocalidad());
                tit = filaCabezal.createCell(8);
                tit.setCellValue(pp.getComentario());
                // The visit date is stored as dd/MM/yyyy text rather than as a date value, and as
                // an empty string when absent. The column therefore sorts as text, not by date.
                String lafe = "";
                if (pp.getProximaVisita() != null) {
                    lafe = formater.format(pp.getProximaVisita());
                }
                tit = filaCabezal.createCell(9);
                tit.setCellValue(lafe);
                tit = filaCabezal.createCell(10);
                tit.setCellValue(pp.getLimiteCredito().doubleValue());
                tit.setCellStyle(estiloNumero2);
                // Each prospect takes the next row, so the first lands on row 3 and the n-th on
                // row n + 2.
                fila++;
            }

        }
    }

}
