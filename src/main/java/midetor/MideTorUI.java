/*
 * Shows a supplier's purchase analysis in an undecorated dialog. The upper grid lists articles
 * with their last purchase, and the lower grid lists the movement records of whichever article is
 * selected. cargoData builds a Rangos request from the supplier field and optional filters and
 * runs it through ProcesandoMideTor, then cargoGrilla fills the articles model. Selecting an
 * article calls clickArticulo, which fills the documents model from the Articulo kept in a hidden
 * last column. Built with a supplier id, the dialog locks to it and loads at once; without one,
 * the user enters or searches a supplier and presses Cargar. The constructor must create both
 * table models before initComponents binds them, and initComponents2 must create the controllers
 * and factors before reseteo loads data.
 */
package midetor;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.invoicing.OpusDocument;
import opus.domain.products.Articulo;
import opus.domain.products.Articulos;
import opus.domain.products.Registro;
import opus.domain.stock.RangoArticulos;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusInvoiceController;

import utiles.DateUtils;
import utiles.GridUtils;

import selsaren.ManejadorVisualizacionSimple;

/**
 * Owns two table models whose last column carries the domain object behind each row; that column
 * is taken out of each JTable's view but stays in the model, so handlers read it with model
 * indexes.
 */
public class MideTorUI extends javax.swing.JDialog {

    /**
     * Settings passed to both controllers, the loading dialog, the filter dialog and the document
     * viewer; set once in the constructor.
     */
    private OpusParameters params;

    /**
     * Created in initComponents2; used only to fetch a full document by its joined key when Ver
     * Documento is pressed.
     */
    private OpusInvoiceController invController;

    /**
     * Created in initComponents2 and passed to HelpDes for the supplier description lookup, so it
     * must exist before reseteo runs.
     */
    private OpusBasicController basicController;

    /**
     * Factor de conversión para resizeo
     */
    private double fh = 1.0, fw = 1.0;

    /**
     * Supplier fixed by the caller. When non-null, the dialog hides its search, load and reset
     * buttons, disables the supplier field and loads data immediately; when null, the user picks
     * the supplier.
     */
    private String proveedorId;

    /**
     * Extra ranges chosen in FiltrosMideTorUI. Null means cargoData bounds only the dates, using
     * fixed values, and sets no article bounds; reseteo sets it back to null.
     */
    private FiltrosMideTorDto filtros;

    /**
     * Model of the articles grid; cargoGrilla adds its rows, and column 5 holds the Articulo that
     * clickArticulo reads back.
     */
    private final GenericJTableModel mgd;
    /**
     * The blank last header belongs to the hidden object column, so the array must keep 6 entries
     * to match the rows cargoGrilla builds and the count checked in setProperties.
     */
    private String[] columns = {
        "Artículo",
        "Descripción",
        "Última Compra",
        "Cantidad",
        "Precio Unitario",
        ""
    };

    /**
     * Column classes for mgd, index for index with columns.
     */
    private Class[] columnType = {
        String.class,
        String.class,
        Date.class,
        Double.class,
        Double.class,
        Object.class
    };

    private final boolean[] canEdit = new boolean[]{false, false, false, false, false, false};
    /**
     * Never assigned, so mgd is built with null initial data.
     */
    private Object[][] objes;

    /**
     * Model of the documents grid; it is refilled for each selected article, and column 8 holds
     * the Registro used by btnVerRecepcionActionPerformed.
     */
    private final GenericJTableModel mgd2;
    /**
     * Nine headers, matching the nine-slot rows built in clickArticulo and the count of 9 checked
     * in setProperties; the blank one is the hidden Registro column.
     */
    private String[] columns2 = {
        "Documento",
        "TT",
        "CM",
        "Fecha",
        "Cantidad",
        "Precio Unitario",
        "Variación",
        "%",
        ""
    };

    /**
     * Column classes for mgd2, index for index with columns2.
     */
    private Class[] columnType2 = {
        String.class,
        String.class,
        String.class,
        Date.class,
        Double.class,
        Double.class,
        Double.class,
        Double.class,
        Object.class
    };

    private final boolean[] canEdit2 = new boolean[]{false, false, false, false, false, false, false, false, false};
    /**
     * Never assigned, so mgd2 also starts from null data.
     */
    private Object[][] objes2;

    /**
     * Crea el dialogo de analisis de proveedor
     *
     * @param parent
     * @param modal
     * @param params
     * @param proveedorId
     * @throws java.lang.Exception
     */
    public MideTorUI(java.awt.Frame parent, boolean modal, OpusParameters params, String proveedorId) throws Exception {
        super(parent, modal);

        this.params = params;
        this.proveedorId = proveedorId;

        // Both models must exist before initComponents, because it calls setModel with them and
        // JTable rejects a null model.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        mgd2 = new GenericJTableModel(objes2, columns2, canEdit2, columnType2);

        // initComponents creates every widget; initComponents2 then adds listeners and
        // controllers, which need those widgets.
        initComponents();
        initComponents2();
    }

    /**
     * Second stage of construction, run once the widgets exist.
     */
    private void initComponents2() throws Exception {
        // The dialog is undecorated and has no native title bar, so the title panel gets this
        // listener for both mouse and motion events.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        // Controllers are built before reseteo, which needs basicController for the supplier
        // description and may call cargoData right away.
        invController = new OpusInvoiceController(params);
        basicController = new OpusBasicController(params);

        // Order matters here. resizeo sets fw before reseteo calls setProperties, which passes fw
        // to every column setting; if resizeo ran later, the first column layout would use the
        // default factor of 1.0.
        seteoComponentes();
        resizeo();
        // Passing null centers the dialog on the screen.
        setLocationRelativeTo(null);
        reseteo();
    }

    /**
     * Rutina de inicio del modulo
     *
     * @return
     */
    public boolean analisis() {
        // When the dialog was constructed modal, this call blocks until it is closed. The method
        // returns true in every case, so the result says nothing about the analysis.
        this.setVisible(true);
        return true;
    }

    /**
     * Adapta los tamaños de los paneles segun los factores de conversion
     */
    private void resizeo() {

        // Every panel listed here is handed to resizeoComponentes with the same two factors; a
        // panel left out of this list is not passed.
        ArrayList<JPanel> alpaneles = new ArrayList();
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

        // The factors are kept in fields because setProperties later passes fw to the column
        // settings of both grids.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();

        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Sets up sorting and selection handling once, from initComponents2.
     */
    private void seteoComponentes() {

        // With row sorters, view indexes can differ from model indexes, so every handler converts
        // the selected row before reading a model. For example, after sorting by description, the
        // first visible row may be model row 7.
        tblDocumentos.setAutoCreateRowSorter(true);
        tblArticulos.setAutoCreateRowSorter(true);

        // Only the articles table drives the documents table. A document selection matters only
        // when Ver Documento is pressed.
        tblArticulos.getSelectionModel().addListSelectionListener(new TableSelChange());
    }

    /**
     * Brings the dialog to its starting state for the current mode. It is called once at
     * construction and again by the reset button.
     */
    private void reseteo() {

        // Both grids are reset to their headers with null data first, so a reset does not keep
        // rows from the previous supplier.
        mgd.setDataVector(null, columns);
        mgd2.setDataVector(null, columns2);
        
        // Called right after the reset, so column settings and the hidden object columns are
        // applied again.
        setProperties();
        
        // Dropping the filters means the next load uses only the fixed date bounds.
        filtros = null;
        
        // Free mode: the initial text set in initComponents is cleared, and the user must enter or
        // search a supplier and then press Cargar.
        if (proveedorId == null) {
            txtProveedorIni.setText("");
            txtProveedorIniDsc.setText("");

            btnProveedorIni.setVisible(true);
            btnCargar.setVisible(true);
            btnReseteo.setVisible(true);

            txtProveedorIni.setEnabled(true);

        } else {
            // Locked mode: the caller's supplier is shown and its description is looked up. The
            // search, load and reset buttons are hidden, and the field is disabled, so the
            // supplier cannot change.
            txtProveedorIni.setText(proveedorId);

            HelpDes.descripcion(basicController, this, txtProveedorIni, txtProveedorIniDsc, "MAE", "MAE", null);

            btnProveedorIni.setVisible(false);
            btnCargar.setVisible(false);
            btnReseteo.setVisible(false);

            txtProveedorIni.setEnabled(false);
            
            // Loads at once, because the Cargar button is hidden in this mode.
            cargoData();
        }

    }
    
    /**
     * Builds the request ranges, runs the load and fills the articles grid; reseteo, Cargar and a
     * filter change in locked mode call it.
     */
    private void cargoData() {
        // Clears both grids first, so a failed or empty load leaves them empty instead of showing
        // the previous result.
        mgd.setDataVector(null, columns);
        mgd2.setDataVector(null, columns2);

        Rangos rangos = new Rangos();

        RangoPrincipal rp = new RangoPrincipal();
        
        // Without filters, only the dates are bounded, by the fixed 1980 and 2079 strings, and rp
        // gets no article bounds.
        if (filtros == null) {
            rp.setFechaInicial(DateUtils.convertStringToDate("01011980"));
            rp.setFechaFinal(DateUtils.convertStringToDate("31122079"));    
        } else {
            // With filters, the article and purchase-date bounds are taken from the DTO as stored.
            rp.setArticuloInicial(filtros.getArticuloInicialId());
            rp.setArticuloFinal(filtros.getArticuloFinalId());
            rp.setFechaInicial(filtros.getFechaCompraInicial());
            rp.setFechaFinal(filtros.getFechaCompraFinal());
        }

        rangos.setPrincipales(rp);

        RangoArticulos ra = new RangoArticulos();
        // The initial and final supplier are both the field's text, so the range covers exactly
        // one supplier. In locked mode, that text is the proveedorId set by reseteo.
        ra.setProveedorInicial(txtProveedorIni.getText());
        ra.setProveedorFinal(txtProveedorIni.getText());

        rangos.setArticulos(ra);

        RangoEspecial re = new RangoEspecial();
        // cargoGrilla shows the last-purchase fields and clickArticulo shows the movement list;
        // these flags ask for both.
        re.setDetallaUltimaCompra(true);
        re.setDetallaMovimientos(true);
        re.setExpTerminal(true);

        rangos.setEspecial(re);

        try {
            // ProcesandoMideTor gets a null owner and is modal. llamador returns the article list
            // or null; on null, the grid stays empty.
            ProcesandoMideTor proce = new ProcesandoMideTor(null, true, params, rangos);

            Articulos artis = proce.llamador();

            if (artis != null) {
                cargoGrilla(artis);
            }

        } catch (Exception ex) {
            // A failure while building or running the request is shown in the error dialog, and
            // the grids stay as cleared above.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Carga grilla de Articulos con la respuesta al llamado
     *
     * @param artis
     */
    private void cargoGrilla(Articulos artis) {
        // A null product list adds no rows, but setProperties below still runs.
        if (artis.getProductos() != null) {

            for (Articulo dd : artis.getProductos()) {
                Object[] reg = new Object[6];

                // Slots 0 to 4 follow columns; slot 5 stores the Articulo itself for
                // clickArticulo.
                reg[0] = dd.getArticuloId();
                reg[1] = dd.getArticuloDsc();
                reg[2] = dd.getFechaUltimaCompra();
                reg[3] = dd.getCantUltimaCompra();
                reg[4] = dd.getPrecioUltimaCompra();
                reg[5] = dd;

                mgd.addRow(reg);
            }
        }
        
        // Applied again after rows are added, so the object column stays out of view.
        setProperties();
    }

    /**
     * Estableces las propiedades de presentacion de la grilla
     */
    private void setProperties() {

        // Each call passes the column index, a type letter, a number, a width and fw, the width
        // factor set in resizeo. Column 1 gets width 0, while the others get 120 or 180.
        GridUtils.columnProperties(tblArticulos, 0, "T", 0, 180, fw);
        GridUtils.columnProperties(tblArticulos, 1, "T", 0, 0, fw);
        GridUtils.columnProperties(tblArticulos, 2, "F", 0, 120, fw);
        GridUtils.columnProperties(tblArticulos, 3, "N", 3, 120, fw);
        GridUtils.columnProperties(tblArticulos, 4, "N", 2, 120, fw);

        // La oculta siempre
        if (tblArticulos.getColumnCount() == 6) {
            // JTable.removeColumn takes the column out of the table's view only; the model still
            // has index 5, so clickArticulo can read the Articulo. Checking for exactly 6 view
            // columns makes a repeated call harmless: once the column is hidden, the count is 5
            // and nothing more is removed.
            TableColumn tcol5 = tblArticulos.getColumnModel().getColumn(5);
            tblArticulos.removeColumn(tcol5);
        }

        // The same kind of settings for the documents grid, columns 0 to 7.
        GridUtils.columnProperties(tblDocumentos, 0, "T", 0, 0, fw);
        GridUtils.columnProperties(tblDocumentos, 1, "T", 0, 40, fw);
        GridUtils.columnProperties(tblDocumentos, 2, "T", 0, 40, fw);
        GridUtils.columnProperties(tblDocumentos, 3, "F", 0, 120, fw);
        GridUtils.columnProperties(tblDocumentos, 4, "N", 3, 90, fw);
        GridUtils.columnProperties(tblDocumentos, 5, "N", 2, 90, fw);
        GridUtils.columnProperties(tblDocumentos, 6, "N", 2, 90, fw);
        GridUtils.columnProperties(tblDocumentos, 7, "N", 2, 90, fw);

        // La oculta siempre
        if (tblDocumentos.getColumnCount() == 9) {
            // As in the articles grid, index 8 leaves the view but stays in mgd2, where
            // btnVerRecepcionActionPerformed reads the Registro. The check for 9 columns keeps a
            // repeated call from removing a visible column.
            TableColumn tcola8 = tblDocumentos.getColumnModel().getColumn(8);
            tblDocumentos.removeColumn(tcola8);
        }

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    
    @SuppressWarnings("unchecked")
    
    // <editor-fold defaultstate="collapsed" desc="Generated<code>">                         
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnReseteo = new javax.swing.JButton();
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
        jLabel3 = new javax.swing.JLabel();
        txtProveedorIni = new opus.ui.components.JOpusAccount();
        txtProveedorIniDsc = new opus.ui.components.JOpusText();
        btnProveedorIni = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        btnRangos = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        btnCargar = new javax.swing.JButton();
        pnl8 = new javax.swing.JPanel();
        btnExcel = new javax.swing.JButton();
        btnVerRecepcion = new javax.swing.JButton();
        pnl9 = new javax.swing.JPanel();
        pnl11 = new javax.swing.JPanel();
        pnl12 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblDocumentos = new javax.swing.JTable();
        pnl13 = new javax.swing.JPanel();
        pnl14 = new javax.swing.JPanel();
        pnl10 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblArticulos = new javax.swing.JTable();

        // Closing disposes only this dialog. With no native decorations, the X button and Cerrar
        // each call dispose themselves.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(900, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(900, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        // Reset button; reseteo hides it in locked mode.
        btnReseteo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/reset.png"))); // NOI18N
        btnReseteo.setPreferredSize(new java.awt.Dimension(25, 25));
        btnReseteo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnReseteoActionPerformed(evt);
            }
        });
        pnl1.add(btnReseteo);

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

        // The title bar is built from panels, because the dialog is undecorated; initComponents2
        // gives pnlTitulo the move listener.
        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(900, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(900, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new java.awt.Dimension(90, 28));
        pnl4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));

        // The X button does the same as Cerrar: both only call dispose.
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
        lblTitulo.setText("                               Análisis de Proveedor");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(900, 450));
        pnlCentro.setPreferredSize(new java.awt.Dimension(900, 450));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setMinimumSize(new java.awt.Dimension(898, 50));
        pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel3.setText("Proveedor");
        pnl7.add(jLabel3);

        // This initial supplier text does not outlast construction, because reseteo either clears
        // it or replaces it with proveedorId.
        txtProveedorIni.setText("90000000");
        txtProveedorIni.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtProveedorIni.setPreferredSize(new java.awt.Dimension(100, 25));
        // Leaving the field looks up the supplier's description, so typing a code fills
        // txtProveedorIniDsc without using the search button.
        txtProveedorIni.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtProveedorIniFocusLost(evt);
            }
        });
        pnl7.add(txtProveedorIni);

        // Display-only field, filled by the HelpDes calls.
        txtProveedorIniDsc.setEditable(false);
        txtProveedorIniDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtProveedorIniDsc.setEnabled(false);
        txtProveedorIniDsc.setPreferredSize(new java.awt.Dimension(270, 25));
        pnl7.add(txtProveedorIniDsc);

        btnProveedorIni.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnProveedorIni.setPreferredSize(new java.awt.Dimension(25, 25));
        btnProveedorIni.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProveedorIniActionPerformed(evt);
            }
        });
        pnl7.add(btnProveedorIni);

        jLabel4.setPreferredSize(new java.awt.Dimension(30, 21));
        pnl7.add(jLabel4);

        // Opens the filter dialog. In free mode, new filters take effect only on the next Cargar.
        btnRangos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/filtro.png"))); // NOI18N
        btnRangos.setText("Mas Filtros");
        btnRangos.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnRangos.setPreferredSize(new java.awt.Dimension(120, 25));
        btnRangos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRangosActionPerformed(evt);
            }
        });
        pnl7.add(btnRangos);

        jLabel5.setPreferredSize(new java.awt.Dimension(40, 21));
        pnl7.add(jLabel5);

        btnCargar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cargar.png"))); // NOI18N
        btnCargar.setText("Cargar");
        btnCargar.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnCargar.setPreferredSize(new java.awt.Dimension(120, 25));
        btnCargar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCargarActionPerformed(evt);
            }
        });
        pnl7.add(btnCargar);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl8.setMinimumSize(new java.awt.Dimension(898, 50));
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

        // Opens the document of the row selected in the lower grid.
        btnVerRecepcion.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/zoom.png"))); // NOI18N
        btnVerRecepcion.setText("Ver Documento");
        btnVerRecepcion.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnVerRecepcion.setPreferredSize(new java.awt.Dimension(180, 25));
        btnVerRecepcion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVerRecepcionActionPerformed(evt);
            }
        });
        pnl8.add(btnVerRecepcion);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_END);

        pnl9.setLayout(new java.awt.BorderLayout());

        // The documents grid sits at the bottom of the centre area with a preferred height of 160,
        // between the 120-wide spacer panels pnl13 and pnl14.
        pnl11.setPreferredSize(new java.awt.Dimension(898, 160));
        pnl11.setLayout(new java.awt.BorderLayout());

        pnl12.setLayout(new java.awt.BorderLayout());

        // Bound to the mgd2 built in the constructor; it must not be null at this point.
        tblDocumentos.setModel(mgd2);
        jScrollPane2.setViewportView(tblDocumentos);

        pnl12.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        pnl11.add(pnl12, java.awt.BorderLayout.CENTER);

        pnl13.setPreferredSize(new java.awt.Dimension(120, 160));

        javax.swing.GroupLayout pnl13Layout = new javax.swing.GroupLayout(pnl13);
        pnl13.setLayout(pnl13Layout);
        pnl13Layout.setHorizontalGroup(
            pnl13Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 120, Short.MAX_VALUE)
        );
        pnl13Layout.setVerticalGroup(
            pnl13Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 160, Short.MAX_VALUE)
        );

        pnl11.add(pnl13, java.awt.BorderLayout.LINE_START);

        pnl14.setPreferredSize(new java.awt.Dimension(120, 0));

        javax.swing.GroupLayout pnl14Layout = new javax.swing.GroupLayout(pnl14);
        pnl14.setLayout(pnl14Layout);
        pnl14Layout.setHorizontalGroup(
            pnl14Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 120, Short.MAX_VALUE)
        );
        pnl14Layout.setVerticalGroup(
            pnl14Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        pnl11.add(pnl14, java.awt.BorderLayout.LINE_END);

        pnl9.add(pnl11, java.awt.BorderLayout.PAGE_END);

        pnl10.setLayout(new java.awt.BorderLayout());

        // The articles grid fills the remaining centre space above the documents grid.
        tblArticulos.setModel(mgd);
        jScrollPane1.setViewportView(tblArticulos);

        pnl10.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnl9.add(pnl10, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog from the preferred sizes set above; resizeo rescales it
        // afterwards.
        pack();
    }// </editor-fold>                        

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {                                             
        // Releases the dialog; when it is modal, this lets analisis return.
        dispose();
    }                                            

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        dispose();
    }                                        

    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Hands the articles table to ExcelMideTor; any failure is shown in the error dialog.
            new ExcelMideTor(tblArticulos);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }

    }

    private void btnVerRecepcionActionPerformed(java.awt.event.ActionEvent evt) {
        // View index of the selected document; it is -1 when nothing is selected, which leads to
        // the warning below.
        int fila = tblDocumentos.getSelectedRow();
        if (fila >= 0) {
            // Converted because the documents grid can be sorted. Column 8 exists only in the
            // model, so it can be read here even though it is hidden.
            int conv = tblDocumentos.convertRowIndexToModel(fila);
            Registro doc = (Registro) mgd2.getValueAt(conv, 8);

            try {
                // The document key is the three parts joined with no separator. For text values of
                // document A100, terminal T1 and code C, the key is A100T1C.
                OpusDocument odoc = invController.getDocument(doc.getDocumento() + doc.getTerminal() + doc.getCodMov());

                // The fetched document is shown in a viewer built with params; if the fetch fails,
                // this step is skipped and the error dialog opens instead.
                ManejadorVisualizacionSimple vis = new ManejadorVisualizacionSimple(params, false, odoc, false);
                vis.setVisible(true);

            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        } else {
            JOptionPane.showMessageDialog(null, "Debe seleccionar un documento", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }

    }

    private void txtProveedorIniFocusLost(java.awt.event.FocusEvent evt) {
        // The same description lookup as in reseteo, but it passes a message for an unknown
        // supplier where reseteo passes null.
        HelpDes.descripcion(basicController, this, txtProveedorIni, txtProveedorIniDsc, "MAE", "MAE", "Proveedor inexistente");
    }

    private void btnProveedorIniActionPerformed(java.awt.event.ActionEvent evt) {
        // Search help for suppliers; it receives both the code field and the description field.
        HelpDes.ayuda(params, this, txtProveedorIni, txtProveedorIniDsc, "MAE", 2, 27, "4");
    }

    private void btnRangosActionPerformed(ActionEvent evt) {
        FiltrosMideTorUI losfi;
        try {
            // The filter dialog starts from the current filters. A null result from getFiltros
            // leaves them unchanged.
            losfi = new FiltrosMideTorUI(null, true, params, filtros);
            FiltrosMideTorDto ff = losfi.getFiltros();
            if (ff != null) {
                filtros = ff;
                // Only locked mode reloads at once, because the Cargar button is hidden there; in
                // free mode, the new filters wait for Cargar.
                if (proveedorId != null) {
                    cargoData();
                }
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }

    }

    private void btnCargarActionPerformed(ActionEvent evt) {

        // Loads only when the supplier text passes controlRangos.
        if (controlRangos()) {
            cargoData();
        }
    }

    private void btnReseteoActionPerformed(ActionEvent evt) {
        // The button is visible only in free mode, where this clears the supplier, the filters and
        // both grids.
        reseteo();
    }

    /**
     * Control de rangos
     *
     * @return
     */
    private boolean controlRangos() {
        // Rejects empty text and the eight-zero code. Any other text passes, even if the
        // description lookup found no supplier.
        if (txtProveedorIni.getText().equals("") || txtProveedorIni.getText().equals("00000000")) {
            JOptionPane.showMessageDialog(null, "Debe ingresar un proveedor válido", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }

        return true;
    }

    /**
     * Carga la grilla de documentos del articulo seleccionado
     *
     * @param fila
     */
    private void clickArticulo(int fila) {

        // Clears the documents grid before each refill, so an article with no records leaves it
        // empty.
        mgd2.setDataVector(null, columns2);

        // fila must be a model index, as TableSelChange supplies; column 5 holds the Articulo
        // stored by cargoGrilla.
        Articulo art = (Articulo) mgd.getValueAt(fila, 5);

        if (art != null && art.getListRegistros() != null) {
            for (Registro aa : art.getListRegistros()) {

                // Slots 0 to 7 follow columns2; slot 8 keeps the Registro for the document viewer.
                Object[] reg = new Object[9];

                reg[0] = aa.getDocumento();
                reg[1] = aa.getTerminal();
                reg[2] = aa.getCodMov();
                reg[3] = aa.getFecha();
                reg[4] = aa.getCantidad();
                reg[5] = aa.getPrecioUnitario();
                reg[6] = aa.getVariacion();
                reg[7] = aa.getPorcVariacion();
                reg[8] = aa;

                mgd2.addRow(reg);

            }

        }

        // Applies the column settings again and hides column 8 after the refill.
        setProperties();

    }

    /**
     * Seleccion en Articulos
     */
    class TableSelChange implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent e) {
            // Reads the table's current selection rather than the event's indexes. When the
            // selection is empty, row is -1 and the documents grid is left as it is.
            int row = tblArticulos.getSelectedRow();

            if (row >= 0) {
                // Converted to a model index because the articles grid can be sorted.
                int conv = tblArticulos.convertRowIndexToModel(row);
                clickArticulo(conv);
            }
        }

    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        try {
            // Picks Nimbus when it is installed; otherwise the default look and feel stays, and
            // any failure is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(MideTorUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(MideTorUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(MideTorUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(MideTorUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {

                    // Builds the parameters in code, then opens the dialog in locked mode for one
                    // supplier id.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");                    
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");
                                        
                    MideTorUI dialog = new MideTorUI(null, true, params, "90000001");

                    // Closing this window ends the JVM, since the dialog is the only window
                    // started here.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            
                            System.exit(0);
                        }
                    });
                    // The dialog is modal, so this call returns only after it is closed.
                    dialog.setVisible(true);

                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify                     
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnCargar;
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton btnProveedorIni;
    private javax.swing.JButton btnRangos;
    private javax.swing.JButton btnReseteo;
    private javax.swing.JButton btnVerRecepcion;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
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
    /**
     * Selection in this table drives the contents of tblDocumentos through TableSelChange.
     */
    private javax.swing.JTable tblArticulos;
    private javax.swing.JTable tblDocumentos;
    /**
     * Holds the supplier code read by controlRangos and cargoData.
     */
    private opus.ui.components.JOpusAccount txtProveedorIni;
    private opus.ui.components.JOpusText txtProveedorIniDsc;
    // End of variables declaration                   
}
