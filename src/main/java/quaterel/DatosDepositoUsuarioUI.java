/*
 * Shows an undecorated modal dialog that asks for one deposit id and hands it back to the caller
 * through getDeposito. The constructor first builds the generated layout, then wires the title bar
 * listener, creates the basic controller, clears the fields, scales everything through Resizeo and
 * centers the dialog. While the dialog is open, leaving the id field or pressing the magnifier
 * button runs a HelpDes lookup that fills the read-only description beside it. Confirmar runs
 * controlo against the caller's table and only on success stores the id in devol and disposes,
 * which ends the blocking setVisible inside getDeposito.
 */
package quaterel;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import opus.domain.OpusParameters;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

/**
 * Undecorated dialog that asks for a deposit id and returns it. It refuses ids already present in
 * column 0 of the caller's table.
 */
public class DatosDepositoUsuarioUI extends JDialog {
    /**
     * Kept for two uses: building basicController and passing straight to HelpDes.ayuda for the
     * help button.
     */
    private OpusParameters params;
    private OpusBasicController basicController;
    /**
     * Start at 1 and are overwritten in resizeo with the Resizeo conversion factors; only resizeo
     * reads them.
     */
    private double fh = 1, fw = 1;
    /**
     * Stays null unless confirmo sets it, so the close button and Cancelar both yield null from
     * getDeposito.
     */
    private String devol = null;
    /**
     * Read only by controlo, which compares the typed id with column 0 of each of its rows.
     */
    private JTable tabla;

    /**
     * initComponents must run before initComponents2, because the latter uses pnlTitulo and the
     * two text fields that the generated code creates.
     */
    public DatosDepositoUsuarioUI(Frame parent, boolean modal,
            OpusParameters params, JTable tabla) throws Exception {
        super(parent, modal);
        this.params = params;
        this.tabla = tabla;
        initComponents();
        initComponents2();
     
    }

    /**
     * When the dialog is modal, setVisible blocks until dispose. The result is null unless
     * Confirmar passed controlo.
     */
    public String getDeposito(){
        // On a non-modal dialog this call returns at once, so devol would still be null unless
        // Confirmar had already succeeded.
        setVisible(true);
        return devol;
    }

    /**
     * The Exception in the constructor's signature is declared here; none of the shown steps
     * throws it explicitly.
     */
    private void initComponents2() throws Exception {
        // The dialog is undecorated, so there is no system title bar; one listener instance is
        // registered for both the press and motion events of the title panel.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // Created after initComponents has already attached the focus listener; the focus-loss
        // lookup uses this controller, which is safe only because the dialog is not shown until
        // after this line.
        basicController = new OpusBasicController(params);
        seteoComponentes();
        // Scaling happens before setLocationRelativeTo so that centering on screen uses the final,
        // scaled size.
        resizeo();
        setLocationRelativeTo(null);
    }

    private void  resizeo() {
         // Nine panels are handed over: the footer, centre and title panels plus pnl1 to pnl6;
         // buttons and fields are not listed individually.
         ArrayList<JPanel> alpaneles = new ArrayList<JPanel>();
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
         // The dialog itself is scaled first, then each listed panel with the same width and
         // height factors.
         Resizeo.resizeoPrincipal(this, fw, fh);
         Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    private void seteoComponentes() {
        // Both fields start empty, which controlo treats as no deposit entered.
        txtDepositoId.setText("");
        txtDepositoDsc.setText("");
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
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
        pnl5 = new JImagePanel();
        pnl6 = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        lblTitulo = new JLabel();
        pnlCentro = new JImagePanel();
        jLabel2 = new JLabel();
        txtDepositoId = new JOpusText();
        txtDepositoDsc = new JOpusText();
        btnAyuDeposito = new JButton();

        // Closing only disposes the dialog, which is what lets the blocking setVisible in
        // getDeposito return.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(600, 180));
        // Must be called before pack at the end, since Swing rejects setUndecorated once the
        // window is displayable.
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(600, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(600, 50));
        // Footer layout: the buttons sit in pnl1 at LINE_END while pnl2 (100 wide) and pnl3 (248
        // wide) are empty spacers filling the start and centre.
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        // With the 48-pixel panel height, a vertical gap of 12 above the 25-pixel buttons roughly
        // centres them.
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new java.awt.Color(0, 0, 0));
        btnConfirmar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnConfirmar.setForeground(new java.awt.Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnConfirmar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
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
        btnCancelar1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar1);

        pnlPie.add(pnl1, java.awt.BorderLayout.LINE_END);

        GroupLayout pnl2Layout = new GroupLayout(pnl2);
        pnl2.setLayout(pnl2Layout);
        pnl2Layout.setHorizontalGroup(
            pnl2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        pnl2Layout.setVerticalGroup(
            pnl2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl2, java.awt.BorderLayout.LINE_START);

        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 248, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        // A black 30-pixel bar acting as the title bar: close button on the right, logo image on
        // the left and the title labels in the centre.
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
        jButton6.setFocusable(false);
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnl4.add(jButton6);

        pnlTitulo.add(pnl4, java.awt.BorderLayout.LINE_END);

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

        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 5, 1);
        // Baseline alignment lines up the text of the 24-point "OPUS" label and the 22-point
        // "Software" label despite the different sizes.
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

        // No text is set on this label here, so it stays empty in this dialog.
        lblTitulo.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(600, 200));
        pnlCentro.setPreferredSize(new java.awt.Dimension(600, 200));
        // Everything goes on grid row 1: label at column 0, id field over columns 1 to 3,
        // description at column 4 stretching horizontally, help button at column 5.
        pnlCentro.setLayout(new java.awt.GridBagLayout());

        jLabel2.setText("Depósito");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel2, gridBagConstraints);

        txtDepositoId.setDisabledTextColor(new Color(0, 0, 0));
        txtDepositoId.setMaxCharacters(3);
        txtDepositoId.setMinimumSize(new java.awt.Dimension(40, 25));
        txtDepositoId.setPreferredSize(new java.awt.Dimension(40, 25));
        // Losing focus triggers the description lookup in txtDepositoIdFocusLost.
        txtDepositoId.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDepositoIdFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(txtDepositoId, gridBagConstraints);

        txtDepositoDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Disabled so the user cannot type a description; the black disabled text color set just
        // above keeps the looked-up text readable.
        txtDepositoDsc.setEnabled(false);
        txtDepositoDsc.setMinimumSize(new java.awt.Dimension(270, 25));
        txtDepositoDsc.setPreferredSize(new java.awt.Dimension(270, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(txtDepositoDsc, gridBagConstraints);

        // The image must be on the classpath: if getResource returns null, the ImageIcon
        // constructor fails and so does the whole dialog construction.
        btnAyuDeposito.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuDeposito.setToolTipText("");
        btnAyuDeposito.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuDeposito.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuDeposito.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuDepositoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(btnAyuDeposito, gridBagConstraints);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // Sizes the dialog from the preferred sizes above, bounded below by the 600x180 minimum,
        // and makes it displayable.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // Closes without setting devol, so getDeposito returns null.
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnConfirmarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        // controlo shows its own warning on failure; in that case the dialog simply stays open for
        // another try.
        boolean oki = controlo();
        if(oki){
            confirmo();
        }
    }//GEN-LAST:event_btnConfirmarActionPerformed

    private void confirmo() {
        // devol is only ever set here, after controlo passed.
        devol = txtDepositoId.getText();
        // Disposing ends the modal wait in getDeposito, which then reads the devol set on the
        // previous line.
        dispose();
    }

    /**
     * Cancelling leaves devol untouched, so getDeposito returns null, the same as the close button.
     */
    private void btnCancelar1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    private void txtDepositoIdFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDepositoIdFocusLost
        // A null opposite component means focus left for another window or for none, so the lookup
        // is skipped then. It is also skipped for an empty id.
        if(evt.getOppositeComponent()!=null
                && !txtDepositoId.getText().equals("")){
            // Uses basicController, so it depends on initComponents2 having run; both the id and
            // description fields are passed so the lookup can work on them together.
            HelpDes.descripcion(basicController,null, txtDepositoId, txtDepositoDsc,
                    "LUG","LUG","Depósito inexistente");
        }
    }//GEN-LAST:event_txtDepositoIdFocusLost

    private void btnAyuDepositoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAyuDepositoActionPerformed
        // Uses the same "LUG" key and the same id and description fields as the focus-loss
        // lookup.
        HelpDes.ayuda(params, null, txtDepositoId, txtDepositoDsc,
                "LUG", 0, 0, "0");
    }//GEN-LAST:event_btnAyuDepositoActionPerformed

    /**
     * Examples: with column 0 holding "001" and "002", typing "002" shows "Depósito ya ingresado"
     * and returns false, while "003" returns true; the comparison is exact, so "2" does not match
     * "002"; a null cell never matches, and column 0 must hold Strings or nulls because of the
     * cast.
     */
    private boolean controlo() {
        // The empty check runs first, so an empty id is rejected even when the table has no rows.
        if(txtDepositoId.getText().equals("")){
            // A null parent centres the modal warning on the screen instead of over this dialog.
            JOptionPane.showMessageDialog(null,"Debe ingresar depósito","Atención!!!",JOptionPane.WARNING_MESSAGE);
            return false;
        }
        boolean esta = false;
        // Stops at the first match; the row count and the values are both taken from the table
        // passed to the constructor.
        for(int i=0; i<tabla.getRowCount(); i++){
            String id = (String)tabla.getModel().getValueAt(i, 0);
            if(txtDepositoId.getText().equals(id)){
                esta = true;
                break;
            }
        }
        if(esta){
            JOptionPane.showMessageDialog(null,"Depósito ya ingresado","Atención!!!",JOptionPane.WARNING_MESSAGE);
            return false;
        } 
        return true;
    }

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        // <editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Switches to Nimbus only if it is installed; otherwise the default look and feel
            // remains.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each look-and-feel failure is only logged, and the launcher goes on to show the
            // dialog anyway.
            Logger.getLogger(DatosDepositoUsuarioUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(DatosDepositoUsuarioUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(DatosDepositoUsuarioUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(DatosDepositoUsuarioUI.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Standalone launcher with fixed sample parameters, no parent frame and an
                    // empty table.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888","/home/paquete/","0000",
                       "USUARIO","124","AP","Jb");
                    // These setters only fill the sample parameter object; the dialog itself reads
                    // params only to build the controller and for the help button.
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");
                    // An empty table means controlo can only reject an empty id in this launcher.
                    DatosDepositoUsuarioUI dialog = new DatosDepositoUsuarioUI(null,true,params,new JTable());

                    dialog.addWindowListener(new WindowAdapter() {
                        public void windowClosing(WindowEvent e) {
                            // Ends the JVM on a window close request, since nothing else keeps
                            // this standalone run alive.
                            System.exit(0);
                        }
                    });
                    // Calls setVisible directly rather than getDeposito, so the chosen id is never
                    // read in this launcher.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    // Any exception during construction, such as a missing icon resource, is shown
                    // in the error dialog instead of propagating.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAyuDeposito;
    private JButton btnCancelar1;
    private JButton btnConfirmar;
    /**
     * The "X" close button of the custom title bar; it is not focusable, so clicking it does not
     * take focus from the id field.
     */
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
    /**
     * Read-only mirror of the deposit description, filled by the HelpDes lookups.
     */
    private JOpusText txtDepositoDsc;
    /**
     * Source of the returned id: its text is what confirmo copies into devol.
     */
    private JOpusText txtDepositoId;
    // End of variables declaration//GEN-END:variables

}
