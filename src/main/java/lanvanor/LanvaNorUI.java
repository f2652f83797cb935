/*
 * Shows one seller's sales targets in an undecorated modal dialog, as a read-only grid with one
 * row per target period: start and end dates, target, amount sold, surplus and shortfall. The
 * constructor builds the table model first, then the generated widgets, then a setup chain that
 * makes the title bar draggable, scales the panels, fills in the seller code and description, and
 * loads the data. Loading asks a processing dialog for the sellers in a range that holds only this
 * seller, keeps the first one returned and copies its targets into the model. The inner renderer
 * paints surplus cells green and shortfall cells red, and the kept seller is what the Excel button
 * passes to the exporter.
 */
package lanvanor;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.invoicing.ObjetivoVenta;
import opus.domain.invoicing.Vendedor;
import opus.domain.invoicing.Vendedores;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ui.tools.table.renderers.DataEvaluatorRender;
import opus.ui.tools.table.renderers.TableDoubleSmartRenderer;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

/**
 * Holds one seller's state for its whole life: the seller code it was opened with, the loaded
 * seller, the shared table model and the scale factors that `resizeo` computes.
 */
public class LanvaNorUI extends javax.swing.JDialog {

    private OpusParameters params;
    /**
     * Height and width scale factors. They stay 1.0 until `resizeo` reads them from `Resizeo`, and
     * `fw` is used again later to size the grid columns.
     */
    private double fh = 1.0, fw = 1.0;
    /**
     * Created in `initComponents2` and used only to look up the seller description, so it must
     * exist before `seteoComponentes` runs.
     */
    private OpusBasicController basicController;
    private String vendedorId;
    /**
     * The first seller returned by the loader. It stays null when nothing is found or the load
     * fails, and both `cargoGrilla` and the Excel export read it.
     */
    private Vendedor ven;
    /**
     * Backs `jTable1`. `ColoRender` also reads the target and sold values from columns 2 and 3 of
     * this model to pick cell colours.
     */
    private final GenericJTableModel mgd;
    /**
     * Seven column titles. The seventh is blank because `setProperties` removes that column from
     * the view, while the model keeps it to hold each row's `ObjetivoVenta`.
     */
    private String[] columns = new String[]{"Fec. Inicio", "Fec. Final", "Objetivo", "Vendido", "Utilidad", "Faltante", ""};
    private Class[] columnType = new Class[]{java.util.Date.class, java.util.Date.class, Double.class, Double.class, Double.class, Double.class, Object.class};
    /**
     * Every column is marked not editable, so the grid is display only.
     */
    private final boolean[] canEdit = new boolean[] {false, false, false, false, false, false, false};
    /**
     * Starts out null and is never filled; the rows are added later by `cargoGrilla`.
     */
    private Object[][] objes;

    /**
     * Creates new form LanvaNorUI
     */
    public LanvaNorUI(java.awt.Frame parent, boolean modal, OpusParameters params, String vendedorId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.vendedorId = vendedorId;
        // The model has to be built before `initComponents`, because the generated code installs
        // `mgd` as the table's model.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        // Runs after `initComponents` because every step it calls works on the panels, text fields
        // and table that the generated code creates.
        initComponents2();
    }

    private void initComponents2() throws Exception {
        // The dialog is undecorated, so this listener on the black title panel is what lets the
        // user drag the window.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        basicController = new OpusBasicController(params);
        // Scaling runs before `cargoData` because `setProperties`, reached through loading,
        // multiplies column widths by `fw`.
        resizeo();
        seteoComponentes();
        cargoData();
        // Centres the dialog on screen once its scaled size is known.
        setLocationRelativeTo(null);
    }
    
    /**
     * Collects every panel to scale, then resizes the dialog and each panel by the same height and
     * width factors.
     */
    private void resizeo() {
        ArrayList<JPanel> alpaneles = new ArrayList<JPanel>();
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
        // The factors come from `Resizeo`; `fh` scales heights and `fw` scales widths, and both
        // are stored for later use.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
	Resizeo.resizeoPrincipal(this, fw, fh);
	Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }
    
    /**
     * Shows the seller code, then tries to fetch its description through the controller.
     */
    private void seteoComponentes() throws ParseException {
        txtVendedorId.setText(vendedorId);
        try {
            String desc = basicController.getDescripcionDeClave("VEN", vendedorId, "VEN", "0001");
            if (desc != null) {
                txtVendedorDsc.setText(desc);
            } else {
                txtVendedorDsc.setText("");
            }
        } catch (Exception ex) {
            txtVendedorDsc.setText("");
        }
    }
    
    /**
     * Builds a range that starts and ends at the same seller code, so the loader should return
     * that seller only.
     */
    private void cargoData() {
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setVendedorInicial(vendedorId);
        rp.setVendedorFinal(vendedorId);
        rangos.setPrincipales(rp);
        RangoMovimientos rm = new RangoMovimientos();
        rm.setEspGenerico("O");
        rangos.setMovimientos(rm);
        try {
            // The processing dialog is given no parent and is modal, so this call waits until the
            // loader returns.
            ProcesandoLanvaNor proce = new ProcesandoLanvaNor(null, true, params, rangos);
            Vendedores vens = proce.llamador();
            // Guards against a null result, a null list and an empty list. In any of those cases
            // `ven` stays null and the grid stays empty.
            if (vens != null && vens.getListVendedores() != null && vens.getListVendedores().size() > 0) {
                // Only the first seller in the list is used, even if the loader returns more.
                ven = (Vendedor) vens.getListVendedores().get(0);
                cargoGrilla();
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }
    
    /**
     * Rebuilds the model from `ven`'s targets and then reapplies the column formatting.
     */
    private void cargoGrilla() {
        // Called with null data and the same column names, so the grid is refilled only by the
        // loop below and a reload does not stack rows.
        mgd.setDataVector((Object[][]) null, columns);
        if (ven.getObjetivosVenta() != null) {
            for (ObjetivoVenta pp : ven.getObjetivosVenta()) {
                Object[] reg = new Object[7];
                reg[0] = pp.getFechaInicial();
                reg[1] = pp.getFechaFinal();
                reg[2] = pp.getObjetivo();
                reg[3] = pp.getVendido();
                // The surplus column gets a number only when sales beat the target. For a target
                // of 1000 and 1250 sold, this cell holds 250 and the shortfall cell holds "".
                if (pp.getVendido() > pp.getObjetivo()) {
                    reg[4] = pp.getVendido() - pp.getObjetivo();
                } else {
                    reg[4] = "";
                }
                // The shortfall is filled only when the target is higher. For a target of 1000 and
                // 800 sold, it holds 200. When the two are equal, both cells get "".
                if (pp.getObjetivo() > pp.getVendido()) {
                    reg[5] = pp.getObjetivo() - pp.getVendido();
                } else {
                    reg[5] = "";
                }
                // Keeps the `ObjetivoVenta` itself in the last model column, so the row's source
                // object stays reachable after that column is hidden.
                reg[6] = pp;
                mgd.addRow(reg);
            }
        }
        // Runs after the rows are added, because rebuilding the model can recreate the table
        // columns and drop earlier renderer and width settings.
        setProperties();
    }
    
    private void setProperties() {
        // Columns 0 and 1 are set up as dates 90 units wide, and columns 2 and 3 as numbers with 2
        // decimals. All widths are scaled by `fw` inside `GridUtils`.
        GridUtils.columnProperties(jTable1, 0, "F", 0, 90, fw);
        GridUtils.columnProperties(jTable1, 1, "F", 0, 90, fw);
        GridUtils.columnProperties(jTable1, 2, "N", 2, 0, fw);
        GridUtils.columnProperties(jTable1, 3, "N", 2, 120, fw);
        // A single renderer instance serves both the surplus and the shortfall column.
        ColoRender eval = new ColoRender();
        // The width is 120 scaled by `fw` and cut to a whole number. For example, `fw` 1.25 gives
        // 150 and `fw` 0.83 gives 99.6, which becomes 99.
        Double tam = 120 * fw;
        TableColumn tcol4 = jTable1.getColumnModel().getColumn(4);
        // Uses the decimal pattern with grouping and two decimals, so 1234.5 shows as 1,234.50.
        tcol4.setCellRenderer(new TableDoubleSmartRenderer(eval, "#,##0.00"));
        // Preferred, minimum and maximum widths are set to the same value, which fixes the column
        // width.
        tcol4.setPreferredWidth(tam.intValue());
        tcol4.setMinWidth(tam.intValue());
        tcol4.setMaxWidth(tam.intValue());
        TableColumn tcol5 = jTable1.getColumnModel().getColumn(5);
        tcol5.setCellRenderer(new TableDoubleSmartRenderer(eval, "#,##0.00"));
        tcol5.setPreferredWidth(tam.intValue());
        tcol5.setMinWidth(tam.intValue());
        tcol5.setMaxWidth(tam.intValue());
        // the hidden last column keeps the ObjetivoVenta of each row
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
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlPie = new JPanel();
        pnl1 = new JPanel();
        btnCancelar1 = new javax.swing.JButton();
        pnl2 = new JPanel();
        pnl3 = new JPanel();
        pnlTitulo = new javax.swing.JPanel();
        pnl4 = new JPanel();
        jButton6 = new javax.swing.JButton();
        pnl5 = new JImagePanel();
        pnl6 = new JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        pnlCentro = new JImagePanel();
        pnl7 = new JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtVendedorId = new opus.ui.components.JOpusText();
        txtVendedorDsc = new opus.ui.components.JOpusText();
        pnl8 = new JPanel();
        btnExcel = new javax.swing.JButton();
        pnl9 = new JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
        // With no system title bar, `pnlTitulo` serves as the title bar: it is draggable and has
        // an X button.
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
        lblTitulo.setText("                          Objetivos de Venta");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(700, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(700, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Vendedor");
        pnl7.add(jLabel1);

        txtVendedorId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtVendedorId.setEnabled(false);
        txtVendedorId.setPreferredSize(new java.awt.Dimension(90, 25));
        pnl7.add(txtVendedorId);

        txtVendedorDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtVendedorDsc.setEnabled(false);
        txtVendedorDsc.setPreferredSize(new java.awt.Dimension(320, 25));
        pnl7.add(txtVendedorDsc);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl8.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        // The icon is loaded from the classpath. If the image is missing, `getResource` returns
        // null and building the `ImageIcon` throws, so the form cannot be created.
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

        // Installs `mgd`, which is why the constructor creates the model before calling this
        // method.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        try {
            // Passes the loaded seller to the exporter. Any exception it throws is shown in the
            // error dialog, and the window stays open.
            new ExcelLanvaNor(ven);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnExcelActionPerformed

    /**
     * Picks the cell colours for the surplus and shortfall columns from the row's target and sold
     * values.
     */
    private class ColoRender extends DataEvaluatorRender {

        @Override
        public List<Color> getRowColors(final JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            List<Color> colores = new ArrayList<Color>();
            // `row` is a view index. The model lookup uses the converted index so that the values
            // still match the right row if the view is reordered.
            int conv = jTable1.convertRowIndexToModel(row);
            Boolean verde = false, rojo = false;
            // These casts work because columns 2 and 3 always get the numeric target and sold
            // values and never the "" placeholder.
            double objetivo = (double) mgd.getValueAt(conv, 2);
            double vendido = (double) mgd.getValueAt(conv, 3);
            // Green marks only the surplus column, and only when sales are above target. For a
            // target of 500 and 700 sold, column 4 is green and column 5 keeps the stripe colour.
            if (vendido > objetivo && column == 4) {
                verde = true;
            }
            if (objetivo > vendido && column == 5) {
                rojo = true;
            }
            if (verde) {
                colores.add(Color.green);
            } else if (rojo) {
                colores.add(Color.red);
            } else if (row % 2 != 0) {
                colores.add(new Color(255, 255, 255));
            } else {
                colores.add(new Color(242, 242, 242));
            }
            // After the background, the list carries the table's normal foreground, its selection
            // background and its selection foreground, in that order.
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
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(LanvaNorUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(LanvaNorUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(LanvaNorUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(LanvaNorUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Demo settings used only by this launcher: server address, working folder,
                    // codes and display names for a sample company.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");
                    // Opens the dialog for sample seller "001".
                    LanvaNorUI dialog = new LanvaNorUI(null, true, params, "001");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(WindowEvent e) {
                            // Exits the whole program when the launcher's dialog is closed through
                            // the window system.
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
    private opus.ui.components.JOpusText txtVendedorDsc;
    private opus.ui.components.JOpusText txtVendedorId;
    // End of variables declaration//GEN-END:variables
}
