/*
 * Exports the lines of a document table to an .xls workbook in the temp directory and opens it
 * with the desktop's default application. All work runs from the constructor. Styles are created
 * first, then header rows 0 to 5 with document fields, then column titles on row 7 and one data
 * row per visible table row from row 8 onward, before columns are sized and the file is written.
 * The table supplies each line item from model column 9, a flag from column 7 and a value from
 * column 8, in the table's current view order. Any failure propagates out of the constructor as an
 * exception.
 */
package zensaza;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JTable;

import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentItem;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

public class ExcelZensaZa {
    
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
     * Formats the header date as text, so the Fecha cell holds a string rather than a spreadsheet
     * date.
     */
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
    
    private OpusDocument documento;
    private JTable tabla;
    
    /**
     * Construction performs the whole export, including writing and opening the file, so creating
     * an instance always triggers it.
     */
    public ExcelZensaZa(OpusDocument documento, JTable tabla)throws Exception{
        this.documento = documento;
        this.tabla = tabla;
        imprimo();
    }

    /**
     * Styles must exist before titulos and trabajo apply them, and sizing must follow the data so
     * that widths fit the written cell contents.
     */
    private void imprimo() throws Exception{
        creoComponentes();
        titulos();
        trabajo();
        // Columns 0 to 29 are sized, which covers the nine columns written.
        for(int i=0; i<30; i++){
            hoja.autoSizeColumn(i);
        }
        Calendar cal1 = Calendar.getInstance();
        // The timestamp fields are zero-padded, use a 24-hour clock and are concatenated
        // without separators.
        String nomarch = System.getProperty("java.io.tmpdir")+"/ZensaZa"+new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
        FileOutputStream elFic = new FileOutputStream(nomarch);  
        // The stream is closed in the finally block even when writing fails, and the failure still
        // propagates.
        try {
            libro.write(elFic);  
        } finally {
            elFic.close();  
        }
        // Without desktop support or the open action, the file is still written but nothing is
        // opened, and no error is raised.
        if(Desktop.isDesktopSupported()) {  
            Desktop desk = Desktop.getDesktop();  
            if(desk.isSupported(Desktop.Action.OPEN)) {  
                File f = new File(nomarch);  
                desk.open(f);  
            }  
        }        
        
    }
    
    private void titulos(){
        
        // Rows 0 to 5 pair a grey bold label in column 0 with a plain value in column 1; row 6 is
        // left empty as a gap before the column titles.
        HSSFRow filaDatos = hoja.createRow(0);
        HSSFCell celda = filaDatos.createCell(0);
        celda.setCellValue("Acción");
        celda.setCellStyle(estiloCabezal2);
        celda =  filaDatos.createCell(1);
        celda.setCellValue(documento.getHeader().getCodMovId());
        
        filaDatos = hoja.createRow(1);
        celda = filaDatos.createCell(0);
        celda.setCellValue("Documento");
        celda.setCellStyle(estiloCabezal2);
        celda =  filaDatos.createCell(1);
        celda.setCellValue(documento.getHeader().getSerie()+" - "+documento.getHeader().getNumber());

        filaDatos = hoja.createRow(2);
        celda = filaDatos.createCell(0);
        celda.setCellValue("Fecha");
        celda.setCellStyle(estiloCabezal2);
        celda =  filaDatos.createCell(1);
        celda.setCellValue(formater.format(documento.getHeader().getDate()));

        filaDatos = hoja.createRow(3);
        celda = filaDatos.createCell(0);
        celda.setCellValue("Proveedor");
        celda.setCellStyle(estiloCabezal2);
        celda =  filaDatos.createCell(1);
        // The "Proveedor" row is filled from the document's client data, with id and description
        // separated by a space.
        celda.setCellValue(documento.getClientData().getClientId()+" "+documento.getClientData().getClientDesc());

        filaDatos = hoja.createRow(4);
        celda = filaDatos.createCell(0);
        celda.setCellValue("Moneda");
        celda.setCellStyle(estiloCabezal2);
        celda =  filaDatos.createCell(1);
        celda.setCellValue(documento.getConditions().getCurrencyId()+" "+documento.getConditions().getCurrencyNom());

        filaDatos = hoja.createRow(5);
        celda = filaDatos.createCell(0);
        celda.setCellValue("Local");
        celda.setCellStyle(estiloCabezal2);
        celda =  filaDatos.createCell(1);
        celda.setCellValue(documento.getHeader().getSourceStorageId()+" "+documento.getHeader().getSourceStorageDsc());


        // These nine titles line up with the nine cells trabajo writes per row, so adding a column
        // means changing both.
        filaDatos = hoja.createRow(7);
        celda = filaDatos.createCell(0);
        celda.setCellValue("Código");
        celda.setCellStyle(estiloCabezal2);
        celda =  filaDatos.createCell(1);
        celda.setCellValue("Descripción");
        celda.setCellStyle(estiloCabezal2);
        celda =  filaDatos.createCell(2);
        celda.setCellValue("Cantidad");
        celda.setCellStyle(estiloCabezal2);
        
        celda =  filaDatos.createCell(3);
        celda.setCellValue("Precio sin IVA");
        celda.setCellStyle(estiloCabezal2);
        celda =  filaDatos.createCell(4);
        celda.setCellValue("Precio con IVA");
        celda.setCellStyle(estiloCabezal2);
        celda =  filaDatos.createCell(5);
        celda.setCellValue("Total sin IVA");
        celda.setCellStyle(estiloCabezal2);
        celda =  filaDatos.createCell(6);
        celda.setCellValue("Total con IVA");
        celda.setCellStyle(estiloCabezal2);
        celda =  filaDatos.createCell(7);
        celda.setCellValue("Diferencia");
        celda.setCellStyle(estiloCabezal2);
        celda =  filaDatos.createCell(8);
        celda.setCellValue("Prec.Fact.sin/IVA");
        celda.setCellStyle(estiloCabezal2);

        
    }

    /**
     * Creates the workbook, its single "Articulos" sheet and the fonts and cell styles; it must
     * run first because every later method writes into hoja with these styles.
     */
    private void creoComponentes() {
        libro = new HSSFWorkbook();
        hoja = libro.createSheet("Articulos");
        fuente = libro.createFont();
        fuente.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente.setColor((short) 9);
        estiloCabezal = libro.createCellStyle();
        estiloCabezal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal.setFillForegroundColor((short) 8);
        estiloCabezal.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal.setFont(fuente);

        fuente2 = libro.createFont();
        fuente2.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente2.setColor((short) 8);
        estiloCabezal2 = libro.createCellStyle();
        estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal2.setFont(fuente2);

        fuenteEsp = libro.createFont();
        fuenteEsp.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuenteEsp.setColor((short) 8);
        estiloCabezalEsp = libro.createCellStyle();
        estiloCabezalEsp.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezalEsp.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezalEsp.setFont(fuenteEsp);


        estiloNumero = libro.createCellStyle();
        // The 0.00 format only changes the display; the cells keep full double precision.
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.00"));
        estiloNumerogris = libro.createCellStyle();
        estiloNumerogris.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloNumerogris.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloNumerogris.setFont(fuente2);
        estiloNumerogris.setDataFormat(libro.createDataFormat().getFormat("0.000"));
        
    }
        
    private void trabajo() throws Exception{
        // Data starts on row 8, directly under the column titles on row 7.
        int fila = 8;
        // Iterating view rows and converting each one exports the lines in the order and filtering
        // the user currently sees.
        for(int i=0; i<tabla.getRowCount(); i++){
            int conv = tabla.convertRowIndexToModel(i);
            // Column 9 of the model must hold the OpusDocumentItem; a different type there throws
            // ClassCastException and aborts the export.
            OpusDocumentItem ii = (OpusDocumentItem)tabla.getModel().getValueAt(conv, 9);
            HSSFRow filaDatos = hoja.createRow(fila);
            HSSFCell celda = filaDatos.createCell(0);
            celda.setCellValue(ii.getProductId());
            celda =  filaDatos.createCell(1);
            celda.setCellValue(ii.getProductDescription());
            celda =  filaDatos.createCell(2);
            celda.setCellValue(ii.getQuantity());
            celda.setCellStyle(estiloNumero);

            celda =  filaDatos.createCell(3);
            celda.setCellValue(ii.getPrice());
            celda.setCellStyle(estiloNumero);

            // The price with VAT is computed once and reused for the unit cell and for the line
            // total in column 6.
            double coniva = ii.getPrice()*(1+ii.getVatPercentage()/100);
            celda =  filaDatos.createCell(4);
            celda.setCellValue(coniva);
            celda.setCellStyle(estiloNumero);

            celda =  filaDatos.createCell(5);
            // Totals multiply the unit price by quantity; for example, price 12.5 and quantity 4
            // give 50 in column 5.
            celda.setCellValue(ii.getPrice()*ii.getQuantity());
            celda.setCellStyle(estiloNumero);

            celda =  filaDatos.createCell(6);
            celda.setCellValue(coniva*ii.getQuantity());
            celda.setCellStyle(estiloNumero);

            // Unboxing the model's flag and value throws NullPointerException if either cell is
            // null, which aborts the whole export.
            boolean marcado = (Boolean)tabla.getModel().getValueAt(conv, 7);
            celda =  filaDatos.createCell(7);
            if(marcado)celda.setCellValue("Si");
            else celda.setCellValue("No");
            
            double valo = (Double)tabla.getModel().getValueAt(conv, 8);
            celda =  filaDatos.createCell(8);
            celda.setCellValue(valo);
            celda.setCellStyle(estiloNumero);
            
            fila++;
        }
                
    }
    
    
    
}
