/*
 * Shows a grid of movement records for one article and lets the user reload it with another
 * movement count, export it or open the document behind a row. Data flows from an article id
 * through cargoData, which builds a Rangos and runs ProcesandoElviDex, and then to cargoGrilla,
 * which turns each Registro into a row of mgd. When the caller passes an article id, the dialog
 * locks the id field, hides the search, load and reset buttons and loads at once. Otherwise the
 * user types or searches an id and presses Cargar, which checks the id first. The fields cantMovs
 * and arti are shared by the load, reset and count-change paths.
 */
package elvidex;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.invoicing.OpusDocument;
import opus.domain.products.Articulo;
import opus.domain.products.Articulos;
import opus.domain.products.Registro;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ui.tools.menu.OpusPopMenuHelper;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusInvoiceController;

import utiles.GridUtils;

import selsaren.ManejadorVisualizacionSimple;

public class ElviDexUI extends javax.swing.JDialog {

    /**
     * Settings set once in the constructor and handed to both controllers, the helper dialogs and
     * the article field limits.
     */
    private OpusParameters params;
    /**
     * Height and width scale factors; both stay 1 until resizeo runs, and fw is also read by
     * setProperties to scale every column width.
     */
    private double fh = 1;
    private double fw = 1;
    /**
     * Created in initComponents2, so it is still null while initComponents runs. It answers the
     * article description lookups made by seteoComponentes and controlCarga.
     */
    private OpusBasicController basicController;
    /**
     * Also created in initComponents2; only the document view action uses it, to fetch a document
     * by its key.
     */
    private OpusInvoiceController invController;
    /**
     * Article id from the caller; a null or empty value puts the dialog in free mode, where the
     * user picks the article.
     */
    private String articuloId;
    /**
     * First product returned by the last successful load; cargoGrilla reads its records and
     * reseteo sets it back to null.
     */
    private Articulo arti;
    /**
     * Sent as the movement count of every load; starts at 10, takes any positive value returned by
     * CamCantUltComUI and goes back to 10 in reseteo.
     */
    private int cantMovs = 10;
    /**
     * Final and built in the constructor before initComponents, because initComponents binds
     * jTable1 to it.
     */
    private final GenericJTableModel mgd;
    /**
     * Ten headers matching the ten slots cargoGrilla fills per row; the last, empty header belongs
     * to the column that carries the Registro and is taken out of view.
     */
    private String[] columns = {"Fecha", "Documento", "TT", "CM", "Proveedor", "Descripción", "Cantidad", "Mon", "Precio Un.", ""};
    /**
     * Classes in the same order as the headers; index 9 is Object because that slot holds the
     * whole Registro rather than a value.
     */
    private Class[] columnType = {Date.class, String.class, String.class, String.class, String.class, String.class, Double.class, String.class, Double.class, Object.class};
    /**
     * No cell is editable; the array needs one entry per header so that all ten columns line up.
     */
    private final boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false, false, false, false
    };

    /**
     * Never assigned, so the model is first built from a null data array.
     */
    private Object[][] objes;

    /**
     * Creates new form ElviDexUI
     *
     * @param parent
     * @param modal
     * @param params
     * @param articuloId
     * @throws java.lang.Exception
     */
    public ElviDexUI(java.awt.Frame parent, boolean modal, OpusParameters params, String articuloId) throws Exception {
        // The order matters here: mgd must exist before initComponents binds the table to it, and
        // initComponents2 needs the components initComponents creates. setProperties runs last to
        // size the columns and hide column 9. In fixed mode, a successful load has already called
        // setProperties, so this call sees nine columns and skips the removal.
        super(parent, modal);
        this.params = params;
        this.articuloId = articuloId;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
        setProperties();
    }

    private void initComponents2() throws Exception {
        // The dialog is undecorated, so the same listener handles both press and drag on the title
        // panel, and dragging that panel is how the window gets moved.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // Both controllers must exist before seteoComponentes, because in fixed mode it looks up
        // the description and loads right away.
        basicController = new OpusBasicController(params);
        invController = new OpusInvoiceController(params);
        // Runs before seteoComponentes so fw already holds the scale factor when a first load
        // sizes the columns.
        resizeo();
        seteoComponentes();
        // Passing null centres the dialog on the screen.
        setLocationRelativeTo(null);
    }

    private void resizeo() {
        // Collects every panel that is scaled, footer, centre, title and the nine inner ones, so
        // Resizeo can treat them all with the same factors.
        ArrayList<JPanel> alpaneles = new ArrayList<>();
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
        alpaneles.add(pnl9);
        // The factors are kept in fields so later calls to setProperties scale column widths with
        // the same fw used here.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    private void seteoComponentes() {
        // The id field is limited to params.getLart() characters, and its numeric mode comes from
        // params.isArtNum().
        txtArticuloId.setMaxCharacters(params.getLart());
        txtArticuloId.setArticleNumeric(params.isArtNum());
        // Fixed mode: the article cannot be changed, and the search, load and reset buttons are
        // hidden.
        if (articuloId != null && !articuloId.equals("")) {
            txtArticuloId.setEnabled(false);
            btnAyuArticulo.setVisible(false);
            btnCargar.setVisible(false);
            btnReset.setVisible(false);
            txtArticuloId.setText(articuloId);
            try{
                // Same lookup arguments as in controlCarga; a null description means the article
                // was not found, and then no load happens.
                String desc = basicController.getDescripcionDeClave("STO", articuloId, "STK", "0001");
                if (desc != null){
                    txtArticuloDsc.setText(desc);
                    // Loads only after the description is found, so the grid never shows data for
                    // an unknown id.
                    cargoData();
                }else{
                    txtArticuloDsc.setText("");
                    JOptionPane.showMessageDialog(null, "Artículo no encontrado", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                }
            } catch (Exception ex){
                OpusErrorTraceDialog.showErrorDialog(ex);
                txtArticuloDsc.setText("");
            }
        } else {
            // Free mode: the fields start empty, and the user loads through focus-lost, search
            // help and Cargar.
            txtArticuloId.setEnabled(true);
            btnAyuArticulo.setVisible(true);
            btnCargar.setVisible(true);
            btnReset.setVisible(true);
            txtArticuloId.setText("");
            txtArticuloDsc.setText("");
        }
    }

    /**
     * Returns the dialog to its empty state: the text fields, the loaded article and the rows are
     * cleared, and the count goes back to 10. setProperties runs again so the widths and the
     * hidden column 9 are applied after the data vector is replaced.
     */
    private void reseteo() {
        txtArticuloId.setText("");
        txtArticuloDsc.setText("");
        arti = null;
        cantMovs = 10;
        mgd.setDataVector(null, columns);
        setProperties();
    }

    private void cargoData() {
        // The initial and final article of the main range are both the text in txtArticuloId, so
        // the range covers just that one id. The movement and special values are passed as they
        // stand, with cantMovs as the movement count.
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setArticuloInicial(txtArticuloId.getText());
        rp.setArticuloFinal(txtArticuloId.getText());
        rangos.setPrincipales(rp);
        RangoMovimientos rm = new RangoMovimientos();
        rm.setTipoMovimiento("SNNNNSS");
        rangos.setMovimientos(rm);
        RangoEspecial re = new RangoEspecial();
        re.setDetallaMovimientos(true);
        re.setMovLectura("V");
        re.setExpTerminal(true);
        re.setCantMovimientos(cantMovs);
        rangos.setEspecial(re);
        try {
            // The processing dialog gets a null parent and modal true; llamador returns the
            // Articulos it found.
            ProcesandoElviDex proce = new ProcesandoElviDex(null, true, params, rangos);
            Articulos prods = proce.llamador();
            // Only the first product is used. A null result, a null list or an empty list leaves
            // arti and the grid as they were.
            if (prods != null && prods.getProductos() != null && prods.getProductos().size() > 0) {
                arti = (Articulo) prods.getProductos().get(0);
                cargoGrilla();
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    private void cargoGrilla() {
        // The rows are replaced rather than appended, so a reload with a new count never mixes old
        // and new records.
        mgd.setDataVector(null, columns);
        // A null record list leaves the grid empty after the clear above.
        if (arti.getListRegistros() != null) {
            for (Registro pp : arti.getListRegistros()) {
                // The slots follow the headers: date, document, terminal, movement code, account
                // id, account description, quantity, currency symbol, unit price, and the record
                // itself.
                Object[] reg = new Object[10];
                reg[0] = pp.getFecha();
                reg[1] = pp.getDocumento();
                reg[2] = pp.getTerminal();
                reg[3] = pp.getCodMov();
                reg[4] = pp.getCuentaId();
                reg[5] = pp.getCuentaDsc();
                reg[6] = pp.getCantidad();
                reg[7] = pp.getSimboloMoneda();
                reg[8] = pp.getPrecioUnitario();
                // The whole Registro is stored so btnVerDocumentoActionPerformed can build the
                // document key from it later.
                reg[9] = pp;
                mgd.addRow(reg);
            }
        }
        // Widths and the hidden column are applied again after the rows change.
        setProperties();
    }
    
    /**
     * Each of columns 0 to 8 gets a type letter, a fourth argument and a base width scaled by fw.
     * The fourth argument is 3 for Cantidad, 2 for Precio and 0 for the rest. Column 5 gets a base
     * width of 0 where the others get 30 to 90.
     */
    private void setProperties() {
        GridUtils.columnProperties(jTable1, 0, "F", 0, 90, fw); //FECHA
        GridUtils.columnProperties(jTable1, 1, "T", 0, 80, fw); //DOCUMENTO
        GridUtils.columnProperties(jTable1, 2, "T", 0, 30, fw); //TER
        GridUtils.columnProperties(jTable1, 3, "T", 0, 30, fw); //CODMOV
        GridUtils.columnProperties(jTable1, 4, "T", 0, 90, fw); //PROV
        GridUtils.columnProperties(jTable1, 5, "T", 0, 0, fw); //PROVDEC
        GridUtils.columnProperties(jTable1, 6, "N", 3, 90, fw); //CANTIDAD
        GridUtils.columnProperties(jTable1, 7, "T", 0, 60, fw); //MONEDA
        GridUtils.columnProperties(jTable1, 8, "N", 2, 90, fw); //PRECIO
        // Only the view column is removed; the model keeps it, so mgd.getValueAt(row, 9) still
        // returns the Registro. The count check skips the removal when the column is already gone,
        // so repeated calls never drop a visible column.
        if (jTable1.getColumnCount() == 10){
            TableColumn tcol9 = jTable1.getColumnModel().getColumn(9);
            jTable1.removeColumn(tcol9);
        }
    }

    /**
     * Builds the layout: a title bar at the top, a centre panel with the article row, the grid and
     * the action buttons, and a footer with reset and close. The dialog's preferred and minimum
     * size is 950 by 480.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnReset = new javax.swing.JButton();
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
        txtArticuloId = new opus.ui.components.JOpusArticle();
        txtArticuloDsc = new opus.ui.components.JOpusText();
        btnAyuArticulo = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        btnCargar = new javax.swing.JButton();
        pnl8 = new javax.swing.JPanel();
        btnExcel = new javax.swing.JButton();
        btnVerDocumento = new javax.swing.JButton();
        btnCambiarCantidad = new javax.swing.JButton();
        pnl9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // Closing disposes only this dialog, not the application.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(950, 480));
        // With no native title bar, pnlTitulo and its jButton6 take the place of the title and
        // close controls.
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(950, 480));

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(950, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(950, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        // The icons are loaded from /images on the classpath.
        btnReset.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/reset.png"))); // NOI18N
        btnReset.setPreferredSize(new java.awt.Dimension(25, 25));
        btnReset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnResetActionPerformed(evt);
            }
        });
        pnl1.add(btnReset);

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

        // pnl2 and pnl3 are empty spacers, 100 and 598 wide, that flank the button panel in the
        // footer.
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
            .addGap(0, 598, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        // The black title panel is what the mouse listener set up in initComponents2 drags.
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
        // The leading spaces push the title text to the right of the two labels before it.
        lblTitulo.setText("              Consulta de Ultimas Compras");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(950, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(950, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Artículo");
        pnl7.add(jLabel1);

        txtArticuloId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtArticuloId.setPreferredSize(new java.awt.Dimension(150, 25));
        // Losing focus triggers the description lookup in txtArticuloIdFocusLost.
        txtArticuloId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtArticuloIdFocusLost(evt);
            }
        });
        pnl7.add(txtArticuloId);

        txtArticuloDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // The description is disabled, so only code fills it; the black disabled text colour keeps
        // it readable.
        txtArticuloDsc.setEnabled(false);
        txtArticuloDsc.setPreferredSize(new java.awt.Dimension(320, 25));
        pnl7.add(txtArticuloDsc);

        btnAyuArticulo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuArticulo.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuArticulo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuArticuloActionPerformed(evt);
            }
        });
        pnl7.add(btnAyuArticulo);

        // An empty label with a preferred width of 200, acting as a gap before Cargar.
        jLabel2.setPreferredSize(new java.awt.Dimension(200, 21));
        pnl7.add(jLabel2);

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

        btnVerDocumento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/zoom.png"))); // NOI18N
        btnVerDocumento.setText("Ver Documento");
        btnVerDocumento.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnVerDocumento.setPreferredSize(new java.awt.Dimension(180, 25));
        btnVerDocumento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVerDocumentoActionPerformed(evt);
            }
        });
        pnl8.add(btnVerDocumento);

        btnCambiarCantidad.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/editar.png"))); // NOI18N
        btnCambiarCantidad.setText("Cambiar Cantidad");
        btnCambiarCantidad.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnCambiarCantidad.setPreferredSize(new java.awt.Dimension(180, 25));
        btnCambiarCantidad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCambiarCantidadActionPerformed(evt);
            }
        });
        pnl8.add(btnCambiarCantidad);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_END);

        pnl9.setLayout(new java.awt.BorderLayout());

        // The table is bound to mgd here, so setProperties and every row change depend on this
        // line having run.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // Sizes the dialog to the preferred sizes set above, before resizeo rescales it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The X in the title bar and the Cerrar button both just dispose the dialog.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        try {
            // The helper is built on jTable1 and exports that same table; any failure is shown in
            // the error dialog.
            OpusPopMenuHelper pp = new OpusPopMenuHelper(jTable1, 0,false);
            pp.excel(jTable1);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnExcelActionPerformed

    private void btnVerDocumentoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVerDocumentoActionPerformed
        // Returns -1 when no row is selected, which leads to the warning below.
        int fila = jTable1.getSelectedRow();
        if (fila >= 0) {
            // Reads the hidden column straight from the model. No row sorter is set in this class,
            // so the selected view row is also the model row.
            Registro regis = (Registro) mgd.getValueAt(fila, 9);
            try {
                // The key is built by string concatenation with no separator. For example,
                // document "000123", terminal "2" and code "FC" give "0001232FC".
                OpusDocument odoc = invController.getDocument(regis.getDocumento() + regis.getTerminal() + regis.getCodMov());
                // The fetched document is handed to the viewer, which is then shown.
                ManejadorVisualizacionSimple vis = new ManejadorVisualizacionSimple(params, false, odoc, false);
                vis.setVisible(true);
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        } else {
            // Nothing is opened until a row is selected.
            JOptionPane.showMessageDialog(null, "Debe seleccionar un documento", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_btnVerDocumentoActionPerformed

    private void btnResetActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnResetActionPerformed
        // The reset button is hidden in fixed mode, so this path only runs in free mode.
        reseteo();
    }//GEN-LAST:event_btnResetActionPerformed

    private void txtArticuloIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtArticuloIdFocusLost
        // Runs only when the field is not empty and focus moved to another component that Swing
        // reports. The opposite component is null when focus leaves for another application, so
        // the lookup is skipped then.
        if (evt.getOppositeComponent() != null && !txtArticuloId.getText().equals("")) {
            // HelpDes fills the description or shows the given message for an unknown id.
            HelpDes.descripcion(basicController, null, txtArticuloId, txtArticuloDsc, "STO", "STK", "Artículo inexistente");
        }
    }//GEN-LAST:event_txtArticuloIdFocusLost

    private void btnAyuArticuloActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuArticuloActionPerformed
        // Opens the search help that fills both the id and description fields; the arguments are
        // passed as they stand.
        HelpDes.ayuda(params, null, txtArticuloId, txtArticuloDsc, "STO", 4, 40, "0");
    }//GEN-LAST:event_btnAyuArticuloActionPerformed

    private void btnCargarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCargarActionPerformed
        // The load runs only after controlCarga has checked the id.
        if (controlCarga()) {
            cargoData();
        }
    }//GEN-LAST:event_btnCargarActionPerformed

    private void btnCambiarCantidadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCambiarCantidadActionPerformed
        cambiarCantidad();
    }//GEN-LAST:event_btnCambiarCantidadActionPerformed

    /**
     * The count dialog is built modal and given the current count, and its result is read right
     * after. A value of 0 or less leaves cantMovs and the grid as they are. Entering 25 instead
     * sets cantMovs to 25 and reloads with 25 as the movement count.
     */
    private void cambiarCantidad() {
        try {
            CamCantUltComUI cambio = new CamCantUltComUI(null, true, params, cantMovs);
            int laca = cambio.getCantidad();
            if (laca > 0) {
                cantMovs = laca;
                cargoData();
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }
    
    /**
     * Returns true only when the id is not empty and its description lookup returns non-null. An
     * empty id, an unknown id and a lookup exception each show a message and return false.
     */
    private boolean controlCarga() {
        if (txtArticuloId.getText().equals("")) {
            JOptionPane.showMessageDialog(null, "Debe ingresar artículo", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        try {
            String desc = basicController.getDescripcionDeClave("STO", txtArticuloId.getText(), "STK", "0001");
            if (desc != null) {
                return true;
            } else {
                JOptionPane.showMessageDialog(null, "Artículo inexistente", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                return false;
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            return false;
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
            // Uses Nimbus if it is installed; otherwise the default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Look-and-feel failures are only logged, and the dialog still opens.
            java.util.logging.Logger.getLogger(ElviDexUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ElviDexUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ElviDexUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ElviDexUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Sample parameters with an article length of 4 and non-numeric ids. The
                    // dialog then opens for a fixed article id, so it starts in fixed mode and
                    // loads at once.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/demo/", "0000", "USUARIO1", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");
                    ElviDexUI dialog = new ElviDexUI(null, true, params, "0009");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Ends the JVM when a window-closing event reaches the dialog.
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    // Any failure while building the dialog is shown in the error dialog.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAyuArticulo;
    private javax.swing.JButton btnCambiarCantidad;
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnCargar;
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton btnReset;
    private javax.swing.JButton btnVerDocumento;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * The model has ten columns, while the view shows nine once setProperties has removed column
     * 9.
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
     * Filled only by code: the description lookups, the search help and reseteo.
     */
    private opus.ui.components.JOpusText txtArticuloDsc;
    /**
     * Length and numeric mode are set from params in seteoComponentes; disabled in fixed mode.
     */
    private opus.ui.components.JOpusArticle txtArticuloId;
    // End of variables declaration//GEN-END:variables
}
