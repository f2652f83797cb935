/*
 * Shows an undecorated dialog that searches code and description pairs through a remote EJB found
 * by JNDI, pages through them, and returns the chosen row to the caller. Each constructor builds
 * the widgets, stores the page size and table name, registers a global PAGE_UP/PAGE_DOWN
 * post-processor, and resolves the remote IPerfilesBD bean through either a JNP or a Wildfly
 * remoting context. The search, back and forward handlers share the zero-based page index cantIt
 * and reload through cargoGrilla, which asks the bean for cantReg rows starting at cantIt *
 * cantReg. obtenerPerfil shows the dialog and returns the chosen row, or null after cancel or
 * close, and dispose removes the key post-processor.
 */
package opus.ui.mysqlhelp;

import DescuentosFinancierosBD.IPerfilesBD;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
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
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.table.renderers.TableStringRenderer;

/**
 * Every way out of the dialog (select, double click, cancel, X) ends in dispose, which is what
 * lets obtenerPerfil return.
 */
public class StandardMySQLHelp extends javax.swing.JDialog {

    /**
     * One model is reused for every page: it is created in the constructor and refilled through
     * setDataVector, never replaced.
     */
    private GenericJTableModel mgd;
    /**
     * Both columns are read-only, so the grid is only used to view and pick rows.
     */
    private final boolean[] canEdit = new boolean[]{
        false, false};
    /**
     * Cell data of the page on screen, two columns per row, or null when no page is loaded; the
     * forward handler checks for null to decide whether there is a page to advance from.
     */
    private Object[][] objes;
    private String[][] cols;
    private String[] columns = new String[]{
        "Codigo", "Descripcion"}; // nombres

    private Class[] columnType = new Class[]{
        String.class, String.class};
    /**
     * Value returned by obtenerPerfil: the whole array the bean returned for the chosen row, which
     * may hold more than the two columns shown, or null when the user cancels or closes.
     */
    private String[] reg = null;
    /**
     * Rows of the last non-empty result. A selected grid row index is used directly as an index
     * into this list, which holds because no sorter is set on the table.
     */
    private ArrayList<String[]> perfilesDesc;

    /**
     * Zero-based page index; the offset sent to the bean is cantIt * cantReg.
     */
    private int cantIt = 0;
    /**
     * Page size given by the caller, used both as the row limit and as the step between pages.
     */
    private int cantReg;

    /**
     * Remote bean, assigned only when tabla is DescuentosFinancieros and the lookup succeeds.
     */
    private IPerfilesBD config;

    private OpusParameters params;

    /**
     * Chooses which JNDI binding initConfig and initConfigWild look up.
     */
    private String tabla;

    /**
     * Kept so that dispose can remove the same post-processor instance that addManager added.
     */
    private KeyEventPostProcessor keyProcessor;

    /**
     * Constructor con un Frame como padre
     *
     * @param parent
     * @param modal
     * @param params
     * @param cantReg
     * @param tabla
     */
    public StandardMySQLHelp(java.awt.Frame parent, boolean modal, OpusParameters params, int cantReg, String tabla) throws Throwable {
        // The widgets must exist before the lines below touch txtDesde, txtPatron and the grid, so
        // initComponents and initComponents2 run first.
        super(parent, modal);
        initComponents();
        initComponents2();

        this.cantReg = cantReg;
        this.params = params;
        this.tabla = tabla;
        // objes is still null here, so the model starts empty until the first load.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        // Lowers the 80-character limit set inside initComponents to 50.
        txtDesde.setMaxCharacters(50);
        txtPatron.setMaxCharacters(50);

        // pack already ran inside initComponents, so the size is known when the dialog is centred
        // on the parent.
        setLocationRelativeTo(parent);
        // The post-processor is registered before the remote lookup, so it stays registered even
        // when the lookup fails, until dispose.
        addManager();
        // The remote bean is resolved during construction. A failed lookup only prints the error
        // and shows a message, so the dialog is still built.
        if (params.getTipoServWS() != null && params.getTipoServWS().equals("W")) {
            initConfigWild();
        } else {
            initConfig();
        }
    }

    /**
     * Constructor con un Dialog como padre
     *
     * @param parent
     * @param modal
     * @param params
     * @param cantReg
     * @param tabla
     */
    public StandardMySQLHelp(java.awt.Dialog parent, boolean modal, OpusParameters params, int cantReg, String tabla) throws Throwable {
        // Runs the same steps in the same order as the Frame constructor; only the owner type
        // differs.
        super(parent, modal);
        initComponents();
        initComponents2();

        this.cantReg = cantReg;
        this.params = params;
        this.tabla = tabla;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        txtDesde.setMaxCharacters(50);
        txtPatron.setMaxCharacters(50);

        setLocationRelativeTo(parent);
        addManager();
        // "W" selects the Wildfly remote naming context. A null or any other value uses the JNP
        // context.
        if (params.getTipoServWS() != null && params.getTipoServWS().equals("W")) {
            initConfigWild();
        } else {
            initConfig();
        }
    }

    /**
     * Lets the user drag the undecorated dialog by its title bar. One listener handles both
     * presses and motion, so it is added in both roles.
     */
    private void initComponents2() throws Exception {
        MoveMouseListener mm = new MoveMouseListener(pnlTitlebar);
        pnlTitlebar.addMouseListener(mm);
        pnlTitlebar.addMouseMotionListener(mm);    
    }

    /**
     * Metodo que muestra el Dialog y devuelve el registro seleccionado al salir
     *
     * @return
     */
    public String[] obtenerPerfil() {
        // On a modal dialog setVisible blocks until dispose, so by the time it returns reg already
        // holds the choice set by the handlers. A non-modal dialog returns at once with the
        // current reg.
        setVisible(true);
        return reg;
    }

    /**
     * Obtengo el contexto de conexion a nivel cliente
     */
    public void initConfig() {

        Context ctx = null;
        int posi = params.getIpPort().indexOf(":");

        Properties prop = new Properties();
        prop.put(Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory");
        prop.put(Context.URL_PKG_PREFIXES, "org.jboss.naming : org.jnp.interfaces");
        prop.put(Context.PROVIDER_URL, "jnp://" + params.getIpPort().substring(0, posi) + ":1099");

        // Lookup errors are printed and shown in a message box but not rethrown, so config stays
        // unset.
        try {
            ctx = new InitialContext(prop);

            // Only DescuentosFinancieros is mapped. Any other table name skips the lookup with no
            // error, and a null tabla throws inside the try and ends in the error message.
            switch (tabla) {
                case "DescuentosFinancieros":
                    config = (IPerfilesBD) ctx.lookup("DescuentosFinancieros/remote");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Error al obtener el contexto de conexion" + e.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Metodo que se encarga de crear el contexto de conexion en el Wildfly
     */
    public void initConfigWild() {

        Context ctx = null;
        // Uses the same host parsing as initConfig. The text before the first colon goes into the
        // provider URL on port 1099 and is also the remoting connection host on port 8080.
        int posi = params.getIpPort().indexOf(":");

        Properties prop = new Properties();
        prop.put(Context.INITIAL_CONTEXT_FACTORY, "org.jboss.naming.remote.client.InitialContextFactory");
        prop.put(Context.URL_PKG_PREFIXES, "org.jboss.ejb.client.naming");
        prop.put(Context.PROVIDER_URL, "http-remoting://" + params.getIpPort().substring(0, posi) + ":1099");
        // These EJB client properties define a single scoped connection named default to that
        // host, with SSL turned off and anonymous login not forbidden.
        prop.put("jboss.naming.client.ejb.context", true);
        prop.put("org.jboss.ejb.client.scoped.context", true);
        prop.put("endpoint.name", "client-endpoint");
        prop.put("remote.connectionprovider.create.options.org.xnio.Options.SSL_ENABLED", false);
        prop.put("remote.connections", "default");
        prop.put("remote.connection.default.host", params.getIpPort().substring(0, posi));
        prop.put("remote.connection.default.port", "8080");
        prop.put("remote.connection.default.connect.options.org.xnio.Options.SASL_POLICY_NOANONYMOUS", "false");

        try {
            ctx = new InitialContext(prop);

            // Same single table mapping as in initConfig.
            switch (tabla) {
                case "DescuentosFinancieros":
                    config = (IPerfilesBD) ctx.lookup("DescuentosFinancieros/remote");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Error al obtener el contexto de conexion" + e.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Metodo utilizado para cargar la grilla con los registros de la pagina actual
     */
    private void cargoGrilla() throws Throwable {

        // The bean filters by installation, enterprise, start text and pattern, and returns at
        // most cantReg rows from offset cantIt * cantReg. With cantReg 20 and cantIt 2 it asks for
        // the rows from offset 40 to 59.
        ArrayList<String[]> resultado = config.getAllIDDscByQuery(params.getInstallation(), params.getEnterprise(), txtDesde.getText(), txtPatron.getText(), cantIt * cantReg, cantReg);

        // A null or empty page leaves objes, perfilesDesc and the grid as they were.
        if ((resultado != null) && (resultado.size() > 0)) {

            // Solo se reemplaza la lista cuando la grilla se actualiza, para que las filas mostradas coincidan
            perfilesDesc = resultado;

            deleteGrid();

            // Only the first two entries of each returned array go into the grid, so every array
            // must have at least two.
            objes = new Object[perfilesDesc.size()][2];

            for (int i = 0; i < perfilesDesc.size(); i++) {
                String[] aux = perfilesDesc.get(i);
                objes[i][0] = aux[0];
                objes[i][1] = aux[1];
            }
            //Seteo la info en la grilla.
            mgd.setDataVector(objes, columns);
            grdHelp.setModel(mgd);
            setProperties();
        } else if (cantIt > 0) {
            cantIt--;
        }
    }

    /**
     * Metodo encargado de liberar el contenido de la grilla
     */
    private void deleteGrid() {
        // A null objes also marks that no page is loaded, which stops the forward button from
        // advancing the index.
        objes = null;
        mgd.setDataVector(objes, columns);
        grdHelp.setModel(mgd);
    }

    /**
     * KeyPressEvenDispatch que se encarga de capturar el evento de scroll e implementar las funcionalidad de atrás y siguiente
     */
    private void addManager() {
        KeyboardFocusManager kb = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        // Registered on the application-wide focus manager, so PAGE_UP and PAGE_DOWN from any
        // window reach this dialog until dispose removes it. Returning true for every key stops
        // later post-processors from handling it.
        kb.addKeyEventPostProcessor(keyProcessor = new KeyEventPostProcessor() {
            @Override
            public boolean postProcessKeyEvent(KeyEvent e) {
                // While the dialog is hidden it returns false, so key events pass on to other
                // post-processors.
                if (!isShowing()) return false;
                // Only KEY_PRESSED of the two page keys causes a reload. Releases and all other
                // keys are still consumed by the true below.
                if (e.getID() == KeyEvent.KEY_PRESSED && (e.getKeyCode() == java.awt.event.KeyEvent.VK_PAGE_UP || e.getKeyCode() == KeyEvent.VK_PAGE_DOWN)) {
                    scrollData(e);
                }
                return true;
            }
        });
    }

    /**
     * Libera el dialogo y quita su post-procesador del teclado
     */
    @Override
    public void dispose() {
        // The post-processor sits on the shared focus manager. Without this removal it would stay
        // registered after the dialog closes and keep a reference to it.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventPostProcessor(keyProcessor);
        super.dispose();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    //GEN-BEGIN:initComponents
    private void initComponents() {

        jImagePanel1 = new opus.ui.components.JImagePanel();
        jLabel1 = new javax.swing.JLabel();
        txtDesde = new opus.ui.components.JOpusText();
        jLabel2 = new javax.swing.JLabel();
        txtPatron = new opus.ui.components.JOpusText();
        btnBuscar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        grdHelp = new javax.swing.JTable();
        btnSeleccionar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        btnAdelante = new javax.swing.JButton();
        btnAtras = new javax.swing.JButton();
        pnlTitlebar = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jButton6 = new javax.swing.JButton();

        // Closing through the window system disposes without setting reg, so it keeps null unless
        // a row was chosen.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Mantenimiento de Negocios");
        setMinimumSize(new java.awt.Dimension(500, 420));
        // Undecorated, so pnlTitlebar and jButton6 take the place of the native title bar and
        // close button.
        setUndecorated(true);
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        jImagePanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jImagePanel1.setImgName("fondo.jpg");
        jImagePanel1.setMinimumSize(new java.awt.Dimension(500, 390));
        jImagePanel1.setPreferredSize(new java.awt.Dimension(500, 390));
        // Null layout: every child is placed with setBounds in pixels, sized for the 500 by 390
        // panel.
        jImagePanel1.setLayout(null);

        jLabel1.setText("Buscar desde");
        jImagePanel1.add(jLabel1);
        jLabel1.setBounds(10, 14, 120, 14);

        // The constructors lower this 80-character limit to 50.
        txtDesde.setMaxCharacters(80);
        jImagePanel1.add(txtDesde);
        txtDesde.setBounds(140, 10, 200, 25);

        jLabel2.setText("Buscar patrón");
        jImagePanel1.add(jLabel2);
        jLabel2.setBounds(10, 52, 120, 14);

        txtPatron.setMaxCharacters(80);
        jImagePanel1.add(txtPatron);
        txtPatron.setBounds(140, 48, 200, 25);

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/lupa_1.PNG"))); // NOI18N
        btnBuscar.setText("Buscar");
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        jImagePanel1.add(btnBuscar);
        btnBuscar.setBounds(370, 50, 110, 25);

        // Empty placeholder model; the constructor's GenericJTableModel is only installed by the
        // first search or page load.
        grdHelp.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        grdHelp.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                grdHelpMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(grdHelp);

        jImagePanel1.add(jScrollPane1);
        jScrollPane1.setBounds(10, 83, 480, 210);

        btnSeleccionar.setFont(new java.awt.Font("DejaVu Sans", 0, 10)); // NOI18N
        btnSeleccionar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/yes-button.png"))); // NOI18N
        btnSeleccionar.setText("Seleccionar");
        btnSeleccionar.setMaximumSize(new java.awt.Dimension(92, 30));
        btnSeleccionar.setMinimumSize(new java.awt.Dimension(92, 30));
        btnSeleccionar.setPreferredSize(new java.awt.Dimension(92, 30));
        btnSeleccionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSeleccionarActionPerformed(evt);
            }
        });
        jImagePanel1.add(btnSeleccionar);
        btnSeleccionar.setBounds(110, 350, 140, 30);

        btnCancelar.setFont(new java.awt.Font("DejaVu Sans", 0, 10)); // NOI18N
        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/no-button.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new java.awt.Dimension(78, 30));
        btnCancelar.setMinimumSize(new java.awt.Dimension(78, 30));
        btnCancelar.setPreferredSize(new java.awt.Dimension(78, 30));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        jImagePanel1.add(btnCancelar);
        btnCancelar.setBounds(260, 350, 140, 30);

        // The pager buttons show only icons, with a different icon while the pointer hovers over
        // them.
        btnAdelante.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delante apagado.png"))); // NOI18N
        btnAdelante.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delante prendido.png"))); // NOI18N
        btnAdelante.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delante desactivado.png"))); // NOI18N
        btnAdelante.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdelanteActionPerformed(evt);
            }
        });
        jImagePanel1.add(btnAdelante);
        btnAdelante.setBounds(270, 300, 39, 37);

        btnAtras.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/atras apagado.png"))); // NOI18N
        btnAtras.setIconTextGap(0);
        btnAtras.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/images/atras prendido.png"))); // NOI18N
        btnAtras.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/images/atras desactivado.png"))); // NOI18N
        btnAtras.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAtrasActionPerformed(evt);
            }
        });
        jImagePanel1.add(btnAtras);
        btnAtras.setBounds(200, 300, 39, 37);

        // Image panel in the centre and title bar on the north edge of the content pane.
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
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        // GroupLayout keeps the three brand labels on the left and pushes the X button to the
        // right edge with a gap that can stretch.
        javax.swing.GroupLayout pnlTitlebarLayout = new javax.swing.GroupLayout(pnlTitlebar);
        pnlTitlebar.setLayout(pnlTitlebarLayout);
        pnlTitlebarLayout.setHorizontalGroup(
            pnlTitlebarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlTitlebarLayout.createSequentialGroup()
                .addComponent(jLabel6)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel7)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel8, javax.swing.GroupLayout.PREFERRED_SIZE, 83, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 216, Short.MAX_VALUE)
                .addComponent(jButton6)
                .addContainerGap())
        );
        pnlTitlebarLayout.setVerticalGroup(
            pnlTitlebarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlTitlebarLayout.createSequentialGroup()
                .addGroup(pnlTitlebarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(pnlTitlebarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel6, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel7, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel8, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(pnlTitlebarLayout.createSequentialGroup()
                        .addComponent(jButton6)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );

        getContentPane().add(pnlTitlebar, java.awt.BorderLayout.NORTH);

        // pack sizes the dialog here so the constructor can centre it afterwards.
        pack();
    }//GEN-END:initComponents

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
        try {
            // A new search starts again at page 0, on an empty grid, so a search with no match
            // shows no rows.
            cantIt = 0;
            deleteGrid();
            cargoGrilla();
        } catch (Throwable e) {
            // Any Throwable from the remote call or from filling the grid is shown in the error
            // trace dialog, and the dialog stays open.
            OpusErrorTraceDialog.showErrorDialog(e);
        }
    }//GEN-LAST:event_btnBuscarActionPerformed

    private void btnSeleccionarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSeleccionarActionPerformed

        // Without a selected row nothing happens. The view row index maps straight into
        // perfilesDesc.
        if (grdHelp.getSelectedRow() >= 0) {
            reg = perfilesDesc.get(grdHelp.getSelectedRow());
            // dispose ends the blocking setVisible in obtenerPerfil, which then returns this row.
            this.dispose();
        }
    }//GEN-LAST:event_btnSeleccionarActionPerformed

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        // Clearing reg makes obtenerPerfil return null.
        reg = null;
        this.dispose();
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnAtrasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAtrasActionPerformed
        try {
            // Page 0 is the lowest page; when already there, the same first page is reloaded with
            // the current filters.
            if (cantIt > 0) {
                cantIt--;
            }
            cargoGrilla();
        } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnAtrasActionPerformed

    /**
     * Called after every model change, since that rebuilds the columns. Column 0 is fixed at 150
     * pixels and column 1 takes the remaining width.
     */
    private void setProperties() {

        //para tabla
        TableColumn tcol0 = grdHelp.getColumnModel().getColumn(0);
        tcol0.setCellRenderer(new TableStringRenderer());
        tcol0.setPreferredWidth(150);
        tcol0.setMinWidth(150);
        tcol0.setMaxWidth(150);

        TableColumn tcol1 = grdHelp.getColumnModel().getColumn(1);
        tcol1.setCellRenderer(new TableStringRenderer());
    }
    private void btnAdelanteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAdelanteActionPerformed
        try {
            // With no page loaded the index is not advanced, so this loads page 0 like a search
            // with the current filters.
            if (objes != null) {
                // If the next page comes back empty, cargoGrilla moves cantIt back again.
                cantIt++;
            }
            cargoGrilla();
        } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnAdelanteActionPerformed

    private void grdHelpMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_grdHelpMouseClicked
        // A double click on a row picks it the same way the select button does.
        if (evt.getClickCount() == 2 && grdHelp.getSelectedRow() >= 0) {
            reg = perfilesDesc.get(grdHelp.getSelectedRow());
            this.dispose();
        }
    }//GEN-LAST:event_grdHelpMouseClicked

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // The title bar X acts the same as Cancel.
        reg = null;
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void formKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_formKeyPressed

    }//GEN-LAST:event_formKeyPressed

    private void scrollData(KeyEvent evt) {

        // addManager only sends PAGE_UP and PAGE_DOWN here, so anything other than PAGE_DOWN means
        // PAGE_UP.
        if (evt.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
            // Calls the button handlers directly with a built event, which neither handler reads.
            btnAdelanteActionPerformed(new ActionEvent(btnAdelante, 0, ""));
        } else {
            btnAtrasActionPerformed(new ActionEvent(btnAtras, 0, ""));
        }
    }


    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton btnAdelante;
    private javax.swing.JButton btnAtras;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnSeleccionar;
    private javax.swing.JTable grdHelp;
    private javax.swing.JButton jButton6;
    private opus.ui.components.JImagePanel jImagePanel1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel pnlTitlebar;
    private opus.ui.components.JOpusText txtDesde;
    private opus.ui.components.JOpusText txtPatron;
    // End of variables declaration//GEN-END:variables
}
