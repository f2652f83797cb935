/*
 * Shows the cost history of one article in a dialog, with each cost in pesos and dollars and its
 * change against the previous entry. The constructor builds the table model and the components,
 * then initComponents2 creates the controllers, fills in the article id and description, and
 * fetches the article through ProcesandoFennoNia using a range limited to that one id. It then
 * fills the grid, scales the panels and centers the dialog. The fetched Articulo is kept in arti,
 * which both the grid and the export button read; the button hands it to ExcelFennoNia. A main
 * method opens the dialog on its own with demo parameters.
 */
package fennonia;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.products.Articulo;
import opus.domain.products.ArticuloCosto;
import opus.domain.products.Articulos;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusInvoiceController;

import utiles.GridUtils;

public class FennoNiaUI extends javax.swing.JDialog {

    /**
     * Parameters received from the caller; initComponents2 passes them to both controllers, and
     * cargoData passes them to ProcesandoFennoNia.
     */
    private OpusParameters params;
    /**
     * Height and width scaling factors; they hold 1.0 until resizeo reads them from Resizeo, and
     * setProperties passes fw to GridUtils for column widths.
     */
    private double fh = 1.0;
    private double fw = 1.0;
    /**
     * Created in initComponents2 before seteoComponentes runs, since that method needs it for the
     * description lookup.
     */
    private OpusBasicController basicController;
    private OpusInvoiceController invController;
    /**
     * Id of the single article shown: it is displayed in txtArticuloId and used as both the first
     * and last article of the range in cargoData.
     */
    private String articuloId;
    /**
     * Article returned by the fetch; it stays null when the fetch yields no products or fails, and
     * it is what btnExcel hands to ExcelFennoNia.
     */
    private Articulo arti;
    /**
     * Table model behind jTable1; being final it must be assigned in the constructor, and
     * cargoGrilla clears and refills it.
     */
    private final GenericJTableModel mgd;
    /** Columnas de la tabla  */
    private String[] columns = new String[]{"Fecha", "Costo $", "Variación $", "Costo U$S", "Variación U$S", ""};
    /** Tipo de dato de cada una de las columnas de la tabla */
    private Class[] columnType = new Class[]{Date.class, Double.class, Double.class, Double.class, Double.class, Object.class};
    /** Permiso de edición de cada una de las celdas */
    private final boolean[] canEdit = new boolean[]{false, false, false, false, false, false};
    /** Objetos con la data a mostrar inicialmente en la grilla */
    private Object[][] objes;
 
    /**
     * Creates new form FennoNiaUI
     */
    public FennoNiaUI(java.awt.Frame parent, boolean modal, OpusParameters params, String articuloId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.articuloId = articuloId;
        // The model has to exist before initComponents, because initComponents binds it to jTable1
        // with setModel; objes has not been assigned at this point.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        // Must run after initComponents because it uses the panels and fields created there; any
        // exception it throws leaves the constructor.
        initComponents2();
    }

    /**
     * Propósito: Inicia los componentes personalizados y los inicializa.
     */
    private void initComponents2() throws Exception {
        // The dialog is undecorated, so it has no system title bar; one MoveMouseListener is
        // registered on the title panel for both mouse and mouse-motion events.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // Both controllers are created before seteoComponentes, which queries basicController.
        basicController = new OpusBasicController(params);
        invController = new OpusInvoiceController(params);
        seteoComponentes();
        // cargoData runs before resizeo, so setProperties sees fw still at its initial 1.0 when it
        // sets the column widths.
        cargoData();
        resizeo();
        // Centering comes last so it uses the size that resizeo has already set.
        setLocationRelativeTo(null);
    }

    /**
     * Collects the twelve panels, stores the scaling factors from Resizeo in fh and fw, then
     * passes them to resizeoPrincipal for the dialog itself and to resizeoComponentes for the
     * listed panels.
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
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Shows the article id, then looks up its description through basicController; a null result
     * or any exception leaves the description empty, so a failed lookup does not stop the dialog
     * from opening.
     */
    private void seteoComponentes() {
        txtArticuloId.setText(articuloId);
        try {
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

    /**
     * Propósito: Traigo la data que voy a mostrar en la grilla (el artículo
     * con sus costos).
     */
    private void cargoData() {
        // The main range has articuloId as both its first and last article, so only that article
        // is requested; the special range turns cost export on.
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setArticuloInicial(articuloId);
        rp.setArticuloFinal(articuloId);
        rangos.setPrincipales(rp);
        RangoEspecial re = new RangoEspecial();
        re.setExportaCostos(true);
        rangos.setEspecial(re);

        try {
            // ProcesandoFennoNia is created with no parent and as modal, and llamador returns the
            // matching articles.
            ProcesandoFennoNia proce = new ProcesandoFennoNia(null, true, params, rangos);
            Articulos prods = proce.llamador();
            // Each level is checked for null and emptiness, and only the first product is used;
            // with no product, arti keeps its previous value and cargoGrilla is not called.
            if (prods != null) {
                if (prods.getProductos() != null) {
                    if (prods.getProductos().size() > 0) {
                        arti = (Articulo) prods.getProductos().get(0);
                        cargoGrilla();
                    }
                }
            }
        } catch (Exception ex) {
            // A failure in the fetch is shown in the error dialog instead of propagating, so the
            // constructor still completes.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Propósito: cargo la grilla con los costos del artículo y su variación
     * respecto al costo anterior.
     */
    private void cargoGrilla() {
        // Clearing the model while keeping the column names means a reload replaces the earlier
        // rows instead of appending to them.
        mgd.setDataVector((Object[][]) null, columns); //Reinicio el modelo
        // pri marks the first cost, whose two variations are 0; antepesos and antedolar carry the
        // previous row's peso and dollar costs into the next iteration.
        boolean pri = true;
        double antepesos = 0;
        double antedolar = 0;
        if (arti.getCostos() != null) {
            for (ArticuloCosto pp : arti.getCostos()) {
                // Each row holds the date, peso cost, peso change, dollar cost, dollar change and
                // the ArticuloCosto itself, in the order set by columns and columnType.
                Object[] reg = new Object[6];
                reg[0] = pp.getFecha();
                reg[1] = pp.getCostoPesos();
                if (pri) {
                    reg[2] = 0d;
                } else {
                    // The change is the current cost minus the previous one, in the order
                    // getCostos returns them: costs 100, 110 and 105 give variations 0, 10 and -5.
                    reg[2] = pp.getCostoPesos() - antepesos;
                }
                // The previous value is updated only after the difference is taken, so the next
                // row is compared against this one.
                antepesos = pp.getCostoPesos();
                reg[3] = pp.getCostoDolares();
                if (pri) {
                    reg[4] = 0d;
                } else {
                    reg[4] = pp.getCostoDolares() - antedolar;
                }
                antedolar = pp.getCostoDolares();
                // The cost object is kept in the model's last column, although setProperties
                // removes that column from the visible table.
                reg[5] = pp;
                pri = false;
                mgd.addRow(reg);
            }
        }
        //Seteo diversas propiedades de la grilla
        setProperties();
    }

    /**
     * Propósito: Seteo las propiedades de las columnas de la grilla y oculto
     * la columna con el objeto de costo.
     */
    private void setProperties() {
        //Columna con Fecha
        GridUtils.columnProperties(jTable1, 0, "F", 0, 0, fw);

        //Columna con Costo $
        GridUtils.columnProperties(jTable1, 1, "N", 2, 150, fw);
        //Columna con Variación $
        GridUtils.columnProperties(jTable1, 2, "N", 2, 150, fw);
        //Columna con Costo U$S
        GridUtils.columnProperties(jTable1, 3, "N", 2, 150, fw);
        //Columna con Variación U$S
        GridUtils.columnProperties(jTable1, 4, "N", 2, 150, fw);
        // removeColumn takes the column out of the table's view only, so the model still holds the
        // ArticuloCosto in column 5; the count check stops a second call from removing a visible
        // column.
        if (jTable1.getColumnCount() == 6) {
            TableColumn tcol5 = jTable1.getColumnModel().getColumn(5);
            jTable1.removeColumn(tcol5);
        }
    }

    /**
     * Este método es llamado desde el constructor para inicializar el formulario.
     * ADVERTENCIA: No modificar este código. El contenido de este método es siempre
     * regenerado por el Editor de Formularios.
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
        pnl9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // The dialog has no window frame; the title panel with its X button takes the frame's
        // place, and closing disposes the dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(550, 480));
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(550, 480));

        // Footer: pnl1 holds the right-aligned Close button, while pnl2 and pnl3 only take up the
        // left and center space.
        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(550, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(550, 50));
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
            .addGap(0, 234, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        // Title bar: the image panel sits at the left, the labels in the center and the X button
        // at the right.
        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(550, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(550, 30));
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
        lblTitulo.setText("       Variación de Costos");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        // Center area: the article id and description are at the top, the table in the middle and
        // the export button at the bottom.
        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(550, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(550, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Artículo");
        pnl7.add(jLabel1);

        // Both text fields are disabled so the user cannot edit them, and their disabled text
        // color is set to black so they stay readable.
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

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_END);

        pnl9.setLayout(new java.awt.BorderLayout());

        // Binds the model built in the constructor to the table; cargoGrilla adds the rows later.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog from the preferred sizes above, and resizeo scales it afterwards.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The X button and the Close button both only dispose the dialog.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * Hands arti to ExcelFennoNia; arti is still null if cargoData found no product or failed, and
     * any exception is shown in the error dialog.
     */
    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        try {
            new ExcelFennoNia(arti);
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
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Switches to Nimbus when it is installed; otherwise the default look and feel stays,
            // and any failure while switching is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(FennoNiaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(FennoNiaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(FennoNiaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(FennoNiaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Builds demo parameters so the dialog can be run on its own.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "DEMO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMOSA");
                    // Opens the dialog for article 0009; because it is modal, setVisible blocks
                    // until the dialog closes.
                    FennoNiaUI dialog = new FennoNiaUI(null, true, params, "0009");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Closing the window ends the program.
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
    private opus.ui.components.JOpusText txtArticuloDsc;
    private opus.ui.components.JOpusText txtArticuloId;
    // End of variables declaration//GEN-END:variables
}
