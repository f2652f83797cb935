/*
 * Shows a modal, undecorated Swing dialog listing the stock locations of a single article in a
 * read-only table with depot, description, location and type columns. The constructor creates the
 * table model, and initComponents binds it to jTable1. initComponents2 then makes the title panel
 * draggable, creates the controller, fills in the article code and description, scales the panels
 * and loads the data. cargoData builds ranges that cover only this article, runs the query through
 * ProcesandoSelnoVel and keeps the first returned Articulo in arti; cargoGrilla turns its
 * locations into rows. The Excel button passes that same arti to ExcelSelnoVel, and both close
 * buttons dispose the dialog.
 */
package selnovel;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.products.Articulo;
import opus.domain.products.Articulos;
import opus.domain.products.Locaciones;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

public class SelnoVelUI extends JDialog {

    private OpusParameters params;
    /**
     * Height scale factor; it starts at 1 and resizeo replaces it with the value from Resizeo.
     */
    private double fh = 1;
    /**
     * Width scale factor; it starts at 1 until resizeo sets it, and setProperties multiplies the
     * base column widths by it.
     */
    private double fw = 1;
    private OpusBasicController basicController;
    private String articuloId;
    /**
     * The first article returned by the query and the source of both the grid rows and the Excel
     * export; it stays null when the query returns nothing or throws, and btnExcelActionPerformed
     * passes it on in that state.
     */
    private Articulo arti;
    /**
     * Final and created in the constructor before initComponents, because initComponents calls
     * jTable1.setModel(mgd) and would bind a null model if the order were reversed.
     */
    private final GenericJTableModel mgd;
    /**
     * The fifth, unnamed column holds the Locaciones object of each row; setProperties hides it
     * from the view, but the model keeps it.
     */
    private String[] columns = {"Dep.", "Descripción", "Locación", "Tipo", ""};
    /**
     * Matches columns index by index; the last entry is Object because that column stores whole
     * Locaciones instances.
     */
    private Class[] columnType = {String.class, String.class, String.class, String.class, Object.class};
    /**
     * Every column is non-editable, so the grid only displays data.
     */
    private final boolean[] canEdit = new boolean[]{false, false, false, false, false};
    /**
     * Null initial data, so the model starts with no rows until cargoGrilla fills it.
     */
    private Object[][] objes = null;

    /**
     * Creates new form SelnoVelUI
     *
     * @param parent
     * @param modal
     * @param params Parámetros OPUS.
     * @param articuloId Código de Artículo.
     * @throws java.lang.Exception Error.
     */
    public SelnoVelUI(java.awt.Frame parent, boolean modal, OpusParameters params, String articuloId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.articuloId = articuloId;
        // This must run before initComponents, which binds the model to jTable1.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        // Runs after initComponents because every step it takes uses components created there.
        initComponents2();
    }

    private void initComponents2() throws Exception {
        //Seteo el mover Mouse a la ventana.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        //Instancio el controlador.
        basicController = new OpusBasicController(params);
        seteoComponentes();
        // Runs before cargoData, so fw already holds the real factor when setProperties computes
        // the column widths.
        resizeo();
        cargoData();
        // Passing null centres the dialog on the screen, after the sizes have been set by resizeo.
        setLocationRelativeTo(null);

    }

    private void resizeo() {
        // Only the panels in this list are scaled by resizeoComponentes, so a panel added to the
        // form must also be added here to follow the screen factors.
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
        // The factors are kept in fields so that setProperties can reuse fw for the column widths.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    private void seteoComponentes() {

        //Seteo el articulo.
        txtArticuloId.setText(articuloId);

        try {
            // A null description and any exception both leave the description field empty, so a
            // failed lookup never stops the dialog from opening.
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

        //Instancio y seteo los rangos.
        Rangos rangos = new Rangos();
        //Rango Principal.
        RangoPrincipal rp = new RangoPrincipal();
        // The initial and final article are both set to the same code, so the range covers only
        // this one article.
        rp.setArticuloInicial(articuloId);
        rp.setArticuloFinal(articuloId);
        rangos.setPrincipales(rp);
        //Rango Especial.
        RangoEspecial re = new RangoEspecial();
        // Turns on location detail in the special range; the grid is built from
        // arti.getListTeltalin(), which is read from the result of this query.
        re.setDetallaLocacion(true);
        rangos.setEspecial(re);

        try {

            // Runs the query modally with no parent frame, using the dialog's params and the
            // ranges built above; llamador returns the Articulos found.
            ProcesandoSelnoVel proce = new ProcesandoSelnoVel(null, true, params, rangos);
            Articulos prods = proce.llamador();

            // A null result, a null product list and an empty list all go to setProperties, which
            // leaves an empty but formatted grid; when several products come back, only the first
            // is used.
            if (prods != null && prods.getProductos() != null && prods.getProductos().size() > 0) {
                arti = (Articulo) prods.getProductos().get(0);
                cargoGrilla();
            } else {
                setProperties();
            }

        } catch (Exception ex) {
            // On any exception from the query, the error is shown and setProperties is not called,
            // so the grid keeps its default column setup and arti keeps its previous value.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    private void cargoGrilla() {

        Object[] reg;

        //Cargo las teltalin en la grilla.
        mgd.setDataVector((Object[][]) null, columns);
        // A null location list adds no rows, but setProperties still runs afterwards.
        if (arti.getListTeltalin() != null) {
            for (Locaciones pp : arti.getListTeltalin()) {
                reg = new Object[5];
                reg[0] = pp.getLocDepositoID();
                reg[1] = pp.getLocDepositoDsc();
                reg[2] = pp.getLocId();
                // The type code is mapped to a label: a location with type "E" shows "Exhibición",
                // one with "P" shows "Picking", and any other code shows an empty cell.
                if (pp.getTipoLocacion().equals("E")) {
                    reg[3] = "Exhibición";
                } else if (pp.getTipoLocacion().equals("P")) {
                    reg[3] = "Picking";
                } else {
                    reg[3] = "";
                }
                // The source Locaciones object is kept in the hidden fifth column, so each row
                // still carries the full record behind what is shown.
                reg[4] = pp;
                mgd.addRow(reg);
            }
        }
        setProperties();
    }

    private void setProperties() {
        // Columns 0 to 3 are configured through GridUtils with base values 60, 0, 180 and 100,
        // each passed together with the width factor fw.
        GridUtils.columnProperties(jTable1, 0, "T", 0, 60, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 180, fw);
        GridUtils.columnProperties(jTable1, 3, "T", 0, 100, fw);
        // JTable.removeColumn removes the column only from the view and leaves the data in the
        // model. The count check means a repeated call, which finds only four columns, never
        // removes column 3.
        if (jTable1.getColumnCount() == 5) {
            TableColumn tcol4 = jTable1.getColumnModel().getColumn(4);
            jTable1.removeColumn(tcol4);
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
        pnl9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // Closing the window only disposes this dialog and leaves the rest of the application
        // running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(600, 480));
        // Without the native title bar, pnlTitulo serves as the title bar: it shows the title, its
        // drag listener moves the window, and jButton6 closes it.
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(600, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(600, 50));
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
            .addGap(0, 248, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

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
        lblTitulo.setText("          Locaciones ");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(550, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(550, 400));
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

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_END);

        pnl9.setLayout(new java.awt.BorderLayout());

        // Binds the model built in the constructor; every later row change goes through mgd.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // Sizes the dialog to the preferred sizes declared above; resizeo then rescales it with
        // the screen factors.
        pack();
    }// </editor-fold>//GEN-END:initComponents

private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
    // The title bar "X" button disposes the dialog, just like the footer close button.
    dispose();
}//GEN-LAST:event_jButton6ActionPerformed

private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
    // The footer "Cerrar" button disposes the dialog without any other action.
    dispose();
}//GEN-LAST:event_btnCancelar1ActionPerformed

private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
    try {
        // The export receives the same arti that filled the grid, so it reflects the last
        // successful load; any error is reported through the error dialog.
        new ExcelSelnoVel(arti);
    } catch (Exception ex) {
        OpusErrorTraceDialog.showErrorDialog(ex);
    }
}//GEN-LAST:event_btnExcelActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Selects the Nimbus look and feel if it is installed; otherwise the default stays, and
        // any failure to apply it is only logged.
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(SelnoVelUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(SelnoVelUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(SelnoVelUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(SelnoVelUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Builds a fixed set of parameters so the dialog can run on its own, outside
                    // the rest of the application.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/",
                            "0000", "DEMO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMOSA");
                    // The constructor already runs the query, so the data is loaded before
                    // setVisible shows the dialog.
                    SelnoVelUI dialog = new SelnoVelUI(null, true, params, "0010");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Ends the JVM when the dialog receives a window-closing event, so a
                            // standalone run does not stay alive.
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    // The constructor declares Exception, and any failure while building the
                    // dialog is reported here instead of being thrown off the event thread.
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
     * Displays mgd; after setProperties it shows four columns while the model keeps five.
     */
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
     * Disabled so the user cannot edit it; the black disabled-text colour set in initComponents
     * keeps the description readable.
     */
    private opus.ui.components.JOpusText txtArticuloDsc;
    /**
     * Disabled and showing the article code passed to the constructor; the user cannot change it
     * in this dialog.
     */
    private opus.ui.components.JOpusText txtArticuloId;
    // End of variables declaration//GEN-END:variables
}
