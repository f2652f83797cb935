/*
 * Shows, in an undecorated modal dialog, the warranty tied to an article. The user types or picks
 * an article code, and the code is looked up through ProductsController. The lookup settles on one
 * article and, when that article handles series, on one series, then loads the warranty code,
 * description and note lines into read-only fields. Control runs confirmoArticulo → getArticulo →
 * manejoArticulo → selectArticulo → cargoSeries or cargoDatos → cargoGarantia. The field arts
 * carries the lookup result between these steps, and each step after manejoArticulo reads only its
 * first product. Construction builds the widgets first, then wires dragging, the controller and
 * screen scaling.
 */
package opus.ui.tools.garantias;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import opus.domain.OpusParameters;
import opus.domain.garantias.GarantiaNotaLinea;
import opus.domain.garantias.Garantias;
import opus.domain.products.Articulo;
import opus.domain.products.Articulos;
import opus.domain.products.Serie;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.StandardHelp;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.ProductsController;

/**
 * Warranty lookup dialog; only txtCodigo and the two buttons accept input, because every result
 * field is created disabled.
 */
public class GarantiasUI extends JDialog {

    /**
     * Connection and company settings passed in by the caller; reused both to build prodController
     * and for the search-help call.
     */
    private OpusParameters params;
    /**
     * Backend access for article and warranty queries; created in initComponents2, so it is null
     * while initComponents runs.
     */
    private ProductsController prodController;
    /**
     * Height scale factor; starts at 1 and is replaced by Resizeo's factor in resizeo().
     */
    private double fh = 1;
    /**
     * Width scale factor; starts at 1 and is replaced by Resizeo's factor in resizeo().
     */
    private double fw = 1;
    /**
     * Result of the last article lookup, shared by the lookup chain; set to null when the backend
     * answers with a status other than "OK", and trimmed to one product when the user picks from
     * several.
     */
    private Articulos arts;
    private JButton btnAyuCodigo;
    private JButton btnCancelar1;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JScrollPane jScrollPane1;
    private JLabel lblTitulo;
    private JPanel pnl1;
    private JPanel pnl10;
    private JPanel pnl11;
    private JPanel pnl2;
    private JPanel pnl3;
    private JPanel pnl4;
    private JImagePanel pnl5;
    private JPanel pnl6;
    private JPanel pnl7;
    private JPanel pnl8;
    private JPanel pnl9;
    private JImagePanel pnlCentro;
    private JPanel pnlPie;
    private JPanel pnlTitulo;
    private JOpusText txtArticuloDsc;
    private JOpusText txtArticuloId;
    private JOpusText txtArticuloSerie;
    private JOpusText txtCodigo;
    private JOpusText txtGarantiaDsc;
    private JOpusText txtGarantiaId;
    private JTextArea txtNotas;

    /**
     * Both setup steps must run in this order: initComponents2 attaches listeners to pnlTitulo and
     * scales panels that only exist after initComponents. Any exception from building the
     * controller escapes to the caller.
     */
    public GarantiasUI(java.awt.Frame parent, boolean modal, OpusParameters params) throws Exception {
        super(parent, modal);
        this.params = params;
        initComponents();
        initComponents2();
    }

    private void initComponents2() throws Exception {
        // Because the dialog is undecorated there is no native title bar, so this listener on the
        // title panel is what lets the user drag the window.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // Built before any lookup can happen; confirmoArticulo and cargoGarantia both depend on
        // it.
        prodController = new ProductsController(params);
        seteoComponentes();
        // Scaling runs before centering, so setLocationRelativeTo(null) centers the dialog using
        // whatever size the resize calls leave.
        resizeo();
        this.setLocationRelativeTo(null);
    }

    /**
     * Applies the screen-dependent scale factors, first to the dialog as a whole and then to each
     * panel in the list. A panel left out of the list keeps its designed pixel size while its
     * neighbours are scaled.
     */
    private void resizeo() {
        //Paneles
        ArrayList alpaneles = new ArrayList();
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
        // The factors are read fresh on every call rather than kept from an earlier run, so the
        // fields always match what was just applied.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    private void seteoComponentes() {
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        pnlPie = new JPanel();
        pnl1 = new JPanel();
        btnCancelar1 = new JButton();
        pnl2 = new JPanel();
        pnl3 = new JPanel();
        pnlTitulo = new JPanel();
        pnl4 = new JPanel();
        jButton6 = new JButton();
        pnl5 = new JImagePanel();
        pnl6 = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        lblTitulo = new JLabel();
        pnlCentro = new JImagePanel();
        pnl7 = new JPanel();
        pnl10 = new JPanel();
        txtCodigo = new JOpusText();
        btnAyuCodigo = new JButton();
        pnl11 = new JPanel();
        jLabel3 = new JLabel();
        txtArticuloSerie = new JOpusText();
        jLabel1 = new JLabel();
        txtArticuloDsc = new JOpusText();
        txtArticuloId = new JOpusText();
        jLabel2 = new JLabel();
        pnl8 = new JPanel();
        jScrollPane1 = new JScrollPane();
        txtNotas = new JTextArea();
        pnl9 = new JPanel();
        jLabel4 = new JLabel();
        txtGarantiaId = new JOpusText();
        jLabel5 = new JLabel();
        txtGarantiaDsc = new JOpusText();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(700, 430));
        // Removing the window decorations is why pnlTitulo needs its own drag listener and its own
        // "X" close button.
        setUndecorated(true);
        setPreferredSize(new Dimension(700, 430));

        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(700, 50));
        pnlPie.setPreferredSize(new Dimension(700, 50));
        pnlPie.setLayout(new BorderLayout());

        // The footer is split into three parts: a 100px spacer on the left (pnl2), a stretchable
        // spacer in the middle (pnl3) and this right-aligned panel holding the close button.
        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnCancelar1.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar1.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar1.setText("Cerrar");
        btnCancelar1.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancelar1.setPreferredSize(new java.awt.Dimension(90, 25));
        btnCancelar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar1);

        pnlPie.add(pnl1, BorderLayout.LINE_END);

        // pnl2 holds no components; its GroupLayout only reserves a gap of 100×48 that can grow,
        // so the close button stays pushed to the right edge.
        GroupLayout pnl2Layout = new GroupLayout(pnl2);
        pnl2.setLayout(pnl2Layout);
        pnl2Layout.setHorizontalGroup(
            pnl2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 100, Short.MAX_VALUE)
        );
        pnl2Layout.setVerticalGroup(
            pnl2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl2, BorderLayout.LINE_START);

        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 348, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, BorderLayout.CENTER);

        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(700, 30));
        pnlTitulo.setPreferredSize(new Dimension(700, 30));
        pnlTitulo.setLayout(new BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new java.awt.Dimension(90, 28));
        pnl4.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10)); // NOI18N
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnl4.add(jButton6);

        pnlTitulo.add(pnl4, BorderLayout.LINE_END);

        // The image file name is resolved inside JImagePanel; this panel fills the left end of the
        // title bar at 30×28.
        pnl5.setImgName("cuboT.png");
        pnl5.setPreferredSize(new java.awt.Dimension(30, 28));

        GroupLayout pnl5Layout = new GroupLayout(pnl5);
        pnl5.setLayout(pnl5Layout);
        pnl5Layout.setHorizontalGroup(
            pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 30, Short.MAX_VALUE)
        );
        pnl5Layout.setVerticalGroup(
            pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(pnl5, BorderLayout.LINE_START);

        pnl6.setOpaque(false);
        // Baseline alignment lines up "OPUS", "Software" and the title, which use different font
        // sizes (24 and 22) and different styles.
        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        pnl6.setLayout(flowLayout1);

        jLabel6.setFont(new Font("Arial", 0, 24)); // NOI18N
        jLabel6.setForeground(new Color(255, 255, 255));
        jLabel6.setText("OPUS");
        pnl6.add(jLabel6);

        jLabel7.setFont(new Font("Arial", 1, 22)); // NOI18N
        jLabel7.setForeground(new Color(255, 0, 51));
        jLabel7.setText("Software");
        pnl6.add(jLabel7);

        lblTitulo.setFont(new Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new Color(255, 255, 255));
        // The leading spaces push the window title away from the brand labels within the same
        // left-aligned flow.
        lblTitulo.setText("           Garantías");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(700, 350));
        pnlCentro.setPreferredSize(new Dimension(700, 350));
        pnlCentro.setLayout(new BorderLayout());

        // pnl7 stacks the search row (pnl10) above the article box (pnl11). Together with pnl9 in
        // the centre and pnl8 at the bottom, it fills pnlCentro.
        pnl7.setMinimumSize(new java.awt.Dimension(698, 150));
        pnl7.setPreferredSize(new Dimension(698, 150));
        pnl7.setLayout(new BorderLayout());

        pnl10.setMinimumSize(new java.awt.Dimension(698, 40));
        pnl10.setPreferredSize(new Dimension(698, 40));
        pnl10.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 8));

        txtCodigo.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Caps typed codes at 25 characters; pressing Enter (txtCodigoKeyPressed) and the
        // search-help button are the two ways a lookup is started.
        txtCodigo.setMaxCharacters(25);
        txtCodigo.setMinimumSize(new Dimension(250, 25));
        txtCodigo.setPreferredSize(new Dimension(250, 25));
        txtCodigo.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCodigoFocusLost(evt);
            }
        });
        txtCodigo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtCodigoKeyPressed(evt);
            }
        });
        pnl10.add(txtCodigo);

        // getResource returns null if the icon is missing from the classpath, in which case
        // ImageIcon construction fails and the form cannot be built.
        btnAyuCodigo.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuCodigo.setFocusable(false);
        btnAyuCodigo.setMinimumSize(new Dimension(25, 25));
        btnAyuCodigo.setPreferredSize(new Dimension(25, 25));
        btnAyuCodigo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuCodigoActionPerformed(evt);
            }
        });
        pnl10.add(btnAyuCodigo);

        pnl7.add(pnl10, BorderLayout.PAGE_START);

        pnl11.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Artículo", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        pnl11.setMinimumSize(new java.awt.Dimension(698, 80));
        pnl11.setPreferredSize(new java.awt.Dimension(698, 80));
        // Two-row grid: row 0 holds Código label, article id, Descripción label and description;
        // row 1 holds the Serie label and the series field, which spans columns 1–2.
        pnl11.setLayout(new GridBagLayout());

        jLabel3.setText("Serie");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl11.add(jLabel3, gridBagConstraints);

        txtArticuloSerie.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Disabled so the value can only come from cargoDatos; the black disabled-text colour set
        // above keeps it readable.
        txtArticuloSerie.setEnabled(false);
        txtArticuloSerie.setMinimumSize(new Dimension(200, 25));
        txtArticuloSerie.setPreferredSize(new Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl11.add(txtArticuloSerie, gridBagConstraints);

        jLabel1.setText("Descripción");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl11.add(jLabel1, gridBagConstraints);

        txtArticuloDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtArticuloDsc.setEnabled(false);
        txtArticuloDsc.setMinimumSize(new Dimension(320, 25));
        txtArticuloDsc.setPreferredSize(new Dimension(320, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl11.add(txtArticuloDsc, gridBagConstraints);

        txtArticuloId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtArticuloId.setEnabled(false);
        txtArticuloId.setMinimumSize(new Dimension(150, 25));
        txtArticuloId.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl11.add(txtArticuloId, gridBagConstraints);

        jLabel2.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl11.add(jLabel2, gridBagConstraints);

        pnl7.add(pnl11, BorderLayout.CENTER);

        pnlCentro.add(pnl7, BorderLayout.PAGE_START);

        // The notes area is disabled as well, so its content only comes from the warranty's note
        // lines in cargoGarantia.
        pnl8.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Notas", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        pnl8.setMinimumSize(new java.awt.Dimension(698, 130));
        pnl8.setPreferredSize(new java.awt.Dimension(698, 130));
        pnl8.setLayout(new BorderLayout());

        txtNotas.setColumns(20);
        txtNotas.setRows(5);
        txtNotas.setDisabledTextColor(new Color(0, 0, 0));
        txtNotas.setEnabled(false);
        jScrollPane1.setViewportView(txtNotas);

        pnl8.add(jScrollPane1, BorderLayout.CENTER);

        pnlCentro.add(pnl8, BorderLayout.PAGE_END);

        // The warranty box uses a single grid row (gridy 1) with label/field pairs in columns 0–3,
        // filled only by cargoGarantia.
        pnl9.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Garantía", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        pnl9.setMinimumSize(new java.awt.Dimension(698, 70));
        pnl9.setPreferredSize(new java.awt.Dimension(698, 70));
        pnl9.setLayout(new GridBagLayout());

        jLabel4.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl9.add(jLabel4, gridBagConstraints);

        txtGarantiaId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtGarantiaId.setEnabled(false);
        txtGarantiaId.setMinimumSize(new Dimension(150, 25));
        txtGarantiaId.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl9.add(txtGarantiaId, gridBagConstraints);

        jLabel5.setText("Descripción");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl9.add(jLabel5, gridBagConstraints);

        txtGarantiaDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtGarantiaDsc.setEnabled(false);
        txtGarantiaDsc.setMinimumSize(new Dimension(320, 25));
        txtGarantiaDsc.setPreferredSize(new Dimension(320, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl9.add(txtGarantiaDsc, gridBagConstraints);

        pnlCentro.add(pnl9, BorderLayout.CENTER);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        // pack sizes the dialog from the preferred sizes set above; resizeo later rescales from
        // these packed sizes.
        pack();
    }

    /**
     * The title-bar "X" closes the dialog in the same way as the footer's Cerrar button.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {
        dispose();
    }

    private void btnCancelar1ActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * Opens the generic search help and, when the user picks an entry, uses the first element of
     * the returned key as the article code. That code then goes through the same confirmoArticulo
     * path as a typed code. A null result means the user cancelled, so focus just returns to the
     * code field.
     */
    private void btnAyuCodigoActionPerformed(ActionEvent evt) {
        try {
            String[] clave = StandardHelp.getSelection(this, true, params, "STO", 4, 40, "0");
            if (clave != null) {
                txtCodigo.setText(clave[0]);
                confirmoArticulo();
            } else {
                txtCodigo.requestFocus();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            txtCodigo.requestFocus();
        }
    }

    private void txtCodigoKeyPressed(KeyEvent evt) {
        // Only Enter with non-empty text starts a lookup; the check is an exact comparison with
        // "", so a code made only of spaces is still sent to the backend.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && !txtCodigo.getText().equals("")) {
            confirmoArticulo();
        }
    }

    private void txtCodigoFocusLost(FocusEvent evt) {

    }

    /**
     * Runs the lookup and, only if the backend accepted it, hands the result on for selection. Any
     * failure further down, including a Throwable from the selection dialogs, is shown to the user
     * and leaves an empty code field with focus for another try.
     */
    private void confirmoArticulo() {
        try {
            boolean oki = this.getArticulo();
            if (oki) {
                this.manejoArticulo();
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            txtCodigo.setText("");
            txtCodigo.requestFocus();
        } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            txtCodigo.setText("");
            txtCodigo.requestFocus();
        }
    }

    /**
     * Queries articles matching the typed code and reports whether the backend status is exactly
     * "OK". On any other status, the texts of all returned errors are joined with no separator
     * into one warning. For example, errors "A" and "B" show as "AB". arts is then set to null so
     * no later step reads a failed result.
     */
    private boolean getArticulo() throws Exception {
        arts = prodController.getArticulos2(txtCodigo.getText(), "00", "1", 0d, "", true, false, "");
        if (arts.getRespuesta().getStatus().equals("OK")) {
            return true;
        } else {
            String mensaje = "";
            for (int i = 0; i < arts.getRespuesta().getErrores().size(); i++) {
                mensaje += arts.getRespuesta().getErrores().get(i).getTexto();
            }
            javax.swing.JOptionPane.showMessageDialog(this, mensaje, "Atención!!!",
                    javax.swing.JOptionPane.WARNING_MESSAGE);
            arts = null;
            return false;
        }
    }

    /**
     * Clears every result field and the code field, then returns focus to the code field; used
     * whenever the lookup or a selection ends without an article.
     */
    private void resetoUI() {
        txtArticuloDsc.setText("");
        txtArticuloId.setText("");
        txtArticuloSerie.setText("");
        txtCodigo.setText("");
        txtGarantiaDsc.setText("");
        txtGarantiaId.setText("");
        txtNotas.setText("");
        txtCodigo.requestFocus();
    }

    /**
     * Chooses the article by result count. With 0 results the user is told nothing was found; with
     * 1 it is used directly; with more, a selection dialog is shown. The chosen article replaces
     * the whole product list because selectArticulo and cargoSeries read only index 0. For
     * example, 3 matches plus a choice of the second become a one-item list holding that article.
     */
    private void manejoArticulo() throws Throwable {
        if (arts.getProductos().size() <= 0) {
            JOptionPane.showMessageDialog(null, "Artículo no encontrado");
            resetoUI();
        } else if (arts.getProductos().size() == 1) {
            selectArticulo();
        } else {
            // The selection dialog is created modal, so the chosen article is read only after the
            // user has closed it; a null choice means cancel and resets the form.
            SeleccionArticulo selart = new SeleccionArticulo(null, true, arts.getProductos());
            Articulo arti = selart.getArticuoSeleccionado();
            if (arti != null) {
                ArrayList<Articulo> alart = new ArrayList<>();
                alart.add(arti);
                arts.setProductos(alart);
                selectArticulo();
            } else {
                resetoUI();
            }
        }
    }

    /**
     * Articles that handle series must go through series selection before data is shown; the rest
     * are loaded with a null series, which cargoDatos turns into an empty series field.
     */
    private void selectArticulo() throws Throwable {
        boolean oki = true;
        if (arts.getProductos().get(0).getManejaSeries()) {
            cargoSeries();
        } else {
            cargoDatos(arts.getProductos().get(0), null);
        }
    }

    /**
     * Copies the article and series into the display fields, then clears the code field for the
     * next lookup. cargoGarantia must run last because it reads its search range back from
     * txtArticuloId and txtArticuloSerie rather than from its arguments.
     */
    private void cargoDatos(Articulo arti, Serie serie) {
        txtArticuloDsc.setText(arti.getArticuloDsc());
        txtArticuloId.setText(arti.getArticuloId());
        if (serie != null) {
            txtArticuloSerie.setText(serie.getSerieId());
        } else {
            txtArticuloSerie.setText("");
        }
        txtCodigo.setText("");
        txtCodigo.requestFocus();
        cargoGarantia();
    }

    /**
     * Asks for warranties over a one-item range whose start and end are both the shown article id
     * and both the shown series. When the article has no series, the series bounds are the empty
     * string. Only the first warranty returned is displayed.
     */
    private void cargoGarantia() {
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setArticuloInicial(txtArticuloId.getText());
        rp.setArticuloFinal(txtArticuloId.getText());
        rp.setSerieInicial(txtArticuloSerie.getText());
        rp.setSerieFinal(txtArticuloSerie.getText());
        rangos.setPrincipales(rp);
        try {
            Garantias gar = prodController.getGarantia(rangos);
            // Any null or empty reply counts as no warranty, so one check covers a missing object,
            // a missing list and an empty list.
            if (gar != null && gar.getGarantias() != null && gar.getGarantias().size() > 0) {
                txtGarantiaId.setText(gar.getGarantias().get(0).getCodigo());
                txtGarantiaDsc.setText(gar.getGarantias().get(0).getDescripcion());
                //Notas
                String notas = "";
                if (gar.getGarantias().get(0).getLineas() != null) {
                    for (GarantiaNotaLinea linea : gar.getGarantias().get(0).getLineas())
                        notas += linea.getTexto() + "\n";
                }
                txtNotas.setText(notas);
            } else {
                // On no warranty only the warranty fields and the code are cleared. The article
                // id, description and series stay on screen so the user can see which article had
                // no warranty.
                JOptionPane.showMessageDialog(null, "Sin garantía asociada", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                txtGarantiaId.setText("");
                txtGarantiaDsc.setText("");
                txtNotas.setText("");
                txtCodigo.setText("");
                txtCodigo.requestFocus();
            }
        } catch (Exception ex) {
            // A backend failure clears the same fields as the no-warranty case and is reported
            // through the error dialog instead of a warning.
            OpusErrorTraceDialog.showErrorDialog(ex);
            txtGarantiaId.setText("");
            txtGarantiaDsc.setText("");
            txtNotas.setText("");
            txtCodigo.setText("");
            txtCodigo.requestFocus();
        }
    }

    /**
     * Settles the series for the single chosen article. With 0 series the user is warned and the
     * form is reset; with 1 series it is used without asking. With more, a modal selection dialog
     * is shown, and cancelling it resets the form.
     */
    private void cargoSeries() throws Exception, Throwable {
        if (arts.getProductos().get(0).getListSeries().size() <= 0) {
            javax.swing.JOptionPane.showMessageDialog(null, "Artículo sin series disponibles", "Atención!!!",
                    javax.swing.JOptionPane.WARNING_MESSAGE);
            resetoUI();
        } else if (arts.getProductos().get(0).getListSeries().size() == 1) {
            cargoDatos(arts.getProductos().get(0), arts.getProductos().get(0).getListSeries().get(0));
        } else {
            Articulo art = arts.getProductos().get(0);
            // The article and params are passed along with the series list, so the selection
            // dialog has the article's context as well as the list to choose from.
            SeleccionSeries selserie = new SeleccionSeries(null, true, arts.getProductos().get(0).getListSeries(), art,
                    params);
            Serie laserie = selserie.getSerieSeleccionada();
            if (laserie != null) {
                cargoDatos(art, laserie);
            } else {
                resetoUI();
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
            // Picks Nimbus only if it is installed; if the loop finds no match, the default look
            // and feel stays and nothing is logged.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(GarantiasUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(GarantiasUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(GarantiasUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(GarantiasUI.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Builds a fixed demo configuration so the dialog can be opened on its own,
                    // outside the main application.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "DEMO",
                            "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");

                    GarantiasUI dialog = new GarantiasUI(null, true, params);
                    // Closing the window from this stand-alone launcher ends the whole JVM rather
                    // than only disposing the dialog.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    // The dialog is modal, so this call blocks until it is closed.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }
}
