/*
 * Shows the actions assigned to one user in a read-only grid and lets the operator add a new
 * action or change a selected one. The constructor builds the table model, lays out the components
 * and scales the panels. It then asks ProcesandoAccionesUsus for a range whose first and last user
 * are both the given id, and fills the grid with one row per UsuarioAccion. Each row keeps its
 * action object in a hidden eighth column. Add and edit both open DatosAccionUsuarioUI, send any
 * returned action through ProcesandoGrabaAccionesUsus, and close the dialog when the reply status
 * is "OK".
 */
package norlero;

import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.basic.Respuestas;
import opus.domain.basic.Usuario;
import opus.domain.basic.UsuarioAccion;
import opus.domain.basic.Usuarios;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

/**
 * Keeps the user id and the connection parameters for its whole life; grid rows come only from the
 * loaded Usuario and are rebuilt by cargoGrilla.
 */
public class AccionesUsuarioUI extends javax.swing.JDialog {

    /**
     * Handed to every worker dialog and to OpusBasicController, so all of them talk to the same
     * service.
     */
    private OpusParameters params;
    /**
     * Height scale factor; stays 1.0 until resizeo reads the real one from Resizeo.
     */
    private double fh = 1.0;
    /**
     * Width scale factor; setProperties also multiplies column widths by it, so resizeo must run
     * before the grid is loaded.
     */
    private double fw = 1.0;
    private OpusBasicController basicController;
    /**
     * Fixed at construction; used as both ends of the query range, shown in txtUsuario and set on
     * the Usuario that grabo sends.
     */
    private String usuarioId;
    /**
     * Stays null unless cargoData gets at least one user back; cargoGrilla reads it, so it is
     * called only after this is assigned.
     */
    private Usuario usuario;
    /**
     * Final and created in the constructor before initComponents, because initComponents binds
     * jTable1 to it.
     */
    private final GenericJTableModel mgd;
    /**
     * Eight headers; the last, empty one labels the column that holds the UsuarioAccion object,
     * which setProperties hides from view but keeps in the model.
     */
    private String[] columns = {"Acción", "Descripción", "Manej", "Item", "Mov", "Cont", "Omite R/P", ""};
    /**
     * Parallel to columns, one type per header: text for the first two, Boolean for the five flag
     * columns, Object for the hidden action.
     */
    private Class[] columnType = new Class[]{String.class, String.class, Boolean.class, Boolean.class, Boolean.class, Boolean.class, Boolean.class, Object.class};
    /**
     * No cell can be edited in place; every change goes through DatosAccionUsuarioUI and grabo.
     */
    private final boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, false};
    /**
     * Still null when handed to the model in the constructor.
     */
    private Object[][] objes;

    /**
     * Field order matters: params and usuarioId are set before initComponents2 reads them, and mgd
     * exists before initComponents binds the table. Data loading runs inside the constructor, so
     * the grid is already filled when the caller gets the dialog.
     */
    public AccionesUsuarioUI(java.awt.Frame parent, boolean modal, OpusParameters params, String usuarioId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.usuarioId = usuarioId;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
    }

    /**
     * Sets up dragging, the controller, scaling, the user field and the data, in that order. The
     * location is set last, so the dialog is centred using its scaled size.
     */
    private void initComponents2() throws Exception {
        //Mofo la ventana
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        // The dialog is undecorated, so dragging the title panel is the only way to move it. The
        // same listener object is registered for both press and motion events.
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        basicController = new OpusBasicController(params);

        // Must come before cargoData, because setProperties uses fw for column widths.
        resizeo();
        seteoComponentes();
        cargoData();
        // A null argument centres the dialog on the screen.
        setLocationRelativeTo(null);
    }

    /**
     * Collects the thirteen panels that Resizeo scales along with the dialog itself; a panel added
     * to the form must be listed here, or it keeps its designed size.
     */
    private void resizeo() {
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
        alpaneles.add(pnl7);
        alpaneles.add(pnl8);
        alpaneles.add(pnl9);
        alpaneles.add(pnl10);

        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();

        // The dialog is scaled first and its panels after, both with the same pair of factors.
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Shows the id in the disabled text field; the user cannot change which user is being edited.
     */
    private void seteoComponentes() throws ParseException {
        txtUsuario.setText(usuarioId);
    }

    /**
     * Puts usuarioId as both the first and last user of the principal range, so the query covers
     * only that user. It also turns on the VerAcciones flag of the special range.
     * ProcesandoAccionesUsus runs modally with no parent. If nothing comes back, the grid stays
     * empty and no message is shown. Any exception goes to the error dialog, and construction
     * still finishes.
     */
    private void cargoData() {
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setUserInicial(usuarioId);
        rp.setUserFinal(usuarioId);
        rangos.setPrincipales(rp);
        RangoEspecial re = new RangoEspecial();
        re.setVerAcciones(true);
        rangos.setEspecial(re);

        try {
            ProcesandoAccionesUsus proce = new ProcesandoAccionesUsus(null, true, params, rangos);
            Usuarios usus = proce.llamador();
            // The null checks come before size(), so a null reply or a null list skips loading
            // instead of throwing.
            if (usus != null && usus.getUsuarios() != null && usus.getUsuarios().size() > 0) {
                // Only the first user is used; with equal range ends, at most this one is
                // expected.
                usuario = usus.getUsuarios().get(0);
                cargoGrilla();
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Clears the model, then appends one eight-cell row per action in list order. For example, two
     * actions give rows 0 and 1, each with the UsuarioAccion itself in cell 7. setProperties
     * always runs at the end, even when the list is null.
     */
    private void cargoGrilla() {
        // Resets both rows and headers. setProperties then removes the eighth column from the view
        // again whenever the table shows eight.
        mgd.setDataVector((Object[][]) null, columns);
        if (usuario.getAcciones() != null) {
            for (UsuarioAccion pp : usuario.getAcciones()) {
                Object[] reg = new Object[8];
                reg[0] = pp.getAccionId();
                reg[1] = pp.getAccionDsc();
                // Cells 2 to 6 take the five price and R/P hiding flags in the same order as the
                // Boolean headers.
                reg[2] = pp.getOcultaPrecMan();
                reg[3] = pp.getOcultaPrecIte();
                reg[4] = pp.getOcultaPrecMov();
                reg[5] = pp.getOcultaPrecCon();
                reg[6] = pp.getOcultaResPrev();
                // Keeps the source object so the edit button can hand the same instance to
                // DatosAccionUsuarioUI.
                reg[7] = pp;
                mgd.addRow(reg);
            }
        }
        setProperties();
    }

    /**
     * Formats each visible column through GridUtils: "T" for the two text columns and "B" for the
     * five flag columns. Each flag column gets a base width of 70, scaled by fw.
     */
    private void setProperties() {
        GridUtils.columnProperties(jTable1, 0, "T", 0, 120, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 2, "B", 0, 70, fw);
        GridUtils.columnProperties(jTable1, 3, "B", 0, 70, fw);
        GridUtils.columnProperties(jTable1, 4, "B", 0, 70, fw);
        GridUtils.columnProperties(jTable1, 5, "B", 0, 70, fw);
        GridUtils.columnProperties(jTable1, 6, "B", 0, 70, fw);
        // removeColumn acts only on the view. The model keeps eight columns, so
        // mgd.getValueAt(fila, 7) still returns the action. The count check stops a second column
        // from being removed once the eighth is already hidden.
        if (jTable1.getColumnCount() == 8) {
            TableColumn tcol7 = jTable1.getColumnModel().getColumn(7);
            jTable1.removeColumn(tcol7);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds the tree: a footer with the close button, a title bar with logo text and an X
        // button, and a centre area. The centre holds the user field, the scrolled table and a
        // side strip with the add and edit buttons.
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
        pnl7 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtUsuario = new opus.ui.components.JOpusText();
        pnl9 = new javax.swing.JPanel();
        pnl8 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        pnl10 = new javax.swing.JPanel();
        btnAlta = new javax.swing.JButton();
        btnEdicion = new javax.swing.JButton();

        // Any dispose, whether from the X button, Cerrar or a save, releases the dialog's
        // resources.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
        // Must be called before pack, because a window cannot change its decoration once it is
        // displayable.
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(900, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(900, 50));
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

        // The footer's only button sits at the right, next to the spacer panels pnl2 and pnl3.
        pnlPie.add(pnl1, java.awt.BorderLayout.LINE_END);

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
        // The title bar's X replaces the window close button that the undecorated dialog lacks.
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
        lblTitulo.setText("             Mantenimiento de Acciones / Usuarios");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        // The title panel also serves as the drag handle registered in initComponents2.
        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(700, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(700, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Usuario");
        pnl7.add(jLabel1);

        txtUsuario.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Disabled so the id cannot be changed; the black disabled text colour keeps it readable.
        txtUsuario.setEnabled(false);
        txtUsuario.setPreferredSize(new java.awt.Dimension(150, 25));
        pnl7.add(txtUsuario);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl9.setLayout(new java.awt.BorderLayout());

        pnl8.setLayout(new java.awt.BorderLayout());

        // Binds the table to mgd; no row sorter is installed, so view and model row indexes are
        // the same.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl8.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnl9.add(pnl8, java.awt.BorderLayout.CENTER);

        pnl10.setPreferredSize(new java.awt.Dimension(80, 80));
        // GridBag stacks the two round buttons: btnAlta takes the default cell and btnEdicion is
        // placed at row 1 beneath it.
        pnl10.setLayout(new java.awt.GridBagLayout());

        btnAlta.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/AltaRedonda.png"))); // NOI18N
        btnAlta.setPreferredSize(new java.awt.Dimension(50, 50));
        btnAlta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAltaActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(10, 2, 10, 2);
        pnl10.add(btnAlta, gridBagConstraints);

        btnEdicion.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ModificacionRedonda.png"))); // NOI18N
        btnEdicion.setPreferredSize(new java.awt.Dimension(50, 50));
        btnEdicion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEdicionActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(10, 2, 10, 2);
        pnl10.add(btnEdicion, gridBagConstraints);

        pnl9.add(pnl10, java.awt.BorderLayout.LINE_END);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // Sizes the dialog to its preferred sizes; resizeo then scales the result.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Closes without saving.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    /**
     * Same as the X button: closes without saving.
     */
    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        this.dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * Opens the data dialog with a null action for a new entry. A null result is treated as cancel
     * and nothing is saved.
     */
    private void btnAltaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAltaActionPerformed
        try {
            DatosAccionUsuarioUI dd = new DatosAccionUsuarioUI(null, true, params, jTable1, null);
            UsuarioAccion acc = dd.getAccion();
            if (acc != null) {
                grabo(acc);
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnAltaActionPerformed

    private void btnEdicionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEdicionActionPerformed
        // getSelectedRow returns -1 when nothing is selected, and that case shows the warning
        // instead.
        int fila = jTable1.getSelectedRow();
        if (fila >= 0) {
            try {
                // Reads model column 7, which is still present even though it is hidden from view.
                UsuarioAccion lacc = (UsuarioAccion) mgd.getValueAt(fila, 7);
                DatosAccionUsuarioUI dd = new DatosAccionUsuarioUI(null, true, params, jTable1, lacc);
                UsuarioAccion acc = dd.getAccion();
                if (acc != null) {
                    grabo(acc);
                }
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        } else {
            JOptionPane.showMessageDialog(null, "Debe seleccionar un registro", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_btnEdicionActionPerformed

    /**
     * Sends only the one action, wrapped in a fresh Usuario that carries just usuarioId, not the
     * whole list shown in the grid. On "OK" it confirms and closes the dialog without reloading
     * the grid. Otherwise it joins each error text on its own line: two errors a and b give
     * "existen errores \na\nb\n". The dialog stays open so the user can retry.
     */
    private void grabo(UsuarioAccion acc) {
        try {
            Usuarios usus = new Usuarios();
            ArrayList<Usuario> alusu = new ArrayList<Usuario>();
            Usuario uu = new Usuario();
            uu.setUsuarioId(usuarioId);
            ArrayList<UsuarioAccion> alacc = new ArrayList<UsuarioAccion>();
            alacc.add(acc);
            uu.setAcciones(alacc);
            alusu.add(uu);
            usus.setUsuarios(alusu);

            ProcesandoGrabaAccionesUsus proce = new ProcesandoGrabaAccionesUsus(null, true, params, usus);
            Respuestas res = proce.llamador();
            // The status must equal "OK" exactly; any other value is treated as failure and lists
            // the errors.
            if (res.getRespuesta().getStatus().equals("OK")) {
                JOptionPane.showMessageDialog(this, "Operacion realizada con exito");
                this.dispose();
            } else {
                String mensaje = "existen errores \n";
                for (int i = 0; i < res.getRespuesta().getErrores().size(); i++) {
                    mensaje = mensaje + res.getRespuesta().getErrores().get(i).getTexto() + "\n";
                }
                JOptionPane.showMessageDialog(this, mensaje);
            }

        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Uses Nimbus when it is installed. If any of the four exceptions is thrown, it is
            // logged and the default look stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(AccionesUsuarioUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(AccionesUsuarioUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(AccionesUsuarioUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(AccionesUsuarioUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // Runs on the event thread and opens the dialog for the fixed user "OPERADOR" with
            // sample connection parameters.
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    // Fills the remaining parameter fields before the dialog is built, since the
                    // constructor already loads data with them.
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");
                    AccionesUsuarioUI dialog = new AccionesUsuarioUI(null, true, params, "OPERADOR");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Closing the demo window ends the JVM.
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
    private javax.swing.JButton btnAlta;
    /**
     * Footer "Cerrar" button; disposes the dialog.
     */
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnEdicion;
    /**
     * Title-bar X button; also disposes.
     */
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Row table bound to mgd; column 7 is removed from its view only.
     */
    private javax.swing.JTable jTable1;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl10;
    private javax.swing.JPanel pnl2;
    private javax.swing.JPanel pnl3;
    private javax.swing.JPanel pnl4;
    private opus.ui.components.JImagePanel pnl5;
    private javax.swing.JPanel pnl6;
    private javax.swing.JPanel pnl7;
    private javax.swing.JPanel pnl8;
    private javax.swing.JPanel pnl9;
    /**
     * Centre image panel that holds the user row, the table and the button strip.
     */
    private opus.ui.components.JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    /**
     * Read-only display of usuarioId.
     */
    private opus.ui.components.JOpusText txtUsuario;
    // End of variables declaration//GEN-END:variables
}
