/*
 * Shows a modal, undecorated dialog that lists manual price changes recorded for one seller over a
 * date range, and lets the user export them or open the source document. Construction builds the
 * table model and widgets, creates the two controllers, reads the screen scale factors and then
 * fills the seller fields and default dates; the scale factors must exist before the first grid
 * setup, which sizes columns with them. Pressing Cargar builds a range for the seller and dates,
 * runs the load dialog, keeps the first returned seller in ven and turns its audit entries into
 * grid rows. Each row also carries its audit object in a hidden eleventh column, which the row
 * colouring and the document viewer read back through the model.
 */
package garletec;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.invoicing.AudPreciosMan;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.Vendedor;
import opus.domain.invoicing.Vendedores;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusCalendar;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ui.tools.table.renderers.DataEvaluatorRender;
import opus.ui.tools.table.renderers.TableDoubleSmartRenderer;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusInvoiceController;

import utiles.DateUtils;
import utiles.GridUtils;

import selsaren.ManejadorVisualizacionSimple;

/**
 * Swing dialog whose grid rows come from the audit list of the seller kept in ven; ven is null
 * until a load returns at least one seller.
 */
public class GarleTecUI extends JDialog {

    /**
     * Connection parameters; the same object is passed to both controllers, the load dialog and
     * the document viewer.
     */
    private OpusParameters params;
    /**
     * Width and height scale factors; they stay at 1.0 until resizeo reads them, and every column
     * width in setProperties is multiplied by fw.
     */
    private double fh = 1.0, fw = 1.0;
    private OpusBasicController basicController;
    private OpusInvoiceController invController;
    /**
     * Seller code fixed at construction; it is used as both the first and last seller of every
     * load range.
     */
    private String vendedorId;
    /**
     * Seller returned by the last successful load, or null; the Excel export receives whatever is
     * held here.
     */
    private Vendedor ven;

    /**
     * Built in the constructor before initComponents, because initComponents installs it on
     * jTable1; objes is still null at that point, so the model starts with no rows.
     */
    private final GenericJTableModel mgd;
    /**
     * Parallel to columnType and canEdit, all eleven entries; the unnamed last column holds the
     * AudPreciosMan for the row and is removed from the view in setProperties.
     */
    private String columns[] = {"Fecha", "Hora", "Documento", "TT", "CM", "Artículo", "Descripción", "Precio Sug.", "Precio Mod.", "Diferencia", ""};
    private Class columnType[] = {Date.class, String.class, String.class, String.class, String.class, String.class, String.class, Double.class, Double.class, Double.class, Object.class};
    /**
     * Every cell is read-only, hidden column included.
     */
    private final boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, false, false, false, false};
    private Object[][] objes;

    /**
     * Order matters: the model must exist before initComponents binds it, and initComponents2
     * needs the widgets it creates.
     */
    public GarleTecUI(Frame parent, boolean modal, OpusParameters params, String vendedorId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.vendedorId = vendedorId;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
    }

    /**
     * Creates the controllers before seteoComponentes, which queries basicController for the
     * seller name, and runs resizeo before it so setProperties sizes columns with the real
     * factors.
     */
    private void initComponents2() throws Exception {
        // The same listener instance is registered for clicks and for motion on the title panel;
        // the dialog is undecorated, so this panel is its only title bar.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        this.basicController = new OpusBasicController(this.params);
        this.invController = new OpusInvoiceController(this.params);

        resizeo();
        seteoComponentes();
        this.setLocationRelativeTo(null);
    }

    /**
     * Collects every panel to be scaled, stores the scale factors in fh and fw for later column
     * sizing, then scales the dialog and each listed panel.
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
        this.fh = Resizeo.getFactorConversionAlto();
        this.fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Shows the seller code and looks up its description; a null result or any exception leaves
     * the description empty rather than stopping construction.
     */
    private void seteoComponentes() throws ParseException {
        this.txtVendedorId.setText(vendedorId);
        try {
            String desc = this.basicController.getDescripcionDeClave("VEN", vendedorId, "VEN", "0001");
            if (desc != null) {
                this.txtVendedorDsc.setText(desc);
            } else {
                this.txtVendedorDsc.setText("");
            }
        } catch (Exception ex) {
            this.txtVendedorDsc.setText("");
        }
        // Sets default dates and an empty, formatted grid once the header fields are filled.
        reseteo();
    }

    /**
     * Sets the start date to what DateUtils.primerDiaDeUnaFecha derives from today and the end
     * date to today, then clears the grid; ven is not cleared here, so an export after a reset
     * still uses the last loaded seller.
     */
    private void reseteo() throws ParseException {
        this.txtFechaInicial.setDate(DateUtils.primerDiaDeUnaFecha(new Date()));
        this.txtFechaFinal.setDate(new Date());
        // Passing a null data array with the column names empties the rows but keeps eleven
        // columns, so setProperties must run again to restyle them and hide the last one.
        this.mgd.setDataVector((Object[][]) null, this.columns);
        setProperties();
    }

    /**
     * Builds a range whose seller start and end are both vendedorId and whose dates come from the
     * two calendars, with the audit-detail flag on so that the returned seller carries its
     * price-change entries.
     */
    private void cargoData() {
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setVendedorInicial(vendedorId);
        rp.setVendedorFinal(vendedorId);
        rp.setFechaInicial(this.txtFechaInicial.getDate());
        rp.setFechaFinal(this.txtFechaFinal.getDate());
        rangos.setPrincipales(rp);
        RangoEspecial re = new RangoEspecial();
        re.setDetallaAuditoria(true);
        rangos.setEspecial(re);
        try {
            // The load runs through a modal dialog with no parent; any exception it throws is
            // shown in the error dialog and leaves ven and the grid unchanged.
            ProcesandoGarleTec proce = new ProcesandoGarleTec(null, true, this.params, rangos);
            Vendedores vens = proce.llamador();
            // Only the first vendedor is used, because the range asks for a single vendedorId as
            // both start and end. When nothing comes back, ven is cleared and the grid is emptied.
            if (vens != null && vens.getListVendedores() != null && vens.getListVendedores().size() > 0) {
                this.ven = (Vendedor) vens.getListVendedores().get(0);
                cargoGrilla();
            } else {
                this.ven = null;
                this.mgd.setDataVector((Object[][]) null, this.columns);
                setProperties();
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Clears the grid and adds one row per audit entry of ven; with a null audit list the grid
     * stays empty but is still restyled.
     */
    private void cargoGrilla() {
        this.mgd.setDataVector((Object[][]) null, this.columns);
        if (this.ven.getAuditoriasPrecMan() != null) {
            for (AudPreciosMan pp : this.ven.getAuditoriasPrecMan()) {
                Object reg[] = new Object[11];
                reg[0] = pp.getFecha();
                // Hora is expected as digits without a separator and at least two characters long,
                // else substring throws; for example "1435" becomes "14:35" and "930" becomes
                // "93:0".
                reg[1] = pp.getHora().substring(0, 2) + ":" + pp.getHora().substring(2);
                reg[2] = pp.getNroDoc();
                reg[3] = pp.getTerminal();
                reg[4] = pp.getCodMov();
                reg[5] = pp.getArticuloId();
                reg[6] = pp.getArticuloDsc();
                reg[7] = pp.getPrecioSugerido();
                reg[8] = pp.getPrecioDigitado();
                // Difference is typed minus suggested, so a typed 90.00 against a suggested 100.00
                // gives -10.00, which ColoRender paints as a negative row.
                reg[9] = pp.getPrecioDigitado() - pp.getPrecioSugerido();
                // Stores the whole audit object in the hidden column so that other handlers can
                // reach it from a selected row without rebuilding it from the visible cells.
                reg[10] = pp;
                this.mgd.addRow(reg);
            }
        }
        setProperties();
    }

    /**
     * Applies type, decimals and base width to columns 0 to 8 through GridUtils, each width scaled
     * by fw; column 6 gets a width of 0 there.
     */
    private void setProperties() {
        GridUtils.columnProperties(this.jTable1, 0, "F", 0, 80, fw);
        GridUtils.columnProperties(this.jTable1, 1, "T", 0, 40, fw);
        GridUtils.columnProperties(this.jTable1, 2, "T", 0, 60, fw);
        GridUtils.columnProperties(this.jTable1, 3, "T", 0, 30, fw);
        GridUtils.columnProperties(this.jTable1, 4, "T", 0, 30, fw);
        GridUtils.columnProperties(this.jTable1, 5, "T", 0, 130, fw);
        GridUtils.columnProperties(this.jTable1, 6, "T", 0, 0, fw);
        GridUtils.columnProperties(this.jTable1, 7, "N", 2, 90, fw);
        GridUtils.columnProperties(this.jTable1, 8, "N", 2, 90, fw);
        ColoRender eval = new ColoRender();
        // Column 9 gets a fixed width of 90 times fw, truncated by intValue; with fw 1.25 that is
        // 112.5, so 112 pixels for preferred, minimum and maximum.
        Double tam = 90 * this.fw;
        TableColumn tcol9 = this.jTable1.getColumnModel().getColumn(9);
        // The renderer formats values with two decimals and asks ColoRender for the colours of
        // each cell.
        tcol9.setCellRenderer(new TableDoubleSmartRenderer(eval, "#,##0.00"));
        tcol9.setPreferredWidth(tam.intValue());
        tcol9.setMinWidth(tam.intValue());
        tcol9.setMaxWidth(tam.intValue());
        // Removes the audit-object column from the view only while it is still present, so
        // repeated calls after each model reset do not remove a visible column; the model keeps
        // the column, and getValueAt(row, 10) on mgd still works.
        if (this.jTable1.getColumnCount() == 11) {
            TableColumn tcol10 = this.jTable1.getColumnModel().getColumn(10);
            this.jTable1.removeColumn(tcol10);
        }
    }

    /**
     * Builds the widget tree: a title bar at the top, a centre with filters above the grid and
     * action buttons below, and a footer with reset and close on the right.
     */
    private void initComponents() {
        pnlPie = new JPanel();
        pnl1 = new JPanel();
        btnReset = new JButton();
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
        jLabel2 = new JLabel();
        txtFechaInicial = new JOpusCalendar();
        jLabel3 = new JLabel();
        txtFechaFinal = new JOpusCalendar();
        btnCargar = new JButton();
        pnl8 = new JPanel();
        btnExcel = new JButton();
        btnVerDocumento = new JButton();
        pnl9 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();

        // Closing disposes the dialog only; nothing here ends the program apart from the listener
        // added in main.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
        // Removes the native frame, which is why the title panel carries its own close button and
        // mouse listeners.
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(900, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(900, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnReset.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/reset.png"))); // NOI18N
        btnReset.setPreferredSize(new java.awt.Dimension(25, 25));
        btnReset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnResetActionPerformed(evt);
            }
        });
        pnl1.add(btnReset);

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

        // pnl2 and pnl3 hold only stretchable gaps and act as spacers that push pnl1 to the right
        // edge of the footer.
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
        pnlTitulo.setMinimumSize(new java.awt.Dimension(900, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(900, 30));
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
        lblTitulo.setText("      Auditoría  de Cambio de Precios en Documentos");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(900, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(900, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        // Filter area laid out as a grid: the seller code and name on row 0, the start date on row
        // 1, and the end date with the load button on row 2.
        pnl7.setPreferredSize(new java.awt.Dimension(898, 120));
        pnl7.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Vendedor");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(jLabel1, gridBagConstraints);

        txtVendedorId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtVendedorId.setEnabled(false);
        txtVendedorId.setPreferredSize(new java.awt.Dimension(90, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(txtVendedorId, gridBagConstraints);

        txtVendedorDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtVendedorDsc.setEnabled(false);
        txtVendedorDsc.setPreferredSize(new java.awt.Dimension(320, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(txtVendedorDsc, gridBagConstraints);

        jLabel2.setText("Fecha Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(jLabel2, gridBagConstraints);

        txtFechaInicial.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(txtFechaInicial, gridBagConstraints);

        jLabel3.setText("Fecha Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(jLabel3, gridBagConstraints);

        txtFechaFinal.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(txtFechaFinal, gridBagConstraints);

        btnCargar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cargar.png"))); // NOI18N
        btnCargar.setText("Cargar");
        btnCargar.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnCargar.setPreferredSize(new java.awt.Dimension(120, 25));
        btnCargar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCargarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        // The wide left inset of 120 moves the load button well to the right of the end date.
        gridBagConstraints.insets = new java.awt.Insets(2, 120, 2, 2);
        pnl7.add(btnCargar, gridBagConstraints);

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

        btnVerDocumento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/zoom.png"))); // NOI18N
        btnVerDocumento.setText("Ver Documento");
        btnVerDocumento.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnVerDocumento.setPreferredSize(new java.awt.Dimension(180, 25));
        btnVerDocumento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVerDocumentoActionPerformed(evt);
            }
        });
        pnl8.add(btnVerDocumento);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_END);

        pnl9.setLayout(new java.awt.BorderLayout());

        // The table is bound to mgd here, so the model must already exist when this method runs.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // Sizes the dialog to its preferred layout before resizeo rescales it.
        pack();
    }

    /**
     * The title-bar X button; like Cerrar it only disposes the dialog.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    private void btnCancelar1ActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    /**
     * Exports the seller currently held in ven; a failure is shown in the error dialog instead of
     * propagating.
     */
    private void btnExcelActionPerformed(ActionEvent evt) {
        try {
            new ExcelGarleTec(this.ven);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Opens the document behind the selected row, or warns when no row is selected.
     */
    private void btnVerDocumentoActionPerformed(ActionEvent evt) {
        int fila = this.jTable1.getSelectedRow();
        if (fila >= 0) {
            try {
                // Maps the view row to the model row before reading the hidden column, so the
                // lookup stays correct if the table is sorted or filtered.
                int conv = this.jTable1.convertRowIndexToModel(fila);
                AudPreciosMan aud = (AudPreciosMan) this.mgd.getValueAt(conv, 10);
                // The document key is number, terminal and movement code joined without
                // separators, for example "000123" + "01" + "FC" gives "00012301FC".
                String doc = aud.getNroDoc() + aud.getTerminal() + aud.getCodMov();
                OpusDocument odoc = this.invController.getDocument(doc);
                // The viewer is opened non-modal, so several documents can be shown while the
                // audit dialog stays open.
                ManejadorVisualizacionSimple vis = new ManejadorVisualizacionSimple(params, false, odoc, false);
                vis.setVisible(true);
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        } else {
            JOptionPane.showMessageDialog(null, "Debe seleccionar un documento", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Loading reads the calendar dates at the moment of the click.
     */
    private void btnCargarActionPerformed(ActionEvent evt) {
        cargoData();
    }

    /**
     * Restores default dates and an empty grid; only the ParseException declared by reseteo is
     * caught here.
     */
    private void btnResetActionPerformed(ActionEvent evt) {
        try {
            reseteo();
        } catch (ParseException ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Row colouring for the difference column: it reads the hidden audit object of the row and
     * returns four colours in this order, namely background, foreground, selection background and
     * selection foreground.
     */
    private class ColoRender extends DataEvaluatorRender {

        public List<Color> getRowColors(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            List<Color> colores = new ArrayList<>();
            // The model row is used to fetch the audit data, while the stripe below uses the view
            // row, so stripes follow the visible order.
            int conv = jTable1.convertRowIndexToModel(row);
            AudPreciosMan aud = (AudPreciosMan) mgd.getValueAt(conv, 10);
            // Recomputes the difference from the audit object instead of reading column 9; any
            // negative value, such as 95.00 typed against 100.00, gives the reddish background.
            double dife = aud.getPrecioDigitado() - aud.getPrecioSugerido();
            if (dife < 0) {
                colores.add(new Color(244, 97, 65));
            } else {
                // Non-negative rows alternate: view row 0 is light grey, row 1 white, row 2 light
                // grey, and so on.
                if (row % 2 != 0) {
                    colores.add(new Color(255, 255, 255));
                } else {
                    colores.add(new Color(242, 242, 242));
                }
            }
            // The remaining three colours are taken unchanged from the table, so only the
            // background varies with the data.
            colores.add(table.getForeground());
            colores.add(table.getSelectionBackground());
            colores.add(table.getSelectionForeground());

            return colores;
        }

    }

    /**
     * Standalone launcher: tries the Nimbus look and feel, logs any failure to set it and
     * continues with the default one.
     */
    public static void main(String args[]) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(GarleTecUI.class.getName()).
                    log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(GarleTecUI.class.getName()).
                    log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(GarleTecUI.class.getName()).
                    log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(GarleTecUI.class.getName()).
                    log(Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    // Demonstration parameters for a sample company and user; they are fixed in
                    // code, not read from arguments.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");

                    // Opens the dialog for seller "001"; construction can throw, and that
                    // exception is reported in the error dialog.
                    GarleTecUI dialog = new GarleTecUI(null, true, params, "001");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // In this launcher, closing the window ends the whole JVM, not just
                            // the dialog.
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
     * Widget fields are created and wired in initComponents; the panels from pnl1 to pnl9, plus
     * pnlPie, pnlCentro and pnlTitulo, are the ones rescaled by resizeo.
     */
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnCargar;
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton btnReset;
    private javax.swing.JButton btnVerDocumento;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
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
     * Date pickers whose values feed both the default reset and the load range; the start date is
     * expected to come before the end date.
     */
    private opus.ui.components.JOpusCalendar txtFechaFinal;
    private opus.ui.components.JOpusCalendar txtFechaInicial;
    /**
     * Read-only seller description, filled once at construction from the description lookup.
     */
    private opus.ui.components.JOpusText txtVendedorDsc;
    private opus.ui.components.JOpusText txtVendedorId;
}
