/*
 * Shows a dialog where the user narrows articles by code, ramo, familia and grupo ranges, loads
 * the matching articles into a table with a check column, marks the ones wanted and gets their
 * keys back. The constructor builds the widgets, then sets up controllers and default ranges, and
 * loads the grid once, using the marcadas list to decide which rows start checked. Each range
 * field fills its description on focus loss through OpusBasicController and can open a lookup
 * through StandardHelp. Recargar rebuilds the grid from the typed ranges with every row checked.
 * Callers open the dialog with getMultiseleccion or getMultiseleccionCDesc, which return whatever
 * confirmo stored, so results exist only after Confirmar.
 */
package opus.ui.tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

import opus.domain.OpusParameters;
import opus.domain.products.Articulo;
import opus.domain.products.Articulos;
import opus.domain.stock.RangoArticulos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusArticle;
import opus.ui.components.JOpusInteger;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.ProductsController;

import utiles.GridUtils;
import utiles.StrUtils;

/**
 * Runs as an undecorated JDialog, so the window system draws no frame. The black title panel takes
 * drag events and jButton6 closes the dialog. All row data lives in the mgd model, which the table
 * and every marking method share.
 */
public class MultiseleccionArticulos extends JDialog {

    /**
     * Session parameters shared with both controllers and with StandardHelp. getLart fixes the
     * article code length, and isArtNum chooses the default article range in initComponents2.
     */
    private OpusParameters params;
    /**
     * Created in initComponents2 and used only by txtFocusLost to fetch the description for a
     * typed key.
     */
    private OpusBasicController basicController;
    private String titulo;
    private String tabla;
    private String mascara;
    private int posiDes;
    /**
     * Keys to check on the first load. cargoGrilla compares each one with the article id using
     * equals, and a null list makes every row start checked.
     */
    private ArrayList<String> marcadas;
    /**
     * Keys of the checked rows, rebuilt by confirmo. It stays null until Confirmar is pressed, and
     * Cancelar or the X button leave it as it was.
     */
    private ArrayList<String> devol;
    /**
     * Pairs of key and description for the same rows, in the same order as devol, filled in the
     * same confirmo pass.
     */
    private ArrayList<String[]> devcdes;
    /**
     * Height and width scale factors. They start at 1 and are replaced by the values Resizeo
     * reports when resizeo runs.
     */
    private double fh = 1;
    private double fw = 1;
    /**
     * Fetches the articles for a Rangos filter. It is created in initComponents2 before cargo
     * runs, because cargoGrilla calls it.
     */
    private ProductsController prodController;
    /**
     * True only for the first load, so marcadas decides the first check marks.
     * btnRecargarActionPerformed clears it, and after that every reloaded row starts checked.
     */
    private boolean prix = true;

    /**
     * Table rows as article id, description and checked flag. cargoGrilla replaces the array on
     * each load and sets it to null when the query returns no articles; it is still null when the
     * constructor builds mgd.
     */
    private Object objes[][];
    private String columns[] = {"Clave", "Descripción", "M"};
    /**
     * Column classes in table order. The third is Boolean, matching the values cargoGrilla stores
     * and the boolean casts in confirmo and btnInvertirActionPerformed.
     */
    private Class columnType[] = new Class[]{String.class, String.class, Boolean.class};
    /**
     * Only the check column is editable, so the user can change marks but not keys or
     * descriptions.
     */
    private final boolean[] canEdit = new boolean[]{false, false, true};
    /**
     * The single table model behind jTable1. Marking, inverting and confirming all read and write
     * it by row index, with column 2 holding the mark.
     */
    private final GenericJTableModel mgd;

    /**
     * Crea el diálogo de multiselección de artículos
     */
    public MultiseleccionArticulos(Frame parent, boolean modal, OpusParameters params, String titulo,
            String tabla, String mascara, int posiDes, ArrayList<String> marcadas) throws Exception {
        // All fields are stored before anything is built, because initComponents2 reads params and
        // cargoGrilla reads marcadas.
        super(parent, modal);
        this.params = params;
        this.titulo = titulo;
        this.tabla = tabla;
        this.mascara = mascara;
        this.posiDes = posiDes;
        this.marcadas = marcadas;
        // The model must exist before initComponents, which hands it to jTable1. objes is still
        // null here, so the table starts with no rows until cargoGrilla fills it.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        // This runs second because it attaches listeners to panels and fields that initComponents
        // creates, and then performs the first load.
        initComponents2();
    }

    /**
     * Finishes setup once the widgets exist. The steps run in this order: drag support,
     * controllers, default article range, first grid load, scaling, then centering.
     */
    private void initComponents2() throws Exception {
        // The same listener object is registered for both button events and motion events on the
        // title panel.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // Both controllers must exist before cargo below, because cargoGrilla and the focus
        // handlers use them.
        basicController = new OpusBasicController(params);
        prodController = new ProductsController(params);
        // Article fields are limited to the configured code length, so the defaults filled below
        // fit exactly.
        txtArtIni.setMaxCharacters(params.getLart());
        txtArtFin.setMaxCharacters(params.getLart());
        // Numeric codes get a full range of zeros to nines; for example, lart 4 gives 0000 to
        // 9999. Otherwise only the end field is filled, with a run of z characters (zzzz for lart
        // 4), and the start keeps its initial text.
        if (params.isArtNum()) {
            txtArtIni.setText(StrUtils.dupeString("0", params.getLart()));
            txtArtFin.setText(StrUtils.dupeString("9", params.getLart()));
        } else {
            txtArtFin.setText(StrUtils.dupeString("z", params.getLart()));
        }
        // Loads the grid with the default ranges before sizing, so the first view already shows
        // articles.
        cargo();
        // Scaling runs after loading and before centering, so setLocationRelativeTo centers the
        // dialog at its final size.
        resizeo();
        setLocationRelativeTo(null);
    }

    /**
     * Resizea los componentes
     */
    private void resizeo() {
        // These are the panels passed to Resizeo.resizeoComponentes together with the factors
        // below. A new panel that should follow the scaling has to be added to this list.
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
        alpaneles.add(pnl9);
        alpaneles.add(pnl10);
        // The factors are stored in fh and fw, then applied first to the dialog itself and then to
        // the listed panels.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Shows the dialog and returns the confirmed keys. For a modal dialog, setVisible blocks until
     * the dialog is disposed, so the list reflects the last Confirmar; it is null if Confirmar was
     * never pressed.
     */
    public ArrayList<String> getMultiseleccion() {
        this.setVisible(true);
        return devol;
    }

    /**
     * Works like getMultiseleccion but returns pairs of key and description, in the table's row
     * order.
     */
    public ArrayList<String[]> getMultiseleccionCDesc() {
        this.setVisible(true);
        return devcdes;
    }

    /**
     * Entry point for the first load; it only delegates to cargoGrilla.
     */
    private void cargo() {
        cargoGrilla();
    }

    /**
     * Builds the query filter from the eight range fields. The article range goes into
     * RangoPrincipal, and the ramo, familia and grupo ranges go into RangoArticulos. Field text is
     * passed unchanged.
     */
    private Rangos armoRangos() {
        Rangos rangos = new Rangos();
        // para articulos tomo el rango de articulos en principal
        RangoPrincipal rp = new RangoPrincipal();
        rp.setArticuloInicial(this.txtArtIni.getText());
        rp.setArticuloFinal(this.txtArtFin.getText());
        rangos.setPrincipales(rp);
        RangoArticulos ra = new RangoArticulos();
        ra.setRamoInicial(this.txtRamoIni.getText());
        ra.setRamoFinal(this.txtRamoFin.getText());
        ra.setFamiliaInicial(this.txtFamIni.getText());
        ra.setFamiliaFinal(this.txtFamFin.getText());
        ra.setGrupoInicial(this.txtGrupoIni.getText());
        ra.setGrupoFinal(this.txtGrupoFin.getText());
        rangos.setArticulos(ra);
        return rangos;
    }

    /**
     * Queries the articles for the current ranges, builds the row array, decides each check mark
     * and installs the rows in mgd.
     */
    private void cargoGrilla() {
        try {
            // armo rango de articulos
            Rangos rangos = armoRangos();
            Articulos artis = prodController.getArticulos(rangos);
            if (artis != null && artis.getProductos() != null && artis.getProductos().size() > 0) {
                // Each article gets three columns, in the order declared by columns. An empty or
                // missing result leaves objes null, so the loop below does not run.
                this.objes = new Object[artis.getProductos().size()][3];
            } else {
                this.objes = null;
            }
            // The null test in the loop condition covers the empty result. Each row gets id,
            // description and a false mark before the check decision.
            for (int i = 0; objes != null && i < objes.length; i++) {
                objes[i][0] = ((Articulo) artis.getProductos().get(i)).getArticuloId();
                objes[i][1] = ((Articulo) artis.getProductos().get(i)).getArticuloDsc();
                objes[i][2] = false;
                // Rows are checked by matching marcadas only on the first load. For example,
                // marcadas 0001 and 0002 with articles 0001 and 0003 gives true and false. If
                // marcadas is null or this is a reload, every row is checked.
                if (marcadas != null && prix) {
                    // A linear search for each row that stops at the first equal key, so
                    // duplicates in marcadas change nothing.
                    for (int j = 0; j < marcadas.size(); j++) {
                        if (marcadas.get(j).equals(((Articulo) artis.getProductos().get(i)).getArticuloId())) {
                            objes[i][2] = true;
                            break;
                        }
                    }
                } else {
                    objes[i][2] = true;
                }
            }
            // Replaces the whole data set, so any marks the user set before a reload are lost.
            mgd.setDataVector(objes, columns);
            // Column settings are applied again after each data replacement.
            setProperties();
        } catch (Exception ex) {
            // On any failure the trace is printed and shown in the error dialog. If the failure
            // happens before setDataVector, the table keeps its previous rows.
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Configures the key, description and check columns through GridUtils, by column index 0, 1
     * and 2.
     */
    private void setProperties() {
        GridUtils.columnProperties(jTable1, 0, "T", 0, 120);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 0);
        GridUtils.columnProperties(jTable1, 2, "B", 0, 40);
    }

    /**
     * Sets every row's mark to the given value through the model. The row count comes from the
     * table, which shows the model's rows one to one because no sorter is set here.
     */
    private void marcotodo(boolean marcado) {
        int cant = jTable1.getRowCount();
        for (int i = 0; i < cant; i++) {
            mgd.setValueAt(marcado, i, 2);
        }
    }

    /**
     * Builds the widget tree: title bar at the top, filter form and table in the center, and the
     * Confirmar and Cancelar footer at the bottom. The listeners only forward to the handler
     * methods further down.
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
        pnlCentro = new JImagePanel();
        pnl7 = new JPanel();
        pnl9 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        btnInvertir = new JButton();
        pnl10 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        pnl8 = new JPanel();
        lblDatosLogueo23 = new JLabel();
        txtArtIni = new JOpusArticle();
        txtArtIniDsc = new JOpusText();
        btnAyuArtIni = new JButton();
        btnAyuArtFin = new JButton();
        txtArtFinDsc = new JOpusText();
        txtArtFin = new JOpusArticle();
        lblDatosLogueo21 = new JLabel();
        lblDatosLogueo4 = new JLabel();
        lblDatosLogueo5 = new JLabel();
        lblDatosLogueo6 = new JLabel();
        lblDatosLogueo7 = new JLabel();
        lblDatosLogueo8 = new JLabel();
        lblDatosLogueo9 = new JLabel();
        txtGrupoFin = new JOpusInteger();
        txtGrupoIni = new JOpusInteger();
        txtFamFin = new JOpusInteger();
        txtFamIni = new JOpusInteger();
        txtRamoFin = new JOpusInteger();
        txtRamoIni = new JOpusInteger();
        txtRamoIniDsc = new JOpusText();
        txtRamoFinDsc = new JOpusText();
        txtFamIniDsc = new JOpusText();
        txtFamFinDsc = new JOpusText();
        txtGrupoIniDsc = new JOpusText();
        txtGrupoFinDsc = new JOpusText();
        btnAyuGrupoFin = new JButton();
        btnAyuGrupoIni = new JButton();
        btnAyuFamFin = new JButton();
        btnAyuFamIni = new JButton();
        btnAyuRamoFin = new JButton();
        btnAyuRamoIni = new JButton();
        btnRecargar = new JButton();

        // setUndecorated must be called while the dialog is not yet displayable, and pack at the
        // end of this method makes it displayable. DISPOSE_ON_CLOSE releases the dialog when the
        // window system asks it to close.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // The minimum height is the sum of the three stacked panels: 30 for the title, 500 for the
        // center and 50 for the footer, total 580.
        setMinimumSize(new Dimension(700, 580));
        setUndecorated(true);

        // Footer layout: pnl2 and pnl3 are empty spacers at the left and center, and pnl1 holds
        // the buttons at the right.
        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(700, 50));
        pnlPie.setPreferredSize(new Dimension(700, 50));
        pnlPie.setLayout(new BorderLayout());

        // A right-aligned flow with 10-pixel gaps keeps the two 90-wide buttons at the right edge.
        // The preferred widths 100 + 348 + 250 give 698 pixels for the three footer parts inside
        // the 700-wide footer.
        pnl1.setPreferredSize(new Dimension(250, 48));
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new Color(0, 0, 0));
        btnConfirmar.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnConfirmar.setForeground(new Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(90, 25));
        btnConfirmar.setPreferredSize(new Dimension(90, 25));
        // Confirmar is the only path that fills devol and devcdes.
        btnConfirmar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        pnl1.add(btnConfirmar);

        btnCancelar1.setBackground(new Color(0, 0, 0));
        btnCancelar1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar1.setForeground(new Color(255, 255, 255));
        btnCancelar1.setText("Cancelar");
        btnCancelar1.setMinimumSize(new Dimension(90, 25));
        btnCancelar1.setPreferredSize(new Dimension(90, 25));
        // Closes the dialog without touching the results.
        btnCancelar1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar1);

        pnlPie.add(pnl1, BorderLayout.LINE_END);

        GroupLayout pnl2Layout = new GroupLayout(pnl2);
        pnl2.setLayout(pnl2Layout);
        pnl2Layout.setHorizontalGroup(
            pnl2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 100, Short.MAX_VALUE)
        );
        pnl2Layout.setVerticalGroup(
            pnl2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl2, BorderLayout.LINE_START);

        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 348, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, BorderLayout.CENTER);

        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        // Black strip that serves as the window's title bar, since the dialog has no native frame.
        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(700, 30));
        pnlTitulo.setPreferredSize(new Dimension(700, 30));
        pnlTitulo.setLayout(new BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new Dimension(90, 28));
        pnl4.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        // Not focusable, so clicking it does not take focus from a range field and trigger that
        // field's focus-lost lookup.
        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10)); // NOI18N
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnl4.add(jButton6);

        pnlTitulo.add(pnl4, BorderLayout.LINE_END);

        pnl5.setImgName("cuboT.png"); // NOI18N
        pnl5.setPreferredSize(new Dimension(30, 28));

        GroupLayout pnl5Layout = new GroupLayout(pnl5);
        pnl5.setLayout(pnl5Layout);
        pnl5Layout.setHorizontalGroup(
            pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 30, Short.MAX_VALUE)
        );
        pnl5Layout.setVerticalGroup(
            pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(pnl5, BorderLayout.LINE_START);

        // Center of the title bar: two labels aligned on their text baseline even though their
        // font sizes differ.
        pnl6.setOpaque(false);
        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        pnl6.setLayout(flowLayout1);

        jLabel6.setFont(new Font("Arial", 0, 24)); // NOI18N
        jLabel6.setForeground(new Color(255, 255, 255));
        jLabel6.setText("OPUS");
        pnl6.add(jLabel6);

        jLabel7.setFont(new Font("Arial", 1, 22)); // NOI18N
        jLabel7.setForeground(new Color(255, 0, 51));
        jLabel7.setText("Software");
        pnl6.add(jLabel7);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        // Central area: the filter form fills the center, and the table block pnl7 is pinned to
        // the bottom at 250 pixels high.
        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(700, 500));
        pnlCentro.setPreferredSize(new Dimension(700, 500));
        pnlCentro.setLayout(new BorderLayout());

        pnl7.setMinimumSize(new Dimension(500, 250));
        pnl7.setPreferredSize(new Dimension(500, 250));
        pnl7.setLayout(new BorderLayout());

        // Button row under the table for bulk marking. These buttons act on every row, not on a
        // selection.
        pnl9.setMinimumSize(new Dimension(498, 40));
        pnl9.setPreferredSize(new Dimension(498, 40));

        jButton1.setText("Marcar Todo");
        jButton1.setPreferredSize(new Dimension(150, 25));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        pnl9.add(jButton1);

        jButton2.setText("Desmarcar Todo");
        jButton2.setPreferredSize(new Dimension(150, 25));
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        pnl9.add(jButton2);

        btnInvertir.setText("Invertir selección");
        btnInvertir.setPreferredSize(new Dimension(150, 25));
        btnInvertir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnInvertirActionPerformed(evt);
            }
        });
        pnl9.add(btnInvertir);

        pnl7.add(pnl9, BorderLayout.PAGE_END);

        pnl10.setMinimumSize(new Dimension(498, 210));
        pnl10.setLayout(new BorderLayout());

        // The table uses the shared mgd model, so edits in the check column go straight into the
        // data that confirmo reads.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl10.add(jScrollPane1, BorderLayout.CENTER);

        pnl7.add(pnl10, BorderLayout.CENTER);

        pnlCentro.add(pnl7, BorderLayout.PAGE_END);

        // Filter form on a grid bag: labels in column 0, code fields in column 1, then description
        // fields, lookup buttons, and Recargar in column 9. Rows 0 and 1 hold the article range;
        // rows 2 to 7 hold the ramo, familia and grupo ranges.
        pnl8.setMinimumSize(new Dimension(500, 50));
        pnl8.setPreferredSize(new Dimension(500, 50));
        pnl8.setLayout(new GridBagLayout());

        lblDatosLogueo23.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        lblDatosLogueo23.setText("Articulo Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(lblDatosLogueo23, gridBagConstraints);

        // Leaving the field looks up its description, and Ctrl+A opens the lookup help.
        txtArtIni.setMinimumSize(new Dimension(100, 25));
        txtArtIni.setPreferredSize(new Dimension(100, 25));
        txtArtIni.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtArtIniFocusLost(evt);
            }
        });
        txtArtIni.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtArtIniKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(txtArtIni, gridBagConstraints);

        // Description boxes are disabled so the user cannot type in them, and the black disabled
        // text color keeps them readable.
        txtArtIniDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtArtIniDsc.setEnabled(false);
        txtArtIniDsc.setMinimumSize(new Dimension(220, 25));
        txtArtIniDsc.setPreferredSize(new Dimension(280, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(txtArtIniDsc, gridBagConstraints);

        // Lookup button; its icon is loaded from /images/lupa.png and must be present on the
        // classpath.
        btnAyuArtIni.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        // Not focusable, so pressing it does not pull focus out of the code field before the
        // lookup opens.
        btnAyuArtIni.setFocusable(false);
        btnAyuArtIni.setMinimumSize(new Dimension(25, 25));
        btnAyuArtIni.setPreferredSize(new Dimension(25, 25));
        btnAyuArtIni.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuArtIniActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(btnAyuArtIni, gridBagConstraints);

        btnAyuArtFin.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuArtFin.setFocusable(false);
        btnAyuArtFin.setMinimumSize(new Dimension(25, 25));
        btnAyuArtFin.setPreferredSize(new Dimension(25, 25));
        btnAyuArtFin.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuArtFinActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(btnAyuArtFin, gridBagConstraints);

        txtArtFinDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtArtFinDsc.setEnabled(false);
        txtArtFinDsc.setMinimumSize(new Dimension(220, 25));
        txtArtFinDsc.setPreferredSize(new Dimension(280, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(txtArtFinDsc, gridBagConstraints);

        txtArtFin.setMinimumSize(new Dimension(100, 25));
        txtArtFin.setPreferredSize(new Dimension(100, 25));
        txtArtFin.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtArtFinFocusLost(evt);
            }
        });
        txtArtFin.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtArtFinKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(txtArtFin, gridBagConstraints);

        lblDatosLogueo21.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        lblDatosLogueo21.setText("Articulo Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(lblDatosLogueo21, gridBagConstraints);

        lblDatosLogueo4.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        lblDatosLogueo4.setText("Ramo Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(lblDatosLogueo4, gridBagConstraints);

        lblDatosLogueo5.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        lblDatosLogueo5.setText("Ramo Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(lblDatosLogueo5, gridBagConstraints);

        lblDatosLogueo6.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        lblDatosLogueo6.setText("Familia Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(lblDatosLogueo6, gridBagConstraints);

        lblDatosLogueo7.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        lblDatosLogueo7.setText("Familia Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(lblDatosLogueo7, gridBagConstraints);

        lblDatosLogueo8.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        lblDatosLogueo8.setText("Grupo Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(lblDatosLogueo8, gridBagConstraints);

        lblDatosLogueo9.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        lblDatosLogueo9.setText("Grupo Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(lblDatosLogueo9, gridBagConstraints);

        // The group range defaults to 0000 to 9999, the full span of a 4-character code, so the
        // first load is not narrowed by group.
        txtGrupoFin.setText("9999");
        txtGrupoFin.setMaxCharacters(4);
        txtGrupoFin.setMinimumSize(new Dimension(50, 25));
        txtGrupoFin.setPreferredSize(new Dimension(50, 25));
        txtGrupoFin.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtGrupoFinFocusLost(evt);
            }
        });
        txtGrupoFin.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtGrupoFinKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(txtGrupoFin, gridBagConstraints);

        txtGrupoIni.setText("0000");
        txtGrupoIni.setMaxCharacters(4);
        txtGrupoIni.setMinimumSize(new Dimension(50, 25));
        txtGrupoIni.setPreferredSize(new Dimension(50, 25));
        txtGrupoIni.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtGrupoIniFocusLost(evt);
            }
        });
        txtGrupoIni.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtGrupoIniKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(txtGrupoIni, gridBagConstraints);

        txtFamFin.setText("9999");
        txtFamFin.setMaxCharacters(4);
        txtFamFin.setMinimumSize(new Dimension(50, 25));
        txtFamFin.setPreferredSize(new Dimension(50, 25));
        txtFamFin.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtFamFinFocusLost(evt);
            }
        });
        txtFamFin.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtFamFinKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(txtFamFin, gridBagConstraints);

        // The family range defaults likewise span 0000 to 9999 with a 4-character limit.
        txtFamIni.setText("0000");
        txtFamIni.setMaxCharacters(4);
        txtFamIni.setMinimumSize(new Dimension(50, 25));
        txtFamIni.setPreferredSize(new Dimension(50, 25));
        txtFamIni.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtFamIniFocusLost(evt);
            }
        });
        txtFamIni.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtFamIniKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(txtFamIni, gridBagConstraints);

        // Ramo codes have 2 characters, so their default range is 00 to 99.
        txtRamoFin.setText("99");
        txtRamoFin.setMaxCharacters(2);
        txtRamoFin.setMinimumSize(new Dimension(50, 25));
        txtRamoFin.setPreferredSize(new Dimension(50, 25));
        txtRamoFin.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtRamoFinFocusLost(evt);
            }
        });
        txtRamoFin.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtRamoFinKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(txtRamoFin, gridBagConstraints);

        txtRamoIni.setText("00");
        txtRamoIni.setMaxCharacters(2);
        txtRamoIni.setMinimumSize(new Dimension(50, 25));
        txtRamoIni.setPreferredSize(new Dimension(50, 25));
        txtRamoIni.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtRamoIniFocusLost(evt);
            }
        });
        txtRamoIni.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtRamoIniKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(txtRamoIni, gridBagConstraints);

        // Ramo, familia and grupo descriptions start at grid column 2, one column left of the
        // article descriptions, because their code fields span a single column.
        txtRamoIniDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtRamoIniDsc.setEnabled(false);
        txtRamoIniDsc.setMinimumSize(new Dimension(220, 25));
        txtRamoIniDsc.setPreferredSize(new Dimension(280, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(txtRamoIniDsc, gridBagConstraints);

        txtRamoFinDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtRamoFinDsc.setEnabled(false);
        txtRamoFinDsc.setMinimumSize(new Dimension(220, 25));
        txtRamoFinDsc.setPreferredSize(new Dimension(280, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(txtRamoFinDsc, gridBagConstraints);

        txtFamIniDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtFamIniDsc.setEnabled(false);
        txtFamIniDsc.setMinimumSize(new Dimension(220, 25));
        txtFamIniDsc.setPreferredSize(new Dimension(280, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(txtFamIniDsc, gridBagConstraints);

        txtFamFinDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtFamFinDsc.setEnabled(false);
        txtFamFinDsc.setMinimumSize(new Dimension(220, 25));
        txtFamFinDsc.setPreferredSize(new Dimension(280, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(txtFamFinDsc, gridBagConstraints);

        txtGrupoIniDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtGrupoIniDsc.setEnabled(false);
        txtGrupoIniDsc.setMinimumSize(new Dimension(220, 25));
        txtGrupoIniDsc.setPreferredSize(new Dimension(280, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(txtGrupoIniDsc, gridBagConstraints);

        txtGrupoFinDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtGrupoFinDsc.setEnabled(false);
        txtGrupoFinDsc.setMinimumSize(new Dimension(220, 25));
        txtGrupoFinDsc.setPreferredSize(new Dimension(280, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(txtGrupoFinDsc, gridBagConstraints);

        btnAyuGrupoFin.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuGrupoFin.setFocusable(false);
        btnAyuGrupoFin.setMinimumSize(new Dimension(25, 25));
        btnAyuGrupoFin.setPreferredSize(new Dimension(25, 25));
        btnAyuGrupoFin.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuGrupoFinActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(btnAyuGrupoFin, gridBagConstraints);

        btnAyuGrupoIni.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuGrupoIni.setFocusable(false);
        btnAyuGrupoIni.setMinimumSize(new Dimension(25, 25));
        btnAyuGrupoIni.setPreferredSize(new Dimension(25, 25));
        btnAyuGrupoIni.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuGrupoIniActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(btnAyuGrupoIni, gridBagConstraints);

        btnAyuFamFin.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuFamFin.setFocusable(false);
        btnAyuFamFin.setMinimumSize(new Dimension(25, 25));
        btnAyuFamFin.setPreferredSize(new Dimension(25, 25));
        btnAyuFamFin.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuFamFinActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(btnAyuFamFin, gridBagConstraints);

        btnAyuFamIni.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuFamIni.setFocusable(false);
        btnAyuFamIni.setMinimumSize(new Dimension(25, 25));
        btnAyuFamIni.setPreferredSize(new Dimension(25, 25));
        btnAyuFamIni.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuFamIniActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(btnAyuFamIni, gridBagConstraints);

        btnAyuRamoFin.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuRamoFin.setFocusable(false);
        btnAyuRamoFin.setMinimumSize(new Dimension(25, 25));
        btnAyuRamoFin.setPreferredSize(new Dimension(25, 25));
        btnAyuRamoFin.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuRamoFinActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(btnAyuRamoFin, gridBagConstraints);

        btnAyuRamoIni.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuRamoIni.setFocusable(false);
        btnAyuRamoIni.setMinimumSize(new Dimension(25, 25));
        btnAyuRamoIni.setPreferredSize(new Dimension(25, 25));
        btnAyuRamoIni.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuRamoIniActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(btnAyuRamoIni, gridBagConstraints);

        // Recargar sits in column 9 of the last row with a 20-pixel left gap, and reloads using
        // the ranges currently typed.
        btnRecargar.setText("Recargar");
        btnRecargar.setPreferredSize(new Dimension(90, 25));
        btnRecargar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRecargarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(2, 20, 2, 2);
        pnl8.add(btnRecargar, gridBagConstraints);

        pnlCentro.add(pnl8, BorderLayout.CENTER);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        // pack sizes the dialog from the preferred sizes set above, and resizeo rescales it later.
        pack();
    }

    /**
     * Title-bar close: disposes without setting results, like Cancelar.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {
        dispose();
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        confirmo();
    }

    /**
     * Collects every checked row, in table order, into devol and devcdes, then closes. Both lists
     * are created fresh, so an empty selection returns empty lists rather than null.
     */
    private void confirmo() {
        devol = new ArrayList<String>();
        devcdes = new ArrayList<String[]>();
        for (int i = 0; i < jTable1.getRowCount(); i++) {
            // The unboxing cast relies on column 2 holding Boolean values, which is what
            // cargoGrilla, marcotodo and the inverter store.
            boolean marcada = (boolean) mgd.getValueAt(i, 2);
            if (marcada) {
                String clave = (String) mgd.getValueAt(i, 0);
                String desc = (String) mgd.getValueAt(i, 1);
                String[] ll = new String[2];
                ll[0] = clave;
                ll[1] = desc;
                devol.add(clave);
                devcdes.add(ll);
            }

        }
        // dispose ends a modal setVisible call, which lets getMultiseleccion return the lists just
        // built.
        dispose();

    }

    private void btnCancelar1ActionPerformed(ActionEvent evt) {
        dispose();
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        marcotodo(true);
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        marcotodo(false);
    }

    /**
     * Flips each row's mark; for example, marks true, false, true become false, true, false.
     */
    private void btnInvertirActionPerformed(ActionEvent evt) {
        int cant = jTable1.getRowCount();
        for (int i = 0; i < cant; i++) {
            boolean marcada = (boolean) mgd.getValueAt(i, 2);
            mgd.setValueAt(!marcada, i, 2);
        }
    }

    /**
     * Article fields look up descriptions in STO with mask STK. With controla false, an unknown
     * key leaves both fields unchanged.
     */
    private void txtArtIniFocusLost(FocusEvent evt) {
        txtFocusLost(evt, this.txtArtIni, this.txtArtIniDsc, "STO", "STK", false);
    }

    /**
     * Ctrl+A opens the same lookup as the magnifier button next to the field.
     */
    private void txtArtIniKeyPressed(KeyEvent evt) {
        if (evt.isControlDown() && (evt.getKeyCode() == KeyEvent.VK_A)) {
            btnAyuActionPerformed(this.txtArtIni, this.txtArtIniDsc, "STO");
        }
    }

    private void btnAyuArtIniActionPerformed(ActionEvent evt) {
        btnAyuActionPerformed(this.txtArtIni, this.txtArtIniDsc, "STO");
    }

    private void btnAyuArtFinActionPerformed(ActionEvent evt) {
        btnAyuActionPerformed(this.txtArtFin, this.txtArtFinDsc, "STO");
    }

    private void txtArtFinFocusLost(FocusEvent evt) {
        txtFocusLost(evt, this.txtArtFin, this.txtArtFinDsc, "STO", "STK", false);
    }

    private void txtArtFinKeyPressed(KeyEvent evt) {
        if (evt.isControlDown() && (evt.getKeyCode() == KeyEvent.VK_A)) {
            btnAyuActionPerformed(this.txtArtFin, this.txtArtFinDsc, "STO");
        }
    }

    /**
     * Group fields use GRU as both table and mask.
     */
    private void txtGrupoFinFocusLost(FocusEvent evt) {
        txtFocusLost(evt, this.txtGrupoFin, this.txtGrupoFinDsc, "GRU", "GRU", false);
    }

    private void txtGrupoFinKeyPressed(KeyEvent evt) {
        if (evt.isControlDown() && (evt.getKeyCode() == KeyEvent.VK_A)) {
            btnAyuActionPerformed(this.txtGrupoFin, this.txtGrupoFinDsc, "GRU");
        }
    }

    private void txtGrupoIniFocusLost(FocusEvent evt) {
        txtFocusLost(evt, this.txtGrupoIni, this.txtGrupoIniDsc, "GRU", "GRU", false);
    }

    private void txtGrupoIniKeyPressed(KeyEvent evt) {
        if (evt.isControlDown() && (evt.getKeyCode() == KeyEvent.VK_A)) {
            btnAyuActionPerformed(this.txtGrupoIni, this.txtGrupoIniDsc, "GRU");
        }
    }

    /**
     * Family fields use FLIA as table and FLI as mask; the help call also receives FLIA.
     */
    private void txtFamFinFocusLost(FocusEvent evt) {
        txtFocusLost(evt, this.txtFamFin, this.txtFamFinDsc, "FLIA", "FLI", false);
    }

    private void txtFamFinKeyPressed(KeyEvent evt) {
        if (evt.isControlDown() && (evt.getKeyCode() == KeyEvent.VK_A)) {
            btnAyuActionPerformed(this.txtFamFin, this.txtFamFinDsc, "FLIA");
        }
    }

    private void txtFamIniFocusLost(FocusEvent evt) {
        txtFocusLost(evt, this.txtFamIni, this.txtFamIniDsc, "FLIA", "FLI", false);
    }

    private void txtFamIniKeyPressed(KeyEvent evt) {
        if (evt.isControlDown() && (evt.getKeyCode() == KeyEvent.VK_A)) {
            btnAyuActionPerformed(this.txtFamIni, this.txtFamIniDsc, "FLIA");
        }
    }

    /**
     * Ramo fields use RAM as both table and mask.
     */
    private void txtRamoFinFocusLost(FocusEvent evt) {
        txtFocusLost(evt, this.txtRamoFin, this.txtRamoFinDsc, "RAM", "RAM", false);
    }

    private void txtRamoFinKeyPressed(KeyEvent evt) {
        if (evt.isControlDown() && (evt.getKeyCode() == KeyEvent.VK_A)) {
            btnAyuActionPerformed(this.txtRamoFin, this.txtRamoFinDsc, "RAM");
        }
    }

    private void txtRamoIniFocusLost(FocusEvent evt) {
        txtFocusLost(evt, this.txtRamoIni, this.txtRamoIniDsc, "RAM", "RAM", false);
    }

    private void txtRamoIniKeyPressed(KeyEvent evt) {
        if (evt.isControlDown() && (evt.getKeyCode() == KeyEvent.VK_A)) {
            btnAyuActionPerformed(this.txtRamoIni, this.txtRamoIniDsc, "RAM");
        }
    }

    private void btnAyuGrupoFinActionPerformed(ActionEvent evt) {
        btnAyuActionPerformed(this.txtGrupoFin, this.txtGrupoFinDsc, "GRU");
    }

    private void btnAyuGrupoIniActionPerformed(ActionEvent evt) {
        btnAyuActionPerformed(this.txtGrupoIni, this.txtGrupoIniDsc, "GRU");
    }

    private void btnAyuFamFinActionPerformed(ActionEvent evt) {
        btnAyuActionPerformed(this.txtFamFin, this.txtFamFinDsc, "FLIA");
    }

    private void btnAyuFamIniActionPerformed(ActionEvent evt) {
        btnAyuActionPerformed(this.txtFamIni, this.txtFamIniDsc, "FLIA");
    }

    private void btnAyuRamoFinActionPerformed(ActionEvent evt) {
        btnAyuActionPerformed(this.txtRamoFin, this.txtRamoFinDsc, "RAM");
    }

    private void btnAyuRamoIniActionPerformed(ActionEvent evt) {
        btnAyuActionPerformed(this.txtRamoIni, this.txtRamoIniDsc, "RAM");
    }

    /**
     * Reloads with the typed ranges. Clearing prix first makes every loaded row start checked and
     * discards the earlier marks.
     */
    private void btnRecargarActionPerformed(java.awt.event.ActionEvent evt) {
        prix = false;
        cargoGrilla();
    }

    /**
     * Shared focus-lost lookup: fetches the description for the typed key from tabla, using the
     * given mask, and shows it in textDsc.
     */
    private void txtFocusLost(FocusEvent evt, JFormattedTextField text,
            JFormattedTextField textDsc, String tabla, String mascara, boolean controla) {
        // Skips the lookup when the field is empty, and when focus moved to no component of this
        // application, which is when getOppositeComponent is null.
        if ((evt.getOppositeComponent() != null) && (!text.getText().equals(""))) {
            try {
                String desc = basicController.getDescripcionDeClave(tabla, text.getText(), mascara,
                        "0001");
                // A null description means the key was not found. With controla true both fields
                // are cleared and a warning is shown; with false nothing changes.
                if (desc != null) {
                    textDsc.setText(desc);
                } else {
                    if (controla) {
                        text.setText("");
                        textDsc.setText("");
                        JOptionPane.showMessageDialog(null, "No existe el elemento en la tabla " + tabla,
                                "Atención!!", JOptionPane.WARNING_MESSAGE);
                    }
                }
            } catch (Throwable ex) {
                // Any Throwable clears the key and the description so no stale pair remains, then
                // the failure is reported through the error dialog.
                text.setText("");
                textDsc.setText("");
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        }
    }

    /**
     * Opens StandardHelp for the given table and copies the chosen key and description into the
     * two fields. A null result means nothing was chosen, and the fields keep their values.
     */
    private void btnAyuActionPerformed(final JFormattedTextField text,
            final JFormattedTextField textDsc, final String tabla) {
        try {
            String[] clave = StandardHelp.getSelection(MultiseleccionArticulos.this, true, params, tabla, 0, 30, "0");
            if (clave != null) {
                text.setText(clave[0]);
                textDsc.setText(clave[1]);
            }
        } catch (Throwable ex) {
            // A failure clears both fields, the same as in txtFocusLost.
            text.setText("");
            textDsc.setText("");
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Standalone launcher: builds sample parameters, preselects two keys and shows the dialog
     * modally.
     */
    public static void main(String args[]) {
        try {
            // Uses the Nimbus look and feel when it is installed; otherwise the default stays.
            // Failures from setting the look and feel are only logged.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(MultiseleccionArticulos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(MultiseleccionArticulos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(MultiseleccionArticulos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(MultiseleccionArticulos.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The dialog is created on the event dispatch thread, where Swing components are meant to
        // be built.
        EventQueue.invokeLater(new Runnable() {
            public void run() {

                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/",
                            "0000", "USUARIO1", "124", "AP", "Jb");
                    // Four-character non-numeric codes, so only the end article field is filled,
                    // with zzzz.
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");
                    // These keys start checked if they appear among the loaded articles.
                    ArrayList<String> al = new ArrayList<>();
                    al.add("0001");
                    al.add("0002");

                    MultiseleccionArticulos dialog = new MultiseleccionArticulos(null, true, params,
                            "Multiselección sucursales", "SUC", "SUC", 1, al);
                    // Ends the JVM when the window system asks the dialog to close.
                    dialog.addWindowListener(new WindowAdapter() {
                        public void windowClosing(WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    // Blocks here while the modal dialog is open.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // variables private
    private JButton btnAyuArtFin;
    private JButton btnAyuArtIni;
    private JButton btnAyuFamFin;
    private JButton btnAyuFamIni;
    private JButton btnAyuGrupoFin;
    private JButton btnAyuGrupoIni;
    private JButton btnAyuRamoFin;
    private JButton btnAyuRamoIni;
    private JButton btnCancelar1;
    private JButton btnConfirmar;
    private JButton btnInvertir;
    private JButton btnRecargar;
    private JButton jButton1;
    private JButton jButton2;
    /**
     * Close button in the title bar.
     */
    private JButton jButton6;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JScrollPane jScrollPane1;
    /**
     * Displays mgd; only its check column is editable.
     */
    private JTable jTable1;
    private JLabel lblDatosLogueo21;
    private JLabel lblDatosLogueo23;
    private JLabel lblDatosLogueo4;
    private JLabel lblDatosLogueo5;
    private JLabel lblDatosLogueo6;
    private JLabel lblDatosLogueo7;
    private JLabel lblDatosLogueo8;
    private JLabel lblDatosLogueo9;
    private JPanel pnl1;
    private JPanel pnl10;
    private JPanel pnl2;
    private JPanel pnl3;
    private JPanel pnl4;
    private JImagePanel pnl5;
    private JPanel pnl6;
    /**
     * Holds the bulk-mark buttons and the scrolled table at the bottom of pnlCentro.
     */
    private JPanel pnl7;
    /**
     * Grid-bag form holding all range fields, their descriptions, the lookup buttons and Recargar.
     */
    private JPanel pnl8;
    private JPanel pnl9;
    private JImagePanel pnlCentro;
    private JPanel pnlPie;
    private JPanel pnlTitulo;
    /**
     * Upper bound of the article range; its length is capped at params.getLart().
     */
    private JOpusArticle txtArtFin;
    private JOpusText txtArtFinDsc;
    private JOpusArticle txtArtIni;
    private JOpusText txtArtIniDsc;
    private JOpusInteger txtFamFin;
    private JOpusText txtFamFinDsc;
    private JOpusInteger txtFamIni;
    private JOpusText txtFamIniDsc;
    private JOpusInteger txtGrupoFin;
    private JOpusText txtGrupoFinDsc;
    private JOpusInteger txtGrupoIni;
    private JOpusText txtGrupoIniDsc;
    /**
     * Two-character ramo upper bound, defaulting to 99.
     */
    private JOpusInteger txtRamoFin;
    private JOpusText txtRamoFinDsc;
    /**
     * Two-character ramo lower bound, defaulting to 00.
     */
    private JOpusInteger txtRamoIni;
    private JOpusText txtRamoIniDsc;
    // End of variables declaration//GEN-END:variables

}
