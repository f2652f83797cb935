/*
 * Tests VisualizacionCampaniasUI in three cases within one server session: an amount campaign with
 * notes and one rule row, a campaign id with no registered reply, and a discount campaign. The
 * third case mutates the same PromoCampGenPr and registers the same PromoCampGen again under a new
 * id. Values are read back from private text fields, check boxes and the table through
 * SwingTestSupport.
 */
package landerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import opus.domain.basic.Line;
import opus.domain.basic.Observacion;
import opus.domain.invoicing.PromoCampGen;
import opus.domain.invoicing.PromoCampGenDato;
import opus.domain.invoicing.PromoCampGenPr;

import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class VisualizacionCampaniasUITest {

    /**
     * Wraps any Throwable from the constructor, errors included, in an Exception, so the lambda
     * throws only checked exceptions.
     */
    private static VisualizacionCampaniasUI abro(String campId) throws Exception {
        return SwingTestSupport.onEdt(() -> {
            try {
                return new VisualizacionCampaniasUI(SwingTestSupport.params(), campId);
            } catch (Throwable t) {
                throw new Exception(t);
            }
        });
    }

    /**
     * Reads the text of a private text component by field name.
     */
    private static String texto(Object ui, String campo) {
        return ((JTextComponent) SwingTestSupport.field(ui, campo)).getText();
    }

    /**
     * Reads whether a private check box is ticked.
     */
    private static boolean marcado(Object ui, String campo) {
        return ((JCheckBox) SwingTestSupport.field(ui, campo)).isSelected();
    }

    @Test
    public void showsTheCampaignOrSaysItDoesNotExist() throws Exception {
        // try-with-resources closes this test's own server even when an assertion fails.
        try (OpusStandIn server = OpusStandIn.start()) {
            PromoCampGenDato dato = new PromoCampGenDato();
            dato.setSolapaId("ARTICULO");
            dato.setCodigo("0009");
            dato.setDescripcion("PINTURA");
            dato.setGenera(true);
            dato.setFactor(1.5);
            PromoCampGenPr p = new PromoCampGenPr();
            p.setCampid("00000001");
            p.setCampDsc("CUPONES DE VERANO");
            // GregorianCalendar months count from 0, so month argument 0 appears as 01 and
            // argument 1 as 02 in the dd/MM/yyyy text the fields are expected to show.
            p.setFechaLimiteGeneracion(new GregorianCalendar(2027, 0, 31).getTime());
            p.setFechaLimiteConsumo(new GregorianCalendar(2027, 1, 28).getTime());
            p.setDiasParaVto("30");
            p.setMonto(250);
            p.setModoCupon("A");
            p.setGeneraLun(true);
            p.setConsumeDom(true);
            // Notes hold an observation key; the view fetches its lines with getObservacion and
            // ends each line with a newline, giving "linea uno\nlinea dos\n".
            p.setNotas("00000901");
            p.setDatos(new ArrayList<>(Arrays.asList(dato)));
            PromoCampGen g = new PromoCampGen();
            g.setPromos(new ArrayList<>(Arrays.asList(p)));
            Line l1 = new Line();
            l1.setTexto("linea uno");
            Line l2 = new Line();
            l2.setTexto("linea dos");
            Observacion obs = new Observacion();
            obs.setLineas(new ArrayList<>(Arrays.asList(l1, l2)));
            server.reply("OpusInvoiceController", "getPromocionesGen", g, "00000001")
                  .reply("OpusBasicController", "getObservacion", obs, "00000901");

            VisualizacionCampaniasUI ui = abro("00000001");
            // In mode A with amount 250, the percentage field is blank and the fixed price reads
            // 250.0.
            assertEquals(Arrays.asList("00000001", "CUPONES DE VERANO", "31/01/2027", "28/02/2027", "30", "", "250.0", "linea uno\nlinea dos\n"),
                    Arrays.asList(texto(ui, "txtCampId"), texto(ui, "txtCampDsc"), texto(ui, "txtLimGen"), texto(ui, "txtLimConsu"),
                            texto(ui, "txtDiasVto"), texto(ui, "txtPorcDto"), texto(ui, "txtPrecFijo"), texto(ui, "txtNotas")));
            assertEquals(Arrays.asList(true, false, false, true, false, true, false),
                    Arrays.asList(marcado(ui, "chkPorArticulo"), marcado(ui, "chkPorDocumento"), marcado(ui, "chkAnularDtosGlobales"),
                            marcado(ui, "chkGenLunes"), marcado(ui, "chkGenMartes"), marcado(ui, "chkConsuDomingo"), marcado(ui, "chkConsuLunes")));
            // The false in the fourth column comes from a value the test never sets; genera true
            // and factor 1.5 follow it.
            assertEquals(Arrays.asList(Arrays.asList("ARTICULO", "0009", "PINTURA", false, true, 1.5)),
                    SwingTestSupport.rows((JTable) SwingTestSupport.field(ui, "jTable1")));
            testsupport.SwingTestSupport.dispose(ui);

            // MESSAGES is shared, so it is emptied before expecting exactly one message.
            SwingTestSupport.MESSAGES.clear();
            // No reply is registered for 00000002, so the view reports the campaign as missing and
            // leaves its fields empty, although the request log shows the id was sent.
            VisualizacionCampaniasUI otra = abro("00000002");
            assertEquals(Arrays.asList("Campaña inexistente"), SwingTestSupport.MESSAGES);
            assertEquals("", texto(otra, "txtCampId"));
            assertTrue(server.requests().contains("<string>00000002</string>"));
            testsupport.SwingTestSupport.dispose(otra);

            // A discount campaign shows its percentage and leaves the fixed price blank.
            p.setCampid("00000003");
            // p is the object already held inside g, so registering g again under 00000003 serves
            // the modified campaign.
            p.setPorcDto(15);
            p.setMonto(0);
            // Mode D is expected to tick chkPorDocumento; with amount 0, the fixed price is blank
            // and the 15 shows as 15.0.
            p.setModoCupon("D");
            server.reply("OpusInvoiceController", "getPromocionesGen", g, "00000003");
            VisualizacionCampaniasUI dto = abro("00000003");
            assertEquals(Arrays.asList("15.0", "", true), Arrays.asList(texto(dto, "txtPorcDto"), texto(dto, "txtPrecFijo"), marcado(dto, "chkPorDocumento")));
            testsupport.SwingTestSupport.dispose(dto);
        }
    }
}
