/*
 * Shows, in a modal dialog without a native title bar, the price validity periods of a single
 * article. The constructor builds the table model and lays out the form, then asks a controller
 * for the article's description and runs ProcesandoRaldaFen with a range limited to that one
 * article. The first returned Articulo is kept in arti, and its VigenciaPrecio list fills the grid
 * with one row per period. setProperties attaches renderers that all share one ColoRender, which
 * paints green the rows whose dates pass its checks against today. The export button hands the
 * same arti to ExcelRaldaFen, and main opens the dialog with fixed demo parameters.
 */
package raldafen;

import java.awt.Color;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.products.Articulo;
import opus.domain.products.Articulos;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.domain.stock.VigenciaPrecio;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ui.tools.table.renderers.DataEvaluatorRender;
import opus.ui.tools.table.renderers.TableDateSmartRenderer;
import opus.ui.tools.table.renderers.TableDoubleSmartRenderer;
import opus.ui.tools.table.renderers.TableStringSmartRender;
import opus.ws.persistence.OpusBasicController;

import utiles.DateUtils;

/**
 * Because the dialog is undecorated, moving it is handled by the title panel's mouse listener and
 * closing by the X and Cerrar buttons.
 */
public class RaldaFenUI extends javax.swing.JDialog {

    /*PARAMETROS PRINCIPALES*/
    private OpusParameters params;
    /*PROPIEDADES PARA RESIZEO*/
    private double fh, fw;
    /*METODOS PARA OBTENER DATA*/
    private OpusBasicController basicController;
    /*MAS VARIABLES*/
    private String articuloId;
    /**
     * First product returned for articuloId; it stays null when the query returns no product, and
     * in that case the grid keeps no rows.
     */
    private Articulo arti;

    /*DECLARACION DEL MODELO DE LA GRILLA*/
    private final GenericJTableModel mgd;
    /*DECLARACION DE ENCABEZADO PARA GRILLA*/
    private String[] columns = {"Sucursal", "Desde", "Hasta", "Precio", ""};
    /*DECLARACION DE TIPO DE DATO PARA GRILLA*/
    private Class[] columnType = {String.class, Date.class, Date.class, Double.class, Object.class};
    /*DECLARACION DE COLUMNAS QUE SON EDITABLES*/
    private final boolean[] canEdit = {false, false, false, false, false};
    /*DECLARACION DEL OBJECT ARRAY PARA GRILLA*/
    private Object[][] objes;

    /**
     * Creates new form RaldaFenUI
     */
    public RaldaFenUI(Frame parent, boolean modal, OpusParameters params,
            String articuloId) throws Exception {
        super(parent, modal);
        // The scale factors start at 1, so anything sized before resizeo runs uses the design
        // sizes unchanged.
        this.fh = 1;
        this.fw = 1;
        this.params = params;
        this.articuloId = articuloId;
        // mgd must exist before initComponents, which binds jTable1 to it; objes is still null
        // here, so the model starts with no rows. The header, type and editable arrays run in
        // parallel over five columns, and index 4, with an empty header and Object type, carries
        // the VigenciaPrecio itself.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        this.initComponents();
        // initComponents2 must follow initComponents because it uses the panels and text fields
        // created there; anything it throws without catching leaves the constructor.
        this.initComponents2();
    }

    /**
     * basicController is created before seteoComponentes because that method queries it; centering
     * comes last so it uses the size left by resizeo.
     */
    private void initComponents2() throws Exception {
        //Declaro para mover la ventana
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        this.basicController = new OpusBasicController(params);
        this.seteoComponentes();

        this.cargoData();

        this.resizeo();

        this.setLocationRelativeTo(null);
    }

    /**
     * Collects the footer, body and title panels along with pnl1 to pnl9 and hands them to Resizeo
     * after the dialog itself; fh and fw stay in fields so column widths in setProperties can read
     * fw.
     */
    private void resizeo() {
        ArrayList<JPanel> alpaneles = new ArrayList();
        alpaneles.add(pnlPie);
        alpaneles.add(pnlCentro);
        alpaneles.add(pnlTitulo);//TITULO
        alpaneles.add(pnl1);
        alpaneles.add(pnl2);
        alpaneles.add(pnl3);
        alpaneles.add(pnl4);
        alpaneles.add(pnl5);
        alpaneles.add(pnl6);
        alpaneles.add(pnl7);
        alpaneles.add(pnl8);
        alpaneles.add(pnl9);

        // The factors are read fresh here, replacing the initial value of 1.
        this.fh = Resizeo.getFactorConversionAlto();
        this.fw = Resizeo.getFactorConversionAncho();

        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Shows the article code and looks up its description through the controller; a null result or
     * any exception leaves the description blank, so the dialog still opens.
     */
    private void seteoComponentes() {
        this.txtArticuloId.setText(this.articuloId);
        try {
            String desc = this.basicController.getDescripcionDeClave(
                    "STO", this.articuloId,
                    "STK", "0001");
            if (desc != null) {
                this.txtArticuloDsc.setText(desc);
            } else {
                this.txtArticuloDsc.setText("");
            }
        } catch (Exception ex) {
            this.txtArticuloDsc.setText("");
        }
    }

    /**
     * Builds a Rangos whose principal range starts and ends at articuloId, so the query covers
     * just this article, with the special range flag set through setRaldaFen(true).
     */
    private void cargoData() {
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setArticuloInicial(this.articuloId);
        rp.setArticuloFinal(this.articuloId);
        rangos.setPrincipales(rp);

        RangoEspecial re = new RangoEspecial();
        re.setRaldaFen(true);
        rangos.setEspecial(re);

        try {
            // ProcesandoRaldaFen gets a null parent and modal true; llamador returns the products,
            // and any failure is shown in the error trace dialog instead of leaving the
            // constructor.
            ProcesandoRaldaFen proce = new ProcesandoRaldaFen(null,
                    true, this.params, rangos);
            Articulos prods = proce.llamador();

            // Only the first product is used; a null result, a null list or an empty list leaves
            // arti unchanged and skips cargoGrilla.
            if (prods != null && prods.getProductos() != null && prods.getProductos().size() > 0) {
                this.arti = prods.getProductos().get(0);
                this.cargoGrilla();
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Clears the model, then adds one row per validity period holding the branch description,
     * start date, end date, new price and the VigenciaPrecio itself. With three periods the model
     * ends with three rows; with a null list it ends empty but still gets its renderers.
     */
    private void cargoGrilla() {
        // Passing null rows together with the headers empties the model while keeping the five
        // column names.
        mgd.setDataVector(((Object[][]) null), columns);

        if (this.arti.getVigencias() != null) {
            for (VigenciaPrecio pp : this.arti.getVigencias()) {
                Object reg[] = new Object[5];
                reg[0] = pp.getSucursalDsc();//sucursal
                reg[1] = pp.getStartValidityDate();//desde
                reg[2] = pp.getEndValidityDate();//hasta
                reg[3] = pp.getNewPrice();//precio
                reg[4] = pp;

                mgd.addRow(reg);
            }
        }

        // Column setup runs after filling, so it applies to the table's columns as they stand once
        // the model has been reloaded.
        this.setProperties();
    }

    /**
     * Every visible column gets a smart renderer sharing one ColoRender, so a whole row takes the
     * same background. Widths scale with fw: with fw 1.25, both date columns are fixed at 120 ×
     * 1.25 = 150 pixels and the price column at 150 × 1.25 = 187.5, which intValue truncates to
     * 187. The branch column gets whatever width is left.
     */
    private void setProperties() {
        ColoRender eval = new ColoRender();
        Double tam = 120d * this.fw;

        //Le seteo el color segun la vigencia
        TableColumn tcol0 = this.jTable1.getColumnModel().getColumn(0);
        tcol0.setCellRenderer(new TableStringSmartRender(eval));

        //Le seteo el color segun la vigencia
        TableColumn tcol1 = this.jTable1.getColumnModel().getColumn(1);
        tcol1.setCellRenderer(new TableDateSmartRenderer(eval));
        tcol1.setPreferredWidth(tam.intValue());
        tcol1.setMinWidth(tam.intValue());
        tcol1.setMaxWidth(tam.intValue());

        //Le seteo el color segun la vigencia
        TableColumn tcol2 = this.jTable1.getColumnModel().getColumn(2);
        tcol2.setCellRenderer(new TableDateSmartRenderer(eval));
        tcol2.setPreferredWidth(tam.intValue());
        tcol2.setMinWidth(tam.intValue());
        tcol2.setMaxWidth(tam.intValue());

        tam = 150d * this.fw;
        //Le seteo el color segun la vigencia
        TableColumn tcol3 = this.jTable1.getColumnModel().getColumn(3);
        // The format pattern passed groups thousands and keeps two decimal places for the price.
        tcol3.setCellRenderer(new TableDoubleSmartRenderer(eval, "#,##0.00"));
        tcol3.setPreferredWidth(tam.intValue());
        tcol3.setMinWidth(tam.intValue());
        tcol3.setMaxWidth(tam.intValue());

        //ESCONDO LA COLUMNA QUE GUARDA EL OBJETO VIGENCIA
        if (this.jTable1.getColumnCount() == 5) {
            TableColumn tcol4 = this.jTable1.getColumnModel().getColumn(4);
            this.jTable1.removeColumn(tcol4);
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

        // DISPOSE_ON_CLOSE releases the dialog when the window system closes it; the buttons below
        // call dispose directly.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(600, 480));
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(600, 480));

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
        lblTitulo.setText("      Vigencia de Precios");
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

        // Binds the model created in the constructor; its rows arrive later through cargoGrilla.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The title X button and the footer Cerrar button both just dispose the dialog.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        this.dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * Passes arti as it stands, which is null if nothing was loaded; any exception from the export
     * is shown in the error trace dialog.
     */
    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        try {
            new ExcelRaldaFen(this.arti);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnExcelActionPerformed

    /**
     * Chooses row colors for the shared renderers: green when the row's period passes both date
     * checks against now, otherwise alternating white and light gray.
     */
    private class ColoRender extends DataEvaluatorRender {

        @Override
        public List<Color> getRowColors(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            List<Color> colores = new ArrayList();
            // The view row is converted to a model index so that the dates are read from the right
            // row even when the table is sorted or filtered.
            final int conv = jTable1.convertRowIndexToModel(row);

            Boolean verde = true;
            Date feci = (Date) mgd.getValueAt(conv, 1);//fecha desde
            Date fecf = (Date) mgd.getValueAt(conv, 2);//fecha hasta

            // DateUtils.comparoFechas compares now with each end of the period. A result of 1
            // against the start date, or 2 against the end date, turns green off; any other
            // results leave it on.
            int comp1 = DateUtils.comparoFechas(new Date(), feci);
            int comp2 = DateUtils.comparoFechas(new Date(), fecf);
            if (comp1 == 1) {
                verde = false;
            }
            if (comp2 == 2) {
                verde = false;
            }

            if (verde) {
                colores.add(Color.green);
            } else {
                // Rows that are not green alternate by view row: row 0 gets gray 242,242,242 and
                // row 1 gets white.
                if ((row % 2) != 0) {
                    colores.add(new Color(255, 255, 255));
                } else {
                    colores.add(new Color(242, 242, 242));//GRIS
                }
            }

            // The list always holds four colors in order: the chosen row color, then the table's
            // own foreground, selection background and selection foreground.
            colores.add(table.getForeground());
            colores.add(table.getSelectionBackground());
            colores.add(table.getSelectionForeground());

            return colores;
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Switches to Nimbus when it is installed; if setting it fails, the error is logged
            // and the default look stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(RaldaFenUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(RaldaFenUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(RaldaFenUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(RaldaFenUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // Builds a demo parameter set with fixed values and opens the dialog for article 0010
            // on the event thread.
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/",
                            "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");

                    RaldaFenUI dialog = new RaldaFenUI(null, true,
                            params, "0010");
                    // In this launcher, closing the window through the window system ends the
                    // whole process.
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
    /**
     * The panels declared here, both JPanel and JImagePanel, are the same set that resizeo hands
     * to Resizeo for scaling.
     */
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
