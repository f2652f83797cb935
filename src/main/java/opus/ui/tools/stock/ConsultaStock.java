/*
 * Shows how much stock one article holds in each deposit, as a panel that can sit in any parent
 * window. The user types an article code or picks it with the search help, and its description is
 * looked up when the field loses focus. Pressing Cargar, or building the panel with a given code,
 * starts a Worker. The Worker calls the products service off the event thread and then fills the
 * table and the total on the event thread. The loaded articles, the cell array and the table model
 * are held in fields, and each load replaces them.
 */
package opus.ui.tools.stock;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.products.Articulo;
import opus.domain.products.ArticuloStock;
import opus.domain.products.Articulos;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.tools.binding.ClassXMLBinding;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.StandardHelp;
import opus.ui.tools.table.renderers.TableDoubleRenderer;
import opus.ui.tools.table.renderers.TableStringRenderer;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.ProductsController;

import utiles.StrUtils;

/**
 * Panel for one article's stock per deposit. Either constructor reads the parameters from the
 * basic controller before building the components, because initComponents2 sizes and fills the
 * article field from those parameters.
 */
public class ConsultaStock extends javax.swing.JPanel 
{

    public ConsultaStock(Window parent,OpusBasicController basicController) throws Throwable 
    {
        super();
      
        this.params=basicController.getParams();       
        this.basicController = basicController;
        this.parent=parent;
        
        // initComponents must run first: initComponents2 uses txtArticulo and tblDepositos, which
        // it creates.
        initComponents();  
        initComponents2();
        this.setVisible(true);
    }  

    /**
     * Same as the plain constructor, but it puts the given code in the article field and starts a
     * load at once, without waiting for Cargar.
     */
    public ConsultaStock(Window parent,OpusBasicController basicController,String articulo) throws Throwable 
    {
        super();
      
        this.params=basicController.getParams();       
        this.basicController = basicController;
        this.parent=parent;
        
        initComponents();  
        initComponents2(articulo);
        this.setVisible(true);
    }

    private final  OpusParameters params;
    private final  OpusBasicController basicController;
    
    /**
     * Created in initComponents2 from the same parameters; cargar uses it to fetch the articles.
     */
    private  ProductsController prodController;
    private final Window parent;
    /**
     * Result of the latest load; hayDatos and cargarGrilla read only its first product.
     */
    private Articulos arts;
    
    /**
     * One model is kept for the panel's lifetime; each load swaps its rows through setDataVector
     * instead of building a new model.
     */
    private GenericJTableModel model;
    private final String[] columnsName = {"Deposito","Descripción", "Stock"};
    /**
     * Null until the first load; afterwards it holds the rows last shown, three cells each in the
     * order of columnsName.
     */
    private Object[][] objes;
    /**
     * The Double third column matches dblRender, which adjustColumns puts on column 2.
     */
    private final Class[] columnsType = new Class[] { String.class,  String.class, Double.class};
    /**
     * No cell can be edited, so the table only displays stock.
     */
    private final boolean[] canEdit = new boolean[] { false, false, false};
    private TableStringRenderer strRender;
    private TableDoubleRenderer dblRender;

    private void initComponents2() throws Throwable 
    {
        this.prodController=new ProductsController(params);
        
        this.txtArticulo.setMaxCharacters(this.params.getLart());
 
        
        this.txtArticulo.setMaxCharacters(this.params.getLart());
 
        // With numeric article codes the field ends up as the digit 9 repeated to the configured
        // length, for example "99999" when the length is 5. Otherwise it ends up as "z" repeated
        // to that length.
        if (this.params.isArtNum())
        {
            this.txtArticulo.setText(StrUtils.dupeString("0", this.params.getLart()));
            this.txtArticulo.setText(StrUtils.dupeString("9", this.params.getLart()));
        }
        else
        {
            this.txtArticulo.setText(StrUtils.dupeString("z", this.params.getLart()));
        }
        
        this.model=new GenericJTableModel(objes, columnsName, canEdit, columnsType);
        // A null data vector gives an empty table that still has the three headers. adjustColumns
        // needs columns 0 to 2 to exist, so it runs only after the model is set.
        this.model.setDataVector(null,columnsName);
        this.tblDepositos.setModel(model);
        this.strRender=new  TableStringRenderer();
        // Same two-decimal pattern as the total field, so row stocks and the total look alike.
        this.dblRender=new  TableDoubleRenderer("#,##0.00");
        this.adjustColumns();        
    }
    
    /**
     * Like initComponents2(), but it shows the given code instead of filler characters and then
     * starts the load itself.
     */
    private void initComponents2(String articulo) throws Throwable 
    {
        this.prodController=new ProductsController(params);
        
        this.txtArticulo.setMaxCharacters(this.params.getLart());
 
        
        this.txtArticulo.setMaxCharacters(this.params.getLart()); 
        this.txtArticulo.setText(articulo);
        
        
        this.model=new GenericJTableModel(objes, columnsName, canEdit, columnsType);
        this.model.setDataVector(null,columnsName);
        this.tblDepositos.setModel(model);
        this.strRender=new  TableStringRenderer();
        this.dblRender=new  TableDoubleRenderer("#,##0.00");
        this.adjustColumns();   
        
        // The Worker is started from the constructor, so loading begins while the panel is still
        // being placed in its parent.
        Worker wk=new Worker();
        wk.execute();
    }

    
   
    /**
     * Builds the fixed 650x370 layout: a top grid with the code, description, help button,
     * zero-stock checkbox and Cargar button, and below it the stock table and the read-only total.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        lblDatosLogueo23 = new javax.swing.JLabel();
        txtArticulo = new opus.ui.components.JOpusArticle();
        txtArticuloDsc = new opus.ui.components.JOpusText();
        btnAyuArticulo = new javax.swing.JButton();
        btnCargar = new javax.swing.JButton();
        lblDatosLogueo24 = new javax.swing.JLabel();
        lblDatosLogueo25 = new javax.swing.JLabel();
        chkVerDepoCero = new javax.swing.JCheckBox();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblDepositos = new javax.swing.JTable();
        jLabel1 = new javax.swing.JLabel();
        txtDeposito = new opus.ui.components.JOpusDecimal();

        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        setMaximumSize(new java.awt.Dimension(650, 370));
        setMinimumSize(new java.awt.Dimension(650, 370));
        setPreferredSize(new java.awt.Dimension(650, 370));
        setLayout(new java.awt.BorderLayout());

        jPanel1.setMaximumSize(new java.awt.Dimension(648, 80));
        jPanel1.setMinimumSize(new java.awt.Dimension(648, 80));
        jPanel1.setPreferredSize(new java.awt.Dimension(648, 80));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        lblDatosLogueo23.setFont(new java.awt.Font("Tahoma", 0, 12));
        lblDatosLogueo23.setText(" ");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(lblDatosLogueo23, gridBagConstraints);

        txtArticulo.setMinimumSize(new java.awt.Dimension(100, 25));
        txtArticulo.setPreferredSize(new java.awt.Dimension(100, 25));
        txtArticulo.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtArticuloFocusLost(evt);
            }
        });
        txtArticulo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtArticuloKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(txtArticulo, gridBagConstraints);

        txtArticuloDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtArticuloDsc.setEnabled(false);
        txtArticuloDsc.setMinimumSize(new java.awt.Dimension(220, 25));
        txtArticuloDsc.setPreferredSize(new java.awt.Dimension(280, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(txtArticuloDsc, gridBagConstraints);

        btnAyuArticulo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuArticulo.setFocusable(false);
        btnAyuArticulo.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuArticulo.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuArticulo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuArticuloActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(btnAyuArticulo, gridBagConstraints);

        btnCargar.setBackground(java.awt.Color.black);
        btnCargar.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCargar.setForeground(java.awt.Color.white);
        btnCargar.setText("Cargar");
        btnCargar.setMaximumSize(new java.awt.Dimension(120, 25));
        btnCargar.setMinimumSize(new java.awt.Dimension(120, 25));
        btnCargar.setPreferredSize(new java.awt.Dimension(120, 25));
        btnCargar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCargarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        jPanel1.add(btnCargar, gridBagConstraints);

        lblDatosLogueo24.setFont(new java.awt.Font("Tahoma", 0, 12));
        lblDatosLogueo24.setText("Ver depósitos con stock en 0");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(lblDatosLogueo24, gridBagConstraints);

        lblDatosLogueo25.setFont(new java.awt.Font("Tahoma", 0, 12));
        lblDatosLogueo25.setText("Articulo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(lblDatosLogueo25, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanel1.add(chkVerDepoCero, gridBagConstraints);

        add(jPanel1, java.awt.BorderLayout.PAGE_START);

        // Empty placeholder model; initComponents2 replaces it with the three-column model.
        tblDepositos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane1.setViewportView(tblDepositos);

        jLabel1.setText("Stock Total:");

        txtDeposito.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtDeposito.setEnabled(false);
        // The total shows grouping and two decimals, so a total of 1234.5 reads "1,234.50".
        txtDeposito.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        txtDeposito.setMaximumSize(new java.awt.Dimension(140, 25));
        txtDeposito.setMinimumSize(new java.awt.Dimension(140, 25));
        txtDeposito.setPreferredSize(new java.awt.Dimension(140, 25));

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtDeposito, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 636, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 231, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(txtDeposito, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(20, Short.MAX_VALUE))
        );

        add(jPanel2, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    private void txtArticuloFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtArticuloFocusLost
        // Looks up the code in table "STO" with mask "STK". The false flag means an unknown code
        // leaves both fields unchanged and shows no warning.
        txtFocusLost(evt,this.txtArticulo,this.txtArticuloDsc,"STO","STK",false);
    }//GEN-LAST:event_txtArticuloFocusLost

    
    /**
     * Fills the description field for the code in text. The lookup runs only when focus moved to
     * another component and the field is not empty, so closing the window or leaving a blank field
     * does nothing. A null description clears the fields and warns only when controla is true. Any
     * exception clears both fields and shows the error dialog.
     */
    private void txtFocusLost(FocusEvent evt,JFormattedTextField text,JFormattedTextField textDsc,String tabla,String mascara,boolean controla)
    {
        if (evt.getOppositeComponent() != null && !text.getText().equals(""))
        {
            try
            {
                String desc=basicController.getDescripcionDeClave(tabla, text.getText(),mascara ,"0001");
                if (desc != null) 
                {
                    textDsc.setText(desc);
                } 
                else
                {
                    if (controla)
                    {
                        text.setText("");
                        textDsc.setText("");
                        JOptionPane.showMessageDialog(null, "No existe el elemento en la tabla " + tabla, "Atención!!",2);
                    }
                }
            }
            catch (Throwable ex)  
            {
                text.setText("");
                textDsc.setText("");
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        }
    }
    
    /**
     * Opens the selection help for the given table. A non-null result carries the code at index 0
     * and the description at index 1. A null result leaves both fields as they were. Any exception
     * clears them and shows the error.
     */
    private void btnAyuActionPerformed(JFormattedTextField text,JFormattedTextField textDsc,String tabla)
    {
        try 
        {
            String[] clave=StandardHelp.getSelection(this.parent,true,this.params, tabla, 0,Integer.valueOf(30),"0");

            if (clave!=null)
            {
                text.setText(clave[0]);
                textDsc.setText(clave[1]);
            }
        } 
        catch (Throwable ex) 
        {
            text.setText("");
            textDsc.setText("");
            OpusErrorTraceDialog.showErrorDialog(ex);
            
        }
    }
    private void txtArticuloKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtArticuloKeyPressed
        // Ctrl+A in the article field opens the same help as the magnifier button.
        if (evt.isControlDown() && (evt.getKeyCode()==KeyEvent.VK_A))
        {
            btnAyuActionPerformed(this.txtArticulo,this.txtArticuloDsc,"STO");
        }
    }//GEN-LAST:event_txtArticuloKeyPressed

    private void btnAyuArticuloActionPerformed(ActionEvent evt) {
        btnAyuActionPerformed(this.txtArticulo,this.txtArticuloDsc,"STO");  
    }

    /**
     * Each press starts a new Worker; doInBackground disables the button while that load runs.
     */
    private void btnCargarActionPerformed(ActionEvent evt) {

        Worker wk=new Worker();
        wk.execute();
    }

    // Loads the stock in the background; any error is returned and shown once done.
    public class Worker extends SwingWorker<Throwable, Object>
    {
        
        
        /**
         * Returns the failure instead of throwing it, so done() can read it through get() and show
         * it.
         */
        @Override
        protected Throwable doInBackground() 
        {
            try 
            {
                // Disabling happens on the event thread and is waited for, so the button is
                // already off before the service call starts.
                SwingUtilities.invokeAndWait(() -> btnCargar.setEnabled(false));
                cargar();
                return null;          
            } 
            catch (InvocationTargetException e) 
            {
               // invokeAndWait wraps what failed on the event thread; done() shows that instead.
               return e.getCause();
            }
            catch (Throwable e) 
            {
               return e;
            }
        }

        /**
         * Runs on the event thread after doInBackground ends, whether or not it failed.
         */
        @Override
        protected void done() 
        {
            try 
            {   
                // Re-enabled before anything else, so a failed load still leaves Cargar usable.
                btnCargar.setEnabled(true);
                // get() returns the Throwable from doInBackground. Rethrowing it lets one catch
                // block show both load failures and any failure of get() itself.
                Throwable e=get();
                
                if(e!=null)
                {
                     throw e;  
                }
            } 
            catch (Throwable e) 
            {
               ShowThrowable.showThrowable(e);
               
            }
        }
    }
    
    /**
     * Runs on the worker thread and throws its failures up to doInBackground. The grid, the total
     * and the message are Swing, so they are set on the event thread while this thread waits.
     */
    private void cargar() throws Throwable 
    {
        // Start and end article are the same code, so the request covers only the article in the
        // field.
        Rangos rangos=new Rangos();
        RangoPrincipal principales=new RangoPrincipal();
        principales.setArticuloInicial(this.txtArticulo.getText());
        principales.setArticuloFinal(this.txtArticulo.getText());
        RangoEspecial especiales=new RangoEspecial();
        // Turns on stock detail in the special range; cargarGrilla reads the stock list of the
        // returned article.
        especiales.setDetallaStock(true);
        rangos.setEspecial(especiales);
        rangos.setPrincipales(principales);
        // Writes the request and then the response as XML to standard output.
        System.out.println(ClassXMLBinding.getXML(rangos));
        arts=prodController.getArticulos(rangos);
        System.out.println(ClassXMLBinding.getXML(arts));
        // invokeAndWait keeps this thread waiting until the grid or message is done. An exception
        // thrown inside comes back wrapped in InvocationTargetException, which doInBackground
        // unwraps.
        SwingUtilities.invokeAndWait(() -> {
            if (hayDatos())
            {
                cargarGrilla();
            }
            else
            {
                JOptionPane.showMessageDialog(this.parent, "No hay datos para mostrar", "Información", JOptionPane.INFORMATION_MESSAGE);
            }       
        });
    }
    
    /**
     * True only when there is a result, it has at least one product, and the first product has at
     * least one stock entry. The checks short-circuit in that order, so none of them touches a
     * null or empty list.
     */
    private boolean hayDatos()
    {
        return ((this.arts!=null) && (this.arts.getProductos().size()>0) && ((Articulo)this.arts.getProductos().get(0)).getStocks().size()>0);
    }
    
    /**
     * Builds the rows from the first product's stock entries. With the checkbox clear, entries
     * with stock exactly 0 are skipped, so the array is counted first and then filled. With it
     * checked, every entry becomes a row. For stocks 5, 0 and 2.5 that gives two rows when clear
     * and three when checked, with a total of 7.5 either way.
     */
    private void cargarGrilla() 
    {
        ArrayList<ArticuloStock> stocks=(((Articulo)this.arts.getProductos().get(0)).getStocks());
        int cant=0;
       
        if (!chkVerDepoCero.isSelected()){
        for (int i=0;i<stocks.size();i++)
        {
            
             if (!chkVerDepoCero.isSelected() && !(stocks.get(i).getStock()==0))
                {
                    cant++;
                }
                  
            }
        }
         double stock= 0.00;
        if (!chkVerDepoCero.isSelected())
        {
            // Sized from the count pass; the second loop uses the same test, so it fills exactly
            // cant rows.
            objes=new Object[cant][3];
            // cant is reset so it can serve as the next free row index while filling.
            cant=0;

            for (int i=0;i<stocks.size();i++)
            {
                if (!chkVerDepoCero.isSelected() && !(stocks.get(i).getStock()==0))
                {
                    objes[cant][0]=stocks.get(i).getDepositoId();
                    objes[cant][1]=stocks.get(i).getDepositoDsc();
                    objes[cant][2]=stocks.get(i).getStock();
                    stock=stock+stocks.get(i).getStock();
                    cant++;
                }               
            }                
        }
        else 
        {
            // When zero stocks are shown, the rows match the entries one for one, so i is used as
            // the row index.
            objes=new Object[stocks.size()][3];

            for (int i=0;i<stocks.size();i++)
            {
                objes[i][0]=stocks.get(i).getDepositoId();
                objes[i][1]=stocks.get(i).getDepositoDsc();
                objes[i][2]=stocks.get(i).getStock();
                stock=stock+stocks.get(i).getStock();
            }
        }
        // The total adds only the rows shown, and it is set as a number so the field's formatter
        // shows it with two decimals.
        this.txtDeposito.setValue(stock);
        this.model.setDataVector(this.objes, columnsName);
        this.tblDepositos.setModel(model);
        // Runs again after each reload so every column gets back its renderer and width.
        this.adjustColumns();

    }
     
    /**
     * Sets renderers and widths on the three columns by index, so the table must already have at
     * least three columns. The description column gets 320 when the panel height is exactly 650
     * and 470 otherwise. The panel's fixed height is 370, so it normally gets 470.
     */
    private void adjustColumns() 
    {
        TableColumn tcol;

        tcol = tblDepositos.getColumnModel().getColumn(0);
        tcol.setCellRenderer(strRender);
        tcol.setPreferredWidth(150);
        tcol = tblDepositos.getColumnModel().getColumn(1);
        tcol.setCellRenderer(strRender);
        tcol.setPreferredWidth((this.getHeight()==650?320:470));
        tcol = tblDepositos.getColumnModel().getColumn(2);
        tcol.setCellRenderer(this.dblRender);
        tcol.setPreferredWidth(150);

    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAyuArticulo;
    private javax.swing.JButton btnCargar;
    private javax.swing.JCheckBox chkVerDepoCero;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblDatosLogueo23;
    private javax.swing.JLabel lblDatosLogueo24;
    private javax.swing.JLabel lblDatosLogueo25;
    private javax.swing.JTable tblDepositos;
    private opus.ui.components.JOpusArticle txtArticulo;
    private opus.ui.components.JOpusText txtArticuloDsc;
    private opus.ui.components.JOpusDecimal txtDeposito;
    // End of variables declaration//GEN-END:variables
}
