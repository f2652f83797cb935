/*
 * Shows a modal lookup dialog over help records of table "MAE", fetched through an
 * OpusBasicController, in a three-column grid, and hands the chosen row's key plus one attribute
 * back to the caller of getSelection. A new search starts from the txtDesde text and the txtPatron
 * pattern, with the search kind tbus set by the attribute combo. Paging asks the controller again,
 * anchored on the first or last row held in objes. The constructor builds the UI, applies a
 * per-user case setting read from a file in an OS-dependent folder, and installs a global key post
 * processor for paging; dispose removes it. The result sits in reg: a two-element array after a
 * pick, or after a search that returns exactly one row, and null otherwise.
 */
package dorbevan;

import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.helps.AyudaEstandar;
import opus.domain.helps.RegistroAyuda;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.table.renderers.TableStringRenderer;
import opus.ws.persistence.OpusBasicController;

public class DorbeVanMultipleAtr extends javax.swing.JDialog {
    /**
     * Model behind grdHelp; setGridData replaces its rows, and its row count gates and anchors
     * both paging buttons.
     */
    private final GenericJTableModel mgd;
    private final boolean[] canEdit = new boolean[]{
        false, false
    };
    /**
     * Rows of the page shown, each as key, first data and second data; null until a search returns
     * rows, and kept in step with mgd by setGridData.
     */
    private Object[][] objes;
    private String[][] cols;
    /**
     * Header array shared with the model; cmbAtributoItemStateChanged rewrites entries 1 and 2 in
     * place, and setGridData passes it again on each load.
     */
    private String[] columns = new String[]{"Código", "Nombre", "Dirección"};
    private Class[] columnType = new Class[]{
        String.class, String.class, String.class
    };
    /**
     * Value getSelection returns; assigned an array only right before dispose, so it stays null
     * whenever the dialog closes without a pick.
     */
    private String[] reg = null;
    /**
     * Last controller result; it stays null until the first search, so paging does nothing before
     * one.
     */
    private AyudaEstandar registros;
    private OpusBasicController ctrl;
    private OpusParameters params;
    /**
     * tabla, key and largo are sent unchanged on every controller call; tabla also goes into the
     * window title.
     */
    private String tabla = "MAE";
    private Integer key = 0;
    private Integer largo = 27;
    /**
     * Search kind sent with each query; the combo sets it to "100", "101" or "102" for indexes 0,
     * 1 and 2.
     */
    private String tbus = "100";
    /**
     * Set to true by a saved "true" setting in searchFile and flipped by Ctrl+A in the key post
     * processor.
     */
    private boolean mayusPressed = false;
    /**
     * The key post processor that addManager registers and dispose removes.
     */
    private KeyEventPostProcessor keyProcessor;

    public DorbeVanMultipleAtr(java.awt.Frame parent, boolean modal, OpusParameters params) throws Exception {
        super(parent, modal);
        this.params = params;
        // Must come before initComponents, which installs mgd on grdHelp; objes is still null
        // here.
        this.mgd = new GenericJTableModel(objes, columns, canEdit, columnType);

        initComponents();

        ctrl = new OpusBasicController(params);
        
        this.setTitle("Ayuda sobre tabla " + tabla);
        this.setLocationRelativeTo(parent);
        
        // searchFile calls setDaVuelta on both text fields, so it must follow initComponents; its
        // IO exceptions leave the constructor, and then addManager never runs.
        searchFile();
        addManager();
    }

    /**
     * Runs a new forward search from the txtDesde text and the pattern, reloads the grid, and
     * closes at once when exactly one row comes back.
     */
    private void cargoGrilla() {
        try {
            // If this call throws, the grid keeps its old rows, because the clearing below comes
            // after it.
            registros = ctrl.getRegistrosAyudaAdelante(tabla, params.getShortName(), "", txtDesde.getText(), txtPatron.getText(), tbus, 10, key, largo);
            // A new search drops the previous rows, so a search with no match leaves the grid empty.
            mgd.setRowCount(0);
            setGridData();

            if (mgd.getRowCount() == 1) {//si solo hay un registro...hago click en aceptar
                reg = new String[2];//tengo dos indices porque devuelvo el código y el nombre
                reg[0] = (String) mgd.getValueAt(0, 0);
                // The combo picks the returned attribute: index 0 takes column 1, and indexes 1
                // and 2 take column 2. With "R.U.T." chosen, index 2 gives reg[1] from column 2,
                // whose header is then "Nombre".
                if (cmbAtributo.getSelectedIndex() == 0) {
                    reg[1] = (String) mgd.getValueAt(0, 1);//el primer atributo
                } else {
                    reg[1] = (String) mgd.getValueAt(0, 2);//el segundo
                }
                dispose();
            }

        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * The processor goes on the global KeyboardFocusManager, so it sees key events from every
     * window of the application, not just this one.
     */
    private void addManager() {
        KeyboardFocusManager kb = KeyboardFocusManager.getCurrentKeyboardFocusManager();

        keyProcessor = new KeyEventPostProcessor() {
            public boolean postProcessKeyEvent(KeyEvent e) {
                // Returning false while hidden lets other post processors still get the event.
                if (!isShowing()) return false;

                if (e.getID() == KeyEvent.KEY_PRESSED) {
                    if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN || e.getKeyCode() == KeyEvent.VK_PAGE_UP) {
                        scrollData(e);
                    }

                    // Ctrl+A flips the case flag and calls setMode, with no effect on the text
                    // fields' setDaVuelta setting.
                    if (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_A) {
                        mayusPressed = !mayusPressed;
                        setMode();
                    }
                }

                // Returning true stops later post processors from seeing the event; while shown,
                // this holds for every key event, handled or not.
                return true;
            }
        };
        kb.addKeyEventPostProcessor(keyProcessor);
    }

    /**
     * Looks for the per-user setting file in a fixed folder chosen by OS name, and applies a
     * "caseconfiguration" line from it to both text fields.
     */
    private void searchFile() throws FileNotFoundException, IOException {
        String path = "";
        if (System.getProperty("os.name").toLowerCase().contains("windows")) {
            path = "C:\\Windows\\SIG\\";
        } else if (System.getProperty("os.name").toLowerCase().contains("linux")) {
            path = "/home/opus/bin/";
        }

        File pfile = new File(path);
        File[] dires = pfile.listFiles();
        // Without the folder, or on another OS, there is no saved mode, as with an empty folder.
        if (dires == null) {
            return;
        }

        for (File g : dires) {//recorro los archivos y directorios buscando que haya uno de los necesarios
            // The match is on the whole lowercased name, so for user "Demo" the file "Save Case
            // Sensitive Configuration DEMO.ini" counts.
            if (g.getName().toLowerCase().equals("save case sensitive configuration " + params.getUser().toLowerCase() + ".ini")) {
                FileReader fr = new FileReader(g);
                BufferedReader br = new BufferedReader(fr);
                String linea = "";
                while ((linea = br.readLine()) != null) {
                    if (linea.toLowerCase().contains("caseconfiguration")) {
                        // The value is all text after the first ": ". For "CaseConfiguration:
                        // true", indexOf gives 17, posi is 19, and value is "true". With no ": ",
                        // posi is 1 and value starts at the second character, which cannot equal
                        // "true".
                        int posi = linea.indexOf(": ") + 2;
                        String value = linea.substring(posi);

                        // The test ignores case; any other value sets the fields to false but
                        // leaves mayusPressed as it was. If several lines match, the last one
                        // wins.
                        if (value.toLowerCase().equals("true")) {
                            mayusPressed = true;
                            txtDesde.setDaVuelta(true);
                            txtPatron.setDaVuelta(true);
                        } else {
                            txtDesde.setDaVuelta(false);
                            txtPatron.setDaVuelta(false);
                        }
                    }
                }
                // Only the first matching file is read. The break skips the last-entry check
                // below, so a match at the end of the list keeps its setting.
                break;
            }

            //si termino el array y no hay un registro configurado...no se ignoran las mayúsculas al momento de buscar
            if (dires[dires.length - 1].equals(g)) {
                txtDesde.setDaVuelta(false);
                txtPatron.setDaVuelta(false);
            }
        }
    }

    /**
     * With modal true, setVisible blocks until dispose, so reg then holds the pick or null. With
     * modal false it returns at once, before any pick. Constructor exceptions propagate to the
     * caller.
     */
    public static String[] getSelection(java.awt.Window parent, boolean modal, OpusParameters params) throws Exception {
        DorbeVanMultipleAtr frm = new DorbeVanMultipleAtr(null, modal, params);
        frm.setVisible(true);
        return frm.reg;
    }

    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        closeForm();
    }

    /**
     * Clears the result before closing, so the caller gets null.
     */
    private void closeForm() {
        reg = null;
        dispose();
    }

    /**
     * Every close ends here, so the post processor stops outliving the dialog.
     */
    @Override
    public void dispose() {
        // removeKeyEventPostProcessor does nothing for a null argument, so this is harmless if
        // addManager never ran.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventPostProcessor(keyProcessor);
        super.dispose();
    }

    /**
     * Builds the dialog: a title bar in the north, and an image panel in the centre whose children
     * are placed by absolute bounds.
     */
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
        jLabel3 = new javax.swing.JLabel();
        cmbAtributo = new javax.swing.JComboBox<>();
        pnlTitlebar = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jButton6 = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Mantenimiento de Negocios");
        setMinimumSize(new java.awt.Dimension(700, 470));
        // Without the native frame, jButton6 in pnlTitlebar is the only close control besides
        // Cancelar.
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(700, 470));
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        jImagePanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jImagePanel1.setImgName("fondo.jpg");
        jImagePanel1.setMinimumSize(new java.awt.Dimension(700, 440));
        jImagePanel1.setPreferredSize(new java.awt.Dimension(700, 440));
        // With a null layout, each child's position and size come only from the setBounds call
        // after its add, so moving a control means editing those numbers.
        jImagePanel1.setLayout(null);

        jLabel1.setText("Buscar desde");
        jImagePanel1.add(jLabel1);
        jLabel1.setBounds(230, 10, 120, 21);

        txtDesde.setMaxCharacters(40);
        txtDesde.setMinimumSize(new java.awt.Dimension(320, 25));
        txtDesde.setPreferredSize(new java.awt.Dimension(320, 25));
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
        txtDesde.setBounds(360, 10, 330, 25);

        jLabel2.setText("Buscar patrón");
        jImagePanel1.add(jLabel2);
        jLabel2.setBounds(230, 50, 120, 21);

        txtPatron.setMaxCharacters(40);
        txtPatron.setMinimumSize(new java.awt.Dimension(320, 25));
        txtPatron.setPreferredSize(new java.awt.Dimension(320, 25));
        txtPatron.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtPatronFocusLost(evt);
            }
        });
        jImagePanel1.add(txtPatron);
        txtPatron.setBounds(360, 50, 330, 25);

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/lupa_1.PNG"))); // NOI18N
        btnBuscar.setText("Buscar");
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        jImagePanel1.add(btnBuscar);
        btnBuscar.setBounds(560, 100, 130, 25);

        // The grid shows mgd, the same model the paging and selection code reads.
        grdHelp.setModel(mgd);
        grdHelp.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                grdHelpMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(grdHelp);

        jImagePanel1.add(jScrollPane1);
        jScrollPane1.setBounds(10, 130, 680, 210);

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
        btnSeleccionar.setBounds(220, 400, 140, 30);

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
        btnCancelar.setBounds(370, 400, 140, 30);

        btnAdelante.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delante apagado.png"))); // NOI18N
        btnAdelante.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delante prendido.png"))); // NOI18N
        btnAdelante.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delante desactivado.png"))); // NOI18N
        btnAdelante.addActionListener(new java.awt.event.ActionListener() {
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
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAtrasActionPerformed(evt);
            }
        });
        jImagePanel1.add(btnAtras);
        btnAtras.setBounds(310, 350, 39, 37);

        jLabel3.setText("Atributo a buscar");
        jImagePanel1.add(jLabel3);
        jLabel3.setBounds(20, 10, 120, 21);

        // The order of these items is the index order used by cmbAtributoItemStateChanged,
        // cargoGrilla and selectItem.
        cmbAtributo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Nombre", "Dirección", "R.U.T." }));
        cmbAtributo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbAtributoItemStateChanged(evt);
            }
        });
        cmbAtributo.addFocusListener(new java.awt.event.FocusAdapter() {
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
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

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
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 414, Short.MAX_VALUE)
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

        // The dialog's preferred size of 700 by 470 governs the pack: the 440-high panel plus the
        // 30-high title bar.
        pack();
    }

    private void txtDesdeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtDesdeActionPerformed
    }//GEN-LAST:event_txtDesdeActionPerformed

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
        // Search button: always a new search from txtDesde, never a page step.
        cargoGrilla();
       
    }//GEN-LAST:event_btnBuscarActionPerformed

    private void btnSeleccionarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSeleccionarActionPerformed
        selectItem();
    }//GEN-LAST:event_btnSeleccionarActionPerformed

    /**
     * Returns the selected row's key and the attribute picked by the combo, then closes. With no
     * row selected, getSelectedRow gives -1, and the dialog stays open.
     */
    private void selectItem() {
        int fila = grdHelp.getSelectedRow();
        if (fila >= 0) {
            reg = new String[2];//tengo dos indices porque devuelvo el código y el nombre
            // No row sorter is installed, so the view row from getSelectedRow equals the model
            // row.
            reg[0] = (String) mgd.getValueAt(fila, 0);
            if (cmbAtributo.getSelectedIndex() == 0) {
                reg[1] = (String) mgd.getValueAt(fila, 1);//el primer atributo
            } else {
                reg[1] = (String) mgd.getValueAt(fila, 2);//el segundo
            }
            dispose();
        }
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        // Cancel clears the result before closing, so getSelection returns null.
        reg = null;
        dispose();
    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * Fetches the page before the one shown, anchored on the first row's key and first data. Only
     * the pattern is sent, not txtDesde.
     */
    private void btnAtrasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAtrasActionPerformed
        try {
            if (registros != null && mgd.getRowCount() > 0) {
                // If the result is empty, setGridData leaves the grid unchanged, so a press at the
                // start keeps the current page.
                registros = ctrl.getRegistrosAyudaAtras(tabla, params.getShortName(), (String) objes[0][0], (String) objes[0][1], txtPatron.getText(), tbus, 10, key, largo);
                setGridData();
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnAtrasActionPerformed

    /**
     * Copies the controller's records into a new objes array sized to the result, and makes it the
     * model's data.
     */
    private void setGridData() {

        // A null or empty result leaves both the grid and objes as they were, so the paging
        // buttons keep anchoring on the last page that had rows. A new search empties the grid first,
        // in cargoGrilla, which also stops the paging buttons.
        if (registros != null && registros.getRegistros().size() > 0) {
            this.objes = new Object[registros.getRegistros().size()][3];

            for (int i = 0; i < registros.getRegistros().size(); i++) {
                // Each record fills one row: key in column 0, first data in column 1, second data
                // in column 2.
                this.objes[i][0] = ((RegistroAyuda) registros.getRegistros().get(i)).getClave();
                this.objes[i][1] = ((RegistroAyuda) registros.getRegistros().get(i)).getDato1();
                this.objes[i][2] = ((RegistroAyuda) registros.getRegistros().get(i)).getDato2();
            }

            this.mgd.setDataVector(objes, columns);
            // Renderers and widths are set again after each data swap, so they apply to the
            // columns as they stand after it.
            setProperties();
        }
   
    }

    /**
     * Pins columns 0 and 1 to 150 and 250 pixels, since equal min and max widths stop resizing.
     * Column 2 takes what is left of the 680-wide scroll pane, about 280 before borders and scroll
     * bar.
     */
    private void setProperties() {
        TableColumn tcol0 = this.grdHelp.getColumnModel().getColumn(0);//código
        tcol0.setCellRenderer(new TableStringRenderer());
        tcol0.setPreferredWidth(150);
        tcol0.setMinWidth(150);
        tcol0.setMaxWidth(150);

        TableColumn tcol1 = this.grdHelp.getColumnModel().getColumn(1);//primer indicador
        tcol1.setCellRenderer(new TableStringRenderer());
        tcol1.setPreferredWidth(250);
        tcol1.setMinWidth(250);
        tcol1.setMaxWidth(250);

        TableColumn tcol2 = this.grdHelp.getColumnModel().getColumn(2);//segundo indicador
        tcol2.setCellRenderer(new TableStringRenderer());
    }

    /**
     * Fetches the page after the one shown, anchored on the last row. With 7 rows, this reads
     * objes[6] for the key and first data.
     */
    private void btnAdelanteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAdelanteActionPerformed
        try {
            if (registros != null && mgd.getRowCount() > 0) {
                // objes and mgd hold the same rows because setGridData sets them together. After a
                // search that clears the grid, the count is 0, and paging stops before this line.
                registros = ctrl.getRegistrosAyudaAdelante(tabla, params.getShortName(), (String) objes[mgd.getRowCount() - 1][0], (String) objes[mgd.getRowCount() - 1][1],
                        txtPatron.getText(), tbus, 10, key, largo);
                setGridData();
            }

        }catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnAdelanteActionPerformed

    private void grdHelpMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_grdHelpMouseClicked
        // A single click only selects the row; the second click of a double click returns it.
        if (evt.getClickCount() == 2) {
            selectItem();
        }
    }//GEN-LAST:event_grdHelpMouseClicked

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // Title bar close: reg is still null here, because every assignment of an array to reg is
        // followed by dispose.
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void txtDesdeKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDesdeKeyPressed
    }//GEN-LAST:event_txtDesdeKeyPressed

    private void formKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_formKeyPressed
    }//GEN-LAST:event_formKeyPressed

    /**
     * Deletes the first existing per-user file whose lowercased name contains the expected name,
     * then creates the file again with the user name in its original case.
     */
    private void saveFileConfiguration() throws Exception {
        String path = "";
        if (System.getProperty("os.name").toLowerCase().contains("windows")) {
            path = "C:\\Windows\\SIG\\";
        } else if (System.getProperty("os.name").toLowerCase().contains("linux")) {
            path = "/home/opus/bin/";
        }

        File pfile = new File(path);
        File[] dires = pfile.listFiles();
        for (File g : dires) {
            if (g.getName().toLowerCase().contains("save case sensitive configuration " + params.getUser().toLowerCase() + ".ini")) {
                g.delete();
                break;
            }
        }

        // FileWriter creates or truncates the file; nothing is written before it closes, so the
        // new file is empty.
        FileWriter fw = new FileWriter(path + File.separator + "Save Case Sensitive Configuration " + params.getUser() + ".ini");
        fw.flush();
        fw.close();

        JOptionPane.showMessageDialog(this, "Configuración Guardada con exito", "Información", JOptionPane.INFORMATION_MESSAGE);
    }

    private void txtDesdeFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDesdeFocusLost
    }//GEN-LAST:event_txtDesdeFocusLost

    private void txtPatronFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtPatronFocusLost
    }//GEN-LAST:event_txtPatronFocusLost

    /**
     * JComboBox sends a deselect and then a select event for each change, so this runs twice. It
     * reads only the selected index, so both runs give the same result.
     */
    private void cmbAtributoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbAtributoItemStateChanged
        if (this.cmbAtributo.getSelectedIndex() == 0) {
            this.columns[1] = "Nombre";
            this.columns[2] = "Dirección";

            tbus = "100";

        } else if (this.cmbAtributo.getSelectedIndex() == 1) {
            // Choosing "Dirección" gives headers Código, Dirección and Nombre, and search kind
            // "101" for the next search or page.
            this.columns[1] = "Dirección";
            this.columns[2] = "Nombre";

            tbus = "101";

        } else {
            this.columns[1] = "R.U.T.";
            this.columns[2] = "Nombre";

            tbus = "102";
        }
        
        // Pushes the changed headers to the model; rows already shown are not fetched again.
        mgd.setColumnIdentifiers(columns);
    }//GEN-LAST:event_cmbAtributoItemStateChanged

    private void cmbAtributoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_cmbAtributoFocusLost
    }//GEN-LAST:event_cmbAtributoFocusLost

    private void setMode() {
        
    }

    /**
     * Only Page Down and Page Up reach here, so the else branch means Page Up. The handlers ignore
     * the event, so a plain one is built for each.
     */
    private void scrollData(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {//si se presiono av.pág
            btnAdelanteActionPerformed(new ActionEvent(btnAdelante, 0, ""));
         } else {//si se presiono re.pág
            btnAtrasActionPerformed(new ActionEvent(btnAtras, 0, ""));
         }
    }

    /**
     * Uses Nimbus if installed and the default look and feel otherwise; each failure is only
     * logged.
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
            java.util.logging.Logger.getLogger(DorbeVanMultipleAtr.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(DorbeVanMultipleAtr.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(DorbeVanMultipleAtr.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(DorbeVanMultipleAtr.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        // Swing components are built on the event dispatch thread; with modal true, getSelection
        // blocks here until the dialog closes.
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8080", "/home/paquete/", "0000", "USUARIO", "124", "99", "Jb");
                    params.setShortName("EMPRESA DEMO");
                    params.setTipoServWS("W");

                    DorbeVanMultipleAtr.getSelection(null, true, params);

                } catch (Exception ex) {
                }
            }

        });

    }
    private javax.swing.JButton btnAdelante;
    private javax.swing.JButton btnAtras;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnSeleccionar;
    private javax.swing.JComboBox<String> cmbAtributo;
    private javax.swing.JTable grdHelp;
    private javax.swing.JButton jButton6;
    private opus.ui.components.JImagePanel jImagePanel1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel pnlTitlebar;
    /**
     * txtDesde gives the start value of a new search only, while txtPatron's pattern goes with
     * every search and page step.
     */
    private opus.ui.components.JOpusText txtDesde;
    private opus.ui.components.JOpusText txtPatron;
}
