/*
 * Undecorated Swing dialog that creates or edits one DireccionEntrega. The constructor builds the
 * components with initComponents, then initComponents2 attaches the title-panel mouse listener,
 * fills the fields from dire or blanks them, scales the panels through Resizeo and centres the
 * dialog on screen. Confirmar runs controlo, which only insists on a non-blank address, and then
 * confirmo copies the three texts into devol and disposes. The close button, Cancelar and a
 * window-system close all dispose with devol still null.
 */
package quavara;

import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import opus.domain.OpusParameters;
import opus.domain.costumer.DireccionEntrega;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;

/**
 * Datos de una direccion de entrega: alta (dire null) o modificacion de la direccion, el contacto y
 * el telefono. getDireccion() muestra el dialogo y devuelve la direccion confirmada, o null si se
 * cancela.
 */
public class DatosDirEntUI extends javax.swing.JDialog {

    private OpusParameters params;
    /**
     * Both factors start at 1.0 and are replaced in resizeo by the values Resizeo reports; they
     * are read nowhere else.
     */
    private double fh = 1.0d; // factores de redimensionado
    private double fw = 1.0d;
    /**
     * Address being edited, or null for a new one. seteoComponentes picks the title and the
     * initial texts by it, and confirmo writes into this same object when it is non-null.
     */
    private DireccionEntrega dire;
    /**
     * Stays null unless confirmo runs, so every way of closing except a passed Confirmar leaves
     * getDireccion returning null.
     */
    private DireccionEntrega devol = null;
    private JTable tabla;

    /**
     * initComponents must run first, because initComponents2 uses pnlTitulo, lblTitulo and the
     * text fields, which are only created there; swapping the two calls would throw
     * NullPointerException.
     */
    public DatosDirEntUI(java.awt.Frame parent, boolean modal, OpusParameters params, JTable tabla, DireccionEntrega dire) throws Exception {
        super(parent, modal);
        this.params = params;
        this.tabla = tabla;
        this.dire = dire;
        initComponents();  // desde swing
        initComponents2();  // mios
    }

    /**
     * With a modal dialog, setVisible blocks until dispose, so devol is read after the user has
     * closed it. A non-modal dialog returns at once, while devol is still null.
     */
    public DireccionEntrega getDireccion() {
        setVisible(true);
        return devol;
    }

    /**
     * The dialog is undecorated, so the title panel receives the listener for both click and
     * motion events. Scaling runs before setLocationRelativeTo, so the centring uses the scaled
     * size rather than the packed 600x220.
     */
    private void initComponents2() throws Exception {
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        seteoComponentes();
        resizeo();
        setLocationRelativeTo(null);
    }

    /**
     * Only the panels listed here are passed to resizeoComponentes. A panel added to the layout
     * later must also be added here, or it keeps its unscaled size.
     */
    private void resizeo() {
        java.util.ArrayList<JPanel> alpaneles = new ArrayList<>();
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
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Edit mode copies the three current values into the fields. New mode sets them to empty text,
     * which controlo refuses for the address until the user types one.
     */
    private void seteoComponentes() {
        if (dire != null) {
            lblTitulo.setText("          Modificación de Dirección");
            txtDireccion.setText(dire.getDireccion());
            txtContacto.setText(dire.getContacto());
            txtTelefono.setText(dire.getTelefono());
        } else {
            lblTitulo.setText("          Alta de Dirección");
            txtDireccion.setText("");
            txtContacto.setText("");
            txtTelefono.setText("");
        }
    }

    /**
     * Lays out three bands in the content pane: a 30-high title, a 140-high centre and a 50-high
     * footer, which add up to the 220 given as the dialog's preferred height.
     */
    @SuppressWarnings("unchecked")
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
        pnl5 = new opus.ui.components.JImagePanel();
        pnl6 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        pnlCentro = new opus.ui.components.JImagePanel();
        jLabel1 = new javax.swing.JLabel();
        txtDireccion = new opus.ui.components.JOpusText();
        jLabel2 = new javax.swing.JLabel();
        txtContacto = new opus.ui.components.JOpusText();
        jLabel3 = new javax.swing.JLabel();
        txtTelefono = new opus.ui.components.JOpusText();

        // With no window decorations, jButton6 is the visible close control. DISPOSE_ON_CLOSE
        // makes a window-system close dispose the dialog without touching devol.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(600, 220));
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(600, 220));

        // The footer uses BorderLayout: pnl1 with the two buttons at LINE_END, and the empty pnl2
        // and pnl3 filling the start and centre.
        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(600, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(600, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        // The FlowLayout's vertical gap of 12 sets the 25-high buttons 12 pixels below the top of
        // this 48-high panel, and the horizontal gap of 10 separates them.
        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new java.awt.Color(0, 0, 0));
        btnConfirmar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnConfirmar.setForeground(new java.awt.Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(90, 25));
        // Confirmar goes through controlo before anything is stored, so a blank address keeps the
        // dialog open.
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

        // pnl2 holds nothing. Its GroupLayout gap has a minimum of 0, a preferred width of 100 and
        // a maximum of Short.MAX_VALUE, so it is only a spacer that prefers 100x48.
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

        // A spacer like pnl2 but preferring 248 wide. Since it sits in CENTER, it takes whatever
        // footer width LINE_START and LINE_END leave.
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

        // Transparent, like pnl6, so the black title background shows behind the close button.
        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new java.awt.Dimension(90, 28));
        pnl4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jButton6.setText("X");
        // Not focusable, so clicking X does not pull focus away from the text field being edited.
        jButton6.setFocusable(false);
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnl4.add(jButton6);

        pnlTitulo.add(pnl4, java.awt.BorderLayout.LINE_END);

        pnl5.setImgName("opus.png");
        pnl5.setPreferredSize(new java.awt.Dimension(30, 28));

        // The 30x28 gap matches the setPreferredSize above, so the layout reports the same size
        // for this panel.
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
        // Baseline alignment lines up the 24-point plain and 22-point bold labels on their text
        // baseline rather than their tops.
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

        // Left without text here; seteoComponentes sets either the edit or the new-address title
        // before the dialog is shown.
        lblTitulo.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        // GridBagLayout grid: labels in column 0 and fields in column 1, on rows 0 to 2 for
        // address, contact and phone.
        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(600, 140));
        pnlCentro.setPreferredSize(new java.awt.Dimension(600, 140));
        pnlCentro.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Dirección");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel1, gridBagConstraints);

        // The address field is the widest at 400, then contact at 300 and phone at 150, each with
        // its own setMaxCharacters value.
        txtDireccion.setMaxCharacters(60);
        txtDireccion.setMinimumSize(new java.awt.Dimension(400, 25));
        txtDireccion.setPreferredSize(new java.awt.Dimension(400, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtDireccion, gridBagConstraints);

        jLabel2.setText("Contacto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel2, gridBagConstraints);

        txtContacto.setMaxCharacters(40);
        txtContacto.setMinimumSize(new java.awt.Dimension(300, 25));
        txtContacto.setPreferredSize(new java.awt.Dimension(300, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtContacto, gridBagConstraints);

        jLabel3.setText("Teléfono");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel3, gridBagConstraints);

        txtTelefono.setMaxCharacters(20);
        txtTelefono.setMinimumSize(new java.awt.Dimension(150, 25));
        txtTelefono.setPreferredSize(new java.awt.Dimension(150, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtTelefono, gridBagConstraints);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog to the preferred size set above, 600x220, before initComponents2
        // scales it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Closes without setting devol, so getDireccion returns null, the same as Cancelar.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    /**
     * On a failed check the dialog stays open, so the address can be corrected and confirmed
     * again.
     */
    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        if (controlo()) {
            confirmo();
        }
    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * Leaves devol null and, in edit mode, leaves dire unchanged, because only confirmo writes
     * into it.
     */
    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * Returns true only when the address has a non-whitespace character; the trim makes "   "
     * count as empty and show the warning. Contact and phone may be left empty.
     */
    private boolean controlo() {
        if (txtDireccion.getText().trim().equals("")) {
            JOptionPane.showMessageDialog(null, "Debe ingresar dirección", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * In edit mode the caller's own dire object is changed in place, so any other holder of that
     * reference sees the new values. The texts are stored as typed, without trimming, so " Calle 1
     * " keeps its spaces.
     */
    private void confirmo() {
        // En la modificacion se devuelve la misma direccion con los datos nuevos.
        devol = dire != null ? dire : new DireccionEntrega();
        devol.setDireccion(txtDireccion.getText());
        devol.setContacto(txtContacto.getText());
        devol.setTelefono(txtTelefono.getText());
        dispose();
    }

    /**
     * Standalone launcher with fixed sample parameters that opens the dialog in new-address mode.
     */
    public static void main(String[] args) {
        try {
            // Nimbus is applied if it is installed. Otherwise the default look and feel stays, and
            // any failure to set it is only logged.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(DatosDirEntUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(DatosDirEntUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(DatosDirEntUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(DatosDirEntUI.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Builds and shows the dialog on the event dispatch thread, as Swing components require.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO",
                            "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");
                    // A null dire selects new-address mode. No parent frame means the dialog is
                    // centred on the screen.
                    DatosDirEntUI dialog = new DatosDirEntUI(null, true, params, null, null);
                    // Only a window-system close raises windowClosing and ends the process.
                    // Confirmar, Cancelar and X call dispose, which does not raise it.
                    dialog.addWindowListener(new WindowAdapter() {
                        @Override
                        public void windowClosing(WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    // Shown directly with setVisible rather than through getDireccion, so the
                    // confirmed address is not read back here.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    // Any exception from building the dialog, including those that initComponents2
                    // declares, is shown in the error trace dialog instead of escaping the
                    // Runnable.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnConfirmar;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl2;
    private javax.swing.JPanel pnl3;
    private javax.swing.JPanel pnl4;
    /**
     * pnl5 and pnlCentro are JImagePanel, yet resizeo adds them to its list of JPanel, so
     * JImagePanel must stay a JPanel subtype for that list to accept them.
     */
    private opus.ui.components.JImagePanel pnl5;
    private javax.swing.JPanel pnl6;
    private opus.ui.components.JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    private opus.ui.components.JOpusText txtContacto;
    private opus.ui.components.JOpusText txtDireccion;
    private opus.ui.components.JOpusText txtTelefono;
    // End of variables declaration//GEN-END:variables
}
