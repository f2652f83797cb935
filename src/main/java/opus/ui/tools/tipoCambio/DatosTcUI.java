/*
 * Presents an undecorated modal-capable dialog for entering a new exchange-rate value for one
 * currency, showing the currency id, symbol and current rate read-only beside an editable
 * new-value field. The constructor builds the Swing components and then fills them from the Cambio
 * and an optional pre-filled value. Callers invoke getDevol, which shows the dialog and, once it
 * closes, returns the devol field. Confirmar stores the typed value after a percentage-range
 * check, Eliminar valor stores -1, and Cancelar or the X button leave it null. A main method
 * launches the dialog standalone with sample data.
 */
package opus.ui.tools.tipoCambio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import opus.domain.OpusParameters;
import opus.domain.basic.Cambio;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusDecimal;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ws.persistence.OpusCashController;

public class DatosTcUI extends JDialog {

    /**
     * Source of the currency id, symbol, current rate and allowed variation percentage; read by
     * seteoComponentes to fill the fields and by valido to compute the accepted range.
     */
    private Cambio cambio;
    private OpusCashController cashController;
    /**
     * Result handed back by getDevol. It starts null, so any close without a choice returns null.
     * Only confirmo (the typed value) and btnEliminarActionPerformed (-1) assign it.
     */
    private Double devol = null;
    /**
     * Optional pre-fill for the new-value field; when null the field keeps the component's own
     * initial content.
     */
    private Double nuevo;
    private JButton btnCancelar1;
    private JButton btnConfirmar;
    private JButton btnCopiar;
    private JButton btnEliminar;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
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
    private JOpusDecimal txtActual;
    private JOpusText txtMonedaId;
    private JOpusText txtMonedaSimbolo;
    private JOpusDecimal txtNuevo;

    /**
     * Builds and fills the dialog but does not show it; getDevol does that, and blocks only when
     * modal is true.
     */
    public DatosTcUI(Frame parent, boolean modal, Cambio cambio, OpusCashController cashController, Double nuevo) throws Exception {
        super(parent, modal);
        this.cashController = cashController;
        this.cambio = cambio;
        this.nuevo = nuevo;
        // initComponents must run first because seteoComponentes writes into the text fields it
        // creates; calling them in the other order would reach null fields.
        initComponents();
        initComponents2();
    }

    /**
     * Shows the dialog and returns the confirmed value, -1 if the value was
     * removed, or null if the dialog was closed without confirming.
     */
    public Double getDevol() {
        // For a modal dialog setVisible(true) does not return until one of the buttons calls
        // dispose, so devol is read only after the user's choice is recorded.
        this.setVisible(true);
        return devol;
    }

    private void initComponents2() throws Exception {

        // The same listener instance is registered for both press and motion events on the title
        // panel, which replaces the native title bar removed by setUndecorated.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        seteoComponentes();
        // Runs after pack in initComponents, so the final size is known; a null argument centers
        // the dialog on the screen.
        this.setLocationRelativeTo(null);

    }

    private void seteoComponentes() {

        txtMonedaId.setText(cambio.getMonedaId());
        txtMonedaSimbolo.setText(cambio.getMonedaSimb());
        txtActual.setValue(cambio.getTipoCambio());
        // A null pre-fill leaves the new-value field untouched, so the user starts from whatever
        // the field shows by default.
        if (nuevo != null) {
            txtNuevo.setValue(nuevo);
        }

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        pnlPie = new JPanel();
        pnl1 = new JPanel();
        btnConfirmar = new JButton();
        btnCancelar1 = new JButton();
        pnl2 = new JPanel();
        btnEliminar = new JButton();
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
        jLabel1 = new JLabel();
        txtActual = new JOpusDecimal();
        btnCopiar = new JButton();
        jLabel2 = new JLabel();
        txtNuevo = new JOpusDecimal();
        jLabel3 = new JLabel();
        txtMonedaId = new JOpusText();
        txtMonedaSimbolo = new JOpusText();

        // Every exit path (Confirmar, Cancelar, Eliminar, X) ends in dispose, which is what
        // releases the blocked setVisible call in getDevol.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(600, 230));
        // Must be set while the window is not yet displayable, that is before pack; Swing rejects
        // the change once the dialog has a native peer.
        setUndecorated(true);

        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(600, 50));
        pnlPie.setPreferredSize(new Dimension(600, 50));
        pnlPie.setLayout(new BorderLayout());

        pnl1.setPreferredSize(new Dimension(350, 48));
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new Color(0, 0, 0));
        btnConfirmar.setFont(new Font("Tahoma", 1, 13));
        btnConfirmar.setForeground(new Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(90, 25));
        btnConfirmar.setPreferredSize(new Dimension(120, 30));
        btnConfirmar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        pnl1.add(btnConfirmar);

        btnCancelar1.setBackground(new Color(0, 0, 0));
        btnCancelar1.setFont(new Font("Tahoma", 1, 13));
        btnCancelar1.setForeground(new Color(255, 255, 255));
        btnCancelar1.setText("Cancelar");
        btnCancelar1.setMinimumSize(new Dimension(90, 25));
        btnCancelar1.setPreferredSize(new Dimension(120, 30));
        btnCancelar1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar1);

        // The footer uses BorderLayout: confirm and cancel sit at the trailing edge, Eliminar
        // valor at the leading edge, and the empty pnl3 fills the center so the two groups stay
        // apart.
        pnlPie.add(pnl1, BorderLayout.LINE_END);

        pnl2.setPreferredSize(new Dimension(200, 48));
        pnl2.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

        btnEliminar.setBackground(new Color(153, 0, 0));
        btnEliminar.setFont(new Font("Tahoma", 1, 13));
        btnEliminar.setForeground(new Color(255, 255, 255));
        btnEliminar.setText("Eliminar valor");
        btnEliminar.setMinimumSize(new Dimension(90, 25));
        btnEliminar.setPreferredSize(new Dimension(150, 30));
        btnEliminar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEliminarActionPerformed(evt);
            }
        });
        pnl2.add(btnEliminar);

        pnlPie.add(pnl2, BorderLayout.LINE_START);

        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 48, Short.MAX_VALUE));
        pnl3Layout.setVerticalGroup(pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 48, Short.MAX_VALUE));

        pnlPie.add(pnl3, BorderLayout.CENTER);

        // The footer, title bar and central form go into the content pane's BorderLayout at
        // PAGE_END, PAGE_START and CENTER respectively.
        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(600, 30));
        pnlTitulo.setPreferredSize(new Dimension(600, 30));
        pnlTitulo.setLayout(new BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new Dimension(90, 28));
        pnl4.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10));
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnl4.add(jButton6);

        pnlTitulo.add(pnl4, BorderLayout.LINE_END);

        pnl5.setImgName("cuboT.png");
        pnl5.setPreferredSize(new Dimension(30, 28));

        GroupLayout pnl5Layout = new GroupLayout(pnl5);
        pnl5.setLayout(pnl5Layout);
        pnl5Layout.setHorizontalGroup(pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 30, Short.MAX_VALUE));
        pnl5Layout.setVerticalGroup(pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 28, Short.MAX_VALUE));

        pnlTitulo.add(pnl5, BorderLayout.LINE_START);

        pnl6.setOpaque(false);

        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        pnl6.setLayout(flowLayout1);

        jLabel6.setFont(new Font("Arial", 0, 24));
        jLabel6.setForeground(new Color(255, 255, 255));
        jLabel6.setText("OPUS");
        pnl6.add(jLabel6);

        jLabel7.setFont(new Font("Arial", 1, 22));
        jLabel7.setForeground(new Color(255, 0, 51));
        jLabel7.setText("Software");
        pnl6.add(jLabel7);

        lblTitulo.setFont(new Font("Arial", 0, 24));
        lblTitulo.setForeground(new Color(255, 255, 255));
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(600, 150));
        pnlCentro.setPreferredSize(new Dimension(600, 150));
        pnlCentro.setLayout(new GridBagLayout());

        jLabel1.setFont(new Font("Dialog", 0, 18));
        jLabel1.setText("Valor actual");
        // The central form is a three-row grid. Row 0 holds the Moneda label, id and symbol. Row 1
        // holds the current value, spanning two columns. Row 2 holds the new value, also spanning
        // two columns, with the copy button in column 3.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlCentro.add(jLabel1, gridBagConstraints);

        txtActual.setDisabledTextColor(new Color(0, 0, 0));
        // Disabled makes the current rate read-only, and the black disabled-text color set just
        // above keeps it as readable as an enabled field.
        txtActual.setEnabled(false);
        txtActual.setFont(new Font("Dialog", 0, 18));
        // The pattern always shows four decimals with thousands grouping, so a rate of 35 displays
        // as 35.0000 and 1234.5 as 1,234.5000, with separators following the default locale.
        txtActual.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.0000"))));
        txtActual.setMinimumSize(new Dimension(200, 30));
        txtActual.setPreferredSize(new Dimension(200, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlCentro.add(txtActual, gridBagConstraints);

        btnCopiar.setFont(new Font("Dialog", 0, 14));
        btnCopiar.setText("Copiar valor actual");
        btnCopiar.setPreferredSize(new Dimension(200, 30));
        btnCopiar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCopiarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlCentro.add(btnCopiar, gridBagConstraints);

        jLabel2.setFont(new Font("Dialog", 0, 18));
        jLabel2.setText("Nuevo valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlCentro.add(jLabel2, gridBagConstraints);

        txtNuevo.setDisabledTextColor(new Color(0, 0, 0));
        txtNuevo.setFont(new Font("Dialog", 0, 18));
        txtNuevo.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.0000"))));
        // Input is limited to 14 characters and 4 decimals, matching the four decimal places of
        // the display pattern.
        txtNuevo.setMaxCharacters(14);
        txtNuevo.setMaxDecim(4);
        txtNuevo.setMinimumSize(new Dimension(200, 30));
        txtNuevo.setPreferredSize(new Dimension(200, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlCentro.add(txtNuevo, gridBagConstraints);

        jLabel3.setFont(new Font("Dialog", 0, 18));
        jLabel3.setText("Moneda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlCentro.add(jLabel3, gridBagConstraints);

        txtMonedaId.setDisabledTextColor(new Color(0, 0, 0));
        txtMonedaId.setEnabled(false);
        txtMonedaId.setFont(new Font("Dialog", 0, 18));
        txtMonedaId.setMinimumSize(new Dimension(80, 30));
        txtMonedaId.setPreferredSize(new Dimension(80, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlCentro.add(txtMonedaId, gridBagConstraints);

        txtMonedaSimbolo.setDisabledTextColor(new Color(0, 0, 0));
        txtMonedaSimbolo.setEnabled(false);
        txtMonedaSimbolo.setFont(new Font("Dialog", 0, 18));
        txtMonedaSimbolo.setMinimumSize(new Dimension(80, 30));
        txtMonedaSimbolo.setPreferredSize(new Dimension(80, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlCentro.add(txtMonedaSimbolo, gridBagConstraints);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        // pack sizes the dialog from the preferred sizes above; the 600x230 minimum keeps it from
        // shrinking below the three panels' combined height.
        pack();
    }

    /**
     * The title-bar X closes without touching devol, so getDevol returns null, the same as
     * Cancelar.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * When valido fails it has already shown a warning, and the dialog stays open so the user can
     * correct the value.
     */
    private void btnConfirmarActionPerformed(ActionEvent evt) {
        boolean oki = valido();
        if (oki) {
            confirmo();
        }
    }

    private void confirmo() {
        try {
            // If reading the field throws, the error is shown, devol keeps its previous value and
            // the dialog remains open.
            devol = txtNuevo.getValue();
            dispose();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    // Checks that the new value stays within the allowed variation percentage of the current rate
    private boolean valido() {
        // A percentage of 0 skips the range check entirely, so any value is accepted.
        double porce = cambio.getPorcentajeVariacion();
        if (porce != 0) {
            double tc = cambio.getTipoCambio();
            // Worked example: with 10 percent on a rate of 35, puede is 3.5, maximo 38.5 and
            // minimo 31.5. Then 38.5 passes, while 38.6 or 31.4 is rejected.
            double puede = (porce * tc) / 100;
            double nuevo = txtNuevo.getValue();
            double maximo = tc + puede;
            double minimo = tc - puede;
            // The comparisons are strict, so values exactly on maximo or minimo are accepted.
            if (nuevo > maximo || nuevo < minimo) {
                // A null parent places the warning independently of this dialog. The message
                // echoes the percentage and both bounds so the user sees the allowed range.
                JOptionPane.showMessageDialog(null, "el valor ingresado supera el porcentaje de variación permitido "
                        + "\n(%=" + porce + " maximo=" + maximo + " minimo=" + minimo + ")", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }
        return true;
    }

    /**
     * Cancelar, like the X button, leaves devol untouched, so getDevol returns null.
     */
    private void btnCancelar1ActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * Only copies the current rate into the editable field; the user must still press Confirmar,
     * which applies valido, for it to be returned.
     */
    private void btnCopiarActionPerformed(ActionEvent evt) {
        txtNuevo.setValue(txtActual.getValue());
    }

    private void btnEliminarActionPerformed(ActionEvent evt) {
        // -1 marks removal of the value, distinct from null (cancelled) and from any confirmed
        // rate.
        devol = new Double(-1);
        dispose();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        // Tries to switch to the Nimbus look and feel. Any of the four failure types is logged,
        // and the default look and feel stays in effect.
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(DatosTcUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(DatosTcUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(DatosTcUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(DatosTcUI.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Building and showing the dialog is deferred to the event dispatch thread, where Swing
        // components are meant to be created.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sample connection and company parameters are used only to construct the
                    // controller the constructor requires for this standalone run.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/",
                            "0000", "USUARIO1", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");

                    // Sample rate: 10 percent on 35 gives an accepted range of 31.5 to 38.5 when
                    // confirming.
                    Cambio cambio = new Cambio();
                    cambio.setMonedaId("00");
                    cambio.setMonedaSimb("$U");
                    cambio.setPorcentajeVariacion(10.00);
                    cambio.setTipoCambio(35.00);

                    OpusCashController cashController = new OpusCashController(params);

                    // Uses no parent frame, is modal, and has no pre-filled new value.
                    DatosTcUI dialog = new DatosTcUI(null, true, cambio, cashController, null);
                    // Exits the JVM when the window receives a closing request, so the standalone
                    // run ends with it.
                    dialog.addWindowListener(new WindowAdapter() {
                        @Override
                        public void windowClosing(WindowEvent e) {
                            System.exit(0);
                        }
                    });

                    // Shown with setVisible rather than getDevol, so the chosen value is not read
                    // in this run.
                    dialog.setVisible(true);

                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });

    }
}
