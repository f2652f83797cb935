/*
 * Shows an undecorated modal window for editing exchange rates, with a title bar, a central area
 * holding a TipoCambioPanel, and a footer with the login data and the Confirmar and Cancelar
 * buttons. The constructor builds the generated layout first and then wires the parts that depend
 * on the parameters. Confirming asks for a yes or no, then saves through RutinasTC.cargoCambio
 * with this dialog's own controller. Cancelar or the X button close without saving. main builds
 * fixed parameters and opens the dialog by itself.
 */
package opus.ui.tools.tipoCambio;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import opus.domain.OpusParameters;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ws.persistence.OpusCashController;

public class TipoCambioDialogUI extends JDialog {

    /**
     * Kept so initComponents2 can build the controller, the login label and the central panel
     * after the generated components exist.
     */
    private OpusParameters params;
    /**
     * Used only when saving; TipoCambioPanel is given the parameters, not this instance.
     */
    private OpusCashController cashController;

    public TipoCambioDialogUI(java.awt.Frame parent, boolean modal, OpusParameters params) throws Exception {
        super(parent, modal);

        //Les paso los parametros
        this.params = params;
        // initComponents must run first, since initComponents2 uses pnlTitulo, lblDatosLogueo and
        // pnlCentro, which stay null until the generated code creates them.
        initComponents();
        initComponents2();

    }

    private void initComponents2() throws Exception {

        //Seteo move
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        // The same listener is registered for both button and motion events of the title panel.
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        this.cashController = new OpusCashController(params);
        // Shows the enterprise code and description, then the user and the terminal, separated by
        // slashes.
        this.lblDatosLogueo.setText(params.getEnterprise() + " " + params.getEntDescription() + "/" + params.getUser() + "/" + params.getTerminal());

        TipoCambioPanel tc = new TipoCambioPanel(params);

        // pnlCentro uses BorderLayout, so a panel added without a constraint goes to the centre
        // and fills it.
        pnlCentro.add(tc);
        // A null argument centres the dialog on the screen, using the size pack gave it in
        // initComponents.
        setLocationRelativeTo(null);
    }

            // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        lblDatosLogueo = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        btnConfirmar = new javax.swing.JButton();
        btnCerrar = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        pnlTitulo = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        jImagePanel1 = new JImagePanel();
        jPanel5 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        pnlCentro = new javax.swing.JPanel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // 1000 by 580 is the sum of the three bands: 30 for the title, 500 for the centre and 50
        // for the footer.
        setMinimumSize(new java.awt.Dimension(1000, 580));
        // Without window decorations, the title panel and its X button stand in for the system
        // title bar.
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(1000, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(1000, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        jPanel1.setPreferredSize(new java.awt.Dimension(350, 48));
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 10));

        lblDatosLogueo.setFont(new java.awt.Font("Dialog", 0, 18)); // NOI18N
        lblDatosLogueo.setText("jLabel1");
        jPanel1.add(lblDatosLogueo);

        // The login label sits at the left of the footer and the two buttons at the right, with
        // jPanel3 filling the space between them.
        pnlPie.add(jPanel1, java.awt.BorderLayout.LINE_START);

        jPanel2.setPreferredSize(new java.awt.Dimension(450, 48));
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 4));

        btnConfirmar.setBackground(new java.awt.Color(0, 0, 0));
        btnConfirmar.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N
        btnConfirmar.setForeground(new java.awt.Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setPreferredSize(new java.awt.Dimension(200, 40));
        // Confirmar goes through the yes/no prompt in btnConfirmarActionPerformed before anything
        // is saved.
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        jPanel2.add(btnConfirmar);

        btnCerrar.setBackground(new java.awt.Color(0, 0, 0));
        btnCerrar.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N
        btnCerrar.setForeground(new java.awt.Color(255, 255, 255));
        btnCerrar.setText("Cancelar");
        btnCerrar.setPreferredSize(new java.awt.Dimension(200, 40));
        btnCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCerrarActionPerformed(evt);
            }
        });
        jPanel2.add(btnCerrar);

        pnlPie.add(jPanel2, java.awt.BorderLayout.LINE_END);

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 198, Short.MAX_VALUE)
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(1000, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(1000, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        jPanel4.setOpaque(false);
        jPanel4.setPreferredSize(new java.awt.Dimension(90, 28));
        jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel4.add(jButton6);

        pnlTitulo.add(jPanel4, java.awt.BorderLayout.LINE_END);

        jImagePanel1.setImgName("opus.png");
        jImagePanel1.setPreferredSize(new java.awt.Dimension(30, 28));

        javax.swing.GroupLayout jImagePanel1Layout = new javax.swing.GroupLayout(jImagePanel1);
        jImagePanel1.setLayout(jImagePanel1Layout);
        jImagePanel1Layout.setHorizontalGroup(
            jImagePanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        jImagePanel1Layout.setVerticalGroup(
            jImagePanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(jImagePanel1, java.awt.BorderLayout.LINE_START);

        jPanel5.setOpaque(false);
        java.awt.FlowLayout flowLayout1 = new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 1);
        // Baseline alignment lines up the text of the labels despite their different font sizes.
        flowLayout1.setAlignOnBaseline(true);
        jPanel5.setLayout(flowLayout1);

        jLabel6.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        jLabel6.setForeground(new java.awt.Color(255, 255, 255));
        jLabel6.setText("OPUS");
        jPanel5.add(jLabel6);

        jLabel7.setFont(new java.awt.Font("Arial", 1, 22)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(255, 0, 51));
        jLabel7.setText("Software");
        jPanel5.add(jLabel7);

        lblTitulo.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        // The leading spaces push the title to the right of the OPUS Software mark in the
        // left-aligned flow.
        lblTitulo.setText("                 Tipo de cambio");
        jPanel5.add(lblTitulo);

        pnlTitulo.add(jPanel5, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(1000, 500));
        pnlCentro.setPreferredSize(new java.awt.Dimension(1000, 500));
        pnlCentro.setLayout(new java.awt.BorderLayout());
        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>                        

    /**
     * The X button closes without saving, just as Cancelar does.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        this.dispose();
    }

    /**
     * Proceeds only on index 0, the Si option. No is preselected, and closing the prompt returns
     * -1, which is handled like No.
     */
    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {

        String[] options = new String[2];
        options[0] = "Si";
        options[1] = "No";

        int seleccion = JOptionPane.showOptionDialog(null,
                "Seguro desea confirmar los cambios realizados?", "Confirmar acción",
                JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
                null, options, options[1]);

        if (seleccion == 0) {
            confirmo();
        }
    }

    /**
     * Errors from saving, including a non-numeric new rate, are shown in the error dialog instead
     * of reaching the button handler. The dialog closes only after a successful save, so a failed
     * one keeps the edits for another try.
     */
    private void confirmo() {
        try {
            RutinasTC.cargoCambio(cashController);
            this.dispose();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    private void btnCerrarActionPerformed(java.awt.event.ActionEvent evt) {
        //Cerro form
        this.dispose();
    }

                 
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Nimbus is applied when installed, and the loop stops at the first match. If it is absent
        // or fails, the default look and feel stays and any error is only logged.
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(TipoCambioDialogUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(TipoCambioDialogUI.class.getName()).log(java.util.logging.Level.SEVERE, null,ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(TipoCambioDialogUI.class.getName()).log(java.util.logging.Level.SEVERE, null,ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(TipoCambioDialogUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        
        // The dialog is created on the event dispatch thread, as Swing components require.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {

                    // Fixed parameters so the dialog can be run directly from main.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete", "0000", "DEMO", "124", "01", "01");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setShortName("DEMO USER");

                    TipoCambioDialogUI dialog = new TipoCambioDialogUI(null, true, params);
                    // Exits the JVM when the window system asks to close the window. The dialog's
                    // own buttons call dispose instead, which does not fire windowClosing.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    // For a modal dialog this call blocks until the dialog is hidden or disposed.
                    dialog.setVisible(true);

                } catch (Exception ex) {
                    // Errors from building the controller or the central panel are shown in the
                    // error dialog.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

            // <editor-fold defaultstate="collapsed" desc="Variables Declaration">                          
    private javax.swing.JButton btnCerrar;
    private javax.swing.JButton btnConfirmar;
    private javax.swing.JButton jButton6;
    private JImagePanel jImagePanel1;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    /**
     * Filled by initComponents2 with the session data from the parameters.
     */
    private javax.swing.JLabel lblDatosLogueo;
    private javax.swing.JLabel lblTitulo;
    /**
     * Hosts the TipoCambioPanel added in initComponents2.
     */
    private javax.swing.JPanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    // End of variables declaration                   
    // </editor-fold>  
}
