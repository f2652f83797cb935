/*
 * Exports the commercial conditions of one article, listed per supplier in a Swing table, to a new
 * XLS workbook in the temp directory and opens that file with the desktop's default application.
 * The constructor does all the work. It stores the article and table and calls imprimo, which
 * builds the fonts and styles. titulos then writes the title and header rows, and datos fills the
 * body from row 3 onward. After that the columns are auto-sized, the file is written and opened.
 * The style fields are shared state that imprimo must set before titulos and datos read them, so
 * that order has to stay.
 */
package ixbevex;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JTable;

import opus.domain.products.Articulo;
import opus.domain.products.ArticuloCondCom;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * clase para imprimir el resultado en un excell
 * 
 **/
public class ExcelCondComArt {
    /**
     * The workbook, sheet, fonts and styles are created in imprimo and read by titulos and datos;
     * they are null until imprimo runs.
     */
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
     * Used by datos to turn each date into dd/MM/yyyy text, so the date cells hold strings rather
     * than Excel date values.
     */
    private SimpleDateFormat formater=new SimpleDateFormat("dd/MM/yyyy");
    private Articulo arti;
    private JTable tabla;
    /**
     * Crea un libro, genera la hoja y la abre en un excell 
     * @param arti articulo del que se listan las condiciones
     * @param tabla tabla con las condiciones por proveedor
     */ 
    public ExcelCondComArt(Articulo arti,JTable tabla)throws Exception {
        // The sheet is built, written and opened before the constructor returns; any POI, file or
        // desktop error propagates to the caller as an Exception.
        this.arti=arti;
        this.tabla=tabla;
        imprimo();
    }
    /**
     * Imprime la hoja
     */ 
    private void imprimo()throws Exception {
        libro = new HSSFWorkbook( );
        hoja = libro.createSheet("Hoja1");
        fuente = libro.createFont( );
        // Bold weight 700 with palette colour index 8; the title and header styles get the same
        // settings, each on its own font object.
        fuente.setBoldweight((short)700);
        fuente.setColor((short)8);
        estiloCabezal = libro.createCellStyle();
        estiloCabezal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal.setFont(fuente);
        fuente2 = libro.createFont( );
        fuente2.setBoldweight((short)700);
        fuente2.setColor((short)8);
        estiloCabezal2 = libro.createCellStyle();
        
        estiloCabezal2.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        // The grey fill only shows because the next line sets the solid foreground pattern.
        estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal2.setFont(fuente2);
        
        fuenteEsp = libro.createFont( );
        fuenteEsp.setBoldweight((short)700);
        fuenteEsp.setColor((short)8);
        estiloCabezalEsp = libro.createCellStyle();
        estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezalEsp.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezalEsp.setFont(fuente2);
        
        estiloNumero = libro.createCellStyle();
        estiloNumero.setDataFormat((libro.createDataFormat( )).getFormat("0.000"));
        
        estiloNumero2 = libro.createCellStyle();
        // Two-decimal display format used for the discount, offer and bonus cells in datos; for
        // example 12.5 shows as 12.50 while the cell keeps the full value.
        estiloNumero2.setDataFormat((libro.createDataFormat( )).getFormat("0.00"));

        
        // Rows must exist before autoSizeColumn can measure them, so titulos and datos run before
        // the sizing loop. The loop covers columns 0 to 34, beyond the 14 columns (0 to 13) that
        // are written.
        titulos();
        datos();
        for(int i=0;i<35;i++){
            hoja.autoSizeColumn(i);
        }
        Calendar cal1= Calendar.getInstance( );
        // The fields are zero-padded and joined without separators, and the hour is on a 24-hour
        // clock. The name only changes from second to second, and two exports in the same second
        // use the same path.
        String nomarch=System.getProperty("java.io.tmpdir")+
                "/CondicionesComerciales"+
                new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime())+
                ".xls";
        // The stream is closed in finally, so the file handle is released even when write fails;
        // the exception still propagates.
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }
        Desktop desk=null;
        
        // The file is opened only when the platform supports Desktop and its OPEN action;
        // otherwise it just stays in the temp directory.
        if (Desktop.isDesktopSupported()) {
            desk= Desktop.getDesktop();

            if (desk.isSupported(Desktop.Action.OPEN)) {
                File f = new File(nomarch);
                            
                desk.open(f);
            }
        }
    }
    private void titulos(){
        // Row 0 holds the title with the article id and description, merged over columns 0 to 12.
        // Row 1 stays empty and row 2 gets the headers, so data starts at row 3 in datos.
        HSSFRow filaCabezal = hoja.createRow(0);
        HSSFCell tit = filaCabezal.createCell(0);
        tit.setCellValue("Condiciones comerciales "+arti.getArticuloId()+" "+arti.getArticuloDsc());
        tit.setCellStyle(estiloCabezal);
        // combina celdas
        hoja.addMergedRegion(new CellRangeAddress(0,0,0,12));
        
        // Desde appears twice: column 2 is the condition's start date and column 12 the bonus
        // start date, matching what datos writes in those cells.
        filaCabezal = hoja.createRow(2);
        tit=filaCabezal.createCell(0);
        tit.setCellValue("Proveedor");
        tit.setCellStyle(estiloCabezal2);
        tit=filaCabezal.createCell(1);
        tit.setCellValue("Descripci\u00f3n");
        tit.setCellStyle(estiloCabezal2);
        tit=filaCabezal.createCell(2);
        tit.setCellValue("Desde");
        tit.setCellStyle(estiloCabezal2);
        tit=filaCabezal.createCell(3);
        tit.setCellValue("Dto1");
        tit.setCellStyle(estiloCabezal2);
        tit=filaCabezal.createCell(4);
        tit.setCellValue("Dto2");
        tit.setCellStyle(estiloCabezal2);
        tit=filaCabezal.createCell(5);
        tit.setCellValue("Dto3");
        tit.setCellStyle(estiloCabezal2);
        tit=filaCabezal.createCell(6);
        tit.setCellValue("Dto4");
        tit.setCellStyle(estiloCabezal2);
        tit=filaCabezal.createCell(7);
        tit.setCellValue("Dto5");
        tit.setCellStyle(estiloCabezal2);
        tit=filaCabezal.createCell(8);
        tit.setCellValue("Oferta Fac");
        tit.setCellStyle(estiloCabezal2);
        tit=filaCabezal.createCell(9);
        tit.setCellValue("Vigencia");
        tit.setCellStyle(estiloCabezal2);
        tit=filaCabezal.createCell(10);
        tit.setCellValue("Bon. Cada");
        tit.setCellStyle(estiloCabezal2);
        tit=filaCabezal.createCell(11);
        tit.setCellValue("Bon. Cuanta");
        tit.setCellStyle(estiloCabezal2);
        tit=filaCabezal.createCell(12);
        tit.setCellValue("Desde");
        tit.setCellStyle(estiloCabezal2);
        tit=filaCabezal.createCell(13);
        tit.setCellValue("Hasta");
        tit.setCellStyle(estiloCabezal2);
        
    }
    private void datos() throws Exception
    {
        // First data row, just below the header row that titulos writes at index 2.
        int fila=3;
        // Column 2 of each model row holds a CondComAuxDto for one supplier; the loop bound comes
        // from the table's row count and the indices go straight to the model.
        for(int i=0;i< tabla.getRowCount();i++){
            CondComAuxDto ccom=(CondComAuxDto)tabla.getModel().getValueAt(i, 2);
            // A supplier with conditions gets one sheet row per condition, with its id and
            // description repeated on each. A supplier without conditions gets a single row with
            // only those two cells. For example, three conditions and then a supplier with none,
            // starting at fila 3, fill rows 3, 4, 5 and then 6.
            if(ccom.getCondiciones()!=null && ccom.getCondiciones().size()>0){
                for(ArticuloCondCom cc:ccom.getCondiciones()){    
                    HSSFRow filaCabezal = hoja.createRow(fila);
                    HSSFCell tit = filaCabezal.createCell(0);
                    tit.setCellValue(ccom.getProveedorId());
                    tit=filaCabezal.createCell(1);
                    tit.setCellValue(ccom.getProveedorDsc());
                    String lafe="";
                    // Null dates become empty text cells rather than reaching the formatter.
                    if(cc.getVigenciaDesde()!=null)lafe=formater.format(cc.getVigenciaDesde());
                    tit=filaCabezal.createCell(2);
                    tit.setCellValue(lafe);
                    tit=filaCabezal.createCell(3);
                    // Numeric cells get the two-decimal style; the date columns get no style and
                    // keep their text.
                    tit.setCellValue(cc.getDto1());
                    tit.setCellStyle(estiloNumero2);
                    tit=filaCabezal.createCell(4);
                    tit.setCellValue(cc.getDto2());
                    tit.setCellStyle(estiloNumero2);
                    tit=filaCabezal.createCell(5);
                    tit.setCellValue(cc.getDto3());
                    tit.setCellStyle(estiloNumero2);
                    tit=filaCabezal.createCell(6);
                    tit.setCellValue(cc.getDto4());
                    tit.setCellStyle(estiloNumero2);
                    tit=filaCabezal.createCell(7);
                    tit.setCellValue(cc.getDto5());
                    tit.setCellStyle(estiloNumero2);
                    tit=filaCabezal.createCell(8);
                    tit.setCellValue(cc.getOfeFac());
                    tit.setCellStyle(estiloNumero2);
                    String lafe2="";
                    if(cc.getVigenciaOferta()!=null)lafe2=formater.format(cc.getVigenciaOferta());
                    tit=filaCabezal.createCell(9);
                    tit.setCellValue(lafe2);
                    tit=filaCabezal.createCell(10);
                    tit.setCellValue(cc.getBonCada());
                    tit.setCellStyle(estiloNumero2);
                    tit=filaCabezal.createCell(11);
                    tit.setCellValue(cc.getBonCuanta());
                    tit.setCellStyle(estiloNumero2);
                    String lafe3="";
                    if(cc.getFecBonDesde()!=null)lafe3=formater.format(cc.getFecBonDesde());
                    tit=filaCabezal.createCell(12);
                    tit.setCellValue(lafe3);

                    String lafe4="";
                    if(cc.getFecBonHasta()!=null)lafe4=formater.format(cc.getFecBonHasta());
                    tit=filaCabezal.createCell(13);
                    tit.setCellValue(lafe4);

                    // fila advances once per written row, so the next condition or supplier goes
                    // on a fresh row.
                    fila++;                
                }
            }else{
                HSSFRow filaCabezal = hoja.createRow(fila);
                HSSFCell tit = filaCabezal.createCell(0);
                tit.setCellValue(ccom.getProveedorId());
                tit=filaCabezal.createCell(1);
                tit.setCellValue(ccom.getProveedorDsc());
                fila++;                
            }
        }
    }
}
