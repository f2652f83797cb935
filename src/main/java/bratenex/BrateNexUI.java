/*
 * Shows, in a modal dialog without a system title bar, the customers of one seller and lets the
 * user export them or open a customer's record or sales parts. The constructor builds the table
 * model, lays out the components, and then initComponents2 does the rest in order: it wires
 * dragging, creates the two controllers, scales the panels, fills the seller header and loads the
 * data. cargoData asks ProcesandoBrateNex for data limited to that seller, keeps the first
 * Vendedor in ven, and hands it to cargoGrilla, which fills mgd with one row per Cliente. The
 * button handlers then read ven or the selected row of mgd, so they rely on that load having run
 * first.
 */
package bratenex;

import ralrelio.RalreLioUI;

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
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.invoicing.Cliente;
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
import opus.ws.persistence.OpusInvoiceController;

import eltetra.ElteTraUI;

import utiles.GridUtils;

/**
 * All loading happens inside the constructor, so by the time a caller runs setVisible the grid is
 * already filled, or left unfilled if the load found nothing or failed.
 */
public class BrateNexUI extends JDialog {

    // parametros de la invocacion
    private OpusParameters params;
    /**
     * Height and width scale factors stay at 1 until resizeo reads them from Resizeo. fw is later
     * passed to GridUtils, so column sizing uses the same factor as the panels.
     */
    private double fh = 1;
    private double fw = 1;
    /**
     * Both controllers are built in initComponents2 from params before any lookup runs.
     * basicController supplies the seller description in seteoComponentes.
     */
    private OpusBasicController basicController;
    private OpusInvoiceController invController;
    /**
     * Seller whose customers are listed. It is shown in txtVendedorId and used as both ends of the
     * load range.
     */
    private String vendedorId;
    /**
     * First seller returned by the load. It stays null when the load returns no sellers or throws,
     * and it is what the Excel export receives.
     */
    private Vendedor ven;
    /**
     * Table model shared by jTable1 and the button handlers. It is created in the constructor
     * before initComponents, because the generated layout code installs it with jTable1.setModel.
     */
    private final GenericJTableModel mgd;
    /**
     * The model has seven columns. The unnamed last one holds the whole Cliente object and is
     * removed from the view in setProperties, so users see six.
     */
    private String[] columns = {"Cliente", "Nombre", "Dirección", "Localidad", "Departamento", "Teléfono", ""};
    private Class[] columnType = new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Object.class};
    /**
     * No cell is editable, so the grid is read-only.
     */
    private final boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false};
    private Object[][] objes;

    public BrateNexUI(Frame parent, boolean modal, 
            OpusParameters params, String vendedorId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.vendedorId = vendedorId;
        // mgd must exist before initComponents runs, since the generated code attaches it to
        // jTable1.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);

        // initComponents creates the panels that initComponents2 attaches listeners to and
        // resizes, so the two calls must stay in this order.
        initComponents();
        initComponents2();

    }

    private void initComponents2() throws Exception {
        // para que la ventana pueda arrastrarse
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        // One listener instance is registered for both press and motion events, and only on the
        // title bar.
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        
        // The controllers must exist before seteoComponentes, which queries basicController.
        basicController = new OpusBasicController(params);
        invController = new OpusInvoiceController(params);
        // resizeo runs before cargoData so that fw holds the real factor when setProperties sizes
        // the columns. Centering comes last so it uses the final scaled size.
        resizeo();
        seteoComponentes();
        cargoData();
        this.setLocationRelativeTo(null);
    }

    private void resizeo() {
        // Only the panels in this list are passed to resizeoComponentes. The dialog itself is
        // scaled separately by resizeoPrincipal.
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


        // These factors replace the default of 1 in both fields.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();

        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    private void seteoComponentes() throws ParseException {
        // The id is shown as given, even if the description lookup below fails.
        txtVendedorId.setText(vendedorId);
        try {
            // Looks up the seller's description through basicController. A null result or any
            // exception leaves the description field empty instead of stopping the dialog from
            // opening.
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
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        // Initial and final seller are the same id, so the range covers exactly one seller; for
        // example, id 002 gives the range 002 to 002.
        rp.setVendedorInicial(vendedorId);
        rp.setVendedorFinal(vendedorId);
        rangos.setPrincipales(rp);
        
        RangoEspecial re = new RangoEspecial();
        // Customer detail is switched on, and cargoGrilla reads the customer list of the returned
        // seller.
        re.setDetallaClientes(true);
        rangos.setEspecial(re);
        
        try {
            // ProcesandoBrateNex receives params and the ranges, and its llamador call returns the
            // sellers found.
            ProcesandoBrateNex proce = new ProcesandoBrateNex(null, true, 
                    params, rangos);
            Vendedores vens = proce.llamador();
            // Only the first seller is kept. With a null or empty result, ven stays null and
            // cargoGrilla is never called.
            if (vens != null && vens.getListVendedores() != null && 
                    vens.getListVendedores().size() > 0) {
                ven = (Vendedor) vens.getListVendedores().get(0);
                cargoGrilla();
            }

        } catch (Exception ex) {
            // Failures are shown to the user but not rethrown, so the constructor still completes
            // and the dialog still opens.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }

    }

    private void cargoGrilla() {

        // Clears any previous rows while keeping the same column names, so a reload does not
        // duplicate customers.
        mgd.setDataVector((Object[][]) null, columns);

        if (ven.getListClientes() != null) {
            // One row is added per Cliente. For two customers the model ends with two rows, each
            // carrying its Cliente object in column 6 next to the six text values.
            for (Cliente pp : ven.getListClientes()) {
                Object[] reg = new Object[7];
                reg[0] = pp.getClienteId();
                reg[1] = pp.getClienteDsc();
                reg[2] = pp.getDireccion();
                reg[3] = pp.getLocalidad();
                reg[4] = pp.getDepartamento();
                reg[5] = pp.getTelefono();
                reg[6] = pp;
                mgd.addRow(reg);
            }
        }

        // Column sizing is applied after the rows are set. This is also where the object column is
        // taken out of the view.
        setProperties();

    }

    private void setProperties() {

        // fw is passed for each of the six visible columns, so their sizing follows the same scale
        // as the panels.
        GridUtils.columnProperties(jTable1, 0, "T", 0, 80, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 225, fw);
        GridUtils.columnProperties(jTable1, 3, "T", 0, 150, fw);
        GridUtils.columnProperties(jTable1, 4, "T", 0, 130, fw);
        GridUtils.columnProperties(jTable1, 5, "T", 0, 80, fw);

        // la columna 6 guarda el objeto Cliente y no se muestra
        if (jTable1.getColumnCount() == 7) {
            // The count check removes the column only while the view still has all seven columns,
            // so a repeated call cannot remove a visible column. The Cliente values stay in mgd.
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
        btnVerFicha = new JButton();
        btnElteTra = new JButton();
        pnl9 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();

        // Closing disposes only this dialog, so the caller's window stays open.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(900, 480));
        // With no system title bar, pnlTitulo provides its own close button and is made draggable
        // in initComponents2.
        setUndecorated(true);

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
            public void actionPerformed(ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar1);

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

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(700, 30));
        pnlTitulo.setPreferredSize(new Dimension(700, 30));
        pnlTitulo.setLayout(new BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new Dimension(90, 28));
        pnl4.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new Color(153, 153, 153));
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

        pnl5.setImgName("opus.png"); // NOI18N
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

        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        pnl6.setLayout(flowLayout1);

        jLabel6.setFont(new Font("Arial", 0, 24)); // NOI18N
        jLabel6.setForeground(new Color(255, 255, 255));
        jLabel6.setText("OPUS");
        pnl6.add(jLabel6);

        jLabel7.setFont(new Font("Arial", 1, 22)); // NOI18N
        jLabel7.setForeground(new Color(255, 0, 51));
        jLabel7.setText("Software");
        pnl6.add(jLabel7);

        lblTitulo.setFont(new Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new Color(255, 255, 255));
        lblTitulo.setText("                  Clientes de Vendedor");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(700, 400));
        pnlCentro.setPreferredSize(new Dimension(700, 400));
        pnlCentro.setLayout(new BorderLayout());

        pnl7.setPreferredSize(new Dimension(898, 50));
        pnl7.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Vendedor");
        pnl7.add(jLabel1);

        // The seller fields are disabled so they cannot be edited. Their disabled text color is
        // black so they stay readable.
        txtVendedorId.setDisabledTextColor(new Color(0, 0, 0));
        txtVendedorId.setEnabled(false);
        txtVendedorId.setPreferredSize(new Dimension(90, 25));
        pnl7.add(txtVendedorId);

        txtVendedorDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtVendedorDsc.setEnabled(false);
        txtVendedorDsc.setPreferredSize(new Dimension(320, 25));
        pnl7.add(txtVendedorDsc);

        pnlCentro.add(pnl7, BorderLayout.PAGE_START);

        pnl8.setPreferredSize(new Dimension(898, 50));
        pnl8.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

        // Button icons are loaded from /images on the classpath.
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

        btnVerFicha.setIcon(new ImageIcon(getClass().getResource("/images/zoom.png"))); // NOI18N
        btnVerFicha.setText("Ver Ficha");
        btnVerFicha.setHorizontalAlignment(SwingConstants.LEFT);
        btnVerFicha.setPreferredSize(new Dimension(180, 25));
        btnVerFicha.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnVerFichaActionPerformed(evt);
            }
        });
        pnl8.add(btnVerFicha);

        btnElteTra.setIcon(new ImageIcon(getClass().getResource("/images/zoom.png"))); // NOI18N
        btnElteTra.setText("Partes de Venta");
        btnElteTra.setHorizontalAlignment(SwingConstants.LEFT);
        btnElteTra.setPreferredSize(new Dimension(180, 25));
        btnElteTra.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnElteTraActionPerformed(evt);
            }
        });
        pnl8.add(btnElteTra);

        pnlCentro.add(pnl8, BorderLayout.PAGE_END);

        pnl9.setLayout(new BorderLayout());

        // The table shows mgd directly, so the handlers read values from mgd using the selected
        // row index.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, BorderLayout.CENTER);

        pnlCentro.add(pnl9, BorderLayout.CENTER);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The title-bar X and the Cerrar button both just dispose the dialog.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();

    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();

    }//GEN-LAST:event_btnCancelar1ActionPerformed

    private void btnExcelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        try {
            // The export is done by constructing ExcelBrateNex with the loaded seller, and the
            // object is not kept.
            new ExcelBrateNex(ven);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnExcelActionPerformed

    private void btnVerFichaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnVerFichaActionPerformed
        // No row sorter is set on jTable1 in this class, so the selected view row is used as the
        // model row. A value of -1 means nothing is selected and leads to the warning below.
        int fila = jTable1.getSelectedRow();
        if (fila >= 0) {
            // Column 0 holds the customer id as a String, and that id is all the record dialog
            // receives besides params.
            String clid = (String) mgd.getValueAt(fila, 0);
            try {
                RalreLioUI ficha = new RalreLioUI(null, true, params, clid);
                ficha.setVisible(true);
            } catch (Throwable ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        } else {
            JOptionPane.showMessageDialog(null, "Debe seleccionar un cliente", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }

    }//GEN-LAST:event_btnVerFichaActionPerformed

    private void btnElteTraActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnElteTraActionPerformed
        int fila = jTable1.getSelectedRow();
        if (fila >= 0) {
            // Same selection rule as Ver Ficha: the id in column 0 of the selected row opens the
            // sales parts dialog for that customer.
            String clid = (String) mgd.getValueAt(fila, 0);
            try {
                ElteTraUI partes = new ElteTraUI(null, true, params, clid);
                partes.setVisible(true);
            } catch (Throwable ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        } else {
            JOptionPane.showMessageDialog(null, "Debe seleccionar un cliente", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_btnElteTraActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Picks Nimbus only if it is installed. Otherwise the loop ends without a change and
            // the default look and feel stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Look-and-feel failures are only logged, and the dialog still opens with the default
            // look.
            Logger.getLogger(BrateNexUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(BrateNexUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(BrateNexUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(BrateNexUI.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    // Fixed parameters let the dialog run on its own from main, without a calling
                    // screen.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");
                    // Opens for seller 002 with no parent frame.
                    BrateNexUI dialog = new BrateNexUI(null, true, params, "002");
                    dialog.addWindowListener(new WindowAdapter() {
                        @Override
                        public void windowClosing(WindowEvent e) {
                            // When run from main, a window close request ends the whole program.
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
    private JButton btnCancelar1;
    private JButton btnExcel;
    private JButton btnElteTra;
    private JButton btnVerFicha;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JScrollPane jScrollPane1;
    /**
     * Shows mgd with column 6 removed from the view.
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
    private JOpusText txtVendedorDsc;
    private JOpusText txtVendedorId;
    // End of variables declaration//GEN-END:variables
}
