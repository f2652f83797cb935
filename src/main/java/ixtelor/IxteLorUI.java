/*
 * Shows one account's alerts in an undecorated dialog: the account number and its description at
 * the top, a read-only grid of alerts, and an Excel export button. The constructor builds the
 * Swing components and then runs a second setup step. That step makes the title panel draggable,
 * creates the controller, scales the panels, fills the account fields and loads the data.
 * ProcesandoIxteLor fetches the data for a range whose first and last account are both cuentaId,
 * with alert viewing on. The first customer returned becomes clidata, which feeds both the grid
 * and the export.
 */
package ixtelor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.costumer.AlertaCuenta;
import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumersData;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusAccount;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

public class IxteLorUI extends JDialog {

    /**
     * Session and connection settings, handed to OpusBasicController and to ProcesandoIxteLor.
     */
    private OpusParameters params;
    /**
     * Height and width scale factors from Resizeo; they stay 1 until resizeo runs, and fw also
     * scales the grid column widths.
     */
    private double fh = 1;
    private double fw = 1;
    private OpusBasicController basicController;
    private String cuentaId;
    /**
     * The first customer from the lookup; it stays null when the lookup returns no customers or
     * fails, and the export button passes it as it is.
     */
    private CostumerData clidata;
    /**
     * Model behind jTable1; cargoGrilla resets and refills it each time data is loaded.
     */
    private final GenericJTableModel mgd;
    
   /**
    * Twelve headers; the blank last header is the column that carries the AlertaCuenta object for
    * each row.
    */
   private String[] columns = {"Alertas", "Tipo", "Fecha Inicio", "Fecha Fin", "Lun", "Mar", "Mie", "Jue", "Vie", "Sab", "Dom",""};
   /**
    * Column classes in the same order as columns; the seven Boolean day columns come after the two
    * Date columns.
    */
   private Class [] columnType = new Class [] {String.class,String.class,Date.class,Date.class,Boolean.class, Boolean.class,Boolean.class,Boolean.class,Boolean.class,Boolean.class,Boolean.class,Object.class};
   /**
    * Every entry is false, so the grid is read-only.
    */
   private final boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, false,false,false,false,false};
   /**
    * Not assigned before the model is built, so the model is created from a null data array.
    */
   private Object [][] objes;
    /**
     * Creates new form IxteLorUI
     */
    public IxteLorUI(Frame parent, boolean modal, OpusParameters params, String cuentaId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.cuentaId = cuentaId;
        // The model must exist before initComponents, which binds jTable1 to it; JTable.setModel
        // rejects a null model.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);

        // The generated components must exist before initComponents2, which uses pnlTitulo, the
        // text fields and jTable1.
        initComponents();
        initComponents2();
    }

    private void initComponents2() throws Exception {
        // The same listener instance gets the title panel's mouse and motion events; the dialog is
        // undecorated and has no native title bar.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // Created before seteoComponentes, which calls it to get the account description.
        basicController = new OpusBasicController(params);
        // Runs before cargoData so that fw already holds the real width factor when setProperties
        // scales the columns.
        resizeo();
        seteoComponentes();
        cargoData();
        


        // Centers on screen after pack and rescaling, so the final size is used.
        setLocationRelativeTo(null);

    }
    /*
    Setea el tamaño y otras propiedades a los componentes dentro del JDialog
     */

    private void resizeo() {
        // Every panel in this list is scaled by the same factors as the dialog itself.
        ArrayList alpaneles = new ArrayList();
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
        // Resizeo supplies both factors; the dialog is scaled first, then each listed panel.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Shows cuentaId, then looks up its description through the controller; a null result or any
     * exception leaves the description blank, so the dialog still opens.
     */
    private void seteoComponentes() throws ParseException {
        this.txtCuentaId.setText(cuentaId);
        String desc;
        try {
            desc = basicController.getDescripcionDeClave("MAE", cuentaId, "MAE", "0001");
            if (desc != null) {
                this.txtCuentaDsc.setText(desc);
            } else {
                this.txtCuentaDsc.setText("");
            }
        } catch (Exception ex) {
            this.txtCuentaDsc.setText("");
        }

    }

    private void cargoData() {
        // Builds a range limited to one account: first and last account are both cuentaId, and
        // alerts are requested.
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setCuentaInicial(cuentaId);
        rp.setCuentaFinal(cuentaId);
        rangos.setPrincipales(rp);
        RangoMovimientos rm = new RangoMovimientos();
        rm.setVerAlertas(true);
        rangos.setMovimientos(rm);
        try {
            // The processing dialog gets no parent, is modal, and receives the same parameters;
            // its llamador result supplies the customer data.
            ProcesandoIxteLor proce = new ProcesandoIxteLor(null, true, params, rangos);
            CostumersData data = proce.llamador();
            if (data != null) {
                // Only the first customer is used. A null or empty result skips cargoGrilla, so
                // setProperties never runs and the object column stays visible.
                if (data.getListCostumerData() != null && data.getListCostumerData().size() > 0) {
                    clidata = (CostumerData) data.getListCostumerData().get(0);
                    cargoGrilla();
                }
            }
        } catch (Exception ex) {
            // Errors are shown in a dialog rather than thrown, so the alerts dialog still opens,
            // with an empty grid.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    private void cargoGrilla() {
        // Passes a null data array with the same headers, so the rows appended below start from an
        // empty model.
        mgd.setDataVector((Object[][]) null, columns);
        if (clidata.getAlertas() != null) {
            // A null alert list leaves the grid empty, but setProperties still runs.
            for (AlertaCuenta pp : clidata.getAlertas()) {
                // Twelve cells, in the order of columns and columnType.
                Object[] reg = new Object[12];
                reg[0] = pp.getAlertaDsc();
                reg[1] = pp.getTipo();
                reg[2] = pp.getFechaInicial();
                reg[3] = pp.getFechaFinal();
                reg[4] = pp.getLunes();
                reg[5] = pp.getMartes();
                reg[6] = pp.getMiercoles();
                reg[7] = pp.getJueves();
                reg[8] = pp.getViernes();
                reg[9] = pp.getSabado();
                reg[10] = pp.getDomingo();
                // The alert object itself goes in the last cell, so each row carries the object it
                // was built from.
                reg[11] = pp;
                mgd.addRow(reg);

            }
        }
        // Column setup runs after the rows are added, each time the data is loaded.
        setProperties();
    }

    private void setProperties() {
        // Each call passes a kind code that matches columnType (T for the String columns, F for
        // the Date columns, B for the Boolean day columns), a base width, and fw for scaling.
        GridUtils.columnProperties(jTable1, 0, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 90, fw);
        GridUtils.columnProperties(jTable1, 2, "F", 0, 90, fw);
        GridUtils.columnProperties(jTable1, 3, "F", 0, 90, fw);
        GridUtils.columnProperties(jTable1, 4, "B", 0, 40,fw);
        GridUtils.columnProperties(jTable1, 5, "B", 0, 40,fw);
        GridUtils.columnProperties(jTable1, 6, "B", 0, 40,fw);
        GridUtils.columnProperties(jTable1, 7, "B", 0, 40,fw);
        GridUtils.columnProperties(jTable1, 8, "B", 0, 40,fw);
        GridUtils.columnProperties(jTable1, 9, "B", 0, 40,fw);
        GridUtils.columnProperties(jTable1, 10, "B", 0, 40,fw);

        // The last column holds the AlertaCuenta object and is hidden from the view
        if (jTable1.getColumnCount() == 12) {
            // The check against 12 makes a repeated call do nothing, because after one removal the
            // view has 11 columns. removeColumn only drops the column from the view, so the model
            // keeps the object at index 11.
            TableColumn tcol11 = jTable1.getColumnModel().getColumn(11);
            jTable1.removeColumn(tcol11);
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
        jLabel1 = new JLabel();
        txtCuentaId = new JOpusAccount();
        txtCuentaDsc = new JOpusText();
        pnl8 = new JPanel();
        btnExcel = new JButton();
        pnl9 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();

        // Closing disposes the dialog; being undecorated, it is closed only through the Cerrar and
        // X buttons.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Minimum size before scaling; resizeo later applies the factors to the dialog.
        setMinimumSize(new Dimension(900, 480));
        setUndecorated(true);

        // The footer holds the Cerrar button on the right and two filler panels on the left and in
        // the center.
        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(900, 50));
        pnlPie.setPreferredSize(new Dimension(900, 50));
        pnlPie.setLayout(new BorderLayout());

        pnl1.setPreferredSize(new Dimension(250, 48));
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnCancelar1.setBackground(new Color(0, 0, 0));
        btnCancelar1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar1.setForeground(new Color(255, 255, 255));
        btnCancelar1.setText("Cerrar");
        btnCancelar1.setMinimumSize(new Dimension(90, 25));
        btnCancelar1.setPreferredSize(new Dimension(90, 25));
        btnCancelar1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar1);

        // Placed on the trailing edge so the Cerrar button sits at the right of the footer.
        pnlPie.add(pnl1, BorderLayout.LINE_END);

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

        pnlPie.add(pnl2, BorderLayout.LINE_START);

        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 548, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, BorderLayout.CENTER);

        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        // Black title strip with the logo image on the left, the brand and title labels in the
        // center, and the X button on the right.
        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(700, 30));
        pnlTitulo.setPreferredSize(new Dimension(700, 30));
        pnlTitulo.setLayout(new BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new Dimension(90, 28));
        pnl4.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10));
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnl4.add(jButton6);

        pnlTitulo.add(pnl4, BorderLayout.LINE_END);

        // The image panel draws the named image as the title bar logo.
        pnl5.setImgName("opus.png");
        pnl5.setPreferredSize(new Dimension(30, 28));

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

        pnlTitulo.add(pnl5, BorderLayout.LINE_START);

        pnl6.setOpaque(false);
        FlowLayout pnl6FlowLayout = new FlowLayout(FlowLayout.LEFT, 5, 1);
        pnl6FlowLayout.setAlignOnBaseline(true);
        pnl6.setLayout(pnl6FlowLayout);

        jLabel6.setFont(new Font("Arial", 0, 24));
        jLabel6.setForeground(new Color(255, 255, 255));
        jLabel6.setText("OPUS");
        pnl6.add(jLabel6);

        jLabel7.setFont(new Font("Arial", 1, 22));
        jLabel7.setForeground(new Color(255, 0, 51));
        jLabel7.setText("Software");
        pnl6.add(jLabel7);

        lblTitulo.setFont(new Font("Arial", 0, 24));
        lblTitulo.setForeground(new Color(255, 255, 255));
        lblTitulo.setText("                  Consulta de Alertas por Cuenta");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(700, 400));
        pnlCentro.setPreferredSize(new Dimension(700, 400));
        pnlCentro.setLayout(new BorderLayout());

        pnl7.setPreferredSize(new Dimension(898, 50));
        pnl7.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Cuenta");
        pnl7.add(jLabel1);

        // Both account fields are disabled so they cannot be edited; the disabled text color keeps
        // the text black and readable.
        txtCuentaId.setDisabledTextColor(new Color(0, 0, 0));
        txtCuentaId.setEnabled(false);
        txtCuentaId.setPreferredSize(new Dimension(120, 25));
        pnl7.add(txtCuentaId);

        txtCuentaDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtCuentaDsc.setEnabled(false);
        txtCuentaDsc.setPreferredSize(new Dimension(320, 25));
        pnl7.add(txtCuentaDsc);

        // The account row sits above the grid, and the export button row sits below it.
        pnlCentro.add(pnl7, BorderLayout.PAGE_START);

        pnl8.setPreferredSize(new Dimension(898, 50));
        pnl8.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

        // The export icon is loaded as a classpath resource.
        btnExcel.setIcon(new ImageIcon(getClass().getResource("/images/excel.png"))); // NOI18N
        btnExcel.setText("Exportar a Excel");
        btnExcel.setHorizontalAlignment(SwingConstants.LEFT);
        btnExcel.setPreferredSize(new Dimension(180, 25));
        btnExcel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });
        pnl8.add(btnExcel);

        pnlCentro.add(pnl8, BorderLayout.PAGE_END);

        pnl9.setLayout(new BorderLayout());

        // Binds the grid to mgd, which the constructor creates before this method runs.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, BorderLayout.CENTER);

        pnlCentro.add(pnl9, BorderLayout.CENTER);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        // Packs to the designed sizes; resizeo rescales afterwards.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // The X button and the Cerrar button both just dispose the dialog.
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    private void btnExcelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        // Builds the export from clidata, the same customer that fills the grid; any failure is
        // shown in the error dialog.
        try {
            new ExcelIxteLor(clidata);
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
        /* If Nimbus (introduced in Java SE 6) is not available, stay with the default look and feel.
         */
        try {
            // Nimbus is used if it is installed; otherwise the default look and feel stays in
            // place.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each look-and-feel failure is only logged, and the dialog still launches.
            Logger.getLogger(IxteLorUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(IxteLorUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(IxteLorUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(IxteLorUI.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    // Builds the connection and company parameters in code for a standalone
                    // launch.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");

                    // The constructor already runs the description lookup and the data load, so
                    // both happen before the dialog becomes visible.
                    IxteLorUI dialog = new IxteLorUI(null, true, params, "00000023");

                    // Ends the JVM when the window system asks to close the dialog.
                    dialog.addWindowListener(new WindowAdapter() {
                        @Override
                        public void windowClosing(WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    // Because the dialog is modal, this call blocks the event-queue task until the
                    // dialog is disposed.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }

            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnCancelar1;
    private JButton btnExcel;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JScrollPane jScrollPane1;
    /**
     * The grid view over mgd; setProperties removes the object column from its view.
     */
    private JTable jTable1;
    private JLabel lblTitulo;
    private JPanel pnl1;
    private JPanel pnl2;
    private JPanel pnl3;
    private JPanel pnl4;
    private JImagePanel pnl5;
    private JPanel pnl6;
    private JPanel pnl7;
    private JPanel pnl8;
    private JPanel pnl9;
    private JImagePanel pnlCentro;
    private JPanel pnlPie;
    private JPanel pnlTitulo;
    private JOpusText txtCuentaDsc;
    private JOpusAccount txtCuentaId;
    // End of variables declaration//GEN-END:variables
}
