/*
 * A modal, undecorated Swing dialog lists the stock lots of one article in a sortable grid and
 * returns the lot the user confirms. The constructor stores the parameters and article id and
 * builds the table model. It then runs the generated layout, followed by initComponents2, which
 * creates the controllers, fills the article header and the grid, and rescales the panels.
 * getPartida shows the dialog and returns devol, which stays null unless Confirmar succeeded with
 * a selected row. Every selection is converted from view to model index, because sorting reorders
 * the view rows; Ver Movimientos opens a nested dialog for the selected lot.
 */
package alraren;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import renveno.MovimientosPartidasUI;

import opus.domain.OpusParameters;
import opus.domain.products.Partida;
import opus.domain.products.PriceProduct;
import opus.domain.products.PriceProducts;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.ProductsController;

import utiles.GridUtils;

public class AlraRenUI extends JDialog{
    private OpusParameters params;
    private OpusBasicController basicController;
    private ProductsController prodController;
    /**
     * Height and width scale factors; they start at 1 and are replaced only in resizeo.
     * initComponents2 calls cargoGrilla before resizeo, so setProperties passes fw = 1 when it
     * sizes the columns.
     */
    private double fh = 1,fw = 1;
    /**
     * Result of the selection: null until confirmo fills it with {lot id, lot description}. The X
     * and Cancelar buttons leave it null, so callers of getPartida must check for null.
     */
    private String[] devol;
    private String articuloId;
    /**
     * Grid model, shared by the table and by every method that reads or adds rows. Model indices
     * differ from view indices once the auto row sorter reorders rows.
     */
    private GenericJTableModel mgd = null;
    /**
     * Titles for the five model columns. The last column has an empty title because it carries the
     * Partida object itself; setProperties hides it from the view.
     */
    private String[] columns = {"Partida", "Descripción", "Vencimiento","Stock",""};
    /**
     * One type per column, matching columns index by index, so the expiry column is handled as
     * Date and the stock column as Double.
     */
    private Class[] columnType = {String.class, String.class, Date.class, Double.class, Object.class};
    /**
     * No cell is editable, so the grid is only for viewing and selecting.
     */
    private boolean[] canEdit = {false, false, false , false , false};
    /**
     * Never assigned, so the model is built with null data; cargoGrilla resets the data anyway
     * before adding rows.
     */
    private Object obes[][];
    
    /**
     * Creates new form AlraRenUI
     * @param parent
     * @param modal
     * @param params
     * @param articuloId
     * @throws java.lang.Exception
     */
    public AlraRenUI(java.awt.Frame parent, boolean modal, OpusParameters params,String articuloId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.articuloId = articuloId;
        // The model must exist before initComponents, because initComponents hands it to
        // jTable1.setModel. JTable rejects a null model with an IllegalArgumentException.
        mgd = new GenericJTableModel(obes,columns,canEdit,columnType);
        initComponents();
        // Runs after initComponents, because it uses the panels and the table created there.
        initComponents2();
    }
    
    /**
     * setVisible blocks until the dialog is disposed when it was built with modal set to true, so
     * devol is read only after the user confirms or closes. With a non-modal dialog, the method
     * would return at once, normally with null.
     */
    public String[] getPartida(){
      setVisible(true);
      return devol;  
    }
    
    /**
     * One MoveMouseListener instance is registered for both mouse and motion events on the title
     * panel, which is the only bar this undecorated dialog has.
     */
    private void initComponents2() throws Exception{
       MoveMouseListener mm = new MoveMouseListener(pnlTitulo);       
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);                
        // Both controllers must exist before cargoCabezal and cargoGrilla, which call them.
        basicController = new OpusBasicController(params);
        prodController = new ProductsController(params);
        // With the row sorter enabled, clicking a header reorders the view only; confirmo and
        // btnVerMovimientosActionPerformed therefore translate the selected row before reading the
        // model.
        jTable1.setAutoCreateRowSorter(true);
        cargoCabezal();
        cargoGrilla();
        resizeo();  
        setLocationRelativeTo(null);
    }
    
    /**
     * Collects every panel built in initComponents and rescales the dialog and those panels by the
     * factors Resizeo reports. Panels left out of this list keep their designed pixel sizes.
     */
    private void resizeo(){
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
       fh = Resizeo.getFactorConversionAlto();
       fw = Resizeo.getFactorConversionAncho();
       Resizeo.resizeoPrincipal(this, fw, fh);      
       Resizeo.resizeoComponentes(alpaneles, fw, fh);
    } 
    
   /**
    * Disposing the dialog ends the modal wait in getPartida, which then returns devol.
    */
   private void cierro(){this.dispose();}
    
    /**
     * Shows the article id, then looks up its description through the basic controller with fixed
     * key arguments. A null result and any exception both give an empty description field, and
     * errors are not reported to the user.
     */
    private void cargoCabezal(){
        txtArticuloId.setText(articuloId);
        try {
            String descart = basicController.getDescripcionDeClave("STO", articuloId, "STK", "0001");
            if(descart != null)
                txtArticuloDsc.setText(descart);
            else
                txtArticuloDsc.setText("");
        } catch (Exception ex) {
            txtArticuloDsc.setText("");            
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
        btnVerMovimientos = new javax.swing.JButton();
        pnl8 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtArticuloId = new opus.ui.components.JOpusText();
        txtArticuloDsc = new opus.ui.components.JOpusText();
        pnl9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // The dialog closes only through the X, Cancelar and Confirmar buttons, each of which
        // calls dispose.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
        // setUndecorated must run while the dialog is not yet displayable; pack at the end of this
        // method makes it displayable, so this call cannot move after pack.
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(900, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(900, 50));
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

        // pnl2 and pnl3 hold no components; their GroupLayout gaps of 100 and 548 pixels act as
        // spacers that push the buttons in pnl1 to the right of the footer.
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
        // The leading spaces shift the title to the right within the left-aligned flow layout.
        lblTitulo.setText("                         Ayuda de Partidas");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(900, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(900, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setMinimumSize(new java.awt.Dimension(898, 50));
        pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        // getResource returns null when the image is missing from the classpath, and building the
        // ImageIcon from that null URL throws, so construction of the dialog fails.
        btnVerMovimientos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/zoom.png"))); // NOI18N
        btnVerMovimientos.setText("Ver Movimientos");
        btnVerMovimientos.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnVerMovimientos.setMinimumSize(new java.awt.Dimension(200, 25));
        btnVerMovimientos.setPreferredSize(new java.awt.Dimension(200, 25));
        btnVerMovimientos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVerMovimientosActionPerformed(evt);
            }
        });
        pnl7.add(btnVerMovimientos);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_END);

        pnl8.setMinimumSize(new java.awt.Dimension(898, 100));
        pnl8.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel2.setText("Artículo");
        pnl8.add(jLabel2);

        txtArticuloId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtArticuloId.setEnabled(false);
        txtArticuloId.setMaxCharacters(100);
        txtArticuloId.setPreferredSize(new java.awt.Dimension(180, 25));
        pnl8.add(txtArticuloId);

        txtArticuloDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtArticuloDsc.setEnabled(false);
        txtArticuloDsc.setMaxCharacters(100);
        txtArticuloDsc.setPreferredSize(new java.awt.Dimension(350, 25));
        pnl8.add(txtArticuloDsc);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_START);

        pnl9.setMinimumSize(new java.awt.Dimension(898, 248));
        pnl9.setLayout(new java.awt.BorderLayout());

        // Relies on mgd having been created in the constructor before initComponents was called.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Closes without touching devol, so getPartida returns null, the same as with Cancelar.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        confirmo();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * Reads the lot id and description from model columns 0 and 1 of the selected row, stores them
     * in devol and closes. For example, after sorting by expiry, view row 0 may be model row 3, so
     * row 3 is what gets read. With no selection, a warning is shown and the dialog stays open.
     */
    private void confirmo(){
      int fila =  jTable1.getSelectedRow();
      if(fila >= 0){
         int conv = jTable1.convertRowIndexToModel(fila);           
         String partiid = (String)mgd.getValueAt(conv,0);
         String partidsc = (String)mgd.getValueAt(conv,1);         
         devol = new String[2];
         devol[0] = partiid;
         devol[1] = partidsc;
         cierro();
      }else
         JOptionPane.showMessageDialog(null,"Debe seleccionar una partida","Atención!!!",JOptionPane.WARNING_MESSAGE);
    }
    /**
     * Cancels without a result; devol keeps its current value, which is null unless confirmo ran.
     */
    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
      this.dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * Uses the same selection check and view-to-model conversion as confirmo, so veoMovs always
     * receives a model index.
     */
    private void btnVerMovimientosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVerMovimientosActionPerformed
      int fila =  jTable1.getSelectedRow();
      if(fila >= 0){
         int conv = jTable1.convertRowIndexToModel(fila);         
         veoMovs(conv);
      }else
         JOptionPane.showMessageDialog(null,"Debe seleccionar una partida","Atención!!!",JOptionPane.WARNING_MESSAGE);       
    }//GEN-LAST:event_btnVerMovimientosActionPerformed

    /**
     * Expects a model row index. It passes the lot id from column 0, together with the article id
     * and the parameters, to a movements dialog created with no parent and modal set to true. Any
     * exception is shown in the error trace dialog rather than propagated.
     */
    private void veoMovs(int fila){
        try {
            String parti = (String)mgd.getValueAt(fila, 0);
            MovimientosPartidasUI movs = new MovimientosPartidasUI(null,true,params,articuloId,parti);
            movs.setVisible(true);        
        } catch (Exception ex ) {
            OpusErrorTraceDialog.showErrorDialog(ex);            
        }              
    }
    
    /**
     * Clears the grid, then asks for lot stock within a range whose first and last article are
     * both articleId, which limits the query to that single article. Only the first product of the
     * result is read; its lots become rows. An empty or null result leaves the grid empty.
     */
    private void cargoGrilla(){
         mgd.setDataVector((Object[][])null,columns); //Resetea el modelo de la grilla                         
         Rangos rangos = new Rangos();
         RangoPrincipal rp = new RangoPrincipal();
         rp.setArticuloInicial(articuloId);
         rp.setArticuloFinal(articuloId);
         rangos.setPrincipales(rp);        
         PriceProducts prods = null;
       try {
            prods = prodController.getStockPartidas(rangos);                     
            if(prods != null && prods.getProducts() != null && prods.getProducts().size() > 0){
                for(Partida pp : ((PriceProduct)prods.getProducts().get(0)).getPartidas()){
                    Object reg[] = new Object[5];
                    reg[0] = pp.getPartidaId();
                    reg[1] = pp.getPartidaDsc();
                    reg[2] = pp.getVencimiento();                    
                    // A lot without stock data makes this call throw. The catch below then reports
                    // the error, and the rows already added stay in the grid.
                    reg[3] = pp.getStockfin().getStockFinal();                    
                    // Keeps the full Partida object in the model even though setProperties removes
                    // this column from the view.
                    reg[4] = pp;
                    mgd.addRow(reg);
                }                               
            }
       } catch (Exception ex     ) {
           OpusErrorTraceDialog.showErrorDialog(ex);
       }                
       // Runs whether or not the load failed, so the columns are always formatted and the object
       // column is always hidden.
       setProperties();
    }
    
    /**
     * Formats the four visible columns with the codes, decimal counts and widths that GridUtils
     * expects, all scaled by fw. Column 1 gets width 0, yet confirmo still reads it from the
     * model.
     */
    private void setProperties(){
        GridUtils.columnProperties(jTable1, 0, "T", 0, 250,fw);   
        GridUtils.columnProperties(jTable1, 1, "T", 0, 0,fw);  //DESCRIPCION DE LA PARTIDA SE DESHABILITA
        GridUtils.columnProperties(jTable1, 2, "F", 0, 140,fw);
        GridUtils.columnProperties(jTable1, 3, "N", 3, 150,fw);
        // The check keeps a second call from acting on a column that is already gone: with four
        // columns left, getColumn(4) would throw. Removal affects only the column model, so the
        // Partida values stay in mgd.
        if(jTable1.getColumnCount() == 5){
          TableColumn tcol4 = jTable1.getColumnModel().getColumn(4);
          jTable1.removeColumn(tcol4);
        }
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        // Switches to the Nimbus look and feel if it is installed; otherwise the default stays.
        // Each failure is logged and startup continues.
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(AlraRenUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(AlraRenUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(AlraRenUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(AlraRenUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {                    
                    // Builds fixed connection and company parameters and opens the dialog for
                    // article "0010" on the event dispatch thread.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888","/home/usuario/","0000","DEMO","124","AP","Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");                    
                    AlraRenUI dialog = new AlraRenUI(null, true,params,"0010");
                    // Exits the JVM on a window-closing request. The dialog's own buttons call
                    // dispose, which sends a closed event, not a closing event, so they do not
                    // reach this handler.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                } catch (Exception ex ) {
                    // Construction errors, such as a failed controller setup, are shown in the
                    // error trace dialog instead of ending the thread silently.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }                
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnConfirmar;
    private javax.swing.JButton btnVerMovimientos;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel2;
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
    private javax.swing.JPanel pnl8;
    private javax.swing.JPanel pnl9;
    private opus.ui.components.JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    private opus.ui.components.JOpusText txtArticuloDsc;
    private opus.ui.components.JOpusText txtArticuloId;
    // End of variables declaration//GEN-END:variables
}
