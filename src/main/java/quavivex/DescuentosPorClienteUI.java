/*
 * Shows, in an undecorated modal dialog, the per-article discounts of one customer account and
 * lets the user export them. The constructor builds the table model first, then the Swing
 * components, and initComponents2 then scales the layout, looks up the account description through
 * OpusBasicController and loads the data. cargoData asks ProcesandoQuaviVex for the account's data
 * over a range whose first and last account are the same, and keeps the first CostumerData
 * returned in clidata. cargoGrilla turns that object's discount list into table rows. The export
 * button hands the same clidata to ExcelQuaviVex, so the table and the spreadsheet come from one
 * loaded object.
 */
package quavivex;

import java.awt.Frame;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumerDataDtoCliArt;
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

public class DescuentosPorClienteUI extends JDialog {
    private OpusParameters params;
    /**
     * Width and height scale factors. They stay 1 until resizeo reads them from Resizeo, and fw is
     * later passed to every column-width call in setProperties.
     */
    private double fh = 1, fw = 1;  //factor de conversion para ancho y alto para cuandos se redimenciona
    private OpusBasicController basicController;
    private String cuentaId;
    private CostumerData clidata;
    //grilla
    private final GenericJTableModel mgd;
    /**
     * Five headers for five model columns. The last, unnamed one carries the whole discount object
     * of each row and is taken out of the visible table in setProperties.
     */
    private String[] columns={"Artículo","Descripción","Tipo Descuento","Porc.",""};
    /**
     * Column classes by position; the percentage column is declared Double to match the value
     * cargoGrilla puts in reg[3].
     */
    private Class[] columnType=new Class[]{String.class,String.class,String.class,Double.class,Object.class};
    /**
     * All five flags are false; they are handed to the model together with the headers and the
     * column classes.
     */
    private final boolean[] canEdit = new boolean[]{false,false,false,false,false};
    /**
     * Still null when the constructor builds the model; rows are added later by cargoGrilla.
     */
    private Object[][] objes;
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

    /**
     * The order matters here. mgd must exist before initComponents, which installs it as the model
     * of jTable1, and initComponents2 needs every component to be created already.
     */
    public DescuentosPorClienteUI(Frame parent, boolean modal,OpusParameters params,String cuentaId) throws Exception {
        super(parent, modal);
        this.params=params;
        this.cuentaId=cuentaId;
        //grilla
        this.mgd=new GenericJTableModel(objes,columns,canEdit,columnType);
        initComponents();
        // Runs after the components exist: it registers listeners on pnlTitulo and fills the
        // account fields and the table.
        initComponents2();
    }
    /**
     * Creates basicController before seteoComponentes uses it. It also runs resizeo before
     * cargoData, so fw already holds the real factor when the loaded rows reach setProperties.
     */
    private void initComponents2() throws Exception{
        // One listener object is registered for both mouse events and mouse-motion events on the
        // black title panel. That panel takes the place of a title bar, since setUndecorated(true)
        // removes the native one.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        this.basicController=new OpusBasicController(params);
        //responsivo
        resizeo();
        seteoComponentes();
        cargoData();
        // Passing null centres the dialog on the screen. This is done last, so the centring uses
        // the size set by resizeo.
        setLocationRelativeTo(null);
    }

    /**
     * Collects the twelve layout panels and scales the dialog and each of them by the factors from
     * Resizeo. Both factors are kept in fields because setProperties reuses fw.
     */
    private void resizeo(){
        ArrayList<JPanel> alpaneles= new ArrayList<JPanel>();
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
        //responsivo
        this.fh = Resizeo.getFactorConversionAlto();
        this.fw = Resizeo.getFactorConversionAncho();
        // The dialog itself is scaled first, then each listed panel.
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);

    }
    /**
     * Fills the read-only account fields: the id as given, and the description from the lookup.
     */
    private void seteoComponentes() throws ParseException{
        txtCuentaId.setText(cuentaId);
        try {
            // A null result, like any exception from the lookup, leaves the description empty
            // instead of stopping the dialog from opening.
            String desc=basicController.getDescripcionDeClave("MAE", cuentaId, "MAE", "0001");
            if (desc!=null)
                txtCuentaDsc.setText(desc);
            else
                txtCuentaDsc.setText("");
        } catch (Exception ex) {
            txtCuentaDsc.setText("");
        }
    }

    /**
     * Loads the discounts of cuentaId alone. When the call returns no list or an empty one,
     * clidata stays null and the table keeps the empty model that initComponents installed.
     */
    private void cargoData(){
        //armo rango
        Rangos rangos =new Rangos();

        // Setting the first and the last account of the range to the same id narrows the query to
        // one customer, e.g. "00000023" to "00000023".
        RangoPrincipal rp=new RangoPrincipal();
        rp.setCuentaInicial(cuentaId);
        rp.setCuentaFinal(cuentaId);
        rangos.setPrincipales(rp);

        RangoMovimientos rm= new RangoMovimientos();
        // The only movement option set for this query is setFranjaDtos(true); the rest of
        // RangoMovimientos keeps its defaults.
        rm.setFranjaDtos(true);
        rangos.setMovimientos(rm);
        try {
            // Built as a modal dialog with no parent. llamador returns the data or null, and any
            // exception it throws is shown with OpusErrorTraceDialog instead of reaching the
            // constructor.
            ProcesandoQuaviVex proce=new ProcesandoQuaviVex(null, true, params,rangos);
            CostumersData data=proce.llamador();
            if (data!=null && data.getListCostumerData()!=null && data.getListCostumerData().size()>0){
                // Only the first customer in the list is kept, which fits a range that covers a
                // single account.
                clidata=(CostumerData)data.getListCostumerData().get(0);
                cargoGrilla();
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }

    }
    /**
     * Rebuilds the table from clidata. A null discount list leaves zero rows but still applies the
     * column settings.
     */
    private void cargoGrilla(){
        // Resets the model with null data and the same headers before any row is added.
        mgd.setDataVector((Object[][])null,columns);
        if (clidata.getDtosCliArt()!=null){
            for(CostumerDataDtoCliArt pp:clidata.getDtosCliArt()){
                Object[] reg=new Object[5];
                reg[0]=pp.getArticuloId();
                reg[1]=pp.getArticuloDsc();
                reg[2]=pp.getDtoDsc();
                reg[3]=pp.getDtoValor();
                // The object itself goes in the hidden fifth column, so each row keeps a reference
                // to the discount it was built from.
                reg[4]=pp;
                mgd.addRow(reg);
            }
        }
        // Called after the reset and the new rows, so the widths and the removal of column 4 apply
        // to the columns the table has at that point.
        setProperties();
    }
    /**
     * Sets each visible column through GridUtils with a type code, a width and fw. The three text
     * columns get "T", and the percentage column gets "N" with 2. The widths are 150, 0, 220 and
     * 100.
     */
    private void setProperties(){
        GridUtils.columnProperties(jTable1, 0, "T", 0, 150, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 220, fw);
        GridUtils.columnProperties(jTable1, 3, "N", 2, 100, fw);
        //borro la columna objeto de la grilla
        if (jTable1.getColumnCount()==5){
            // JTable.removeColumn drops the column only from the view's column model, so the model
            // still holds the fifth value of each row. The check for 5 columns means a second
            // call, which sees 4, removes nothing more.
            TableColumn tcol4 = jTable1.getColumnModel().getColumn(4);
            jTable1.removeColumn(tcol4);
        }
    }

    /**
     * Builds the component tree: the title strip on top, the footer with the close button at the
     * bottom, and in the centre the account fields, the scrolled table and the export button. It
     * ends with pack, so preferred sizes set the first size before resizeo scales it.
     */
    @SuppressWarnings("unchecked")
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
        txtCuentaId = new opus.ui.components.JOpusAccount();
        txtCuentaDsc = new opus.ui.components.JOpusText();
        pnl8 = new javax.swing.JPanel();
        btnExcel = new javax.swing.JButton();
        pnl9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // Closing disposes only this dialog; the JVM exit happens only in the listener that main
        // adds.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
        // With no native title bar, the X button in pnl4 and the Cerrar button are the dialog's
        // ways to close, and both call dispose.
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(900, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(900, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        // The footer widths add up to the dialog width. This panel's 250 plus 100 for pnl2 plus
        // 548 for pnl3 give 898, and the one-pixel line border on each side brings the total to
        // the 900 minimum.
        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnCancelar1.setBackground(java.awt.Color.black);
        btnCancelar1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar1.setForeground(java.awt.Color.white);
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

        // pnl2 and pnl3 hold no components; their GroupLayout gaps only reserve space and may
        // stretch up to Short.MAX_VALUE.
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

        // Transparent so that the black of pnlTitulo shows behind the close button.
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

        // pnl5 is a 30 by 28 image panel on the left of the title strip, showing the image named
        // here.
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

        // Baseline alignment keeps the three labels, which use different font sizes, on one text
        // line.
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
        lblTitulo.setText("                   Descuentos por Artículo");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(700, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(700, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Cuenta");
        pnl7.add(jLabel1);

        // The account fields are disabled so the user cannot edit them; the black disabled-text
        // colour keeps their content readable.
        txtCuentaId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaId.setEnabled(false);
        txtCuentaId.setPreferredSize(new java.awt.Dimension(120, 25));
        pnl7.add(txtCuentaId);

        txtCuentaDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaDsc.setEnabled(false);
        txtCuentaDsc.setPreferredSize(new java.awt.Dimension(320, 25));
        pnl7.add(txtCuentaDsc);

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

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_END);

        pnl9.setLayout(new java.awt.BorderLayout());

        // The table shows its rows through mgd, so rows that cargoGrilla adds later appear here
        // without setting the model again.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * The title-strip X and the footer Cerrar button both end in dispose.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    /**
     * Passes the export the same clidata the table was built from; when nothing was loaded it is
     * null. Any exception from building, writing or opening the file is shown in the error dialog.
     */
    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            new ExcelQuaviVex(clidata);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }


    /**
     * Starts the dialog on its own with fixed parameters.
     */
    public static void main(String args[]) {
        try {
            // Switches to Nimbus if it is installed; otherwise the default look and feel stays.
            // Each of the four failure kinds is only logged at SEVERE.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(DescuentosPorClienteUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(DescuentosPorClienteUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(DescuentosPorClienteUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(DescuentosPorClienteUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        // The dialog is created on the event dispatch thread, where Swing components are meant to
        // be built.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");
                    // Opens the dialog for account "00000023". Because the dialog is modal,
                    // setVisible below blocks until it is closed.
                    DescuentosPorClienteUI dialog = new DescuentosPorClienteUI(null, true, params,"00000023");
                    // Closing through the window system ends the process with status 0.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                        @Override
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
}
