/*
 * Shows, for one vendedor, the records deleted from commissions in a read-only table, with an
 * export to Excel. The constructor builds the table model before initComponents because the layout
 * code installs it on jTable1. initComponents2 then wires dragging of the title panel, creates the
 * OpusBasicController, scales the dialog, fills the vendedor fields and loads the data. Loading
 * runs ProcesandoRendaRen over a range whose first and last vendedor are both vendedorId, keeps
 * the first Vendedor returned, and turns each of its EliminacionComision entries into a row; the
 * entry itself is carried in a hidden last column. main opens the dialog standalone with sample
 * parameters.
 */
package rendaren;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.invoicing.EliminacionComision;
import opus.domain.invoicing.Vendedor;
import opus.domain.invoicing.Vendedores;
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
 * All loading happens inside the constructor, so the rows are already in the table before the
 * caller makes the dialog visible.
 */
public class RendaRenUI extends javax.swing.JDialog {

   /**
    * Connection and company settings, passed both to OpusBasicController and to
    * ProcesandoRendaRen.
    */
   private OpusParameters  params;
   /**
    * Height and width factors from Resizeo, 1 until resizeo runs; fw is handed to GridUtils with
    * every column width, so resizeo must run before cargoGrilla.
    */
   private double fh=1D;
   private double fw=1D;
   private OpusBasicController basicController; 
   /**
    * Used as both bounds of the vendedor range and as the key of the description lookup, and shown
    * as given in txtVendedorId.
    */
   private String vendedorId;
   /**
    * First Vendedor returned by the load; it stays null when the load fails or returns no
    * vendedores, and then no rows are added.
    */
   private Vendedor ven;
   
   /**
    * Shared by jTable1 and cargoGrilla: cargoGrilla rebuilds its rows and the table shows them.
    */
   private final GenericJTableModel mgd; 
   /**
    * Fourteen headers in the same order as the reg array built in cargoGrilla; each id column is
    * followed by its Descripción, and the blank last header belongs to the hidden column that
    * holds the EliminacionComision.
    */
   private String[] columns={"Fecha","Hora","Cliente","Descripción","Ramo","Descripción","Flia","Descripción","Gru","Descripción","Artículo","Descripción","Usuario",""};
   /**
    * Index for index with columns: only column 0 is a Date, matching pp.getFecha(), and the last
    * is Object because it holds the record itself.
    */
   private Class[] columnType = {java.util.Date.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,Object.class};
   /**
    * All fourteen entries are false, so no cell can be edited.
    */
   private final boolean[] canEdit = {false, false, false, false,false,false,false,false,false,false,false,false,false,false};
   private Object[][] objes ;
   
   
    
    public RendaRenUI(java.awt.Frame parent, boolean modal,OpusParameters  params,String vendedorId) throws Exception {
        super(parent, modal);
        this.params=params;
        this.vendedorId=vendedorId;
        // objes is still null here, so the model receives null as its initial data; rows only come
        // from cargoGrilla.
        this.mgd= new GenericJTableModel(objes,columns,canEdit,columnType);
        initComponents();
        initComponents2();
    }
    
    /**
     * Order matters: basicController must exist before seteoComponentes uses it, and resizeo must
     * set fw before cargoData reaches setProperties; centering comes last so it uses the scaled
     * size.
     */
    private void initComponents2() throws Exception{
        
        // The dialog is undecorated and has no system title bar; one listener receives both the
        // press and the drag events of pnlTitulo.
        MoveMouseListener mm= new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        
        basicController=new OpusBasicController(params);
        
        resizeo();
        seteoComponentes();
        cargoData();      
       
        setLocationRelativeTo(null);
    }
    
    
    
     /**
      * Collects every panel, nested ones included, so that resizeoComponentes can scale each one
      * by the factors Resizeo returns; the dialog itself is scaled separately by resizeoPrincipal.
      */
     private void  resizeo(){
     
        ArrayList<JPanel>  alpaneles = new ArrayList<JPanel>();
       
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
        
        fh =Resizeo.getFactorConversionAlto();
        fw=Resizeo.getFactorConversionAncho();
         
        Resizeo.resizeoPrincipal(this,fw,fh);
        Resizeo.resizeoComponentes(alpaneles,fw,fh);
     
    }//fin de resizeo   
    
    /**
     * A null description or any failure of the lookup leaves txtVendedorDsc empty instead of
     * stopping the dialog from opening.
     */
    private void  seteoComponentes() throws ParseException{
       
       txtVendedorId.setText(vendedorId);
       
       try{
            String desc=basicController.getDescripcionDeClave("VEN",vendedorId,"VEN","0001");
            if (desc!=null)
               txtVendedorDsc.setText(desc);
            else  
                txtVendedorDsc.setText("");
        }catch(Exception ex){
            txtVendedorDsc.setText("");
        }
      
      
     
    }//Fin de seteoComponentes
    
    private void  cargoData(){
        
       // Vendedor inicial and final are both vendedorId, so the range covers just that vendedor;
       // the special range sets DetallaComision to true.
       Rangos  rangos = new Rangos();
        RangoPrincipal rp= new RangoPrincipal();
        rp.setVendedorInicial(vendedorId);
        rp.setVendedorFinal(vendedorId);
        rangos.setPrincipales(rp);
        RangoEspecial re= new RangoEspecial();
        re.setDetallaComision(true);
        rangos.setEspecial(re);  
        
            
        try{                                            
            // Built with no owner and with the modal flag set; cargoData only uses the Vendedores
            // that llamador returns.
            ProcesandoRendaRen proce = new ProcesandoRendaRen(null,true,params,rangos);
            Vendedores vens=proce.llamador();
            // Each of the null or empty cases skips cargoGrilla, leaving ven null and the table
            // without rows; when several vendedores come back, only the first is shown.
            if(vens!=null && vens.getListVendedores()!=null && vens.getListVendedores().size()>0 ){
               this.ven=vens.getListVendedores().get(0);
               cargoGrilla();
            }
        }catch(Exception ex){
           // Exceptions from the load and from cargoGrilla, such as one caused by a short hora
           // string, are reported here.
           OpusErrorTraceDialog.showErrorDialog(ex); 
        }

    }//Fin de cargoData
    
    
    private void  cargoGrilla(){
         // Resets the model to the fourteen column names with null data before the rows are added
         // again.
         mgd.setDataVector((Object[][]) null,columns);
         // A null EliComis list adds no rows, but setProperties still runs.
         if(ven.getEliComis()!=null){
             for(EliminacionComision pp:ven.getEliComis()){
              Object[] reg =new Object[14];
             
              reg[0]= pp.getFecha();
              // Expects hora to hold at least four characters in HHmm form: "0935" becomes
              // "09:35"; a shorter or null hora throws, and cargoData's catch reports it.
              reg[1]= pp.getHora().substring(0, 2)+":"+pp.getHora().substring(2, 4);
              reg[2]= pp.getClienteId();
              reg[3]= pp.getClienteDsc();
              reg[4]= pp.getRamoId();
              reg[5]= pp.getRamoDsc();
              reg[6]= pp.getFamiliaId();
              reg[7]= pp.getFamiliaDsc();
              reg[8]= pp.getGrupoId();
              reg[9]= pp.getGrupoDsc();
              reg[10]= pp.getArticuloId();
              reg[11]= pp.getArticuloDsc();
              reg[12]= pp.getUsuario();
              // The record itself goes in column 13, which setProperties hides from the view while
              // it stays in the model.
              reg[13]= pp;
              mgd.addRow(reg);
            }  
         }    
         setProperties();
    }//Fin de cargoGrilla    


     /**
      * Each call passes a view column index, a code (F for the Date column, T for the others), 0
      * and a base width, together with fw.
      */
     private void  setProperties(){
         
        GridUtils.columnProperties(jTable1,0,"F",0,90,fw);
        GridUtils.columnProperties(jTable1,1,"T",0,70,fw);
        GridUtils.columnProperties(jTable1,2,"T",0,90,fw);
        GridUtils.columnProperties(jTable1,3,"T",0,250,fw);
        GridUtils.columnProperties(jTable1,4,"T",0,60,fw);
        GridUtils.columnProperties(jTable1,5,"T",0,250,fw);
        GridUtils.columnProperties(jTable1,6,"T",0,60,fw);
        GridUtils.columnProperties(jTable1,7,"T",0,250,fw);
        GridUtils.columnProperties(jTable1,8,"T",0,60,fw);
        GridUtils.columnProperties(jTable1,9,"T",0,250,fw);
        GridUtils.columnProperties(jTable1,10,"T",0,150,fw);
        GridUtils.columnProperties(jTable1,11,"T",0,320,fw);
        GridUtils.columnProperties(jTable1,12,"T",0,150,fw);
         
        // La columna 13 guarda el objeto del registro y no se muestra
        if(jTable1.getColumnCount()==14){
         // removeColumn takes the column out of the view only, so the model still holds the record
         // at index 13; the count check keeps a later call from failing once column 13 is already
         // gone.
         TableColumn tcol13=jTable1.getColumnModel().getColumn(13);
         jTable1.removeColumn(tcol13);
        }
         
        
    
    }//Fin de setProperties
    
    
    
    /**
     * Builds the fixed layout: a title bar with the logo, the caption and the X button on top; the
     * vendedor row, the table and the Excel button in the centre; and the Cerrar button in the
     * footer. It runs before initComponents2, which uses the fields created here.
     */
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
        pnl5 = new opus.ui.components.JImagePanel();
        pnl6 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        pnlCentro = new opus.ui.components.JImagePanel();
        pnl7 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtVendedorId = new opus.ui.components.JOpusText();
        txtVendedorDsc = new opus.ui.components.JOpusText();
        pnl8 = new javax.swing.JPanel();
        btnExcel = new javax.swing.JButton();
        pnl9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // Undecorated with a minimum size of 900 by 480; closing only disposes the dialog.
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

        // pnl2 and pnl3 hold no components; their fixed gaps only reserve space in the footer on
        // either side of the Cerrar panel.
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
        lblTitulo.setText("             Registros Eliminados en Comisiones");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(700, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(700, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Vendedor");
        pnl7.add(jLabel1);

        // Disabled so the vendedor fields cannot be typed into, with a black disabled colour so
        // the text stays readable.
        txtVendedorId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtVendedorId.setEnabled(false);
        txtVendedorId.setPreferredSize(new java.awt.Dimension(90, 25));
        pnl7.add(txtVendedorId);

        txtVendedorDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtVendedorDsc.setEnabled(false);
        txtVendedorDsc.setPreferredSize(new java.awt.Dimension(320, 25));
        pnl7.add(txtVendedorDsc);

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

        jTable1.setModel(mgd);
        // Auto-resize is off so the widths set in setProperties hold; the scroll pane then scrolls
        // sideways when the columns are wider than the view.
        jTable1.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    /**
     * The X button and Cerrar both just dispose the dialog.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        this.dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * Hands the Vendedor loaded by cargoData to ExcelEliComis; any exception it throws is shown in
     * the error dialog instead of leaving the event handler.
     */
    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
          try{
             new  ExcelEliComis(ven);
          }catch(Exception ex){
            OpusErrorTraceDialog.showErrorDialog(ex);    
          }
    }//GEN-LAST:event_btnExcelActionPerformed
  
    /**
     * Standalone entry point: uses Nimbus when it is installed and otherwise keeps the default
     * look and feel, logging any failure to set it.
     */
    public static void main(String args[]) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(RendaRenUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(RendaRenUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(RendaRenUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(RendaRenUI.class.getName()).log(Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try{  
                    // Sample parameters for running the dialog on its own; the dialog is then
                    // opened for vendedor "001".
                    OpusParameters params= new OpusParameters("203.0.113.10:8888", "/home/paquete/","0000", "USUARIO", "124","AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");
                    
                    RendaRenUI dialog = new RendaRenUI(null, true,params,"001");
                    // Exits the JVM when the window is asked to close, so the standalone run ends
                    // with the dialog.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                }catch(Exception ex){
                   OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Shows mgd minus its last column, which setProperties removes from the column model.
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
    private javax.swing.JPanel pnl9;
    private opus.ui.components.JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    private opus.ui.components.JOpusText txtVendedorDsc;
    private opus.ui.components.JOpusText txtVendedorId;
    
    
    
    
    
    
}
