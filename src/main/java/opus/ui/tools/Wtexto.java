/*
 * Loads an observation's lines into a monospaced text area, one row per stored line, and on Grabar
 * splits the text back into numbered lines and sends it with the same code through
 * OpusBasicController. The reply is checked in order: warnings are shown, errors abort, and each
 * password request must be confirmed. Only after all three pass is a code taken from the reply's
 * settings into devuelvo and the dialog disposed. codigoObsGen shows the dialog and then reads
 * devuelvo, so the caller waits only when the dialog is modal.
 */
package opus.ui.tools;

import java.util.ArrayList;
import opus.domain.ErrorMessage;
import opus.domain.OpusParameters;
import opus.domain.PasswordAsk;
import opus.domain.WarningMessage;
import opus.domain.basic.Header;
import opus.domain.basic.Line;
import opus.domain.basic.Observacion;
import opus.domain.invoicing.Setting;
import opus.domain.invoicing.StndOutput;
import opus.exception.OpusLogicException;
import opus.ui.components.JOpusTextArea;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ws.persistence.OpusBasicController;

/**
 * Shows (modo "V") or edits (modo "E") the text of an observation code, one line per row of at
 * most ancho characters. codigoObsGen() opens it and, in edit mode, returns the code the
 * observation was saved under ("" when nothing was saved).
 */
public class Wtexto extends javax.swing.JDialog {

    /**
     * Needed later for the enterprise passed to the password check.
     */
    private final OpusParameters params;
    private final OpusBasicController basicController;
    /**
     * Code whose text is loaded and under which the text is saved; it may be null or empty.
     */
    private final String codigo;
    /**
     * Starts as "" so that closing, or a save that fails, returns "" from codigoObsGen.
     */
    private String devuelvo = "";

    /**
     * Loads the lines of codigo (none when codigo is empty or all zeros).
     */
    public Wtexto(java.awt.Frame parent, boolean modal, OpusParameters params, int ancho, String codigo, String modo) throws Exception {
        super(parent, modal);
        this.params = params;
        this.codigo = codigo;
        this.basicController = new OpusBasicController(params);
        initComponents();
        txtTexto.setColumns(ancho);
        txtTexto.setMaxCharsPerLine(ancho);
        // Monospaced, so ancho columns show ancho characters of any text.
        txtTexto.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 12));
        // Any modo other than "E" gives a read-only view with no Grabar button; modo must not be
        // null, since equals is called on it.
        boolean edita = modo.equals("E");
        txtTexto.setEditable(edita);
        btnGrabar.setVisible(edita);
        // Null, empty or all-zero codes such as "0000" skip the lookup and leave the area empty;
        // "0+" matches only strings made entirely of zeros.
        if (codigo != null && !codigo.equals("") && !codigo.matches("0+")) {
            Observacion laobs = basicController.getObservacion(codigo);
            String cadena = "";
            if (laobs != null && laobs.getLineas() != null) {
                for (Line l : laobs.getLineas()) {
                    // Each line ends with "\n", so the text ends in a newline. split on save drops
                    // trailing empty strings, so no extra empty line is saved.
                    cadena += l.getTexto() + "\n";
                }
            }
            txtTexto.setText(cadena);
            txtTexto.setCaretPosition(0);
        }
        // pack runs again after the columns and text are set, so the window fits them.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Opens the dialog; returns the saved observation's code, or "" when it was not saved.
     */
    public String codigoObsGen() {
        setVisible(true);
        return devuelvo;
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        txtTexto = new JOpusTextArea();
        pnlBotones = new javax.swing.JPanel();
        btnGrabar = new javax.swing.JButton();
        btnCerrar = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Observaci\u00f3n");

        txtTexto.setRows(15);
        jScrollPane1.setViewportView(txtTexto);

        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlBotones.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        btnGrabar.setText("Grabar");
        btnGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        pnlBotones.add(btnGrabar);

        btnCerrar.setText("Cerrar");
        btnCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCerrarActionPerformed(evt);
            }
        });
        pnlBotones.add(btnCerrar);

        getContentPane().add(pnlBotones, java.awt.BorderLayout.SOUTH);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Saves the text line by line (lines numbered from "0") under codigo; the code comes back in
     * the reply's settings (the last one with an attribute), else codigo stays.
     */
    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGrabarActionPerformed
        Observacion obsSet = new Observacion();
        Header cab = new Header();
        // codigo is sent as given, even when null or empty.
        cab.setCodigo(codigo);
        ArrayList<Line> lis = new ArrayList<>();
        // "a\nb\n" gives ["a", "b"] because trailing empty strings are dropped, while an empty
        // area gives [""], one line with empty text.
        String[] renglon = txtTexto.getText().split("\n");
        for (int i = 0; i < renglon.length; i++) {
            Line l1 = new Line();
            // Rows are numbered "0", "1", "2"... in the order of the text.
            l1.setRenglon(String.valueOf(i));
            l1.setTexto(renglon[i]);
            lis.add(l1);
        }
        obsSet.setCabezal(cab);
        obsSet.setLineas(lis);
        try {
            StndOutput cpd = basicController.setObservacion(obsSet);
            String msgw = "";
            // Warnings are only shown; the save goes on after them.
            for (WarningMessage wm : cpd.getMsgWarnings()) {
                msgw += wm.getText() + "\n";
            }
            if (!msgw.equals("")) {
                OpusMsgDialog.showWarningMessageDialog("Informaci\u00f3n", msgw);
            }
            String msg = "";
            for (ErrorMessage em : cpd.getMsgErrors()) {
                // Error texts are joined with no separator, and any error throws to the catch
                // below, which shows it and keeps the dialog open with devuelvo unchanged.
                msg += em.getText();
            }
            if (!msg.equals("")) {
                throw new OpusLogicException(msg);
            }
            for (PasswordAsk pa : cpd.getAskPasswords()) {
                // Every password request must pass; the first failure aborts with an exception, so
                // devuelvo is not set.
                boolean paso = OpusPasswordDialog.confirmPassword(params.getEnterprise(), pa.getId(), basicController);
                if (!paso) {
                    throw new OpusLogicException("Contrase\u00f1a incorrecta");
                }
            }
            // Fallback code when no setting carries one: the code passed in, or "" for null.
            String elcod = codigo == null ? "" : codigo;
            for (Setting st : cpd.getSettings()) {
                // Settings are scanned in order and the last one with a non-empty attribute wins;
                // with codes "A" then "B", "B" is returned.
                if (!st.getAttribute().equals("")) {
                    elcod = st.getValue();
                }
            }
            devuelvo = elcod;
            dispose();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnGrabarActionPerformed

    private void btnCerrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCerrarActionPerformed
        // Closing leaves devuelvo as it was: "" unless an earlier save succeeded.
        dispose();
    }//GEN-LAST:event_btnCerrarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCerrar;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel pnlBotones;
    private JOpusTextArea txtTexto;
    // End of variables declaration//GEN-END:variables
}
