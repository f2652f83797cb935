/*
 * Builds an undecorated, read-only dialog that lists the synonym articles of one article. The
 * constructor creates the table model, lays out the widgets, creates the ProductsController and
 * then fills the grid once from ProductsController.getSinonimos for the given article, deposit and
 * list. Each Articulo returned becomes one row with its id, description, stock and client list
 * price. The grid is never refreshed after that. Both the X button and Cerrar only dispose the
 * dialog, and nothing is handed back to the caller.
 */
package ayudas;

import opus.domain.OpusParameters;
import opus.domain.products.Articulo;
import opus.domain.products.Articulos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.listeners.MoveMouseListener;
import opus.ws.persistence.ProductsController;

import utiles.GridUtils;

/**
 * Muestra los articulos sinonimos de un articulo, con su stock en el deposito y su precio en la
 * lista dados.
 */
public class AyudaSinonimos extends javax.swing.JDialog {

    private OpusParameters params;
    private String articuloId;
    private String depId;
    private String listaId;
    private ProductsController prodController;
    /**
     * Created in the constructor before initComponents, because initComponents installs it with
     * jTable1.setModel(mgd); cargoDatos then adds rows to it directly.
     */
    private final GenericJTableModel mgd;
    private Object[][] objes;
    /**
     * The columns, columnsTypes and canEdit arrays are index-aligned; Stock and Precio are
     * declared Double, so cargoDatos must put numbers in reg[2] and reg[3].
     */
    private final String[] columns = {"Artículo", "Descripción", "Stock", "Precio"};
    private final Class[] columnsTypes = {String.class, String.class, Double.class, Double.class};
    private final boolean[] canEdit = {false, false, false, false};

    /**
     * The dialog is not shown here; the caller must make it visible. A failure of the service call
     * in cargoDatos, or of the price parsing, propagates out of this constructor, so no dialog
     * reaches the caller.
     */
    public AyudaSinonimos(java.awt.Frame parent, boolean modal, OpusParameters params, String articuloId, String depId,
            String listaId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.articuloId = articuloId;
        this.depId = depId;
        this.listaId = listaId;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnsTypes);
        // initComponents must come first: initComponents2 and cargoDatos use pnlTitulo, lblTitulo
        // and jTable1, which it creates, and cargoDatos also needs the controller that
        // initComponents2 builds.
        initComponents();
        initComponents2();
        cargoDatos();
    }

    private void initComponents2() {
        // The dialog is undecorated, so the black title panel is its only header; one
        // MoveMouseListener receives both the mouse and the motion events of that panel.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        prodController = new ProductsController(params);
        lblTitulo.setText("Sinónimos del artículo " + articuloId);
        // Runs after pack in initComponents, so the size is already known when the dialog is
        // centred on the screen.
        setLocationRelativeTo(null);
    }

    private void cargoDatos() throws Exception {
        // A null result, or one without a product list, leaves the grid empty, but the column
        // settings below are still applied.
        Articulos arts = prodController.getSinonimos(articuloId, depId, listaId);
        if (arts != null && arts.getProductos() != null) {
            for (Articulo ss : arts.getProductos()) {
                Object[] reg = new Object[4];
                reg[0] = ss.getArticuloId();
                reg[1] = ss.getArticuloDsc();
                reg[2] = ss.getStock();
                // The client list price arrives as text. Null becomes 0.0 and "125.50" becomes
                // 125.5; a non-numeric value throws NumberFormatException, which leaves the
                // constructor.
                reg[3] = ss.getListaCliente() != null ? Double.parseDouble(ss.getListaCliente()) : 0.0;
                mgd.addRow(reg);
            }
        }
        // Indices 0 to 3 follow the columns array, and the "T" and "N" codes match the String and
        // Double types declared for those columns.
        GridUtils.columnProperties(jTable1, 0, "T", 0, 120, 1);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 300, 1);
        GridUtils.columnProperties(jTable1, 2, "N", 3, 110, 1);
        GridUtils.columnProperties(jTable1, 3, "N", 2, 110, 1);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlTitulo = new javax.swing.JPanel();
        pnl4 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        pnl6 = new javax.swing.JPanel();
        lblTitulo = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        pnlPie = new javax.swing.JPanel();
        btnCerrar = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(700, 350));
        // Without a native title bar or close box, the dialog relies on pnlTitulo and its own X
        // button.
        setUndecorated(true);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(700, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        pnl4.setOpaque(false);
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

        pnl6.setOpaque(false);
        pnl6.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 2));

        lblTitulo.setFont(new java.awt.Font("Arial", 0, 18)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblTitulo.setText("Sinónimos");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlPie.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 8));

        btnCerrar.setText("Cerrar");
        btnCerrar.setPreferredSize(new java.awt.Dimension(120, 25));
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
     * The X button and Cerrar both just dispose the dialog; no data is passed back.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCerrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCerrarActionPerformed
        dispose();
    }//GEN-LAST:event_btnCerrarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCerrar;
    private javax.swing.JButton jButton6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl4;
    private javax.swing.JPanel pnl6;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    // End of variables declaration//GEN-END:variables
}
