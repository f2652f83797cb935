/*
 * Shows a modal-capable dialog for entering or editing one address of an account and saves it
 * through the accounting controller. The constructor fills the form from the given DiclDireccion,
 * or from empty defaults when none is given. Focus-loss and help-button handlers fill in
 * description fields and check codes against the department. The department code also decides
 * whether street and corner must be picked from the street help or may be typed. Confirmar
 * validates the form, sends a new DiclDireccion inside a Dicl, and keeps it in devol only when the
 * response status is OK; getDireccion shows the dialog and returns devol.
 */
package direcciones;

import ayudas.AyudaInicio;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import opus.domain.OpusParameters;
import opus.domain.accounting.Dicl;
import opus.domain.accounting.DiclDireccion;
import opus.domain.basic.RespuestaError;
import opus.domain.basic.Respuestas;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusAccountingController;
import opus.ws.persistence.OpusBasicController;

/**
 * The form's state lives in its text components. Only two things leave the dialog: the devol
 * object, read through getDireccion, and the save call made in confirmo.
 */
public class DatosDireccionUI extends javax.swing.JDialog {

    /**
     * Used to create both controllers in initComponents2 and passed to every help dialog opened
     * from the buttons.
     */
    private OpusParameters params;
    private OpusBasicController basicController;
    private OpusAccountingController accController;
    /**
     * Height factor; it starts at 1 and is replaced by Resizeo's value in resizeo before any
     * resize call uses it.
     */
    private double fh = 1;
    /**
     * Width factor, set together with fh in resizeo and passed to both Resizeo calls.
     */
    private double fw = 1;
    /**
     * Besides choosing which loader fills the form, a non-null value supplies the direccionId that
     * confirmo copies into the saved address.
     */
    private DiclDireccion direccion;//si la direccion es null asume que creata una nueva....
    /**
     * Assigned only in confirmo, and reset to null there when the save reports errors or throws.
     * getDireccion returns it as it stands when the dialog closes.
     */
    private DiclDireccion devol;//si cancela deja el nulo....

    /**
     * Copied unchanged into the cuentaId of every address that confirmo builds.
     */
    private String cuentaId;
    /**
     * Read only in confirmo, and only when direccion is null. "i" gives the id "0001" and any
     * other value gives "0", so it must not be null for a new address.
     */
    private String modo;
    /**
     * When true, street and corner get help buttons and may be locked to help-only entry,
     * depending on the department code.
     */
    private boolean tablaCalles;

    /**
     * Creates new form DatosDireccionUI
     */
    public DatosDireccionUI(java.awt.Frame parent, boolean modal, OpusParameters params, DiclDireccion direccion, String cuentaId, String modo, boolean tablaCalles) throws Exception {
        // The modal flag passed to the superclass decides whether getDireccion waits for the user
        // before returning devol.
        super(parent, modal);
        this.params = params;
        this.direccion = direccion;
        this.cuentaId = cuentaId;
        this.modo = modo;
        this.tablaCalles = tablaCalles;
        // Must run first, because initComponents2 and the loaders it calls work on the panels and
        // text fields created here.
        initComponents();
        initComponents2();
    }

    /**
     * Blocks inside setVisible until the dialog is disposed when it was built modal. The result is
     * null after Cancelar, the X button, a failed save or an exception; it is non-null only after
     * an OK response.
     */
    public DiclDireccion getDireccion() {

        setVisible(true);

        return devol;
    }

    /**
     * Runs after the components exist. The order is: drag listener on the title, controllers,
     * field loading and locking, resizing, then centering.
     */
    private void initComponents2() throws Exception {

        // One listener instance receives both button and motion events from the title panel. The
        // dialog is set undecorated in initComponents, so this panel is the only title bar it
        // shows.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        // The controllers are needed by the focus-loss lookups and by confirmo, which can only run
        // once the dialog is visible.
        basicController = new OpusBasicController(params);
        accController = new OpusAccountingController(params);

        seteoComponentes();

        // Resizing comes before centering so that setLocationRelativeTo(null) centers the dialog
        // on screen using its final scaled size.
        resizeo();
        setLocationRelativeTo(null);
    }

    /**
     * Scales the dialog and nine of its panels by the factors Resizeo reports. Panels left out of
     * this list are not passed to resizeoComponentes.
     */
    private void resizeo() {

        ArrayList<JPanel> alpaneles = new ArrayList<>();
        alpaneles.add(pnlPie);
        ((ArrayList) alpaneles).add(pnlCentro);
        alpaneles.add(pnlTitulo);
        alpaneles.add(pnl1);
        alpaneles.add(pnl2);
        alpaneles.add(pnl3);
        alpaneles.add(pnl4);
        ((ArrayList) alpaneles).add(pnl5);
        alpaneles.add(pnl6);

        // Both factors come from Resizeo's static getters and are stored in the fields before
        // being passed on.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();

        // The dialog itself is scaled first, then the listed panels, with the same factor pair.
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Fills the form, hides the controls that do not apply, and records the starting department
     * code. The department handlers use that recorded value to detect a change.
     */
    private void seteoComponentes() {

        //si tiene datos cargo
        if (direccion == null) {
            cargoDefectos();
        } else {
            cargoHeredando();
        }

        //si no es desde la tabla de calles esconde el boton de ayuda de calle y esquina
        if (!tablaCalles) {
            // Without street-table mode there are no street or corner help buttons, and both
            // fields stay editable text.
            btnAyuCalle.setVisible(false);
            btnAyuEsquina.setVisible(false);
        }

        // This field only receives the street id written by the street help; it is kept out of
        // sight from the start.
        txtDirId.setVisible(false);
        
        //si viene desde la tabla de calle deja setar libremente el departamento solo si departamento no es Montevideo (MO)
        //si es Montevideo bloquea para que sea obliogatorio tomar de ayuda calle y esquina
        if (tablaCalles && (txtDepartamentoId.getText().equals("MO") || txtDepartamentoId.getText().equals("00") || txtDepartamentoId.getText().equals(""))) {
            txtCalle.setEnabled(false);
            txtEsquina.setEnabled(false);
        }
        
        //previous para el control de cambios
        txtDepartamentoId.setPreviousValue(txtDepartamentoId.getText());
    }

    /**
     * Empties every field except the locality, which starts at "00000000". txtLocalidadIdFocusLost
     * treats that value like a blank and skips its lookup.
     */
    private void cargoDefectos() {

        txtDepartamentoId.setText("");
        txtDepartamentoDsc.setText("");
        txtLocalidadId.setText("00000000");
        txtLocalidadDsc.setText("");
        txtZonaId.setText("");
        txtZonaDsc.setText("");
        txtCalle.setText("");
        txtNro.setText("");
        txtApto.setText("");
        txtEsquina.setText("");
        txtSintesis.setText("");
    }

    /**
     * Copies the description fields as well as the codes, so an existing address shows its names
     * without any lookup when the dialog opens.
     */
    private void cargoHeredando() {

        txtDepartamentoId.setText(direccion.getDepartamentoId());
        txtDepartamentoDsc.setText(direccion.getDepartamentoDsc());
        txtLocalidadId.setText(direccion.getLocalidadId());
        txtLocalidadDsc.setText(direccion.getLocalidadDsc());
        txtZonaId.setText(direccion.getZonaId());
        txtZonaDsc.setText(direccion.getZonaDsc());
        txtCalle.setText(direccion.getCalle());
        txtNro.setText(direccion.getNumero());
        txtApto.setText(direccion.getApto());
        txtEsquina.setText(direccion.getEsquina());
        txtSintesis.setText(direccion.getSintesis());
    }

    /**
     * Joins street and number with a space, adds "/apto" only when apto is non-blank, and adds "
     * ESQ. " plus the corner only when the corner is non-blank. Example: street "RIVERA", number
     * "1234", apto "5", corner "SOCA" gives "RIVERA 1234/5 ESQ. SOCA". With every field empty the
     * result is a single space.
     */
    private String armoSintesis() {

        String sintesis = "";

        sintesis = txtCalle.getText() + " " + txtNro.getText();

        if (!txtApto.getText().equals("")) {
            sintesis = sintesis + "/" + txtApto.getText();
        }

        if (!txtEsquina.getText().equals("")) {
            sintesis = sintesis + " ESQ. " + txtEsquina.getText();
        }

        return sintesis;
    }

    /**
     * This method is called from within the constructor to initialize the form.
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
        txtDepartamentoId = new opus.ui.components.JOpusText();
        txtDepartamentoDsc = new opus.ui.components.JOpusText();
        btnAyuDepartamento = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        txtLocalidadId = new opus.ui.components.JOpusInteger();
        txtLocalidadDsc = new opus.ui.components.JOpusText();
        btnAyuLocalidad = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        txtZonaId = new opus.ui.components.JOpusText();
        txtZonaDsc = new opus.ui.components.JOpusText();
        btnAyuZona = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        txtCalle = new opus.ui.components.JOpusText();
        btnAyuCalle = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        txtEsquina = new opus.ui.components.JOpusText();
        btnAyuEsquina = new javax.swing.JButton();
        txtNro = new opus.ui.components.JOpusText();
        txtApto = new opus.ui.components.JOpusText();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        txtSintesis = new opus.ui.components.JOpusText();
        btnObtenerSintesis = new javax.swing.JButton();
        txtDirId = new opus.ui.components.JOpusText();
        txtesquinaid = new opus.ui.components.JOpusText();

        // Closing the window disposes it without touching devol. With no decorations, the X button
        // in the title panel is the visible way to close it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(900, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(900, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        // Right-aligned flow with 10 px gaps keeps Confirmar and Cancelar together at the footer's
        // right end.
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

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

        // pnl1 takes LINE_END, while the empty pnl2 and pnl3 fill LINE_START and CENTER as
        // spacers.
        pnlPie.add(pnl1, java.awt.BorderLayout.LINE_END);

        // pnl2 has only a gap in its layout, so it contributes empty space of 100 by 48 at
        // minimum.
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
            .addGap(0, 548, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        // A black background for the title panel, with the white and red labels added below in
        // pnl6.
        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(900, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(900, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new java.awt.Dimension(90, 28));
        // The close button sits in a right-aligned flow inside a transparent panel at the title's
        // LINE_END.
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

        // pnl5 shows the image named "opus.png" in a 30 by 28 area at the title's left.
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
        // The leading spaces in the text push the title word to the right of the two brand labels
        // within the flow layout.
        lblTitulo.setText("                     Dirección");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(900, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(900, 400));
        // In the form grid, column 0 holds the labels, code fields start at column 1, and help
        // buttons sit at column 5 or 6. Rows 0 to 5 are department, locality, zone, street, corner
        // and summary.
        pnlCentro.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Departamento");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel1, gridBagConstraints);

        // Department codes are limited to two characters. The checks elsewhere compare against
        // two-character values such as "MO" and "00".
        txtDepartamentoId.setMaxCharacters(2);
        txtDepartamentoId.setMinimumSize(new java.awt.Dimension(40, 25));
        txtDepartamentoId.setPreferredSize(new java.awt.Dimension(40, 25));
        // Leaving the department field runs the description lookup and the street/corner locking
        // in txtDepartamentoIdFocusLost.
        txtDepartamentoId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDepartamentoIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtDepartamentoId, gridBagConstraints);

        // Description fields are disabled so that only lookups and help dialogs fill them. The
        // black disabled text color keeps them readable.
        txtDepartamentoDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtDepartamentoDsc.setEnabled(false);
        txtDepartamentoDsc.setMinimumSize(new java.awt.Dimension(250, 25));
        txtDepartamentoDsc.setPreferredSize(new java.awt.Dimension(250, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtDepartamentoDsc, gridBagConstraints);

        btnAyuDepartamento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuDepartamento.setToolTipText("");
        btnAyuDepartamento.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuDepartamento.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuDepartamento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuDepartamentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(btnAyuDepartamento, gridBagConstraints);

        jLabel2.setText("Localidad");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel2, gridBagConstraints);

        // The locality field is a JOpusInteger limited to eight characters, matching the width of
        // the "00000000" default.
        txtLocalidadId.setMaxCharacters(8);
        txtLocalidadId.setMinimumSize(new java.awt.Dimension(90, 25));
        txtLocalidadId.setPreferredSize(new java.awt.Dimension(90, 25));
        txtLocalidadId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtLocalidadIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtLocalidadId, gridBagConstraints);

        txtLocalidadDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtLocalidadDsc.setEnabled(false);
        txtLocalidadDsc.setMinimumSize(new java.awt.Dimension(250, 25));
        txtLocalidadDsc.setPreferredSize(new java.awt.Dimension(250, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtLocalidadDsc, gridBagConstraints);

        btnAyuLocalidad.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuLocalidad.setToolTipText("");
        btnAyuLocalidad.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuLocalidad.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuLocalidad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuLocalidadActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(btnAyuLocalidad, gridBagConstraints);

        jLabel3.setText("Zona");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel3, gridBagConstraints);

        // Zone codes are limited to three characters. Losing focus triggers the zone description
        // lookup.
        txtZonaId.setMaxCharacters(3);
        txtZonaId.setMinimumSize(new java.awt.Dimension(60, 25));
        txtZonaId.setPreferredSize(new java.awt.Dimension(60, 25));
        txtZonaId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtZonaIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtZonaId, gridBagConstraints);

        txtZonaDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtZonaDsc.setEnabled(false);
        txtZonaDsc.setMinimumSize(new java.awt.Dimension(250, 25));
        txtZonaDsc.setPreferredSize(new java.awt.Dimension(250, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtZonaDsc, gridBagConstraints);

        btnAyuZona.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuZona.setToolTipText("");
        btnAyuZona.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuZona.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuZona.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuZonaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(btnAyuZona, gridBagConstraints);

        jLabel4.setText("Calle");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel4, gridBagConstraints);

        // The black disabled text color matters here because the street field can be disabled in
        // street-table mode while still showing the picked name.
        txtCalle.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCalle.setMaxCharacters(40);
        txtCalle.setMinimumSize(new java.awt.Dimension(400, 25));
        txtCalle.setPreferredSize(new java.awt.Dimension(400, 25));
        txtCalle.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCalleFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        // Spanning columns 1 to 5 places the street help button in column 6, one column right of
        // the other help buttons.
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtCalle, gridBagConstraints);

        btnAyuCalle.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuCalle.setToolTipText("");
        btnAyuCalle.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuCalle.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuCalle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuCalleActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(btnAyuCalle, gridBagConstraints);

        jLabel5.setText("Esquina");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel5, gridBagConstraints);

        txtEsquina.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtEsquina.setMaxCharacters(40);
        txtEsquina.setMinimumSize(new java.awt.Dimension(400, 25));
        txtEsquina.setPreferredSize(new java.awt.Dimension(400, 25));
        txtEsquina.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtEsquinaFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtEsquina, gridBagConstraints);

        btnAyuEsquina.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuEsquina.setToolTipText("");
        btnAyuEsquina.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuEsquina.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuEsquina.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuEsquinaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(btnAyuEsquina, gridBagConstraints);

        txtNro.setMaxCharacters(8);
        txtNro.setMinimumSize(new java.awt.Dimension(90, 25));
        txtNro.setPreferredSize(new java.awt.Dimension(90, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        // Number and apartment share row 3 with the street, at columns 8 and 10, with their labels
        // at columns 7 and 9.
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtNro, gridBagConstraints);

        txtApto.setMaxCharacters(8);
        txtApto.setMinimumSize(new java.awt.Dimension(90, 25));
        txtApto.setPreferredSize(new java.awt.Dimension(90, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtApto, gridBagConstraints);

        jLabel8.setText("Nro.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        // The extra left inset of 10 separates the "Nro." label from the street help button before
        // it.
        gridBagConstraints.insets = new java.awt.Insets(2, 10, 2, 2);
        pnlCentro.add(jLabel8, gridBagConstraints);

        jLabel9.setText("Apto.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 10, 2, 2);
        pnlCentro.add(jLabel9, gridBagConstraints);

        jLabel10.setText("Síntesis");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel10, gridBagConstraints);

        // The summary field allows up to 80 characters and spans columns 1 to 9. The Obtener
        // button at column 10 fills it from armoSintesis.
        txtSintesis.setMaxCharacters(80);
        txtSintesis.setMinimumSize(new java.awt.Dimension(750, 25));
        txtSintesis.setPreferredSize(new java.awt.Dimension(600, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtSintesis, gridBagConstraints);

        btnObtenerSintesis.setText("Obtener");
        btnObtenerSintesis.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnObtenerSintesisActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(btnObtenerSintesis, gridBagConstraints);

        // A zero-size field in row 7 that only receives the street id from the street help.
        // seteoComponentes hides it.
        txtDirId.setText("jOpusText1");
        txtDirId.setMinimumSize(new java.awt.Dimension(0, 0));
        txtDirId.setPreferredSize(new java.awt.Dimension(0, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        pnlCentro.add(txtDirId, gridBagConstraints);

        // Receives the corner id from the corner help. It is placed in the same grid cell as
        // txtDirId.
        txtesquinaid.setText("jOpusText1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        pnlCentro.add(txtesquinaid, gridBagConstraints);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog to the preferred sizes set above; resizeo scales it afterward.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Disposes without building an address, so getDireccion returns null unless an earlier save
     * had succeeded.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    /**
     * When controlo fails it has already shown its warning, and the dialog stays open for
     * correction.
     */
    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed

        boolean oki = controlo();
        if (oki) {
            confirmo();
        }
    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * Builds a new DiclDireccion instead of changing direccion. Only codes and texts from the form
     * are copied, not the description fields, and the object is sent in a one-element list.
     */
    private void confirmo() {

        devol = new DiclDireccion();

        devol.setCuentaId(cuentaId);

        // The id is chosen in this order: the edited address's own id, then "0001" for modo "i",
        // then "0" for any other mode.
        if (direccion != null) {
            devol.setDireccionId(direccion.getDireccionId());
        } else if (modo.equals("i")) {
            devol.setDireccionId("0001");//la primera direccion cuando es insert
        } else {
            devol.setDireccionId("0");
        }

        devol.setApto(txtApto.getText());
        devol.setCalle(txtCalle.getText());
        devol.setDepartamentoId(txtDepartamentoId.getText());
        devol.setEsquina(txtEsquina.getText());
        devol.setLocalidadId(txtLocalidadId.getText());
        devol.setNumero(txtNro.getText());
        devol.setSintesis(txtSintesis.getText());
        devol.setZonaId(txtZonaId.getText());

        // setDirecciones takes a list, so the single address is wrapped in a list of one inside a
        // new Dicl.
        Dicl dires = new Dicl();
        ArrayList<DiclDireccion> aldires = new ArrayList<>();
        aldires.add(devol);
        dires.setDirecciones(aldires);

        try {

            Respuestas res = accController.setDirecciones(dires);

            // Only the exact status "OK" counts as success. Any other status is handled as a list
            // of errors.
            if (res.getRespuesta().getStatus().equals("OK")) {

                JOptionPane.showMessageDialog(this, "Operacion realizada con exito");

                // Disposing ends the modal wait in getDireccion, which then returns the devol just
                // saved.
                dispose();

            } else {

                // Each error's text goes on its own line after the header. For example, two errors
                // "A" and "B" produce "existen errores \nA\nB\n".
                String mensaje = "existen errores \n";

                for (int i = 0; i < res.getRespuesta().getErrores().size(); i++) {
                    mensaje = mensaje + ((RespuestaError) res.getRespuesta().getErrores().get(i)).getTexto() + "\n";
                }

                JOptionPane.showMessageDialog(this, mensaje);

                // Clearing devol keeps a rejected address from being returned. The dialog stays
                // open, so the user can correct the form and confirm again.
                devol = null;
            }

        } catch (Exception ex) {
            // Transport or parsing failures are shown in the trace dialog, and devol is cleared
            // just as for a rejected save.
            OpusErrorTraceDialog.showErrorDialog(ex);
            devol = null;
        }
    }

    /**
     * Like the X button, this disposes without saving, leaving devol as it was.
     */
    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * The lookup runs only when focus moves to another component and the code is not blank. The
     * locking and previous-value update run on every focus loss.
     */
    private void txtDepartamentoIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDepartamentoIdFocusLost

        if (evt.getOppositeComponent() != null && !txtDepartamentoId.getText().equals("")) {

            // HelpDes receives the controller, the code and description fields, the "DEP" keys and
            // the not-found message to show.
            HelpDes.descripcion(basicController, null, txtDepartamentoId, txtDepartamentoDsc, "DEP", "DEP", "Departamento inexistente");
        }

        //si viene desde calles y MO bloqueo calle y esquina
        if (tablaCalles && (txtDepartamentoId.getText().equals("MO") || txtDepartamentoId.getText().equals("00") || txtDepartamentoId.getText().equals(""))) {

            txtCalle.setEnabled(false);
            txtEsquina.setEnabled(false);

            // Street and corner are cleared only when the code differs from the one last recorded.
            // For example, "CA" to "MO" clears both, while leaving "MO" unchanged keeps them.
            if (!txtDepartamentoId.getText().equals(txtDepartamentoId.getPreviousValue())) {
                txtCalle.setText("");
                txtEsquina.setText("");
            }
        } else {
            // Any other department, or no street-table mode, makes street and corner editable
            // again.
            txtCalle.setEnabled(true);
            txtEsquina.setEnabled(true);
        }

        //seteo previousValue
        txtDepartamentoId.setPreviousValue(txtDepartamentoId.getText());

    }//GEN-LAST:event_txtDepartamentoIdFocusLost

    /**
     * After the department help returns, the same locking as on focus loss is applied to whatever
     * code was picked.
     */
    private void btnAyuDepartamentoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuDepartamentoActionPerformed

        AyudaInicio.getAyuda(params, "DEP", 0, txtDepartamentoId, txtDepartamentoDsc);

        //si viene desde calles y MO bloqueo calle y esquina
        if (tablaCalles && (txtDepartamentoId.getText().equals("MO") || txtDepartamentoId.getText().equals("00") || txtDepartamentoId.getText().equals(""))) {

            txtCalle.setEnabled(false);
            txtEsquina.setEnabled(false);

        } else {

            txtCalle.setEnabled(true);
            txtEsquina.setEnabled(true);
        }

        //si cambio limpio
        if (!txtDepartamentoId.getText().equals(txtDepartamentoId.getPreviousValue())) {
            txtCalle.setText("");
            txtEsquina.setText("");
        }

        //seteo previousValue
        txtDepartamentoId.setPreviousValue(txtDepartamentoId.getText());

    }//GEN-LAST:event_btnAyuDepartamentoActionPerformed

    /**
     * Blank and "00000000" are treated as no locality and skip every check. Each failure below
     * resets the pair to "00000000" and an empty description.
     */
    private void txtLocalidadIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtLocalidadIdFocusLost

        if (evt.getOppositeComponent() != null && !txtLocalidadId.getText().equals("") && !txtLocalidadId.getText().equals("00000000")) {

            // A department is needed first, because the locality is checked against it further
            // down.
            if (txtDepartamentoId.getText().equals("")) {

                JOptionPane.showMessageDialog(null, "Debe ingresar departmaneto", "Atención!!!", JOptionPane.WARNING_MESSAGE);

                txtLocalidadId.setText("00000000");
                txtLocalidadDsc.setText("");

            } else {

                try {

                    // A null result from this first lookup means the locality code is unknown. A
                    // non-null result is shown as its description.
                    String desc = basicController.getDescripcionDeClave("TLCI", txtLocalidadId.getText(), "Tlc", "0001");

                    if (desc != null) {

                        txtLocalidadDsc.setText(desc);
                        // The second lookup, with a different last argument, returns a value that
                        // is compared with the department field to make sure the locality belongs
                        // to it.
                        String depto = basicController.getDescripcionDeClave("TLCI", txtLocalidadId.getText(), "Tlc", "0031");

                        // An empty result is accepted. A non-empty one must equal the entered
                        // department; for example, a locality returning "CA" while the field holds
                        // "MO" is reset.
                        if (!depto.equals("") && !depto.equals(txtDepartamentoId.getText())) {

                            JOptionPane.showMessageDialog(null, "Localidad de otro departamento", "Atención!!!", JOptionPane.WARNING_MESSAGE);

                            txtLocalidadId.setText("00000000");
                            txtLocalidadDsc.setText("");

                        }

                    } else {

                        JOptionPane.showMessageDialog(null, "Localidad inexistente", "Atención!!!", JOptionPane.WARNING_MESSAGE);

                        txtLocalidadId.setText("00000000");
                        txtLocalidadDsc.setText("");

                    }

                } catch (Exception ex) {

                    // A failing lookup clears the locality instead of keeping a code that could
                    // not be checked.
                    OpusErrorTraceDialog.showErrorDialog(ex);

                    txtLocalidadId.setText("00000000");
                    txtLocalidadDsc.setText("");

                }
            }
        }
    }//GEN-LAST:event_txtLocalidadIdFocusLost

    /**
     * The locality help is opened only once a department is entered, and it is given that
     * department code to filter by.
     */
    private void btnAyuLocalidadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuLocalidadActionPerformed

        if (txtDepartamentoId.getText().equals("")) {

            JOptionPane.showMessageDialog(null, "Debe ingresar departmaneto", "Atención!!!", JOptionPane.WARNING_MESSAGE);

        } else {

            try {

                AyudaLocalidades ayuloc = new AyudaLocalidades(null, true, params, txtDepartamentoId.getText());

                // Element 0 is written as the locality code and element 1 as its description. A
                // null array leaves both fields as they were.
                String[] ele = ayuloc.getAyuda();

                if (ele != null) {
                    txtLocalidadId.setText(ele[0]);
                    txtLocalidadDsc.setText(ele[1]);
                }

            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        }

    }//GEN-LAST:event_btnAyuLocalidadActionPerformed

    /**
     * The zone lookup runs only when focus moves to another component and the code is not blank,
     * using the "ZON" keys.
     */
    private void txtZonaIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtZonaIdFocusLost

        if (evt.getOppositeComponent() != null && !txtZonaId.getText().equals("")) {

            HelpDes.descripcion(basicController, null, txtZonaId, txtZonaDsc, "ZON", "ZON", "Zona inexistente");

        }
    }//GEN-LAST:event_txtZonaIdFocusLost

    private void btnAyuZonaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuZonaActionPerformed

        // The zone help writes its choice straight into the code and description fields. No
        // department check applies to zones.
        AyudaInicio.getAyuda(params, "ZON", 0, txtZonaId, txtZonaDsc);
        
    }//GEN-LAST:event_btnAyuZonaActionPerformed

    private void txtCalleFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCalleFocusLost


    }//GEN-LAST:event_txtCalleFocusLost

    private void txtEsquinaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtEsquinaFocusLost
        
    }//GEN-LAST:event_txtEsquinaFocusLost

    private void btnAyuCalleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuCalleActionPerformed
        
        // The street help writes the street's id into txtDirId and its name into txtCalle. The id
        // field is then hidden again.
        AyudaInicio.getAyuda(params,"CALLES", 0, txtDirId,  txtCalle);
        txtDirId.setVisible(false);
        
    }//GEN-LAST:event_btnAyuCalleActionPerformed

    private void btnAyuEsquinaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuEsquinaActionPerformed
        
        // The corner uses the same "CALLES" help as the street; its id goes to txtesquinaid and
        // its name to txtEsquina.
        AyudaInicio.getAyuda(params,"CALLES", 0,  txtesquinaid, txtEsquina);
        
    }//GEN-LAST:event_btnAyuEsquinaActionPerformed

    /**
     * Overwrites any summary typed by hand with the one armoSintesis builds from the current
     * fields.
     */
    private void btnObtenerSintesisActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnObtenerSintesisActionPerformed

        String sintesis = armoSintesis();
        
        txtSintesis.setText(sintesis);
    }//GEN-LAST:event_btnObtenerSintesisActionPerformed

    /**
     * The checks run in a fixed order and stop at the first blank field, showing one warning each
     * time. Apto and Esquina are optional; the locality is rejected only when blank, so "00000000"
     * passes.
     */
    private boolean controlo() {

        if (txtDepartamentoId.getText().equals("")) {

            JOptionPane.showMessageDialog(null, "Debe ingresar departamento", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;

        }

        if (txtLocalidadId.getText().equals("")) {

            JOptionPane.showMessageDialog(null, "Debe ingresar localidad", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;

        }

        if (txtZonaId.getText().equals("")) {

            JOptionPane.showMessageDialog(null, "Debe ingresar zona", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;

        }

        if (txtCalle.getText().equals("")) {

            JOptionPane.showMessageDialog(null, "Debe ingresar calle", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;

        }

        if (txtNro.getText().equals("")) {

            JOptionPane.showMessageDialog(null, "Debe ingresar nro. de puerta", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;

        }

        if (txtSintesis.getText().equals("")) {

            JOptionPane.showMessageDialog(null, "Debe ingresar sintesis", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;

        }

        return true;
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Nimbus is used when installed. Otherwise the loop ends without a match and the
            // default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(DatosDireccionUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(DatosDireccionUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(DatosDireccionUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(DatosDireccionUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {

                    // Builds a parameter set for running the dialog on its own, then sets a few
                    // extra options on it.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");

                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");

                    // Opens it with no address, mode "M" and street-table mode on, so the
                    // department starts blank, street and corner start locked, and a confirmed
                    // save sends id "0".
                    DatosDireccionUI dialog = new DatosDireccionUI(null, true, params, null, "00000023", "M", true);

                    // Exits the JVM when the window is closed through a window-closing event,
                    // since nothing else keeps this stand-alone run alive.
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
    private javax.swing.JButton btnAyuCalle;
    private javax.swing.JButton btnAyuDepartamento;
    private javax.swing.JButton btnAyuEsquina;
    private javax.swing.JButton btnAyuLocalidad;
    private javax.swing.JButton btnAyuZona;
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnConfirmar;
    private javax.swing.JButton btnObtenerSintesis;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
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
    private opus.ui.components.JOpusText txtApto;
    private opus.ui.components.JOpusText txtCalle;
    private opus.ui.components.JOpusText txtDepartamentoDsc;
    /**
     * Besides its text, this field's previous value is what the department handlers compare
     * against to decide whether to clear street and corner.
     */
    private opus.ui.components.JOpusText txtDepartamentoId;
    private opus.ui.components.JOpusText txtDirId;
    private opus.ui.components.JOpusText txtEsquina;
    private opus.ui.components.JOpusText txtLocalidadDsc;
    /**
     * The only integer-typed input in the form. Its text still reaches DiclDireccion as a String
     * through getText.
     */
    private opus.ui.components.JOpusInteger txtLocalidadId;
    private opus.ui.components.JOpusText txtNro;
    private opus.ui.components.JOpusText txtSintesis;
    private opus.ui.components.JOpusText txtZonaDsc;
    private opus.ui.components.JOpusText txtZonaId;
    private opus.ui.components.JOpusText txtesquinaid;
    // End of variables declaration//GEN-END:variables
}
