/*
 * Shows, in a borderless modal dialog, the terminals of one sucursal as a read-only table, and can
 * export the loaded data. The constructor builds the table model first, because initComponents
 * attaches it to jTable1. initComponents2 then runs a fixed sequence: it hooks the drag listener,
 * creates the controller, scales the panels, fills the sucursal description, and fetches and shows
 * the data. The fetch is a Rangos query whose start and end sucursal are both set to sucursalId,
 * run through ProcesandoMelriTor. The first returned OpusStorage is kept in sucudata, which both
 * the grid fill and the Excel export read.
 */
package melritor;

import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.stock.OpusStorage;
import opus.domain.stock.OpusStorages;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.domain.stock.TerminalSuc;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

public class MelriTorUI extends javax.swing.JDialog {

    /**
     * Connection and session settings, passed on to OpusBasicController and to ProcesandoMelriTor.
     */
    private OpusParameters params;
    /**
     * Height and width scale factors; they stay 1 until resizeo replaces them, and fw is also
     * handed to the column-width setup, so resizeo must run before any grid fill.
     */
    private double fh = 1;
    private double fw = 1;
    private OpusBasicController basicController;
    private String sucursalId;
    /**
     * First storage returned by the fetch; stays null when the fetch returns nothing or throws,
     * and the Excel button passes it on as is.
     */
    private OpusStorage sucudata;

    /**
     * Created in the constructor before initComponents, which calls jTable1.setModel(mgd);
     * reordering those calls would leave the table without this model.
     */
    private final GenericJTableModel mgd;
    /**
     * Five columns; the last, with an empty header, carries the TerminalSuc object itself, and
     * columnType matches these entries index by index.
     */
    private String[] columns = new String[]{"Terminal", "Activa", "Usuario", "En Línea", ""};
    private Class[] columnType = new Class[]{String.class, Boolean.class, String.class, Boolean.class, Object.class};

    /**
     * Every entry is false, so no cell of the grid can be edited.
     */
    private final boolean[] canEdit = new boolean[]{
        false, false, false, false, false
    };
    /**
     * Never assigned, so the model is built from null data and starts with no rows.
     */
    private Object[][] objes;

    /**
     * Creates new form MelriTorUI
     *
     * @param parent
     * @param modal
     * @param params
     * @param sucursalId
     * @throws java.lang.Exception
     */
    public MelriTorUI(java.awt.Frame parent, boolean modal, OpusParameters params, String sucursalId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.sucursalId = sucursalId;
        // Must precede initComponents, which binds this model to the table.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        // Runs after initComponents because it uses the panels, text fields and table that
        // initComponents creates.
        initComponents2();
    }

    private void initComponents2() throws Exception {
        // The dialog is undecorated, so pnlTitulo stands in for a title bar; the same listener is
        // registered for both button and motion events on it.
        MoveMouseListener mm = new MoveMouseListener(this.pnlTitulo);
        this.pnlTitulo.addMouseListener(mm);
        this.pnlTitulo.addMouseMotionListener(mm);
        // Created before seteoComponentes, which calls it for the sucursal description.
        basicController = new OpusBasicController(this.params);
        // Scaling comes before cargoData so that fw already holds its real factor when
        // setProperties sizes the columns.
        resizeo();
        seteoComponentes();
        cargoData();        
        // A null reference component centres the dialog on the screen; done last so it uses the
        // final scaled size.
        setLocationRelativeTo(null);
    }

    /**
     * Gathers every layout panel, reads the screen conversion factors from Resizeo, and scales the
     * dialog itself and then each listed panel by them.
     */
    private void resizeo() {
        ArrayList<JPanel> alpaneles = new ArrayList<>();
        alpaneles.add(this.pnlPie);
        ((ArrayList) alpaneles).add(this.pnlCentro);
        alpaneles.add(this.pnlTitulo);
        alpaneles.add(this.pnl1);
        alpaneles.add(this.pnl2);
        alpaneles.add(this.pnl3);
        alpaneles.add(this.pnl4);
        ((ArrayList) alpaneles).add(this.pnl5);
        alpaneles.add(this.pnl6);
        alpaneles.add(this.pnl7);
        alpaneles.add(this.pnl8);
        alpaneles.add(this.pnl9);
        alpaneles.add(this.pnl10);
        alpaneles.add(this.pnl11);
        alpaneles.add(this.pnl12);

        // Stored in fields rather than locals because setProperties needs fw again each time the
        // grid is filled.
        this.fh = Resizeo.getFactorConversionAlto();
        this.fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, this.fw, this.fh);
        Resizeo.resizeoComponentes(alpaneles, this.fw, this.fh);
    }

    /**
     * Puts the sucursal id in its field and looks up its description; the id field is filled
     * whether or not the lookup succeeds.
     */
    private void seteoComponentes() throws ParseException {

        this.txtSucursalId.setText(sucursalId);

        try {
            // A null description and any exception both leave the description field empty, so a
            // failed lookup never stops the dialog from opening.
            String desc = basicController.getDescripcionDeClave("SUC", sucursalId, "SUC", "0001");
            if (desc != null) {
                this.txtSucursalDsc.setText(desc);
            } else {
                this.txtSucursalDsc.setText("");
            }
        } catch (Exception ex) {
            this.txtSucursalDsc.setText("");
        }
    }

    /**
     * Builds the query range, runs it, and fills the grid only when at least one storage comes
     * back.
     */
    private void cargoData() {
        Rangos rangos = new Rangos();

        RangoPrincipal rp = new RangoPrincipal();
        // Equal start and end sucursal limit the range to the single sucursal of this dialog; for
        // "0001" both bounds are "0001".
        rp.setSucursalInicial(sucursalId);
        rp.setSucursalFinal(sucursalId);
        rangos.setPrincipales(rp);

        RangoMovimientos rm = new RangoMovimientos();
        // Turns on the terminal-detail flag of the movement range before the query runs.
        rm.setDetallaTerminal(true);
        rangos.setMovimientos(rm);

        try {
            // Created with no parent and modal; llamador performs the call and returns the
            // storages.
            ProcesandoMelriTor proce = new ProcesandoMelriTor(null, true, params, rangos);
            OpusStorages data = proce.llamador();
            // Null results, a null list and an empty list all skip the grid fill, leaving the
            // table empty and sucudata null.
            if (data != null && data.getStorages() != null && data.getStorages().size() > 0) {
                sucudata = (OpusStorage) data.getStorages().get(0);
                cargoGrilla();
            }
        } catch (Exception ex) {
            // Failures are shown in the error dialog and swallowed, so construction still
            // completes with an empty grid.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Clears the model and adds one row per terminal of sucudata. For example, a storage with
     * three terminals gives three rows, each holding terminal, active flag, user, online flag and
     * the TerminalSuc object.
     */
    private void cargoGrilla() {
        // Passing null data with the column names empties the rows while keeping the five-column
        // structure.
        mgd.setDataVector((Object[][]) null, columns);

        
        // A null terminal list yields an empty grid rather than an exception.
        if (sucudata.getTerminales() != null) {
            for (TerminalSuc pp : sucudata.getTerminales()) {
                Object[] reg = new Object[5];
                reg[0] = pp.getTerminal();
                reg[1] = pp.getActiva();
                reg[2] = pp.getUsuario();
                reg[3] = pp.getEnLinea();
                // Keeps the whole object in the row so it stays reachable from the model after its
                // column is hidden.
                reg[4] = pp;
                mgd.addRow(reg);
            }
        }

        // Column sizing and hiding are applied after the rows are loaded.
        setProperties();
    }

    /**
     * Sets type code and width for the four visible columns through GridUtils, passing fw with
     * each width, then hides the object column.
     */
    private void setProperties() {

        // Columns 0, 1 and 3 get width 90 while column 2 gets 0, each with fw.
        GridUtils.columnProperties(jTable1, 0, "T", 0, 90, fw);
        GridUtils.columnProperties(jTable1, 1, "B", 0, 90, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 3, "B", 0, 90, fw);
        // The last column holds the TerminalSuc object and is hidden from view
        if (jTable1.getColumnCount() == 5) {
            TableColumn tcol4 = jTable1.getColumnModel().getColumn(4);
            jTable1.removeColumn(tcol4);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnCancelar1 = new javax.swing.JButton();
        pnl2 = new javax.swing.JPanel();
        pnl3 = new javax.swing.JPanel();
        pnlTitulo = new javax.swing.JPanel();
        pnl4 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        pnl5 = new JImagePanel();
        pnl6 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        pnlCentro = new JImagePanel();
        pnl7 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtSucursalId = new opus.ui.components.JOpusText();
        txtSucursalDsc = new opus.ui.components.JOpusText();
        pnl8 = new javax.swing.JPanel();
        pnl10 = new javax.swing.JPanel();
        pnl11 = new javax.swing.JPanel();
        btnExcel = new javax.swing.JButton();
        pnl12 = new javax.swing.JPanel();
        pnl9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // Closing disposes only this dialog; with no native frame, the X and Cerrar buttons call
        // dispose themselves.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Base size of 700 by 480, which resizeo later scales by the conversion factors.
        setMinimumSize(new java.awt.Dimension(700, 480));
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(700, 480));

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(700, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(700, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        // White on black button text, matching the black title bar.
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

        // The close button sits at the right end of the footer, with fixed-size spacer panels to
        // its left and centre.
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
            .addGap(0, 348, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        // The content pane uses BorderLayout: title panel at the top, pnlCentro in the middle,
        // footer at the bottom.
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
        // Left-aligned baseline flow, so the three title labels of different fonts share one text
        // baseline.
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
        lblTitulo.setText("        Terminales por Sucursal");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(700, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(700, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Sucursal");
        pnl7.add(jLabel1);

        // Both sucursal fields are disabled, so they cannot be edited; black disabled text keeps
        // them readable.
        txtSucursalId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtSucursalId.setEnabled(false);
        txtSucursalId.setPreferredSize(new java.awt.Dimension(80, 25));
        pnl7.add(txtSucursalId);

        txtSucursalDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtSucursalDsc.setEnabled(false);
        txtSucursalDsc.setPreferredSize(new java.awt.Dimension(320, 25));
        pnl7.add(txtSucursalDsc);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl8.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl8.setLayout(new java.awt.BorderLayout());

        pnl10.setPreferredSize(new java.awt.Dimension(450, 50));
        pnl10.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));
        pnl8.add(pnl10, java.awt.BorderLayout.LINE_END);

        pnl11.setPreferredSize(new java.awt.Dimension(300, 50));
        pnl11.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        // The icon is loaded from the classpath root under /images.
        btnExcel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/excel.png"))); // NOI18N
        btnExcel.setText("Exportar a Excel");
        btnExcel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnExcel.setPreferredSize(new java.awt.Dimension(180, 25));
        btnExcel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });
        pnl11.add(btnExcel);

        pnl8.add(pnl11, java.awt.BorderLayout.LINE_START);

        javax.swing.GroupLayout pnl12Layout = new javax.swing.GroupLayout(pnl12);
        pnl12.setLayout(pnl12Layout);
        pnl12Layout.setHorizontalGroup(
            pnl12Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        pnl12Layout.setVerticalGroup(
            pnl12Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );

        pnl8.add(pnl12, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_END);

        pnl9.setLayout(new java.awt.BorderLayout());

        // This is where the model built in the constructor is attached to the table.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // Same effect as the Cerrar button: the dialog is disposed.
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        this.dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        // Builds the export from the current sucudata; any exception raised while doing so is
        // shown in the error dialog and the dialog stays open.
        try {        
            new ExcelMelriTor(sucudata);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnExcelActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Selects Nimbus when installed; if setting it fails, the error is logged and the default
        // look and feel remains.
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(MelriTorUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(MelriTorUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(MelriTorUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(MelriTorUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /*
         * Create and display the dialog
         */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Builds a parameter set with fixed connection, company and user values for
                    // standalone runs.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");

                    // Opens the dialog for sucursal "0001", which becomes both bounds of the query
                    // range.
                    MelriTorUI dialog = new MelriTorUI(null, true, params, "0001");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Ends the JVM when a window-close request reaches the dialog.
                            System.exit(0);
                        }

                    });

                    // The dialog is modal, so this call blocks until it is disposed.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Bound to mgd; shows four columns while its model keeps the fifth.
     */
    private javax.swing.JTable jTable1;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl10;
    private javax.swing.JPanel pnl11;
    private javax.swing.JPanel pnl12;
    private javax.swing.JPanel pnl2;
    private javax.swing.JPanel pnl3;
    private javax.swing.JPanel pnl4;
    private JImagePanel pnl5;
    private javax.swing.JPanel pnl6;
    private javax.swing.JPanel pnl7;
    private javax.swing.JPanel pnl8;
    private javax.swing.JPanel pnl9;
    private JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    private opus.ui.components.JOpusText txtSucursalDsc;
    private opus.ui.components.JOpusText txtSucursalId;
    // End of variables declaration//GEN-END:variables
}
