/*
 * Handles a click on a row's exchange-rate button. It first checks the record's permission flag
 * and its real date, then opens DatosTcUI to enter a new rate and writes the result back into
 * model column 5 as text. The listener is built with a fixed row index, so it writes to the row
 * index it was created with. Failures during input or parsing go to the error trace dialog.
 */
package opus.ui.tools.tipoCambio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import opus.domain.basic.Cambio;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ws.persistence.OpusCashController;

import utiles.DateUtils;

public class CambioTCActionPerformed implements ActionListener {

    private Cambio cambio;
    private JTable tabla;
    private OpusCashController cashController;
    private int fila;

    public CambioTCActionPerformed(final Cambio cambio, final JTable tabla, final OpusCashController cashController, int fila) {
        this.cambio = cambio;
        this.tabla = tabla;
        this.cashController = cashController;
        this.fila = fila;
    }

    public void actionPerformed(ActionEvent e) {
        if (cambio.getPuedeAgregar()) {
            SimpleDateFormat formater = new SimpleDateFormat("ddMMyyyy");
            Date fechareal;
            try {
                fechareal = formater.parse(cambio.getFechaReal());
            } catch (ParseException ex) {
                fechareal = new Date();
            }
            int comparo = DateUtils.comparoFechas(new Date(), fechareal);
            // When comparoFechas returns 0, the rate for the day counts as already loaded, and the
            // user is pointed elsewhere instead of being allowed to edit.
            if (comparo == 0) {
                JOptionPane.showMessageDialog(null, "Ya está cargado el tipo de cambio del día, entrar por el ERP a cambiar dicho valor", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            } else {
                try {
                    String nuevostr = (String) tabla.getModel().getValueAt(fila, 5);
                    Double nuevo = null;
                    // An empty cell means there is no pending value, so DatosTcUI gets null. A
                    // non-numeric string throws NumberFormatException, which is caught below.
                    if (!nuevostr.equals("")) {
                        nuevo = Double.parseDouble(nuevostr);
                    }
                    DatosTcUI dtc = new DatosTcUI(null, true, cambio, cashController, nuevo);
                    Double nuevovalor = dtc.getDevol();
                    if (nuevovalor != null) {
                        // A result of -1 clears the cell; a null result leaves it unchanged.
                        if (nuevovalor.equals(-1) || nuevovalor.doubleValue() == -1) {
                            tabla.getModel().setValueAt("", fila, 5);
                        } else {
                            tabla.getModel().setValueAt(String.valueOf(nuevovalor), fila, 5);
                        }
                    }
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }

            }

        } else {
            JOptionPane.showMessageDialog(null, "No tiene permisos para modificar el tipo de cambio de esta moneda", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }

    }
}
