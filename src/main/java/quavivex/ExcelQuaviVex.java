/*
 * Writes one customer's per-article discounts into a new .xls workbook with Apache POI's HSSF
 * classes, saves it in the system temp directory and asks the desktop to open it. All the work
 * runs in the constructor. imprimo creates the workbook and its styles, titulos writes the title
 * and header rows, and datos adds one row per discount. The sheet is then autosized, saved and
 * opened. The styles are created before titulos and datos run because both of them apply those
 * styles.
 */
package quavivex;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumerDataDtoCliArt;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelQuaviVex {
    //excel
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
    private CostumerData clidata;

    /**
     * Any error while building, writing or opening the file is thrown to the caller. clidata must
     * not be null, since titulos reads its account id and description.
     */
    public ExcelQuaviVex(CostumerData clidata) throws Exception {
        this.clidata=clidata;
        imprimo();
    }

    private void imprimo() throws Exception {
        //Creamos un nuevo libro para trabajar
        this.libro = new HSSFWorkbook();
        //Va la hoja donde vamos a trabajar
        this.hoja = this.libro.createSheet("Hoja1");
        //DEFINO ESTILOS PARA DISTINTOS FORMATOS DE TEXTOS

        //primer fuente
        this.fuente = this.libro.createFont();
        this.fuente.setBoldweight((short) HSSFFont.BOLDWEIGHT_BOLD);
        this.fuente.setColor((short) HSSFColor.BLACK.index);

        // Bold, centred style for the title cell in row 0.
        this.estiloCabezal = this.libro.createCellStyle();
        this.estiloCabezal.setAlignment(CellStyle.ALIGN_CENTER);
        this.estiloCabezal.setFont(this.fuente);

        //segunda fuente
        this.fuente2 = this.libro.createFont();
        this.fuente2.setBoldweight((short) HSSFFont.BOLDWEIGHT_BOLD);
        this.fuente2.setColor((short) HSSFColor.BLACK.index);

        // Bold, centred style with a solid 25% grey fill, used for the column headers in row 2.
        this.estiloCabezal2 = this.libro.createCellStyle();
        this.estiloCabezal2.setAlignment(CellStyle.ALIGN_CENTER);
        this.estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        this.estiloCabezal2.setFillPattern(CellStyle.SOLID_FOREGROUND);
        this.estiloCabezal2.setFont(this.fuente2);

        //cabezal especial
        this.fuenteEsp = this.libro.createFont();
        this.fuenteEsp.setBoldweight((short) HSSFFont.BOLDWEIGHT_BOLD);
        this.fuenteEsp.setColor((short) HSSFColor.BLACK.index);

        this.estiloCabezalEsp = this.libro.createCellStyle();
        this.estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        this.estiloCabezalEsp.setFillPattern(CellStyle.SOLID_FOREGROUND);
        this.estiloCabezalEsp.setFont(this.fuente2);

        //numero con tres decimales
        this.estiloNumero = this.libro.createCellStyle();
        this.estiloNumero.setDataFormat((this.libro.createDataFormat().getFormat("0.000")));

        //numero con dos decimales
        this.estiloNumero2 = this.libro.createCellStyle();
        this.estiloNumero2.setDataFormat((this.libro.createDataFormat().getFormat("0.00")));

        titulos();

        datos();

        // Runs after all rows are written, so the widths fit the content. The 35 columns cover the
        // four filled ones and the 13 spanned by the merged title.
        for (int i = 0; i < 35; i++) {
            this.hoja.autoSizeColumn(i);
        }

        Calendar cal1 = Calendar.getInstance();
        // The name uses the day, the month, the year, the 24-hour-clock hour, the minute and the
        // second, zero-padded. An existing file with the same name is overwritten.
        String nomarch = System.getProperty("java.io.tmpdir") + "/" + "DesceuntosPorCliente" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        // The finally block closes the stream even when write throws.
        try {
            this.libro.write(elFichero);
        } finally {
            elFichero.close();
        }
        Desktop desk = null;
        // On a platform with no desktop support or no OPEN action, the file is still written, but
        // nothing is opened and no error is raised.
        if (Desktop.isDesktopSupported()) {
            desk = Desktop.getDesktop();
            if (desk.isSupported(Desktop.Action.OPEN)) {
                File f = new File(nomarch);
                desk.open(f);
            }
        }
    }

    /**
     * Row 1 is left empty. The headers go in row 2 and use the same names as the dialog's visible
     * table columns.
     */
    private void titulos() {
        HSSFRow filaCabezal = this.hoja.createRow(0);
        HSSFCell tit=filaCabezal.createCell(0);
        tit.setCellValue("Descuentos cliente "+clidata.getCuentaId()+" "+clidata.getCuentaDsc());
        tit.setCellStyle(this.estiloCabezal);
        // The title cell is merged across columns 0 to 12, so it spans thirteen cells of the first
        // row.
        this.hoja.addMergedRegion(new CellRangeAddress(0, 0, (short) 0, (short) 12));

        filaCabezal = this.hoja.createRow(2);
        tit = filaCabezal.createCell(0);
        tit.setCellValue("Artículo");
        tit.setCellStyle(this.estiloCabezal2);

        tit = filaCabezal.createCell(1);
        tit.setCellValue("Descripción");
        tit.setCellStyle(this.estiloCabezal2);

        tit = filaCabezal.createCell(2);
        tit.setCellValue("Tipo Descuento");
        tit.setCellStyle(this.estiloCabezal2);

        tit = filaCabezal.createCell(3);
        tit.setCellValue("Porc.");
        tit.setCellStyle(this.estiloCabezal2);

    }
    /**
     * Rows start at index 3, right below the headers, and follow list order: three discounts fill
     * rows 3, 4 and 5, which are sheet rows 4 to 6. A null list leaves only the title and header
     * rows.
     */
    private void datos() throws Exception{
        int fila=3;

        if (clidata.getDtosCliArt()!=null){
            for(CostumerDataDtoCliArt pp:clidata.getDtosCliArt()){
                HSSFRow filaCabezal = this.hoja.createRow(fila);
                HSSFCell tit=filaCabezal.createCell(0);
                tit.setCellValue(pp.getArticuloId());

                tit = filaCabezal.createCell(1);
                tit.setCellValue(pp.getArticuloDsc());

                tit = filaCabezal.createCell(2);
                tit.setCellValue(pp.getDtoDsc());

                tit = filaCabezal.createCell(3);
                tit.setCellValue(pp.getDtoValor());
                // Only the percentage cell gets a number style; the other three cells keep the
                // default.
                tit.setCellStyle(this.estiloNumero2);
                fila++;
            }
        }

    }

}
