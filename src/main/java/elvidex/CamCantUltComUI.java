/*
 * A prompt for the number of movements to display. It opens with the caller's count already in the
 * field and hands back the count the user confirms. The constructor builds the widgets, then hooks
 * listeners to the title panel, fills the field, scales the layout and centres the window, in that
 * order. getCantidad shows the dialog and, when it is modal, waits until a button disposes it.
 * Only Confirmar with a value above zero writes devol, so every other way out returns -1.
 */
package elvidex;

import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import opus.domain.OpusParameters;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;

public class CamCantUltComUI extends JDialog {

    /**
     * Height and width scaling factors. Both start at 1, and resizeo replaces them with Resizeo's
     * conversion factors before scaling the dialog and its panels.
     */
    private double fh = 1, fw = 1;
    /**
     * Result handed to the caller. -1 means no count was confirmed, whether the dialog closed
     * through Cancelar, the X button or the window being closed.
     */
    private int devol = -1;
    private OpusParameters params;
    /**
     * Initial count shown in the field. User input never updates it; the confirmed value goes to
     * devol instead.
     */
    private int cant;

    /**
     * initComponents must run first because initComponents2 uses the title panel, the other panels
     * and the field it creates.
     */
    public CamCantUltComUI(java.awt.Frame parent, boolean modal, OpusParameters params, int cant) throws Exception {
        super(parent, modal);
        this.params = params;
        this.cant = cant;
        initComponents();
        initComponents2();
    }

    /**
     * The result is read only after setVisible returns. With modal true that happens once the
     * dialog is disposed; with modal false it returns at once, normally -1.
     */
    public int getCantidad() {
        this.setVisible(true);
        return devol;
    }

    private void initComponents2() throws Exception {

        // One listener instance gets both the mouse and the motion events of the black title
        // panel, which stands in for the native title bar that setUndecorated removes.
        MoveMouseListener mm = new MoveMouseListener(this.pnlTitulo);
        this.pnlTitulo.addMouseListener(mm);
        this.pnlTitulo.addMouseMotionListener(mm);
        seteoComponentes();
        resizeo();
        // Centring comes after resizeo so it uses the scaled size; a null reference centres the
        // window on the screen.
        this.setLocationRelativeTo(null);


    }

    private void resizeo() {
        // Each panel built in initComponents is listed so all of them are scaled by the same
        // factors; a panel added to the layout must also be added here, or it keeps its unscaled
        // size.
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

        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);




    }

    private void seteoComponentes() {

        // The int goes into the formatted field; controlo and confirmo later read it back as a
        // Double.
        txtCantidad.setValue(cant);

    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">  
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnConfirmar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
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
        jLabel3 = new javax.swing.JLabel();
        txtCantidad = new opus.ui.components.JOpusDecimal();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Base size before scaling: the title panel (30), the centre panel (100) and the footer
        // (50) add up to this 180 height.
        setMinimumSize(new java.awt.Dimension(600, 180));
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(600, 180));

        pnlPie.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(600, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(600, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new java.awt.Color(0, 0, 0));
        btnConfirmar.setFont(new java.awt.Font("Tahoma", 1, 11));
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

        btnCancelar.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCancelar.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar);

        // Footer layout: the buttons sit right-aligned in pnl1 at the line end, the empty pnl2 at
        // the line start, and pnl3 fills the centre.
        pnlPie.add(pnl1, java.awt.BorderLayout.LINE_END);

        pnl2.setPreferredSize(new java.awt.Dimension(150, 48));
        pnl2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));
        pnlPie.add(pnl2, java.awt.BorderLayout.LINE_START);

        // pnl3 holds only stretchable gaps. Its 198 width is the 600 footer minus its 1-pixel
        // border on each side, minus pnl2's 150 and pnl1's 250.
        javax.swing.GroupLayout pnl3Layout = new javax.swing.GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
                pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 198, Short.MAX_VALUE));
        pnl3Layout.setVerticalGroup(
                pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 48, Short.MAX_VALUE));

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(600, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(600, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new java.awt.Dimension(90, 28));
        pnl4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10));
        jButton6.setText("X");
        // Not focusable, so clicking the X button does not pull keyboard focus away from the
        // quantity field.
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

        javax.swing.GroupLayout pnl5Layout = new javax.swing.GroupLayout(pnl5);
        pnl5.setLayout(pnl5Layout);
        pnl5Layout.setHorizontalGroup(
                pnl5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 30, Short.MAX_VALUE));
        pnl5Layout.setVerticalGroup(
                pnl5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 28, Short.MAX_VALUE));

        pnlTitulo.add(pnl5, java.awt.BorderLayout.LINE_START);

        pnl6.setOpaque(false);
        java.awt.FlowLayout flowLayout1 = new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 1);
        // Baseline alignment lines up the 24-point and 22-point labels on one text baseline
        // despite their different heights.
        flowLayout1.setAlignOnBaseline(true);
        pnl6.setLayout(flowLayout1);

        jLabel6.setFont(new java.awt.Font("Arial", 0, 24));
        jLabel6.setForeground(new java.awt.Color(255, 255, 255));
        jLabel6.setText("OPUS");
        pnl6.add(jLabel6);

        jLabel7.setFont(new java.awt.Font("Arial", 1, 22));
        jLabel7.setForeground(new java.awt.Color(255, 0, 51));
        jLabel7.setText("Software");
        pnl6.add(jLabel7);

        lblTitulo.setFont(new java.awt.Font("Arial", 0, 24));
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        // lblTitulo gets a font and colour but no text, and nothing in this class sets its text.
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(600, 100));
        pnlCentro.setPreferredSize(new java.awt.Dimension(600, 100));
        pnlCentro.setLayout(new java.awt.GridBagLayout());

        jLabel3.setText("Cantidad de movimientos a visualizar");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel3, gridBagConstraints);

        // An integer NumberFormat formatter, so the typed text is parsed as a whole number using
        // the default locale's grouping.
        txtCantidad.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(java.text.NumberFormat.getIntegerInstance())));
        txtCantidad.setMaxCharacters(5);
        txtCantidad.setPreferredSize(new java.awt.Dimension(90, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtCantidad, gridBagConstraints);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>     

    /**
     * This is the only path that sets devol. If validation fails the dialog stays open for another
     * try.
     */
    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {
        boolean oki = controlo();
        if (oki) {
            confirmo();
        }

    }

    /**
     * The X button and Cancelar both dispose the dialog without touching devol, so getCantidad
     * returns -1.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        this.dispose();
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        this.dispose();
    }

    private boolean controlo() {
        // Zero and negatives are rejected: 0 shows the warning and returns false, while 1 passes.
        if (txtCantidad.getValue() <= 0) {
            JOptionPane.showMessageDialog(null, "La cantidad de movimientos debe ser mayor a cero", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    private void confirmo() {
        Double canti = txtCantidad.getValue();
        // intValue truncates toward zero, so a value of 12.9 becomes 12.
        devol = canti.intValue();
        this.dispose();
    }
    // Variables declaration - do not modify                     
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnConfirmar;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel3;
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
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    private opus.ui.components.JOpusDecimal txtCantidad;
    // End of variables declaration                   
}
