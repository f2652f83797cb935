/*
 * Undecorated Swing dialog for checking the picking of one stock document. It loads a document by
 * its 10-character key, lists its items with quantity, pending and entered counts, counts article
 * codes typed into a field, and saves the counts with preparer and controller ids. With a key from
 * the caller, the key field is locked and the document loads at once; with a null or empty key the
 * user types or searches a key and validates it. cargoDocumento and cargoGrilla fill the shared
 * model mgd, each Enter in the article field starts a Worker1 that updates mgd on the event
 * thread, and confirming runs controlConfirmo, then confirmo.
 */
package sydevio;

import java.awt.Color;
import java.awt.FlowLayout;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.basic.Respuestas;
import opus.domain.invoicing.ControlPickeo;
import opus.domain.invoicing.ControlPickeoDocumento;
import opus.domain.invoicing.ControlPickeoItem;
import opus.domain.invoicing.ControlesPickeo;
import opus.domain.invoicing.DocHelpHead;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentItem;
import opus.domain.invoicing.OpusDocuments;
import opus.domain.products.Articulo;
import opus.domain.products.Articulos;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ui.tools.DocumentHelpForm;
import opus.ui.tools.menu.OpusPopMenuHelper;
import opus.ui.tools.responsivo.Resizeo;
import opus.ui.tools.table.renderers.DataEvaluatorRender;
import opus.ui.tools.table.renderers.TableStringSmartRender;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusInvoiceController;
import opus.ws.persistence.ProductsController;

import velretia.VelreTiaUI;

import utiles.GridUtils;

import selsaren.ManejadorVisualizacionSimple;

/**
 * Holds the loaded document in documentoPickeo and every grid row in mgd. All grid reads and
 * writes run on the event thread, including the updates from Worker1, which go through
 * invokeAndWait.
 */
public class SydeVioUI extends javax.swing.JDialog {

    /**
     * Connection settings passed to every controller and processing dialog created here.
     */
    private OpusParameters params;
    /**
     * Created in initComponents2; serves the id-to-description lookups behind the controller and
     * preparer fields.
     */
    private OpusBasicController basicController;
    /**
     * Used by the document search help and by the full-document fetch behind btnVerDocumento.
     */
    private OpusInvoiceController invController;
    /**
     * Used by pickArticulo to look up each article code entered in txtArticulo.
     */
    private ProductsController prodController;

    /**
     * Screen scaling factors for height and width, read in resizeo. They stay 1 until then, so any
     * setProperties call made before resizeo sizes the columns unscaled.
     */
    private double fh = 1;
    private double fw = 1;
    /**
     * Key given by the caller. Null or empty puts the dialog in free mode, where the user picks
     * documents; any other value fixes the dialog to that one document.
     */
    private String documentoId;

    /**
     * Formats the loaded document's date for txtFecha as two-digit day, two-digit month and
     * four-digit year, separated by slashes.
     */
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * The document loaded by cargoDocumento, or null after reseteo. The view, related-documents,
     * export and confirm buttons are enabled only in the branch that sets it, and their handlers
     * read its header.
     */
    private OpusDocument documentoPickeo;
    /**
     * Table model shared by jTable1 and all grid code. Grid code reads it by model row, so view
     * rows are converted before each access.
     */
    private final GenericJTableModel mgd;
    /**
     * Model columns: 0 article id, 1 description, 2 document quantity, 3 pending count, 4 count
     * entered now, 5 pending count at load time, 6 the source document item. Columns 5 and 6 are
     * removed from the view by setProperties, so their headers are blank.
     */
    private String[] columns = {"Artículo", "Descripción", "Origen", "Pendiente", "Ing. Actual", "", ""};
    /**
     * Column classes in the same order. Column 6 holds either a document item or null, so it is
     * typed as Object.
     */
    private Class[] columnType = {String.class, String.class, Double.class, Double.class, Double.class, Double.class, Object.class};
    /**
     * Only column 4, the entered count, can be edited in the grid.
     */
    private final boolean[] canEdit = new boolean[]{false, false, false, false, true, false, false};
    /**
     * Initial model data. No code here assigns it, so it is null when the constructor builds mgd,
     * and the grid starts with no rows.
     */
    private Object[][] objes;

    /**
     * Creates new form SydeVioUI
     */
    public SydeVioUI(java.awt.Frame parent, boolean modal, OpusParameters params, String documentoId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.documentoId = documentoId;
        // mgd must exist before initComponents, which installs it as jTable1's model.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        // Creates the controllers, picks the mode and, with a fixed key, already loads the
        // document. Any load message therefore appears before the dialog is shown.
        initComponents2();
        // Runs again after resizeo has set fw, because the setProperties calls made inside
        // initComponents2 used the unscaled factor of 1.
        setProperties();
    }

    /**
     * Shows the dialog; when it was built as modal, setVisible blocks until the dialog is closed.
     * Returns true in every case.
     */
    public boolean muestro() {
        setVisible(true);
        return true;
    }

    private void initComponents2() throws Exception {
        // The dialog is built with setUndecorated(true). One listener object is registered for
        // both mouse and mouse-motion events on the black title panel.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        basicController = new OpusBasicController(params);
        invController = new OpusInvoiceController(params);
        prodController = new ProductsController(params);
        // seteoComponentes runs before resizeo, so a document loaded here gets its columns sized
        // with fw still at 1. The constructor's final setProperties call corrects that.
        seteoComponentes();
        resizeo();
        // A null argument centers the dialog on the screen, using the size resizeo has just set.
        setLocationRelativeTo(null);
    }

    /**
     * Gathers the panels to scale and applies the current screen factors, first to the dialog and
     * then to each panel. The factors are kept in fh and fw for later column sizing.
     */
    private void resizeo() {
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
        alpaneles.add(pnl10);
        alpaneles.add(pnl11);
        alpaneles.add(pnl12);
        alpaneles.add(pnl13);
        alpaneles.add(pnl14);
        alpaneles.add(pnl15);
        // Factors are read fresh on each call and overwrite the defaults of 1.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();

        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Only delegates to initRangos.
     */
    private void seteoComponentes() {
        initRangos();
    }

    /**
     * Chooses the mode from documentoId. reseteo runs first and also blanks txtDocumento, so the
     * fixed key is written back into the field afterwards.
     */
    private void initRangos() {
        reseteo();
        if (documentoId == null || documentoId.equals("")) {
            // Free mode: reset, validate, key entry and document search are available, and
            // confirming stays off until a document loads.
            btnReset.setVisible(true);
            btnValidoDoc.setVisible(true);
            txtDocumento.setEnabled(true);
            btnAyuDocumento.setVisible(true);
            btnConfirmar.setEnabled(false);
            txtDocumento.setText("");
        } else {
            // Fixed mode: the key can be neither changed nor reset, and the document loads
            // immediately.
            btnReset.setVisible(false);
            btnValidoDoc.setVisible(false);
            txtDocumento.setEnabled(false);
            btnAyuDocumento.setVisible(false);
            txtDocumento.setText(documentoId);
            cargoDocumento();
        }
    }

    /**
     * Returns the form to the no-document state: it drops documentoPickeo, blanks every text
     * field, disables the document buttons and empties the grid. It runs at start-up, after a
     * confirmed reset and after a save in free mode.
     */
    private void reseteo() {
        documentoPickeo = null;
        txtFecha.setText("");
        txtDocumento.setText("");

        txtControlId.setText("");
        txtControlDsc.setText("");

        txtPreparacionId.setText("");
        txtPreparacionDsc.setText("");

        txtArticulo.setText("");

        btnConfirmar.setEnabled(false);
        btnExcel.setEnabled(false);
        btnVerDocumento.setEnabled(false);
        btnVerRelacionados.setEnabled(false);

        // Setting null data leaves the grid with the seven headers and no rows; setProperties then
        // reapplies the renderers, widths, editor and column hiding.
        mgd.setDataVector((Object[][]) null, columns);
        setProperties();

    }

    /**
     * Loads the document whose key is in txtDocumento. For example, 123456ABCD splits into number
     * 123456, terminal AB and movement code CD. Each part becomes both the start and the end of
     * its range, so the query matches that single document.
     */
    private void cargoDocumento() {
        String eldoc = txtDocumento.getText();
        // The length is checked before any substring call, since substring throws on a shorter
        // key.
        if (eldoc.length() != 10) {
            JOptionPane.showMessageDialog(null, "Formato de documento no válido", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            btnConfirmar.setEnabled(false);
            return;
        }
        // nnnnnn = number, TT = terminal, CM = movement code
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setDocumentoInicial(eldoc.substring(0, 6));
        rp.setDocumentoFinal(eldoc.substring(0, 6));
        rp.setTerminalInicial(eldoc.substring(6, 8));
        rp.setTerminalFinal(eldoc.substring(6, 8));
        rp.setCodigoMovimientoInicial(eldoc.substring(8));
        rp.setCodigoMovimientoFinal(eldoc.substring(8));
        rangos.setPrincipales(rp);
        RangoEspecial re = new RangoEspecial();
        // Sets the special range's flag to true; the whole range object is handed unchanged to the
        // processing dialog.
        re.setDetPendientesProcesar(true);
        rangos.setEspecial(re);
        try {
            // Runs the query through a processing dialog built with a null parent, true, params
            // and the ranges; llamador returns the documents found.
            ProcesandoPickeoDoc proce = new ProcesandoPickeoDoc(null, true, params, rangos);
            OpusDocuments docs = proce.llamador();
            // A null result, a null list and an empty list are all treated as a missing document.
            if (docs == null || docs.getDocument() == null || docs.getDocument().size() <= 0) {
                JOptionPane.showMessageDialog(null, "Documento inexistente", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                btnConfirmar.setEnabled(false);
            } else {
                btnConfirmar.setEnabled(true);
                btnExcel.setEnabled(true);
                btnVerDocumento.setEnabled(true);
                btnVerRelacionados.setEnabled(true);

                // Only the first returned document is used, and its header date fills txtFecha.
                txtFecha.setText(formater.format(docs.getDocument().get(0).getHeader().getDate()));
                // Must be assigned before cargoGrilla, which reads the items from documentoPickeo.
                documentoPickeo = docs.getDocument().get(0);
                cargoGrilla();
            }
        } catch (Exception ex) {
            // Any failure during the query or the grid fill is shown in the error dialog, and
            // confirming is disabled.
            OpusErrorTraceDialog.showErrorDialog(ex);
            btnConfirmar.setEnabled(false);
        }
    }

    /**
     * Rebuilds the grid from documentoPickeo's items, one row per item in list order. For example,
     * an item with quantity 5 and 3 pending becomes 5, 3, 0.0 entered, 3 kept in column 5, and the
     * item itself in column 6.
     */
    private void cargoGrilla() {
        mgd.setDataVector((Object[][]) null, columns);
        // A document with no item list yields an empty grid.
        if (documentoPickeo.getItems() != null) {
            for (OpusDocumentItem ii : documentoPickeo.getItems()) {
                Object[] reg = new Object[columns.length];
                reg[0] = ii.getProductId();
                reg[1] = ii.getProductDescription();
                reg[2] = ii.getQuantity();
                reg[3] = ii.getPendientePickeo();
                reg[4] = 0.0;
                reg[5] = ii.getPendientePickeo();
                reg[6] = ii;
                mgd.addRow(reg);
            }
        }
        // Reapplied after the reload so the row-color renderer and the hidden columns are in place
        // for the new rows.
        setProperties();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnReset = new javax.swing.JButton();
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
        pnl7 = new javax.swing.JPanel();
        pnl10 = new javax.swing.JPanel();
        pnl11 = new javax.swing.JPanel();
        btnExcel = new javax.swing.JButton();
        btnVerDocumento = new javax.swing.JButton();
        btnVerRelacionados = new javax.swing.JButton();
        pnl12 = new javax.swing.JPanel();
        pnl8 = new javax.swing.JPanel();
        pnl13 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtDocumento = new opus.ui.components.JOpusText();
        btnAyuDocumento = new javax.swing.JButton();
        btnValidoDoc = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        txtFecha = new opus.ui.components.JOpusText();
        pnl14 = new javax.swing.JPanel();
        txtArticulo = new opus.ui.components.JOpusText();
        pnl15 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        txtControlId = new opus.ui.components.JOpusText();
        txtControlDsc = new opus.ui.components.JOpusText();
        btnAyuControl = new javax.swing.JButton();
        jLabel8 = new javax.swing.JLabel();
        txtPreparacionId = new opus.ui.components.JOpusText();
        txtPreparacionDsc = new opus.ui.components.JOpusText();
        btnAyuPreparacion = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        pnl9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // Closing disposes the dialog; both close buttons call dispose directly.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 580));
        // No native window frame is drawn, so the black title panel with its X button forms the
        // header.
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(900, 580));

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(900, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(900, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT, 10, 12));

        // Reset is visible only in free mode, as set by initRangos.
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

        // pnl1, at the right edge of the footer, holds reset, confirm and close; pnl2 and pnl3 are
        // empty spacers sized by their gaps.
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
        // Leading spaces push the title text right inside the left-aligned flow.
        lblTitulo.setText("                     Pickeo de Documentos");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(900, 500));
        pnlCentro.setPreferredSize(new java.awt.Dimension(900, 500));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setMinimumSize(new java.awt.Dimension(898, 50));
        pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl7.setLayout(new java.awt.BorderLayout());

        pnl10.setPreferredSize(new java.awt.Dimension(50, 50));
        pnl10.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT, 10, 12));
        pnl7.add(pnl10, java.awt.BorderLayout.LINE_END);

        pnl11.setPreferredSize(new java.awt.Dimension(700, 50));
        pnl11.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT, 10, 12));

        // Export, view and related-documents buttons act on the loaded document and stay disabled
        // until cargoDocumento succeeds.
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

        btnVerRelacionados.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/resetear.png"))); // NOI18N
        btnVerRelacionados.setText("Ver Relacionados");
        btnVerRelacionados.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnVerRelacionados.setMinimumSize(new java.awt.Dimension(200, 25));
        btnVerRelacionados.setPreferredSize(new java.awt.Dimension(200, 25));
        btnVerRelacionados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVerRelacionadosActionPerformed(evt);
            }
        });
        pnl11.add(btnVerRelacionados);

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
        pnl8.setPreferredSize(new java.awt.Dimension(898, 180));
        pnl8.setLayout(new java.awt.BorderLayout());

        pnl13.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnl13.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl13.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT, 10, 12));

        jLabel2.setText("Documento (nnnnnnTTCM)");
        pnl13.add(jLabel2);

        txtDocumento.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Caps the key at 10 characters, the exact length cargoDocumento requires.
        txtDocumento.setMaxCharacters(10);
        txtDocumento.setMinimumSize(new java.awt.Dimension(120, 25));
        txtDocumento.setPreferredSize(new java.awt.Dimension(120, 25));
        pnl13.add(txtDocumento);

        btnAyuDocumento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuDocumento.setFocusable(false);
        btnAyuDocumento.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuDocumento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuDocumentoActionPerformed(evt);
            }
        });
        pnl13.add(btnAyuDocumento);

        // The validate button runs cargoDocumento on whatever key is typed.
        btnValidoDoc.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/confirmarVerde.png"))); // NOI18N
        btnValidoDoc.setPreferredSize(new java.awt.Dimension(25, 25));
        btnValidoDoc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnValidoDocActionPerformed(evt);
            }
        });
        pnl13.add(btnValidoDoc);

        jLabel1.setPreferredSize(new java.awt.Dimension(120, 21));
        pnl13.add(jLabel1);

        jLabel3.setText("Fecha");
        pnl13.add(jLabel3);

        txtFecha.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // The date is display-only and is filled from the loaded document.
        txtFecha.setEnabled(false);
        txtFecha.setPreferredSize(new java.awt.Dimension(120, 25));
        pnl13.add(txtFecha);

        pnl8.add(pnl13, java.awt.BorderLayout.PAGE_START);

        pnl14.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl14.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT, 10, 12));

        // Article code field; pressing Enter here starts a lookup and count through
        // txtArticuloKeyPressed.
        txtArticulo.setMaxCharacters(40);
        txtArticulo.setPreferredSize(new java.awt.Dimension(250, 25));
        // Only ancestorMoved is forwarded, and its handler is empty.
        txtArticulo.addAncestorListener(new javax.swing.event.AncestorListener() {
            public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
                txtArticuloAncestorMoved(evt);
            }
            public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
            }
            public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
            }
        });
        txtArticulo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtArticuloKeyPressed(evt);
            }
        });
        pnl14.add(txtArticulo);

        pnl8.add(pnl14, java.awt.BorderLayout.PAGE_END);

        pnl15.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnl15.setLayout(new java.awt.GridBagLayout());

        jLabel5.setText("Control");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl15.add(jLabel5, gridBagConstraints);

        // Controller id of up to 3 characters. Leaving the field fills txtControlDsc through
        // txtControlIdFocusLost.
        txtControlId.setMaxCharacters(3);
        txtControlId.setPreferredSize(new java.awt.Dimension(60, 25));
        txtControlId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtControlIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl15.add(txtControlId, gridBagConstraints);

        // Description fields are disabled and filled only by the lookups and search help.
        txtControlDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtControlDsc.setEnabled(false);
        txtControlDsc.setPreferredSize(new java.awt.Dimension(270, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl15.add(txtControlDsc, gridBagConstraints);

        btnAyuControl.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuControl.setFocusable(false);
        btnAyuControl.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuControl.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuControlActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl15.add(btnAyuControl, gridBagConstraints);

        jLabel8.setText("Preparación");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl15.add(jLabel8, gridBagConstraints);

        txtPreparacionId.setMaxCharacters(3);
        txtPreparacionId.setPreferredSize(new java.awt.Dimension(60, 25));
        txtPreparacionId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtPreparacionIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl15.add(txtPreparacionId, gridBagConstraints);

        txtPreparacionDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtPreparacionDsc.setEnabled(false);
        txtPreparacionDsc.setPreferredSize(new java.awt.Dimension(270, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl15.add(txtPreparacionDsc, gridBagConstraints);

        btnAyuPreparacion.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuPreparacion.setFocusable(false);
        btnAyuPreparacion.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuPreparacion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuPreparacionActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl15.add(btnAyuPreparacion, gridBagConstraints);

        jLabel4.setPreferredSize(new java.awt.Dimension(250, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        pnl15.add(jLabel4, gridBagConstraints);

        pnl8.add(pnl15, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_START);

        pnl9.setMinimumSize(new java.awt.Dimension(898, 248));
        pnl9.setLayout(new java.awt.BorderLayout());

        // The table reads and edits mgd directly; setProperties later installs the renderer and
        // the editor on its columns.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog from the preferred sizes above, 900 by 580 overall, before resizeo
        // scales it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The X in the title panel closes the dialog in the same way as the Cerrar button.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * Builds the table popup helper with jTable1, 0 and false, only to call its Excel export on
     * jTable1. Any failure goes to the error dialog.
     */
    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        try {
            OpusPopMenuHelper pp = new OpusPopMenuHelper(jTable1, 0, false);
            pp.excel(jTable1);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnExcelActionPerformed

    private void btnVerDocumentoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVerDocumentoActionPerformed
        // Rebuilds the key by joining the header's number, terminal and movement code, in the
        // order cargoDocumento splits it, then fetches the full document and opens it in the
        // viewer.
        String doc = documentoPickeo.getHeader().getNumber() + documentoPickeo.getHeader().getTerminal() + documentoPickeo.getHeader().getCodMovId();

        try {
            OpusDocument odocf = invController.getDocument(doc);
            ManejadorVisualizacionSimple vis = new ManejadorVisualizacionSimple(params, false, odocf, false);
            vis.setVisible(true);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnVerDocumentoActionPerformed

    private void btnVerRelacionadosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVerRelacionadosActionPerformed
        // Opens the related-documents dialog for the same joined key. It is built with a null
        // parent, true, params and the key.
        String doc = documentoPickeo.getHeader().getNumber() + documentoPickeo.getHeader().getTerminal() + documentoPickeo.getHeader().getCodMovId();
        try {
            VelreTiaUI rela = new VelreTiaUI(null, true, params, doc);
            rela.setVisible(true);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnVerRelacionadosActionPerformed

    /**
     * Opens the document search. A selection with a non-blank number fills the key field but does
     * not load it, so validate must still be pressed.
     */
    private void btnAyuDocumentoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuDocumentoActionPerformed
        try {
            DocHelpHead dh = DocumentHelpForm.doHelp("DOC", invController, params);
            if (dh != null && dh.getDocNumber() != null && !dh.getDocNumber().trim().equals("")) {
                txtDocumento.setText(dh.getDocNumber() + dh.getDocTerminal() + dh.getDocCmov());
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnAyuDocumentoActionPerformed

    private void btnResetActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnResetActionPerformed
        // The default choice is No. Only index 0 (Si) resets, so answering No or closing the
        // question box keeps the form as it is.
        String[] options = {"Si", "No"};
        int seleccion = JOptionPane.showOptionDialog(null, "Seguro desea resetear?", "Confirmar acción", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
        if (seleccion == 0) {
            reseteo();
        }
    }//GEN-LAST:event_btnResetActionPerformed

    private void txtControlIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtControlIdFocusLost
        // The lookup runs only when focus moved to another component and the field is not empty,
        // so an empty field or a focus change with no opposite component triggers no lookup or
        // message.
        if (evt.getOppositeComponent() != null && !txtControlId.getText().equals("")) {
            HelpDes.descripcion(basicController, this, txtControlId, txtControlDsc, "VEN", "VEN", "Controlador inexistente");
        }
    }//GEN-LAST:event_txtControlIdFocusLost

    private void btnAyuControlActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuControlActionPerformed
        // Search help that fills both the controller id and its description.
        HelpDes.ayuda(params, this, txtControlId, txtControlDsc, "VEN", 0, 0, "0");
    }//GEN-LAST:event_btnAyuControlActionPerformed

    private void txtPreparacionIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtPreparacionIdFocusLost
        // Same rule as the controller field, with a message for an unknown preparer.
        if (evt.getOppositeComponent() != null && !txtPreparacionId.getText().equals("")) {
            HelpDes.descripcion(basicController, this, txtPreparacionId, txtPreparacionDsc, "VEN", "VEN", "Preparador inexistente");
        }
    }//GEN-LAST:event_txtPreparacionIdFocusLost

    private void btnAyuPreparacionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuPreparacionActionPerformed
        // Search help that fills both the preparer id and its description.
        HelpDes.ayuda(params, this, txtPreparacionId, txtPreparacionDsc, "VEN", 0, 0, "0");
    }//GEN-LAST:event_btnAyuPreparacionActionPerformed

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        // Saves only after controlConfirmo passes; a failed check has already shown its own
        // warning.
        if (controlConfirmo()) {
            confirmo();
        }

    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * Builds the save request as one document holding one pick, with the controller and preparer
     * ids and one item per grid row, rows with nothing entered included.
     */
    private void confirmo() {
        ControlesPickeo cc = new ControlesPickeo();
        ArrayList<ControlPickeoDocumento> docs = new ArrayList<ControlPickeoDocumento>();
        ControlPickeoDocumento dd = new ControlPickeoDocumento();
        dd.setNroDoc(documentoPickeo.getHeader().getNumber());
        dd.setTerminal(documentoPickeo.getHeader().getTerminal());
        dd.setCodMov(documentoPickeo.getHeader().getCodMovId());

        ArrayList<ControlPickeo> picks = new ArrayList<ControlPickeo>();
        ControlPickeo cp = new ControlPickeo();
        cp.setControladorId(txtControlId.getText());
        cp.setPreparadorId(txtPreparacionId.getText());

        ArrayList<ControlPickeoItem> items = new ArrayList<ControlPickeoItem>();
        // Rows are walked in view order, but each value is taken from the converted model row, so
        // a sorted view still pairs every column of the same row.
        for (int i = 0; i < jTable1.getRowCount(); i++) {
            int conv = jTable1.convertRowIndexToModel(i);
            OpusDocumentItem ii = (OpusDocumentItem) mgd.getValueAt(conv, 6);
            // The entered count is stored as a Double in column 4, and the cast unboxes it.
            double ingre = (double) mgd.getValueAt(conv, 4);
            String artid = (String) mgd.getValueAt(conv, 0);
            ControlPickeoItem item = new ControlPickeoItem();
            // rows added by scanning have no document item
            if (ii != null) {
                item.setPickId(ii.getId());
            } else {
                // For example, an extra article counted twice is sent with pick id 0 and a count
                // of 2.0.
                item.setPickId("0");
            }
            item.setArticuloId(artid);
            item.setCantidadPickeada(ingre);
            items.add(item);
        }

        cp.setItems(items);
        picks.add(cp);
        dd.setPickeos(picks);
        docs.add(dd);

        cc.setDocumentos(docs);

        try {
            // Runs the save through a processing dialog; llamador returns the server response.
            ProcesandoGrabacionPickeo proce = new ProcesandoGrabacionPickeo(null, true, params, cc);
            Respuestas res = proce.llamador();
            // Only a status of exactly OK counts as success; any other status lists the error
            // texts instead.
            if (res.getRespuesta().getStatus().equals("OK")) {
                JOptionPane.showMessageDialog(this, "Operacion realizada con exito");
                // Free mode clears the form for the next document; fixed mode closes the dialog
                // because its one document is done.
                if (documentoId == null || documentoId.equals("")) {
                    reseteo();
                } else {
                    dispose();
                }

            } else {
                // Builds a header line followed by one line per error text.
                String mensaje = "existen errores \n";
                for (int i = 0; i < res.getRespuesta().getErrores().size(); i++) {
                    mensaje += res.getRespuesta().getErrores().get(i).getTexto() + "\n";
                }
                JOptionPane.showMessageDialog(this, mensaje);
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Checks in order: preparer id, then controller id, then at least one row with a nonzero
     * entered count. It stops at the first failure, shows a warning and returns false.
     */
    private boolean controlConfirmo() {

        if (txtPreparacionId.getText().equals("")) {
            JOptionPane.showMessageDialog(null, "Debe ingresar persona que preparó", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        if (txtControlId.getText().equals("")) {
            JOptionPane.showMessageDialog(null, "Debe ingresar persona que controló", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }

        boolean hayalgo = false;
        for (int i = 0; i < jTable1.getRowCount(); i++) {
            int conv = jTable1.convertRowIndexToModel(i);
            double ingre = (double) mgd.getValueAt(conv, 4);
            // Any nonzero value passes, negative ones included; a grid whose entered counts are
            // all 0 is rejected.
            if (ingre != 0) {
                hayalgo = true;
                break;
            }
        }

        if (!hayalgo) {
            JOptionPane.showMessageDialog(null, "Debe haber al menos un ingreso", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }

        return true;
    }

    private void btnValidoDocActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnValidoDocActionPerformed
        // Loads the document for the key typed in free mode.
        cargoDocumento();
    }//GEN-LAST:event_btnValidoDocActionPerformed

    /**
     * Registered for ancestor moves; it does nothing.
     */
    private void txtArticuloAncestorMoved(javax.swing.event.AncestorEvent evt) {//GEN-FIRST:event_txtArticuloAncestorMoved
    }//GEN-LAST:event_txtArticuloAncestorMoved

    private void txtArticuloKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtArticuloKeyPressed
        // 10 is the key code of Enter. Each Enter with text starts a new Worker1, so several
        // lookups can run at once, but their grid updates are applied one at a time on the event
        // thread.
        if (evt.getKeyCode() == 10) {
            if (txtArticulo.getText().equals("")) {
                JOptionPane.showMessageDialog(null, "Debe ingresar artículo", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            } else {
                Worker1 worker = new Worker1();
                worker.execute();
            }
        }
    }//GEN-LAST:event_txtArticuloKeyPressed

    /**
     * Runs pickArticulo off the event thread and reports the outcome in done(). doInBackground
     * returns any caught exception as its result instead of throwing it.
     */
    public class Worker1 extends SwingWorker<Throwable, Object> {

        private boolean err = false;

        @Override
        protected Throwable doInBackground() {
            try {
                pickArticulo();
                return null;
            } catch (Exception e) {
                return e;
            }
        }

        @Override
        protected void done() {
            // done runs on the event thread. A returned exception is rethrown so that it, like any
            // exception from get itself, reaches the same catch. Both paths reapply setProperties
            // and clear the article field for the next entry; only success refreshes the grid
            // panel's look and feel.
            try {
                Throwable e = get();
                if (e != null) {
                    throw e;
                }
                setProperties();
                txtArticulo.setText("");
                SwingUtilities.updateComponentTreeUI(pnl9);
            } catch (Throwable ex) {
                ShowThrowable.showThrowable(ex);
                setProperties();
                txtArticulo.setText("");
            }
        }
    }

    /**
     * Looks up the typed article through prodController, then updates the grid on the event
     * thread. A matching row moves one unit from pending to entered; otherwise a new extra row is
     * added.
     */
    private void pickArticulo() {
        try {
            // Blocking lookup that runs here on the worker thread, so the dialog stays responsive
            // while it waits.
            Articulos arts = prodController.getArticulos2(txtArticulo.getText(), "00", "1", 0d, "001", false, false, "");
            // The grid is read and changed on the event thread, one scan after the other, so two
            // quick scans of the same article both count.
            SwingUtilities.invokeAndWait(() -> {
                if (arts.getRespuesta().getStatus().equals("OK")) {
                    // If the response is OK but the product list is empty, get(0) throws, and the
                    // catch below passes the error on for the worker's done() to show.
                    Articulo arti = arts.getProductos().get(0);

                    boolean enco = false;
                    // The first row with the same article id wins. For example, pending 3 and
                    // entered 0 become 2 and 1; counting past zero turns pending negative, so a
                    // 3-unit line counted four times shows -1 and 4.
                    for (int i = 0; i < jTable1.getRowCount(); i++) {
                        int conv = jTable1.convertRowIndexToModel(i);
                        String artid = (String) mgd.getValueAt(conv, 0);
                        if (artid.equals(arti.getArticuloId())) {
                            enco = true;
                            double pendiente = (double) mgd.getValueAt(conv, 3);
                            double ingre = (double) mgd.getValueAt(conv, 4);
                            pendiente--;
                            ingre++;
                            mgd.setValueAt(pendiente, conv, 3);
                            mgd.setValueAt(ingre, conv, 4);
                            break;
                        }
                    }
                    // article not in the document: add it as an extra row
                    if (!enco) {
                        // Extra row: quantity 0, pending -1, entered 1, column 5 at 0 and no item.
                        // A later count of the same article finds this row and makes it -2 and 2.
                        Object[] reg = new Object[columns.length];
                        reg[0] = arti.getArticuloId();
                        reg[1] = arti.getArticuloDsc();
                        reg[2] = 0.0;
                        reg[3] = -1.0;
                        reg[4] = 1.0;
                        reg[5] = 0.0;
                        reg[6] = null;

                        mgd.addRow(reg);
                    }

                } else {
                    String mensaje = "";
                    for (int i = 0; i < arts.getRespuesta().getErrores().size(); i++) {
                        mensaje += arts.getRespuesta().getErrores().get(i).getTexto();
                    }
                    // Inside the lambda, this is the dialog, so the warning is parented to it.
                    JOptionPane.showMessageDialog(this, mensaje, "Atención!!!", JOptionPane.WARNING_MESSAGE);
                }
            });

        } catch (Exception ex) {
            // Rethrown for the worker to return and done() to show on the event thread. An error
            // from the grid update comes wrapped by invokeAndWait, so its cause is passed instead.
            throw new RuntimeException(ex instanceof InvocationTargetException ? ex.getCause() : ex);
        }
    }

    /**
     * Lays out jTable1's columns. Column 0 gets the row-color renderer and a fixed width of 180
     * times fw, columns 1 to 4 go through GridUtils, and column 4 also gets the count editor. It
     * runs after every reload and every scan, so each step must be safe to repeat.
     */
    private void setProperties() {
        ColoRender eval = new ColoRender();

        // intValue truncates, so fw 1.25 gives 225 and fw 1.1 gives 198.
        Double tam = 180 * fw;
        TableColumn tcol0 = jTable1.getColumnModel().getColumn(0);
        tcol0.setCellRenderer(new TableStringSmartRender(eval));
        tcol0.setPreferredWidth(tam.intValue());
        tcol0.setMinWidth(tam.intValue());
        tcol0.setMaxWidth(tam.intValue());

        GridUtils.columnProperties(jTable1, 1, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 2, "N", 0, 120, fw);
        GridUtils.columnProperties(jTable1, 3, "N", 0, 120, fw);

        TableColumn tcol4 = GridUtils.columnProperties(jTable1, 4, "N", 0, 120, fw);
        // Every call installs a new editor, built with the table and the grid panel.
        tcol4.setCellEditor(new NumberEdtiorPickDoc(jTable1, pnl9));

        // hide the two auxiliary columns from the view
        if (jTable1.getColumnCount() == 7) {
            // Column 6 goes first: removing 5 first would shift the last column to index 5, and
            // getColumn(6) would then be out of range. The count check keeps a repeated call from
            // removing visible columns.
            TableColumn tcol6 = jTable1.getColumnModel().getColumn(6);
            jTable1.removeColumn(tcol6);
            TableColumn tcol5 = jTable1.getColumnModel().getColumn(5);
            jTable1.removeColumn(tcol5);
        }
    }

    /**
     * Row colors for the article column's renderer, chosen from the row's pending count: 0 gives
     * green, below 0 gives yellow, and above 0 gives the table's normal background. The list
     * always holds four colors: that background, then the table's foreground, selection background
     * and selection foreground.
     */
    private class ColoRender extends DataEvaluatorRender {

        @Override
        public List<Color> getRowColors(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            List<Color> colores = new ArrayList<Color>();

            // row is a view index; it is converted because mgd is read by model row.
            int conv = jTable1.convertRowIndexToModel(row);
            double pendiente = (double) mgd.getValueAt(conv, 3);
            if (pendiente == 0) {
                colores.add(Color.green);
            } else {
                if (pendiente < 0) {
                    colores.add(Color.yellow);
                } else {
                    colores.add(table.getBackground());
                }
            }

            colores.add(table.getForeground());
            colores.add(table.getSelectionBackground());
            colores.add(table.getSelectionForeground());
            return colores;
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
            // Uses Nimbus when it is installed. Any failure to set it is logged, and the default
            // look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(SydeVioUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(SydeVioUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(SydeVioUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(SydeVioUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Sample connection settings followed by a fixed document key, so this launch
                    // opens straight into fixed mode.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa " + "0000");
                    params.setShortName("DEMO");
                    SydeVioUI dialog = new SydeVioUI(null, true, params, "00265963PR");
                    // Ends the JVM when the window receives a close request.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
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
    private javax.swing.JButton btnAyuControl;
    private javax.swing.JButton btnAyuDocumento;
    private javax.swing.JButton btnAyuPreparacion;
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnConfirmar;
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton btnReset;
    private javax.swing.JButton btnValidoDoc;
    private javax.swing.JButton btnVerDocumento;
    private javax.swing.JButton btnVerRelacionados;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Displays mgd with columns 5 and 6 removed from the view; model indexes still reach both.
     */
    private javax.swing.JTable jTable1;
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
     * Cleared after every lookup by Worker1.done, whether the lookup succeeded or failed.
     */
    private opus.ui.components.JOpusText txtArticulo;
    private opus.ui.components.JOpusText txtControlDsc;
    private opus.ui.components.JOpusText txtControlId;
    /**
     * Editable only in free mode; in fixed mode it shows the caller's key.
     */
    private opus.ui.components.JOpusText txtDocumento;
    private opus.ui.components.JOpusText txtFecha;
    private opus.ui.components.JOpusText txtPreparacionDsc;
    private opus.ui.components.JOpusText txtPreparacionId;
    // End of variables declaration//GEN-END:variables

}
