/*
 * Builds a one-sheet legacy .xls workbook listing a seller's commission-elimination records, saves
 * it in the system temp directory and asks the desktop to open it. The constructor does all the
 * work at once. imprimo creates the fonts and styles, then titulos writes the seller title and the
 * column headers, and then datos adds one row per record. The workbook, the sheet and the styles
 * live in fields, so titulos and datos depend on imprimo having created them first.
 */
package rendaren;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.invoicing.EliminacionComision;
import opus.domain.invoicing.Vendedor;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelEliComis {
    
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
     * Shared by every data row in datos. It renders only day, month and year, so any time of day
     * in a record's date is dropped from the Fecha column.
     */
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
    private Vendedor ven;

    /**
     * Building the object produces and opens the file. Any failure in reading records, writing the
     * file or opening it is thrown from the constructor itself.
     */
    public ExcelEliComis(Vendedor pp) throws Exception {
        this.ven = pp;
        imprimo();
    }
    
    @SuppressWarnings("deprecation")
    private void imprimo() throws Exception {
        libro = new HSSFWorkbook();
        hoja = libro.createSheet("Hoja1");

        //Para la parte de los títulos:
        fuente = libro.createFont();
        // Bold, black and centred. This style is used only for the merged title in row 0.
        fuente.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente.setColor(HSSFColor.BLACK.index);
        estiloCabezal = libro.createCellStyle();
        estiloCabezal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal.setFont(fuente);

        //Para la parte de los títulos:
        fuente2 = libro.createFont();
        fuente2.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente2.setColor(HSSFColor.BLACK.index);
        estiloCabezal2 = libro.createCellStyle();
        estiloCabezal2.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        // The grey fill shows only because the fill pattern is set to solid foreground on the next
        // line. Without that pattern POI draws no fill.
        estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal2.setFont(fuente2);
        
        //Para la parte de los títulos:
        fuenteEsp = libro.createFont();
        fuenteEsp.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuenteEsp.setColor(HSSFColor.BLACK.index);
        estiloCabezalEsp = libro.createCellStyle();
        estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezalEsp.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezalEsp.setFont(fuente2);
        
        estiloNumero = libro.createCellStyle();
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));
        
        estiloNumero2 = libro.createCellStyle();
        estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));
        
        // Order matters: titulos fills rows 0 and 2 and leaves row 1 blank as a gap, and datos
        // then starts at row 3 beneath the headers.
        titulos();
        
        datos();
        
        // Auto-sizing measures the cells that already exist, so it must run after datos. The 35
        // columns include the 13 that are filled, 0 to 12.
        for(int i=0; i<35; i++)
            hoja.autoSizeColumn(i);
                
        Calendar cal1 = Calendar.getInstance();
        // Day, month, year, 24-hour clock hour, minute and second are zero-padded and appended
        // without separators. For example, 5 March at 09:07:03 contributes "05", "03", the year,
        // "09", "07", "03" in that order.
        String nomarch = System.getProperty("java.io.tmpdir")+"/RendaRen"+
                        new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime())+
                        ".xls";

        // The finally block closes the stream even when write throws, so the file handle is not
        // left open.
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }

        Desktop desk = null;
        // In a headless JVM, or where the platform has no OPEN action, nothing is opened. The file
        // simply stays in the temp directory and no error is raised.
        if (Desktop.isDesktopSupported()) {
            desk = Desktop.getDesktop();
            if(desk.isSupported(Desktop.Action.OPEN)){
                File f = new File(nomarch);
                desk.open(f);
            }
        }
    }

    private void titulos() {
        HSSFRow filaCabezal = hoja.createRow(0);
        HSSFCell tit = filaCabezal.createCell(0);
        // The seller id and description are joined with one space to form a single title line.
        tit.setCellValue(this.ven.getVendedorId()+" "+this.ven.getVendedorDsc());
        tit.setCellStyle(estiloCabezal);
        
        // The merge spans columns 0 to 12, matching the thirteen header columns below it. This
        // lets the centred title sit over the whole table.
        hoja.addMergedRegion(new CellRangeAddress(
            0, //first row (0-based)
            0, //last row (0-based)
            0, //first column (0-based)
            12  //last column (0-based)
        ));

        // Thirteen grey header cells follow, and their order must match the cell indexes written
        // in datos. Several columns share the label Descripción, each describing the id column to
        // its left.
        filaCabezal = hoja.createRow(2);
        tit = filaCabezal.createCell(0);
        tit.setCellValue("Fecha");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(1);
        tit.setCellValue("Hora");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(2);
        tit.setCellValue("Cliente");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(3);
        tit.setCellValue("Descripción");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(4);
        tit.setCellValue("Ramo");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(5);
        tit.setCellValue("Descripción");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(6);
        tit.setCellValue("Familia");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(7);
        tit.setCellValue("Descripción");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(8);
        tit.setCellValue("Grupo");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(9);
        tit.setCellValue("Descripción");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(10);
        tit.setCellValue("Artículo");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(11);
        tit.setCellValue("Descripción");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(12);
        tit.setCellValue("Usuario");
        tit.setCellStyle(estiloCabezal2);
    }

    private void datos() throws Exception {
        // Row 0 holds the title, row 1 stays empty and row 2 holds the headers, so data begins at
        // row 3.
        int fila = 3;
            // A null list writes no data rows, and the sheet then holds only the title and the
            // headers.
            if(this.ven.getEliComis()!=null){
                for(EliminacionComision pp: this.ven.getEliComis()){
                    HSSFRow filaCabezal = hoja.createRow(fila);
                    String lafe = "";
                    // A record with no date gets an empty string in column 0, so its row keeps all
                    // its other columns.
                    if(pp.getFecha()!=null){
                        lafe = formater.format(pp.getFecha());
                    }    
                    HSSFCell tit = filaCabezal.createCell(0);
                    tit.setCellValue(lafe);
                    tit = filaCabezal.createCell(1);
                    // The hour is read as at least four characters, hours then minutes. For
                    // example "0907" becomes "09:07". A shorter string or a null hour throws,
                    // which aborts the constructor before the file is written.
                    tit.setCellValue(pp.getHora().substring(0, 2)+":"+pp.getHora().substring(2, 4));
                    tit = filaCabezal.createCell(2);
                    tit.setCellValue(pp.getClienteId());
                    tit = filaCabezal.createCell(3);
                    tit.setCellValue(pp.getClienteDsc());
                    tit = filaCabezal.createCell(4);
                    tit.setCellValue(pp.getRamoId());
                    tit = filaCabezal.createCell(5);
                    tit.setCellValue(pp.getRamoDsc());
                    tit = filaCabezal.createCell(6);
                    tit.setCellValue(pp.getFamiliaId());
                    tit = filaCabezal.createCell(7);
                    tit.setCellValue(pp.getFamiliaDsc());
                    tit = filaCabezal.createCell(8);
                    tit.setCellValue(pp.getGrupoId());
                    tit = filaCabezal.createCell(9);
                    tit.setCellValue(pp.getGrupoDsc());
                    tit = filaCabezal.createCell(10);
                    tit.setCellValue(pp.getArticuloId());
                    tit = filaCabezal.createCell(11);
                    tit.setCellValue(pp.getArticuloDsc());
                    tit = filaCabezal.createCell(12);
                    tit.setCellValue(pp.getUsuario());
                    // Each record gets its own row. With three records, rows 3, 4 and 5 are
                    // filled.
                    fila++;
                }
            }
    }
   
}
