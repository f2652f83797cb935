/*
 * Shows a modal, undecorated dialog that loads the cash movements of one caja and arqueo through
 * OpusCashController and shows them in two linked tables. cargar builds a range whose start and
 * end are the two text fields, stores the reply in movs, and cargoGrilla groups the first arqueo's
 * movements by payment-method account into the sorted map hm. cargoResumida turns each group into
 * one summary row whose hidden last cell keeps the group's list. Selecting a summary row hands
 * that list to cargoGrillaDeta, which fills the detail table. The Excel button exports the same
 * hm, so it reflects the last load. When the constructor gets a caja that is non-null, non-empty
 * and not "000000", the fields are locked and the data loads at once; otherwise suggested values
 * are prefilled and the user presses Cargar.
 */
package pelterel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.InicioCaja;
import opus.domain.cash.MovimientosCaja;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.iu.tools.arqueos.MovimientosCajaExcel;
import opus.iu.tools.arqueos.MovimientosCajaExcelSomber;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusCashController;

import utiles.GridUtils;

public class ConsultaArqueosUI extends javax.swing.JDialog {

    /**
     * Connection and company settings passed in by the caller. They build both controllers, and
     * their short name picks the movement type in cargar and the exporter in
     * btnExcelActionPerformed.
     */
    private OpusParameters params;

    /**
     * Height and width scale factors read from Resizeo in resizeo(). They stay at 1 until that
     * call runs.
     */
    private double fh = 1, fw = 1;

    /**
     * Caja and arqueo given to the constructor. seteoComponentes reads them once to choose between
     * locked mode and editable mode. Later loads read the text fields instead.
     */
    private String caja, arqueo;

    /**
     * Created in initComponents2 before seteoComponentes runs, because seteoComponentes may call
     * cargar, which needs this controller.
     */
    private OpusCashController cashController;

    /**
     * Used only for the two profile lookups done before the special-case Excel export.
     */
    private OpusBasicController basicController;

    /**
     * Last reply from getNmoc. cargoGrilla reads only the movements of its first arqueo.
     */
    private MovimientosCaja movs;
    /**
     * Movements of the loaded arqueo keyed by payment-method account id. It is a TreeMap, so
     * summary rows come out in ascending key order. It is replaced on every load and is the data
     * source for the Excel export.
     */
    private TreeMap<String, ArrayList<ConstructorMP>> hm;

    /**
     * Value returned by consulto once the dialog is shown.
     */
    private boolean devol = true;

    /**
     * Model of the summary table. It has one row per payment-method account, and its seventh,
     * hidden column holds that account's movement list.
     */
    private final GenericJTableModel mgd;
    /**
     * The empty last name labels the column that carries the ArrayList of movements. setProperties
     * removes it from the view.
     */
    private String[] columns = {"MedioPago", "Descripción", "Mon.", "Saldo Inicial", "Movimientos", "Saldo Final", ""}; //Los nombres de columnas para la grilla 
    private Class[] columnType = {java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Object.class};
    private final boolean[] canEdit = {false, false, false, false, false, false, false};
    /**
     * Null when the models are built, so both tables start with no rows.
     */
    private Object[][] objes;

    /**
     * Model of the detail table. It is refilled from one summary row's list each time the
     * selection changes.
     */
    private final GenericJTableModel mgd2;
    /**
     * The empty last name labels a column that holds the ConstructorMP itself. setPropertiesDeta
     * hides it from the view.
     */
    private String[] columns2 = {"Descripción", "Fecha", "VS", "MC", "C/M", "Entrada", "Salida", "Voucher", "Asiento", "Factura", "Cuenta", "Usuario", "Anul", ""}; //Los nombres de columnas para la grilla 
    private Class[] columnType2 = {java.lang.String.class, java.util.Date.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.Double.class, java.lang.Double.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.Boolean.class, java.lang.Object.class};
    private final boolean[] canEdit2 = {false, false, false, false, false, false, false, false, false, false, false, false, false, false};
    /**
     * Reused as the row buffer each time cargoGrillaDeta runs.
     */
    private Object[][] objes2;  

    /**
     * The caja value decides the mode in seteoComponentes. An empty caja or "000000" opens the
     * dialog editable and empty; any other value locks the fields and loads immediately.
     */
    public ConsultaArqueosUI(java.awt.Frame parent, boolean modal, OpusParameters params,String caja, String arqueo) throws Exception {
        super(parent, modal);
        this.params = params;
        this.caja = caja;
        this.arqueo = arqueo;
        // Both models must exist before initComponents, which sets them on tblResumen and
        // tblMovimientos.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        mgd2 = new GenericJTableModel(objes2, columns2, canEdit2, columnType2);
        // Swing components come first, then controllers and listeners, then column setup.
        // setProperties and setPropertiesDeta need the tables to exist, and they hide the carrier
        // columns even when no load happened.
        initComponents();
        initComponents2();
        setProperties();
        setPropertiesDeta();
    }

    /**
     * For a modal dialog, setVisible blocks until the dialog is disposed, so devol is read only
     * after the user closes it.
     */
    public boolean consulto() {
        this.setVisible(true);
        return devol;
    }

    private void initComponents2() throws Exception {
        // The same listener instance gets both button and motion events from the title panel,
        // which stands in for the system title bar the undecorated dialog lacks.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // These must be built here, before seteoComponentes, because both of its branches call
        // cashController.
        cashController = new OpusCashController(params);
        basicController = new OpusBasicController(params);
        seteoComponentes();
        resizeo();
        // Runs after resizeo so that centring on screen uses the scaled size.
        setLocationRelativeTo(null);
    }

    /**
     * Collects every layout panel so Resizeo can scale the dialog and the panels by the same
     * screen factors. A panel left out of this list keeps its preferred size.
     */
    private void resizeo() {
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
        alpaneles.add(pnl9);
        alpaneles.add(pnl10);
        alpaneles.add(pnl11);       
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    private void seteoComponentes() {
        // Registered before any load, so the locked-mode cargar below already feeds a table that
        // reacts to selection.
        tblResumen.getSelectionModel().addListSelectionListener(new TableSelChange());
        // Locked mode. With a real caja given, the user can only view: both fields are disabled
        // and the search and load buttons are hidden.
        if(this.caja!=null&&!this.caja.equals("")&&!this.caja.equals("000000")){
            txtCaja.setText(this.caja);
            txtArqueo.setText(this.arqueo);
            txtCaja.setEnabled(false);
            txtArqueo.setEnabled(false);
            btnAyuda.setVisible(false);
            btnCargar.setVisible(false);
            try {
                // Load errors are shown to the user and do not stop the constructor, so the dialog
                // still opens with empty tables.
                cargar();
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        }else{
            // Both defaults start as empty strings, so a null reply, null parts or a failing call
            // all leave the fields blank.
            String laca="", arque="";
            try {
                // Asks the server for a suggested caja and arqueo to prefill. The "X" mode
                // argument is passed as is.
                InicioCaja inicaj=cashController.getArqueosByMode("X", "", "");
                if(inicaj!=null&&inicaj.getComportamientosGenerales()!=null){
                    if(inicaj.getComportamientosGenerales().getCajaId()!=null){
                        laca=inicaj.getComportamientosGenerales().getCajaId();
                    }
                    if(inicaj.getComportamientosGenerales().getArqueo()!=null){
                        arque=inicaj.getComportamientosGenerales().getArqueo();
                    }                    
                }                                
            } catch (Exception ex) {
                // A failure here is only logged. The user still gets editable, empty fields and
                // can pick values with the search button.
                Logger.getLogger(ConsultaArqueosUI.class.getName()).log(Level.SEVERE, null, ex);
            }
            txtCaja.setText(laca);
            txtArqueo.setText(arque);            
            // Enables the fields, which initComponents creates disabled, so the user can type a
            // caja and arqueo.
            txtCaja.setEnabled(true);
            txtArqueo.setEnabled(true);
            btnAyuda.setVisible(true);
            btnCargar.setVisible(true);            
        }             
    }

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
        pnl5 = new opus.ui.components.JImagePanel();
        pnl6 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        pnlCentro = new opus.ui.components.JImagePanel();
        pnl7 = new javax.swing.JPanel();
        btnExcel = new javax.swing.JButton();
        pnl8 = new javax.swing.JPanel();
        pnl10 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblMovimientos = new javax.swing.JTable();
        pnl11 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblResumen = new javax.swing.JTable();
        pnl9 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtCaja = new opus.ui.components.JOpusInteger();
        jLabel2 = new javax.swing.JLabel();
        txtArqueo = new opus.ui.components.JOpusInteger();
        btnAyuda = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        btnCargar = new javax.swing.JButton();

        // Disposing on close lets consulto return once the modal dialog is closed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("OP por CSV");
        setMinimumSize(new java.awt.Dimension(900, 280));
        // Without a system title bar, only the X button, the Cerrar button and the title panel
        // listener can close or move the dialog.
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(1000, 580));

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(1000, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(1000, 50));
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

        pnlPie.add(pnl2, java.awt.BorderLayout.LINE_START);

        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        // The footer holds only the Cerrar button at the right; pnl2 and pnl3 are empty spacers.
        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(1000, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(1000, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new java.awt.Dimension(90, 28));
        pnl4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10));
        // This X button replaces the close button of the missing system title bar.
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
        lblTitulo.setText("                             Movimientos de Caja");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(1000, 500));
        pnlCentro.setPreferredSize(new java.awt.Dimension(1000, 500));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setMinimumSize(new java.awt.Dimension(898, 50));
        pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 0, 12));

        // Exports whatever hm holds from the last load.
        btnExcel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/excel.png")));
        btnExcel.setText("Excel");
        btnExcel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnExcel.setPreferredSize(new java.awt.Dimension(110, 25));
        btnExcel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });
        pnl7.add(btnExcel);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_END);

        pnl8.setMinimumSize(new java.awt.Dimension(898, 148));
        pnl8.setLayout(new java.awt.BorderLayout());

        // The detail panel sits at PAGE_END with a preferred height of 200, while the summary
        // panel takes the CENTER and gets the remaining height.
        pnl10.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Movimientos del medio de pago", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP, new java.awt.Font("Segoe UI", 0, 18)));
        pnl10.setPreferredSize(new java.awt.Dimension(998, 200));
        pnl10.setLayout(new java.awt.BorderLayout());

        tblMovimientos.setModel(mgd2);
        jScrollPane2.setViewportView(tblMovimientos);

        pnl10.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        pnl8.add(pnl10, java.awt.BorderLayout.PAGE_END);

        pnl11.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Resumen por medio de pago", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP, new java.awt.Font("Segoe UI", 0, 18)));
        pnl11.setLayout(new java.awt.BorderLayout());

        tblResumen.setModel(mgd);
        jScrollPane1.setViewportView(tblResumen);

        pnl11.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnl8.add(pnl11, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl8, java.awt.BorderLayout.CENTER);

        pnl9.setMinimumSize(new java.awt.Dimension(998, 50));
        pnl9.setPreferredSize(new java.awt.Dimension(998, 50));
        pnl9.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Caja");
        pnl9.add(jLabel1);

        // Black disabled text keeps the values readable while the fields are locked in fixed mode.
        txtCaja.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCaja.setEnabled(false);
        // Caja accepts up to 6 characters and arqueo (below) up to 8. Both are sent unchanged as
        // range bounds in cargar.
        txtCaja.setMaxCharacters(6);
        txtCaja.setMinimumSize(new java.awt.Dimension(100, 25));
        txtCaja.setPreferredSize(new java.awt.Dimension(100, 25));
        pnl9.add(txtCaja);

        jLabel2.setText("Arqueo");
        pnl9.add(jLabel2);

        txtArqueo.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtArqueo.setEnabled(false);
        txtArqueo.setMaxCharacters(8);
        txtArqueo.setMinimumSize(new java.awt.Dimension(100, 25));
        txtArqueo.setPreferredSize(new java.awt.Dimension(100, 25));
        pnl9.add(txtArqueo);

        btnAyuda.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuda.setFocusable(false);
        btnAyuda.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuda.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyudaActionPerformed(evt);
            }
        });
        pnl9.add(btnAyuda);

        // Empty label used as a horizontal spacer between the search button and Cargar.
        jLabel3.setPreferredSize(new java.awt.Dimension(200, 21));
        pnl9.add(jLabel3);

        btnCargar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cargar.png"))); // NOI18N
        btnCargar.setText("Cargar");
        btnCargar.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnCargar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCargar.setPreferredSize(new java.awt.Dimension(120, 25));
        btnCargar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCargarActionPerformed(evt);
            }
        });
        pnl9.add(btnCargar);

        pnlCentro.add(pnl9, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // Sizes the dialog to the preferred sizes above. resizeo later scales that result.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // Both close buttons only dispose, so consulto returns devol no matter how the dialog is
        // closed.
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    private void btnCargarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCargarActionPerformed
        try {
            // Reloads from the current field text. An exception shows the error trace and leaves
            // the tables as they were before the call.
            cargar();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnCargarActionPerformed

    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed 
        try {
            // One short name needs a different exporter that takes two extra profile descriptions.
            // Every other short name uses the plain exporter.
            if (params.getShortName().equals("SOMBER")) {
                boolean oki = true;
                String perfcon = null, perfcre = null;
                try {
                    // A null description counts as a missing profile. The second lookup still runs
                    // after a failure here, so the user sees both problems in one click.
                    perfcon = basicController.getDescripcionDeClave("CNFA", "01", "ffA", "0159");
                    if (perfcon == null) {
                        JOptionPane.showMessageDialog(null, "Perfil contado inexistente", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                        oki = false;
                    }
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                    oki = false;
                }
                try {
                    perfcre = basicController.getDescripcionDeClave("CNFA", "13", "ffA", "0159");
                    if (perfcre == null) {
                        JOptionPane.showMessageDialog(null, "Perfil credito inexistente", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                        oki = false;
                    }
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                    oki = false;
                }
                // The export runs only when both descriptions were found. Any warning or error
                // above cancels it without touching hm.
                if (oki) {
                    new MovimientosCajaExcelSomber(hm, perfcon, perfcre);
                }
            }else{
                new MovimientosCajaExcel(hm);
            }
        } catch (IOException ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnExcelActionPerformed

    private void btnAyudaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyudaActionPerformed
        try {
            // Opens the modal search dialog. getDatos is read after it returns, and a null array
            // means no selection, so the fields stay as they were.
            PelteRel ayuarq = new PelteRel(null, true, params);
            String datos[] = ayuarq.getDatos();
            if (datos != null) {
                // Index 0 is used as the caja and index 1 as the arqueo.
                txtCaja.setText(datos[0]);
                txtArqueo.setText(datos[1]);
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnAyudaActionPerformed

    private void cargar() throws Exception {
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        // Start and end of each range are the same value, so the query covers exactly one caja and
        // one arqueo.
        rp.setCajaInicial(txtCaja.getText());
        rp.setCajaFinal(txtCaja.getText());
        rp.setArqueoInicial(txtArqueo.getText());
        rp.setArqueoFinal(txtArqueo.getText());
        rangos.setPrincipales(rp);
        RangoMovimientos rm=new RangoMovimientos();
        // The movement type string depends on the company short name. It is passed as given.
        if (params.getShortName().equals("SOMBER")) {
            rm.setTipoMovimiento("SNSNS");
        } else {
            rm.setTipoMovimiento("SNSNN");
        }
        rangos.setMovimientos(rm);
        // The reply replaces movs and is then loaded into the tables. If getNmoc throws, movs and
        // both tables keep their previous state.
        movs = cashController.getNmoc(rangos);
        cargoGrilla();
    }

    private void cargoGrilla() {
        // Clears both tables before any check, so a reply with no movements leaves the screen
        // empty instead of showing the previous load.
        mgd.setDataVector((Object[][]) null, columns);
        mgd2.setDataVector((Object[][]) null, columns2);
        // hm is reset even when nothing loads, so a later Excel export sees an empty map, not
        // stale data.
        hm = new TreeMap<String, ArrayList<ConstructorMP>>();
        // Only the first arqueo in the reply is used, and it must hold at least one movement.
        // Otherwise the tables stay empty.
        if (movs != null && movs.getArqueos() != null && movs.getArqueos().size() > 0 && movs.getArqueos().get(0).getMovimientos() != null && movs.getArqueos().get(0).getMovimientos().size() > 0) {
            armoHashMap();
            cargoResumida();
        }
        // Clearing and refilling the models can bring back the hidden carrier columns. Running
        // both column setups again hides them and reapplies the widths.
        setProperties();
        setPropertiesDeta();
    }

    private void cargoResumida() {
        // Keys come from a TreeMap, so rows are added in ascending string order of the account id.
        Iterator<String> movimientos = hm.keySet().iterator();
        while (movimientos.hasNext()) {
            String clave = (String) movimientos.next();
            ArrayList<ConstructorMP> almp = hm.get(clave);
            System.out.println("clave= " + clave + "  size= " + almp.size());
            if (almp != null && almp.size() > 0) {
                Acumulado acu = getAcumulados(almp);
                Object[] reg = new Object[7];
                reg[0] = clave;
                // Description and currency come from the first movement of the group. All
                // movements in a group share the same account id.
                reg[1] = almp.get(0).getCuentaMPDsc();
                reg[2] = almp.get(0).getMonedaDsc();
                // Example: A amounts 100 and 50, one O amount 30 with tipo "-1", and a T amount 20
                // give Saldo Inicial 150, Movimientos -10 and Saldo Final 140.
                reg[3] = acu.getTipoA();
                reg[4] = acu.getTipoO();
                // Only the first movement's anulado flag is checked. When it is set, Saldo Final
                // is 0 even though the two partial totals are still shown.
                if (almp.get(0).getAnulado()) {
                    reg[5] = 0;
                } else {
                    reg[5] = acu.getTipoA() + acu.getTipoO();
                }
                // The list itself is stored in the hidden column so elclick can read it back from
                // the model after a selection.
                reg[6] = almp;
                mgd.addRow(reg);
            }
        }
        setProperties();
        setPropertiesDeta();
    }

    private void setProperties() {
        GridUtils.columnProperties(tblResumen, 0, "T", 0, 120);
        GridUtils.columnProperties(tblResumen, 1, "T", 0, 0);
        GridUtils.columnProperties(tblResumen, 2, "T", 0, 60);
        GridUtils.columnProperties(tblResumen, 3, "N", 3, 140);
        GridUtils.columnProperties(tblResumen, 4, "N", 3, 140);
        GridUtils.columnProperties(tblResumen, 5, "N", 3, 140);
        // JTable.removeColumn removes the column only from the view, and the model keeps it. The
        // count check stops a second call from removing a visible column once the count has
        // dropped to 6.
        if (tblResumen.getColumnCount() == 7) {
            TableColumn tcol6 = tblResumen.getColumnModel().getColumn(6);
            tblResumen.removeColumn(tcol6);
        }
    }

    private void armoHashMap() {
        // Movements are grouped by account id in list order. Example: ids E, T, E give E → [m0,
        // m2] and T → [m1].
        hm = new TreeMap<String, ArrayList<ConstructorMP>>();
        for (int i = 0; i < movs.getArqueos().get(0).getMovimientos().size(); i++) {
            if (!hm.containsKey(movs.getArqueos().get(0).getMovimientos().get(i).getCuentaMPId())) {
                ArrayList<ConstructorMP> almp = new ArrayList();
                almp.add(movs.getArqueos().get(0).getMovimientos().get(i));
                hm.put(movs.getArqueos().get(0).getMovimientos().get(i).getCuentaMPId(), almp);
            } else {
                ArrayList<ConstructorMP> almp = hm.get(movs.getArqueos().get(0).getMovimientos().get(i).getCuentaMPId());
                almp.add(movs.getArqueos().get(0).getMovimientos().get(i));
                hm.put(movs.getArqueos().get(0).getMovimientos().get(i).getCuentaMPId(), almp);
            }
        }
    }

    /**
     * Sums the group into two totals. A tipo of "-1" makes the amount negative; tipoMP "A" goes to
     * tipoA, "O" or "T" go to tipoO, and any other tipoMP is left out of both.
     */
    private Acumulado getAcumulados(ArrayList<ConstructorMP> almp) {
        Acumulado acu = new Acumulado();
        double tipoA = 0, tipoO = 0;
        for (int i = 0; i < almp.size(); i++) {
            double valo = almp.get(i).getMontoMonMP();
            // Only the exact string "-1" flips the sign; every other tipo value keeps the amount
            // positive.
            if (almp.get(i).getTipo().equals("-1")) {
                valo = valo * -1;
            }
            if (almp.get(i).getTipoMP().equals("A")) {
                tipoA += valo;
            } else if (almp.get(i).getTipoMP().equals("O") || almp.get(i).getTipoMP().equals("T")) {
                tipoO += valo;
            }
        }
        acu.setTipoA(tipoA);
        acu.setTipoO(tipoO);
        return acu;
    }

    /**
     * Holds the two running totals from getAcumulados. tipoA is shown as Saldo Inicial and tipoO
     * as Movimientos.
     */
    public class Acumulado {

        double tipoO, tipoA;

        public double getTipoO() {
            return tipoO;
        }

        public void setTipoO(double tipoO) {
            this.tipoO = tipoO;
        }

        public double getTipoA() {
            return tipoA;
        }

        public void setTipoA(double tipoA) {
            this.tipoA = tipoA;
        }
    }

    private void elclick() {
        // getSelectedRow returns a view index. Converting it to a model index keeps the right row
        // if the view is ever sorted or filtered.
        int fila = tblResumen.getSelectedRow();
        int conv = tblResumen.convertRowIndexToModel(fila);
        // Column 6 is hidden from the view but still in the model, so the group's list can be read
        // here.
        ArrayList<ConstructorMP> almp = (ArrayList<ConstructorMP>) mgd.getValueAt(conv, 6);
        cargoGrillaDeta(almp);
    }

    private void cargoGrillaDeta(ArrayList<ConstructorMP> almp) {
        // Clears the detail table first, so an empty or null list leaves it blank.
        mgd2.setDataVector((Object[][]) null, columns2);
        if (almp != null && almp.size() > 0) {
            objes2 = new Object[almp.size()][14];
            for (int i = 0; i < almp.size(); i++) {
                objes2[i][0] = almp.get(i).getConcepto();
                objes2[i][1] = almp.get(i).getFecha();
                objes2[i][2] = almp.get(i).getCodigoMovimiento();
                objes2[i][3] = almp.get(i).getMovCaja();
                objes2[i][4] = almp.get(i).getOrigen();
                // The amount goes to Entrada unless tipo is "-1", in which case it goes to Salida.
                // The stored amount is shown unchanged in either column, and the other column gets
                // 0.
                if (!almp.get(i).getTipo().equals("-1")) {
                    objes2[i][5] = almp.get(i).getMontoMonMP();
                } else {
                    objes2[i][5] = 0;
                }
                if (almp.get(i).getTipo().equals("-1")) {
                    objes2[i][6] = almp.get(i).getMontoMonMP();
                } else {
                    objes2[i][6] = 0;
                }
                objes2[i][7] = almp.get(i).getVoucher();
                // Asiento and terminal share one column, joined as asiento/terminal.
                objes2[i][8] = almp.get(i).getAsiento() + "/" + almp.get(i).getTerminal();
                objes2[i][9] = almp.get(i).getNroDocumento();
                objes2[i][10] = almp.get(i).getCuentaDocumento();
                objes2[i][11] = almp.get(i).getUsuario();
                objes2[i][12] = almp.get(i).getAnulado();
                // The whole movement is kept in the hidden last column.
                objes2[i][13] = (Object) almp.get(i);
            }
            // Rows are set in one call instead of addRow per movement.
            mgd2.setDataVector(objes2, columns2);
        }
        setProperties();
        setPropertiesDeta();
    }

    private void setPropertiesDeta() {
        GridUtils.columnProperties(tblMovimientos, 0, "T", 0, 0);
        GridUtils.columnProperties(tblMovimientos, 1, "F", 0, 120);
        GridUtils.columnProperties(tblMovimientos, 2, "T", 0, 50);
        GridUtils.columnProperties(tblMovimientos, 3, "T", 3, 50);
        GridUtils.columnProperties(tblMovimientos, 4, "T", 3, 40);
        GridUtils.columnProperties(tblMovimientos, 5, "N", 3, 120);
        GridUtils.columnProperties(tblMovimientos, 6, "N", 3, 120);
        GridUtils.columnProperties(tblMovimientos, 7, "T", 3, 120);
        GridUtils.columnProperties(tblMovimientos, 8, "T", 3, 130);
        GridUtils.columnProperties(tblMovimientos, 9, "T", 3, 90);
        GridUtils.columnProperties(tblMovimientos, 10, "T", 3, 120);
        GridUtils.columnProperties(tblMovimientos, 11, "T", 3, 150);
        GridUtils.columnProperties(tblMovimientos, 12, "B", 0, 40);
        // Same rule as in setProperties: column 13 stays in the model but is removed from the view
        // only while all 14 columns are visible.
        if (tblMovimientos.getColumnCount() == 14) {
            TableColumn tcol13 = tblMovimientos.getColumnModel().getColumn(13);
            tblMovimientos.removeColumn(tcol13);
        }
    }

    /**
     * Each selection change in the summary table refills the detail table from the selected row's
     * hidden list.
     */
    class TableSelChange implements ListSelectionListener {

        public void valueChanged(ListSelectionEvent e) {
            int row = tblResumen.getSelectedRow();
            // getSelectedRow returns -1 when the selection is cleared, for example when
            // cargoGrilla empties the summary model. The check avoids converting an invalid row.
            if (row >= 0) {
                elclick();
            }
        }
    }

    /**
     * Starts the dialog alone with a parameter set built in code. Nimbus is chosen when installed;
     * if setting it fails, the error is only logged and the default look and feel stays.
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
            java.util.logging.Logger.getLogger(ConsultaArqueosUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ConsultaArqueosUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ConsultaArqueosUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ConsultaArqueosUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "DEMO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("SOMBER");
                    // Empty caja and arqueo open the dialog in editable mode, so the user must
                    // search or type values and press Cargar.
                    ConsultaArqueosUI dialog = new ConsultaArqueosUI(null, true, params,"","");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                        // Closing the window ends the process. This listener is added only in
                        // main, not for callers that use consulto.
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
    private javax.swing.JButton btnAyuda;
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnCargar;
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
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
    private javax.swing.JTable tblMovimientos;
    private javax.swing.JTable tblResumen;
    /**
     * cargar reads its text as both the start and end arqueo of the query.
     */
    private opus.ui.components.JOpusInteger txtArqueo;
    /**
     * cargar reads its text as both the start and end caja of the query.
     */
    private opus.ui.components.JOpusInteger txtCaja;
    // End of variables declaration//GEN-END:variables
}
