/*
 * Shows, for one document, each item's requested, delivered and pending quantities in a read-only
 * grid, with the document id, date and account above it. The constructor stores the parameters,
 * builds the table model and the components, creates the controllers, scales the panels and
 * centres the dialog. Then it queues cargoDatos on the event thread. If no id was given,
 * cargoDatos first asks for one through a search form. It splits the id into number, terminal and
 * movement code, passes that single-document range to ProcesandoLorraVan, and fills the header
 * fields and the grid from the first document returned. The dialog disposes itself when no
 * document is chosen or the document has no items, and "Ver documento" opens a viewer on the full
 * document.
 */
package lorravan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.invoicing.DocHelpHead;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentItem;
import opus.domain.invoicing.OpusDocuments;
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

/**
 * Esta ventana se encarga de mostrar el detalle de los pendientes a cancelar de un documento, seteando
 * los rangos por documento los llama al visor que procesa el trabajo
 *
 */
public class LorraVanUI extends javax.swing.JDialog
{
    //instancias de controladores a ser pasadso al resto de clases
    private OpusParameters params;              //adjunto los paramtros para conexion y demas
    /**
     * Both controllers are built from params in initComponents2, so they stay null until the
     * constructor has run. invController serves both the document search in cargoDatos and the
     * full-document fetch behind "Ver documento".
     */
    private OpusBasicController basicController;
    private OpusInvoiceController invController;
    //---------------------
    
    private String documento;
    /**
     * soloPendientes is passed unchanged to RangoPrincipal.setSoloPendientes in cargoDatos.
     * documento holds the number, terminal and movement code run together. When it is null or
     * empty, cargoDatos replaces it with the id chosen in the search form.
     */
    private boolean soloPendientes;
    /**
     * Both factors start at 1, meaning no scaling, and resizeo replaces them with the screen
     * factors. fw is used again by setProperties so the column widths match the scaled window.
     */
    private double fh=1;//factor alto
    private double fw=1;//factor ancho
    /**
     * Formats only the header date of the first returned document for txtFecha.
     */
    private SimpleDateFormat formater=new SimpleDateFormat("dd/MM/yyyy");
    private Thread th1=null;//hago un thread para que genere para que se vea la ventana
    //tabla para la grilla
    private GenericJTableModel mgd=null;
    /**
     * Six columns. The sixth holds the OpusDocumentItem itself and is taken out of the view by
     * setProperties, so the visible grid shows five.
     */
    private String[] columns={"Artículo", "Descripción","Solicitado", "Entregado",  "Pendiente",""};
    /**
     * The three quantity columns are typed Double, and they match the autoboxed doubles that
     * cargoGrilla stores in them.
     */
    private Class [] columnType={String.class,String.class,Double.class,Double.class,Double.class,Object.class};
    /**
     * Every entry is false, so no cell of the grid can be edited.
     */
    private boolean [] canEdit={false,false,false,false,false,false};
    /**
     * objes is never assigned before the model is built, so the model starts with no rows and
     * cargoGrilla supplies them.
     */
    private Object[][] objes;
    //-------------------------------
    
    
    public LorraVanUI(java.awt.Frame parent, boolean modal,OpusParameters params,String documento,boolean soloPendientes)throws Exception
    {
        super(parent, modal);
        this.params=params;
        this.documento=documento;
        this.soloPendientes=soloPendientes;
        // The model has to exist before initComponents, because initComponents binds jTable1 to
        // mgd. initComponents2 comes last because it uses pnlTitulo and the panels that
        // initComponents creates.
        mgd=new GenericJTableModel(objes,columns,canEdit,columnType);
        initComponents();
        initComponents2();
    }

    private void initComponents2() throws Exception
    {
        
        // The dialog is undecorated, so there is no system title bar. The same listener is
        // registered for both press and motion events on pnlTitulo.
        MoveMouseListener mm=new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        this.basicController=new OpusBasicController(params);
        this.invController=new OpusInvoiceController(params);
        // Scaling happens before setLocationRelativeTo so that centring uses the final, scaled
        // size.
        resizeo();
        this.setLocationRelativeTo(null);//para que aparezca centrado
        // The thread hands cargoDatos to the event thread, where its windows and the grid belong.
        // Built on the event thread, the constructor returns first, so the dialog can appear; the
        // server call runs in ProcesandoLorraVan's worker. When the dialog is modal, setVisible in
        // consulto blocks until the window is disposed.
        th1=new Thread(){
                public void run(){
                    java.awt.EventQueue.invokeLater(new Runnable(){
                        public void run(){
                            cargoDatos();
                        }
                    });
                }
        };
        th1.start();
    }
    
    /**
     * Returns true whatever happened in the dialog, so a caller cannot tell from the result
     * whether a document was found or shown.
     */
    public boolean consulto()
    {
        this.setVisible(true);
        return true;
    }
    
    private void resizeo()
    {
        // Only the twelve panels listed here are passed to resizeoComponentes. The dialog itself
        // is scaled separately by resizeoPrincipal.
        ArrayList <JPanel> alpaneles=new ArrayList();//Para poder ajustar los tamaños en cada resolucion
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
        // Both factors must be read before either resizeo call, since both calls take them as
        // arguments.
        fh=Resizeo.getFactorConversionAlto();//Obtengo el factor dependiendo del tamaño de la resolucion del usuario
        fw=Resizeo.getFactorConversionAncho();//Obtengo el factor dependiendo del tamaño de la resolucion del usuario
        Resizeo.resizeoPrincipal(this, fw, fh);//Llamo al metodo que formatea el tamaño de la ventana principal
        Resizeo.resizeoComponentes(alpaneles, fw, fh);//Llamo al metodo que reescala todos los componentes que estan en el ArrayList
        
    }

    private void cierro()
    {
        this.dispose();
    }
    
    /**
     * Runs on the event thread, queued from initComponents2. Any problem ends in a message or a
     * dispose, and nothing is thrown to the caller.
     */
    private void cargoDatos()
    {
       // oki stays true only while a document id is available. Once it is cleared, the range
       // building and the server call below are skipped.
       boolean oki=true;
       //si el parametro viene vacio pido un documento
       if(documento==null || documento.equals(""))
       {
           try
           {
                // A help result counts only when its document number is non-blank. The three parts
                // are concatenated in the same number, terminal, movement code order that the
                // substrings below take apart.
                DocHelpHead dh=opus.ui.tools.DocumentHelpForm.doHelp("DOC", invController, params);
                if(dh!=null && dh.getDocNumber()!=null && !dh.getDocNumber().trim().equals(""))
                    documento=dh.getDocNumber()+dh.getDocTerminal()+dh.getDocCmov();
                else
                {
                    oki=false;
                    // No document was chosen, so the dialog closes and oki stops the loading
                    // below.
                    this.dispose();//sino me llega un documento me voy
                }
           }
           catch(Exception ex)
           {
               // A failing search shows the error trace, closes the dialog and clears oki.
               OpusErrorTraceDialog.showErrorDialog(ex);
               this.dispose();
               oki=false;
           }
       }
       
       if(oki)
       {
               //cargo los datos en pantalla
               Rangos rangos=new Rangos();
               RangoPrincipal rp=new RangoPrincipal();
               // The id's layout is six characters of number, two of terminal, then the movement
               // code, so documento must be at least eight characters long. For example,
               // "00012301FC" gives number "000123", terminal "01" and code "FC".
               rp.setDocumentoInicial(documento.substring(0,6));//PRINCIPAL
               // Initial and final values are set equal for each part, so the range covers exactly
               // one document.
               rp.setDocumentoFinal(documento.substring(0,6));//PRINCIPAL

               rp.setTerminalInicial(documento.substring(6,8));//PRINCIPAL
               rp.setTerminalFinal(documento.substring(6,8));//PRINCIPAL

               rp.setCodigoMovimientoInicial(documento.substring(8));//PRINCIPAL
               rp.setCodigoMovimientoFinal(documento.substring(8));//PRINCIPAL

               // The pending-only choice travels inside the range object, so the processing step
               // sees the same flag the dialog was opened with.
               rp.setSoloPendientes(soloPendientes);
               rangos.setPrincipales(rp);
               try
               {
                    // The processing dialog has no parent and is created modal. llamador returns
                    // the matching documents, of which only the first is used below.
                    ProcesandoLorraVan proce=new ProcesandoLorraVan(null,true,params,rangos);
                    OpusDocuments docs=proce.llamador();
                    // A null result, a null list or an empty list all lead to the "Documento no
                    // encontrado" warning. The dialog stays open with its fields empty.
                    if(docs!=null && docs.getDocument()!=null && docs.getDocument().size()>0)
                    {
                        // Shows the id split by slashes, so "00012301FC" appears as
                        // "000123/01/FC".
                        this.txtDocumento.setText(documento.substring(0,6)+"/"+documento.substring(6,8)+"/"+documento.substring(8));//mostramos el documento
                        this.txtFecha.setText(formater.format(docs.getDocument().get(0).getHeader().getDate()));//fecha
                        this.txtCuentaId.setText(docs.getDocument().get(0).getClientData().getClientId());
                        this.txtCuentaDsc.setText(docs.getDocument().get(0).getClientData().getClientDesc());
                        // The grid is filled after the header fields. If the document has no
                        // items, cargoGrilla closes the dialog.
                        this.cargoGrilla(docs.getDocument().get(0));
                    }
                    else
                        JOptionPane.showMessageDialog(null,"Documento no encontrado","Atención!!!",JOptionPane.WARNING_MESSAGE);
               }
               catch(Exception ex)
               {
                   // Errors from processing or from reading the result are shown in the trace
                   // dialog, and the dialog is left open.
                   OpusErrorTraceDialog.showErrorDialog(ex);
               }
       }
        
    }
    
     private void setProperties()
    {
        // Columns 0 and 1 get the "T" settings, with widths 150 and 0. The three quantity columns
        // share identical "N" settings, each scaled by fw.
        GridUtils.columnProperties(jTable1, 0, "T", 0, 150, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 2, "N", 3, 100, fw);
        GridUtils.columnProperties(jTable1, 3, "N", 3, 100, fw);
        GridUtils.columnProperties(jTable1, 4, "N", 3, 100, fw);
        // The count check means only the sixth column is ever removed. A repeated call finds five
        // columns and does nothing, so it cannot remove a visible column. removeColumn changes
        // only the view, so the item object stays in the model at index 5.
        if(jTable1.getColumnCount()==6)
        {
            TableColumn tcol5=jTable1.getColumnModel().getColumn(5);
            jTable1.removeColumn(tcol5);
        }
    }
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
        btnVerDocumento = new javax.swing.JButton();
        pnl8 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        txtFecha = new opus.ui.components.JOpusText();
        txtDocumento = new opus.ui.components.JOpusText();
        txtCuentaId = new opus.ui.components.JOpusText();
        txtCuentaDsc = new opus.ui.components.JOpusText();
        pnl9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // Closing disposes the dialog rather than hiding it. Because the dialog is undecorated,
        // the "X" button and "Cerrar" are the closing controls the layout provides.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
        setUndecorated(true);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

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

        jLabel6.setFont(new java.awt.Font("Arial", 0, 24));
        jLabel6.setForeground(new java.awt.Color(255, 255, 255));
        jLabel6.setText("OPUS");
        pnl6.add(jLabel6);

        jLabel7.setFont(new java.awt.Font("Arial", 1, 22));
        jLabel7.setForeground(new java.awt.Color(255, 0, 51));
        jLabel7.setText("Software");
        pnl6.add(jLabel7);

        lblTitulo.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblTitulo.setText("                Pendientes de Cancelación");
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

        btnVerDocumento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/zoom.png"))); // NOI18N
        btnVerDocumento.setText("Ver documento");
        btnVerDocumento.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnVerDocumento.setMinimumSize(new java.awt.Dimension(200, 25));
        btnVerDocumento.setPreferredSize(new java.awt.Dimension(200, 25));
        btnVerDocumento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVerDocumentoActionPerformed(evt);
            }
        });
        pnl7.add(btnVerDocumento);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_END);

        pnl8.setMinimumSize(new java.awt.Dimension(898, 100));
        pnl8.setPreferredSize(new java.awt.Dimension(562, 80));
        pnl8.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Documento");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(jLabel1, gridBagConstraints);

        jLabel2.setText("Fecha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 20, 2, 2);
        pnl8.add(jLabel2, gridBagConstraints);

        jLabel3.setText("Cuenta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(jLabel3, gridBagConstraints);

        txtFecha.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Each header field is disabled but keeps black disabled text, so the values stay readable
        // while the user cannot edit them.
        txtFecha.setEnabled(false);
        txtFecha.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtFecha, gridBagConstraints);

        txtDocumento.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtDocumento.setEnabled(false);
        txtDocumento.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtDocumento, gridBagConstraints);

        txtCuentaId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaId.setEnabled(false);
        txtCuentaId.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtCuentaId, gridBagConstraints);

        txtCuentaDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaDsc.setEnabled(false);
        txtCuentaDsc.setPreferredSize(new java.awt.Dimension(270, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        // The account description starts at grid column 2 on the second row and spans four
        // columns, beside the account id.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtCuentaDsc, gridBagConstraints);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_START);

        pnl9.setMinimumSize(new java.awt.Dimension(898, 248));
        pnl9.setLayout(new java.awt.BorderLayout());

        // This binding is why the constructor must create mgd before calling initComponents.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog from the preferred sizes set above. resizeo later rescales it by
        // the screen factors.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // Both close controls simply dispose the dialog. A modal consulto call then returns.
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        this.dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    private void btnVerDocumentoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVerDocumentoActionPerformed
        try
        {
            // Fetches the document by the full concatenated id. After a search, that is the id the
            // help form produced, not the empty constructor argument.
            OpusDocument odoc=invController.getDocument(documento);
            // The viewer gets the same parameters and the fetched document. A failure here shows a
            // trace and leaves this dialog open.
            ManejadorVisualizacionSimple vis=new ManejadorVisualizacionSimple(params,false,odoc,false);
            vis.setVisible(true);
        }
        catch(Exception ex)
        {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnVerDocumentoActionPerformed

    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
       // Runs on window-closing events. The dialog itself is disposed by the DISPOSE_ON_CLOSE
       // setting, not by this handler.
       System.out.println("holaaaaaaaaa");
    }//GEN-LAST:event_formWindowClosing

    /**
     * Rebuilds the grid from one document's items. It closes the dialog when there is nothing to
     * show.
     */
    private void cargoGrilla(OpusDocument doc)
    {
        mgd.setDataVector(null, columns);//limpio la grilla
        // A null item list and an empty item list are handled the same way: a warning followed by
        // dispose.
        if (doc.getItems()!= null && doc.getItems().size() > 0)
        {
            for(OpusDocumentItem it : doc.getItems())
            {
                Object[] reg=new Object[6];
                reg[0]=it.getProductId();
                reg[1]=it.getProductDescription();
                reg[2]=it.getQuantity();
                // Delivered is derived as requested minus pending. For example, 10 requested with
                // 4 pending shows 6 delivered.
                reg[3]=it.getQuantity()-it.getCantidadPendiente();//entregado
                reg[4]=it.getCantidadPendiente();
                // Keeps the item object in the hidden sixth column, which setProperties removes
                // from the view.
                reg[5]=it;
                mgd.addRow(reg);
            }
            System.out.println("toyyyyyyy");
            // Column settings are applied only after the rows exist. This branch never runs for an
            // empty document, so an empty grid is never configured.
            setProperties();
        }
        else
        {
            // The message has no parent component, so it is centred on the screen. The dialog is
            // then closed.
            JOptionPane.showMessageDialog(null,"Documento sin pendientes","Atención!!!",JOptionPane.WARNING_MESSAGE);
            this.dispose();
            
        }
    }
    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus (introduced in Java SE 6) is not available, stay with the default look and feel.
         * For details see http://download.oracle.com/javase/tutorial/uiswing/lookandfeel/plaf.html 
         */
        try {
            // Uses Nimbus when it is installed and otherwise keeps the default look and feel. Any
            // of the four exceptions is logged, and startup continues.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(LorraVanUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(LorraVanUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(LorraVanUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(LorraVanUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>
        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() 
            {
                try
                {
                    // Fixed connection, user and company settings used when the dialog is started
                    // on its own from main.
                    OpusParameters params=new OpusParameters("203.0.113.10:8888","/home/paquete/", "0000","USUARIO","124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");
                    // An empty id makes cargoDatos open the document search first, and true asks
                    // for pending lines only.
                    LorraVanUI dialog = new LorraVanUI(null, true,params,"",true);//TODOS PENDIENTES
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        // Ends the process when a window-closing event reaches this standalone
                        // dialog.
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                }
                catch(Exception ex)
                {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnVerDocumento;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * The view shows five of the model's six columns after setProperties. The model itself keeps
     * all six.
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
    /**
     * The four text fields are filled only by cargoDatos, from the first returned document. They
     * stay empty when nothing is found.
     */
    private opus.ui.components.JOpusText txtCuentaDsc;
    private opus.ui.components.JOpusText txtCuentaId;
    private opus.ui.components.JOpusText txtDocumento;
    private opus.ui.components.JOpusText txtFecha;
    // End of variables declaration//GEN-END:variables
}
