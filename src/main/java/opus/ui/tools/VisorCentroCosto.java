/*
 * Shows one cost centre's movements in a read-only table inside an undecorated dialog, with the
 * centre's id, description and the sum of the amounts above the table. The constructor builds the
 * table model first, lays out the Swing widgets, and then creates the controller. It then queries
 * the controller with a range built from the given id and fills the grid before scaling the
 * layout. Each movement becomes one row, and the movement object is kept in a fifth model column
 * that is removed from the visible table. The Close button and the title-bar X button both dispose
 * the dialog.
 */
package opus.ui.tools;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.centroCosto.CostCentre;
import opus.domain.centroCosto.MovimientosCC;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusDecimal;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusCecController;

import utiles.DateUtils;
import utiles.GridUtils;

/**
 * Construction order matters: the model must exist before initComponents, which binds it to
 * jTable1, and data loading needs the controller created in initComponents2.
 */
public class VisorCentroCosto extends javax.swing.JDialog {

    //INSTANCIAS
    private OpusCecController cecController;

    //AUXILIARES
    private double fh = 1.0, fw = 1.0;
    /**
     * Id of the single cost centre to show; it is used as both the lower and the upper bound of
     * the query range.
     */
    private String cecId;

    //PARAMS
    private OpusParameters params;

    //TABLA
    private final GenericJTableModel mgd;
    /**
     * The fifth, unnamed column holds the MovimientosCC object for each row; setProperties hides
     * it from the view.
     */
    private String[] columns = {"Cuenta", "Descripción", "Fecha", "Importe", ""};
    private Class[] columnType = {String.class, String.class, Date.class, Double.class, Object.class};
    /**
     * Every cell is non-editable, so the grid is display-only.
     */
    private final boolean[] canEdit = new boolean[]{false, false, false, false, false};
    /**
     * Never assigned in the shown code, so the model starts with whatever it makes of a null data
     * array; rows arrive later through addRow.
     */
    private Object[][] objes;

    /**
     * Throws whatever initComponents2 throws, for example a failure while building the controller;
     * a failed query inside cargo is caught instead and does not abort construction.
     */
    public VisorCentroCosto(final java.awt.Frame parent, final boolean modal, final OpusParameters params, String cecId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.cecId = cecId;
        // Created before initComponents because that method calls jTable1.setModel(mgd), which
        // would otherwise receive null.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
    }

    private void initComponents2() throws Exception {
        // The dialog has no native title bar (setUndecorated(true)), so one listener instance is
        // attached to pnlTitulo for both mouse and mouse-motion events.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // Built from the same params passed to the constructor; cargo depends on it, so it must be
        // created before cargo runs.
        cecController = new OpusCecController(params);
        seteoComponentes();
        // Loads and fills the grid before resizeo, so the rows and the total are already present
        // when the components are rescaled.
        cargo();
        resizeo();
        // Centres on the screen after the resize, so the final scaled size is used for placement.
        this.setLocationRelativeTo(null);
    }

    @SuppressWarnings("empty-statement")
    private void resizeo() {
        // Every panel in the dialog whose size Resizeo should scale; a new panel left out of this
        // list keeps its design-time size.
        ArrayList<JPanel> alpaneles = new ArrayList<JPanel>();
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

        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();

        // The dialog itself is scaled separately from its panels.
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Empty hook called between controller creation and data loading.
     */
    private void seteoComponentes() {
    }

    /**
     * Any failure in building the range, querying or filling the grid is shown in an error dialog,
     * and the dialog still opens with whatever rows were added before the failure.
     */
    private void cargo() {
        try {
            Rangos rangos = armoRangos();
            CostCentre centros = cecController.getCentroCostos(rangos);
            armoGrilla(centros);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * llena la grilla con los datos de la consulta de centro de costo
     */
    private void armoGrilla(CostCentre centros) {
        // Starts at zero, so an empty or missing result shows a total of 0.00.
        double total = 0;
        // Only the first centre in the result is read; with a null or empty list, the id and
        // description fields stay blank.
        if (centros.getCentres() != null && centros.getCentres().size() > 0) {
            // If the first centre has no movement list, its id and description are not shown
            // either, because both setText calls sit inside this check.
            if (centros.getCentres().get(0).getMovimientosCC() != null) {
                txtCentroCostoId.setText(centros.getCentres().get(0).getCecId());
                txtCentroCostoDsc.setText(centros.getCentres().get(0).getCecDesc());
                for (MovimientosCC cc : centros.getCentres().get(0).getMovimientosCC()) {
                    Object[] reg = new Object[5];
                    reg[0] = cc.getLccCtaId();
                    reg[1] = cc.getLccCtaDsc();
                    reg[2] = cc.getLccFecha();
                    reg[3] = cc.getLccMontoDst();
                    // Running sum of the same amount placed in column 3; for example, movements of
                    // 100.0 and -25.5 give a total of 74.5.
                    total += cc.getLccMontoDst();
                    // The whole movement object goes in the hidden column, so code holding a model
                    // row index can get back to the source record.
                    reg[4] = cc;
                    mgd.addRow(reg);
                }
            }
        }
        // Always set, even when no rows were added; the formatter installed in initComponents
        // displays it with two decimals and grouping.
        txtTotal.setValue(total);
        // Column formatting runs after the rows are added.
        setProperties();
    }

    private void setProperties() {
        // Formats the four visible columns through GridUtils, passing one type code each (T, T, F,
        // N), one numeric argument each (0, 0, 0, 2) and a width value, scaled by fw.
        GridUtils.columnProperties(jTable1, 0, "T", 0, 140, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 2, "F", 0, 140, fw);
        GridUtils.columnProperties(jTable1, 3, "N", 2, 140, fw);
        // The count check makes the removal one-time: after the first call the view has 4 columns,
        // so a repeated call does not remove another column. The model keeps all 5.
        if (jTable1.getColumnCount() == 5) {
            TableColumn tcol4 = jTable1.getColumnModel().getColumn(4);
            jTable1.removeColumn(tcol4);
        }
    }

    /**
     * carga parametros
     */
    private Rangos armoRangos() {
        // Builds the query sent to getCentroCostos: a main range that bounds centre, date and
        // currency, plus movement options.
        Rangos rangos = new Rangos();
        // rango principal
        RangoPrincipal rp = new RangoPrincipal();
        // Equal start and end bounds restrict the query to the single centre given to the
        // constructor.
        rp.setCentroCostoInicial(cecId);
        rp.setCentroCostoFinal(cecId);
        // The start of the date range is a fixed literal parsed by DateUtils; the end is the
        // moment the dialog loads.
        rp.setFechaInicial(DateUtils.convertStringToDate("01012017"));
        rp.setFechaFinal(new Date());
        // The currency bounds and the movement options below are passed as the literal codes
        // shown.
        rp.setMonedaInicial("00");
        rp.setMonedaFinal("99");
        rangos.setPrincipales(rp);
        // rango secundario
        RangoMovimientos rm = new RangoMovimientos();
        rm.setMonedaDestino("01");
        // Requests historical detail from the query.
        rm.setDetallaHistoria(true);
        rm.setModoTCam("A");
        rangos.setMovimientos(rm);
        return rangos;
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        pnlPie = new JPanel();
        pnl1 = new JPanel();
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
        txtCentroCostoId = new JOpusText();
        txtCentroCostoDsc = new JOpusText();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        txtTotal = new JOpusDecimal();

        // Closing disposes only this dialog; the window is not hidden for reuse.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 380));
        // Removes the native frame, which is why pnlTitulo carries the logo, title text and its
        // own X button.
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(900, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(900, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        // pnl1 holds the Close button at the right end of the footer; pnl2 and pnl3 are fixed-gap
        // fillers that occupy the left and centre regions.
        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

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

        pnlPie.add(pnl1, BorderLayout.LINE_END);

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

        pnlPie.add(pnl2, BorderLayout.LINE_START);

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

        pnlPie.add(pnl3, BorderLayout.CENTER);

        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(900, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(900, 30));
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

        pnlTitulo.add(pnl4, BorderLayout.LINE_END);

        // Image panel that loads the named image for the title bar's left end.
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

        pnlTitulo.add(pnl5, BorderLayout.LINE_START);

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
        // The leading spaces in the text push the title away from the logo labels in this flow
        // layout.
        lblTitulo.setText("                Visor de un centro de costo");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(900, 300));
        pnlCentro.setPreferredSize(new java.awt.Dimension(900, 300));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setMinimumSize(new java.awt.Dimension(898, 250));
        pnl7.setPreferredSize(new java.awt.Dimension(898, 250));
        pnl7.setLayout(new java.awt.BorderLayout());

        // Binds the model created in the constructor; rows added later through mgd.addRow appear
        // in this table.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl7.add(jScrollPane1, BorderLayout.CENTER);

        pnlCentro.add(pnl7, BorderLayout.CENTER);

        pnl8.setMinimumSize(new java.awt.Dimension(898, 100));
        pnl8.setPreferredSize(new java.awt.Dimension(898, 100));
        pnl8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 30));

        jLabel1.setText("Centro de costo");
        pnl8.add(jLabel1);

        txtCentroCostoId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Disabled so the header fields are read-only; the disabled text colour is set to black so
        // the text stays readable.
        txtCentroCostoId.setEnabled(false);
        txtCentroCostoId.setPreferredSize(new java.awt.Dimension(80, 25));
        pnl8.add(txtCentroCostoId);

        txtCentroCostoDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCentroCostoDsc.setEnabled(false);
        txtCentroCostoDsc.setPreferredSize(new java.awt.Dimension(320, 25));
        pnl8.add(txtCentroCostoDsc);

        // Label with no text and a fixed width, used as a spacer between the description field and
        // the Total label.
        jLabel2.setPreferredSize(new java.awt.Dimension(90, 14));
        pnl8.add(jLabel2);

        jLabel3.setText("Total");
        pnl8.add(jLabel3);

        txtTotal.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtTotal.setEnabled(false);
        // Formats the total with thousands grouping and exactly two decimals, so 1234.5 shows as
        // 1,234.50.
        txtTotal.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        txtTotal.setPreferredSize(new java.awt.Dimension(150, 25));
        pnl8.add(txtTotal);

        pnlCentro.add(pnl8, BorderLayout.PAGE_START);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        // Sizes the dialog from the preferred sizes above; resizeo scales it later.
        pack();
    }

    /**
     * The title-bar X and the footer Close button both just dispose the dialog.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    /**
     * Standalone launcher that opens the dialog for centre "001" with hard-coded parameters.
     */
    public static void main(String args[]) {
        try {
            // Uses Nimbus if it is installed; otherwise the default look and feel stays, and any
            // failure is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(VisorCentroCosto.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(VisorCentroCosto.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(VisorCentroCosto.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(VisorCentroCosto.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        // Builds and shows the dialog on the Swing event thread.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Fixed connection, company and user parameters used to build the controller
                    // inside the dialog.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO",
                            "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");
                    VisorCentroCosto dialog = new VisorCentroCosto(null, true, params, "001");
                    // Ends the process when a windowClosing event arrives.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    // The dialog is modal, so this call blocks until the dialog is disposed.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }
    // Variables declaration - do not modify                     
    private javax.swing.JButton btnCancelar1;
    /**
     * Generated component fields, assigned in initComponents; seteoComponentes, cargo and resizeo
     * read them afterwards, so they must run after initComponents.
     */
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl2;
    private javax.swing.JPanel pnl3;
    private javax.swing.JPanel pnl4;
    private JImagePanel pnl5;
    private javax.swing.JPanel pnl6;
    private javax.swing.JPanel pnl7;
    private javax.swing.JPanel pnl8;
    private JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    private JOpusText txtCentroCostoDsc;
    private JOpusText txtCentroCostoId;
    private JOpusDecimal txtTotal;
    // End of variables declaration                   
}
