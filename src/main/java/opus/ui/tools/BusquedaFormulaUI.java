/*
 * Shows a dialog listing the formulas of one article and returns the code of the row the user
 * picks. The constructor builds the table model first, then the Swing components, then
 * initComponents2. That method wires the title bar, creates the controller, fills the disabled
 * article fields, loads the formulas as rows and scales every panel and grid column by the screen
 * factors. getFormula shows the dialog and, once it is disposed, returns devol, which only
 * confirmo sets from the selected row. A main method opens the dialog with demo parameters.
 */
package opus.ui.tools;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import opus.domain.OpusParameters;
import opus.domain.products.Articulo;
import opus.domain.products.ArticuloFormula;
import opus.domain.products.Articulos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

/**
 * Undecorated dialog whose black pnlTitulo panel replaces the system title bar; initComponents2
 * attaches a MoveMouseListener to that panel.
 */
public class BusquedaFormulaUI extends javax.swing.JDialog 
{
    /**
     * Settings passed in by the caller, kept so initComponents2 can build basicController from
     * them.
     */
    private OpusParameters params;
    /**
     * Created in initComponents2 just before cargoFormulas uses it, so it is null while
     * initComponents runs.
     */
    private OpusBasicController basicController;
    
    /**
     * Height and width scale factors; they stay 1 until resizeo reads the real ones from Resizeo,
     * and setProperties passes fw to the column setup.
     */
    private double fh=1;
    private double fw=1;
    
    /**
     * Formula code chosen by the user; only confirmo sets it, so it stays null when the dialog is
     * closed any other way.
     */
    private String devol;
    
    /**
     * Article whose formulas are listed; it becomes the initial article of the search range and is
     * shown, with its description, in the two disabled fields.
     */
    private String articuloId;
    private String articuloDsc;
    
    // Modelo para la grilla
    private final GenericJTableModel mgd;
    /**
     * Column titles; columnType and canEdit must keep the same length and order as this array.
     */
    private String []columns={"Formula","Descripción"};
    private Class []columnType={String.class,String.class};
    /**
     * Both columns are read-only, so the grid is only for picking a row.
     */
    private final boolean [] canEdit = new boolean [] 
    {false,false};
    /**
     * Never assigned, so the model is built with null initial data and gets its rows only through
     * addRow in cargoFormulas.
     */
    private Object [][] objes;
    
    
    /**
     * Declares Exception because initComponents2 loads the formulas inside the constructor, so the
     * dialog is fully loaded before getFormula shows it.
     */
    public BusquedaFormulaUI(java.awt.Frame parent, boolean modal, OpusParameters params, String articuloId, String articuloDsc) throws Exception
    {
        super(parent, modal);
        
        this.params=params;
        this.articuloId=articuloId;
        this.articuloDsc=articuloDsc;
        
        // Built before initComponents, which installs it as jTable1's model; JTable.setModel
        // rejects a null model, so creating it later would fail.
        mgd=new GenericJTableModel(objes,columns,canEdit,columnType);
        
        initComponents();

        // Must run after initComponents because it uses pnlTitulo, the text fields and jTable1
        // created there.
        initComponents2();
    }
    
    /**
     * On a modal dialog setVisible blocks until dispose, so devol holds the confirmed code, or
     * null after Cancel or X; a non-modal dialog returns at once with devol still null.
     */
    public String getFormula()
    {
        setVisible(true);
        
        return devol;
    }

    /**
     * Order matters: basicController must exist before cargoFormulas, and the final setProperties
     * must follow resizeo so the columns get the real fw instead of 1.
     */
    private void initComponents2() throws Exception 
    {
        // Movimiento de la ventana
        MoveMouseListener mm=new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        basicController=new OpusBasicController(params);
        // Seteo propiedades de componentes graficos
        seteoComponentes();
        // Cargo las formulas
        cargoFormulas();
        // Hago resizeo generico
        resizeo();
        // Anchos de columna con el factor real
        setProperties();
        // Centro el dialogo en la pantalla
        setLocationRelativeTo(null);
    }
    
    /**
     * Copies the constructor's article code and description into the two disabled fields.
     */
    private void seteoComponentes()
    {
        txtArtIniId.setText(articuloId);
        txtArtIniDsc.setText(articuloDsc);
    }
    
    /**
     * Queries with a range whose only criterion is the initial article, then adds one row per
     * formula of every returned article, with the code in column 0 and the description in column
     * 1. For example, one article with three formulas gives three rows. A null result leaves the
     * grid empty.
     */
    private void cargoFormulas() throws Exception
    {
        Rangos rangos=new Rangos();
        
        RangoPrincipal rp=new RangoPrincipal();
        
        rp.setArticuloInicial(articuloId);
        rangos.setPrincipales(rp);
        
        // Any exception from this call propagates out of the constructor.
        Articulos artis=basicController.getFormulasByArticulo(rangos);
        
        if(artis!=null)
        {
            for(Articulo arti:artis.getProductos())
            {
                for(ArticuloFormula formu:arti.getFormulas())
                {
                    // Only the first two of the fifteen slots are filled, matching the two
                    // declared columns.
                    Object [] reg=new Object[15];

                    reg[0]=formu.getFormulaId();
                    reg[1]=formu.getFormulaDsc();

                    mgd.addRow(reg);
                }
            }
        }
 
        // Called before resizeo(), so fw is still 1 here; initComponents2() sets the widths again
        // once resizeo() has read the real factor.
        setProperties(); 
    }
    
    /**
     * Configures both grid columns through GridUtils, passing fw so the widths follow the same
     * scale as the panels.
     */
    private void setProperties()
    {
        GridUtils.columnProperties(jTable1, 0, "T", 0, 80, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 0, fw);
    }
    
    // Procedimiento que hace un resizoPrincipal a todos los componentes
    // de este JDialog
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void resizeo()
    {
        // All eleven panels of the dialog are listed; a new panel must be added here or
        // resizeoComponents never receives it.
        ArrayList<JPanel> alpaneles = new ArrayList<JPanel>();
        // pnlCentro and pnl5 are declared as JImagePanel, so they go in through a raw ArrayList
        // cast that skips the generic check, which is what the rawtypes and unchecked suppression
        // covers.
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
        alpaneles.add(pnl8);

        // Obtengo factores para el resizeo
        fh = Resizeo.getFactorConversionAlto();
        // Stored in fields rather than locals so setProperties can use fw after this method
        // returns.
        fw = Resizeo.getFactorConversionAncho();

        // The dialog itself is scaled first, then each listed panel.
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds a title bar at the top, the article fields and grid in the centre, and the
        // Confirmar and Cancelar buttons at the bottom right; the sizes set here are the base
        // values that resizeo later scales.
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
        pnl7 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtArtIniId = new opus.ui.components.JOpusArticle();
        txtArtIniDsc = new opus.ui.components.JOpusText();
        pnl8 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(700, 300));
        // With no system frame, pnlTitulo and the X button take the place of the title bar and
        // close box.
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(700, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(700, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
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

        // pnl2 and pnl3 are empty fillers that keep pnl1 and its buttons at the right edge of the
        // footer.
        pnlPie.add(pnl2, java.awt.BorderLayout.LINE_START);

        javax.swing.GroupLayout pnl3Layout = new javax.swing.GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 348, Short.MAX_VALUE)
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

        pnl5.setImgName("cuboT.png");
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
        // The leading spaces push the title away from the logo text.
        lblTitulo.setText("         Ayuda formulas");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(700, 220));
        pnlCentro.setPreferredSize(new java.awt.Dimension(700, 220));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setMinimumSize(new java.awt.Dimension(698, 50));
        pnl7.setPreferredSize(new java.awt.Dimension(698, 50));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Artículo ");
        pnl7.add(jLabel1);

        txtArtIniId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // The article fields are disabled so the article cannot be changed here; the black
        // disabled text colour keeps them readable.
        txtArtIniId.setEnabled(false);
        txtArtIniId.setMinimumSize(new java.awt.Dimension(120, 25));
        txtArtIniId.setPreferredSize(new java.awt.Dimension(120, 25));
        txtArtIniId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtArtIniIdFocusLost(evt);
            }
        });
        pnl7.add(txtArtIniId);

        txtArtIniDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtArtIniDsc.setEnabled(false);
        txtArtIniDsc.setMinimumSize(new java.awt.Dimension(320, 25));
        txtArtIniDsc.setPreferredSize(new java.awt.Dimension(320, 25));
        pnl7.add(txtArtIniDsc);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl8.setMinimumSize(new java.awt.Dimension(698, 170));
        pnl8.setPreferredSize(new java.awt.Dimension(698, 170));
        pnl8.setLayout(new java.awt.BorderLayout());

        // This is the mgd built in the constructor, so the rows cargoFormulas adds appear in this
        // table.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl8.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl8, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // Closes without setting devol, so getFormula returns null.
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        confirmo();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    private void confirmo()
    {
        // No row sorter is installed, so this view index addresses the same row in mgd.
        int fila=jTable1.getSelectedRow();

        if(fila>=0)
        {
            // Column 0 holds the formula code written by cargoFormulas.
            devol=(String)mgd.getValueAt(fila, 0);
            
            dispose();
        }
        else
        {
            // With no selection the dialog stays open and devol is unchanged; the null parent
            // centres the message on the screen.
            JOptionPane.showMessageDialog(null, "Debe seleccionar una formula", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return;
        }
    }

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        // Same as the X button: dispose without a result.
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    private void txtArtIniIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtArtIniIdFocusLost
    }//GEN-LAST:event_txtArtIniIdFocusLost

    /**
     * Standalone launcher that opens the dialog for a sample article with fixed demo settings. It
     * calls setVisible directly instead of getFormula, so the chosen code is never read.
     */
    public static void main(String args[]) 
    {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try 
        {
            // Falls back to the default look and feel when Nimbus is not installed; each failure
            // below is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) 
            {
                if ("Nimbus".equals(info.getName())) 
                {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } 
        catch (ClassNotFoundException ex) 
        {
            java.util.logging.Logger.getLogger(BusquedaFormulaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } 
        catch (InstantiationException ex) 
        {
            java.util.logging.Logger.getLogger(BusquedaFormulaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } 
        catch (IllegalAccessException ex) 
        {
            java.util.logging.Logger.getLogger(BusquedaFormulaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } 
        catch (javax.swing.UnsupportedLookAndFeelException ex) 
        {
            java.util.logging.Logger.getLogger(BusquedaFormulaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() 
        {
            public void run() 
            {
                try
                {
                    // Fixed demo settings; the constructor uses them to build the controller and
                    // load the formulas.
                    OpusParameters params=new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "DEMOUSER", "124", "AP", "Jb");
                    
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa "+"0000");
                    params.setShortName("DEMO");

                    BusquedaFormulaUI dialog = new BusquedaFormulaUI(null, true, params, "0002", "Articulo 0002");

                    dialog.addWindowListener(new java.awt.event.WindowAdapter() 
                    {
                        public void windowClosing(java.awt.event.WindowEvent e) 
                        {
                            // dispose() from the buttons does not fire windowClosing, so the JVM
                            // exits here only on a close request from the window system.
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                }
                catch(Exception ex)
                {
                    // Any failure while constructing the dialog, including the formula load, is
                    // shown in the error trace dialog and the form is not opened.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnConfirmar;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Grid of formulas backed by mgd; confirmo reads its selected row.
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
    private javax.swing.JPanel pnl8;
    private opus.ui.components.JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    /**
     * txtArtIniDsc and txtArtIniId only display the article passed to the constructor.
     */
    private opus.ui.components.JOpusText txtArtIniDsc;
    private opus.ui.components.JOpusArticle txtArtIniId;
    // End of variables declaration//GEN-END:variables
}
