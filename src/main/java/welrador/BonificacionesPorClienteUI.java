/*
 * Shows one customer account's bonus entries (ArticuloBonificacion) in a table inside an
 * undecorated dialog, and lets the user add, edit and delete them. The constructor builds the
 * table model, lays out the widgets and applies screen scaling. When a usable account id was
 * passed in, it then looks up that account's description and loads its entries straight away with
 * the account locked. Loading runs a ProcesandoBonifCliente query for a one-account range and
 * keeps the first CostumerData returned in clidata, which cargoGrilla turns into rows. Every save
 * or delete wraps one entry in a fresh CostumersData, sends it through ProcesandoGraboBonifCliente
 * and reloads on success. Each row carries its ArticuloBonificacion in a hidden ninth column,
 * which is how edit and delete find the entry behind the selected row.
 */
package welrador;

import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumersData;
import opus.domain.products.ArticuloBonificacion;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

public class BonificacionesPorClienteUI extends javax.swing.JDialog {

    private OpusParameters params;
    /**
     * Height and width scaling factors; they start at 1, and resizeo replaces them before
     * seteoComponentes can trigger the first load, so setProperties gets the scaled width factor.
     */
    private double fh = 1, fw = 1;
    private OpusBasicController basicController;
    private String cuentaId;
    /**
     * Customer kept by the last cargoData. It is null before any load, after a load whose result
     * is null or empty, and after reseteo.
     */
    private CostumerData clidata;

    /**
     * Table model shown by jTable1; it must exist before initComponents runs, because that method
     * installs it as the table's model.
     */
    private final opus.lang.tools.GenericJTableModel mgd;

    /**
     * Nine column headers; the blank ninth header belongs to the column that stores each row's
     * ArticuloBonificacion object.
     */
    private String[] columns = new String[]{"Artículo", "Descripción", "Tipo", "Cant. Ini", "Cant. Fin", "Valor", "Cada (C)", "Art. Bonificado", ""};
    /**
     * Cell class for each column, matched by position to the headers above.
     */
    private Class[] columnType = new Class[]{String.class, String.class, String.class, Double.class, Double.class, Double.class, Double.class, String.class, Object.class};
    /**
     * No cell is editable in place; every change goes through the add and edit dialogs.
     */
    private final boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, false, false};
    /**
     * Not assigned anywhere here, so it is null when the model is built and the table starts with
     * no rows.
     */
    private Object[][] objes;
    private javax.swing.JButton btnAlta;
    private javax.swing.JButton btnAyuCuenta;
    private javax.swing.JButton btnBaja;
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnCargar;
    private javax.swing.JButton btnEdito;
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton btnReset;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl10;
    private javax.swing.JPanel pnl11;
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
    private opus.ui.components.JOpusText txtCuentaDsc;
    private opus.ui.components.JOpusAccount txtCuentaId;

    /**
     * Order matters: the model is built first because initComponents hands it to jTable1, and
     * initComponents2 needs the widgets that initComponents creates. Exceptions thrown while
     * building the controller or setting up the components reach the caller.
     */
    public BonificacionesPorClienteUI(java.awt.Frame parent, boolean modal, OpusParameters params, String cuentaId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.cuentaId = cuentaId;
        mgd = new opus.lang.tools.GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
    }

    /**
     * One MoveMouseListener receives both mouse and motion events from the title panel, since the
     * dialog is undecorated and has no system title bar. resizeo runs before seteoComponentes so
     * the scale factors are ready before a grid load. The controller must also exist before then,
     * because seteoComponentes uses it for the account lookup.
     */
    private void initComponents2() throws Exception {
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        basicController = new OpusBasicController(params);

        resizeo();

        seteoComponentes();
        // Centres the dialog on screen, after scaling, so the final size is the one centred.
        setLocationRelativeTo(null);

    }

    /**
     * Reads the height and width factors from Resizeo, scales the dialog itself, then scales the
     * fourteen listed panels with the same factors.
     */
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
        alpaneles.add(pnl9);
        alpaneles.add(pnl10);
        alpaneles.add(pnl11);
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Decides whether the dialog opens locked to the given account. An id that is null, empty or
     * the literal "00000000" counts as no account and leaves the field and its buttons usable.
     */
    private void seteoComponentes() throws ParseException {

        if (cuentaId != null && !cuentaId.equals("") && !cuentaId.equals("00000000")) {
            txtCuentaId.setText(cuentaId);
            try {
                // The description lookup also serves as the existence check. A non-null result
                // locks the account field, hides Cargar, the search button and reset, and loads
                // the entries at once.
                String desc = basicController.getDescripcionDeClave("MAE", cuentaId, "MAE", "0001");
                if (desc != null) {
                    txtCuentaDsc.setText(desc);
                    btnCargar.setVisible(false);
                    btnAyuCuenta.setVisible(false);
                    txtCuentaId.setEnabled(false);
                    btnReset.setVisible(false);
                    cargoData();
                } else {
                    // No description: the id stays in the field, but the user may edit it, search
                    // or load by hand.
                    txtCuentaDsc.setText("");
                    btnCargar.setVisible(true);
                    btnAyuCuenta.setVisible(true);
                    txtCuentaId.setEnabled(true);
                    btnReset.setVisible(true);
                }

            } catch (Exception ex) {
                // A failed lookup is swallowed and handled like a missing description; no error
                // dialog is shown.
                txtCuentaDsc.setText("");
                btnCargar.setVisible(true);
                btnAyuCuenta.setVisible(true);
                txtCuentaId.setEnabled(true);
                btnReset.setVisible(true);
            }
        } else {
            // The field must be enabled explicitly here, since initComponents creates it disabled.
            btnCargar.setVisible(true);
            btnAyuCuenta.setVisible(true);
            btnReset.setVisible(true);
            txtCuentaId.setEnabled(true);
        }

    }

    /**
     * Clears the grid and clidata first, so a load that fails or finds nothing leaves an empty
     * table rather than the previous account's rows. The range uses the field text as both first
     * and last account, which limits the query to that one account, and RangoEspecial asks for
     * bonus detail.
     */
    private void cargoData() {
        mgd.setDataVector((Object[][]) null, columns);
        this.clidata = null;
        Rangos rangos = new Rangos();

        RangoPrincipal rp = new RangoPrincipal();
        rp.setCuentaInicial(txtCuentaId.getText());
        rp.setCuentaFinal(txtCuentaId.getText());
        rangos.setPrincipales(rp);

        RangoEspecial re = new RangoEspecial();
        re.setDetallaBonificaciones(true);
        rangos.setEspecial(re);

        try {
            // The worker gets a null parent and modal true. llamador returns the query result, and
            // any exception from it is shown through OpusErrorTraceDialog instead of propagating.
            ProcesandoBonifCliente proce = new ProcesandoBonifCliente(null, true, params, rangos);
            CostumersData data = proce.llamador();
            if (data != null) {
                if (data.getListCostumerData() != null && data.getListCostumerData().size() > 0) {
                    // Only the first customer of the result is kept. clidata stays null when the
                    // result is null or empty.
                    this.clidata = (CostumerData) data.getListCostumerData().get(0);
                    cargoGrilla();
                }
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Precondition: clidata is non-null, and cargoData calls this only right after setting it from
     * a non-empty result. Each ArticuloBonificacion becomes one nine-cell row. A null bonus list
     * leaves the grid empty but still reapplies the column settings.
     */
    private void cargoGrilla() {
        mgd.setDataVector((Object[][]) null, columns);

        if (this.clidata.getBonificaciones()!= null) {
            for (ArticuloBonificacion pp : this.clidata.getBonificaciones()) {
                // Cells 0 to 7 follow the headers in order; cell 8 holds the entry object itself,
                // which edit and delete read back from the model.
                Object[] reg = new Object[9];
                reg[0] = pp.getArticuloId();
                reg[1] = pp.getArticuloDsc();
                reg[2] = pp.getTipo();
                reg[3] = pp.getDesde();
                reg[4] = pp.getHasta();
                reg[5] = pp.getValor();
                reg[6] = pp.getCada();
                reg[7] = pp.getArticuloBonificado();
                reg[8] = pp;
                mgd.addRow(reg);
            }
        }
        // Runs after the rows are added, so the column settings and the hiding of column 8 apply
        // to the table's current columns.
        setProperties();
    }

    /**
     * Applies GridUtils settings to the eight visible columns and passes fw, so they follow the
     * same width scaling as the panels. Columns 0 to 2 and 7 use code "T", and columns 3 to 6 use
     * "N".
     */
    private void setProperties() {
        GridUtils.columnProperties(jTable1, 0, "T", 0, 100, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 30, fw);
        GridUtils.columnProperties(jTable1, 3, "N", 3, 90, fw);
        GridUtils.columnProperties(jTable1, 4, "N", 3, 90, fw);
        GridUtils.columnProperties(jTable1, 5, "N", 2, 70, fw);
        GridUtils.columnProperties(jTable1, 6, "N", 2, 70, fw);
        GridUtils.columnProperties(jTable1, 7, "T", 0, 100, fw, 0);
        // column 8 holds the ArticuloBonificacion object and is hidden from view
        if (jTable1.getColumnCount() == 9) {
            TableColumn tcol8 = jTable1.getColumnModel().getColumn(8);
            // removeColumn takes the column out of the view only, so the model still holds cell 8
            // and mgd.getValueAt(fila, 8) keeps returning the entry. The count check stops a
            // repeated call, for example after reseteo, from removing a visible column while
            // column 8 is already hidden.
            jTable1.removeColumn(tcol8);
        }
    }

    /**
     * Builds the widget tree from the outside in: a footer with reset and close, a black title bar
     * with its own close button and logo, and a centre with the account row, the table, the export
     * button and a column of add, edit and delete buttons. Each listener only forwards to its
     * ActionPerformed or FocusLost method.
     */
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnReset = new javax.swing.JButton();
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
        jLabel1 = new javax.swing.JLabel();
        txtCuentaId = new opus.ui.components.JOpusAccount();
        txtCuentaDsc = new opus.ui.components.JOpusText();
        btnAyuCuenta = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        btnCargar = new javax.swing.JButton();
        pnl8 = new javax.swing.JPanel();
        btnExcel = new javax.swing.JButton();
        pnl9 = new javax.swing.JPanel();
        pnl10 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        pnl11 = new javax.swing.JPanel();
        btnAlta = new javax.swing.JButton();
        btnEdito = new javax.swing.JButton();
        btnBaja = new javax.swing.JButton();

        // Closing disposes only this dialog. setUndecorated removes the system frame, which is why
        // the title panel carries its own X button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(900, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(900, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnReset.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/reset.png"))); // NOI18N
        btnReset.setPreferredSize(new java.awt.Dimension(25, 25));
        btnReset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnResetActionPerformed(evt);
            }
        });
        pnl1.add(btnReset);

        btnCancelar1.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar1.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar1.setText("Cerrar");
        btnCancelar1.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancelar1.setPreferredSize(new java.awt.Dimension(90, 25));
        btnCancelar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar1);

        pnlPie.add(pnl1, java.awt.BorderLayout.LINE_END);

        // pnl2 and pnl3 hold no components; their layouts only reserve gaps beside the close
        // buttons in the footer.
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
            .addGap(0, 548, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(700, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(700, 30));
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

        pnl5.setImgName("opus.png");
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
        lblTitulo.setText("                                 Bonificaciones");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(700, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(700, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Cuenta");
        pnl7.add(jLabel1);

        txtCuentaId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Created disabled; seteoComponentes enables the field unless the passed account was found
        // and locked.
        txtCuentaId.setEnabled(false);
        txtCuentaId.setPreferredSize(new java.awt.Dimension(120, 25));
        // Leaving the field triggers the description lookup in txtCuentaIdFocusLost.
        txtCuentaId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCuentaIdFocusLost(evt);
            }
        });
        pnl7.add(txtCuentaId);

        txtCuentaDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaDsc.setEnabled(false);
        txtCuentaDsc.setPreferredSize(new java.awt.Dimension(320, 25));
        pnl7.add(txtCuentaDsc);

        btnAyuCuenta.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuCuenta.setFocusable(false);
        btnAyuCuenta.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuCuenta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuCuentaActionPerformed(evt);
            }
        });
        pnl7.add(btnAyuCuenta);

        jLabel2.setPreferredSize(new java.awt.Dimension(150, 10));
        pnl7.add(jLabel2);

        btnCargar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cargar.png"))); // NOI18N
        btnCargar.setText("Cargar");
        btnCargar.setHorizontalAlignment(SwingConstants.LEFT);
        btnCargar.setPreferredSize(new java.awt.Dimension(120, 25));
        btnCargar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCargarActionPerformed(evt);
            }
        });
        pnl7.add(btnCargar);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl8.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        btnExcel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/excel.png"))); // NOI18N
        btnExcel.setText("Exportar a Excel");
        btnExcel.setHorizontalAlignment(SwingConstants.LEFT);
        btnExcel.setPreferredSize(new java.awt.Dimension(180, 25));
        btnExcel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });
        pnl8.add(btnExcel);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_END);

        pnl9.setLayout(new java.awt.BorderLayout());

        pnl10.setLayout(new java.awt.BorderLayout());

        jTable1.setModel(mgd
        );
        jScrollPane1.setViewportView(jTable1);

        pnl10.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnl9.add(pnl10, java.awt.BorderLayout.CENTER);

        pnl11.setPreferredSize(new java.awt.Dimension(70, 298));
        pnl11.setLayout(new java.awt.GridBagLayout());

        btnAlta.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/AltaRedonda.png"))); // NOI18N
        btnAlta.setPreferredSize(new java.awt.Dimension(50, 50));
        btnAlta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAltaActionPerformed(evt);
            }
        });
        // The first button uses default constraints and lands in the top cell. The next two take
        // rows 1 and 2 of column 0, so the three buttons stack vertically.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        pnl11.add(btnAlta, gridBagConstraints);

        btnEdito.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ModificacionRedonda.png"))); // NOI18N
        btnEdito.setPreferredSize(new java.awt.Dimension(50, 50));
        btnEdito.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        pnl11.add(btnEdito, gridBagConstraints);

        btnBaja.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/BajaRedonda.png"))); // NOI18N
        btnBaja.setPreferredSize(new java.awt.Dimension(50, 50));
        btnBaja.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBajaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        pnl11.add(btnBaja, gridBagConstraints);

        pnl9.add(pnl11, java.awt.BorderLayout.LINE_END);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog from the preferred sizes above; resizeo applies the scale factors
        // afterwards.
        pack();
    }

    /**
     * Title-bar X button; like Cerrar, it only disposes the dialog.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Only the constructor is called, and the instance is not kept. clidata is null until
            // a load finds a customer, and reseteo clears it.
            ExcelBonifCliente excel = new ExcelBonifCliente(this.clidata);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    private void txtCuentaIdFocusLost(java.awt.event.FocusEvent evt) {
        // Skipped when focus moves to another window (no opposite component) or when the field is
        // empty or "00000000". Otherwise HelpDes.descripcion fills txtCuentaDsc and gets "Cliente
        // inexistente" as its message. No entries are loaded here; Cargar does that.
        if (evt.getOppositeComponent() != null && !txtCuentaId.getText().equals("") && !txtCuentaId.getText().equals("00000000")) {
            HelpDes.descripcion(basicController, this, txtCuentaId, txtCuentaDsc, "MAE", "MAE", "Cliente inexistente");
        }
    }

    private void btnAyuCuentaActionPerformed(java.awt.event.ActionEvent evt) {
        // Opens the HelpDes search with the account and description fields as targets. Nothing in
        // this method loads data afterwards.
        HelpDes.ayuda(params, this, txtCuentaId, txtCuentaDsc, "MAE", 2, 27, "0");
    }

    private void btnCargarActionPerformed(java.awt.event.ActionEvent evt) {
        // Loads for the current text of the account field without checking that text first.
        cargoData();
    }

    private void btnResetActionPerformed(java.awt.event.ActionEvent evt) {
        // Clears the account and the grid so another account can be entered.
        reseteo();
    }

    /**
     * Opens DatosBonisUI with no existing entry, which means a new one. getBoni is read right
     * after construction, and a null result means nothing is saved.
     */
    private void btnAltaActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            DatosBonisUI datos = new DatosBonisUI(null, true, params, jTable1, null);
            ArticuloBonificacion arti = datos.getBoni();
            if (arti != null) {
                graboBoni(arti);
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    private void btnEditoActionPerformed(java.awt.event.ActionEvent evt) {
        // The selected row index is used as the model row, and column 8 is read from the model,
        // where it remains even though the view hides it. A negative index means no selection.
        int fila = jTable1.getSelectedRow();
        if (fila >= 0) {
            try {
                ArticuloBonificacion ela = (ArticuloBonificacion) mgd.getValueAt(fila, 8);
                DatosBonisUI datos = new DatosBonisUI(null, true, params, jTable1, ela);
                ArticuloBonificacion arti = datos.getBoni();
                if (arti != null) {
                    graboBoni(arti);
                }
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        } else {
            // Without a selection, only a warning is shown and nothing changes.
            JOptionPane.showMessageDialog(null, "Debe seleccionar un registro", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
    }

    private void btnBajaActionPerformed(java.awt.event.ActionEvent evt) {
        int fila = jTable1.getSelectedRow();
        if (fila >= 0) {
            String[] options = {"Si", "No"};
            // Default button is "No". Only index 0 ("Si") proceeds, so "No" or closing the prompt
            // (CLOSED_OPTION, -1) cancels the delete.
            int seleccion = JOptionPane.showOptionDialog(null, "Seguro desea eliminar el registro seleccionado?", "Confirmar acción", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
            if (seleccion == 0) {
                ArticuloBonificacion ela = (ArticuloBonificacion) mgd.getValueAt(fila, 8);
                // Builds the same one-customer envelope as graboBoni, but the selected entry is
                // flagged for removal with setElimina(true). The flag is set on the same object
                // the table row holds.
                CostumersData cosdata = new CostumersData();
                ArrayList<CostumerData> listCostumerData = new ArrayList<>();
                CostumerData data = new CostumerData();
                data.setCuentaId(txtCuentaId.getText());
                data.setNivel("9");
                ArrayList<ArticuloBonificacion> bonificaciones = new ArrayList<>();
                ela.setElimina(true);
                bonificaciones.add(ela);
                data.setBonificaciones(bonificaciones);
                listCostumerData.add(data);
                cosdata.setListCostumerData(listCostumerData);
                try {
                    ProcesandoGraboBonifCliente proce = new ProcesandoGraboBonifCliente(null, true, params, cosdata);
                    String oki = proce.llamador();
                    // A non-null reply string counts as success: it is printed to standard output,
                    // confirmed to the user, and the grid is reloaded so the removed row
                    // disappears. A null reply shows nothing and leaves the grid as it was.
                    if (oki != null) {
                        System.out.println(oki);
                        JOptionPane.showMessageDialog(null, "Operación realizada con exito", "OK!!!", JOptionPane.INFORMATION_MESSAGE);
                        cargoData();
                    }
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        } else {
            JOptionPane.showMessageDialog(null, "Debe seleccionar un registro", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Sends one added or edited entry for the account in the field. The request is one
     * CostumerData with nivel "9" and a single-entry bonus list, wrapped in a new CostumersData.
     * Both the add and the edit handlers end here.
     */
    private void graboBoni(ArticuloBonificacion arti) {
        CostumersData cosdata = new CostumersData();
        ArrayList<CostumerData> listCostumerData = new ArrayList<>();
        CostumerData data = new CostumerData();
        data.setCuentaId(txtCuentaId.getText());
        data.setNivel("9");
        ArrayList<ArticuloBonificacion> bonificaciones = new ArrayList<>();
        bonificaciones.add(arti);
        data.setBonificaciones(bonificaciones);
        listCostumerData.add(data);
        cosdata.setListCostumerData(listCostumerData);
        try {
            ProcesandoGraboBonifCliente proce = new ProcesandoGraboBonifCliente(null, true, params, cosdata);
            String oki = proce.llamador();
            // Same rule as delete: only a non-null reply triggers the confirmation and a reload,
            // and exceptions go to OpusErrorTraceDialog.
            if (oki != null) {
                System.out.println(oki);
                JOptionPane.showMessageDialog(null, "Operación realizada con exito", "OK!!!", JOptionPane.INFORMATION_MESSAGE);
                cargoData();
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Returns to the empty state: clears both account fields, the rows and clidata, so a later
     * export receives null. setProperties runs again so the view columns match the reset model and
     * column 8 stays hidden. Focus then moves to the account field for the next entry.
     */
    private void reseteo() {
        txtCuentaId.setText("");
        txtCuentaDsc.setText("");
        mgd.setDataVector((Object[][]) null, columns);
        this.clidata = null;
        setProperties();
        txtCuentaId.requestFocus();
    }

    /**
     * Standalone launcher. It tries the Nimbus look and feel, logging any failure and keeping the
     * default, then opens the dialog on the event thread.
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(BonificacionesPorClienteUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(BonificacionesPorClienteUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(BonificacionesPorClienteUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(BonificacionesPorClienteUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // Builds a parameter set in code and opens the dialog for account "00000023", which
            // the constructor looks up and, if found, loads before the dialog is shown.
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");
                    BonificacionesPorClienteUI dialog = new BonificacionesPorClienteUI(null, true, params, "00000023");
                    // This listener exits the JVM when the window gets a close request.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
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
