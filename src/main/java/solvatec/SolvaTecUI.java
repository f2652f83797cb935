/*
 * Builds an undecorated 1180x680 dialog for one account. It has a black title strip, a centre area
 * with a PnlFicha on the left and a PnlDiario under a "Diario" border, and a footer holding a
 * Cerrar button. The constructor stores params and cuenta and lays out the fixed-size panels in
 * initComponents. initComponents2 then hooks the title strip to a MoveMouseListener, builds both
 * child panels from the same params and account string, and centres the dialog. The X and Cerrar
 * buttons both just dispose the dialog. main fills an OpusParameters from literals and shows the
 * dialog on the event thread.
 */
package solvatec;

import opus.domain.OpusParameters;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;

public class SolvaTecUI extends javax.swing.JDialog {

    private OpusParameters params;
    /**
     * The account string, passed unchanged to both PnlFicha and PnlDiario.
     */
    private String cuenta;

    /**
     * An exception from building PnlFicha or PnlDiario propagates out of this constructor, so the
     * caller gets no dialog.
     */
    public SolvaTecUI(java.awt.Frame parent, boolean modal, OpusParameters params, String cuenta) throws Exception {
        super(parent, modal);
        this.params = params;
        this.cuenta = cuenta;
        initComponents();
        initComponents2();
    }

    private void initComponents2() throws Exception {
        // The dialog has no native title bar (setUndecorated), so this listener is registered on
        // pnlTitulo for both button events and motion events.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        seteoComponentes();

        // Centres on the screen using the size fixed by pack() at the end of initComponents.
        this.setLocationRelativeTo(null);

    }

    private void seteoComponentes() throws Exception {
        // Both host panels use BorderLayout, so add without a constraint places each child in
        // CENTER, filling the 400x598 or 778x598 host.
        PnlFicha ficha = new PnlFicha(this.params, this.cuenta);
        pnlFicha.add(ficha);
        PnlDiario diario = new PnlDiario(this.params, this.cuenta);
        pnlDiario.add(diario);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnCancelar1 = new javax.swing.JButton();
        pnl2 = new javax.swing.JPanel();
        pnl3 = new javax.swing.JPanel();
        pnlTitulo = new javax.swing.JPanel();
        pnl4 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        pnl5 = new opus.ui.components.JImagePanel();
        pnl6 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        pnlCentro = new opus.ui.components.JImagePanel();
        pnlFicha = new javax.swing.JPanel();
        pnlDiario = new javax.swing.JPanel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The height of 680 is the title strip (30) plus the centre area (600) plus the footer
        // (50).
        setMinimumSize(new java.awt.Dimension(1180, 680));
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(1180, 680));

        // With the 1-pixel line border, the footer's three slots add up to the dialog width: 100
        // (pnl2) + 828 (pnl3) + 250 (pnl1) + 2 = 1180.
        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(1180, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(1180, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        // Right-aligned with a 10-pixel horizontal gap; the 12-pixel vertical gap is the space
        // above the 30-high button inside the 48-high slot.
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnCancelar1.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar1.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar1.setText("Cerrar");
        btnCancelar1.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancelar1.setPreferredSize(new java.awt.Dimension(120, 30));
        btnCancelar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar1);

        pnlPie.add(pnl1, java.awt.BorderLayout.LINE_END);

        // pnl2 and pnl3 stay empty; their GroupLayout gaps only give them preferred sizes of
        // 100x48 and 828x48, which may stretch up to Short.MAX_VALUE.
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
            .addGap(0, 828, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        // The black line border on the 30-high strip leaves 28 pixels inside, which is why pnl4
        // and pnl5 are 28 high.
        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(1180, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(1180, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new java.awt.Dimension(90, 28));
        // Right-aligned so the X button sits at the far right of the strip, 5 pixels in and 2
        // pixels down.
        pnl4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jButton6.setText("X");
        // Not focusable, so clicking X does not take the keyboard focus from other components.
        jButton6.setFocusable(false);
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnl4.add(jButton6);

        pnlTitulo.add(pnl4, java.awt.BorderLayout.LINE_END);

        pnl5.setImgName("cuboT.png");
        // Fixed 30x28 slot at the left end of the title strip; the GroupLayout below repeats the
        // same size as its minimum gap.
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
        // Baseline alignment puts the 24-point plain labels and the 22-point bold label on one
        // text line instead of aligning their tops.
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
        // Four spaces keep the label at a non-zero width and height in the row even though it
        // shows no title text.
        lblTitulo.setText("    ");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(1180, 600));
        pnlCentro.setPreferredSize(new java.awt.Dimension(1180, 600));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        // A height of 598 is the centre's 600 minus its 2 pixels of border; in width, 400 + 778 +
        // 2 = 1180.
        pnlFicha.setMinimumSize(new java.awt.Dimension(400, 598));
        pnlFicha.setPreferredSize(new java.awt.Dimension(400, 598));
        pnlFicha.setLayout(new java.awt.BorderLayout());
        pnlCentro.add(pnlFicha, java.awt.BorderLayout.LINE_START);

        // The etched titled border takes space inside the 778x598 area, so PnlDiario gets less
        // than the full panel.
        pnlDiario.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Diario", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlDiario.setMinimumSize(new java.awt.Dimension(778, 598));
        pnlDiario.setPreferredSize(new java.awt.Dimension(778, 598));
        pnlDiario.setLayout(new java.awt.BorderLayout());
        pnlCentro.add(pnlDiario, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * X and Cerrar do the same thing: they dispose the dialog, which is what a modal setVisible
     * waits for.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void confirmo() {

    }


    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        this.dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Switches to Nimbus only if it is installed; otherwise the current look and feel
            // stays. Each of the four failures below is just logged at SEVERE, and startup goes
            // on.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(SolvaTecUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(SolvaTecUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(SolvaTecUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(SolvaTecUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater((Runnable) new Runnable() {

            // Runs on the event thread by way of invokeLater; any exception from building the
            // dialog is shown with OpusErrorTraceDialog instead of escaping run().
            public void run() {
                try {
                    // The parameters come from fixed literals here, and the extra settings are
                    // applied through setters before the dialog and its child panels read them.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO1", "CLAVE", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMOSA");
                    // With a null parent the modal dialog has no owner frame, so
                    // setLocationRelativeTo(null) centres it on the screen.
                    SolvaTecUI dialog = new SolvaTecUI(null, true, params, "00000001");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                        // windowClosing fires on a close request made to the window; the X and
                        // Cerrar buttons call dispose(), which does not raise it.
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    // Because the dialog is modal, this blocks inside run() until the dialog is
                    // disposed, while Swing keeps dispatching events.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }


    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl2;
    private javax.swing.JPanel pnl3;
    private javax.swing.JPanel pnl4;
    private opus.ui.components.JImagePanel pnl5;
    private javax.swing.JPanel pnl6;
    private opus.ui.components.JImagePanel pnlCentro;
    private javax.swing.JPanel pnlDiario;
    private javax.swing.JPanel pnlFicha;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    // End of variables declaration//GEN-END:variables
}
