/*
 * Shows a dialog that lists the commission records of one article between two dates, and lets the
 * user open the document behind a selected row or export the loaded data. The constructor creates
 * the table model, then the Swing layout, then the server controllers and scaling, and finally the
 * column formats, in that order. Pressing Cargar checks that both dates are set. cargoData then
 * sends ProcesandoConsultacomiart a range limited to the one article, keeps the first returned
 * Articulo in arti and fills the grid from its Registro list through cargoGrilla. The shared state
 * is arti and the model mgd: the export button reads arti, and the view button reads the Registro
 * kept in the hidden tenth model column.
 */
package garsaro;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.invoicing.OpusDocument;
import opus.domain.products.Articulo;
import opus.domain.products.Articulos;
import opus.domain.products.Registro;
import opus.domain.stock.RangoEspecial;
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

@SuppressWarnings("serial")
public class ConsultaComisionesArtUI extends JDialog {

    /**
     * Connection and session settings, passed to both controllers, to the processing dialog and to
     * the document viewer.
     */
    private OpusParameters params;
    /**
     * Both factors stay 1.0 until resizeo reads them from Resizeo; setProperties uses fw, so it
     * must run after resizeo.
     */
    private double fh = 1.0;//factor de ajuste para alto
    private double fw = 1.0;//factor de ajuste para ancho

    private OpusBasicController basicController;
    private OpusInvoiceController invController;
    /**
     * Article code fixed at construction; it is both the start and end of the query range, so
     * every load concerns this one article.
     */
    private String articuloId;
    /**
     * Article from the last successful load. It is null before the first load and after an empty
     * result; an exception during a load leaves the previous value in place.
     */
    private Articulo arti;
    /**
     * Model behind jTable1; it is created in the constructor before initComponents because
     * initComponents installs it with setModel.
     */
    private final GenericJTableModel mgd;
    //Definicion de grilla
    private String[] columns = {"Fecha", "Documento", "TT", "CM",
        "Ven.", "Descripción", "% Com.", "Imp. Sobre", "Imp. Comisión", ""
    };
    /**
     * One class per entry in columns. Positions line up across columns, columnType, canEdit and
     * the ten-slot rows built in cargoGrilla. The last column holds the whole Registro object.
     */
    private Class[] columnType = {Date.class, String.class, String.class, String.class,
        String.class, String.class, Double.class, Double.class, Double.class, Object.class
    };
    /**
     * All false, so no cell of the grid can be edited.
     */
    private final boolean[] canEdit = new boolean[]{false, false, false, false, false, false,
        false, false, false, false};
    /**
     * Never assigned, so the model starts with no rows.
     */
    private Object[][] objes;

    /**
     * Order matters: mgd must exist before initComponents uses it, initComponents2 needs the
     * components and sets fw, and setProperties reads fw and hides the object column. Exceptions
     * from initComponents2, such as from creating the controllers, propagate to the caller.
     */
    public ConsultaComisionesArtUI(Frame parent, boolean modal,
            OpusParameters params,  String articuloId) throws Exception {
        super(parent, modal);
        this.params=params;
         this.articuloId=articuloId;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
        setProperties();
    }

    /**
     * Runs after initComponents because it attaches listeners to pnlTitulo and fills the text
     * fields. The controllers are created before seteoComponentes, which uses basicController to
     * read the article description.
     */
    private void initComponents2() throws Exception {
        // The dialog is undecorated, so it has no native title bar; the same listener is
        // registered on the custom title panel for both mouse and mouse-motion events.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        basicController = new OpusBasicController(params);
        invController = new OpusInvoiceController(params);
        seteoComponentes();
        resizeo();
        // Centering comes after resizeo so it uses the enlarged size; passing null centers the
        // dialog on the screen.
        this.setLocationRelativeTo(null);
    }

    /**
     * Gathers the panels built in initComponents, reads the width and height factors once, and
     * applies them first to the dialog and then to the panels.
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
        fh = Resizeo.getFactorConversionAlto();//factor de ajuste para alto
        fw = Resizeo.getFactorConversionAncho();//factor de ajuste para ancho
        //Agrando  el formulario proporcionalmente
        Resizeo.resizeoPrincipal(this, fw, fh);
        //Agrando los componentes proporcionalmente
        Resizeo.resizeoComponentes(alpaneles, fw, fh);

    }

    /**
     * Fills the read-only header and the default dates. A null description and any exception from
     * the lookup both leave the description empty, so a failed lookup does not stop the dialog
     * from opening.
     */
    private void seteoComponentes() throws ParseException {
        txtArticuloId.setText(articuloId);
        try {
            String desc = basicController.getDescripcionDeClave("STO", articuloId, "STK", "0001");
            if (desc != null) {
                txtArticuloDsc.setText(desc);
            } else {
                txtArticuloDsc.setText("");
            }
        } catch (Exception ex) {
            txtArticuloDsc.setText("");
        }
        // The range defaults to the date DateUtils.primerDiaDeUnaFecha derives from today, up to
        // today itself.
        txtFechaInicial.setDate(DateUtils.primerDiaDeUnaFecha(new Date()));
        txtFechaFinal.setDate(new Date());
    }

    /**
     * Builds the query from three range objects, runs it through the processing dialog, and then
     * either fills the grid or clears it. Exceptions are shown in the error dialog and leave the
     * grid and arti as they were.
     */
    private void cargoData() {
        //armo los rangos
        Rangos rangos = new Rangos();

        // Start and end article are the same code, which restricts the query to this article; the
        // dates come from the calendars, which controlRangos has already checked are not null.
        RangoPrincipal rp = new RangoPrincipal();
        rp.setArticuloInicial(articuloId);
        rp.setArticuloFinal(articuloId);
        rp.setFechaInicial(txtFechaInicial.getDate());
        rp.setFechaFinal(txtFechaFinal.getDate());

        rangos.setPrincipales(rp);

        RangoEspecial re = new RangoEspecial();

        re.setDetallaComision(true);

        rangos.setEspecial(re);

        RangoMovimientos rm = new RangoMovimientos();

        rm.setTipoMovimiento("NSSSNNN");

        rangos.setMovimientos(rm);

        try {
            // The processing dialog is created modal with no parent, and llamador returns the
            // resulting Articulos.
            ProcesandoConsultacomiart proce = new ProcesandoConsultacomiart(null, true, this.params, rangos);
            Articulos prods = proce.llamador();
            // Only the first product is used. When nothing comes back, the grid and arti are
            // cleared.
            if (prods != null && prods.getProductos() != null && prods.getProductos().size() > 0) {
                arti = prods.getProductos().get(0);
                cargoGrilla();
            } else {
                arti = null;
                // A null data vector with the column names empties the rows; setProperties then
                // runs again to reapply the column formats and hide the object column if the view
                // shows it.
                mgd.setDataVector((Object[][]) null, columns);
                setProperties();
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }

    }
    /**
     * Replaces all rows with one row per Registro of arti. It clears the model first, so a second
     * load does not append to the first. A null Registro list leaves the grid empty. The only
     * caller invokes it just after assigning a non-null arti.
     */
    private void cargoGrilla() {
        mgd.setDataVector((Object[][]) null, columns);
        if(arti.getListRegistros()!=null){
        for (Registro pp : arti.getListRegistros()) {
            Object[] reg = new Object[10];
            reg[0] = pp.getFecha();
            reg[1] = pp.getDocumento();
            reg[2] = pp.getTerminal();
            reg[3] = pp.getCodMov();
            reg[4] = pp.getVendedorId();
            reg[5] = pp.getVendedorDsc();
            reg[6] = pp.getPorcComision();
            reg[7] = pp.getImporteComision();
            // The commission amount is the percentage times the base divided by 100; for example 5
            // percent of 2000 gives 5 * 2000 / 100 = 100.
            double valo= (pp.getPorcComision()*pp.getImporteComision())/100;
            reg[8] = valo;
            // The Registro itself goes in the hidden tenth column, so btnVerDocActionPerformed can
            // read the document key back from the model.
            reg[9] = pp;
            
            mgd.addRow(reg);
        }
        }
        // Reapplied after the rows are loaded, so the formats and the hidden column hold again.
        setProperties();
    }

    /**
     * Sets a type letter, decimals and base width for the nine visible columns, always passing fw.
     * The letters follow columnType: F for the Date column, T for text, and N with two decimals
     * for the three Double columns.
     */
    private void setProperties() {
        GridUtils.columnProperties(jTable1, 0, "F", 0, 90, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 90, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 40, fw);
        GridUtils.columnProperties(jTable1, 3, "T", 0, 40, fw);
        GridUtils.columnProperties(jTable1, 4, "T", 0, 50, fw);
        GridUtils.columnProperties(jTable1, 5, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 6, "N", 2, 80, fw);
        GridUtils.columnProperties(jTable1, 7, "N", 2, 100, fw);
        GridUtils.columnProperties(jTable1, 8, "N", 2, 100, fw);
      // Hides the object column from the view only; it stays in the model. Because of the count
      // check, a view that already has nine columns is left alone, so repeated calls do not remove
      // a data column.
      if(jTable1.getColumnCount()==10){
            TableColumn tcol9 = jTable1.getColumnModel().getColumn(9);
            jTable1.removeColumn(tcol9);
        }
    }

    /**
     * Builds the whole component tree and then packs the dialog. It creates a footer with the
     * close button, a black title bar with the X button and title labels, and a centre panel
     * holding the filter row, the grid and the action buttons.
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
        txtArticuloId = new JOpusText();
        txtArticuloDsc = new JOpusText();
        jLabel2 = new JLabel();
        txtFechaInicial = new JOpusCalendar();
        jLabel3 = new JLabel();
        txtFechaFinal = new JOpusCalendar();
        btnCargar = new JButton();
        pnl8 = new JPanel();
        btnExcel = new JButton();
        btnVerDoc = new JButton();
        pnl9 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();

        // Closing disposes the dialog. Because it is undecorated, the two close buttons are its
        // only visible close controls.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(800, 480));
        setUndecorated(true);
        setPreferredSize(new Dimension(800, 480));

        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(800, 50));
        pnlPie.setPreferredSize(new Dimension(800, 50));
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

        // pnl2 and pnl3 hold no components; their gaps only reserve space at the left and centre
        // of the footer.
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
            .addGap(0, 448, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, BorderLayout.CENTER);

        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(800, 30));
        pnlTitulo.setPreferredSize(new Dimension(800, 30));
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
        // The leading spaces in the text push the title to the right of the two labels before it
        // in the same left-aligned row.
        lblTitulo.setText("                  Detalle de Comisiones");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(800, 400));
        pnlCentro.setPreferredSize(new Dimension(800, 400));
        pnlCentro.setLayout(new BorderLayout());

        // Filter row on a GridBag grid: article code and description on top, with the two dates
        // and the load button below.
        pnl7.setPreferredSize(new Dimension(898, 80));
        pnl7.setLayout(new GridBagLayout());

        jLabel1.setText("Artículo");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(jLabel1, gridBagConstraints);

        txtArticuloId.setDisabledTextColor(new Color(0, 0, 0));
        txtArticuloId.setEnabled(false);
        txtArticuloId.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(txtArticuloId, gridBagConstraints);

        txtArticuloDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtArticuloDsc.setEnabled(false);
        txtArticuloDsc.setPreferredSize(new Dimension(320, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(txtArticuloDsc, gridBagConstraints);

        jLabel2.setText("Fecha Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(jLabel2, gridBagConstraints);

        txtFechaInicial.setMinimumSize(new Dimension(120, 25));
        txtFechaInicial.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(txtFechaInicial, gridBagConstraints);

        jLabel3.setText("Fecha Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 50, 2, 2);
        pnl7.add(jLabel3, gridBagConstraints);

        txtFechaFinal.setMinimumSize(new Dimension(120, 25));
        txtFechaFinal.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(txtFechaFinal, gridBagConstraints);

        // Icons are loaded from the classpath under /images.
        btnCargar.setIcon(new ImageIcon(getClass().getResource("/images/cargar.png")));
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
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 80, 2, 2);
        pnl7.add(btnCargar, gridBagConstraints);

        pnlCentro.add(pnl7, BorderLayout.PAGE_START);

        pnl8.setPreferredSize(new Dimension(898, 50));
        pnl8.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

        btnExcel.setIcon(new ImageIcon(getClass().getResource("/images/excel.png")));
        btnExcel.setText("Exportar a Excel");
        btnExcel.setHorizontalAlignment(SwingConstants.LEFT);
        btnExcel.setPreferredSize(new Dimension(180, 25));
        btnExcel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });
        pnl8.add(btnExcel);

        btnVerDoc.setIcon(new ImageIcon(getClass().getResource("/images/zoom.png")));
        btnVerDoc.setText("Ver Documento");
        btnVerDoc.setHorizontalAlignment(SwingConstants.LEFT);
        btnVerDoc.setPreferredSize(new Dimension(180, 25));
        btnVerDoc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnVerDocActionPerformed(evt);
            }
        });
        pnl8.add(btnVerDoc);

        pnlCentro.add(pnl8, BorderLayout.PAGE_END);

        pnl9.setLayout(new BorderLayout());

        // Installs mgd as the grid model, which is why mgd must already exist when the constructor
        // calls this method.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, BorderLayout.CENTER);

        pnlCentro.add(pnl9, BorderLayout.CENTER);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        pack();
    }

    /**
     * Both the title X and the footer Cerrar button only dispose the dialog.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {
        dispose();
    }

    private void btnCancelar1ActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * Exports whatever arti holds at the moment. That is the last loaded article, or null if
     * nothing has loaded yet or the last load was empty. Any exception is shown in the error
     * dialog.
     */
    private void btnExcelActionPerformed(ActionEvent evt) {
        try {
           new ExcelConsultacomiart(arti);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Loads only when controlRangos accepts the dates, so cargoData always sees non-null dates.
     */
    private void btnCargarActionPerformed(ActionEvent evt) {
        if (controlRangos()) {
            cargoData();
        }
    }

    /**
     * Opens the document behind the selected row; with no selection it shows a warning instead.
     */
    private void btnVerDocActionPerformed(ActionEvent evt) {
        int fila = jTable1.getSelectedRow();
        if (fila >= 0) {
            // The view row is converted to a model row because column 9 exists only in the model,
            // and the view order may differ from the model order.
            int conv = jTable1.convertRowIndexToModel(fila);

            // Every row from cargoGrilla holds a Registro in column 9, so the cast matches what
            // was stored.
            Registro doc = (Registro) mgd.getValueAt(conv, 9);

            try {
                // The document key is the plain concatenation of getDocumento, getTerminal and
                // getCodMov, in that order; for example A100, 01 and FC give A10001FC.
                OpusDocument odoc = invController.getDocument(doc.getDocumento() + doc.getTerminal() + doc.getCodMov());
                ManejadorVisualizacionSimple vis = new ManejadorVisualizacionSimple(this.params, false, odoc, false);
                vis.setVisible(true);
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        } else {
            JOptionPane.showMessageDialog(null, "Debe seleccionar un documento", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Accepts only when both calendars hold a date. It does not compare them, so a start after the
     * end is still passed on.
     */
    private boolean controlRangos() {
        if (!(txtFechaInicial.getDate() != null && txtFechaFinal.getDate() != null)) {
            JOptionPane.showMessageDialog(null, "Debe ingresar fecha inicial y final", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Standalone launcher. It picks Nimbus when installed, otherwise keeps the default look and
     * feel, then opens the dialog on the event thread with fixed parameters.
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
            // Each look-and-feel failure is only logged, and startup continues with the default.
            Logger.getLogger(ConsultaComisionesArtUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(ConsultaComisionesArtUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(ConsultaComisionesArtUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(ConsultaComisionesArtUI.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Builds and shows the dialog on the event dispatch thread, as Swing requires.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    //tabla de articulo-precio
                    params.setLart(4);
                    //articulo numerico o no
                    params.setArtNum(false);
                    //tipo de servicio web
                    params.setTipoServWS("W");
                    //nombre de la empresa
                    params.setEntDescription("La empresa 0000");
                    //short name de la empresa
                    params.setShortName("DEMO");
                    // Created modal with no parent for a fixed article code.
                    ConsultaComisionesArtUI dialog = new ConsultaComisionesArtUI(null, true,  params,"0009");
                    // A window-closing event ends the whole JVM.
                    dialog.addWindowListener(new WindowAdapter() {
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
     * Component fields, all assigned and laid out in initComponents.
     */
    private JButton btnCancelar1;
    private JButton btnCargar;
    private JButton btnExcel;
    private JButton btnVerDoc;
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
    private JOpusText txtArticuloDsc;
    private JOpusText txtArticuloId;
    private JOpusCalendar txtFechaFinal;
    private JOpusCalendar txtFechaInicial;
}
