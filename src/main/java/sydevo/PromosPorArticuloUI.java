/*
 * Shows, in an undecorated modal dialog, the promotions that apply to one article. The constructor
 * builds the table model and the Swing components. It then creates the two web-service
 * controllers, fills in the article code and description, scales the layout, loads the promotions
 * and centres the window, in that order. Loading sends a range whose first and last article are
 * both the given code through ProcesandoPromosPorArt, and only the first returned Articulo is kept
 * in arti. Each table row carries its Promocion object in a sixth model column that is removed
 * from the view, so the detail button can read it back, while the Excel button works from arti.
 */
package sydevo;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.invoicing.Promocion;
import opus.domain.products.Articulo;
import opus.domain.products.Articulos;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusInvoiceController;

import promociones.DetallePromoUI;

/**
 * Each instance loads its data once, during construction; after that, arti is read by the grid
 * loader and by the export handler.
 */
public class PromosPorArticuloUI extends javax.swing.JDialog {

    /**
     * Settings given by the caller and passed on unchanged to both controllers, the loading dialog
     * and the promotion detail dialog.
     */
    private OpusParameters params;
    /**
     * Height and width scale factors stay at 1.0 until resizeo reads them from Resizeo;
     * setProperties uses fw, so resizeo has to run before the grid is loaded.
     */
    private double fh = 1.0;
    private double fw = 1.0;
    /**
     * Both controllers are built from params in initComponents2, before any method that queries
     * data runs.
     */
    private OpusBasicController basicController;
    private OpusInvoiceController invController;
    /**
     * Article code received by the constructor; it is shown in txtArticuloId and used as both ends
     * of the article range in cargoData.
     */
    private String articuloId;
    /**
     * First article returned by the loader; it stays null when loading throws or returns no
     * products.
     */
    private Articulo arti;
    private final GenericJTableModel mgd;
    /**
     * Six headers, matching the six values built for each row in cargoGrilla; the blank sixth
     * header belongs to the column that holds the Promocion object and is removed from the view.
     */
    private String columns[] = {"Promoción", "Tipo", "Vig. Desde", "Vig. Hasta", "Descripción", ""};
    /**
     * Column classes in the same order as the headers, with the two Date entries matching the
     * validity dates.
     */
    private Class[] columnType = {String.class, String.class, Date.class, Date.class, String.class, Object.class};
    /**
     * All six flags are false and are passed to the model as its per-column edit settings.
     */
    private final boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false
    };
    private Object[][] objes;

    /**
     * Creates new form PromosPorArticuloUI
     */
    public PromosPorArticuloUI(java.awt.Frame parent, boolean modal, OpusParameters params, String articuloId) throws Exception {
        // Any Exception thrown by initComponents2 propagates out of the constructor, so the caller
        // has to handle a failed construction.
        super(parent, modal);
        this.params = params;
        this.articuloId = articuloId;
        // Creo la grilla
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        // initComponents installs mgd on jTable1, so the model must exist first, and
        // initComponents2 in turn needs the components that initComponents creates.
        initComponents();
        initComponents2();
    }

    private void initComponents2() throws Exception {
        // The dialog has no window decorations, so this listener on the title panel is what lets
        // the user drag it; the same object receives both press and motion events.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // The controllers are created before seteoComponentes, which uses basicController to look
        // up the description.
        basicController = new OpusBasicController(params);
        invController = new OpusInvoiceController(params);
        seteoComponentes();
        // Scaling runs before cargoData so that fw holds the real factor when setProperties sizes
        // the columns, and centring comes last so it works from the scaled size.
        resizeo();
        cargoData();
        setLocationRelativeTo(null);
    }

    private void resizeo() {
        // Only the panels in this list are passed to resizeoComponentes, after the dialog itself
        // has been scaled by resizeoPrincipal.
        ArrayList<javax.swing.JPanel> alpaneles = new ArrayList<javax.swing.JPanel>();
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
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    private void seteoComponentes() {
        txtArticuloId.setText(articuloId);
        try {
            // Looks up the article's description through the basic controller; a null result or
            // any exception leaves the field empty, and no error is shown to the user.
            String desc = basicController.getDescripcionDeClave("STO", articuloId, "STK", "0001");
            if (desc != null) {
                txtArticuloDsc.setText(desc);
            } else {
                txtArticuloDsc.setText("");
            }
        } catch (Exception ex) {
            txtArticuloDsc.setText("");
        }
    }

    private void cargoData() {
        // Builds a query whose article range starts and ends at articuloId, so a single article is
        // requested, with promotion detail switched on in the movement range.
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setArticuloInicial(articuloId);
        rp.setArticuloFinal(articuloId);
        rangos.setPrincipales(rp);
        RangoMovimientos re = new RangoMovimientos();
        re.setDetallaPromociones(true);
        rangos.setMovimientos(re);
        try {
            // The loader is a modal dialog with no parent, and llamador returns the articles it
            // produced for the given ranges.
            ProcesandoPromosPorArt proce = new ProcesandoPromosPorArt(null, true, params, rangos);
            Articulos prods = proce.llamador();
            // With no result or an empty product list, the method returns before touching the
            // grid, leaving arti null and the table with no promotion rows.
            if (prods == null || prods.getProductos() == null || prods.getProductos().size() <= 0) {
                return;
            }
            // Only the first product is used, and any further products in the list are ignored.
            arti = prods.getProductos().get(0);
            cargoGrilla();
        } catch (Exception ex) {
            // Loading errors are shown in the trace dialog, and neither arti nor the grid is
            // changed.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    private void cargoGrilla() {
        // Resets the model with a null data array and the six headers before the promotion rows
        // are added.
        mgd.setDataVector((Object[][]) null, columns);
        // An article with no promotion list produces no rows, but setProperties still runs so the
        // columns get their settings and the object column is hidden.
        if (arti.getPromociones() != null) {
            for (Promocion pp : arti.getPromociones()) {
                // Each promotion gives one row: id, type description, start date, end date,
                // description, and the Promocion itself at index 5, which
                // btnVerPromoActionPerformed reads back.
                Object[] reg = new Object[6];
                reg[0] = pp.getPromocionId();
                reg[1] = pp.getTipoPromocionDsc();
                reg[2] = pp.getFechaDesde();
                reg[3] = pp.getFechaHasta();
                reg[4] = pp.getDescripcion();
                reg[5] = pp;
                mgd.addRow(reg);
            }
        }
        setProperties();
    }

    private void setProperties() {
        // Columns 0 to 4 get their settings with fw as the scale factor; the codes and numbers are
        // passed to GridUtils as they stand.
        utiles.GridUtils.columnProperties(jTable1, 0, "T", 0, 110, fw);
        utiles.GridUtils.columnProperties(jTable1, 1, "T", 0, 220, fw);
        utiles.GridUtils.columnProperties(jTable1, 2, "F", 0, 90, fw);
        utiles.GridUtils.columnProperties(jTable1, 3, "F", 0, 90, fw);
        utiles.GridUtils.columnProperties(jTable1, 4, "T", 0, 0, fw);
        // Quito la ultima columna
        if (jTable1.getColumnCount() == 6) {
            TableColumn tcol5 = jTable1.getColumnModel().getColumn(5);
            jTable1.removeColumn(tcol5);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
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
        pnl5 = new opus.ui.components.JImagePanel();
        pnl6 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        pnlCentro = new opus.ui.components.JImagePanel();
        pnl7 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtArticuloId = new opus.ui.components.JOpusText();
        txtArticuloDsc = new opus.ui.components.JOpusText();
        pnl8 = new javax.swing.JPanel();
        btnExcel = new javax.swing.JButton();
        btnVerPromo = new javax.swing.JButton();
        pnl9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // With setUndecorated(true) there is no system title bar, so the X button in pnlTitulo and
        // the Cerrar button are the only ways this class provides to close the dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(800, 480));
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(800, 480));

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(800, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(800, 50));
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
            .addGap(0, 448, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(800, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(800, 30));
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
        lblTitulo.setText("         Promociones por Artículo");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(800, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(800, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Artículo");
        pnl7.add(jLabel1);

        txtArticuloId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtArticuloId.setEnabled(false);
        txtArticuloId.setPreferredSize(new java.awt.Dimension(150, 25));
        pnl7.add(txtArticuloId);

        txtArticuloDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtArticuloDsc.setEnabled(false);
        txtArticuloDsc.setPreferredSize(new java.awt.Dimension(320, 25));
        pnl7.add(txtArticuloDsc);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl8.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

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

        btnVerPromo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/zoom.png"))); // NOI18N
        btnVerPromo.setText("Ver Promoción");
        btnVerPromo.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnVerPromo.setPreferredSize(new java.awt.Dimension(180, 25));
        btnVerPromo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVerPromoActionPerformed(evt);
            }
        });
        pnl8.add(btnVerPromo);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_END);

        pnl9.setLayout(new java.awt.BorderLayout());

        // This uses the mgd instance already built in the constructor, so rows later added to mgd
        // appear in this table.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Both the title-bar X and Cerrar only dispose this dialog, and the caller regains control if
     * it opened the dialog as modal.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        try {
            // Constructing ExcelPromosPorArt with the loaded article is the whole action; any
            // exception it throws is shown in the trace dialog.
            ExcelPromosPorArt expdf = new ExcelPromosPorArt(arti);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnExcelActionPerformed

    private void btnVerPromoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVerPromoActionPerformed
        // getSelectedRow returns -1 when no row is selected, which leads to the warning. No row
        // sorter is set in this class, so the view row is used directly as the model row.
        int fila = jTable1.getSelectedRow();
        if (fila >= 0) {
            // Reads the hidden sixth model column, where cargoGrilla stored the Promocion object
            // for that row.
            Promocion promo = (Promocion) mgd.getValueAt(fila, 5);
            try {
                // The detail dialog is created as modal, so setVisible blocks here until the user
                // closes it.
                DetallePromoUI deta = new DetallePromoUI(null, true, params, promo);
                deta.setVisible(true);
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        } else {
            javax.swing.JOptionPane.showMessageDialog(null, "Debe seleccionar una promoción", "Atención!!!", javax.swing.JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_btnVerPromoActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Picks the Nimbus look and feel when it is installed; otherwise the default stays,
            // and any of the four listed failures is logged at SEVERE.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(PromosPorArticuloUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(PromosPorArticuloUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(PromosPorArticuloUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(PromosPorArticuloUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    // Builds parameters with fixed values so the dialog can be launched on its own
                    // for article 0009.
                    OpusParameters params = new OpusParameters(
                            "203.0.113.10:8888",
                            "/home/paquete/",
                            "0000",
                            "USUARIO",
                            "124",
                            "AP",
                            "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");

                    // A window-closing request ends the JVM through the listener below, and
                    // construction errors go to the trace dialog instead of being thrown.
                    PromosPorArticuloUI dialog = new PromosPorArticuloUI(null, true, params, "0009");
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

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton btnVerPromo;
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
    /**
     * Both text fields are disabled so they serve as read-only displays, and their disabled text
     * colour is set to black so the values stay legible.
     */
    private opus.ui.components.JOpusText txtArticuloDsc;
    private opus.ui.components.JOpusText txtArticuloId;
    // End of variables declaration//GEN-END:variables
}
