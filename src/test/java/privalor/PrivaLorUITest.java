/*
 * Drives the PrivaLorUI dialog for account 00000022 against an OpusStandIn server whose
 * getMesConciliado reply carries four invoices, and checks how an amount to cancel is spread over
 * them. The first test walks the checks on btnCargar, loads debits by age and marks a row by hand.
 * It then confirms and reads the PrivaLorDto that getMovimientos returns. The second test checks
 * that marking follows the marked row, not the selected one.
 */
package privalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.SwingTestSupport.field;
import static testsupport.SwingTestSupport.onEdt;
import static testsupport.SwingTestSupport.params;
import static testsupport.SwingTestSupport.rows;

import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import opus.domain.accounting.MovimientoContable;
import opus.domain.accounting.MovimientosContables;
import opus.ui.components.JOpusDecimal;
import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class PrivaLorUITest {

    private static OpusStandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = OpusStandIn.start();
        MovimientosContables mc = new MovimientosContables();
        // Due dates decide the grid order: 0001450 (10/02) comes first, 0001501 and 0001502 share
        // 15/03 and keep this list order, and 0000077 (30/03) is last.
        mc.setMovimientos(new ArrayList<>(List.of(mov("01/02/2026", "15/03/2026", "0001501", 600), mov("05/02/2026", "15/03/2026", "0001502", 300),
                mov("10/01/2026", "10/02/2026", "0001450", 1200), mov("20/02/2026", "30/03/2026", "0000077", 500))));
        server.reply("OpusBasicController", "getDescripcionDeClave", "FERRETERIA CENTRAL", "MAE", "00000022")
                .reply("OpusAccountingController", "getMesConciliado", mc, "00000022");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * Builds one FA invoice with dates parsed as dd/MM/yyyy; montoConciliado is the full amount a
     * row takes when marked, e.g. 300 for 0001502.
     */
    private static MovimientoContable mov(String fecha, String vto, String nro, double monto) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        MovimientoContable m = new MovimientoContable();
        m.setFecha(f.parse(fecha));
        m.setFechaVencimiento(f.parse(vto));
        m.setTipoDocumento("FA");
        m.setNroDocumento(nro);
        m.setDescripcion("FACTURA " + nro);
        m.setMontoConciliado(monto);
        m.setTerminal("01");
        return m;
    }

    /**
     * Runs the action on the EDT and returns the last message added since the call began, or null
     * if none came; e.g. with 2 messages before and one new, it returns the third.
     */
    private static String say(Runnable action) throws Exception {
        int from = SwingTestSupport.MESSAGES.size();
        onEdt(() -> {
            action.run();
            return null;
        });
        // Gives a message raised just after the action returns time to reach MESSAGES before it is
        // read.
        Thread.sleep(300);
        List<String> m = new ArrayList<>(SwingTestSupport.MESSAGES);
        return m.size() > from ? m.get(m.size() - 1) : null;
    }

    private static double value(PrivaLorUI ui, String name) {
        return ((JOpusDecimal) field(ui, name)).getValue();
    }

    @Test
    public void cancelsMovementsByAgeAndByHand() throws Exception {
        PrivaLorUI ui = onEdt(() -> new PrivaLorUI(null, true, params(), "00000022"));
        AbstractButton cargar = field(ui, "btnCargar");
        // With neither credit nor debit chosen, loading is refused before any amount check.
        assertEquals("Debe seleccionar crédito o débito", say(cargar::doClick));
        ((JRadioButton) field(ui, "rdbDebito")).setSelected(true);
        assertEquals("El importe a cancelar debe ser distinto de cero", say(cargar::doClick));

        onEdt(() -> {
            ((JOpusDecimal) field(ui, "txtImporte")).setValue(1000);
            ((JCheckBox) field(ui, "chkAntiguedad")).setSelected(true);
            cargar.doClick();
            return null;
        });
        String r = server.requests();
        // Only the last getMesConciliado request in the shared log is matched, and it must ask for
        // debits.
        String call = r.substring(r.lastIndexOf("POST /OpusAccountingController/getMesConciliado"));
        assertTrue(call.matches("(?s).*verDebitos\">\\s*<boolean>true</boolean>.*"));

        // oldest due date first; the two movements due the same day are both there
        JTable t = field(ui, "jTable1");
        List<List<Object>> rows = rows(t);
        assertEquals(4, rows.size());
        List<Object> nros = new ArrayList<>();
        for (List<Object> row : rows) {
            // Column 3 is the document number, 6 the amount to cancel and 7 the marked flag.
            nros.add(row.get(3) + " " + row.get(6) + " " + row.get(7));
        }
        // The 1000 assigned by age all goes to the oldest invoice, 0001450, whose 1200 covers it,
        // so only that row is marked and the rest keep 0.0.
        assertEquals(List.of("0001450 1000.0 true", "0001501 0.0 false", "0001502 0.0 false", "0000077 0.0 false"), nros);
        assertEquals(1000, value(ui, "txtTotal"), 0.001);
        assertEquals(0, value(ui, "txtDiferencia"), 0.001);

        // marking a row by hand takes its whole amount
        onEdt(() -> {
            t.setRowSelectionInterval(2, 2);
            t.setValueAt(true, 2, 7);
            return null;
        });
        // Marking row 2 (0001502) by hand sets its amount to its full 300.
        assertEquals(300.0, t.getValueAt(2, 6));
        assertEquals(1300, value(ui, "txtTotal"), 0.001);
        // The total grows to 1000 + 300 = 1300, so the difference from the 1000 entered becomes
        // 300.
        assertEquals(300, value(ui, "txtDiferencia"), 0.001);

        AtomicReference<PrivaLorDto> result = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        // getMovimientos is queued instead of run through onEdt, because the test treats it as the
        // call that shows the dialog and returns only after confirmation; done signals that it
        // returned.
        SwingUtilities.invokeLater(() -> {
            result.set(ui.getMovimientos());
            done.set(true);
        });
        // Waits up to about 5 s for the dialog to show.
        for (int i = 0; i < 50 && !onEdt(ui::isShowing); i++) {
            Thread.sleep(100);
        }
        // the "amount differs" question is answered "Si", which continues
        AWTEventListener si = SwingTestSupport.answer("Monto difiere del Seleccionado, continua?", "Si");
        try {
            say(((AbstractButton) field(ui, "btnConfirmar"))::doClick);
        } finally {
            // The listener is removed even on failure so it cannot answer dialogs raised later.
            Toolkit.getDefaultToolkit().removeAWTEventListener(si);
        }
        for (int i = 0; i < 50 && !done.get(); i++) {
            Thread.sleep(100);
        }
        PrivaLorDto dto = result.get();
        assertTrue(dto.isDebito());
        // Only the two marked rows come back, in grid order, each with its amount.
        assertEquals(2, dto.getMovimientos().size());
        assertEquals("0001450", dto.getMovimientos().get(0).getNroDocumento());
        assertEquals(1000, dto.getMovimientos().get(0).getMontoACancelar(), 0.001);
        assertEquals("0001502", dto.getMovimientos().get(1).getNroDocumento());
        assertEquals(300, dto.getMovimientos().get(1).getMontoACancelar(), 0.001);
    }

    @Test
    public void markingARowTakesItsAmountWhateverRowIsSelected() throws Exception {
        PrivaLorUI ui = onEdt(() -> new PrivaLorUI(null, true, params(), "00000022"));
        JTable t = field(ui, "jTable1");
        onEdt(() -> {
            ((JRadioButton) field(ui, "rdbDebito")).setSelected(true);
            ((JOpusDecimal) field(ui, "txtImporte")).setValue(1000);
            ((AbstractButton) field(ui, "btnCargar")).doClick();
            t.setRowSelectionInterval(0, 0);
            // Row 0 is selected while row 2 is marked, so the amount must follow the marked row.
            t.setValueAt(true, 2, 7);
            return null;
        });
        assertEquals(t.getValueAt(2, 5), t.getValueAt(2, 6));
        assertEquals(0.0, t.getValueAt(0, 6));
        SwingTestSupport.dispose(ui);
    }
}
