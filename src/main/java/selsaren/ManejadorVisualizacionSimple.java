/*
 * Shows a read-only view of an already loaded OpusDocument in an undecorated dialog: a header
 * panel, a table of its lines, and the net, tax and total amounts. The constructor creates the
 * table model before building the components, because building them installs that model on
 * jTable1. It then fills header, rows, column renderers and totals from the document in
 * cargoDatos. The amount fields are set non-editable and non-focusable, and nothing is written
 * back to the document. Both close controls dispose the dialog, and a main method loads one sample
 * document for manual testing.
 */
package selsaren;

import opus.domain.OpusParameters;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentItem;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.table.renderers.TableDoubleRenderer;
import opus.ui.tools.table.renderers.TableStringRenderer;
import opus.ws.persistence.OpusInvoiceController;

/**
 * Visualizacion de solo lectura de un documento ya leido con getDocument: cabezal (PnlCabezalFijo),
 * lineas y totales.
 */
public class ManejadorVisualizacionSimple extends javax.swing.JDialog {

    private OpusParameters params;
    /**
     * cargoDatos reads its header, client data and amounts without null checks, so those must be
     * present. Only the item list may be null or empty.
     */
    private OpusDocument odoc;
    /**
     * Los llamadores pasan siempre false: la visualizacion simple no edita ni imprime el documento.
     */
    private boolean edicion;
    private boolean impresion;
    /**
     * Created once in the constructor, before initComponents installs it on jTable1. cargoDatos
     * later only replaces its rows through setDataVector.
     */
    private final GenericJTableModel mgd;
    /**
     * One false flag per column, matching the six entries of columns and columnType. The three
     * arrays must keep the same length and order.
     */
    private final boolean[] canEdit = {false, false, false, false, false, false};
    /**
     * Null when the model is built, so the table starts with no rows. It is filled only when the
     * document has at least one item.
     */
    private Object[][] objes;
    private String[] columns = {"Artículo", "Descripción", "Cantidad", "Precio", "Dto/Rec", "Total"};
    /**
     * Columns 2 to 5 are typed Double to match the TableDoubleRenderer that setProperties installs
     * on exactly those columns.
     */
    private Class[] columnType = {String.class, String.class, Double.class, Double.class, Double.class, Double.class};

    /**
     * No modal y sin ventana padre.
     */
    public ManejadorVisualizacionSimple(OpusParameters params, boolean edicion, OpusDocument odoc, boolean impresion) {
        this(null, false, params, edicion, odoc, impresion);
        // Callers open it from their own modal dialogs: without this it would stay blocked behind them.
        setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
    }

    /**
     * Order matters. The model must exist before initComponents calls jTable1.setModel(mgd), the
     * components must exist before cargoDatos fills them, and centering comes last, after pack()
     * has fixed the size. A null odoc, or a null header, client data or amounts, makes cargoDatos
     * throw NullPointerException, so no dialog is returned.
     */
    public ManejadorVisualizacionSimple(java.awt.Frame parent, boolean modal, OpusParameters params, boolean edicion, OpusDocument odoc, boolean impresion) {
        super(parent, modal);
        this.params = params;
        this.odoc = odoc;
        this.edicion = edicion;
        this.impresion = impresion;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
        cargoDatos();
        this.setLocationRelativeTo(null);
    }

    /**
     * Registered for both button and motion events on pnlTitulo, which replaces the title bar of
     * this undecorated dialog.
     */
    private void initComponents2() {
        final MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
    }

    /**
     * Copies eleven header and client fields into pnlCabezal, then one table row per item, then
     * the three amounts. Example: a document with two items gives objes of size [2][6], with row 0
     * taken from item 0 and row 1 from item 1.
     */
    private void cargoDatos() {
        pnlCabezal.cargoDatos(odoc.getHeader().getCodMovDesc(), odoc.getHeader().getSerie(), odoc.getHeader().getNumber(),
                odoc.getHeader().getTerminal(), odoc.getHeader().getCodMovId(), odoc.getHeader().getDate(),
                odoc.getClientData().getClientId(), odoc.getClientData().getClientDesc(),
                odoc.getHeader().getSellerId(), odoc.getHeader().getSellerDsc(), odoc.getClientData().getClientRut());

        // With a null or empty item list the model keeps its initial empty data, but the renderers
        // and totals below are still set.
        if (odoc.getItems() != null && odoc.getItems().size() > 0) {
            // The second dimension, 6, must equal the length of columns; each index below follows
            // that column order.
            objes = new Object[odoc.getItems().size()][6];
            for (int i = 0; i < odoc.getItems().size(); i++) {
                OpusDocumentItem it = odoc.getItems().get(i);
                objes[i][0] = it.getProductId();
                objes[i][1] = it.getProductDescription();
                objes[i][2] = it.getQuantity();
                objes[i][3] = it.getPrice();
                objes[i][4] = it.getDiscountOrRiseValue();
                objes[i][5] = it.getTotal();
            }
            mgd.setDataVector(objes, columns);
        }
        // Runs after setDataVector, so renderers and widths are applied to the columns as they
        // stand once the data is in place.
        setProperties();

        txtNeto.setValue(odoc.getAmounts().getNetAmount());
        txtIva.setValue(odoc.getAmounts().getIvaAmount());
        txtTotal.setValue(odoc.getAmounts().getTotalAmount());
    }

    /**
     * Preferred widths add up to 120 + 380 + 4 x 110 = 940, which fits within the dialog's minimum
     * width of 1000. Every numeric column uses the pattern #,##0.00.
     */
    private void setProperties() {
        jTable1.getColumnModel().getColumn(0).setCellRenderer(new TableStringRenderer());
        jTable1.getColumnModel().getColumn(0).setPreferredWidth(120);
        jTable1.getColumnModel().getColumn(1).setCellRenderer(new TableStringRenderer());
        jTable1.getColumnModel().getColumn(1).setPreferredWidth(380);
        // The bound 6 equals the number of columns, so columns 2, 3, 4 and 5 each get a decimal
        // renderer.
        for (int c = 2; c < 6; c++) {
            jTable1.getColumnModel().getColumn(c).setCellRenderer(new TableDoubleRenderer("#,##0.00"));
            jTable1.getColumnModel().getColumn(c).setPreferredWidth(110);
        }
    }

    /**
     * Lays out pnlTitulo at PAGE_START with the caption labels and the X button, and pnlCentro at
     * CENTER with pnlCabezal above the scrolled table. pnlPie at PAGE_END holds the three amount
     * fields and Cerrar, flowed to the right. Reads mgd, so it must run after the model is
     * created.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlTitulo = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        pnlCentro = new javax.swing.JPanel();
        pnlCabezal = new PnlCabezalFijo();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        pnlPie = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtNeto = new opus.ui.components.JOpusDecimal();
        jLabel2 = new javax.swing.JLabel();
        txtIva = new opus.ui.components.JOpusDecimal();
        jLabel3 = new javax.swing.JLabel();
        txtTotal = new opus.ui.components.JOpusDecimal();
        btnCerrar = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(1000, 450));
        // No system title bar, which is why pnlTitulo gets a drag listener and carries its own X
        // button.
        setUndecorated(true);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(1000, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(1000, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(new java.awt.Dimension(50, 28));
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.setIconTextGap(0);
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton6);

        pnlTitulo.add(jPanel1, java.awt.BorderLayout.LINE_END);

        jPanel3.setOpaque(false);
        jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 1));

        jLabel6.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        jLabel6.setForeground(new java.awt.Color(204, 204, 204));
        jLabel6.setText("OPUS");
        jPanel3.add(jLabel6);

        jLabel7.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(255, 255, 255));
        jLabel7.setText("Software");
        jPanel3.add(jLabel7);

        jLabel8.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        jLabel8.setForeground(new java.awt.Color(204, 204, 204));
        jLabel8.setText("      Visualización de documento");
        jPanel3.add(jLabel8);

        pnlTitulo.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setLayout(new java.awt.BorderLayout());
        pnlCentro.add(pnlCabezal, java.awt.BorderLayout.PAGE_START);

        // The table shares mgd, so the setDataVector call in cargoDatos shows up here without
        // installing a new model.
        jTable1.setModel(mgd);
        jTable1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(jTable1);

        pnlCentro.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pnlPie.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 5));

        jLabel1.setText("Neto");
        pnlPie.add(jLabel1);

        // Not editable and not focusable, so Tab navigation skips the amount fields and the user
        // cannot change them.
        txtNeto.setEditable(false);
        txtNeto.setFocusable(false);
        txtNeto.setPreferredSize(new java.awt.Dimension(120, 25));
        pnlPie.add(txtNeto);

        jLabel2.setText("IVA");
        pnlPie.add(jLabel2);

        txtIva.setEditable(false);
        txtIva.setFocusable(false);
        txtIva.setPreferredSize(new java.awt.Dimension(120, 25));
        pnlPie.add(txtIva);

        jLabel3.setText("Total");
        pnlPie.add(jLabel3);

        txtTotal.setEditable(false);
        txtTotal.setFocusable(false);
        txtTotal.setPreferredSize(new java.awt.Dimension(120, 25));
        pnlPie.add(txtTotal);

        btnCerrar.setText("Cerrar");
        btnCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCerrarActionPerformed(evt);
            }
        });
        pnlPie.add(btnCerrar);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Both close controls only dispose the dialog, because the view holds nothing to save.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCerrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCerrarActionPerformed
        dispose();
    }//GEN-LAST:event_btnCerrarActionPerformed

    /**
     * Muestra el documento de ejemplo 000123 / terminal 124 / movimiento FA1.
     */
    public static void main(String args[]) {
        // Builds sample parameters, reads one document through OpusInvoiceController and opens it
        // modally. The key is the plain concatenation "000123" + "124" + "FA1", which gives
        // "000123124FA1". Because the dialog is modal, setVisible(true) blocks until it is closed,
        // and only then does System.exit(0) end the JVM.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO",
                            "124", "AP", "Jb");
                    params.setShortName("EMPRESA");
                    params.setTipoServWS("W");
                    OpusInvoiceController invController = new OpusInvoiceController(params);
                    OpusDocument odoc = invController.getDocument("000123" + "124" + "FA1");
                    // Uses the six-argument constructor with modal true. The four-argument
                    // constructor opens the dialog non-modal instead.
                    ManejadorVisualizacionSimple vis = new ManejadorVisualizacionSimple(null, true, params, false, odoc, false);
                    vis.setVisible(true);
                    System.exit(0);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCerrar;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    /**
     * Filled once, by cargoDatos, with eleven header and client values.
     */
    private PnlCabezalFijo pnlCabezal;
    private javax.swing.JPanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    /**
     * The three amount fields are set from odoc.getAmounts() at the end of cargoDatos, after the
     * table rows.
     */
    private opus.ui.components.JOpusDecimal txtIva;
    private opus.ui.components.JOpusDecimal txtNeto;
    private opus.ui.components.JOpusDecimal txtTotal;
    // End of variables declaration//GEN-END:variables
}
