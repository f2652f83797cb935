/*
 * Shows the documents attached to a generic customer in a table inside a dialog and lets the user
 * open one in a viewer. The constructor builds the table model first, then the generated layout
 * that binds the table to it. It then wires title-bar dragging, creates the invoice controller,
 * fills rows from the customer's first data entry and scales the window. Last, it sizes the
 * columns and hides the column that holds each OpusDocument. "Ver documento" reads that hidden
 * column for the selected row, fetches the document through the controller and opens it, while
 * both close buttons dispose the dialog.
 */
package fentano;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.accounting.ClienteGenerico;
import opus.domain.accounting.ClienteGenericoDatos;
import opus.domain.invoicing.OpusDocument;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusInvoiceController;

import utiles.GridUtils;

import selsaren.ManejadorVisualizacionSimple;

/**
 *
 * Dialogo para mostrar los documentos de un cliente generico
 * 
 * 
 */
public class FacturasClienteUI extends javax.swing.JDialog {

    /**
     * Passed to the invoice controller and to the document viewer.
     */
    private OpusParameters params;
    /**
     * Created in initComponents2 and used only by jButton1ActionPerformed to fetch a document
     * again.
     */
    private OpusInvoiceController invController;
    /**
     * Height and width scale factors; they stay 1 until resizeo reads them from Resizeo, and
     * setProperties uses fw for column widths, so it must run after resizeo.
     */
    private double fh=1, fw=1;
    /**
     * May be null, as main passes; cargo then adds no rows.
     */
    private ClienteGenerico cligen;
    /**
     * Built in the constructor before initComponents, because the generated code attaches it to
     * jTable1.
     */
    private final GenericJTableModel mgd;
    /**
     * The fourth, unnamed column carries each row's OpusDocument; setProperties removes it from
     * the view, but it stays in the model, where jButton1ActionPerformed reads it.
     */
    private String[] columns = {"Documento", "Fecha", "Vendedor", ""};
    private Class[] columnType = {String.class, Date.class, String.class, Object.class};
    /**
     * No cell is editable, so the table is read-only.
     */
    private final boolean[] canEdit = {false, false, false, false};
    /**
     * Not assigned in this class; rows reach the model only through mgd.addRow in cargo.
     */
    private Object[][] objes;
    

    public FacturasClienteUI(java.awt.Frame parent, boolean modal, OpusParameters params, ClienteGenerico cligen)
            throws Exception {
        super(parent, modal);
        this.params = params;
        this.cligen=cligen;
        // Must come before initComponents, which calls jTable1.setModel(mgd).
        mgd=new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        // Runs after initComponents because it needs pnlTitulo and the other panels to exist.
        initComponents2();
        // Runs last, so the column widths use the fw set by resizeo and the table already has all
        // four columns.
        setProperties();
    }
        
    private void initComponents2()throws Exception{        
        // The dialog is undecorated, so dragging the title panel is what moves the window; the
        // same listener handles both press and motion events.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);       
        
        // Created here but only used when a document is opened.
        invController=new OpusInvoiceController(params);
                
        cargo();
        
        resizeo();
       
        this.setLocationRelativeTo(null);            
    }

    private void resizeo(){
        // Every panel in this list is scaled by the same factors; a panel in the layout but not in
        // this list keeps its designed size.
        ArrayList alpaneles = new ArrayList();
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

        // The dialog itself is scaled first, then each listed panel.
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
        
        
    }

    private void cargo() {
        // Each guard stops a null customer, null data list, empty list or null document list from
        // failing; in any of those cases the table stays empty. Only the first
        // ClienteGenericoDatos entry is read, even if the list holds more.
        if (cligen != null && cligen.getDatos() != null && cligen.getDatos().size()>0 && ((ClienteGenericoDatos)cligen.getDatos().get(0)).getDocumentos()!=null) {
            
            for(OpusDocument odoc:((ClienteGenericoDatos)cligen.getDatos().get(0)).getDocumentos()){            
                Object[] reg=new Object[4];
                // Text key with slashes, e.g. number 15, terminal 2 and code FC give "15/2/FC".
                reg[0]=odoc.getHeader().getNumber()+"/"+odoc.getHeader().getTerminal()+"/"+odoc.getHeader().getCodMovId();
                reg[1]=odoc.getHeader().getDate();
                // Seller id and description, separated by two spaces.
                reg[2]=odoc.getHeader().getSellerId()+"  "+odoc.getHeader().getSellerDsc();
                // The whole document is kept in the row so the viewer button can reach its header
                // later.
                reg[3]=odoc;
                
                mgd.addRow(reg);
            }
        }
    }

    private void setProperties() {
        // Formats the three visible columns through GridUtils, passing fw so their widths follow
        // the same scale as the panels.
        GridUtils.columnProperties(jTable1, 0, "T", 0, 120, fw);
        GridUtils.columnProperties(jTable1, 1, "F", 2, 120, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 0, fw);
                       
        // La columna 3 guarda el documento y no se muestra
        if (jTable1.getColumnCount() == 4) {
            // removeColumn only takes the column out of the JTable's view; the model keeps four
            // columns, so mgd.getValueAt(row, 3) still returns the document. The count check stops
            // a second call from removing a visible column.
            TableColumn tcol = jTable1.getColumnModel().getColumn(3);
            jTable1.removeColumn(tcol);
        }
    }


    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlPie = new JPanel();
        pnl1 = new JPanel();
        btnCancelar1 = new JButton();
        pnl2 = new JPanel();
        jButton1 = new JButton();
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
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();

        // Closing through the window system only disposes the dialog; main adds its own listener
        // to exit.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(700, 280));
        // With no native frame, pnlTitulo serves as the title bar and carries the close button
        // jButton6.
        setUndecorated(true);
        setPreferredSize(new Dimension(700, 280));

        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(700, 50));
        pnlPie.setPreferredSize(new Dimension(700, 50));
        pnlPie.setLayout(new BorderLayout());

        pnl1.setPreferredSize(new Dimension(250, 48));
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnCancelar1.setBackground(new Color(0, 0, 0));
        btnCancelar1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar1.setForeground(new Color(255, 255, 255));
        btnCancelar1.setText("Cerrar");
        btnCancelar1.setMinimumSize(new Dimension(90, 25));
        btnCancelar1.setPreferredSize(new Dimension(90, 25));
        btnCancelar1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar1);

        // Footer layout: close button at the right end, "Ver documento" at the left, and the empty
        // pnl3 filling the middle.
        pnlPie.add(pnl1, BorderLayout.LINE_END);

        pnl2.setPreferredSize(new Dimension(250, 48));
        pnl2.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

        jButton1.setText("Ver documento");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        pnl2.add(jButton1);

        pnlPie.add(pnl2, BorderLayout.LINE_START);

        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 198, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, BorderLayout.CENTER);

        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(700, 30));
        pnlTitulo.setPreferredSize(new Dimension(700, 30));
        pnlTitulo.setLayout(new BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new Dimension(90, 28));
        pnl4.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10)); // NOI18N
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnl4.add(jButton6);

        pnlTitulo.add(pnl4, BorderLayout.LINE_END);

        pnl5.setImgName("opus.png");
        pnl5.setPreferredSize(new Dimension(30, 28));

        GroupLayout pnl5Layout = new GroupLayout(pnl5);
        pnl5.setLayout(pnl5Layout);
        pnl5Layout.setHorizontalGroup(
            pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        pnl5Layout.setVerticalGroup(
            pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(pnl5, BorderLayout.LINE_START);

        pnl6.setOpaque(false);
        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        pnl6.setLayout(flowLayout1);

        jLabel6.setFont(new Font("Arial", 0, 24)); // NOI18N
        jLabel6.setForeground(new Color(255, 255, 255));
        jLabel6.setText("OPUS");
        pnl6.add(jLabel6);

        jLabel7.setFont(new Font("Arial", 1, 22)); // NOI18N
        jLabel7.setForeground(new Color(255, 0, 51));
        jLabel7.setText("Software");
        pnl6.add(jLabel7);

        lblTitulo.setFont(new Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new Color(255, 255, 255));
        lblTitulo.setText("        Facturas");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(700, 200));
        pnlCentro.setPreferredSize(new Dimension(700, 200));
        pnlCentro.setLayout(new BorderLayout());

        // Binds the table to mgd, which the constructor created before calling this method.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnlCentro.add(jScrollPane1, BorderLayout.CENTER);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // Same effect as the footer "Cerrar" button.
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void confirmo() {       
        
    }

    private void btnCancelar1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        this.dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // -1 when no row is selected.
        int fila=jTable1.getSelectedRow();
        
        if(fila>=0){
            // Column 3 is still in the model even though setProperties hid it from the table.
            OpusDocument docu=(OpusDocument) mgd.getValueAt(fila, 3);
            
            try {
                // Fetches the document again through the controller, passing number, terminal and
                // movement code with no separator, unlike the slashed text in column 0; the viewer
                // shows the fetched document, not the object stored in the row.
                OpusDocument odoc=invController.getDocument(docu.getHeader().getNumber()+docu.getHeader().getTerminal()+docu.getHeader().getCodMovId());

                ManejadorVisualizacionSimple vis= new ManejadorVisualizacionSimple(params, false, odoc,false);
                vis.setVisible(true);
            } catch (Exception ex) {
                // Any failure in the lookup or while building the viewer is shown in the error
                // trace dialog, and the list stays open.
                OpusErrorTraceDialog.showErrorDialog(ex);
            }            
        } else {
            // A null parent places the warning relative to the screen instead of this dialog.
            JOptionPane.showMessageDialog(null, "Debe seleccionar un documento", "Atención!!!", JOptionPane.WARNING_MESSAGE);    
        }
    }//GEN-LAST:event_jButton1ActionPerformed
  

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        try {
            // Nimbus is applied only if it is installed; otherwise the default look and feel
            // stays, and each possible failure is just logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(FacturasClienteUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(FacturasClienteUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(FacturasClienteUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(FacturasClienteUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        // The dialog is built on the event dispatch thread, as Swing requires.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                try {
                    OpusParameters params=new OpusParameters("203.0.113.10:8888",  "/home/paquete/",  "0000",  "USUARIO1",  "124",  "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");
                    // A null customer makes cargo skip loading, so the dialog opens with an empty
                    // table.
                    FacturasClienteUI dialog = new FacturasClienteUI(null, true, params, null);
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Ends the JVM when the window system closes the dialog.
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
    private JButton btnCancelar1;
    private JButton jButton1;
    private JButton jButton6;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JScrollPane jScrollPane1;
    private JTable jTable1;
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
    // End of variables declaration//GEN-END:variables
}
