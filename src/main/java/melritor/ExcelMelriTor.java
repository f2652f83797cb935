/*
 * Builds a one-sheet .xls report that lists the terminals of one branch storage, writes it to the
 * system temp directory and asks the desktop to open it. All of the work runs inside the
 * constructor. imprimo first creates the workbook and the shared fonts and styles. It then calls
 * titulos for the merged title and the header row, and datos for one row per terminal. Only after
 * that are the columns auto-sized and the file saved. The styles must exist before titulos runs,
 * because the header cells use them.
 */
package melritor;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.stock.OpusStorage;
import opus.domain.stock.TerminalSuc;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelMelriTor {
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
    private OpusStorage sucudata;
    
    
    /**
     * Building, saving and opening the file all happen here, so constructing the object is the
     * whole operation. Any I/O or desktop error propagates out of the constructor.
     */
    public ExcelMelriTor(OpusStorage sucudata) throws Exception {
        this.sucudata = sucudata;
        imprimo();
    }

    private void imprimo() throws Exception {
        libro=new HSSFWorkbook();
        hoja=libro.createSheet("Hoja1");
        // fuente utilizada por el cabezal del info
        fuente=libro.createFont();
        fuente.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente.setColor(HSSFColor.BLACK.index);
        estiloCabezal=libro.createCellStyle();
        estiloCabezal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal.setFont(fuente);
        // fuente utilizada por el cabezal del info
        fuente2=libro.createFont();
        fuente2.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente2.setColor(HSSFColor.BLACK.index);
        estiloCabezal2=libro.createCellStyle();
        estiloCabezal2.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        // The solid grey fill marks the column-header cells written in titulos. estiloCabezal,
        // used for the title, has no fill.
        estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal2.setFont(fuente2);
        // fuente titulos agrupados
        fuenteEsp=libro.createFont();
        fuenteEsp.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuenteEsp.setColor(HSSFColor.BLACK.index);
        estiloCabezalEsp=libro.createCellStyle();
        estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezalEsp.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezalEsp.setFont(fuente2);
        // estilo de tres digitos
        estiloNumero=libro.createCellStyle();
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));
        // estilo de dos digitos
        estiloNumero2=libro.createCellStyle();
        estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));
        titulos();
        datos();
        // Auto-sizing runs after datos so the widths fit the longest terminal or user text. It
        // covers columns 0 to 34, well beyond the four that are filled.
        for (int i=0;i<35;i++) {
            hoja.autoSizeColumn(i);
        }
        Calendar cal1= Calendar.getInstance();
        // The name joins day, month, year, hour (24-hour clock), minute and second, zero-padded
        // with no separators, so it changes from one second to the next.
        String nomarch=System.getProperty("java.io.tmpdir")+"/MelriTor"+new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime())+ ".xls";
        // Closing in finally releases the file handle even when write fails, and it does so before
        // the desktop is asked to open the file.
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }
        Desktop desk=null;
        // On a system without desktop support or without an OPEN handler, the report is still
        // saved in the temp directory but is not opened.
        if (Desktop.isDesktopSupported()) {
            desk=Desktop.getDesktop();
            if (desk.isSupported(Desktop.Action.OPEN)) {
                File f=new File(nomarch);
                desk.open(f);
            }
        }
    }

    private void titulos() {
        HSSFRow filaCabezal;
        HSSFCell tit;
        filaCabezal=hoja.createRow(0);
        tit=filaCabezal.createCell(0);
        // The title joins the storage id and description and spans columns 0 to 12 through the
        // merged region. Row 1 stays empty as a gap before the headers.
        tit.setCellValue("Terminales sucursal "+sucudata.getStorageId()+" "+sucudata.getStorageDsc());
        tit.setCellStyle(estiloCabezal);
        hoja.addMergedRegion(new CellRangeAddress(0,0,0,12));
        // fila 2
        filaCabezal=hoja.createRow(2);
        tit=filaCabezal.createCell(0);
        tit.setCellValue("Terminal");
        tit.setCellStyle(estiloCabezal2);
        tit=filaCabezal.createCell(1);
        tit.setCellValue("Activa");
        tit.setCellStyle(estiloCabezal2);
        tit=filaCabezal.createCell(2);
        tit.setCellValue("Usuario");
        tit.setCellStyle(estiloCabezal2);
        tit=filaCabezal.createCell(3);
        tit.setCellValue("En Línea");
        tit.setCellStyle(estiloCabezal2);
    }

    private void datos() throws Exception {
        // Data starts at row 3, directly under the header row 2. fila advances once per terminal,
        // so the terminal at position 2 lands on row 5.
        int fila = 3;
        HSSFRow filaCabezal;
        HSSFCell tit;
        // A null list produces a sheet with only the title and the headers.
        if (sucudata.getTerminales() != null) {
            for (TerminalSuc pp :sucudata.getTerminales()) {
                filaCabezal=hoja.createRow(fila);
                tit=filaCabezal.createCell(0);
                tit.setCellValue(pp.getTerminal());
                tit=filaCabezal.createCell(1);
                // Both flags are written as the text Si or No, not as spreadsheet booleans.
                if (pp.getActiva()) {
                    tit.setCellValue("Si");
                } else {
                    tit.setCellValue("No");
                }
                tit=filaCabezal.createCell(2);
                tit.setCellValue(pp.getUsuario());
                tit=filaCabezal.createCell(3);
                if (pp.getEnLinea()) {
                    tit.setCellValue("Si");
                } else {
                    tit.setCellValue("No");
                }
                fila++;
            }
        }
    }
}
