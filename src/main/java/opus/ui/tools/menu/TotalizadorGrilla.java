/*
 * Shows, in an undecorated dialog, one total per Double-typed column of another table model. The
 * constructor stores the source model with its column names and types, builds the widgets, then
 * cuentoTotalizables picks the Double columns and seeds two maps keyed by column index,
 * cargoHashMap sums every row into them, and cargoGrilla copies each name and sum into a
 * two-column read-only table. The dialog shows itself only at the end of the constructor, after
 * the grid is filled.
 */
package opus.ui.tools.menu;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.table.TableColumn;

import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.listeners.MoveMouseListener;

public class TotalizadorGrilla extends JDialog {

    /**
     * Model of the result grid; it is built before initComponents because that method hands it to
     * jTable1.
     */
    private final GenericJTableModel mgd;
    private String[] columns = {"Columna", "Total"};
    private Class[] columnType = {String.class, Double.class};
    private final boolean[] canEdit = {false, false};
    /**
     * Rows of the result grid, one per totalled column; it is still null when mgd is first built
     * and is replaced in cargoGrilla.
     */
    private Object[][] objes;
    private String[] columnsName;
    private Class[] columnTypePar;
    private GenericJTableModel mgdPar;
    /**
     * Running sum per source column index; hm2 holds the name for the same keys, so the two maps
     * always share one key set.
     */
    private HashMap<Integer, Double> hm;
    private HashMap<Integer, String> hm2;
    private JButton btnCancelar;
    private JButton jButton6;
    private JImagePanel jImagePanel1;
    private JImagePanel jImagePanel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JTable jTable1;
    private JPanel pnlTitulo;

    /**
     * columnsName and columnTypePar are read by the same index as the source model's columns, so
     * columnsName must be at least as long as columnTypePar wherever a Double column sits.
     */
    public TotalizadorGrilla(Frame parent, boolean modal, String[] columnsName, Class[] columnTypePar, GenericJTableModel mgdPar) {
        super(parent, modal);

        this.columnsName = columnsName;
        this.columnTypePar = columnTypePar;
        this.mgdPar = mgdPar;
        this.mgd = new GenericJTableModel(objes, columns, canEdit, columnType);

        initComponents();
        initComponents2();
        // Showing the dialog last means the grid is already loaded; for a modal dialog this call
        // blocks, so the constructor returns only once the dialog is disposed.
        this.setVisible(true);
    }

    private void initComponents2() {
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);

        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        // Centring on the screen uses the size fixed by pack in initComponents, so it must run
        // after that method.
        this.setLocationRelativeTo(null);
        cargoGrilla();
    }

    /**
     * Example: source types {String, Double, Integer, Double} give cant 2, so objes gets two rows,
     * one for column 1 and one for column 3.
     */
    private void cargoGrilla() {
        int cant = cuentoTotalizables();
        if (cant > 0) {
            objes = new Object[cant][2];
        } else {
            // With no Double column the key set below is empty, so the loop never touches the null
            // array.
            objes = null;
        }
        int fila = 0;

        cargoHashMap();

        // Rows follow the HashMap's key iteration order, which the code does not sort into column
        // order.
        Iterator it = hm.keySet().iterator();
        while (it.hasNext()) {
            Integer key = (Integer) it.next();
            Double valor = hm.get(key);
            String nombre = hm2.get(key);
            objes[fila][0] = nombre;
            objes[fila][1] = valor;
            fila++;
        }
        this.mgd.setDataVector(objes, columns);

        // Renderers are set after the data is replaced: if that replacement fires a structure
        // change, a JTable with auto-created columns rebuilds its TableColumns and would drop
        // renderers set earlier.
        setProperties();
    }

    private void setProperties() {
        TableColumn tcol0 = jTable1.getColumnModel().getColumn(0);
        tcol0.setCellRenderer(new opus.ui.tools.table.renderers.TableStringRenderer());

        TableColumn tcol1 = jTable1.getColumnModel().getColumn(1);
        tcol1.setCellRenderer(new opus.ui.tools.table.renderers.TableDoubleRenderer("#,##0.000"));
        tcol1.setPreferredWidth(150);
        // Min, preferred and max widths are all 150, so the total column keeps a fixed width and
        // the name column takes the rest.
        tcol1.setMinWidth(150);
        tcol1.setMaxWidth(150);
    }

    /**
     * Needs hm seeded by cuentoTotalizables first; only keys already present are summed, each used
     * as a column index into mgdPar.
     */
    private void cargoHashMap() {

        for (int i = 0; i < mgdPar.getRowCount(); i++) {
            Iterator it = hm.keySet().iterator();

            while (it.hasNext()) {
                Integer key = (Integer) it.next();
                Double valor = hm.get(key);
                // The cell must hold a Double; any other type throws ClassCastException, and a
                // null cell adds nothing to the sum.
                Double nuevo = Double.class.cast(mgdPar.getValueAt(i, key));
                if (nuevo != null) {
                    // Replacing the value of an existing key is not a structural change, so the
                    // key-set iterator in use stays valid. Example: cells 2.5, null and 1.5 in
                    // column 1 end as 4.0.
                    hm.put(key, valor + nuevo);
                }
            }
        }
    }

    private int cuentoTotalizables() {
        int cant = 0;
        hm = new HashMap<>();
        hm2 = new HashMap<>();

        for (int i = 0; i < columnTypePar.length; i++) {
            // Only an exact Double.class entry counts; a column typed double.class or another
            // Number type is not totalled.
            if (columnTypePar[i] == Double.class) {
                cant++;
                hm.put(i, 0.0);
                hm2.put(i, columnsName[i]);
            }
        }

        return cant;
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        btnCancelar = new JButton();
        pnlTitulo = new JPanel();
        jPanel2 = new JPanel();
        jButton6 = new JButton();
        jImagePanel2 = new JImagePanel();
        jPanel3 = new JPanel();
        jImagePanel1 = new JImagePanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // Without the window frame, pnlTitulo stands in as the title bar, which is why
        // initComponents2 attaches the drag listener to it.
        setUndecorated(true);

        jPanel1.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jPanel1.setMinimumSize(new Dimension(400, 50));
        jPanel1.setPreferredSize(new Dimension(400, 50));
        jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnCancelar.setBackground(Color.black);
        btnCancelar.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCancelar.setForeground(Color.white);
        btnCancelar.setText("Cerrar");
        btnCancelar.setPreferredSize(new Dimension(90, 25));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        jPanel1.add(btnCancelar);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(400, 30));
        pnlTitulo.setPreferredSize(new Dimension(400, 30));
        pnlTitulo.setLayout(new BorderLayout());

        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new Dimension(80, 28));
        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10));
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel2.add(jButton6);

        pnlTitulo.add(jPanel2, java.awt.BorderLayout.LINE_END);

        jImagePanel2.setImgName("cuboT.png");
        jImagePanel2.setPreferredSize(new Dimension(30, 28));

        //Group layout
        GroupLayout jImagePanel2Layout = new GroupLayout(jImagePanel2);
        jImagePanel2.setLayout(jImagePanel2Layout);
        jImagePanel2Layout.setHorizontalGroup(
            jImagePanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        jImagePanel2Layout.setVerticalGroup(
            jImagePanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(jImagePanel2, java.awt.BorderLayout.LINE_START);

        jPanel3.setOpaque(false);

        //Group layout
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 288, Short.MAX_VALUE)
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        jImagePanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        // The table starts on mgd built from a null array; cargoGrilla fills it later through
        // setDataVector.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        //Group layout
        GroupLayout jImagePanel1Layout = new GroupLayout(jImagePanel1);
        jImagePanel1.setLayout(jImagePanel1Layout);
        jImagePanel1Layout.setHorizontalGroup(
            jImagePanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jImagePanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 375, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(13, Short.MAX_VALUE))
        );
        jImagePanel1Layout.setVerticalGroup(
            jImagePanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jImagePanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        getContentPane().add(jImagePanel1, java.awt.BorderLayout.CENTER);

        // Packing sizes the dialog from the preferred sizes above, such as the 375 by 118 scroll
        // pane inside the group layout.
        pack();
    }

    private void jButton6ActionPerformed(ActionEvent evt) {

        // The X button and Cerrar both just dispose the dialog, matching DISPOSE_ON_CLOSE.
        dispose();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {

        dispose();
    }
}
