/*
 * Tests the LorviNexUI order dialog against a local server holding order 000000298440 with a file
 * of two chapters. Each chapter points at a related order with concept and solution note keys.
 * Opening the dialog for an order loads its header and a grid of related orders, whose note
 * columns show buttons colored by whether a note exists. The note buttons, Ver Historia and the
 * order search open modal Wtexto, BelnoRoUI and SynoVan dialogs, which are started from the event
 * queue and awaited with showing and waitFor. Export is checked by reading the newest LorviNex
 * spreadsheet in the temporary directory, where notes are kept as cell comments.
 */
package lorvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.click;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;
import static testsupport.SwingTestSupport.showing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import belnoro.BelnoRoUI;
import opus.domain.basic.Line;
import opus.domain.basic.Observacion;
import opus.domain.workflow.WFLegajo;
import opus.domain.workflow.WFLegajoCapitulo;
import opus.domain.workflow.WFLegajoRegistro;
import opus.domain.workflow.WFOrden;
import opus.domain.workflow.WFOrdenes;
import opus.domain.workflow.WFPasoHistoria;
import opus.ui.tools.Wtexto;
import synovan.SynoVan;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class LorviNexUITest {

    private static OpusStandIn server;
    private static final SimpleDateFormat F = new SimpleDateFormat("dd/MM/yyyy");

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        WFOrden o = orden("000000298440", "INSTALACION DE EQUIPOS");
        // The RELA chapter shows as Asociado. Its solution key 00000000 has no note registered,
        // unlike concept 00001311.
        WFLegajoCapitulo rela = cap("RELA", reg("000000298441", "03/12/2026", "REVISION DE CABLEADO", "00001311", "00000000"));
        // The sub order chapter has notes for both concept 00001312 and solution 00001313.
        WFLegajoCapitulo sub = cap("01.5", reg("000000298450", "04/12/2026", "CONFIGURACION DE RED", "00001312", "00001313"));
        WFLegajo leg = new WFLegajo();
        // the sub order comes first from the server: the grid sorts "Asociado" before "Sub Orden"
        leg.setCapitulos(new ArrayList<>(List.of(sub, rela)));
        o.setLegajo(leg);
        // Order 298441 is what the history of the associated row loads: TECNICO2 as its user and a
        // single history step.
        WFOrden h = orden("000000298441", "REVISION DE CABLEADO");
        h.setUsuario("TECNICO2");
        WFPasoHistoria p = new WFPasoHistoria();
        p.setFecha(F.parse("03/12/2026"));
        p.setHora("100000");
        h.setPasosHistoria(new ArrayList<>(List.of(p)));
        // getExpedientes answers by order number for the load and the history, and by client
        // 00000001 for the search in SynoVan. Nothing answers 000000999999.
        server.reply("OpusWorkflowController", "getExpedientes", ordenes(o), "000000298440")
                .reply("OpusWorkflowController", "getExpedientes", ordenes(h), "000000298441")
                .reply("OpusWorkflowController", "getExpedientes", ordenes(orden("000000298440", "INSTALACION DE EQUIPOS")), "00000001")
                .reply("OpusBasicController", "getDescripcionDeClave", "INSTALACION DE EQUIPOS", "WFDO", "000000298440")
                .reply("OpusBasicController", "getRegistrosData", records("DISTRIBUIDORA DEL ESTE SA"), "MAE", "00000001")
                .reply("OpusBasicController", "getObservacion", obs("CABLES EN MAL ESTADO"), "00001311")
                .reply("OpusBasicController", "getObservacion", obs("FALTA CONFIGURAR ROUTER"), "00001312")
                .reply("OpusBasicController", "getObservacion", obs("ROUTER CONFIGURADO", "SE PROBO LA CONEXION"), "00001313");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    private static WFOrden orden(String id, String dsc) throws Exception {
        WFOrden o = new WFOrden();
        o.setPuntero(id);
        o.setFecha(F.parse("01/12/2026"));
        o.setDescripcionOrden(dsc);
        o.setClienteId("00000001");
        o.setClienteDsc("DISTRIBUIDORA DEL ESTE SA");
        o.setUsuario("TECNICO1");
        return o;
    }

    private static WFOrdenes ordenes(WFOrden... os) {
        WFOrdenes w = new WFOrdenes();
        w.setOrdenes(new ArrayList<>(List.of(os)));
        return w;
    }

    private static WFLegajoCapitulo cap(String id, WFLegajoRegistro... rs) {
        WFLegajoCapitulo c = new WFLegajoCapitulo();
        c.setCapituloId(id);
        c.setRegistros(new ArrayList<>(List.of(rs)));
        return c;
    }

    private static WFLegajoRegistro reg(String data, String fe, String tit, String conc, String solu) throws Exception {
        WFLegajoRegistro r = new WFLegajoRegistro();
        r.setData(data);
        r.setFecha(F.parse(fe));
        r.setTituloRelacionado(tit);
        r.setEstadoRelacionado("ASIGNADO");
        r.setUsuarioRelacionado("TECNICO2");
        r.setConceptoRelacionado(conc);
        r.setSolucionRelacionada(solu);
        return r;
    }

    private static opus.domain.helps.Records records(String valor) {
        opus.domain.helps.Record r = new opus.domain.helps.Record();
        r.setValor(valor);
        opus.domain.helps.Records rs = new opus.domain.helps.Records();
        rs.setRegistro(new ArrayList<>(List.of(r)));
        return rs;
    }

    private static Observacion obs(String... lines) {
        Observacion o = new Observacion();
        ArrayList<Line> l = new ArrayList<>();
        for (String t : lines) {
            Line x = new Line();
            x.setTexto(t);
            l.add(x);
        }
        o.setLineas(l);
        return o;
    }

    private static void waitFor(BooleanSupplier cond, String what) throws Exception {
        // Polls every 50 ms for up to 60 seconds. The failure message includes the collected
        // dialog messages, so a reported error explains the timeout.
        long end = System.currentTimeMillis() + 60000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + " " + SwingTestSupport.MESSAGES);
            }
            Thread.sleep(50);
        }
    }

    private static void close(Window w) throws Exception {
        onEdt(() -> {
            testsupport.SwingTestSupport.dispose(w);
            return null;
        });
    }

    private static String text(Object owner, String name) throws Exception {
        JTextComponent t = field(owner, name);
        // Reads the text on the event thread so it reflects updates already queued there.
        return onEdt(t::getText);
    }

    private static void setText(Object owner, String name, String value) throws Exception {
        JTextComponent t = field(owner, name);
        onEdt(() -> {
            t.setText(value);
            return null;
        });
    }

    private static void select(JTable grid, int row) throws Exception {
        onEdt(() -> {
            grid.setRowSelectionInterval(row, row);
            return null;
        });
    }

    @Test
    public void orderLoadsItsAssociatedOrdersWithNoteButtons() throws Exception {
        LorviNexUI ui = onEdt(() -> new LorviNexUI(null, true, params(), "000000298440"));
        assertEquals("INSTALACION DE EQUIPOS", text(ui, "txtRequeDsc"));
        assertEquals("00000001", text(ui, "txtClienteId"));
        assertEquals("DISTRIBUIDORA DEL ESTE SA", text(ui, "txtClienteDsc"));
        // The header date is the order date set by orden, formatted as day/month/year.
        assertEquals("01/12/2026", text(ui, "txtFecha"));
        JTable grid = field(ui, "jTable1");
        List<List<Object>> rows = rows(grid);
        assertEquals(2, rows.size());
        // Row 0 is the associated order 298441 although it arrived second. Column 2 names the
        // relation and column 5 holds the related user.
        assertEquals("000000298441", rows.get(0).get(0));
        assertEquals("Asociado", rows.get(0).get(2));
        assertEquals("Sub Orden", rows.get(1).get(2));
        assertEquals("TECNICO2", rows.get(0).get(5));

        // The renderer backgrounds are read on the event thread; each gives the color that note
        // button shows.
        Color[] colors = onEdt(() -> new Color[]{
            cell(grid, 0, 6).getBackground(), cell(grid, 0, 7).getBackground(), cell(grid, 1, 7).getBackground()});
        assertEquals(Color.green, colors[0]);
        // Red marks the associated row's solution, whose key 00000000 has no note. Green marks a
        // key that has a note.
        assertEquals(Color.red, colors[1]);
        assertEquals(Color.green, colors[2]);

        // the solution button of the sub order opens its note in read-only mode
        select(grid, 1);
        // Runs from the event queue because the note opens in a modal Wtexto. editCellAt installs
        // the button editor so doClick reaches that cell's action.
        SwingUtilities.invokeLater(() -> {
            grid.editCellAt(1, 7);
            ((JButton) grid.getEditorComponent()).doClick();
        });
        Wtexto wt = showing(Wtexto.class);
        // Each note line is followed by a newline, the last one included.
        assertEquals("ROUTER CONFIGURADO\nSE PROBO LA CONEXION\n", text(wt, "txtTexto"));
        assertTrue(!((JTextComponent) field(wt, "txtTexto")).isEditable());
        close(wt);
        // Waits for the cell edit to end before the selection changes, so the next action does not
        // run while the editor is still active.
        waitFor(() -> !grid.isEditing(), "edit end");

        // Ver Historia of the selected row
        select(grid, 0);
        AbstractButton verHistoria = field(ui, "btnVerHistoria");
        // Ver Historia opens a modal BelnoRoUI, so it is clicked from the event queue. The user
        // field is then polled until the history for 298441 has loaded.
        SwingUtilities.invokeLater(verHistoria::doClick);
        BelnoRoUI histo = showing(BelnoRoUI.class);
        waitFor(() -> "TECNICO2".equals(((JTextComponent) field(histo, "txtUsuarioActual")).getText()), "history");
        close(histo);

        // Reset empties both the grid and the header fields.
        click(ui, "btnReset");
        assertEquals(0, rows(grid).size());
        assertEquals("", text(ui, "txtClienteId"));
    }

    private static Component cell(JTable grid, int row, int col) {
        // Returns the cell's renderer component configured with the grid's value, selection and
        // color, without painting it.
        return grid.prepareRenderer(grid.getCellRenderer(row, col), row, col);
    }

    @Test
    public void excelKeepsEveryNoteAsACellComment() throws Exception {
        LorviNexUI ui = onEdt(() -> new LorviNexUI(null, true, params(), "000000298440"));
        // Starting two seconds before the click lets a coarse file timestamp still pass the
        // freshness check.
        long before = System.currentTimeMillis() - 2000;
        click(ui, "btnExcel");
        // Reads the current temporary directory, which an earlier test in the same JVM may have
        // redirected. newest picks the most recent LorviNex file there.
        File dir = new File(System.getProperty("java.io.tmpdir"));
        File xls = SwingTestSupport.newest(dir, "LorviNex");
        assertNotNull(xls);
        assertTrue(xls.lastModified() >= before);
        try (FileInputStream in = new FileInputStream(xls)) {
            HSSFSheet sh = new HSSFWorkbook(in).getSheetAt(0);
            // Row 0 carries the order header, and the related orders start at row 5.
            assertEquals("Requerimiento: 000000298440", sh.getRow(0).getCell(0).getStringCellValue());
            // rows in the order the chapters came: the sub order, then the associated one
            assertEquals("000000298450", sh.getRow(5).getCell(0).getStringCellValue());
            // Notes are attached as cell comments to the concept and solution columns, 6 and 7.
            assertEquals("FALTA CONFIGURAR ROUTER\n", sh.getRow(5).getCell(6).getCellComment().getString().getString());
            assertEquals("ROUTER CONFIGURADO\nSE PROBO LA CONEXION\n", sh.getRow(5).getCell(7).getCellComment().getString().getString());
            assertEquals("000000298441", sh.getRow(6).getCell(0).getStringCellValue());
            assertEquals("CABLES EN MAL ESTADO\n", sh.getRow(6).getCell(6).getCellComment().getString().getString());
            // Key 00000000 has no solution note, so that cell is never created.
            assertEquals(null, sh.getRow(6).getCell(7));
        }
    }

    @Test
    public void entryModeValidatesAndPicksAnOrderThroughTheSearch() throws Exception {
        SwingTestSupport.MESSAGES.clear();
        // An empty order number opens the dialog in entry mode with nothing loaded.
        LorviNexUI ui = onEdt(() -> new LorviNexUI(null, true, params(), ""));
        click(ui, "btnCargar");
        // The message list is the assertion text, so a failure shows what was reported instead.
        assertTrue(SwingTestSupport.MESSAGES.toString(), SwingTestSupport.MESSAGES.contains("Debe ingresar nro. de requerimiento"));
        setText(ui, "txtRequeId", "000000999999");
        click(ui, "btnCargar");
        // The server has no answer for 000000999999, which the dialog reports as a missing order.
        assertTrue(SwingTestSupport.MESSAGES.toString(), SwingTestSupport.MESSAGES.contains("Orden Inexistente"));

        AbstractButton ayuda = field(ui, "btnAyuReque");
        // The order search is modal, so it is opened from the event queue and located with
        // showing.
        SwingUtilities.invokeLater(ayuda::doClick);
        SynoVan sv = showing(SynoVan.class);
        // Searching by client 00000001 returns order 298440. Confirming the first row closes the
        // search and copies the number back, which waitFor awaits.
        setText(sv, "txtClienteId", "00000001");
        click(sv, "btnCargar");
        select(field(sv, "jTable1"), 0);
        click(sv, "btnConfirmar");
        waitFor(() -> "000000298440".equals(((JTextComponent) field(ui, "txtRequeId")).getText()), "picked order");

        // Loading the picked order fills the grid, and the client description comes from the MAE
        // lookup.
        click(ui, "btnCargar");
        assertEquals(2, rows(field(ui, "jTable1")).size());
        assertEquals("DISTRIBUIDORA DEL ESTE SA", text(ui, "txtClienteDsc"));
    }
}
