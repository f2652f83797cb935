/*
 * Collects a date range, one account and a movement code, builds a Rangos with a single
 * RangoPrincipal limited to pending documents, and runs the search through OpusInvoiceController.
 * getDocumentos shows the dialog and then reads the documentos field, so it waits for an answer
 * only when the dialog was built modal. Confirm disposes only after a successful search; on an
 * error the dialog stays open for another try. Cancel sets null, and closing the window leaves
 * documentos as it was, which is null on a new dialog.
 */
package opus.ui.tools;

import java.util.ArrayList;
import java.util.Date;

import opus.domain.OpusParameters;
import opus.domain.invoicing.DocHelpHead;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ws.persistence.OpusInvoiceController;

/**
 * Rangos de la busqueda de documentos pendientes de la ayuda de documentos: fechas, cuenta y codigo
 * de movimiento. getDocumentos muestra el dialogo y devuelve lo encontrado (null si se cancela).
 */
public class RangosNewHelpDocUI extends javax.swing.JDialog {

    /**
     * Stored here; the constructor also uses it to build invController.
     */
    private OpusParameters params;
    private OpusInvoiceController invController;
    /**
     * Search result handed back by getDocumentos: null until a search succeeds, and set back to
     * null by Cancelar.
     */
    private ArrayList<DocHelpHead> documentos;

    /** Creates new form RangosNewHelpDocUI */
    public RangosNewHelpDocUI(java.awt.Frame parent, boolean modal, OpusParameters params) {
        super(parent, modal);
        this.params = params;
        // One controller per dialog, reused on each Confirmar click.
        invController = new OpusInvoiceController(params);
        initComponents();
        txtFechaInicial.setDate(new Date());
        txtFechaFinal.setDate(new Date());
        // Preset account text shown until the user types another.
        txtCuentaId.setText("00000000");
        setLocationRelativeTo(null);
    }

    /**
     * @return los documentos pendientes de los rangos elegidos
     */
    public ArrayList<DocHelpHead> getDocumentos() {
        // A modal setVisible returns only after confirm, cancel or close dispose the dialog. A
        // non-modal one returns at once, so the current value, null on a new dialog, comes back.
        setVisible(true);
        return documentos;
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlRangos = new javax.swing.JPanel();
        lblFechas = new javax.swing.JLabel();
        txtFechaInicial = new com.toedter.calendar.JDateChooser();
        txtFechaFinal = new com.toedter.calendar.JDateChooser();
        lblCuenta = new javax.swing.JLabel();
        txtCuentaId = new opus.ui.components.JOpusAccount();
        lblCodMov = new javax.swing.JLabel();
        txtCodMov = new opus.ui.components.JOpusText();
        pnlPie = new javax.swing.JPanel();
        btnConfirmar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Documentos pendientes");

        // Three rows of label plus two cells. The order of the add calls fixes each component's
        // cell, and the empty labels fill the third cell of the rows that have one field so the
        // next row starts aligned.
        pnlRangos.setLayout(new java.awt.GridLayout(3, 3, 5, 5));

        lblFechas.setText("Fechas");
        pnlRangos.add(lblFechas);
        pnlRangos.add(txtFechaInicial);
        pnlRangos.add(txtFechaFinal);

        lblCuenta.setText("Cuenta");
        pnlRangos.add(lblCuenta);
        txtCuentaId.setColumns(8);
        pnlRangos.add(txtCuentaId);
        pnlRangos.add(new javax.swing.JLabel());

        lblCodMov.setText("Cod. Mov.");
        pnlRangos.add(lblCodMov);
        txtCodMov.setColumns(2);
        pnlRangos.add(txtCodMov);
        pnlRangos.add(new javax.swing.JLabel());

        getContentPane().add(pnlRangos, java.awt.BorderLayout.CENTER);

        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        pnlPie.add(btnConfirmar);

        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        pnlPie.add(btnCancelar);

        getContentPane().add(pnlPie, java.awt.BorderLayout.SOUTH);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setFechaInicial(txtFechaInicial.getDate());
        rp.setFechaFinal(txtFechaFinal.getDate());
        // Start and end account are the same text, so the search covers exactly one account.
        rp.setClienteInicial(txtCuentaId.getText());
        rp.setClienteFinal(txtCuentaId.getText());
        // Only the starting movement code is set; no ending code is given to the range.
        rp.setCodigoMovimientoInicial(txtCodMov.getText());
        rp.setSoloPendientes(true);
        rangos.setPrincipales(rp);
        try {
            // dispose runs only if the search returns; on an exception it is skipped, documentos
            // keeps its previous value and the error dialog is shown over this one.
            documentos = invController.busquedaDocumentos(rangos);
            dispose();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnConfirmarActionPerformed

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        // Null tells getDocumentos that the user cancelled, even after an earlier search filled
        // the field.
        documentos = null;
        dispose();
    }//GEN-LAST:event_btnCancelarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnConfirmar;
    private javax.swing.JLabel lblCodMov;
    private javax.swing.JLabel lblCuenta;
    private javax.swing.JLabel lblFechas;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlRangos;
    private opus.ui.components.JOpusText txtCodMov;
    private opus.ui.components.JOpusAccount txtCuentaId;
    private com.toedter.calendar.JDateChooser txtFechaFinal;
    private com.toedter.calendar.JDateChooser txtFechaInicial;
    // End of variables declaration//GEN-END:variables
}
