/*
 * Modal lookup dialog that fetches a bounded list of key and description records for one table
 * from the server controller, shows them in a sortable grid that can be filtered, and hands back
 * the row the user picks. The constructor builds the table model, then the widgets, then the
 * sorter and scaling, then loads data, and each step relies on the one before it. Typing in the
 * search box filters rows across all shown columns. Confirming with the button or a left
 * double-click stores the selected row's first two cells and disposes the dialog, and getAyuda
 * then returns them, or null if the dialog was closed any other way.
 */
package ayudas;

import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.RowFilter;
import javax.swing.table.TableRowSorter;

import opus.domain.OpusParameters;
import opus.domain.helps.AyudaEstandar;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

/**
 * Raw types are used for the row sorter and the column class arrays, so both warning kinds are
 * silenced for the whole class.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class AyudaGenerica extends javax.swing.JDialog {

    private OpusParameters params;
    // Search type, sent to the server as a decimal string when the records are requested.
    private int tbus;
    private String tabla;
    // Column names, editability and classes for the grid; its column count sets cantcol and
    // decides how many record fields are copied.
    private DatosTabla datosTabla;
    // Single table model shared by jTable1 and the row sorter, so reloading it through
    // setDataVector updates what the sorter filters.
    private final GenericJTableModel mgd;
    // Row buffer rebuilt on each load, one row per record and cantcol cells per row; it is null
    // when the server returns no records.
    private Object[][] objes;
    // Width scaling factor, 1 until resizeo replaces it with the screen factor; setProperties
    // passes it to every column setup call.
    private double fw = 1;
    private OpusBasicController basicController;
    // Maximum number of records requested from the server in one load.
    private int cantReg;
    private TableRowSorter trsFiltro;
    // Selection result: null until confirmo fills it with the selected row's key and description.
    private String[] devol = null;
    // Number of grid columns, starting at 2 and overwritten from datosTabla before any data is
    // loaded; filtro and cargoGrilla branch on it.
    private int cantcol = 2;

    public AyudaGenerica(java.awt.Frame parent, boolean modal, OpusParameters params,
            final int tbus, final String tabla, DatosTabla datosTabla, int cantReg) throws Exception {
        super(parent, modal);
        this.params = params;
        this.tbus = tbus;
        this.tabla = tabla;
        this.datosTabla = datosTabla;
        this.cantReg = cantReg;
        // The model must exist before initComponents, because that method installs mgd on jTable1.
        // objes is still null at this point, so the grid starts empty.
        mgd = new GenericJTableModel(objes, datosTabla.getColumns(),
                datosTabla.getCanEdit(), datosTabla.getColumnType());
        initComponents();
        initComponents2();
        // Loading runs last because it needs basicController, cantcol and fw, which
        // initComponents2 sets.
        cargoDatos();
    }
    
    // With a modal dialog, setVisible blocks until the dialog is disposed, so devol is read only
    // after the user has confirmed or closed it. Cancel, the X button and window close all leave
    // it null.
    public String[] getAyuda(){
        this.setVisible(true);
        return devol;
    }

    // Runs after initComponents, since the title panel and jTable1 must already exist. The dialog
    // is undecorated, and the listener is attached to the title panel for both press and motion
    // events.
    private void initComponents2() throws Exception {
        final MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // The controller is built here from the same parameters; cargoDatos depends on it.
        basicController = new OpusBasicController(params);
        seteoComponentes();
        resizeo();
        this.setLocationRelativeTo(null);
    }

    // cantcol is taken from the column definitions here, so a DatosTabla with four columns gives
    // cantcol 4. The sorter is attached to the same model instance the table already uses.
    private void seteoComponentes() {
        cantcol = datosTabla.getColumns().length;
        trsFiltro = new TableRowSorter<>(mgd);
        jTable1.setRowSorter(trsFiltro);
    }

    // Every panel in the list is scaled by the width and height factors, along with the dialog
    // itself. fw is kept in the field because setProperties needs it after each load.
    private void resizeo() {
        ArrayList<JPanel> alpaneles = new ArrayList<>();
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

        final double fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    // The request passes the table name, the parameters' short name, three empty strings, the
    // search type as text, the record limit and two zeros. Any exception is shown in the error
    // trace dialog, and the grid is then left as it was.
    private void cargoDatos() {
        try {
            AyudaEstandar registros = basicController.getRegistrosAyudaAdelante(tabla, params.getShortName(), "", "",
                        "", String.valueOf(tbus), cantReg, 0, 0);
            cargoGrilla(registros);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    // Copies each record into a row of cantcol cells: cell 0 gets the key, cell 1 the description,
    // and cells 2 to 5 get dato1 to dato4 only as far as the column count reaches. For example,
    // with cantcol 4 a row holds key, description, dato1 and dato2. Cells beyond index 5 stay
    // null.
    private void cargoGrilla(AyudaEstandar registros) {
        if (registros.getRegistros().size() > 0) {
            objes = new Object[registros.getRegistros().size()][cantcol];
        } else {
            // With no records the buffer stays null and the loop below does not run, so the model
            // is given a null data vector.
            objes = null;
        }
        for (int i = 0; i < registros.getRegistros().size(); i++) {
            objes[i][0] = registros.getRegistros().get(i).getClave();
            objes[i][1] = registros.getRegistros().get(i).getDescripcion();
            if (cantcol >= 3) {
                objes[i][2] = registros.getRegistros().get(i).getDato1();
            }
            if (cantcol >= 4) {
                objes[i][3] = registros.getRegistros().get(i).getDato2();
            }
            if (cantcol >= 5) {
                objes[i][4] = registros.getRegistros().get(i).getDato3();
            }
            if (cantcol >= 6) {
                objes[i][5] = registros.getRegistros().get(i).getDato4();
            }
        }
        // Column properties are set after the data vector is replaced, so they apply to the
        // columns as they stand after this reload.
        mgd.setDataVector(objes, datosTabla.getColumns());
        setProperties(cantcol);
    }

    // Configures each existing column through GridUtils, using fw as the scaling factor. Column 1
    // gets 0 where columns 0 and 2 to 5 get 120. The checks mirror cargoGrilla, so only columns
    // that exist are touched.
    private void setProperties(int cantcol) {
        GridUtils.columnProperties(jTable1, 0, "T", 0, 120, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 0, fw);
        if (cantcol >= 3) {
            GridUtils.columnProperties(jTable1, 2, "T", 0, 120, fw);
        }
        if (cantcol >= 4) {
            GridUtils.columnProperties(jTable1, 3, "T", 0, 120, fw);
        }
        if (cantcol >= 5) {
            GridUtils.columnProperties(jTable1, 4, "T", 0, 120, fw);
        }
        if (cantcol >= 6) {
            GridUtils.columnProperties(jTable1, 5, "T", 0, 120, fw);
        }
    }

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

        // Closing disposes the dialog rather than hiding it, which lets a blocked getAyuda call
        // return.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(750, 380));
        // With no system title bar, pnlTitulo together with the mouse listener added in
        // initComponents2 stands in for one.
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(750, 380));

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

        // Installs the shared model. The row sorter is added later in seteoComponentes, after this
        // method has run.
        jTable1.setModel(mgd);
        // A left double-click on a row confirms it just as the Confirm button does.
        jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTable1MouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(jTable1);

        javax.swing.GroupLayout pnl7Layout = new javax.swing.GroupLayout(pnl7);
        pnl7.setLayout(pnl7Layout);
        pnl7Layout.setHorizontalGroup(
            pnl7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 750, Short.MAX_VALUE)
            .addGroup(pnl7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnl7Layout.createSequentialGroup()
                    .addContainerGap(-1, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 729, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(11, Short.MAX_VALUE)))
        );
        pnl7Layout.setVerticalGroup(
            pnl7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 250, Short.MAX_VALUE)
            .addGroup(pnl7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(pnl7Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 228, Short.MAX_VALUE)
                    .addContainerGap()))
        );

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_END);

        pnl8.setMinimumSize(new java.awt.Dimension(750, 48));
        pnl8.setPreferredSize(new java.awt.Dimension(750, 48));
        pnl8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Búsqueda");
        pnl8.add(jLabel1);

        txtBusqueda.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // The search box accepts at most 250 characters.
        txtBusqueda.setMaxCharacters(250);
        txtBusqueda.setMinimumSize(new java.awt.Dimension(300, 25));
        txtBusqueda.setPreferredSize(new java.awt.Dimension(300, 25));
        // Filtering runs on key release, after the typed character is already in the text. The
        // key-typed handler does nothing.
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

        // pack sizes the dialog from the preferred sizes set above; resizeo later rescales those
        // panels.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // Closes without a selection, so devol stays null.
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        confirmo();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    // The selected row index is a view index. It is converted to a model index because sorting and
    // filtering can reorder or hide rows. For example, if filtering leaves model row 7 as the
    // first visible row, view row 0 maps to model row 7.
    private void confirmo() {
        int fila = jTable1.getSelectedRow();
        if (fila >= 0) {
            int conv = jTable1.convertRowIndexToModel(fila);
            devol = new String[2];
            // Columns 0 and 1 must hold String values here, since the cells are cast directly.
            devol[0] = (String) mgd.getValueAt(conv, 0);
            devol[1] = (String) mgd.getValueAt(conv, 1);
            System.out.println("elegi: " + devol[0] + "//" + devol[1]);
            // Disposing ends the modal wait in getAyuda, which then returns the filled array.
            dispose();
        } else {
            // With nothing selected the dialog stays open and only a warning is shown.
            JOptionPane.showMessageDialog(this, "Debe seleccionar un registro", "Atención!!!",
                    JOptionPane.WARNING_MESSAGE);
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
        if (evt.getClickCount() == 2 && evt.getButton() == 1) {
            confirmo();
        }
    }//GEN-LAST:event_jTable1MouseClicked

    // Applies a case-insensitive regex filter on all existing columns, up to six. For example,
    // cantcol 3 filters on columns 0, 1 and 2, and a row stays visible when any of them contains
    // the text. An empty search text matches every row.
    public void filtro() {
        // the search text is matched literally, case-insensitive
        String texto = Pattern.quote(txtBusqueda.getText());
        // The checks run from narrowest to widest. Any count of six or more filters on columns 0
        // to 5 only.
        if (cantcol <= 2) {
            trsFiltro.setRowFilter(RowFilter.regexFilter("(?i)" + texto, 0, 1));
        } else if (cantcol <= 3) {
            trsFiltro.setRowFilter(RowFilter.regexFilter("(?i)" + texto, 0, 1, 2));
        } else if (cantcol <= 4) {
            trsFiltro.setRowFilter(RowFilter.regexFilter("(?i)" + texto, 0, 1, 2, 3));
        } else if (cantcol <= 5) {
            trsFiltro.setRowFilter(RowFilter.regexFilter("(?i)" + texto, 0, 1, 2, 3, 4));
        } else {
            trsFiltro.setRowFilter(RowFilter.regexFilter("(?i)" + texto, 0, 1, 2, 3, 4, 5));
        }
    }

    // Standalone demo entry point that runs the dialog with hard-coded connection parameters and a
    // two-column layout.
    public static void main(String args[]) {
        try {
            // Tries the Nimbus look and feel. If it is missing or fails, the error is logged and
            // the default look and feel stays in place.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(AyudaGenerica.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(AyudaGenerica.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(AyudaGenerica.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(AyudaGenerica.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        // The dialog is built on the event dispatch thread, as Swing requires.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO1",
                            "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");
                    DatosTabla datos = new DatosTabla();
                    String[] columns = {"Dato", "Descripción"};
                    Class[] columnType = {String.class, String.class};
                    boolean[] canEdit = {false, false};
                    datos.setCanEdit(canEdit);
                    datos.setColumnType(columnType);
                    datos.setColumns(columns);
                    // Search type 0, table MON and a limit of 50 records. The constructor loads
                    // data right away, so a failed request shows up in the error dialog.
                    AyudaGenerica dialog = new AyudaGenerica(null, true, params, 0,
                            "MON", datos, 50);
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        // Closing the window through the window manager ends the whole program in
                        // this demo.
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
}
