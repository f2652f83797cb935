/*
 * Builds an Excel workbook of cash movements, writes it to the temporary directory and then asks
 * the desktop to open it. The constructor runs everything. imprimo creates the workbook and header
 * style, titulos writes both header rows, and cuerpo walks the map in key order. For each
 * non-empty list, cuerpo writes one summary row on "Resumen" and detail rows on "Detalle".
 * Non-annulled movements whose code matches perfilContado or perfilCredito are folded into one
 * aggregated row each, and the other non-annulled movements get one row apiece. The row cursors
 * fila and fila2 are shared state that each row writer advances after writing.
 */
package opus.iu.tools.arqueos;

import java.awt.Desktop;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.TreeMap;

import opus.domain.cash.ConstructorMP;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

public class MovimientosCajaExcelSomber {
    /**
     * Keyed lists of movements; because it is a TreeMap, summary and detail rows come out in
     * ascending key order.
     */
    private TreeMap<String, ArrayList<ConstructorMP>> hm;
    private HSSFWorkbook libro;
    private HSSFSheet hoja1,hoja2;
    private HSSFFont fuente;
    private HSSFCellStyle estiloCabezal;
    /**
     * Both cursors start at 1 because row 0 of each sheet holds the headers. Callers create the
     * row at the cursor, and the row writer increments the cursor afterwards.
     */
    private int fila = 1,fila2 = 1;
    private String perfilContado;
    private String perfilCredito;
    
    /**
     * Does the whole export during construction. perfilContado and perfilCredito are movement
     * codes compared with getCodigoMovimiento. An IOException from writing the file propagates to
     * the caller.
     */
    public MovimientosCajaExcelSomber(TreeMap<String, ArrayList<ConstructorMP>> hm,String perfilContado,String perfilCredito) throws IOException {
        this.hm=hm;
        this.perfilContado=perfilContado;
        this.perfilCredito=perfilCredito;
        imprimo();
    }

    private void imprimo() throws FileNotFoundException, IOException {
        creoComponentes();
        imprimoHoja();
        // Autosizing measures the cells that already exist, so it must run after imprimoHoja has
        // filled both sheets. Only columns 0 to 14 are ever written; the remaining iterations size
        // empty columns.
        for (int i = 0; i < 28; i++) {
            hoja1.autoSizeColumn(i);
        }
        for (int i = 0; i < 28; i++) {
            hoja2.autoSizeColumn(i);
        }
        Calendar cal1 = Calendar.getInstance();
        // The timestamp goes down to seconds, so two exports within the same second get the same
        // name, and the second FileOutputStream overwrites the first file.
        String nomarch = System.getProperty("java.io.tmpdir") + File.separator + "Movimientos caja  " + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }
        Desktop desk = null;
        // When the desktop or its OPEN action is unsupported, nothing is opened and the file
        // simply stays in the temporary directory.
        if (Desktop.isDesktopSupported()) {
            desk = Desktop.getDesktop();
            if (desk.isSupported(Desktop.Action.OPEN)) {
                File f = new File(nomarch);
                desk.open(f);
            }
        }
    }

    private void creoComponentes() {
        libro = new HSSFWorkbook();
        hoja1 = libro.createSheet("Resumen");
        hoja2 = libro.createSheet("Detalle");
        fuente = libro.createFont();
        fuente.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        fuente.setColor((short) 9);
        // This single style object is shared by every header cell on both sheets: a bold font on a
        // solid black fill.
        estiloCabezal = libro.createCellStyle();
        estiloCabezal.setFillForegroundColor(new HSSFColor.BLACK().getIndex());
        estiloCabezal.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal.setFont(fuente);
    }

    private void imprimoHoja() {
        // titulos must run first because it writes row 0 of both sheets, and cuerpo starts writing
        // at row 1.
        titulos();
        cuerpo();
    }

    private void titulos() {
        HSSFRow filaCabezal = hoja1.createRow(0);
        HSSFCell tit0 = filaCabezal.createCell(0);
        tit0.setCellValue("Medio de pago");
        tit0.setCellStyle(estiloCabezal);
        HSSFCell tit1 = filaCabezal.createCell(1);
        tit1.setCellValue("Descripción");
        tit1.setCellStyle(estiloCabezal);
        HSSFCell tit2 = filaCabezal.createCell(2);
        tit2.setCellValue("Moneda");
        tit2.setCellStyle(estiloCabezal);  
        HSSFCell tit3 = filaCabezal.createCell(3);
        tit3.setCellValue("Saldo actual");
        tit3.setCellStyle(estiloCabezal);  
        HSSFCell tit4 = filaCabezal.createCell(4);
        tit4.setCellValue("Movimientos");
        tit4.setCellStyle(estiloCabezal);          
        HSSFCell tit5 = filaCabezal.createCell(5);
        tit5.setCellValue("Saldo final");
        tit5.setCellStyle(estiloCabezal);        
        
        // The detail header has 15 columns, 0 to 14, laid out in the same order that renglonDeta
        // fills them.
        HSSFRow filaCabezal2 = hoja2.createRow(0);
        HSSFCell tit33 = filaCabezal2.createCell(0);
        tit33.setCellValue("Medio de pago");
        tit33.setCellStyle(estiloCabezal);
        HSSFCell tit34 = filaCabezal2.createCell(1);
        tit34.setCellValue("Descripción");
        tit34.setCellStyle(estiloCabezal);
        HSSFCell tit20 = filaCabezal2.createCell(2);
        tit20.setCellValue("Concepto");
        tit20.setCellStyle(estiloCabezal);
        HSSFCell tit21 = filaCabezal2.createCell(3);
        tit21.setCellValue("Fecha");
        tit21.setCellStyle(estiloCabezal);
        HSSFCell tit22 = filaCabezal2.createCell(4);
        tit22.setCellValue("VS");
        tit22.setCellStyle(estiloCabezal);
        HSSFCell tit23 = filaCabezal2.createCell(5);
        tit23.setCellValue("MC");
        tit23.setCellStyle(estiloCabezal);
        HSSFCell tit24 = filaCabezal2.createCell(6);
        tit24.setCellValue("C/M");
        tit24.setCellStyle(estiloCabezal);
        HSSFCell tit25 = filaCabezal2.createCell(7);
        tit25.setCellValue("Entrada");
        tit25.setCellStyle(estiloCabezal);
        HSSFCell tit26 = filaCabezal2.createCell(8);
        tit26.setCellValue("Salida");
        tit26.setCellStyle(estiloCabezal);
        HSSFCell tit27 = filaCabezal2.createCell(9);
        tit27.setCellValue("Voucher");
        tit27.setCellStyle(estiloCabezal);
        HSSFCell tit28 = filaCabezal2.createCell(10);
        tit28.setCellValue("Asiento");
        tit28.setCellStyle(estiloCabezal);
        HSSFCell tit29 = filaCabezal2.createCell(11);
        tit29.setCellValue("Factura");
        tit29.setCellStyle(estiloCabezal);
        HSSFCell tit30 = filaCabezal2.createCell(12);
        tit30.setCellValue("Cuenta");
        tit30.setCellStyle(estiloCabezal);
        HSSFCell tit31 = filaCabezal2.createCell(13);
        tit31.setCellValue("Usuario");
        tit31.setCellStyle(estiloCabezal);
        HSSFCell tit32 = filaCabezal2.createCell(14);
        tit32.setCellValue("Anulado");
        tit32.setCellStyle(estiloCabezal);
    }

    private void cuerpo() {
        Iterator<String> movimientos = hm.keySet().iterator();
        ArrayList<ConstructorMP> almp;
        String clave;
        while (movimientos.hasNext()) {
            clave=movimientos.next();
            almp = hm.get(clave);
            // Null or empty lists are skipped completely and produce neither a summary row nor
            // detail rows.
            if (almp!=null && almp.size()>0) {
                // Totals are computed over the whole list before any row is written for this key.
                Acumulado acu = getAcumulados(almp);
                HSSFRow filaCabezal = hoja1.createRow(fila);
                renglonResu(filaCabezal, almp,acu);
                // Fresh accumulators for each key. Their amount starts as null, which the null
                // checks below treat as zero. For example, non-annulled contado amounts of 100 and
                // 50 give 100 on the first match and 150 on the second.
                ConstructorMP contado=new ConstructorMP();
                ConstructorMP credito=new ConstructorMP();
                for (int i = 0; i < almp.size(); i++) {
                    // The contado check comes first, so a code equal to both profiles is counted
                    // only as contado.
                    if (almp.get(i).getCodigoMovimiento().equals(perfilContado)) {
                        if (!almp.get(i).getAnulado()){
                            contado.setCuentaMPId(almp.get(i).getCuentaMPId());
                            contado.setCuentaMPDsc(almp.get(i).getCuentaMPDsc());
                            contado.setConcepto("Ventas Contado:");
                            contado.setTipo("+1");
                            double nuevo=0;
                            if (contado.getMontoMonMP()!=null)
                                nuevo=contado.getMontoMonMP()+almp.get(i).getMontoMonMP();
                            else
                                nuevo=almp.get(i).getMontoMonMP();
                            contado.setMontoMonMP(nuevo);
                        }
                    }  else if (almp.get(i).getCodigoMovimiento().equals(perfilCredito)) {
                        if (!almp.get(i).getAnulado()){
                            credito.setCuentaMPId(almp.get(i).getCuentaMPId());
                            credito.setCuentaMPDsc(almp.get(i).getCuentaMPDsc());
                            credito.setConcepto("Devoluciones:");
                            credito.setTipo("-1");
                            double nuevo=0;
                            if (credito.getMontoMonMP()!=null)
                                nuevo=credito.getMontoMonMP()+almp.get(i).getMontoMonMP();
                            else
                                nuevo=almp.get(i).getMontoMonMP();                            
                            credito.setMontoMonMP(nuevo);
                        }
                    }  
                    else {
                        // Annulled movements of other codes produce no detail row, just as
                        // annulled profile movements are left out of the aggregates.
                        if (!almp.get(i).getAnulado()) {
                            HSSFRow filaCabezal2 = hoja2.createRow(fila2);
                            renglonDeta(filaCabezal2, almp.get(i));
                        }
                    }
                }
                // An aggregate row is written only if at least one non-annulled matching movement
                // set a non-empty account id. These rows follow that key's individual rows,
                // contado before credito.
                if (contado.getCuentaMPId()!=null && !contado.getCuentaMPId().equals("")){
                    HSSFRow filaCabezal2 = hoja2.createRow(fila2);
                    renglonDetaAgru(filaCabezal2, contado);
                }
                if (credito.getCuentaMPId()!=null && !credito.getCuentaMPId().equals("")){
                    HSSFRow filaCabezal2 = hoja2.createRow(fila2);
                    renglonDetaAgru(filaCabezal2, credito);                 
                }
            }
        }
    }
    /**
     * Account id, description and currency all come from the first element of the list. Column 3
     * holds the type-A total, column 4 the O/T total, and column 5 their sum. For example, 200 and
     * -50 give 150. When the first element is annulled, column 5 is 0 whatever the other elements
     * hold.
     */
    private void renglonResu(HSSFRow filaCabezal,ArrayList<ConstructorMP> almp,Acumulado acu){
        HSSFCell tit0 = filaCabezal.createCell(0);
        tit0.setCellValue(almp.get(0).getCuentaMPId());
        HSSFCell tit1 = filaCabezal.createCell(1);
        tit1.setCellValue(almp.get(0).getCuentaMPDsc());
        HSSFCell tit2 = filaCabezal.createCell(2);
        tit2.setCellValue(almp.get(0).getMonedaDsc());
        HSSFCell tit3 = filaCabezal.createCell(3);
        tit3.setCellValue(acu.getTipoA());
        HSSFCell tit4 = filaCabezal.createCell(4);
        tit4.setCellValue(acu.getTipoO());
        HSSFCell tit5 = filaCabezal.createCell(5);
        if (!almp.get(0).getAnulado())
            tit5.setCellValue(acu.getTipoA()+acu.getTipoO());
        else
            tit5.setCellValue(0);
        fila ++;
    }
    private void renglonDeta(HSSFRow filaCabezal,ConstructorMP almp){
        HSSFCell tit0 = filaCabezal.createCell(0);
        tit0.setCellValue(almp.getCuentaMPId());
        HSSFCell tit1 = filaCabezal.createCell(1);
        tit1.setCellValue(almp.getCuentaMPDsc());       
        HSSFCell tit2 = filaCabezal.createCell(2);
        tit2.setCellValue(almp.getConcepto());     
        HSSFCell tit3 = filaCabezal.createCell(3);
        tit3.setCellValue(almp.getFecha());       
        HSSFCell tit4 = filaCabezal.createCell(4);
        tit4.setCellValue(almp.getCodigoMovimiento());       
        HSSFCell tit5 = filaCabezal.createCell(5);
        tit5.setCellValue(almp.getMovCaja());          
        HSSFCell tit6 = filaCabezal.createCell(6);
        tit6.setCellValue(almp.getOrigen());  
        // A type of "-1" puts the amount in column 8 and any other type puts it in column 7. The
        // unused column gets 0. getTipo must not return null.
        if (!almp.getTipo().equals("-1")) {
            HSSFCell tit7 = filaCabezal.createCell(7);
            tit7.setCellValue(almp.getMontoMonMP().doubleValue());
        }
        else {
            HSSFCell tit7 = filaCabezal.createCell(7);
            tit7.setCellValue(0);        
        }        
        if (almp.getTipo().equals("-1")) {
            HSSFCell tit8 = filaCabezal.createCell(8);
            tit8.setCellValue(almp.getMontoMonMP().doubleValue());
        }
        else {
            HSSFCell tit8 = filaCabezal.createCell(8);
            tit8.setCellValue(0);        
        }          
        HSSFCell tit9 = filaCabezal.createCell(9);
        tit9.setCellValue(almp.getVoucher());   
        HSSFCell tit10 = filaCabezal.createCell(10);
        // Asiento and terminal are joined with a slash into one text cell.
        tit10.setCellValue(almp.getAsiento()+"/"+almp.getTerminal());   
        HSSFCell tit11 = filaCabezal.createCell(11);
        tit11.setCellValue(almp.getNroDocumento());          
        HSSFCell tit12 = filaCabezal.createCell(12);
        tit12.setCellValue(almp.getCuentaDocumento());        
        HSSFCell tit13 = filaCabezal.createCell(13);
        tit13.setCellValue(almp.getUsuario());
        HSSFCell tit14 = filaCabezal.createCell(14);
        // Yes/no text for the annulled flag in the last column.
        if (almp.getAnulado())
            tit14.setCellValue("Si");
        else
            tit14.setCellValue("No");
            
        // Advances the detail cursor so the caller's next createRow(fila2) lands on the following
        // row.
        fila2 ++;
    }    
    /**
     * Writes an aggregated contado or credito row. Only columns 0 to 2 and 7 to 8 are filled, and
     * the other detail columns stay blank. The tipo of "+1" or "-1" set in cuerpo decides whether
     * the summed amount appears as Entrada or Salida.
     */
    private void renglonDetaAgru(HSSFRow filaCabezal,ConstructorMP almp){
        HSSFCell tit0 = filaCabezal.createCell(0);
        tit0.setCellValue(almp.getCuentaMPId());
        HSSFCell tit1 = filaCabezal.createCell(1);
        tit1.setCellValue(almp.getCuentaMPDsc());       
        HSSFCell tit2 = filaCabezal.createCell(2);
        tit2.setCellValue(almp.getConcepto());     
  
        if (!almp.getTipo().equals("-1")) {
            HSSFCell tit7 = filaCabezal.createCell(7);
            tit7.setCellValue(almp.getMontoMonMP().doubleValue());
        }
        else {
            HSSFCell tit7 = filaCabezal.createCell(7);
            tit7.setCellValue(0);        
        }        
        if (almp.getTipo().equals("-1")) {
            HSSFCell tit8 = filaCabezal.createCell(8);
            tit8.setCellValue(almp.getMontoMonMP().doubleValue());
        }
        else {
            HSSFCell tit8 = filaCabezal.createCell(8);
            tit8.setCellValue(0);        
        }          

            
        // Same cursor advance as renglonDeta; without it the credito row would overwrite the
        // contado row.
        fila2 ++;
    }    
    /**
     * Sums the non-annulled amounts, negating those whose tipo is "-1". tipoMP "A" goes to tipoA,
     * "O" or "T" goes to tipoO, and any other tipoMP is ignored. For example, an A amount of 100
     * plus an O amount of 30 with tipo "-1" gives tipoA 100 and tipoO -30.
     */
    private Acumulado getAcumulados(ArrayList<ConstructorMP> almp) {
        Acumulado acu=new Acumulado();
        double tipoA=0,tipoO=0,valo=0;
        for (int i=0;i<almp.size();i++){
            if (!almp.get(i).getAnulado()){
                // Unboxing the amount means a null amount on a non-annulled movement raises a
                // NullPointerException here.
                valo=almp.get(i).getMontoMonMP();
                if (almp.get(i).getTipo().equals("-1")) {
                    valo = valo * -1;
                }
                if (almp.get(i).getTipoMP().equals("A")){
                    tipoA+=valo;
                }
                else if (almp.get(i).getTipoMP().equals("O") || almp.get(i).getTipoMP().equals("T")){
                    tipoO+=valo;
                }
            }
        }
        acu.setTipoA(tipoA);
        acu.setTipoO(tipoO);
        return acu;
    }
    /**
     * Holds the two totals produced by getAcumulados for one key; it is an inner class, so each
     * instance is tied to an instance of the exporter.
     */
    public class Acumulado{
        double tipoO;
        double tipoA;
        public double getTipoO() {
            return tipoO;
        }
        public void setTipoO(double tipoO) {
            this.tipoO = tipoO;
        }
        public double getTipoA() {
            return tipoA;
        }
        public void setTipoA(double tipoA) {
            this.tipoA = tipoA;
        }
    }
}
