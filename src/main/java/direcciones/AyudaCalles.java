/*
 * A modal or non-modal lookup dialog with no window frame that lists streets read through an
 * OpusBasicController and returns the one the user picks. The constructor builds the table model,
 * lays out the form, attaches the title-panel listener, the controller, the row sorter and the
 * scaling, and only then loads rows with cargoDatos. getAyuda shows the dialog and returns devol,
 * which confirmo fills from the selected row; any other way of closing leaves devol null. Key
 * releases in the search box re-filter the sorter, and both Confirmar and a double click on a row
 * go through confirmo.
 */
package direcciones;

import ayudas.DatosTabla;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.regex.PatternSyntaxException;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.RowFilter;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

import opus.domain.OpusParameters;
import opus.domain.basic.Query;
import opus.domain.basic.QueryField;
import opus.domain.basic.QueryRecord;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

/**
 * When built with modal set to true, showing the dialog blocks the caller until it is disposed,
 * which is what lets getAyuda read the selection right after setVisible.
 */
public class AyudaCalles extends javax.swing.JDialog {

    private OpusParameters params;
    /**
     * Width scale factor. It stays 1 until resizeo replaces it, and resizeo runs before
     * setProperties reads it, so column widths use the real factor.
     */
    private double fw = 1;
    private OpusBasicController basicController;
    /**
     * Created in seteoComponentes and shared by filtro. Because it sorts and filters the view,
     * every view row index must be converted before it is used on mgd.
     */
    private TableRowSorter trsFiltro;
    /**
     * Two-element result {value of the record's field 0, displayed name}. Only confirmo assigns
     * it, so it stays null after cancel, the X button or a window close.
     */
    private String[] devol = null;
    /**
     * Null lists every street. Otherwise only records whose field 2 value equals this string are
     * loaded, so the filter is applied once at load time and not by the sorter.
     */
    private String departamento;

    /**
     * Built before initComponents because the generated code hands it to jTable1. objes is still
     * null here; rows arrive one by one through cargoRenglonGrilla.
     */
    private final GenericJTableModel mgd;
    // Variables definitions for the grid model -----------------------
    private String[] columns = {"Descripción", ""};
    private Class[] columnType = {String.class, Object.class};
    private final boolean[] canEdit = {false, false};
    private Object[][] objes;

    /**
     * Each step relies on the previous one. initComponents needs mgd, initComponents2 needs the
     * panels and jTable1 it creates, and cargoDatos needs the basicController set by
     * initComponents2.
     */
    public AyudaCalles(java.awt.Frame parent, boolean modal, OpusParameters params, String departamento) throws Exception {
        super(parent, modal);
        this.params = params;
        this.departamento = departamento;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
        cargoDatos();
    }

    /**
     * Returns null when nothing was confirmed. If the dialog was built non-modal, setVisible
     * returns at once and the result is whatever devol holds at that moment.
     */
    public String[] getAyuda() {
        setVisible(true);
        return devol;
    }

    /**
     * The listener is registered for both plain mouse events and motion events on the title panel,
     * which stands in for the window's own title bar. Centering comes after resizeo so it uses the
     * scaled size.
     */
    private void initComponents2() throws Exception {
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        basicController = new OpusBasicController(params);
        seteoComponentes();
        resizeo();
        setLocationRelativeTo(null);
    }

    private void seteoComponentes() {
        // Setting the sorter on the table means later filters only hide rows in the view. mgd
        // keeps every loaded row.
        trsFiltro = new TableRowSorter(mgd);
        jTable1.setRowSorter(trsFiltro);
    }

    private void resizeo() {
        // Every panel of the form is passed to Resizeo together with the two factors. A panel left
        // out of this list keeps its designed size.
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
        alpaneles.add(pnl7);
        alpaneles.add(pnl8);
        double fh = Resizeo.getFactorConversionAlto();
        // Kept in a field, unlike the height factor, because setProperties needs it again after
        // the data is loaded.
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }
    private void cargoDatos() {
        try {
            // A null query or a null record list leaves the table empty with no message. Any
            // exception is shown in the error dialog instead of reaching the constructor.
            Query query = basicController.getCodiguera("CALLES", "CNm", 1);
            if (query != null && query.getRecords() != null) {
                for (QueryRecord dato : query.getRecords()) {
                    cargoRenglonGrilla(dato);
                }
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
        // Runs whether or not loading failed, so the column layout and the hidden record column
        // are set up even for an empty table.
        setProperties();
    }

    private void cargoRenglonGrilla(QueryRecord dato) {
        // Calling equals on departamento, not on the field value, means a record with a null field
        // 2 is just skipped. For example, with departamento "10", a record whose field 2 is "10"
        // is added and one with "11" is not.
        if (departamento == null || departamento.equals(((QueryField) dato.getFields().get(2)).getValue())) {
            Object[] reg = new Object[4];
            // The display name comes from field 1, while confirmo returns field 0. The record
            // itself goes into model column 1 for that lookup.
            reg[0] = ((QueryField) dato.getFields().get(1)).getValue();
            reg[1] = dato;
            mgd.addRow(reg);
        }
    }

    private void setProperties() {
        GridUtils.columnProperties(jTable1, 0, "T", 0, 0, fw);
        // Removing the column only changes the view's column model; the records stay in mgd column
        // 1. The count check keeps a second call from removing the name column.
        if (jTable1.getColumnCount() == 2) {
            TableColumn tcol1 = jTable1.getColumnModel().getColumn(1);
            jTable1.removeColumn(tcol1);
        }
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
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        pnl8 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtBusqueda = new opus.ui.components.JOpusText();

        // With no frame, the window's only close controls are jButton6 and the Cancelar button,
        // and both dispose without setting devol.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(750, 380));
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(750, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(750, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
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
            .addGap(0, 398, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(750, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(750, 30));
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

        pnl5.setImgName("cuboT.png");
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
        lblTitulo.setText("                  Ayuda");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(750, 300));
        pnlCentro.setPreferredSize(new java.awt.Dimension(750, 300));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setMinimumSize(new java.awt.Dimension(750, 250));
        pnl7.setPreferredSize(new java.awt.Dimension(750, 250));
        pnl7.setLayout(new java.awt.BorderLayout());

        // The model must already exist at this point, which is why the constructor builds mgd
        // before calling initComponents.
        jTable1.setModel(mgd);
        jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTable1MouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(jTable1);

        pnl7.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_END);

        pnl8.setMinimumSize(new java.awt.Dimension(750, 48));
        pnl8.setPreferredSize(new java.awt.Dimension(750, 48));
        pnl8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Búsqueda");
        pnl8.add(jLabel1);

        txtBusqueda.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtBusqueda.setMaxCharacters(250);
        txtBusqueda.setMinimumSize(new java.awt.Dimension(300, 25));
        txtBusqueda.setPreferredSize(new java.awt.Dimension(300, 25));
        // Only keyReleased does any work. The field's text already includes the keystroke by then,
        // so the filter matches what the user sees.
        txtBusqueda.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtBusquedaKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtBusquedaKeyTyped(evt);
            }
        });
        pnl8.add(txtBusqueda);

        pnlCentro.add(pnl8, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Same effect as Cancelar: the dialog closes with devol left as it was.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        confirmo();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    private void confirmo() {
        // This is a view index. With a filter active it can differ from the model index: if the
        // filter hides model rows 0 and 1, view row 0 is model row 2.
        int fila = jTable1.getSelectedRow();
        if (fila >= 0) {
            int conv = jTable1.convertRowIndexToModel(fila);
            this.devol = new String[2];
            // Reading through mgd with the converted index reaches model column 1 even though that
            // column is no longer in the table's view.
            this.devol[0] = ((QueryField) ((QueryRecord) mgd.getValueAt(conv, 1)).getFields().get(0)).getValue();
            this.devol[1] = (String) mgd.getValueAt(conv, 0);
            System.out.println("elegi: " + devol[0] + "//"+devol[1]);
            // Disposing after devol is set releases a modal setVisible, so getAyuda returns the
            // new array.
            dispose();
        } else {
            // With no row selected, the dialog stays open and devol is left unchanged, so the user
            // can still pick or cancel.
            JOptionPane.showMessageDialog(this, "Debe seleccionar un registro", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
    }
    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    private void txtBusquedaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtBusquedaKeyReleased
        filtro();
    }//GEN-LAST:event_txtBusquedaKeyReleased

    private void txtBusquedaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtBusquedaKeyTyped
    }//GEN-LAST:event_txtBusquedaKeyTyped

    private void jTable1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTable1MouseClicked
        // Only a double click with the left button confirms; a single click just selects the row
        // for Confirmar.
        if (evt.getClickCount() == 2 && evt.getButton() == MouseEvent.BUTTON1) {
            confirmo();
        }
    }//GEN-LAST:event_jTable1MouseClicked

    /**
     * The search text is used as a regular expression, prefixed with (?i) for case-insensitive
     * matching. regexFilter uses find, so a match anywhere in a cell keeps the row: "uno" keeps
     * "Calle UNO". An empty field leaves just "(?i)", which matches every row. Only the name column
     * (0) is searched: column 1 holds the record itself.
     */
    public void filtro() {
        try {
            if (departamento != null) {
                this.trsFiltro.setRowFilter(RowFilter.regexFilter(("(?i)" + txtBusqueda.getText()), 0));
            } else {
                this.trsFiltro.setRowFilter(RowFilter.regexFilter(("(?i)" + txtBusqueda.getText()), 0));
            }
        } catch (PatternSyntaxException ex) {
            // An incomplete pattern keeps the previous filter until the text is valid again.
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnConfirmar;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl2;
    private javax.swing.JPanel pnl3;
    private javax.swing.JPanel pnl4;
    private opus.ui.components.JImagePanel pnl5;
    private javax.swing.JPanel pnl6;
    private javax.swing.JPanel pnl7;
    private javax.swing.JPanel pnl8;
    private opus.ui.components.JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    private opus.ui.components.JOpusText txtBusqueda;
    // End of variables declaration//GEN-END:variables

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Nimbus is used only if it is installed; otherwise the default look and feel stays,
            // and any failure is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(AyudaCalles.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(AyudaCalles.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(AyudaCalles.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(AyudaCalles.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Parameters are built by hand so the dialog can be opened directly from main;
                    // they go to the OpusBasicController that loads the streets.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO1", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EJEMPLO");
                    DatosTabla datos = new DatosTabla();
                    String[] columns = {"Dato", "Descripción"};
                    Class[] columnType = {String.class, String.class};
                    boolean[] canEdit = {false, false};
                    datos.setCanEdit(canEdit);
                    datos.setColumnType(columnType);
                    datos.setColumns(columns);
                    // departamento is null here, so every street returned is listed, with no
                    // filtering by field 2.
                    AyudaCalles dialog = new AyudaCalles(null, true, params, null);
                    // Only a system window-closing event exits the JVM. The dialog's own buttons
                    // call dispose, which does not go through windowClosing.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    // The dialog is modal, so this call blocks inside the event-queue task until
                    // the dialog is disposed.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }
}
