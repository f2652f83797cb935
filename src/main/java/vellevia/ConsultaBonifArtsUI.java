/*
 * A modal, undecorated Swing dialog that lists the bonification entries of one article in a
 * read-only grid, with an option to export them to Excel. The constructor builds the table model
 * first, then lays out the components, then initComponents2 makes the title bar draggable, creates
 * the controller, fills the article id and description, scales the panels and loads the data. The
 * load asks for a range whose start and end are both the article id, keeps the first returned
 * product in arti, and turns each of its ArticuloBonificacion entries into a grid row. The Excel
 * button later reuses that same arti.
 */
package vellevia;

import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.products.Articulo;
import opus.domain.products.ArticuloBonificacion;
import opus.domain.products.Articulos;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

public class ConsultaBonifArtsUI extends javax.swing.JDialog {

    
    // variables de seteo
    private OpusParameters params;    
    /**
     * Scale factors stay 1 until resizeo reads them from Resizeo; fw also sizes the grid columns
     * in setProperties.
     */
    private double fh=1;
    private double fw=1;
    private OpusBasicController basicController;    
    private String articuloId;
    /**
     * Holds the first product from the last load; it stays null when the load returns nothing or
     * fails.
     */
    private Articulo arti;
    
    // Parte grilla
    private final GenericJTableModel mgd;       
    /**
     * Nine headers, one per slot of the row array built in cargoGrilla; the blank last column
     * carries the ArticuloBonificacion itself and is hidden from view in setProperties.
     */
    private String columns[]={"Proveedor","Descripción","Tipo","Cant. Ini.","Cant. Fin","Valor","Cada (C)",
                              "Art. Bonificado",""};            
    /**
     * Types follow the same column order, so columns 3 to 6 are numeric (Double) and the last one
     * holds any object.
     */
    private Class columnType[]={String.class, String.class, String.class,Double.class,Double.class,
                                Double.class,Double.class, String.class, Object.class };
    /**
     * Every entry is false, so no cell of the grid can be edited.
     */
    private final boolean canEdit[] = new boolean [] {
        false, false, false, false, false, false, false, false, false
    };        
    /**
     * Still null when the constructor passes it to the model, so the model starts with no rows.
     */
    private Object [] [] objes;  
    
    
    /**
     * Exceptions from initComponents2 (controller creation, data loading setup) propagate to the
     * caller, so a failed setup means no dialog instance.
     */
    public ConsultaBonifArtsUI(java.awt.Frame parent, boolean modal, OpusParameters params, String articuloId) throws Exception {
        super(parent, modal);    
        this.params=params;        
        this.articuloId=articuloId;
        
        // Must run before initComponents, because jTable1.setModel(mgd) there needs the model to
        // exist; being final, it can only be assigned here.
        mgd = new GenericJTableModel(objes,columns,canEdit,columnType);        
        
        initComponents();
        initComponents2();        
    }
    
    
    private void initComponents2() throws Exception {
        // movimiento de pantalla con el mouse
        MoveMouseListener mm= new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);        

        // Created before seteoComponentes, which uses it for the description lookup.
        basicController=new OpusBasicController(params);
        
        seteoComponentes();
        // resizeo runs before cargoData so that fw already holds the real width factor when
        // setProperties sizes the columns; with the opposite order the widths would be computed
        // with fw=1.
        resizeo();      
        cargoData();
        
        // Passing null centers the dialog on the screen; this comes after pack and scaling so the
        // final size is used.
        setLocationRelativeTo( null ); 
    }    
    
    
    private void resizeo(){
        ArrayList<JPanel> alpaneles=new ArrayList<>();
        alpaneles.add(pnlPie);
        // los JImagePanel se agregan a la lista sin tipo genérico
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
        alpaneles.add(pnl9);
                        
        // Both factors are kept in fields because setProperties needs fw again every time the grid
        // is reloaded.
        fh=Resizeo.getFactorConversionAlto();
        fw=Resizeo.getFactorConversionAncho();
        // The dialog is scaled first, then each listed panel with the same factors.
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);               
    }         
    
    
    private void seteoComponentes(){
        txtArticuloId.setText(articuloId);
        
        try {
            // A null description and any exception both end with an empty description field, so
            // the dialog still opens when the lookup fails.
            String desc=basicController.getDescripcionDeClave("STO", articuloId, "STK", "0001");
            
            if(desc!=null){
                txtArticuloDsc.setText(desc);
            }else{
                txtArticuloDsc.setText("");
            }
        } catch (Exception ex) {
            txtArticuloDsc.setText("");        
        }
    }
         

    private void cargoData(){
        // Builds the query criteria: a main range limited to one article and a special range that
        // requests bonification detail.
        Rangos rangos=new Rangos();        
        
        // Rangos principales
        RangoPrincipal rp  = new RangoPrincipal();
        // Start and end are the same id, so the range covers exactly that article.
        rp.setArticuloInicial(articuloId);
        rp.setArticuloFinal(articuloId);
        rangos.setPrincipales(rp);
        
        // Rangos Especiales
        RangoEspecial re = new RangoEspecial();        
        re.setDetallaBonificaciones(true);
        rangos.setEspecial(re);
        
        try {
            // The processing dialog is created modal and without a parent; llamador returns the
            // matching products.
            ProcesandoConsBonArts proce= new ProcesandoConsBonArts(null,true,params,rangos);
            Articulos prods=proce.llamador();

            // Null result, null list and empty list all skip the grid fill, leaving arti null and
            // the grid empty.
            if(prods!=null && prods.getProductos()!=null && prods.getProductos().size()>0){            
                // Only the first product is used, since the range was limited to a single article.
                arti=(Articulo)prods.getProductos().get(0);
                cargoGrilla();
            }
        }catch(Exception ex) {
            // A failed load is shown in an error dialog and the consultation dialog still opens
            // with an empty grid.
            OpusErrorTraceDialog.showErrorDialog(ex);                    
        }      
    }
       
        
    private void cargoGrilla(){                
        
        // Clears all rows while keeping the same column identifiers, so a reload starts from an
        // empty grid.
        mgd.setDataVector((Object [][])null, columns);  
        
        if(arti.getBonificaciones()!=null){
            for (ArticuloBonificacion pp:arti.getBonificaciones()){
                // One slot per column in columns; index 8 is the hidden column.
                Object reg[] = new Object[9];            

                reg[0] = pp.getProveedorId();
                reg[1] = pp.getProveedorDsc();  
                
                // Maps the type code to a label: "C" gives POR CANTIDAD, "P" gives PORCENTUAL, and
                // any other code, for example "G", gives GENERAL.
                if(pp.getTipo().equals("C")){
                    reg[2] = "POR CANTIDAD";
                }else if(pp.getTipo().equals("P")){
                    reg[2] = "PORCENTUAL";
                }else{
                    reg[2] = "GENERAL";
                }
                
                reg[3] = pp.getDesde();
                reg[4] = pp.getHasta();
                reg[5] = pp.getValor();
                reg[6] = pp.getCada();
                reg[7] = pp.getArticuloBonificado();
                // The entry itself is stored in the last column so each row keeps a reference to
                // its source object.
                reg[8] = pp;                
                mgd.addRow(reg);
            }                
        }
        
        // setDataVector makes the table rebuild its columns, so widths and the hidden column must
        // be reapplied after every fill.
        setProperties();    
    }
    
    
    /**
     * Text columns (0 to 2 and 7) use "T" and numeric columns (3 to 6) use "N" with 3, matching
     * the String and Double entries of columnType; every width is scaled by fw.
     */
    private void setProperties(){
        GridUtils.columnProperties(jTable1, 0, "T", 0, 90, fw);  
        GridUtils.columnProperties(jTable1, 1, "T", 0, 0, fw);         
        GridUtils.columnProperties(jTable1, 2, "T", 0, 120, fw);        
        GridUtils.columnProperties(jTable1, 3, "N", 3, 90, fw);                 
        GridUtils.columnProperties(jTable1, 4, "N", 3, 90, fw);          
        GridUtils.columnProperties(jTable1, 5, "N", 3, 90, fw);   
        GridUtils.columnProperties(jTable1, 6, "N", 3, 90, fw);
        GridUtils.columnProperties(jTable1, 7, "T", 0, 140, fw);
        
        // removeColumn only takes the column out of the view and the model still holds index 8;
        // the count check means it is removed only when all nine columns are showing, for example
        // 9 after a rebuild, which becomes 8.
        if(jTable1.getColumnCount()==9){
            TableColumn tcol8 = jTable1.getColumnModel().getColumn(8);
            jTable1.removeColumn(tcol8);   
        }        
    }




    @SuppressWarnings("unchecked")   
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnCancelar1 = new javax.swing.JButton();
        pnl2 = new javax.swing.JPanel();
        pnl3 = new javax.swing.JPanel();
        pnlTitulo = new javax.swing.JPanel();
        pnl4 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        pnl5 = new JImagePanel();
        pnl6 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        pnlCentro = new JImagePanel();
        pnl7 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtArticuloId = new opus.ui.components.JOpusText();
        txtArticuloDsc = new opus.ui.components.JOpusText();
        pnl8 = new javax.swing.JPanel();
        btnExcel = new javax.swing.JButton();
        pnl9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
        // Without native decorations, the dialog is moved by dragging pnlTitulo and closed with
        // the X or Cerrar buttons.
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(900, 480));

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
        pnlTitulo.setMinimumSize(new java.awt.Dimension(900, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(900, 30));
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
        lblTitulo.setText("                         Detalle de Bonificaciones");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(900, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(900, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Artículo");
        pnl7.add(jLabel1);

        txtArticuloId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // The article fields are disabled so they cannot be edited, and the disabled text color is
        // set to black so they stay readable.
        txtArticuloId.setEnabled(false);
        txtArticuloId.setPreferredSize(new java.awt.Dimension(150, 25));
        pnl7.add(txtArticuloId);

        txtArticuloDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtArticuloDsc.setEnabled(false);
        txtArticuloDsc.setPreferredSize(new java.awt.Dimension(320, 25));
        pnl7.add(txtArticuloDsc);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl8.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        btnExcel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/excel.png"))); // NOI18N
        btnExcel.setText("Exportar a Excel");
        btnExcel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnExcel.setPreferredSize(new java.awt.Dimension(180, 25));
        btnExcel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });
        pnl8.add(btnExcel);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_END);

        pnl9.setLayout(new java.awt.BorderLayout());

        // The grid shows mgd directly, so rows added in cargoGrilla appear without any further
        // call.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        // Both close buttons only dispose the dialog; neither one exits the application.
        dispose();
    }                                        

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {                                             
        dispose();
    }                                            

    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {                                         
         try {
            // Passes the product loaded by cargoData, which is null when nothing was found; any
            // error is shown in the error dialog.
            new ExcelConsBonArts(arti);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);                    
        }        
    }                                        

    
    /**
     * Opens the dialog on its own for one article, using parameters built in code instead of a
     * caller's.
     */
    public static void main(String args[]) {
        try {        
            // Switches to Nimbus only if it is installed; any failure is logged and the default
            // look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(ConsultaBonifArtsUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ConsultaBonifArtsUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ConsultaBonifArtsUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ConsultaBonifArtsUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        // The dialog is built and shown on the event dispatch thread, as Swing requires.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888","/home/paquete/"
                                                               ,"0000","USUARIO", "124", "AP", "Jb");  
                    params.setLart(4); // len de los articulos
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMOSA");
                                
                    // No parent frame is given, and modal is true, so setVisible blocks until the
                    // dialog is disposed.
                    ConsultaBonifArtsUI dialog = new ConsultaBonifArtsUI(null, true, params,"0009");
                    // A windowClosing event ends the JVM, because in this mode no other window
                    // keeps the application alive.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                }catch (Exception ex) {
                        OpusErrorTraceDialog.showErrorDialog(ex);                    
                } 
            }
        });
    }

    // Variables declaration - do not modify                     
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnExcel;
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
    /**
     * A JImagePanel that shows the image named in initComponents at the left of the title bar.
     */
    private JImagePanel pnl5;
    private javax.swing.JPanel pnl6;
    private javax.swing.JPanel pnl7;
    private javax.swing.JPanel pnl8;
    private javax.swing.JPanel pnl9;
    /**
     * Declared as JImagePanel, which is why resizeo adds it through a raw list.
     */
    private JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    /**
     * Also serves as the drag handle that MoveMouseListener uses to move the undecorated dialog.
     */
    private javax.swing.JPanel pnlTitulo;
    /**
     * Filled by seteoComponentes from the controller lookup, and left empty on null or error.
     */
    private opus.ui.components.JOpusText txtArticuloDsc;
    private opus.ui.components.JOpusText txtArticuloId;
    // End of variables declaration                   
}
