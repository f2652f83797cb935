/*
 * Runs the seller-loading step for a one-seller range and then exports that seller's visit history
 * to Excel. A Rangos object with seller 003 as both ends goes into ProcesandoSyleTra, whose
 * llamador() returns the Vendedores the server sent back. The first seller from that result is
 * then handed to ExcelSyleTra, and the sheet it writes is read back with Apache POI.
 */
package syletra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import opus.domain.invoicing.Vendedor;
import opus.domain.invoicing.Vendedores;
import opus.domain.invoicing.VisitaVendedor;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class ProcesandoSyleTraTest {

    /**
     * Used both as the visit date and to build the expected dd/MM/yyyy text.
     */
    private static final Date FECHA = new Date(1796083200000L);

    @Test
    public void loadsTheSellerAndExportsItsVisitHistory() throws Exception {
        try (OpusStandIn server = OpusStandIn.start()) {
            Vendedor ven = new Vendedor();
            ven.setVendedorId("003");
            ven.setVendedorDsc("PEDRO SOSA");
            VisitaVendedor visita = new VisitaVendedor();
            visita.setFecha(FECHA);
            // Time is stored as HHmm without a separator; the sheet shows it as "10:45".
            visita.setHora("1045");
            visita.setClienteDsc("SUPERMERCADO CENTRAL");
            visita.setDetalle("Dejo catalogo nuevo");
            ven.setVisitas(new ArrayList<>(Arrays.asList(visita)));
            Vendedores vens = new Vendedores();
            vens.setListVendedores(new ArrayList<>(Arrays.asList(ven)));
            // Keyed by seller "003", the value both ends of the range below carry.
            server.reply("OpusInvoiceController", "getVendedores", vens, "003");

            // Initial and final seller are both "003", so the request covers exactly one seller.
            Rangos rangos = new Rangos();
            RangoPrincipal rp = new RangoPrincipal();
            rp.setVendedorInicial("003");
            rp.setVendedorFinal("003");
            rangos.setPrincipales(rp);
            Vendedores devol = SwingTestSupport.onEdt(
                    () -> new ProcesandoSyleTra(null, true, SwingTestSupport.params(), rangos).llamador());
            assertEquals("PEDRO SOSA", devol.getListVendedores().get(0).getVendedorDsc());
            assertTrue(server.requests().contains("POST /OpusInvoiceController/getVendedores"));

            File dir = Files.createTempDirectory("xls").toFile();
            // The export lands in this fresh directory, so newest() finds exactly the file written
            // here.
            System.setProperty("java.io.tmpdir", dir.getPath());
            try {
                new ExcelSyleTra(devol.getListVendedores().get(0));
            } catch (java.io.IOException sinVisor) {
                // no program here opens .xls files: the sheet is already written
            }
            try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "VisitasVendedor"))) {
                HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
                // Row 0 title is "Historial visitas", the seller id and the seller description.
                assertEquals("Historial visitas 003 PEDRO SOSA", hoja.getRow(0).getCell(0).getStringCellValue());
                // The first visit sits on row 3, below the title and header rows.
                HSSFRow fila = hoja.getRow(3);
                assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(FECHA), fila.getCell(0).getStringCellValue());
                assertEquals("10:45", fila.getCell(1).getStringCellValue());
                assertEquals("SUPERMERCADO CENTRAL", fila.getCell(2).getStringCellValue());
                assertEquals("Dejo catalogo nuevo", fila.getCell(3).getStringCellValue());
            }
        }
    }
}
