/*
 * Shows an undecorated modal lookup dialog over table STO. The user picks the attribute to search
 * by, types a start value and a pattern, and the grid fills with matches fetched a page at a time
 * through OpusBasicController. The constructor builds the widgets, loads the attribute list from
 * ProductsController into the combo box and the grid headers, reads a per-user case setting from
 * disk and registers a global key post processor. Searches, the arrow buttons and Page Up/Down all
 * end in setGridData, which copies the fetched rows into objes and the table model; paging reads
 * its cursor back from the first or last row of objes. Choosing a row stores its code and one text
 * column in reg and disposes the dialog, and getSelection, blocked on the modal setVisible, then
 * hands reg back to its caller.
 */
package calravan;

import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.helps.AyudaEstandar;
import opus.domain.helps.RegistroAyuda;
import opus.domain.products.AyudaSTO;
import opus.domain.products.AyudaSTOAttr;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.table.renderers.TableStringRenderer;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.ProductsController;

/**
 * Holds the state of one lookup: the attribute chosen, the last page fetched, the rows shown and
 * the result picked.
 */
public class CalraVanMultipleAtr extends JDialog {

    private ProductsController prodController;
    /**
     * Backs grdHelp. It is created before initComponents because initComponents installs it on the
     * table; objes is still null at that point, so the grid starts empty.
     */
    private final GenericJTableModel mgd;
    private final boolean[] canEdit = new boolean[] {false, false};
    /**
     * Rows of the page last filled by setGridData, each as code, first text, second text. btnAtras
     * reads its first row and btnAdelante its last row as the paging cursor, so it has to stay in
     * step with the model's rows.
     */
    private Object[][] objes;
    private String[][] cols;
    /**
     * Header names. Slots 1 and 2 are overwritten from the chosen attribute by cargoAtributos and
     * cmbAtributoItemStateChanged, and the same array goes to setDataVector so the headers survive
     * each reload.
     */
    private String[] columns = new String[]{"C\u00f3digo","Descripci\u00f3n","Direcci\u00f3n"};
    private Class[] columnType = new Class[]{
        String.class,
        String.class,
        String.class
    };
    /**
     * Result handed back by getSelection: the code, then one text column; null when nothing was
     * chosen.
     */
    private String reg[] = null;
    /**
     * Last page returned by the service; null until the first search, which keeps both arrow
     * buttons from acting.
     */
    private AyudaEstandar registros;
    private OpusBasicController ctrl;
    private OpusParameters params;
    /**
     * Table queried by every service call and shown in the dialog title.
     */
    private String tabla="STO";
    /**
     * key and largo are passed unchanged to every search and paging call.
     */
    private Integer key = 1;
    private Integer largo = 40;
    private String tbus = "0";
    /**
     * Case mode: set true by searchFile when the saved file says so, flipped by Ctrl+A.
     */
    private boolean mayusPressed = false;
    /**
     * Combo model of AyudaSTOAttr items; its selected item gives the search type sent to the
     * service and decides which text column is returned.
     */
    private DefaultComboBoxModel perfmodel;
    /**
     * The key post processor that addManager registers and dispose removes.
     */
    private KeyEventPostProcessor keyProcessor;

    /**
     * The order of steps matters: initComponents needs mgd, cargoAtributos needs prodController
     * and the combo box, searchFile needs the two text fields, and the key processor is added
     * last. An IOException from reading the saved case file reaches the caller.
     */
    public CalraVanMultipleAtr(java.awt.Frame parent, boolean modal, OpusParameters params) throws Exception {
        super(parent, modal);
        this.params = params;
        mgd = new GenericJTableModel(objes,columns,canEdit, columnType);
        initComponents();
        prodController = new ProductsController(params);
        ctrl = new OpusBasicController(params);
        this.setTitle("Ayuda sobre tabla " + tabla);
        this.setLocationRelativeTo(parent);
        cargoAtributos();
        searchFile();
        addManager();
    }

    /**
     * Fills the attribute combo box and sets headers 1 and 2 from the first attribute. When the
     * service returns no attributes, or throws, one default attribute is used instead (search type
     * "4", principal, titled "Descripción"), so perfmodel is never left null. Example: a first
     * attribute titled "Marca" that is not principal gives headers Código, Marca, Descripción; a
     * principal one gives Código, Marca, Código de Fabrica.
     */
    private void cargoAtributos(){
        AyudaSTO atributos;
        try{
            atributos = prodController.getAtributosAyuda();
            if(atributos != null && atributos.getAtributos() != null && atributos.getAtributos().size() > 0)
            {
                perfmodel = new DefaultComboBoxModel(atributos.getAtributos().toArray());
                cmbAtributo.setModel(perfmodel);
                cmbAtributo.setSelectedIndex(0);
            }else{
                atributos = new AyudaSTO();
                ArrayList<AyudaSTOAttr> ats = new ArrayList<AyudaSTOAttr>();
                AyudaSTOAttr att = new AyudaSTOAttr();
                att.setBusqueda("4");
                att.setPrincipal(true);
                att.setTitulo("Descripci\u00f3n");
                ats.add(att);
                atributos.setAtributos(ats);
                // No setSelectedIndex here: a DefaultComboBoxModel built from a non-empty array
                // already selects its first item, which cargoGrilla and selectItem read.
                perfmodel = new DefaultComboBoxModel(ats.toArray());
                cmbAtributo.setModel(perfmodel);
            }
            columns[1] = atributos.getAtributos().get(0).getTitulo();
            if(atributos.getAtributos().get(0).getPrincipal()){
                columns[2] = "C\u00f3digo de Fabrica";
            }else{
                columns[2] = "Descripci\u00f3n";
            }
            mgd.setColumnIdentifiers(columns);
        }catch(Exception ex){
            atributos = new AyudaSTO();
            ArrayList<AyudaSTOAttr> ats = new ArrayList<AyudaSTOAttr>();
            AyudaSTOAttr att = new AyudaSTOAttr();
            att.setBusqueda("4");
            att.setPrincipal(true);
            att.setTitulo("Descripci\u00f3n");
            ats.add(att);
            atributos.setAtributos(ats);
            perfmodel = new DefaultComboBoxModel(ats.toArray());
            cmbAtributo.setModel(perfmodel);
            columns[1] = atributos.getAtributos().get(0).getTitulo();
            if(atributos.getAtributos().get(0).getPrincipal()){
                columns[2] = "C\u00f3digo de Fabrica";
            }else{
                columns[2] = "Descripci\u00f3n";
            }
            mgd.setColumnIdentifiers(columns);
        }
    }

    /**
     * Runs a fresh forward search from the text in txtDesde, filtered by txtPatron, with the
     * search type of the chosen attribute. When exactly one row comes back, it is returned at once
     * without the user picking it: the code plus column 1 if the first attribute is chosen,
     * otherwise column 2. A failure in the service call shows the error dialog and leaves the grid
     * as it was, since the rows are cleared only after the call returns.
     */
    private void cargoGrilla(){
        try{
            AyudaSTOAttr ayust = (AyudaSTOAttr)perfmodel.getSelectedItem();
            registros = ctrl.getRegistrosAyudaAdelante(tabla, params.getShortName(), "", txtDesde.getText(), txtPatron.getText(), ayust.getBusqueda(), 10, key, largo);
            // A new search drops the previous rows, so a search with no match leaves the grid empty.
            mgd.setRowCount(0);
            setGridData();
            if(mgd.getRowCount() == 1 ){
                reg = new String[2];
                reg[0] = (String)mgd.getValueAt(0, 0);
                if(cmbAtributo.getSelectedIndex() == 0){
                    reg[1] = (String)mgd.getValueAt(0, 1);
                }else{
                    reg[1] = (String)mgd.getValueAt(0, 2);
                }
                // dispose ends the modal wait in getSelection, which then returns reg.
                this.dispose();
            }
        }catch(Exception ex){
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    // Page Up / Page Down page through the results; Ctrl+A toggles the case mode.
    private void addManager(){
        KeyboardFocusManager kb = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        // The processor is registered with the global focus manager, so it sees the key events of
        // every window in the application.
        keyProcessor = new KeyEventPostProcessor() {

            @Override
            public boolean postProcessKeyEvent(KeyEvent e) {
                // Returning false while the dialog is hidden lets the focus manager handle events
                // for other windows as usual.
                if (!isShowing()) return false;
                // Only KEY_PRESSED acts, so one keystroke pages once and does not page again on
                // release.
                if(e.getID() == KeyEvent.KEY_PRESSED){
                    if(e.getKeyCode() == KeyEvent.VK_PAGE_DOWN || e.getKeyCode() == KeyEvent.VK_PAGE_UP ){
                        scrollData(e);
                    }
                    if(e.isControlDown()){
                        if(e.getKeyCode() == KeyEvent.VK_A){
                            mayusPressed = !mayusPressed;
                            setMode();
                        }
                    }
                }

                // true tells the focus manager to take no further action with this event.
                return true;

            }
        };
        kb.addKeyEventPostProcessor(keyProcessor);
    }

    // Reads the per-user case configuration file, if present.
    private void searchFile() throws FileNotFoundException, IOException{
        // Looks in a fixed folder for the current OS for a file whose name, ignoring case, is
        // "save case sensitive configuration <user>.ini"; for user ABC that is "save case
        // sensitive configuration abc.ini".
        File[] dires;
        String path = "";
        if(System.getProperty("os.name").toLowerCase().contains("windows"))
            path = "C:\\Windows\\SIG\\";
        else if(System.getProperty("os.name").toLowerCase().contains("linux"))
            path = "/home/opus/bin/";
        File pfile = new File(path);
        dires = pfile.listFiles();
        // Without the folder, or on another OS, there is no saved mode, as with an empty folder.
        if(dires == null){
            return;
        }
        for(File g : dires){
            if(g.getName().toLowerCase().equals("save case sensitive configuration " + params.getUser().toLowerCase() + ".ini")){
                FileReader fr = new FileReader(g);
                BufferedReader br = new BufferedReader(fr);
                String linea = "";
                while((linea =br.readLine()) != null){
                    // Each line holding "caseconfiguration" in any case sets the mode from the
                    // text after the first ": ". For "CaseConfiguration: TRUE", posi is the index
                    // of ": " plus 2, value is "TRUE", and setDaVuelta(true) is applied to both
                    // fields. A later matching line overrides an earlier one.
                    if(linea.toLowerCase().contains("caseconfiguration")){
                        // Without ": " indexOf gives -1, so posi is 1 and value is the whole line
                        // minus its first character, which is not "true", so the mode ends up off.
                        int posi = linea.indexOf(": ")+2;
                        String value = linea.substring(posi);
                        if(value.toLowerCase().equals("true")){
                            mayusPressed = true;
                            txtDesde.setDaVuelta(true);
                            txtPatron.setDaVuelta(true);
                        }else{
                            txtDesde.setDaVuelta(false);
                            txtPatron.setDaVuelta(false);
                        }
                    }
                }
                br.close();
                break;
            }else{
                // A match breaks the loop, so this runs only while no earlier file matched; when
                // the last listed file is not the match, both fields are set to false. A listing
                // with files but no match therefore ends with both off, while an empty listing
                // leaves them untouched.
                if(dires[dires.length-1].equals(g)){
                    txtDesde.setDaVuelta(false);
                    txtPatron.setDaVuelta(false);
                }
            }
        }
    }

    /**
     * Builds the dialog and shows it. With modal true, setVisible blocks until a dispose, so reg
     * then holds the pick, or null after Cancelar or with no pick.
     */
    public static String[] getSelection(java.awt.Window parent, boolean modal, OpusParameters params) throws Exception{
        CalraVanMultipleAtr frm = new CalraVanMultipleAtr(null, modal, params);
        frm.setVisible(true);
        return frm.reg;
    }

    private void formWindowClosing(WindowEvent evt) {
        closeForm();
    }

    private void closeForm(){
        reg = null;
        this.dispose();
    }

    /**
     * Every close ends here, so the post processor stops outliving the dialog.
     */
    @Override
    public void dispose(){
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventPostProcessor(keyProcessor);
        super.dispose();
    }


    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jImagePanel1 = new JImagePanel();
        jLabel1 = new JLabel();
        txtDesde = new JOpusText();
        jLabel2 = new JLabel();
        txtPatron = new JOpusText();
        btnBuscar = new JButton();
        jScrollPane1 = new JScrollPane();
        grdHelp = new JTable();
        btnSeleccionar = new JButton();
        btnCancelar = new JButton();
        btnAdelante = new JButton();
        btnAtras = new JButton();
        jLabel3 = new JLabel();
        cmbAtributo = new JComboBox<>();
        pnlTitlebar = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jButton6 = new JButton();

        // The dialog is undecorated, so pnlTitlebar with its X button jButton6 serves as the title
        // bar. DISPOSE_ON_CLOSE sends any window close through the dispose override.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The constructor replaces this title once the form is built.
        setTitle("Mantenimiento de Negocios");
        setMinimumSize(new java.awt.Dimension(700, 470));
        setUndecorated(true);
        addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        jImagePanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jImagePanel1.setImgName("fondo.jpg");
        jImagePanel1.setMinimumSize(new java.awt.Dimension(700, 440));
        jImagePanel1.setPreferredSize(new java.awt.Dimension(700, 440));
        // Null layout: every child of jImagePanel1 is placed by the setBounds call that follows
        // its add.
        jImagePanel1.setLayout(null);

        jLabel1.setText("Buscar desde");
        jImagePanel1.add(jLabel1);
        jLabel1.setBounds(230, 10, 120, 21);

        txtDesde.setMaxCharacters(40);
        txtDesde.setMinimumSize(new java.awt.Dimension(320, 25));
        txtDesde.setPreferredSize(new java.awt.Dimension(320, 25));
        txtDesde.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDesdeFocusLost(evt);
            }
        });
        txtDesde.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtDesdeActionPerformed(evt);
            }
        });
        txtDesde.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDesdeKeyPressed(evt);
            }
        });
        jImagePanel1.add(txtDesde);
        txtDesde.setBounds(360, 10, 330, 25);

        jLabel2.setText("Buscar patr\u00f3n");
        jImagePanel1.add(jLabel2);
        jLabel2.setBounds(230, 50, 120, 21);

        txtPatron.setMaxCharacters(40);
        txtPatron.setMinimumSize(new java.awt.Dimension(320, 25));
        txtPatron.setPreferredSize(new java.awt.Dimension(320, 25));
        txtPatron.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtPatronFocusLost(evt);
            }
        });
        jImagePanel1.add(txtPatron);
        txtPatron.setBounds(360, 50, 330, 25);

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/lupa_1.PNG"))); // NOI18N
        btnBuscar.setText("Buscar");
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        jImagePanel1.add(btnBuscar);
        btnBuscar.setBounds(560, 100, 130, 25);

        // The table shares mgd, so setDataVector and setColumnIdentifiers on the model redraw the
        // grid directly.
        grdHelp.setModel(mgd);
        grdHelp.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                grdHelpMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(grdHelp);

        jImagePanel1.add(jScrollPane1);
        // At 680 wide, after the fixed 150 and 250 columns set by setProperties, about 280 is left
        // for column 2.
        jScrollPane1.setBounds(10, 130, 680, 210);

        btnSeleccionar.setFont(new java.awt.Font("DejaVu Sans", 0,10)); // NOI18N
        btnSeleccionar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/yes-button.png"))); // NOI18N
        btnSeleccionar.setText("Seleccionar");
        btnSeleccionar.setMaximumSize(new java.awt.Dimension(92,30));
        btnSeleccionar.setMinimumSize(new java.awt.Dimension(92,30));
        btnSeleccionar.setPreferredSize(new java.awt.Dimension(92,30));
        btnSeleccionar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSeleccionarActionPerformed(evt);
            }
        });
        jImagePanel1.add(btnSeleccionar);
        btnSeleccionar.setBounds(220, 400, 140, 30);

        btnCancelar.setFont(new java.awt.Font("DejaVu Sans", 0,10)); // NOI18N
        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/no-button.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new java.awt.Dimension(78,30));
        btnCancelar.setMinimumSize(new java.awt.Dimension(78,30));
        btnCancelar.setPreferredSize(new java.awt.Dimension(78,30));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        jImagePanel1.add(btnCancelar);
        btnCancelar.setBounds(370, 400, 140, 30);

        // btnAdelante pages forward and btnAtras back; Page Down and Page Up reach the same
        // handlers through scrollData.
        btnAdelante.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delante apagado.png"))); // NOI18N
        btnAdelante.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delante prendido.png"))); // NOI18N
        btnAdelante.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delante desactivado.png"))); // NOI18N
        btnAdelante.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdelanteActionPerformed(evt);
            }
        });
        jImagePanel1.add(btnAdelante);
        btnAdelante.setBounds(380, 350, 39, 37);

        btnAtras.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/atras apagado.png"))); // NOI18N
        btnAtras.setIconTextGap(0);
        btnAtras.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/images/atras prendido.png"))); // NOI18N
        btnAtras.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/images/atras desactivado.png"))); // NOI18N
        btnAtras.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAtrasActionPerformed(evt);
            }
        });
        jImagePanel1.add(btnAtras);
        btnAtras.setBounds(310, 350, 39, 37);

        jLabel3.setText("Atributo a buscar");
        jImagePanel1.add(jLabel3);
        jLabel3.setBounds(20, 10, 120, 21);

        // Each change of selection rewrites the grid headers. An item change fires for both the
        // deselected and the selected item, and both calls read the current selection, so they
        // give the same headers.
        cmbAtributo.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbAtributoItemStateChanged(evt);
            }
        });
        cmbAtributo.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                cmbAtributoFocusLost(evt);
            }
        });
        jImagePanel1.add(cmbAtributo);
        cmbAtributo.setBounds(10, 40, 210, 29);

        getContentPane().add(jImagePanel1, java.awt.BorderLayout.CENTER);

        pnlTitlebar.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitlebar.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitlebar.setMinimumSize(new java.awt.Dimension(500, 30));
        pnlTitlebar.setPreferredSize(new java.awt.Dimension(500, 30));

        jLabel6.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        jLabel6.setForeground(new java.awt.Color(204, 204, 204));
        jLabel6.setText("OPUS");

        jLabel7.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(255, 255, 255));
        jLabel7.setText("Software");

        jLabel8.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        jLabel8.setForeground(new java.awt.Color(204, 204, 204));
        jLabel8.setText("ERP");

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.setIconTextGap(0);
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        // GroupLayout pins the three logo labels to the left and the X button to the right, with a
        // stretchable gap between them.
        GroupLayout pnlTitlebarLayout = new GroupLayout(pnlTitlebar);
        pnlTitlebar.setLayout(pnlTitlebarLayout);
        pnlTitlebarLayout.setHorizontalGroup(
            pnlTitlebarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTitlebarLayout.createSequentialGroup()
                .addComponent(jLabel6)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel7)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 414, Short.MAX_VALUE)
                .addComponent(jButton6)
                .addContainerGap())
        );
        pnlTitlebarLayout.setVerticalGroup(
            pnlTitlebarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlTitlebarLayout.createSequentialGroup()
                .addGroup(pnlTitlebarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pnlTitlebarLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(pnlTitlebarLayout.createSequentialGroup()
                        .addComponent(jButton6)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );

        getContentPane().add(pnlTitlebar, java.awt.BorderLayout.NORTH);

        // pack sizes the dialog from the preferred sizes, no smaller than the 700 by 470 minimum.
        pack();
    }


    private void txtDesdeActionPerformed(java.awt.event.ActionEvent evt){
    }

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt){
        cargoGrilla();
    }

    private void btnSeleccionarActionPerformed(java.awt.event.ActionEvent evt)
    {
        selectItem();
    }

    /**
     * Reached from Seleccionar and from a double click. Does nothing when no row is selected,
     * since getSelectedRow is then -1. Otherwise it stores the row's code and, when the chosen
     * attribute is principal, column 1, else column 2, then disposes the dialog so getSelection
     * can return it.
     */
    private void selectItem(){
        int fila = grdHelp.getSelectedRow();
        if(fila >= 0){
            reg = new String[2];
            reg[0] = (String)mgd.getValueAt(fila, 0);
            AyudaSTOAttr ayust = (AyudaSTOAttr)perfmodel.getSelectedItem();
            if(ayust.getPrincipal()){
                reg[1] = (String)mgd.getValueAt(fila, 1);
            }else{
                reg[1] = (String)mgd.getValueAt(fila, 2);
            }
            this.dispose();
        }
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Cancelar clears reg so getSelection returns null.
        reg = null;
        this.dispose();
    }

    /**
     * Pages back from the first row on screen: its code and first text column are sent as the
     * start to getRegistrosAyudaAtras along with the current pattern.
     */
    private void btnAtrasActionPerformed(java.awt.event.ActionEvent evt) {
        try{
            // Both checks are needed because objes[0] is read. After a search with no match the
            // row count is 0, so the arrow does nothing even though objes still holds an older
            // page.
            if(registros != null && mgd.getRowCount() > 0){
                AyudaSTOAttr ayust = (AyudaSTOAttr)perfmodel.getSelectedItem();
                registros = ctrl.getRegistrosAyudaAtras(tabla, params.getShortName(), (String)objes[0][0], (String)objes[0][1], txtPatron.getText(), ayust.getBusqueda(), 10, key, largo);
                setGridData();
            }
        }catch(Exception ex){
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * An empty result leaves the previous rows on screen, so paging past either end keeps the last
     * page shown. A new search clears them first, in cargoGrilla.
     */
    private void setGridData(){
        if(registros != null && registros.getRegistros().size() > 0){
            // objes is rebuilt to the page's size, so its last index equals mgd.getRowCount()-1,
            // which btnAdelante reads.
            objes = new Object[registros.getRegistros().size()][3];
            for(int i = 0; i< registros.getRegistros().size(); i++){
                objes[i][0] = ((RegistroAyuda)registros.getRegistros().get(i)).getClave();
                objes[i][1] = ((RegistroAyuda)registros.getRegistros().get(i)).getDato1();
                objes[i][2] = ((RegistroAyuda)registros.getRegistros().get(i)).getDato2();
            }
            // setDataVector replaces rows and headers together; passing columns keeps the header
            // names chosen for the current attribute.
            mgd.setDataVector(objes, columns);
            // setProperties runs after each reload so the renderers and widths apply to the
            // columns now in the table.
            setProperties();
        }
    }

    /**
     * Fixes column 0 at 150 and column 1 at 250 by giving each equal minimum, maximum and
     * preferred widths, which leaves column 2 to take the rest of the width. All three columns use
     * TableStringRenderer.
     */
    private void setProperties(){
        TableColumn tcol0 = grdHelp.getColumnModel().getColumn(0);
        tcol0.setCellRenderer(new TableStringRenderer());
        tcol0.setPreferredWidth(150);
        tcol0.setMinWidth(150);
        tcol0.setMaxWidth(150);
        TableColumn tcol1 = grdHelp.getColumnModel().getColumn(1);
        tcol1.setCellRenderer(new TableStringRenderer());
        tcol1.setPreferredWidth(250);
        tcol1.setMinWidth(250);
        tcol1.setMaxWidth(250);
        TableColumn tcol2 = grdHelp.getColumnModel().getColumn(2);
        tcol2.setCellRenderer(new TableStringRenderer());
    }

    /**
     * Pages forward from the last row on screen: its code and first text column seed
     * getRegistrosAyudaAdelante, as txtDesde does in cargoGrilla. Example: with 7 rows shown,
     * objes[6] supplies the start.
     */
    private void btnAdelanteActionPerformed(java.awt.event.ActionEvent evt) {
        try{
            // The same guard as in btnAtras: a prior search and at least one visible row, since
            // the last row of objes is read.
            if(registros != null && mgd.getRowCount() > 0){
                AyudaSTOAttr ayust = (AyudaSTOAttr)perfmodel.getSelectedItem();
                String segundodato = (String)objes[mgd.getRowCount()-1][1];
                if(!ayust.getPrincipal()){
                    segundodato = (String)objes[mgd.getRowCount()-1][2];
                }

                registros = ctrl.getRegistrosAyudaAdelante(tabla, params.getShortName(), (String)objes[mgd.getRowCount()-1][0], (String)objes[mgd.getRowCount()-1][1], txtPatron.getText(), ayust.getBusqueda(), 10, key, largo);
                for(int i = 0; i< registros.getRegistros().size(); i++){
                    System.out.println(((RegistroAyuda)registros.getRegistros().get(i)).getClave());
                }
                setGridData();

            }
        }catch(Exception ex){
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }


    /**
     * Only a double click selects; a single click just highlights the row.
     */
    private void grdHelpMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            selectItem();
        }
    }

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        // Closes like Cancelar but leaves reg as it is. reg is set only right before a dispose, so
        // the caller still gets null here.
        this.dispose();
    }

   private void txtDesdeKeyPressed(java.awt.event.KeyEvent evt) {
    }

    private void formKeyPressed(java.awt.event.KeyEvent evt) {
    }

   private void saveFileConfiguration() throws Exception{
        File[] dires;
        String path = "";
        if(System.getProperty("os.name").toLowerCase().contains("windows"))
            path = "C:\\Windows\\SIG\\";
        else if(System.getProperty("os.name").toLowerCase().contains("linux"))
            path = "/home/opus/bin/";
        File pfile = new File(path);
        dires = pfile.listFiles();
        for(File g : dires){
            if(g.getName().toLowerCase().contains("save case sensitive configuration " + params.getUser().toLowerCase() + ".ini")){
                g.delete();
                break;
            }
        }
        FileWriter fw = new FileWriter(path + File.separator + "Save Case Sensitive Configuration "+params.getUser()+".ini");
        fw.flush();
        fw.close();
        JOptionPane.showMessageDialog(this, "Configuraci\u00f3n Guardada con exito", "Informaci\u00f3n", JOptionPane.INFORMATION_MESSAGE);
    }

    private void txtDesdeFocusLost(java.awt.event.FocusEvent evt) {
    }

    private void txtPatronFocusLost(java.awt.event.FocusEvent evt) {
    }

    /**
     * Applies the header rule of cargoAtributos to the newly selected attribute. Rows already
     * shown stay until the next search or page.
     */
    private void cmbAtributoItemStateChanged(java.awt.event.ItemEvent evt) {
        System.out.println("hola");
        AyudaSTOAttr ayu = (AyudaSTOAttr)perfmodel.getSelectedItem();
        columns[1] = ayu.getTitulo();
        if(ayu.getPrincipal()){
            columns[2] = "C\u00f3digo de Fabrica";
        }else{
            columns[2] = "Descripci\u00f3n";
        }
        mgd.setColumnIdentifiers(columns);
    }

    private void cmbAtributoFocusLost(java.awt.event.FocusEvent evt) {
    }

    private void setMode(){
    }

    /**
     * Only Page Down and Page Up reach here, so the else branch means Page Up. The new ActionEvent
     * is only passed along, because neither handler reads it.
     */
    private void scrollData(KeyEvent evt){
        if(evt.getKeyCode() == KeyEvent.VK_PAGE_DOWN){
            this.btnAdelanteActionPerformed(new ActionEvent(this.btnAdelante,0,""));
        }else{
            this.btnAtrasActionPerformed(new ActionEvent(this.btnAtras,0,""));
        }
    }

    /**
     * Runs the dialog on its own: picks the Nimbus look and feel when it is installed, then opens
     * the lookup on the event thread with fixed sample parameters.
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
            java.util.logging.Logger.getLogger(CalraVanMultipleAtr.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(CalraVanMultipleAtr.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(CalraVanMultipleAtr.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(CalraVanMultipleAtr.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        java.awt.EventQueue.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                try{
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124","99","Us");
                    params.setShortName("EMPRESA DEMO");
                    params.setTipoServWS("W");
                    CalraVanMultipleAtr.getSelection(null, true, params);
                }catch(Exception ex){
                }
            }
        });
    }

    /**
     * Widgets created in initComponents. cmbAtributo's items come from perfmodel and are
     * AyudaSTOAttr objects.
     */
    private JButton btnAdelante;
    private JButton btnAtras;
    private JButton btnBuscar;
    private JButton btnCancelar;
    private JButton btnSeleccionar;
    private JComboBox<String> cmbAtributo;
    private JTable grdHelp;
    private JButton jButton6;
    private JImagePanel jImagePanel1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JScrollPane jScrollPane1;
    private JPanel pnlTitlebar;
    private JOpusText txtDesde;
    private JOpusText txtPatron;


}
