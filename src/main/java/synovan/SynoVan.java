/*
 * Lets the user look up a workflow expediente by client, date range and optional extra filters,
 * list the matches in a table, read the notes of the selected one, and hand its identifier back to
 * the caller. The constructor builds the table model, lays out the widgets, wires dragging, the
 * controller, default dates and scaling, and then sizes the columns. A load turns the filter
 * fields and the stored filtros into a Rangos, runs ProcesandoAyudaExpediente, and fills the model
 * with one row per WFOrden, keeping the order itself in a hidden sixth column. Selecting a row
 * fetches its observation into the notes area, and confirming copies column 1 into devol, which
 * getExpediente returns once the dialog is disposed. Throughout, params.getShortName() equal to
 * "S.I.G." switches which client field is shown, looked up and read.
 */
package synovan;

import belnoro.BelnoRoUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.basic.Line;
import opus.domain.basic.Observacion;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.domain.workflow.WFOrden;
import opus.domain.workflow.WFOrdenes;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusAccount;
import opus.ui.components.JOpusCalendar;
import opus.ui.components.JOpusInteger;
import opus.ui.components.JOpusText;
import opus.ui.components.JOpusTextArea;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.DateUtils;
import utiles.GridUtils;

public class SynoVan extends javax.swing.JDialog {

    /**
     * Settings passed in by the caller; they feed the controller, the help lookups and the loader
     * dialog, and their short name picks the client field layout.
     */
    private OpusParameters params;
    /**
     * Height and width scale factors; they stay 1.0 until resizeo reads them from Resizeo, and fw
     * is later passed to every column width in setProperties.
     */
    private double fh = 1.0;
    private double fw = 1.0;
    private OpusBasicController basicController;
    /**
     * Result returned by getExpediente; it stays null unless a row is confirmed, so closing or
     * cancelling yields null.
     */
    private String devol = null;
    /**
     * Extra criteria chosen in the filter dialog and kept between loads; null means only client
     * and dates are sent, and both reset and a failed filter dialog set it back to null.
     */
    private AyudaExpedienteFiltrosDto filtros = null;
    private JPopupMenu popupAyudas;
    /**
     * Table model behind jTable1; its column 5 holds the WFOrden object and is removed from the
     * view, but model index 5 still returns it.
     */
    private final GenericJTableModel mgd;
    /**
     * Six model columns; the last one has a blank header because it only carries the order object
     * and is never shown.
     */
    private final String[] columns = {"Fecha", "Expediente", "Concepto", "Estado", "Usuario", ""};
    private final Class[] columnsTypes = {Date.class, String.class, String.class, String.class, String.class, Object.class};
    private final boolean[] canEdit = {false, false, false, false, false, false};
    /**
     * Null initial data, so the table starts with no rows.
     */
    private final Object[][] objes = null;
    private JButton btnAyuCliente;
    private JButton btnCancelar1;
    private JButton btnCargar;
    private JButton btnConfirmar;
    private JButton btnFiltros;
    private JButton btnFunciones;
    private JButton btnReset;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTable jTable1;
    private JLabel lbl1;
    private JLabel lblTitulo;
    private JPanel pnl1;
    private JPanel pnl2;
    private JPanel pnl3;
    private JPanel pnl4;
    private JImagePanel pnl5;
    private JPanel pnl6;
    private JPanel pnl7;
    private JPanel pnl8;
    private JPanel pnl9;
    private JImagePanel pnlCentro;
    private JPanel pnlPie;
    private JPanel pnlTitulo;
    private JOpusText txtClienteDsc;
    private JOpusAccount txtClienteId;
    private JOpusInteger txtClienteSigId;
    private JOpusCalendar txtFechaFinal;
    private JOpusCalendar txtFechaInicial;
    private JOpusTextArea txtNotas;

    /**
     * The order matters: the model must exist before initComponents binds it to the table,
     * initComponents2 needs the built widgets, and setProperties runs last so column widths use
     * the fw that resizeo has just set. Any exception from initComponents2 propagates to the
     * caller.
     */
    public SynoVan(java.awt.Frame parent, boolean modal, OpusParameters params) throws Exception {
        super(parent, modal);
        this.params = params;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnsTypes);
        initComponents();
        initComponents2();
        setProperties();
    }

    /**
     * Shows the dialog and returns the chosen expediente; with a modal dialog setVisible blocks
     * until dispose, so devol already holds the confirmed value or null.
     */
    public String getExpediente() {
        setVisible(true);
        return devol;
    }

    /**
     * The dialog is undecorated, so the title panel gets the drag listener that lets the user move
     * it. The controller is created before seteoComponentes registers the selection listener that
     * uses it, and centering comes after resizeo so the scaled size is the one centered.
     */
    private void initComponents2() throws Exception {
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        basicController = new OpusBasicController(params);
        seteoComponentes();
        resizeo();
        this.setLocationRelativeTo(null);
    }

    /**
     * Collects every layout panel and applies the screen scale factors to the dialog and to each
     * panel, keeping fh and fw for later column sizing.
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
        alpaneles.add(pnl9);
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Restores the initial state: no extra filters, empty client fields, default dates, no rows
     * and no notes.
     */
    private void reseteo() throws ParseException {
        filtros = null;
        txtClienteId.setText("");
        txtClienteSigId.setText("");
        txtClienteDsc.setText("");
        txtFechaInicial.setDate(DateUtils.primerDiaDeUnaFecha(new Date()));
        txtFechaFinal.setDate(new Date());
        // Replacing the data vector rebuilds the table's columns, so setProperties must run again
        // to resize them and hide column 5 once more.
        mgd.setDataVector((Object[][]) null, columns);
        setProperties();
        txtNotas.setText("");
    }

    /**
     * Sets the default date range, starting at DateUtils.primerDiaDeUnaFecha applied to today and
     * ending today, and registers the row selection listener.
     */
    private void seteoComponentes() throws ParseException {
        txtFechaInicial.setDate(DateUtils.primerDiaDeUnaFecha(new Date()));
        txtFechaFinal.setDate(new Date());
        jTable1.getSelectionModel().addListSelectionListener(new TableSelChange());
        // Both client fields sit in the same grid cell (column 1, row 2), so only one is made
        // visible; "S.I.G." shows the three-character integer field, any other short name shows
        // the account field.
        if (params.getShortName().equals("S.I.G.")) {
            txtClienteId.setVisible(false);
            txtClienteSigId.setVisible(true);
        } else {
            txtClienteId.setVisible(true);
            txtClienteSigId.setVisible(false);
        }
        creoPopupAyudas();
    }

    /**
     * Applies type code, width and scale to the five visible columns through GridUtils, then hides
     * the sixth from the view.
     */
    private void setProperties() {
        GridUtils.columnProperties(this.jTable1, 0, "F", 0, 120, fw);
        GridUtils.columnProperties(this.jTable1, 1, "T", 0, 180, fw);
        GridUtils.columnProperties(this.jTable1, 2, "T", 0, 0, fw);
        GridUtils.columnProperties(this.jTable1, 3, "T", 0, 90, fw);
        GridUtils.columnProperties(this.jTable1, 4, "T", 0, 180, fw);
        // The column count guard makes repeated calls harmless: the first call sees 6 columns and
        // removes index 5, later calls see 5 and skip, so getColumn(5) is never asked for a
        // missing column. Removal affects only the view; the model keeps the WFOrden at index 5.
        if (jTable1.getColumnCount() == 6) {
            TableColumn tcol5 = jTable1.getColumnModel().getColumn(5);
            jTable1.removeColumn(tcol5);
        }
    }

    /**
     * Opens the functions menu right under the pressed button. show needs an invoker, so it is
     * shown against the dialog first and then moved to screen coordinates; for a button at screen
     * (100, 700) with height 25 the menu lands at (100, 725).
     */
    public void muestroPopupAyudas(ActionEvent ae) {
        Component b = (Component) ae.getSource();
        Point p = b.getLocationOnScreen();
        popupAyudas.show(this, 0, 0);
        popupAyudas.setLocation(p.x, p.y + b.getHeight());
    }

    /**
     * Builds the functions menu with a single "Ver historia" item; any exception raised while
     * showing history is reported in the error dialog.
     */
    private void creoPopupAyudas() {
        popupAyudas = new JPopupMenu();
        JMenuItem menuitem1 = new JMenuItem("Ver historia");
        menuitem1.setActionCommand("VerHis");
        menuitem1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                try {
                    verHistoria();
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
        popupAyudas.add(menuitem1);
    }

    /**
     * Needs a selected row. No row sorter is installed, so the view row equals the model row used
     * with mgd, and the order read from hidden column 5 supplies the puntero for the modal
     * BelnoRoUI history dialog. Message type 2 is JOptionPane.WARNING_MESSAGE.
     */
    private void verHistoria() {
        int fila = jTable1.getSelectedRow();
        if (fila >= 0) {
            try {
                WFOrden orden = (WFOrden) mgd.getValueAt(fila, 5);
                BelnoRoUI histo = new BelnoRoUI(null, true, params, orden.getPuntero());
                histo.setVisible(true);
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        } else {
            JOptionPane.showMessageDialog(this, "Debe seleccionar un expediente", "Atenci\u00f3n!!!", 2);
        }
    }

    /**
     * Builds the whole layout: a black title bar with logo, title and close button at the top; a
     * center panel with the filter grid above, the results table in the middle and the notes
     * below; and a footer with the functions button at the left and reset, select and cancel at
     * the right. pack at the end computes the initial size from these preferred sizes.
     */
    private void initComponents() {

        pnlPie = new JPanel();
        pnl1 = new JPanel();
        btnReset = new JButton();
        btnConfirmar = new JButton();
        btnCancelar1 = new JButton();
        pnl2 = new JPanel();
        btnFunciones = new JButton();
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
        txtNotas = new JOpusTextArea();
        pnl8 = new JPanel();
        lbl1 = new JLabel();
        btnCargar = new JButton();
        txtClienteDsc = new JOpusText();
        txtClienteId = new JOpusAccount();
        btnAyuCliente = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        txtFechaInicial = new JOpusCalendar();
        txtFechaFinal = new JOpusCalendar();
        txtClienteSigId = new JOpusInteger();
        btnFiltros = new JButton();
        pnl9 = new JPanel();
        jScrollPane2 = new JScrollPane();
        jTable1 = new JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(950, 580));
        // With no native frame, the title bar's X button and the drag listener added in
        // initComponents2 stand in for window decorations.
        setUndecorated(true);

        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(950, 50));
        pnlPie.setPreferredSize(new Dimension(950, 50));
        pnlPie.setLayout(new BorderLayout());

        pnl1.setPreferredSize(new Dimension(350, 48));
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        // The icon is loaded from the classpath; if the image resource is absent, getResource
        // gives null and building the ImageIcon throws, so construction fails.
        btnReset.setIcon(new ImageIcon(getClass().getResource("/images/resetear.png"))); // NOI18N
        btnReset.setPreferredSize(new Dimension(25, 25));
        btnReset.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnResetActionPerformed(evt);
            }
        });
        pnl1.add(btnReset);

        btnConfirmar.setBackground(new Color(0, 0, 0));
        btnConfirmar.setFont(new Font("Tahoma", 1, 11));
        btnConfirmar.setForeground(new Color(255, 255, 255));
        btnConfirmar.setText("Seleccionar");
        btnConfirmar.setMinimumSize(new Dimension(90, 25));
        btnConfirmar.setPreferredSize(new Dimension(90, 25));
        btnConfirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        pnl1.add(btnConfirmar);

        btnCancelar1.setBackground(new Color(0, 0, 0));
        btnCancelar1.setFont(new Font("Tahoma", 1, 11));
        btnCancelar1.setForeground(new Color(255, 255, 255));
        btnCancelar1.setText("Cancelar");
        btnCancelar1.setMinimumSize(new Dimension(90, 25));
        btnCancelar1.setPreferredSize(new Dimension(90, 25));
        btnCancelar1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar1);

        pnlPie.add(pnl1, BorderLayout.LINE_END);

        pnl2.setMinimumSize(new Dimension(150, 50));
        pnl2.setPreferredSize(new Dimension(150, 50));
        pnl2.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

        btnFunciones.setText("Funciones");
        btnFunciones.setPreferredSize(new Dimension(120, 25));
        btnFunciones.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnFuncionesActionPerformed(evt);
            }
        });
        pnl2.add(btnFunciones);

        pnlPie.add(pnl2, BorderLayout.LINE_START);

        // Empty spacer that fills the center of the footer between the two button groups.
        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 448, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, BorderLayout.CENTER);

        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(950, 30));
        pnlTitulo.setPreferredSize(new Dimension(950, 30));
        pnlTitulo.setLayout(new BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new Dimension(90, 28));
        pnl4.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10));
        jButton6.setText("X");
        // Not focusable, so clicking close does not move focus away from a client field and does
        // not start its focus-lost lookup.
        jButton6.setFocusable(false);
        jButton6.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnl4.add(jButton6);

        pnlTitulo.add(pnl4, BorderLayout.LINE_END);

        pnl5.setImgName("opus.png");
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

        lblTitulo.setFont(new Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new Color(255, 255, 255));
        // The leading spaces push the title text away from the brand labels inside the flow
        // layout.
        lblTitulo.setText("                    Consulta de expediente");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(950, 500));
        pnlCentro.setPreferredSize(new Dimension(950, 500));
        pnlCentro.setLayout(new BorderLayout());

        pnl7.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Observaciones expediente", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Segoe UI", 0, 18)));
        pnl7.setPreferredSize(new Dimension(898, 150));
        pnl7.setLayout(new BorderLayout());

        txtNotas.setColumns(20);
        txtNotas.setRows(5);
        txtNotas.setDisabledTextColor(new Color(0, 0, 0));
        // Disabled to make the notes read-only, with black disabled text so they stay readable;
        // only the selection listener writes them.
        txtNotas.setEnabled(false);
        jScrollPane1.setViewportView(txtNotas);

        pnl7.add(jScrollPane1, BorderLayout.CENTER);

        pnlCentro.add(pnl7, BorderLayout.PAGE_END);

        pnl8.setMinimumSize(new Dimension(898, 90));
        pnl8.setPreferredSize(new Dimension(898, 120));
        pnl8.setLayout(new GridBagLayout());

        lbl1.setText("Cliente");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(lbl1, gridBagConstraints);

        btnCargar.setIcon(new ImageIcon(getClass().getResource("/images/cargar.png"))); // NOI18N
        btnCargar.setText("Cargar");
        btnCargar.setHorizontalAlignment(SwingConstants.LEFT);
        btnCargar.setMinimumSize(new Dimension(120, 25));
        btnCargar.setPreferredSize(new Dimension(140, 25));
        btnCargar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCargarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(btnCargar, gridBagConstraints);

        txtClienteDsc.setDisabledTextColor(new Color(0, 0, 0));
        // Disabled for the same reason; the description is filled only by the help and lookup
        // calls.
        txtClienteDsc.setEnabled(false);
        txtClienteDsc.setMinimumSize(new Dimension(220, 25));
        txtClienteDsc.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(txtClienteDsc, gridBagConstraints);

        txtClienteId.setMinimumSize(new Dimension(120, 25));
        txtClienteId.setPreferredSize(new Dimension(120, 25));
        // Leaving the account field triggers a client lookup that fills the description.
        txtClienteId.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtClienteIdFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(txtClienteId, gridBagConstraints);

        btnAyuCliente.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        // Not focusable, so pressing the search button leaves focus in the client field instead of
        // firing its focus-lost lookup first.
        btnAyuCliente.setFocusable(false);
        btnAyuCliente.setPreferredSize(new Dimension(25, 25));
        btnAyuCliente.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAyuClienteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(btnAyuCliente, gridBagConstraints);

        jLabel1.setText("Fecha inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(jLabel1, gridBagConstraints);

        jLabel2.setText("Fecha final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(jLabel2, gridBagConstraints);

        txtFechaInicial.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(txtFechaInicial, gridBagConstraints);

        txtFechaFinal.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl8.add(txtFechaFinal, gridBagConstraints);

        // Limited to three characters, and placed in the same cell as txtClienteId, since only one
        // of the two is visible at a time.
        txtClienteSigId.setMaxCharacters(3);
        txtClienteSigId.setPreferredSize(new Dimension(120, 25));
        txtClienteSigId.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtClienteSigIdFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        pnl8.add(txtClienteSigId, gridBagConstraints);

        btnFiltros.setIcon(new ImageIcon(getClass().getResource("/images/filtro.png"))); // NOI18N
        btnFiltros.setText("Mas filtros");
        btnFiltros.setHorizontalAlignment(SwingConstants.LEFT);
        btnFiltros.setPreferredSize(new Dimension(140, 25));
        btnFiltros.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnFiltrosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        // The 100-pixel left inset keeps the filter button well apart from the client search
        // button on the same row.
        gridBagConstraints.insets = new Insets(2, 100, 2, 2);
        pnl8.add(btnFiltros, gridBagConstraints);

        pnlCentro.add(pnl8, BorderLayout.PAGE_START);

        pnl9.setMinimumSize(new Dimension(898, 298));
        pnl9.setLayout(new BorderLayout());

        jTable1.setModel(mgd);
        jTable1.setRowHeight(26);
        // Single selection keeps getSelectedRow unambiguous for confirm, history and the notes
        // listener.
        jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane2.setViewportView(jTable1);

        pnl9.add(jScrollPane2, BorderLayout.CENTER);

        pnlCentro.add(pnl9, BorderLayout.CENTER);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        pack();
    }

    /**
     * Closing through the X leaves devol untouched, so getExpediente returns null.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {
        dispose();
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        confirmo();
    }

    /**
     * Copies the identifier in model column 1 (the order's puntero) into devol; dispose ends the
     * modal wait in getExpediente. Without a selection it warns and keeps the dialog open.
     */
    private void confirmo() {
        int fila = jTable1.getSelectedRow();
        if (fila >= 0) {
            devol = (String) mgd.getValueAt(fila, 1);
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, "Debe seleccionar un expediente", "Atenci\u00f3n!!!", 2);
        }
    }

    private void btnCancelar1ActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * Any exception from loading, including from the loader dialog, is shown in the error dialog
     * and leaves the current rows as they are.
     */
    private void btnCargarActionPerformed(ActionEvent evt) {
        try {
            cargoUI();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Opens the search help for whichever client field is visible, with a different table code and
     * numeric arguments for each; the help writes the chosen id and description into the two
     * fields.
     */
    private void btnAyuClienteActionPerformed(ActionEvent evt) {
        if (params.getShortName().equals("S.I.G.")) {
            HelpDes.ayuda(params, this, txtClienteSigId, txtClienteDsc, "CLI", 0, 0, "0");
        } else {
            HelpDes.ayuda(params, this, txtClienteId, txtClienteDsc, "MAE", 2, 27, "0");
        }
    }

    /**
     * Skips the lookup when there is no opposite component, which is the case when focus leaves
     * for somewhere outside the application. An empty id and the eight-zero value "00000000" are
     * also skipped, so a blank client never produces a "Cliente inexistente" message.
     */
    private void txtClienteIdFocusLost(FocusEvent evt) {
        if (evt.getOppositeComponent() != null) {
            if (!txtClienteId.getText().equals("") && !txtClienteId.getText().equals("00000000")) {
                HelpDes.descripcion(basicController, this, txtClienteId, txtClienteDsc, "MAE", "MAE", "Cliente inexistente");
            }
        }
    }

    private void btnFuncionesActionPerformed(ActionEvent evt) {
        muestroPopupAyudas(evt);
    }

    /**
     * Same rule for the three-character field, where "000" is the all-zero value that is skipped.
     */
    private void txtClienteSigIdFocusLost(FocusEvent evt) {
        if (evt.getOppositeComponent() != null) {
            if (!txtClienteSigId.getText().equals("") && !txtClienteSigId.getText().equals("000")) {
                HelpDes.descripcion(basicController, this, txtClienteSigId, txtClienteDsc, "CLI", "CLI", "Cliente inexistente");
            }
        }
    }

    /**
     * Passes the current filtros so the filter dialog can start from them, and stores whatever it
     * returns; on an exception the filters are dropped, so the next load uses only client and
     * dates.
     */
    private void btnFiltrosActionPerformed(ActionEvent evt) {
        try {
            AyudaExpedienteRangosUI rangos = new AyudaExpedienteRangosUI(null, true, params, filtros);
            filtros = rangos.getFiltros();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            filtros = null;
        }
    }

    /**
     * Only a ParseException from the date defaults can escape reseteo; it is reported and the
     * reset may be left partly done.
     */
    private void btnResetActionPerformed(ActionEvent evt) {
        try {
            reseteo();
        } catch (ParseException ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * The chosen client goes in as both the start and the end of the client range, so a value of
     * "00001234" searches from "00001234" to "00001234"; an empty field is passed through as an
     * empty string. Dates always come from the two calendars.
     */
    private void cargoUI() throws Exception {
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        if (params.getShortName().equals("S.I.G.")) {
            rp.setClienteInicial(this.txtClienteSigId.getText());
            rp.setClienteFinal(this.txtClienteSigId.getText());
        } else {
            rp.setClienteInicial(this.txtClienteId.getText());
            rp.setClienteFinal(this.txtClienteId.getText());
        }
        rp.setFechaInicial(this.txtFechaInicial.getDate());
        rp.setFechaFinal(this.txtFechaFinal.getDate());
        // Status, user and expediente ranges come only from the filter dialog; when filtros is
        // null they are left at whatever RangoPrincipal holds by default.
        if (filtros != null) {
            rp.setEstadoInicial(filtros.getEstadoInicialId());
            rp.setEstadoFinal(filtros.getEstadoFinalId());
            rp.setUserInicial(filtros.getUsuarioInicial());
            rp.setUserFinal(filtros.getUsuarioFinal());
            rp.setPunteroInicial(filtros.getExpedienteInicial());
            rp.setPunteroFinal(filtros.getExpedienteFinal());
        }
        rangos.setPrincipales(rp);
        // The text pattern is attached as a special range only when extra filters exist.
        if (filtros != null) {
            RangoEspecial re = new RangoEspecial();
            re.setPatron(filtros.getPatron());
            rangos.setEspecial(re);
        }
        // Runs the search through the modal processing dialog; a null result leaves the table and
        // notes unchanged.
        ProcesandoAyudaExpediente proce = new ProcesandoAyudaExpediente(null, true, params, rangos);
        WFOrdenes ordenes = proce.llamador();
        if (ordenes != null) {
            cargarGrilla(ordenes);
        }
    }

    /**
     * Clears the rows and the notes, then adds one row per order with date, puntero, description,
     * status text, user and the order object itself in column 5. setProperties runs afterwards
     * because replacing the data vector rebuilt the columns.
     */
    private void cargarGrilla(WFOrdenes ordenes) throws Exception {
        this.mgd.setDataVector((Object[][]) null, columns);
        this.txtNotas.setText("");
        for (WFOrden ss : ordenes.getOrdenes()) {
            Object reg[] = new Object[6];
            reg[0] = ss.getFecha();
            reg[1] = ss.getPuntero();
            reg[2] = ss.getDescripcionOrden();
            reg[3] = ss.getEstadoDsc();
            reg[4] = ss.getUsuario();
            reg[5] = ss;
            mgd.addRow(reg);
        }
        setProperties();
    }

    /**
     * Keeps the notes area in step with the selected row. A negative row, as when the selection is
     * cleared, leaves the notes as they are; cargarGrilla clears them itself before reloading.
     */
    class TableSelChange implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent e) {
            // Shows the notes of the selected expediente
            int row = jTable1.getSelectedRow();
            if (row >= 0) {
                try {
                    WFOrden orden = (WFOrden) mgd.getValueAt(row, 5);
                    System.out.println("obsid= " + orden.getObservacionId());
                    // The observation is read through the controller by the id stored on the
                    // order.
                    Observacion laobs = basicController.getObservacion(orden.getObservacionId());
                    System.out.println("cantlin= " + laobs.getLineas().size());
                    String cadena1 = "";
                    // Each line's text is followed by a newline, so lines "a" and "b" give
                    // "a\nb\n".
                    for (int i = 0; i < laobs.getLineas().size(); i++) {
                        cadena1 = cadena1 + ((Line) laobs.getLineas().get(i)).getTexto() + "\n";
                    }
                    System.out.println("cad= " + cadena1);
                    txtNotas.setText(cadena1);
                } catch (Exception ex) {
                    // Any failure, such as a missing observation or a lookup error, blanks the
                    // notes instead of showing stale text.
                    txtNotas.setText("");
                }
            }
        }
    }

    /**
     * Starts the dialog on its own. It uses Nimbus when that look and feel is installed;
     * otherwise, or on any of the four setup exceptions, it logs and keeps the default.
     */
    public static void main(String args[]) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(SynoVan.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(SynoVan.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(SynoVan.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(SynoVan.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        // Swing components are built on the event dispatch thread.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    // Parameters are built in code; the short name "DEMOEMP" is not "S.I.G.", so
                    // the account-style client field is used.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMOEMP");
                    SynoVan dialog = new SynoVan(null, true, params);
                    // Closing the window through the system exits the JVM, since no other window
                    // keeps the program running.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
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

}
