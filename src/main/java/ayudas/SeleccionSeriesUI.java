/*
 * Shows a checkbox grid of the series that ProductsController.getArticulos returns for one article
 * in one deposit, and returns the ones the user ticks. The constructor builds the model, the
 * widgets and the controller, then loads the rows once. getSeries shows the dialog and, after it
 * closes, returns the list that acepto stored. Each row keeps its Serie object in a model column
 * that is removed from the view, so acepto can return whole objects rather than ids. Closing with
 * X or Cancelar leaves the result null.
 */
package ayudas;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.products.Articulos;
import opus.domain.products.Serie;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.listeners.MoveMouseListener;
import opus.ws.persistence.ProductsController;

import utiles.GridUtils;

/**
 * Lista las series disponibles de un articulo en un deposito y devuelve las marcadas.
 */
public class SeleccionSeriesUI extends javax.swing.JDialog {

    private OpusParameters params;
    private String articuloId;
    private String depId;
    private ProductsController prodController;
    /**
     * Null hasta que se acepta con al menos una serie marcada.
     */
    private ArrayList<Serie> devol = null;
    /**
     * Installed on jTable1 by initComponents. It keeps all three columns even after the view drops
     * column 2.
     */
    private final GenericJTableModel mgd;
    private Object[][] objes;
    /**
     * La columna 2 guarda la Serie y no se ve.
     */
    private final String[] columns = {"Sel", "Serie", ""};
    /**
     * Index-aligned with columns and canEdit: only the Sel column is editable, and acepto casts
     * its value to Boolean.
     */
    private final Class[] columnsTypes = {Boolean.class, String.class, Object.class};
    private final boolean[] canEdit = {true, false, false};

    /**
     * A failure of the article query in cargoDatos propagates out of this constructor, before the
     * dialog is ever shown.
     */
    public SeleccionSeriesUI(java.awt.Frame parent, boolean modal, OpusParameters params, String articuloId, String depId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.articuloId = articuloId;
        this.depId = depId;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnsTypes);
        initComponents();
        initComponents2();
        cargoDatos();
    }

    /**
     * Muestra el dialogo y devuelve las series marcadas, o null si se cancela.
     */
    public ArrayList<Serie> getSeries() {
        // Waits for the dialog to be disposed only when it was built modal; a non-modal dialog
        // returns devol at once, while it is still null.
        setVisible(true);
        return devol;
    }

    private void initComponents2() {
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // The controller must exist before the constructor calls cargoDatos.
        prodController = new ProductsController(params);
        lblTitulo.setText("Series del artículo " + articuloId);
        setLocationRelativeTo(null);
    }

    private void cargoDatos() throws Exception {
        // The query range covers a single article, with both the initial and final article set to
        // articuloId, and only an initial deposit; only the first product returned is read.
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setArticuloInicial(articuloId);
        rp.setArticuloFinal(articuloId);
        rp.setDepositoInicial(depId);
        rangos.setPrincipales(rp);
        Articulos arts = prodController.getArticulos(rangos);
        // An empty result, an empty product list or a first product without a series list leaves
        // the grid with no rows; the column setup below still runs.
        if (arts != null && arts.getProductos() != null && arts.getProductos().size() > 0
                && arts.getProductos().get(0).getListSeries() != null) {
            for (Serie serie : arts.getProductos().get(0).getListSeries()) {
                // Every row starts unticked, and column 2 carries the Serie itself for acepto.
                mgd.addRow(new Object[]{false, serie.getSerieId(), serie});
            }
        }
        GridUtils.columnProperties(jTable1, 0, "B", 0, 40);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 300);
        // removeColumn only hides the column in the view. The model still holds the Serie at index
        // 2, which acepto reads through mgd, not through jTable1.
        TableColumn tcol2 = jTable1.getColumnModel().getColumn(2);
        jTable1.removeColumn(tcol2);
    }

    /**
     * Walks the model rows in order, so the result keeps the grid order; for example, ticks on
     * rows 0 and 2 of three give a list with those two Series.
     */
    private void acepto() {
        ArrayList<Serie> series = new ArrayList<>();
        for (int i = 0; i < mgd.getRowCount(); i++) {
            // Every row is created with a Boolean, so this cast never meets a null.
            if ((Boolean) mgd.getValueAt(i, 0)) {
                series.add((Serie) mgd.getValueAt(i, 2));
            }
        }
        // With nothing ticked, a warning is shown and the dialog stays open, with devol still
        // null.
        if (series.size() > 0) {
            devol = series;
            // dispose lets the setVisible call in getSeries return the list just stored.
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, "Debe seleccionar al menos una serie", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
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
        btnAceptar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(450, 350));
        setUndecorated(true);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(450, 30));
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
        lblTitulo.setText("Series");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlPie.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 8));

        btnAceptar.setText("Aceptar");
        btnAceptar.setPreferredSize(new java.awt.Dimension(120, 25));
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        pnlPie.add(btnAceptar);

        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new java.awt.Dimension(120, 25));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        pnlPie.add(btnCancelar);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * X and Cancelar close without touching devol, so getSeries returns null.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        acepto();
    }//GEN-LAST:event_btnAceptarActionPerformed

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnCancelar;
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
