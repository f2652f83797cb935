/*
 * Builds an .xls workbook listing the documents attached to one Receta, writes it to the system
 * temp directory and asks the desktop to open it. All work runs from the constructor. imprimo
 * creates the workbook, sheet and cell styles into fields, then titulos writes the header block
 * and column headings, and datos adds one row per document below them. Both helpers depend on hoja
 * and the styles already being set, so they must run after that setup.
 */
package lanvaro;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.especialesEltunel.Receta;
import opus.domain.especialesEltunel.RecetaDocumento;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelDcosPorRece {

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

    private Receta rece;

    /**
     * The whole export happens here, so construction fails if writing the file fails. A null rece
     * throws a NullPointerException in titulos at getRecetaNro.
     */
    public ExcelDcosPorRece(Receta rece) throws Exception {
        this.rece = rece;
        imprimo();
    }

    /**
     * The steps run in a fixed order. Styles are built first because titulos and datos apply them.
     * Columns are auto-sized only after datos, so the widths account for the data rows.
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
        // In POI a fill colour only appears when a fill pattern is set, which is why
        // SOLID_FOREGROUND follows.
        estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal2.setFont(fuente2);

        fuenteEsp = libro.createFont();
        fuenteEsp.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuenteEsp.setColor((short) 8);
        // This is the same grey fill as estiloCabezal2 without centring, so the merged Receta,
        // Tipo and Afiliado lines stay left-aligned. It is given fuente2, not fuenteEsp.
        estiloCabezalEsp = libro.createCellStyle();
        estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezalEsp.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezalEsp.setFont(fuente2);

        estiloNumero = libro.createCellStyle();
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));

        estiloNumero2 = libro.createCellStyle();
        estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));

        titulos();
        datos();

        // This sizes the first 35 columns, more than the seven that titulos and datos fill.
        for (int i = 0; i < 35; i++) {
            hoja.autoSizeColumn(i);
        }

        Calendar cal1 = Calendar.getInstance();

        // Calendar fields are zero-padded and appended without separators, so January contributes
        // 01, and the hour is on the 24-hour clock.
        String nomarch = System.getProperty("java.io.tmpdir") + "/DocumentosPorReceta" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";

        // If write throws, the finally block still closes the stream and the exception reaches the
        // constructor's caller.
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        try {
            libro.write(elFichero);
        } finally {
            //Cierre de stream
            elFichero.close();
        }

        // When the desktop or its OPEN action is unsupported, the file stays in the temp directory
        // and no error is raised.
        Desktop desk = null;
        //	Verificar soporte de escritorio en el S.O .
        if (Desktop.isDesktopSupported()) {
            //	Crear nueva instancia de escritorio:
            desk = Desktop.getDesktop();
            //	Abrir el archivo generado:
            if (desk.isSupported(Desktop.Action.OPEN)) {
                File f = new File(nomarch);
                desk.open(f);
            }
        }

    }

    /**
     * Row 0 holds the title merged across columns 0 to 9. Rows 2 to 4 carry the receta details
     * merged across columns 1 to 6. Rows 1 and 5 stay empty. Row 6 holds headings whose column
     * order must match the cells datos writes.
     */
    private void titulos() {
        HSSFRow filaCabezal = hoja.createRow(0);
        HSSFCell tit = filaCabezal.createCell(0);
        tit.setCellValue("Documentos por Receta");
        tit.setCellStyle(estiloCabezal);
        // A merged region only joins the cells for display, and the text stays in its top-left
        // cell, here column 0.
        hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 9));

        filaCabezal = hoja.createRow(2);
        tit = filaCabezal.createCell(1);
        tit.setCellValue("Receta: " + rece.getRecetaNro());
        tit.setCellStyle(estiloCabezalEsp);
        hoja.addMergedRegion(new CellRangeAddress(2, 2, 1, 6));

        filaCabezal = hoja.createRow(3);
        tit = filaCabezal.createCell(1);
        tit.setCellValue("Tipo de Receta: " + rece.getTipoDsc());
        tit.setCellStyle(estiloCabezalEsp);
        hoja.addMergedRegion(new CellRangeAddress(3, 3, 1, 6));

        filaCabezal = hoja.createRow(4);
        tit = filaCabezal.createCell(1);
        // For example, a cuentaId of 12 and a cuentaDsc of Pérez give "Afiliado: 12 - Pérez". A
        // null part is concatenated as the text null.
        tit.setCellValue("Afiliado: " + rece.getCuentaId() + " - " + rece.getCuentaDsc());
        tit.setCellStyle(estiloCabezalEsp);
        hoja.addMergedRegion(new CellRangeAddress(4, 4, 1, 6));

        filaCabezal = hoja.createRow(6);
        tit = filaCabezal.createCell(0);
        tit.setCellValue("Empresa");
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
        tit.setCellValue("Fecha");
        tit.setCellStyle(estiloCabezal2);

        tit = filaCabezal.createCell(5);
        tit.setCellValue("Vendedor");
        tit.setCellStyle(estiloCabezal2);

        tit = filaCabezal.createCell(6);
        tit.setCellValue("Descripción");
        tit.setCellStyle(estiloCabezal2);

    }

    /**
     * Data starts at row 7, just below the headings in row 6. A null or empty document list leaves
     * a sheet with headers only.
     */
    private void datos() throws Exception {
        int fila = 7;
        if (rece.getDocumentos() != null) {
            for (RecetaDocumento doc : rece.getDocumentos()) {

                HSSFRow filaCabezal = hoja.createRow(fila);
                HSSFCell tit = filaCabezal.createCell(0);
                tit.setCellValue(doc.getEmpresaDsc());

                tit = filaCabezal.createCell(1);
                tit.setCellValue(doc.getNroReceta());

                tit = filaCabezal.createCell(2);
                tit.setCellValue(doc.getTerminal());

                tit = filaCabezal.createCell(3);
                tit.setCellValue(doc.getTipoId());

                // A missing date gives an empty cell instead of an exception. Dates are written as
                // dd/MM/yyyy text, not as Excel date values.
                String lafe = "";
                if (doc.getFecha() != null) {
                    lafe = formater.format(doc.getFecha());
                }
                tit = filaCabezal.createCell(4);
                tit.setCellValue(lafe);
                
                tit = filaCabezal.createCell(5);
                tit.setCellValue(doc.getVendedorId());

                tit = filaCabezal.createCell(6);
                tit.setCellValue(doc.getVendedorDsc());
                

                // Each document takes exactly one row, so the counter moves down once per loop.
                fila++;
            }
        }
    }

}
