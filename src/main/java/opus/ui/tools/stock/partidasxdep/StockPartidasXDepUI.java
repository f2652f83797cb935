/*
 * Shows, in its own borderless window, how much stock of one article's batch (partida) sits in
 * each depot, as a read-only grid plus a summed total. The constructor saves the article, batch
 * and connection parameters, builds the table model, lays out the Swing components, then connects
 * the controllers, fills the header fields, loads data, rescales and centres the window. Data
 * flows from the article and batch text fields into a Rangos query object, through
 * ProcesandoStockPartdiasXDep to a PriceProducts result, and from the first product's first
 * partida into grid rows and the total field. Call order matters: the header fields must be filled
 * before the query is built, and column setup must run again once the scale factors are known.
 */
package opus.ui.tools.stock.partidasxdep;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.TableColumn;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import opus.domain.OpusParameters;
import opus.domain.products.DatosArtDep;
import opus.domain.products.Partida;
import opus.domain.products.PriceProduct;
import opus.domain.products.PriceProducts;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusArticle;
import opus.ui.components.JOpusDecimal;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.ProductsController;

import utiles.GridUtils;

/**
 * Undecorated frame whose title strip supplies its own minimise and close buttons; closing by any
 * of them disposes the frame, as does the "Partida sin Stock" path during loading.
 */
public class StockPartidasXDepUI extends JFrame {

    private OpusParameters params;
    private OpusBasicController basicController;
    private ProductsController prodController;
    //factores de conversion de alto y ancho
    private double fh = 1;
    /**
     * Width scale factor used by setProperties for column widths; it stays 1 until resizeo runs,
     * which is after the grid is first filled.
     */
    private double fw = 1;
    private String articuloId;
    private String partida;
    /**
     * Backing model of jTable1; final because it is built once in the constructor, before
     * initComponents attaches it to the table.
     */
    private final GenericJTableModel mgd;
    //grilla
    @SuppressWarnings("FieldMayBeFinal")
    private String[] columns = new String[]{"Depósito", "Descripción", "Disponible", ""};
    /**
     * The last column is typed Object because each row stores the whole DatosArtDep record there,
     * which is hidden from view but kept in the model.
     */
    private Class[] columnType = {String.class, String.class, Double.class, Object.class};
    //true = editable false no editable
    private final boolean[] canEdit = new boolean[]{false, false, false, false};
    private Object[][] objes;
    private JButton btnCerrar;
    private JButton jButton1;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JTable jTable1;
    private JLabel lblDatosLogueo;
    private JLabel lblOpus;
    private JLabel lblSoftware;
    private JLabel lblSubTitulo;
    private JPanel pnl1;
    private JPanel pnl10;
    private JPanel pnl11;
    private JPanel pnl12;
    private JPanel pnl2;
    private JPanel pnl3;
    private JPanel pnl4;
    private JImagePanel pnl5;
    private JPanel pnl6;
    private JPanel pnl7;
    private JPanel pnl8;
    private JPanel pnl9;
    private JPanel pnlCentro;
    private JPanel pnlPie;
    private JPanel pnlTitulo;
    private JOpusText txtArticuloDsc;
    private JOpusArticle txtArticuloId;
    private JOpusText txtPartidaId;
    private JOpusDecimal txtTotal;

    /**
     * Creates new form StockPartidasXDepUI
     */
    public StockPartidasXDepUI(OpusParameters params, String articuloId, String partida) throws Throwable {
        this.params = params;
        this.articuloId = articuloId;
        this.partida = partida;
        // Must come before initComponents, which sets mgd as jTable1's model; objes has not been
        // assigned here, and rows are added later through mgd.addRow.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
        // Runs a second time because the call made inside cargoGrilla happened before resizeo,
        // while fw was still 1; now widths use the real factor.
        setProperties();
    }

    /**
     * Runs after the generated layout exists, since every step below touches components created
     * there.
     */
    private void initComponents2() throws Throwable {
        // The same listener is registered for clicks and motion on the title strip, the only
        // header the undecorated frame has.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/cubito.png"));
        setIconImage(icon);
        // Both controllers are built from params and must exist before seteoComponentes uses
        // basicController and cargoDatos hands prodController to the loader.
        basicController = new OpusBasicController(params);
        prodController = new ProductsController(params);
        seteoComponentes();
        cargoDatos();
        // Rescaling comes after loading so it applies to the final panel set, and centring follows
        // so the position uses the rescaled size.
        resizeo();
        setLocationRelativeTo(null);
    }

    /**
     * Covers the raw ArrayList cast used to put pnl5 into the list below.
     */
    @SuppressWarnings("unchecked")
    private void resizeo() {
        ArrayList<JPanel> alpaneles = new ArrayList<>();
        alpaneles.add(pnlPie);
        alpaneles.add(pnlCentro);
        alpaneles.add(pnlTitulo);
        alpaneles.add(pnl1);
        alpaneles.add(pnl2);
        alpaneles.add(pnl3);
        alpaneles.add(pnl4);
        //pnl5 es un JImagePanel, se agrega a la lista sin tipo
        ((ArrayList) alpaneles).add(pnl5);
        alpaneles.add(pnl6);
        alpaneles.add(pnl7);
        alpaneles.add(pnl8);
        alpaneles.add(pnl9);
        alpaneles.add(pnl10);
        alpaneles.add(pnl11);
        alpaneles.add(pnl12);
        // Kept in fields rather than locals because setProperties needs fw after this method
        // returns.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Fills the read-only header; armoRangos later reads txtArticuloId and txtPartidaId, so this
     * must run before cargoDatos.
     */
    private void seteoComponentes() throws ParseException {
        //barra de informacion del logueo
        lblDatosLogueo.setText(params.getEnterprise() + " " + params.getEntDescription() + "/" + params.getUser() + "/" + params.getTerminal());
        txtArticuloId.setText(articuloId);
        try {
            // Looks up the article's description by key; a null result or any exception leaves the
            // description blank instead of stopping the window from opening.
            String desc = basicController.getDescripcionDeClave("STO", articuloId, "STK", "0001");
            if (desc != null) {
                txtArticuloDsc.setText(desc);
            } else {
                txtArticuloDsc.setText("");
            }
        } catch (Exception ex) {
            txtArticuloDsc.setText("");
        }
        txtPartidaId.setText(partida);
    }

    /**
     * Formats the first three columns through GridUtils, passing fw so their widths follow the
     * screen scale.
     */
    private void setProperties() {
        GridUtils.columnProperties(jTable1, 0, "T", 0, 120, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 2, "N", 1, 150, fw);
        // removeColumn only takes the column out of the view; the DatosArtDep objects stay in the
        // model at index 3. After the first removal the view has three columns, so a second call
        // skips this and does not remove the stock column.
        if (jTable1.getColumnCount() == 4) {
            TableColumn tcol3 = jTable1.getColumnModel().getColumn(3);
            jTable1.removeColumn(tcol3);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        pnlPie = new JPanel();
        pnl1 = new JPanel();
        btnCerrar = new JButton();
        pnl2 = new JPanel();
        lblDatosLogueo = new JLabel();
        pnl3 = new JPanel();
        pnlTitulo = new JPanel();
        pnl4 = new JPanel();
        jButton1 = new JButton();
        jButton6 = new JButton();
        pnl5 = new JImagePanel();
        pnl6 = new JPanel();
        lblOpus = new JLabel();
        lblSoftware = new JLabel();
        lblSubTitulo = new JLabel();
        pnlCentro = new JPanel();
        pnl7 = new JPanel();
        pnl10 = new JPanel();
        jLabel3 = new JLabel();
        txtTotal = new JOpusDecimal();
        pnl11 = new JPanel();
        pnl12 = new JPanel();
        pnl8 = new JPanel();
        jLabel2 = new JLabel();
        txtArticuloId = new JOpusArticle();
        txtArticuloDsc = new JOpusText();
        jLabel1 = new JLabel();
        txtPartidaId = new JOpusText();
        pnl9 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();

        // Disposing instead of exiting lets the window close without ending the whole program.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(800, 480));
        // Without system decorations, pnlTitulo's buttons and its mouse listener are the only way
        // to minimise, close or drag the window.
        setUndecorated(true);
        setPreferredSize(new Dimension(800, 480));

        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(800, 50));
        pnlPie.setPreferredSize(new Dimension(800, 50));
        pnlPie.setLayout(new BorderLayout());

        pnl1.setPreferredSize(new Dimension(250, 48));
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnCerrar.setBackground(new Color(0, 0, 0));
        btnCerrar.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnCerrar.setForeground(new Color(255, 255, 255));
        btnCerrar.setText("Cerrar");
        btnCerrar.setMinimumSize(new Dimension(90, 25));
        btnCerrar.setPreferredSize(new Dimension(90, 25));
        btnCerrar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCerrarActionPerformed(evt);
            }
        });
        pnl1.add(btnCerrar);

        pnlPie.add(pnl1, BorderLayout.LINE_END);

        pnl2.setPreferredSize(new Dimension(400, 48));
        pnl2.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

        lblDatosLogueo.setText("jLabel10");
        pnl2.add(lblDatosLogueo);

        pnlPie.add(pnl2, BorderLayout.LINE_START);

        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 148, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, BorderLayout.CENTER);

        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(800, 30));
        pnlTitulo.setPreferredSize(new Dimension(800, 30));
        pnlTitulo.setLayout(new BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new Dimension(105, 28));
        pnl4.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        jButton1.setBackground(new Color(153, 153, 153));
        jButton1.setFont(new Font("Tahoma", 1, 10));
        jButton1.setText("_");
        jButton1.setFocusable(false);
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        pnl4.add(jButton1);

        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10));
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnl4.add(jButton6);

        pnlTitulo.add(pnl4, BorderLayout.LINE_END);

        pnl5.setImgName("opus.png");
        pnl5.setPreferredSize(new Dimension(30, 28));

        GroupLayout pnl5Layout = new GroupLayout(pnl5);
        pnl5.setLayout(pnl5Layout);
        pnl5Layout.setHorizontalGroup(
            pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        pnl5Layout.setVerticalGroup(
            pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(pnl5, BorderLayout.LINE_START);

        pnl6.setOpaque(false);
        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        pnl6.setLayout(flowLayout1);

        lblOpus.setFont(new Font("Arial", 0, 24)); // NOI18N
        lblOpus.setForeground(new Color(255, 255, 255));
        lblOpus.setText("OPUS");
        pnl6.add(lblOpus);

        lblSoftware.setFont(new Font("Arial", 1, 22)); // NOI18N
        lblSoftware.setForeground(new Color(255, 0, 51));
        lblSoftware.setText("Software");
        pnl6.add(lblSoftware);

        lblSubTitulo.setFont(new Font("Arial", 0, 24)); // NOI18N
        lblSubTitulo.setForeground(new Color(255, 255, 255));
        lblSubTitulo.setText("                               Stock de Partida");
        pnl6.add(lblSubTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(800, 400));
        pnlCentro.setPreferredSize(new Dimension(800, 400));
        pnlCentro.setLayout(new BorderLayout());

        pnl7.setPreferredSize(new Dimension(978, 50));
        pnl7.setLayout(new BorderLayout());

        pnl10.setPreferredSize(new Dimension(550, 50));
        pnl10.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        jLabel3.setText("TOTAL DISPONIBLE");
        pnl10.add(jLabel3);

        txtTotal.setDisabledTextColor(new Color(0, 0, 0));
        txtTotal.setEnabled(false);
        // Always shows three decimals with grouping, for example 1234.5 appears as 1,234.500 with
        // English-locale separators.
        txtTotal.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.000"))));
        txtTotal.setPreferredSize(new Dimension(150, 25));
        pnl10.add(txtTotal);

        pnl7.add(pnl10, BorderLayout.LINE_END);

        pnl11.setPreferredSize(new Dimension(250, 50));
        pnl11.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));
        pnl7.add(pnl11, BorderLayout.LINE_START);

        GroupLayout pnl12Layout = new GroupLayout(pnl12);
        pnl12.setLayout(pnl12Layout);
        pnl12Layout.setHorizontalGroup(
            pnl12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        pnl12Layout.setVerticalGroup(
            pnl12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );

        pnl7.add(pnl12, BorderLayout.CENTER);

        pnlCentro.add(pnl7, BorderLayout.PAGE_END);

        pnl8.setPreferredSize(new Dimension(978, 100));
        pnl8.setLayout(new GridBagLayout());

        jLabel2.setText("Artículo");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(jLabel2, gridBagConstraints);

        txtArticuloId.setDisabledTextColor(new Color(0, 0, 0));
        // The header fields are display-only; the disabled text colour is set to black so they
        // stay readable while disabled.
        txtArticuloId.setEnabled(false);
        txtArticuloId.setPreferredSize(new Dimension(120, 25));
        txtArticuloId.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtArticuloIdFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(txtArticuloId, gridBagConstraints);

        txtArticuloDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtArticuloDsc.setEnabled(false);
        txtArticuloDsc.setMinimumSize(new Dimension(320, 25));
        txtArticuloDsc.setPreferredSize(new Dimension(320, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(txtArticuloDsc, gridBagConstraints);

        jLabel1.setText("Partida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(jLabel1, gridBagConstraints);

        txtPartidaId.setDisabledTextColor(new Color(0, 0, 0));
        txtPartidaId.setEnabled(false);
        txtPartidaId.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(txtPartidaId, gridBagConstraints);

        pnlCentro.add(pnl8, BorderLayout.PAGE_START);

        pnl9.setLayout(new BorderLayout());

        // Uses the model built in the constructor, so mgd must be assigned before initComponents
        // runs.
        jTable1.setModel(mgd);
        jTable1.setToolTipText("Botón derecho = funcionalidades");
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, BorderLayout.CENTER);

        pnlCentro.add(pnl9, BorderLayout.CENTER);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnCerrarActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        // Minimises the frame, standing in for the missing system title bar.
        this.setState(JFrame.ICONIFIED);
    }

    private void jButton6ActionPerformed(ActionEvent evt) {
        // Behaves the same as the Cerrar button: the frame is disposed.
        this.dispose();
    }

    private void txtArticuloIdFocusLost(FocusEvent evt) {

    }

    /**
     * Builds the query, runs it through ProcesandoStockPartdiasXDep.llamador and either fills the
     * grid or warns and disposes when nothing comes back.
     */
    private void cargoDatos() throws Exception {
        Rangos rangos = armoRangos();
        // Receives this frame, params, the product controller and the single-article, single-batch
        // ranges; prodController must already exist.
        ProcesandoStockPartdiasXDep proce = new ProcesandoStockPartdiasXDep(this, true, params, prodController, rangos);
        //voy a buscar
        PriceProducts artis = proce.llamador();
        // A null result, a null product list or an empty list are all treated as "no stock".
        if (artis == null || artis.getProducts() == null || artis.getProducts().size() <= 0) {
            JOptionPane.showMessageDialog(null, "Partida sin Stock", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            this.dispose();
        } else {
            // Only the first product is used; the ranges start and end on the same article, so a
            // single product is the expected result.
            cargoGrilla(artis.getProducts().get(0));
        }
    }

    /**
     * Adds one row per depot from the first partida's stock list and sums the stock into the
     * total. For example, depots holding 10.5 and 4.0 give two rows and a total of 14.5, shown as
     * 14.500.
     */
    private void cargoGrilla(PriceProduct arti) {
        double tot = 0;
        //se setan los registros
        if (arti.getPartidas() == null || arti.getPartidas().size() <= 0 || arti.getPartidas().get(0).getStocks() == null || arti.getPartidas().get(0).getStocks().size() <= 0) {
            JOptionPane.showMessageDialog(null, "Partida sin Stock", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            this.dispose();
        } else {
            for (DatosArtDep dep : arti.getPartidas().get(0).getStocks()) {
                Object[] reg = new Object[4];
                reg[0] = dep.getDepositoId();
                reg[1] = dep.getDepositoDsc();
                reg[2] = dep.getStock();
                tot += dep.getStock();
                // The whole record goes into the hidden fourth column so it stays available from
                // the model.
                reg[3] = dep;
                mgd.addRow(reg);
            }
        }
        // Set even on the empty path, where tot remains 0.
        txtTotal.setValue(tot);
        // Applied after rows are added; during construction fw is still 1 at this point, hence the
        // later repeat in the constructor.
        setProperties();
    }

    /**
     * Start and end values are equal on both the article and the partida range, so the query
     * covers exactly one article and one batch as shown in the header fields.
     */
    private Rangos armoRangos() {
        //rangos
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setArticuloInicial(txtArticuloId.getText());
        rp.setArticuloFinal(txtArticuloId.getText());
        rp.setParteInicial(txtPartidaId.getText());
        rp.setParteFinal(txtPartidaId.getText());
        rangos.setPrincipales(rp);
        RangoMovimientos rm = new RangoMovimientos();
        // The detail flag is set to true; cargoGrilla then reads the per-depot entries from
        // getStocks.
        rm.setDetallaLugares(true);
        rangos.setMovimientos(rm);
        return rangos;
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Picks Nimbus when it is installed; otherwise the default look and feel stays in
            // place.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Look-and-feel failures are only logged, so the window still opens with the default
            // look.
            Logger.getLogger(StockPartidasXDepUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(StockPartidasXDepUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(StockPartidasXDepUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(StockPartidasXDepUI.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>
        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    // Hard-coded connection and session settings used only by this stand-alone
                    // launcher.
                    OpusParameters params = new OpusParameters("192.168.1.33:8080", "/home/paquete/", "0000", "DEMO",
                            "124", "99", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setShortName("FROG");
                    new StockPartidasXDepUI(params, "0010", "LA PAR 3").setVisible(true);
                } catch (Throwable ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }
}
