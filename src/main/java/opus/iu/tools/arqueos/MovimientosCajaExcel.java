/*
 * Builds an Excel (.xls) workbook from payment-method movements grouped under string keys, saves
 * it to the system temp directory and asks the desktop to open it. The constructor does all the
 * work through imprimo, so each instance produces one file. creoComponentes must run first,
 * because titulos and the row writers use the sheets and the header style it creates. cuerpo then
 * walks the map in key order, writing one summary row per non-empty list on "Resumen" and one row
 * per movement on "Detalle". The shared counters fila and fila2 track the next free row on each
 * sheet and are advanced only by the row writers.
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

public class MovimientosCajaExcel {

    /**
     * Keys are visited in TreeMap sort order, so that order decides the row order on both sheets;
     * null or empty lists produce no rows.
     */
    private TreeMap< String, ArrayList< ConstructorMP>> hm;
    private HSSFWorkbook libro;
    private HSSFSheet hoja1, hoja2;
    private HSSFFont fuente;
    private HSSFCellStyle estiloCabezal;
    /**
     * Next free row on Resumen; starts at 1 because row 0 holds the titles, and only renglonResu
     * advances it.
     */
    private int fila = 1;
    /**
     * Next free row on Detalle, advanced by renglonDeta once per movement.
     */
    private int fila2 = 1;

    /**
     * Runs the whole export during construction, so I/O failures from writing or opening the file
     * propagate from here; a null map fails in cuerpo with NullPointerException.
     */
    public MovimientosCajaExcel(TreeMap< String, ArrayList< ConstructorMP>> hm) throws IOException {

        this.hm = hm;
        imprimo();

    }

    private void imprimo() throws FileNotFoundException, IOException {

        creoComponentes();
        imprimoHoja();
        // Autosizing measures the cell contents already present, so it has to follow imprimoHoja;
        // it covers columns 0 to 27, although the sheets only fill columns 0-5 and 0-14.
        for (int i = 0; i < 28; i++) {
            hoja1.autoSizeColumn(i);
        }
        for (int i = 0; i < 28; i++) {
            hoja2.autoSizeColumn(i);
        }

        Calendar cal1 = Calendar.getInstance();
        // The timestamp in the name only has one-second resolution, so two exports within the same
        // second write to the same path and the later one replaces the earlier.
        String nomarch = System.getProperty("java.io.tmpdir") + File.separator + "Movimientos caja  " + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        // The finally block closes the stream even when write throws, so the file handle is not
        // left open.
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }

        // Opening is best effort: without desktop support or the OPEN action, the file is still
        // saved in the temp directory, but its path is not reported. An IOException from desk.open
        // propagates out of the constructor.
        Desktop desk = null;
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
        // 700 is POI's bold weight; this one font is shared by every header cell through
        // estiloCabezal.
        fuente.setBoldweight((short) 700);
        fuente.setColor((short) 9);

        estiloCabezal = libro.createCellStyle();
        estiloCabezal.setFillForegroundColor(new HSSFColor.BLACK().getIndex());
        // Without a solid fill pattern, the foreground colour set above would not appear as the
        // cell background.
        estiloCabezal.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal.setFont(fuente);

    }

    private void imprimoHoja() {

        titulos();
        cuerpo();

    }

    /**
     * Writes header row 0 on both sheets; these column positions must match the indices used by
     * renglonResu (0-5) and renglonDeta (0-14).
     */
    private void titulos() {

//          Titulos hoja1     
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

//          Titulos hoja2     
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

        while (movimientos.hasNext()) {

            String clave = movimientos.next();
            ArrayList<ConstructorMP> almp = hm.get(clave);

            // Skipping empty lists is what keeps renglonResu's almp.get(0) from throwing
            // IndexOutOfBoundsException.
            if (almp != null && almp.size() > 0) {

                Acumulado acu = getAcumulados(almp);

                // Each row is created at the current counter value before the row writer advances
                // it, so every createRow call gets a fresh index and no row is overwritten.
                HSSFRow filaCabezal = hoja1.createRow(fila);
                renglonResu(filaCabezal, almp, acu);

                for (int i = 0; i < almp.size(); i++) {
                    HSSFRow filaCabezal2 = hoja2.createRow(fila2);
                    renglonDeta(filaCabezal2, almp.get(i));
                }

            }
        }
    }

    /**
     * Writes one Resumen row. Account id, description and currency come from the first movement
     * only, column 3 holds the A total and column 4 the O total.
     */
    private void renglonResu(HSSFRow filaCabezal, ArrayList<ConstructorMP> almp, Acumulado acu) {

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

        // The final balance depends only on the first element's getAnulado. When it is false the
        // cell holds tipoA + tipoO, otherwise 0.0.
        if (!almp.get(0).getAnulado()) {
            tit5.setCellValue(acu.getTipoA() + acu.getTipoO());
        } else {
            tit5.setCellValue(0.0);
        }

        // The counter is advanced here rather than in cuerpo, so skipped lists leave no gap
        // between summary rows.
        fila++;
    }

    /**
     * Writes one Detalle row for a single movement and advances fila2.
     */
    private void renglonDeta(HSSFRow filaCabezal, ConstructorMP almp) {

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

        // A tipo of "-1" puts the amount under Salida; any other value puts it under Entrada. The
        // other column gets 0.0, so both cells always exist. A null tipo throws
        // NullPointerException.
        if (!almp.getTipo().equals("-1")) {
            HSSFCell tit7 = filaCabezal.createCell(7);
            // The amount is written as stored, without the sign flip that getAcumulados applies,
            // so Salida shows a positive figure.
            tit7.setCellValue(almp.getMontoMonMP().doubleValue());
        } else {
            HSSFCell tit7 = filaCabezal.createCell(7);
            tit7.setCellValue(0.0);
        }

        if (almp.getTipo().equals("-1")) {
            HSSFCell tit8 = filaCabezal.createCell(8);
            tit8.setCellValue(almp.getMontoMonMP().doubleValue());
        } else {
            HSSFCell tit8 = filaCabezal.createCell(8);
            tit8.setCellValue(0.0);
        }

        HSSFCell tit9 = filaCabezal.createCell(9);
        tit9.setCellValue(almp.getVoucher());

        HSSFCell tit10 = filaCabezal.createCell(10);
        // Asiento and terminal share one text cell, separated by a slash; for example, 120 and 3
        // give "120/3".
        tit10.setCellValue(almp.getAsiento() + "/" + almp.getTerminal());

        HSSFCell tit11 = filaCabezal.createCell(11);
        tit11.setCellValue(almp.getNroDocumento());

        HSSFCell tit12 = filaCabezal.createCell(12);
        tit12.setCellValue(almp.getCuentaDocumento());

        HSSFCell tit13 = filaCabezal.createCell(13);
        tit13.setCellValue(almp.getUsuario());

        HSSFCell tit14 = filaCabezal.createCell(14);
        // Shows the cancellation flag as the text "Si" or "No" rather than as a boolean cell.
        if (almp.getAnulado()) {
            tit14.setCellValue("Si");
        } else {
            tit14.setCellValue("No");
        }

        fila2++;

    }

    /**
     * Totals a movement list by payment-method type. Each amount is negated when tipo is "-1",
     * then added to tipoA if getTipoMP is "A" or to tipoO if it is "O"; amounts of any other type
     * are dropped. Example: A 100 tipo "1", A 30 tipo "-1", O 50 tipo "1" and X 20 give tipoA 70
     * and tipoO 50, so the final balance on the summary is 120.
     */
    private Acumulado getAcumulados(ArrayList<ConstructorMP> almp) {

        Acumulado acu = new Acumulado();

        double tipoA = 0;
        double tipoO = 0;

        for (int i = 0; i < almp.size(); i++) {

            double valo = almp.get(i).getMontoMonMP();
            // A null tipo or tipoMP throws NullPointerException here, because equals is called on
            // them.
            if (almp.get(i).getTipo().equals("-1")) {
                valo = valo * -1;
            }

            if (almp.get(i).getTipoMP().equals("A")) {
                tipoA = tipoA + valo;
            } else if (almp.get(i).getTipoMP().equals("O")) {
                tipoO = tipoO + valo;
            }

        }

        acu.setTipoA(tipoA);
        acu.setTipoO(tipoO);

        return acu;
    }

    /**
     * Carries the two signed totals from getAcumulados to renglonResu. As a non-static inner
     * class, each instance holds a reference to its enclosing exporter.
     */
    public class Acumulado {

        /**
         * Both totals default to 0.0, so a list with no A or O movements shows zero in both total
         * columns.
         */
        double tipoO, tipoA;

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
