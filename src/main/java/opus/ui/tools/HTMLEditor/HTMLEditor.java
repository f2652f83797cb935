/*
 * Shows an undecorated Swing dialog for editing an HTML memo in a JTextPane, with bold, italic and
 * underline toggles, colour and font-size controls, horizontal-rule insertion and Ctrl+Z/Ctrl+Y
 * undo and redo. editAndGetHTML builds the dialog, and its constructor lays out the components,
 * loads the initial HTML and calls setVisible(true); for a modal dialog that call blocks until
 * disposal, so getDevol is read afterwards. Confirmar either returns the text directly or, when
 * grabaTXXX is set, starts a SwingWorker whose guardoObs splits the HTML into numbered lines and
 * sends them through basicController.setObservacion, using enEDT to show warning and password
 * dialogs on the event thread. The modificado and grabado fields drive the exit prompt, and devol
 * holds the result pair, or null when the user leaves.
 */
package opus.ui.tools.HTMLEditor;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

import opus.domain.ErrorMessage;
import opus.domain.OpusParameters;
import opus.domain.PasswordAsk;
import opus.domain.WarningMessage;
import opus.domain.basic.Header;
import opus.domain.basic.Line;
import opus.domain.basic.Observacion;
import opus.domain.invoicing.Setting;
import opus.domain.invoicing.StndOutput;
import opus.exception.OpusLogicException;
import opus.ui.components.JOpusDecimal;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.OpusMsgDialog;
import opus.ui.tools.OpusPasswordDialog;
import opus.ui.tools.UITools;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.MemoControllerNew;
import opus.ws.persistence.OpusBasicController;

public class HTMLEditor extends javax.swing.JDialog {

    /**
     * Font sizes offered by cmbFontSize; getFontSize parses the selected entry with
     * Integer.parseInt, so every entry must be a plain integer string.
     */
    private String[] items = {"6", "8", "10", "12", "14", "16", "20", "24", "32", "36", "48", "72"};
    /**
     * Set true by the toolbar handlers and insertarLinea, not by typing; together with grabado
     * false it makes the close buttons ask before leaving.
     */
    private boolean modificado = false;
    /**
     * Becomes true only when guardoObs reaches its end without an exception; toolbar handlers
     * reset it to false.
     */
    private boolean grabado = false;
    private MemoControllerNew memoController;
    private OpusBasicController basicController;
    private String numTxx;
    /**
     * Number written to devol[0] after a save; it starts empty and guardoObs fills it from a
     * returned setting or from numTxx.
     */
    private String numTxx2 = "";
    /**
     * Initial HTML, loaded into pnlEditor by initComponents2.
     */
    private String especTXX;
    /**
     * Result pair read through getDevol: index 0 is the memo number, index 1 the HTML; the X
     * button sets it to null before closing.
     */
    private String[] devol;
    //Manejo de literal "Deshacer"
    private UndoManager undoMngr = new UndoManager();
    /**
     * Created at field initialization, before the constructor body runs, because initComponents2
     * binds these actions to keystrokes.
     */
    private UndoAction undoAction = new UndoAction();
    private RedoAction redoAction = new RedoAction();
    /**
     * Chooses the Confirmar path: true saves through the background worker, false returns the text
     * without saving.
     */
    private boolean grabaTXXX;
    /**
     * When true, initComponents2 hides Confirmar and makes the editor non-editable and
     * non-focusable.
     */
    private boolean soloVisualiza;
    /**
     * Snapshot of the editor text taken on the event thread in btnConfirmarActionPerformed, so
     * guardoObs does not read the Swing component from the worker thread.
     */
    private String htmlAGrabar;

    /**
     * Builds and shows the dialog, then returns its result; with modal true this returns only
     * after the dialog is disposed, while with modal false setVisible returns at once and the
     * array is normally still null.
     */
    public static String[] editAndGetHTML(Frame parent, boolean modal, OpusBasicController basicController, MemoControllerNew memoController, String numTxx, String titulo, String especTXX,
            boolean grabaTXXX, boolean soloVisualiza) throws Throwable {
        HTMLEditor editor = new HTMLEditor(parent, modal, basicController, memoController, numTxx, titulo, especTXX, grabaTXXX, soloVisualiza);
        return editor.getDevol();
    }

    /**
     * Returns the pair built by Confirmar or guardoObs, or null when no result was produced.
     */
    public String[] getDevol() {
        return devol;
    }

    /**
     *
     * Instantiate the Dialog
     *
     * @param parent
     * @param modal
     * @param basicController
     * @param memoController
     * @param numTxx Numeor del memo
     * @param titulo Titulo visible del memo
     * @param especTXX Especificacion del memo
     * @param grabaTXXX El memo se graba o no.
     * @param soloVisualiza Solo para consulta o no
     */
    public HTMLEditor(Frame parent, boolean modal, OpusBasicController basicController, MemoControllerNew memoController, String numTxx, String titulo, String especTXX,
            boolean grabaTXXX, boolean soloVisualiza) throws Throwable {

        // Fields are assigned before initComponents2 runs, because it reads especTXX and
        // soloVisualiza.
        super(parent, modal);
        this.basicController = basicController;
        this.memoController = memoController;
        this.numTxx = numTxx;
        this.especTXX = especTXX;
        this.grabaTXXX = grabaTXXX;
        this.soloVisualiza = soloVisualiza;
        //Acomodo todos los componentes.
        initComponents();
        initComponents2();
        // Replaces the placeholder title text set in initComponents.
        lblTitulo.setText(titulo);
        setLocationRelativeTo(parent);
        // Shown last, after all setup; for a modal dialog the constructor waits here until the
        // dialog is disposed.
        this.setVisible(true);

    }

    /**
     * Finishes setup that the form builder cannot express: window dragging, icons, the hidden
     * progress indicator, the initial HTML, the colour and size actions, undo tracking with key
     * bindings, and the view-only mode.
     */
    private void initComponents2() throws Throwable {

        // The dialog has no native title bar, so the title panel gets one listener registered both
        // for clicks and for motion to let the user drag the window.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/cubito.png"));
        setIconImage(icon);
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        //set properties of the ImageObserver
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(27, 27);
        // The progress label and text stay hidden until Confirmar starts a save.
        lblLoad.setVisible(false);
        lblProcesando.setVisible(false);
        // The content type must be set before setText, so the string is parsed as HTML and the
        // pane uses an HTMLEditorKit, which insertarLinea casts to.
        pnlEditor.setContentType("text/html");
        // Loaded before the undo listener is attached, so the initial content is not an undoable
        // edit.
        pnlEditor.setText(especTXX);
        pnlEditor.requestFocus();
        //Establecer acciones
        bcolores.setAction(new ColorAction(null, this));
        cmbFontSize.setAction(new FSizeAction("", this));
        // Every document change goes to undoMngr and refreshes both actions through
        // CustomUndoableEditListener.
        pnlEditor.getDocument().addUndoableEditListener(new CustomUndoableEditListener());
        // Bound in the focused input map, so Ctrl+Z and Ctrl+Y work only while the editor has
        // keyboard focus.
        pnlEditor.getInputMap().put(KeyStroke.getKeyStroke("control Z"), "Deshacer");
        pnlEditor.getActionMap().put("Deshacer", undoAction);
        pnlEditor.getInputMap().put(KeyStroke.getKeyStroke("control Y"), "Rehacer");
        pnlEditor.getActionMap().put("Rehacer", redoAction);

        //solo visualizar
        if (soloVisualiza) {
            btnConfirmar.setVisible(false);
            btnConfirmar.setEnabled(false);
            pnlEditor.setFocusable(false);
            pnlEditor.setEditable(false);
        }

    }

    /**
     * Paints the colour button's background with the given colour.
     */
    public void pintarBoton(Color c) {
        bcolores.setBackground(c);
    }

    /**
     * Obtener el tamaño de la letra seleccionado
     *
     * @return tamaño de letra seleccionado en el combo
     */
    public int getFontSize() {
        // Converts the combo's selected string, for example "14", into the int 14.
        int resu = 0;
        String s = (String) cmbFontSize.getSelectedItem();
        resu = Integer.parseInt(s);
        return resu;
    }

    /**
     * Starts disabled; its enabled state mirrors undoMngr.canUndo(), refreshed by the edit
     * listener and after each undo or redo.
     */
    class UndoAction extends AbstractAction {

        public UndoAction() {
            super("Deshacer");
            setEnabled(false);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                undoMngr.undo();
            } catch (CannotUndoException ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
            // Both actions are refreshed because an undo can end the undo history and always makes
            // a redo possible.
            updateUndoState();
            redoAction.updateRedoState();
        }

        protected void updateUndoState() {
            setEnabled(undoMngr.canUndo());
        }
    }

    /**
     * Mirror of UndoAction: enabled only while undoMngr.canRedo() is true.
     */
    class RedoAction extends AbstractAction {

        public RedoAction() {
            super("Rehacer");
            setEnabled(false);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                undoMngr.redo();
            } catch (CannotUndoException ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
            // After a redo, undo becomes possible again, so both states are refreshed.
            updateRedoState();
            undoAction.updateUndoState();
        }

        protected void updateRedoState() {
            setEnabled(undoMngr.canRedo());
        }
    }

    /**
     * Records each undoable edit; adding a new edit to an UndoManager discards any edits that were
     * undone but not redone, so redo is refreshed too.
     */
    class CustomUndoableEditListener implements UndoableEditListener {

        @Override
        public void undoableEditHappened(UndoableEditEvent uee) {
            undoMngr.addEdit(uee.getEdit());
            undoAction.updateUndoState();
            redoAction.updateRedoState();
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Form-builder layout: title bar at the top, toolbar and scrollable editor in the centre,
        // progress indicator and buttons at the bottom.
        txtDecimal1 = new JOpusDecimal();
        txtDecimal2 = new JOpusDecimal();
        txtGenerico = new JOpusText();
        pnlBottom = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        btnConfirmar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        jPanel10 = new javax.swing.JPanel();
        lblProcesando = new javax.swing.JLabel();
        lblLoad = new javax.swing.JLabel();
        pnlTitulo = new javax.swing.JPanel();
        jImagePanel2 = new opus.ui.components.JImagePanel();
        jPanel3 = new javax.swing.JPanel();
        lblTitulo = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        // The combo is filled from the items array, so the first size is selected initially.
        cmbFontSize = new javax.swing.JComboBox<>(items);
        bcolores = new javax.swing.JButton();
        btnLinea = new javax.swing.JButton();
        btnBold = new javax.swing.JToggleButton();
        btnItalic = new javax.swing.JToggleButton();
        btnUnderline = new javax.swing.JToggleButton();
        jSeparator4 = new javax.swing.JToolBar.Separator();
        jSeparator5 = new javax.swing.JToolBar.Separator();
        jSeparator6 = new javax.swing.JToolBar.Separator();
        jSeparator7 = new javax.swing.JToolBar.Separator();
        jSeparator8 = new javax.swing.JToolBar.Separator();
        jScrollPane1 = new javax.swing.JScrollPane();
        pnlEditor = new javax.swing.JTextPane();

        txtDecimal1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        txtDecimal2.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        txtGenerico.setText("jOpusText1");

        // Closing from the window system disposes the dialog, which also releases a modal caller
        // waiting in setVisible.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(800, 600));
        // Without decorations there is no system close box; jButton6 in the title panel acts as
        // the X.
        setUndecorated(true);

        pnlBottom.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlBottom.setMaximumSize(new java.awt.Dimension(600, 50));
        pnlBottom.setMinimumSize(new java.awt.Dimension(600, 50));
        pnlBottom.setPreferredSize(new java.awt.Dimension(600, 50));
        pnlBottom.setLayout(new java.awt.BorderLayout());

        jPanel4.setPreferredSize(new java.awt.Dimension(250, 48));
        jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(java.awt.Color.black);
        btnConfirmar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnConfirmar.setForeground(java.awt.Color.white);
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new java.awt.Dimension(100, 25));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(100, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(100, 25));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        jPanel4.add(btnConfirmar);

        btnSalir.setBackground(java.awt.Color.black);
        btnSalir.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnSalir.setForeground(java.awt.Color.white);
        btnSalir.setText("Salir");
        btnSalir.setMaximumSize(new java.awt.Dimension(100, 25));
        btnSalir.setMinimumSize(new java.awt.Dimension(100, 25));
        btnSalir.setPreferredSize(new java.awt.Dimension(100, 25));
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jPanel4.add(btnSalir);

        pnlBottom.add(jPanel4, java.awt.BorderLayout.LINE_END);

        jPanel10.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        lblProcesando.setText("Procesando");
        jPanel10.add(lblProcesando);
        jPanel10.add(lblLoad);

        pnlBottom.add(jPanel10, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlBottom, java.awt.BorderLayout.SOUTH);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMaximumSize(new java.awt.Dimension(600, 30));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(600, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(600, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        jImagePanel2.setImgName("cuboT.png");
        jImagePanel2.setPreferredSize(new java.awt.Dimension(30, 28));

        javax.swing.GroupLayout jImagePanel2Layout = new javax.swing.GroupLayout(jImagePanel2);
        jImagePanel2.setLayout(jImagePanel2Layout);
        jImagePanel2Layout.setHorizontalGroup(
            jImagePanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 30, Short.MAX_VALUE)
        );
        jImagePanel2Layout.setVerticalGroup(
            jImagePanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(jImagePanel2, java.awt.BorderLayout.LINE_START);

        jPanel3.setMaximumSize(new java.awt.Dimension(780, 30));
        jPanel3.setMinimumSize(new java.awt.Dimension(780, 30));
        jPanel3.setOpaque(false);
        jPanel3.setPreferredSize(new java.awt.Dimension(450, 30));

        java.awt.FlowLayout flowLayout1 = new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        jPanel3.setLayout(flowLayout1);

        lblTitulo.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        // Placeholder only; the constructor overwrites it with the title argument.
        lblTitulo.setText("                                         Visor de Fallos");
        jPanel3.add(lblTitulo);

        pnlTitulo.add(jPanel3, java.awt.BorderLayout.CENTER);

        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new java.awt.Dimension(105, 28));
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel2.add(jButton6);

        pnlTitulo.add(jPanel2, java.awt.BorderLayout.LINE_END);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel5.setMinimumSize(new java.awt.Dimension(798, 35));
        jPanel5.setPreferredSize(new java.awt.Dimension(798, 35));
        jPanel5.setLayout(new java.awt.BorderLayout());

        jPanel6.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jPanel6.setMinimumSize(new java.awt.Dimension(798, 35));
        jPanel6.setPreferredSize(new java.awt.Dimension(798, 35));
        jPanel6.setLayout(new java.awt.GridBagLayout());

        cmbFontSize.setToolTipText("Tamaño de letra");
        cmbFontSize.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        cmbFontSize.setFocusable(false);
        cmbFontSize.setMaximumSize(new java.awt.Dimension(60, 20));
        cmbFontSize.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbFontSizeItemStateChanged(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        jPanel6.add(cmbFontSize, gridBagConstraints);

        bcolores.setBackground(new java.awt.Color(0, 0, 0));
        bcolores.setToolTipText("Cambiar color de letra");
        bcolores.setBorderPainted(false);
        bcolores.setFocusable(false);
        bcolores.setMargin(new java.awt.Insets(2, 2, 2, 2));
        bcolores.setMaximumSize(new java.awt.Dimension(33, 33));
        bcolores.setMinimumSize(new java.awt.Dimension(33, 33));
        bcolores.setPreferredSize(new java.awt.Dimension(33, 33));
        bcolores.setRequestFocusEnabled(false);
        bcolores.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bcoloresActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        jPanel6.add(bcolores, gridBagConstraints);

        btnLinea.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/linea.png"))); // NOI18N
        btnLinea.setToolTipText("Insertar línea");
        btnLinea.setFocusable(false);
        btnLinea.setRequestFocusEnabled(false);
        btnLinea.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLineaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        jPanel6.add(btnLinea, gridBagConstraints);

        // StyledEditorKit.BoldAction toggles bold on the selection or on the input attributes; the
        // extra listener only marks the memo modified.
        btnBold.setAction(new StyledEditorKit.BoldAction());
        btnBold.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnBold.setMaximumSize(new java.awt.Dimension(55, 35));
        btnBold.setMinimumSize(new java.awt.Dimension(55, 35));
        btnBold.setPreferredSize(new java.awt.Dimension(55, 35));
        btnBold.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBoldActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jPanel6.add(btnBold, gridBagConstraints);

        btnItalic.setAction(new StyledEditorKit.ItalicAction());
        btnItalic.setMaximumSize(new java.awt.Dimension(55, 35));
        btnItalic.setMinimumSize(new java.awt.Dimension(55, 35));
        btnItalic.setPreferredSize(new java.awt.Dimension(55, 35));
        btnItalic.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnItalicActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        jPanel6.add(btnItalic, gridBagConstraints);

        btnUnderline.setAction(new StyledEditorKit.UnderlineAction());
        btnUnderline.setMaximumSize(new java.awt.Dimension(55, 35));
        btnUnderline.setMinimumSize(new java.awt.Dimension(55, 35));
        btnUnderline.setPreferredSize(new java.awt.Dimension(55, 35));
        btnUnderline.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnUnderlineActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        jPanel6.add(btnUnderline, gridBagConstraints);

        jSeparator4.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jSeparator4.setRequestFocusEnabled(false);
        jSeparator4.setSeparatorSize(new java.awt.Dimension(25, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        jPanel6.add(jSeparator4, gridBagConstraints);

        jSeparator5.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jSeparator5.setRequestFocusEnabled(false);
        jSeparator5.setSeparatorSize(new java.awt.Dimension(25, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        jPanel6.add(jSeparator5, gridBagConstraints);

        jSeparator6.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jSeparator6.setRequestFocusEnabled(false);
        jSeparator6.setSeparatorSize(new java.awt.Dimension(25, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        jPanel6.add(jSeparator6, gridBagConstraints);

        jSeparator7.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jSeparator7.setRequestFocusEnabled(false);
        jSeparator7.setSeparatorSize(new java.awt.Dimension(25, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        jPanel6.add(jSeparator7, gridBagConstraints);

        jSeparator8.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jSeparator8.setRequestFocusEnabled(false);
        jSeparator8.setSeparatorSize(new java.awt.Dimension(25, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        jPanel6.add(jSeparator8, gridBagConstraints);

        jPanel5.add(jPanel6, java.awt.BorderLayout.PAGE_START);

        jPanel1.add(jPanel5, java.awt.BorderLayout.PAGE_START);

        pnlEditor.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jScrollPane1.setViewportView(pnlEditor);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        // Sizes the window to the preferred sizes, bounded below by the 800x600 minimum set
        // earlier.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Close button: with unsaved toolbar changes it asks first, and a No keeps the dialog open;
     * otherwise devol is cleared and the dialog disposed.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        if (modificado && !grabado) {
            int reply = JOptionPane.showConfirmDialog(this, "¿Salir sin grabar?", "Hay cambios sin guardar", JOptionPane.YES_NO_OPTION);
            if (reply == JOptionPane.YES_OPTION) {
                devol = null;
                this.dispose();
            } else {
                return;
            }
        }
        devol = null;
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    /**
     * Exit button: asks the same question as the X button when changes are unsaved, and a No keeps
     * the dialog open.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        if (modificado && !grabado) {
            int reply = JOptionPane.showConfirmDialog(this, "¿Salir sin grabar?", "Hay cambios sin guardar", JOptionPane.YES_NO_OPTION);
            if (reply == JOptionPane.YES_OPTION) {
                this.dispose();
            } else {
                return;
            }
        }
        devol = null;
        this.dispose();
    }//GEN-LAST:event_btnSalirActionPerformed

    /**
     * The combo is not focusable, so focus is sent back to the editor after a size is chosen.
     */
    private void cmbFontSizeItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbFontSizeItemStateChanged
        pnlEditor.requestFocus();
    }//GEN-LAST:event_cmbFontSizeItemStateChanged

    /**
     * Delegates to insertarLinea, which also marks the memo modified.
     */
    private void btnLineaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnLineaActionPerformed
        insertarLinea(evt);
    }//GEN-LAST:event_btnLineaActionPerformed

    /**
     * Confirmar has two paths: a background save when grabaTXXX is set, or an immediate return of
     * the unsaved text.
     */
    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        if (grabaTXXX) {
            // Disabling the dialog blocks further clicks, such as a second Confirmar, while the
            // worker runs; Worker.done enables it again.
            this.setEnabled(false);
            lblLoad.setVisible(true);
            lblProcesando.setVisible(true);
            // Text is read here on the event thread before the worker starts.
            htmlAGrabar = pnlEditor.getText();
            Worker wk = new Worker(this);
            wk.execute();
        } else {
            // Non-saving path: devol gets the original memo number and the current HTML, and
            // disposing releases the modal caller.
            devol = new String[2];
            devol[0] = new String(numTxx.getBytes());
            devol[1] = pnlEditor.getText();
            this.dispose();
        }
    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * Colour, bold, italic and underline handlers all mark an unsaved change so closing prompts,
     * and return focus to the editor.
     */
    private void bcoloresActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bcoloresActionPerformed
        modificado = true;
        grabado = false;
        pnlEditor.requestFocus();
    }//GEN-LAST:event_bcoloresActionPerformed

    private void btnBoldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBoldActionPerformed
        modificado = true;
        grabado = false;
        pnlEditor.requestFocus();
    }//GEN-LAST:event_btnBoldActionPerformed

    private void btnItalicActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnItalicActionPerformed
        modificado = true;
        grabado = false;
        pnlEditor.requestFocus();
    }//GEN-LAST:event_btnItalicActionPerformed

    private void btnUnderlineActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnUnderlineActionPerformed
        modificado = true;
        grabado = false;
        pnlEditor.requestFocus();
    }//GEN-LAST:event_btnUnderlineActionPerformed

    /**
     * Inserts a horizontal rule at the caret using HTMLEditorKit.insertHTML with pop and push
     * depth 0 and the HR tag, then moves the caret one position past it, for example from 10 to
     * 11.
     */
    private void insertarLinea(java.awt.event.ActionEvent evt) {

        // Any failure, such as a bad caret position or a pane whose kit is not an HTMLEditorKit,
        // is shown in the error dialog and leaves the flags unchanged.
        try {
            // Grab the caret position
            int caretPos = pnlEditor.getCaretPosition();

            // Get the HTML editor kit of the pane.
            HTMLEditorKit kit = (HTMLEditorKit) pnlEditor.getEditorKit();

            // Insert the horizontal rule at the caret
            kit.insertHTML((HTMLDocument) pnlEditor.getDocument(), caretPos, "<HR>", 0, 0, HTML.Tag.HR);

            // Move the caret past the inserted line.
            pnlEditor.setCaretPosition(caretPos + 1);
            // Flags are only set after a successful insert.
            modificado = true;
            grabado = false;
            pnlEditor.requestFocus();
        } catch (Exception e) {
            OpusErrorTraceDialog.showErrorDialog(e);
        }
    }

    /**
     * Runs guardoObs off the event thread; the result is the Throwable raised, or null on success,
     * so done() can report every failure in one place.
     */
    public class Worker extends SwingWorker<Throwable, Object> {

        private JDialog dialog;

        public Worker(JDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        protected Throwable doInBackground() {
            // Catching Throwable includes the RuntimeException that guardoObs wraps around service
            // and validation errors.
            try {
                guardoObs();
                return null;
            } catch (Throwable e) {
                return e;
            }
        }

        @Override
        protected void done() {
            // Runs on the event thread: the indicator is hidden and the dialog enabled first, so
            // the user can retry or leave even after a failure.
            try {
                lblLoad.setVisible(false);
                lblProcesando.setVisible(false);
                dialog.setEnabled(true);

                // get() returns doInBackground's value; an interruption or execution failure from
                // get itself also ends in the catch below.
                Throwable e = get();
                if (e != null) throw e;
                // Only a successful save disposes the dialog, releasing the modal caller to read
                // the devol that guardoObs set.
                dialog.dispose();
            } catch (Throwable e) {
                ShowThrowable.showThrowable(e);
            }
        }
    }

    /**
     * Runs the callable on the event thread with invokeAndWait and returns its value; the
     * callable's exception comes back from get wrapped in ExecutionException, and the method must
     * not be called on the event thread, where invokeAndWait throws an Error.
     */
    private <T> T enEDT(Callable<T> c) throws Exception {
        FutureTask<T> ft = new FutureTask<>(c);
        SwingUtilities.invokeAndWait(ft);
        return ft.get();
    }

    /**
     * Saves the memo: the HTML becomes numbered lines under a header carrying numTxx, the service
     * reply is checked for warnings, errors, password requests and settings, and only a complete
     * pass sets the flags and devol.
     */
    private void guardoObs() {
        String html = htmlAGrabar;
        Observacion obsSet = new Observacion();
        Header cab = new Header();
        cab.setCodigo(numTxx);
        ArrayList<Line> lis = new ArrayList<>();
        // String.split drops trailing empty strings, so "a\nb\n\n" yields two lines, "a" and "b".
        String[] renglon = html.split("\n");
        for (int i = 0; i < renglon.length; i++) {
            Line l1 = new Line();
            // Lines are numbered as decimal strings from 0, for example "0", "1", "2" for three
            // lines.
            l1.setRenglon(String.valueOf(i));
            l1.setTexto(renglon[i]);
            lis.add(l1);
        }
        obsSet.setCabezal(cab);
        obsSet.setLineas(lis);
        try {
            StndOutput cpd = basicController.setObservacion(obsSet);
            String msgw = "";
            // Each warning ends with a newline, so several warnings show as separate lines of one
            // dialog.
            for (WarningMessage wm : cpd.getMsgWarnings()) {
                msgw += wm.getText() + "\n";
            }
            if (!msgw.equals("")) {
                final String aviso = msgw;
                // invokeAndWait makes the worker wait until the warning dialog is dismissed before
                // errors are checked.
                enEDT(new Callable<Object>() {
                    public Object call() throws Exception {
                        OpusMsgDialog.showWarningMessageDialog("Información", aviso);
                        return null;
                    }
                });
            }
            String msg = "";
            // Error texts are joined without a separator into one OpusLogicException message.
            for (ErrorMessage em : cpd.getMsgErrors())
                msg += em.getText();

            if (!msg.equals("")) {
                throw new OpusLogicException(msg);
            }
            // Each requested password is checked in order on the event thread; the first wrong
            // entry stops the save.
            for (final PasswordAsk pa : cpd.getAskPasswords()) {
                boolean paso = enEDT(new Callable<Boolean>() {
                    public Boolean call() throws Exception {
                        return OpusPasswordDialog.confirmPassword(basicController.getParams().getEnterprise(), pa.getId(), basicController);
                    }
                });
                if (!paso) {
                    throw new OpusLogicException("Contraseña incorrecta");
                }
            }

            // Every setting with a non-empty attribute overwrites numTxx2, so the last one wins; a
            // non-empty numTxx other than "0" then takes precedence.
            for (Setting st : cpd.getSettings()) {
                if (!st.getAttribute().equals("")) numTxx2 = st.getValue();
            }

            //Puede venir de un artículo nuevo.
            if (numTxx != null && !numTxx.equals("0") && !numTxx.equals("")) numTxx2 = numTxx;
        } catch (Exception ex) {
            // Every failure, including the OpusLogicExceptions above, is rethrown wrapped, so
            // Worker returns it and done() shows it; the flags and devol stay unchanged.
            ex.printStackTrace();
            throw new RuntimeException(ex.getMessage(), ex);
        }

        // Reached only after the service call and all checks succeed.
        grabado = true;
        modificado = false;
        // After a save, devol[0] holds numTxx2: the memo's own number, or for a new memo the one a
        // returned setting supplied ("" if none).
        devol = new String[2];
        devol[0] = new String(numTxx2.getBytes());
        devol[1] = html;
    }

    /**
     * Manual launcher that opens the editor twice on the event thread with test parameters and the
     * non-saving path.
     */
    public static void main(String[] args) {
        // The look and feel is set before any component is created, so the dialog uses it.
        UITools.setNimbusUI();
        // Both modal dialogs open inside this one event-thread task; the second appears only after
        // the first closes.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {

                    OpusParameters params = new OpusParameters("192.168.1.33:8080", "/home/servicio/", "0000", "USUARIO", "124", "99", "Jb");
                    params.setLart(4);
                    params.setArtNum(true);
                    params.setTipoServWS("W");
                    String[] aa = HTMLEditor.editAndGetHTML(null, true, new OpusBasicController(params), new MemoControllerNew(params),
                            "000000000082", "0694658", "AAAAAA", false, false);

                    String xmlPrueba = "";
                    String split[] = aa[1].split("\n");
                    for (int i = 0; i < split.length; i++) {
                        // Appends "<br>" to lines with index above 4 and below length minus 3;
                        // with 10 lines, indices 5 and 6 get it.
                        xmlPrueba += split[i] + (i > 4 && i < split.length - 3 ? "<br>" : "");
                    }
                    aa = HTMLEditor.editAndGetHTML(null, true, new OpusBasicController(params), new MemoControllerNew(params),
                            "000000000082", "0694658", xmlPrueba, false, false);
                } catch (Throwable ex) {
                    // Any failure, including a null result when the first dialog was closed with
                    // X, is shown in the error dialog.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // <editor-fold defaultstate="collapsed" desc=" Variables declaration ">//GEN-BEGIN:variables
    private javax.swing.JButton bcolores;
    private javax.swing.JToggleButton btnBold;
    private javax.swing.JButton btnConfirmar;
    private javax.swing.JToggleButton btnItalic;
    private javax.swing.JButton btnLinea;
    private javax.swing.JButton btnSalir;
    private javax.swing.JToggleButton btnUnderline;
    /**
     * Declared as a raw JComboBox, so getSelectedItem returns Object and getFontSize casts it to
     * String.
     */
    private javax.swing.JComboBox cmbFontSize;
    private javax.swing.JButton jButton6;
    private opus.ui.components.JImagePanel jImagePanel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar.Separator jSeparator4;
    private javax.swing.JToolBar.Separator jSeparator5;
    private javax.swing.JToolBar.Separator jSeparator6;
    private javax.swing.JToolBar.Separator jSeparator7;
    private javax.swing.JToolBar.Separator jSeparator8;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnlBottom;
    /**
     * The editing pane: initComponents2 gives it HTML content, the undo listener and the key
     * bindings, and Confirmar reads its text.
     */
    private javax.swing.JTextPane pnlEditor;
    private javax.swing.JPanel pnlTitulo;
    private opus.ui.components.JOpusDecimal txtDecimal1;
    private opus.ui.components.JOpusDecimal txtDecimal2;
    private opus.ui.components.JOpusText txtGenerico;
    // End of variables declaration//GEN-END:variables

}
