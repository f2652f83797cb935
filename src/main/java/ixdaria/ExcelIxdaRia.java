/*
 * Builds an .xls workbook that lists the AudCondCom audit entries of one Articulo, saves it in the
 * temp directory and asks the desktop to open it. All the work runs from the constructor. imprimo
 * creates the workbook, sheet and cell styles, then titulos writes the merged title in row 0 and
 * the headers in row 2, and datos writes one row per entry from row 3 on. The styles must exist
 * before titulos applies them, and columns are autosized only after both methods have filled the
 * sheet. Errors while writing or opening the file leave the constructor as exceptions.
 */
package ixdaria;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.products.Articulo;
import opus.domain.products.AudCondCom;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Clase que permite crear la planilla excel de AudCondCom de un articulo.
 */
public class ExcelIxdaRia {
    
    
    /**
     * Created in imprimo and shared with titulos and datos, which write into hoja.
     */
    private HSSFWorkbook libro;
    private HSSFFont fuente, fuente2, fuenteEsp, fuentecabezal;
    private HSSFSheet hoja;
    private HSSFCellStyle estiloCabezal, estiloCabezal2, estiloCabezalEsp, estiloFecha, estiloTitulo, estiloNumero, estiloNumero2, estiloNumero2Verde, estiloVerde;
    
    /**
     * Renders entry dates day first, so 5 March 2024 becomes "05/03/2024".
     */
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
    
    private Articulo arti;

    /**
     * Building the object writes and opens the file. arti must not be null, because titulos and
     * datos read it.
     */
    public ExcelIxdaRia(Articulo arti) throws Exception {
        this.arti = arti;
        imprimo();
    }
    
    private void imprimo() throws Exception{
        this.libro = new HSSFWorkbook();
        hoja = libro.createSheet("Hoja1");
        
        fuente = libro.createFont();
        fuente.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente.setColor(IndexedColors.BLACK.getIndex());
        estiloCabezal = libro.createCellStyle();
        estiloCabezal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal.setFont(fuente);

        fuente2 = libro.createFont();
        fuente2.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente2.setColor(IndexedColors.BLACK.getIndex());
        estiloCabezal2 = libro.createCellStyle();
        estiloCabezal2.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        // In POI, fill pattern 1 is the solid foreground fill. Without it the grey foreground
        // colour would not show.
        estiloCabezal2.setFillPattern((short)1);
        estiloCabezal2.setFont(fuente2);

        fuenteEsp = libro.createFont();
        fuenteEsp.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuenteEsp.setColor(IndexedColors.BLACK.getIndex());
        estiloCabezalEsp = libro.createCellStyle();
        estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezalEsp.setFillPattern((short)1);
        estiloCabezalEsp.setFont(fuente2);

        estiloNumero = libro.createCellStyle();
        // Each style gets its own format from the data-format table: "0.000" shows three decimals,
        // "0.00" two.
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));
        
        estiloNumero2 = libro.createCellStyle();
        estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));

        estiloNumero2Verde = libro.createCellStyle();
        estiloNumero2Verde.setDataFormat(libro.createDataFormat().getFormat("0.00"));
        estiloNumero2Verde.setFillForegroundColor(new HSSFColor.GREEN().getIndex());
        estiloNumero2Verde.setFillPattern((short)1);
        
        estiloVerde = libro.createCellStyle();
        estiloVerde.setFillForegroundColor(new HSSFColor.GREEN().getIndex());
        estiloVerde.setFillPattern((short)1);
        
        titulos();
        datos();

        // Autosizing measures the cells already present, so it has to come after titulos and
        // datos. It covers columns 0 to 34.
        for (int i=0;i<35;i++) {
            hoja.autoSizeColumn(i);
        }
        
        Calendar cal1=Calendar.getInstance();
        // The parts are zero-padded and the hour uses the 24-hour clock. So 5 March 2024 09:07:03
        // gives "AudCondicionesComerciales05032024090703.xls". Two exports in the
        // same second get the same name, and the second replaces the first.
        String nomarch=System.getProperty("java.io.tmpdir") + "/AudCondicionesComerciales"+ new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
        // The stream is opened before the try. If opening fails there is nothing to close, and
        // once it is open the finally closes it even when write throws.
        FileOutputStream elFichero = new FileOutputStream(nomarch);

        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }

        // If the desktop or its OPEN action is unsupported, the file is still written but not
        // opened, and no error is raised.
        Desktop desk = null;
        if (Desktop.isDesktopSupported()) {
            desk = Desktop.getDesktop();
            if (desk.isSupported(Desktop.Action.OPEN)) {
                File f = new File(nomarch);
                // Opens the file with the system's default handler for .xls. If that fails, the
                // IOException propagates out of the constructor.
                desk.open(f);
            }
        }
    

    }
    
    private void titulos() {
        HSSFRow filaCabezal;
        HSSFCell tit;
        
        filaCabezal = hoja.createRow(0);
        tit = filaCabezal.createCell(0);
        // String concatenation turns any null getter result into the text "null" in the title.
        tit.setCellValue(arti.getArticuloId() + " " + arti.getArticuloDsc() + " / " + arti.getProveedorId() + " " + arti.getProveedorDsc());
        tit.setCellStyle(estiloCabezal);
        
        // Merges row 0 across columns 0 to 12 so the centred title spans them. Row 1 is left empty
        // as a spacer.
        hoja.addMergedRegion(new CellRangeAddress(0,0,0,12));
        
        // The five header labels match the order in which datos fills columns 0 to 4.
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
        tit.setCellValue("TT");
        tit.setCellStyle(estiloCabezal2);

        tit = filaCabezal.createCell(4);
        tit.setCellValue("Programa");
        tit.setCellStyle(estiloCabezal2);
    }
    
    private void datos() throws Exception{
        // Rows start at 3, directly under the header row 2.
        int fila=3;
        HSSFRow filaCabezal;
        HSSFCell tit;

        // With a null or empty list, the sheet has only the title and headers.
        if (arti.getIxdaRia() != null) {
            for (AudCondCom pp : arti.getIxdaRia()) {
                    
                filaCabezal = hoja.createRow(fila);

                String lafe="";
                if (pp.getFecha() != null) {
                    lafe=formater.format(pp.getFecha());
                }
                tit = filaCabezal.createCell(0);
                // The date is stored as text, not as an Excel date value. An entry without a date
                // gets an empty string.
                tit.setCellValue(lafe);

                tit = filaCabezal.createCell(1);
                // getHora is read as HHMMSS digits, so "090703" gives "09:07:03". Any characters
                // past the sixth stay in the seconds part. A value shorter than four characters
                // throws StringIndexOutOfBoundsException and a null value throws
                // NullPointerException, and either one aborts the whole export.
                tit.setCellValue(pp.getHora().substring(0, 2) + ":" + pp.getHora().substring(2, 4) + ":" + pp.getHora().substring(4));

                tit = filaCabezal.createCell(2);
                tit.setCellValue(pp.getUsuario());

                tit = filaCabezal.createCell(3);
                tit.setCellValue(pp.getTerminal());

                tit = filaCabezal.createCell(4);
                tit.setCellValue(pp.getPrograma());
                fila++;
                
            }
        } 
    }
    
}
