/*
 * Shows a dialog with two date pickers, filled from the feci and fecf the caller passes, and
 * returns the pair the user picks. The constructor builds every widget in initComponents, and then
 * initComponents2 does the rest: it adds the mouse listener to the title panel, copies the start
 * dates into the pickers, scales the panels through Resizeo and centres the window. getFechas
 * shows the dialog and then returns devol. Only the Confirmar handler sets devol; Cancelar and the
 * X button just dispose the window. Each way out goes through dispose, which lets a getFechas call
 * that is waiting return.
 */
package evtavik;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import opus.domain.OpusParameters;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusCalendar;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;

/**
 * Undecorated dialog that asks for the executions date range of the user card. getFechas returns
 * {desde, hasta}, or null when the dialog is closed without confirming.
 */
public class RangoFechasEvtaVikUI extends javax.swing.JDialog {

    private OpusParameters params;
    /**
     * Holds the result. It stays null until Confirmar is pressed, and the constructor sets it to
     * null itself, so a new dialog starts out in the cancelled state.
     */
    private Date[] devol;
    /**
     * These are copied into the pickers once, by seteoComponentes, and never read again. Any date
     * the user changes lives only in the pickers until Confirmar reads them back.
     */
    private Date feci;
    private Date fecf;

    /**
     * Height and width scale factors. They stay 1 until resizeo replaces them with the values that
     * Resizeo reports.
     */
    private double fh = 1;
    private double fw = 1;

    /**
     * initComponents must run before initComponents2. The second step uses pnlTitulo, both pickers
     * and all the panels that the first step creates, so calling them in the other order would
     * reach fields that are still null.
     */
    public RangoFechasEvtaVikUI(java.awt.Frame parent, boolean modal, OpusParameters params, Date feci, Date fecf) throws Exception {
        super(parent, modal);
        this.params = params;
        this.devol = null;
        this.feci = feci;
        this.fecf = fecf;

        initComponents();
        initComponents2();
    }

    /**
     * Builds one list of every panel on the form, including the empty footer fillers and the title
     * sub-panels. It scales the dialog itself with resizeoPrincipal, then passes the list to
     * resizeoComponentes with the same factors. Only panels in this list are handed to
     * resizeoComponentes.
     */
    private void resizeo(){
        ArrayList<JPanel> alpaneles = new ArrayList<>();
        alpaneles.add(pnlPie);
        alpaneles.add(pnlCentro);
        alpaneles.add(pnlTitulo);
        alpaneles.add(pnl1);
        alpaneles.add(pnl2);
        alpaneles.add(pnl3);
        alpaneles.add(pnl4);
        alpaneles.add(pnl5);
        alpaneles.add(pnl6);
        // fh comes from getFactorConversionAlto and fw from getFactorConversionAncho. Note that
        // both Resizeo calls below take the width factor first and the height factor second.
        this.fh = Resizeo.getFactorConversionAlto();
        this.fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, this.fw, this.fh);
        Resizeo.resizeoComponentes(alpaneles, this.fw, this.fh);
    }

    /**
     * For a modal dialog setVisible blocks until dispose, so devol is read after the user closed
     * the dialog.
     */
    public Date[] getFechas(){
        // When the dialog was built with modal true, this call waits here until a button or close
        // request disposes the window, and only then reads devol. With modal false it returns
        // straight away, while devol is still null.
        this.setVisible(true);
        return devol;
    }

    private void initComponents2() throws Exception{
        // One listener object receives both the mouse events and the motion events from the title
        // panel. Because setUndecorated removes the system title bar, this black panel is the only
        // bar the dialog has.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        // The dates are filled in first and the window is scaled next. Centring comes last, so
        // setLocationRelativeTo(null) works from the scaled size; centring before scaling would
        // place the larger window off centre.
        this.seteoComponentes();
        this.resizeo();
        this.setLocationRelativeTo(null);
    }

    private void seteoComponentes(){
        // Starts from the range the caller shows.
        txtFechaInicial.setDate(feci);
        txtFechaFinal.setDate(fecf);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnConfirmar = new javax.swing.JButton();
        btnCancelar1 = new javax.swing.JButton();
        pnl2 = new javax.swing.JPanel();
        pnl3 = new javax.swing.JPanel();
        pnlTitulo = new javax.swing.JPanel();
        pnl4 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        pnl5 = new JImagePanel();
        pnl6 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        pnlCentro = new JImagePanel();
        jLabel2 = new javax.swing.JLabel();
        txtFechaInicial = new JOpusCalendar();
        jLabel3 = new javax.swing.JLabel();
        txtFechaFinal = new JOpusCalendar();

        // DISPOSE_ON_CLOSE matches the buttons: every way out disposes the window, and that is
        // what lets a waiting getFechas return.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // 600 by 230 is the sum of the preferred heights stacked in the BorderLayout: title 30,
        // centre 150 and footer 50.
        setMinimumSize(new java.awt.Dimension(600, 230));
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(600, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(600, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        // Gives room for the two 120-pixel buttons in a right-aligned FlowLayout with 10-pixel
        // gaps. 10 + 120 + 10 + 120 + 10 = 270, which fits inside 350.
        pnl1.setPreferredSize(new java.awt.Dimension(350, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new java.awt.Color(0, 0, 0));
        btnConfirmar.setFont(new java.awt.Font("Tahoma", 1, 13)); // NOI18N
        btnConfirmar.setForeground(new java.awt.Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(120, 30));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        pnl1.add(btnConfirmar);

        btnCancelar1.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar1.setFont(new java.awt.Font("Tahoma", 1, 13)); // NOI18N
        btnCancelar1.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar1.setText("Cancelar");
        btnCancelar1.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancelar1.setPreferredSize(new java.awt.Dimension(120, 30));
        btnCancelar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar1);

        pnlPie.add(pnl1, java.awt.BorderLayout.LINE_END);

        // pnl2 holds nothing and pnl3 is an empty GroupLayout. Between them they fill the rest of
        // the footer width, which keeps the buttons at the right edge.
        pnl2.setPreferredSize(new java.awt.Dimension(200, 48));
        pnl2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));
        pnlPie.add(pnl2, java.awt.BorderLayout.LINE_START);

        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        // Black background with white and red labels on top. It is also the area that receives the
        // mouse listener in initComponents2.
        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(600, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(600, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new java.awt.Dimension(90, 28));
        pnl4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jButton6.setText("X");
        // Because the X button is not focusable, clicking it does not take focus away from a date
        // picker.
        jButton6.setFocusable(false);
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnl4.add(jButton6);

        pnlTitulo.add(pnl4, java.awt.BorderLayout.LINE_END);

        // The 30 by 28 preferred size matches the GroupLayout gaps set just below, so the logo
        // area keeps that size.
        pnl5.setImgName("opus.png");
        pnl5.setPreferredSize(new java.awt.Dimension(30, 28));

        GroupLayout pnl5Layout = new GroupLayout(pnl5);
        pnl5.setLayout(pnl5Layout);
        pnl5Layout.setHorizontalGroup(
            pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        pnl5Layout.setVerticalGroup(
            pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(pnl5, java.awt.BorderLayout.LINE_START);

        pnl6.setOpaque(false);
        java.awt.FlowLayout flowLayout1 = new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        pnl6.setLayout(flowLayout1);

        jLabel6.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        jLabel6.setForeground(new java.awt.Color(255, 255, 255));
        jLabel6.setText("OPUS");
        pnl6.add(jLabel6);

        jLabel7.setFont(new java.awt.Font("Arial", 1, 22)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(255, 0, 51));
        jLabel7.setText("Software");
        pnl6.add(jLabel7);

        lblTitulo.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        // The leading spaces push the title away from the brand labels, because the FlowLayout
        // only leaves a 5-pixel gap between them.
        lblTitulo.setText("          Rango de Fechas");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(600, 150));
        pnlCentro.setPreferredSize(new java.awt.Dimension(600, 150));
        // Everything sits on one GridBag row, gridy 0: Desde label, picker, Hasta label, picker at
        // gridx 0 to 3. The Hasta label's left inset of 15, against 5 elsewhere, separates the two
        // pairs.
        pnlCentro.setLayout(new java.awt.GridBagLayout());

        jLabel2.setText("Desde");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        pnlCentro.add(jLabel2, gridBagConstraints);

        txtFechaInicial.setPreferredSize(new java.awt.Dimension(130, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtFechaInicial, gridBagConstraints);

        jLabel3.setText("Hasta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 15, 5, 5);
        pnlCentro.add(jLabel3, gridBagConstraints);

        txtFechaFinal.setPreferredSize(new java.awt.Dimension(130, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtFechaFinal, gridBagConstraints);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // Closes without setting devol, so getFechas returns null.
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        // devol is set before dispose so the blocked getFechas call sees it when it resumes.
        devol = new Date[]{txtFechaInicial.getDate(), txtFechaFinal.getDate()};
        this.dispose();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        // Does the same as the X button. devol is left unchanged, so a dialog that was never
        // confirmed makes getFechas return null.
        this.dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Runs the form on its own. It tries the Nimbus look and feel; if setting it throws, the
        // error is logged and the default look stays.
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(RangoFechasEvtaVikUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                try {
                    // Sample parameters used only to build the dialog in this standalone run.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "DEMO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");

                    // Both pickers start at the current date and time.
                    RangoFechasEvtaVikUI dialog = new RangoFechasEvtaVikUI(null, true, params, new Date(), new Date());
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Ends the JVM when the window system asks to close the dialog.
                            System.exit(0);
                        }
                    });
                    // The dialog is shown directly instead of through getFechas, so the chosen
                    // dates are never read in this run.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnConfirmar;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl2;
    private javax.swing.JPanel pnl3;
    private javax.swing.JPanel pnl4;
    private JImagePanel pnl5;
    private javax.swing.JPanel pnl6;
    private JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    private JOpusCalendar txtFechaFinal;
    private JOpusCalendar txtFechaInicial;
    // End of variables declaration//GEN-END:variables
}
