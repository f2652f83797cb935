/*
 * Lets the user enter or edit one article bonus and hands it back to the caller. The constructor
 * builds the widgets, then initComponents2 creates the lookup controller, fills the fields through
 * seteoComponentes, scales every panel and centres the dialog. getBoni shows the dialog and
 * returns devol, which only confirmo sets, after controlo accepts the article; every other way out
 * leaves it null. When an article field loses focus, or a magnifier button is pressed, the
 * matching description field is filled through HelpDes. In edit mode the object that was passed in
 * is updated and returned.
 */
package welrador;

import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import opus.domain.OpusParameters;
import opus.domain.products.ArticuloBonificacion;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

/**
 * Datos de una bonificacion del cliente: alta (boni null) o modificacion del articulo, el tipo
 * ("C" por cantidad, "P" porcentual), las cantidades desde y hasta, el valor, el "cada" y el
 * articulo bonificado. getBoni() muestra el dialogo y devuelve la bonificacion confirmada, o null
 * si se cancela.
 */
public class DatosBonisUI extends javax.swing.JDialog {

    /**
     * Supplies the article code length and the numeric flag, which set up both article fields and
     * build patron; it is also passed to the help window and to the controller.
     */
    private OpusParameters params;
    /**
     * Created in initComponents2 and used for every description lookup, both when edit mode loads
     * and when an article field loses focus.
     */
    private OpusBasicController basicController;
    private double fh = 1.0d; // factores de redimensionado
    private double fw = 1.0d;
    /**
     * Null selects add mode. Otherwise it is edit mode: the article stays locked and confirmo
     * writes the new values into this same object.
     */
    private ArticuloBonificacion boni;
    /**
     * Only confirmo assigns it, so Cancelar, the X button and closing the window all make getBoni
     * return null.
     */
    private ArticuloBonificacion devol = null;
    /**
     * Read only by controlo, which compares column 0 of this table's model with the typed article
     * to reject a duplicate in add mode.
     */
    private JTable tabla;

    /**
     * initComponents must come first because initComponents2 and seteoComponentes use the widgets
     * it creates. An exception while building the controller escapes the constructor.
     */
    public DatosBonisUI(java.awt.Frame parent, boolean modal, OpusParameters params, JTable tabla, ArticuloBonificacion boni) throws Exception {
        super(parent, modal);
        this.params = params;
        this.tabla = tabla;
        this.boni = boni;
        initComponents();  // desde swing
        initComponents2();  // mios
    }

    /**
     * With a modal dialog, setVisible blocks until dispose, so devol holds the confirmed value
     * when it is returned. With a non-modal one, this returns at once, normally with null.
     */
    public ArticuloBonificacion getBoni() {
        setVisible(true);
        return devol;
    }

    /**
     * The listener is registered on the title panel for both press and motion events, since the
     * dialog has no native title bar.
     */
    private void initComponents2() throws Exception {
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // Must exist before seteoComponentes, which in edit mode may use it to look up the
        // bonified article's description.
        basicController = new OpusBasicController(params);
        seteoComponentes();
        // Scaling comes after the fields are filled and before centring, so the dialog is centred
        // at its final size.
        resizeo();
        setLocationRelativeTo(null);
    }

    /**
     * Every panel of the dialog is in this list. A panel added to the form must also be added
     * here, or it keeps its unscaled size.
     */
    private void resizeo() {
        java.util.ArrayList<JPanel> alpaneles = new ArrayList<>();
        alpaneles.add(pnlPie);
        alpaneles.add(pnlCentro);
        alpaneles.add(pnlTitulo);
        alpaneles.add(pnl1);
        alpaneles.add(pnl2);
        alpaneles.add(pnl3);
        alpaneles.add(pnl4);
        alpaneles.add(pnl5);
        alpaneles.add(pnl6);
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    private void seteoComponentes() {
        // Both article fields get the same length and numeric setting from params, the same values
        // patron uses to build the empty code.
        txtArticuloId.setMaxCharacters(params.getLart());
        txtArticuloId.setArticleNumeric(params.isArtNum());
        txtArticuloBonId.setMaxCharacters(params.getLart());
        txtArticuloBonId.setArticleNumeric(params.isArtNum());
        if (boni != null) {
            // En la modificacion el articulo queda fijo.
            lblTitulo.setText("          Modificación de Bonificación");
            txtArticuloId.setText(boni.getArticuloId());
            txtArticuloDsc.setText(boni.getArticuloDsc());
            // The help button is disabled along with the field, so the article cannot be changed
            // through help either.
            txtArticuloId.setEnabled(false);
            btnAyuArticulo.setEnabled(false);
            // "P" selects index 1, "P - Porcentual". Any other tipo, null included, selects index
            // 0, "C - Por Cantidad".
            cmbTipo.setSelectedIndex("P".equals(boni.getTipo()) ? 1 : 0);
            // valor turns a missing amount into 0, so a bonus stored without Desde shows 0 here.
            txtDesde.setValue(valor(boni.getDesde()));
            txtHasta.setValue(valor(boni.getHasta()));
            txtValor.setValue(valor(boni.getValor()));
            txtCada.setValue(valor(boni.getCada()));
            txtArticuloBonId.setText(boni.getArticuloBonificado());
        } else {
            lblTitulo.setText("          Alta de Bonificación");
            txtArticuloId.setText("");
            txtArticuloDsc.setText("");
            cmbTipo.setSelectedIndex(0);
            txtDesde.setValue(0);
            txtHasta.setValue(0);
            txtValor.setValue(0);
            txtCada.setValue(0);
            txtArticuloBonId.setText("");
        }
        // Cleared in both modes because only the lookup below fills it.
        txtArticuloBonDsc.setText("");
        // The boni check limits the lookup to edit mode. Example: with numeric articles of length
        // 4, patron is "0000", so a stored "0000" counts as no bonified article and is not looked
        // up.
        if (boni != null && !txtArticuloBonId.getText().equals("") && !txtArticuloBonId.getText().equals(patron())) {
            // Sin aviso: si el articulo bonificado grabado ya no existe, su codigo se conserva.
            HelpDes.descripcion(basicController, null, txtArticuloBonId, txtArticuloBonDsc, "STO", "STK", null);
        }
    }

    /**
     * Maps a null Double to 0 for the decimal fields; any other value passes through unchanged.
     */
    private double valor(Double d) {
        return d == null ? 0 : d;
    }

    /**
     * Builds a 650 by 330 dialog from three stacked parts: a 30-high black title bar, the 250-high
     * form grid and a 50-high footer with the buttons. Together they add up to the full 330
     * height.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnConfirmar = new javax.swing.JButton();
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
        jLabel1 = new javax.swing.JLabel();
        txtArticuloId = new opus.ui.components.JOpusArticle();
        txtArticuloDsc = new opus.ui.components.JOpusText();
        btnAyuArticulo = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        cmbTipo = new javax.swing.JComboBox<>();
        jLabel3 = new javax.swing.JLabel();
        txtDesde = new opus.ui.components.JOpusDecimal();
        jLabel4 = new javax.swing.JLabel();
        txtHasta = new opus.ui.components.JOpusDecimal();
        jLabel5 = new javax.swing.JLabel();
        txtValor = new opus.ui.components.JOpusDecimal();
        jLabel8 = new javax.swing.JLabel();
        txtCada = new opus.ui.components.JOpusDecimal();
        jLabel9 = new javax.swing.JLabel();
        txtArticuloBonId = new opus.ui.components.JOpusArticle();
        txtArticuloBonDsc = new opus.ui.components.JOpusText();
        btnAyuArticuloBon = new javax.swing.JButton();

        // Closing through the window manager disposes the dialog without confirmo, so getBoni
        // returns null, as with Cancelar.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(650, 330));
        // With no native decorations, the dialog is closed with the X button in pnl4 and handled
        // through the title panel's mouse listener.
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(650, 330));

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(650, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(650, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        // Right-aligned with a 10-pixel horizontal gap and a 12-pixel top gap, which places the
        // 25-high buttons near the middle of the 48-high panel.
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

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

        // pnl2 and pnl3 hold no components; their gaps only reserve 100 and 248 pixels of width at
        // the start and centre of the footer.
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
            .addGap(0, 248, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(650, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(650, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new java.awt.Dimension(90, 28));
        pnl4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jButton6.setText("X");
        jButton6.setFocusable(false);
        // The X button only disposes the dialog, like Cancelar, so nothing is returned.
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
        // Baseline alignment keeps the three title labels on one text line, although they use 24
        // plain, 22 bold and 24 plain Arial.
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
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(650, 250));
        pnlCentro.setPreferredSize(new java.awt.Dimension(650, 250));
        // Grid columns: 0 holds labels, 1 codes and first amounts, 2 to 4 descriptions or the
        // second label and amount, and 5 the help buttons. Every cell uses a LINE_START anchor and
        // 2-pixel insets.
        pnlCentro.setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;
        jLabel1.setText("Artículo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel1, gridBagConstraints);

        txtArticuloId.setMinimumSize(new java.awt.Dimension(90, 25));
        txtArticuloId.setPreferredSize(new java.awt.Dimension(90, 25));
        // Leaving the article code runs the description lookup in txtArticuloIdFocusLost.
        txtArticuloId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtArticuloIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtArticuloId, gridBagConstraints);

        txtArticuloDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtArticuloDsc.setEnabled(false);
        txtArticuloDsc.setMinimumSize(new java.awt.Dimension(330, 25));
        txtArticuloDsc.setPreferredSize(new java.awt.Dimension(330, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        // Spanning three columns lets the wide description sit beside the code, while rows 2 and 3
        // reuse columns 2 and 3 for their second label and field.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtArticuloDsc, gridBagConstraints);

        btnAyuArticulo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuArticulo.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuArticulo.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuArticulo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuArticuloActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(btnAyuArticulo, gridBagConstraints);

        jLabel2.setText("Tipo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel2, gridBagConstraints);

        // The first letter of each item is the code that confirmo stores. The item order must
        // match the index chosen in seteoComponentes, where P is index 1.
        cmbTipo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "C - Por Cantidad", "P - Porcentual" }));
        cmbTipo.setMinimumSize(new java.awt.Dimension(150, 25));
        cmbTipo.setPreferredSize(new java.awt.Dimension(150, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(cmbTipo, gridBagConstraints);

        jLabel3.setText("Cant. Ini");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel3, gridBagConstraints);

        // All four amount fields allow two decimals.
        txtDesde.setMaxDecim(2);
        txtDesde.setMinimumSize(new java.awt.Dimension(90, 25));
        txtDesde.setPreferredSize(new java.awt.Dimension(90, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtDesde, gridBagConstraints);

        jLabel4.setText("Cant. Fin");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel4, gridBagConstraints);

        txtHasta.setMaxDecim(2);
        txtHasta.setMinimumSize(new java.awt.Dimension(90, 25));
        txtHasta.setPreferredSize(new java.awt.Dimension(90, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtHasta, gridBagConstraints);

        jLabel5.setText("Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel5, gridBagConstraints);

        txtValor.setMaxDecim(2);
        txtValor.setMinimumSize(new java.awt.Dimension(90, 25));
        txtValor.setPreferredSize(new java.awt.Dimension(90, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtValor, gridBagConstraints);

        jLabel8.setText("Cada (C)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel8, gridBagConstraints);

        txtCada.setMaxDecim(2);
        txtCada.setMinimumSize(new java.awt.Dimension(90, 25));
        txtCada.setPreferredSize(new java.awt.Dimension(90, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtCada, gridBagConstraints);

        jLabel9.setText("Art. Bonificado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel9, gridBagConstraints);

        txtArticuloBonId.setMinimumSize(new java.awt.Dimension(90, 25));
        txtArticuloBonId.setPreferredSize(new java.awt.Dimension(90, 25));
        // Runs the same lookup for the bonified article, through txtArticuloBonIdFocusLost.
        txtArticuloBonId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtArticuloBonIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtArticuloBonId, gridBagConstraints);

        txtArticuloBonDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtArticuloBonDsc.setEnabled(false);
        txtArticuloBonDsc.setMinimumSize(new java.awt.Dimension(330, 25));
        txtArticuloBonDsc.setPreferredSize(new java.awt.Dimension(330, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(txtArticuloBonDsc, gridBagConstraints);

        btnAyuArticuloBon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuArticuloBon.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuArticuloBon.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuArticuloBon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuArticuloBonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlCentro.add(btnAyuArticuloBon, gridBagConstraints);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Closes without saving, so devol stays null.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    /**
     * When controlo fails, it has already shown a warning, and the dialog stays open for
     * correction.
     */
    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        if (controlo()) {
            confirmo();
        }
    }//GEN-LAST:event_btnConfirmarActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * A null opposite component means focus went outside this application's windows, so no lookup
     * runs. An id equal to patron is also skipped: with non-numeric articles patron is "", so an
     * empty field is skipped; with numeric ones of length 4, only "0000" is. Any other code that
     * is not found shows "Artículo inexistente".
     */
    private void txtArticuloIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtArticuloIdFocusLost
        if (evt.getOppositeComponent() != null && !txtArticuloId.getText().equals(patron())) {
            HelpDes.descripcion(basicController, null, txtArticuloId, txtArticuloDsc, "STO", "STK", "Artículo inexistente");
        }
    }//GEN-LAST:event_txtArticuloIdFocusLost

    private void btnAyuArticuloActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuArticuloActionPerformed
        // Opens the article help, which fills the code and description fields.
        HelpDes.ayuda(params, null, txtArticuloId, txtArticuloDsc, "STO", 4, 40, "0");
    }//GEN-LAST:event_btnAyuArticuloActionPerformed

    private void txtArticuloBonIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtArticuloBonIdFocusLost
        // Same rules as for the article field, applied to the bonified article.
        if (evt.getOppositeComponent() != null && !txtArticuloBonId.getText().equals(patron())) {
            HelpDes.descripcion(basicController, null, txtArticuloBonId, txtArticuloBonDsc, "STO", "STK", "Artículo inexistente");
        }
    }//GEN-LAST:event_txtArticuloBonIdFocusLost

    private void btnAyuArticuloBonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuArticuloBonActionPerformed
        HelpDes.ayuda(params, null, txtArticuloBonId, txtArticuloBonDsc, "STO", 4, 40, "0");
    }//GEN-LAST:event_btnAyuArticuloBonActionPerformed

    /** El articulo vacio: ceros del largo del articulo cuando es numerico, si no "". */
    private String patron() {
        // Example: getLart 4 with numeric articles gives "0000"; non-numeric articles give ""
        // whatever the length.
        String patron = "";
        if (params.isArtNum()) {
            patron = utiles.StrUtils.dupeString("0", params.getLart());
        }
        return patron;
    }

    private boolean controlo() {
        // Both "" and the patron count as no article, so a numeric field left as all zeros is
        // rejected as well.
        if (txtArticuloId.getText().equals("") || txtArticuloId.getText().equals(patron())) {
            JOptionPane.showMessageDialog(null, "Debe ingresar artículo", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // Only add mode checks for duplicates; in edit mode the article is locked and is already
        // in the table.
        if (boni == null) {
            boolean esta = false;
            // Example: if any row holds "A001" in column 0 and the user types "A001", the exact,
            // case-sensitive match shows "Artículo ya ingresado". "a001" would pass.
            for (int i = 0; i < tabla.getRowCount(); i++) {
                String id = (String) tabla.getModel().getValueAt(i, 0);
                if (txtArticuloId.getText().equals(id)) {
                    esta = true;
                    break;
                }
            }
            if (esta) {
                JOptionPane.showMessageDialog(null, "Artículo ya ingresado", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }
        return true;
    }

    private void confirmo() {
        // In edit mode the caller's object is changed in place, so its fields are updated even if
        // the caller ignores the return value.
        devol = boni != null ? boni : new ArticuloBonificacion();
        devol.setArticuloId(txtArticuloId.getText());
        devol.setArticuloDsc(txtArticuloDsc.getText());
        // Takes the code from the item text: "P - Porcentual" becomes "P".
        devol.setTipo(((String) cmbTipo.getSelectedItem()).substring(0, 1));
        devol.setDesde(decimal(txtDesde));
        devol.setHasta(decimal(txtHasta));
        devol.setValor(decimal(txtValor));
        devol.setCada(decimal(txtCada));
        // Stored as the text in the field, which may be empty when no bonified article was
        // entered.
        devol.setArticuloBonificado(txtArticuloBonId.getText());
        // Disposing ends the modal wait in getBoni, which then returns devol.
        dispose();
    }

    /** Lo escrito en el campo, aunque todavia no haya perdido el foco. */
    private Double decimal(opus.ui.components.JOpusDecimal campo) {
        try {
            // commitEdit moves the typed text into the field's value. Text that does not parse is
            // dropped, and the value from before the edit is returned.
            campo.commitEdit();
        } catch (ParseException ex) {
            // queda el ultimo valor valido
        }
        return campo.getValue();
    }

    /**
     * Standalone launcher. It uses Nimbus when that look and feel is installed, keeps the default
     * otherwise, and logs any failure to set it.
     */
    public static void main(String[] args) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(DatosBonisUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(DatosBonisUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(DatosBonisUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(DatosBonisUI.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The dialog is built and shown on the event thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO",
                            "124", "AP", "Jb");
                    // With length 4 and non-numeric articles, patron is "" here, so only an empty
                    // article field counts as missing.
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");
                    // An empty table and a null boni open add mode, where the duplicate check
                    // finds no rows.
                    DatosBonisUI dialog = new DatosBonisUI(null, true, params, new JTable(), null);
                    dialog.addWindowListener(new WindowAdapter() {
                        @Override
                        public void windowClosing(WindowEvent e) {
                            // Only the window-close event ends the JVM. Confirmar, Cancelar and X
                            // dispose the dialog instead.
                            System.exit(0);
                        }
                    });
                    // setVisible is called directly rather than getBoni, so the confirmed bonus is
                    // never read here.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAyuArticulo;
    private javax.swing.JButton btnAyuArticuloBon;
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnConfirmar;
    /**
     * Item order defines the codes: index 0 is C and index 1 is P.
     */
    private javax.swing.JComboBox<String> cmbTipo;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl2;
    private javax.swing.JPanel pnl3;
    private javax.swing.JPanel pnl4;
    private opus.ui.components.JImagePanel pnl5;
    private javax.swing.JPanel pnl6;
    private opus.ui.components.JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    /**
     * Both description fields are disabled and are filled only by lookups, by help or by
     * seteoComponentes.
     */
    private opus.ui.components.JOpusText txtArticuloBonDsc;
    private opus.ui.components.JOpusArticle txtArticuloBonId;
    /**
     * The four amount fields are read through decimal() when Confirmar is accepted.
     */
    private opus.ui.components.JOpusDecimal txtCada;
    private opus.ui.components.JOpusText txtArticuloDsc;
    private opus.ui.components.JOpusArticle txtArticuloId;
    private opus.ui.components.JOpusDecimal txtDesde;
    private opus.ui.components.JOpusDecimal txtHasta;
    private opus.ui.components.JOpusDecimal txtValor;
    // End of variables declaration//GEN-END:variables
}
