/*
 * Shows a modal, undecorated dialog that prints a cash count (arqueo) of one register as a PDF
 * report and then opens it. Construction loads the count through the cash controller, fills the
 * read-only register and count fields, and then shows the dialog. Pressing Imprimir starts a
 * Worker whose background step, alJasper, builds the query from the count and the two checkboxes,
 * picks a template by the combo index, fills the report parameters from the count's general data
 * and opens the generated file. The Worker's done step restores the controls, shows any error and
 * then disposes the dialog; Cancelar and the X button dispose it only after the user confirms.
 */
package opus.iu.tools.arqueos;

import java.awt.Desktop;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.cash.ComportamientosGenerales;
import opus.domain.cash.InicioCaja;
import opus.domain.print.OpusReporterConfig;
import opus.reporter.print.OpusRepoPrinter;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusText;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusCashController;
import opus.ws.tools.OpusFileController;

/**
 * Impresion de arqueos segun su modo
 *
 * @descripcion Se pide la informacion de arqueo y se arma un Hashsmap con la
 * informacion del mismo. Luego se genera el reporte.
 */
public class ImpresionUI extends javax.swing.JDialog {

    /**
     * Supplies the parameters and loads the count in initComponents2.
     */
    private final OpusCashController cashController;
    /**
     * Created in initComponents2 from params; alJasper uses it to read the report template bytes.
     */
    private OpusFileController fileController;
    private final OpusParameters params;
    /**
     * Count loaded once in initComponents2 by modoImpresion, caja and arqueo; alJasper reads it
     * for both the query and the report parameters, so it must be set before any print runs.
     */
    private InicioCaja arqueos;
    /**
     * Passed to getArqueosByMode to choose which count is loaded; the report title comes from modo
     * instead.
     */
    private String modoImpresion;

    /**
     * Selects the report title in alJasper: 1 gives opening, 2 partial close, 3 register close;
     * any other value gives an empty title.
     */
    private int modo;
    /**
     * Result set of the current print, handed to the report printer as its rows.
     */
    private ResultSet rset;
    /**
     * Register and count identifiers, shown in the read-only fields and used as filters when the
     * count is loaded.
     */
    private final String caja;
    private final String arqueo;

    /**
     * Crea el Dialogo
     *
     * @param parent Principal
     * @param modal Si es modal o no
     * @param modo Modo de arqueo a imprimir
     * @param cashController Controlador caja
     * @param modoImpresion Modo de impresion
     * @param caja caja para filtro
     * @param arqueo arqueo a imprimir
     * @throws Exception
     */
    public ImpresionUI(java.awt.Window parent, boolean modal, int modo, final OpusCashController cashController, String modoImpresion, String caja, String arqueo) throws Exception {

        // Modality is set to true here whatever modal holds, so the setVisible call below blocks
        // the caller until the dialog is disposed.
        super(parent);
        this.setModal(true);
        this.modo = modo;
        this.caja = caja;
        this.arqueo = arqueo;
        this.params = cashController.getParams();
        this.cashController = cashController;
        this.modoImpresion = modoImpresion;

        // The generated layout must exist before initComponents2, which configures the labels and
        // text fields created there.
        this.initComponents();
        // Loads the count; if the controller throws, the constructor fails before the dialog is
        // ever shown.
        initComponents2();
        setVisible(true);

    }

    /**
     * Crea el Dialogo
     *
     * @param parent Principal
     * @param modal Si es modal o no
     * @param modo Modo de arqueo a imprimir
     * @param cashController Controlador caja
     * @param modoImpresion Modo de impresion
     * @param caja caja para filtro
     * @param arqueo arqueo a imprimir
     * @throws Exception
     */
    public ImpresionUI(java.awt.Frame parent, boolean modal, int modo, OpusCashController cashController, String modoImpresion, String caja, String arqueo) throws Exception {

        // Here modality follows the modal argument; with false, setVisible returns at once and the
        // caller continues while the dialog stays open.
        super(parent, modal);
        this.modo = modo;
        this.caja = caja;
        this.arqueo = arqueo;
        this.params = cashController.getParams();
        this.cashController = cashController;
        this.modoImpresion = modoImpresion;
        this.initComponents();

        initComponents2();
        setVisible(true);

    }

    /**
     * Setea los componentes
     *
     * @throws Exception
     */
    private void initComponents2() throws Exception {
        // The dialog is undecorated, so the black title panel takes the place of the system title
        // bar; the same listener object is registered for both clicks and motion.
        MoveMouseListener mm = new MoveMouseListener(this.pnlTitulo);
        this.pnlTitulo.addMouseListener(mm);
        this.pnlTitulo.addMouseMotionListener(mm);
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/cubito.png"));
        this.setIconImage(icon);
        // Passing null centers the dialog on the screen.
        this.setLocationRelativeTo(null);

        ImageIcon loadin = new javax.swing.ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // Making the label the image observer lets the animated GIF repaint the label frame by
        // frame.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(27, 27);
        // The busy indicator and its text stay hidden until the Worker starts printing.
        lblLoad.setVisible(false);
        lblProcesando.setVisible(false);

        this.txtCaja.setText(caja);
        this.txtArqueo.setText(arqueo);

        this.fileController = new OpusFileController(params);
        // Fetches the count on the calling thread before any print, so a slow controller delays
        // the dialog's appearance.
        this.arqueos = cashController.getArqueosByMode(modoImpresion, caja, arqueo);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        btnImprimir = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        jPanel6 = new javax.swing.JPanel();
        lblProcesando = new javax.swing.JLabel();
        lblLoad = new javax.swing.JLabel();
        pnlTitulo = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        jImagePanel2 = new JImagePanel();
        jPanel3 = new javax.swing.JPanel();
        lblTitulo = new javax.swing.JLabel();
        jPanel7 = new javax.swing.JPanel();
        jPanel8 = new javax.swing.JPanel();
        lblDatosLogueo1 = new javax.swing.JLabel();
        lblDatosLogueo2 = new javax.swing.JLabel();
        txtCaja = new JOpusText();
        txtArqueo = new JOpusText();
        lblDatosLogueo3 = new javax.swing.JLabel();
        jPanel9 = new javax.swing.JPanel();
        lblDatosLogueo4 = new javax.swing.JLabel();
        lblDatosLogueo5 = new javax.swing.JLabel();
        cmbReporte = new javax.swing.JComboBox<>();
        chkEmiteDeclarados = new javax.swing.JCheckBox();
        lblDatosLogueo6 = new javax.swing.JLabel();
        lblDatosLogueo7 = new javax.swing.JLabel();
        chkImprimeOcultos = new javax.swing.JCheckBox();

        // Disposing on close works together with the window listener below, which routes both the
        // closing and the closed events to tecierro.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Removes the system title bar; pnlTitulo and its X button replace it.
        setUndecorated(true);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }

            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jPanel1.setMaximumSize(new java.awt.Dimension(500, 50));
        jPanel1.setMinimumSize(new java.awt.Dimension(500, 50));
        jPanel1.setPreferredSize(new java.awt.Dimension(500, 50));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel4.setMaximumSize(new java.awt.Dimension(250, 48));
        jPanel4.setMinimumSize(new java.awt.Dimension(250, 48));
        jPanel4.setPreferredSize(new java.awt.Dimension(250, 48));
        jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnImprimir.setBackground(java.awt.Color.black);
        btnImprimir.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnImprimir.setForeground(java.awt.Color.white);
        btnImprimir.setText("Imprimir");
        btnImprimir.setPreferredSize(new java.awt.Dimension(90, 25));
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        jPanel4.add(btnImprimir);

        btnCancelar.setBackground(java.awt.Color.black);
        btnCancelar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar.setForeground(java.awt.Color.white);
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        jPanel4.add(btnCancelar);

        jPanel1.add(jPanel4, java.awt.BorderLayout.LINE_END);

        jPanel6.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        lblProcesando.setText("Procesando");
        jPanel6.add(lblProcesando);
        jPanel6.add(lblLoad);

        jPanel1.add(jPanel6, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMaximumSize(new java.awt.Dimension(500, 30));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(500, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(500, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        jPanel2.setMaximumSize(new java.awt.Dimension(105, 28));
        jPanel2.setMinimumSize(new java.awt.Dimension(105, 28));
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

        jImagePanel2.setImgName("cuboT.png");
        jImagePanel2.setMaximumSize(new java.awt.Dimension(30, 28));
        jImagePanel2.setMinimumSize(new java.awt.Dimension(30, 28));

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

        jPanel3.setMaximumSize(new java.awt.Dimension(665, 28));
        jPanel3.setMinimumSize(new java.awt.Dimension(665, 28));
        jPanel3.setOpaque(false);
        jPanel3.setPreferredSize(new java.awt.Dimension(665, 28));
        java.awt.FlowLayout flowLayout1 = new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        jPanel3.setLayout(flowLayout1);

        lblTitulo.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblTitulo.setText("                             Impresion");
        jPanel3.add(lblTitulo);

        pnlTitulo.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        jPanel7.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jPanel7.setLayout(new java.awt.BorderLayout());

        jPanel8.setMinimumSize(new java.awt.Dimension(598, 50));
        jPanel8.setPreferredSize(new java.awt.Dimension(598, 50));
        jPanel8.setLayout(new java.awt.GridBagLayout());

        lblDatosLogueo1.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        lblDatosLogueo1.setText("Caja");
        lblDatosLogueo1.setToolTipText("");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel8.add(lblDatosLogueo1, gridBagConstraints);

        lblDatosLogueo2.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        // Blank text only keeps a gap between the register field and the count label.
        lblDatosLogueo2.setText("    ");
        lblDatosLogueo2.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel8.add(lblDatosLogueo2, gridBagConstraints);

        txtCaja.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCaja.setEnabled(false);
        txtCaja.setMinimumSize(new java.awt.Dimension(140, 25));
        txtCaja.setPreferredSize(new java.awt.Dimension(140, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel8.add(txtCaja, gridBagConstraints);

        txtArqueo.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtArqueo.setEnabled(false);
        txtArqueo.setMinimumSize(new java.awt.Dimension(140, 25));
        txtArqueo.setPreferredSize(new java.awt.Dimension(140, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel8.add(txtArqueo, gridBagConstraints);

        lblDatosLogueo3.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        lblDatosLogueo3.setText("Arqueo");
        lblDatosLogueo3.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel8.add(lblDatosLogueo3, gridBagConstraints);

        jPanel7.add(jPanel8, java.awt.BorderLayout.PAGE_START);

        jPanel9.setLayout(new java.awt.GridBagLayout());

        lblDatosLogueo4.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        lblDatosLogueo4.setText("Formato");
        lblDatosLogueo4.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel9.add(lblDatosLogueo4, gridBagConstraints);

        lblDatosLogueo5.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        lblDatosLogueo5.setText("Imprimir MP Ocultos");
        lblDatosLogueo5.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel9.add(lblDatosLogueo5, gridBagConstraints);

        // Order matters: alJasper treats index 0 (Talon) as the ticket template and any other
        // index as the list template.
        cmbReporte.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Talon", "Listado"}));
        cmbReporte.setMinimumSize(new java.awt.Dimension(100, 25));
        cmbReporte.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel9.add(cmbReporte, gridBagConstraints);

        // Row 1 checkbox, labelled 'Emite los declarados en cero'; its state goes to CreoSql as
        // the third argument.
        chkEmiteDeclarados.setMaximumSize(new java.awt.Dimension(25, 25));
        chkEmiteDeclarados.setMinimumSize(new java.awt.Dimension(25, 25));
        chkEmiteDeclarados.setPreferredSize(new java.awt.Dimension(25, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel9.add(chkEmiteDeclarados, gridBagConstraints);

        lblDatosLogueo6.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        // Blank label that only widens the column beside the combo.
        lblDatosLogueo6.setText("                                                     ");
        lblDatosLogueo6.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel9.add(lblDatosLogueo6, gridBagConstraints);

        lblDatosLogueo7.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        lblDatosLogueo7.setText("Emite los declarados en cero");
        lblDatosLogueo7.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel9.add(lblDatosLogueo7, gridBagConstraints);

        // Row 2 checkbox, labelled 'Imprimir MP Ocultos'; its state goes to CreoSql as the second
        // argument.
        chkImprimeOcultos.setMaximumSize(new java.awt.Dimension(25, 25));
        chkImprimeOcultos.setMinimumSize(new java.awt.Dimension(25, 25));
        chkImprimeOcultos.setPreferredSize(new java.awt.Dimension(25, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel9.add(chkImprimeOcultos, gridBagConstraints);

        jPanel7.add(jPanel9, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel7, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed

        // A new Worker is created on each click because a SwingWorker instance runs only once.
        Worker wk = new Worker();
        wk.execute();

    }//GEN-LAST:event_btnImprimirActionPerformed

    /**
     * Runs alJasper off the event thread and turns its outcome into a value: null on success, or
     * the caught Throwable on failure, so that done() can report it.
     */
    public class Worker extends SwingWorker<Throwable, Object> {

        @Override
        protected Throwable doInBackground() {
            try {
                // Shows the busy indicator and disables both buttons so that neither a second
                // print nor a cancel can start while the report is built.
                lblLoad.setVisible(true);
                lblProcesando.setVisible(true);
                btnImprimir.setEnabled(false);
                btnCancelar.setEnabled(false);
                alJasper();

                return null;
            } catch (Throwable ex) {
                // Catching Throwable rather than Exception means errors also reach the message
                // shown in done().
                return ex;
            }

        }

        @Override
        protected void done() {
            try {
                lblLoad.setVisible(false);
                lblProcesando.setVisible(false);
                btnImprimir.setEnabled(true);
                btnCancelar.setEnabled(true);
                // get() returns whatever doInBackground returned; rethrowing a non-null value
                // sends it to the catch below, which also receives any exception thrown by get
                // itself.
                Throwable e = (Throwable) get();
                if (e != null) {
                    throw e;
                }
            } catch (Throwable e) {
                ShowThrowable.showThrowable(e);
            } finally {
                // The dialog is disposed after every run, whether the print succeeded or failed,
                // so each dialog prints at most one report.
                tecierro();
            }

        }
    }

    /**
     * Cierra dialogo
     */
    private void tecierro() {
        // The window events, the confirmation prompt and the Worker all end here; disposing the
        // dialog lets a blocked setVisible in the constructor return.
        this.dispose();
    }

    /**
     * Al clickear en imprimir (agregar los datos al jasper e imprimir)
     *
     * @throws Throwable
     */
    private void alJasper() throws Throwable {

        // The two checkboxes are read when the print runs, not when the dialog opens, so a change
        // made just before pressing Imprimir takes effect.
        CreoSql crsql = new CreoSql(arqueos, chkImprimeOcultos.isSelected(), chkEmiteDeclarados.isSelected());
        Consulta consu = crsql.obtengoResultSet();
        // Stored in the field so that the printer below receives the rows of this run.
        this.rset = consu.getRset();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        OpusReporterConfig config = new OpusReporterConfig();
        config.setAltoHoja(0);
        config.setAnchoHoja(0);
        // Output goes to the JVM temporary directory; the trailing separator lets the file name be
        // appended directly when the full path is rebuilt after generation.
        config.setLugarSalida(System.getProperty("java.io.tmpdir") + File.separator);
        config.setCantidadCopias(1);

        config.setNombreDoc("Listado");
        config.setDuplex("N");
        config.setPaper("A4");
        config.setNombreImpresora("");
        config.setConsulta("");

        Calendar cal1 = Calendar.getInstance();
        // The name puts a 14-digit ddMMyyyyHHmmss timestamp between the fixed prefix and the .pdf
        // extension, so prints made in different seconds get different files.
        config.setNombreArchivo("Listado Stock" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".pdf");
        String file = "";
        config.setMetodoSalida("PDF");
        OpusRepoPrinter printer = new OpusRepoPrinter();
        HashMap<String, Object> hm = new HashMap<>();
        String titulo = "";

        switch (modo) {
            case 1:
                titulo = "*********APERTURA DE CAJA*********";
                break;
            case 2:
                titulo = "**********CIERRE PARCIAL**********";
                break;
            case 3:
                titulo = "**********CIERRE DE CAJA**********";
                break;
        }

        // The remaining report parameters all come from the count's general data; the map keys are
        // the parameter names handed to the template.
        ComportamientosGenerales compGrales = arqueos.getComportamientosGenerales();
        hm.put("titulo", titulo);
        hm.put("caja", compGrales.getCajaId());
        hm.put("arqueo", compGrales.getArqueo());
        hm.put("usuario", compGrales.getCajeroId());

        // A missing opening date becomes an empty string instead of a dd/MM/yyyy value.
        hm.put("fecha", compGrales.getFechaInicialArq() != null ? sdf.format(compGrales.getFechaInicialArq()) : "");
        String hora = "";
        // A value of four or more characters with no colon (HHMM or the saved HHMMSS) is shown as
        // hours and minutes, so "093015" becomes "09:30". Any other value, including one that
        // already has a colon, leaves hora as an empty string.
        if (!compGrales.getHoraApertura().contains(":") && compGrales.getHoraApertura().length() >= 4) {
            hora = compGrales.getHoraApertura().substring(0, 2) + ":" + compGrales.getHoraApertura().substring(2, 4);
        }
        hm.put("hora", hora);

        // The template path is built under the Opus path from params, using forward slashes, and
        // is read through the file controller rather than opened directly.
        if (cmbReporte.getSelectedIndex() == 0) {
            file = this.params.getOpusPath() + "/unit0/reportes/ticketArqueosCaja.jrxml";
        } else {
            file = this.params.getOpusPath() + "/unit0/reportes/listadoArqueosCaja.jrxml";
        }

        byte[] fata = fileController.getFile(file);

        // The template bytes are wrapped in a stream because the printer takes the report as an
        // input stream, together with the rows, the settings and the parameter map.
        ByteArrayInputStream repor = new ByteArrayInputStream(fata);
        printer.generateReport(repor, rset, config, hm);
        // The path is rebuilt from the same output folder and file name that the printer was given
        // in config.
        String nomarch = config.getLugarSalida() + config.getNombreArchivo();
        Desktop desk = null;

        // Opening is skipped without any message when the platform has no desktop support or no
        // open action.
        if (Desktop.isDesktopSupported()) {
            desk = Desktop.getDesktop();
            if (desk.isSupported(Desktop.Action.OPEN)) {
                File f = new File(nomarch);
                desk.open(f);
            }
        }

        // Keeps the Worker, and with it the busy indicator, running two more seconds after the
        // open request before done() disposes the dialog.
        Thread.sleep(2000);

    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed

        // Cancel goes through the same confirmation as the X button.
        closeOption();
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed

        closeOption();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        // A close request from the window system disposes the dialog without asking for
        // confirmation.
        this.tecierro();
    }//GEN-LAST:event_formWindowClosing

    private void formWindowClosed(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
        this.tecierro();
    }//GEN-LAST:event_formWindowClosed


    /**
     * Pide confirmacion y cierra la ventana sin imprimir
     */
    private void closeOption() {

        // The prompt offers OK and Cancel; OK returns OK_OPTION, whose value 0 equals YES_OPTION,
        // so the comparison below accepts OK, while Cancel or closing the prompt keeps the dialog
        // open.
        int showConfirmDialog = JOptionPane.showConfirmDialog(this, "¿Desea salir sin imprimir?", "Atención!!", JOptionPane.OK_CANCEL_OPTION);
        if (showConfirmDialog == JOptionPane.YES_OPTION) {
            this.tecierro();
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar;
    /**
     * Disabled by the Worker while a print runs and enabled again in done().
     */
    private javax.swing.JButton btnImprimir;
    private javax.swing.JCheckBox chkEmiteDeclarados;
    private javax.swing.JCheckBox chkImprimeOcultos;
    /**
     * Its selected index picks the template in alJasper.
     */
    private javax.swing.JComboBox<String> cmbReporte;
    private javax.swing.JButton jButton6;
    private opus.ui.components.JImagePanel jImagePanel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JLabel lblDatosLogueo1;
    private javax.swing.JLabel lblDatosLogueo2;
    private javax.swing.JLabel lblDatosLogueo3;
    private javax.swing.JLabel lblDatosLogueo4;
    private javax.swing.JLabel lblDatosLogueo5;
    private javax.swing.JLabel lblDatosLogueo6;
    private javax.swing.JLabel lblDatosLogueo7;
    /**
     * Animated loading label; its icon is set in initComponents2, and it is shown only while the
     * Worker runs.
     */
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnlTitulo;
    /**
     * Both fields are disabled, so they only display, in black text, the register and count given
     * to the constructor.
     */
    private opus.ui.components.JOpusText txtArqueo;
    private opus.ui.components.JOpusText txtCaja;
    // End of variables declaration//GEN-END:variables
}
