/*
 * Builds an Excel (.xls) sheet from a flat list of cell values, saves it in the system temp
 * directory and, where the desktop allows, opens it with the default application. Each constructor
 * stores its arguments and immediately runs generarExcel, which first creates the workbook, sheet
 * and shared styles, then writes an optional merged title, a header row and the body, and finally
 * autosizes columns, writes the file and opens it. The list is read in row-major order,
 * titulos.length values per row, and each value is cast according to the matching code in tipo.
 */
package opus.ui.tools.export;

import java.awt.Desktop;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFCreationHelper;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.CellRangeAddress;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.CreationHelper;

public final class ExcelComun {

    /**
     * Flat, row-major list of cell values whose element types must match the tipo codes of their
     * columns, or the casts in cuerpo throw ClassCastException.
     */
    private final List celdas;
    private HSSFWorkbook libro;
    private HSSFSheet hoja;
    private HSSFFont fuente;
    private HSSFCellStyle estiloCabezalCent;
    private HSSFCellStyle estiloCabezalCentN;
    private HSSFCellStyle estiloCabezal;
    private HSSFCellStyle estiloDecimal;
    private HSSFCellStyle estiloFecha;
    private HSSFCellStyle estiloBorde;
    private HSSFCellStyle estiloEntero;
    private final String titulo;
    private final String nombreExcel;
    private final String[] titulos;
    private final String[] tipo;//recibe el tipo de dato (D=Date,d=Double,S=String,I=int)
    
    /**
     * Uses titulo both as the sheet title and as the file-name prefix; the file is written and
     * opened before the constructor returns.
     */
    public ExcelComun(String titulo, String[] titulos, String[] tipo, List celdas) throws IOException {
        this.titulo = titulo;
        this.nombreExcel = titulo;
        this.titulos = titulos;
        this.tipo = tipo;
        this.celdas = celdas;
        generarExcel();
    }
    
    public ExcelComun(String nombreExcel,String titulo, String[] titulos, String[] tipo, List celdas) throws IOException {
        this.nombreExcel = nombreExcel;
        this.titulo = titulo;        
        this.titulos = titulos;
        this.tipo = tipo;
        this.celdas = celdas;
        generarExcel();
    }
    
    /**
     * The order matters: imprimoHoja relies on the styles and sheet created by creoComponentes,
     * and visualizarDescargar needs the filled sheet.
     */
    public void generarExcel() throws IOException {
            creoComponentes();
            imprimoHoja();
            visualizarDescargar();
    }
    
    /**
     * All styles belong to this one workbook, so they must be created after libro and before any
     * cell uses them.
     */
    private void creoComponentes() {
        libro = new HSSFWorkbook();
        hoja = libro.createSheet("Hoja1");
        fuente = libro.createFont();
        fuente.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente.setColor((short) 9);
        //estilos celdas
        estiloCabezal = libro.createCellStyle();
        estiloCabezal.setFillForegroundColor (new HSSFColor.BLUE_GREY().getIndex());
        estiloCabezal.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal.setFont(fuente);

        estiloDecimal = libro.createCellStyle();
        HSSFCreationHelper helper = hoja.getWorkbook().getCreationHelper();
        // Decimal cells show three decimal places with thousands grouping.
        estiloDecimal.setDataFormat(helper.createDataFormat().getFormat("#,###0.000"));
        estiloFecha = libro.createCellStyle();
        estiloFecha.setDataFormat(helper.createDataFormat().getFormat("dd/mm/yy"));
        estiloCabezalCent = libro.createCellStyle();
        estiloCabezalCent.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezalCent.setFillForegroundColor (new HSSFColor.BLUE_GREY().getIndex());
        estiloCabezalCent.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezalCent.setFont(fuente);
        estiloCabezalCentN = libro.createCellStyle();
        estiloCabezalCentN.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezalCentN.setFillForegroundColor (new HSSFColor.BLACK().getIndex());
        estiloCabezalCentN.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezalCentN.setFont(fuente);
        estiloBorde = libro.createCellStyle();
        estiloBorde.setBorderTop ( HSSFCellStyle.BORDER_THIN);
        estiloBorde.setBorderLeft ( HSSFCellStyle.BORDER_THIN);
        estiloBorde.setBorderRight ( HSSFCellStyle.BORDER_THIN);
        estiloBorde.setBorderBottom ( HSSFCellStyle.BORDER_THIN);        
        estiloEntero = libro.createCellStyle();
        CreationHelper helperEntero = hoja.getWorkbook().getCreationHelper();
        estiloEntero.setDataFormat(helperEntero.createDataFormat().getFormat("#0"));
        
    }
    
    /**
     * With a title, the title goes in row 0, row 1 stays blank and headers go in row 2; with an
     * empty title the headers go in row 0. The body always starts on the row after the headers.
     */
    private void imprimoHoja() {
        //imprimo titulo
        int fila = 0;
        if(!"".equals(titulo)){
            HSSFRow filaCabezal = hoja.createRow(0);
            filaCabezal.createCell(1);
            filaCabezal.getCell(1).setCellStyle(estiloCabezalCentN);
            // The title spans from column 1 to tipo.length-2, capped at column 10 once there are
            // 14 or more columns; for example 6 columns merge columns 1 to 4.
            hoja.addMergedRegion(new CellRangeAddress(
                    0, //first row (0-based)
                    0, //last row  (0-based)
                    1, //first column (0-based)
                    tipo.length<14?tipo.length-2:10  //last column  (0-based)
            ));
            filaCabezal.getCell(1).setCellValue(titulo.toUpperCase());
            fila += 2;
        }
        //imprimo los titulos
        titulos(fila);
        fila++;
        cuerpo(fila);
    }
    
    /**
     * Only the first titulos.length columns are autosized.
     */
    private void visualizarDescargar() throws FileNotFoundException, IOException{
        //AutoSize de las columnas
        for (int i = 0; i < titulos.length; i++) {
            hoja.autoSizeColumn(i);
        }
        Calendar cal1 = Calendar.getInstance();
        // The fields are zero-padded, the hour uses the 24-hour clock, and they are joined without
        // separators.
        String nomarch = System.getProperty("java.io.tmpdir") + File.separator+nombreExcel + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        // The finally block closes the stream even when writing fails, before the exception
        // propagates.
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }
        // When opening is not supported the file is only left in the temp directory.
        if(Desktop.isDesktopSupported()){         
            Desktop desk = Desktop.getDesktop();
            if(desk.isSupported(Desktop.Action.OPEN)){                
                File f = new File(nomarch);
                desk.open(f);
            }
        }
    }

    
    private void titulos(int fila) {
        HSSFRow filaCabezal = hoja.createRow(fila);
        for (int i = 0; i < titulos.length; i++) {
            filaCabezal.createCell(i).setCellValue(titulos[i]);
            filaCabezal.getCell(i).setCellStyle(estiloCabezal);
        }
    }
    
    /**
     * The number of rows is celdas.size() divided by titulos.length with integer division, so
     * leftover values that do not fill a whole row are not written. A value's index is
     * titulos.length times the row offset plus the column; with 3 titles, the second data row's
     * third column reads index 5.
     */
    private void cuerpo(int fila) {
        int filaInicial = fila;
        for (int i = 0; i < celdas.size()/titulos.length; i++) {            
            HSSFRow filaCabezal = hoja.createRow(fila);
            for (int j = 0; j < tipo.length; j++) {                
                HSSFCell celda = filaCabezal.createCell(j);                
                String valTipo = tipo[j];
                switch (valTipo) {
                    case "d":   /* Decimales */
                        celda.setCellValue((Double)celdas.get((titulos.length*(fila-filaInicial))+j));
                        celda.setCellStyle(estiloDecimal);
                        break;
                    case "D":   /* Date */
                        celda.setCellValue((Date)celdas.get((titulos.length*(fila-filaInicial))+j));
                        celda.setCellStyle(estiloFecha);
                        break;
                    case "I":   /* Enteros */
                        celda.setCellValue((Integer)celdas.get((titulos.length*(fila-filaInicial))+j));
                        celda.setCellStyle(estiloEntero);
                        break;
                    case "S":   /* String */
                        // Strings get no style, so they keep the workbook default format.
                        celda.setCellValue((String)celdas.get((titulos.length*(fila-filaInicial))+j));
                        break;
                    default:
                        break;
                }                
            }
            fila += 1;
        }
    }
    
    /**
     * Splits decimal hours into hours, minutes and seconds through integer thousandths; for 1.5 it
     * computes mil 1500, hora 1, min 30 and seg 0, returning "01:30:00". Each step is printed to
     * standard output.
     */
    private String horasToString(double horas, String letra){
        System.out.println("horas " + horas);
        double mild = horas*1000;
        System.out.println("mild " + mild);        
        int
                mil = (int)mild;
        System.out.println("mil" + mil);
        int
            hora = mil/1000,
            min = (mil%1000) * 6 / 100;
        double
            minSeg = 0,
            minS;
        minS=mild%1000;
        minSeg=minS*6/100;
        System.out.println("minS "+minSeg);
        double
            segD = 0;
            segD = minSeg-min;
        System.out.println("segd"+segD);
        double
            div = 0;
        div=segD*6000/100;
        System.out.println("div " + div);
        int
            seg = (int)Math.round(div);
        String ret = (
                (hora<9 ? "0":"")+hora+":"+
                (min<9 ? "0":"")+min+":"+
                (seg<9 ? "0":"")+seg);
        return ret;
    }
    
    /**
     * Returns the gap between the two dates in fractional hours, negative when fechaMayor is
     * earlier; 90 minutes gives 1.5.
     */
    private double diferenciaEnHs(Date fechaMayor, Date fechaMenor) {
        long diferenciaEn_ms = fechaMayor.getTime() - fechaMenor.getTime();
        double horas = 0;
        horas = diferenciaEn_ms / (1000.0 * 60 * 60);
        return horas;
    }
    
}
