/*
 * Builds an XLS workbook listing one user's email addresses and mail groups, saves it to the
 * system temp directory and opens it with the desktop's default application, all from the
 * constructor. imprimo creates the fonts and cell styles first, since titulos applies them, then
 * titulos writes the header rows and datos fills the data rows. impCorreos and impGrupos share the
 * sheet and the ultimaFila field: the first records how far it created rows, so the second writes
 * its columns into those same rows instead of replacing them.
 */
package dorrira;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.basic.Usuario;
import opus.domain.basic.UsuarioCorreo;
import opus.domain.basic.UsuarioGrupoCorreo;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelCorreosUsuario {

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
    private HSSFCellStyle estiloNumero2Verde;
    private HSSFCellStyle estiloVerde;

    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
    
    private Usuario usuario;
    
    /**
     * One past the last row impCorreos created, which is 3 plus the number of addresses; for
     * example, 2 addresses fill rows 3 and 4 and leave it at 5.
     */
    private int ultimaFila;

    /**
     * Constructing the object does all the work, so any failure in building, writing or opening
     * the file surfaces as an exception from the constructor.
     */
    public ExcelCorreosUsuario(final Usuario usuario) throws Exception {
        this.usuario = usuario;
        imprimo();
    }

    private void imprimo() throws Exception {
        libro = new HSSFWorkbook();
        hoja = libro.createSheet("Hoja1");

        fuente = libro.createFont();
        fuente.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente.setColor(new HSSFColor.BLACK().getIndex());        

        estiloCabezal = libro.createCellStyle();
        estiloCabezal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal.setFont(fuente);


        fuente2 = libro.createFont();
        fuente2.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente2.setColor(new HSSFColor.BLACK().getIndex());

        estiloCabezal2 = libro.createCellStyle();
        estiloCabezal2.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal2.setFont(fuente2);

        fuenteEsp = libro.createFont();
        fuenteEsp.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuenteEsp.setColor(new HSSFColor.BLACK().getIndex());

        estiloCabezalEsp = libro.createCellStyle();
        estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezalEsp.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezalEsp.setFont(fuente2);


        estiloNumero = libro.createCellStyle();
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));

        estiloNumero2 = libro.createCellStyle();
        estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));

        estiloNumero2Verde = libro.createCellStyle();
        estiloNumero2Verde.setDataFormat(libro.createDataFormat().getFormat("0.00"));
        estiloNumero2Verde.setFillForegroundColor(new HSSFColor.GREEN().getIndex());
        estiloNumero2Verde.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);

        estiloVerde = libro.createCellStyle();
        estiloVerde.setFillForegroundColor(new HSSFColor.GREEN().getIndex());
        estiloVerde.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);

        titulos();
        datos();

        // Columns are sized after the data is written because autoSizeColumn measures the cells
        // present when it is called; the first 35 columns are sized although the sheet fills only
        // columns 0 to 3.
        for (int i = 0; i < 35; i++) {
            hoja.autoSizeColumn(i);
        }

        Calendar cal1 = Calendar.getInstance();
        // The file name carries a timestamp to the second, so exports made in different seconds do
        // not overwrite each other.
        String nomarch = System.getProperty("java.io.tmpdir") + "/CorreosGruposUsuarios" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";

        FileOutputStream elFichero = new FileOutputStream(nomarch);

        // The stream is closed in finally so that a failed write does not leave the file handle
        // open.
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }

        // Opening is skipped without notice when the platform has no desktop support or no open
        // action, and the file stays in the temp directory.
        Desktop desk = null;
        if (Desktop.isDesktopSupported()) {
            desk = Desktop.getDesktop();
            if (desk.isSupported(Desktop.Action.OPEN)) {
                File f = new File(nomarch);
                desk.open(f);
            }
        }
    }

    /**
     * Row 0 holds the user id merged across columns 0 to 3, and row 1 stays blank. Row 2 labels
     * the email column (0) and the group columns (2 and 3, merged), leaving column 1 as an empty
     * gap. Data starts at row 3.
     */
    private void titulos() {
        HSSFRow filaCabezal = hoja.createRow(0);

        HSSFCell tit = filaCabezal.createCell(0);
        tit.setCellValue("USUARIO: "+usuario.getUsuarioId());
        tit.setCellStyle(estiloCabezal);
        hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 3));

         filaCabezal = hoja.createRow(2);

        tit = filaCabezal.createCell(0);
        tit.setCellValue("Correos");
        tit.setCellStyle(estiloCabezal2);
        
        tit = filaCabezal.createCell(2);
        tit.setCellValue("Grupos");
        tit.setCellStyle(estiloCabezal2);
        hoja.addMergedRegion(new CellRangeAddress(2, 2, 2, 3));

    }

    private void datos() throws Exception  {
        impCorreos();
        impGrupos();
    }

    /**
     * Writes each address into column 0 from row 3 down, creating one row per address and
     * advancing ultimaFila in step with fila. With a null list nothing is written and ultimaFila
     * stays 3.
     */
    private void impCorreos(){
        int fila = 3;
        HSSFRow filaCabezal;
        HSSFCell tit;
        ultimaFila = 3;
       if(usuario.getCorreos()!=null){
           for(UsuarioCorreo pp: usuario.getCorreos()){
                filaCabezal = hoja.createRow(fila);
                tit = filaCabezal.createCell(0);
                tit.setCellValue(pp.getCorreoDireccion());
                fila++;
                ultimaFila++;
           }
       }
    }
    /**
     * Writes the group id to column 2 and the description to column 3, from row 3 down. A row
     * below ultimaFila was already created by impCorreos, so it is fetched with getRow, because
     * calling createRow on that index would replace the row and drop its address. For example, 2
     * addresses and 4 groups reuse rows 3 and 4 and create rows 5 and 6. This method must run
     * after impCorreos, which sets ultimaFila.
     */
    private void impGrupos(){
        System.out.println("entro con ultima = "+ultimaFila);
        HSSFRow filaCabezal;
        HSSFCell tit;
        int fila = 3;
       if(usuario.getGruposCorreo()!=null){
           for(UsuarioGrupoCorreo pp: usuario.getGruposCorreo()){
                // rows already created by impCorreos are reused
                if(fila<ultimaFila){
                    System.out.println("en fila = "+fila+"    geteando");
                    filaCabezal = hoja.getRow(fila);
                }
                else{
                    System.out.println("en fila = "+fila+"    creando");
                    filaCabezal = hoja.createRow(fila);
                 }
                tit = filaCabezal.createCell(2);
                tit.setCellValue(pp.getGrupoId());
                tit = filaCabezal.createCell(3);
                tit.setCellValue(pp.getGrupoDsc());
                fila++;
           }
       }           
    }
}
