/*
 * Shows a dialog where the user searches articles within ranges and picks one or several, each
 * with a quantity. The caller builds it with the customer, currency, deposit, list and action ids,
 * then calls getArticulos, which shows the dialog and returns whatever devol holds once it is
 * disposed. Cargar builds a Rangos from those ids and the range fields and hands it to
 * ProcesandoAyudaEspecialArticulos. It fills one table row per returned article and keeps the
 * Articulo object itself in model column 9, so later code can reach it again. The checkbox column,
 * the quantity editor and the model listener share the multisel mode, the manejaSeries option and
 * the clickevent flag. Together they keep each checked row's quantity in line with stock or with
 * the series chosen.
 */
package ayudas;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import opus.domain.OpusParameters;
import opus.domain.products.Articulo;
import opus.domain.products.Articulos;
import opus.domain.products.Serie;
import opus.domain.stock.RangoArticulos;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JOpusDecimal;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.ProductsController;

import utiles.GridUtils;

/**
 * The window is undecorated, so the title panel's X button, Cancel and a successful confirm are
 * the exits it provides, and each of them ends in dispose. Disposing is what releases the
 * setVisible(true) call inside getArticulos when the dialog is modal.
 */
public class AyudaEspecialArticulo extends javax.swing.JDialog {

    /**
     * Connection and company settings, shared with both controllers, every HelpDes lookup and each
     * sub-dialog opened from here (synonyms, series, the loading dialog).
     */
    private OpusParameters params;
    /**
     * Screen scale factors, 1.0 until resizeo replaces them. setProperties passes fw to every
     * column width, so it has to run after resizeo for the widths to be scaled.
     */
    private double fh = 1.0;
    private double fw = 1.0;
    /**
     * Used only by the focus-lost handlers to fill the description next to a typed range id.
     */
    private OpusBasicController basicController;
    private ProductsController prodController;
    /**
     * Result handed back by getArticulos. It stays null until a confirm succeeds, and a
     * multi-select confirm with nothing checked sets it back to null. Cancel and the X button
     * dispose without touching it, so a cancelled dialog returns null.
     */
    private List<Articulo> devol = null;  //lo que devuelve la ayuda.
    /**
     * True gives the checkbox-and-quantity mode, where any number of rows can be returned. False
     * gives a one-row pick with the Sel and Cantidad columns hidden. It decides the confirm path,
     * the hidden columns and whether TableChecklListener reacts at all.
     */
    private boolean multisel;
    /**
     * Caller-supplied ids. cuentaId, monId, depId and listaId go into the principal and article
     * ranges, and accId goes into the movement range. depId and listaId are also passed to the
     * synonyms dialog, and depId to the series dialog.
     */
    private String accId;
    private String cuentaId;
    private String depId;
    private String listaId;
    private String monId;
    /**
     * When true, articles whose own getManejaSeries is true get their quantity from the number of
     * series picked in SeleccionSeriesUI instead of a typed value, and their quantity editor is
     * disabled.
     */
    private boolean manejaSeries;
    /**
     * While false, TableChecklListener ignores checkbox changes. multimarca clears it so that bulk
     * marking neither opens one series dialog or stock warning per row nor has its 1.0 and 0.0
     * quantities overwritten.
     */
    private boolean clickevent = true;
    /**
     * Sorts and filters the view only. Once it is installed, a view row index can differ from the
     * model row index, which is why every selection read goes through convertRowIndexToModel.
     */
    private TableRowSorter trsFiltro;

    /**
     * Single table model behind jTable1. Its ten columns follow the three arrays below index by
     * index, so a column added in one array must be added at the same position in all three and in
     * the reg array of cargarGrilla.
     */
    final private GenericJTableModel mgd;
    /**
     * Index 9 has an empty header because it holds the Articulo object and is always removed from
     * the view. Index 4 is the checkbox and index 5 the quantity.
     */
    final private String[] columns = {"Artículo", "Descripción", "Stock", "Unitario", "Sel", "Cantidad", "Proveedor", "Familia", "Desc. Extendida", ""};
    final private Class[] columnsTypes = new Class[]{String.class, String.class, Double.class, Double.class, Boolean.class, Double.class, String.class, String.class, String.class, Object.class};
    /**
     * Only Sel (4) and Cantidad (5) accept edits, so the user can change nothing else in the grid.
     */
    final private boolean[] canEdit = new boolean[]{false, false, false, false, true, true, false, false, false, false};
    /**
     * A null data array makes the model start with no rows. Rows appear only after Cargar.
     */
    final private Object[][] objes = null;

    /**
     * The model is created before initComponents because initComponents binds it to jTable1.
     * initComponents2 then adds listeners, the sorter and the controllers and scales the panels.
     * setProperties comes last so the column widths use the scale factor already computed. Any
     * exception from the controllers propagates to the caller.
     */
    public AyudaEspecialArticulo(java.awt.Frame parent, boolean modal,
            OpusParameters params, boolean multisel, String accId, String cuentaId,
            String depId, String listaId, String monId, boolean manejaSeries) throws Exception {
        super(parent, modal);
        this.params = params;
        this.multisel = multisel;
        this.accId = accId;
        this.cuentaId = cuentaId;
        this.depId = depId;
        this.listaId = listaId;
        this.monId = monId;
        this.manejaSeries = manejaSeries;

        mgd = new GenericJTableModel(objes, columns, canEdit, columnsTypes);
        initComponents();
        initComponents2();
        setProperties();
    }

    /**
     * setVisible(true) blocks only when the dialog was built modal, and it returns after one of
     * the dispose calls. A non-modal dialog returns devol at once, which is then still null.
     */
    public List<Articulo> getArticulos() {
        setVisible(true);
        return devol;
    }

    /**
     * The controllers are created here rather than in the field initialisers because params is
     * assigned only in the constructor body.
     */
    private void initComponents2() throws Exception {
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        basicController = new OpusBasicController(params);
        prodController = new ProductsController(params);
        seteoComponentes();
        resizeo();
        setLocationRelativeTo(null);
    }

    /**
     * Collects every panel so Resizeo can scale them together with the dialog itself. The two
     * JImagePanel instances go in through the raw-typed cast because the list is declared for
     * JPanel.
     */
    private void resizeo() {
        ArrayList<JPanel> alpaneles = new ArrayList<>();
        alpaneles.add(pnlPie);
        // JImagePanel is not a JPanel, hence the raw list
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
        
        // Both factors must be read before the resize calls, and they stay in the fields for
        // setProperties.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Registers the selection listener that shows the extended description and the model listener
     * that handles checkbox clicks. It then installs the sorter that filtro later gives a row
     * filter.
     */
    private void seteoComponentes() {
        jTable1.getSelectionModel().addListSelectionListener(new TableSelChange());
        mgd.addTableModelListener(new TableChecklListener());
        trsFiltro = new TableRowSorter(mgd);
        jTable1.setRowSorter(trsFiltro);
    }

    /**
     * Applies type, decimals and width to view columns 0 to 8 by index, for example two decimals
     * for Unitario and three for Stock and Cantidad. Cantidad gets the EditorDouble editor. The
     * indexes are correct only while all ten columns are in the view, which the count check below
     * depends on.
     */
    private void setProperties() {
        GridUtils.columnProperties(jTable1, 0, "T", 0, 120, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 250, fw);
        GridUtils.columnProperties(jTable1, 2, "N", 3, 110, fw);
        GridUtils.columnProperties(jTable1, 3, "N", 2, 110, fw);
        TableColumn tcol4 = GridUtils.columnProperties(jTable1, 4, "B", 0, 40, fw);
        TableColumn tcol5 = GridUtils.columnProperties(jTable1, 5, "N", 3, 90, fw);
        tcol5.setCellEditor(new EditorDouble());
        GridUtils.columnProperties(jTable1, 6, "T", 0, 210, fw);
        GridUtils.columnProperties(jTable1, 7, "T", 0, 200, fw);
        GridUtils.columnProperties(jTable1, 8, "T", 0, 350, fw);

        // The hiding runs only when the view still shows all ten columns. Calling this twice
        // without the model's columns being rebuilt therefore removes nothing a second time.
        if (jTable1.getColumnCount() == 10) {
            // Multi-select keeps Sel and Cantidad and hides only the Articulo column. Single
            // select also hides Cantidad and Sel, leaving seven visible columns.
            if (this.multisel) {
                TableColumn tcol9 = jTable1.getColumnModel().getColumn(9);
                jTable1.removeColumn(tcol9);
            } else {
                TableColumn tcol9 = jTable1.getColumnModel().getColumn(9);
                jTable1.removeColumn(tcol9);
                jTable1.removeColumn(tcol5);
                jTable1.removeColumn(tcol4);
            }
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

        // Builds the dialog from top to bottom: title bar, central area with the range grid, table
        // and filter row, then the footer with the buttons. Each component's listener just
        // forwards to one of the handler methods further down.
        jPopupMenu1 = new javax.swing.JPopupMenu();
        itMarcarTodo = new javax.swing.JMenuItem();
        itDesmarcarTodo = new javax.swing.JMenuItem();
        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnConfirmar = new javax.swing.JButton();
        btnCancelar1 = new javax.swing.JButton();
        pnl2 = new javax.swing.JPanel();
        btnSinonimos = new javax.swing.JButton();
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
        txtDscWeb = new opus.ui.components.JOpusText();
        jLabel12 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        txtFiltro = new opus.ui.components.JOpusText();
        pnl8 = new javax.swing.JPanel();
        lbl1 = new javax.swing.JLabel();
        btnAyuProveedorFinal = new javax.swing.JButton();
        btnCargar = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        txtCuentaInicialDsc = new opus.ui.components.JOpusText();
        txtCuentaFinalDsc = new opus.ui.components.JOpusText();
        txtBusqueda = new opus.ui.components.JOpusText();
        txtPatron = new opus.ui.components.JOpusText();
        txtCuentaInicialId = new opus.ui.components.JOpusAccount();
        txtCuentaFinalId = new opus.ui.components.JOpusAccount();
        btnAyuProveedorInicial = new javax.swing.JButton();
        btnAyuGrupoInicial = new javax.swing.JButton();
        btnAyuFamiliaInicial = new javax.swing.JButton();
        btnAyuMarcaInicial = new javax.swing.JButton();
        btnAyuFamiliaFinal = new javax.swing.JButton();
        btnAyuMarca = new javax.swing.JButton();
        btnAyuGrupoFinal = new javax.swing.JButton();
        txtFamiliaInicialId = new opus.ui.components.JOpusInteger();
        txtMarcaInicialId = new opus.ui.components.JOpusInteger();
        txtGrupoInicialId = new opus.ui.components.JOpusInteger();
        txtFamiliaFinalId = new opus.ui.components.JOpusInteger();
        txtMarcaFinalId = new opus.ui.components.JOpusInteger();
        txtGrupoFinalId = new opus.ui.components.JOpusInteger();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        txtFamiliaInicialDsc = new opus.ui.components.JOpusText();
        txtGrupoInicialDsc = new opus.ui.components.JOpusText();
        txtMarcaInicialDsc = new opus.ui.components.JOpusText();
        txtFamiliaFinalDsc = new opus.ui.components.JOpusText();
        txtGrupoFinalDsc = new opus.ui.components.JOpusText();
        txtMarcaFinalDsc = new opus.ui.components.JOpusText();
        pnl9 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // The two popup items are reached through the table's component popup menu and mark or
        // unmark every row currently visible through multimarca.
        itMarcarTodo.setText("Marcar todo");
        itMarcarTodo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itMarcarTodoActionPerformed(evt);
            }
        });
        jPopupMenu1.add(itMarcarTodo);

        itDesmarcarTodo.setText("Desmarcar todo");
        itDesmarcarTodo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itDesmarcarTodoActionPerformed(evt);
            }
        });
        jPopupMenu1.add(itDesmarcarTodo);

        // Closing disposes the dialog instead of hiding it, and the window is undecorated, so the
        // custom title panel and its X button replace the system title bar.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(950, 530));
        setUndecorated(true);

        // Footer: Seleccionar and Cancelar sit on the right in pnl1, Sinónimos on the left in
        // pnl2, and pnl3 is an empty GroupLayout panel that only fills the centre space between
        // them.
        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(950, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(950, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new java.awt.Color(0, 0, 0));
        btnConfirmar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnConfirmar.setForeground(new java.awt.Color(255, 255, 255));
        btnConfirmar.setText("Seleccionar");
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

        pnl2.setMinimumSize(new java.awt.Dimension(150, 50));
        pnl2.setPreferredSize(new java.awt.Dimension(150, 50));
        pnl2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        btnSinonimos.setText("Sinónimos");
        btnSinonimos.setPreferredSize(new java.awt.Dimension(120, 25));
        btnSinonimos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSinonimosActionPerformed(evt);
            }
        });
        pnl2.add(btnSinonimos);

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

        // Title bar: the close button on the right, an image panel on the left and the title
        // labels in the centre. It is also the panel MoveMouseListener is attached to in
        // initComponents2.
        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(950, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(950, 30));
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
        lblTitulo.setText("                       Ayuda especial de artículos");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        // Central area: range grid at the top, results table in the centre and the description and
        // filter row at the bottom.
        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(950, 450));
        pnlCentro.setPreferredSize(new java.awt.Dimension(950, 450));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        // Disabled so the user cannot type in it. Its text comes only from TableSelChange when a
        // row is selected, and cargarGrilla clears it on each load.
        txtDscWeb.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtDscWeb.setEnabled(false);
        txtDscWeb.setPreferredSize(new java.awt.Dimension(400, 25));
        pnl7.add(txtDscWeb);

        jLabel12.setPreferredSize(new java.awt.Dimension(80, 21));
        pnl7.add(jLabel12);

        jLabel13.setText("Filtrar resultados");
        pnl7.add(jLabel13);

        // Every key release reapplies the filter, so the table narrows while the user types. No
        // button press is needed.
        txtFiltro.setMaxCharacters(40);
        txtFiltro.setPreferredSize(new java.awt.Dimension(280, 25));
        txtFiltro.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtFiltroKeyReleased(evt);
            }
        });
        pnl7.add(txtFiltro);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_END);

        // Range grid: grid row 1 holds Búsqueda and Patrón, rows 2 to 5 hold provider, family,
        // group and brand, and row 6 holds the Cargar button. Grid columns 0 to 3 form the start
        // value (label, id, description, lookup button) and columns 4 to 7 the end value.
        pnl8.setMinimumSize(new java.awt.Dimension(898, 90));
        pnl8.setPreferredSize(new java.awt.Dimension(898, 180));
        pnl8.setLayout(new java.awt.GridBagLayout());

        lbl1.setText("Prov desde");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(lbl1, gridBagConstraints);

        btnAyuProveedorFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuProveedorFinal.setFocusable(false);
        btnAyuProveedorFinal.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuProveedorFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuProveedorFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(btnAyuProveedorFinal, gridBagConstraints);

        btnCargar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cargar.png"))); // NOI18N
        btnCargar.setText("Cargar");
        btnCargar.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnCargar.setMinimumSize(new java.awt.Dimension(120, 25));
        btnCargar.setPreferredSize(new java.awt.Dimension(120, 25));
        btnCargar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCargarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(btnCargar, gridBagConstraints);

        jLabel4.setText("Búsqueda");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(jLabel4, gridBagConstraints);

        jLabel5.setText("Patrón");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(jLabel5, gridBagConstraints);

        jLabel8.setText("Prov. hasta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(jLabel8, gridBagConstraints);

        txtCuentaInicialDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaInicialDsc.setEnabled(false);
        txtCuentaInicialDsc.setMinimumSize(new java.awt.Dimension(220, 25));
        txtCuentaInicialDsc.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtCuentaInicialDsc, gridBagConstraints);

        txtCuentaFinalDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaFinalDsc.setEnabled(false);
        txtCuentaFinalDsc.setMinimumSize(new java.awt.Dimension(220, 25));
        txtCuentaFinalDsc.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtCuentaFinalDsc, gridBagConstraints);

        txtBusqueda.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtBusqueda.setMaxCharacters(40);
        txtBusqueda.setMinimumSize(new java.awt.Dimension(300, 25));
        txtBusqueda.setPreferredSize(new java.awt.Dimension(300, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtBusqueda, gridBagConstraints);

        txtPatron.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtPatron.setMaxCharacters(40);
        txtPatron.setMinimumSize(new java.awt.Dimension(300, 25));
        txtPatron.setPreferredSize(new java.awt.Dimension(300, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtPatron, gridBagConstraints);

        // The eight-digit account fields start at the all-zeros and all-nines values, so a load
        // without edits covers every provider code of that length.
        txtCuentaInicialId.setText("00000000");
        txtCuentaInicialId.setMinimumSize(new java.awt.Dimension(120, 25));
        txtCuentaInicialId.setPreferredSize(new java.awt.Dimension(120, 25));
        txtCuentaInicialId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCuentaInicialIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtCuentaInicialId, gridBagConstraints);

        txtCuentaFinalId.setText("99999999");
        txtCuentaFinalId.setMinimumSize(new java.awt.Dimension(120, 25));
        txtCuentaFinalId.setPreferredSize(new java.awt.Dimension(120, 25));
        txtCuentaFinalId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCuentaFinalIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtCuentaFinalId, gridBagConstraints);

        btnAyuProveedorInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuProveedorInicial.setFocusable(false);
        btnAyuProveedorInicial.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuProveedorInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuProveedorInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(btnAyuProveedorInicial, gridBagConstraints);

        btnAyuGrupoInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuGrupoInicial.setFocusable(false);
        btnAyuGrupoInicial.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuGrupoInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuGrupoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(btnAyuGrupoInicial, gridBagConstraints);

        btnAyuFamiliaInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuFamiliaInicial.setFocusable(false);
        btnAyuFamiliaInicial.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuFamiliaInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuFamiliaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(btnAyuFamiliaInicial, gridBagConstraints);

        btnAyuMarcaInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuMarcaInicial.setFocusable(false);
        btnAyuMarcaInicial.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuMarcaInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuMarcaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(btnAyuMarcaInicial, gridBagConstraints);

        btnAyuFamiliaFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuFamiliaFinal.setFocusable(false);
        btnAyuFamiliaFinal.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuFamiliaFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuFamiliaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(btnAyuFamiliaFinal, gridBagConstraints);

        btnAyuMarca.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuMarca.setFocusable(false);
        btnAyuMarca.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuMarca.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuMarcaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(btnAyuMarca, gridBagConstraints);

        btnAyuGrupoFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuGrupoFinal.setFocusable(false);
        btnAyuGrupoFinal.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuGrupoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuGrupoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(btnAyuGrupoFinal, gridBagConstraints);

        // Family, group and brand ids are limited to four characters and start at 0000 and 9999,
        // the full four-digit span, so they do not narrow the search unless the user changes them.
        txtFamiliaInicialId.setText("0000");
        txtFamiliaInicialId.setMaxCharacters(4);
        txtFamiliaInicialId.setMinimumSize(new java.awt.Dimension(120, 25));
        txtFamiliaInicialId.setPreferredSize(new java.awt.Dimension(120, 25));
        txtFamiliaInicialId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtFamiliaInicialIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtFamiliaInicialId, gridBagConstraints);

        txtMarcaInicialId.setText("0000");
        txtMarcaInicialId.setMaxCharacters(4);
        txtMarcaInicialId.setMinimumSize(new java.awt.Dimension(120, 25));
        txtMarcaInicialId.setPreferredSize(new java.awt.Dimension(120, 25));
        txtMarcaInicialId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtMarcaInicialIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtMarcaInicialId, gridBagConstraints);

        txtGrupoInicialId.setText("0000");
        txtGrupoInicialId.setMaxCharacters(4);
        txtGrupoInicialId.setMinimumSize(new java.awt.Dimension(120, 25));
        txtGrupoInicialId.setPreferredSize(new java.awt.Dimension(120, 25));
        txtGrupoInicialId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtGrupoInicialIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtGrupoInicialId, gridBagConstraints);

        txtFamiliaFinalId.setText("9999");
        txtFamiliaFinalId.setMaxCharacters(4);
        txtFamiliaFinalId.setMinimumSize(new java.awt.Dimension(120, 25));
        txtFamiliaFinalId.setPreferredSize(new java.awt.Dimension(120, 25));
        txtFamiliaFinalId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtFamiliaFinalIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtFamiliaFinalId, gridBagConstraints);

        txtMarcaFinalId.setText("9999");
        txtMarcaFinalId.setMaxCharacters(4);
        txtMarcaFinalId.setMinimumSize(new java.awt.Dimension(120, 25));
        txtMarcaFinalId.setPreferredSize(new java.awt.Dimension(120, 25));
        txtMarcaFinalId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtMarcaFinalIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtMarcaFinalId, gridBagConstraints);

        txtGrupoFinalId.setText("9999");
        txtGrupoFinalId.setMaxCharacters(4);
        txtGrupoFinalId.setMinimumSize(new java.awt.Dimension(120, 25));
        txtGrupoFinalId.setPreferredSize(new java.awt.Dimension(120, 25));
        txtGrupoFinalId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtGrupoFinalIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtGrupoFinalId, gridBagConstraints);

        jLabel1.setText("Familia desde");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(jLabel1, gridBagConstraints);

        jLabel2.setText("Grupo desde");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(jLabel2, gridBagConstraints);

        jLabel3.setText("Marca desde");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(jLabel3, gridBagConstraints);

        jLabel9.setText("Familia hasta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(jLabel9, gridBagConstraints);

        jLabel10.setText("Grupo hasta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(jLabel10, gridBagConstraints);

        jLabel11.setText("Marca hasta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(jLabel11, gridBagConstraints);

        txtFamiliaInicialDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtFamiliaInicialDsc.setEnabled(false);
        txtFamiliaInicialDsc.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtFamiliaInicialDsc, gridBagConstraints);

        txtGrupoInicialDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtGrupoInicialDsc.setEnabled(false);
        txtGrupoInicialDsc.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtGrupoInicialDsc, gridBagConstraints);

        txtMarcaInicialDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMarcaInicialDsc.setEnabled(false);
        txtMarcaInicialDsc.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtMarcaInicialDsc, gridBagConstraints);

        txtFamiliaFinalDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtFamiliaFinalDsc.setEnabled(false);
        txtFamiliaFinalDsc.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtFamiliaFinalDsc, gridBagConstraints);

        txtGrupoFinalDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtGrupoFinalDsc.setEnabled(false);
        txtGrupoFinalDsc.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtGrupoFinalDsc, gridBagConstraints);

        txtMarcaFinalDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMarcaFinalDsc.setEnabled(false);
        txtMarcaFinalDsc.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtMarcaFinalDsc, gridBagConstraints);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_START);

        pnl9.setMinimumSize(new java.awt.Dimension(898, 298));
        pnl9.setLayout(new java.awt.BorderLayout());

        // AUTO_RESIZE_OFF keeps the fixed widths from setProperties and scrolls horizontally
        // instead of squeezing columns. SINGLE_SELECTION makes getSelectedRow the one row that
        // Sinónimos and single-select confirm act on.
        jTable1.setModel(mgd);
        jTable1.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        jTable1.setComponentPopupMenu(jPopupMenu1);
        jTable1.setRowHeight(26);
        jTable1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane2.setViewportView(jTable1);

        pnl9.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog from the preferred sizes above. resizeo later rescales it, after
        // construction of the components has finished.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The X button closes without confirming, so getArticulos returns devol as it stands.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        confirmo();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * Picks the confirm path from the mode fixed at construction. Both paths close the dialog only
     * when they have filled devol.
     */
    private void confirmo() {
        if (this.multisel) {
            seleccionMultiple();
        } else {
            seleccionSimple();
        }
    }

    /**
     * Returns the one selected row's article. With no row selected it warns and leaves the dialog
     * open with devol untouched. In this mode the quantity column is hidden, so the quantity
     * copied into setaProducir is the 0.0 that cargarGrilla stored.
     */
    private void seleccionSimple() {
        int fila = jTable1.getSelectedRow();
        if (fila >= 0) {
            fila = jTable1.convertRowIndexToModel(fila);
            devol = new ArrayList<>();
            // The selected view row is first converted to a model row because the sorter and
            // filter may have reordered or hidden rows. Column 9 then gives back the exact
            // Articulo loaded for that row.
            Articulo arti = ((Articulo) mgd.getValueAt(fila, 9));
            double canti = (Double) mgd.getValueAt(fila, 5);
            arti.setaProducir(canti);
            devol.add(arti);
            dispose();
        } else {
            JOptionPane.showMessageDialog(null, "Debe seleccionar un artículo", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Walks model rows rather than view rows. A checked row that the current filter hides is
     * therefore still returned. Each checked article gets its column-5 quantity through
     * setaProducir before it is added, for example a row checked with 2.5 returns its article with
     * 2.5.
     */
    private void seleccionMultiple() {
        devol = new ArrayList<>();
        for (int i = 0; i < mgd.getRowCount(); i++) {
            boolean sele = (Boolean) mgd.getValueAt(i, 4);
            if (sele) {
                Articulo arti = ((Articulo) mgd.getValueAt(i, 9));
                double canti = (Double) mgd.getValueAt(i, 5);
                arti.setaProducir(canti);
                devol.add(arti);
            }
        }
        // An empty result is not returned as an empty list. devol goes back to null, the user is
        // warned and the dialog stays open for another try.
        if (devol.size() > 0) {
            dispose();
        } else {
            devol = null;
            JOptionPane.showMessageDialog(null, "Debe seleccionar al menos un artículo", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Cancel only disposes, so a caller sees null unless a confirm already succeeded.
     */
    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * Any failure while building the ranges, loading or filling the grid is shown in the error
     * dialog, and the grid keeps what it had before the failing step.
     */
    private void btnCargarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCargarActionPerformed
        try {
            cargoUI();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnCargarActionPerformed

    /**
     * Each lookup button passes one id field and its description field to HelpDes.ayuda. The start
     * and end buttons of the same range pass identical remaining arguments and differ only in the
     * pair of fields they fill.
     */
    private void btnAyuProveedorFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuProveedorFinalActionPerformed
        HelpDes.ayuda(params, this, txtCuentaFinalId, txtCuentaFinalDsc, "MAE", 2, 27, "0");
    }//GEN-LAST:event_btnAyuProveedorFinalActionPerformed

    private void btnAyuProveedorInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuProveedorInicialActionPerformed
        HelpDes.ayuda(params, this, txtCuentaInicialId, txtCuentaInicialDsc, "MAE", 2, 27, "0");
    }//GEN-LAST:event_btnAyuProveedorInicialActionPerformed

    private void btnAyuGrupoInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuGrupoInicialActionPerformed
        HelpDes.ayuda(params, this, txtGrupoInicialId, txtGrupoInicialDsc, "GRU", 0, 0, "0");
    }//GEN-LAST:event_btnAyuGrupoInicialActionPerformed

    private void btnAyuFamiliaInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuFamiliaInicialActionPerformed
        HelpDes.ayuda(params, this, txtFamiliaInicialId, txtFamiliaInicialDsc, "FLIA", 0, 0, "0");
    }//GEN-LAST:event_btnAyuFamiliaInicialActionPerformed

    private void btnAyuMarcaInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuMarcaInicialActionPerformed
        HelpDes.ayuda(params, this, txtMarcaInicialId, txtMarcaInicialDsc, "MAAR", 0, 0, "0");
    }//GEN-LAST:event_btnAyuMarcaInicialActionPerformed

    private void btnAyuFamiliaFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuFamiliaFinalActionPerformed
        HelpDes.ayuda(params, this, txtFamiliaFinalId, txtFamiliaFinalDsc, "FLIA", 0, 0, "0");
    }//GEN-LAST:event_btnAyuFamiliaFinalActionPerformed

    private void btnAyuMarcaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuMarcaActionPerformed
        HelpDes.ayuda(params, this, txtMarcaFinalId, txtMarcaFinalDsc, "MAAR", 0, 0, "0");
    }//GEN-LAST:event_btnAyuMarcaActionPerformed

    private void btnAyuGrupoFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuGrupoFinalActionPerformed
        HelpDes.ayuda(params, this, txtGrupoFinalId, txtGrupoFinalDsc, "GRU", 0, 0, "0");
    }//GEN-LAST:event_btnAyuGrupoFinalActionPerformed

    /**
     * On leaving an id field, the typed id and its description field go to HelpDes.descripcion
     * with the basic controller. Start and end fields of a range pass the same codes, so both ends
     * are resolved the same way.
     */
    private void txtCuentaInicialIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCuentaInicialIdFocusLost
        HelpDes.descripcion(basicController, this, txtCuentaInicialId, txtCuentaInicialDsc, "MAE", "MAE", null);
    }//GEN-LAST:event_txtCuentaInicialIdFocusLost

    private void txtCuentaFinalIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCuentaFinalIdFocusLost
        HelpDes.descripcion(basicController, this, txtCuentaFinalId, txtCuentaFinalDsc, "MAE", "MAE", null);
    }//GEN-LAST:event_txtCuentaFinalIdFocusLost

    private void txtFamiliaInicialIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtFamiliaInicialIdFocusLost
        HelpDes.descripcion(basicController, this, txtFamiliaInicialId, txtFamiliaInicialDsc, "FLIA", "FLI", null);
    }//GEN-LAST:event_txtFamiliaInicialIdFocusLost

    private void txtFamiliaFinalIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtFamiliaFinalIdFocusLost
        HelpDes.descripcion(basicController, this, txtFamiliaFinalId, txtFamiliaFinalDsc, "FLIA", "FLI", null);
    }//GEN-LAST:event_txtFamiliaFinalIdFocusLost

    private void txtGrupoInicialIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtGrupoInicialIdFocusLost
        HelpDes.descripcion(basicController, this, txtGrupoInicialId, txtGrupoInicialDsc, "GRU", "GRU", null);
    }//GEN-LAST:event_txtGrupoInicialIdFocusLost

    private void txtGrupoFinalIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtGrupoFinalIdFocusLost
        HelpDes.descripcion(basicController, this, txtGrupoFinalId, txtGrupoFinalDsc, "GRU", "GRU", null);
    }//GEN-LAST:event_txtGrupoFinalIdFocusLost

    private void txtMarcaInicialIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtMarcaInicialIdFocusLost
        HelpDes.descripcion(basicController, this, txtMarcaInicialId, txtMarcaInicialDsc, "MAAR", "maa", null);
    }//GEN-LAST:event_txtMarcaInicialIdFocusLost

    private void txtMarcaFinalIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtMarcaFinalIdFocusLost
        HelpDes.descripcion(basicController, this, txtMarcaFinalId, txtMarcaFinalDsc, "MAAR", "maa", null);
    }//GEN-LAST:event_txtMarcaFinalIdFocusLost

    /**
     * Mark all and unmark all share multimarca and differ only in the flag.
     */
    private void itMarcarTodoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_itMarcarTodoActionPerformed
        multimarca(true);
    }//GEN-LAST:event_itMarcarTodoActionPerformed

    private void itDesmarcarTodoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_itDesmarcarTodoActionPerformed
        multimarca(false);
    }//GEN-LAST:event_itDesmarcarTodoActionPerformed

    /**
     * Opens the synonyms dialog for the selected article, using the caller's deposit and list.
     * Without a selection it warns. Errors creating the dialog are shown and the help stays open.
     */
    private void btnSinonimosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSinonimosActionPerformed
        int fila = jTable1.getSelectedRow();
        if (fila >= 0) {
            fila = jTable1.convertRowIndexToModel(fila);
            Articulo arti = ((Articulo) mgd.getValueAt(fila, 9));
            try {
                AyudaSinonimos ayusin = new AyudaSinonimos(null, true, params, arti.getArticuloId(), depId, listaId);
                ayusin.setVisible(true);
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        } else {
            JOptionPane.showMessageDialog(this, "Debe seleccionar un artículo", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_btnSinonimosActionPerformed

    /**
     * Fires on every key release in the filter field, including keys that leave the text
     * unchanged.
     */
    private void txtFiltroKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtFiltroKeyReleased
        filtro();
    }//GEN-LAST:event_txtFiltroKeyReleased

    /**
     * Touches only rows that are visible now: a filter hides rows from this loop, but not from
     * seleccionMultiple. clickevent is cleared for the whole loop, so the model listener does not
     * react to the changes made here.
     */
    private void multimarca(boolean marco) {
        clickevent = false;
        // When series are handled, the warning appears once before the loop, because serial
        // articles are skipped instead of each opening a series dialog.
        if (manejaSeries && marco) {
            JOptionPane.showMessageDialog(this, "Solamente se marcaran los productos NO Seriados y con suficiente stock", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
        // v counts view rows and i is the matching model row. All reads and writes go to the model
        // through i.
        for (int v = 0; v < jTable1.getRowCount(); v++) {
            int i = jTable1.convertRowIndexToModel(v);
            boolean sele = (Boolean) mgd.getValueAt(i, 4);
            Articulo arti = ((Articulo) mgd.getValueAt(i, 9));
            if (marco) {
                if (!manejaSeries) {
                    // A row is marked only if it is unchecked and has at least one unit in stock,
                    // and it gets a quantity of 1.0. A row already checked keeps its quantity or
                    // series, and stock 0.5 is skipped because it is below 1.
                    if (!sele && arti.getStock() >= 1) {
                        mgd.setValueAt(true, i, 4);
                        mgd.setValueAt(1.0, i, 5);
                    }

                } else {
                    if (!sele && !arti.getManejaSeries() && arti.getStock() >= 1) {
                        mgd.setValueAt(true, i, 4);
                        mgd.setValueAt(1.0, i, 5);
                    }
                }
            } else {
                // Unmarking drops any chosen series, stores the article back in column 9, unchecks
                // the row and zeroes its quantity. It does this directly because the listener that
                // would otherwise clear them is disabled.
                arti.setListSeries(null);
                mgd.setValueAt(arti, i, 9);
                mgd.setValueAt(false, i, 4);
                mgd.setValueAt(0.0, i, 5);
            }
        }
        // Restored after the loop so single clicks are handled by the listener again.
        clickevent = true;
    }

    /**
     * Builds the four range groups from the caller's ids and the form fields, sending the field
     * texts as typed. Range checks such as start not above end happen, if at all, in the code that
     * receives them. The query runs inside the modal ProcesandoAyudaEspecialArticulos dialog
     * through llamador.
     */
    private void cargoUI() throws Exception {
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setClienteInicial(cuentaId);
        rp.setMonedaInicial(monId);
        rp.setDepositoInicial(depId);
        rangos.setPrincipales(rp);

        RangoArticulos ra = new RangoArticulos();
        ra.setFamiliaInicial(txtFamiliaInicialId.getText());
        ra.setFamiliaFinal(txtFamiliaFinalId.getText());
        ra.setGrupoInicial(txtGrupoInicialId.getText());
        ra.setGrupoFinal(txtGrupoFinalId.getText());
        ra.setProveedorInicial(txtCuentaInicialId.getText());
        ra.setProveedorFinal(txtCuentaFinalId.getText());
        ra.setMarcaInicial(txtMarcaInicialId.getText());
        ra.setMarcaFinal(txtMarcaFinalId.getText());
        ra.setDescripcionInicial(txtBusqueda.getText());
        ra.setListaInicial(listaId);
        rangos.setArticulos(ra);

        RangoEspecial re = new RangoEspecial();
        re.setPatron(txtPatron.getText());
        rangos.setEspecial(re);

        RangoMovimientos rm = new RangoMovimientos();
        rm.setAccionInicial(accId);
        rangos.setMovimientos(rm);

        ProcesandoAyudaEspecialArticulos proce = new ProcesandoAyudaEspecialArticulos(null, true, params, rangos);
        Articulos arts = proce.llamador();
        // A null result, a null product list or an empty one all count as no articles. The user is
        // warned and the whole help is disposed, so getArticulos returns null to the caller.
        if (arts != null && arts.getProductos() != null && arts.getProductos().size() > 0) {
            cargarGrilla(arts);
        } else {
            JOptionPane.showMessageDialog(this, "No hay artículos para el rango", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            dispose();
        }
    }

    /**
     * Replaces every row. Checks, quantities and chosen series from an earlier load are discarded
     * along with the rows, because each new row starts unchecked with quantity 0.0.
     */
    private void cargarGrilla(Articulos artis) throws Exception {
        // Clearing through setDataVector with the column names also resets the model's columns.
        // That is why setProperties is called again after the loop.
        mgd.setDataVector((Object[][]) null, columns);
        txtDscWeb.setText("");
        for (Articulo ss : artis.getProductos()) {
            Object[] reg = new Object[10];
            reg[0] = ss.getArticuloId();
            reg[1] = ss.getArticuloDsc();
            reg[2] = ss.getStock();
            // The list price arrives as text and is parsed here. A null price shows as 0.0, and a
            // value Double.parseDouble rejects throws and is reported by the Cargar handler.
            if (ss.getListaCliente() != null) {
                reg[3] = Double.parseDouble(ss.getListaCliente());
            } else {
                reg[3] = 0.0;
            }
            reg[4] = false;
            reg[5] = 0.0;
            reg[6] = ss.getProveedorDsc();
            reg[7] = ss.getFamiliaDsc();
            reg[8] = ss.getDescripcionWeb();
            // The article object itself is the hidden tenth value. Selection, synonyms, the editor
            // and the listener all read it from column 9 instead of looking it up again.
            reg[9] = ss;
            mgd.addRow(reg);
        }
        // Reapplies widths, formats and the quantity editor, and hides the columns for the current
        // mode again, now that the view shows all ten columns.
        setProperties();
    }

    /**
     * Matches the filter text case-insensitively, as a regular expression, against the Descripción
     * (1) and Desc. Extendida (8) columns. A row stays visible if either column contains a match
     * anywhere, so typing "tor" keeps a row whose description holds "Tornillo". Empty text leaves
     * the bare "(?i)", which matches every row.
     */
    public void filtro() {
        try {
            // A half-typed pattern such as "(" throws PatternSyntaxException before any filter is
            // set, so the previous filter stays in place.
            trsFiltro.setRowFilter(RowFilter.regexFilter("(?i)" + txtFiltro.getText(), 1, 8));
        } catch (PatternSyntaxException ex) {
            // An incomplete pattern keeps the previous filter until the text is valid.
        }
    }

    /**
     * Shows the selected article's extended description in the field under the grid. When the
     * selection is cleared, row is -1 and the field keeps its last text.
     */
    class TableSelChange implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent e) {
            int row = jTable1.getSelectedRow();
            if (row >= 0) {
                row = jTable1.convertRowIndexToModel(row);
                Articulo arti = ((Articulo) mgd.getValueAt(row, 9));
                txtDscWeb.setText(arti.getDescripcionWeb());
            }
        }
    }

    /**
     * Quantity editor for column 5. Each time editing starts it builds a fresh JOpusDecimal,
     * configured from that row's article and checkbox state. Enter stops editing and Escape
     * cancels through the key listener attached to it.
     */
    class EditorDouble extends AbstractCellEditor implements TableCellEditor, java.awt.event.ActionListener {

        private JComponent editor;

        public EditorDouble() {
            super();
        }

        /**
         * Returns whatever value the current JOpusDecimal holds, which the table then stores in
         * column 5.
         */
        @Override
        public Object getCellEditorValue() {
            return ((JOpusDecimal) editor).getValue();
        }

        /**
         * row arrives as a view index and is converted before the model is read. Both the article
         * in column 9 and the checkbox in column 4 come from the model row.
         */
        @Override
        public Component getTableCellEditorComponent(JTable table, Object value,
                boolean isSelected, int row, int column) {
            int cant = table.getRowCount();
            int fila = table.convertRowIndexToModel(row);
            JTable tabla = table;

            Articulo arti = ((Articulo) table.getModel().getValueAt(fila, 9));

            // A new component per edit means settings made for one row, such as being disabled,
            // never carry over to the next row edited.
            editor = new JOpusDecimal();
            ((JOpusDecimal) editor).setMaxCharacters(12);
            ((JOpusDecimal) editor).setMaxDecim(3);
            ((JOpusDecimal) editor).setPreferredSize(new Dimension(120, 28));
            Font font1 = new Font("Tahoma", Font.PLAIN, 16);
            ((JOpusDecimal) editor).setFont(font1);
            // Three decimals with grouping, matching the three decimals setProperties gives the
            // Cantidad column, with at most twelve characters typed.
            String formato = "#,##0.000";
            ((JOpusDecimal) editor).setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat(formato))));
            // The cell value is turned into text with any comma replaced by a dot before parsing,
            // so "1,5" becomes 1.5. A value that still fails to parse throws from here.
            String cadena = String.valueOf(value).replace(",", ".");
            ((JOpusDecimal) editor).setValue(Double.parseDouble(cadena));
            ((JOpusDecimal) editor).addKeyListener(new eventoEnter(fila, cant, tabla));
            ((JOpusDecimal) editor).addFocusListener(new eventoFocus());
            // The editor is disabled for serial articles when series are handled, because their
            // quantity comes from the series count. It is also disabled for unchecked rows, so
            // only checked non-serial rows take a typed quantity.
            if (manejaSeries && arti.getManejaSeries()) {
                ((JOpusDecimal) editor).setEnabled(false);
            }
            boolean sele = (Boolean) table.getModel().getValueAt(fila, 4);
            if (!sele) {
                ((JOpusDecimal) editor).setEnabled(false);
            }

            // Checks the value already in the cell when editing starts, not what the user types
            // afterwards. With 5.0 in the cell and a stock of 3.0, the user is warned and the
            // editor starts at 0.0.
            if (Double.parseDouble(cadena) > arti.getStock()) {
                JOptionPane.showMessageDialog(null, "La cantidad supera el stock (stock= " + arti.getStock() + ")",
                        "Atención!!!", JOptionPane.WARNING_MESSAGE);
                ((JOpusDecimal) editor).setValue(0.0);
            }
            return editor;
        }

        /**
         * Stops editing when the editor component fires an action.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            stopCellEditing();
        }

        /**
         * Key listener attached to each editor. It keeps the model row, the row count and the
         * table it was created for.
         */
        class eventoEnter implements KeyListener {

            int fila, cant;
            JTable tabla;

            public eventoEnter(int fila, int cant, JTable tabla) {
                this.fila = fila;
                this.cant = cant;
                this.tabla = tabla;
            }

            @Override
            public void keyTyped(KeyEvent e) {
            }

            /**
             * Enter commits through fireEditingStopped, so the table reads getCellEditorValue into
             * the cell. Escape discards the typed value and leaves the cell as it was.
             */
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    fireEditingStopped();
                } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    cancelCellEditing();
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {

            }
        }

        class eventoFocus implements java.awt.event.FocusListener {

            @Override
            public void focusGained(FocusEvent e) {
                if (e.getOppositeComponent() instanceof JOptionPane) {

                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                if (e.getOppositeComponent() instanceof JOptionPane) {

                }
            }
        }
    }

    /**
     * In multi-select mode, turns a checkbox change into a quantity. Serial articles get the count
     * of series chosen in the series dialog, others get 1.0 if stock allows, and an unchecked row
     * is cleared. Changes made while clickevent is false and changes to other columns are ignored.
     */
    class TableChecklListener implements TableModelListener {

        @Override
        public void tableChanged(TableModelEvent e) {
            // Writes to columns 5 and 9 made inside this listener fire events of their own. The
            // column check stops them from re-entering the handler.
            if (e.getColumn() == 4 && multisel && clickevent) {
                // getFirstRow is a model index, so it can be used on mgd directly without
                // conversion.
                int fila = e.getFirstRow();
                Articulo arti = ((Articulo) mgd.getValueAt(fila, 9));
                boolean sele = (Boolean) mgd.getValueAt(fila, 4);
                if (sele) {
                    // For serial articles, the series dialog decides the quantity. If it returns
                    // null, the row stays checked with whatever quantity it already had.
                    if (manejaSeries && arti.getManejaSeries()) {
                        try {
                            SeleccionSeriesUI sers = new SeleccionSeriesUI(null, true, params, arti.getArticuloId(), depId);
                            ArrayList<Serie> series = (ArrayList<Serie>) sers.getSeries();
                            if (series != null) {
                                arti.setListSeries(series);
                                mgd.setValueAt(arti, fila, 9);
                                // The quantity is the number of series chosen, so three series
                                // give 3.0.
                                double cant = series.size() * 1.0;
                                mgd.setValueAt(cant, fila, 5);
                            }
                        } catch (Exception ex) {
                            OpusErrorTraceDialog.showErrorDialog(ex);
                        }
                    } else {
                        // At least one unit of stock is required. Anything lower, including a
                        // fractional 0.5, warns the user and unchecks the row.
                        if (arti.getStock() >= 1) {
                            mgd.setValueAt(1.0, fila, 5);
                        } else {
                            JOptionPane.showMessageDialog(null, "No existe suficiente stock", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                            // Unchecking here fires this listener again, now for an unchecked row,
                            // which clears the series and sets the quantity to 0.0 through the
                            // else branch below.
                            mgd.setValueAt(false, fila, 4);
                        }
                    }
                } else {
                    // Clears any series from an earlier check and resets the quantity, so an
                    // unchecked row carries nothing into seleccionMultiple.
                    arti.setListSeries(null);
                    mgd.setValueAt(arti, fila, 9);
                    mgd.setValueAt(0.0, fila, 5);
                }
            }
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Uses Nimbus if it is installed. Otherwise the default look and feel stays, and any
            // error setting it is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(AyudaEspecialArticulo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(AyudaEspecialArticulo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(AyudaEspecialArticulo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(AyudaEspecialArticulo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "<password>", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA DEMO");

                    // Opens the help in multi-select mode with series handling, using parameters
                    // and ids built right here, so the dialog can be tried without a calling
                    // screen.
                    AyudaEspecialArticulo dialog = new AyudaEspecialArticulo(null, true, params, true, "00", "00000023", "003", "1", "00", true);
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        // Closing the window through the system ends the whole program, because
                        // this dialog is the only window main opens.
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

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAyuFamiliaFinal;
    private javax.swing.JButton btnAyuFamiliaInicial;
    private javax.swing.JButton btnAyuGrupoFinal;
    private javax.swing.JButton btnAyuGrupoInicial;
    private javax.swing.JButton btnAyuMarca;
    private javax.swing.JButton btnAyuMarcaInicial;
    private javax.swing.JButton btnAyuProveedorFinal;
    private javax.swing.JButton btnAyuProveedorInicial;
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnCargar;
    private javax.swing.JButton btnConfirmar;
    private javax.swing.JButton btnSinonimos;
    private javax.swing.JMenuItem itDesmarcarTodo;
    private javax.swing.JMenuItem itMarcarTodo;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTable jTable1;
    private javax.swing.JLabel lbl1;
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
    private opus.ui.components.JOpusText txtBusqueda;
    private opus.ui.components.JOpusText txtCuentaFinalDsc;
    private opus.ui.components.JOpusAccount txtCuentaFinalId;
    private opus.ui.components.JOpusText txtCuentaInicialDsc;
    private opus.ui.components.JOpusAccount txtCuentaInicialId;
    private opus.ui.components.JOpusText txtDscWeb;
    private opus.ui.components.JOpusText txtFamiliaFinalDsc;
    private opus.ui.components.JOpusInteger txtFamiliaFinalId;
    private opus.ui.components.JOpusText txtFamiliaInicialDsc;
    private opus.ui.components.JOpusInteger txtFamiliaInicialId;
    private opus.ui.components.JOpusText txtFiltro;
    private opus.ui.components.JOpusText txtGrupoFinalDsc;
    private opus.ui.components.JOpusInteger txtGrupoFinalId;
    private opus.ui.components.JOpusText txtGrupoInicialDsc;
    private opus.ui.components.JOpusInteger txtGrupoInicialId;
    private opus.ui.components.JOpusText txtMarcaFinalDsc;
    private opus.ui.components.JOpusInteger txtMarcaFinalId;
    private opus.ui.components.JOpusText txtMarcaInicialDsc;
    private opus.ui.components.JOpusInteger txtMarcaInicialId;
    private opus.ui.components.JOpusText txtPatron;
    // End of variables declaration//GEN-END:variables
}
