/*
 * Shows an undecorated modal dialog that asks for a starting and an ending account code for an
 * address report, then hands them back to the caller through two getters. The constructor builds
 * the widgets, then makes the custom title bar draggable, centres the dialog and creates the
 * controller used for description lookups. Leaving a code field fills the read-only description
 * beside it through HelpDes.descripcion, and each magnifier button opens HelpDes.ayuda on the same
 * "MAE" table. Confirm copies both codes into the result fields and disposes the dialog, while
 * Cancel and the X button store empty strings instead. Because the dialog is modal, a caller can
 * read getCuentaInicial and getCuentaFinal once setVisible returns.
 */
package direcciones;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.text.JTextComponent;

import opus.domain.OpusParameters;
import opus.ui.components.JOpusAccount;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ws.persistence.OpusBasicController;

public class EmergenteInforme extends JDialog {

    /**
     * Kept for the whole life of the dialog: it builds basicController and is passed straight to
     * the lookup dialog opened by helperSearch.
     */
    private final OpusParameters params;
    /**
     * Stays null until initComponents2 runs and is used only by helperTab, so description lookups
     * need the constructor to have finished.
     */
    private OpusBasicController basicController;
    /**
     * Result of the dialog: both are null until a footer or title button is pressed, hold the
     * typed codes after Confirm, and hold "" after Cancel or X.
     */
    private String cuentaInicial, cuentaFinal;

    private JButton btnCancelar1;
    private JButton btnConfirmar;
    private JButton btnCuentaFin;
    private JButton btnCuentaIni;
    /**
     * Close button drawn in the custom title bar, needed because the dialog has no native
     * decorations.
     */
    private JButton jButton6;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel lblTitulo;
    private JPanel pnl1;
    private JPanel pnl2;
    private JPanel pnl3;
    private JPanel pnl4;
    private JPanel pnl6;
    private JPanel pnl7;
    private JPanel pnlCentro;
    private JPanel pnlPie;
    private JPanel pnlTitulo;
    private JOpusAccount txtCuentaFin;
    private JOpusText txtCuentaFinDsc;
    private JOpusAccount txtCuentaIni;
    private JOpusText txtCuentaIniDsc;
    
    /**
     * initComponents must run before initComponents2, because pnlTitulo, which the drag listener
     * is attached to, is created there.
     */
    public EmergenteInforme(Frame parent, boolean modal, OpusParameters params) throws Exception {
        super(parent, modal);
        this.params = params;
        initComponents();
        initComponents2();
    }

    /**
     * Second stage of setup that works on the widgets already built; its declared Exception is
     * passed on through the constructor to the caller.
     */
    private void initComponents2() throws Exception {
        
        // Allows dragging the undecorated dialog by its title bar
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        
        // Passing null centres the dialog on the screen; it relies on pack() in initComponents
        // having already fixed the size.
        setLocationRelativeTo(null);

        basicController = new OpusBasicController(params);
    }
    
    /**
     * Read after the modal dialog closes: a non-empty code means Confirm, "" means the user
     * cancelled.
     */
    public String getCuentaInicial() {
        return cuentaInicial;
    }

    public String getCuentaFinal() {
        return cuentaFinal;
    }
    
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlPie = new JPanel();
        pnl1 = new JPanel();
        btnConfirmar = new JButton();
        btnCancelar1 = new JButton();
        pnl2 = new JPanel();
        pnl3 = new JPanel();
        pnlTitulo = new JPanel();
        pnl4 = new JPanel();
        jButton6 = new JButton();
        pnl6 = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        lblTitulo = new JLabel();
        pnlCentro = new JPanel();
        pnl7 = new JPanel();
        txtCuentaIniDsc = new JOpusText();
        btnCuentaIni = new JButton();
        txtCuentaFinDsc = new JOpusText();
        btnCuentaFin = new JButton();
        jLabel2 = new JLabel();
        jLabel8 = new JLabel();
        txtCuentaIni = new JOpusAccount();
        txtCuentaFin = new JOpusAccount();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // With no native frame, moving and closing the dialog depend on the drag listener and
        // jButton6.
        setUndecorated(true);

        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(800, 50));
        pnlPie.setPreferredSize(new Dimension(800, 50));
        pnlPie.setLayout(new BorderLayout());

        // Footer buttons sit right-aligned inside pnl1, which is placed at LINE_END of the footer
        // below.
        pnl1.setPreferredSize(new Dimension(300, 48));
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new Color(0, 0, 0));
        btnConfirmar.setFont(new Font("Tahoma", 1, 11));
        btnConfirmar.setForeground(new Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(90, 25));
        btnConfirmar.setPreferredSize(new Dimension(90, 25));
        btnConfirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        pnl1.add(btnConfirmar);

        btnCancelar1.setBackground(new Color(0, 0, 0));
        btnCancelar1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar1.setForeground(new Color(255, 255, 255));
        btnCancelar1.setText("Cancelar");
        btnCancelar1.setMinimumSize(new Dimension(90, 25));
        btnCancelar1.setPreferredSize(new Dimension(90, 25));
        btnCancelar1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar1);

        pnlPie.add(pnl1, BorderLayout.LINE_END);

        pnl2.setPreferredSize(new Dimension(450, 48));
        pnl2.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));
        pnlPie.add(pnl2, BorderLayout.LINE_START);

        // pnl3 holds no components; its group layout only reserves a 162 by 48 gap in the centre
        // of the footer.
        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 162, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, BorderLayout.CENTER);

        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(800, 30));
        pnlTitulo.setPreferredSize(new Dimension(800, 30));
        pnlTitulo.setLayout(new BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new Dimension(90, 28));
        pnl4.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10));
        jButton6.setText("X");
        // Not focusable, so clicking X does not pull focus out of a code field.
        jButton6.setFocusable(false);
        jButton6.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnl4.add(jButton6);

        pnlTitulo.add(pnl4, BorderLayout.LINE_END);

        pnl6.setOpaque(false);
        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        pnl6.setLayout(flowLayout1);

        jLabel6.setFont(new Font("Arial", 0, 24)); // NOI18N
        jLabel6.setForeground(new Color(255, 255, 255));
        jLabel6.setText("OPUS");
        pnl6.add(jLabel6);

        jLabel7.setFont(new Font("Arial", 1, 22)); // NOI18N
        jLabel7.setForeground(new Color(255, 0, 51));
        jLabel7.setText("Software");
        pnl6.add(jLabel7);

        lblTitulo.setFont(new Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new Color(255, 255, 255));
        // The leading spaces in the text push the report title to the right of the logo labels.
        lblTitulo.setText("                              Informe de Direcciones");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setLayout(new BorderLayout());

        // Grid of two rows (row 0 initial account, row 1 final account) and four columns: label,
        // code field, description, lookup button.
        pnl7.setMinimumSize(new Dimension(798, 50));
        pnl7.setPreferredSize(new Dimension(850, 200));
        pnl7.setLayout(new GridBagLayout());

        // Description fields are disabled and not editable so only lookups fill them; the black
        // disabled text colour keeps them readable.
        txtCuentaIniDsc.setEditable(false);
        txtCuentaIniDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtCuentaIniDsc.setEnabled(false);
        txtCuentaIniDsc.setMaxCharacters(20);
        txtCuentaIniDsc.setPreferredSize(new Dimension(320, 25));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        // The larger top inset on row 0 and the larger bottom inset on row 1 give the form margins
        // above and below without a border.
        gridBagConstraints.insets = new Insets(16, 2, 4, 2);
        pnl7.add(txtCuentaIniDsc, gridBagConstraints);

        // Both lookup buttons load the same magnifier image from the classpath.
        btnCuentaIni.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnCuentaIni.setPreferredSize(new Dimension(26, 26));
        btnCuentaIni.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCuentaIniActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(16, 2, 4, 2);
        pnl7.add(btnCuentaIni, gridBagConstraints);

        txtCuentaFinDsc.setEditable(false);
        txtCuentaFinDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtCuentaFinDsc.setEnabled(false);
        txtCuentaFinDsc.setMaxCharacters(20);
        txtCuentaFinDsc.setPreferredSize(new Dimension(320, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(2, 2, 16, 2);
        pnl7.add(txtCuentaFinDsc, gridBagConstraints);

        btnCuentaFin.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnCuentaFin.setPreferredSize(new Dimension(26, 26));
        btnCuentaFin.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCuentaFinActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(2, 2, 16, 2);
        pnl7.add(btnCuentaFin, gridBagConstraints);

        jLabel2.setText("Cuenta Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(16, 25, 4, 2);
        pnl7.add(jLabel2, gridBagConstraints);

        jLabel8.setText("Cuenta Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 25, 16, 2);
        pnl7.add(jLabel8, gridBagConstraints);

        // The defaults run from all zeros to all nines, so confirming without editing returns that
        // widest pair of codes.
        txtCuentaIni.setText("00000000");
        txtCuentaIni.setPreferredSize(new Dimension(100, 25));
        // Losing focus, for example by tabbing out after typing a code, triggers the description
        // lookup for that row.
        txtCuentaIni.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCuentaIniFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(16, 2, 4, 2);
        pnl7.add(txtCuentaIni, gridBagConstraints);

        txtCuentaFin.setText("99999999");
        txtCuentaFin.setPreferredSize(new Dimension(100, 25));
        txtCuentaFin.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCuentaFinFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(2, 2, 16, 2);
        pnl7.add(txtCuentaFin, gridBagConstraints);

        pnlCentro.add(pnl7, BorderLayout.PAGE_START);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        // pack() sizes the dialog from the preferred sizes set above, for example the
        // 800-pixel-wide title bar and footer, before it is centred.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Takes the codes only when controlConfirmar agrees; otherwise the dialog stays open and the
     * result fields keep their previous values.
     */
    private void btnConfirmarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed

        if (controlConfirmar()) {
            
            // Raw field text is stored as it stands, whether or not a description was found for
            // it.
            cuentaInicial = txtCuentaIni.getText();
            cuentaFinal = txtCuentaFin.getText();

            dispose();
        }
    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * Stores empty strings instead of leaving nulls, so the caller can tell an explicit cancel
     * from a confirmed range.
     */
    private void btnCancelar1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        
        cuentaInicial = "";
        cuentaFinal = "";
        
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * Behaves exactly like Cancel, so closing from the title bar also yields empty codes.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        
        cuentaInicial = "";
        cuentaFinal = "";
        
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    /**
     * Opens the lookup on table "MAE" for the initial account, letting the lookup fill both the
     * code and the description field of row 0.
     */
    private void btnCuentaIniActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCuentaIniActionPerformed
        
        helperSearch(txtCuentaIni, txtCuentaIniDsc, "MAE");
    }//GEN-LAST:event_btnCuentaIniActionPerformed

    private void btnCuentaFinActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCuentaFinActionPerformed
        
        helperSearch(txtCuentaFin, txtCuentaFinDsc, "MAE");
    }//GEN-LAST:event_btnCuentaFinActionPerformed

    /**
     * Table and mask are both "MAE"; the same pair is used for the final account so that both rows
     * resolve codes the same way.
     */
    private void txtCuentaIniFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCuentaIniFocusLost
        
        helperTab(txtCuentaIni, txtCuentaIniDsc, "MAE", "MAE");
    }//GEN-LAST:event_txtCuentaIniFocusLost

    private void txtCuentaFinFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCuentaFinFocusLost
        
        helperTab(txtCuentaFin, txtCuentaFinDsc, "MAE", "MAE");
    }//GEN-LAST:event_txtCuentaFinFocusLost

    // No validation is performed: the selection is always accepted
    private boolean controlConfirmar() {


        return true;
    }

    // Fills the description field for the code typed in txt
    private void helperTab(JTextComponent txt, JTextComponent txtDsc, String tabla, String mascara) {
        // Uses the shared basicController rather than params; the trailing null is passed through
        // unchanged to HelpDes.descripcion.
        HelpDes.descripcion(basicController, this, txt, txtDsc, tabla, mascara, null);
    }

    // Opens the lookup dialog for the given table
    private void helperSearch(JTextComponent txt, JTextComponent txtDsc, String tabla) {
        // Unlike helperTab this passes params, not the controller, so it does not depend on
        // initComponents2 having created basicController.
        HelpDes.ayuda(params, this, txt, txtDsc, tabla, 0, 0, "0");
    }

    /**
     * Stand-alone launcher that shows the dialog with sample parameters, for trying the form
     * outside the main application.
     */
    public static void main(String args[]) {

        try {
            // Uses Nimbus when it is installed; if it is not, the loop ends without a match and
            // the default look and feel stays in place.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            // A failure to set the look and feel is only logged, and the dialog still opens.
            Logger.getLogger(EmergenteInforme.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The dialog is built and shown on the event dispatch thread, as Swing requires.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {

                    // Sample connection and user settings; these and the setters below feed both
                    // the controller and the lookup dialog.
                    OpusParameters params = new OpusParameters("192.168.1.33:8080", "/home/paquete", "0000", "USUARIO", "124", "99", "Jb");

                    params.setTipoServWS("W");
                    params.setShortName("EMPRESA");
                    params.setTty("999");
                    params.setLart(4);
                    params.setArtNum(false);

                    // A new, never-shown JFrame acts as the owner of the modal dialog.
                    EmergenteInforme dialog = new EmergenteInforme(new JFrame(), true, params);

                    // windowClosed fires after dispose(), so any of the three buttons ends the
                    // demo by exiting the JVM.
                    dialog.addWindowListener(new WindowAdapter() {
                        @Override
                        public void windowClosed(WindowEvent e) {
                            System.exit(0);
                        }
                    });

                    // As the dialog is modal, this call blocks until one of the buttons disposes
                    // it.
                    dialog.setVisible(true);

                } catch (HeadlessException ex) {
                    // A HeadlessException is shown in the application's error dialog, while any
                    // other setup exception, including one from the constructor, is only logged.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                } catch (Exception ex) {
                    Logger.getLogger(EmergenteInforme.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
    }
}
