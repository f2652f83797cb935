/*
 * Drives the DetalleDalletra dialog against an OpusStandIn server to check its chapter grid, its
 * records grid and what the open button does for each chapter viewer. The class setup registers a
 * PDF file and a getDocument reply, and orden() builds an order whose three chapters use the
 * REQ0240 viewer, the mgWF_MDVisor viewer and the OTRO viewer. The single test selects chapters
 * and records step by step and checks, in turn, a file in the temp folder, a document viewer
 * window and a not-implemented message. Each step relies on the selection left by the step before
 * it.
 */
package dalletra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.workflow.WFLegajo;
import opus.domain.workflow.WFLegajoCapitulo;
import opus.domain.workflow.WFLegajoRegistro;
import opus.domain.workflow.WFOrden;
import selsaren.ManejadorVisualizacionSimple;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class DetalleDalletraTest {

    private static OpusStandIn server;
    private static final byte[] PLANO = "%PDF-1.4 plano".getBytes();

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        // The first chapter's record data ends with this path, so the getFile request made when it
        // is opened finds this content.
        server.file("legajos/000000298440/plano.pdf", PLANO);
        // Answers getDocument for key 000777FA01, the record data of the FACTURAS chapter, with
        // the document built by DalletraClientesTest.
        server.reply("OpusInvoiceController", "getDocument", DalletraClientesTest.documento(), "000777FA01");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Builds a chapter with one record per data string, numbering record ids from "1" in argument
     * order and giving every record the same date. With no data strings the chapter gets an empty
     * record list, not null.
     */
    private static WFLegajoCapitulo cap(String id, String dsc, String visor, String... datos) throws Exception {
        WFLegajoCapitulo c = new WFLegajoCapitulo();
        c.setCapituloId(id);
        c.setCapituloDsc(dsc);
        c.setVisor(visor);
        c.setRegistros(new ArrayList<>());
        int i = 1;
        for (String d : datos) {
            WFLegajoRegistro r = new WFLegajoRegistro();
            r.setFecha(new SimpleDateFormat("dd/MM/yyyy").parse("03/12/2026"));
            r.setId(String.valueOf(i++));
            r.setData(d);
            c.getRegistros().add(r);
        }
        return c;
    }

    /**
     * Builds an order with pointer 000000298440 whose legajo holds three chapters in grid order.
     * Chapter 01 has one file path record, chapter 02 has one document key record and chapter 03
     * has none.
     */
    private static WFOrden orden() throws Exception {
        WFOrden o = new WFOrden();
        o.setPuntero("000000298440");
        o.setDescripcionOrden("INSTALACION DE EQUIPOS");
        o.setFecha(new SimpleDateFormat("dd/MM/yyyy").parse("01/12/2026"));
        WFLegajo l = new WFLegajo();
        l.setCapitulos(new ArrayList<>(List.of(
                cap("01", "PLANOS", "REQ0240", "/home/opus/legajos/000000298440/plano.pdf"),
                cap("02", "FACTURAS", "mgWF_MDVisor", "000777FA01"),
                cap("03", "NOTAS", "OTRO"))));
        o.setLegajo(l);
        return o;
    }

    /**
     * Polls the condition every 50 ms for up to 60 s. On timeout the error carries the messages
     * collected so far, so any dialog text raised on the way shows in the failure.
     */
    private static void waitFor(BooleanSupplier cond, String what) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + " " + SwingTestSupport.MESSAGES);
            }
            Thread.sleep(50);
        }
    }

    /**
     * Selects a single row on the event thread. The returned null only lets the lambda fit onEdt,
     * which hands back the lambda's result.
     */
    private static void select(JTable t, int row) throws Exception {
        onEdt(() -> {
            t.setRowSelectionInterval(row, row);
            return null;
        });
    }

    @Test
    public void chaptersRecordsAndOpeningThem() throws Exception {
        // Cleared first so the Abrir check below sees only messages raised by this test.
        SwingTestSupport.MESSAGES.clear();
        WFOrden orden = orden();
        DetalleDalletra ui = onEdt(() -> new DetalleDalletra(null, false, orden, params()));
        JTable caps = field(ui, "tblCapitulos");
        JTable regs = field(ui, "tblDalletra");
        List<List<Object>> rows = rows(caps);
        assertEquals(3, rows.size());
        // The first chapter row shows id, description, an empty third column and "   !" in the
        // fourth, while chapter 03, which has no records, shows an empty fourth column.
        assertEquals(List.of("01", "PLANOS", "", "   !"), rows.get(0));
        assertEquals("", rows.get(2).get(3));

        // Nothing is selected yet, so the open button must answer with a message instead of
        // opening anything.
        click(ui, "btnAbrir");
        assertTrue(SwingTestSupport.MESSAGES.toString(), SwingTestSupport.MESSAGES.contains("Debe seleccionar un adjunto para visualizar"));

        // REQ0240: the record is a file on the server, saved to the temp folder and opened
        select(caps, 0);
        assertEquals("/home/opus/legajos/000000298440/plano.pdf", rows(regs).get(0).get(2));
        select(regs, 0);
        File tmp = new File(System.getProperty("java.io.tmpdir"), "plano.pdf");
        // Removing any earlier copy makes the byte check below prove that this click wrote the
        // file.
        tmp.delete();
        click(ui, "btnAbrir");
        assertArrayEquals(PLANO, Files.readAllBytes(tmp.toPath()));
        assertTrue(server.requests().contains("POST /OpusFileController/getFile"));

        // mgWF_MDVisor: the record is a document, shown by the document viewer
        select(caps, 1);
        select(regs, 0);
        click(ui, "btnAbrir");
        // One-slot array so the polling lambda can store the window it finds.
        ManejadorVisualizacionSimple[] vis = new ManejadorVisualizacionSimple[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                // Only a showing viewer counts, so a window that is already disposed does not end
                // the wait.
                if (w instanceof ManejadorVisualizacionSimple && w.isShowing()) {
                    vis[0] = (ManejadorVisualizacionSimple) w;
                }
            }
            return vis[0] != null;
        }, "document viewer");
        // Disposed so the viewer does not stay open during the steps that follow.
        onEdt(() -> {
            vis[0].dispose();
            return null;
        });

        // other viewers cannot open; the records grid's pop-up says so
        select(caps, 2);
        // With the OTRO chapter selected, the open button is disabled.
        assertFalse(((AbstractButton) field(ui, "btnAbrir")).isEnabled());
        JPopupMenu popup = field(ui, "popUpVisualizar");
        assertSame(popup, regs.getComponentPopupMenu());
        // Cleared just before the menu click so the exact-list check sees only the item's message.
        SwingTestSupport.MESSAGES.clear();
        JMenuItem ver = field(ui, "itemVerAtach");
        onEdt(() -> {
            ver.doClick();
            return null;
        });
        assertEquals(List.of("No implementado aun"), new ArrayList<>(SwingTestSupport.MESSAGES));
        onEdt(() -> {
            testsupport.SwingTestSupport.dispose(ui);
            return null;
        });
    }
}
