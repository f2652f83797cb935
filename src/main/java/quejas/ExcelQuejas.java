/*
 * Exports the rows of a Swing table of complaint records to a legacy .xls workbook, then opens the
 * file. The constructor runs the whole export. creoComponentes builds the workbook, sheet, fonts
 * and styles, and titulos writes the header in row 0. trabajo writes one sheet row per table row,
 * from row 1 on, and comentario attaches each record's note, fetched through the controller, as a
 * cell comment on the user column. Finally the columns are autosized and the workbook is saved
 * under a timestamped name in the temp directory.
 */
package quejas;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JTable;

import opus.domain.basic.Line;
import opus.domain.basic.Observacion;
import opus.domain.costumer.CostumerDataQueja;
import opus.ws.persistence.OpusBasicController;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.RichTextString;

public class ExcelQuejas {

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
    private HSSFCellStyle estiloNumerogris;

    /**
     * Formats the complaint date for column 0, so a date shows as two-digit day, two-digit month
     * and four-digit year, slash-separated.
     */
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");

    private OpusBasicController basicController;
    private JTable tabla;

    /**
     * All work, including the controller lookups and the file write, happens during construction,
     * so any failure surfaces as an exception from this constructor.
     */
    public ExcelQuejas(JTable tabla, OpusBasicController basicController) throws Exception {
        this.tabla=tabla;
        this.basicController=basicController;
        imprimo();
    }

    /**
     * Order matters: creoComponentes must run first because titulos and trabajo write into hoja
     * and use its styles, and autosizing must follow the data so widths fit the written text.
     */
    private void imprimo() throws Exception {
        creoComponentes();
        titulos();
        trabajo();
        // Sizes columns 0 to 29, although only columns 0 to 4 are filled.
        for (int i = 0; i < 30; i++) {
            hoja.autoSizeColumn(i);
        }
        Calendar cal1 = Calendar.getInstance();
        // The parts are zero-padded, with the hour on a 24-hour clock, and joined without
        // separators.
        String nomarch = System.getProperty("java.io.tmpdir") + "/" + "ConsultaQuejas" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
        // The finally block closes the stream even if the write fails, and the file is opened only
        // after it is closed, so the viewer sees the complete workbook.
        FileOutputStream elFic = new FileOutputStream(nomarch);
        try {
            libro.write(elFic);
        } finally {
            elFic.close();
        }
        // When the desktop or its OPEN action is unsupported, the file is still written but
        // nothing is opened.
        if (Desktop.isDesktopSupported()) {
            Desktop desk = Desktop.getDesktop();
            if (desk.isSupported(Desktop.Action.OPEN)) {
                File f = new File(nomarch);
                desk.open(f);
            }
        }
    }

    private void titulos() {
        HSSFRow filaDatos = hoja.createRow(0);
        HSSFCell celda = filaDatos.createCell(0);
        celda.setCellValue("Fecha");
        celda.setCellStyle(estiloCabezal2);
        celda = filaDatos.createCell(1);
        celda.setCellValue("Hora");
        celda.setCellStyle(estiloCabezal2);
        celda = filaDatos.createCell(2);
        celda.setCellValue("Motivo de Queja");
        celda.setCellStyle(estiloCabezal2);
        celda = filaDatos.createCell(3);
        celda.setCellValue("Sucursal");
        celda.setCellStyle(estiloCabezal2);
        celda = filaDatos.createCell(4);
        celda.setCellValue("Usuario");
        celda.setCellStyle(estiloCabezal2);
    }

    /**
     * Fonts and styles belong to the workbook that creates them, so they are built from libro
     * before any cell uses them.
     */
    private void creoComponentes() {
        libro = new HSSFWorkbook();
        hoja = libro.createSheet("Articulos");
        fuente = libro.createFont();
        fuente.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente.setColor((new HSSFColor.WHITE()).getIndex());
        estiloCabezal = libro.createCellStyle();
        estiloCabezal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal.setFillForegroundColor(HSSFColor.BLACK.index);
        estiloCabezal.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal.setFont(fuente);
        fuente2 = libro.createFont();
        fuente2.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente2.setColor((new HSSFColor.BLACK()).getIndex());
        estiloCabezal2 = libro.createCellStyle();
        estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal2.setFont(fuente2);
        fuenteEsp = libro.createFont();
        fuenteEsp.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuenteEsp.setColor((new HSSFColor.BLACK()).getIndex());
        estiloCabezalEsp = libro.createCellStyle();
        estiloCabezalEsp.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezalEsp.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezalEsp.setFont(fuenteEsp);
        estiloNumero = libro.createCellStyle();
        // The "0.000" format displays three decimals, so 2.5 would show as 2.500.
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));
        estiloNumerogris = libro.createCellStyle();
        estiloNumerogris.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloNumerogris.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloNumerogris.setFont(fuente2);
        estiloNumerogris.setDataFormat(libro.createDataFormat().getFormat("0.000"));
    }


    /**
     * fila counts sheet rows separately from the table index, one ahead of it because row 0 holds
     * the header.
     */
    private void trabajo() throws Exception {
        int fila = 1;
        for (int i = 0; i < tabla.getRowCount(); i++) {
            // Model column 5 holds the whole complaint object, from which every exported cell is
            // read.
            CostumerDataQueja queja = (CostumerDataQueja) tabla.getModel().getValueAt(i, 5);
            HSSFRow filaDatos = hoja.createRow(fila);
            // A null date leaves the cell as an empty string instead of failing.
            String lafe="";
            if (queja.getFecha()!=null) {
                lafe = formater.format(queja.getFecha());
            }
            HSSFCell celda = filaDatos.createCell(0);
            celda.setCellValue(lafe);
            celda = filaDatos.createCell(1);
            // Expects hora to hold at least four characters as hours then minutes, so "0930"
            // becomes "09:30". A shorter or null value throws and aborts the export.
            celda.setCellValue(queja.getHora().substring(0,2)+":"+queja.getHora().substring(2,4));                   
            celda = filaDatos.createCell(2);
            celda.setCellValue(queja.getMotivoDsc());
            celda= filaDatos.createCell(3);
            celda.setCellValue(queja.getSucursalDsc());
            celda = filaDatos.createCell(4);
            celda.setCellValue(queja.getUsuario());
            // celda is still the user cell in column 4, so the note is attached there.
            comentario(queja, filaDatos, celda);
            fila++;
        }
    }

    /**
     * Sizes the comment box from the note: the height is the number of lines and the width is the
     * longest trimmed line length, counted as columns. For example, lines "abc " and "hello" give
     * alto 2 and ancho 5, so on sheet row 3 the box spans columns 4 to 9 and rows 3 to 6.
     */
    private void comentario(CostumerDataQueja queja, HSSFRow filaDatos, HSSFCell celda) throws Exception {
        int alto=0;
        int ancho=0;
        String cadena1="";
        if (queja.getNota()!=null) {
            Observacion laobs=basicController.getObservacion(queja.getNota());
            alto+=laobs.getLineas().size();
            for (int j = 0; j < laobs.getLineas().size(); j++) {
                String lapa=((Line) laobs.getLineas().get(j)).getTexto().trim();
                int tam=lapa.length();
                if (tam>ancho) {
                    ancho=tam;
                }
                // The untrimmed text is kept, with each line ending in a newline, even though the
                // width was measured on trimmed text.
                cadena1+=((Line) laobs.getLineas().get(j)).getTexto()+"\n";
            }
        }
        // cadena1 stays empty when the record has no note or the note has no lines, and then no
        // comment is created.
        if (cadena1 !=null && !cadena1.equals("")) {
            CreationHelper factory=libro.getCreationHelper();           
            Drawing drawing = hoja.createDrawingPatriarch();
            ClientAnchor anchor = factory.createClientAnchor();
            anchor.setCol1(celda.getColumnIndex());
            anchor.setCol2(celda.getColumnIndex()+ancho);
            anchor.setRow1(filaDatos.getRowNum());
            anchor.setRow2(filaDatos.getRowNum()+alto+1);
            Comment comment = drawing.createCellComment(anchor);            
            RichTextString textoComentario = factory.createRichTextString(cadena1);
            comment.setString(textoComentario);
            celda.setCellComment(comment);
        }
    }

}
