/*
 * Builds an .xls spreadsheet listing a seller's clients, saves it in the temporary directory and
 * asks the desktop to open it. All the work runs from the constructor. imprimo creates the
 * workbook and its styles. Then titulos writes the title and column headers, datos fills one row
 * per client, and only after that are the columns sized and the file written. The workbook, sheet
 * and styles are fields shared by the helpers, so titulos and datos rely on imprimo having set
 * them first.
 */
package bratenex;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.invoicing.Cliente;
import opus.domain.invoicing.Vendedor;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelBrateNex {

   private HSSFWorkbook libro;
   private HSSFFont fuente,fuente2,fuenteEsp;
   private HSSFSheet hoja;
   private HSSFFont fuentecabezal;
   private HSSFCellStyle estiloCabezal,estiloCabezal2,estiloCabezalEsp,estiloFecha,estiloTitulo;
   private HSSFCellStyle estiloNumero, estiloNumero2;
   private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
   private Vendedor ven;

   /**
    * Any failure while building, writing or opening the file leaves the constructor as an
    * exception.
    */
   public ExcelBrateNex(Vendedor ven) throws Exception{
      this.ven = ven;
      imprimo();
   }

   private void imprimo() throws Exception{

      // Every call starts a new workbook, and the fonts and styles below are created from it so
      // they can be applied to its cells.
      libro = new HSSFWorkbook();
      hoja = libro.createSheet("Hoja1");

      fuente = libro.createFont();
      fuente.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
      fuente.setColor(HSSFColor.BLACK.index);
      estiloCabezal = libro.createCellStyle();
      estiloCabezal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
      estiloCabezal.setFont(fuente);

      fuente2 = libro.createFont();
      fuente2.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
      fuente2.setColor(HSSFColor.BLACK.index);
      estiloCabezal2 = libro.createCellStyle();
      estiloCabezal2.setAlignment(HSSFCellStyle.ALIGN_CENTER);
      // A solid fill pattern is needed for the light-grey foreground colour to show in header
      // cells.
      estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
      estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
      estiloCabezal2.setFont(fuente2);

      fuenteEsp = libro.createFont();
      fuenteEsp.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
      fuenteEsp.setColor(HSSFColor.BLACK.index);
      estiloCabezalEsp = libro.createCellStyle();
      estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
      estiloCabezalEsp.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
      estiloCabezalEsp.setFont(fuente2);

      estiloNumero = libro.createCellStyle();
      // With format 0.000 a value of 2.5 displays as 2.500, while the 0.00 style below shows it as
      // 2.50.
      estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));

      estiloNumero2 = libro.createCellStyle();
      estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));

      // The title and data are written before sizing because autoSizeColumn measures the cells
      // present when it runs.
      titulos();

      datos();

      for (int i = 0; i < 35; i++) {
        hoja.autoSizeColumn(i);
      }

      Calendar cal1 = Calendar.getInstance();
      // The fields are zero-padded and joined without separators, and the hour uses the 24-hour
      // clock, so 5 March 2024 at 14:07:09 gives BrateNex05032024140709.xls.
      String nomarch = System.getProperty("java.io.tmpdir")+"/BrateNex"+
         new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime())+".xls";
      FileOutputStream elFichero = new FileOutputStream(nomarch);
      // The stream is closed in finally, so the file handle is released even when write fails.
      try {
         libro.write(elFichero);
      } finally {
         elFichero.close();
      }
      Desktop desk = null;
      // When no desktop is available, or it cannot open files, the file stays in the temporary
      // directory and nothing is reported.
      if (Desktop.isDesktopSupported()) {
         desk = Desktop.getDesktop();
         if (desk.isSupported(Desktop.Action.OPEN)) {
            File f = new File(nomarch);
            desk.open(f);
         }
      }

   }

   private void titulos(){
      // Row 0 holds the title, merged across columns 0 to 12; row 1 is left empty.
      HSSFRow filaCabezal = hoja.createRow(0);
      HSSFCell tit = filaCabezal.createCell(0);
      tit.setCellValue("Clientes del vendedor "+ven.getVendedorId()+" "+ven.getVendedorDsc());
      tit.setCellStyle(estiloCabezal);
      hoja.addMergedRegion(new CellRangeAddress(0,0,0,12));

      // The column headers sit in row 2, in the same order in which datos fills columns 0 to 5.
      filaCabezal = hoja.createRow(2);
      tit = filaCabezal.createCell(0);
      tit.setCellValue("Cliente");
      tit.setCellStyle(estiloCabezal2);
      tit = filaCabezal.createCell(1);
      tit.setCellValue("Nombre");
      tit.setCellStyle(estiloCabezal2);
      tit = filaCabezal.createCell(2);
      tit.setCellValue("Dirección");
      tit.setCellStyle(estiloCabezal2);
      tit = filaCabezal.createCell(3);
      tit.setCellValue("Localidad");
      tit.setCellStyle(estiloCabezal2);
      tit = filaCabezal.createCell(4);
      tit.setCellValue("Departamento");
      tit.setCellStyle(estiloCabezal2);
      tit = filaCabezal.createCell(5);
      tit.setCellValue("Teléfono");
      tit.setCellStyle(estiloCabezal2);
   }


   private void datos() throws Exception{
      // Data starts at row 3, just under the headers, and each client takes the next row, so three
      // clients fill rows 3, 4 and 5. A null client list leaves only the title and headers.
      int fila=3;
      if(ven.getListClientes()!=null){
         for (Cliente pp : ven.getListClientes()) {
            HSSFRow filaCabezal = hoja.createRow(fila);
            HSSFCell tit = filaCabezal.createCell(0);
            tit.setCellValue(pp.getClienteId());
            tit = filaCabezal.createCell(1);
            tit.setCellValue(pp.getClienteDsc());
            tit = filaCabezal.createCell(2);
            tit.setCellValue(pp.getDireccion());
            tit = filaCabezal.createCell(3);
            tit.setCellValue(pp.getLocalidad());
            tit = filaCabezal.createCell(4);
            tit.setCellValue(pp.getDepartamento());
            tit = filaCabezal.createCell(5);
            tit.setCellValue(pp.getTelefono());
            fila++;
         }
      }
   }

}
