/*
 * Shows, in an undecorated modal dialog, the commission-copy entries recorded for one seller and
 * lets the user export them to a spreadsheet. The constructor builds the table model and lays out
 * the widgets. It then scales the panels to the screen, fills in the seller id and description,
 * and loads data through ProcesandoBrivoZa, keeping the first returned Vendedor in ven.
 * cargoGrilla turns each CopiaComisiones of that Vendedor into a read-only table row and hides the
 * column that holds the entry object. The export button hands the same ven to ExcelBrivoZa, so the
 * sheet matches what the grid shows.
 */
package brivoza;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.invoicing.CopiaComisiones;
import opus.domain.invoicing.Vendedor;
import opus.domain.invoicing.Vendedores;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

public class BrivoZaUI extends javax.swing.JDialog {

    /**
     * Passed unchanged to the OpusBasicController and ProcesandoBrivoZa constructors; nothing else
     * here reads it.
     */
    private OpusParameters params;
    //Factores de redimensionamiento logica para   pantallas con diferentes resoluciones.
    private double fh = 1;  //factor de ajuste para el alto. 
    /**
     * Both factors stay 1, meaning no scaling, until resizeo replaces them; cargoData runs after
     * resizeo, so the column widths in setProperties use the real width factor.
     */
    private double fw = 1;  //factor de ajuste para el ancho. 

    /**
     * Created in initComponents2 before seteoComponentes, which is the only method that uses it.
     */
    private OpusBasicController basicController;
    private String vendedorId;
    /**
     * First Vendedor returned by the load. It stays null when the load fails or returns no
     * sellers, and it is whatever value this holds that the export button passes on.
     */
    private Vendedor ven;

    /**
     * Throws whatever initComponents2 throws; data-loading failures inside cargoData are shown in
     * the error dialog instead and do not abort construction.
     */
    public BrivoZaUI(java.awt.Frame parent, boolean modal, OpusParameters params, String vendedorId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.vendedorId = vendedorId;
        // The model must exist before initComponents, which installs it on jTable1. The field
        // initializers for columns, canEdit and columnType have already run at this point while
        // objes is still null, so the model starts with no rows.
        this.mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
    }

    private void initComponents2() throws Exception {
        // The dialog has no native title bar, so pnlTitulo takes its place; the same listener
        // instance is registered for both button and motion events.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        basicController = new OpusBasicController(params);
        // Responsivo.
        resizeo();
        // Must follow the controller's creation above, since the description lookup goes through
        // it.
        seteoComponentes();
        cargoData();
        
        //get position from center
        this.setLocationRelativeTo(null);
    }

    // Responsivo.
    private void resizeo() {
        // Every panel in this list, plus the dialog itself, is rescaled with the same width and
        // height factors; a panel left out keeps its designed pixel size.
        ArrayList<JPanel> alpaneles = new ArrayList<>();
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

        // Stored in fields because setProperties later scales the column widths with fw.
        this.fh = Resizeo.getFactorConversionAlto();
        this.fw = Resizeo.getFactorConversionAncho();
        // aplicar responsive.
        Resizeo.resizeoPrincipal(this, this.fw, this.fh);
        Resizeo.resizeoComponentes(alpaneles, this.fw, this.fh);
    }

    private void seteoComponentes() throws ParseException {
        // The id is shown as given, even when the lookup below finds no description.
        txtVendedorId.setText(vendedorId);
        try {
            // A lookup that throws is treated like a null result: the description is left blank,
            // and the dialog still opens.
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

    private void cargoData() {
        // Builds a filter whose seller range starts and ends at the same id, so the query covers
        // only this seller, with the copy-audit flag switched on in the movements range.
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setVendedorInicial(vendedorId);
        rp.setVendedorFinal(vendedorId);
        rangos.setPrincipales(rp);
        RangoMovimientos rm = new RangoMovimientos();
        rm.setAuditoriaCopia(true);
        rangos.setMovimientos(rm);

        try {
            // Created with no parent frame and as modal; llamador returns the matching sellers or
            // null.
            ProcesandoBrivoZa proce = new ProcesandoBrivoZa(null, true, params, rangos);
            Vendedores vens = proce.llamador();
            if (vens != null) {
                // Only the first seller in the list is kept. With a null or empty list, ven stays
                // null, cargoGrilla is not called and the grid keeps its empty model.
                if (vens.getListVendedores() != null && vens.getListVendedores().size() > 0) {
                    ven = vens.getListVendedores().get(0);
                    cargoGrilla();
                }
            }
        } catch (Exception ex) {
            // Load errors go to the error dialog, and the dialog still opens with an empty grid.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    private void cargoGrilla() {
        // Clears every row while keeping the seven column names, so a reload never appends to
        // older rows; it also makes the table rebuild its columns, which setProperties then
        // adjusts again.
        mgd.setDataVector((Object[][]) null, columns);
        if (ven.getBrivoZa() != null) {
            for (CopiaComisiones pp : ven.getBrivoZa()) {
                // Seven cells, one for each entry of columns: six visible values plus the entry
                // object itself in the last slot.
                Object[] reg = new Object[7];

                // Only the code "O" is shown as Origen; any other mode code, for example "D" or
                // "X", is shown as Destino.
                if (pp.getModo().equals("O")) {
                    reg[0] = "Origen";
                } else {
                    reg[0] = "Destino";
                }
                reg[1] = pp.getSegVendedorDsc();
                reg[2] = pp.getFecha();
                reg[3] = pp.getUsuario();
                reg[4] = pp.getAtributo();
                reg[5] = pp.getValor();
                // Kept in the hidden seventh column so that a row can be mapped back to its
                // CopiaComisiones through the model.
                reg[6] = pp;
                mgd.addRow(reg);
            }
        }
        // Called even when the seller has no entries, so the headers get their settings either
        // way.
        setProperties();
    }

    private void setProperties() {
        // Each of the six visible columns gets a type code and a width, passed to GridUtils
        // together with fw; the code "F" is used only for the date column.
        GridUtils.columnProperties(jTable1, 0, "T", 0, 60, this.fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 0, this.fw);
        GridUtils.columnProperties(jTable1, 2, "F", 0, 90, this.fw);
        GridUtils.columnProperties(jTable1, 3, "T", 0, 150, this.fw);
        GridUtils.columnProperties(jTable1, 4, "T", 0, 120, this.fw);
        GridUtils.columnProperties(jTable1, 5, "T", 0, 300, this.fw);

        // JTable.removeColumn drops the column only from the view, leaving the entry object in the
        // model. The count check stops a visible column from being removed when the hidden one is
        // already gone.
        if (jTable1.getColumnCount() == 7) {
            TableColumn tcol6 = jTable1.getColumnModel().getColumn(6);
            jTable1.removeColumn(tcol6);
        }
    }
    /**
     * The order must match the cells built in cargoGrilla and the header row written by
     * ExcelBrivoZa; the empty last name belongs to the hidden entry column.
     */
    private String[] columns = {"Modo", "Otro Vendedor","Fecha","Usuario", "Atributo", "Valor",""};
    /**
     * One type per column, in the same order as columns; the last one, Object, is for the entry
     * itself.
     */
    private Class[] columnType = {String.class, String.class,  Date.class,String.class, String.class, String.class, Object.class};
    /**
     * All seven columns are read-only.
     */
    private final boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false};
    private Object[][] objes;
    /**
     * Final, and assigned in the constructor before initComponents so that jTable1 can be bound to
     * it.
     */
    private final GenericJTableModel mgd;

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
        txtVendedorId = new opus.ui.components.JOpusText();
        txtVendedorDsc = new opus.ui.components.JOpusText();
        pnl8 = new javax.swing.JPanel();
        btnExcel = new javax.swing.JButton();
        pnl9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // Closing disposes only this dialog. The dialog has no native frame, so the Cerrar and X
        // buttons are the ways to close it, and both call dispose.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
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
        // The leading spaces push the title away from the two brand labels inside the left-aligned
        // flow layout.
        lblTitulo.setText("                         Copia de Comisiones");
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
        // Both seller fields are disabled so they cannot be edited, and the black disabled-text
        // color keeps them readable.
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

        // The icon is loaded from the classpath; if /images/excel.png is not found, getResource
        // returns null and the ImageIcon constructor throws while the dialog is being built.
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

        // Binds the table to mgd, which is why the model has to exist before this method runs.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // Sizes the dialog to its preferred layout; resizeo later rescales it from there.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // Both close controls only dispose the dialog; nothing is saved or reloaded.
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * Exports the vendedor as last loaded. ExcelBrivoZa does all the building, writing and
     * opening inside its constructor.
     */
    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        // Any failure while building, writing or opening the workbook is shown in the error dialog
        // and leaves this dialog open.
        try {//GEN-LAST:event_btnExcelActionPerformed
            new ExcelBrivoZa(ven);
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
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Uses the Nimbus look and feel when it is installed; otherwise, or if setting it
            // fails, the exception is logged and the default look stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(BrivoZaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(BrivoZaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(BrivoZaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(BrivoZaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Launches the dialog on its own with fixed connection parameters and seller
                    // "002"; a windowClosing event then ends the JVM.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");
                    BrivoZaUI dialog = new BrivoZaUI(null, true, params, "002");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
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
