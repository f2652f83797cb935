/*
 * Builds an undecorated modal dialog that shows one customer account's record card. The
 * constructor first builds the Swing components, then hooks drag handling onto the title panel,
 * scales the window and its panels by factors taken from Resizeo, and finally runs a lookup
 * limited to the single account clienteId. A PnlFicha is added to the centre panel only when that
 * lookup returns at least one customer; otherwise the centre stays empty. The footer's Cerrar
 * button and the title bar's X both dispose the dialog. A main method builds sample parameters and
 * opens the dialog for manual testing.
 */
package ralrelio;

import java.util.ArrayList;
import javax.swing.JPanel;
import opus.domain.OpusParameters;
import opus.domain.costumer.CostumersData;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import solvatec.PnlFicha;

/**
 * Ficha de una cuenta de cliente: ProcesandoRalreLio trae la cuenta y, si existe, su ficha se
 * muestra con solvatec.PnlFicha.
 */
public class RalreLioUI extends javax.swing.JDialog {

    /**
     * Passed unchanged both to the ProcesandoRalreLio lookup and to the PnlFicha panel, so both
     * work with the same parameters.
     */
    private OpusParameters params;
    /**
     * Both factors start at 1.0, meaning no scaling, and are replaced in resizeo() by the values
     * Resizeo reports when the dialog is built.
     */
    private double fh = 1.0d; // factores de redimensionado
    private double fw = 1.0d;
    /**
     * Account id used as both bounds of the lookup range and as the key PnlFicha is built with.
     */
    private String clienteId;

    /**
     * Any exception from the lookup in cargoData propagates out of this constructor, so a failed
     * lookup means no dialog is returned to the caller.
     */
    public RalreLioUI(java.awt.Frame parent, boolean modal, OpusParameters params, String clienteId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.clienteId = clienteId;
        initComponents();  // desde swing
        // Must run after initComponents, because it works on panels that method creates
        // (pnlTitulo, pnlCentro and the panels listed in resizeo).
        initComponents2();  // mios
    }

    /**
     * Centering runs last, so setLocationRelativeTo(null) uses the size left by resizeo().
     * Centering earlier would place the window by its unscaled 700x680 size.
     */
    private void initComponents2() throws Exception {
        // The same listener is registered for both button events and motion events on pnlTitulo.
        // The dialog is undecorated, so this panel stands in for the missing native title bar.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        resizeo();
        cargoData();
        setLocationRelativeTo(null);
    }

    /**
     * Scales the dialog and then every panel listed in alpaneles. Buttons and labels are not
     * listed directly. The PnlFicha that cargoData adds later is not part of this pass either,
     * because it does not exist yet.
     */
    private void resizeo() {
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
        // The getters are read in height-then-width order, but every Resizeo call below takes
        // width first (fw, fh). Keep that order if arguments are added.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        // The window is scaled before its panels, reusing the same pair of factors, so both scale
        // consistently.
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Builds a Rangos whose only principal range starts and ends at clienteId, for example
     * "00000023" to "00000023", so the search covers exactly one account. The result only decides
     * whether the record panel is shown. A null CostumersData, a null list and an empty list all
     * leave pnlCentro empty without raising an error.
     */
    private void cargoData() throws Exception {
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setCuentaInicial(clienteId);
        rp.setCuentaFinal(clienteId);
        rangos.setPrincipales(rp);
        // The lookup object gets no parent and modal true. llamador() produces the data, and any
        // exception it throws leaves cargoData and the constructor.
        ProcesandoRalreLio proce = new ProcesandoRalreLio(null, true, params, rangos);
        CostumersData data = proce.llamador();
        // The three checks are ordered so that each getter is called only after the previous value
        // is known to be non-null; a list of size 0 also skips the panel.
        if (data != null && data.getListCostumerData() != null && data.getListCostumerData().size() > 0) {
            // PnlFicha receives only params and clienteId, not the fetched CostumersData, which
            // here serves purely as an existence check. It is added after pack() has already run,
            // so the dialog keeps the size computed before this panel existed.
            pnlCentro.add(new PnlFicha(params, clienteId), java.awt.BorderLayout.CENTER);
        }
    }

    /**
     * Lays out three regions of the content pane. pnlTitulo at PAGE_START holds the logo panel,
     * the caption labels and the X button. pnlCentro at CENTER is left empty for cargoData. pnlPie
     * at PAGE_END has the Cerrar button on the right after two empty spacer panels. These fixed
     * pixel sizes are later scaled by resizeo().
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

        // DISPOSE_ON_CLOSE releases the window without stopping the JVM. Because the dialog is
        // undecorated, the custom title panel and the X button replace the system title bar.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(700, 680));
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(700, 680));

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(700, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(700, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnCancelar1.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar1.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar1.setText("Cerrar");
        btnCancelar1.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancelar1.setPreferredSize(new java.awt.Dimension(90, 25));
        btnCancelar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar1);

        pnlPie.add(pnl1, java.awt.BorderLayout.LINE_END);

        // Empty panel whose GroupLayout only reserves a 100x48 gap at the start of the footer.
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

        // Empty filler panel reserving 348x48 in the footer centre, which keeps the Cerrar panel
        // pushed to the right edge.
        javax.swing.GroupLayout pnl3Layout = new javax.swing.GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 348, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(700, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(700, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new java.awt.Dimension(90, 28));
        pnl4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));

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

        // The image is named here and loaded by JImagePanel. The 30x28 size fits inside the
        // 30-pixel-high title panel.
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
        // Baseline alignment keeps the three caption labels on one text line, even though they use
        // sizes 24 and 22.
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
        // The leading spaces in the text put a gap between this caption and the two labels before
        // it.
        lblTitulo.setText("          Ficha del Cliente");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        // This 600-pixel height, plus the 30-pixel title and the 50-pixel footer, gives the
        // dialog's 680 (30 + 600 + 50).
        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(700, 600));
        pnlCentro.setPreferredSize(new java.awt.Dimension(700, 600));
        pnlCentro.setLayout(new java.awt.BorderLayout());
        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Both close controls only dispose the dialog, because there is no state to save.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * Manual launcher. It tries to switch to the Nimbus look and feel and, if that fails, logs the
     * error and continues with the default one. It then builds sample parameters on the event
     * dispatch thread and opens the dialog for a fixed account. Any exception during construction,
     * including one from the lookup, is shown with OpusErrorTraceDialog.
     */
    public static void main(String args[]) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(RalreLioUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(RalreLioUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(RalreLioUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(RalreLioUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");
                    // The dialog is modal, so setVisible(true) below blocks until it is disposed.
                    // The windowClosing handler ends the JVM.
                    RalreLioUI dialog = new RalreLioUI(null, true, params, "00000023");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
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
    /**
     * Used only as a BorderLayout container whose centre receives PnlFicha in cargoData.
     */
    private opus.ui.components.JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    // End of variables declaration//GEN-END:variables
}
