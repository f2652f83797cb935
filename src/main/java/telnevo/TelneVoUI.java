/*
 * Shows, in an undecorated modal dialog, the per-depot stock of one article for two companies side
 * by side: the session's company on the left and a second company on the right. The constructor
 * stores its inputs, builds both table models, lays out the form and then runs a fixed sequence:
 * fill the article and company descriptions, fetch stock for each company, scale the window, and
 * reapply the column settings. Stock is fetched through ProcesandoTelneVo with one shared Rangos
 * that pins the article range to a single id, and only the first product returned per company is
 * shown. Each depot row passes through muestro, which drops positive, negative or zero quantities
 * according to three flags given at construction. The width factor fw is shared between resizeo,
 * which sets it, and setProperties, which reads it.
 */
package telnevo;

import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import opus.domain.OpusParameters;
import opus.domain.products.Articulo;
import opus.domain.products.ArticuloStock;
import opus.domain.products.Articulos;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusArticle;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.ProductsController;

import utiles.GridUtils;

public class TelneVoUI extends javax.swing.JDialog {

    /**
     * Session settings; its enterprise is the origin company, and it is handed to both controllers
     * and to each ProcesandoTelneVo.
     */
    private OpusParameters params;
    /**
     * Created in initComponents2 from params and used only for the description lookups in
     * cargoInicio, so it is null until then.
     */
    private OpusBasicController basicController;
    /**
     * Also created in initComponents2; passed to both stock fetches in cargoData.
     */
    private ProductsController prodController;

    /**
     * Article to show; cargoData reads the id back from txtArticuloId rather than from this field,
     * so blanking that text changes what is queried.
     */
    private String artId;
    /**
     * Code of the destination company, used for the right-hand description lookup and the second
     * stock fetch.
     */
    private String empresa2;

    /**
     * Filters applied by muestro: a false flag hides rows whose stock is positive, negative or
     * zero respectively.
     */
    private boolean muestraStockPositivo;
    private boolean muestraStockNegativo;
    private boolean muestraStockCero;

    /**
     * Height scale factor, 1 until resizeo replaces it.
     */
    private double fh = 1;
    /**
     * Width scale factor passed to every column setting; starts at 1 and is set by resizeo.
     */
    private double fw = 1;

    //Para la grilla de origen...
    private final GenericJTableModel mgd;
    /**
     * Headers of the left grid; the third column holds the stock quantity.
     */
    private String[] columns = {"Dep", "Descripción", "Disponible"};
    /**
     * Type per column; Double matches the double stock that cargoGrilla autoboxes into the third
     * cell.
     */
    private Class[] columnType
            = {String.class, String.class, Double.class};
    /**
     * One flag per column, all false, given to the model as its edit settings.
     */
    private final boolean[] canEdit
            = new boolean[]{false, false, false};

    /**
     * Never assigned, so the model receives null as its initial data.
     */
    private Object[][] objes;

    //Para la grilla de destino...
    private final GenericJTableModel mgd2;
    /**
     * Same headers as the left grid, so both sides line up column for column.
     */
    private String[] columns2 = {"Dep", "Descripción", "Disponible"};
    private Class[] columnType2
            = {String.class, String.class, Double.class};
    private final boolean[] canEdit2
            = new boolean[]{false, false, false};

    /**
     * Never assigned either; passed as null like objes.
     */
    private Object[][] objes2;

    /**
     * Creates new form TelneVoUI
     */
    public TelneVoUI(java.awt.Frame parent, boolean modal, OpusParameters params, String artId, String empresa2,
            boolean muestraStockPositivo, boolean muestraStockNegativo, boolean muestraStockCero) throws Exception {
        super(parent, modal);
        this.params = params;
        this.artId = artId;
        this.empresa2 = empresa2;
        this.muestraStockPositivo = muestraStockPositivo;
        this.muestraStockNegativo = muestraStockNegativo;
        this.muestraStockCero = muestraStockCero;
        // The models must exist before initComponents, which binds tblOrigen to mgd and tblDestino
        // to mgd2.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        mgd2 = new GenericJTableModel(objes2, columns2, canEdit2, columnType2);
        initComponents();
        // Any exception from initComponents2 escapes the constructor, since it is not caught here.
        initComponents2();
    }

    private void initComponents2() throws Exception {

        // The dialog is undecorated, so the black pnlTitulo with its X button stands in for a
        // title bar; the same listener is registered for both button and motion events on it.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        // Controllers are built before cargoInicio and cargoData, which both need them.
        this.basicController = new OpusBasicController(params);
        prodController = new ProductsController(params);

        seteoComponentes();

        // cargoInicio must run before cargoData, because cargoData builds its range from whatever
        // cargoInicio left in txtArticuloId.
        cargoInicio();

        cargoData();

        // Scaling runs after the data is loaded. setProperties() calls made during loading
        // used fw = 1, so the column settings are reapplied with the scaled factor.
        resizeo();
        setProperties();

        // Centres the window using the size set by resizeo; doing this earlier would centre the
        // unscaled 950 by 530 window.
        this.setLocationRelativeTo(null);
    }

    /**
     * Collects every layout panel, reads the screen-dependent width and height factors, scales the
     * dialog itself and then each listed panel; fw is kept for the later column settings.
     */
    private void resizeo() {
        ArrayList<JPanel> alpaneles = new ArrayList();
        alpaneles.add(pnlPie);
        ((ArrayList) alpaneles).add(pnlCentro);

        alpaneles.add(pnlTitulo);
        alpaneles.add(pnl1);
        alpaneles.add(pnl2);
        alpaneles.add(pnl3);
        alpaneles.add(pnl4);
        ((ArrayList) alpaneles).add(pnl5);
        alpaneles.add(pnl6);

        // pnl7 to pnl15 are the article row, the holder of both grids, the two company columns,
        // the spacer, and each column's header row and table holder.
        alpaneles.add(pnl7);
        alpaneles.add(pnl8);
        alpaneles.add(pnl9);
        alpaneles.add(pnl10);
        alpaneles.add(pnl11);
        alpaneles.add(pnl12);
        alpaneles.add(pnl13);
        alpaneles.add(pnl14);
        alpaneles.add(pnl15);

        // Both factors are read before the two resize calls, which take them as arguments.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();

        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    private void seteoComponentes() {
    }

    /**
     * Resets both grids and fills the three read-only description fields; each lookup sits in its
     * own try, so a failure in one still lets the next run.
     */
    private void cargoInicio() {

        // Called with no rows before cargoData adds any, using the same header arrays given to the
        // model constructors.
        mgd.setDataVector(null, columns);
        mgd2.setDataVector(null, columns2);

        txtArticuloId.setText(artId);

        try {
            // A null description means the article was not found: the user is warned and both
            // article fields are blanked, and cargoData then queries with an empty id.
            String desart = basicController.getDescripcionDeClave("STO", artId, "STK", "0001");
            if (desart != null) {
                txtArticuloDsc.setText(desart);
            } else {
                JOptionPane.showMessageDialog(null, "El artículo recibido no existe!!!", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                txtArticuloId.setText("");
                txtArticuloDsc.setText("");
            }
        } catch (Exception ex) {
            // On an exception the same fields are blanked as in the not-found case, so both paths
            // leave the form in the same state.
            OpusErrorTraceDialog.showErrorDialog(ex);
            txtArticuloId.setText("");
            txtArticuloDsc.setText("");
        }

        try {
            // The origin company code comes from the session parameters, not from a constructor
            // argument.
            String desori = basicController.getDescripcionDeClave("VTOC", params.getEnterprise(), "VTO", "0065");
            if (desori != null) {
                txtEmpresaOrigen.setText(desori);
            } else {
                JOptionPane.showMessageDialog(null, "Error al leer la empresa origen", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                txtEmpresaOrigen.setText("");
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            txtEmpresaOrigen.setText("");
        }

        try {
            // Same lookup keyed by empresa2; a warning here does not stop the stock fetch for that
            // company.
            String desdst = basicController.getDescripcionDeClave("VTOC", empresa2, "VTO", "0065");
            if (desdst != null) {
                txtEmpresaDestino.setText(desdst);
            } else {
                JOptionPane.showMessageDialog(null, "Error al leer la empresa destino", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                txtEmpresaDestino.setText("");
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            txtEmpresaDestino.setText("");
        }

    }

    /**
     * Fetches stock for the one article in both companies and loads each result into its grid.
     */
    private void cargoData() {
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        // Initial and final article are the same id, so the range covers exactly one article.
        rp.setArticuloInicial(txtArticuloId.getText());
        rp.setArticuloFinal(txtArticuloId.getText());
        rangos.setPrincipales(rp);
        RangoEspecial re = new RangoEspecial();
        // Sets the stock-detail flag on the special range; the grids are built from each product's
        // getStocks() list.
        re.setDetallaStock(true);
        rangos.setEspecial(re);
        try {
            // Both fetches share the same rangos and differ only in company code, session
            // enterprise first and then empresa2. If the first call throws, the second is never
            // made; if the second throws, the origin result is already fetched but neither grid is
            // filled, because cargoGrilla runs only after both calls.
            ProcesandoTelneVo p1 = new ProcesandoTelneVo(null, true, params, prodController, rangos, params.getEnterprise());
            Articulos art1 = p1.llamador();
            ProcesandoTelneVo p2 = new ProcesandoTelneVo(null, true, params, prodController, rangos, empresa2);
            Articulos art2 = p2.llamador();

            // Only the first product of each list is shown; a null result, null list or empty list
            // leaves that grid with no rows.
            if (art1 != null && art1.getProductos() != null && art1.getProductos().size() > 0) {
                cargoGrilla((Articulo) art1.getProductos().get(0), "o");
            }

            if (art2 != null && art2.getProductos() != null && art2.getProductos().size() > 0) {
                cargoGrilla((Articulo) art2.getProductos().get(0), "d");
            }

        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }

        // Runs even after a caught exception, so the columns are set up whether or not any rows
        // arrived.
        setProperties();
    }

    /**
     * Appends one row per depot whose stock passes muestro; modo "o" targets the left origin model
     * and any other value the right one, and cargoData passes "o" and "d".
     */
    private void cargoGrilla(Articulo arti, String modo) {
        if (arti.getStocks() != null) {
            for (ArticuloStock st : arti.getStocks()) {
                if (muestro(st.getStock())) {
                    Object reg[] = new Object[7]; // object a ser insertado en la grilla.
                    // Slots 0 to 2 map to the Dep, Descripción and Disponible columns.
                    reg[0] = st.getDepositoId();
                    reg[1] = st.getDepositoDsc();
                    // The double stock is autoboxed to Double, the type declared for the third
                    // column.
                    reg[2] = st.getStock();
                    if (modo.equals("o")) {
                        mgd.addRow(reg);
                    } else {
                        mgd2.addRow(reg);
                    }
                }
            }
        }
        // Runs even when getStocks() is null, and again after every load.
        setProperties();

    }

    /**
     * Returns false as soon as the stock falls in a category whose flag is off, and true
     * otherwise. Example with positive true, negative false and zero false: 5 passes all three
     * checks and is shown, -2 fails the second and 0 fails the third. A NaN value fails every
     * comparison and so is always shown.
     */
    private boolean muestro(double stock) {
        if (!muestraStockPositivo) {
            if (stock > 0) {
                return false;
            }
        }
        if (!muestraStockNegativo) {
            if (stock < 0) {
                return false;
            }
        }
        if (!muestraStockCero) {
            if (stock == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Applies identical settings to columns 0 to 2 of both tables so the two grids match; the
     * values depend on fw, which is why it is called again after resizeo.
     */
    private void setProperties() {

        GridUtils.columnProperties(tblOrigen, 0, "T", 0, 130, fw);
        GridUtils.columnProperties(tblOrigen, 1, "T", 0, 0, fw);
        GridUtils.columnProperties(tblOrigen, 2, "N", 3, 150, fw);
        GridUtils.columnProperties(tblDestino, 0, "T", 0, 130, fw);
        GridUtils.columnProperties(tblDestino, 1, "T", 0, 0, fw);
        GridUtils.columnProperties(tblDestino, 2, "N", 3, 150, fw);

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
        btnCerrar = new javax.swing.JButton();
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
        txtArticuloId = new JOpusArticle();
        txtArticuloDsc = new JOpusText();
        pnl8 = new javax.swing.JPanel();
        pnl9 = new javax.swing.JPanel();
        pnl12 = new javax.swing.JPanel();
        txtEmpresaDestino = new JOpusText();
        pnl13 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblDestino = new javax.swing.JTable();
        pnl10 = new javax.swing.JPanel();
        pnl14 = new javax.swing.JPanel();
        txtEmpresaOrigen = new JOpusText();
        pnl15 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblOrigen = new javax.swing.JTable();
        pnl11 = new javax.swing.JPanel();

        // Closing through the window system disposes the dialog, the same as both buttons.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(950, 530));
        setUndecorated(true);
        // The heights add up: 30 for pnlTitulo, 450 for pnlCentro and 50 for pnlPie give the 530
        // set here, before resizeo scales it.
        setPreferredSize(new java.awt.Dimension(950, 530));

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(950, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(950, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        // Right-hand part of the footer, holding only the Cerrar button.
        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnCerrar.setBackground(new java.awt.Color(0, 0, 0));
        btnCerrar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCerrar.setForeground(new java.awt.Color(255, 255, 255));
        btnCerrar.setText("Cerrar");
        btnCerrar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCerrar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCerrarActionPerformed(evt);
            }
        });
        pnl1.add(btnCerrar);

        pnlPie.add(pnl1, java.awt.BorderLayout.LINE_END);

        // pnl2 and pnl3 hold no components; their gaps reserve footer space, 100 at the start and
        // 598 in the centre, which with pnl1's 250 comes to 948.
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

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(950, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(950, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new java.awt.Dimension(90, 28));
        pnl4.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT, 5, 2));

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
        // Left slot of the title bar, 30 by 28, given an image name.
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
        // The leading spaces push the title text away from the Software label.
        lblTitulo.setText("          Consulta de Stock Inter-Empresa");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(950, 450));
        pnlCentro.setPreferredSize(new java.awt.Dimension(950, 450));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setMinimumSize(new java.awt.Dimension(798, 150));
        pnl7.setPreferredSize(new java.awt.Dimension(798, 50));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel3.setText("Artículo");
        pnl7.add(jLabel3);

        // The article fields are disabled so they cannot be edited here; a black disabled text
        // colour keeps the value readable.
        txtArticuloId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtArticuloId.setEnabled(false);
        txtArticuloId.setPreferredSize(new java.awt.Dimension(120, 25));
        txtArticuloId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtArticuloIdFocusLost(evt);
            }
        });
        pnl7.add(txtArticuloId);

        txtArticuloDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtArticuloDsc.setEnabled(false);
        txtArticuloDsc.setPreferredSize(new java.awt.Dimension(320, 25));
        pnl7.add(txtArticuloDsc);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl8.setLayout(new java.awt.BorderLayout());

        // pnl9 is the destination side and is placed at LINE_END, so the destination company
        // appears on the right.
        pnl9.setPreferredSize(new java.awt.Dimension(470, 398));
        pnl9.setLayout(new java.awt.BorderLayout());

        pnl12.setPreferredSize(new java.awt.Dimension(470, 50));
        pnl12.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 10, 12));

        txtEmpresaDestino.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtEmpresaDestino.setEnabled(false);
        txtEmpresaDestino.setPreferredSize(new java.awt.Dimension(350, 25));
        pnl12.add(txtEmpresaDestino);

        pnl9.add(pnl12, java.awt.BorderLayout.PAGE_START);

        pnl13.setLayout(new java.awt.BorderLayout());

        tblDestino.setModel(mgd2);
        jScrollPane2.setViewportView(tblDestino);

        pnl13.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        pnl9.add(pnl13, java.awt.BorderLayout.CENTER);

        pnl8.add(pnl9, java.awt.BorderLayout.LINE_END);

        // pnl10 is the origin side at LINE_START; its 470, pnl11's 8 in the centre and pnl9's 470
        // fill 948 of the 950 width.
        pnl10.setPreferredSize(new java.awt.Dimension(470, 398));
        pnl10.setLayout(new java.awt.BorderLayout());

        pnl14.setPreferredSize(new java.awt.Dimension(470, 50));
        pnl14.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 10, 12));

        txtEmpresaOrigen.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtEmpresaOrigen.setEnabled(false);
        txtEmpresaOrigen.setPreferredSize(new java.awt.Dimension(350, 25));
        pnl14.add(txtEmpresaOrigen);

        pnl10.add(pnl14, java.awt.BorderLayout.PAGE_START);

        pnl15.setLayout(new java.awt.BorderLayout());

        tblOrigen.setModel(mgd);
        jScrollPane1.setViewportView(tblOrigen);

        pnl15.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnl10.add(pnl15, java.awt.BorderLayout.CENTER);

        pnl8.add(pnl10, java.awt.BorderLayout.LINE_START);

        // pnl11 is an empty 8-pixel spacer between the two grids.
        javax.swing.GroupLayout pnl11Layout = new javax.swing.GroupLayout(pnl11);
        pnl11.setLayout(pnl11Layout);
        pnl11Layout.setHorizontalGroup(
                pnl11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 8, Short.MAX_VALUE)
        );
        pnl11Layout.setVerticalGroup(
                pnl11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 398, Short.MAX_VALUE)
        );

        pnl8.add(pnl11, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl8, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // Sizes the dialog from the preferred sizes above; resizeo rescales it later.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Title bar X; closes the dialog just as Cerrar does.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCerrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCerrarActionPerformed
        // With modal true, disposing lets the caller's blocking setVisible call return.
        dispose();
    }//GEN-LAST:event_btnCerrarActionPerformed

    private void txtArticuloIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtArticuloIdFocusLost
    }//GEN-LAST:event_txtArticuloIdFocusLost

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure is only logged, and the dialog still opens with whatever look and feel
            // is active.
            java.util.logging.Logger.getLogger(TelneVoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(TelneVoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(TelneVoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(TelneVoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Builds a fixed parameter set so the dialog can run on its own, without a
                    // calling application.
                    OpusParameters params = new OpusParameters("192.168.1.33:8080", "/home/paquete", "0000", "DEMO", "124", "99", "Xy");
                    params.setTipoServWS("W");
                    params.setShortName("CLIENTE1");
                    params.setTty("999");
                    params.setLart(4);
                    params.setArtNum(false);

                    // All three flags are true, so muestro keeps every depot row.
                    TelneVoUI dialog = new TelneVoUI(null, true, params, "0010", "0000", true, true, true);
                    // Ends the JVM when the window is closed through the window system.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    // Blocks here until the modal dialog is disposed.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    // Exceptions from the constructor, such as any thrown from initComponents2,
                    // are shown in the error dialog instead of escaping the event thread.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCerrar;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel3;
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
    private javax.swing.JPanel pnl15;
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
     * Right grid, backed by mgd2 and filled with the destination company's depots.
     */
    private javax.swing.JTable tblDestino;
    /**
     * Left grid, backed by mgd and filled with the origin company's depots.
     */
    private javax.swing.JTable tblOrigen;
    private opus.ui.components.JOpusText txtArticuloDsc;
    /**
     * Holds the article id that cargoData queries; set from artId and blanked when the lookup
     * fails.
     */
    private opus.ui.components.JOpusArticle txtArticuloId;
    private opus.ui.components.JOpusText txtEmpresaDestino;
    private opus.ui.components.JOpusText txtEmpresaOrigen;
    // End of variables declaration//GEN-END:variables
}
