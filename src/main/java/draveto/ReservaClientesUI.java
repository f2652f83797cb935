/*
 * Shows a client's reservations in a modal, undecorated dialog, either the active ones (modo "1")
 * or the fulfilled ones (any other modo, with a date window applied only for "2"). The constructor
 * builds the generated Swing layout, creates the two controllers, chooses the column set and title
 * for the mode, fills the header with the client's description, loads the grid through
 * ProcesandoReservaClientes and then scales the window with Resizeo. Each loaded item becomes one
 * table row whose hidden trailing model columns keep the OpusDocument and OpusDocumentItem, which
 * the view-document button reads back. The grid can be reloaded after the movement count changes,
 * and every load ends by reapplying column properties.
 */
package draveto;

import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentItem;
import opus.domain.invoicing.OpusDocuments;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.menu.OpusPopMenuHelper;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusInvoiceController;

import utiles.DateUtils;
import utiles.GridUtils;
import utiles.StrUtils;

import selsaren.ManejadorVisualizacionSimple;

/**
 * Extends JDialog so that a modal instance blocks its caller until cierro disposes it; every field
 * below is filled by the constructor's init sequence before the caller can show the dialog.
 */
public class ReservaClientesUI extends javax.swing.JDialog {

    /**
     * Parameters handed to both controllers, to the loader dialog and to the document viewer; its
     * enterprise value also keys the months lookup in seteoComponentes.
     */
    private OpusParameters params;
    private OpusBasicController basicController;
    private OpusInvoiceController invController;
    /**
     * Height and width scale factors; they stay 1 until resizeo reads them from Resizeo, so any
     * setProperties call made before that uses unscaled widths.
     */
    private double fh = 1d;
    private double fw = 1d;    

    /**
     * Client id shown in the header and used as both ends of the account range in every query.
     */
    private String clienteId;
    /**
     * Selects the layout: "1" gets the active layout and any other value the fulfilled one, while
     * the date window in cargoGrilla is applied only for exactly "2".
     */
    private String modo;
    /**
     * Month offset for the fulfilled date window, stored already negated by seteoComponentes; it
     * stays 0 when the lookup returns null or fails.
     */
    private int meses = 0;
    /**
     * Row limit sent with the query only in mode "1"; starts at 10 and is replaced by the value
     * chosen in CambioMesesUI.
     */
    private int cantMovs = 10;

    /**
     * Table model shared by seteoComponentes, cargoGrilla and the view-document button; the three
     * arrays below must have the same length for each mode, 11 for mode "1" and 10 otherwise.
     */
    private GenericJTableModel mgd = null;
    private String[] columns = null;
    private Class[] columnType = null;
    private boolean[] canEdit = null;
    private Object[][] objes;
    
    /**
     * Constructor
     * @param parent Frame
     * @param modal modal
     * @param params Parameters
     * @param clienteId Cliente
     * @param modo '1' = Activas, '2' = Cumplidas
     * @throws Exception Exception
     */
    public ReservaClientesUI(java.awt.Frame parent, boolean modal, OpusParameters params, String clienteId, String modo) throws Exception {
        super(parent, modal);
        this.params = params;
        this.clienteId = clienteId;
        this.modo = modo;
        // initComponents must run first because every later step uses the widgets it creates, and
        // initComponents2 must follow because it creates the controllers that seteoComponentes and
        // cargoCabezal query.
        initComponents();
        initComponents2();
        // This pass runs after resizeo has set fw, so the fulfilled-layout widths get scaled; the
        // pass at the end of cargoGrilla during construction still saw fw equal to 1. The
        // column-count guard keeps the hidden columns from being removed twice.
        setProperties();                
    }

    /**
     * Segunda parte de init components
     * @throws Exception Exception
     */
    private void initComponents2() throws Exception {
        //Muevo la pantalla
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        // The same listener is added as both mouse and motion listener because it needs the press
        // and the drag events on the title panel of this undecorated dialog.
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        //Instancio el controller
        basicController = new OpusBasicController(params);
        // Both controllers must exist before seteoComponentes and cargoCabezal run, since those
        // look up keys through basicController; invController is used later by the view-document
        // button.
        invController = new OpusInvoiceController(params);
        //Seteo columnas y titulo
        seteoComponentes();
        //Cargo el cabezal
        cargoCabezal();
        //Cargo la grilla
        cargoGrilla();
        //Hago el resizeo
        resizeo();
        //Centro
        setLocationRelativeTo(null);
    }

    /**
     * Collects the panels Resizeo scales, stores the height and width factors in fh and fw, and
     * then scales the dialog itself and each listed panel with those factors.
     */
    private void resizeo() {
        ArrayList<JPanel> alpaneles = new ArrayList<JPanel>();
        alpaneles.add(pnlPie);
        //JImagePanel no es un JPanel, se agrega sin tipo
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
        alpaneles.add(pnl10);
        alpaneles.add(pnl11);
        alpaneles.add(pnl12);                        
        // fw is kept in the field because setProperties passes it to the fulfilled-layout column
        // widths on later calls.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }
    
    /**
     * Seteo los componentes
     */
    private void seteoComponentes() {
        // Builds parallel arrays of column names, classes and edit flags; the two unnamed trailing
        // Object columns carry the document and item objects and are later removed from the view
        // by setProperties.
        if(modo.equals("1")) {
            columns = new String[]{"Docum.", "TT", "Fecha", "Medicamento", 
                                    "Original", "Entregado", "Saldo", "Vencimiento",   
                                    "Status", "", ""};
            columnType = new Class[]{String.class, String.class, Date.class, String.class,
                                    Double.class, Double.class, Double.class, Date.class,
                                    String.class, Object.class, Object.class};
            // Every cell is read-only in both layouts.
            canEdit = new boolean[]{false, false, false, false,
                                    false, false, false, false,
                                    false,  false,false};            
            // dupeString pads the title with 25 spaces here and 20 in the other layout, replacing
            // the fixed padded text set in initComponents.
            lblTitulo.setText(StrUtils.dupeString(" ", 25) + "Reservas de Cliente");            
        }
        else {
            // Any modo other than "1" gets this 10-column layout, which replaces the original,
            // delivered and balance columns with one quantity column plus two dates and a Modo
            // column.
            columns = new String[]{"Docum.", "TT", "Fecha", "Medicamento", 
                                    "Cantidad", "Caducidad", "Anulación",   
                                    "Modo", "", ""};
            columnType = new Class[]{String.class, String.class, Date.class, String.class,
                                    Double.class, Date.class, Date.class,
                                    String.class, Object.class, Object.class};
            canEdit = new boolean[]{false, false, false, false,
                                    false, false, false, false,
                                    false,  false}; 
            lblTitulo.setText(StrUtils.dupeString(" ", 20) + "Reservas de Cliente Cumplidas");         
            //Obtengo la cantidad de meses hacia atras
            try {
                // The description is read as a whole number of months and negated; for example a
                // stored 6 gives meses = -6, which cargoGrilla passes with today to
                // sumarMesesAFecha for the window start. A null result, a non-numeric text or any
                // lookup exception leaves 0.
                String diastr = basicController.getDescripcionDeClave("VTO5", params.getEnterprise(), "Vt5", "0089");
                if(diastr != null) 
                    meses = Integer.parseInt(diastr) * -1;
                else 
                    meses = 0;
            } catch (Exception ex) {
                meses = 0;
            }
        }      
        //Seteo el modelo de la tabla
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        jTable1.setModel(mgd);
    }
    
    /**
     * Cierro
     *
     */
    private void cierro() {
        // Both the title-bar X and the Cerrar button route here; after dispose a modal caller
        // continues past its setVisible call.
        dispose();
    }

    /**
     * Cargo el cabezal
     */
    private void cargoCabezal() {
        //Cliente
        txtClienteId.setText(clienteId);
        // A failed or null description lookup leaves the description box empty instead of aborting
        // construction; the id box is filled first either way.
        try {
            //Obtengo la clave
            String desc = basicController.getDescripcionDeClave("MAE", clienteId, "MAE", "0001");
            if(desc != null)
                txtClienteDsc.setText(desc);
            else
                txtClienteDsc.setText("");
        } catch (Exception ex) {
            txtClienteDsc.setText("");
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated layout: a title bar at the top, the client header, table and action buttons in
        // the centre, and a footer with Cerrar; the sizes here are the base values that resizeo
        // later multiplies.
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
        pnl10 = new javax.swing.JPanel();
        btnCambiarCantidad = new javax.swing.JButton();
        pnl11 = new javax.swing.JPanel();
        btnExcel = new javax.swing.JButton();
        btnVerDocumento = new javax.swing.JButton();
        pnl12 = new javax.swing.JPanel();
        pnl8 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtClienteId = new opus.ui.components.JOpusText();
        txtClienteDsc = new opus.ui.components.JOpusText();
        pnl9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
        // Without native decorations the dialog relies on the title panel's X button and the drag
        // listener added in initComponents2.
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
        java.awt.FlowLayout flowLayout2 = new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2);
        pnl4.setLayout(flowLayout2);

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
        jLabel6.setText("ACME");
        pnl6.add(jLabel6);

        jLabel7.setFont(new java.awt.Font("Arial", 1, 22)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(255, 0, 51));
        jLabel7.setText("Systems");
        pnl6.add(jLabel7);

        lblTitulo.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        // This placeholder title is always replaced by seteoComponentes.
        lblTitulo.setText("                      Reservas de Cliente");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(900, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(900, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setMinimumSize(new java.awt.Dimension(898, 50));
        pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl7.setLayout(new java.awt.BorderLayout());

        pnl10.setPreferredSize(new java.awt.Dimension(400, 50));
        pnl10.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnCambiarCantidad.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/resetear.png"))); // NOI18N
        btnCambiarCantidad.setText("Cambiar Cantidad");
        btnCambiarCantidad.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnCambiarCantidad.setMinimumSize(new java.awt.Dimension(200, 25));
        btnCambiarCantidad.setPreferredSize(new java.awt.Dimension(200, 25));
        btnCambiarCantidad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCambiarCantidadActionPerformed(evt);
            }
        });
        pnl10.add(btnCambiarCantidad);

        pnl7.add(pnl10, java.awt.BorderLayout.LINE_END);

        pnl11.setPreferredSize(new java.awt.Dimension(500, 50));
        pnl11.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        btnExcel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/excel.png"))); // NOI18N
        btnExcel.setText("Exportar a Excel");
        btnExcel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnExcel.setMinimumSize(new java.awt.Dimension(200, 25));
        btnExcel.setPreferredSize(new java.awt.Dimension(200, 25));
        btnExcel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });
        pnl11.add(btnExcel);

        btnVerDocumento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/zoom.png"))); // NOI18N
        btnVerDocumento.setText("Ver Documento");
        btnVerDocumento.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnVerDocumento.setMinimumSize(new java.awt.Dimension(200, 25));
        btnVerDocumento.setPreferredSize(new java.awt.Dimension(200, 25));
        btnVerDocumento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVerDocumentoActionPerformed(evt);
            }
        });
        pnl11.add(btnVerDocumento);

        pnl7.add(pnl11, java.awt.BorderLayout.LINE_START);

        javax.swing.GroupLayout pnl12Layout = new javax.swing.GroupLayout(pnl12);
        pnl12.setLayout(pnl12Layout);
        pnl12Layout.setHorizontalGroup(
            pnl12Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        pnl12Layout.setVerticalGroup(
            pnl12Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );

        pnl7.add(pnl12, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_END);

        pnl8.setMinimumSize(new java.awt.Dimension(898, 100));
        pnl8.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel2.setText("Cliente");
        pnl8.add(jLabel2);

        txtClienteId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Both header boxes are disabled so they cannot be edited, and the black disabled text
        // color keeps their contents readable.
        txtClienteId.setEnabled(false);
        txtClienteId.setMaxCharacters(100);
        txtClienteId.setPreferredSize(new java.awt.Dimension(120, 25));
        pnl8.add(txtClienteId);

        txtClienteDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtClienteDsc.setEnabled(false);
        txtClienteDsc.setMaxCharacters(100);
        txtClienteDsc.setPreferredSize(new java.awt.Dimension(350, 25));
        pnl8.add(txtClienteDsc);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_START);

        pnl9.setMinimumSize(new java.awt.Dimension(898, 248));
        pnl9.setLayout(new java.awt.BorderLayout());

        jTable1.setFont(new java.awt.Font("Segoe UI", 0, 17)); // NOI18N
        // Empty placeholder model; seteoComponentes swaps in mgd before any data is loaded.
        jTable1.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // pack runs after every panel is added so the window takes the preferred sizes set above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The X in the title bar and the Cerrar button below share cierro.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        cierro();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        cierro();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        try {            
            // The helper is built around jTable1 and its excel call exports from that table; any
            // failure goes to the error trace dialog and the dialog stays open.
            OpusPopMenuHelper pp = new OpusPopMenuHelper(jTable1, 0, false);                        
            pp.excel(jTable1);
        }
        catch(Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }                            
    }//GEN-LAST:event_btnExcelActionPerformed

    private void btnVerDocumentoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVerDocumentoActionPerformed
        //Obtengo la partida que selecciono
        int fila = jTable1.getSelectedRow();
        if(fila >= 0) {            
            //Obtengo los registros
            int conv = jTable1.convertRowIndexToModel(fila);            
            //Obtengo el documento la columna que contiene el documento va fila, 9
            OpusDocument odoc = (OpusDocument) mgd.getValueAt(conv,9);
            //Armo la clave con numero, terminal y movimiento
            String doc = odoc.getHeader().getNumber() + odoc.getHeader().getTerminal() + odoc.getHeader().getCodMovId();
            try {
                //Obtengo el documento real
                OpusDocument odocf = invController.getDocument(doc);
                //Instancio para poder ver
                ManejadorVisualizacionSimple vis = new ManejadorVisualizacionSimple(params, false, odocf, false);
                // A lookup or viewer failure is shown in the error dialog and leaves this dialog
                // and its grid unchanged.
                vis.setVisible(true);
            }
            catch(Exception ex) {
                OpusErrorTraceDialog.showErrorDialog (ex);
            }
        }
        else {
            // With no selected row only a warning is shown and nothing is fetched.
            JOptionPane.showMessageDialog(null, "Debe seleccionar una partida", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_btnVerDocumentoActionPerformed

    private void btnCambiarCantidadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCambiarCantidadActionPerformed
        try {
            // CambioMesesUI is opened modal with the current cantMovs; a null from getMeses keeps
            // the old count and skips the reload.
            CambioMesesUI cm = new CambioMesesUI(null, true, cantMovs);
            Integer valo = cm.getMeses();
            if (valo != null) {
                cantMovs = valo;
                //Recargo la grilla
                cargoGrilla();
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnCambiarCantidadActionPerformed

    /**
     * Cargo la grilla
     */
    private void cargoGrilla() {
        // Rows are cleared first so a reload does not append to the previous result; the column
        // names are passed again so the header is kept.
        mgd.setDataVector((Object[][])null, columns);
        //Instancio los rangos
        Rangos rangos = new Rangos();
        //Instancio los rangos prioncipales
        RangoPrincipal rp = new RangoPrincipal();
        //Cargo rangos
        rp.setCuentaInicial(clienteId);
        rp.setCuentaFinal(clienteId);
        rp.setAccionInicial("39");
        rp.setAccionFinal("39");
        //Si es cumplido, rango de fechas
        if (modo.equals("2")) {
            // Example: with meses = -6 the window runs from sumarMesesAFecha(today, -6) up to
            // today; with meses = 0 both ends are built from today.
            Date feci = DateUtils.sumarMesesAFecha(new Date(), meses);
            rp.setFechaInicial(feci);
            rp.setFechaFinal(new Date());
        }
        rangos.setPrincipales(rp);
        //Instancio el especial
        RangoEspecial re = new RangoEspecial();
        // The pending-detail flag is set in every mode; only mode "1" also sends cantMovs and asks
        // for the latest movements.
        re.setDetPendientesProcesar(true);
        if (modo.equals("1")) {
            re.setCantMovimientos(cantMovs);
            re.setVerUltimos(true);
        }
        rangos.setEspecial(re);
        try {
            // The loader dialog is created modal and its llamador returns the documents; a null
            // result or a null document list leaves the grid empty.
            ProcesandoReservaClientes proce = new ProcesandoReservaClientes(null, true, params, rangos);
            OpusDocuments docs = proce.llamador();
            if (docs != null && docs.getDocument() != null) {
                for (OpusDocument pp : docs.getDocument()) {
                    // Documents without items add no rows; every item of the others becomes one
                    // row repeating its document's number, terminal and date.
                    if (pp.getItems() != null) {
                        for (OpusDocumentItem it : pp.getItems()) {
                            if (modo.equals("1")) {
                                Object[] reg = new Object[11];
                                reg[0] = pp.getHeader().getNumber();
                                reg[1] = pp.getHeader().getTerminal();
                                reg[2] = pp.getHeader().getDate();
                                reg[3] = it.getProductDescription();
                                reg[4] = it.getQuantity();
                                // Delivered is the ordered quantity minus the pending one:
                                // quantity 10 with 4 pending shows 10, 6 and 4 in the three
                                // numeric columns.
                                reg[5] = it.getQuantity() - it.getCantidadPendiente();
                                reg[6] = it.getCantidadPendiente();
                                reg[7] = pp.getConditions().getFechaVigencia();
                                boolean vencido = false;
                                //Veo el caso que tengo vto y no recibio nada, haya q marcar que ya se vencio
                                if (pp.getConditions().getFechaVigencia() != null) {
                                    // A row shows "Vencido" only when comparoFechas returns 1 for
                                    // the vigencia date against today. Otherwise the status
                                    // depends only on the pending quantity: exactly 0 shows
                                    // "Cumplida", anything else shows "Pendiente". A null vigencia
                                    // date never reaches the comparison.
                                    int comparo = DateUtils.comparoFechas(pp.getConditions().getFechaVigencia(), new Date());
                                    if (comparo == 1) {
                                        vencido = true;
                                    }
                                }
                                if (vencido) {
                                    reg[8] = "Vencido";
                                } else {
                                   if(it.getCantidadPendiente() == 0d)
                                       reg[8] = "Cumplida";
                                   else
                                       reg[8] = "Pendiente";
                                }
                                // Storing the document at index 9 and the item at 10 puts them in
                                // the model columns that setProperties hides, so they travel with
                                // the row without being shown.
                                reg[9] = pp;
                                reg[10] = it;
                                mgd.addRow(reg);
                            }
                            else {
                                Object[] reg = new Object[10];
                                reg[0] = pp.getHeader().getNumber();
                                reg[1] = pp.getHeader().getTerminal();
                                reg[2] = pp.getHeader().getDate();
                                reg[3] = it.getProductDescription();
                                // In this layout the single quantity column is the delivered
                                // amount; for example quantity 10 with 3 pending shows 7.
                                reg[4] = it.getQuantity() - it.getCantidadPendiente();
                                reg[5] = pp.getConditions().getFechaVigencia();
                                reg[6] = pp.getConditions().getExpirationDate();
                                // A cancelled document is labelled TOTAL and any other document
                                // SALDO.
                                if(pp.getHeader().getDocumentoAnulado())
                                    reg[7] = "TOTAL";
                                else
                                    reg[7] = "SALDO";
                                // Item and document order is reversed compared with mode "1" so
                                // that the document still lands in model column 9 for the
                                // view-document button.
                                reg[8] = it;
                                reg[9] = pp;
                                mgd.addRow(reg);
                            }
                        }
                    }
                }
            }
        }
        catch(Exception ex) {
            // A failure while loading is reported, and rows already added before it stay in the
            // grid.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
        // Runs after every load, successful or not, so widths and hidden columns are applied to
        // whatever the model now holds.
        setProperties();
    }

    /**
     * Seteo las propiedades
     */
    private void setProperties() {
        // Mode "1" widths are passed without fw while the other layout passes fw, so only the
        // second layout's column widths follow the screen scaling.
        if(modo.equals("1")) {
            GridUtils.columnProperties(jTable1, 0,"T",0,120);
            GridUtils.columnProperties(jTable1, 1,"T",0,50);
            GridUtils.columnProperties(jTable1, 2,"F",0,120);
            GridUtils.columnProperties(jTable1, 3,"T",0,0);
            GridUtils.columnProperties(jTable1, 4,"N",3,130);
            GridUtils.columnProperties(jTable1, 5,"N",3,130);
            GridUtils.columnProperties(jTable1, 6,"N",3,130);
            GridUtils.columnProperties(jTable1, 7,"F",0,120);
            GridUtils.columnProperties(jTable1, 8,"T",0,150);
            // removeColumn only takes the column out of the view while the model keeps it, so
            // mgd.getValueAt can still read index 9. Removing 10 before 9 keeps the second index
            // valid, since removing 9 first would shift the old 10 into position 9. The count
            // check stops a second call from removing visible columns.
            if(jTable1.getColumnCount() == 11) {
                TableColumn tcol10 = jTable1.getColumnModel().getColumn(10);
                jTable1.removeColumn(tcol10);
                TableColumn tcol9 = jTable1.getColumnModel().getColumn(9);
                jTable1.removeColumn(tcol9);
            }
        }
        else {
            GridUtils.columnProperties(jTable1, 0,"T",0,120, fw);
            GridUtils.columnProperties(jTable1, 1,"T",0,50, fw);
            GridUtils.columnProperties(jTable1, 2,"F",0,120, fw);
            GridUtils.columnProperties(jTable1, 3,"T",0,0, fw);
            GridUtils.columnProperties(jTable1, 4,"N",3,130, fw);
            GridUtils.columnProperties(jTable1, 5,"F",0,120, fw);
            GridUtils.columnProperties(jTable1, 6,"F",0,120, fw);
            GridUtils.columnProperties(jTable1, 7,"T",0,150, fw);
            // Same rule for the 10-column layout: 9 is removed before 8, and only while all 10
            // columns are still in the view.
            if(jTable1.getColumnCount() == 10) {
                TableColumn tcol9 = jTable1.getColumnModel().getColumn(9);
                jTable1.removeColumn(tcol9);
                TableColumn tcol8 = jTable1.getColumnModel().getColumn(8);
                jTable1.removeColumn(tcol8);
            }
        }
    }

    /**
     * Standalone launcher: tries the Nimbus look and feel, logs the error rather than stopping if
     * it cannot be set, then opens the active-reservations dialog on the event thread with fixed
     * parameters and a sample client id.
     */
    public static void main(String args[]) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(ReservaClientesUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(ReservaClientesUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(ReservaClientesUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(ReservaClientesUI.class.getName()).log(Level.SEVERE, null, ex);
        }
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");
                    ReservaClientesUI dialog = new ReservaClientesUI(null, true, params, "00000023", "1");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Closing the window ends the JVM, which fits only this standalone
                            // launch.
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                }
                catch (Exception ex) {
                   // Any exception thrown by the constructor, including from the controllers or
                   // the first grid load, is shown in the error dialog and no window opens.
                   OpusErrorTraceDialog.showErrorDialog (ex);
                }
            }
        });
    }

    // GEN-BEGIN:variables
    private javax.swing.JButton btnCambiarCantidad;
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton btnVerDocumento;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl10;
    private javax.swing.JPanel pnl11;
    private javax.swing.JPanel pnl12;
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
    private opus.ui.components.JOpusText txtClienteDsc;
    private opus.ui.components.JOpusText txtClienteId;
    // End of variables declaration//GEN-END:variables
}
