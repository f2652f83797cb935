/*
 * Shows, for one account, the audit of prices typed by hand in documents against the suggested
 * price, within a chosen date range. The constructor builds the table model first, lays out the
 * dialog, then creates the controllers, scales the panels and fills the account and default dates.
 * Pressing Cargar runs cargoData, which asks ProcesandoCamPrecCli for the data, keeps the first
 * CostumerData in clidata and lets cargoGrilla turn its AudPreciosMan list into grid rows. Each
 * row keeps its AudPreciosMan object in hidden column 10, which the row colouring and the document
 * viewer read back; the Excel export works from clidata.
 */
package solvato;

import java.awt.Color;
import java.awt.Frame;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumersData;
import opus.domain.invoicing.AudPreciosMan;
import opus.domain.invoicing.OpusDocument;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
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
 * Undecorated modal dialog that draws its own title bar, close button and footer, so moving and
 * closing it rely on the title panel and its buttons.
 */
public class SolvaToUI extends javax.swing.JDialog {

    /**
     * Shared with both controllers, the processing dialog and the document viewer, so all of them
     * work against the same connection settings.
     */
    private OpusParameters params;
    /**
     * Height scale factor from Resizeo; it stays 1.0 until resizeo runs.
     */
    private double fh = 1.0;
    /**
     * Width scale factor, reused by setProperties for every column width, so with fw 1.25 a base
     * width of 80 becomes 100.
     */
    private double fw = 1.0;
    private OpusBasicController basicController;
    private OpusInvoiceController invController;
    /**
     * Account being audited; cargoData uses it as both the first and the last account of the
     * range, so only this account is queried.
     */
    private String cuentaId;
    /**
     * Null until a load finds data, and set back to null at the start of each load; the Excel
     * button passes whatever it holds at that moment.
     */
    private CostumerData clidata;
    
    /**
     * Must exist before initComponents, which installs it as jTable1's model.
     */
    private final GenericJTableModel mgd;
    
    /**
     * Eleven headers whose order must match the reg indices in cargoGrilla and the column indices
     * in setProperties; the blank last header is the slot for the AudPreciosMan object.
     */
    private String[] columns = {"Fecha","Hora","Documento","TT","CM","Artículo","Descripción","Precio Sug.","Precio Mod.","Diferencia",""};
    /**
     * Parallel to columns, so both arrays must keep the same length and order.
     */
    private Class[] columnType = {Date.class,String.class,String.class, String.class, String.class, String.class, String.class,Double.class,Double.class,Double.class,Object.class};
    /**
     * Every cell is read-only; the grid is only for viewing and selecting.
     */
    private final boolean[] canEdit = {false, false, false, false, false, false, false, false, false, false, false};
    /**
     * Never assigned, so the model starts with no rows.
     */
    private Object[][] objes;
    
    /**
     * Throws if the controllers cannot be created or the default dates cannot be set, so callers
     * must handle a failed open.
     */
    public SolvaToUI(Frame parent, boolean modal,OpusParameters params,String id) throws Exception{
        super(parent, modal);
        this.params = params;
        this.cuentaId = id;
        // Built before initComponents because that method hands mgd to jTable1.
        mgd = new GenericJTableModel(this.objes, this.columns, this.canEdit, this.columnType);
        initComponents();
        // Runs after initComponents since it uses the panels and fields created there.
        initComponents2();
    }
    
    /**
     * Creates the controllers, scales the layout and fills the fields. The order matters: resizeo
     * changes the dialog size, so centring comes last and uses the final size.
     */
    private void initComponents2() throws Exception{
        // One listener is registered for both mouse and motion events on the title panel.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        basicController = new OpusBasicController(params);
        invController = new OpusInvoiceController(params);
        resizeo();
        seteoComponentes();
        setLocationRelativeTo(null);
    }
    
    /**
     * Reads both scale factors once and keeps them in fh and fw, then resizes the dialog and each
     * listed panel with them. Later column widths depend on fw being set here.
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
        
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }
    
    /**
     * Shows the account code and looks up its description. If the lookup returns null or throws,
     * the description is left blank instead of stopping the dialog from opening. The start date
     * comes from DateUtils.primerDiaDeUnaFecha applied to today and the end date is today.
     */
    private void seteoComponentes() throws ParseException{
        txtCuentaId.setText(cuentaId);
        try{
            // The lookup arguments are passed exactly as given.
            String desc = basicController.getDescripcionDeClave("MAE", cuentaId,"MAE","0001");
            if(desc != null){
                txtCuentaDsc.setText(desc);
            }else{
                txtCuentaDsc.setText("");
            }
        }catch(Exception ex){
            txtCuentaDsc.setText("");
        }
        // DateUtils.primerDiaDeUnaFecha is the source of the declared ParseException.
        txtFechaInicial.setDate(DateUtils.primerDiaDeUnaFecha(new Date()));
        txtFechaFinal.setDate(new Date());
    }
    
    /**
     * Restores the default dates and empties the grid; clidata is left as it was.
     */
    private void reseteo() throws ParseException{
        txtFechaInicial.setDate(DateUtils.primerDiaDeUnaFecha(new Date()));
        txtFechaFinal.setDate(new Date());
        mgd.setDataVector((Object[][]) null, columns);
        // Called after every setDataVector so widths, renderers and the hiding of column 10 are
        // applied to whatever column set the table now shows.
        setProperties();
    }
    
    /**
     * Builds a one-account range from the date pickers, asks for the audit detail, and rebuilds
     * the grid from the result. If the processing call throws, the error dialog is shown and the
     * earlier grid and clidata stay as they were, because the clearing steps come after that call.
     */
    private void cargoData() {
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setCuentaInicial(cuentaId);
        rp.setCuentaFinal(cuentaId);
        rp.setFechaInicial(txtFechaInicial.getDate());
        rp.setFechaFinal(this.txtFechaFinal.getDate());
        rangos.setPrincipales(rp);
        RangoEspecial re = new RangoEspecial();
        // This flag asks for the audit detail that cargoGrilla reads through getAuditoriasPrecMan.
        re.setDetallaAuditoria(true);
        rangos.setEspecial(re);
        try {
            // The processing dialog gets a null parent and is modal, so llamador returns only
            // after the work ends.
            ProcesandoCamPrecCli proce = new ProcesandoCamPrecCli(null, true, params,rangos);
            CostumersData data = proce.llamador();
            // Cleared before the null check, so a load that finds nothing leaves an empty grid and
            // a null clidata.
            clidata = null;
            mgd.setDataVector((Object[][]) null, columns);
            setProperties();
            if(data != null){
               // Only the first CostumerData is used; the range asks for the single account
               // cuentaId. When the result is null or empty, clidata and the grid stay cleared,
               // so nothing from an earlier load remains on screen.
               if(data.getListCostumerData() != null && data.getListCostumerData().size() > 0){
                   clidata = (CostumerData) data.getListCostumerData().get(0);
                   cargoGrilla();
               }           
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        } 
    }
    
    /**
     * Expects clidata to be non-null; it is called only after clidata is assigned. A null audit
     * list gives an empty grid.
     */
    private void cargoGrilla(){
        mgd.setDataVector((Object[][]) null, columns);
        if(clidata.getAuditoriasPrecMan() != null){
            for(AudPreciosMan pp: clidata.getAuditoriasPrecMan()){
                Object[] reg = new Object[11];
                reg[0] = pp.getFecha();
                // Inserts a colon after the first two characters, so "0930" becomes "09:30" and
                // "143005" becomes "14:3005". A null value, or one shorter than two characters,
                // throws here.
                reg[1] = pp.getHora().substring(0, 2) + ":" + pp.getHora().substring(2);
                reg[2] = pp.getNroDoc();
                reg[3] = pp.getTerminal();
                reg[4] = pp.getCodMov();
                reg[5] = pp.getArticuloId();
                reg[6] = pp.getArticuloDsc();
                reg[7] = pp.getPrecioSugerido();
                reg[8] = pp.getPrecioDigitado();
                // Typed price minus suggested price, so typing 90 over a suggested 100 gives -10;
                // ColoRender recomputes the same value to colour the row.
                reg[9] = pp.getPrecioDigitado() - pp.getPrecioSugerido();
                // Kept in the hidden last column so the viewer and the renderer can reach the full
                // record.
                reg[10] = pp;
                mgd.addRow(reg);
            }
        }
        setProperties();
    }
    
    /**
     * Sets formats and widths for columns 0 to 8 through GridUtils, each base width scaled by fw,
     * with column 6 given 0. Column 9 gets its own renderer and fixed width, and column 10 is
     * hidden.
     */
    private void setProperties(){
        GridUtils.columnProperties(jTable1, 0, "F", 0, 80, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 40, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 60, fw);
        GridUtils.columnProperties(jTable1, 3, "T", 0, 30, fw);
        GridUtils.columnProperties(jTable1, 4, "T", 0, 30, fw);
        GridUtils.columnProperties(jTable1, 5, "T", 0, 130, fw);
        GridUtils.columnProperties(jTable1, 6, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 7, "N", 2, 90, fw);
        GridUtils.columnProperties(jTable1, 8, "N", 2, 90, fw);
        
        ColoRender eval = new ColoRender();
        // Converting to int truncates, so fw 1.15 gives 103.5 and then 103.
        Double tam = 90 * fw;
        TableColumn tcol9 = jTable1.getColumnModel().getColumn(9);
        tcol9.setCellRenderer(new TableDoubleSmartRenderer(eval,"#,##0.00"));              
        tcol9.setPreferredWidth(tam.intValue());
        // Minimum, preferred and maximum are all the same value, so the user cannot resize this
        // column.
        tcol9.setMinWidth(tam.intValue());
        tcol9.setMaxWidth(tam.intValue());
        
        // the last column holds the AudPreciosMan object and is hidden from view
        if(jTable1.getColumnCount() == 11){
            TableColumn tcol10 = jTable1.getColumnModel().getColumn(10);
            jTable1.removeColumn(tcol10);
        }
    }
    
    /**
     * Builds every component and nests the panels: title bar at the top, filters, grid and action
     * buttons in the centre, and the reset and close buttons in the footer. It installs mgd as the
     * table model, so mgd must already exist, and it ends with pack.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnReset = new javax.swing.JButton();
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
        jLabel2 = new javax.swing.JLabel();
        txtFechaInicial = new opus.ui.components.JOpusCalendar();
        txtFechaFinal = new opus.ui.components.JOpusCalendar();
        jLabel4 = new javax.swing.JLabel();
        btnCargar = new javax.swing.JButton();
        pnl8 = new javax.swing.JPanel();
        pnl10 = new javax.swing.JPanel();
        pnl11 = new javax.swing.JPanel();
        btnExcel = new javax.swing.JButton();
        btnVerDocumento = new javax.swing.JButton();
        pnl12 = new javax.swing.JPanel();
        pnl9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // Closing releases the dialog instead of hiding it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
        // With no window frame, the title panel's X button and the footer's Cerrar button are the
        // only ways shown here to close the dialog.
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(900, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(900, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        // Icons are loaded from the classpath; if an image is not found, getResource returns null
        // and building the ImageIcon fails, so the dialog cannot open.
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
        lblTitulo.setText("      Auditoría  de Cambio de Precios en Documentos");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(700, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(700, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setPreferredSize(new java.awt.Dimension(898, 100));
        pnl7.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Cuenta");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(jLabel1, gridBagConstraints);

        // Disabled with black disabled text so the account reads like normal text but cannot be
        // edited.
        txtCuentaId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaId.setEnabled(false);
        txtCuentaId.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(txtCuentaId, gridBagConstraints);

        txtCuentaDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaDsc.setEnabled(false);
        txtCuentaDsc.setPreferredSize(new java.awt.Dimension(320, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(txtCuentaDsc, gridBagConstraints);

        jLabel2.setText("Fecha Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(20, 2, 2, 2);
        pnl7.add(jLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(20, 2, 2, 2);
        // The start date sits in grid column 1, and the end date sits in column 3 with its label
        // in column 2.
        pnl7.add(txtFechaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(20, 2, 2, 2);
        pnl7.add(txtFechaFinal, gridBagConstraints);

        jLabel4.setText("Fecha Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(20, 50, 2, 2);
        pnl7.add(jLabel4, gridBagConstraints);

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
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(20, 70, 2, 2);
        // Placed in grid column 5 with a wide left inset, away from the date fields.
        pnl7.add(btnCargar, gridBagConstraints);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl8.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl8.setLayout(new java.awt.BorderLayout());

        pnl10.setPreferredSize(new java.awt.Dimension(200, 50));
        pnl10.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));
        pnl8.add(pnl10, java.awt.BorderLayout.LINE_END);

        pnl11.setPreferredSize(new java.awt.Dimension(550, 50));
        pnl11.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        btnExcel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/excel.png"))); // NOI18N
        btnExcel.setText("Exportar a Excel");
        btnExcel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnExcel.setPreferredSize(new java.awt.Dimension(180, 25));
        btnExcel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });
        pnl11.add(btnExcel);

        btnVerDocumento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/zoom.png"))); // NOI18N
        btnVerDocumento.setText("Ver Documento");
        btnVerDocumento.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnVerDocumento.setPreferredSize(new java.awt.Dimension(180, 25));
        btnVerDocumento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVerDocumentoActionPerformed(evt);
            }
        });
        pnl11.add(btnVerDocumento);

        pnl8.add(pnl11, java.awt.BorderLayout.LINE_START);

        javax.swing.GroupLayout pnl12Layout = new javax.swing.GroupLayout(pnl12);
        pnl12.setLayout(pnl12Layout);
        pnl12Layout.setHorizontalGroup(
            pnl12Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 148, Short.MAX_VALUE)
        );
        pnl12Layout.setVerticalGroup(
            pnl12Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );

        pnl8.add(pnl12, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_END);

        pnl9.setLayout(new java.awt.BorderLayout());

        // From here on, jTable1 shows whatever mgd holds.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Same effect as Cerrar: the dialog is disposed.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * The export runs inside the ExcelCamPrecCli constructor, and the object is not kept. The
     * dates are read from the pickers at click time, so they can differ from the ones used for the
     * last load.
     */
    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        try {
            new ExcelCamPrecCli(clidata,txtFechaInicial.getDate(),txtFechaFinal.getDate());
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        } 
    }//GEN-LAST:event_btnExcelActionPerformed

    private void btnCargarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCargarActionPerformed
        cargoData();
    }//GEN-LAST:event_btnCargarActionPerformed

    /**
     * Opens the document behind the selected audit row. The view row is converted to a model row
     * so sorting cannot point at the wrong record. The document key joins number, terminal and
     * movement code with nothing between them, so "000123", "01" and "FC" give "00012301FC". Any
     * failure is shown in the error dialog; with no row selected, a warning is shown instead.
     */
    private void btnVerDocumentoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVerDocumentoActionPerformed
        int fila = jTable1.getSelectedRow();
        if(fila >= 0){
            try {
                int conv = jTable1.convertRowIndexToModel(fila);
                AudPreciosMan aud = (AudPreciosMan) mgd.getValueAt(conv, 10);
                String doc = aud.getNroDoc() + aud.getTerminal() + aud.getCodMov();
                OpusDocument odoc = this.invController.getDocument(doc);
                ManejadorVisualizacionSimple vis = new ManejadorVisualizacionSimple(params, false, odoc, false);
                vis.setVisible(true);
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            } 
        }else{
            JOptionPane.showMessageDialog(null, "Debe seleccionar un documento", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_btnVerDocumentoActionPerformed

    /**
     * Only ParseException can come from reseteo, and it is shown in the error dialog.
     */
    private void btnResetActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnResetActionPerformed
        try {
            reseteo();
        } catch (ParseException ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnResetActionPerformed

    /**
     * Gives each cell four colours in this order: row background, foreground, selection background
     * and selection foreground. Rows whose typed price is below the suggested price get a red
     * background; a zero or positive difference falls back to white and light grey striping.
     */
    private class ColoRender extends DataEvaluatorRender {

        @Override
        public List<Color> getRowColors(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            List<Color> colores = new ArrayList();
            // The view row is converted to a model row to fetch the record, but the striping below
            // uses the view row, so stripes stay alternating on screen after sorting.
            int conv = jTable1.convertRowIndexToModel(row);
            AudPreciosMan aud = (AudPreciosMan) mgd.getValueAt(conv, 10);
            // Recomputed from the stored record instead of being read from column 9, so the colour
            // does not depend on that cell's value.
            double dife = aud.getPrecioDigitado() - aud.getPrecioSugerido();
            if (dife < 0) {
                colores.add(new Color(244, 97, 65));
            } else {
                // Odd view rows get white and even view rows light grey.
                if (row % 2 != 0) {
                    colores.add(new Color(255, 255, 255));
                } else {
                    colores.add(new Color(242, 242, 242));
                }
            }
            colores.add(table.getForeground());
            colores.add(table.getSelectionBackground());
            colores.add(table.getSelectionForeground());
            return colores;
        }
    }
    
    /**
     * Starts the dialog on its own with fixed demo parameters and one account. Nimbus is used when
     * installed; if setting it fails, the error is logged and the default look and feel stays.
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
            java.util.logging.Logger.getLogger(SolvaToUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(SolvaToUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(SolvaToUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(SolvaToUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        // The dialog is created and shown on the event dispatch thread, as Swing requires.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "DEMO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESADEMO");
                    SolvaToUI dialog = new SolvaToUI(null, true, params,"00000023");
                    // System.exit is tied to windowClosing; the Cerrar and X buttons call dispose,
                    // which does not raise that event.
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

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnCargar;
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton btnReset;
    private javax.swing.JButton btnVerDocumento;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Its model is mgd; the view can hide column 10, so view column indices and model indices can
     * differ.
     */
    private javax.swing.JTable jTable1;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl10;
    private javax.swing.JPanel pnl11;
    private javax.swing.JPanel pnl12;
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
    private opus.ui.components.JOpusText txtCuentaDsc;
    private opus.ui.components.JOpusAccount txtCuentaId;
    private opus.ui.components.JOpusCalendar txtFechaFinal;
    private opus.ui.components.JOpusCalendar txtFechaInicial;
    // End of variables declaration//GEN-END:variables
}
