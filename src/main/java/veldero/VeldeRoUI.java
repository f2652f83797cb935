/*
 * Shows, in an undecorated dialog, the reports attached to one user id and lets them be exported
 * to Excel. The constructor stores the parameters and the id, builds the table model, lays out the
 * widgets, then scales them, loads the data and centres the dialog. Loading builds a range filter
 * whose first and last user are both that id and asks for reports, runs it through
 * ProcesandoVeldeRo, keeps the first user returned and turns each of its reports into a table row.
 * The report object rides in a fourth model column that is removed from the table's view, and the
 * loaded user is what the Excel button passes on.
 */
package veldero;

import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.basic.Usuario;
import opus.domain.basic.UsuarioReporte;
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

public class VeldeRoUI extends javax.swing.JDialog {

    private OpusParameters params;
    /**
     * Scale factors for height and width; they stay 1.0 until resizeo reads them from Resizeo,
     * which happens before cargoData, so setProperties already receives the scaled width factor.
     */
    private double fh = 1.0D, fw = 1.0D;
    private OpusBasicController basicController;
    private String usuarioId;
    /**
     * Stays null when the load throws or returns no users; cargoData and the Excel handler both
     * read this field.
     */
    private Usuario usuario;

    /**
     * Final and created in the constructor before initComponents, because initComponents installs
     * it as jTable1's model.
     */
    private final GenericJTableModel mgd;
    /**
     * Four model columns; index 3 has no header and holds the UsuarioReporte itself, so its type
     * below is Object.
     */
    private String columns[] = {"Reporte", "Descripción", "Fecha Adj.", ""};
    private Class columnType[] = {String.class, String.class, java.util.Date.class, Object.class};
    private final boolean canEdit[] = {false, false, false, false};
    /**
     * Never assigned, so the model is built with a null data array and rows arrive only through
     * cargoGrilla.
     */
    private Object objes[][];

    public VeldeRoUI(java.awt.Frame parent,
            boolean modal, OpusParameters params, String usuarioId) throws Exception {

        super(parent, modal);

        this.params = params;
        this.usuarioId = usuarioId;

        // Must come before initComponents: the table model set there is this field, and an
        // unassigned final field cannot be read.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();

    }

    /**
     * Runs after initComponents because every panel used here is created there.
     */
    private void initComponents2() throws Exception {
        // The dialog is undecorated, so the title panel is its only header; the same listener is
        // registered for both mouse and mouse-motion events on it.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        basicController = new OpusBasicController(params);

        // Scaling comes before loading so column widths set after the load use the real width
        // factor, and before centring so the centred size is the final one.
        resizeo();
        seteoComponentes();
        
        cargoData();

        setLocationRelativeTo(null);

    }

    /**
     * Gathers the panels that Resizeo rescales after the dialog itself.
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
        alpaneles.add(pnl7);
        alpaneles.add(pnl9);
        
        // Both factors are kept in fields so later column sizing can reuse the width factor.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    private void seteoComponentes() throws ParseException {

        // The text field is disabled in initComponents, so the id is shown but cannot be edited
        // here.
        txtUsuario.setText(usuarioId);

    }

    /**
     * Builds the query filter, runs it, and fills the grid only when a user came back; otherwise
     * the table keeps its empty start state.
     */
    private void cargoData() {
        
        Rangos rangos = new Rangos();
        
        RangoPrincipal rp = new RangoPrincipal();
        // Setting the same id as first and last user narrows the user range to that single id.
        rp.setUserInicial(usuarioId);
        rp.setUserFinal(usuarioId);
        rangos.setPrincipales(rp);
        RangoMovimientos re = new RangoMovimientos();
        // The movement range only switches on reports; no other movement filter is set.
        re.setVerReportes(Boolean.TRUE);
        rangos.setMovimientos(re);

        try {
            // The helper gets a null parent and modal true, and llamador hands back the Usuarios
            // result.
            ProcesandoVeldeRo proce = new ProcesandoVeldeRo(null, true, params, rangos);
            Usuarios usus = proce.llamador();
            // Guards null result, null list and empty list alike; any of them leaves usuario null
            // and skips the grid.
            if (usus != null && usus.getUsuarios() != null && usus.getUsuarios().size() > 0){
                // Only the first element is used; any further users in the list are ignored.
                usuario = (Usuario) usus.getUsuarios().get(0);
                cargoGrilla();
            }
        } catch (Exception ex) {

            // The error is shown instead of thrown, so the constructor still finishes and the
            // dialog opens with an empty table.
            OpusErrorTraceDialog.showErrorDialog(ex);

        }

    }
    
    /**
     * Rebuilds the rows from usuario's reports; a null report list leaves only the reset model
     * with its headers.
     */
    private void cargoGrilla(){
        
        // Resets the model to the four column names before rows are added.
        mgd.setDataVector((Object[][]) null, columns);
        if (usuario.getReportes() != null){
            for (UsuarioReporte pp : usuario.getReportes()){
                // Example: a report with id R1, description D and date d becomes the row [R1, D,
                // d, report], matching the column types String, String, Date, Object.
                Object reg[] = new Object[4];
                reg[0] = pp.getReporteId();
                reg[1] = pp.getReporteDsc();
                reg[2] = pp.getFecha();
                // Keeping the object in the row lets a model row lead back to its report even
                // though this column is hidden.
                reg[3] = pp;
                mgd.addRow(reg);
            }
        }

        // Column sizing and hiding run after every fill.
        setProperties();
        
   }
    
   /**
    * Sizes the three visible columns and drops the fourth from the view.
    */
   private void setProperties() {

        // Column indexes refer to the view; each call passes the width factor fw along.
        GridUtils.columnProperties(jTable1, 0, "T", 0, 150, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 2, "F", 0, 90, fw);

        // The last column only holds the report object; hide it from the view
        if (jTable1.getColumnCount() == 4) {
            // JTable.removeColumn removes it from the view's column model only, so the model still
            // has index 3 and its report objects; after removal the view has three columns, so the
            // count check skips this step while it stays that way.
            TableColumn tcol3 = jTable1.getColumnModel().getColumn(3);
            jTable1.removeColumn(tcol3);
        }
    }
    

    /**
     * Builds the widgets: title bar on top, user field and table in the centre, Excel and close
     * buttons in the footer.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnCancelar1 = new javax.swing.JButton();
        pnl2 = new javax.swing.JPanel();
        btnExcel = new javax.swing.JButton();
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

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The dialog cannot be shrunk below 900 by 480 through the minimum size.
        setMinimumSize(new java.awt.Dimension(900, 480));
        // With no native frame there is no system close box, so jButton6 in the title bar and the
        // footer button are the ways to close it.
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(900, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(900, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnCancelar1.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar1.setFont(new java.awt.Font("Tahoma", 1, 11));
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

        // Close button sits at the footer's right end, the Excel button at its left, and the empty
        // pnl3 fills the space between.
        pnlPie.add(pnl1, java.awt.BorderLayout.LINE_END);

        pnl2.setPreferredSize(new java.awt.Dimension(400, 48));
        pnl2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        btnExcel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/excel.png"))); // NOI18N
        btnExcel.setText("Exportar a Excel");
        btnExcel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnExcel.setPreferredSize(new java.awt.Dimension(180, 25));
        btnExcel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });
        pnl2.add(btnExcel);

        pnlPie.add(pnl2, java.awt.BorderLayout.LINE_START);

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
        pnlTitulo.setMinimumSize(new java.awt.Dimension(700, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(700, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new java.awt.Dimension(90, 28));
        pnl4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10));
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
        // The leading spaces push the title to the right of the brand labels in the flow layout.
        lblTitulo.setText("                       Reportes de Usuario");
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

        // Disabled text normally draws greyed out; a black disabled colour keeps the id readable.
        txtUsuario.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtUsuario.setEnabled(false);
        txtUsuario.setPreferredSize(new java.awt.Dimension(150, 25));
        pnl7.add(txtUsuario);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl9.setLayout(new java.awt.BorderLayout());

        // The table model is the one the constructor created before this method ran.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // Packs to preferred sizes; resizeo runs later and rescales from these.
        pack();
    }// </editor-fold>                        

    /**
     * Title bar close button; disposing releases the dialog, which matches the DISPOSE_ON_CLOSE
     * default.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();    
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();   
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * Passes the currently loaded user to ExcelVeldeRo; the new instance is not kept, so all its
     * work happens in its constructor, and any exception is shown in the error dialog.
     */
    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        try {
            new ExcelVeldeRo(usuario);
        } catch (Exception ex) {
               OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnExcelActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Picks the look and feel by name when installed; if none matches, the default stays
            // and no error is raised.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each look and feel failure is only logged, so the dialog still starts.
            java.util.logging.Logger.getLogger(VeldeRoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(VeldeRoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(VeldeRoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(VeldeRoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // Builds the dialog on the event dispatch thread, as Swing requires.
            public void run() {
                try {
                    // Fixed demo parameters and a demo user id feed the constructor, which loads
                    // data straight away.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO_DEMO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(Boolean.FALSE);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA_DEMO");
                    VeldeRoUI dialog = new VeldeRoUI(null, true, params, "USUARIO_PRUEBA");

                    // In this launcher closing the window ends the JVM.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    // The dialog is modal, so setVisible does not return until the dialog is
                    // hidden.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                   OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify                     
    private javax.swing.JButton btnCancelar1;
    /**
     * Footer button that sends the loaded user to ExcelVeldeRo.
     */
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * After setProperties its view shows three columns while its model keeps four.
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
    /**
     * Shows the user id the dialog was opened for.
     */
    private opus.ui.components.JOpusText txtUsuario;
    // End of variables declaration                   
}
