/*
 * Collects one address in an undecorated GridBag form and hands it to the caller as a
 * DiclDireccion. initComponents builds the form through agrego. initComponents2 then fills the
 * fields from the address passed in, or sets the defaults for a new one. While the user edits,
 * focus-lost handlers check the department, locality and zone ids through OpusBasicController and
 * fill the disabled description fields; the lupa buttons open pickers that fill an id and its
 * description together. Confirmar runs controlo, copies every field into a new DiclDireccion kept
 * in devol and disposes, so a modal caller can then read the result.
 */
package direcciones;

import ayudas.AyudaInicio;

import javax.swing.JOptionPane;

import opus.domain.OpusParameters;
import opus.domain.accounting.DiclDireccion;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ws.persistence.OpusBasicController;

/**
 * Modal form for one address of DireccionesCuenta: the fields of DatosDireccionUI plus the type
 * (Única, Cobro or Residencia). It saves nothing: the caller shows it, then getDireccion gives the
 * address built from the fields (ids and the descriptions the grid shows) or null after Cancelar.
 */
public class EmergenteDireccion extends javax.swing.JDialog {

    private final OpusParameters params;
    /**
     * Created in initComponents2 and used by every focus-lost lookup; it is null until then.
     */
    private OpusBasicController basicController;
    /** The address being edited, null for a new one. */
    private final DiclDireccion direccion;
    /**
     * Set only by a Confirmar click that passes controlo; it stays null after X or Cancelar.
     */
    private DiclDireccion devol;

    public EmergenteDireccion(java.awt.Frame parent, boolean modal, OpusParameters params) throws Exception {
        // Passing null puts the form in new-address mode: default values and direccion id "0" on
        // confirm.
        this(parent, modal, params, null);
    }

    public EmergenteDireccion(java.awt.Frame parent, boolean modal, OpusParameters params, DiclDireccion direccion) throws Exception {
        super(parent, modal);
        this.params = params;
        this.direccion = direccion;
        // initComponents must run first, because initComponents2 writes into the text fields and
        // the combo that it creates.
        initComponents();
        initComponents2();
    }

    /**
     * Does not show the dialog: the caller has already shown it.
     */
    public DiclDireccion getDireccion() {
        // Returns null unless Confirmar succeeded. With a modal dialog, call it after setVisible
        // returns to get the final value.
        return devol;
    }

    private void initComponents2() throws Exception {
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        basicController = new OpusBasicController(params);
        if (direccion == null) {
            // A new address starts with the eight-zero placeholder as its locality.
            // txtLocalidadIdFocusLost skips the placeholder and restores it after a rejected
            // locality; controlo rejects only an empty id, so the placeholder passes validation.
            txtLocalidadId.setText("00000000");
            // Index 2 is Residencia, which Confirmar saves as "R".
            cmbTipo.setSelectedIndex(2);
        } else {
            // Descriptions are copied as stored rather than looked up again, because the
            // focus-lost checks run only when a field loses focus.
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
            // "U" maps to Única (0), "C" to Cobro (1), and any other value, null included, to
            // Residencia (2). Confirmar reverses this mapping, so an address read with some other
            // tipo comes back as "R".
            cmbTipo.setSelectedIndex("U".equals(direccion.getTipo()) ? 0 : "C".equals(direccion.getTipo()) ? 1 : 2);
        }
        // Runs after pack, so the computed size is used to centre the dialog on the screen.
        setLocationRelativeTo(null);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlTitulo = new javax.swing.JPanel();
        lblTitulo = new javax.swing.JLabel();
        jButton6 = new javax.swing.JButton();
        pnlCentro = new javax.swing.JPanel();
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
        jLabel8 = new javax.swing.JLabel();
        txtNro = new opus.ui.components.JOpusText();
        jLabel9 = new javax.swing.JLabel();
        txtApto = new opus.ui.components.JOpusText();
        jLabel5 = new javax.swing.JLabel();
        txtEsquina = new opus.ui.components.JOpusText();
        jLabel10 = new javax.swing.JLabel();
        txtSintesis = new opus.ui.components.JOpusText();
        btnObtenerSintesis = new javax.swing.JButton();
        jLabel11 = new javax.swing.JLabel();
        cmbTipo = new javax.swing.JComboBox<>();
        pnlPie = new javax.swing.JPanel();
        btnConfirmar = new javax.swing.JButton();
        btnCancelar1 = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // There is no native title bar, so pnlTitulo with its X button serves as the header.
        setUndecorated(true);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(800, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        lblTitulo.setFont(new java.awt.Font("Arial", 0, 20)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblTitulo.setText("  Dirección");
        pnlTitulo.add(lblTitulo, java.awt.BorderLayout.CENTER);

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnlTitulo.add(jButton6, java.awt.BorderLayout.LINE_END);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Departamento");
        // agrego places each widget on the grid as (column, row, span); the department row uses
        // columns 0 to 5.
        agrego(jLabel1, 0, 0, 1);
        // Maximum lengths in this form: 2 for department, 8 for locality (the width of the
        // placeholder), 4 for zone, 40 for street and corner, 8 for number and apartment, and 80
        // for the summary.
        txtDepartamentoId.setMaxCharacters(2);
        txtDepartamentoId.setPreferredSize(new java.awt.Dimension(60, 25));
        txtDepartamentoId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDepartamentoIdFocusLost(evt);
            }
        });
        agrego(txtDepartamentoId, 1, 0, 1);
        // The description fields are disabled, so only lookups and pickers fill them; the black
        // disabled text colour keeps them readable.
        txtDepartamentoDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtDepartamentoDsc.setEnabled(false);
        txtDepartamentoDsc.setPreferredSize(new java.awt.Dimension(250, 25));
        agrego(txtDepartamentoDsc, 2, 0, 3);
        btnAyuDepartamento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuDepartamento.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuDepartamento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuDepartamentoActionPerformed(evt);
            }
        });
        agrego(btnAyuDepartamento, 5, 0, 1);

        jLabel2.setText("Localidad");
        agrego(jLabel2, 0, 1, 1);
        txtLocalidadId.setMaxCharacters(8);
        txtLocalidadId.setPreferredSize(new java.awt.Dimension(90, 25));
        txtLocalidadId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtLocalidadIdFocusLost(evt);
            }
        });
        agrego(txtLocalidadId, 1, 1, 1);
        txtLocalidadDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtLocalidadDsc.setEnabled(false);
        txtLocalidadDsc.setPreferredSize(new java.awt.Dimension(250, 25));
        agrego(txtLocalidadDsc, 2, 1, 3);
        btnAyuLocalidad.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuLocalidad.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuLocalidad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuLocalidadActionPerformed(evt);
            }
        });
        agrego(btnAyuLocalidad, 5, 1, 1);

        jLabel3.setText("Zona");
        agrego(jLabel3, 0, 2, 1);
        txtZonaId.setMaxCharacters(4);
        txtZonaId.setPreferredSize(new java.awt.Dimension(60, 25));
        txtZonaId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtZonaIdFocusLost(evt);
            }
        });
        agrego(txtZonaId, 1, 2, 1);
        txtZonaDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtZonaDsc.setEnabled(false);
        txtZonaDsc.setPreferredSize(new java.awt.Dimension(250, 25));
        agrego(txtZonaDsc, 2, 2, 3);
        btnAyuZona.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuZona.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuZona.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuZonaActionPerformed(evt);
            }
        });
        agrego(btnAyuZona, 5, 2, 1);

        jLabel4.setText("Calle");
        agrego(jLabel4, 0, 3, 1);
        txtCalle.setMaxCharacters(40);
        txtCalle.setPreferredSize(new java.awt.Dimension(320, 25));
        // The street spans columns 1 to 3, which puts Nro. and Apto. in columns 4 to 7 of the same
        // row. The summary in row 5 spans five columns, up to the Obtener button at column 6.
        agrego(txtCalle, 1, 3, 3);
        jLabel8.setText("Nro.");
        agrego(jLabel8, 4, 3, 1);
        txtNro.setMaxCharacters(8);
        txtNro.setPreferredSize(new java.awt.Dimension(80, 25));
        agrego(txtNro, 5, 3, 1);
        jLabel9.setText("Apto.");
        agrego(jLabel9, 6, 3, 1);
        txtApto.setMaxCharacters(8);
        txtApto.setPreferredSize(new java.awt.Dimension(80, 25));
        agrego(txtApto, 7, 3, 1);

        jLabel5.setText("Esquina");
        agrego(jLabel5, 0, 4, 1);
        txtEsquina.setMaxCharacters(40);
        txtEsquina.setPreferredSize(new java.awt.Dimension(320, 25));
        agrego(txtEsquina, 1, 4, 3);

        jLabel10.setText("Síntesis");
        agrego(jLabel10, 0, 5, 1);
        txtSintesis.setMaxCharacters(80);
        txtSintesis.setPreferredSize(new java.awt.Dimension(500, 25));
        agrego(txtSintesis, 1, 5, 5);
        btnObtenerSintesis.setText("Obtener");
        btnObtenerSintesis.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnObtenerSintesisActionPerformed(evt);
            }
        });
        agrego(btnObtenerSintesis, 6, 5, 2);

        jLabel11.setText("Tipo");
        agrego(jLabel11, 0, 6, 1);
        // initComponents2 and btnConfirmarActionPerformed map the U, C and R codes by index, so
        // they rely on the order of these three items.
        cmbTipo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Única", "Cobro", "Residencia" }));
        cmbTipo.setPreferredSize(new java.awt.Dimension(150, 25));
        agrego(cmbTipo, 1, 6, 2);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new java.awt.Color(0, 0, 0));
        btnConfirmar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnConfirmar.setForeground(new java.awt.Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        pnlPie.add(btnConfirmar);

        btnCancelar1.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar1.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar1.setText("Cancelar");
        btnCancelar1.setPreferredSize(new java.awt.Dimension(90, 25));
        btnCancelar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        pnlPie.add(btnCancelar1);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * GridBag helper: x and y are the grid cell and ancho is the number of columns spanned. Each
     * component is left-aligned, with 2 px above and below and 4 px left and right.
     */
    private void agrego(java.awt.Component comp, int x, int y, int ancho) {
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.gridwidth = ancho;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 4, 2, 4);
        pnlCentro.add(comp, gridBagConstraints);
    }

    /**
     * X and Cancelar close without setting devol, so getDireccion then gives null.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        // If a required field is empty, controlo has already shown a warning, and the dialog stays
        // open with devol unchanged.
        if (controlo()) {
            devol = new DiclDireccion();
            // An edited address keeps its id and account; a new one gets "0" like DatosDireccionUI.
            if (direccion != null) {
                devol.setDireccionId(direccion.getDireccionId());
                devol.setCuentaId(direccion.getCuentaId());
                devol.setCuentaDsc(direccion.getCuentaDsc());
            } else {
                devol.setDireccionId("0");
            }
            // Index 0 gives "U", index 1 gives "C", and anything else gives "R".
            devol.setTipo(cmbTipo.getSelectedIndex() == 0 ? "U" : cmbTipo.getSelectedIndex() == 1 ? "C" : "R");
            // Values are read as they stand in the fields; each description is whatever the last
            // lookup or picker put there.
            devol.setDepartamentoId(txtDepartamentoId.getText());
            devol.setDepartamentoDsc(txtDepartamentoDsc.getText());
            devol.setLocalidadId(txtLocalidadId.getText());
            devol.setLocalidadDsc(txtLocalidadDsc.getText());
            devol.setZonaId(txtZonaId.getText());
            devol.setZonaDsc(txtZonaDsc.getText());
            devol.setCalle(txtCalle.getText());
            devol.setNumero(txtNro.getText());
            devol.setApto(txtApto.getText());
            devol.setEsquina(txtEsquina.getText());
            devol.setSintesis(txtSintesis.getText());
            // dispose ends the modal wait, so the caller can read devol through getDireccion.
            dispose();
        }
    }//GEN-LAST:event_btnConfirmarActionPerformed

    private void txtDepartamentoIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDepartamentoIdFocusLost
        // The check runs only when focus has moved to another component and the id is not empty;
        // an empty id is left for controlo to report.
        if (evt.getOppositeComponent() != null && !txtDepartamentoId.getText().equals("")) {
            // HelpDes.descripcion receives the controller, this dialog as parent, the id and
            // description fields, the DEP keys and the not-found message.
            HelpDes.descripcion(basicController, this, txtDepartamentoId, txtDepartamentoDsc, "DEP", "DEP", "Departamento inexistente");
        }
    }//GEN-LAST:event_txtDepartamentoIdFocusLost

    private void btnAyuDepartamentoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuDepartamentoActionPerformed
        // Opens the generic help with key DEP and hands it both department fields.
        AyudaInicio.getAyuda(params, "DEP", 0, txtDepartamentoId, txtDepartamentoDsc);
    }//GEN-LAST:event_btnAyuDepartamentoActionPerformed

    private void txtLocalidadIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtLocalidadIdFocusLost
        // Skips empty ids and the placeholder; any other id is checked against the department
        // before its description is shown.
        if (evt.getOppositeComponent() != null && !txtLocalidadId.getText().equals("") && !txtLocalidadId.getText().equals("00000000")) {
            // mensaje stays null on success. A non-empty text is shown as a warning, while ""
            // means an error dialog was already shown; either non-null value resets the locality.
            String mensaje = null;
            // A locality cannot be checked without a department, so none is looked up.
            if (txtDepartamentoId.getText().equals("")) {
                mensaje = "Debe ingresar departmaneto";
            } else {
                try {
                    // The first TLCI lookup for this id gives the description; null means the
                    // locality does not exist.
                    String desc = basicController.getDescripcionDeClave("TLCI", txtLocalidadId.getText(), "Tlc", "0001");
                    if (desc == null) {
                        mensaje = "Localidad inexistente";
                    } else {
                        // The second lookup gives a value that is compared with the department id;
                        // a null or empty value is accepted with any department.
                        String depto = basicController.getDescripcionDeClave("TLCI", txtLocalidadId.getText(), "Tlc", "0031");
                        // For example, department "05" with a lookup value of "03" rejects the
                        // locality, while "05" or "" lets its description through.
                        if (depto != null && !depto.equals("") && !depto.equals(txtDepartamentoId.getText())) {
                            mensaje = "Localidad de otro departamento";
                        } else {
                            txtLocalidadDsc.setText(desc);
                        }
                    }
                } catch (Exception ex) {
                    // The lookup failed: the error is shown in its own dialog, and the empty
                    // message skips the warning but still resets the fields.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                    mensaje = "";
                }
            }
            if (mensaje != null) {
                if (!mensaje.equals("")) {
                    JOptionPane.showMessageDialog(this, mensaje, "Atención!!!", JOptionPane.WARNING_MESSAGE);
                }
                // Going back to the placeholder keeps the id non-empty and clears the description,
                // so nothing stale stays next to a rejected id.
                txtLocalidadId.setText("00000000");
                txtLocalidadDsc.setText("");
            }
        }
    }//GEN-LAST:event_txtLocalidadIdFocusLost

    private void btnAyuLocalidadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuLocalidadActionPerformed
        // The picker is filtered by department, so it needs a department id first, as the
        // focus-lost check does.
        if (txtDepartamentoId.getText().equals("")) {
            JOptionPane.showMessageDialog(this, "Debe ingresar departmaneto", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return;
        }
        try {
            // AyudaLocalidades receives the department id. A null result, meaning nothing was
            // picked, leaves both fields as they were; otherwise its first element becomes the id
            // and its second the description.
            String[] ele = new AyudaLocalidades(null, true, params, txtDepartamentoId.getText()).getAyuda();
            if (ele != null) {
                // Both fields are written directly here, without the two lookups that
                // txtLocalidadIdFocusLost performs.
                txtLocalidadId.setText(ele[0]);
                txtLocalidadDsc.setText(ele[1]);
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnAyuLocalidadActionPerformed

    private void txtZonaIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtZonaIdFocusLost
        // Same rule as for the department: only a non-empty id is checked, and only when focus
        // moved to another component.
        if (evt.getOppositeComponent() != null && !txtZonaId.getText().equals("")) {
            HelpDes.descripcion(basicController, this, txtZonaId, txtZonaDsc, "ZON", "ZON", "Zona inexistente");
        }
    }//GEN-LAST:event_txtZonaIdFocusLost

    private void btnAyuZonaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuZonaActionPerformed
        // Opens the generic help with key ZON and hands it both zone fields.
        AyudaInicio.getAyuda(params, "ZON", 0, txtZonaId, txtZonaDsc);
    }//GEN-LAST:event_btnAyuZonaActionPerformed

    private void btnObtenerSintesisActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnObtenerSintesisActionPerformed
        // Builds "street number", then appends "/apto" and " ESQ. corner" when present. For
        // example, CALLE A, 100, apto 2 and corner CALLE B give "CALLE A 100/2 ESQ. CALLE B"; with
        // no apartment and no corner it is "CALLE A 100". Any text already in the summary is
        // replaced.
        String sintesis = txtCalle.getText() + " " + txtNro.getText();
        if (!txtApto.getText().equals("")) {
            sintesis = sintesis + "/" + txtApto.getText();
        }
        if (!txtEsquina.getText().equals("")) {
            sintesis = sintesis + " ESQ. " + txtEsquina.getText();
        }
        txtSintesis.setText(sintesis);
    }//GEN-LAST:event_btnObtenerSintesisActionPerformed

    /**
     * The same required fields as DatosDireccionUI, in the same order.
     */
    private boolean controlo() {
        // The checks run in field order and stop at the first empty field, so each click shows at
        // most one warning. Apto. and Esquina are optional, and the type always has a selection.
        String mensaje = null;
        if (txtDepartamentoId.getText().equals("")) {
            mensaje = "Debe ingresar departamento";
        } else if (txtLocalidadId.getText().equals("")) {
            mensaje = "Debe ingresar localidad";
        } else if (txtZonaId.getText().equals("")) {
            mensaje = "Debe ingresar zona";
        } else if (txtCalle.getText().equals("")) {
            mensaje = "Debe ingresar calle";
        } else if (txtNro.getText().equals("")) {
            mensaje = "Debe ingresar nro. de puerta";
        } else if (txtSintesis.getText().equals("")) {
            mensaje = "Debe ingresar sintesis";
        }
        if (mensaje != null) {
            JOptionPane.showMessageDialog(this, mensaje, "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAyuDepartamento;
    private javax.swing.JButton btnAyuLocalidad;
    private javax.swing.JButton btnAyuZona;
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnConfirmar;
    private javax.swing.JButton btnObtenerSintesis;
    private javax.swing.JComboBox<String> cmbTipo;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    private opus.ui.components.JOpusText txtApto;
    private opus.ui.components.JOpusText txtCalle;
    private opus.ui.components.JOpusText txtDepartamentoDsc;
    private opus.ui.components.JOpusText txtDepartamentoId;
    private opus.ui.components.JOpusText txtEsquina;
    private opus.ui.components.JOpusText txtLocalidadDsc;
    private opus.ui.components.JOpusInteger txtLocalidadId;
    private opus.ui.components.JOpusText txtNro;
    private opus.ui.components.JOpusText txtSintesis;
    private opus.ui.components.JOpusText txtZonaDsc;
    private opus.ui.components.JOpusText txtZonaId;
    // End of variables declaration//GEN-END:variables
}
