/*
 * Shows, in an undecorated dialog, the locations of one article across a range of deposits, as a
 * read-only table. The constructor stores the deposit range and article and builds the shared
 * table model. It then builds the widgets, and initComponents2 creates the controller and runs
 * cargoRangosInicio. That method fills the fields and their descriptions and, when the article
 * resolves, loads rows through ProcesandoConsultaTeltalin into the grid. While preloaded results
 * are shown the inputs are locked. Reset unlocks them, and Cargar then validates the article and
 * reloads from whatever the fields hold.
 */
package teltalin;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.products.Locaciones;
import opus.domain.products.LocacionesArticulos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

public class ConsultaTeltalinUI extends javax.swing.JDialog{

    /**
     * Session parameters given by the caller; the controller, the lookup help, the article field
     * limits and the loading process all read them.
     */
    private OpusParameters params;
    /**
     * Created in initComponents2 before any lookup runs; every description check in this dialog
     * goes through it.
     */
    private OpusBasicController basicController;
    /**
     * The deposit range and article passed to the constructor; they are used only once, to fill
     * the text fields at startup, and later loads read the fields instead.
     */
    private String depIni;
    private String depFin;
    private String artId;
    
    /**
     * Height and width scale factors, which stay at 1 until resizeo replaces them; setProperties
     * passes fw when it sets column widths.
     */
    private double fh=1;
    private double fw=1;
    
    
    /**
     * Single table model shared by cargoGrilla, reseteo and cargoRangosInicio; it must exist
     * before initComponents because that method binds jTable1 to it.
     */
    private final GenericJTableModel mgd;
    /**
     * The fourth header is empty because that column carries the whole Locaciones object and
     * setProperties removes it from the view.
     */
    private String[] columns={"Depósito","Descripción","Locación",""};
    private Class[] columnType={java.lang.String.class,java.lang.String.class,java.lang.String.class,java.lang.Object.class};
    /**
     * Every column is non-editable, so the grid is display-only.
     */
    private final boolean[] canEdit={false,false,false,false};
    private Object[][] objes;
    
    
    /**
     * Throws whatever initComponents2 throws, for example a failure while creating the controller;
     * callers such as main must catch it.
     */
    public ConsultaTeltalinUI(java.awt.Frame parent, boolean modal,OpusParameters ps,String depInicial,String depFinal,String idArticulo) throws Exception{
        
        super(parent, modal);
        this.params=ps;
        this.depIni=depInicial;
        this.depFin=depFinal;
        this.artId=idArticulo;
        // Has to run before initComponents, which calls jTable1.setModel(mgd); with mgd still null
        // the table would get no usable model.
        mgd=new GenericJTableModel(objes,columns,canEdit,columnType);
        // Widgets are built first so that initComponents2 can attach listeners and fill fields
        // that now exist.
        initComponents();
        initComponents2();
    }
    
    
    /**
     * The order matters: the controller must exist before seteoComponentes triggers the
     * description lookups, and sizing and centring come last, once the content is set.
     */
    private void initComponents2() throws Exception{
        
        //Hago todo movible
        MoveMouseListener mm=new MoveMouseListener(pnlTitulo);
        // The same listener receives both press and drag events from the title panel; the dialog
        // is undecorated, so this panel is the only place the user can grab to move it.
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        //Lo informo a OPUS...
        basicController=new OpusBasicController(params);
        //FIN inits...
        seteoComponentes();
        //Resizeo...
        resizeo();
        //Que aparezca al medio!!
        this.setLocationRelativeTo(null);
    }
    
    /**
     * Gathers the named panels, reads the scale factors from Resizeo, and applies them to the
     * dialog and then to each panel.
     */
    private void resizeo(){
        
        ArrayList<JPanel> alpaneles=new ArrayList<JPanel>();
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
                
        // The factors are kept in fields so that later calls to setProperties reuse fw; the grid
        // set up during cargoRangosInicio runs before this point and so still sees fw equal to 1.
        fh=Resizeo.getFactorConversionAlto(); 
        fw=Resizeo.getFactorConversionAncho(); 
        
        Resizeo.resizeoPrincipal(this,fw,fh); 
        Resizeo.resizeoComponentes(alpaneles,fw,fh); 
    }
    
    
    /**
     * The article field is limited by the parameters before it is filled; with getLart() returning
     * 4, as main sets it, the field accepts up to 4 characters.
     */
    private void seteoComponentes(){
        
        txtArticuloId.setArticleNumeric(params.isArtNum());
        txtArticuloId.setMaxCharacters(params.getLart());
        
        cargoRangosInicio();
    }
    
    /**
     * Startup load: clears the grid, locks the inputs, copies in the constructor values and
     * resolves their descriptions. A failed deposit lookup only blanks that description. A missing
     * or failing article warns the user, blanks the article, resets the dialog and skips the load.
     */
    private void cargoRangosInicio(){
        
        mgd.setDataVector((Object[][])null, columns);
        // Inputs are locked while the preloaded query is shown; reseteo is the only path in this
        // class that unlocks them.
        habilito(false);
        
        txtDepositoInicialId.setText(depIni);
        txtDepositoFinalId.setText(depFin);
        txtArticuloId.setText(artId);
        
        boolean oki=true;
        //Solo seteo descripciones y luego cargo.
        try {
            // A null result and an exception are handled the same way, with an empty description
            // and no message, so a bad deposit does not stop the load.
            String desdepi=basicController.getDescripcionDeClave("LUG", depIni, "LUG", "0001");
            if (desdepi!=null){
                txtDepositoInicialDsc.setText(desdepi);
            }
            else{
                txtDepositoInicialDsc.setText("");
            }
        } catch (Exception ex) {
            txtDepositoInicialDsc.setText("");
        }
        
        try {
            String desdepf=basicController.getDescripcionDeClave("LUG", depFin, "LUG", "0001");
            if (desdepf!=null){
                txtDepositoFinalDsc.setText(desdepf);
            }
            else{
                txtDepositoFinalDsc.setText("");
            }
        } catch (Exception ex) {
            txtDepositoFinalDsc.setText("");
        }

        try {
            // Uses the same key pair as controlo and txtArticuloIdFocusLost, so all three checks
            // accept and reject the same articles.
            String desart=basicController.getDescripcionDeClave("STO", artId, "STK", "0001");
            if (desart!=null){
                txtArticuloDsc.setText(desart);
            }
            else{
                JOptionPane.showMessageDialog(null, "El artículo recibido no existe!!!", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                txtArticuloId.setText("");
                txtArticuloDsc.setText("");

                // Unlocks the inputs so the user can enter a valid article and press Cargar.
                reseteo();
                // Prevents cargoData from querying with the article field that was just cleared.
                oki=false;
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            txtArticuloId.setText("");
            txtArticuloDsc.setText("");

            reseteo();
            oki=false;
        }
        
        if (oki){
            cargoData();
        }
    }

    /**
     * Clears the rows and unlocks the inputs but leaves the typed ids and descriptions in place,
     * so the user can adjust one value and load again.
     */
    private void reseteo(){
        mgd.setDataVector((Object[][])null, columns);
        habilito(true);
        setProperties();
    }

    /**
     * Toggles the three help buttons, the Cargar button and the three id fields together; the
     * description fields stay disabled at all times because initComponents disables them.
     */
    private void habilito(boolean hab){
        btnAyuDepositoInicial.setVisible(hab);
        btnAyuDepositoFinal.setVisible(hab);
        btnAyuArticulo.setVisible(hab);
        btnCargar.setVisible(hab);
        txtDepositoInicialId.setEnabled(hab);
        txtDepositoFinalId.setEnabled(hab);
        txtArticuloId.setEnabled(hab);
    }

    /**
     * Reads the text fields rather than the constructor values, so the startup path and the Cargar
     * button share this method. The article is used as both the start and the end of its range.
     * For example, deposits 001 to 003 with article 0009 give one article across three deposit
     * codes.
     */
    private void cargoData(){
        
        //Seteos de parametros...
        Rangos rangos=new Rangos();
        RangoPrincipal rp=new RangoPrincipal();
        rp.setArticuloInicial(txtArticuloId.getText());
        rp.setArticuloFinal(txtArticuloId.getText());
        rp.setDepositoInicial(txtDepositoInicialId.getText());
        rp.setDepositoFinal(txtDepositoFinalId.getText());
        rangos.setPrincipales(rp);
        
        //Primero el proceso que carga el DTO...
        try {
            //Primero cargo el proceso de un DTO...
            ProcesandoConsultaTeltalin proce=new ProcesandoConsultaTeltalin(null, true, params, rangos);
            // Creates the loading process with no parent and modal set to true, then takes the
            // LocacionesArticulos it returns.
            LocacionesArticulos locas=proce.llamador();
            // Requires a non-null result, a non-null list and at least one element; any of these
            // failing counts as no data, which shows the warning and resets.
            if (locas!=null && locas.getTeltalin()!=null && locas.getTeltalin().size()>0){
                //Agrego lo que tengo.
                cargoGrilla(locas.getTeltalin());
            }
            else{
                JOptionPane.showMessageDialog(null, "No hay teltalin!!!", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                reseteo();
            }
        } catch (Exception ex) {
            // After an exception only the error dialog appears; the grid and the locked or
            // unlocked state of the inputs stay as they were.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
        // Runs on every outcome so the column layout is applied again after whichever path changed
        // the model.
        setProperties();
    }
    
    /**
     * Rebuilds the grid with one row per Locaciones in list order. For example, a list of two
     * entries gives two rows, each holding deposit id, deposit description, location id and the
     * object itself.
     */
    private void cargoGrilla(ArrayList<Locaciones> locas){
        mgd.setDataVector((Object[][])null, columns);
        for (Locaciones ll:locas){
            Object[] reg=new Object[4];
            reg[0]=ll.getLocDepositoID();
            reg[1]=ll.getLocDepositoDsc();
            reg[2]=ll.getLocId();
            // The source object stays in the model even though its column is hidden from the view.
            reg[3]=ll;
            mgd.addRow(reg);
        }
        setProperties();
    }
    
    /**
     * Sets the widths of the three visible columns, passing fw, and then removes the object column
     * from the view only; the model keeps all four columns.
     */
    private void setProperties(){
        GridUtils.columnProperties(jTable1, 0, "T", 0, 180, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 320, fw);
        // The count check makes repeated calls harmless: once the column is removed the view has
        // three columns and nothing more is removed. If a data reset rebuilds the view columns,
        // the next call removes it again.
        if (jTable1.getColumnCount()==4){
            TableColumn tcol3 = jTable1.getColumnModel().getColumn(3);
            jTable1.removeColumn(tcol3);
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

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnResetear = new javax.swing.JButton();
        btnCerrar = new javax.swing.JButton();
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
        txtDepositoInicialId = new opus.ui.components.JOpusText();
        txtDepositoInicialDsc = new opus.ui.components.JOpusText();
        btnAyuDepositoInicial = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        txtDepositoFinalId = new opus.ui.components.JOpusText();
        txtDepositoFinalDsc = new opus.ui.components.JOpusText();
        btnAyuDepositoFinal = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        txtArticuloId = new opus.ui.components.JOpusArticle();
        txtArticuloDsc = new opus.ui.components.JOpusText();
        btnAyuArticulo = new javax.swing.JButton();
        btnCargar = new javax.swing.JButton();
        pnl8 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // Closing only disposes this dialog; it does not end the application.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(800, 480));
        // With no native frame, the title panel and its listener provide the dragging, and the X
        // button provides closing.
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(800, 480));

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(800, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(800, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnResetear.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/resetear.png"))); // NOI18N
        btnResetear.setPreferredSize(new java.awt.Dimension(25, 25));
        btnResetear.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnResetearActionPerformed(evt);
            }
        });
        pnl1.add(btnResetear);

        btnCerrar.setBackground(new java.awt.Color(0, 0, 0));
        btnCerrar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCerrar.setForeground(new java.awt.Color(255, 255, 255));
        btnCerrar.setText("Cerrar");
        btnCerrar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCerrar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCerrarActionPerformed(evt);
            }
        });
        pnl1.add(btnCerrar);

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
            .addGap(0, 448, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(800, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(800, 30));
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
        lblTitulo.setText("       Locaciones - Artículo/Depósito ");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(800, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(800, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setMinimumSize(new java.awt.Dimension(798, 150));
        pnl7.setPreferredSize(new java.awt.Dimension(798, 150));
        pnl7.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Depósito inicial");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(jLabel1, gridBagConstraints);

        txtDepositoInicialId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Deposit ids are capped at 3 characters, matching codes such as 001 used in main.
        txtDepositoInicialId.setMaxCharacters(3);
        txtDepositoInicialId.setPreferredSize(new java.awt.Dimension(80, 25));
        // Leaving the field fetches the deposit description, so the description follows whatever
        // id was typed.
        txtDepositoInicialId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDepositoInicialIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(txtDepositoInicialId, gridBagConstraints);

        txtDepositoInicialDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtDepositoInicialDsc.setEnabled(false);
        txtDepositoInicialDsc.setPreferredSize(new java.awt.Dimension(250, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(txtDepositoInicialDsc, gridBagConstraints);

        btnAyuDepositoInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuDepositoInicial.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuDepositoInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuDepositoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(btnAyuDepositoInicial, gridBagConstraints);

        jLabel2.setText("Depósito final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(jLabel2, gridBagConstraints);

        txtDepositoFinalId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtDepositoFinalId.setMaxCharacters(3);
        txtDepositoFinalId.setPreferredSize(new java.awt.Dimension(80, 25));
        txtDepositoFinalId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDepositoFinalIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(txtDepositoFinalId, gridBagConstraints);

        txtDepositoFinalDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtDepositoFinalDsc.setEnabled(false);
        txtDepositoFinalDsc.setPreferredSize(new java.awt.Dimension(250, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(txtDepositoFinalDsc, gridBagConstraints);

        btnAyuDepositoFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuDepositoFinal.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuDepositoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuDepositoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(btnAyuDepositoFinal, gridBagConstraints);

        jLabel3.setText("Artículo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(jLabel3, gridBagConstraints);

        txtArticuloId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtArticuloId.setPreferredSize(new java.awt.Dimension(120, 25));
        // Leaving the article field fetches its description and passes a message for an unknown
        // article, unlike the deposit fields, which pass null.
        txtArticuloId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtArticuloIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(txtArticuloId, gridBagConstraints);

        txtArticuloDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtArticuloDsc.setEnabled(false);
        txtArticuloDsc.setPreferredSize(new java.awt.Dimension(320, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(txtArticuloDsc, gridBagConstraints);

        btnAyuArticulo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuArticulo.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuArticulo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuArticuloActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(btnAyuArticulo, gridBagConstraints);

        btnCargar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cargar_25x25.png"))); // NOI18N
        btnCargar.setText("Cargar");
        btnCargar.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnCargar.setPreferredSize(new java.awt.Dimension(120, 25));
        // Cargar runs controlo before cargoData, so an empty or unknown article never reaches the
        // loading process.
        btnCargar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCargarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 40, 2, 2);
        pnl7.add(btnCargar, gridBagConstraints);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl8.setLayout(new java.awt.BorderLayout());

        // Binds the table to mgd, which is why the constructor builds the model before calling
        // initComponents.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl8.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl8, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // Sizes the dialog to its preferred 800 by 480 layout before resizeo scales it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Title-bar X button; it disposes the dialog exactly as Cerrar does.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCerrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCerrarActionPerformed
        dispose();
    }//GEN-LAST:event_btnCerrarActionPerformed

    /**
     * Opens the lookup helper for the initial deposit, passing both its id field and its
     * description field.
     */
    private void btnAyuDepositoInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuDepositoInicialActionPerformed
        HelpDes.ayuda(params, this, txtDepositoInicialId, txtDepositoInicialDsc, "LUG", 0, 0, "0");
    }//GEN-LAST:event_btnAyuDepositoInicialActionPerformed

    private void btnAyuDepositoFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuDepositoFinalActionPerformed
        HelpDes.ayuda(params, this, txtDepositoFinalId, txtDepositoFinalDsc, "LUG", 0, 0, "0");
    }//GEN-LAST:event_btnAyuDepositoFinalActionPerformed

    private void btnAyuArticuloActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuArticuloActionPerformed
        // The article help uses different key and numeric arguments from the deposit help; they
        // are passed through to HelpDes unchanged.
        HelpDes.ayuda(params, this, txtArticuloId, txtArticuloDsc, "STO", 4, 40, "0");
    }//GEN-LAST:event_btnAyuArticuloActionPerformed

    private void txtDepositoInicialIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDepositoInicialIdFocusLost
        // Passes null as the message, whereas the article check passes a text; what HelpDes does
        // with each case is defined there.
        HelpDes.descripcion(basicController, this, txtDepositoInicialId, txtDepositoInicialDsc, "LUG", "LUG", null);
    }//GEN-LAST:event_txtDepositoInicialIdFocusLost

    private void txtDepositoFinalIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDepositoFinalIdFocusLost
        HelpDes.descripcion(basicController, this, txtDepositoFinalId, txtDepositoFinalDsc, "LUG", "LUG", null);
    }//GEN-LAST:event_txtDepositoFinalIdFocusLost

    private void txtArticuloIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtArticuloIdFocusLost
        HelpDes.descripcion(basicController, this, txtArticuloId, txtArticuloDsc, "STO", "STK", "Artículo inexistente");
    }//GEN-LAST:event_txtArticuloIdFocusLost

    /**
     * Same effect as a failed load: empty grid, unlocked inputs, typed values kept.
     */
    private void btnResetearActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnResetearActionPerformed
        reseteo();
    }//GEN-LAST:event_btnResetearActionPerformed

    private void btnCargarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCargarActionPerformed
        
        // Loads only when the article passes validation; the deposit fields are not checked here.
        if (controlo()){
            cargoData();
        }        
    }//GEN-LAST:event_btnCargarActionPerformed
    
    /**
     * Validates only the article. An empty text warns and returns false. A null description from
     * the controller means the article is unknown, so it warns and returns false. An exception
     * shows the error trace and returns false. Only a found description returns true.
     */
    private boolean controlo(){
        // Tests the empty string exactly, so text made only of spaces is not caught here and goes
        // on to the lookup.
        if (txtArticuloId.getText().equals("")){
            JOptionPane.showMessageDialog(null, "Debe ingresar artículo!!!", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        
        //Que sea valido
        try {
            String desart=basicController.getDescripcionDeClave("STO", txtArticuloId.getText(), "STK", "0001");
            if (desart!=null){
                return true;
            }
            else{
                JOptionPane.showMessageDialog(null, "Artículo no válido!!!", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                return false;
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            return false;
        }
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Looks for Nimbus among the installed look-and-feels and stops at the first match; if
            // none matches, the default stays in place.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each look-and-feel failure is only logged, and the dialog still opens with the
            // default look.
            java.util.logging.Logger.getLogger(ConsultaTeltalinUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ConsultaTeltalinUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ConsultaTeltalinUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ConsultaTeltalinUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Builds fixed demo parameters so the dialog can be run standalone, without a
                    // calling application.
                    OpusParameters params=new OpusParameters("192.168.1.33:8080", "/home/paquete",
                                                         "0000","OPERADOR","124","99","Jb");
                    
                    params.setTipoServWS("W");
                    params.setShortName("DEMO");
                    params.setTty("999");
                    // Sets the article length to 4, which seteoComponentes applies to the article
                    // field; the sample article 0009 fits within it.
                    params.setLart(4);
                    params.setArtNum(false);
                    
                    
                    // Opens with deposits 001 to 003 and article 0009, which takes the startup
                    // path through cargoRangosInicio and, if the article resolves, straight into
                    // cargoData.
                    ConsultaTeltalinUI dialog = new ConsultaTeltalinUI(null, true,params,"001","003","0009");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // The window system fires windowClosing on a close request; dispose(),
                            // which both close buttons call, does not fire it.
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    // Constructor failures, such as the controller not being created, end up in
                    // the error trace dialog instead of escaping the event thread.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAyuArticulo;
    private javax.swing.JButton btnAyuDepositoFinal;
    private javax.swing.JButton btnAyuDepositoInicial;
    /**
     * Hidden while preloaded results are shown; becomes visible again only after reseteo.
     */
    private javax.swing.JButton btnCargar;
    private javax.swing.JButton btnCerrar;
    private javax.swing.JButton btnResetear;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Displays mgd with the object column removed, so the view has three columns while the model
     * has four.
     */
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
    private opus.ui.components.JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    private opus.ui.components.JOpusText txtArticuloDsc;
    /**
     * Configured in seteoComponentes from the parameters, which set both its numeric mode and its
     * character limit.
     */
    private opus.ui.components.JOpusArticle txtArticuloId;
    private opus.ui.components.JOpusText txtDepositoFinalDsc;
    private opus.ui.components.JOpusText txtDepositoFinalId;
    private opus.ui.components.JOpusText txtDepositoInicialDsc;
    /**
     * Filled from the constructor at startup and read by cargoData for every later load.
     */
    private opus.ui.components.JOpusText txtDepositoInicialId;
    // End of variables declaration//GEN-END:variables
}
