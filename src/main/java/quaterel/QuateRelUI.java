/*
 * Shows a modal, undecorated dialog that lists the deposits linked to one user and lets the
 * operator link or unlink a deposit. The constructor creates the table model, builds the Swing
 * layout, scales the panels by the Resizeo factors and then loads data. cargoData asks
 * ProcesandoProcesosUsuario for that single user with deposits included, and cargoGrilla refills
 * the three-column model while hiding the third column from view. The add and delete buttons each
 * send a request for one user and one deposit through ProcesandoGrabaDepUsu, flagged for removal
 * or not. On an OK status they reload through cargoData; otherwise they show the returned error
 * texts.
 */
package quaterel;

import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.basic.RespuestaError;
import opus.domain.basic.Respuestas;
import opus.domain.basic.Usuario;
import opus.domain.basic.UsuarioDeposito;
import opus.domain.basic.Usuarios;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import mivaria.ProcesandoProcesosUsuario;

import utiles.GridUtils;

/**
 * Callers must call setVisible themselves, because the constructor loads data but does not show
 * the dialog.
 */
public class QuateRelUI extends javax.swing.JDialog {

   /**
    * Connection and company parameters, passed unchanged to every worker and child dialog this
    * class creates.
    */
   private OpusParameters params;
   /**
    * Height and width scale factors. They stay 1 until resizeo reads them from Resizeo, and fw is
    * reused later when formatting table columns, so resizeo must run before cargoData.
    */
   private double fh = 1;
   private double fw = 1;
   private OpusBasicController basicController;
   private String usuarioId;
   /**
    * Holds the first user returned by the last successful lookup. It stays null if no user comes
    * back, and cargoGrilla is only reached once it is set.
    */
   private Usuario usuario;
   /**
    * Backing model for jTable1. It must exist before initComponents, because the generated code
    * hands it to the table.
    */
   private final GenericJTableModel mgd;
   /**
    * The third column has a blank header and gets no value in cargoGrilla. setProperties removes
    * it from the view, so only two columns show.
    */
   private String columns[] = {"Depósito", "Descripción", ""};
   private Class columnType[] = {String.class, String.class, Object.class};
   /**
    * Per-column edit flags given to the model; all three are false.
    */
   private final boolean[] canEdit = {false, false, false};
   /**
    * Never assigned here, so the model starts with null row data and rows arrive only through
    * cargoGrilla.
    */
   private Object objes[][];
    /**
     * Creates new form QuateRelUI
     */
    public QuateRelUI(java.awt.Frame parent, boolean modal, OpusParameters params, String usuarioId) throws Exception {
        super(parent, modal); 
        this.params = params;
        this.usuarioId = usuarioId;
        // Built before initComponents, which binds it to jTable1; reversing these two lines would
        // hand the table a null model, which JTable rejects.
        this.mgd = new GenericJTableModel(objes,columns,canEdit,columnType);
        initComponents();
        // initComponents2 uses the panels created by initComponents, so these two calls must stay
        // in this order.
        initComponents2();
    }

    private void initComponents2() throws Exception {
        // Registered as both the mouse listener and the motion listener on the title panel, which
        // is the only title strip an undecorated dialog has.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        this.basicController = new OpusBasicController(params);
        // Order matters: resizeo fixes fw before cargoData formats columns with it, and
        // setLocationRelativeTo runs last so the dialog is centered at its resized size.
        resizeo();
        seteoComponentes();
        cargoData();
        setLocationRelativeTo(null);
    }

    
    /**
     * Collects the panels whose size should follow the screen and stores the two factors in fh and
     * fw. It then scales the dialog itself and each listed panel with those factors.
     */
    private void resizeo() {
		ArrayList<JPanel> alpaneles = new ArrayList<JPanel>();
		alpaneles.add(pnlPie);
		// JImagePanel panels go in through the raw list
		((ArrayList) alpaneles).add(pnlCentro);
		alpaneles.add(pnlTitulo);
		alpaneles.add(pnl1);
		alpaneles.add(pnl2);
		alpaneles.add(pnl3);
		alpaneles.add(pnl4);
		((ArrayList) alpaneles).add(pnl5);
		alpaneles.add(pnl6);
		alpaneles.add(pnl7);
		alpaneles.add(pnl9);
		alpaneles.add(pnl10);
		alpaneles.add(pnl11);
		fh = Resizeo.getFactorConversionAlto();
		fw = Resizeo.getFactorConversionAncho();
		Resizeo.resizeoPrincipal(this, fw, fh);
		Resizeo.resizeoComponentes(alpaneles, fw, fh);
	}

        
    /**
     * Shows the user id in the disabled text field for display only.
     */
    private void seteoComponentes() throws ParseException {
        txtUsuario.setText(this.usuarioId);
    }
    
    /**
     * Requests a user range whose start and end are both usuarioId, with deposit viewing switched
     * on, so the reply carries that user's deposits. Only the first returned user is used, and an
     * empty or null reply leaves the grid as it was. Any exception goes to an error dialog instead
     * of propagating. This method also runs again after each successful add or delete to refresh
     * the list.
     */
    private void cargoData() {
      Rangos rangos = new Rangos();
      RangoPrincipal rp = new RangoPrincipal();
      rp.setUserInicial(usuarioId);
      rp.setUserFinal(usuarioId);
      rangos.setPrincipales(rp);
      RangoMovimientos re = new RangoMovimientos();
      re.setVerDepositos(true);
      rangos.setMovimientos(re);
      try {
         // The worker gets a null owner and modal true; llamador returns the Usuarios result.
         ProcesandoProcesosUsuario proce = new ProcesandoProcesosUsuario(null, true, this.params, rangos);
         Usuarios usus = proce.llamador();
         // The three checks avoid a null pointer on a missing reply or list, and an index error on
         // an empty list.
         if (usus != null && usus.getUsuarios()!= null && usus.getUsuarios().size()>0) {
             usuario = (Usuario) usus.getUsuarios().get(0);
             cargoGrilla();
         }
      } catch (Exception ex) {
          OpusErrorTraceDialog.showErrorDialog(ex);
      }
    }    
    /**
     * Clears all rows, then appends one row per linked deposit: id in column 0, description in
     * column 1 and column 2 left null. For example, two deposits give two rows, each holding an
     * id, a description and null. A null deposit list leaves the table empty, but the columns are
     * still formatted.
     */
    private void cargoGrilla() {
        // Passing the column names with null data empties the rows while keeping the three
        // columns.
        this.mgd.setDataVector((Object[][]) null, columns);
        if (this.usuario.getDepositos() != null) {
            for (UsuarioDeposito pp : usuario.getDepositos()) { 
                 Object reg[] = new Object[3];
                 reg[0] = pp.getDepositoId();
                 reg[1] = pp.getDepositoDsc();
                 this.mgd.addRow(reg);
            }
        }
        // Runs on every refill, so the column setup is reapplied each time the rows are replaced.
        this.setProperties();
    }
    
    /**
     * Formats columns 0 and 1 through GridUtils with the width factor fw, then hides column 2 from
     * the view. removeColumn changes only the table's column model, so mgd still has three columns
     * and index 0 still reads the deposit id.
     */
    private void setProperties() {
        GridUtils.columnProperties(jTable1, 0, "T", 0, 120, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 0, fw);
        // getColumn(2) would throw when the view has only two columns. The guard therefore removes
        // the third column only while it is present, for example after the table rebuilds its
        // columns from the model.
        if (jTable1.getColumnCount() == 3) {
            TableColumn tcol2 = jTable1.getColumnModel().getColumn(2);
            jTable1.removeColumn(tcol2);
        }                
    }

    
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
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
        pnl7 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtUsuario = new opus.ui.components.JOpusText();
        pnl9 = new javax.swing.JPanel();
        pnl10 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        pnl11 = new javax.swing.JPanel();
        btnAlta = new javax.swing.JButton();
        btnEliminar = new javax.swing.JButton();

        // Closing disposes only this dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(700, 480));
        // With the dialog undecorated, pnlTitulo and its X button take the place of the native
        // title bar.
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(700, 480));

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

        pnl2.setPreferredSize(new java.awt.Dimension(400, 48));
        pnl2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));
        pnlPie.add(pnl2, java.awt.BorderLayout.LINE_START);

        javax.swing.GroupLayout pnl3Layout = new javax.swing.GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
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
        lblTitulo.setText("      Mant. Depósitos / Usuario");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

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
        txtUsuario.setEnabled(false);
        txtUsuario.setPreferredSize(new java.awt.Dimension(150, 25));
        pnl7.add(txtUsuario);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl9.setLayout(new java.awt.BorderLayout());

        pnl10.setLayout(new java.awt.BorderLayout());

        // Binds the model built in the constructor, so rows added or cleared through mgd appear in
        // this table.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl10.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnl9.add(pnl10, java.awt.BorderLayout.CENTER);

        pnl11.setPreferredSize(new java.awt.Dimension(100, 348));
        pnl11.setLayout(new java.awt.GridBagLayout());

        btnAlta.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/AltaRedonda.png"))); // NOI18N
        btnAlta.setPreferredSize(new java.awt.Dimension(50, 50));
        btnAlta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAltaActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        // btnAlta takes the default cell at the top of pnl11.
        pnl11.add(btnAlta, gridBagConstraints);

        btnEliminar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/BajaRedonda.png"))); // NOI18N
        btnEliminar.setPreferredSize(new java.awt.Dimension(50, 50));
        btnEliminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEliminarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Placed one grid row below btnAlta, so the two buttons stack vertically with 10-pixel
        // insets.
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        pnl11.add(btnEliminar, gridBagConstraints);

        pnl9.add(pnl11, java.awt.BorderLayout.EAST);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog from the preferred sizes set above, 700 by 480 overall, before
        // resizeo scales it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // The X in the title bar closes the dialog the same way as Cerrar.
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * Opens a modal picker that receives the current table. getDeposito returns the chosen id, or
     * null when nothing was chosen, in which case nothing is sent. Otherwise the handler sends one
     * user holding one deposit not marked for removal, and reloads the list on status OK.
     */
    private void btnAltaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAltaActionPerformed
         try {
             DatosDepositoUsuarioUI dep = new DatosDepositoUsuarioUI(null, true, this.params, this.jTable1);
             String eldep = dep.getDeposito();
             if (eldep != null) {
                 Usuarios usus = new Usuarios();
                 ArrayList<Usuario> alusus = new ArrayList<>();
                 Usuario uu = new Usuario();
                 uu.setUsuarioId(this.usuarioId);
                 ArrayList<UsuarioDeposito> aldepos = new ArrayList<>();
                 UsuarioDeposito ud = new UsuarioDeposito();
                 ud.setDepositoId(eldep);
                 ud.setEliminar(false);
                 aldepos.add(ud);
                 uu.setDepositos(aldepos);
                 alusus.add(uu);
                 usus.setUsuarios(alusus);
                 ProcesandoGrabaDepUsu proce = new ProcesandoGrabaDepUsu(null, true, this.params, usus);
                 Respuestas res = proce.llamador();
                 // The status must equal "OK" exactly; any other value is handled as a failure.
                 if (res.getRespuesta().getStatus().equals("OK")) {
                     JOptionPane.showMessageDialog(this, "Operacion realizada con exito");
                     cargoData();
                 } else {
                     // Builds the message one line per returned error: with errors X and Y the
                     // text is "existen errores " followed by X and Y, each on its own line.
                     String mensaje = "existen errores \n";
                     for (int i = 0; i<res.getRespuesta().getErrores().size(); i++) {
                         mensaje = mensaje + ((RespuestaError) res.getRespuesta().getErrores().get(i)).getTexto() + "\n";
                     }
                     JOptionPane.showMessageDialog(this, mensaje);
                 }
             }            
         } catch (Exception ex) {
             OpusErrorTraceDialog.showErrorDialog(ex);
         }
    }//GEN-LAST:event_btnAltaActionPerformed

    /**
     * Sends a removal for the deposit in the selected row. The request has the same shape as an
     * add, but eliminar is true. With no row selected, only the warning is shown and nothing is
     * sent.
     */
    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed
       int fila = this.jTable1.getSelectedRow();
        if (fila >= 0) {
            try {
                // Column 0 holds the deposit id; the selected row index is passed to the model as
                // is.
                String id = (String) this.mgd.getValueAt(fila, 0);                
                Usuarios usus = new Usuarios();
                ArrayList<Usuario> alusus = new ArrayList<>();
                Usuario uu = new Usuario();
                uu.setUsuarioId(this.usuarioId);
                ArrayList<UsuarioDeposito> aldepos = new ArrayList<>();
                UsuarioDeposito ud = new UsuarioDeposito();
                ud.setDepositoId(id);
                // Marks this user-deposit link for removal in the save request.
                ud.setEliminar(true);
                aldepos.add(ud);
                uu.setDepositos(aldepos);
                alusus.add(uu);
                usus.setUsuarios(alusus);
                ProcesandoGrabaDepUsu proce = new ProcesandoGrabaDepUsu(null, true, this.params, usus);
                Respuestas res = proce.llamador();
                if (res.getRespuesta().getStatus().equals("OK")) {
                    JOptionPane.showMessageDialog(this, "Operacion realizada con exito");
                    cargoData();
                } else {
                    String mensaje = "existen errores \n";
                    for (int i = 0; i<res.getRespuesta().getErrores().size(); i++) {
                        mensaje = mensaje + ((RespuestaError) res.getRespuesta().getErrores().get(i)).getTexto() + "\n";
                    }
                    JOptionPane.showMessageDialog(this, mensaje);
                }                
            } catch (Exception ex) {
              OpusErrorTraceDialog.showErrorDialog(ex);
            }
        } else {
            // The warning has a null owner, so it appears centered on the screen rather than over
            // this dialog.
            JOptionPane.showMessageDialog(null, "Debe seleccionar un registro", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }        
    }//GEN-LAST:event_btnEliminarActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each look-and-feel failure is only logged, so the dialog still opens with whichever
            // look and feel is active.
            java.util.logging.Logger.getLogger(QuateRelUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(QuateRelUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(QuateRelUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(QuateRelUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // Builds a fixed set of test parameters and opens the dialog for a fixed user id,
            // exiting the JVM when windowClosing fires. Any exception from building the dialog
            // goes to the error dialog.
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO1", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");                    
                    QuateRelUI dialog = new QuateRelUI(null, true, params, "USUARIO2");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    // The dialog is modal, so setVisible blocks here until the dialog is disposed.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAlta;
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnEliminar;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * The view hides column 2; the delete handler takes the selected row from here but reads
     * values from mgd.
     */
    private javax.swing.JTable jTable1;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl10;
    private javax.swing.JPanel pnl11;
    private javax.swing.JPanel pnl2;
    private javax.swing.JPanel pnl3;
    private javax.swing.JPanel pnl4;
    private opus.ui.components.JImagePanel pnl5;
    private javax.swing.JPanel pnl6;
    private javax.swing.JPanel pnl7;
    private javax.swing.JPanel pnl9;
    private opus.ui.components.JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    private opus.ui.components.JOpusText txtUsuario;
    // End of variables declaration//GEN-END:variables
}
