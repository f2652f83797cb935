/*
 * Shows, in a modal dialog with no window frame, the sales of one account broken down by rubro
 * over a date range, with peso and dollar totals. The constructor builds the widget tree, then
 * adds title-bar mouse handling, creates the controller, rescales the panels and fills in the
 * account and default dates. Each press of Cargar builds a Rangos limited to that account and
 * those dates, runs ProcesandoVentasRubro, keeps the first CostumerData in clidata and refills the
 * grid and totals from it. The Excel button passes that same clidata to ExcelVentasRubro, so grid
 * and export share one loaded result.
 */
package gardavo;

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
import java.text.DecimalFormat;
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
import javax.swing.WindowConstants;
import javax.swing.table.TableColumn;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import opus.domain.OpusParameters;
import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumersData;
import opus.domain.costumer.RubroVta;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusAccount;
import opus.ui.components.JOpusCalendar;
import opus.ui.components.JOpusDecimal;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.DateUtils;
import utiles.GridUtils;

/**
 * Holds the query inputs (params, cuentaId), the last loaded result (clidata) and the table model,
 * which live as long as the dialog.
 */
public class GardaVoUI extends JDialog {
  private OpusParameters params;
  /**
   * Scale factors start at 1 and are replaced in resizeo; fw is stored so setProperties can scale
   * column widths on every later reload.
   */
  private double fh = 1;
  private double fw = 1;
  private OpusBasicController basicController;
  private String cuentaId;
  private CostumerData clidata;
  /**
   * Final and created in the constructor before initComponents, because initComponents installs
   * this model on jTable1.
   */
  private final GenericJTableModel mgd;
  /**
   * Six model columns; the sixth has an empty header and carries the RubroVta object of its row,
   * not a displayed value.
   */
  private String[] columns = {"Rubro","Descripci\u00f3n","Fecha","Importe $","Importe U$S",""};
  /**
   * Must line up index by index with columns and with the row arrays built in cargoGrilla: Date at
   * 2, Double at 3 and 4.
   */
  private Class[] columnType =new Class[]{String.class,String.class,Date.class,Double.class,Double.class, Object.class};
  /**
   * Every cell is read-only; the grid only displays query results.
   */
  private final boolean[] canEdit = new boolean[]{false,false,false,false,false,false};
  /**
   * Not assigned before the model is built, so mgd receives null as its initial data and the grid
   * starts empty.
   */
  private Object[][] objes;
  private JButton btnCancelar1;
  private JButton btnCargar;
  private JButton btnExcel;
  private JButton jButton6;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel jLabel4;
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
  private JOpusText txtCuentaDsc;
  private JOpusAccount txtCuentaId;
  private JOpusCalendar txtFechaFinal;
  private JOpusCalendar txtFechaInicial;
  private JOpusDecimal txtImporteDolares;
  private JOpusDecimal txtImportePesos;
  /**
   * Field assignments and model creation must come before initComponents, and initComponents
   * before initComponents2, which touches panels and text fields it creates; an exception from
   * initComponents2 aborts construction.
   */
  public GardaVoUI(Frame parent, boolean modal, OpusParameters params, String cuentaId) throws Exception {
    super(parent, modal);
    this.params=params;
    this.cuentaId=cuentaId;
    mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
    initComponents();
    initComponents2();
  }
  /**
   * The dialog is undecorated, so the same listener is added for both mouse and motion events on
   * the title panel; centring runs last, once the size is scaled and the fields are filled.
   */
  private void initComponents2() throws Exception{
    MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
    pnlTitulo.addMouseListener(mm);
    pnlTitulo.addMouseMotionListener(mm);
    basicController = new OpusBasicController(params);
    // Resizing comes before seteoComponentes and before setLocationRelativeTo, so centring uses
    // the scaled size.
    resizeo();
    seteoComponentes();
    setLocationRelativeTo (null);
  }
  /**
   * Collects the fifteen layout panels, reads the conversion factors from Resizeo into fh and fw,
   * then scales the dialog and each listed panel by them.
   */
  private void resizeo(){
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
    fh=Resizeo.getFactorConversionAlto();
    fw=Resizeo.getFactorConversionAncho();
    Resizeo.resizeoPrincipal(this, fw, fh);
    Resizeo.resizeoComponentes(alpaneles, fw, fh);
  }
  /**
   * Shows the account id, looks up its description and sets the default range: the end is today
   * and the start is the date DateUtils derives from today.
   */
  private void seteoComponentes() throws ParseException{
    txtCuentaId.setText(cuentaId);
    try{
      // A lookup failure must not stop the dialog from opening: a null result and any exception
      // both leave the description blank.
      String desc=basicController.getDescripcionDeClave("MAE", cuentaId, "MAE", "0001");
      if (desc!=null){
        txtCuentaDsc.setText(desc);
      }
      else{
        txtCuentaDsc.setText("");
      }
    }
    catch (Exception ex){
      txtCuentaDsc.setText("");
    }
    txtFechaInicial.setDate(DateUtils.primerDiaDeUnaFecha(new Date()));
    txtFechaFinal.setDate(new Date());
  }
  /**
   * The range starts and ends at cuentaId, so the query covers exactly one account, between the
   * two dates currently shown.
   */
  private void cargoData() {
    Rangos rangos =new Rangos();
    RangoPrincipal rp = new RangoPrincipal();
    rp.setCuentaInicial(cuentaId);
    rp.setCuentaFinal(cuentaId);
    rp.setFechaInicial(txtFechaInicial.getDate());
    rp.setFechaFinal(txtFechaFinal.getDate());
    rangos.setPrincipales(rp);  
    RangoMovimientos re =new RangoMovimientos();
    // Sets the rubro flag on the movement range, which is the breakdown cargoGrilla reads back
    // through getRubros.
    re.setVerRubroVta(true);
    rangos.setMovimientos(re);
    try{
      // Created with no parent and modal; llamador returns the query result, which may be null.
      ProcesandoVentasRubro proce=new ProcesandoVentasRubro(null, true, params, rangos);
      CostumersData data=proce.llamador();
      // Only the first CostumerData is used, since the range covers a single account. If nothing
      // comes back, clidata is cleared and the grid and the totals are emptied.
      if(data!=null && data.getListCostumerData()!=null && data.getListCostumerData().size()>0){
        clidata=(CostumerData) data.getListCostumerData().get(0);
      }
      else{
        clidata=null;
      }
      // Runs even when clidata is null, so an empty result clears the old rows and resets both
      // totals to zero.
      cargoGrilla();
    }catch(Exception ex){
      OpusErrorTraceDialog.showErrorDialog(ex);
    }
  }
  /**
   * Clears the model, then adds one row per RubroVta and sums both amounts. Example: two rubros
   * with 100.50 and 49.50 pesos give a peso total of 150.00.
   */
  private void cargoGrilla() {
    // Passing null data with the same headers drops every row but keeps the six column names.
    mgd.setDataVector((Object[][]) null,columns);
    double totpesos=0;
    double totdolares=0;
    if(clidata!=null && clidata.getRubros()!= null){
      for(RubroVta pp : clidata.getRubros()){
        // Order must match columns and columnType: id, description, date, pesos, dollars, then the
        // RubroVta itself at index 5.
        Object[] reg=new Object[6];
        reg[0] = pp.getRubroId();
        reg[1] = pp.getRubroDsc();
        reg[2] = pp.getFecha();
        reg[3] = pp.getImportePesos();
        reg[4] = pp.getImporteDolares();
        reg[5] = pp;
        totpesos=totpesos+pp.getImportePesos();
        totdolares=totdolares+pp.getImporteDolares();
        mgd.addRow(reg);
      }
    }
    // The totals are set even when no rows were added, so they show 0.00 after an empty load.
    txtImportePesos.setValue(totpesos);
    txtImporteDolares.setValue(totdolares);
    // Column setup runs after each reload because resetting the data vector can make the table
    // rebuild its view columns, bringing column 5 back and undoing the widths.
    setProperties();
  }
  /**
   * Applies a type code, decimal count, width and fw to the visible columns 0 to 4; the two amount
   * columns get two decimals.
   */
  private void setProperties() {
    GridUtils.columnProperties(jTable1, 0, "T", 0 , 120, fw);
    GridUtils.columnProperties(jTable1, 1, "T", 0 , 0, fw);
    GridUtils.columnProperties(jTable1, 2, "F", 0 , 100, fw);
    GridUtils.columnProperties(jTable1, 3, "N", 2 , 120, fw);
    GridUtils.columnProperties(jTable1, 4, "N", 2 , 120, fw);
    // la columna 5 guarda el RubroVta de la fila y no se muestra
    if(jTable1.getColumnCount()==6){
      TableColumn tcol5 = jTable1.getColumnModel().getColumn(5);
      jTable1.removeColumn(tcol5);
    }
  }  
  /**
   * Builds the layout: a black title bar at PAGE_START, the query fields, grid and totals in the
   * centre, and a footer with the close button at PAGE_END. The sizes here are design pixels that
   * resizeo later scales.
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
    txtCuentaId = new JOpusAccount();
    txtCuentaDsc = new JOpusText();
    jLabel2 = new JLabel();
    txtFechaInicial = new JOpusCalendar();
    txtFechaFinal = new JOpusCalendar();
    jLabel4 = new JLabel();
    btnCargar = new JButton();
    pnl8 = new JPanel();
    pnl10 = new JPanel();
    txtImportePesos = new JOpusDecimal();
    txtImporteDolares = new JOpusDecimal();
    pnl11 = new JPanel();
    btnExcel = new JButton();
    pnl12 = new JPanel();
    pnl9 = new JPanel();
    jScrollPane1 = new JScrollPane();
    jTable1 = new JTable();

    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    setMinimumSize(new Dimension(900, 480));
    // Must precede pack at the end of this method, because Swing refuses to change decoration once
    // the dialog is displayable.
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
      @Override
      public void actionPerformed(ActionEvent evt) {
        btnCancelar1ActionPerformed(evt);
      }
    });
    pnl1.add(btnCancelar1);

    pnlPie.add(pnl1, BorderLayout.LINE_END);

    // pnl2 and pnl3 are empty panels whose gaps act as spacers in the footer; pnl3 takes the
    // footer's centre space.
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
      @Override
      public void actionPerformed(ActionEvent evt) {
        jButton6ActionPerformed(evt);
      }
    });
    pnl4.add(jButton6);

    pnlTitulo.add(pnl4, BorderLayout.LINE_END);

    // The image panel shows the named image at the left of the title bar, in a fixed 30 by 28
    // area.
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
    // The leading spaces push the title away from the two labels before it in the same
    // left-aligned flow.
    lblTitulo.setText("                             Ventas por Rubro");
    pnl6.add(lblTitulo);

    pnlTitulo.add(pnl6, BorderLayout.CENTER);

    getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

    pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
    pnlCentro.setMinimumSize(new Dimension(700, 400));
    pnlCentro.setPreferredSize(new Dimension(700, 400));
    pnlCentro.setLayout(new BorderLayout());

    pnl7.setPreferredSize(new Dimension(898, 100));
    pnl7.setLayout(new GridBagLayout());

    jLabel1.setText("Cuenta");
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    pnl7.add(jLabel1, gridBagConstraints);

    txtCuentaId.setDisabledTextColor(new Color(0, 0, 0));
    // Display only: the account is fixed by the constructor, and the disabled text colour is set
    // to black so it stays readable.
    txtCuentaId.setEnabled(false);
    txtCuentaId.setPreferredSize(new Dimension(120, 25));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    pnl7.add(txtCuentaId, gridBagConstraints);

    txtCuentaDsc.setDisabledTextColor(new Color(0, 0, 0));
    txtCuentaDsc.setEnabled(false);
    txtCuentaDsc.setPreferredSize(new Dimension(320, 25));
    gridBagConstraints = new GridBagConstraints();
    // Placed at column 2 and spanning two cells, so the description sits above the Fecha Final
    // label and its calendar.
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    pnl7.add(txtCuentaDsc, gridBagConstraints);

    jLabel2.setText("Fecha Inicial");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new Insets(20, 2, 2, 2);
    pnl7.add(jLabel2, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new Insets(20, 2, 2, 2);
    pnl7.add(txtFechaInicial, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new Insets(20, 2, 2, 2);
    pnl7.add(txtFechaFinal, gridBagConstraints);

    jLabel4.setText("Fecha Final");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new Insets(20, 50, 2, 2);
    pnl7.add(jLabel4, gridBagConstraints);

    // The icon must be on the classpath; getResource returns null otherwise and building the
    // ImageIcon fails, which stops construction.
    btnCargar.setIcon(new ImageIcon(getClass().getResource("/images/cargar.png"))); // NOI18N
    btnCargar.setText("Cargar");
    btnCargar.setHorizontalAlignment(SwingConstants.LEFT);
    btnCargar.setPreferredSize(new Dimension(120, 25));
    btnCargar.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        btnCargarActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    // Column 5 is left empty, so the wide left inset alone sets the gap between the final date and
    // the button.
    gridBagConstraints.insets = new Insets(20, 70, 2, 2);
    pnl7.add(btnCargar, gridBagConstraints);

    pnlCentro.add(pnl7, BorderLayout.PAGE_START);

    pnl8.setPreferredSize(new Dimension(898, 50));
    pnl8.setLayout(new BorderLayout());

    pnl10.setPreferredSize(new Dimension(450, 50));
    pnl10.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

    txtImportePesos.setDisabledTextColor(new Color(0, 0, 0));
    txtImportePesos.setEnabled(false);
    // Totals use grouping and two decimals; for example, 1234.5 is shown as 1,234.50.
    txtImportePesos.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
    txtImportePesos.setPreferredSize(new Dimension(120, 25));
    pnl10.add(txtImportePesos);

    txtImporteDolares.setDisabledTextColor(new Color(0, 0, 0));
    txtImporteDolares.setEnabled(false);
    txtImporteDolares.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
    txtImporteDolares.setPreferredSize(new Dimension(120, 25));
    pnl10.add(txtImporteDolares);

    pnl8.add(pnl10, BorderLayout.LINE_END);

    pnl11.setPreferredSize(new Dimension(300, 50));
    pnl11.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

    // Same classpath requirement as the Cargar icon.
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
    pnl11.add(btnExcel);

    pnl8.add(pnl11, BorderLayout.LINE_START);

    GroupLayout pnl12Layout = new GroupLayout(pnl12);
    pnl12.setLayout(pnl12Layout);
    pnl12Layout.setHorizontalGroup(
      pnl12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGap(0, 148, Short.MAX_VALUE)
    );
    pnl12Layout.setVerticalGroup(
      pnl12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGap(0, 50, Short.MAX_VALUE)
    );

    pnl8.add(pnl12, BorderLayout.CENTER);

    pnlCentro.add(pnl8, BorderLayout.PAGE_END);

    pnl9.setLayout(new BorderLayout());

    // Binds the grid to mgd, which the constructor has already created; cargoGrilla changes this
    // same model later.
    jTable1.setModel(mgd);
    jScrollPane1.setViewportView(jTable1);

    pnl9.add(jScrollPane1, BorderLayout.CENTER);

    pnlCentro.add(pnl9, BorderLayout.CENTER);

    getContentPane().add(pnlCentro, BorderLayout.CENTER);

    pack();
  }

  /**
   * The title-bar X and Cerrar do the same thing: dispose the dialog, matching the
   * DISPOSE_ON_CLOSE default.
   */
  private void jButton6ActionPerformed(ActionEvent evt) {
    dispose();
  }

  private void btnCancelar1ActionPerformed(ActionEvent evt) {
    dispose();
  }

  private void btnExcelActionPerformed(ActionEvent evt) {
    try{
      // This exports the clidata of the last load, but uses the dates currently shown in the
      // fields. Before any load, or after a load with no data, clidata is null.
      new ExcelVentasRubro(clidata, txtFechaInicial.getDate(), txtFechaFinal.getDate());
    }
    catch(Exception ex){
      OpusErrorTraceDialog.showErrorDialog(ex);
    }
  }

  /**
   * Each press runs a new query with the current dates and replaces the grid with its result.
   */
  private void btnCargarActionPerformed(ActionEvent evt) {
    cargoData();
  }

  /**
   * Stand-alone launcher: uses Nimbus if it is installed and otherwise the default look and feel,
   * logging any failure and going on.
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
      Logger.getLogger(GardaVoUI.class.getName()).log(Level.SEVERE, null, ex);
    } catch (InstantiationException ex) {
      Logger.getLogger(GardaVoUI.class.getName()).log(Level.SEVERE, null, ex);
    } catch (IllegalAccessException ex) {
      Logger.getLogger(GardaVoUI.class.getName()).log(Level.SEVERE, null, ex);
    } catch (UnsupportedLookAndFeelException ex) {
      Logger.getLogger(GardaVoUI.class.getName()).log(Level.SEVERE, null, ex);
    }
    // The dialog is built and shown on the event dispatch thread.
    EventQueue.invokeLater(new Runnable() {
      @Override
      public void run() {
        try{
          // Builds parameters from fixed literals and opens the dialog for a fixed account id.
          OpusParameters params=new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000","USUARIO","124","AP","Jb");
          params.setLart(4);
          params.setArtNum(false);
          params.setTipoServWS("W");
          params.setEntDescription("La empresa 0000");
          params.setShortName("EMPRESA");
          GardaVoUI dialog = new GardaVoUI(null, true, params,"00000023");
          dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
              // Ends the JVM when a window-closing event reaches the dialog.
              System.exit(0);
            }
          });
          // The dialog is modal, so this call blocks until the dialog closes.
          dialog.setVisible(true);
        }
        catch(Exception ex){
          OpusErrorTraceDialog.showErrorDialog(ex);
        }
      }
    });
  }

}
