/*
 * Builds a one-sheet Excel (.xls) report of suggested order quantities for one storage location
 * with Apache POI, saves it in the system temp directory and asks the desktop to open it. The
 * constructor does all the work by calling imprimo. imprimo creates the workbook, fonts and cell
 * styles. titulos then writes the title and column headers, and datos adds one row per suggested
 * item. The styles are kept in fields so that titulos and datos can reuse them, which means they
 * must exist before either of those methods runs.
 */
package galveza;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.stock.OpusStorage;
import opus.domain.stock.OpusStorageSugerido;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelGalveZa {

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
    * Creating the object is the whole export. Any exception from POI, from writing the file or
    * from the desktop launch reaches the caller.
    */
   public ExcelGalveZa(OpusStorage sucudata) throws Exception
   {
      this.sucudata = sucudata;
      this.imprimo();
   }


   /**
    * The order of steps matters. Styles are created before titulos and datos use them, and
    * autoSizeColumn runs last because it measures the cells already filled.
    */
   private void imprimo() throws Exception
   {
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
      fuente2.setColor(HSSFColor.BLACK.index);//estilo fuente

      estiloCabezal2 = libro.createCellStyle();
      estiloCabezal2.setAlignment(HSSFCellStyle.ALIGN_CENTER);
      // The header style gives centered bold text on a solid light-grey fill.
      estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
      estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
      estiloCabezal2.setFont(fuente2);

      fuenteEsp = libro.createFont();
      fuenteEsp.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
      fuenteEsp.setColor(HSSFColor.BLACK.index);

      // This style has the same grey fill, but it keeps the default alignment and takes fuente2 as
      // its font.
      estiloCabezalEsp = libro.createCellStyle();
      estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
      estiloCabezalEsp.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
      estiloCabezalEsp.setFont(fuente2);


      estiloNumero = libro.createCellStyle();
      // The four quantity columns show three decimals, so 2.5 displays as 2.500. estiloNumero2
      // shows two decimals instead.
      estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));
      estiloNumero2 = libro.createCellStyle();
      estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));

      this.titulos();
      this.datos();

      // Columns 0 to 34 are sized to their current content once every row has been written.
      for (int i = 0; i < 35; i++)
      {
         hoja.autoSizeColumn(i);
      }

      //grabo el libro en el temporal ------------------------------------
      Calendar cal1 = Calendar.getInstance();
      // The name is built from zero-padded date and 24-hour time fields in the system temp directory.
      String nomarch = System.getProperty("java.io.tmpdir") + "/GalveZa" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
      // The finally block closes the stream even when write throws, and the exception still
      // propagates.
      FileOutputStream elFichero = new FileOutputStream(nomarch);
      try
      {
         libro.write(elFichero);
      }
      finally
      {
         elFichero.close();
      }
      //abro excel
      Desktop desk = null;
      // Opening the file is best effort. On systems without desktop support or the OPEN action,
      // the file is still written but nothing is shown and no message is given.
      if (Desktop.isDesktopSupported())
      {
         desk = Desktop.getDesktop();
         if (desk.isSupported(Desktop.Action.OPEN))
         {
            File f = new File(nomarch);
            desk.open(f);
         }
      }


   }


   private void titulos()
   {
      HSSFRow filaCabezal = hoja.createRow(0);
      HSSFCell tit = filaCabezal.createCell(0);

      tit.setCellValue("Pedido sugerido sucursal " + this.sucudata.getStorageId() + " " + this.sucudata.getStorageDsc());
      tit.setCellStyle(estiloCabezal);
      // Row 0 merges columns 0 to 12 so the centered title spans them. Row 1 is left empty as a
      // spacer.
      hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 12));


      // The header cell indexes here must match the ones datos writes, so each value lands under
      // its label.
      filaCabezal = hoja.createRow(2);

      tit = filaCabezal.createCell(0);
      tit.setCellValue("Artículo");
      tit.setCellStyle(estiloCabezal2);
      tit = filaCabezal.createCell(1);
      tit.setCellValue("Descripción");
      tit.setCellStyle(estiloCabezal2);

      tit = filaCabezal.createCell(2);
      tit.setCellValue("Stock");
      tit.setCellStyle(estiloCabezal2);

      tit = filaCabezal.createCell(3);
      tit.setCellValue("Seguridad");
      tit.setCellStyle(estiloCabezal2);

      tit = filaCabezal.createCell(4);
      tit.setCellValue("Sugerido");
      tit.setCellStyle(estiloCabezal2);

      tit = filaCabezal.createCell(5);
      tit.setCellValue("Pedido");
      tit.setCellStyle(estiloCabezal2);


   }

   private void datos() throws Exception
   {
      // Data starts at row 3, just below the headers. fila grows by one per item, so rows stay
      // consecutive.
      int fila = 3;

      // A null or empty list produces a sheet with only the title and the headers.
      if (sucudata.getSugeridos() != null)
         for (OpusStorageSugerido pp : sucudata.getSugeridos())
         {
            HSSFRow filaCabezal = hoja.createRow(fila);

            HSSFCell tit = filaCabezal.createCell(0);
            // The product id and description cells get no style, so they use the workbook default
            // format.
            tit.setCellValue(pp.getProductoId());

            tit = filaCabezal.createCell(1);
            tit.setCellValue(pp.getProductoDsc());

            tit = filaCabezal.createCell(2);
            tit.setCellValue(pp.getStock());
            tit.setCellStyle(estiloNumero);

            tit = filaCabezal.createCell(3);
            tit.setCellValue(pp.getSeguridad());
            tit.setCellStyle(estiloNumero);

            tit = filaCabezal.createCell(4);
            // getCantidad fills the column headed "Sugerido", and getPedido fills "Pedido".
            tit.setCellValue(pp.getCantidad());
            tit.setCellStyle(estiloNumero);

            tit = filaCabezal.createCell(5);
            tit.setCellValue(pp.getPedido());
            tit.setCellStyle(estiloNumero);





            fila++;
         }

   }

}
