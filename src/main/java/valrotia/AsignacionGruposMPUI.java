/*
 * Shows a modal, borderless dialog for editing the groupings attached to one payment-method id,
 * listed as table rows with an id, a description and an active flag. The constructor builds the
 * table model before the widgets, because the table is bound to that model during layout. It then
 * creates the two controllers before the header is filled, because the header lookup uses one of
 * them. Rows come from cargoGrilla, which queries a single-id range, and from btnAgregar, which
 * adds a row returned by another dialog. Each row also keeps its domain object in a fourth column
 * that setProperties hides. confirmo turns every row back into a grouping and sends them under the
 * id in the header field; an "OK" status either closes the dialog or clears it for another id.
 */
package valrotia;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.basic.Respuestas;
import opus.domain.cash.MedPago;
import opus.domain.cash.MedPagoAgrupacion;
import opus.domain.cash.MedsPago;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusInvoiceController;

import utiles.GridUtils;

public class AsignacionGruposMPUI extends JDialog {
	/**
	 * Session parameters; they are passed unchanged to every controller, lookup and child dialog
	 * this class creates.
	 */
	private OpusParameters params;
	/**
	 * Used for the description lookups of the payment-method id in the header and in the
	 * focus-lost check.
	 */
	private OpusBasicController basicController;
	private OpusInvoiceController invController;
	
	/**
	 * Height and width scale factors; they stay at 1.0 until resizeo replaces them with the values
	 * from Resizeo.
	 */
	private double fh = 1.0;
	private double fw = 1.0;
	/**
	 * Id given by the caller. When it is non-empty and not all zeros, the header starts locked to
	 * it, and a successful save closes the dialog instead of clearing it.
	 */
	private String medioPagoId;
	
	/**
	 * Single table model shared by the table and by every handler that reads, adds or toggles
	 * rows. Column 3 keeps the MedPagoAgrupacion object in the model even while it is hidden from
	 * view.
	 */
	private GenericJTableModel mgd = null;
	/**
	 * The fourth heading is empty because setProperties removes that column from the table view.
	 */
	private String[] columns = {"Agrupación","Descripción","Activa",""}; 
	/**
	 * Gives the model the value class of each column: the Activa column holds Boolean, and the
	 * last column holds the grouping object itself.
	 */
	private Class[] columnType = {String.class,String.class,Boolean.class,Object.class};
	/**
	 * Marks only the Activa column as editable, so the user can toggle the flag but cannot change
	 * the id or description cells.
	 */
	private boolean[] canEdit = {false,false,true,false};
	/**
	 * Never assigned in this class, so the constructor passes null as the initial data of the
	 * model.
	 */
	private Object[][] objes;
	
	private javax.swing.JButton btnActivar;
	private javax.swing.JButton btnAgregar;
	private javax.swing.JButton btnAyuMedioPago;
	private javax.swing.JButton btnCancelar;
	private javax.swing.JButton btnCargar;
	private javax.swing.JButton btnConfirmar;
	private javax.swing.JButton btnDesactivar;
	private javax.swing.JButton btnHeredar;
	private javax.swing.JButton btnReset;
	private javax.swing.JButton jButton6;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel6;
	private javax.swing.JLabel jLabel7;
	private javax.swing.JScrollPane jScrollPane2;
	private javax.swing.JTable jTable1;
	private javax.swing.JLabel lblTitulo;
	private javax.swing.JPanel pnl1;
	private javax.swing.JPanel pnl10;
	private javax.swing.JPanel pnl11;
	private javax.swing.JPanel pnl12;
	private javax.swing.JPanel pnl13;
	private javax.swing.JPanel pnl14;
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
	private opus.ui.components.JOpusText txtMedioPagoDsc;
	private opus.ui.components.JOpusAccount txtMedioPagoId;

       
    /**
     * The order of steps matters here. The model must exist before initComponents binds jTable1 to
     * it. initComponents2 needs the widgets, and setProperties needs the table's columns before it
     * can hide column 3. Any exception from creating the controllers escapes to the caller.
     */
    public AsignacionGruposMPUI(java.awt.Frame parent, boolean modal, OpusParameters params, String medioPagoId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.medioPagoId = medioPagoId;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
        setProperties();
    }

    /**
     * When the dialog was built as modal, setVisible blocks until the dialog is disposed. This
     * method then always returns true, whatever the user did.
     */
    public boolean muestro(){
    	setVisible(true);
    	return true;
    }
    
    /**
     * The dialog is undecorated, so the title panel gets the drag listener to let the user move
     * it. The controllers are created before seteoComponentes, because the header lookup inside it
     * calls basicController.
     */
    private void initComponents2() throws Exception {
    	MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
    	pnlTitulo.addMouseListener(mm);
    	pnlTitulo.addMouseMotionListener(mm);
    	basicController = new OpusBasicController(params);
    	invController = new OpusInvoiceController(params);
    	seteoComponentes();
    	resizeo();
    	// Centring runs after resizeo, so the dialog is placed using its already scaled size.
    	setLocationRelativeTo(null);
    }
    
    /**
     * Collects the panels that Resizeo should scale, then applies the width and height factors
     * first to the dialog itself and then to each listed panel.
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
    	alpaneles.add(pnl10);
    	alpaneles.add(pnl11);
    	alpaneles.add(pnl12);
    	alpaneles.add(pnl13);
    	alpaneles.add(pnl14);
    	fh = Resizeo.getFactorConversionAlto();
		fw = Resizeo.getFactorConversionAncho();
    	Resizeo.resizeoPrincipal(this,fw,fh);
    	Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }
    
    private void seteoComponentes(){
    	cargoCabezal();
    }
    
    /**
     * Fills the header from the id given to the constructor. For example, with "51100026" and a
     * description found, the id and description fields are filled, the lookup and load controls
     * are hidden, and the grid loads that id's groupings. If the lookup returns null or throws, or
     * the id is null, empty or all zeros, the dialog is unlocked and cleared instead.
     */
    private void cargoCabezal(){
    	if (medioPagoId!=null && !medioPagoId.equals("")  && !medioPagoId.equals("00000000")){
    		try{
    			String desc = basicController.getDescripcionDeClave("MEPA",medioPagoId,"CMP","0001");
    			if (desc==null){
    				habilito(true);
    				reseteo();
    			}else{
    				txtMedioPagoId.setText(medioPagoId);
    				txtMedioPagoDsc.setText(desc);
    				habilito(false);
    				cargoGrilla(medioPagoId);
    			}
    		}catch(Exception ex){
    			habilito(true);
    			reseteo();
    		}
    	}else{
    		habilito(true);
    		reseteo();
    	}
    }
    
    /**
     * With false, this hides the lookup, load and reset buttons and disables the id field, so the
     * dialog can only work on the preset id. With true, the user can choose the id.
     */
    private void habilito(boolean hab){
    	btnAyuMedioPago.setVisible(hab);
    	btnCargar.setVisible(hab);
    	btnReset.setVisible(hab);
    	txtMedioPagoId.setEnabled(hab);
    }
    
    /**
     * Clears both header fields and empties the model. The data vector is reset with the same
     * headings, which can rebuild the table's columns, so setProperties runs again to reapply the
     * column settings and hide column 3 once more.
     */
    private void reseteo(){
    	txtMedioPagoId.setText("");
    	txtMedioPagoDsc.setText("");
    	mgd.setDataVector((Object[][])null,columns);
    	setProperties();
    	txtMedioPagoId.requestFocus();
    }
    
    private void cierro(){
    	dispose();
    }
    /**
     * Builds the layout: a black title bar with a close button, a footer holding reset, confirm
     * and cancel, and a centre area. The centre holds the id header row, the groupings table, and
     * a column of bulk-action buttons. The sizes set here are base values that resizeo later
     * scales.
     */
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnReset = new javax.swing.JButton();
        btnConfirmar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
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
        pnl11 = new javax.swing.JPanel();
        pnl12 = new javax.swing.JPanel();
        pnl8 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtMedioPagoId = new opus.ui.components.JOpusAccount();
        txtMedioPagoDsc = new opus.ui.components.JOpusText();
        btnAyuMedioPago = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        btnCargar = new javax.swing.JButton();
        pnl9 = new javax.swing.JPanel();
        pnl13 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        pnl14 = new javax.swing.JPanel();
        btnAgregar = new javax.swing.JButton();
        btnHeredar = new javax.swing.JButton();
        btnActivar = new javax.swing.JButton();
        btnDesactivar = new javax.swing.JButton();

        // Closing the dialog releases it. Because setUndecorated removes the native title bar, the
        // custom X button and the drag listener take its place.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(900, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(900, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        // The image resources are loaded from the classpath. If an image is missing, getResource
        // returns null and the ImageIcon constructor throws while the dialog is being built.
        btnReset.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/reset.png"))); // NOI18N
        btnReset.setPreferredSize(new java.awt.Dimension(25, 25));
        btnReset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnResetActionPerformed(evt);
            }
        });
        pnl1.add(btnReset);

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

        btnCancelar.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar);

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

        // The footer, title bar and centre panel fill the page end, page start and centre regions
        // of the dialog's BorderLayout.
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
        lblTitulo.setText("          Asignación de grupos de Medios de Pago");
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
        pnl7.add(pnl10, java.awt.BorderLayout.LINE_END);

        pnl11.setPreferredSize(new java.awt.Dimension(500, 50));
        pnl11.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));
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

        jLabel2.setText("Medio de Pago");
        pnl8.add(jLabel2);

        txtMedioPagoId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMedioPagoId.setPreferredSize(new java.awt.Dimension(120, 25));
        // Leaving the id field triggers a description lookup through txtMedioPagoIdFocusLost.
        txtMedioPagoId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtMedioPagoIdFocusLost(evt);
            }
        });
        pnl8.add(txtMedioPagoId);

        txtMedioPagoDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // The description field is always disabled. It is filled only by the lookups, and the
        // disabled text colour keeps it readable.
        txtMedioPagoDsc.setEnabled(false);
        txtMedioPagoDsc.setMaxCharacters(100);
        txtMedioPagoDsc.setPreferredSize(new java.awt.Dimension(350, 25));
        pnl8.add(txtMedioPagoDsc);

        btnAyuMedioPago.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuMedioPago.setFocusable(false);
        btnAyuMedioPago.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuMedioPago.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuMedioPagoActionPerformed(evt);
            }
        });
        pnl8.add(btnAyuMedioPago);

        jLabel1.setPreferredSize(new java.awt.Dimension(90, 21));
        pnl8.add(jLabel1);

        btnCargar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cargar.png"))); // NOI18N
        btnCargar.setText("Cargar");
        btnCargar.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnCargar.setPreferredSize(new java.awt.Dimension(120, 25));
        btnCargar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCargarActionPerformed(evt);
            }
        });
        pnl8.add(btnCargar);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_START);

        pnl9.setMinimumSize(new java.awt.Dimension(898, 248));
        pnl9.setLayout(new java.awt.BorderLayout());

        pnl13.setLayout(new java.awt.BorderLayout());

        // Binds the table to the shared model. This is why mgd has to be created in the
        // constructor before initComponents runs.
        jTable1.setModel(mgd);
        jScrollPane2.setViewportView(jTable1);

        pnl13.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        pnl9.add(pnl13, java.awt.BorderLayout.CENTER);

        pnl14.setPreferredSize(new java.awt.Dimension(250, 298));
        pnl14.setLayout(new java.awt.GridBagLayout());

        btnAgregar.setText("Agregar Agrupación");
        btnAgregar.setPreferredSize(new java.awt.Dimension(180, 25));
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        // The four action buttons are stacked in grid rows 0 to 3 of one column. The first button
        // uses the default constraints, which place it in the first cell.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(10, 2, 10, 2);
        pnl14.add(btnAgregar, gridBagConstraints);

        btnHeredar.setText("Heredar de Otro MP");
        btnHeredar.setPreferredSize(new java.awt.Dimension(180, 25));
        btnHeredar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnHeredarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(10, 2, 10, 2);
        pnl14.add(btnHeredar, gridBagConstraints);

        btnActivar.setText("Activar Todos");
        btnActivar.setPreferredSize(new java.awt.Dimension(180, 25));
        btnActivar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnActivarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(10, 2, 10, 2);
        pnl14.add(btnActivar, gridBagConstraints);

        btnDesactivar.setText("Desactivar Todos");
        btnDesactivar.setPreferredSize(new java.awt.Dimension(180, 25));
        btnDesactivar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDesactivarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(10, 2, 10, 2);
        pnl14.add(btnDesactivar, gridBagConstraints);

        pnl9.add(pnl14, java.awt.BorderLayout.LINE_END);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // Sizes the dialog to the preferred sizes above. resizeo then scales the dialog from this
        // packed size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The custom title-bar X button releases the dialog without saving, just as Cancelar does.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
    	dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
    	dispose();
    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * The "No" button is the default choice. Only index 0 ("Si") clears the dialog. Choosing "No"
     * returns 1 and closing the prompt returns -1, and both leave everything unchanged.
     */
    private void btnResetActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnResetActionPerformed
        String[] options = {"Si", "No"};
        int seleccion = JOptionPane.showOptionDialog(null, "Seguro desea resetear?, \n Se perderán todas las agrupaciones ya asignadas!!!", "Confirmar acción", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
        if (seleccion==0) reseteo();
    }//GEN-LAST:event_btnResetActionPerformed

    /**
     * Opens the lookup helper, which can fill both the id and the description field.
     */
    private void btnAyuMedioPagoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuMedioPagoActionPerformed
        HelpDes.ayuda(params, null, txtMedioPagoId, txtMedioPagoDsc, "MEPA", 0, 0, "0");
    }//GEN-LAST:event_btnAyuMedioPagoActionPerformed

    /**
     * Reloads the grid for the typed id, but only after controlCarga accepts it. The rows are
     * replaced by whatever the server holds for that id.
     */
    private void btnCargarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCargarActionPerformed
    	if (controlCarga()){
    		cargoGrilla(txtMedioPagoId.getText());
    	}
    }//GEN-LAST:event_btnCargarActionPerformed

    private void txtMedioPagoIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtMedioPagoIdFocusLost
        // A null opposite component means focus left the window entirely, so the lookup is
        // skipped. Blank or all-zero ids are skipped too, so a lookup runs only for an actual id.
        if (evt.getOppositeComponent()!=null && !txtMedioPagoId.getText().equals("") && !txtMedioPagoId.getText().equals("00000000")) HelpDes.descripcion(basicController, this, txtMedioPagoId, txtMedioPagoDsc, "MEPA", "CMP", "Medio de pago inexistente");
    }//GEN-LAST:event_txtMedioPagoIdFocusLost

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
    	confirmo();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * Rebuilds the groupings from the model, reading the id, description and flag columns of every
     * row. For example, two rows become one MedPago that carries the header id and a list of two
     * groupings. An empty table only shows a warning, and nothing is sent.
     */
    private void confirmo(){
		String clave = "";
		String  desc = "";
		Boolean acti = false;
		ArrayList<MedPagoAgrupacion> lista = new ArrayList<MedPagoAgrupacion>();
		for (int i=0; i<jTable1.getRowCount(); i++){
			clave = (String)  mgd.getValueAt(i, 0);
			desc =  (String)  mgd.getValueAt(i, 1);
			// The flag column holds Boolean values, from the loaded rows, from the added rows or
			// from activo, so this cast expects that type.
			acti =  (Boolean) mgd.getValueAt(i, 2);
			MedPagoAgrupacion ag = new MedPagoAgrupacion();
			ag.setAgrupacionId(clave);
			ag.setAgrupacionDsc(desc);
			ag.setActiva(acti);
			lista.add(ag);
		}
		if (lista.size()<=0){
			JOptionPane.showMessageDialog(null, "Debe ingresar al menos una agrupación", "Atención!!!", JOptionPane.WARNING_MESSAGE);
		}else{
			MedsPago mps = new MedsPago();
			ArrayList<MedPago> almp = new ArrayList<MedPago>();
			MedPago mp = new MedPago();
			mp.setMedioPagoId(txtMedioPagoId.getText());
			mp.setAgrupaciones(lista);
			almp.add(mp);
			mps.setMediosPago(almp);
			try{
				// The save is delegated to a modal processing dialog, and llamador returns its
				// response. Any exception from it is shown in the error dialog, and the table is
				// left as it was.
				ProcesandoGrabacionAsigGruposMP proce = new ProcesandoGrabacionAsigGruposMP(null, true, params, mps);
				Respuestas res = proce.llamador();
				if (res.getRespuesta().getStatus().equals("OK")){
					JOptionPane.showMessageDialog(this, "Actualización correcta");
					// With a preset id the work is finished, so the dialog closes. Otherwise it is
					// cleared so another id can be entered.
					if (medioPagoId!=null && !medioPagoId.equals("") && !medioPagoId.equals("00000000")){
						dispose();
					}else{
						reseteo();
					}
				}else{
					// Lists every error text returned by the server, one per line, under a single
					// heading line.
					String mensaje = "existen errores \n";
		            for (int i = 0; i < res.getRespuesta().getErrores().size(); i++) {
		            	mensaje=mensaje + res.getRespuesta().getErrores().get(i).getTexto()+"\n";
		              }
		            JOptionPane.showMessageDialog(this, mensaje);
				}
			}catch(Exception ex){
				OpusErrorTraceDialog.showErrorDialog(ex);
			}
		}
    }
    
    /**
     * Opens the grouping-entry dialog and gives it the table. If that dialog returns a grouping,
     * it is appended in the same four-column layout that cargoGrilla uses. A null result adds
     * nothing.
     */
    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAgregarActionPerformed
    	try{
    		DatosAgrupacionUI agui = new DatosAgrupacionUI(null, true, params, jTable1);
    		MedPagoAgrupacion agru = agui.getAgrupacion();
    		if (agru!=null){
    			Object[] reg = new Object[4];
    			reg[0] = agru.getAgrupacionId();
    			reg[1] = agru.getAgrupacionDsc();
    			reg[2] = agru.getActiva();
    			reg[3] = agru;
    			mgd.addRow(reg);
    			// Reapplies the column settings, as the code does after each change to the model.
    			setProperties();
    		}
    	}catch(Exception ex){
    		OpusErrorTraceDialog.showErrorDialog(ex);
    	}
    }//GEN-LAST:event_btnAgregarActionPerformed

    /**
     * Copies groupings from another payment method. After the user confirms, the chosen id's
     * groupings replace the table rows. The header id stays the same, so a later Confirmar saves
     * the copied groupings under the current id. A null id from the picker leaves the table
     * untouched.
     */
    private void btnHeredarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnHeredarActionPerformed
        String[] options = {"Si", "No"};
        int seleccion = JOptionPane.showOptionDialog(null, "Se perderán todas las agrupaciones ya asignadas!!!, \n Desea continuar?", "Confirmar acción", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
        if (seleccion==0){
        	try{
        		// The picker receives the current id; what it does with that id is decided inside
        		// PidoMedioPagoUI.
        		PidoMedioPagoUI pm = new PidoMedioPagoUI(null, true, params, txtMedioPagoId.getText());
        		String mp = pm.getMedioPago();
        		if (mp!=null) cargoGrilla(mp);
        	}catch(Exception ex){
        		OpusErrorTraceDialog.showErrorDialog(ex);
        	}
        }
    }//GEN-LAST:event_btnHeredarActionPerformed

    private void btnActivarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnActivarActionPerformed
        activo(true);
    }//GEN-LAST:event_btnActivarActionPerformed

    private void btnDesactivarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnDesactivarActionPerformed
        activo(false);
    }//GEN-LAST:event_btnDesactivarActionPerformed

    /**
     * Writes the same flag into the Activa column of every row through the model. The change
     * exists only in the table until Confirmar sends it.
     */
    private void activo(boolean activo){
    	for (int i=0; i<jTable1.getRowCount(); i++){
    		mgd.setValueAt(activo, i, 2);
    	}
    }
    
    /**
     * Rejects a blank or all-zero id with a warning and returns false. Any other text passes, and
     * the server query decides whether that id has any data.
     */
    private boolean controlCarga(){
    	if (txtMedioPagoId.getText().equals("") || txtMedioPagoId.getText().equals("00000000")){
    		JOptionPane.showMessageDialog(null, "Debe ingresar medio de pago", "Atención!!!", JOptionPane.WARNING_MESSAGE);
    		return false;
    	}else{
    		return true;
    	}
    }
    
    /**
     * Clears the model first, so a failed or empty query leaves an empty table rather than the old
     * rows. The query range starts and ends at the same id, so it asks for that one payment
     * method. Only the groupings of the first MedPago in the response are loaded.
     */
    private void cargoGrilla(String medioPagoId){
    	mgd.setDataVector((Object[][])null,columns);
    	Rangos rangos = new Rangos();
    	RangoPrincipal rp = new RangoPrincipal();
    	rp.setCuentaInicial(medioPagoId);
    	rp.setCuentaFinal(medioPagoId);
    	rangos.setPrincipales(rp);
    	try{
	    	ProcesandoAsigGruposMP proce = new ProcesandoAsigGruposMP(null, true, params, rangos);
	    	MedsPago data = proce.llamador();
	    	// A null response, an empty list of payment methods, or a null list of groupings all
	    	// leave the table empty without an error message.
	    	if (data!=null && data.getMediosPago()!=null && data.getMediosPago().size()>0 && data.getMediosPago().get(0).getAgrupaciones()!=null){
	    		for (MedPagoAgrupacion pp: data.getMediosPago().get(0).getAgrupaciones()){
	    			Object[] reg = new Object[4];
	        		reg[0] = pp.getAgrupacionId();
	        		reg[1] = pp.getAgrupacionDsc();
	        		reg[2] = pp.getActiva();
	        		reg[3] = pp;
	        		mgd.addRow(reg);
	    		}
	    	}
    	}catch(Exception ex){
    		OpusErrorTraceDialog.showErrorDialog(ex);
    	}

    	// This runs after the try block, so the column settings are reapplied even when the query
    	// threw an exception.
    	setProperties();
    }
    
    /**
     * Sets the display properties of the three visible columns through GridUtils. Column 3 is
     * removed only from the table's column model; the model keeps the grouping objects. The check
     * on four columns prevents a second call from removing the Activa column.
     */
    private void setProperties(){
        GridUtils.columnProperties(jTable1, 0, "T", 0, 100);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 0);
        GridUtils.columnProperties(jTable1, 2, "B", 0, 80);
        //columna 3 invisible
        if (jTable1.getColumnCount()==4){
        	TableColumn  tcol3 = jTable1.getColumnModel().getColumn(3);
            jTable1.removeColumn(tcol3);
        }
    }
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Applies the named look and feel if it is installed; otherwise the default one stays.
            // Each failure is only logged, and the dialog still opens.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(AsignacionGruposMPUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(AsignacionGruposMPUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(AsignacionGruposMPUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(AsignacionGruposMPUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                try {
                    // Fixed connection and session values, so the dialog can be run on its own
                    // without the rest of the application.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/","0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");
                    // Opens the dialog for a fixed id, so it starts in the locked mode that
                    // cargoCabezal sets up when the description lookup succeeds.
                    AsignacionGruposMPUI dialog = new AsignacionGruposMPUI(null, true, params, "51100026");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                        // Exits the process when the window receives a closing event.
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
}
