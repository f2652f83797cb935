/*
 * Builds a one-sheet Excel workbook listing the reports of a Usuario, writes it to the system
 * temporary directory and asks the desktop to open it. All of this happens inside the constructor.
 * imprimo creates the fonts and cell styles, titulos writes the merged title row and the column
 * headers, and datos fills one row per report. Columns are then sized, the file is saved and
 * opened. A failure while building or writing the file propagates out of the constructor.
 */
package veldero;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.basic.Usuario;
import opus.domain.basic.UsuarioReporte;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelVeldeRo 
{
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
     * Formats report dates as day/month/four-digit-year text; it is shared by all rows written in
     * datos.
     */
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");

    private Usuario usuario;

    /**
     * Creating the object does the whole export, so callers need no further call, but each
     * construction writes and opens a new file.
     */
    public ExcelVeldeRo(Usuario usuario) throws Exception
    {
        this.usuario = usuario;
        imprimo();
    }
    

    private void imprimo() throws Exception
    {
        libro = new HSSFWorkbook();
        hoja = libro.createSheet("Hoja1");
        
        //Estilo de cabezal principal
        fuente = libro.createFont();
        fuente.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente.setColor(HSSFColor.BLACK.index);
        estiloCabezal = libro.createCellStyle();
        estiloCabezal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal.setFont(fuente);

        //Estilo de cabezal de tablas
        fuente2 = libro.createFont();
        fuente2.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente2.setColor(HSSFColor.BLACK.index);
        estiloCabezal2 = libro.createCellStyle();
        estiloCabezal2.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal2.setFont(fuente2);

        //Estilo de cabezal de tablas EspecialesCabezal
        fuenteEsp = libro.createFont();
        fuenteEsp.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuenteEsp.setColor(HSSFColor.BLACK.index);
        estiloCabezalEsp = libro.createCellStyle();
        estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezalEsp.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezalEsp.setFont(fuente2);
        
        //Estilo para los numericos
        estiloNumero = libro.createCellStyle();
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));
        estiloNumero2 = libro.createCellStyle();
        estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));

        // Titles and data must exist before autosizing, because autoSizeColumn measures only the
        // cells present when it is called.
        titulos();
        datos();
        
        for(int i=0; i<35; i++)
        {
            hoja.autoSizeColumn(i);
        }
        Calendar cal1 = Calendar.getInstance();
        // The file name joins zero-padded day, month, year, 24-hour hour, minute and second, with
        // no separators.
        String nomarch = System.getProperty("java.io.tmpdir")+"/"+"VeldeRo"+new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime())+".xls";
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        // The finally block closes the stream even when write fails, releasing the file before the
        // exception leaves the constructor.
        try
        {
            libro.write(elFichero);
        }
        finally
        {
            elFichero.close();
        }
        Desktop desk = null;
        // When the desktop or its open action is unsupported, the file is still saved but nothing
        // is opened and no error is raised.
        if (Desktop.isDesktopSupported())
        {
            desk = Desktop.getDesktop();
            if(desk.isSupported(Desktop.Action.OPEN))
            {
                File f = new File(nomarch);
                desk.open(f);
            }
        }
    }


    private void titulos()
    {
        // Row 0 holds the title, row 1 stays empty as a spacer, and row 2 holds the three headers
        // that datos fills beneath.
        HSSFRow filaCabezal = hoja.createRow(0);
        HSSFCell tit = filaCabezal.createCell(0);
        tit.setCellValue("Reportes usuario "+usuario.getUsuarioId());
        tit.setCellStyle(estiloCabezal);
        // Merges columns 0 through 12 of row 0, so the centred title spans thirteen columns.
        hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 12));

        filaCabezal = hoja.createRow(2);
        tit = filaCabezal.createCell(0);
        tit.setCellValue("Reporte");
        tit.setCellStyle(estiloCabezal2);

        tit = filaCabezal.createCell(1);
        tit.setCellValue("Descripción");
        tit.setCellStyle(estiloCabezal2);

        tit = filaCabezal.createCell(2);
        tit.setCellValue("Fecha Adj.");
        tit.setCellStyle(estiloCabezal2);

    }


    private void datos() throws Exception
    {
        // Data starts at row 3, right under the headers; three reports fill rows 3, 4 and 5, while
        // a null report list leaves only the headers.
        int fila = 3;
        if(usuario.getReportes()!=null)
        {
            for(UsuarioReporte pp: usuario.getReportes())
            {
                HSSFRow filaCabezal = hoja.createRow(fila);
                HSSFCell tit = filaCabezal.createCell(0);
                tit.setCellValue(pp.getReporteId());

                tit = filaCabezal.createCell(1);
                tit.setCellValue(pp.getReporteDsc());

                // A missing date becomes an empty text cell instead of an error; present dates are
                // stored as formatted text, not as spreadsheet date values.
                String lafe = "";
                if(pp.getFecha()!=null)
                {
                    lafe = formater.format(pp.getFecha());
                }
                tit = filaCabezal.createCell(2);
                tit.setCellValue(lafe);

                fila++;
            }
        }
    }

}
