/*
 * Runs the seller-loading step for seller 003 and exports the seller's collections per payment
 * method to Excel. The server's getVendedores reply carries two payment methods in different
 * currencies. ProcesandoTeldeBex fetches the seller through llamador(), and ExcelTeldeBex writes
 * the sheet, which is read back with Apache POI.
 */
package teldebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import opus.domain.invoicing.Vendedor;
import opus.domain.invoicing.VendedorMedioPago;
import opus.domain.invoicing.Vendedores;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class ProcesandoTeldeBexTest {

    @Test
    public void loadsTheSellerAndExportsCollectionsPerPaymentMethod() throws Exception {
        try (OpusStandIn server = OpusStandIn.start()) {
            Vendedor ven = new Vendedor();
            ven.setVendedorId("003");
            ven.setVendedorDsc("PEDRO SOSA");
            // Two methods: one with a fractional amount and one in another currency, placed on
            // sheet rows 3 and 4.
            ven.setMediosPago(new ArrayList<>(Arrays.asList(medio("01", "EFECTIVO", "$", 15230.5),
                    medio("05", "TARJETA", "U$S", 320))));
            Vendedores vens = new Vendedores();
            vens.setListVendedores(new ArrayList<>(Arrays.asList(ven)));
            server.reply("OpusInvoiceController", "getVendedores", vens, "003");

            Rangos rangos = new Rangos();
            RangoPrincipal rp = new RangoPrincipal();
            rp.setVendedorInicial("003");
            rp.setVendedorFinal("003");
            // Seller "003" is both ends of the range, matching the key of the reply above.
            rangos.setPrincipales(rp);
            Vendedores devol = SwingTestSupport.onEdt(
                    () -> new ProcesandoTeldeBex(null, true, SwingTestSupport.params(), rangos).llamador());
            // Both payment methods must come back on the returned seller.
            assertEquals(2, devol.getListVendedores().get(0).getMediosPago().size());
            assertTrue(server.requests().contains("POST /OpusInvoiceController/getVendedores"));

            File dir = Files.createTempDirectory("xls").toFile();
            // The sheet goes to this fresh directory, where newest() finds it by the "TeldeBex"
            // prefix.
            System.setProperty("java.io.tmpdir", dir.getPath());
            try {
                new ExcelTeldeBex(devol.getListVendedores().get(0));
            } catch (java.io.IOException sinVisor) {
                // no program here opens .xls files: the sheet is already written
            }
            try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "TeldeBex"))) {
                HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
                // Row 0 title combines "Cobranza por MP Ven.:", the seller id and the seller
                // description.
                assertEquals("Cobranza por MP Ven.:003 PEDRO SOSA", hoja.getRow(0).getCell(0).getStringCellValue());
                // Column 1 holds the method description, column 2 the currency symbol and column 3
                // the amount.
                assertEquals("EFECTIVO", hoja.getRow(3).getCell(1).getStringCellValue());
                // Amounts are numeric cells, compared with zero tolerance, so 15230.5 must be
                // stored exactly.
                assertEquals(15230.5, hoja.getRow(3).getCell(3).getNumericCellValue(), 0);
                assertEquals("U$S", hoja.getRow(4).getCell(2).getStringCellValue());
                assertEquals(320.0, hoja.getRow(4).getCell(3).getNumericCellValue(), 0);
            }
        }
    }

    /**
     * Builds one payment-method entry with id, description, currency symbol and amount.
     */
    private static VendedorMedioPago medio(String id, String dsc, String mon, double importe) {
        VendedorMedioPago m = new VendedorMedioPago();
        m.setMedioPagoId(id);
        m.setMedioPagoDsc(dsc);
        m.setSimMon(mon);
        m.setImporte(importe);
        return m;
    }
}
