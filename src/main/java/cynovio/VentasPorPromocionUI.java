/*
 * Shows an undecorated Swing dialog that lists promotion sales for one branch over a date range in
 * a read-only grid. The constructor builds the table model first, then the widgets, then the
 * controllers, the scaling and the initial values. The Cargar button runs cargoData, which asks
 * ProcesandoCynoVio for storages, keeps the first one in sucudata and has cargoGrilla turn its
 * promotions into rows. sucudata is the state shared by the grid, the Excel export and each
 * reload. Every reload or reset replaces the rows and then reapplies column settings through
 * setProperties, which also hides the eighth column holding the Promocion object, while Ver
 * Documento rebuilds a document key from the selected row and opens that document.
 */
package cynovio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.Promocion;
import opus.domain.stock.OpusStorage;
import opus.domain.stock.OpusStorages;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusCalendar;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusInvoiceController;

import utiles.DateUtils;
import utiles.GridUtils;

import selsaren.ManejadorVisualizacionSimple;

/**
 * Extends JDialog so the parent frame and modal flag pass straight to super; since the dialog is
 * undecorated, it supplies its own title bar and close buttons.
 */
public class VentasPorPromocionUI extends javax.swing.JDialog {

    /**
     * Passed to both controllers, to ProcesandoCynoVio and to the document viewer; its hash also
     * decides the default start date in reseteo.
     */
    private OpusParameters params;     //Global
    /**
     * Factor from Resizeo.getFactorConversionAlto, set in resizeo; it stays 1 until then.
     */
    private double fh = 1;
    /**
     * Factor from Resizeo.getFactorConversionAncho; setProperties passes it for every column, so
     * resizeo must run before the first setProperties call, as initComponents2 ensures.
     */
    private double fw = 1;
    /**
     * Used here only for the branch description lookup in seteoComponentes.
     */
    private OpusBasicController basicController;
    /**
     * Branch code fixed at construction; it fills the read-only id field and is both the start and
     * the end branch of every query.
     */
    private String sucursalId;
    /**
     * Storage from the last successful load: null before the first load and after a load that
     * returns nothing. cargoGrilla reads it and the Excel button passes it on as it is.
     */
    private OpusStorage sucudata;
    /**
     * Used only by the Ver Documento button to fetch a document by its key.
     */
    private OpusInvoiceController invController;
    /**
     * Created in the constructor before initComponents, because initComponents hands it to
     * jTable1.
     */
    private final GenericJTableModel mgd;
    //Columnas de la grilla de promociones

    private String[] columns = new String[]{"Fecha", "Documento", "TT", "CM", "Promoción", "Artículo", "Descripción", ""};
    /**
     * Index-aligned with the eight headers, with canEdit and with the rows built in cargoGrilla:
     * index 0 is a Date for the sale date, and index 7 is Object because it carries the Promocion
     * itself.
     */
    private Class[] columnType = new Class[]{java.util.Date.class, String.class, String.class, String.class,
        String.class, String.class, String.class, Object.class};
    /**
     * Every column is read-only, so the grid is for viewing and selecting only.
     */
    private final boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false, false
    };
    /**
     * Never assigned in this class, so the model starts with null data.
     */
    private Object[][] objes;

    /**
     * Crea el diálogo de ventas por promoción
     *
     * @param parent
     * @param modal
     * @param params
     * @param sucursalId
     * @throws java.lang.Exception
     */
    public VentasPorPromocionUI(java.awt.Frame parent, boolean modal, OpusParameters params, String sucursalId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.sucursalId = sucursalId;
        // The model must exist before initComponents, which sets it on jTable1.
        this.mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        // initComponents2 works on the widgets and needs them in place, so it runs second.
        initComponents2();
    }

    /**
     * Inicializa Componentes secundarios como Listeners y Controllers
     */
    private void initComponents2() throws Exception {
        // With no system title bar, this listener on pnlTitulo, registered for both clicks and
        // motion, lets the user drag the dialog by its title panel.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // Controllers are built before seteoComponentes because that method queries
        // basicController right away.
        basicController = new OpusBasicController(params);
        invController = new OpusInvoiceController(params);
        // Scaling comes before seteoComponentes so that setProperties, reached through reseteo,
        // already sees the final fw.
        resizeo();
        seteoComponentes();
        // Centering runs after resizeo so it uses the scaled size; a null argument centers the
        // dialog on the screen.
        this.setLocationRelativeTo(null);
    }

    private void resizeo() {
        // Gathers all fifteen panels for the scaler; the dialog itself is scaled separately by
        // resizeoPrincipal.
        ArrayList<JPanel> alpaneles = new ArrayList();
        alpaneles.add(pnlPie);
        // JImagePanel no es JPanel, se agrega por la lista sin tipo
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
        alpaneles.add(pnl10);
        alpaneles.add(pnl11);
        alpaneles.add(pnl12);
        // Factors are stored in fields so that later setProperties calls reuse them.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    private void seteoComponentes() throws ParseException {
        txtSucursalId.setText(sucursalId);
        try {
            // A null result or any exception leaves the description blank instead of stopping the
            // dialog from opening.
            String desc = basicController.getDescripcionDeClave("SUC", sucursalId, "SUC", "0001");
            if (desc != null) {
                txtSucursalDsc.setText(desc);
            } else {
                txtSucursalDsc.setText("");
            }
        } catch (Exception ex) {
            txtSucursalDsc.setText("");
        }
        reseteo();
    }

    private void reseteo() throws ParseException {
        // The default range runs from DateUtils.primerDiaDeUnaFecha of today up to today.
        txtFechaInicial.setDate(DateUtils.primerDiaDeUnaFecha(new java.util.Date()));
        txtFechaFinal.setDate(new java.util.Date());
        // When the parameter hash equals this value, the start date is replaced by a fixed date
        // parsed from a string literal.
        if (params.getHash().equals("manya")) {
            txtFechaInicial.setDate(DateUtils.convertStringToDate("01012023"));
        }
        // Empties the rows; setProperties then runs, as it does after every setDataVector here, so
        // column settings and the hidden eighth column are applied again.
        mgd.setDataVector((Object[][]) null, columns);
        setProperties();
    }

    private void cargoData() {
        // Using sucursalId as both the start and the end branch limits the query to one branch;
        // the dates are read from the calendars as they stand at click time.
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setSucursalInicial(sucursalId);
        rp.setSucursalFinal(sucursalId);
        rp.setFechaInicial(txtFechaInicial.getDate());
        rp.setFechaFinal(txtFechaFinal.getDate());
        rangos.setPrincipales(rp);
        RangoMovimientos rm = new RangoMovimientos();
        // Asks for promotion detail; cargoGrilla reads only getPromociones from the result.
        rm.setDetallaPromociones(true);
        rangos.setMovimientos(rm);
        try {
            // Built with a null parent and the modal flag set; an exception from this constructor
            // or from llamador goes to the error dialog and leaves sucudata and the grid as they
            // were.
            ProcesandoCynoVio proce = new ProcesandoCynoVio(null, true, params, rangos);
            OpusStorages data = proce.llamador();
            // Only the first storage returned is used. When nothing comes back, sucudata is
            // cleared and the grid is emptied.
            if (data != null && data.getStorages() != null && data.getStorages().size() > 0) {
                sucudata = (OpusStorage) data.getStorages().get(0);
                // cargoGrilla needs sucudata to be non-null, which this branch ensures.
                cargoGrilla();
            } else {
                sucudata = null;
                mgd.setDataVector((Object[][]) null, columns);
                setProperties();
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }

    }

    private void cargoGrilla() {
        // Clearing first makes a reload replace the rows instead of adding to the previous result.
        mgd.setDataVector((Object[][]) null, columns);
        // A storage without a promotion list yields an empty grid, with the column settings still
        // applied.
        if (sucudata.getPromociones() != null) {
            for (Promocion pp : sucudata.getPromociones()) {
                // Slots follow the column order. For example, a sale through terminal 02 with
                // movement code FC puts 02 at index 2 and FC at index 3, where
                // btnZoomActionPerformed reads them back.
                Object[] reg = new Object[8];
                reg[0] = pp.getFechaVenta();
                reg[1] = pp.getDocumentoVenta();
                reg[2] = pp.getTerminalVenta();
                reg[3] = pp.getCodMovVenta();
                reg[4] = pp.getDescripcion();
                reg[5] = pp.getArticuloVentaId();
                reg[6] = pp.getArticuloVentaDsc();
                // The column for this slot is hidden from the view, but the object stays in the
                // model row.
                reg[7] = pp;
                mgd.addRow(reg);
            }
        }
        setProperties();
    }

    private void setProperties() {
        // Each call configures one visible column by its index, with a base width and fw; the
        // indexes follow the columns array, so 80 goes to the date and 250 to the promotion text.
        GridUtils.columnProperties(jTable1, 0, "F", 0, 80, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 60, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 30, fw);
        GridUtils.columnProperties(jTable1, 3, "T", 0, 30, fw);
        GridUtils.columnProperties(jTable1, 4, "T", 0, 250, fw);
        GridUtils.columnProperties(jTable1, 5, "T", 0, 140, fw);
        GridUtils.columnProperties(jTable1, 6, "T", 0, 0, fw);

        //Elimino la última columna
        if (jTable1.getColumnCount() == 8) {
            TableColumn tcol7 = jTable1.getColumnModel().getColumn(7);
            jTable1.removeColumn(tcol7);
        }

    }


    /**
     * Builds the widget tree: pnlTitulo on top with logo, title and X button; pnlCentro in the
     * middle with the filter rows, the grid and the action buttons; pnlPie at the bottom with
     * reset and Cerrar.
     */
    @SuppressWarnings( "unchecked" )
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
        txtSucursalId = new JOpusText();
        txtSucursalDsc = new JOpusText();
        jLabel2 = new JLabel();
        txtFechaInicial = new JOpusCalendar();
        jLabel3 = new JLabel();
        txtFechaFinal = new JOpusCalendar();
        btnCargar = new JButton();
        pnl8 = new JPanel();
        pnl10 = new JPanel();
        pnl11 = new JPanel();
        btnExcel = new JButton();
        btnZoom = new JButton();
        pnl12 = new JPanel();
        pnl9 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();

        // Closing disposes only this dialog and does not end the application; ending it is left to
        // main's window listener.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(850, 480));
        // Undecorated, so pnlTitulo serves as the title bar; the sizes set in this method are base
        // values that resizeo scales afterwards.
        setUndecorated(true);
        // The 850x480 size matches the three stacked parts: title 30 + center 400 + footer 50 =
        // 480.
        setPreferredSize(new Dimension(850, 480));

        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(850, 50));
        pnlPie.setPreferredSize(new Dimension(850, 50));
        pnlPie.setLayout(new BorderLayout());

        pnl1.setPreferredSize(new Dimension(250, 48));
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        // Reset goes through reseteo, restoring the default dates and emptying the grid.
        btnReset.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/reset.png"))); // NOI18N
        btnReset.setPreferredSize(new Dimension(25, 25));
        btnReset.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnResetActionPerformed(evt);
            }
        });
        pnl1.add(btnReset);

        btnCancelar1.setBackground(new Color(0, 0, 0));
        btnCancelar1.setFont(new Font("Tahoma", 1, 11));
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

        // pnl2 and pnl3 hold nothing but gaps, leaving the footer's left and middle empty next to
        // pnl1 on the right.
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
            .addGap(0, 498, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, BorderLayout.CENTER);

        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(850, 30));
        pnlTitulo.setPreferredSize(new Dimension(850, 30));
        pnlTitulo.setLayout(new BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new Dimension(90, 28));
        pnl4.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        // The title-bar X disposes the dialog, with the same effect as Cerrar.
        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10));
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnl4.add(jButton6);

        pnlTitulo.add(pnl4, BorderLayout.LINE_END);

        // Given the image name opus.png and placed at the left end of the title bar.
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
        // The leading spaces push the title away from the brand labels, because the FlowLayout
        // uses a fixed 5-pixel gap.
        lblTitulo.setText("                     Ventas por Promoción");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(850, 400));
        pnlCentro.setPreferredSize(new Dimension(850, 400));
        pnlCentro.setLayout(new BorderLayout());

        pnl7.setPreferredSize(new Dimension(898, 100));
        pnl7.setLayout(new GridBagLayout());

        jLabel1.setText("Sucursal");
        // The first three constraints keep the default gridx and gridy, so label, id and
        // description fall into row 0 one after another.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(jLabel1, gridBagConstraints);

        txtSucursalId.setDisabledTextColor(new Color(0, 0, 0));
        // Both branch fields are disabled so they are for display only; a black disabled text
        // color keeps them readable.
        txtSucursalId.setEnabled(false);
        txtSucursalId.setPreferredSize(new Dimension(80, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(txtSucursalId, gridBagConstraints);

        txtSucursalDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtSucursalDsc.setEnabled(false);
        txtSucursalDsc.setPreferredSize(new Dimension(320, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(txtSucursalDsc, gridBagConstraints);

        jLabel2.setText("Fecha Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(jLabel2, gridBagConstraints);

        txtFechaInicial.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // gridwidth 2 spans the date field over columns 1 and 2, the columns of the id and
        // description fields in row 0.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(txtFechaInicial, gridBagConstraints);

        jLabel3.setText("Fecha Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(jLabel3, gridBagConstraints);

        txtFechaFinal.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(txtFechaFinal, gridBagConstraints);

        btnCargar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cargar.png"))); // NOI18N
        btnCargar.setText("Cargar");
        btnCargar.setHorizontalAlignment(SwingConstants.LEFT);
        btnCargar.setMinimumSize(new Dimension(120, 25));
        btnCargar.setPreferredSize(new Dimension(120, 25));
        btnCargar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCargarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        // Column 3, row 2, with a 200-pixel left inset, puts Cargar to the right of the end-date
        // field.
        gridBagConstraints.insets = new Insets(2, 200, 2, 2);
        pnl7.add(btnCargar, gridBagConstraints);

        pnlCentro.add(pnl7, BorderLayout.PAGE_START);

        // Holds the buttons under the grid: Excel and Ver Documento on the left in pnl11, an empty
        // pnl10 on the right and pnl12 in the middle.
        pnl8.setPreferredSize(new Dimension(898, 50));
        pnl8.setLayout(new BorderLayout());

        pnl10.setPreferredSize(new Dimension(450, 50));
        pnl10.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));
        pnl8.add(pnl10, BorderLayout.LINE_END);

        pnl11.setPreferredSize(new Dimension(500, 50));
        pnl11.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

        btnExcel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/excel.png"))); // NOI18N
        btnExcel.setText("Exportar a Excel");
        btnExcel.setHorizontalAlignment(SwingConstants.LEFT);
        btnExcel.setPreferredSize(new Dimension(180, 25));
        btnExcel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });
        pnl11.add(btnExcel);

        btnZoom.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/zoom.png"))); // NOI18N
        btnZoom.setText("Ver Documento");
        btnZoom.setHorizontalAlignment(SwingConstants.LEFT);
        btnZoom.setPreferredSize(new Dimension(180, 25));
        btnZoom.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnZoomActionPerformed(evt);
            }
        });
        pnl11.add(btnZoom);

        pnl8.add(pnl11, BorderLayout.LINE_START);

        GroupLayout pnl12Layout = new GroupLayout(pnl12);
        pnl12.setLayout(pnl12Layout);
        pnl12Layout.setHorizontalGroup(pnl12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        pnl12Layout.setVerticalGroup(pnl12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );

        pnl8.add(pnl12, BorderLayout.CENTER);

        pnlCentro.add(pnl8, BorderLayout.PAGE_END);

        pnl9.setLayout(new BorderLayout());

        // The grid shows the model built in the constructor; cargoGrilla fills its rows later.
        jTable1.setModel(this.mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, BorderLayout.CENTER);

        pnlCentro.add(pnl9, BorderLayout.CENTER);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        // pack sizes the dialog from the preferred sizes before resizeo applies its factors.
        pack();
    }


    private void jButton6ActionPerformed( ActionEvent evt ) {
        this.dispose();
    }


    private void btnCancelar1ActionPerformed( ActionEvent evt ) {
        this.dispose();
    }


    private void btnExcelActionPerformed( ActionEvent evt ) {
        try {
            // Hands the last loaded storage, which is null if nothing has been loaded, to
            // ExcelCynoVio; any failure is shown in the error dialog.
            new ExcelCynoVio(this.sucudata);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }


    private void btnZoomActionPerformed( ActionEvent evt ) {
        // The selected view row is used directly as a model row, which matches while the table has
        // no sorter; -1 means nothing is selected.
        int fila = jTable1.getSelectedRow();
        if (fila >= 0) {
            // Document, terminal and movement code are read from the model and joined in that
            // order to form the key: for A100, 02 and FC the lookup key is A10002FC.
            String doc = (String) mgd.getValueAt(fila, 1);
            String tt = (String)  mgd.getValueAt(fila, 2);
            String cm = (String)  mgd.getValueAt(fila, 3);
            try {
                OpusDocument odoc = invController.getDocument(doc + tt + cm);
                // Opens the fetched document in ManejadorVisualizacionSimple with a null parent;
                // lookup or viewer errors go to the error dialog.
                ManejadorVisualizacionSimple vis = new ManejadorVisualizacionSimple(null, true, params, false, odoc, false);
                vis.setVisible(true);
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        } else {
            JOptionPane.showMessageDialog(null, "Debe seleccionar un documento", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }

    }


    private void btnCargarActionPerformed( ActionEvent evt ) {
        // Loads with the dates the calendars hold at click time.
        cargoData();
    }


    private void btnResetActionPerformed( ActionEvent evt ) {
        try {
            // A ParseException is only logged, so the dialog stays open with whatever state
            // reseteo reached.
            reseteo();
        } catch (ParseException ex) {
            Logger.getLogger(VentasPorPromocionUI.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Nimbus is chosen if installed; otherwise the default look and feel stays, and setup
            // errors are only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(VentasPorPromocionUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(VentasPorPromocionUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(VentasPorPromocionUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(VentasPorPromocionUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Builds the parameters and opens the dialog for branch 0001 on the event
                    // thread.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "manya", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");
                    VentasPorPromocionUI dialog = new VentasPorPromocionUI(null, true, params, "0001");

                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        // Closing through the window system ends the JVM for this run.
                        public void windowClosing( WindowEvent e ) {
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

    // Variables declaration - do not modify
    private JButton btnCancelar1;
    private JButton btnCargar;
    private JButton btnExcel;
    private JButton btnReset;
    private JButton btnZoom;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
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
    /**
     * pnl5 and pnlCentro are JImagePanel, not JPanel, which is why resizeo adds them through a raw
     * list.
     */
    private JImagePanel pnl5;
    private JPanel pnl6;
    private JPanel pnl7;
    private JPanel pnl8;
    private JPanel pnl9;
    private JImagePanel pnlCentro;
    private JPanel pnlPie;
    private JPanel pnlTitulo;
    private JOpusCalendar txtFechaFinal;
    private JOpusCalendar txtFechaInicial;
    private JOpusText txtSucursalDsc;
    private JOpusText txtSucursalId;
    // End of variables declaration
}
