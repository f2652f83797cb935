/*
 * Shows the given articles in a two-column table of id and description. Each row also carries the
 * Articulo object in a third model column that is removed from the view. Aceptar reads the object
 * from the selected row into devol and disposes the dialog; Cancelar and the title bar's X set
 * devol to null. getArticuoSeleccionado shows the dialog and then returns devol, so the caller
 * waits for the choice only when the dialog is modal. The window is undecorated, and its dark
 * title panel gets a MoveMouseListener.
 */
package opus.ui.tools.garantias;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import opus.domain.products.Articulo;
import opus.lang.tools.GenericJTableModel;
import opus.ui.listeners.MoveMouseListener;

import utiles.GridUtils;

/**
 * Eleccion de uno entre los articulos que responden a un mismo codigo. getArticuoSeleccionado
 * muestra el dialogo y devuelve el articulo de la fila elegida, o null si se cancela.
 */
@SuppressWarnings("serial")
public class SeleccionArticulo extends JDialog {

    /**
     * Rows come from this list in its order; it must not be null, since cargarGrilla reads its
     * size.
     */
    private ArrayList<Articulo> articulos;
    /**
     * Result read by getArticuoSeleccionado; null until Aceptar succeeds.
     */
    private Articulo devol;
    /**
     * Model kept so that Aceptar can read column 2, which the view no longer shows.
     */
    private GenericJTableModel modelPrincipal;
    /**
     * La columna 2 guarda el Articulo y no se ve.
     */
    private final String[] columnsNamePrincipal = new String[]{"Art\u00edculo", "Descripci\u00f3n", ""};
    /**
     * One row per article: id, description, and the Articulo itself.
     */
    private Object[][] objesPrincipal;
    /**
     * Type per model column; the third is Articulo so the hidden cell holds the object itself.
     */
    private final Class[] columnsTypePrincipal = new Class[]{String.class, String.class, Articulo.class};
    /**
     * No cell is editable, so the table is used only for picking a row.
     */
    private final boolean[] canEditPrincipal = new boolean[]{false, false, false};

    public SeleccionArticulo(Frame parent, boolean modal, ArrayList<Articulo> articulos) {
        super(parent, modal);
        this.articulos = articulos;
        initComponents();
        // initComponents2 must follow initComponents, because it uses pnlTit and tblArticulos,
        // which are created there.
        initComponents2();
    }

    private void initComponents2() {
        // The same listener is registered for both click and motion events on the title panel,
        // which stands in for the missing system title bar.
        MoveMouseListener mm = new MoveMouseListener(pnlTit);
        pnlTit.addMouseListener(mm);
        pnlTit.addMouseMotionListener(mm);
        // Placed after pack in initComponents, so the centering uses the packed size.
        setLocationRelativeTo(null);
        cargarGrilla();
    }

    private void cargarGrilla() {
        // An empty list gives an empty table; Aceptar then only shows the warning.
        objesPrincipal = new Object[articulos.size()][3];
        for (int i = 0; i < articulos.size(); i++) {
            objesPrincipal[i][0] = articulos.get(i).getArticuloId();
            objesPrincipal[i][1] = articulos.get(i).getArticuloDsc();
            objesPrincipal[i][2] = articulos.get(i);
        }
        modelPrincipal = new GenericJTableModel(objesPrincipal, columnsNamePrincipal, canEditPrincipal, columnsTypePrincipal);
        tblArticulos.setModel(modelPrincipal);
        GridUtils.columnProperties(tblArticulos, 0, "T", 0, 150);
        GridUtils.columnProperties(tblArticulos, 1, "T", 0, 0);
        TableColumn tcol2 = tblArticulos.getColumnModel().getColumn(2);
        // removeColumn takes the column out of the view's column model only; the model keeps
        // column 2, so getValueAt(fila, 2) on the model still returns the Articulo.
        tblArticulos.removeColumn(tcol2);
    }

    /**
     * @return el articulo elegido, o null si se cancela
     */
    public Articulo getArticuoSeleccionado() {
        // A modal dialog blocks here until Aceptar, Cancelar or the X disposes it.
        setVisible(true);
        return devol;
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlTit = new JPanel();
        lblTitulo = new JLabel();
        jButton6 = new JButton();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblArticulos = new JTable();
        jPanel5 = new JPanel();
        btnAceptar = new JButton();
        btnCancelar = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(700, 400));
        // With no system frame, the X button and the title panel's listener take over closing and
        // moving.
        setUndecorated(true);

        pnlTit.setBackground(new Color(0, 0, 0));
        pnlTit.setPreferredSize(new Dimension(600, 30));
        pnlTit.setLayout(new BorderLayout());

        lblTitulo.setFont(new Font("Arial", 0, 24));
        lblTitulo.setForeground(new Color(255, 255, 255));
        lblTitulo.setText("                      Art\u00edculos del c\u00f3digo");
        pnlTit.add(lblTitulo, BorderLayout.CENTER);

        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10));
        jButton6.setText("X");
        jButton6.setFocusable(false);
        // The X reuses the cancel handler, so it also returns null.
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        pnlTit.add(jButton6, BorderLayout.LINE_END);

        getContentPane().add(pnlTit, BorderLayout.PAGE_START);

        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jPanel1.setLayout(new BorderLayout());

        jScrollPane1.setViewportView(tblArticulos);
        jPanel1.add(jScrollPane1, BorderLayout.CENTER);

        jPanel5.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 5));

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/images/confirmarVerde.png"))); // NOI18N
        btnAceptar.setPreferredSize(new Dimension(40, 40));
        btnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jPanel5.add(btnAceptar);

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancelarRojo.png"))); // NOI18N
        btnCancelar.setPreferredSize(new Dimension(40, 40));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        jPanel5.add(btnCancelar);

        jPanel1.add(jPanel5, BorderLayout.SOUTH);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnAceptarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        // No row sorter is set, so the view row index equals the model row index. If sorting is
        // added, the index must be converted with convertRowIndexToModel before reading the model.
        int fila = tblArticulos.getSelectedRow();
        if (fila >= 0) {
            devol = (Articulo) modelPrincipal.getValueAt(fila, 2);
            dispose();
        } else {
            // With no row selected, the warning is shown and the dialog stays open.
            JOptionPane.showMessageDialog(null, "Debe seleccionar un art\u00edculo", "Atenci\u00f3n!!!", JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_btnAceptarActionPerformed

    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        // Resets devol so that cancelling always reports null.
        devol = null;
        dispose();
    }//GEN-LAST:event_btnCancelarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAceptar;
    private JButton btnCancelar;
    private JButton jButton6;
    private JPanel jPanel1;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JLabel lblTitulo;
    private JPanel pnlTit;
    private JTable tblArticulos;
    // End of variables declaration//GEN-END:variables
}
