/*
 * Builds an Excel (.xls) sheet that lists one customer's bonus rules, saves it in the system temp
 * directory and asks the desktop to open it. The constructor does all the work at once: imprimo
 * creates the workbook, fonts and cell styles, then titulos writes the title and header rows, then
 * datos writes one row per bonus entry below them. The styles are kept in fields because both
 * writing methods read them, so they must be created before either runs.
 */
package welrador;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.costumer.CostumerData;
import opus.domain.products.ArticuloBonificacion;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelBonifCliente {

    private HSSFWorkbook libro; //variable para trabajar con el fichero excel
    private HSSFFont fuente,fuente2,fuenteEsp;//fuentes a utilizar para las celdas
    private HSSFSheet hoja; //hoja en la que se trabaja
    private HSSFFont fuentecabezal; // Fuente para el cabezal
    private HSSFCellStyle estiloCabezal,estiloCabezal2,estiloCabezalEsp; // Estilo para el cabezal
    private HSSFCellStyle estiloFecha; // Estilo para las celdadas con fecha
    private HSSFCellStyle estiloTitulo;// estilo para el titulo
    private HSSFCellStyle estiloNumero,estiloNumero2;
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Source of the account id and description for the title and of the bonus list for the data
     * rows. It is set once by the constructor.
     */
    private CostumerData clidata;

    /**
     * Building the object writes and opens the file. Any failure while writing or opening comes
     * out of this constructor.
     */
    public ExcelBonifCliente(CostumerData clidata) throws Exception {
        this.clidata=clidata;
        imprimo();
    }

    private void imprimo() throws Exception {
        libro = new HSSFWorkbook();
        hoja = libro.createSheet("Hoja1");
        fuente = libro.createFont();
        fuente.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente.setColor(HSSFColor.BLACK.index);

        // Centered, bold and without a fill. Only the merged title cell uses it.
        estiloCabezal = libro.createCellStyle();
        estiloCabezal.setAlignment(CellStyle.ALIGN_CENTER);
        estiloCabezal.setFont(fuente);

        //Crear una fuente para el cabezal
        fuente2 = libro.createFont();
        fuente2.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente2.setColor(HSSFColor.BLACK.index);
        //Crear un estilo de celda para el cabezal
        estiloCabezal2 = libro.createCellStyle();
        estiloCabezal2.setAlignment(CellStyle.ALIGN_CENTER);
        // The grey only shows because the next line sets a solid fill pattern.
        estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezal2.setFillPattern(CellStyle.SOLID_FOREGROUND);
        estiloCabezal2.setFont(fuente2);

        //Crear una fuente para el cabezal
        fuenteEsp = libro.createFont();
        fuenteEsp.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuenteEsp.setColor(HSSFColor.BLACK.index);
        //Crear un estilo de celda para el cabezal
        estiloCabezalEsp = libro.createCellStyle();
        estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezalEsp.setFillPattern(CellStyle.SOLID_FOREGROUND);
        estiloCabezalEsp.setFont(fuente2);


        //Crear un estilo de celda para números
        estiloNumero = libro.createCellStyle();
        // Quantities show three decimals and amounts two. For example, 1.5 displays as 1.500 here
        // and as 1.50 with estiloNumero2, while the stored value stays 1.5.
        estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));
        estiloNumero2 = libro.createCellStyle();
        estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));
        // Titles go first because datos starts at row 3, directly under the header row that
        // titulos creates.
        titulos();
        datos();
        // Sizes columns 0 to 34, more than the eight that get data. This must run after the rows
        // are filled, since auto-sizing measures the cells that exist.
        for (int i = 0; i < 35; i++) {
            hoja.autoSizeColumn(i);
        }
        Calendar cal1 = Calendar.getInstance();
        // The timestamp goes down to the second, so two exports made in the same second get the
        // same name and the later one overwrites the earlier.
        String nomarch = System.getProperty("java.io.tmpdir") + "/BonificacionePorCliente"
                + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime())
                + ".xls";
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        // The finally block closes the stream even when the write throws.
        try {
            libro.write(elFichero); //se escribe
        } finally {
            elFichero.close();
        }
        Desktop desk = null;
        // When the desktop or its OPEN action is not supported, nothing is shown and the file
        // simply stays in the temp directory.
        if (Desktop.isDesktopSupported()) {
            desk = Desktop.getDesktop();
            if (desk.isSupported(Desktop.Action.OPEN)) {
                File f = new File(nomarch);
                desk.open(f);
            }
        }
    }

    /**
     * Row 0 holds the title and row 2 the eight column headers, which leaves row 1 blank.
     */
    private void titulos() {
        int fila,columna;
        fila=0;columna=0;
        HSSFRow filaCabezal = hoja.createRow(fila);
        HSSFCell tit = filaCabezal.createCell(columna);
        tit.setCellValue("Bonificaciones "+clidata.getCuentaId()+" "+clidata.getCuentaDsc());
        tit.setCellStyle(estiloCabezal);
        // The title is merged across columns 0 to 12 (13 cells), wider than the eight header
        // columns.
        hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 12));
        columna=2;
        // columna is briefly used as the row index, so the headers land on row 2. It is then reset
        // to 0 for the columns.
        filaCabezal = hoja.createRow(columna);columna=0;
        tit = filaCabezal.createCell(columna);columna++;
        tit.setCellValue("Artículo");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(columna);columna++;
        tit.setCellValue("Descripción");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(columna);columna++;
        tit.setCellValue("Tipo");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(columna);columna++;
        tit.setCellValue("Cant. Inicial");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(columna);columna++;
        tit.setCellValue("Cant. Final");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(columna);columna++;
        tit.setCellValue("Valor");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(columna);columna++;
        tit.setCellValue("Cada (C)");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(columna);columna++;
        tit.setCellValue("Art. Bonificado");
        tit.setCellStyle(estiloCabezal2);
    }

    /**
     * The columns are written in the same order as the headers in titulos, so adding or moving a
     * column means changing both methods. A null or empty list writes no rows. A null quantity,
     * value or Cada field throws from its doubleValue call and aborts the whole export.
     */
    private void datos() throws Exception {
        int fila,columna;
        fila=3;
        if(clidata.getBonificaciones()!=null){
            for(ArticuloBonificacion pp : clidata.getBonificaciones()){
                columna=0;
                HSSFRow filaCabezal = hoja.createRow(fila);
                HSSFCell tit = filaCabezal.createCell(columna);columna++;
                tit.setCellValue(pp.getArticuloId());
                tit = filaCabezal.createCell(columna);columna++;
                tit.setCellValue(pp.getArticuloDsc());
                tit = filaCabezal.createCell(columna);columna++;
                tit.setCellValue(pp.getTipo());
                tit = filaCabezal.createCell(columna);columna++;
                tit.setCellValue(pp.getDesde().doubleValue());
                tit.setCellStyle(estiloNumero);
                tit = filaCabezal.createCell(columna);columna++;
                tit.setCellValue(pp.getHasta().doubleValue());
                tit.setCellStyle(estiloNumero);
                tit = filaCabezal.createCell(columna);columna++;
                tit.setCellValue(pp.getValor().doubleValue());
                tit.setCellStyle(estiloNumero2);
                tit = filaCabezal.createCell(columna);columna++;
                tit.setCellValue(pp.getCada().doubleValue());
                tit.setCellStyle(estiloNumero2);
                tit = filaCabezal.createCell(columna);columna++;
                // The bonused article cell has no style, like the first three columns.
                tit.setCellValue(pp.getArticuloBonificado());
                fila++;
            }
        }
    }

}
