package opus.ui.tools;

import java.util.ArrayList;

import javax.swing.JPanel;

import opus.domain.basic.Query;

import utiles.GridUtils;

/**
 * MultiseleccionV2 - Diálogo de multiselección sobre una codiguera.
 * 
 * Muestra clave y descripción de cada registro con una columna de marca,
 * permite marcar, desmarcar o invertir todo y al confirmar devuelve las
 * claves marcadas (o clave y descripción).
 */
public class MultiseleccionV2 extends javax.swing.JDialog {

    /**
     * Connection parameters handed to OpusBasicController; when pideAbreviada is set, they also
     * supply the short name passed to getCodiguera2.
     */
    private opus.domain.OpusParameters params;
    /**
     * Created in initComponents2, not in the constructors, so it exists only once the Swing layout
     * is built; cargoGrilla depends on it being set first.
     */
    private opus.ws.persistence.OpusBasicController basicController;
    /**
     * titulo becomes the lblTitulo text; tabla and mascara are passed unchanged to the
     * getCodiguera calls.
     */
    private String titulo, tabla, mascara;
    /**
     * Forwarded as-is to getCodiguera or getCodiguera2; this class does not interpret it.
     */
    private int posiDes;
    /**
     * Keys to pre-mark, compared with equals against the first field of each record. When null,
     * every row takes marcaTodos instead.
     */
    private ArrayList<String> marcadas;
    /**
     * Keys of the rows marked at confirmation. It stays null unless confirmo runs, so closing with
     * X or Cancelar makes getMultiseleccion return null.
     */
    private ArrayList<String> devol;
    /**
     * Holds the same rows as devol, each as a two-element array {key, description}, in table
     * order.
     */
    private ArrayList<String[]> devcdes;
    /**
     * Scaling factors, 1.0 until resizeo replaces them with the values obtained from Resizeo.
     */
    private double fh = 1.0, fw = 1.0;
    /**
     * Makes cargoGrilla use getCodiguera2 with the short name; only the second constructor can set
     * it.
     */
    private boolean pideAbreviada = false;
    /**
     * Initial mark for every row, used only when marcadas is null. The first two constructors
     * leave it false, so passing null marcadas there loads all rows unmarked.
     */
    private boolean marcaTodos = false;
    /**
     * Grid rows with three cells each: key, description and the Boolean mark. Still null when the
     * constructors build mgd; cargoGrilla assigns it and pushes it into the model.
     */
    private Object[][] objes;
    /**
     * Headers, types and edit flags are parallel arrays indexed by column; index 2 is the mark
     * column that every selection method reads and writes.
     */
    private String[] columns = {"Clave", "Descripción", "M"};
    private Class[] columnType = new Class[]{String.class, String.class, Boolean.class};
    /**
     * Only the mark column is editable, so the user can tick rows but cannot alter keys or
     * descriptions.
     */
    private final boolean[] canEdit = new boolean[]{
        false, false, true
    };
    /**
     * Shared table model behind jTable1; confirmo, marcotodo and the invert handler all read and
     * write column 2 directly on it.
     */
    private final opus.lang.tools.GenericJTableModel mgd;

    // Constructor con la lista de claves a mostrar marcadas
    public MultiseleccionV2(java.awt.Frame parent, boolean modal, opus.domain.OpusParameters params, String titulo, String tabla, String mascara, int posiDes, java.util.ArrayList<String> marcadas) throws Exception {
        super(parent, modal);
        this.params = params;
        this.titulo = titulo;
        this.tabla = tabla;
        this.mascara = mascara;
        this.posiDes = posiDes;
        this.marcadas = marcadas;
        // mgd must exist before initComponents, which installs it on jTable1. initComponents2 must
        // come after, because it attaches listeners to pnlTitulo and loads data into the table.
        mgd = new opus.lang.tools.GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
    }

    //Constructor que pide la descripcion abreviada (usa el nombre corto de los parametros al cargar la codiguera)
    public MultiseleccionV2(java.awt.Frame parent, boolean modal, opus.domain.OpusParameters params, String titulo, String tabla, String mascara, int posiDes, java.util.ArrayList<String> marcadas, boolean pideAbreviada) throws Exception {
        super(parent, modal);
        this.params = params;
        this.titulo = titulo;
        this.tabla = tabla;
        this.mascara = mascara;
        this.posiDes = posiDes;
        this.marcadas = marcadas;
        // The only difference from the first constructor: cargoGrilla will call getCodiguera2 with
        // params.getShortName().
        this.pideAbreviada = pideAbreviada;
        mgd = new opus.lang.tools.GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
    }

    //Constructor que marca o desmarca todo segun marcaTodos
    public MultiseleccionV2(java.awt.Frame parent, boolean modal, opus.domain.OpusParameters params, String titulo, String tabla, String mascara, int posiDes, boolean marcaTodos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.titulo = titulo;
        this.tabla = tabla;
        this.mascara = mascara;
        this.posiDes = posiDes;
        // marcadas stays null here, so cargoGrilla sets the mark of every row to marcaTodos.
        this.marcaTodos = marcaTodos;
        mgd = new opus.lang.tools.GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
    }

    private void initComponents2() throws Exception {
        // The dialog is undecorated, so dragging the custom title bar is how the user moves it;
        // one listener handles both presses and motion.
        opus.ui.listeners.MoveMouseListener mm = new opus.ui.listeners.MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // Built here because cargo, called next, queries through it.
        this.basicController = new opus.ws.persistence.OpusBasicController(params);
        //cargo los campos
        cargo();
        // Scaling runs after the grid is loaded and before centring, so setLocationRelativeTo
        // works with the resized dimensions.
        resizeo();
        setLocationRelativeTo(null);
    }

    private void resizeo() {
        //carga la lista de componentes para el resizeo(la lista de abajo)      
        ArrayList<JPanel> alpaneles = new ArrayList<>();
        // Only the panels collected here are passed to resizeoComponentes; a new panel must be
        // added to this list to be scaled with the others.
        alpaneles.add(this.pnlPie);
        alpaneles.add(this.pnlCentro);
        alpaneles.add(this.pnlTitulo);
        alpaneles.add(this.pnl1);
        alpaneles.add(this.pnl2);
        alpaneles.add(this.pnl3);
        alpaneles.add(this.pnl4);
        alpaneles.add(this.pnl5);
        alpaneles.add(this.pnl6);
        alpaneles.add(this.pnl7);
        alpaneles.add(this.pnl8);
        alpaneles.add(this.pnl9);
        alpaneles.add(this.pnl10);
        //obtengo los factores de conversion
        fh = opus.ui.tools.responsivo.Resizeo.getFactorConversionAlto();
        fw = opus.ui.tools.responsivo.Resizeo.getFactorConversionAncho();
        // redimensiono el dialogo principal
        opus.ui.tools.responsivo.Resizeo.resizeoPrincipal(this, fw, fh);
        //llamo al redimensionador de Resizeo con la lista de paneles
        opus.ui.tools.responsivo.Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Shows the dialog and returns devol afterwards. setVisible only blocks when the dialog was
     * built modal, so a non-modal instance returns before any confirmation, with null.
     */
    public ArrayList<String> getMultiseleccion() {
        this.setVisible(true);
        return devol;
    }

    /**
     * Works like getMultiseleccion but returns key and description pairs. Both lists come from the
     * same confirmo pass, so a caller uses one getter or the other.
     */
    public ArrayList<String[]> getMultiseleccionCDesc() {
        this.setVisible(true);
        return devcdes;
    }

    private void cargo() {
        lblTitulo.setText(titulo);
        cargoGrilla();
    }

    private void cargoGrilla() {
        // Any exception from the query or from reading record fields is printed and shown through
        // OpusErrorTraceDialog.
        try {
            Query qu = null;
            if (pideAbreviada) {
                qu = basicController.getCodiguera2(tabla, mascara, params.getShortName(), posiDes);
            } else {
                qu = basicController.getCodiguera(tabla, mascara, posiDes);
            }

            // With no records, objes becomes null and the loop below does not run.
            if (qu.getRecords().size() > 0) {
                objes = new Object[qu.getRecords().size()][3];
            } else {
                objes = null;
            }
            for (int i = 0; i < qu.getRecords().size(); i++) {
                // Field 0 of each record is taken as the key and field 1 as the description.
                objes[i][0] = qu.getRecords().get(i).getFields().get(0).getValue();
                objes[i][1] = qu.getRecords().get(i).getFields().get(1).getValue();
                // Starts unmarked, then is replaced by a marcadas match or by marcaTodos. Example:
                // with marcadas {"0001","0002"}, a record keyed "0002" matches on the second
                // comparison, becomes true and stops the search.
                objes[i][2] = false;
                if (marcadas != null) {
                    for (int j = 0; j < marcadas.size(); j++) {
                        if (marcadas.get(j).equals(qu.getRecords().get(i).getFields().get(0).getValue())) {
                            objes[i][2] = true;
                            break;
                        }
                    }
                } else {
                    objes[i][2] = marcaTodos;
                }
            }
            //cargo la grilla con Values y Headers
            mgd.setDataVector(objes, columns);
            // Column formatting is applied once per load, after the data vector is in the model.
            setProperties();
        } catch (Exception ex) {
            ex.printStackTrace();
            opus.ui.dialogs.OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    private void setProperties() {
        //Measures
        int[] w = {
            120, 0, 40
        };
        String[] aliR = {
            "T", // clave
            "T", // descripcion
            "B" // seleccion
        };

        // w and aliR are indexed by column position, so they need one entry per element of
        // columns; the loop bound comes from mgd.getColumnCount(). Their values go unchanged to
        // GridUtils.columnProperties.
        for (int i = 0; i < mgd.getColumnCount(); i++) {
            GridUtils.columnProperties(jTable1, i, aliR[i], 0, w[i]);
        }
    }

    private void marcotodo(boolean marcado) {
        // The row count comes from the table view, while values are written to the model at the
        // same index in column 2, the mark column.
        int cant = jTable1.getRowCount();
        for (int i = 0; i < cant; i++) {
            mgd.setValueAt(marcado, i, 2);
        }
    }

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
        pnlCentro = new opus.ui.components.JImagePanel();
        pnl7 = new javax.swing.JPanel();
        pnl9 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        btnInvertir = new javax.swing.JButton();
        pnl10 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        pnl8 = new javax.swing.JPanel();
        lblTitulo = new javax.swing.JLabel();

        // X, Cancelar and Confirmar all end by disposing the dialog, which is what lets a blocked
        // modal getter return.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(500, 380));
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(500, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(500, 50));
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
            .addGap(0, 148, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(500, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(500, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new java.awt.Dimension(90, 28));
        pnl4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jButton6.setText("X");
        jButton6.setFocusable(false);
        // X acts like Cancelar: it disposes without running confirmo, so both result lists keep
        // their previous value.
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

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(500, 300));
        pnlCentro.setPreferredSize(new java.awt.Dimension(500, 300));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setMinimumSize(new java.awt.Dimension(500, 250));
        pnl7.setPreferredSize(new java.awt.Dimension(500, 250));
        pnl7.setLayout(new java.awt.BorderLayout());

        pnl9.setMinimumSize(new java.awt.Dimension(498, 40));
        pnl9.setPreferredSize(new java.awt.Dimension(498, 40));

        jButton1.setText("Marcar Todo");
        jButton1.setPreferredSize(new java.awt.Dimension(150, 25));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        pnl9.add(jButton1);

        jButton2.setText("Desmarcar Todo");
        jButton2.setPreferredSize(new java.awt.Dimension(150, 25));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        pnl9.add(jButton2);

        btnInvertir.setText("Invertir selección");
        btnInvertir.setPreferredSize(new java.awt.Dimension(150, 25));
        btnInvertir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnInvertirActionPerformed(evt);
            }
        });
        pnl9.add(btnInvertir);

        pnl7.add(pnl9, java.awt.BorderLayout.PAGE_END);

        pnl10.setMinimumSize(new java.awt.Dimension(498, 210));
        pnl10.setLayout(new java.awt.BorderLayout());
        
        // Installs mgd, which the constructors created before calling this method; the rows arrive
        // later from cargoGrilla.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl10.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnl7.add(pnl10, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_END);

        pnl8.setMinimumSize(new java.awt.Dimension(500, 50));
        pnl8.setPreferredSize(new java.awt.Dimension(500, 50));
        pnl8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 10));

        lblTitulo.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        lblTitulo.setText("Titulo");
        pnl8.add(lblTitulo);

        pnlCentro.add(pnl8, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog from the preferred sizes above; resizeo rescales it afterwards.
        pack();
    }

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        this.dispose();
    }

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {
        confirmo();
    }

    /**
     * Rebuilds both result lists from scratch on each confirmation, keeping the rows whose column
     * 2 is true. For rows {A,true}, {B,false} and {C,true}, devol becomes [A, C] and devcdes holds
     * {A, descA} and {C, descC}; dispose then releases the waiting getter.
     */
    private void confirmo() {
        devol = new ArrayList<>();
        devcdes = new ArrayList<>();

        for (int i = 0; i < jTable1.getRowCount(); i++) {
            // This unboxing cast needs a non-null Boolean in column 2 of every row, which
            // cargoGrilla supplies.
            boolean marcada = (boolean) mgd.getValueAt(i, 2);
            if (marcada) {
                // Key and description are cast to String, so the record values loaded in
                // cargoGrilla are expected to be strings.
                String clave = (String) mgd.getValueAt(i, 0);
                String desc = (String) mgd.getValueAt(i, 1);
                String[] ll = new String[2];
                ll[0] = clave;
                ll[1] = desc;
                devol.add(clave);
                devcdes.add(ll);
            }
        }
        dispose();
    }

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {
        this.dispose();
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        marcotodo(true);
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        marcotodo(false);
    }

    private void btnInvertirActionPerformed(java.awt.event.ActionEvent evt) {
        // Flips each row's mark in the model; marks [true, false, false] become [false, true,
        // true].
        int cant = jTable1.getRowCount();
        for (int i = 0; i < cant; i++) {
            boolean marcada = (boolean) mgd.getValueAt(i, 2);
            mgd.setValueAt(!marcada, i, 2);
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
            // Picks Nimbus if it is installed; otherwise the default look and feel remains.
            // Failures are only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(MultiseleccionV2.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(MultiseleccionV2.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(MultiseleccionV2.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(MultiseleccionV2.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Demo launcher that builds parameters from fixed sample values and opens the
                    // dialog on table SUC with keys 0001 and 0002 pre-marked.
                    opus.domain.OpusParameters params = new opus.domain.OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");
                    ArrayList<String> al = new ArrayList<>();
                    al.add("0001");
                    al.add("0002");
                    MultiseleccionV2 dialog = new MultiseleccionV2(null, true, params, "Multiselección sucursales", "SUC", "SUC", 1, al);
                    // Ends the JVM when the window gets a close request, since this dialog is the
                    // only window the demo opens.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    opus.ui.dialogs.OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify
    private javax.swing.JButton btnCancelar1;
    /**
     * Components built by initComponents; pnl5 and pnlCentro are image panels, and pnl5 shows
     * cuboT.png in the title bar.
     */
    private javax.swing.JButton btnConfirmar;
    private javax.swing.JButton btnInvertir;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl10;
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
    // End of variables declaration
}
