/*
 * Tests the user mail-groups dialog against an OpusStandIn server, sharing one dialog opened in
 * class setup for USUARIO2. Setup registers the user with one mail address and two groups, a save
 * reply that answers OK except for requests carrying 02, and a lookup that names a group. Tests
 * check the grids, adding a group through the modal data window, deleting with success and with a
 * returned error, and the Excel export. Saves and reloads are verified by counting request lines
 * the server recorded, and messages are read from SwingTestSupport.MESSAGES, which tests clear or
 * poll.
 */
package dorrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.showing;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import opus.domain.basic.Respuesta;
import opus.domain.basic.RespuestaError;
import opus.domain.basic.Respuestas;
import opus.domain.basic.Usuario;
import opus.domain.basic.UsuarioCorreo;
import opus.domain.basic.UsuarioDeGrupoCorreo;
import opus.domain.basic.UsuarioGrupoCorreo;
import opus.domain.basic.Usuarios;
import opus.domain.helps.Record;
import opus.domain.helps.Records;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class DorriRaUITest {

    private static OpusStandIn server;
    private static DorriRaUI ui;

    @BeforeClass
    public static void open() throws Exception {
        server = OpusStandIn.start();
        Usuario u = new Usuario();
        u.setUsuarioId("USUARIO2");
        UsuarioCorreo c = new UsuarioCorreo();
        c.setCorreoDireccion("usuario2@empresa.com");
        u.setCorreos(new ArrayList<>(Arrays.asList(c)));
        // USUARIO2 belongs to both groups. The members listed for a selected group leave the user
        // out, so group 01 shows OTRO1 and OTRO2.
        u.setGruposCorreo(new ArrayList<>(Arrays.asList(grupo("01", "Gerencia", "USUARIO2", "OTRO1", "OTRO2"),
                grupo("02", "Compras", "OTRO3", "USUARIO2"))));
        Usuarios us = new Usuarios();
        us.setUsuarios(new ArrayList<>(Arrays.asList(u)));
        // The general setUsuarios reply answers OK, while the one tied to 02 answers an error, so
        // deleting group 02 fails. The GRUD lookup supplies the name Sistemas.
        server.reply("OpusBasicController", "getUsuarios", us, "USUARIO2")
              .reply("OpusBasicController", "setUsuarios", respuesta("OK", null))
              .reply("OpusBasicController", "setUsuarios", respuesta("ERROR", "Grupo con usuarios activos"), "02")
              .reply("OpusBasicController", "getRegistrosData", registro("Sistemas"), "GRUD");
        ui = SwingTestSupport.onEdt(() -> new DorriRaUI(null, true, SwingTestSupport.params(), "USUARIO2"));
    }

    @AfterClass
    public static void close() {
        testsupport.SwingTestSupport.dispose(ui);
        server.close();
    }

    /**
     * Builds a group whose members are the given user ids, in order.
     */
    private static UsuarioGrupoCorreo grupo(String id, String dsc, String... usuarios) {
        UsuarioGrupoCorreo g = new UsuarioGrupoCorreo();
        g.setGrupoId(id);
        g.setGrupoDsc(dsc);
        ArrayList<UsuarioDeGrupoCorreo> al = new ArrayList<>();
        for (String s : usuarios) {
            UsuarioDeGrupoCorreo d = new UsuarioDeGrupoCorreo();
            d.setUsuario(s);
            al.add(d);
        }
        g.setUsuariosGrupo(al);
        return g;
    }

    private static Records registro(String valor) {
        Record r = new Record();
        r.setValor(valor);
        Records rs = new Records();
        rs.setRegistro(new ArrayList<>(Arrays.asList(r)));
        return rs;
    }

    /**
     * The error list is set only when error text is given; the OK reply carries none.
     */
    private static Respuestas respuesta(String status, String error) {
        Respuesta r = new Respuesta();
        r.setStatus(status);
        if (error != null) {
            RespuestaError e = new RespuestaError();
            e.setTexto(error);
            r.setErrores(new ArrayList<>(Arrays.asList(e)));
        }
        Respuestas rs = new Respuestas();
        rs.setRespuesta(r);
        return rs;
    }

    /**
     * A negative row clears the selection; any other value selects that single row.
     */
    private static void select(JTable tabla, int fila) throws Exception {
        SwingTestSupport.onEdt(() -> {
            if (fila < 0) {
                tabla.clearSelection();
            } else {
                tabla.setRowSelectionInterval(fila, fila);
            }
            return null;
        });
    }

    @Test
    public void openShowsMailsGroupsAndTheOtherMembers() throws Exception {
        assertEquals(Arrays.asList(Arrays.asList("usuario2@empresa.com")), SwingTestSupport.rows(SwingTestSupport.field(ui, "tblCorreos")));
        JTable grupos = SwingTestSupport.field(ui, "tblGrupos");
        assertEquals(Arrays.asList(Arrays.asList("01", "Gerencia"), Arrays.asList("02", "Compras")), SwingTestSupport.rows(grupos));
        select(grupos, 0);
        assertEquals(Arrays.asList(Arrays.asList("OTRO1"), Arrays.asList("OTRO2")), SwingTestSupport.rows(SwingTestSupport.field(ui, "tblOtros")));
        assertTrue(server.requests().contains("verCorreos"));
    }

    @Test
    public void altaChecksTheGroupAndSavesIt() throws Exception {
        JButton alta = SwingTestSupport.field(ui, "btnAlta");
        SwingUtilities.invokeLater(alta::doClick);
        // Alta is clicked later on the event thread because it opens the modal data window, which
        // showing then finds.
        DatosGrupoCorreoUsuarioUI dd = showing(DatosGrupoCorreoUsuarioUI.class);
        SwingTestSupport.MESSAGES.clear();
        // An empty code and a code the user already has (01) must each be refused with its own
        // message, in this order.
        confirmar(dd, "");
        confirmar(dd, "01");
        assertEquals(Arrays.asList("Debe ingresar grupo", "Grupo ya ingresada"), SwingTestSupport.MESSAGES);
        // Reload baseline: after the save, one more getUsuarios request must appear.
        int antes = count(server.requests(), "POST /OpusBasicController/getUsuarios");
        // Leaving the code field shows the group's name.
        SwingTestSupport.typeAndLeave(dd, "txtGrupoId", "03", SwingTestSupport.field(dd, "btnConfirmar"));
        assertEquals("Sistemas", ((JTextComponent) SwingTestSupport.field(dd, "txtGrupoDsc")).getText());
        confirmar(dd, "03");
        waitFor("Operacion realizada con exito");
        String req = server.requests();
        // Body of the last save request, which must carry the new group code and the user.
        String grabado = req.substring(req.lastIndexOf("POST /OpusBasicController/setUsuarios"));
        assertTrue(grabado.contains("<string>03</string>"));
        assertTrue(grabado.contains("<string>USUARIO2</string>"));
        // Polls up to about 5 seconds for the reload to arrive.
        for (int i = 0; i < 50 && count(server.requests(), "POST /OpusBasicController/getUsuarios") == antes; i++) {
            Thread.sleep(100);
        }
        assertEquals(antes + 1, count(server.requests(), "POST /OpusBasicController/getUsuarios"));
    }

    @Test
    public void eliminarSendsTheGroupToDeleteAndShowsTheErrors() throws Exception {
        JTable grupos = SwingTestSupport.field(ui, "tblGrupos");
        // -1 clears the selection, so the first click only warns.
        select(grupos, -1);
        SwingTestSupport.MESSAGES.clear();
        SwingTestSupport.click(ui, "btnEliminar");
        assertEquals(Arrays.asList("Debe seleccionar un registro"), SwingTestSupport.MESSAGES);

        select(grupos, 0);
        int antes = count(server.requests(), "POST /OpusBasicController/getUsuarios");
        SwingTestSupport.click(ui, "btnEliminar");
        waitFor("Operacion realizada con exito");
        // A delete that went through reloads the user.
        SwingTestSupport.waitUntil(() -> count(server.requests(), "POST /OpusBasicController/getUsuarios") == antes + 1);
        String req = server.requests();
        String grabado = req.substring(req.lastIndexOf("POST /OpusBasicController/setUsuarios"));
        assertTrue(grabado.contains("<string>01</string>"));
        assertTrue(grabado.contains("eliminar"));

        // Group 02 matches the error reply; the message puts the error text between line breaks.
        select(grupos, 1);
        SwingTestSupport.click(ui, "btnEliminar");
        waitFor("existen errores \nGrupo con usuarios activos\n");
    }

    @Test
    public void excelListsMailsAndGroups() throws Exception {
        File dir = Files.createTempDirectory("xls").toFile();
        // A fresh temporary folder, so newest finds the workbook this click wrote.
        System.setProperty("java.io.tmpdir", dir.getPath());
        SwingTestSupport.click(ui, "btnExcel");
        try (FileInputStream in = new FileInputStream(SwingTestSupport.newest(dir, "CorreosGruposUsuarios"))) {
            HSSFSheet hoja = new HSSFWorkbook(in).getSheetAt(0);
            // User title in row 0, data from row 3: address in column 0, and group code and name
            // in columns 2 and 3, one group per row (01 in row 3, Compras in row 4).
            assertEquals("USUARIO: USUARIO2", hoja.getRow(0).getCell(0).getStringCellValue());
            assertEquals("usuario2@empresa.com", hoja.getRow(3).getCell(0).getStringCellValue());
            assertEquals("01", hoja.getRow(3).getCell(2).getStringCellValue());
            assertEquals("Compras", hoja.getRow(4).getCell(3).getStringCellValue());
        }
    }

    /**
     * Sets the code field on the event thread, then clicks confirm on the data window.
     */
    private static void confirmar(DatosGrupoCorreoUsuarioUI dd, String grupo) throws Exception {
        JTextComponent txt = SwingTestSupport.field(dd, "txtGrupoId");
        SwingTestSupport.onEdt(() -> {
            txt.setText(grupo);
            return null;
        });
        SwingTestSupport.click(dd, "btnConfirmar");
    }

    /**
     * Counts occurrences with indexOf, restarting one past each match, so overlapping matches
     * count too; no match gives 0.
     */
    private static int count(String text, String what) {
        int n = 0;
        for (int i = text.indexOf(what); i >= 0; i = text.indexOf(what, i + 1)) {
            n++;
        }
        return n;
    }

    /**
     * Waits up to about 10 seconds for this exact message, then asserts on a copy so a failure
     * shows every recorded message.
     */
    private static void waitFor(String message) throws Exception {
        for (int i = 0; i < 100 && !SwingTestSupport.MESSAGES.contains(message); i++) {
            Thread.sleep(100);
        }
        List<String> msgs = new ArrayList<>(SwingTestSupport.MESSAGES);
        assertTrue(msgs.toString(), msgs.contains(message));
    }

    /** Waits for the window of that class the click opened. */
}
