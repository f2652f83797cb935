/*
 * Modal lookup dialog that lists records with an id, a description and a department, and lets the
 * user pick one, handing back its id and description. The constructor builds the table model, lays
 * out the components, creates the controller and row sorter, and then loads rows in that order,
 * because loading needs the controller and column sizing needs the resize factor. Each loaded row
 * keeps its source QueryRecord in a fourth model column that the view hides. When a department is
 * given, only matching records are loaded and the department column is hidden as well. Typing in
 * the search box reapplies a filter through the shared TableRowSorter, and confirming reads the
 * selected row from the model after converting its view index.
 */
package direcciones;

import ayudas.DatosTabla;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

import opus.domain.OpusParameters;
import opus.domain.basic.Query;
import opus.domain.basic.QueryField;
import opus.domain.basic.QueryRecord;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

public class AyudaLocalidades extends javax.swing.JDialog {

    /**
     * Connection settings passed in by the caller; the controller is built from them and the query
     * uses their short name.
     */
    private OpusParameters params;
    /**
     * Horizontal resize factor, 1 until resizeo runs; kept as a field because setProperties scales
     * column widths with it later.
     */
    private double fw = 1;
    private OpusBasicController basicController;
    /**
     * Sorter attached to jTable1 whose row filter filtro replaces on each key release in the
     * search box.
     */
    private TableRowSorter trsFiltro;
    /**
     * Result handed back by getAyuda: id and description of the confirmed row, or null when the
     * dialog closes without a confirmation.
     */
    private String[] devol = null;
    /**
     * Department to restrict the list to; null shows every department and keeps the department
     * column visible.
     */
    private String departamento;
    /**
     * Four-column model shared by the table and the sorter; column 3 holds the raw QueryRecord and
     * is never shown.
     */
    private final GenericJTableModel mgd;
    private String columns[] = {"#Id", "Descripción", "Departamento", ""};
    private Class[] columnType = {String.class, String.class, String.class, Object.class
    };
    /**
     * All cells are read-only, so a double click reaches the mouse handler as a selection instead
     * of starting an edit.
     */
    private final boolean[] canEdit = new boolean[]{false, false, false, false};
    private Object[][] objes;

    /**
     * Throws when the controller or listener setup in initComponents2 fails; errors from the data
     * query itself are caught in cargoDatos and shown instead.
     */
    public AyudaLocalidades(java.awt.Frame parent, boolean modal, OpusParameters params, String departamento) throws Exception {
        super(parent, modal);

        this.params = params;
        this.departamento = departamento;

        // Must be assigned before initComponents, which sets it as the table model;
        // JTable.setModel rejects null.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);

        initComponents();
        initComponents2();
        // Runs last so that basicController, trsFiltro and fw are already set when rows are added
        // and columns are sized.
        this.cargoDatos();
    }

    /**
     * For a modal dialog setVisible blocks until it is disposed, so the returned value reflects
     * what confirmo stored; Cancel, the X button or closing the window leave it null.
     */
    public String[] getAyuda() {
        setVisible(true);
        return this.devol;
    }

    private void initComponents2() throws Exception {
        // The same listener instance receives both press and drag events from the title panel of
        // this undecorated dialog.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        basicController = new OpusBasicController(params);

        seteoComponentes();

        // Sets fw, which setProperties reads once the data has loaded.
        resizeo();

        this.setLocationRelativeTo(null);
    }

    private void seteoComponentes() {
        //seteo filtro
        trsFiltro = new TableRowSorter(mgd);
        jTable1.setRowSorter(trsFiltro);
    }

    /**
     * Scales the dialog and the listed panels by factors taken from Resizeo; every panel must be
     * listed here for its size to follow the screen.
     */
    private void resizeo() {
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
        fw = Resizeo.getFactorConversionAncho();

        Resizeo.resizeoPrincipal(this, fw, fh);

        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    private void cargoDatos() {

        try {
            // Any failure in the query or in building rows jumps to the catch; rows already added
            // stay in the table.
            Query query = this.basicController.getCodiguera3("TLCI", "Tlc", params.getShortName(), 1, 31);

            // A null query or null record list just leaves the table empty.
            if (query != null && query.getRecords() != null) {
                for (QueryRecord dato : query.getRecords()) {
                    this.cargoRenglonGrilla(dato);
                }
            }

        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }

        // Called outside the try so the columns are sized and hidden even when loading failed.
        this.setProperties();
    }

    /**
     * Reads fields 0, 1 and 2 of the record as id, description and department, so every record
     * must carry at least three fields. With a department set, the comparison is an exact,
     * case-sensitive equals, so a record whose department field differs only in case or spacing is
     * skipped.
     */
    private void cargoRenglonGrilla(QueryRecord dato) {

        //Filtro por departamento
        if (departamento == null || departamento.equals(((QueryField) dato.getFields().get(2)).getValue())) {

            Object[] reg = new Object[4];

            reg[0] = ((QueryField) dato.getFields().get(0)).getValue();
            reg[1] = ((QueryField) dato.getFields().get(1)).getValue();
            reg[2] = ((QueryField) dato.getFields().get(2)).getValue();
            // The whole record is kept in the hidden column so the row still carries the original
            // data.
            reg[3] = dato;
            mgd.addRow(reg);
        }
    }

    /**
     * Sets widths with GridUtils and hides columns in the view only; removeColumn changes the
     * column model, so the table model still has four columns and model indices stay valid for
     * filtro and confirmo.
     */
    private void setProperties() {
        int largo = 90;
        // Id column gets a base width of 90 scaled by fw.
        GridUtils.columnProperties(jTable1, 0, "T", 0, largo, fw);

        GridUtils.columnProperties(jTable1, 1, "T", 0, 0, fw);

        // Every row matches the chosen department, so its column adds nothing and is hidden.
        if (departamento != null) {
            //Se quita columna 2 (departamento) y 3
            if (jTable1.getColumnCount() == 4) {
                // Column 3 is removed before column 2 so that index 2 still points at the
                // department column when it is fetched; the count check stops a second call from
                // removing the wrong columns.
                TableColumn tcol3 = jTable1.getColumnModel().getColumn(3);
                jTable1.removeColumn(tcol3);

                TableColumn tcol2 = jTable1.getColumnModel().getColumn(2);
                jTable1.removeColumn(tcol2);
            }

        } else {
            // Without a department filter the department column stays visible with a base width of
            // 220.
            largo = 220;
            GridUtils.columnProperties(jTable1, 2, "T", 0, largo, fw);

            //Se quita columna 3
            if (jTable1.getColumnCount() == 4) {
                TableColumn tcol3 = jTable1.getColumnModel().getColumn(3);
                jTable1.removeColumn(tcol3);
            }
        }
    }

    /**
     * Builds a title bar with the close button, a centre with the search box above the table, and
     * a footer with Confirm and Cancel; pack at the end sizes the dialog from these preferred
     * sizes.
     */
    private void initComponents() {

        pnlPie = new JPanel();
        pnl1 = new JPanel();
        btnConfirmar = new JButton();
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
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        pnl8 = new JPanel();
        jLabel1 = new JLabel();
        txtBusqueda = new JOpusText();

        // Disposing rather than hiding lets a blocked getAyuda call return.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(750, 380));
        // Without native decorations, the title bar panel and its X button stand in for the window
        // frame.
        setUndecorated(true);

        pnlPie.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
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
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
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

        pnlCentro.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(750, 300));
        pnlCentro.setPreferredSize(new java.awt.Dimension(750, 300));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setMinimumSize(new java.awt.Dimension(750, 250));
        pnl7.setPreferredSize(new java.awt.Dimension(750, 250));
        pnl7.setLayout(new java.awt.BorderLayout());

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
        // Only keyReleased does work; by then the text field already contains the typed character,
        // so the filter sees the current text.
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
    }

    /**
     * Closes without setting devol, the same as Cancel.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {
        dispose();
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        confirmo();
    }

    /**
     * Shared by the Confirm button and a double click on a row.
     */
    private void confirmo() {
        int fila = jTable1.getSelectedRow();
        // With nothing selected the dialog stays open and only a warning is shown.
        if (fila >= 0) {
            //Convierto la fila a la del Modelo, ya que estoy usando RowFilter
            int conv = jTable1.convertRowIndexToModel(fila);

            // Only id and description are returned; the department and the stored record are not.
            devol = new String[2];
            devol[0] = (String) mgd.getValueAt(conv, 0);
            devol[1] = (String) mgd.getValueAt(conv, 1);
            // Writes the choice to standard output as well.
            System.out.println("elegi: " + devol[0] + "//" + devol[1]);

            dispose();
        } else {
            JOptionPane.showMessageDialog(this, "Debe seleccionar un registro", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
    }

    private void btnCancelar1ActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * Refilters on every key release, including keys that do not change the text.
     */
    private void txtBusquedaKeyReleased(KeyEvent evt) {
        filtro();
    }

    private void txtBusquedaKeyTyped(KeyEvent evt) {

    }

    /**
     * Only a left-button double click confirms; single clicks just select a row.
     */
    private void jTable1MouseClicked(MouseEvent evt) {
        //Doble click
        if (evt.getClickCount() == 2 && evt.getButton() == MouseEvent.BUTTON1) {
            confirmo();
        }
    }

    /**
     * Pattern.quote makes the typed text literal and (?i) ignores case; regexFilter matches a
     * substring in any listed column, so typing "san" keeps a row whose description is "San
     * Pedro". Empty text still matches every row.
     */
    public void filtro() {
        //Busca en todas la columnas
        //Compruebo si vienen filtrados por departamento
        if (departamento != null) {
            // Column 2 is left out here because every loaded row has the same department, so text
            // that occurs in that value would match every row.
            trsFiltro.setRowFilter(RowFilter.regexFilter("(?i)" + Pattern.quote(this.txtBusqueda.getText()), 0, 1));
        } else {
            // Column indices in regexFilter refer to the model, so they are unaffected by the
            // columns hidden in setProperties.
            trsFiltro.setRowFilter(RowFilter.regexFilter("(?i)" + Pattern.quote(this.txtBusqueda.getText()), 0, 1, 2));
        }
    }

    /**
     * Stand-alone launcher that opens the dialog with fixed connection parameters and no
     * department filter.
     */
    public static void main(String args[]) {
        try {
            // Switches to Nimbus when it is installed; any failure is only logged and the default
            // look and feel stays in place.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(AyudaLocalidades.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(AyudaLocalidades.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(AyudaLocalidades.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(AyudaLocalidades.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000",
                            "USUARIO", "<password>", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");

                    DatosTabla datos = new DatosTabla();
                    String columns[] = {"Dato", "Descripción"};
                    Class[] columnType = {String.class, String.class};
                    boolean[] canEdit = new boolean[]{false, false};
                    datos.setCanEdit(canEdit);
                    datos.setColumnType(columnType);
                    datos.setColumns(columns);

                    // Null department means all records are loaded and the department column is
                    // shown.
                    AyudaLocalidades dialog = new AyudaLocalidades(null, true, params, null);
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Exits the JVM when a window-closing event arrives, so the launcher
                            // does not keep running.
                            System.exit(0);
                        }
                    });
                    // Because the dialog is modal, this call blocks on the event thread until the
                    // dialog is disposed.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnCancelar1;
    private JButton btnConfirmar;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JScrollPane jScrollPane1;
    /**
     * View of mgd whose sorter filters rows and whose column model hides one or two columns, so
     * view and model indices differ.
     */
    private JTable jTable1;
    private JLabel lblTitulo;
    private JPanel pnl1;
    private JPanel pnl2;
    private JPanel pnl3;
    private JPanel pnl4;
    private JImagePanel pnl5;
    private JPanel pnl6;
    private JPanel pnl7;
    private JPanel pnl8;
    private JImagePanel pnlCentro;
    private JPanel pnlPie;
    private JPanel pnlTitulo;
    /**
     * Search box read by filtro each time a key is released.
     */
    private JOpusText txtBusqueda;
    // End of variables declaration//GEN-END:variables
}
