/*
 * Shows, in an undecorated dialog, the sales parts ("Partes de Venta") of a single account in a
 * table, with the account id and its description shown above. The constructor builds the table
 * model and the components, then initComponents2 sets up the controller and scaling and loads the
 * data. Loading fetches the customer through the ProcesandoElteTra progress dialog, keeps the
 * first result in clidata and fills the table from its parts. The Nota column gets a custom button
 * renderer and editor, and the export button hands clidata to ExcelElteTra.
 */
package eltetra;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumersData;
import opus.domain.costumer.PartesVenta;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

public class ElteTraUI extends javax.swing.JDialog {

    private OpusParameters params;
    /**
     * Both scale factors stay at 1.0 until resizeo reads them from Resizeo; setProperties passes
     * fw to every column width, so it must run after resizeo.
     */
    private double fh = 1.0;
    private double fw = 1.0;
    private OpusBasicController basicController;
    private String cuentaId;
    private CostumerData clidata;
    /**
     * Created in the constructor before initComponents, because initComponents installs it as
     * jTable1's model; if it were created later the table would get a null model.
     */
    private final GenericJTableModel mgd;
    /**
     * Six model columns: the last has an empty header and holds the PartesVenta object of each
     * row, and setProperties removes it from the view.
     */
    private String[] columns = {"Fecha", "Hora", "Contacto", "Título", "Nota", ""};
    /**
     * Types match the order of columns: index 0 holds the Date from getFecha, index 1 the
     * formatted time string, index 5 the raw PartesVenta.
     */
    private Class[] columnType = {Date.class, String.class, String.class, String.class, Object.class, Object.class};
    /**
     * Only index 4 (Nota) is editable, which lets the ButtonEditorElteTra installed on that column
     * receive clicks; the other cells are read-only.
     */
    private final boolean[] canEdit = {false, false, false, false, true, false};
    /**
     * Still null when the model is built, so the table starts with no rows until cargoGrilla adds
     * them.
     */
    private Object[][] objes;

    /**
     * Creates new form ElteTraUI
     */
    public ElteTraUI(java.awt.Frame parent, boolean modal, OpusParameters params, String cuentaId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.cuentaId = cuentaId;
        // The model must exist before initComponents, and initComponents2 needs the components
        // that initComponents creates, so these three steps cannot be reordered.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
    }

    private void initComponents2() throws Exception {
        // The same listener is registered for both plain and motion mouse events on the title
        // panel.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // The controller must be created before seteoComponentes, which calls it for the account
        // description.
        basicController = new OpusBasicController(params);
        // resizeo runs before cargoData so that fw already holds the real factor when
        // setProperties sizes the columns, and all sizing is done before the dialog is centered.
        resizeo();
        seteoComponentes();
        cargoData();
        // A null argument centers the dialog on the screen; it is called last so that the final
        // size is used.
        this.setLocationRelativeTo(null);
    }

    @SuppressWarnings("unchecked")
    private void resizeo() {
        // Every panel in this list, plus the dialog itself, is scaled by the same fw and fh
        // factors.
        ArrayList<JPanel> alpaneles = new ArrayList<JPanel>();
        alpaneles.add(pnlPie);
        // JImagePanel panels are added through the raw list type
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

    private void seteoComponentes() throws ParseException {
        txtCuentaId.setText(cuentaId);
        try {
            // If the lookup returns null or throws, the description field is left empty and no
            // error is shown, so a failing lookup is not visible to the user.
            String desc = basicController.getDescripcionDeClave("MAE", cuentaId, "MAE", "0001");
            if (desc != null) {
                txtCuentaDsc.setText(desc);
            } else {
                txtCuentaDsc.setText("");
            }
        } catch (Exception ex) {
            txtCuentaDsc.setText("");
        }
    }

    private void cargoData() {
        // The range is limited to one account by using cuentaId as both the initial and the final
        // account.
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setCuentaInicial(cuentaId);
        rp.setCuentaFinal(cuentaId);
        rangos.setPrincipales(rp);
        RangoMovimientos rm = new RangoMovimientos();
        // Asks for the parts to be included in the movements, since cargoGrilla reads them from
        // getPartes.
        rm.setVerPartes(true);
        rangos.setMovimientos(rm);
        try {
            // With a null parent and modal true, llamador blocks until the worker finishes and the
            // progress dialog is disposed, so data is ready on the next line.
            ProcesandoElteTra proce = new ProcesandoElteTra(null, true, params, rangos);
            CostumersData data = proce.llamador();
            // When there is no result or an empty list, cargoGrilla is skipped, so the table keeps
            // its empty model, setProperties never runs, and clidata stays null.
            if (data != null && data.getListCostumerData() != null && data.getListCostumerData().size() > 0) {
                // Only the first customer is used, which matches the single-account range built
                // above.
                clidata = (CostumerData) data.getListCostumerData().get(0);
                cargoGrilla();
            }

        } catch (Exception ex) {
            // This also catches exceptions thrown while filling the table, for example a malformed
            // time in cargoGrilla.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    private void cargoGrilla() {
        // Passing null rows with the same column names clears every existing row before the parts
        // are added again.
        mgd.setDataVector((Object[][]) null, columns);
        if (clidata.getPartes() != null) {
            for (PartesVenta pp : clidata.getPartes()) {
                Object[] reg = new Object[6];
                reg[0] = pp.getFecha();
                // Expects a time string of at least two characters, for example "1430" becomes
                // "14:30"; a shorter or null value throws, and cargoData's catch shows the error.
                reg[1] = pp.getHora().substring(0, 2) + ":" + pp.getHora().substring(2);
                reg[2] = pp.getContacto();
                reg[3] = pp.getTitulo();
                // The note cell starts empty, because its content is shown through the button
                // renderer set in setProperties.
                reg[4] = "";
                // The whole PartesVenta is stored in the last column so that the row keeps its
                // source object after that column is hidden.
                reg[5] = pp;
                mgd.addRow(reg);
            }
        }
        // Run after the rows are added, so the renderer, editor and widths apply to the filled
        // table.
        setProperties();
    }

    private void setProperties() {
        // Each width value is passed together with fw, so the columns follow the same scale as the
        // panels.
        GridUtils.columnProperties(jTable1, 0, "F", 0, 120, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 90, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 3, "T", 0, 300, fw);
        Double tam = 0.0;
        tam = 40.0 * fw;
        // Column 4 (Nota) gets the button renderer, and an editor built with the table and params,
        // so clicks in that cell go to ButtonEditorElteTra.
        TableColumn tcol4 = (TableColumn) jTable1.getColumnModel().getColumn(4);
        tcol4.setCellRenderer(new ButtonRendererElteTra());
        tcol4.setCellEditor(new ButtonEditorElteTra(new JCheckBox(), jTable1, params));
        // The guard removes index 5 only while the view still shows six columns; calling
        // getColumn(5) on a five-column view would throw.
        if (jTable1.getColumnCount() == 6) {
            TableColumn tcol5 = (TableColumn) jTable1.getColumnModel().getColumn(5);
            // removeColumn takes the column out of the view only, so the PartesVenta at model
            // index 5 can still be read through the model.
            jTable1.removeColumn(tcol5);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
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
        pnl8 = new javax.swing.JPanel();
        btnExcel = new javax.swing.JButton();
        pnl9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
        // Without a window frame, the title bar is the black pnlTitulo panel, and closing is done
        // through its X button or the Cerrar button.
        setUndecorated(true);

        // The footer places the Cerrar button at the line end, with pnl2 and pnl3 as empty spacers
        // at the start and the center.
        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(900, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(900, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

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
            .addGap(0, 548, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        // The title panel shows pnl5's image on the left, the labels in the center, and the X
        // button on the right.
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
        // The leading spaces push the title text to the right of the two labels placed before it.
        lblTitulo.setText("                                Partes de Venta");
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

        // The account fields are disabled so they cannot be edited, and their disabled text color
        // is set to black so they stay readable.
        txtCuentaId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaId.setEnabled(false);
        txtCuentaId.setPreferredSize(new java.awt.Dimension(120, 25));
        pnl7.add(txtCuentaId);

        txtCuentaDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaDsc.setEnabled(false);
        txtCuentaDsc.setPreferredSize(new java.awt.Dimension(320, 25));
        pnl7.add(txtCuentaDsc);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl8.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        // The icon is loaded from the classpath; if the resource is missing, getResource returns
        // null and building the icon fails.
        btnExcel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/excel.png"))); // NOI18N
        btnExcel.setText("Exportar a Excel");
        btnExcel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnExcel.setPreferredSize(new java.awt.Dimension(180, 25));
        btnExcel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });
        pnl8.add(btnExcel);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_END);

        pnl9.setLayout(new java.awt.BorderLayout());

        // Needs mgd to be non-null here, which is why the constructor creates it before calling
        // initComponents.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // Packing sets the preferred sizes before resizeo rescales the dialog.
        pack();
    }// </editor-fold>                        

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        // Both close buttons only dispose this dialog, which also releases a caller that is
        // blocked on it when it is modal.
        dispose();
    }                                        

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {                                             
        dispose();
    }                                            

    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {                                         
        try {
            // clidata is still null when cargoData found no customer, and in that case null is
            // passed to ExcelElteTra.
            new ExcelElteTra(params, clidata);
            
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }                                        

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Installs the Nimbus look-and-feel if it is installed; otherwise the default stays in
            // place.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each look-and-feel failure is only logged, and the dialog is still shown with the
            // default look-and-feel.
            java.util.logging.Logger.getLogger(ElteTraUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ElteTraUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ElteTraUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ElteTraUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // A standalone launch with fixed connection and company parameters, used only
                    // by main.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/usuario/",
                            "0000", "USUARIO", "124",
                            "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");
                    ElteTraUI dialog = new ElteTraUI(null, true, params, "00000023");
                    // Only windowClosing ends the JVM; the Cerrar and X buttons call dispose,
                    // which fires windowClosed instead.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    // Because the dialog is modal, this call blocks inside the queued task until
                    // the dialog is disposed.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }
    // Variables declaration - do not modify                     
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnExcel;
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
    private javax.swing.JPanel pnl9;
    private opus.ui.components.JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    private opus.ui.components.JOpusText txtCuentaDsc;
    private opus.ui.components.JOpusAccount txtCuentaId;
    // End of variables declaration                   
}
