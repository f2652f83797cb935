/*
 * Drives the account address screen DireccionesCuenta and its pop-ups EmergenteDireccion and
 * EmergenteInforme against an OpusStandIn server. The class setup answers getDirecciones for
 * account 00000023 with three addresses of types C, U and R, and for the range 00000001 to
 * 00000030 with two. It also answers getRegistrosData for account 00000023 with a name. The first
 * test loads an account, filters by type, edits one row, adds one and checks the save request; the
 * second writes the spreadsheet report to the temp folder and reads it back with POI.
 */
package direcciones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.accounting.Dicl;
import opus.domain.accounting.DiclDireccion;
import opus.domain.helps.Record;
import opus.domain.helps.Records;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class DireccionesCuentaTest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        Dicl dicl = new Dicl();
        dicl.setDirecciones(new ArrayList<>(List.of(dir("00000023", "0001", "C", "RIVERA"), dir("00000023", "0002", "U", "AV. ITALIA"),
                dir("00000023", "0003", "R", "18 DE JULIO"))));
        Dicl rango = new Dicl();
        rango.setDirecciones(new ArrayList<>(List.of(dir("00000001", "0001", "U", "RUTA 8"), dir("00000023", "0002", "C", "RIVERA"))));
        Records rc = new Records();
        Record r = new Record();
        r.setValor("ALMACEN LA ESQUINA");
        rc.setRegistro(new ArrayList<>(List.of(r)));
        server.reply("OpusAccountingController", "getDirecciones", dicl, "00000023")
                .reply("OpusAccountingController", "getDirecciones", rango, "00000001", "00000030")
                .reply("OpusBasicController", "getRegistrosData", rc, "MAE", "00000023");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Builds a complete address so every grid and report column has a value. The account
     * description is "CUENTA " plus the code, and the synthesis is the street plus " 100".
     */
    private static DiclDireccion dir(String cuenta, String id, String tipo, String calle) {
        DiclDireccion d = new DiclDireccion();
        d.setCuentaId(cuenta);
        d.setCuentaDsc("CUENTA " + cuenta);
        d.setDireccionId(id);
        d.setTipo(tipo);
        d.setCalle(calle);
        d.setNumero("100");
        d.setApto("");
        d.setEsquina("");
        d.setDepartamentoId("MO");
        d.setDepartamentoDsc("MONTEVIDEO");
        d.setLocalidadId("00000001");
        d.setLocalidadDsc("MONTEVIDEO");
        d.setZonaId("01");
        d.setZonaDsc("CENTRO");
        d.setSintesis(calle + " 100");
        return d;
    }

    /**
     * Asks the event thread up to 100 times, 100 ms apart, for a showing window of the given type,
     * so a modal pop-up opened by clickLater is found within about 10 s.
     */
    private static <T extends Window> T waitWindow(Class<T> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            T w = onEdt(() -> {
                for (Window x : Window.getWindows()) {
                    if (x.isShowing() && type.isInstance(x)) {
                        return type.cast(x);
                    }
                }
                return null;
            });
            if (w != null) {
                return w;
            }
            Thread.sleep(100);
        }
        throw new AssertionError(type.getSimpleName() + " did not open");
    }

    /**
     * Clicks later on the event thread so a button that opens a modal dialog does not block the
     * test thread.
     */
    private static void clickLater(Object owner, String button) {
        AbstractButton b = field(owner, button);
        SwingUtilities.invokeLater(b::doClick);
    }

    private static void run(Runnable r) throws Exception {
        onEdt(() -> {
            r.run();
            return null;
        });
    }

    /**
     * Joins the first three columns (id, type label and street) into one string per row for
     * compact comparisons.
     */
    private static List<Object> calles(JTable t) throws Exception {
        List<Object> c = new ArrayList<>();
        for (List<Object> row : rows(t)) {
            c.add(row.get(0) + " " + row.get(1) + " " + row.get(2));
        }
        return c;
    }

    @Test
    public void loadsFiltersEditsAddsAndSavesTheAddresses() throws Exception {
        DireccionesCuenta d = onEdt(() -> new DireccionesCuenta(null, true, params(), ""));
        JTable t = field(d, "tblDatos");
        JTextField cuenta = field(d, "txtCuentaId");

        // Only messages raised after this point are checked.
        int from = SwingTestSupport.MESSAGES.size();
        run(() -> {
            cuenta.setText("00000099");
            ((AbstractButton) field(d, "btnCargar")).doClick();
        });
        // Account 00000099 has no registered reply, and loading it reports the account as missing.
        assertTrue(SwingTestSupport.MESSAGES.subList(from, SwingTestSupport.MESSAGES.size()).contains("Cuenta inexistente."));

        run(() -> {
            cuenta.setText("00000023");
            ((AbstractButton) field(d, "btnCargar")).doClick();
        });
        // Type codes show as labels: C as Cobro, U as Única and R as Residencia.
        assertEquals(List.of("0001 Cobro RIVERA", "0002 Única AV. ITALIA", "0003 Residencia 18 DE JULIO"), calles(t));

        // only Única and Cobro: the grid is sorted by id, so view and model rows differ
        run(() -> ((JCheckBox) field(d, "chkResidencia")).setSelected(false));
        assertEquals(List.of("0001 Cobro RIVERA", "0002 Única AV. ITALIA"), calles(t));

        // edit the first row on screen (RIVERA)
        run(() -> {
            // A click is built at the street cell of view row 0 and handed to each mouse listener,
            // so the editor opens on RIVERA.
            Rectangle cell = t.getCellRect(0, 2, true);
            MouseEvent e = new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 1, false,
                    MouseEvent.BUTTON1);
            for (java.awt.event.MouseListener l : t.getMouseListeners()) {
                l.mouseClicked(e);
            }
        });
        clickLater(d, "btnEditar");
        EmergenteDireccion edit = waitWindow(EmergenteDireccion.class);
        run(() -> {
            assertEquals("RIVERA", ((JTextField) field(edit, "txtCalle")).getText());
            assertEquals("Cobro", ((JComboBox) field(edit, "cmbTipo")).getSelectedItem());
            ((JTextField) field(edit, "txtCalle")).setText("RIVERA ESTE");
            ((AbstractButton) field(edit, "btnConfirmar")).doClick();
        });
        // The grid changes only after the pop-up closes, so the test polls up to 5 s for the
        // edited street.
        for (int i = 0; i < 50 && !calles(t).contains("0001 Cobro RIVERA ESTE"); i++) {
            Thread.sleep(100);
        }
        assertEquals(List.of("0001 Cobro RIVERA ESTE", "0002 Única AV. ITALIA"), calles(t));

        // add one more, shown with every type checked again
        run(() -> ((JCheckBox) field(d, "chkTodos")).setSelected(true));
        clickLater(d, "btnAgregar");
        EmergenteDireccion alta = waitWindow(EmergenteDireccion.class);
        run(() -> {
            ((JTextField) field(alta, "txtDepartamentoId")).setText("CA");
            ((JTextField) field(alta, "txtDepartamentoDsc")).setText("CANELONES");
            ((JTextField) field(alta, "txtLocalidadId")).setText("00000010");
            ((JTextField) field(alta, "txtLocalidadDsc")).setText("LAS PIEDRAS");
            ((JTextField) field(alta, "txtZonaId")).setText("03");
            ((JTextField) field(alta, "txtZonaDsc")).setText("NORTE");
            ((JTextField) field(alta, "txtCalle")).setText("BV. ARTIGAS");
            ((JTextField) field(alta, "txtNro")).setText("900");
            ((AbstractButton) field(alta, "btnObtenerSintesis")).doClick();
            ((JComboBox) field(alta, "cmbTipo")).setSelectedIndex(1);
            ((AbstractButton) field(alta, "btnConfirmar")).doClick();
        });
        // Polls up to 5 s for the added row to appear.
        for (int i = 0; i < 50 && rows(t).size() < 4; i++) {
            Thread.sleep(100);
        }
        List<List<Object>> rows = rows(t);
        assertEquals(4, rows.size());
        // The new address gets id 0, combo index 1 shows as Cobro, and apartment and corner stay
        // empty because they were never filled. The last three columns hold the locality,
        // department and zone descriptions.
        assertEquals(List.of("0", "Cobro", "BV. ARTIGAS", "900", "", "", "LAS PIEDRAS", "CANELONES", "NORTE"), rows.get(3));

        // Saving sends every address, including the Residencia row hidden earlier, with the edited
        // street in place of the old one, and then clears the account field.
        run(() -> ((AbstractButton) field(d, "btnConfirmar")).doClick());
        String r = server.requests();
        String save = r.substring(r.lastIndexOf("POST /OpusAccountingController/setDirecciones"));
        assertTrue(save.contains("<string>RIVERA ESTE</string>") && save.contains("<string>BV. ARTIGAS</string>")
                && save.contains("<string>18 DE JULIO</string>"));
        assertTrue(!save.contains("<string>RIVERA</string>"));
        assertEquals("", cuenta.getText());
    }

    @Test
    public void writesTheAddressesReport() throws Exception {
        DireccionesCuenta d = onEdt(() -> new DireccionesCuenta(null, true, params(), ""));
        // Set one second back so a coarse file timestamp still counts as newer than the report
        // request.
        long t0 = System.currentTimeMillis() - 1000;
        clickLater(d, "btnInforme");
        EmergenteInforme rango = waitWindow(EmergenteInforme.class);
        run(() -> {
            ((JTextField) field(rango, "txtCuentaIni")).setText("00000001");
            ((JTextField) field(rango, "txtCuentaFin")).setText("00000030");
            ((AbstractButton) field(rango, "btnConfirmar")).doClick();
        });
        File xls = null;
        for (int i = 0; i < 50; i++) {
            // Picks the newest temp file for the report name and accepts it only if it was written
            // after t0.
            xls = SwingTestSupport.newest(new File(System.getProperty("java.io.tmpdir")), "Informe de Direcciones");
            if (xls != null && xls.lastModified() >= t0) {
                break;
            }
            Thread.sleep(100);
        }
        assertNotNull(xls);
        assertTrue(xls.lastModified() >= t0);
        // Short pause so the workbook is read after the writing ends.
        Thread.sleep(300);
        HSSFSheet s;
        try (FileInputStream in = new FileInputStream(xls)) {
            s = new HSSFWorkbook(in).getSheetAt(0);
        }
        // The title sits at row 0, column 1, and the header at row 2. Data rows start at row 3 in
        // the order the server returned the addresses.
        assertEquals("INFORME DE DIRECCIONES", s.getRow(0).getCell(1).getStringCellValue());
        assertEquals("Cuenta", s.getRow(2).getCell(0).getStringCellValue());
        assertEquals("00000001", s.getRow(3).getCell(0).getStringCellValue());
        // Column 3 holds the type label and column 4 the street; row 4, column 1 holds the account
        // description set by dir().
        assertEquals("Única", s.getRow(3).getCell(3).getStringCellValue());
        assertEquals("RUTA 8", s.getRow(3).getCell(4).getStringCellValue());
        assertEquals("CUENTA 00000023", s.getRow(4).getCell(1).getStringCellValue());
        assertEquals("Cobro", s.getRow(4).getCell(3).getStringCellValue());
    }
}
