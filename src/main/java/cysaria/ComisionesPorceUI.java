/*
 * Shows one seller's commission percentages in a borderless modal dialog and can export them to a
 * spreadsheet. The constructor builds the widgets, then initComponents2 adds title-bar dragging,
 * creates the backend controller, scales the panels, fills in the seller's id and description, and
 * loads the data. cargoData asks ProcesandoComisionPorce for the commissions of that single seller
 * and keeps the first seller returned in ven. cargoGrilla then turns each ComisionPorce into a
 * table row. The Excel button passes the same ven to ExcelComisPorce, so the export always matches
 * what cargoData last loaded.
 */
package cysaria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.util.ArrayList;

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
import javax.swing.WindowConstants;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.invoicing.ComisionPorce;
import opus.domain.invoicing.Vendedor;
import opus.domain.invoicing.Vendedores;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

/**
 * State is shared through fields. The setup steps fill them in a fixed order, and both the grid
 * and the export read ven once cargoData has set it.
 */
public class ComisionesPorceUI extends JDialog {

    private OpusParameters params;
    /**
     * Scale factors start at 1 in the constructor and are replaced in resizeo. fw is also passed
     * to GridUtils in setProperties to scale column widths, so resizeo must run before any grid is
     * loaded.
     */
    private double fh;
    private double fw;
    private OpusBasicController basicController;
    private String vendedorId;
    /**
     * Null until cargoData receives a non-empty seller list. After that it is the source for both
     * the grid rows and the Excel export.
     */
    private Vendedor ven;
    /**
     * Created in the constructor before initComponents, because initComponents binds this model to
     * jTable1 with setModel.
     */
    private final GenericJTableModel mgd;
    /**
     * The third header is blank because that column holds the ComisionPorce object itself.
     * setProperties removes it from the view, but it stays in the model.
     */
    private String[] columns = {"Id. Comisión", "Porcentaje", ""};
    private Class[] columnType =  {String.class, Double.class, Object.class};
    /**
     * Every entry is false, so no cell in any of the three columns can be edited.
     */
    private final boolean canEdit[] = { false, false, false};
    /**
     * Never assigned in this class, so it is still null when the constructor passes it to the
     * table model.
     */
    private Object[][] objes;


    /**
     * Creates new form ComisionesPorceUI
     */
    public ComisionesPorceUI(Frame parent, boolean modal, OpusParameters params, String vendedorId) throws Exception {
        super(parent, modal);
        // Start at a neutral factor of 1 so any size computed before resizeo runs is left
        // unscaled.
        fh = 1;
        fw = 1;
        this.params = params;
        this.vendedorId = vendedorId;
        // The field initializers for columns, canEdit and columnType have already run at this
        // point, so the model gets the three-column layout. It must exist before initComponents
        // attaches it to the table.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        // Depends on the widgets created by initComponents. Any exception it raises, for example
        // from cargoData's setup, propagates out of the constructor to the caller.
        initComponents2();
        
    }


    /**
     * The order matters. basicController must exist before seteoComponentes looks up the
     * description, and resizeo must set fw before cargoData leads to setProperties, which scales
     * the column widths.
     */
    private void initComponents2() throws Exception {
        /* logica basica */
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        // The dialog is undecorated and has no system title bar. The same listener is registered
        // for both button and motion events on the title panel, so it receives presses as well as
        // drags.
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        basicController = new OpusBasicController(params);
        resizeo();
        seteoComponentes();
        cargoData();
        
        // A null argument centres the dialog on the screen. This is done last so the final size,
        // after pack and scaling, is what gets centred.
        setLocationRelativeTo(null);
    }

    /**
     * Only panels added to this list are scaled by Resizeo.resizeoComponentes. A new panel added
     * to the layout must also be added here, or it keeps its unscaled size.
     */
    private void resizeo() {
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
        alpaneles.add(pnl10);
        alpaneles.add(pnl11);
        alpaneles.add(pnl12);
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        // The dialog itself is scaled first, and then each listed panel is scaled with the same
        // width and height factors.
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);

    }

    /**
     * Fills the read-only seller fields. Both a null description and any lookup exception leave
     * the description empty, so a failed lookup never stops the dialog from opening.
     */
    private void seteoComponentes() throws ParseException {
        
        // The id is shown exactly as received, even if the description lookup below fails.
        txtVendedorId.setText(vendedorId);
        try {
            String desc = basicController.getDescripcionDeClave("VEN", vendedorId, "VEN", "0001");
            if ( desc != null) txtVendedorDsc.setText(desc); else txtVendedorDsc.setText("");
        } catch (Exception ex) {
            txtVendedorDsc.setText("");
        }
    }
    
    /**
     * Builds a range whose start and end are the same seller, so the query covers only vendedorId,
     * and sets the flag that asks for commission detail. If the query fails, the error dialog is
     * shown and this dialog still opens with an empty grid. If the list is null or empty, ven
     * stays null and the grid is never filled.
     */
    private void cargoData() {
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setVendedorInicial(vendedorId);
        rp.setVendedorFinal(vendedorId);
        rangos.setPrincipales(rp);
        RangoEspecial re = new RangoEspecial();
        re.setDetallaComision(true);
        rangos.setEspecial(re);
        try {
           // Created with no parent and as modal. Its llamador call returns the Vendedores result
           // that the code below reads.
           ProcesandoComisionPorce proce = new ProcesandoComisionPorce(null, true, params, rangos);
           Vendedores vens =  proce.llamador();
           if ( vens != null && vens.getListVendedores() != null && vens.getListVendedores().size() > 0) {
               // The range names a single seller, and only element 0 is read. Any further sellers
               // in the list are ignored.
               ven = vens.getListVendedores().get(0);
               cargoGrilla();
           }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Clears the model and adds one row per commission. For example, a seller with two
     * ComisionPorce entries gives two rows, each holding the id, the percentage and the object
     * itself. With no commissions the grid is left empty, but column formatting still runs.
     */
    private void cargoGrilla() {
        
        // Resetting with null data and the same headers removes all earlier rows, so reloading
        // never duplicates entries.
        mgd.setDataVector((Object[][])null, columns);
        if ( ven.getComisiones() != null ) {
            for (ComisionPorce pp : ven.getComisiones()) {
                Object[] reg =  new Object[3];
                reg[0] = pp.getComisionId();
                reg[1] = pp.getComisionPorce();
                // Keeping the whole object in the hidden third column ties each visible row to its
                // ComisionPorce.
                reg[2] = pp;
                mgd.addRow(reg);
            }
        }
        // Runs after the rows are added so the column settings apply to the current column set.
        setProperties();
    }

    /**
     * Sets up the visible columns. Column 0 is passed type "T" with zeros, and column 1 is passed
     * type "N" with 2 and a base width of 120, which fw scales.
     */
    private void setProperties() {
        GridUtils.columnProperties(jTable1, 0, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 1, "N", 2, 120, fw);
        // the third column only holds the ComisionPorce object and stays hidden
        if ( jTable1.getColumnCount() == 3) {
            TableColumn tcol2 = jTable1.getColumnModel().getColumn(2);
            // removeColumn changes only the table's column model, so the model still holds the
            // object at index 2.
            jTable1.removeColumn(tcol2); 
        }
    }


    /**
     * This method is called from within the constructor to initialize the form.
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
        txtVendedorId = new JOpusText();
        txtVendedorDsc = new JOpusText();
        pnl8 = new JPanel();
        btnExcel = new JButton();
        pnl9 = new JPanel();
        pnl10 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        pnl11 = new JPanel();
        pnl12 = new JPanel();

        // Closing disposes only this dialog. In the running application, the main window stays
        // open.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(700, 480));
        // Must be set before the dialog becomes displayable, because Swing rejects this call
        // afterwards. Without native decorations, the only ways to close the dialog are the X and
        // Cerrar buttons, and dragging relies on the mouse listener added in initComponents2.
        setUndecorated(true);
        setPreferredSize(new Dimension(700, 480));

        pnlPie.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(700, 50));
        pnlPie.setPreferredSize(new Dimension(700, 50));
        pnlPie.setLayout(new BorderLayout());

        pnl1.setPreferredSize(new Dimension(250, 48));
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnCancelar1.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar1.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar1.setText("Cerrar");
        btnCancelar1.setMinimumSize(new Dimension(90, 25));
        btnCancelar1.setPreferredSize(new Dimension(90, 25));
        btnCancelar1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar1);

        // The close button sits at the right end of the footer. pnl2 and pnl3 only fill the left
        // and centre.
        pnlPie.add(pnl1, BorderLayout.LINE_END);

        GroupLayout pnl2Layout = new GroupLayout(pnl2);
        pnl2.setLayout(pnl2Layout);
        pnl2Layout.setHorizontalGroup(pnl2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        pnl2Layout.setVerticalGroup(pnl2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl2, BorderLayout.LINE_START);

        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 348, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, BorderLayout.CENTER);

        // The footer is anchored to the bottom of the content pane, the title panel to the top and
        // pnlCentro to the centre.
        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(700, 30));
        pnlTitulo.setPreferredSize(new Dimension(700, 30));
        pnlTitulo.setLayout(new BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new Dimension(90, 28));
        pnl4.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10)); // NOI18N
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnl4.add(jButton6);

        pnlTitulo.add(pnl4, BorderLayout.LINE_END);

        // The title panel loads this image by name from its resources. Its code is not in this
        // class.
        pnl5.setImgName("opus.png");
        pnl5.setPreferredSize(new Dimension(30, 28));

        GroupLayout pnl5Layout = new GroupLayout(pnl5);
        pnl5.setLayout(pnl5Layout);
        pnl5Layout.setHorizontalGroup(pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        pnl5Layout.setVerticalGroup(pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(pnl5, BorderLayout.LINE_START);

        pnl6.setOpaque(false);
        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        pnl6.setLayout(flowLayout1);

        jLabel6.setFont(new Font("Arial", 0, 24)); // NOI18N
        jLabel6.setForeground(new java.awt.Color(255, 255, 255));
        jLabel6.setText("OPUS");
        pnl6.add(jLabel6);

        jLabel7.setFont(new Font("Arial", 1, 22)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(255, 0, 51));
        jLabel7.setText("Software");
        pnl6.add(jLabel7);

        lblTitulo.setFont(new Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblTitulo.setText("Comisiones");
        pnl6.add(lblTitulo);

        // The heading text takes the centre of the title bar, between the image on the left and
        // the X button on the right.
        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(700, 400));
        pnlCentro.setPreferredSize(new Dimension(700, 400));
        pnlCentro.setLayout(new BorderLayout());

        pnl7.setMinimumSize(new Dimension(700, 50));
        pnl7.setPreferredSize(new Dimension(700, 50));
        pnl7.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Vendedor");
        pnl7.add(jLabel1);

        txtVendedorId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // The fields are disabled so they cannot be edited, and the disabled text colour is set to
        // black so the values stay readable.
        txtVendedorId.setEnabled(false);
        txtVendedorId.setPreferredSize(new Dimension(90, 25));
        pnl7.add(txtVendedorId);

        txtVendedorDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtVendedorDsc.setEnabled(false);
        txtVendedorDsc.setPreferredSize(new Dimension(320, 25));
        pnl7.add(txtVendedorDsc);

        // The seller id and description row sits above the grid, and the export button sits below
        // it.
        pnlCentro.add(pnl7, BorderLayout.PAGE_START);

        pnl8.setPreferredSize(new Dimension(700, 50));
        pnl8.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

        // getResource returns null if the image is not at this classpath path, and building the
        // icon from null fails. That failure would stop the dialog from being constructed.
        btnExcel.setIcon(new ImageIcon(getClass().getResource("/images/excel.png"))); // NOI18N
        btnExcel.setText("Exportar a Excel");
        btnExcel.setHorizontalAlignment(SwingConstants.LEFT);
        btnExcel.setPreferredSize(new Dimension(180, 25));
        btnExcel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });
        pnl8.add(btnExcel);

        pnlCentro.add(pnl8, BorderLayout.PAGE_END);

        // The grid is placed in the centre, with 160-pixel empty panels on each side, so the table
        // is narrower than the dialog.
        pnl9.setPreferredSize(new Dimension(700, 696));
        pnl9.setLayout(new BorderLayout());

        pnl10.setPreferredSize(new Dimension(10, 100));
        pnl10.setLayout(new BorderLayout());

        // This is why mgd has to be created before initComponents runs.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl10.add(jScrollPane1, BorderLayout.CENTER);

        pnl9.add(pnl10, BorderLayout.CENTER);

        pnl11.setPreferredSize(new Dimension(160, 298));

        GroupLayout pnl11Layout = new GroupLayout(pnl11);
        pnl11.setLayout(pnl11Layout);
        pnl11Layout.setHorizontalGroup(pnl11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 160, Short.MAX_VALUE)
        );
        pnl11Layout.setVerticalGroup(pnl11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 298, Short.MAX_VALUE)
        );

        pnl9.add(pnl11, BorderLayout.LINE_START);

        pnl12.setPreferredSize(new Dimension(160, 298));

        GroupLayout pnl12Layout = new GroupLayout(pnl12);
        pnl12.setLayout(pnl12Layout);
        pnl12Layout.setHorizontalGroup(pnl12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 160, Short.MAX_VALUE)
        );
        pnl12Layout.setVerticalGroup(pnl12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 298, Short.MAX_VALUE)
        );

        pnl9.add(pnl12, BorderLayout.LINE_END);

        pnlCentro.add(pnl9, BorderLayout.CENTER);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        // pack sizes the dialog from these preferred sizes. resizeo then scales the result.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Does the same as the Cerrar button: it disposes the dialog without any other cleanup.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * The export runs in full inside the constructor of ExcelComisPorce, on the event thread. Any
     * failure to build, write or open the file is shown in the error dialog instead of closing
     * this one.
     */
    private void btnExcelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        try {
            new ExcelComisPorce(ven);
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
            // Uses Nimbus if it is installed. Otherwise the default look and feel is kept, and
            // only failures while setting it are logged.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(ComisionesPorceUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ComisionesPorceUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ComisionesPorceUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ComisionesPorceUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>
         
        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                // Runs the dialog on its own with fixed connection parameters and seller "001".
                OpusParameters params =  new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                params.setLart(4);
                params.setArtNum(false);
                params.setTipoServWS("W");
                params.setEntDescription("La empresa 0000");
                params.setShortName("DEMO");
               
                    ComisionesPorceUI dialog = new ComisionesPorceUI(null, true, params, "001");
                    dialog.addWindowListener(new WindowAdapter() {
                        public void windowClosing(WindowEvent e) {
                            // When this dialog is run on its own, closing the window ends the
                            // whole process.
                            System.exit(0);
                        }
                    });
                    // The dialog is modal, so this call blocks until it is closed.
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
    private JTable jTable1;
    private JLabel lblTitulo;
    private JPanel pnl1;
    private JPanel pnl10;
    private JPanel pnl11;
    private JPanel pnl12;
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
    private JOpusText txtVendedorDsc;
    private JOpusText txtVendedorId;
    // End of variables declaration//GEN-END:variables
}
