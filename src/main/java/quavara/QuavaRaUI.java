/*
 * Shows one customer account's delivery addresses in a modal, undecorated dialog and lets the user
 * add, edit or delete them. The constructor builds the widgets, scales them by screen factors,
 * then looks up the account description through OpusBasicController; the three edit buttons are
 * enabled, and the address list is fetched through ProcesandoQuavaRa, only when that description
 * comes back. Each fetched DireccionEntrega becomes one table row, and the object itself is kept
 * in a fourth model column that is hidden from view, so edit and delete can get it back by row
 * index. Every add, edit or delete wraps a single address in a CostumersData for the account and
 * sends it through ProcesandoGraboDirEnt, then reloads the table on success. The customer from the
 * last successful load is kept in clidata and is what the Excel export receives.
 */
package quavara;

import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumersData;
import opus.domain.costumer.DireccionEntrega;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusAccount;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

public class QuavaRaUI extends javax.swing.JDialog {
    /**
     * Settings passed on to every helper this dialog creates: the basic controller, both worker
     * dialogs and the address editor.
     */
    private OpusParameters params;
    /**
     * Screen scale factors. They stay at 1.0 until resizeo reads the real values, and fw is also
     * used for column widths in setProperties.
     */
    private double fh = 1.0;
    private double fw = 1.0;
    /**
     * Created in initComponents2 before seteoComponentes, which needs it for the description
     * lookup; the focus handler also uses it.
     */
    private OpusBasicController basicController;
    /**
     * Account shown in txtCuentaId; later saves read the text field, which is filled from this
     * value and is disabled for input.
     */
    private String cuentaId;
    /**
     * First customer from the most recent fetch. It is null until a fetch returns at least one
     * customer, and an empty or null result leaves the previous value in place.
     */
    private CostumerData clidata;
    
    /**
     * Backs jTable1. It is created in the constructor before initComponents because initComponents
     * installs it with jTable1.setModel.
     */
    private final GenericJTableModel mgd;
    /**
     * Four headers; the untitled last column carries the DireccionEntrega object for its row
     * rather than text.
     */
    private String[] columns = {"Dirección","Contacto", "Teléfono",""};
    /**
     * Column 3 is typed Object because it holds the domain object, not a display string.
     */
    private Class[] columnType = {String.class, String.class, String.class, Object.class};
    /**
     * No cell is editable in place; all changes go through DatosDirEntUI and a save.
     */
    private final boolean[] canEdit = {false, false, false, false};
    /**
     * Never assigned in this class; every setDataVector call passes this same value together with
     * columns, and the code labels those calls as clearing the grid.
     */
    private Object[][] objes;
    /**
     * Creates new form QuavaRaUI
     */
    public QuavaRaUI(java.awt.Frame parent, boolean modal, OpusParameters params, String cuentaId) throws Exception{
        // The constructor does all loading, including remote calls, before the dialog is shown;
        // any exception from initComponents2 propagates to the caller.
        super(parent, modal);
        this.params=params;
        this.cuentaId = cuentaId;
        // Must precede initComponents, which hands this model to the table; otherwise setModel
        // would receive null.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        // Needs the widgets from initComponents, since it attaches listeners to them, resizes them
        // and fills them.
        initComponents2();
    }

    /**
     * Order matters: the controller must exist before seteoComponentes uses it, and resizeo must
     * set fw before the grid load calls setProperties.
     */
    private void initComponents2() throws Exception{
        // One listener object is registered for both clicks and motion on the title panel; the
        // dialog is undecorated, so it has no system title bar of its own.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // Instancio el controlador de tablas básicas
        basicController = new OpusBasicController(params);
        // Runs after pack() in initComponents, so the scaling starts from the packed sizes.
        resizeo();
        seteoComponentes();
        // A null argument centres the dialog on the screen; this is done last, once the size is
        // final.
        this.setLocationRelativeTo(null);
    }

    /**
     * Reads the height and width factors from Resizeo, applies them to the dialog itself and then
     * to every listed panel.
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
        // The factors are read only here and kept in fields; setProperties reuses fw on every
        // later reload.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Fills the account id, then looks up its description. A non-null description enables the edit
     * buttons and loads the addresses. A null result or an exception blanks the description,
     * disables them and skips the load.
     */
    private void seteoComponentes() throws ParseException {
        txtCuentaId.setText(cuentaId);
        try {
            // Lookup codes are passed exactly as written; the same table codes appear in the
            // focus-lost handler.
            String desc = basicController.getDescripcionDeClave("MAE", cuentaId,"MAE","0001");
            if(desc!=null){
                txtCuentaDsc.setText(desc);
                habilito(true);
                cargoData();
            }else{
                txtCuentaDsc.setText("");
                habilito(false);
            }
        }catch(Exception ex){
            txtCuentaDsc.setText("");
            habilito(false);
            // Shown after the buttons are disabled, so the dialog still opens, with nothing
            // editable, when the lookup fails.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Toggles only add, edit and delete; the Excel and close buttons stay enabled in every state.
     */
    private void habilito(boolean habilito) {
        btnAlta.setEnabled(habilito);
        btnBaja.setEnabled(habilito);
        btnEdito.setEnabled(habilito);
    }

    /**
     * Reloads the grid for the current account. It clears the grid, builds a range whose start and
     * end are both the account in txtCuentaId, asks for address detail, runs the fetch and keeps
     * the first customer. It is called on open and after every successful save or delete. If
     * nothing comes back, the grid stays cleared and clidata keeps its old value.
     */
    private void cargoData() {
        //limpiar grilla
        mgd.setDataVector(objes, columns);
        //instanciar rangos
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        // Using the same account as both start and end makes the range cover exactly one account;
        // for example, 00000023 to 00000023.
        rp.setCuentaInicial(txtCuentaId.getText());
        rp.setCuentaFinal(txtCuentaId.getText());
        rangos.setPrincipales(rp);
        //movimientos
        RangoMovimientos rm = new RangoMovimientos();
        // Requests the address detail that cargoGrilla later reads from the result.
        rm.setDetallaDirecciones(true);
        rangos.setMovimientos(rm);
        //llamamos al proceso
        try{
            // Passing no parent and true for modal; llamador returns the fetched CostumersData,
            // and any failure lands in the catch below.
            ProcesandoQuavaRa proce = new ProcesandoQuavaRa(null, true,params, rangos);
            CostumersData data = proce.llamador();
            if(data!=null && data.getListCostumerData()!=null && data.getListCostumerData().size()>0){
                // The range names a single account, so only index 0 is read.
                clidata = data.getListCostumerData().get(0);
                cargoGrilla();
            }
        }catch(Exception ex){
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Clears the grid and adds one row per address: direccion, contacto, telefono and the object
     * itself. A null address list leaves the grid empty. Column setup is then reapplied.
     */
    private void cargoGrilla() {
        //limpiar grilla
        mgd.setDataVector(objes, columns);
        if(clidata.getDirecciones()!=null){
            for(DireccionEntrega pp : clidata.getDirecciones()){
                Object[] reg= new Object[4];
                reg[0] = pp.getDireccion();
                reg[1] = pp.getContacto();
                reg[2] = pp.getTelefono();
                // Edit and delete read this back with mgd.getValueAt(fila, 3) to get the object
                // behind the selected row.
                reg[3] = pp;
                mgd.addRow(reg);
            }
        }
        setProperties();
    }

    /**
     * Sets the three visible columns through GridUtils using fw, then hides the fourth. The count
     * check removes a column only while the view still shows all four, so a repeated call never
     * hides Teléfono by mistake.
     */
    private void setProperties() {
        GridUtils.columnProperties(jTable1, 0, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 250, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 150, fw);
        //oculto la columna que guarda la dirección
        if(jTable1.getColumnCount()==4){
            TableColumn tcol3 = jTable1.getColumnModel().getColumn(3);
            // JTable.removeColumn only removes the column from the view; the model keeps column 3,
            // so getValueAt on mgd still returns the stored object.
            jTable1.removeColumn(tcol3);
        }
    }

    /**
     * Builds the widget tree. It places a black title bar at the top, then the account row, the
     * table with a side column of buttons and the Excel button in the centre, and the close button
     * at the foot, and ends with pack().
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnCancelar1 = new javax.swing.JButton();
        pnl2 = new javax.swing.JPanel();
        pnl3 = new javax.swing.JPanel();
        pnlTitulo = new javax.swing.JPanel();
        pnl4 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        pnl5 = new JImagePanel();
        pnl6 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        pnlCentro = new JImagePanel();
        pnl7 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtCuentaId = new JOpusAccount();
        txtCuentaDsc = new JOpusText();
        jLabel2 = new javax.swing.JLabel();
        pnl8 = new javax.swing.JPanel();
        btnExcel = new javax.swing.JButton();
        pnl9 = new javax.swing.JPanel();
        pnl10 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        pnl11 = new javax.swing.JPanel();
        btnAlta = new javax.swing.JButton();
        btnEdito = new javax.swing.JButton();
        btnBaja = new javax.swing.JButton();

        // Closing disposes the dialog without exiting the application.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
        // Without native decorations, the X button and Cerrar are the on-screen ways to close the
        // dialog.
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
        lblTitulo.setText("                       Direcciones de Entrega");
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

        txtCuentaId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // The account field is disabled and its disabled text colour is set to black, so the value
        // stays readable but cannot be typed into.
        txtCuentaId.setEnabled(false);
        txtCuentaId.setPreferredSize(new java.awt.Dimension(120, 25));
        txtCuentaId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCuentaIdFocusLost(evt);
            }
        });
        pnl7.add(txtCuentaId);

        txtCuentaDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaDsc.setEnabled(false);
        txtCuentaDsc.setPreferredSize(new java.awt.Dimension(320, 25));
        pnl7.add(txtCuentaDsc);

        jLabel2.setPreferredSize(new java.awt.Dimension(150, 10));
        pnl7.add(jLabel2);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl8.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        // Icons are loaded from the classpath at construction; getResource returns null for a
        // missing image, and the ImageIcon constructor then fails.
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

        pnl10.setLayout(new java.awt.BorderLayout());

        // This is where the model built in the constructor is installed on the table.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl10.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnl9.add(pnl10, java.awt.BorderLayout.CENTER);

        pnl11.setPreferredSize(new java.awt.Dimension(70, 298));
        // GridBagLayout stacks the three action buttons vertically: Alta first, then Edito at
        // gridy 1 and Baja at gridy 2, each with 5-pixel insets.
        pnl11.setLayout(new java.awt.GridBagLayout());

        btnAlta.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/AltaRedonda.png"))); // NOI18N
        btnAlta.setPreferredSize(new java.awt.Dimension(50, 50));
        btnAlta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAltaActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        pnl11.add(btnAlta, gridBagConstraints);

        btnEdito.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ModificacionRedonda.png"))); // NOI18N
        btnEdito.setPreferredSize(new java.awt.Dimension(50, 50));
        btnEdito.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        pnl11.add(btnEdito, gridBagConstraints);

        btnBaja.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/BajaRedonda.png"))); // NOI18N
        btnBaja.setPreferredSize(new java.awt.Dimension(50, 50));
        btnBaja.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBajaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        pnl11.add(btnBaja, gridBagConstraints);

        pnl9.add(pnl11, java.awt.BorderLayout.LINE_END);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // pack() sizes everything to the preferred sizes above; resizeo scales it afterwards.
        pack();
    }// </editor-fold>                        

    /**
     * Both close buttons only dispose the dialog; nothing is saved on close.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        this.dispose();
    }                                        

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {                                             
        this.dispose();
    }                                            

    /**
     * The exporter's work all happens in its constructor, since the new object is not kept; it is
     * given clidata, which is null if no load has succeeded.
     */
    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {                                         
        try{
            // llamo a Excel
            new ExcelDirEnt(clidata);
        } catch(Exception ex){
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }                                        

    /**
     * Refreshes the description only when focus moves to another component (the opposite component
     * is non-null) and the text is neither empty nor the literal 00000000. It does not re-enable
     * buttons or reload the grid.
     */
    private void txtCuentaIdFocusLost(java.awt.event.FocusEvent evt) {                                      
        if(evt.getOppositeComponent()!=null && !txtCuentaId.getText().equals("") 
                && !txtCuentaId.getText().equals("00000000")){
            HelpDes.descripcion(basicController, this, txtCuentaId, txtCuentaDsc, "MAE","MAE", "Cliente inexistente");
        }
    }                                     

    /**
     * Opens the address editor with no existing address. A null result from getDireccion means
     * nothing is saved; otherwise the new address goes through graboDire.
     */
    private void btnAltaActionPerformed(java.awt.event.ActionEvent evt) {                                        
        try{
            DatosDirEntUI datos = 
                    new DatosDirEntUI(null, true,params,jTable1, null);
            DireccionEntrega dd = datos.getDireccion();
            if(dd!=null){
              graboDire(dd);  
            }
        }catch(Exception ex){
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }                                       

    /**
     * Requires a selected row; getSelectedRow returns -1 when none is selected, which shows the
     * warning instead. The stored object is passed to the editor, and whatever it returns is
     * saved.
     */
    private void btnEditoActionPerformed(java.awt.event.ActionEvent evt) {                                         
        int fila = jTable1.getSelectedRow();
        if ( fila >= 0 ) {
            try {
                // Reads the hidden column from the model, not the view, because the view no longer
                // has column 3.
                DireccionEntrega ladire = (DireccionEntrega) mgd.getValueAt(fila, 3);
                DatosDirEntUI datos = 
                        new DatosDirEntUI(null, true,params,jTable1, ladire);
                DireccionEntrega dd = datos.getDireccion();
                if(dd!=null){
                    graboDire(dd);
                }
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }

        } else {
            // No hay fila seleccionada
            javax.swing.JOptionPane.showMessageDialog(null,
                            "Debe seleccionar un registro", "Atención!!!",
                            JOptionPane.WARNING_MESSAGE);
        }
    }                                        

    /**
     * Asks for confirmation, then sends the selected address with its delete flag set, in the same
     * envelope graboDire builds. Choosing No or closing the prompt does nothing.
     */
    private void btnBajaActionPerformed(java.awt.event.ActionEvent evt) {                                        
        int fila = jTable1.getSelectedRow();
        if ( fila >= 0 ) {
            Object options[] = {
                "Si", "No"
            };
            // The last argument makes No the initially selected option.
            int seleccion = JOptionPane.showOptionDialog(null,
                    "Seguro desea eliminar el registro seleccionado?",
                    "Confirmar acción",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null, 
                    options,
                    options[1]);

            // 0 is the index of "Si" in options; closing the prompt returns -1 and is ignored.
            if (seleccion == 0) {
                // The object comes from the hidden model column and is the same instance the table
                // row holds.
                DireccionEntrega ela = (DireccionEntrega) mgd.getValueAt(fila, 3);
                CostumersData cosdata = new CostumersData();
                ArrayList<CostumerData> listCostumerData = new ArrayList<>();
                //instancio para grabar
                CostumerData data = new CostumerData();
                data.setCuentaId(txtCuentaId.getText());
                // The level value is sent as written, the same as in graboDire.
                data.setNivel("9");
                //direccion de entrega
                ArrayList<DireccionEntrega> dires = new ArrayList<>();
                // The flag is set on that same instance and is not reset if the call fails; only a
                // successful call reloads the grid through cargoData.
                ela.setElimina(true);
                dires.add(ela);
                data.setDirecciones(dires);
                listCostumerData.add(data);
                cosdata.setListCostumerData(listCostumerData);
                try{
                    ProcesandoGraboDirEnt proce = new ProcesandoGraboDirEnt(null, true,params, cosdata);
                    String oki = proce.llamador();
                    // A non-null reply counts as success: it is printed, confirmed to the user and
                    // followed by a reload. A null reply leaves the grid as it is.
                    if(oki!=null){
                        System.out.println(oki);
                        javax.swing.JOptionPane.showMessageDialog(null,
                            "Operación realizada con exito", "OK!!!",
                            JOptionPane.INFORMATION_MESSAGE);
                        cargoData();
                    }
                }catch(Exception ex){
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        } else {
            // No hay fila seleccionada
            javax.swing.JOptionPane.showMessageDialog(null,
                            "Debe seleccionar un registro", "Atención!!!",
                            JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Saves one address for the account. It wraps the address in a single CostumerData inside a
     * single-element list, sends it through ProcesandoGraboDirEnt, and on a non-null reply
     * confirms and reloads. Add and edit both use it; the DireccionEntrega returned by
     * DatosDirEntUI is the only thing that differs.
     */
    private void graboDire(DireccionEntrega dd) {
        CostumersData cosdata = new CostumersData();
        ArrayList<CostumerData> listCostumerData = new ArrayList<>();
        //instancio para grabar
        CostumerData data = new CostumerData();
        // The account comes from the text field, which seteoComponentes filled from cuentaId.
        data.setCuentaId(txtCuentaId.getText());
        data.setNivel("9");
        //direccion de entrega
        ArrayList<DireccionEntrega> dires = new ArrayList<>();
        dires.add(dd);
        data.setDirecciones(dires);
        listCostumerData.add(data);
        cosdata.setListCostumerData(listCostumerData);
        try{
            ProcesandoGraboDirEnt proce = new ProcesandoGraboDirEnt(null, true,params, cosdata);
            String oki = proce.llamador();
            if(oki!=null){
                System.out.println(oki);
                javax.swing.JOptionPane.showMessageDialog(null,
                    "Operación realizada con exito", "OK!!!",
                    JOptionPane.INFORMATION_MESSAGE);
                cargoData();
            }
        }catch(Exception ex){
            // On failure the error is shown and the grid is left unreloaded.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Picks Nimbus if it is installed and keeps the default look otherwise; each exception
            // below is only logged, and startup continues.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(QuavaRaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(QuavaRaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(QuavaRaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(QuavaRaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try{
                    // Builds a fixed parameter set for launching this dialog on its own.
                    OpusParameters params=new OpusParameters("203.0.113.10:8888","/home/paquete/","0000","USUARIO","124",
                                                             "AP","Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");
                    // The constructor loads data before the dialog is visible; any failure there
                    // is shown through the error dialog in the catch.
                    QuavaRaUI dialog = new QuavaRaUI(null, true,params, "00000023");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Ends the process when the window is closed through the window
                            // system.
                            System.exit(0);
                        }
                    });
                    // The dialog is modal, so this call blocks until it is disposed.
                    dialog.setVisible(true);
                }catch(Exception ex){
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify                     
    private javax.swing.JButton btnAlta;
    private javax.swing.JButton btnBaja;
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnEdito;
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Shows three of the model's four columns once setProperties has hidden the object column.
     */
    private javax.swing.JTable jTable1;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl10;
    private javax.swing.JPanel pnl11;
    private javax.swing.JPanel pnl2;
    private javax.swing.JPanel pnl3;
    private javax.swing.JPanel pnl4;
    private JImagePanel pnl5;
    private javax.swing.JPanel pnl6;
    private javax.swing.JPanel pnl7;
    private javax.swing.JPanel pnl8;
    private javax.swing.JPanel pnl9;
    private JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    /**
     * Read-only description filled by the lookup in seteoComponentes and by HelpDes in the focus
     * handler.
     */
    private JOpusText txtCuentaDsc;
    /**
     * Holds the account id that every load and save reads.
     */
    private JOpusAccount txtCuentaId;
    // End of variables declaration                   
}
