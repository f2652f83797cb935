/*
 * Generates one pay-order batch file per bank code through BankFileGenerator and checks key fields
 * of each file. lote builds a batch with one provider line holding one order of two lines, and
 * genero starts generation on the event thread, finds the JFileChooser it shows among the open
 * windows, answers it with a fresh temp folder and returns that folder. Each file is read as
 * ISO-8859-1 under the name expected for its bank and today's date; an unknown code must write
 * nothing and report that it is not implemented.
 */
package opus.ui.tools.payorders;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import opus.domain.accounting.BankData;
import opus.domain.accounting.PayOrder;
import opus.domain.accounting.PayOrderBankInfo;
import opus.domain.accounting.PayOrderLine;
import opus.domain.cash.PayOrdersBatch;
import opus.domain.cash.PayOrdersBatchLine;
import org.junit.Test;

public class BankFileGeneratorTest {

    /**
     * Builds an order line of the given amount and side in currency id 00; the batch pairs dc 0
     * and dc 1 so the order nets to 1000 - 100 = 900.
     */
    private static PayOrderLine linea(double importe, int dc) {
        PayOrderLine l = new PayOrderLine();
        l.setLineAmount(importe);
        l.setLineDC(dc);
        l.setMonedaId("00");
        return l;
    }

    /**
     * Only the bank code varies, so every generator gets the same order and beneficiary data.
     */
    private static PayOrdersBatch lote(String banco) {
        PayOrderBankInfo bi = new PayOrderBankInfo();
        bi.setBankId("1");
        bi.setBankDestinoId("162");
        bi.setBankType("C");
        bi.setBankDestinationName("Banco Heritage");
        bi.setBeneficiaryAccount("123456789");
        bi.setBeneficiaryAccountType("1");
        bi.setBeneficiarySubAccount("001");
        bi.setBeneficiarySuc("015");
        bi.setBeneficiaryMail("pagos@proveedor.test");
        bi.setBeneficiaryName("Proveedor Nandu SA");
        PayOrder po = new PayOrder();
        po.setId("OP0001");
        // GregorianCalendar months count from zero; the expiry date set below is the one the bank
        // 113 file carries, written year, month, day.
        po.setDate(new GregorianCalendar(2026, 11, 1).getTime());
        po.setExpDate(new GregorianCalendar(2026, 11, 20).getTime());
        po.setAccountDescrip("Proveedor Nandu SA");
        po.setAccountRut("211234560018");
        po.setCurrencyId("UYU");
        po.setBankInfo(bi);
        // 1000 paid less a 100 credit
        po.setLines(new ArrayList<>(List.of(linea(1000, 0), linea(100, 1))));
        PayOrdersBatchLine bl = new PayOrdersBatchLine();
        bl.setRut("211234560018");
        bl.setCedula("12345678");
        bl.setLineAccountDsc("Proveedor Nandu SA");
        bl.setOrders(new ArrayList<>(List.of(po)));
        PayOrdersBatch b = new PayOrdersBatch();
        b.setBankBCNum(banco);
        b.setLines(new ArrayList<>(List.of(bl)));
        return b;
    }

    /**
     * Depth-first search of a component tree for the first JFileChooser, or null when there is
     * none.
     */
    private static JFileChooser chooser(Component c) {
        if (c instanceof JFileChooser) {
            return (JFileChooser) c;
        }
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                JFileChooser f = chooser(k);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Generates the file for the bank, choosing the folder in the dialog; returns the folder. */
    private static File genero(String banco, BankData bdata) throws Exception {
        // A fresh folder per call, so each bank's file is read alone and the empty check for an
        // unknown code means something.
        File dir = Files.createTempDirectory("banco" + banco).toFile();
        // invokeLater leaves the test thread free to find and answer the chooser while generation
        // waits on it; exceptions are recorded in MESSAGES with an EXC prefix instead of being
        // lost on the event thread.
        SwingUtilities.invokeLater(() -> {
            try {
                BankFileGenerator.generateBankFile(null, lote(banco), bdata, "210000000011");
            } catch (Exception e) {
                MESSAGES.add("EXC " + e);
            }
        });
        JFileChooser fc = null;
        // Polls every 50 ms, at most 200 times (about ten seconds), for a showing window that
        // holds a chooser.
        for (int i = 0; i < 200 && fc == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && chooser(w) != null) {
                    fc = chooser(w);
                }
            }
        }
        // Copied into an effectively final local so the lambda below can use it.
        JFileChooser elegido = fc;
        onEdt(() -> {
            elegido.setSelectedFile(dir);
            elegido.approveSelection();
            return null;
        });
        // Half a second for generation to finish writing once the folder is approved.
        Thread.sleep(500);
        return dir;
    }

    private static String contenido(File dir, String nombre) throws Exception {
        return Files.readString(new File(dir, nombre).toPath(), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void generaElArchivoDeCadaBanco() throws Exception {
        BankData bd = new BankData();
        bd.setBankClientId("1234567");
        bd.setBankUSDAccount("12345678901");
        bd.setBankSucUSDAccount("0001");
        bd.setBankUYUAccount("98765432101");
        bd.setBankSucUYUAccount("0002");
        bd.setMoneda("00");
        bd.setSuperDescuento("SD");
        // Most file names carry today's date as ddMMyy, so the expected names are built at run
        // time.
        String hoy = new SimpleDateFormat("ddMMyy").format(new Date());
        MESSAGES.clear();

        String itau = contenido(genero("113", bd), "Itau_" + hoy + ".txt");
        // The net 900 is written in hundredths as 90000, followed by the expiry date as year,
        // month, day.
        assertTrue(itau, itau.startsWith("PPV4 1URGP" + "           90000" + "20261220"));

        // Scotia: one line per provider, with its order block (the amount is not scaled by 100)
        String scotia = contenido(genero("128", bd), "Scotia_" + hoy + ".txt");
        assertEquals(1, scotia.split("\r\n").length);
        // The line opens with the RUT passed to generateBankFile, and the date here is written
        // day, month, year.
        assertTrue(scotia, scotia.startsWith("210000000011000000" + "   02" + "20122026"));
        // The unscaled amount is followed by a plus sign and the currency code.
        assertTrue(scotia, scotia.contains("000000000000900+UYU") && scotia.contains("Proveedor Nandu SA") && scotia.contains("BROUUYMM"));

        String santander = contenido(genero("137", bd), hoy + ".txt");
        assertTrue(santander, santander.startsWith("011234567"));
        // The net 900 appears in hundredths as 90000, padded to 16 digits, and the file ends with
        // a trailer repeating that amount and a CRLF.
        assertTrue(santander, santander.contains("0000000000090000") && santander.endsWith("0301" + "0000000000090000" + "\r\n"));

        File bbva = genero("153", bd);
        // Bank 153 names its file with a yyyyMMdd date instead of ddMMyy.
        String bbvaTxt = contenido(bbva, "BBVA_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".txt");
        // Here the amount is written with a decimal point, and the bank client id 1234567 appears
        // zero-padded.
        assertTrue(bbvaTxt, bbvaTxt.contains("0000000000900.00") && bbvaTxt.contains("001234567"));

        // Banks 137 and 162 both use the bare date as the file name; the separate folders keep
        // them apart.
        String heritage = contenido(genero("162", bd), hoy + ".txt");
        assertTrue(heritage, heritage.startsWith("987654321|01|1 "));
        // Fields are bar-separated, with 900.00 zero-padded.
        assertTrue(heritage, heritage.contains("|0000000000900.00|"));

        File ninguno = genero("999", bd);
        // An unimplemented code must leave its folder empty and report the message below.
        assertEquals(0, ninguno.list().length);
        assertTrue(MESSAGES.toString(), MESSAGES.contains("Metodo de generaci\u00f3n de pagos para el banco 999 no implementado."));
    }
}
