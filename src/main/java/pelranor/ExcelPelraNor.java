/*
 * Exports one article's properties to a legacy-format Excel workbook, saves it in the system temp
 * directory and asks the desktop to open it. The constructor does all the work by calling imprimo,
 * which first builds the fonts and cell styles, then has titulos write the title and heading rows
 * and datos write one row per property. Only after both have filled the sheet are the columns
 * auto-sized and the workbook written. The shared fields carry the workbook, sheet, styles and
 * article between these steps.
 */
package pelranor;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.products.Articulo;
import opus.domain.products.ArticuloPropiedad;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelPelraNor{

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
    private Articulo arti;
    
    /**
     * All work happens here, so any failure to build, write or open the file reaches the caller as
     * an exception from the constructor.
     */
    public ExcelPelraNor(Articulo arti) throws Exception {
        this.arti=arti;
        imprimo();
    }
    
    
    private void imprimo() throws Exception{
        // A new workbook is built on every call, so nothing carries over between exports.
        libro = new HSSFWorkbook();
        hoja = libro.createSheet("Hoja1");
        fuente = libro.createFont();
        fuente.setBoldweight((short) HSSFFont.BOLDWEIGHT_BOLD);
        fuente.setColor((short) 8);
        estiloCabezal = libro.createCellStyle();
        estiloCabezal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal.setFont(fuente);
        // The grey-filled, centred bold style is the one titulos applies to the column headings in
        // row 2.
        fuente2 = libro.createFont();
        fuente2.setBoldweight((short) HSSFFont.BOLDWEIGHT_BOLD);
        fuente2.setColor((short) 8);
        estiloCabezal2 = libro.createCellStyle();
        estiloCabezal2.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezal2.setFillPattern((short) 1);
        estiloCabezal2.setFont(fuente2);
        fuenteEsp = libro.createFont();
        fuenteEsp.setBoldweight((short) HSSFFont.BOLDWEIGHT_BOLD);
        fuenteEsp.setColor((short) 8);
        estiloCabezalEsp = libro.createCellStyle();
        estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezalEsp.setFillPattern((short) 1);
        estiloCabezalEsp.setFont(fuente2);

                // Styles with three- and two-decimal display formats.
                estiloNumero = libro.createCellStyle();
                estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));

                estiloNumero2 = libro.createCellStyle();
                estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));

        
        // The sheet is filled before auto-sizing because autoSizeColumn measures only the cells
        // that already exist.
        titulos();
        datos();
        // Auto-sizes column indexes 0 to 34.
        for (int i = 0; i < 35; i++) {
            hoja.autoSizeColumn((short) i);
        }
        Calendar cal1=Calendar.getInstance();
        // Nombre del archivo temporal a partir de la fecha y hora actual
        String nomarch = System.getProperty("java.io.tmpdir") + "/PropiedadesArticulo" +
                new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime())+".xls";
        // The timestamp has one-second resolution, so two exports in the same second get the same
        // name and FileOutputStream replaces the earlier file.
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        try {
            libro.write(elFichero);
        } finally {
            // cerramos el stream
            elFichero.close();
        }
        // abrimos el archivo generado con la aplicación asociada
        java.awt.Desktop desk = null;
        // The file is opened only when both the desktop and its OPEN action are supported;
        // otherwise it stays in the temp directory and no message is shown.
        if (Desktop.isDesktopSupported())
        {
            desk=Desktop.getDesktop();
            if(desk.isSupported(Desktop.Action.OPEN)){
                File f = new File(nomarch);
                desk.open(f);
            }

        }

    
    }
    
    /**
     * Lays out row 0 as a title naming the article's id and description, leaves row 1 empty, and
     * puts the headings Propiedad, Descripción and Valor in columns 0 to 2 of row 2.
     */
    private void titulos(){
        HSSFRow filaCabezal = hoja.createRow(0);
        HSSFCell tit = (HSSFCell) filaCabezal.createCell((short) 0);
        tit.setCellValue("Propiedades artículo " + arti.getArticuloId()+" "+arti.getArticuloDsc());
        tit.setCellStyle(estiloCabezal);
        // The merge spans columns 0 to 12 of row 0, so the centred title sits across 13 columns.
        hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 12));
        
        filaCabezal = hoja.createRow(2);
        tit = (HSSFCell) filaCabezal.createCell((short) 0);
        tit.setCellValue("Propiedad");
        tit.setCellStyle(estiloCabezal2);

        tit = (HSSFCell) filaCabezal.createCell((short) 1);
        tit.setCellValue("Descripción");
        tit.setCellStyle(estiloCabezal2);

        tit = (HSSFCell) filaCabezal.createCell((short) 2);
        tit.setCellValue("Valor");
        tit.setCellStyle(estiloCabezal2);
       
    }
    
    /**
     * Data starts at row 3, just below the headings. For example, two properties fill rows 3 and
     * 4, each with id, description and value in columns 0 to 2 and no cell style.
     */
    private void datos() throws Exception{
        int fila=3;
        // A null property list leaves the sheet with only the title and heading rows.
        if(arti.getPropiedades() != null){
            for(ArticuloPropiedad pp: arti.getPropiedades()){
                HSSFRow filaCabezal = hoja.createRow(fila);
                HSSFCell tit = (HSSFCell) filaCabezal.createCell((short) 0);
                tit.setCellValue(pp.getPropiedadId());
                
                tit = (HSSFCell) filaCabezal.createCell((short) 1);
                tit.setCellValue(pp.getPropiedadDsc());
                
                tit = (HSSFCell) filaCabezal.createCell((short) 2);
                tit.setCellValue(pp.getValor());
                
                fila++;
            }
        }
        
    }
    
    
    
    
}
