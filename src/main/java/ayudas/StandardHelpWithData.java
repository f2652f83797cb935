/*
 * A lookup dialog for the table named in `tabla`. The user types a starting value and a pattern,
 * searches through `OpusBasicController`, pages forward and back from the first or last row shown,
 * and picks a row whose code and description `getSelection` returns once the dialog closes. Each
 * constructor builds the widgets, then reads a per-user upper/lowercase mode from an .ini file,
 * then installs a key post-processor on the global focus manager for PageUp/PageDown and Ctrl+A.
 * The Grabar button writes that mode back. `registros`, `objes` and `mgd` hold the current page
 * and are shared by searching, paging, rendering and selection.
 */
package ayudas;

import java.awt.Frame;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.helps.AyudaEstandar;
import opus.domain.helps.RegistroAyuda;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.table.renderers.TableDoubleRenderer;
import opus.ui.tools.table.renderers.TableStringRenderer;
import opus.ws.persistence.OpusBasicController;

/**
 * Para todas las ayudas con mas de 2 columnas de datos
 */
public class StandardHelpWithData extends javax.swing.JDialog {
    
    /**
     * Model behind `grdHelp`. `setGridData` replaces its rows as a whole with `setDataVector`, and
     * `cargoGrilla` empties it before a new search, so row i of the model is always row i of
     * `objes`.
     */
    private final GenericJTableModel mgd;
    private final boolean[] canEdit = {false, false};
    /**
     * Rows of the page now shown, as code, description and stock. Paging reads its first or last
     * row as the anchor for the next request.
     */
    private Object[][] objes;
    private String[][] cols;
    /**
     * Column titles, reused by every `setDataVector` call. When `conStock` is false the third
     * column stays in the model but is taken out of the view.
     */
    private String[] columns = {"Codigo", "Descripcion", "Stock"};
    /**
     * Types per column. Stock is declared `Double` to match the values that `setGridData` parses.
     */
    private Class[] columnType = {String.class, String.class, Double.class};
    /**
     * Result read by `getSelection`: code and description of the chosen row. It stays null unless
     * a row is chosen, because cancel sets it back to null.
     */
    private String[] reg = null;
    /**
     * Last result fetched from the controller. It is null until the first search, and the paging
     * buttons do nothing while it is null.
     */
    private AyudaEstandar registros;
    private OpusBasicController ctrl;
    private OpusParameters params;
    private String tabla;
    /**
     * Passed unchanged to every controller call.
     */
    private Integer key;
    /**
     * Passed to every controller call. In the JDialog constructors it also caps the length of both
     * search fields when it is non-zero.
     */
    private Integer largo;
    /**
     * Passed unchanged to each controller call. It is "0" unless one of the tbus constructors sets
     * it.
     */
    private String tbus = "0";
    /**
     * Flipped by Ctrl+A and pushed into `btnMayus`. `searchFile` sets it to true when the saved
     * mode is TRUE.
     */
    private boolean mayusPressed = false;
    /**
     * False when opened as the two-column help (StandardHelp): no Stock column.
     */
    private boolean conStock = true;
    /**
     * Kept so that `addManager` and `dispose` can remove exactly the post-processor this dialog
     * added.
     */
    private KeyEventPostProcessor keyProcessor;

    /**
     * Constructor por defecto
     *
     * @param parent
     * @param modal
     * @param params
     * @param tabla
     * @param key
     * @param largo
     * @throws Exception
     */
    public StandardHelpWithData(java.awt.Frame parent, boolean modal, OpusParameters params, String tabla, Integer key, Integer largo) throws Exception {
        // The order matters: the widgets must exist before the text limits are set and before
        // `searchFile` sets the button state. No data is loaded here, so the grid stays empty
        // until the first search.
        super(parent, modal);

        this.params = params;
        this.tabla = tabla;
        this.key = key;
        this.largo = largo;

        // `objes` is still null at this point; rows are only put in later by `setGridData`.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();

        // This Frame-owned constructor always caps both fields at 50, whatever `largo` is. The 80
        // set in `initComponents` is overridden.
        txtDesde.setMaxCharacters(50);
        txtPatron.setMaxCharacters(50);

        ctrl = new OpusBasicController(params);
        setTitle("Ayuda sobre tabla " + tabla);

        setLocationRelativeTo(parent);

        btnMayus.setToolTipText("<html>Muestra modo de escritura <br/>actual de mayuscula o minuscula</html>");

        // Reads the saved mode before the key processor is installed, so the button text and field
        // mode are set before the first key press.
        searchFile();
        addManager();

    }

    /**
     * Constructor cuando el form puede ser llamado desde otro jDialog
     *
     * @param parent
     * @param modal
     * @param params
     * @param tabla
     * @param key
     * @param largo
     * @throws Exception
     */
    public StandardHelpWithData(javax.swing.JDialog parent, boolean modal, OpusParameters params, String tabla, Integer key, Integer largo) throws Exception {
        super(parent, modal);

        this.params = params;
        this.tabla = tabla;
        this.key = key;
        this.largo = largo;

        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();

        // A zero `largo` falls back to 50. For example, largo 8 caps both search fields at 8
        // characters.
        if (largo == 0) {
            txtDesde.setMaxCharacters(50);
            txtPatron.setMaxCharacters(50);
        } else {
            txtDesde.setMaxCharacters(largo);
            txtPatron.setMaxCharacters(largo);
        }

        ctrl = new OpusBasicController(params);
        setTitle("Ayuda sobre tabla " + tabla);

        setLocationRelativeTo(parent);

        btnMayus.setToolTipText("<html>Muestra modo de escritura <br/>actual de mayuscula o minuscula</html>");

        searchFile();
        addManager();
    }

    /**
     * Contructor cuando se llama desde JFrame y tiene otro parametro como tbus
     *
     * @param parent
     * @param modal
     * @param params
     * @param tabla
     * @param key
     * @param largo
     * @param tbus
     * @throws Exception
     */
    public StandardHelpWithData(java.awt.Frame parent, boolean modal, OpusParameters params, String tabla, Integer key, Integer largo, String tbus) throws Exception {
        // `tbus` is set only after the delegated constructor finishes. That constructor loads no
        // data, so the first search already uses the new value.
        this(parent, modal, params, tabla, key, largo);
        this.tbus = tbus;
        addManager();
    }

    /**
     * COntructor cuando se llama desde JDialog
     *
     * @param parent
     * @param modal
     * @param params
     * @param tabla
     * @param key
     * @param largo
     * @param tbus
     * @throws Exception
     */
    public StandardHelpWithData(javax.swing.JDialog parent, boolean modal, OpusParameters params, String tabla, Integer key, Integer largo, String tbus) throws Exception {
        // Same as the Frame variant: the delegated constructor runs first, then `tbus` is replaced
        // before any search can run.
        this(parent, modal, params, tabla, key, largo);
        this.tbus = tbus;
        addManager();
    }

    /**
     * Metodo que carga la grilla del formulario
     */
    private void cargoGrilla() {
        try {
            // Runs a forward search that starts at the text in `txtDesde` and filters by
            // `txtPatron`. The remaining arguments are fixed values or the ones given to the
            // constructor.
            registros = ctrl.getRegistrosAyudaAdelante(tabla, params.getShortName(), "", txtDesde.getText(), txtPatron.getText(), tbus, 10, key, largo);
            // A new search drops the previous rows, so a search with no match leaves the grid empty.
            mgd.setRowCount(0);
            setGridData();
            //Si solo se encontro un registro entonces se selecciona directamente
            if (mgd.getRowCount() == 1) {
                reg = new String[2];
                reg[0] = (String) mgd.getValueAt(0, 0);
                reg[1] = (String) mgd.getValueAt(0, 1);
                dispose();
            }

        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Metodo que adiciona para escuchar los eventos del teclado
     *
     */
    private void addManager() {
        KeyboardFocusManager kb = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        // The post-processor is added to the application-wide focus manager, so it sees key events
        // from every window, not only this dialog, until dispose removes it. The tbus constructors
        // call this again after the constructor they delegate to: the new one replaces the first.
        kb.removeKeyEventPostProcessor(keyProcessor);
        kb.addKeyEventPostProcessor(keyProcessor = new KeyEventPostProcessor() {

            @Override
            public boolean postProcessKeyEvent(KeyEvent e) {
                // The processor sees key events from every window, so it ignores them all while
                // this dialog is not on screen.
                if (!isShowing()) return false;
                if (e.getID() == KeyEvent.KEY_PRESSED) {
                    // PageDown fetches the next page and PageUp the previous one, through
                    // `scrollData`.
                    if ((e.getKeyCode() == KeyEvent.VK_PAGE_UP) || (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN)) {
                        scrollData(e);
                    }

                    // Ctrl+A flips the remembered mode, sets the toggle to match, and lets
                    // `setMode` update the button text and both fields.
                    if ((e.isControlDown()) && (e.getKeyCode() == KeyEvent.VK_A)) {
                        mayusPressed = !mayusPressed;
                        btnMayus.requestFocus();
                        btnMayus.setSelected(mayusPressed);
                        btnMayus.repaint();
                        setMode();
                    }

                }
                // Returning true tells the focus manager to take no further action on any key
                // event that reaches here while the dialog is showing.
                return true;
            }

        });
    }

    /**
     * Libera el dialogo y quita su post-procesador del teclado
     */
    @Override
    public void dispose() {
        // Removes the global post-processor first, so a closed dialog no longer reacts to keys in
        // other windows.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventPostProcessor(keyProcessor);
        super.dispose();
    }

    /**
     * Metodo que busca el archivo que guarda el MODO del text
     *
     * @throws FileNotFoundException
     * @throws IOException
     */
    private void searchFile() throws FileNotFoundException, IOException {
        String path = "";
        // The settings folder depends on the OS name. On a system that is neither Windows nor
        // Linux, no folder is chosen.
        if (System.getProperty("os.name").toLowerCase().contains("windows")) {
            path = "C:\\Windows\\SIG\\";
        } else if (System.getProperty("os.name").toLowerCase().contains("linux")) {
            path = "/home/opus/bin/";
        }

        File pfile = new File(path);
        File[] dires = pfile.listFiles();
        //Sin directorio de configuracion no hay modo guardado
        if (dires == null) {
            return;
        }

        for (File g : dires) {
            // The file name is compared ignoring case, with the user name lowercased, so a file
            // written by `saveFileConfiguration` under any capitalisation is found.
            if (g.getName().toLowerCase().equals("save case sensitive configuration " + params.getUser().toLowerCase() + ".ini")) {
                FileReader fr = new FileReader(g);
                BufferedReader br = new BufferedReader(fr);
                String linea = "";
                while ((linea = br.readLine()) != null) {
                    if (linea.toLowerCase().contains("caseconfiguration")) {
                        // The value is the text after ": ". For the line "CaseConfiguration:
                        // TRUE", indexOf gives 17, so `posi` is 19 and `value` is "TRUE", which
                        // sets uppercase mode.
                        int posi = linea.indexOf(": ") + 2;
                        String value = linea.substring(posi);
                        if (value.toLowerCase().equals("true")) {
                            mayusPressed = true;
                            btnMayus.setSelected(true);
                            btnMayus.setText("A");
                            txtDesde.setDaVuelta(true);
                            txtPatron.setDaVuelta(true);
                        } else {
                            btnMayus.setSelected(false);
                            btnMayus.setText("a");
                            txtDesde.setDaVuelta(false);
                            txtPatron.setDaVuelta(false);
                        }
                    }

                }
                // Only the first matching file is read. Breaking here also skips the last-file
                // default below.
                break;
            }
            // Reached only when no earlier file matched. When the last entry is not the settings
            // file, lowercase mode is set. In an empty folder the loop never runs and the button
            // keeps no text.
            if (dires[dires.length - 1].equals(g)) {
                btnMayus.setSelected(false);
                btnMayus.setText("a");
                txtDesde.setDaVuelta(false);
                txtPatron.setDaVuelta(false);
            }
        }

    }

    /**
     * Metodo que se llama desde fuera para obtener el conjunto de datos selecionado
     *
     * @param parent
     * @param modal
     * @param params
     * @param tabla
     * @param key
     * @param largo
     * @param tbus
     * @return
     * @throws Exception
     */
    public static String[] getSelection(Window parent, boolean modal, OpusParameters params, String tabla, Integer key, Integer largo, String tbus) throws Exception {
        StandardHelpWithData frm = null;
        // A JFrame parent uses the Frame constructor. Any other parent, null included, goes to the
        // JDialog constructor.
        if (parent instanceof JFrame) {
            frm = new StandardHelpWithData((Frame) parent, modal, params, tabla, key, largo, tbus);
        } else {
            frm = new StandardHelpWithData((JDialog) parent, modal, params, tabla, key, largo, tbus);
        }
        // For a modal dialog, `setVisible` returns only after the dialog is disposed, so `reg`
        // already holds the choice, or null after a cancel.
        frm.setVisible(true);
        return frm.reg;
    }

    /**
     * La ayuda de dos columnas (codigo y descripcion), sin Stock: la usa opus.ui.tools.StandardHelp.
     */
    public static String[] getSelection(Window parent, boolean modal, OpusParameters params, String tabla, Integer key, Integer largo, String tbus, boolean conStock) throws Exception {
        StandardHelpWithData frm = null;
        if (parent instanceof JFrame) {
            frm = new StandardHelpWithData((Frame) parent, modal, params, tabla, key, largo, tbus);
        } else {
            frm = new StandardHelpWithData((JDialog) parent, modal, params, tabla, key, largo, tbus);
        }
        // Set after construction but before showing. No rows exist yet, so `setProperties` can
        // hide the Stock column at once.
        frm.conStock = conStock;
        // Hides the Stock column before the first search. `setGridData` calls it again after each
        // new data vector.
        frm.setProperties();
        frm.setVisible(true);
        return frm.reg;
    }

    /**
     * Lo mismo de lo de arriba
     *
     * @param parent
     * @param modal
     * @param params
     * @param tabla
     * @param key
     * @param largo
     * @return
     * @throws Exception
     */
    public static String[] getSelection(Window parent, boolean modal, OpusParameters params, String tabla, Integer key, Integer largo) throws Exception {
        // Uses "0" for `tbus`, the same value as the field default.
        return getSelection(parent, modal, params, tabla, key, largo, "0");
    }

    /**
     * Evento de cerrar
     *
     * @param evt
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        closeForm();
    }

    private void closeForm() {
        reg = null;
        dispose();
    }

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
        btnAyuArticulo = new JButton();
        btnMayus = new JToggleButton();
        pnlTitlebar = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jButton6 = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Mantenimiento de Negocios");
        setMinimumSize(new java.awt.Dimension(500, 420));
        // No system title bar is drawn. `pnlTitlebar` and its X button stand in for it.
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(650, 420));
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        jImagePanel1.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jImagePanel1.setImgName("fondo.jpg");
        jImagePanel1.setMinimumSize(new java.awt.Dimension(650, 390));
        jImagePanel1.setPreferredSize(new java.awt.Dimension(650, 390));
        // With a null layout, each widget is placed by its own `setBounds` call.
        jImagePanel1.setLayout(null);

        jLabel1.setText("Buscar desde");
        jImagePanel1.add(jLabel1);
        jLabel1.setBounds(10, 14, 120, 15);

        // The 80 set here is overridden by every constructor with 50 or `largo`.
        txtDesde.setMaxCharacters(80);
        // When either search field loses focus, focus is requested for the other one. As a result,
        // focus moves between `txtDesde` and `txtPatron`.
        txtDesde.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDesdeFocusLost(evt);
            }
        });
        txtDesde.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtDesdeActionPerformed(evt);
            }
        });
        txtDesde.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDesdeKeyPressed(evt);
            }
        });
        jImagePanel1.add(txtDesde);
        txtDesde.setBounds(140, 10, 340, 25);

        jLabel2.setText("Buscar patrón");
        jImagePanel1.add(jLabel2);
        jLabel2.setBounds(10, 52, 120, 15);

        txtPatron.setMaxCharacters(80);
        txtPatron.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtPatronFocusLost(evt);
            }
        });
        jImagePanel1.add(txtPatron);
        txtPatron.setBounds(140, 48, 340, 25);

        btnBuscar.setIcon(new ImageIcon(getClass().getResource("/imagenes/lupa_1.PNG"))); // NOI18N
        btnBuscar.setText("Buscar");
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        jImagePanel1.add(btnBuscar);
        btnBuscar.setBounds(500, 50, 130, 25);

        // The grid uses the shared model, so each `setDataVector` on `mgd` shows up here.
        grdHelp.setModel(mgd);

        // A double click chooses the row under the selection, the same as Seleccionar.
        grdHelp.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                grdHelpMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(grdHelp);

        jImagePanel1.add(jScrollPane1);
        jScrollPane1.setBounds(10, 83, 630, 210);

        btnSeleccionar.setFont(new java.awt.Font("DejaVu Sans", 0, 10));
        btnSeleccionar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/yes-button.png")));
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
        btnSeleccionar.setBounds(180, 350, 140, 30);

        btnCancelar.setFont(new java.awt.Font("DejaVu Sans", 0, 10));
        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/no-button.png")));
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
        btnCancelar.setBounds(330, 350, 140, 30);

        btnAdelante.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delante apagado.png"))); // NOI18N
        btnAdelante.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delante prendido.png"))); // NOI18N
        btnAdelante.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delante desactivado.png"))); // NOI18N
        btnAdelante.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdelanteActionPerformed(evt);
            }
        });
        jImagePanel1.add(btnAdelante);
        btnAdelante.setBounds(340, 300, 39, 37);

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
        btnAtras.setBounds(270, 300, 39, 37);

        // Labelled Grabar. It saves the current upper/lowercase mode for this user.
        btnAyuArticulo.setText("Grabar");
        btnAyuArticulo.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuArticulo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuArticuloActionPerformed(evt);
            }
        });
        jImagePanel1.add(btnAyuArticulo);
        btnAyuArticulo.setBounds(550, 10, 80, 25);

        btnMayus.setMaximumSize(new java.awt.Dimension(35, 25));
        btnMayus.setMinimumSize(new java.awt.Dimension(35, 25));
        btnMayus.setPreferredSize(new java.awt.Dimension(35, 25));
        btnMayus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnMayusActionPerformed(evt);
            }
        });
        jImagePanel1.add(btnMayus);
        btnMayus.setBounds(500, 10, 40, 25);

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
        // The title-bar X closes the dialog without setting `reg`, so `getSelection` returns null.
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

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
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 329, Short.MAX_VALUE)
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

        // Sizes the dialog from the preferred sizes set above before the constructor centres it.
        pack();
    }

    private void txtDesdeActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {
        cargoGrilla();
    }

    private void btnSeleccionarActionPerformed(java.awt.event.ActionEvent evt) {
        selectItem();
    }

    /**
     * Metodo que selecciona el item
     */
    private void selectItem() {
        // With no row selected, nothing happens and the dialog stays open.
        int fila = grdHelp.getSelectedRow();
        if (fila >= 0) {
            // Only code and description are returned; stock is not part of the result.
            reg = new String[2];
            reg[0] = (String) mgd.getValueAt(fila, 0);
            reg[1] = (String) mgd.getValueAt(fila, 1);
            dispose();
        }
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        // Clearing `reg` before disposing makes `getSelection` return null.
        reg = null;
        dispose();
    }

    private void btnAtrasActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Requires a loaded page, so `objes` has at least one row to use as the anchor.
            if ((registros != null) && (mgd.getRowCount() > 0)) {
                // Fetches the page before the current one, using the first shown row's code and
                // description as the anchor with the current pattern. `txtDesde` is not read here.
                registros = ctrl.getRegistrosAyudaAtras(tabla, params.getShortName(), (String) objes[0][0], (String) objes[0][1], txtPatron.getText(), tbus, 10, key, largo);
                setGridData();
            }

        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Metodo que carga la grilla con los datos leidos
     */
    private void setGridData() {
        // An empty or null result leaves the previous rows and objes untouched, so paging past
        // either end keeps the current page on screen. A new search empties the grid first, in
        // cargoGrilla, which also stops the paging buttons.
        if ((registros != null) && (registros.getRegistros().size() > 0)) {
            // A fresh array is built for each non-empty result, sized to the rows returned.
            // `objes` therefore always matches the rows given to the model.
            objes = new Object[registros.getRegistros().size()][3];
            for (int i = 0; i < registros.getRegistros().size(); i++) {
                objes[i][0] = ((RegistroAyuda) registros.getRegistros().get(i)).getClave();
                objes[i][1] = ((RegistroAyuda) registros.getRegistros().get(i)).getDescripcion();
                // With stock on, `getDato1` must parse as a number. A NumberFormatException leaves
                // this method and is shown by the caller's error dialog. With stock off, the cell
                // is null.
                objes[i][2] = conStock ? Double.parseDouble(((RegistroAyuda) registros.getRegistros().get(i)).getDato1()) : null;
            }
            // Setting a new data vector is followed by `setProperties`, so column widths,
            // renderers and the hidden Stock column are applied again for every page.
            mgd.setDataVector(objes, columns);
            setProperties();
        }
    }

    /**
     * Metodo que genera los elementos de la grilla. Atributos en si de cada campo.
     */
    private void setProperties() {
        // The code column is fixed at 150 pixels. The description column gets the remaining width.
        TableColumn tcol0 = grdHelp.getColumnModel().getColumn(0);
        tcol0.setCellRenderer(new TableStringRenderer());
        tcol0.setPreferredWidth(150);
        tcol0.setMinWidth(150);
        tcol0.setMaxWidth(150);
        TableColumn tcol1 = grdHelp.getColumnModel().getColumn(1);
        tcol1.setCellRenderer(new TableStringRenderer());
        TableColumn tcol2 = grdHelp.getColumnModel().getColumn(2);
        // Stock is shown with thousands separators and three decimals, so 1234.5 is displayed as
        // 1,234.500.
        tcol2.setCellRenderer(new TableDoubleRenderer("#,##0.000"));
        tcol2.setPreferredWidth(150);
        tcol2.setMinWidth(150);
        tcol2.setMaxWidth(150);
        // Taken out of the view only. The model keeps the third column, which `setGridData` fills
        // with nulls.
        if (!conStock) {
            grdHelp.removeColumn(tcol2);
        }
    }

    private void btnAdelanteActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            if ((registros != null) && (mgd.getRowCount() > 0)) {
                // Fetches the page after the current one, using the last shown row as the anchor.
                // With 10 rows on screen, the anchor is `objes[9]`'s code and description.
                registros = ctrl.getRegistrosAyudaAdelante(tabla, params.getShortName(), (String) objes[mgd.getRowCount() - 1][0], (String) objes[mgd.getRowCount() - 1][1], txtPatron.getText(), tbus, 10, key, largo);
                setGridData();
            }

        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }

    }

    private void grdHelpMouseClicked(java.awt.event.MouseEvent evt) {
        // Only a double click selects; single clicks just move the selection.
        if (evt.getClickCount() == 2) {
            selectItem();
        }
    }

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        // Leaves `reg` as it is. Every path that fills `reg` also disposes, so it is still null
        // here.
        dispose();
    }

    private void txtDesdeKeyPressed(java.awt.event.KeyEvent evt) {
    }

    private void formKeyPressed(java.awt.event.KeyEvent evt) {

    }

    private void btnAyuArticuloActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Any failure while writing the settings file is shown in the error dialog rather than
            // thrown.
            saveFileConfiguration();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    private void saveFileConfiguration() throws Exception {
        String path = "";
        if (System.getProperty("os.name").toLowerCase().contains("windows")) {
            path = "C:\\Windows\\SIG\\";
        } else if (System.getProperty("os.name").toLowerCase().contains("linux")) {
            path = "/home/opus/bin/";
        }

        File pfile = new File(path);
        // If the folder cannot be listed, `dires` is null and the loop below throws. That
        // exception reaches `btnAyuArticuloActionPerformed`, which reports it.
        File[] dires = pfile.listFiles();
        //Primero borro el archivo de configuracion si es que ya existe
        for (File g : dires) {
            // The match ignores case, so an earlier file saved under another capitalisation of the
            // user name is removed rather than left beside the new one.
            if (g.getName().toLowerCase().contains("save case sensitive configuration " + params.getUser().toLowerCase() + ".ini")) {
                g.delete();
                break;
            }
        }

        //luego creo el nuevo archivo
        FileWriter fw = new FileWriter(path + File.separator + "Save Case Sensitive Configuration " + params.getUser() + ".ini");
        // The saved value comes from the toggle's selected state, not from `mayusPressed`.
        String conf = (btnMayus.isSelected()) ? "TRUE" : "FALSE";
        fw.write("CaseConfiguration: " + conf);
        fw.flush();
        fw.close();

        JOptionPane.showMessageDialog(this, "Configuración Guardada con exito", "Información", JOptionPane.INFORMATION_MESSAGE);
    }

    private void btnMayusActionPerformed(java.awt.event.ActionEvent evt) {
        setMode();
    }

    private void txtDesdeFocusLost(java.awt.event.FocusEvent evt) {
        txtPatron.requestFocus();
    }

    private void txtPatronFocusLost(java.awt.event.FocusEvent evt) {
        txtDesde.requestFocus();
    }

    /**
     * Metodo que cambia el MODO de escritura. Si es mayuscula o minuscula.
     */
    private void setMode() {
        // The toggle's selected state is the single source: it sets the button text to "A" or "a"
        // and passes the same flag to `setDaVuelta` on both search fields.
        if (btnMayus.isSelected()) {
            btnMayus.setText("A");
            txtDesde.setDaVuelta(true);
            txtPatron.setDaVuelta(true);
        } else {
            btnMayus.setText("a");
            txtDesde.setDaVuelta(false);
            txtPatron.setDaVuelta(false);
        }
    }

    /**
     * Metodo que detecta el scroll de la grilla. Adelante o atras.
     *
     * @param evt
     */
    private void scrollData(KeyEvent evt) {
        // Only PageUp and PageDown reach here, so anything other than PageDown means back. The
        // button handlers ignore the event they are given.
        if (evt.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
            btnAdelanteActionPerformed(new ActionEvent(btnAdelante, 0, ""));
        } else {
            btnAtrasActionPerformed(new ActionEvent(btnAtras, 0, ""));
        }
    }

    public static void main(String args[]) {
        try {
            // Uses Nimbus when it is installed. If setting it fails, the failure is logged and the
            // default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(StandardHelpWithData.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(StandardHelpWithData.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(StandardHelpWithData.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(StandardHelpWithData.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Builds fixed connection parameters and opens the help on table "STO" with
                    // key and length 0. Any exception is swallowed.
                    OpusParameters params = new OpusParameters("192.168.1.33:8080", "/home/paquete/", "0000", "USUARIO", "124", "99", "Jb");
                    params.setShortName("EMPRESA DEMO");
                    params.setTipoServWS("W");
                    // A null parent takes the JDialog branch of `getSelection`.
                    StandardHelpWithData.getSelection(null, true, params, "STO", 0, 0, "2020");
                } catch (Exception ex) {

                }
            }
        });
    }

    private JButton btnAdelante;
    private JButton btnAtras;
    private JButton btnAyuArticulo;
    private JButton btnBuscar;
    private JButton btnCancelar;
    private JToggleButton btnMayus;
    private JButton btnSeleccionar;
    private JTable grdHelp;
    private JButton jButton6;
    private JImagePanel jImagePanel1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JScrollPane jScrollPane1;
    private JPanel pnlTitlebar;
    private JOpusText txtDesde;
    private JOpusText txtPatron;
}
