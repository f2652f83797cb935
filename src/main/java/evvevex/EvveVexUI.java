/*
 * Shows a modal, undecorated dialog that lists the account-access ranges of one user in a
 * read-only table. The constructor creates the table model first, then builds the Swing form, then
 * runs initComponents2, which wires the title panel, scales the layout, shows the user id and
 * loads the data. cargoData asks ProcesandoAccesoCuentasUsu for users matching a range built from
 * that one id, keeps the first result, and cargoGrilla turns its access entries into rows.
 * setProperties then hides the fourth column, which holds each entry object. The Detalle button
 * passes the selected row's initial and final account to DetalleRangoAccesoCtasUI.
 */
package evvevex;

import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.basic.Usuario;
import opus.domain.basic.UsuarioAccesoCuenta;
import opus.domain.basic.Usuarios;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

/**
 * Extends JDialog so it can be modal over a parent frame; main passes a null parent and modal
 * true.
 */
public class EvveVexUI extends javax.swing.JDialog {
    
    private OpusParameters params;
    /**
     * Width and height scale factors, 1 until resizeo reads them from Resizeo; setProperties uses
     * fw for column widths, so resizeo must run before any grid load.
     */
    private double fh=1,fw=1;
    /**
     * Built from params in initComponents2; the methods shown here do not read it afterwards.
     */
    private OpusBasicController basicController;
    private String usuarioId;
    private Usuario usuario;
    
    /**
     * Must exist before initComponents runs, because jTable1.setModel(mgd) there would otherwise
     * get null and JTable rejects a null model.
     */
    private final GenericJTableModel mgd;
    
    /**
     * The fourth header is empty because that column holds the UsuarioAccesoCuenta object and is
     * hidden from view by setProperties.
     */
    private String[] columns={"Franja","Cuenta Inicial", "Cuenta Final",""};
    /**
     * Matches columns index by index; the hidden fourth column is typed Object since it stores the
     * entry object, not text.
     */
    private Class[] columnType={String.class,String.class,String.class, Object.class}; 
    /**
     * Every cell is read-only, so the table only shows data and drives the Detalle button.
     */
    private final boolean canEdit[] = { false, false,false,false};
    /**
     * Never assigned, so the model starts from null data and all rows come in later through addRow
     * in cargoGrilla.
     */
    private Object[][] objes;
    /**
     * Creates new form EvveVexUI
     */
    public EvveVexUI(java.awt.Frame parent, boolean modal, OpusParameters params,String usu) throws Exception {
        // Parent may be null, as in main; modal true blocks the caller until the dialog is
        // disposed.
        super(parent, modal);
        
        this.params = params;
        usuarioId=usu;
        
        // Created here, before initComponents, for the reason given on mgd.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        
        initComponents();
        // Runs after initComponents because it uses pnlTitulo, txtUsuario and jTable1, which are
        // only created there.
        initComponents2();
    }
    
    private void initComponents2() throws Exception
    {
        // The dialog is undecorated, so pnlTitulo takes the place of the title bar; the same
        // listener object is added for both press and motion events.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        
        basicController=new OpusBasicController(params);
        
        // Must come before cargoData so fw already holds the real factor when setProperties sizes
        // the columns.
        resizeo();
        
        seteoComponentes();
        
        cargoData();
        
        // A null argument centers the dialog on the screen; this runs last so the final scaled
        // size is used.
        this.setLocationRelativeTo(null);
    }
    
    /**
     * Gathers the panels that Resizeo scales, then applies the same width and height factors to
     * the dialog and to each listed panel.
     */
    private void resizeo()
    {
    ArrayList<JPanel> alpaneles = new ArrayList<>();
  alpaneles.add(pnlPie);
  // JImagePanel panels go in through the raw list type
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
  
  // Factors are read once here and kept in fh and fw for later use by setProperties.
  fh=Resizeo.getFactorConversionAlto();
  fw=Resizeo.getFactorConversionAncho();
  Resizeo.resizeoPrincipal(this,fw,fh);  
  Resizeo.resizeoComponentes(alpaneles,fw,fh);        
    }
    
    /**
     * Only copies the user id into the disabled text field; the id also drives the query in
     * cargoData.
     */
    private void seteoComponentes() throws ParseException
    {
        txtUsuario.setText(usuarioId);
    }
    
    /**
     * Builds the query ranges, runs the lookup and fills the grid; any failure is shown in an
     * error dialog and leaves the table empty.
     */
    private void cargoData()
    {
        Rangos rangos=new Rangos();
        RangoPrincipal rp=new RangoPrincipal();
        // The same id is set as both start and end of the user range, so the range covers that
        // single user.
        rp.setUserInicial(usuarioId);
        rp.setUserFinal(usuarioId);
        rangos.setPrincipales(rp);
        RangoMovimientos re=new RangoMovimientos();
        // Turns on the account-access flag in the movements range.
        re.setAccCuentas(true);
        rangos.setMovimientos(re);
        
       try
        {
            // Created with a null parent and modal true; llamador returns the matching Usuarios.
            final ProcesandoAccesoCuentasUsu proce=new ProcesandoAccesoCuentasUsu(null, true, params, rangos);
            final Usuarios usus=proce.llamador();
            
            // Guards against a null result, a null list and an empty list; in each case the grid
            // is never filled and no message is shown.
            if(usus!=null && usus.getUsuarios()!=null && usus.getUsuarios().size()>0)
            {
                // Only the first user in the list is used, since the range names one user.
                usuario=(Usuario)usus.getUsuarios().get(0);
                cargoGrilla();
            }
        }
        catch(Exception ex)
        {
            // Any exception from the lookup or from filling the grid ends up here.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }        
    }
    
    /**
     * Resets the model data to null and then adds one row per access entry, so a reload does not
     * stack rows on old ones.
     */
    private void cargoGrilla()
    {
        mgd.setDataVector(null, columns);
        
        // A null access list gives an empty table, but setProperties still runs so columns get
        // their widths and the hidden column is removed.
        if(usuario.getAccesoCtas()!=null)
        {
            for (UsuarioAccesoCuenta pp : usuario.getAccesoCtas())
            {
                // Each row has four cells: franja, initial account, final account, and the entry
                // itself; two entries give two rows.
                Object[] reg = new Object[4];
                reg[0] = pp.getFranjaId();
                reg[1] = pp.getCuentaInicialId();
                reg[2] = pp.getCuentaFinalId();
                // The entry object is kept in the model so the row can still reach it after its
                // column is hidden.
                reg[3] = pp;
                
                mgd.addRow(reg);
            }
        }
        
        setProperties();
    }
    
    /**
     * Sizes the three visible columns through GridUtils, scaled by fw, then hides column 3.
     */
    private void setProperties()
    {
        GridUtils.columnProperties(jTable1, 0, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 150, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 150, fw);
        
        // removeColumn only drops the column from the view's column model; the data stays in mgd.
        // The count check makes repeated calls safe: the first call takes 4 to 3, later calls see
        // 3 and skip.
        if(jTable1.getColumnCount()==4)
        {
            TableColumn tcol3 = jTable1.getColumnModel().getColumn(3);
            jTable1.removeColumn(tcol3);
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
        btnVerDetalle = new javax.swing.JButton();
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
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // Closing through the window frees the dialog, the same as the two close buttons.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(600, 480));
        // No system title bar, which is why pnlTitulo gets the listener and jButton6 closes the
        // window.
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(600, 480));

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(600, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(600, 50));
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

        // getResource returns null if zoom.png is not on the classpath, and ImageIcon then throws
        // while the form is built.
        btnVerDetalle.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/zoom.png"))); // NOI18N
        btnVerDetalle.setText("Detalle");
        btnVerDetalle.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnVerDetalle.setPreferredSize(new java.awt.Dimension(150, 25));
        btnVerDetalle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVerDetalleActionPerformed(evt);
            }
        });
        pnl2.add(btnVerDetalle);

        pnlPie.add(pnl2, java.awt.BorderLayout.LINE_START);

        javax.swing.GroupLayout pnl3Layout = new javax.swing.GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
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
        lblTitulo.setText("     Acceso a Cuentas");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(600, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(600, 400));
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

        // This line is why mgd must be created before initComponents.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton6ActionPerformed
    {//GEN-HEADEREND:event_jButton6ActionPerformed
        // Close button in the title panel; it disposes the dialog just like Cerrar.
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnCancelar1ActionPerformed
    {//GEN-HEADEREND:event_btnCancelar1ActionPerformed
        // Disposes without returning anything, since the dialog only displays data.
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    private void btnVerDetalleActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnVerDetalleActionPerformed
    {//GEN-HEADEREND:event_btnVerDetalleActionPerformed
        try
        {
            // No row sorter is installed, so the view row index returned here is also the model
            // row index used below.
            final int fila = jTable1.getSelectedRow();
            
            // getSelectedRow returns -1 when nothing is selected, which leads to the warning
            // instead.
            if (fila >= 0)
            {
                // Columns 1 and 2 still exist in the model even though column 3 was removed from
                // the view; the casts rely on these cells holding strings.
                final String ctaini=(String)mgd.getValueAt(fila,1);
                final String ctafin=(String)mgd.getValueAt(fila,2);
                
                // Opened modal with a null parent, so this handler waits until the detail dialog
                // closes.
                final DetalleRangoAccesoCtasUI deta = new DetalleRangoAccesoCtasUI(null, true, params, ctaini, ctafin);
                deta.setVisible(true);
            } 
            else
            {
              // Shown with a null parent, so it is not tied to this dialog's window.
              JOptionPane.showMessageDialog(null, "Debe seleccionar un registro", "Atenci\u00f3n!!!", JOptionPane.WARNING_MESSAGE);
            }
        }
        catch(Exception ex)
        {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }        
    }//GEN-LAST:event_btnVerDetalleActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]){
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Uses Nimbus if it is installed; any failure is only logged and the default look and
            // feel remains.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(EvveVexUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(EvveVexUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(EvveVexUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(EvveVexUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try
                {
                    // Fixed parameters so the dialog can be run on its own for testing; the
                    // setters below fill in further settings before the dialog is created.
                    OpusParameters params=new OpusParameters("203.0.113.10:8888",
                        "/home/paquete/","0000","OPERADOR","124","AP","Jb");

                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");                
                    
                    
                    // Runs inside invokeLater, so the form is built on the event dispatch thread.
                    EvveVexUI dialog = new EvveVexUI(null, true,params,"USUDEMO");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Ends the JVM when the window gets a closing event, so the test run
                            // does not hang after the dialog goes away.
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                }
                catch(Exception ex)
                {
                  // A failure while building the dialog, including one from the constructor's data
                  // load, is shown here instead of reaching the event thread.
                  OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnVerDetalle;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Shows mgd; after setProperties it displays three of the model's four columns.
     */
    private javax.swing.JTable jTable1;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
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
