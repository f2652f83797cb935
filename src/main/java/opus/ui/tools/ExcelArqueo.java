/*
 * Builds an Excel cash-count report with two sheets, "Resumen" and "Detalle", from the first entry
 * of the InicioCaja2's general behaviours list, writes it to the temp directory and asks the
 * desktop to open it. The constructor runs everything through exporto, which calls creoElementos,
 * then titulos, then cuerpo, then sizes the columns, saves the file and opens it. The workbook,
 * sheet, style and formatter fields are set in creoElementos and are used by every later step, so
 * that call must come first. The summary sheet gets one row per payment method; the detail sheet
 * gets one row per payment entry.
 */
package opus.ui.tools;

import java.awt.Desktop;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.cash.InicioCaja2;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

public class ExcelArqueo 
{
    /**
     * Source of all report data; every read goes through getComportamientosGenerales().get(0), so
     * only the first element is ever exported.
     */
    private InicioCaja2 inicaja;
    
    /**
     * Workbook that is filled in memory and written once at the end of exporto.
     */
    private HSSFWorkbook libro;
    /**
     * Summary sheet: label rows 0 to 3, column headers on row 5, one payment-method row per item
     * from row 6.
     */
    private HSSFSheet hoja;
    /**
     * Detail sheet: column headers on row 0, one payment-entry row per item from row 1.
     */
    private HSSFSheet hoja2;
    private HSSFFont fuente;
    /**
     * Darker grey, bold black style used for every label and column header cell.
     */
    private HSSFCellStyle estiloCabezal;
    
    private HSSFFont fuente2;
    /**
     * Lighter grey, bold black style built alongside the header style.
     */
    private HSSFCellStyle estilo2;
    
    /**
     * Day/month/year pattern, used only for the arqueo date cell on the summary sheet.
     */
    private SimpleDateFormat formater;
    
    /**
     * The whole export runs inside construction, so the file is written and opened before the
     * constructor returns; any IOException from writing or opening reaches the caller.
     */
    public ExcelArqueo(InicioCaja2 inicaja) throws IOException
    {
        this.inicaja = inicaja;
        
        exporto();
    }
    
    private void exporto() throws FileNotFoundException, IOException
    {
        creoElementos();
        
        titulos();
        
        cuerpo();
        
        // Sizing must come after cuerpo because autoSizeColumn measures the cells that already
        // exist; 50 columns cover the 8 summary and 12 detail columns.
        for (int i = 0; i < 50; i++)
        {
            hoja.autoSizeColumn(i);
            hoja2.autoSizeColumn(i);
        }
        
        // The name only changes once per second, so two exports within the same second go to the
        // same path, and FileOutputStream replaces that file.
        Calendar cal1 = Calendar.getInstance();
        // The day, the month, the year, the 24-hour clock hour, the minute and the second are
        // zero-padded and concatenated with no separators.
        String nomarch = System.getProperty("java.io.tmpdir") + File.separator + "Informe arqueo " + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
        
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        // The finally block closes the stream even when write throws; the exception still
        // propagates, so the open step below is not reached.
        try
        {
            libro.write(elFichero);
        }
        finally
        {
            elFichero.close();
        }
        
        //ABRIR EL XLS DE MANERA AUTOMÁTICA
        Desktop desk = null;
        //  Before more Desktop API is used, first check 
        //  whether the API is supported by this particular 
        //  virtual machine (VM) on this particular host.
        if (Desktop.isDesktopSupported()) 
        {
            desk = Desktop.getDesktop();
            // When the desktop or the OPEN action is unsupported, the file stays in the temp
            // directory and nothing else happens.
            if (desk.isSupported(Desktop.Action.OPEN)) 
            {
                File f = new File(nomarch);
                desk.open(f);
            }
        }
    }
    
    /**
     * Creates the workbook, both sheets and both styles; the sheets are created in this order, so
     * "Resumen" is the first tab.
     */
    private void creoElementos()
    {
        formater = new SimpleDateFormat("dd/MM/yyyy");
        libro = new HSSFWorkbook();
        hoja = libro.createSheet("Resumen");
        hoja2 = libro.createSheet("Detalle");
        
        fuente = libro.createFont();
        fuente.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente.setColor(new HSSFColor.BLACK().getIndex());
        
        estiloCabezal = libro.createCellStyle();
        estiloCabezal.setFillForegroundColor(new HSSFColor.GREY_50_PERCENT().getIndex());
        estiloCabezal.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal.setFont(fuente);
        
        fuente2 = libro.createFont();
        fuente2.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente2.setColor(new HSSFColor.BLACK().getIndex());
        
        estilo2 = libro.createCellStyle();
        estilo2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estilo2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estilo2.setFont(fuente2);
    }
    
    private void titulos()
    {
        titulosResumen();
        titulosDetalle();
    }
    
    /**
     * Rows 0 to 3 are label/value pairs, row 4 stays blank as a spacer, and row 5 holds headers
     * whose column order matches the cells written per row in cuerpo.
     */
    private void titulosResumen()
    {
        HSSFRow ffec = hoja.createRow(0);
        HSSFCell celfec0 = ffec.createCell(0);
        celfec0.setCellValue("Fecha:");
        celfec0.setCellStyle(estiloCabezal);
        // When the date is null, the cell gets empty text instead of a formatted date.
        String fecha = "";
        if (inicaja.getComportamientosGenerales().get(0).getFechaInicialArq() != null)
            fecha = formater.format(inicaja.getComportamientosGenerales().get(0).getFechaInicialArq());
        HSSFCell celfec1 = ffec.createCell(1);
        celfec1.setCellValue(fecha);
        
        HSSFRow filasuc = hoja.createRow(1);
        HSSFCell celsuc0 = filasuc.createCell(0);
        celsuc0.setCellValue("Sucursal:");
        celsuc0.setCellStyle(estiloCabezal);
        HSSFCell celsuc1 = filasuc.createCell(1);
        // The branch id and description are joined with a single space into one text cell.
        celsuc1.setCellValue(inicaja.getComportamientosGenerales().get(0).getSucursalId() + " " + inicaja.getComportamientosGenerales().get(0).getSucursalDsc());
        
        HSSFRow filacaja = hoja.createRow(2);
        HSSFCell celcaja0 = filacaja.createCell(0);
        celcaja0.setCellValue("Caja:");
        celcaja0.setCellStyle(estiloCabezal);
        HSSFCell celcaja1 = filacaja.createCell(1);
        celcaja1.setCellValue(inicaja.getComportamientosGenerales().get(0).getCajaId());
        
        HSSFRow filarq = hoja.createRow(3);
        HSSFCell celarq0 = filarq.createCell(0);
        celarq0.setCellValue("Arqueo:");
        celarq0.setCellStyle(estiloCabezal);
        HSSFCell celarq1 = filarq.createCell(1);
        celarq1.setCellValue(inicaja.getComportamientosGenerales().get(0).getArqueo());
        
        HSSFRow filaCabezal = hoja.createRow(5);
        HSSFCell tit = filaCabezal.createCell(0);
        tit.setCellValue("Medio de pago");
        tit.setCellStyle(estiloCabezal);
        tit = filaCabezal.createCell(1);
        tit.setCellValue("Descripción");
        tit.setCellStyle(estiloCabezal);
        tit = filaCabezal.createCell(2);
        tit.setCellValue("Tipo");
        tit.setCellStyle(estiloCabezal);
        tit = filaCabezal.createCell(3);
        tit.setCellValue("Moneda");
        tit.setCellStyle(estiloCabezal);
        tit = filaCabezal.createCell(4);
        tit.setCellValue("Inicial");
        tit.setCellStyle(estiloCabezal);
        tit = filaCabezal.createCell(5);
        tit.setCellValue("Ventas");
        tit.setCellStyle(estiloCabezal);
        tit = filaCabezal.createCell(6);
        tit.setCellValue("Depositos");
        tit.setCellStyle(estiloCabezal);
        tit = filaCabezal.createCell(7);
        tit.setCellValue("Final");
        tit.setCellStyle(estiloCabezal);
    }
    
    /**
     * Twelve headers, columns 0 to 11, in the same order as the cells cuerpo writes for each
     * detail row.
     */
    private void titulosDetalle()
    {
        HSSFRow filaCabezal = hoja2.createRow(0);
        HSSFCell tit = filaCabezal.createCell(0);
        tit.setCellValue("Medio de pago");
        tit.setCellStyle(estiloCabezal);
        tit = filaCabezal.createCell(1);
        tit.setCellValue("Descripción");
        tit.setCellStyle(estiloCabezal);
        tit = filaCabezal.createCell(2);
        tit.setCellValue("Tipo");
        tit.setCellStyle(estiloCabezal);
        tit = filaCabezal.createCell(3);
        tit.setCellValue("Signo");
        tit.setCellStyle(estiloCabezal);
        tit = filaCabezal.createCell(4);
        tit.setCellValue("Documento");
        tit.setCellStyle(estiloCabezal);
        tit = filaCabezal.createCell(5);
        tit.setCellValue("TT");
        tit.setCellStyle(estiloCabezal);
        tit = filaCabezal.createCell(6);
        tit.setCellValue("Moneda");
        tit.setCellStyle(estiloCabezal);
        tit = filaCabezal.createCell(7);
        tit.setCellValue("Monto");
        tit.setCellStyle(estiloCabezal);
        tit = filaCabezal.createCell(8);
        tit.setCellValue("Vuelto");
        tit.setCellStyle(estiloCabezal);
        tit = filaCabezal.createCell(9);
        tit.setCellValue("Concepto");
        tit.setCellStyle(estiloCabezal);
        tit = filaCabezal.createCell(10);
        tit.setCellValue("Serie");
        tit.setCellStyle(estiloCabezal);
        tit = filaCabezal.createCell(11);
        tit.setCellValue("Voucher");
        tit.setCellStyle(estiloCabezal);
    }
    
    /**
     * Walks the payment methods of the first general entry; fila counts summary rows and fila2
     * counts detail rows across all methods, so detail rows stay contiguous with no gap between
     * methods.
     */
    private void cuerpo()
    {
        int fila = 6;
        int fila2 = 1;
        for (int i = 0; i < inicaja.getComportamientosGenerales().get(0).getListMP().size(); i++)
        {
            HSSFRow filadata = hoja.createRow(fila);
            HSSFCell tit = filadata.createCell(0);
            tit.setCellValue(inicaja.getComportamientosGenerales().get(0).getListMP().get(i).getMpId());
            
            tit = filadata.createCell(1);
            tit.setCellValue(inicaja.getComportamientosGenerales().get(0).getListMP().get(i).getMpDsc());
            
            tit = filadata.createCell(2);
            tit.setCellValue(inicaja.getComportamientosGenerales().get(0).getListMP().get(i).getTipo());
            
            tit = filadata.createCell(3);
            tit.setCellValue(inicaja.getComportamientosGenerales().get(0).getListMP().get(i).getMonedaDsc());
            
            // Totals are rebuilt from the entries: an entry whose tipo is "-1" counts toward
            // Depositos, any other goes to Ventas, and a devolucion flag subtracts instead of
            // adds; e.g. 100 plain, 30 plain with devolucion and 50 with tipo "-1" give ventas 70
            // and depos 50.
            double ventas = 0;
            double depos = 0;
            for (int j = 0; j < inicaja.getComportamientosGenerales().get(0).getListMP().get(i).getMediosPago().size(); j++)
            {
                // The amount is unboxed into a primitive double; below, the same getter is read
                // again with doubleValue for the Monto cell.
                double vv = inicaja.getComportamientosGenerales().get(0).getListMP().get(i).getMediosPago().get(j).getMontoMonMP();
                // Tipo is compared as a String, so only the exact text "-1" selects the Depositos
                // branch.
                if (inicaja.getComportamientosGenerales().get(0).getListMP().get(i).getMediosPago().get(j).getTipo().equals("-1"))
                {
                    if (inicaja.getComportamientosGenerales().get(0).getListMP().get(i).getMediosPago().get(j).getDevolucion() == true)
                        depos = depos - vv;
                    else
                        depos = depos + vv;
                }
                else
                {
                    if (inicaja.getComportamientosGenerales().get(0).getListMP().get(i).getMediosPago().get(j).getDevolucion() == true)
                        ventas = ventas - vv;
                    else
                        ventas = ventas + vv;
                }
                //SEGUNDA SOLAPA CON DETALLE
                HSSFRow filadata2 = hoja2.createRow(fila2);
                tit = filadata2.createCell(0);
                tit.setCellValue(inicaja.getComportamientosGenerales().get(0).getListMP().get(i).getMpId());

                tit = filadata2.createCell(1);
                tit.setCellValue(inicaja.getComportamientosGenerales().get(0).getListMP().get(i).getMpDsc());

                tit = filadata2.createCell(2);
                tit.setCellValue(inicaja.getComportamientosGenerales().get(0).getListMP().get(i).getTipo());
                
                tit = filadata2.createCell(3);
                // The Signo column shows the same entry tipo that chose between Ventas and
                // Depositos above.
                tit.setCellValue(inicaja.getComportamientosGenerales().get(0).getListMP().get(i).getMediosPago().get(j).getTipo());
                
                tit = filadata2.createCell(4);
                tit.setCellValue(inicaja.getComportamientosGenerales().get(0).getListMP().get(i).getMediosPago().get(j).getNroDocumento());
                
                tit = filadata2.createCell(5);
                tit.setCellValue(inicaja.getComportamientosGenerales().get(0).getListMP().get(i).getMediosPago().get(j).getTerminal());

                tit = filadata2.createCell(6);
                tit.setCellValue(inicaja.getComportamientosGenerales().get(0).getListMP().get(i).getMediosPago().get(j).getMonedaDsc());

                tit = filadata2.createCell(7);
                tit.setCellValue(inicaja.getComportamientosGenerales().get(0).getListMP().get(i).getMediosPago().get(j).getMontoMonMP().doubleValue());
                
                // The Vuelto column shows "Si" or "No" from the devolucion flag, the same flag
                // that flipped the sign in the totals.
                if (inicaja.getComportamientosGenerales().get(0).getListMP().get(i).getMediosPago().get(j).getDevolucion() == true)
                {
                    tit = filadata2.createCell(8);
                    tit.setCellValue("Si");
                }
                else
                {
                    tit = filadata2.createCell(8);
                    tit.setCellValue("No");
                }
                
                tit = filadata2.createCell(9);
                tit.setCellValue(inicaja.getComportamientosGenerales().get(0).getListMP().get(i).getMediosPago().get(j).getConcepto());
                
                tit = filadata2.createCell(10);
                tit.setCellValue(inicaja.getComportamientosGenerales().get(0).getListMP().get(i).getMediosPago().get(j).getSerie());

                tit = filadata2.createCell(11);
                tit.setCellValue(inicaja.getComportamientosGenerales().get(0).getListMP().get(i).getMediosPago().get(j).getVoucher());
                
                fila2++;
            }
            
            // Inicial and Final come from the stored saldoAnterior and saldoNuevo, not from the
            // computed totals, so Final is not checked here against Inicial plus Ventas plus
            // Depositos.
            tit = filadata.createCell(4);
            tit.setCellValue(inicaja.getComportamientosGenerales().get(0).getListMP().get(i).getSaldoAnterior().doubleValue());
            tit = filadata.createCell(5);
            tit.setCellValue(ventas);
            tit = filadata.createCell(6);
            tit.setCellValue(depos);
            tit = filadata.createCell(7);
            tit.setCellValue(inicaja.getComportamientosGenerales().get(0).getListMP().get(i).getSaldoNuevo().doubleValue());
            
            // Each payment method gets a summary row even when it has no entries, in which case
            // Ventas and Depositos are written as 0.
            fila++;
        }
    }
}
