/*
 * Shows, in an undecorated modal dialog, the credit notes of one user, fetched through a Rangos
 * whose user range starts and ends at that user and whose movement range has setVerNCRef set. The
 * constructor builds the components, scales them with Resizeo and loads the data at once; loading
 * runs through the ProcesandoSolriLia progress dialog, which blocks until the fetch ends. The
 * first returned Usuario is stored and its NotasCredito fill the table, each row also carrying the
 * NotasCredito object in a column hidden from view. The footer buttons export that Usuario to
 * Excel, open the selected note's document by a key built from its fields, or close the dialog.
 */
package solrilia;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.basic.NotasCredito;
import opus.domain.basic.Usuario;
import opus.domain.basic.Usuarios;
import opus.domain.invoicing.OpusDocument;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusInvoiceController;

import utiles.GridUtils;

import selsaren.ManejadorVisualizacionSimple;

public class SolriLiaUI extends javax.swing.JDialog {

    /** Parametros para comunicarse al Web Services */
    private OpusParameters params;
    /**
     * Height and width scale factors read from Resizeo in resizeo(); they stay 1.0 until then. fw
     * is reused in setProperties to scale column widths.
     */
    private double fh = 1.0;
    private double fw = 1.0;
    private OpusBasicController basicController;
    private OpusInvoiceController invController;
    /**
     * The user whose notes are listed; it becomes both ends of the user range in cargoData and is
     * shown in txtUsuario.
     */
    private String usuarioId;
    /**
     * Set only when the fetch returns at least one Usuario, and then always to the first;
     * otherwise it stays null, and the Excel button passes that null on.
     */
    private Usuario usuario;
    
    /**
     * Built before initComponents, because initComponents sets it as jTable1's model; reversing
     * the order would give the table a null model.
     */
    private final GenericJTableModel mgd;
    /**
     * Eight columns; the last, untitled one holds the NotasCredito itself so btnVerDoc can read it
     * back at model index 7 after setProperties hides it from view.
     */
    private String[] columns = new String[]{"Número NC", "TT", "CM", "Fecha", "Hora", "Cuenta", "Monto", ""};
    /**
     * One type per column in the same order as columns: the date column is Date and the amount
     * Double, so the table can render them by type.
     */
    private Class[] columnType = new Class[]{String.class, String.class, String.class, Date.class, String.class,String.class, Double.class, Object.class};
    private final boolean[] canEdit = {false, false, false, false, false, false, false,false};
    /**
     * Never assigned, so the model starts with the column headers and no rows.
     */
    private Object[][] objes;

    /**
     * usuarioId must be stored before initComponents2, because seteoComponentes and cargoData read
     * it during construction.
     */
    public SolriLiaUI(java.awt.Frame parent, boolean modal, OpusParameters params, String usuarioId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.usuarioId=usuarioId;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
    }

    /**
     * Order matters: controllers exist before cargoData fetches, and resizeo sets fw before
     * cargoGrilla sizes the columns. Since cargoData runs here, constructing the dialog waits for
     * the fetch and its progress dialog.
     */
    private void initComponents2() throws Exception {
        // One listener is registered for both clicks and motion on the title panel; the dialog is
        // undecorated and has no native title bar.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        basicController = new OpusBasicController(params);
        invController=new OpusInvoiceController(params);
        resizeo();
        seteoComponentes();
        cargoData();
        setLocationRelativeTo(null);
    }

    /** resize de pantalla*/
    private void resizeo() {
        // Every panel listed here is resized by Resizeo with the same factors; a panel added to
        // the layout but left out of this list keeps its designed size.
        ArrayList<JPanel> alpaneles = new ArrayList<>();
        alpaneles.add(pnlPie);
        // JImagePanel no es un JPanel: se agrega a traves de la lista sin tipo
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
        // The dialog is scaled first, then each listed panel, both with the same factors.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    private void seteoComponentes() throws ParseException {
        txtUsuario.setText(usuarioId);        
    }     
    
        
    /**
     * Passing the same id as initial and final user limits the range to that single user. For user
     * "A", the range is A to A, so at most that user's data is expected back.
     */
    private void cargoData() {
        Rangos rangos=new Rangos();
        RangoPrincipal rp=new RangoPrincipal();
        rp.setUserInicial(usuarioId);
        rp.setUserFinal(usuarioId);
        rangos.setPrincipales(rp);
        RangoMovimientos re=new RangoMovimientos();
        re.setVerNCRef(true);
        rangos.setMovimientos(re);
        try {
             // No parent frame is passed, and modal true makes llamador block until the worker
             // finishes. llamador returns null on failure, which the check below treats like an
             // empty result.
             ProcesandoSolriLia  proce=new ProcesandoSolriLia(null, true, params, rangos);
             Usuarios usus=proce.llamador();               
             // The list must be non-null and non-empty; only element 0 is used. If nothing comes
             // back, cargoGrilla is skipped and usuario and the table keep their earlier state.
             if(usus!=null && usus.getUsuarios()!=null && usus.getUsuarios().size()>0){
                 usuario=usus.getUsuarios().get(0);
                 cargoGrilla();
             }
             
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }
    
    private void cargoGrilla(){
        // Clears the rows before refilling them from usuario.
        mgd.setDataVector((Object[][])null,columns);
        // A null list leaves the table empty, but setProperties still runs.
        if(usuario.getNotasCredito()!=null ){
            for(NotasCredito pp:usuario.getNotasCredito()){
                 Object[] reg = new Object[8];                 
                 reg[0] = pp.getNroDoc(); 
                 reg[1] = pp.getTerminal(); 
                 reg[2] = pp.getCodMov();
                 reg[3] = pp.getFecha();
                 // Hora is expected as at least four characters, hours then minutes then the rest:
                 // "143205" becomes "14:32:05". A shorter string makes substring throw, and that
                 // exception is not caught here.
                 reg[4] = pp.getHora().substring(0,2)+":"+pp.getHora().substring(2,4)+":"+pp.getHora().substring(4);                 
                 reg[5] = pp.getCuentaDsc();
                 reg[6] = pp.getMonto();                  
                 // The whole note goes into the hidden column; btnVerDoc casts it back to
                 // NotasCredito.
                 reg[7] = pp;                  
                 mgd.addRow(reg);
            }
        }
        setProperties();        
    }
    
    private void setProperties(){        
        // Each call passes the column index, a type letter that follows the column's type in
        // columnType (String "T", Date "F", Double "N"), a count that is 2 only for the amount, a
        // width, and fw for scaling.
        GridUtils.columnProperties(jTable1, 0, "T", 0, 90,fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 30,fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 30,fw);
        GridUtils.columnProperties(jTable1, 3, "F", 0, 90,fw);
        GridUtils.columnProperties(jTable1, 4, "T", 0, 60,fw);
        GridUtils.columnProperties(jTable1, 5, "T", 0, 0,fw);
        GridUtils.columnProperties(jTable1, 6, "N", 2, 100,fw);
        // removeColumn takes the column only out of the view; the data stays in mgd. The count
        // check removes it only while all eight columns are visible, so a repeat call does not
        // remove the amount column.
        if (jTable1.getColumnCount() == 8) {
            TableColumn tcol7 = jTable1.getColumnModel().getColumn(7);
            jTable1.removeColumn(tcol7);
        }        
    }
                
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnCancelar1 = new javax.swing.JButton();
        pnl2 = new javax.swing.JPanel();
        btnExcel = new javax.swing.JButton();
        btnVerDoc = new javax.swing.JButton();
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
        setMinimumSize(new java.awt.Dimension(900, 480));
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

        pnlPie.add(pnl1, java.awt.BorderLayout.LINE_END);

        pnl2.setPreferredSize(new java.awt.Dimension(500, 48));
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

        btnVerDoc.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/zoom.png"))); // NOI18N
        btnVerDoc.setText("Ver Documento");
        btnVerDoc.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnVerDoc.setPreferredSize(new java.awt.Dimension(180, 25));
        btnVerDoc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVerDocActionPerformed(evt);
            }
        });
        pnl2.add(btnVerDoc);

        pnlPie.add(pnl2, java.awt.BorderLayout.LINE_START);

        javax.swing.GroupLayout pnl3Layout = new javax.swing.GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 148, Short.MAX_VALUE)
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
        lblTitulo.setText("                 Notas de Crédito sin Referencia");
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

        // Binds the model created in the constructor; rows added later through mgd appear in this
        // table.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The title bar "X" and the Cerrar button both just dispose the dialog.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
         dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * Hands ExcelNCSinRefe the Usuario loaded by cargoData, or null if nothing was loaded; any
     * exception from it is shown in the error dialog.
     */
    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        try {
            new ExcelNCSinRefe(usuario);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnExcelActionPerformed

    private void btnVerDocActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVerDocActionPerformed
          // No RowSorter is set on jTable1, so the selected view row is also the model row read
          // below.
          int fila=jTable1.getSelectedRow();
          if(fila>=0){
              try{
                 // Reads the note from model column 7, which stays available even though
                 // setProperties removed it from the view.
                 NotasCredito nc=(NotasCredito) mgd.getValueAt(fila, 7);
                 // The document key is NroDoc, Terminal and CodMov joined in that order, with no
                 // separator.
                 OpusDocument odoc= invController.getDocument(nc.getNroDoc()+nc.getTerminal()+nc.getCodMov());
                 ManejadorVisualizacionSimple vis=new ManejadorVisualizacionSimple(params,false,odoc,false);
                 vis.setVisible(true);
              }catch(Exception ex){
                 OpusErrorTraceDialog.showErrorDialog(ex);    
              }
          }else{
              // With no row selected, only a warning is shown and no document is requested.
              JOptionPane.showMessageDialog(null,"Debe seleccionar un documento","Atención!!!",JOptionPane.WARNING_MESSAGE);    
          }
    }//GEN-LAST:event_btnVerDocActionPerformed

    /**
     * Runs the dialog on its own with parameters built in code, for the user passed to the
     * constructor below.
     */
    public static void main(String args[]) {
           try{
            // Uses Nimbus when it is installed; otherwise the default look and feel remains. Each
            // look-and-feel failure is only logged, and startup continues.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
               if ("Nimbus".equals(info.getName())) {
                   javax.swing.UIManager.setLookAndFeel(info.getClassName());
                   break;
               }
            }
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(SolriLiaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            } catch (InstantiationException ex) {
                java.util.logging.Logger.getLogger(SolriLiaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            } catch (IllegalAccessException ex) {
                java.util.logging.Logger.getLogger(SolriLiaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            } catch (javax.swing.UnsupportedLookAndFeelException ex) {
                 java.util.logging.Logger.getLogger(SolriLiaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            }
        // The dialog is built and shown on the event thread, as Swing requires.
        java.awt.EventQueue.invokeLater(new Runnable() {
              @Override
              public void run() {
                  try {
                         OpusParameters params = new OpusParameters("203.0.113.10:8888","/home/paquete/","0000","USUARIO1","124","AP","Jb");   
                         params.setLart(4);
                         params.setArtNum(false);
                         params.setTipoServWS("W");        
                         params.setEntDescription("La empresa 0000");
                         params.setShortName("EMPRESA");                  
                         SolriLiaUI dialog = new SolriLiaUI(null, true,params,"USUARIO2");
                         // A windowClosing event ends the JVM, so closing the window ends the
                         // standalone run.
                         dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                            @Override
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
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton btnVerDoc;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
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
