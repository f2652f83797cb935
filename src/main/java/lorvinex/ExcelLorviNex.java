/*
 * Exports the relations of a WFOrden to an Excel sheet, saves it in the temp directory and opens
 * it with the desktop's default application. The constructor drives everything through imprimo: it
 * builds fonts and styles, then titulos writes three merged title rows and a heading row, and
 * datos writes one row per registro of every legajo chapter. For records with a linked concept or
 * solution code, concepto and solucion fetch that observation's text and attach it as a cell
 * comment. Those comments share one drawing patriarch kept in a field.
 */
package lorvinex;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.OpusParameters;
import opus.domain.basic.Line;
import opus.domain.basic.Observacion;
import opus.domain.workflow.WFLegajoCapitulo;
import opus.domain.workflow.WFLegajoRegistro;
import opus.domain.workflow.WFOrden;
import opus.ws.persistence.OpusBasicController;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelLorviNex {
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
    /**
     * Formats record dates as day/month/year text for column 1.
     */
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");    
    private WFOrden orden;
    private OpusParameters params;
    /**
     * Looks up the observation text behind each linked concept or solution code.
     */
    private OpusBasicController basicController;
    /**
     * Created lazily on the first cell comment and reused for every later one on this sheet.
     */
    private Drawing drawing;

    /**
     * Constructing the object performs the whole export. Failures from the lookups, the workbook
     * or the file surface as the constructor's exception.
     */
    public ExcelLorviNex(OpusParameters params, WFOrden orden) throws Exception {
        this.params = params;
        this.orden = orden;
        basicController = new OpusBasicController(params);
        this.imprimo();
    }
    /**
     * The order of steps is required: styles must exist before the rows use them, rows must exist
     * before autosizing, and the file must be written and closed before it is opened.
     */
    private void imprimo() throws Exception {
        this.libro = new HSSFWorkbook();
        this.hoja = libro.createSheet("Hoja1");
        //Fuentes
        this.fuente = libro.createFont();
        this.fuente.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        this.fuente.setColor(HSSFColor.BLACK.index);
        //Estilos
        //Cabezal
        this.estiloCabezal = libro.createCellStyle();
        this.estiloCabezal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        this.estiloCabezal.setFont(fuente);
        //Fuentes
        this.fuente2 = libro.createFont();
        this.fuente2.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        this.fuente2.setColor(HSSFColor.BLACK.index);
        //Estilos//Cabezal2
        this.estiloCabezal2 = libro.createCellStyle();
        this.estiloCabezal2.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        this.estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        this.estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        this.estiloCabezal2.setFont(fuente2);
        //Fuentes
        this.fuenteEsp = libro.createFont();
        this.fuenteEsp.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        this.fuenteEsp.setColor(HSSFColor.BLACK.index);
        //Estilos//Cabezal
        this.estiloCabezalEsp = libro.createCellStyle();
        this.estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        this.estiloCabezalEsp.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        this.estiloCabezalEsp.setFont(fuente2);
        //Estilos//Numeros
        this.estiloNumero = libro.createCellStyle();
        this.estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));
        this.estiloNumero2 = libro.createCellStyle();
        this.estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));
        this.estiloNumero2Verde = libro.createCellStyle();
        this.estiloNumero2Verde.setDataFormat(libro.createDataFormat().getFormat("0.00"));
        this.estiloNumero2Verde.setFillForegroundColor(new HSSFColor.GREEN().getIndex());
        this.estiloNumero2Verde.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        //Estilos//Verde
        this.estiloVerde = libro.createCellStyle();
        this.estiloVerde.setFillForegroundColor(new HSSFColor.GREEN().getIndex());
        this.estiloVerde.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        
        // autoSizeColumn measures the cells already present, so it has to run after titulos and
        // datos. It covers columns 0 to 34.
        this.titulos();
        this.datos();
        for (int i = 0; i < 35; i++) {
            this.hoja.autoSizeColumn(i);
        }
        Calendar cal1 = Calendar.getInstance();
        // The file name is LorviNex followed by the current time in ddMMyyyyHHmmss form, placed in
        // the system temp directory.
        String nomarch=System.getProperty("java.io.tmpdir")+"/LorviNex"+new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime())+".xls";
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        // The stream is closed in finally, so a failed write still releases the file handle before
        // the exception propagates.
        try {
            this.libro.write(elFichero);
        } finally {
            elFichero.close();
        }
        Desktop desk=null;
        // Opening happens only where Desktop and its OPEN action are supported; elsewhere the file
        // is left in the temp directory with no message.
        if (Desktop.isDesktopSupported()) {
            desk=Desktop.getDesktop();
            if (desk.isSupported(Desktop.Action.OPEN)) {
                File f=new File(nomarch);
                desk.open(f);
            }
        }
    }
    /**
     * Rows 0 to 2 hold the request pointer, the client id and description, and the order
     * description, each merged across columns 0 to 12. Row 3 stays empty. Row 4 holds headings for
     * the eight columns that datos fills.
     */
    private void titulos() {
        HSSFRow filaCabezal = this.hoja.createRow(0);
        HSSFCell tit;
        tit = filaCabezal.createCell(0);
        tit.setCellValue("Requerimiento: "+orden.getPuntero());
        tit.setCellStyle(estiloCabezal);
        this.hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 12));
        
        filaCabezal = this.hoja.createRow(1);
        tit = filaCabezal.createCell(0);
        tit.setCellValue("Cliente: "+orden.getClienteId()+" - "+orden.getClienteDsc());
        tit.setCellStyle(estiloCabezal);
        this.hoja.addMergedRegion(new CellRangeAddress(1, 1, 0, 12));
        
        filaCabezal = this.hoja.createRow(2);
        tit = filaCabezal.createCell(0);
        tit.setCellValue("Concepto: "+orden.getDescripcionOrden());
        tit.setCellStyle(estiloCabezal);
        this.hoja.addMergedRegion(new CellRangeAddress(2, 2, 0, 12));
        
        filaCabezal = this.hoja.createRow(4);
        tit = filaCabezal.createCell(0);
        tit.setCellValue("Orden");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(1);
        tit.setCellValue("Fecha");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(2);
        tit.setCellValue("Tipo");
        tit.setCellStyle(estiloCabezal2);
        tit = filaCabezal.createCell(3);
        tit.setCellValue("Titulo");
        tit.setCellStyle(estiloCabezal2);        
        tit = filaCabezal.createCell(4);
        tit.setCellValue("Estado");
        tit.setCellStyle(estiloCabezal2);        
        tit = filaCabezal.createCell(5);
        tit.setCellValue("Usuario");
        tit.setCellStyle(estiloCabezal2);        
        tit = filaCabezal.createCell(6);
        tit.setCellValue("Concepto");
        tit.setCellStyle(estiloCabezal2);        
        tit = filaCabezal.createCell(7);
        tit.setCellValue("Solución");
        tit.setCellStyle(estiloCabezal2);        
    }
    /**
     * Data starts at row 5, just below the heading row. Records are written chapter by chapter in
     * list order, one row each. A missing legajo, chapter list or record list simply adds no rows.
     */
    private void datos() throws Exception {
        int fila=5;
        if (orden.getLegajo()!=null && orden.getLegajo().getCapitulos()!=null) {
            for (WFLegajoCapitulo cap : orden.getLegajo().getCapitulos()) {
                if (cap.getRegistros()!=null) {
                    for (WFLegajoRegistro regis : cap.getRegistros()) {
                        HSSFRow filaCabezal = this.hoja.createRow(fila);
                        HSSFCell tit;
                        tit = filaCabezal.createCell(0);
                        // Column 0 takes the record's getData value.
                        tit.setCellValue(regis.getData());
                        String lafe2="";
                        // A null date leaves the date cell as an empty string instead of
                        // formatting.
                        if (regis.getFecha()!=null) {
                            lafe2 = formater.format(regis.getFecha());
                        }
                        tit = filaCabezal.createCell(1);
                        tit.setCellValue(lafe2);
                        tit = filaCabezal.createCell(2);
                        // Chapters whose id is "RELA" are labelled "Asociado"; every other chapter
                        // is labelled "Sub Orden".
                        if (cap.getCapituloId().equals("RELA")) {
                            tit.setCellValue("Asociado");
                        }else {
                            tit.setCellValue("Sub Orden");                            
                        }
                        tit = filaCabezal.createCell(3);
                        tit.setCellValue(regis.getTituloRelacionado());                        
                        tit = filaCabezal.createCell(4);
                        tit.setCellValue(regis.getEstadoRelacionado());                        
                        tit = filaCabezal.createCell(5);
                        tit.setCellValue(regis.getUsuarioRelacionado());                        
                        // Columns 6 and 7 are created only when the record has a usable concept or
                        // solution code. Otherwise those cells stay absent and carry no comment.
                        if (regis.getConceptoRelacionado()!=null && !regis.getConceptoRelacionado().equals("") && !regis.getConceptoRelacionado().equals("00000000")) {
                            tit = filaCabezal.createCell(6);
                            this.concepto(regis,filaCabezal,tit);
                        }
                        if (regis.getSolucionRelacionada()!=null && !regis.getSolucionRelacionada().equals("") && !regis.getSolucionRelacionada().equals("00000000")) {
                            tit = filaCabezal.createCell(7);
                            this.solucion(regis,filaCabezal,tit);
                        }
                        // fila advances once per record, so chapters without records leave no gap.
                        fila++;
                    }
                }
            }
        }
    }
    /**
     * Attaches the linked concept's text to the cell as a comment. It fetches the Observacion,
     * joins its lines with newlines, and sizes the comment box from the text. The height is the
     * number of lines and the width is the longest trimmed line in characters, each counted as one
     * column.
     */
    private void concepto(WFLegajoRegistro regis, HSSFRow filaCabezal, HSSFCell tit) throws Exception {
        int alto=0;
        int ancho=0;
        int tam;
        String lapa;
        String cadena1="";
        if (regis.getConceptoRelacionado()!=null && !regis.getConceptoRelacionado().equals("") && !regis.getConceptoRelacionado().equals("00000000")) {
            Observacion laobs=this.basicController.getObservacion(regis.getConceptoRelacionado());
            // The height in rows is the number of lines in the observation.
            alto=alto+laobs.getLineas().size();
            for (int j=0;j<laobs.getLineas().size();j++) {
                // Trimmed length only sets the width; the text added to the comment keeps its
                // original spacing.
                lapa=((Line)laobs.getLineas().get(j)).getTexto().trim();
                tam=lapa.length();
                if (tam>ancho) {
                    ancho=tam;
                }
                cadena1=cadena1+((Line)laobs.getLineas().get(j)).getTexto()+"\n";
            }
        }
        // An observation with no lines leaves cadena1 empty, so no comment is created.
        if (cadena1!=null && !cadena1.equals("")) {
            CreationHelper factory=this.libro.getCreationHelper();
            // One patriarch per sheet: creating another one drops the comments made before.
            if (drawing==null) drawing=this.hoja.createDrawingPatriarch();
            ClientAnchor anchor=factory.createClientAnchor();
            anchor.setCol1(tit.getColumnIndex());
            // Worked example: three lines, the longest 20 characters after trimming, on a cell at
            // row 7, column 6. The anchor then spans columns 6 to 26 and rows 7 to 11, that is,
            // the line count plus one.
            anchor.setCol2(tit.getColumnIndex()+ancho);
            anchor.setRow1(filaCabezal.getRowNum());
            anchor.setRow2(filaCabezal.getRowNum()+alto + 1);
            Comment comment=drawing.createCellComment(anchor);
            RichTextString str=factory.createRichTextString(cadena1);
            comment.setString(str);
            tit.setCellComment(comment);
        }    
    }
    /**
     * Same as concepto, but for the linked solution code in column 7. It shares the same drawing
     * patriarch, so both kinds of comment coexist on the sheet.
     */
    private void solucion(WFLegajoRegistro regis, HSSFRow filaCabezal, HSSFCell tit) throws Exception {
        int alto=0;
        int ancho=0;
        int tam;
        String lapa;
        String cadena1="";
        if (regis.getSolucionRelacionada()!=null && !regis.getSolucionRelacionada().equals("") && !regis.getSolucionRelacionada().equals("00000000")) {
            Observacion laobs=this.basicController.getObservacion(regis.getSolucionRelacionada());
            // Adds one comment row for each observation line.
            alto=alto+laobs.getLineas().size();
            for (int j=0;j<laobs.getLineas().size();j++) {
                // The width comes from the longest trimmed line, while the comment text keeps each
                // line as stored.
                lapa=((Line)laobs.getLineas().get(j)).getTexto().trim();
                tam=lapa.length();
                if (tam>ancho) {
                    ancho=tam;
                }
                cadena1=cadena1+((Line)laobs.getLineas().get(j)).getTexto()+"\n";
            }
        }
        // No lines means no comment for this cell.
        if (cadena1!=null && !cadena1.equals("")) {
            CreationHelper factory=this.libro.getCreationHelper();
            // One patriarch per sheet: creating another one drops the comments made before.
            if (drawing==null) drawing=this.hoja.createDrawingPatriarch();
            ClientAnchor anchor=factory.createClientAnchor();
            anchor.setCol1(tit.getColumnIndex());
            // The comment box is as many columns wide as the longest line has characters, and one
            // row taller than the line count.
            anchor.setCol2(tit.getColumnIndex()+ancho);
            anchor.setRow1(filaCabezal.getRowNum());
            anchor.setRow2(filaCabezal.getRowNum()+alto + 1);
            Comment comment=drawing.createCellComment(anchor);
            RichTextString str=factory.createRichTextString(cadena1);
            comment.setString(str);
            tit.setCellComment(comment);
        }    
    }
}
