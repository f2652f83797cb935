/*
 * Shows, in a borderless modal dialog, the prospects of one salesperson in a read-only table, with
 * Excel export and a per-prospect detail view. The constructor creates the table model, and
 * initComponents binds it to jTable1 and builds the panels. initComponents2 then adds dragging to
 * the title bar, creates the controller, rescales the panels, fills in the salesperson's
 * description, loads the data and fills the grid, so it must run second. Each row keeps its
 * Prospecto in a seventh model column that is removed from the view. The "Ver Completo" button
 * reads that column back, and the Excel button uses the loaded Vendedor held in ven.
 */
package bravara;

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
import opus.domain.invoicing.Prospecto;
import opus.domain.invoicing.Vendedor;
import opus.domain.invoicing.Vendedores;
import opus.domain.stock.RangoMovimientos;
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

public class BravaRaUI extends JDialog {

    /**
     * Session parameters given to the controller, to the loading dialog and to DatosProspectoUI,
     * so all of them use the same settings.
     */
    private OpusParameters params;

    /**
     * Scale factors that start at 1.0 until resizeo replaces them; fw is also passed with each
     * base column width in setProperties.
     */
    private double fh = 1.0;
    private double fw = 1.0;

    /**
     * Created in initComponents2 before seteoComponentes runs, because that method is its only
     * user here.
     */
    private OpusBasicController basicController;
    private String vendedorId;
    /**
     * The first Vendedor returned by the load; it stays null when the load returns no salespeople,
     * and btnExcelActionPerformed passes it on as it is.
     */
    private Vendedor ven;

    /**
     * Created in the constructor before initComponents, because initComponents binds it to
     * jTable1.
     */
    private final GenericJTableModel mgd;
    /**
     * Seven columns; the last has an empty header because it carries the Prospecto object and is
     * taken out of the view. Its type is Object, while the two discount columns are Double.
     */
    private String[] columns = {"Descripción", "Contacto", "Teléfono", "Dto.Act", "Dto.Ofr", "Mail", ""};
    private Class[] columnType = {String.class, String.class, String.class, Double.class, Double.class, String.class, Object.class};
    /**
     * Every entry is false, so no cell can be edited.
     */
    private final boolean[] canEdit = {false, false, false, false, false, false, false};

    /**
     * Never assigned, so the model starts with null data and gets rows only in cargoGrilla.
     */
    private Object[][] objes;

    /**
     * Can throw whatever initComponents2 throws, such as a failure to create the controller, so
     * the caller must handle Exception.
     */
    public BravaRaUI(Frame parent, boolean modal, OpusParameters params, String vendedorId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.vendedorId = vendedorId;
        this.mgd = new GenericJTableModel(this.objes, this.columns, this.canEdit, this.columnType);
        initComponents();
        initComponents2();
    }

    /**
     * The order matters: the drag listener and resizing need the panels from initComponents, and
     * seteoComponentes needs basicController.
     */
    private void initComponents2() throws Exception {

        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        this.basicController = new OpusBasicController(params);
        resizeo();
        seteoComponentes();
        cargoData();
        this.setLocationRelativeTo(null);

    }

    /**
     * Collects twelve panels, reads the current width and height factors, then scales the dialog
     * itself and each listed panel by them. Panels left out of this list keep their unscaled
     * sizes.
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

        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();

        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);

    }

    /**
     * Shows the id at once, then looks up its description through the controller under the "VEN"
     * code. A null result or any exception leaves the description field empty instead of stopping
     * the dialog from opening.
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
     * Builds a range whose first and last salesperson are both vendedorId, so only that
     * salesperson is selected, and turns on prospect retrieval. ProcesandoProspectosVen runs modal
     * with no parent and returns the result of llamador. Only the first Vendedor is used. If none
     * comes back, the grid is not filled, ven stays null and setProperties is not called. Any
     * exception is shown in the error trace dialog.
     */
    private void cargoData() {
        Rangos rangos = new Rangos();

        RangoPrincipal rp = new RangoPrincipal();
        rp.setVendedorInicial(vendedorId);
        rp.setVendedorFinal(vendedorId);
        rangos.setPrincipales(rp);

        RangoMovimientos rm = new RangoMovimientos();
        rm.setVerProspectos(true);
        rangos.setMovimientos(rm);

        try {
            ProcesandoProspectosVen proce = new ProcesandoProspectosVen(null, true, params, rangos);
            Vendedores vens = proce.llamador();
            // Checks for a null result, a null list and an empty list, so get(0) is reached only
            // when at least one salesperson exists.
            if (vens != null && vens.getListVendedores() != null && vens.getListVendedores().size() > 0) {
                ven = vens.getListVendedores().get(0);
                cargoGrilla();
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }

    }

    /**
     * Clears the existing rows, then adds one row per Prospecto in list order. Cells 0 to 5 hold
     * display values and cell 6 holds the Prospecto itself. If the list is null, the table stays
     * empty, but column setup still runs.
     */
    private void cargoGrilla() {
        // Resetting with null data keeps the header array while dropping every row, so calling
        // this twice does not duplicate rows.
        mgd.setDataVector((Object[][]) null, columns);
        if (ven.getProspectos() != null) {
            for (Prospecto pp : ven.getProspectos()) {
                Object[] reg = new Object[7];

                reg[0] = pp.getDescripcion();
                reg[1] = pp.getContacto();
                reg[2] = pp.getTelefono();
                reg[3] = pp.getDtoActivo();
                reg[4] = pp.getDtoOfrecido();
                reg[5] = pp.getMail();
                reg[6] = pp;

                mgd.addRow(reg);
            }
        }
        setProperties();
    }

    /**
     * Each call gives a column index, a kind ("T" for text or "N" with 2 decimals for the
     * discounts) and a base width. Column 0 is given a width of 0, and fw lets the widths follow
     * the screen scale.
     */
    private void setProperties() {
        GridUtils.columnProperties(jTable1, 0, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 190, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 90, fw);
        GridUtils.columnProperties(jTable1, 3, "N", 2, 70, fw);
        GridUtils.columnProperties(jTable1, 4, "N", 2, 70, fw);
        GridUtils.columnProperties(jTable1, 5, "T", 0, 270, fw);
        // The last column holds the Prospecto object and is hidden from view
        if (jTable1.getColumnCount() == 7) {
            TableColumn tcol6 = jTable1.getColumnModel().getColumn(6);
            jTable1.removeColumn(tcol6);
        }
    }

    /**
     * Builds three stacked areas: a black title bar with logo, caption and an X button; a centre
     * area with the salesperson fields above the table and the action buttons below it; and a
     * footer with the Cerrar button aligned right. pack() at the end sizes the dialog from the
     * preferred sizes before resizeo scales it.
     */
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
        btnVerCompleto = new JButton();
        pnl9 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(900, 480));
        // With no native frame, the title bar panel becomes the drag handle through
        // MoveMouseListener, and the X and Cerrar buttons are the ways to close.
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

        // pnl2 and pnl3 hold no components; their gaps only reserve space on the left and in the
        // centre of the footer.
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

        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        pnl6.setLayout(flowLayout1);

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
        lblTitulo.setText("                     Prospectos por Vendedor");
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

        // Disabled fields cannot be edited, and the black disabled text colour keeps them
        // readable.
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

        // Icons are loaded from the classpath under /images.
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

        btnVerCompleto.setIcon(new ImageIcon(getClass().getResource("/images/zoom.png"))); // NOI18N
        btnVerCompleto.setText("Ver Completo");
        btnVerCompleto.setHorizontalAlignment(SwingConstants.LEFT);
        btnVerCompleto.setPreferredSize(new Dimension(180, 25));
        btnVerCompleto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnVerCompletoActionPerformed(evt);
            }
        });
        pnl8.add(btnVerCompleto);

        pnlCentro.add(pnl8, BorderLayout.PAGE_END);

        pnl9.setLayout(new BorderLayout());

        // The model is bound here, which is why mgd has to exist before initComponents is called.
        jTable1.setModel(this.mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, BorderLayout.CENTER);

        pnlCentro.add(pnl9, BorderLayout.CENTER);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        pack();
    }

    /**
     * Both the X button and Cerrar only dispose the dialog, which matches DISPOSE_ON_CLOSE.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {
        dispose();
    }

    private void btnCancelar1ActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * Constructing ExcelProspectosVen with the loaded salesperson performs the export. Any
     * failure, including one caused by ven being null after an empty load, is shown in the error
     * trace dialog.
     */
    private void btnExcelActionPerformed(ActionEvent evt) {
        try {
            new ExcelProspectosVen(this.ven);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * getSelectedRow gives -1 when nothing is selected, which leads to the warning. Otherwise the
     * hidden column 6 is read from the model at that row to get the Prospecto for
     * DatosProspectoUI, which is opened modal.
     */
    private void btnVerCompletoActionPerformed(ActionEvent evt) {
        int fila = jTable1.getSelectedRow();
        if (fila >= 0) {
            try {
                Prospecto prospe = (Prospecto) mgd.getValueAt(fila, 6);
                DatosProspectoUI dp = new DatosProspectoUI(null, true, params, prospe);
                dp.setVisible(true);
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        } else {
            JOptionPane.showMessageDialog(null, "Debe seleccionar un prospecto", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Standalone launcher: it switches to the Nimbus look and feel when that is installed and
     * otherwise keeps the default, logging any failure to switch. It then opens the dialog on the
     * event thread with fixed parameters for salesperson "001".
     */
    public static void main(String args[]) {

        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(BravaRaUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(BravaRaUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(BravaRaUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(BravaRaUI.class.getName()).log(Level.SEVERE, null, ex);
        }

        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMOSA");

                    BravaRaUI dialog = new BravaRaUI(null, true, params, "001");
                    dialog.addWindowListener(new WindowAdapter() {
                        // A windowClosing event ends the JVM so the launcher process does not stay
                        // alive.
                        public void windowClosing(WindowEvent e) {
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
    /**
     * Swing components created and laid out in initComponents; the panels are also scaled by
     * resizeo.
     */
    private JButton btnCancelar1;
    private JButton btnExcel;
    private JButton btnVerCompleto;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JScrollPane jScrollPane1;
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
}
