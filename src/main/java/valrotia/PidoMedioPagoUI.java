/*
 * A modal, undecorated dialog that asks the user for a payment means code. It returns the code to
 * the caller once the code passes validation. getMedioPago shows the dialog and blocks until it is
 * disposed, then returns devol. devol is set only by confirmo, after controlo has accepted the
 * entry, so cancelling or closing returns null. While the user types, the code is looked up to
 * fill the read-only description field, and the magnifier button opens a search for the "MEPA"
 * table. The layout is built first, then scaled by the Resizeo factors, then centred.
 */
package valrotia;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import opus.domain.OpusParameters;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusAccount;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

/************************************************
 getContentPane()
 -pnlTitulo (Border Norte)
 --pnl5 (Border West)
 --pnl4 (Border East)
 --pnl6 (Border center)
 -pnlCentro (Border Central)
 -pnlPie (Border Sur)
 *************************************************/
public class PidoMedioPagoUI extends JDialog {

    /**
     * Connection and session parameters, passed to the OpusBasicController and straight to the
     * HelpDes search.
     */
    private OpusParameters params;
    /**
     * Built in initComponents2 from params; used only by the focus-lost description lookup.
     */
    private OpusBasicController basicController;
    /**
     * Height and width scale factors, 1.0 until resizeo reads them from Resizeo.
     */
    private double fh = 1.0, fw = 1.0;
    /**
     * Value handed back by getMedioPago; stays null unless Confirmar passes controlo.
     */
    private String devol = null;
    /**
     * Code the caller is already working with; controlo rejects an entry equal to it, so the user
     * has to choose a different one.
     */
    private String medioPagoId;

    /**
     * Creates new form PidoMedioPagoUI
     */
    public PidoMedioPagoUI(Frame parent, boolean modal, OpusParameters params, String medioPagoId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.medioPagoId = medioPagoId;
        // initComponents must run first, because initComponents2 attaches listeners to pnlTitulo
        // and writes to the text fields it creates.
        initComponents();
        initComponents2();
    }
    //--------------------------------------------------------------------------------------------

    public String getMedioPago() {
        // For a modal dialog this call blocks until confirmo, a cancel or the X button disposes
        // the window, so devol is final when it is returned.
        setVisible(true);
        return devol;
    }

    //--------------------------------------------------------------------------------------------
    private void initComponents2() throws Exception {
        //Rutina para hacer que se mueva el JDialog
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        // The dialog is undecorated and has no system title bar, so the drag listener on the title
        // panel is the only way to move it.
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        //inicializacion basicController
        basicController = new OpusBasicController(params);
        // Runs after the controller is built and clears both fields, replacing the "00000000"
        // placeholder that initComponents writes into the code field.
        seteoComponentes();
        resizeo();
        // Centring happens after resizeo so the position is computed from the scaled size, not the
        // packed one.
        setLocationRelativeTo(null);
    }

    //--------------------------------------------------------------------------------------------
    private void resizeo() {
        // Every panel built in initComponents is listed here, so all of them are scaled by the
        // same factors; a new panel must be added here too or it keeps its unscaled size.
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

        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();

        // The dialog itself is scaled first and then each listed panel, using the factors read
        // just above.
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    //--------------------------------------------------------------------------------------------
    private void seteoComponentes() {
        // An empty code lets the focus-lost lookup skip and makes controlo ask for a value.
        txtMedioPagoId.setText("");
        txtMedioPagoDsc.setText("");
    }

    //--------------------------------------------------------------------------------------------
    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        // Builds the three bands described in the header comment: a title bar with icon, heading
        // labels and close button; a centre row with label, code, description and search button;
        // and a footer holding the Confirmar and Cancelar buttons.
        pnlPie = new JPanel();
        pnl1 = new JPanel();
        btnConfirmar = new JButton();
        btnCancelar1 = new JButton();
        pnl2 = new JPanel();
        pnl3 = new JPanel();
        pnlTitulo = new JPanel();
        pnl4 = new JPanel();
        jButton6 = new JButton();
        pnl5 = new JImagePanel();
        pnl6 = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        lblTitulo = new JLabel();
        pnlCentro = new JImagePanel();
        jLabel2 = new JLabel();
        txtMedioPagoDsc = new JOpusText();
        btnAyuMedioPago = new JButton();
        txtMedioPagoId = new JOpusAccount();

        // Closing the window only disposes it, which releases a blocked getMedioPago with devol
        // still null.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(600, 180));
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(600, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(600, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        // The right-aligned flow with 10 px horizontal and 12 px vertical gaps places the two 25
        // px-high buttons roughly in the middle of the 48 px-high panel.
        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new java.awt.Color(0, 0, 0));
        btnConfirmar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnConfirmar.setForeground(new java.awt.Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        pnl1.add(btnConfirmar);

        btnCancelar1.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar1.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar1.setText("Cancelar");
        btnCancelar1.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancelar1.setPreferredSize(new java.awt.Dimension(90, 25));
        btnCancelar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar1);

        pnlPie.add(pnl1, java.awt.BorderLayout.LINE_END);

        // pnl2 and pnl3 have no children; their gap-only GroupLayouts reserve 100 px and 248 px of
        // width so the buttons sit at the right end of the footer.
        javax.swing.GroupLayout pnl2Layout = new javax.swing.GroupLayout(pnl2);
        pnl2.setLayout(pnl2Layout);
        pnl2Layout.setHorizontalGroup(
            pnl2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        pnl2Layout.setVerticalGroup(
            pnl2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl2, java.awt.BorderLayout.LINE_START);

        javax.swing.GroupLayout pnl3Layout = new javax.swing.GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 248, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(600, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(600, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new java.awt.Dimension(90, 28));
        pnl4.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        // Title-bar close button; it is not focusable, so clicking it does not trigger the code
        // field's focus-lost lookup.
        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnl4.add(jButton6);

        pnlTitulo.add(pnl4, java.awt.BorderLayout.LINE_END);

        // Image panel showing the icon at the left of the title bar; its 30 by 28 gap layout fixes
        // its size.
        pnl5.setImgName("opus.png");
        pnl5.setPreferredSize(new java.awt.Dimension(30, 28));

        javax.swing.GroupLayout pnl5Layout = new javax.swing.GroupLayout(pnl5);
        pnl5.setLayout(pnl5Layout);
        pnl5Layout.setHorizontalGroup(
            pnl5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        pnl5Layout.setVerticalGroup(
            pnl5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(pnl5, java.awt.BorderLayout.LINE_START);

        pnl6.setOpaque(false);
        // The left flow is aligned on baseline, so the 24 pt and 22 pt heading labels share one
        // text baseline.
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
        // lblTitulo gets no text here, so it takes up no visible space in the title unless text is
        // set later.
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(600, 100));
        pnlCentro.setPreferredSize(new java.awt.Dimension(600, 100));
        // Every centre component sits in row 1: label in column 0, code in columns 1 to 3,
        // description in column 4 and search button in column 5.
        pnlCentro.setLayout(new java.awt.GridBagLayout());

        jLabel2.setText("Medio de Pago");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel2, gridBagConstraints);

        // The description is disabled so the user cannot edit it; a black disabled text colour
        // keeps the looked-up text readable.
        txtMedioPagoDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMedioPagoDsc.setEnabled(false);
        txtMedioPagoDsc.setMinimumSize(new java.awt.Dimension(270, 25));
        txtMedioPagoDsc.setPreferredSize(new java.awt.Dimension(270, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtMedioPagoDsc, gridBagConstraints);

        // Loaded from the classpath; if the resource is absent, getResource returns null and
        // building the ImageIcon fails inside the constructor.
        btnAyuMedioPago.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuMedioPago.setToolTipText("");
        btnAyuMedioPago.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuMedioPago.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuMedioPago.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuMedioPagoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(btnAyuMedioPago, gridBagConstraints);

        // Placeholder only; seteoComponentes clears it before the dialog is shown.
        txtMedioPagoId.setText("00000000");
        txtMedioPagoId.setPreferredSize(new java.awt.Dimension(120, 25));
        txtMedioPagoId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtMedioPagoIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // The code field spans columns 1 to 3, which keeps the description and button to its
        // right.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtMedioPagoId, gridBagConstraints);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // Disposes without touching devol, so the caller receives null.
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        // Invalid input leaves the dialog open with a warning; only a valid entry closes it.
        boolean oki = controlo();
        if (oki) {
            confirmo();
        }
    }//GEN-LAST:event_btnConfirmarActionPerformed
    //--------------------------------------------------------------------------------------------

    private void confirmo() {
        // The text is read before dispose so getMedioPago, which resumes when dispose runs,
        // returns the entered code.
        devol = txtMedioPagoId.getText();
        dispose();
    }
    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    private void btnAyuMedioPagoActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuMedioPagoActionPerformed
        // Opens the search for table code "MEPA"; the chosen code and its description are written
        // into the two fields passed in.
        HelpDes.ayuda(params, null, txtMedioPagoId, txtMedioPagoDsc, "MEPA", 0, 0, "0");
    }

    private void txtMedioPagoIdFocusLost(final java.awt.event.FocusEvent evt) {
        // The lookup runs only when focus moves to another component (the opposite component is
        // null when focus leaves for another window) and the field holds a real code, so "" and
        // "00000000" are skipped.
        if (evt.getOppositeComponent() != null && !txtMedioPagoId.getText().equals("") && !txtMedioPagoId.getText().equals("00000000")) {
            // Looks the code up in table "MEPA" using key "CMP", fills the description, and uses
            // the given text as the message when no match is found.
            HelpDes.descripcion(basicController, null, txtMedioPagoId, txtMedioPagoDsc, "MEPA", "CMP", "Medio de pago inexistente");
        }
    }
    //--------------------------------------------------------------------------------------------

    private boolean controlo() {
        // "" and the placeholder "00000000" both count as no entry and get the "Debe ingresar
        // medio de pago" warning.
        if (!txtMedioPagoId.getText().equals("") && !txtMedioPagoId.getText().equals("00000000")) {
            // With the demo value "51100026" as medioPagoId, typing 51100026 shows the "distinto"
            // warning and returns false, while any other non-empty code returns true.
            if (txtMedioPagoId.getText().equals(medioPagoId)) {
                JOptionPane.showMessageDialog(null, "Debe ingresar un medio de pago distinto al que está trabajando", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                return false;
            }
            return true;
        } else {
            JOptionPane.showMessageDialog(null, "Debe ingresar medio de pago", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
    }

    //--------------------------------------------------------------------------------------------
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Switches to Nimbus if it is installed; if no match is found, the loop ends and the
            // default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(PidoMedioPagoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(PidoMedioPagoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(PidoMedioPagoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(PidoMedioPagoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Builds parameters by hand so the dialog can be started on its own, without a
                    // caller.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");
                    // Opened with no parent frame and "51100026" as the code already in use, so
                    // that code is rejected in controlo.
                    PidoMedioPagoUI dialog = new PidoMedioPagoUI(null, true, params, "51100026");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Exits the JVM when the window receives a close request, so the
                            // standalone run does not keep running.
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAyuMedioPago;
    private JButton btnCancelar1;
    private JButton btnConfirmar;
    private JButton jButton6;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel lblTitulo;
    private JPanel pnl1;
    private JPanel pnl2;
    private JPanel pnl3;
    private JPanel pnl4;
    private JImagePanel pnl5;
    private JPanel pnl6;
    private JImagePanel pnlCentro;
    private JPanel pnlPie;
    private JPanel pnlTitulo;
    private JOpusText txtMedioPagoDsc;
    private JOpusAccount txtMedioPagoId;
    // End of variables declaration//GEN-END:variables
}
