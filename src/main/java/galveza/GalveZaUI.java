/*
 * Shows, in an undecorated modal dialog, the figures for one branch: its id and description, a
 * date, and a read-only grid with one row per product under the Stock, Seguridad, Sugerido and
 * Pedido columns. Construction runs in a fixed order: the table model is built, the generated
 * layout attaches it to the table, then panels are resized, header fields filled and data loaded
 * through ProcesandoGalveZa with ranges limited to the given branch. The first storage returned is
 * kept in sucudata, which feeds both the grid and the Excel export button. A main method opens the
 * dialog with sample parameters.
 */
package galveza;

import com.toedter.calendar.JTextFieldDateEditor;

import java.awt.Color;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.stock.OpusStorage;
import opus.domain.stock.OpusStorageSugerido;
import opus.domain.stock.OpusStorages;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.DateUtils;
import utiles.GridUtils;

/**
 * Undecorated, so the title panel carries its own close button, and a mouse listener is registered
 * on that panel in initComponents2.
 */
public class GalveZaUI extends javax.swing.JDialog {

    /**
     * Connection and session settings passed in by the caller; reused for the basic controller and
     * for the background load in cargoData.
     */
    private OpusParameters params = null;
    /**
     * Holds the value from Resizeo.getFactorConversionAlto once resizeo runs; stays 1 until then.
     */
    private double fh = 1;
    /**
     * Holds the value from Resizeo.getFactorConversionAncho once resizeo runs. It is passed to
     * every column width call in setProperties, so resizeo must run before the grid is formatted.
     */
    private double fw = 1;
    /**
     * Created in initComponents2 before seteoComponentes, which needs it for the branch
     * description lookup.
     */
    private OpusBasicController basicController;
    private String sucursalId;
    /**
     * Stays null until cargoData receives at least one storage. It is then the single source for
     * the grid rows and for the Excel export.
     */
    private OpusStorage sucudata;
    
    /**
     * Final and created in the constructor before initComponents, because the generated layout
     * code calls jTable1.setModel with it.
     */
    private final GenericJTableModel mgd;
 
    /**
     * Seven model columns. The unnamed last one carries the whole source row object and is removed
     * from the visible table in setProperties.
     */
    private String[] columns = {"Artículo", "Descripción", "Stock", "Seguridad", "Sugerido", "Pedido", ""};
    /**
     * Types are matched by position to columns. The last is Object because that column holds an
     * OpusStorageSugerido, not a display value.
     */
    private Class[] columnType = {String.class, String.class, Double.class, Double.class, Double.class, Double.class, Object.class};
    /**
     * Every entry is false, so no cell in the grid can be edited.
     */
    private final boolean[] canEdit = {false, false, false, false, false, false, false};
    /**
     * Never assigned, so the model is created with a null data array and starts empty until
     * cargoGrilla adds rows.
     */
    private Object[][] objes;
    
    /**
     * Creates new form GalveZaUI
     * @param parent
     * @param modal
     * @param params
     * @param sucursalId
     * @throws java.lang.Exception
     */
    public GalveZaUI(java.awt.Frame parent, boolean modal,OpusParameters params,final String sucursalId) throws Exception {
        // The model field must exist before initComponents, and initComponents2 needs the
        // components that initComponents creates, so the order of these calls cannot be swapped.
        super(parent, modal);
        this.params = params;
        this.sucursalId = sucursalId;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
    }

    /**
     * Runs after the generated layout. Resizing comes before loading so that fw is set when
     * setProperties formats the columns. Centering comes last so it uses the final dialog size.
     */
    private void initComponents2() throws Exception {
        // One listener instance serves both click and drag events on the title panel, so it is
        // registered twice below.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        basicController = new OpusBasicController(params);
        
        resizeo();
        seteoComponentes();
        cargoData();
        // A null argument centers the dialog on the screen.
        setLocationRelativeTo(null);
    }
    
    /**
     * Collects the footer, center, title and numbered panels, reads both conversion factors from
     * Resizeo, then applies them to the dialog itself and to each listed panel. Any panel left out
     * of this list is not passed to Resizeo.resizeoComponentes.
     */
    private void resizeo() {
        ArrayList<JPanel> alpaneles = new ArrayList<>();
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
        alpaneles.add(pnl10);
        alpaneles.add(pnl11);
        alpaneles.add(pnl12);
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }
    
   
    /**
     * Fills the read-only header. A null description or any lookup failure leaves the description
     * box empty instead of stopping construction.
     */
    private void seteoComponentes() throws ParseException {
        txtSucursalId.setText(sucursalId);
        try {
            String desc = basicController.getDescripcionDeClave("SUC", sucursalId, "SUC", "0001");
            if (desc != null) {
                txtSucursalDsc.setText(desc);
            } else {
                txtSucursalDsc.setText("");
            }
        } catch (Exception ex) {
            txtSucursalDsc.setText("");
        }
        // Initial date, taken from DateUtils.primerDiaDeUnaFecha for today. If cargoData later
        // finds a storage, this is replaced by that storage's last-order date; if nothing loads,
        // this value stays.
        txtFechaSugerido.setDate(DateUtils.primerDiaDeUnaFecha(new Date()));
        ((JTextFieldDateEditor)txtFechaSugerido.getDateEditor()).setDisabledTextColor(Color.BLACK);
    }
    
    /**
     * Builds ranges whose start and end branch are both sucursalId and turns on the special
     * GalveZa flag. It then runs the load and shows the first storage returned. A null result or
     * an empty list leaves sucudata null and the grid empty. Any exception goes to the error trace
     * dialog, and the column setup still runs afterward.
     */
    private void cargoData() {
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setSucursalInicial(sucursalId);
        rp.setSucursalFinal(sucursalId);
        rangos.setPrincipales(rp);
        
        RangoEspecial re = new RangoEspecial();
        re.setGalveZa(true);
        rangos.setEspecial(re);
        try {
            ProcesandoGalveZa proce = new ProcesandoGalveZa(null, true, params, rangos);
            OpusStorages data = proce.llamador();
            if (data != null) {
                if (data.getStorages() != null && data.getStorages().size() > 0) {
                    // Only the first storage is used. With the range fixed to a single branch,
                    // that entry is the one for sucursalId.
                    sucudata = (OpusStorage) data.getStorages().get(0);
                    txtFechaSugerido.setDate(sucudata.getFechaUltimoPedido());
                    cargoGrilla();
                }
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
        // Runs on every path, including failure, so column widths and the hidden seventh column
        // are set even when no rows were loaded.
        setProperties();
    }
    
    /**
     * Clears the model with a null data array and the same headers, then adds one row per
     * suggested item. For example, an item with stock 10, Seguridad 4, Sugerido 6 and Pedido 6
     * becomes the row {id, description, 10, 4, 6, 6, item}. A null suggestion list leaves the grid
     * empty.
     */
    private void cargoGrilla() {
        mgd.setDataVector((Object[][]) null, columns);
        if (sucudata.getSugeridos() != null) {
            for (OpusStorageSugerido pp : sucudata.getSugeridos()) {
                Object reg[] = new Object[7];
                reg[0] = pp.getProductoId();
                reg[1] = pp.getProductoDsc();
                reg[2] = pp.getStock();
                reg[3] = pp.getSeguridad();
                reg[4] = pp.getCantidad();
                reg[5] = pp.getPedido();
                // Keeps the source object in the model so it travels with the row even though its
                // view column is removed.
                reg[6] = pp;
                mgd.addRow(reg);
            }
        }
        // Reapplied after the model is reset with new headers, so the formatting and the hidden
        // column hold for the reloaded grid.
        setProperties();
    }

    /**
     * Gives columns 0 and 1 the "T" setting and the four quantity columns the "N" setting with 3
     * and width 120, always passing fw. The seventh column is removed only from the table's column
     * model, not from the data model. The count check keeps repeated calls from removing a second
     * visible column.
     */
    private void setProperties() {
        GridUtils.columnProperties(jTable1, 0, "T", 0, 120, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 2, "N", 3, 120, fw);
        GridUtils.columnProperties(jTable1, 3, "N", 3, 120, fw);
        GridUtils.columnProperties(jTable1, 4, "N", 3, 120, fw);
        GridUtils.columnProperties(jTable1, 5, "N", 3, 120, fw);
        if (jTable1.getColumnCount() == 7) {
            TableColumn tcol6 = jTable1.getColumnModel().getColumn(6);
            jTable1.removeColumn(tcol6);
        }
    }
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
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
        jLabel1 = new javax.swing.JLabel();
        txtSucursalId = new opus.ui.components.JOpusText();
        txtSucursalDsc = new opus.ui.components.JOpusText();
        jLabel2 = new javax.swing.JLabel();
        txtFechaSugerido = new opus.ui.components.JOpusCalendar();
        pnl8 = new javax.swing.JPanel();
        pnl10 = new javax.swing.JPanel();
        pnl11 = new javax.swing.JPanel();
        btnExcel = new javax.swing.JButton();
        pnl12 = new javax.swing.JPanel();
        pnl9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // Closing the dialog releases it without ending the application. Exiting is done only by
        // the listener added in main.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
        // Turns off the native frame. That is why a close button and the drag listener live on the
        // title panel.
        setUndecorated(true);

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

        // Footer at the bottom, title at the top, and the central panel fills the rest of the
        // BorderLayout content pane.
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
        lblTitulo.setText("                  Pedido Sugerido de Sucursal");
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

        txtSucursalId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtSucursalId.setEnabled(false);
        txtSucursalId.setPreferredSize(new java.awt.Dimension(80, 25));
        pnl7.add(txtSucursalId);

        txtSucursalDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtSucursalDsc.setEnabled(false);
        txtSucursalDsc.setPreferredSize(new java.awt.Dimension(320, 25));
        pnl7.add(txtSucursalDsc);

        jLabel2.setText("Fecha Sugerido");
        pnl7.add(jLabel2);

        txtFechaSugerido.setEnabled(false);
        pnl7.add(txtFechaSugerido);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl8.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl8.setLayout(new java.awt.BorderLayout());

        pnl10.setPreferredSize(new java.awt.Dimension(450, 50));
        pnl10.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));
        pnl8.add(pnl10, java.awt.BorderLayout.LINE_END);

        pnl11.setPreferredSize(new java.awt.Dimension(300, 50));
        pnl11.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        // The icon is loaded from the classpath under /images. If the resource is absent,
        // getResource returns null and the icon cannot be built, so construction fails.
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
            .addGap(0, 148, Short.MAX_VALUE)
        );
        pnl12Layout.setVerticalGroup(
            pnl12Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );

        pnl8.add(pnl12, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_END);

        pnl9.setLayout(new java.awt.BorderLayout());

        // The model assigned here is the final field created in the constructor, which is why it
        // must exist before this method runs.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // Sizes the dialog from the preferred sizes above. resizeo then adjusts those sizes
        // afterward in initComponents2.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // Same effect as the Cerrar button: the dialog is released without calling System.exit.
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        try {
            // Hands the loaded storage to ExcelGalveZa. Any exception it throws is shown in the
            // error trace dialog and the grid stays open.
            new ExcelGalveZa(sucudata);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnExcelActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the
         * default look and feel.
         */
        try {
            // Picks Nimbus if it is installed; otherwise the default look and feel stays. Each of
            // the four exceptions below is only logged, and startup continues.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(GalveZaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(GalveZaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(GalveZaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(GalveZaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // Runs on the event dispatch thread, where Swing components must be created and shown.
            public void run() {
                try {
                    OpusParameters params = new OpusParameters(
                            "203.0.113.10:8888",
                            "/home/paquete/",
                            "0000",
                            "USUARIO",
                            "124",
                            "AP",
                            "Jb");
                    // Sample settings applied before the dialog is built, since the constructor
                    // passes params straight to the controller and to the data load.
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");
                    // Opens the dialog for branch "0001" with no parent frame and as modal, so
                    // setVisible below blocks until it is closed.
                    GalveZaUI dialog = new GalveZaUI(null, true,params,"0001");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Ends the JVM when a window close request is received, because this
                            // launcher has no other window.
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
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Shows the model held in mgd. After setProperties, its column model lists only the six
     * visible columns while the model keeps seven.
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
    private opus.ui.components.JImagePanel pnl5;
    private javax.swing.JPanel pnl6;
    private javax.swing.JPanel pnl7;
    private javax.swing.JPanel pnl8;
    private javax.swing.JPanel pnl9;
    private opus.ui.components.JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    /**
     * Disabled in the layout; its value comes from seteoComponentes and, when a storage loads,
     * from cargoData.
     */
    private opus.ui.components.JOpusCalendar txtFechaSugerido;
    private opus.ui.components.JOpusText txtSucursalDsc;
    private opus.ui.components.JOpusText txtSucursalId;
    // End of variables declaration//GEN-END:variables
}
