/*
 * Shows, in an undecorated dialog, the documents tied to one recipe number. The constructor builds
 * the table model and lays out the widgets, then scales them with the Resizeo factors. It then has
 * cargoDate ask ProcesandoDocsPorRece for that single recipe; the first Receta returned fills the
 * header fields and adds one table row per RecetaDocumento. Each row keeps its RecetaDocumento in
 * a model column that setProperties removes from the view, and the view-document button reads it
 * back to fetch and show the full document under that row's enterprise. When no recipe comes back,
 * sinReceta makes later setVisible(true) calls do nothing.
 */
package lanvaro;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.especialesEltunel.Receta;
import opus.domain.especialesEltunel.RecetaDocumento;
import opus.domain.especialesEltunel.Recetas;
import opus.domain.invoicing.OpusDocument;
import opus.domain.stock.RangoEspecial;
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

public class DocumentosPorRecetaUI extends javax.swing.JDialog {

    /**
     * Connection and session settings, shared by reference with the caller;
     * btnVerDocumentoActionPerformed changes its enterprise for a moment and then puts the old one
     * back.
     */
    private OpusParameters params;
    private OpusBasicController basicController;
    private OpusInvoiceController invController;
    /**
     * Height and width scale factors; they stay 1 until resizeo reads them from Resizeo.
     */
    private double fh = 1, fw = 1;
    /**
     * Recipe number given by the caller; cargoDate uses it as both the first and last value of the
     * query range.
     */
    private String nroReceta;
    /**
     * First recipe returned by the query; it stays null when nothing was found or the query threw,
     * and btnExcelActionPerformed checks for that.
     */
    private Receta rece;

    /**
     * Final and built in the constructor before initComponents, because initComponents installs it
     * as the model of jTable1.
     */
    private final GenericJTableModel mgd;
    /**
     * Eight headers for the seven visible columns plus a last one with an empty header that
     * carries the RecetaDocumento object itself.
     */
    private String[] columns = {"Empresa", "Documento", "TT", "CM", "Fecha", "Vendedor", "Descripción",""};
    /**
     * Index 4 is the only Date column, which matches the value cargoGrilla puts there from
     * getFecha; the Object type at index 7 fits any RecetaDocumento.
     */
    private Class[] columnType = {String.class, String.class, String.class, String.class, java.util.Date.class, String.class, String.class, Object.class};
    /**
     * One flag per column, all false, so no cell in the grid can be edited.
     */
    private final boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false,false
    };
    private Object[][] objes;
    /**
     * Set only when the query finds no recipe; the setVisible override checks it.
     */
    private boolean sinReceta = false;

    /**
     * Creates new form DocumentosPorRecetaUI
     */
    public DocumentosPorRecetaUI(java.awt.Frame parent, boolean modal, OpusParameters params, String nroReceta) throws Exception {
        // The call order matters: the model must exist before initComponents, the widgets must
        // exist before initComponents2 scales and fills them, and setProperties runs last to
        // configure the columns and hide the object column.
        super(parent, modal);
        this.params = params;
        this.nroReceta = nroReceta;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
        setProperties();
    }

    private void initComponents2() throws Exception {
        // The dialog is undecorated and has no native title bar, so the same listener is
        // registered for both mouse and mouse-motion events on the title panel.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        this.pnlTitulo.addMouseListener(mm);
        this.pnlTitulo.addMouseMotionListener(mm);
        // Both controllers are built from the same params before any data is loaded.
        basicController = new OpusBasicController(params);
        invController = new OpusInvoiceController(params);
        seteoComponentes();

        // Runs after initComponents so that every panel in the list already exists; otherwise the
        // list would hold nulls.
        resizeo();
        cargoDate();

        // A null argument centres the dialog on the screen. This runs after resizeo so the
        // centring uses the scaled size.
        this.setLocationRelativeTo(null);
    }

    private void resizeo() {

        // Every panel in the form goes in, so that Resizeo scales the dialog and each container by
        // the same factors.
        ArrayList<JPanel> alpaneles = new ArrayList<>();
        alpaneles.add(pnlPie);
        // JImagePanel panels are added through the raw list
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
        alpaneles.add(pnl10);
        alpaneles.add(pnl11);
        alpaneles.add(pnl12);
        // The factors come from Resizeo; for example, a height factor of 1.5 would make the
        // 30-pixel title bar about 45 pixels tall.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);

    }

    private void seteoComponentes() {

    }

    private void cierro() {
        this.dispose();
    }

    private void cargoDate() {
        // Builds a query range whose start and end are both nroReceta, so at most the one recipe
        // should come back.
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setIntegracionInicial(nroReceta);
        rp.setIntegracionFinal(nroReceta);
        // These flags, together with setDetallaMovimientos below, are the only options set on the
        // ranges besides the recipe number.
        rp.setExportarArts(true);

        rangos.setPrincipales(rp);
        
        RangoEspecial re = new RangoEspecial();
        re.setDetallaMovimientos(true);
        rangos.setEspecial(re);
        
        try {
            // The caller is created with no parent and modal set to true, and llamador returns the
            // recipes it found.
            ProcesandoDocsPorRece proce = new ProcesandoDocsPorRece(null, true, params, rangos);
            Recetas recetas = proce.llamador();
            // Checks for a null result, a null list and an empty list before it reads element 0.
            // If any check fails, the code warns and closes the dialog.
            if (recetas != null && recetas.getRecetas() != null && recetas.getRecetas().size() > 0) {
                rece = (Receta) recetas.getRecetas().get(0);
                cargoCabezal();
                // The header goes first, then the grid; cargoGrilla calls setProperties itself
                // once the rows are added.
                cargoGrilla();
            } else {
                JOptionPane.showMessageDialog(null, "Receta inexistente", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                // This disposes the dialog, but the constructor still goes on to setProperties and
                // setLocationRelativeTo. The flag keeps the caller's later setVisible(true) from
                // showing it again.
                sinReceta = true;
                cierro();
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    @Override
    public void setVisible(boolean b) {
        // Only a request to show is blocked; a call with false still goes to the superclass, so
        // hiding and normal closing work as usual.
        if (b && sinReceta) {
            return;
        }
        super.setVisible(b);
    }

    private void cargoCabezal() {
        // All four fields are disabled in initComponents and given a black disabled-text colour,
        // so the values can be read but not edited.
        txtNroReceta.setText(rece.getRecetaNro());
        txtTipoReceta.setText(rece.getTipoDsc());
        txtAfiliadoId.setText(rece.getCuentaId());
        txtAfiliadoDsc.setText(rece.getCuentaDsc());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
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
        pnl10 = new javax.swing.JPanel();
        pnl11 = new javax.swing.JPanel();
        btnExcel = new javax.swing.JButton();
        btnVerDocumento = new javax.swing.JButton();
        pnl12 = new javax.swing.JPanel();
        pnl8 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtTipoReceta = new opus.ui.components.JOpusText();
        txtAfiliadoId = new opus.ui.components.JOpusText();
        jLabel3 = new javax.swing.JLabel();
        txtNroReceta = new opus.ui.components.JOpusText();
        txtAfiliadoDsc = new opus.ui.components.JOpusText();
        jLabel4 = new javax.swing.JLabel();
        pnl9 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // Closing the window disposes the dialog, and the same happens with both buttons.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // A height of 480 is the 30-pixel title bar plus the 400-pixel centre plus the 50-pixel
        // footer.
        setMinimumSize(new java.awt.Dimension(900, 480));
        // Undecorated, so the black title panel with the X button takes the place of the system
        // title bar.
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(900, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(900, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        // Footer widths add up: 100 for pnl2, 548 for pnl3 and 250 for pnl1 make 898, and the
        // 1-pixel line border on each side brings this to 900.
        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));

        java.awt.FlowLayout flowLayout2 = new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12);
        pnl1.setLayout(flowLayout2);

        btnCancelar1.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar1.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar1.setText("Cerrar");
        btnCancelar1.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancelar1.setPreferredSize(new java.awt.Dimension(90, 25));
        // Cerrar and the X button both just dispose the dialog.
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

        // A black strip built from three parts: the image panel on the left, the OPUS Software
        // title in the centre, and the X button on the right.
        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(900, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(900, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new java.awt.Dimension(90, 28));

        java.awt.FlowLayout flowLayout3 = new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2);
        pnl4.setLayout(flowLayout3);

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

        // The image is named here, and JImagePanel handles the drawing; the 30-by-28 group gap
        // matches its preferred size.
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
        // The leading spaces push the title to the right inside the left-aligned flow layout.
        lblTitulo.setText("                        Documentos por Receta");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        // A height of 400 is the 100-pixel minimum of the header grid, plus the 248-pixel minimum
        // of the table panel, plus the 50-pixel button row, plus 2 for the border.
        pnlCentro.setMinimumSize(new java.awt.Dimension(900, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(900, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        // At 898 wide, the inner panel fills the 900-pixel centre after the 1-pixel border on each
        // side.
        pnl7.setMinimumSize(new java.awt.Dimension(898, 50));
        pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl7.setLayout(new java.awt.BorderLayout());

        pnl10.setPreferredSize(new java.awt.Dimension(400, 50));

        java.awt.FlowLayout flowLayout6 = new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12);
        pnl10.setLayout(flowLayout6);
        pnl7.add(pnl10, java.awt.BorderLayout.LINE_END);

        pnl11.setPreferredSize(new java.awt.Dimension(500, 50));

        java.awt.FlowLayout flowLayout7 = new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12);
        pnl11.setLayout(flowLayout7);

        // The icons are looked up at /images on the classpath; getResource returns null when the
        // file is not there.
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
        pnl8.setPreferredSize(new java.awt.Dimension(898, 120));
        // Header grid: row 0 holds the recipe number, row 1 the recipe type, and row 2 the
        // affiliate id in column 1 with its description in column 2.
        pnl8.setLayout(new java.awt.GridBagLayout());

        jLabel2.setText("Tipo de Receta");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(jLabel2, gridBagConstraints);

        txtTipoReceta.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtTipoReceta.setEnabled(false);
        txtTipoReceta.setMaxCharacters(100);
        txtTipoReceta.setMinimumSize(new java.awt.Dimension(250, 25));
        txtTipoReceta.setPreferredSize(new java.awt.Dimension(250, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // It spans columns 1 and 2, so the type field lines up with the id and description pair in
        // the row below.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtTipoReceta, gridBagConstraints);

        txtAfiliadoId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtAfiliadoId.setEnabled(false);
        txtAfiliadoId.setMaxCharacters(100);
        txtAfiliadoId.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtAfiliadoId, gridBagConstraints);

        jLabel3.setText("Número de Receta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        // No grid position is set, so GridBagLayout places this label relative to the components
        // added before it.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(jLabel3, gridBagConstraints);

        txtNroReceta.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtNroReceta.setEnabled(false);
        txtNroReceta.setMaxCharacters(100);
        txtNroReceta.setMinimumSize(new java.awt.Dimension(150, 25));
        txtNroReceta.setPreferredSize(new java.awt.Dimension(150, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtNroReceta, gridBagConstraints);

        txtAfiliadoDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtAfiliadoDsc.setEnabled(false);
        txtAfiliadoDsc.setMaxCharacters(100);
        txtAfiliadoDsc.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtAfiliadoDsc, gridBagConstraints);

        jLabel4.setText("Afiliado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(jLabel4, gridBagConstraints);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_START);

        pnl9.setMinimumSize(new java.awt.Dimension(898, 248));
        pnl9.setLayout(new java.awt.BorderLayout());

        // The table is bound to mgd here, and rows added to mgd later by cargoGrilla appear in it.
        jTable1.setModel(mgd);
        jScrollPane2.setViewportView(jTable1);

        pnl9.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog from the preferred sizes above; resizeo later scales it by the
        // conversion factors.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        this.dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        // Does nothing when no recipe was loaded. Otherwise it hands the whole Receta, documents
        // included, to ExcelDcosPorRece, and any exception goes to the error dialog.
        if (rece != null) {
            try {
                ExcelDcosPorRece exc = new ExcelDcosPorRece(rece);
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        }
    }//GEN-LAST:event_btnExcelActionPerformed

    private void btnVerDocumentoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVerDocumentoActionPerformed
       
        // The selected row is a view index; convertRowIndexToModel maps it to the model index in
        // case the rows were sorted or filtered.
        int fila = jTable1.getSelectedRow();
        if (fila >= 0) {
            int conv = jTable1.convertRowIndexToModel(fila);
            // Column 7 was removed only from the view's column model in setProperties; the model
            // still holds the RecetaDocumento at that index.
            RecetaDocumento odoc = (RecetaDocumento) mgd.getValueAt(conv, 7);
            // The document key joins the document number, terminal and type with no separator. For
            // example, "0000000002", "01" and "FC" give "000000000201FC".
            String doc = odoc.getNroReceta() + odoc.getTerminal() + odoc.getTipoId();
            // The shared params are switched to the row's enterprise so that the new controller
            // reads the document from that enterprise.
            String empori = params.getEnterprise();
            try {
                params.setEnterprise(odoc.getEmpresaId());
                OpusInvoiceController invController2 = new OpusInvoiceController(params);
                OpusDocument odocf = invController2.getDocument(doc);
                ManejadorVisualizacionSimple vis = new ManejadorVisualizacionSimple(params, false, odocf, false);
                vis.setVisible(true);
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
            // Sits after the try/catch, so the original enterprise is restored both after a fetch
            // that works and after any Exception.
            params.setEnterprise(empori);
        } else {
            // Shown when no row is selected, because getSelectedRow returned -1.
            JOptionPane.showMessageDialog(null, "Debe seleccionar una partida", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }        
        
    }//GEN-LAST:event_btnVerDocumentoActionPerformed

    private void cargoGrilla() {

        // A recipe with a null document list leaves the grid empty, but setProperties still runs.
        if (rece.getDocumentos() != null) {
            for (RecetaDocumento doc : rece.getDocumentos()) {
                // Only indexes 0 to 7 are filled, one for each of the eight declared columns, and
                // addRow puts the array into mgd.
                Object[] reg = new Object[11];
                reg[0] = doc.getEmpresaDsc();
                reg[1] = doc.getNroReceta();
                reg[2] = doc.getTerminal();
                reg[3] = doc.getTipoId();
                reg[4] = doc.getFecha();
                reg[5] = doc.getVendedorId();
                reg[6] = doc.getVendedorDsc();
                // Keeps the object itself so that btnVerDocumentoActionPerformed can read its
                // company, number, terminal and type again later.
                reg[7] = doc;
                mgd.addRow(reg);
            }
        }
        // Runs again once the rows are loaded. The column-count check below keeps the second call,
        // from the constructor, from removing another column.
        setProperties();
    }

    private void setProperties() {

        // Sets up columns 0 to 6 through GridUtils. Column 4, the only Date column, is the only
        // one given "F"; the others get "T".
        GridUtils.columnProperties(jTable1, 0, "T", 0, 150);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 120);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 60);
        GridUtils.columnProperties(jTable1, 3, "T", 0, 60);
        GridUtils.columnProperties(jTable1, 4, "F", 0, 150);
        GridUtils.columnProperties(jTable1, 5, "T", 0, 120);
        GridUtils.columnProperties(jTable1, 6, "T", 0, 0);
        // the last column holds the RecetaDocumento and is hidden from the view
        if (this.jTable1.getColumnCount() == 8) {
            TableColumn tcol7 = jTable1.getColumnModel().getColumn(7);
            this.jTable1.removeColumn(tcol7);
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
            // Looks for Nimbus among the installed look-and-feels; if it is missing, the default
            // stays in place.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each of the four failures is logged at SEVERE and not rethrown, so the dialog still
            // opens with the current look and feel.
            java.util.logging.Logger.getLogger(DocumentosPorRecetaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(DocumentosPorRecetaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(DocumentosPorRecetaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(DocumentosPorRecetaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // The dialog is built and shown on the event dispatch thread, as Swing requires.
            public void run() {

                try {
                    // Fixed connection settings and a fixed recipe number, so the dialog can be
                    // run alone.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "OPERADOR", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");

                    DocumentosPorRecetaUI dialog = new DocumentosPorRecetaUI(null, true, params, "0000000002");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Closing the window ends the program when the dialog runs alone; the
                            // constructor and the fetch can throw, and those errors go to the
                            // error dialog below.
                            System.exit(0);
                        }
                    });
                    // Goes through the override, so nothing is shown when the recipe was not
                    // found.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton btnVerDocumento;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane2;
    /**
     * Its view shows seven columns after setProperties, while mgd keeps all eight.
     */
    private javax.swing.JTable jTable1;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl10;
    private javax.swing.JPanel pnl11;
    private javax.swing.JPanel pnl12;
    private javax.swing.JPanel pnl2;
    private javax.swing.JPanel pnl3;
    private javax.swing.JPanel pnl4;
    /**
     * This and pnlCentro are JImagePanel fields, which resizeo adds to its panel list through the
     * raw-typed cast.
     */
    private opus.ui.components.JImagePanel pnl5;
    private javax.swing.JPanel pnl6;
    private javax.swing.JPanel pnl7;
    private javax.swing.JPanel pnl8;
    private javax.swing.JPanel pnl9;
    private opus.ui.components.JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    private opus.ui.components.JOpusText txtAfiliadoDsc;
    private opus.ui.components.JOpusText txtAfiliadoId;
    /**
     * Filled by cargoCabezal from the loaded recipe and not from the nroReceta passed to the
     * constructor.
     */
    private opus.ui.components.JOpusText txtNroReceta;
    private opus.ui.components.JOpusText txtTipoReceta;
    // End of variables declaration//GEN-END:variables
}
