/*
 * Shows an undecorated dialog where the user checks rows of a code table, loaded through
 * OpusBasicController.getCodiguera, and writes the checked keys back into the Multi it was given.
 * The constructors run the same sequence, one of them by delegating to another. cargoGrilla fills
 * objes with key, description and a check flag seeded from multi's existing lines, the table model
 * mgd is built over objes, the widgets are created and styled, optional initial checks are
 * applied, and setVisible(true) comes last. The multi object is shared state: it seeds the checks
 * on open and is rewritten only when Aceptar is pressed, while Cancelar and the X button dispose
 * without touching it.
 */
package opus.ui.tools;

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
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.basic.Multi;
import opus.domain.basic.MultiLine;
import opus.domain.basic.Query;
import opus.domain.basic.QueryField;
import opus.domain.basic.QueryRecord;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.table.renderers.TableCheckRenderer;
import opus.ui.tools.table.renderers.TableStringRenderer;
import opus.ws.persistence.OpusBasicController;

public class MultiSeleccion extends JDialog {

    private OpusParameters params;
    private OpusBasicController basicController;
    private String titulo;
    /**
     * Grid rows as {key, description, checked flag}, filled by cargoGrilla and handed to mgd, so
     * it must be set before the model is constructed.
     */
    private Object[][] objes;
    private String[][] cols;
    /**
     * Column order matters: index 0 is the key, 1 the description and 2 the check flag, and every
     * getValueAt and setValueAt call in this class uses those indexes.
     */
    private String[] columns = new String[]{"Clave", "Descripción", "M"};
    private Class[] columnType = new Class[]{String.class, String.class, Boolean.class};
    /**
     * Only the check column is editable, so the user can toggle marks but cannot change keys or
     * descriptions.
     */
    private final boolean[] canEdit = new boolean[]{false, false, true};
    private final GenericJTableModel mgd;
    /**
     * tabla, mascara and posi are passed unchanged to getCodiguera as the arguments of the grid
     * query.
     */
    private String tabla;
    private String mascara;
    private int posi;
    private Multi multi;
    /**
     * Keys to check on open; each one is compared with String.valueOf of the key column, so
     * non-String keys match by their text form.
     */
    private String[] selected;
    private boolean allSelected;
    /**
     * When true, Aceptar also copies the description column into each MultiLine; otherwise only
     * the key is set.
     */
    private boolean usaDsc = false;
    /**
     * List form of the keys to check; the list constructor copies it into selected.
     */
    private ArrayList<String> marcadas;

    /**
     * Opens with checks taken only from multi's current lines. When modal is true,
     * setVisible(true) blocks until the dialog is disposed, so by the time the constructor
     * returns, multi already holds the user's choice.
     */
    public MultiSeleccion(Frame parent, boolean modal, OpusParameters params, String titulo, String tabla, String mascara, int posi, Multi multi) throws Exception {
        super(parent, modal);
        this.tabla = tabla;
        this.mascara = mascara;
        this.posi = posi;
        this.titulo = titulo;
        this.params = params;
        this.multi = multi;
        basicController = new OpusBasicController(params);
        // cargoGrilla must run first because mgd wraps the objes array it builds.
        cargoGrilla();
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        // initComponents installs mgd into jTable1 and creates the panels and labels that
        // initComponents2 and setProperties then configure, so this order cannot change.
        initComponents();
        initComponents2();
        setProperties();
        setVisible(true);
    }

    /**
     * Adds the keys in selected to the checks derived from multi and never clears a check, so the
     * result is the union. Example: multi holds A1 and selected is {A3} over rows A1, A2, A3, so
     * rows 0 and 2 start checked.
     */
    public MultiSeleccion(Frame parent, boolean modal, OpusParameters params, String titulo, String tabla, String mascara, int posi, Multi multi, String[] selected) throws Exception {
        super(parent, modal);
        this.tabla = tabla;
        this.mascara = mascara;
        this.posi = posi;
        this.titulo = titulo;
        this.params = params;
        this.multi = multi;
        basicController = new OpusBasicController(params);
        cargoGrilla();
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
        setProperties();
        this.selected = selected;
        // A null or empty selected skips the scan, leaving only the checks that came from multi.
        if (selected != null && selected.length > 0) {
            cargarLineas();
        }
        setVisible(true);
    }

    /**
     * Same as the array form but takes the keys as a list; marcadas must not be null, because its
     * size is read before any check is made.
     */
    public MultiSeleccion(Frame parent, boolean modal, OpusParameters params, String titulo, String tabla, String mascara, int posi, Multi multi, ArrayList<String> marcadas) throws Exception {
        super(parent, modal);
        this.tabla = tabla;
        this.mascara = mascara;
        this.posi = posi;
        this.titulo = titulo;
        this.params = params;
        this.multi = multi;
        basicController = new OpusBasicController(params);
        cargoGrilla();
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
        setProperties();
        this.marcadas = marcadas;
        // Copies the list element by element into selected so that cargarLineas can work on the
        // array.
        this.selected = new String[marcadas.size()];
        for (int i = 0; i < marcadas.size(); i++) {
            this.selected[i] = marcadas.get(i);
        }
        if (selected != null && selected.length > 0) {
            cargarLineas();
        }
        setVisible(true);
    }

    /**
     * Array form that also sets usaDsc, which only affects what Aceptar writes into multi.
     */
    public MultiSeleccion(Frame parent, boolean modal, OpusParameters params, String titulo, String tabla, String mascara, int posi, Multi multi, String[] selected, boolean usaDsc) throws Exception {
        super(parent, modal);
        this.tabla = tabla;
        this.mascara = mascara;
        this.posi = posi;
        this.titulo = titulo;
        this.params = params;
        this.multi = multi;
        basicController = new OpusBasicController(params);
        cargoGrilla();
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
        setProperties();
        this.selected = selected;
        this.usaDsc = usaDsc;
        if (selected != null && selected.length > 0) {
            cargarLineas();
        }
        setVisible(true);
    }

    /**
     * Delegates to the full form with usaDsc set to false.
     */
    public MultiSeleccion(Frame parent, boolean modal, OpusParameters params, String titulo, String tabla, String mascara, int posi, Multi multi, boolean allSelected) throws Exception {
        this(parent, modal, params, titulo, tabla, mascara, posi, multi, allSelected, false);
    }

    /**
     * cargarLineas2 overwrites every row's check with allSelected after loading. True opens with
     * all rows checked and false with none, even for rows present in multi.
     */
    public MultiSeleccion(Frame parent, boolean modal, OpusParameters params, String titulo, String tabla, String mascara, int posi, Multi multi, boolean allSelected, boolean usaDsc) throws Exception {
        super(parent, modal);
        this.tabla = tabla;
        this.mascara = mascara;
        this.posi = posi;
        this.titulo = titulo;
        this.params = params;
        this.multi = multi;
        this.usaDsc = usaDsc;
        basicController = new OpusBasicController(params);
        cargoGrilla();
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
        setProperties();
        cargarLineas2(allSelected);
        setVisible(true);
    }

    /**
     * Runs after initComponents because pnlTitulo and lblTitulo exist only then. A single
     * MoveMouseListener instance receives both press and motion events from the title panel,
     * setLocationRelativeTo(null) centers the dialog on the screen, and titulo replaces the
     * default label text.
     */
    private void initComponents2() {
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        setLocationRelativeTo(null);
        lblTitulo.setText(titulo);

    }

    /**
     * Equal preferred, minimum and maximum widths fix the key column at 120 pixels and the check
     * column at 50, so only the description column grows or shrinks with the table.
     */
    private void setProperties() {
        TableColumn tcol0 = jTable1.getColumnModel().getColumn(0);
        tcol0.setCellRenderer(new TableStringRenderer());
        tcol0.setPreferredWidth(120);
        tcol0.setMinWidth(120);
        tcol0.setMaxWidth(120);
        TableColumn tcol1 = jTable1.getColumnModel().getColumn(1);
        tcol1.setCellRenderer(new TableStringRenderer());
        TableColumn tcol2 = jTable1.getColumnModel().getColumn(2);
        tcol2.setCellRenderer(new TableCheckRenderer());
        tcol2.setPreferredWidth(50);
        tcol2.setMinWidth(50);
        tcol2.setMaxWidth(50);
    }

    // Loads the code table rows; rows already present in multi start checked.
    private void cargoGrilla() {
        try {
            Query qu = basicController.getCodiguera(tabla, mascara, posi);

            if (qu.getRecords().size() > 0) {
                objes = new Object[qu.getRecords().size()][3];
            } else {
                // With no records the grid data stays null and the table shows no rows. If the
                // query throws, the error is shown and construction is aborted.
                objes = null;
            }
            for (int i = 0; i < qu.getRecords().size(); i++) {
                // Field 0 of each record is taken as the key and field 1 as the description, so
                // every record needs at least two fields.
                objes[i][0] = qu.getRecords().get(i).getFields().get(0).getValue();
                objes[i][1] = qu.getRecords().get(i).getFields().get(1).getValue();
                objes[i][2] = false;
                // Scans multi's lines for each row and stops at the first match, so n rows and m
                // lines cost up to n times m comparisons. equals is called on the line's key with
                // the field value, so line keys must be non-null.
                for (int j = 0; j < multi.getLineas().size(); j++) {
                    if (multi.getLineas().get(j).getClave().equals(qu.getRecords().get(i).getFields().get(0).getValue())) {
                        objes[i][2] = true;
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            throw new RuntimeException(ex);
        }
    }

    /**
     * For each selected key, scans rows in order and checks the first row whose key text equals
     * it, then moves on to the next key. Keys not found in the grid are ignored, and a duplicate
     * in selected just checks the same row again.
     */
    private void cargarLineas() {
        for (int i = 0; i < selected.length; i++) {
            String select = selected[i];
            for (int j = 0; j < mgd.getRowCount(); j++) {
                if (String.valueOf(mgd.getValueAt(j, 0)).equals(select)) {
                    mgd.setValueAt(true, j, 2);
                    break;
                }
            }
        }
    }

    /**
     * Sets the same flag on every row through the model, replacing whatever cargoGrilla set.
     */
    private void cargarLineas2(boolean allSelected) {
        for (int j = 0; j < mgd.getRowCount(); j++) {
            mgd.setValueAt(allSelected, j, 2);
        }

    }

    /**
     * The row count is read from jTable1, which shows mgd directly with no row sorter installed
     * here, so view indexes equal model rows.
     */
    private void marcotodo(boolean marcado) {
        int cant = this.jTable1.getRowCount();
        for (int i = 0; i < cant; i++) {
            mgd.setValueAt(marcado, i, 2);
        }
    }

    /**
     * Builds the widget tree. It has a black title bar on top with an icon, the centered title
     * label and an X button. The accept and cancel buttons sit at the bottom, and the center holds
     * the mark and unmark buttons above the scrolled table.
     */
    @SuppressWarnings("unchecked")

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        pnlTitulo = new JPanel();
        jPanel1 = new JPanel();
        jButton6 = new JButton();
        jImagePanel2 = new JImagePanel();
        jPanel3 = new JPanel();
        lblTitulo = new JLabel();
        jPanel2 = new JPanel();
        jPanel4 = new JPanel();
        btnAceptar = new JButton();
        btnCancelar = new JButton();
        jPanel5 = new JPanel();
        jPanel6 = new JPanel();
        jImagePanel1 = new JImagePanel();
        jPanel7 = new JPanel();
        btnMarcar = new JButton();
        btnDesmarcar = new JButton();
        jPanel8 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();

        // With setUndecorated(true) there is no native title bar. The X button in pnlTitulo and
        // Cancelar are the dialog's own ways to close it, and both only dispose.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(800, 480));
        setUndecorated(true);

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(800, 30));
        pnlTitulo.setPreferredSize(new Dimension(800, 30));
        pnlTitulo.setLayout(new BorderLayout());

        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(new Dimension(50, 28));
        jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10));
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton6);

        pnlTitulo.add(jPanel1, BorderLayout.LINE_END);

        jImagePanel2.setImgName("cuboT.png");
        jImagePanel2.setPreferredSize(new Dimension(30, 28));

        GroupLayout jImagePanel2Layout = new GroupLayout(jImagePanel2);
        jImagePanel2.setLayout(jImagePanel2Layout);
        jImagePanel2Layout.setHorizontalGroup(jImagePanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        jImagePanel2Layout.setVerticalGroup(jImagePanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(jImagePanel2, BorderLayout.LINE_START);

        jPanel3.setOpaque(false);
        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.CENTER, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        jPanel3.setLayout(flowLayout1);

        lblTitulo.setFont(new Font("Arial", 0, 24));
        lblTitulo.setForeground(new Color(255, 255, 255));
        // Default text only; initComponents2 overwrites it with titulo.
        lblTitulo.setText("        Ordenes de compra abiertas");
        jPanel3.add(lblTitulo);

        pnlTitulo.add(jPanel3, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        jPanel2.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jPanel2.setMinimumSize(new Dimension(800, 50));
        jPanel2.setPreferredSize(new Dimension(800, 50));
        jPanel2.setLayout(new BorderLayout());

        jPanel4.setPreferredSize(new Dimension(250, 48));
        jPanel4.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnAceptar.setBackground(new Color(0, 0, 0));
        btnAceptar.setFont(new Font("Tahoma", 1, 11));
        btnAceptar.setForeground(new Color(255, 255, 255));
        btnAceptar.setText("Aceptar");
        btnAceptar.setPreferredSize(new Dimension(90, 25));
        btnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jPanel4.add(btnAceptar);

        btnCancelar.setBackground(new Color(0, 0, 0));
        btnCancelar.setFont(new Font("Tahoma", 1, 11));
        btnCancelar.setForeground(new Color(255, 255, 255));
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new Dimension(90, 25));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        jPanel4.add(btnCancelar);

        jPanel2.add(jPanel4, BorderLayout.LINE_END);

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        jPanel2.add(jPanel5, BorderLayout.LINE_START);

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 448, Short.MAX_VALUE)
        );
        jPanel6Layout.setVerticalGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        jPanel2.add(jPanel6, BorderLayout.CENTER);

        getContentPane().add(jPanel2, BorderLayout.PAGE_END);

        jImagePanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new Dimension(800, 400));
        jImagePanel1.setPreferredSize(new Dimension(800, 400));
        jImagePanel1.setLayout(new BorderLayout());

        jPanel7.setPreferredSize(new Dimension(798, 50));
        jPanel7.setLayout(new FlowLayout(FlowLayout.RIGHT, 50, 15));

        btnMarcar.setText("Marcar Todos");
        btnMarcar.setPreferredSize(new Dimension(150, 25));
        btnMarcar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnMarcarActionPerformed(evt);
            }
        });
        jPanel7.add(btnMarcar);

        btnDesmarcar.setText("Desmarcar todos");
        btnDesmarcar.setPreferredSize(new Dimension(150, 25));
        btnDesmarcar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDesmarcarActionPerformed(evt);
            }
        });
        jPanel7.add(btnDesmarcar);

        jImagePanel1.add(jPanel7, BorderLayout.PAGE_START);

        // mgd must already be assigned here, which is why every constructor builds the model
        // before calling initComponents.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addGap(43, 43, 43)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 710, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(45, Short.MAX_VALUE))
        );
        jPanel8Layout.setVerticalGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 318, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(19, Short.MAX_VALUE))
        );

        jImagePanel1.add(jPanel8, BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, BorderLayout.CENTER);

        // pack sizes the dialog from the preferred sizes set above, bounded below by the 800 by
        // 480 minimum.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Same effect as Cancelar: the dialog is disposed and multi keeps its previous lines.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * Checks every row through marcotodo; the unmark button below does the reverse with false.
     */
    private void btnMarcarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnMarcarActionPerformed
        marcotodo(true);
    }//GEN-LAST:event_btnMarcarActionPerformed

    private void btnDesmarcarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDesmarcarActionPerformed
        marcotodo(false);
    }//GEN-LAST:event_btnDesmarcarActionPerformed

    /**
     * Rebuilds multi from scratch by clearing its lines, then adding one MultiLine per checked row
     * in table order. Example: A1 checked, A2 unchecked and A3 checked give two lines, A1 then A3,
     * each also carrying its description when usaDsc is true. Because the list is cleared first,
     * earlier lines whose key is absent from the grid are dropped.
     */
    private void btnAceptarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        multi.getLineas().clear();
        for (int i = 0; i < jTable1.getRowCount(); i++) {
            // The check column always holds Boolean values, set by cargoGrilla and the marking
            // methods and typed Boolean in columnType, so the cast unboxes directly.
            if ((Boolean) mgd.getValueAt(i, 2)) {
                MultiLine linea = new MultiLine();
                linea.setClave(((String) mgd.getValueAt(i, 0)));
                if (usaDsc) {
                    linea.setDescripcion(((String) mgd.getValueAt(i, 1)));
                }
                multi.getLineas().add(linea);
            }
        }
        dispose();
    }//GEN-LAST:event_btnAceptarActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAceptar;
    private JButton btnCancelar;
    private JButton btnDesmarcar;
    private JButton btnMarcar;
    private JButton jButton6;
    private JImagePanel jImagePanel1;
    private JImagePanel jImagePanel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JScrollPane jScrollPane1;
    private JTable jTable1;
    private JLabel lblTitulo;
    private JPanel pnlTitulo;
    // End of variables declaration//GEN-END:variables

}
