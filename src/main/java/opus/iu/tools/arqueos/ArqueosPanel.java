/*
 * Shows a cash register's payment methods for opening (A), partial closing (X) or total closing
 * (Z) of a cash count, lets the user set new balances, and sends them to the cash service. The
 * constructor builds the widgets, then initComponents2 picks the call letter from modo, fetches
 * the InicioCaja data and fills the grid through cargarDatos, or closes the host window when the
 * data is missing or not enabled. The arqueos object is shared state: cargarDatos and setCampos
 * read it, and grabarDatos copies the grid's balances back into its MedioPago entries and posts
 * it. Export, reload and save go through the inner Worker, which disables the buttons and shows
 * any failure when it is done.
 */
package opus.iu.tools.arqueos;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.cash.InicioCaja;
import opus.domain.cash.MedioPago;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JOpusFrame;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.menu.OpusPopMenuHelper;
import opus.ui.tools.table.renderers.TableDoubleRenderer;
import opus.ui.tools.table.renderers.TableStringRenderer;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusCashController;

/**
 * Hosted inside a Window passed by the caller. Every close path in this class uses
 * JOpusFrame.close() when the host is one and dispose() otherwise; the panel never hides itself.
 */
public class ArqueosPanel extends javax.swing.JPanel {

    private OpusParameters params;
    private OpusBasicController basicController;
    private OpusCashController cashController;
    /**
     * Screen mode from the caller: 2 is partial close, 3 is total close, and any other value is
     * opening. It selects the call letter, the title and which controls show, and grabarDatos
     * reads it to adjust the opening time.
     */
    private int modo;

    /**
     * Fetched once in initComponents2. Its general part holds the register, count, dates, cashier
     * and the MedioPago list that both the grid and the save use. Rows are rebuilt from this
     * object, so a value typed into the grid but not yet saved is replaced by the entry's saldo
     * nuevo when the grid reloads.
     */
    private InicioCaja arqueos;
    private GenericJTableModel model;
    /**
     * Five columns in a fixed order. adjustColumns, grabarDatos and the balance editors address
     * them by index, and index 4 always holds the new balance.
     */
    private final String[] columnsName = {"MP ID", "Descripción", "Moneda", "Saldo Ant.", "Saldo Nuevo"};
    /**
     * Row data built by cargarDatos; set to null while deleteGrid clears the grid.
     */
    private Object[][] objes;
    /**
     * Types that line up with columnsName. The two Double columns are the ones cast back with
     * (Double) when saving and when a row is clicked.
     */
    private final Class[] columnsType = {String.class, String.class, String.class, Double.class, Double.class};
    /**
     * No cell can be edited in place; a new balance reaches the grid only through txtSaldoNuevo,
     * by its Enter key or by btnInsertar.
     */
    private final boolean[] canEdit = {false, false, false, false, false};
    private TableStringRenderer stringRender;
    private TableDoubleRenderer dblRender;

    /**
     * Call letter sent to the cash service: A, X or Z, set from modo in initComponents2. After a
     * save it also decides whether ImpresionUI gets the register and count numbers from the server
     * reply or from the header fields.
     */
    private String llamada = "";

    /**
     * Host window: it receives the icon and centring, and the panel's buttons and error paths
     * minimise, close or dispose it.
     */
    private final Window parent;

    /**
     * Becomes true only through the Cancelar button and the title-bar X; callers read it through
     * isCancelado after the window closes.
     */
    public boolean cancelado = false;

    /**
     * initComponents must run first because initComponents2 reads, hides and fills the generated
     * widgets. initComponents2 may already close the host before the constructor returns, when the
     * fetched data does not allow the operation.
     */
    public ArqueosPanel(OpusParameters params, int modo, Window parent) throws Throwable {
        this.parent = parent;
        this.params = params;
        this.modo = modo;
        initComponents();
        initComponents2();
        this.setVisible(true);
    }

    /**
     * Wires dragging, icons and the two controllers, chooses the mode, fetches the count data and
     * shows or hides controls for the mode before loading the grid. The grid model is created
     * before the data check, so cargarDatos and deleteGrid always find one.
     */
    private void initComponents2() throws Throwable {

        // The same listener gets presses and drags on the title bar, which lets the undecorated
        // window be moved by it.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/cubito.png"));
        parent.setIconImage(icon);

        parent.setLocationRelativeTo(null);

        // The animated loading image needs the label as its observer to repaint each frame; it
        // stays hidden until a Worker starts.
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(27, 27);
        lblLoad.setVisible(false);

        lblProcesando.setVisible(false);

        basicController = new OpusBasicController(params);
        cashController = new OpusCashController(params);

        // Only a JFrame can be iconified, which is also the only case btnMinimizoActionPerformed
        // handles.
        if (parent instanceof JFrame) {
            btnMinimizo.setVisible(true);
        } else {
            btnMinimizo.setVisible(false);
        }

        // Mode to letter: 2 gives X, 3 gives Z, and any other value, such as 1 or 0, gives A. The
        // title text follows the same choice.
        switch (modo) {
            case 2:
                llamada = "X";
                lblTitulo.setText("       Cierre parcial de Arqueo");
                break;
            case 3:
                llamada = "Z";
                lblTitulo.setText("     Cierre total de Arqueo");
                break;
            default:
                llamada = "A";
                lblTitulo.setText("       Apertura de Arqueo");
                break;
        }

        // Blocking service call made on the thread that builds the panel, before anything is shown
        // in the grid.
        arqueos = cashController.getArqueosByMode(llamada, "", "");

        stringRender = new TableStringRenderer();
        dblRender = new TableDoubleRenderer("#,##0.00");

        // objes is still null here; the model gets its rows in cargarDatos.
        model = new GenericJTableModel(objes, columnsName, canEdit, columnsType);

        lblDatosLogueo.setText(params.getEnterprise() + " " + params.getEntDescription() + "/" + params.getUser() + "/" + params.getTerminal());

        // The hidden-methods toggle and its label appear only in partial close.
        if (modo != 2) {
            jLabel8.setVisible(false);
            btnVerOcultos.setVisible(false);
        }

        // The closing data (opening date, time and user) appears only in total close; there the
        // new-balance editor and its insert button are hidden instead, so balances are saved as
        // loaded.
        if (modo != 3) {
            pnlDatosCierre.setVisible(false);
        }
        if (modo == 3) {
            jLabel5.setVisible(false);
            txtSaldoNuevo.setVisible(false);
            btnInsertar.setVisible(false);
        }

        // Three outcomes: data present and enabled loads the grid; data present but not enabled
        // shows the server's reason and closes; no general data at all shows a fixed error and
        // closes. In both close cases the grid stays empty.
        if (arqueos != null && arqueos.getComportamientosGenerales() != null) {
            if (arqueos.getComportamientosGenerales().getEstado().getHabilita()) {
                cargarDatos(false);
                // Sorting is turned on after the first load, so from then on view and model row
                // numbers can differ, which is why the editors convert the selected row before
                // writing.
                tblArqueos.setAutoCreateRowSorter(true);
                this.setVisible(true);
            } else {
                JOptionPane.showMessageDialog(this, arqueos.getComportamientosGenerales().getEstado().getMotivo(), "Error al abrir caja", JOptionPane.WARNING_MESSAGE);
                if (parent instanceof JOpusFrame) {
                    ((JOpusFrame) parent).close();
                } else {
                    parent.dispose();
                }
            }
        } else {
            JOptionPane.showMessageDialog(this, "DATOS INSUFICIENTES PARA APERTURA DE CAJA", "ERROR!!", JOptionPane.ERROR_MESSAGE);
            if (parent instanceof JOpusFrame) {
                ((JOpusFrame) parent).close();
            } else {
                parent.dispose();
            }
        }
    }

    /**
     * Clears the grid, refreshes the header fields, then builds rows from the MedioPago list:
     * every entry when veoOcultos is true, or only those whose getEsOcu() is false. Called from
     * initComponents2 and from Worker mode 2 on the event thread.
     */
    private void cargarDatos(boolean veoOcultos) throws Throwable {

        deleteGrid();
        setCampos();

        ArrayList<MedioPago> listMP = arqueos.getComportamientosGenerales().getListMP();
        if (veoOcultos) {
            objes = new Object[listMP.size()][5];
            for (int i = 0; i < listMP.size(); i++) {
                MedioPago mp = listMP.get(i);

                objes[i][0] = mp.getMpId();
                objes[i][1] = mp.getMpDsc();
                objes[i][2] = mp.getMonedaDsc();
                objes[i][3] = mp.getSaldoAnterior();
                objes[i][4] = mp.getSaldoNuevo();
            }
        } else {
            // Two passes: the first counts visible entries to size the array exactly, the second
            // fills it using its own row index. For example, five entries with the second and
            // fourth hidden give a three-row array filled at rows 0, 1 and 2 from entries 0, 2 and
            // 4.
            int cant = 0;
            for (int i = 0; i < listMP.size(); i++) {
                MedioPago mp = listMP.get(i);
                if (!mp.getEsOcu()) {
                    cant++;
                }
            }
            objes = new Object[cant][5];

            // Reset so it now serves as the next free row in the second pass.
            cant = 0;

            for (int i = 0; i < listMP.size(); i++) {
                MedioPago mp = listMP.get(i);

                if (!mp.getEsOcu()) {
                    objes[cant][0] = mp.getMpId();
                    objes[cant][1] = mp.getMpDsc();
                    objes[cant][2] = mp.getMonedaDsc();
                    objes[cant][3] = mp.getSaldoAnterior();
                    objes[cant][4] = mp.getSaldoNuevo();

                    cant++;
                }
            }
        }

        // Renderers and widths are applied again after every load because a new data vector can
        // rebuild the table's columns.
        model.setDataVector(objes, columnsName);
        tblArqueos.setModel(model);
        adjustColumns();

    }

    /**
     * Fills the header and the closing fields from arqueos. The user field shows the logged-in
     * user from params, while the opening user comes from the count's cashier id.
     */
    private void setCampos() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        txtCaja.setText(arqueos.getComportamientosGenerales().getCajaId());
        txtArqueo.setText(arqueos.getComportamientosGenerales().getArqueo());
        // A missing start date leaves the text blank rather than formatting null; the calendar
        // below gets null in the same case.
        txtFecha.setText(arqueos.getComportamientosGenerales().getFechaInicialArq() != null ? sdf.format(arqueos.getComportamientosGenerales().getFechaInicialArq()) : "");
        txtUsuario.setText(params.getUser());

        txtFechaApertura.setDate(arqueos.getComportamientosGenerales().getFechaInicialArq() != null ? arqueos.getComportamientosGenerales().getFechaInicialArq() : null);
        // The opening time is read as HHmm followed by more digits: for 083000 the hour box gets
        // 08 and the minute box 30. A time of two characters or fewer shows 00 as the hour.
        txtHoraApertura.setText(arqueos.getComportamientosGenerales().getHoraApertura().length()>2?arqueos.getComportamientosGenerales().getHoraApertura().substring(0, 2):"00");
        txtMinutoApertura.setText(arqueos.getComportamientosGenerales().getHoraApertura().length()>4?arqueos.getComportamientosGenerales().getHoraApertura().substring(2,4):"00");
        txtUsuarioApertura.setText(arqueos.getComportamientosGenerales().getCajeroId());
    }

    /**
     * Empties the model and attaches it again so old rows disappear before cargarDatos refills
     * them.
     */
    private void deleteGrid() {
        objes = null;
        model.setDataVector(objes, columnsName);
        tblArqueos.setModel(model);
    }

    /**
     * Text columns use the string renderer and both balance columns use the double renderer with
     * pattern #,##0.00, so 1234.5 shows as 1,234.50. The five widths add up to 700, the panel's
     * preferred width.
     */
    private void adjustColumns() throws Throwable {

        TableColumn tcol = tblArqueos.getColumnModel().getColumn(0);
        tcol.setCellRenderer(stringRender);
        tcol.setPreferredWidth(100);

        tcol = tblArqueos.getColumnModel().getColumn(1);
        tcol.setCellRenderer(stringRender);
        tcol.setPreferredWidth(300);

        tcol = tblArqueos.getColumnModel().getColumn(2);
        tcol.setCellRenderer(stringRender);
        tcol.setPreferredWidth(100);

        tcol = tblArqueos.getColumnModel().getColumn(3);
        tcol.setCellRenderer(dblRender);
        tcol.setPreferredWidth(100);

        tcol = tblArqueos.getColumnModel().getColumn(4);
        tcol.setCellRenderer(dblRender);
        tcol.setPreferredWidth(100);
    }

    /**
     * Runs one action through a background worker and disables the buttons while it runs. Swing
     * changes and dialogs run on the event thread while the worker waits; only the save's server
     * call, and its reading of the grid, run on the worker thread. Inside this class its own modo
     * (1 export, 2 reload, 3 save) shadows the panel's modo; grabarDatos still reads the panel's
     * field.
     */
    public class Worker extends SwingWorker<Throwable, Object> {

        /**
         * Chooses the action; set once by either constructor and never changed.
         */
        private final int modo;
        /**
         * Read only by mode 2; the one-argument constructor leaves it false.
         */
        private boolean veoOcultos;

        public Worker(int modo) {
            this.modo = modo;
        }

        public Worker(int modo, boolean veoOcultos) {
            this.modo = modo;
            this.veoOcultos = veoOcultos;
        }

        @Override
        protected Throwable doInBackground() {
            try {

                // invokeAndWait returns only after the labels are shown and the buttons are off,
                // so no work starts while they are still clickable.
                SwingUtilities.invokeAndWait(() -> {
                    lblLoad.setVisible(true);
                    lblProcesando.setVisible(true);

                    btnConfirmar.setEnabled(false);
                    btnExportar.setEnabled(false);
                    btnInsertar.setEnabled(false);
                    btnCancelar.setEnabled(false);
                    btnVerOcultos.setEnabled(false);
                });

                // A failure of the export or the reload on the event thread is kept here and
                // returned like any other.
                Throwable[] error = new Throwable[1];
                // Any mode other than 1, 2 or 3 matches no case and returns null, which done()
                // treats as success.
                switch (modo) {
                    case 1: //impresion
                        SwingUtilities.invokeAndWait(() -> {
                            try {
                                impresion();
                            } catch (Throwable ex) {
                                error[0] = ex;
                            }
                        });
                        break;
                    case 2: //carga de datos
                        SwingUtilities.invokeAndWait(() -> {
                            try {
                                cargarDatos(veoOcultos);
                            } catch (Throwable ex) {
                                error[0] = ex;
                            }
                        });
                        break;
                    case 3: //grabado de datos
                        grabarDatos();
                        break;
                }

                // null means success, and done() then shows nothing.
                return error[0];
            } catch (InvocationTargetException e) {
                // invokeAndWait wraps what failed on the event thread; done() shows that instead.
                return e.getCause();
            } catch (Throwable e) {
                // Failures of grabarDatos itself, including the service call and number parsing,
                // end here and are returned rather than thrown, because done() reads them through
                // get().
                return e;
            }
        }

        /**
         * Runs on the event thread after doInBackground. The buttons are turned back on before the
         * result is checked, so they come back after failures too; an exception from get() itself
         * falls into the same catch and is shown the same way.
         */
        @Override
        protected void done() {
            try {

                lblLoad.setVisible(false);
                lblProcesando.setVisible(false);

                btnConfirmar.setEnabled(true);
                btnExportar.setEnabled(true);
                btnInsertar.setEnabled(true);
                btnCancelar.setEnabled(true);
                btnVerOcultos.setEnabled(true);

                Throwable e = get();

                if (e != null) {
                    throw e;
                }

            } catch (Throwable e) {
                ShowThrowable.showThrowable(e);
            }
        }
    }

    /**
     * Linear search of the MedioPago list on both id and description; the first match wins, and
     * null means no entry fits, a case grabarDatos skips.
     */
    private MedioPago traerMP(String mpId, String mpDsc) throws Exception {
        ArrayList<MedioPago> listMP = arqueos.getComportamientosGenerales().getListMP();
        for (int i = 0; i < listMP.size(); i++) {
            MedioPago mp = listMP.get(i);

            if (mp.getMpId().equals(mpId) && mp.getMpDsc().equals(mpDsc)) {
                return mp;
            }
        }

        return null;
    }

    /**
     * Copies column 4 of the grid back into the matching MedioPago entries, adjusts the opening
     * date and time in total close, posts arqueos with the call letter and register, then acts on
     * the reply. Only rows on screen are copied, so entries hidden from the grid keep the balance
     * they already had.
     */
    private void grabarDatos() throws Throwable {
        // getValueAt takes view rows and every view row is visited, so sorting does not change
        // which values are copied.
        for (int i = 0; i < tblArqueos.getRowCount(); i++) {
            MedioPago mp = traerMP((String) tblArqueos.getValueAt(i, 0), (String) tblArqueos.getValueAt(i, 1));
            if (mp != null) {
                mp.setSaldoNuevo((Double) tblArqueos.getValueAt(i, 4));
            }
        }
        // This modo is the panel's field, as this method belongs to the panel, not to Worker.
        if (modo == 3) {
            Date date = txtFechaApertura.getDate();
            String hora = txtHoraApertura.getText();
            String minuto = txtMinutoApertura.getText();
                        
            // An opening at 22:15 moves to the next day at 08:00, giving 080000; at 21:00 the
            // minute is 0, so date and time stay as typed. The day step is 24*60*60*1000 =
            // 86,400,000 ms, within int range.
            if (Integer.parseInt(hora) >= 21 && Integer.parseInt(minuto) > 0) {
                date = new Date(date.getTime() + (24 * 60 * 60 * 1000));
                hora = "08";
                minuto = "00";
            }

            arqueos.getComportamientosGenerales().setFechaInicialArq(date);
            // Stored as hour and minute followed by 00 seconds, so 14 and 30 give 143000, the
            // layout setCampos splits when it reads the time back.
            arqueos.getComportamientosGenerales().setHoraApertura(hora + minuto + "00");
        }

        // The reply is split on @: part 0 is a status compared case-insensitively with ok or er,
        // and the parts after it depend on that status. For an opening, parts 1 and 2 carry the
        // new register and count numbers.
        String[] split = cashController.setArqueosCaja(llamada, txtCaja.getText(), arqueos).split("@");

        // The reply's dialogs and the closing run on the event thread. A modal dialog shown there
        // keeps this worker thread waiting until it is closed.
        SwingUtilities.invokeAndWait(() -> {
            // ok opens ImpresionUI with the lower-cased letter; if building it throws, the error
            // is shown and the host window closes.
            if (split[0].toLowerCase().equals("ok")) {
                try {
                    new ImpresionUI(parent, true, modo, cashController, llamada.toLowerCase(),
                            llamada.toLowerCase().equals("a") ? split[1] : txtCaja.getText(),
                            llamada.toLowerCase().equals("a") ? split[2] : txtArqueo.getText());
                } catch (Throwable ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                    if (parent instanceof JOpusFrame) {
                        ((JOpusFrame) parent).close();
                    } else {
                        parent.dispose();
                    }
                }
            } else if (split[0].toLowerCase().equals("er")) {
                // er shows the server's text as er:message and then closes the host window.
                JOptionPane.showMessageDialog(this, split[0] + ":" + split[1], "ERROR", JOptionPane.ERROR_MESSAGE);
                if (parent instanceof JOpusFrame) {
                    ((JOpusFrame) parent).close();
                } else {
                    parent.dispose();
                }
            } else {
                // Any other status gets a fixed message naming the register and count, then the
                // host window closes.
                JOptionPane.showMessageDialog(this, "Error al grabar medios de pago para \n"
                        + "la caja " + arqueos.getComportamientosGenerales().getCajaId() + " y el \n arqueo " + arqueos.getComportamientosGenerales().getArqueo(), "ERROR!!", JOptionPane.ERROR_MESSAGE);
                if (parent instanceof JOpusFrame) {
                    ((JOpusFrame) parent).close();
                } else {
                    parent.dispose();
                }
            }
        });
    }

    /**
     * Exports the grid to Excel through a popup helper built on it; Worker mode 1 runs this on the
     * event thread while the buttons are off.
     */
    private void impresion() throws Exception {
        OpusPopMenuHelper popup = new OpusPopMenuHelper(tblArqueos, 0, false, false);
        popup.excel(tblArqueos);
    }
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        btnConfirmar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        jPanel6 = new javax.swing.JPanel();
        lblProcesando = new javax.swing.JLabel();
        lblLoad = new javax.swing.JLabel();
        jPanel5 = new javax.swing.JPanel();
        lblDatosLogueo = new javax.swing.JLabel();
        pnlTitulo = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        btnMinimizo = new javax.swing.JButton();
        jButton6 = new javax.swing.JButton();
        jImagePanel2 = new opus.ui.components.JImagePanel();
        jPanel3 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        jPanel7 = new javax.swing.JPanel();
        jPanel8 = new javax.swing.JPanel();
        btnExportar = new javax.swing.JButton();
        jPanel9 = new javax.swing.JPanel();
        jPanel11 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        txtUsuario = new opus.ui.components.JOpusText();
        txtCaja = new opus.ui.components.JOpusText();
        txtArqueo = new opus.ui.components.JOpusText();
        txtFecha = new opus.ui.components.JOpusText();
        pnlDatosCierre = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        txtUsuarioApertura = new opus.ui.components.JOpusText();
        txtMinutoApertura = new opus.ui.components.JOpusText();
        txtFechaApertura = new opus.ui.components.JOpusCalendar();
        txtHoraApertura = new opus.ui.components.JOpusText();
        jLabel12 = new javax.swing.JLabel();
        jPanel10 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblArqueos = new javax.swing.JTable();
        jLabel5 = new javax.swing.JLabel();
        txtSaldoNuevo = new opus.ui.components.JOpusDecimal();
        btnInsertar = new javax.swing.JButton();
        btnVerOcultos = new javax.swing.JToggleButton();
        jLabel8 = new javax.swing.JLabel();

        // Panel size is fixed at 700 by 500, matching the column widths set in adjustColumns.
        setMinimumSize(new java.awt.Dimension(700, 500));
        setPreferredSize(new java.awt.Dimension(700, 500));
        setLayout(new java.awt.BorderLayout());

        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jPanel1.setMaximumSize(new java.awt.Dimension(600, 50));
        jPanel1.setMinimumSize(new java.awt.Dimension(600, 50));
        jPanel1.setPreferredSize(new java.awt.Dimension(600, 50));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel4.setMaximumSize(new java.awt.Dimension(250, 48));
        jPanel4.setMinimumSize(new java.awt.Dimension(250, 48));
        jPanel4.setPreferredSize(new java.awt.Dimension(250, 48));
        jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(java.awt.Color.black);
        btnConfirmar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnConfirmar.setForeground(java.awt.Color.white);
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        jPanel4.add(btnConfirmar);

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

        // Holds the progress text and spinner that Worker shows at the start and hides in done().
        jPanel6.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        lblProcesando.setText("Procesando");
        jPanel6.add(lblProcesando);
        jPanel6.add(lblLoad);

        jPanel1.add(jPanel6, java.awt.BorderLayout.CENTER);

        jPanel5.setPreferredSize(new java.awt.Dimension(250, 48));
        jPanel5.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 16));

        lblDatosLogueo.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        // Placeholder text; initComponents2 replaces it with enterprise, description, user and
        // terminal.
        lblDatosLogueo.setText("jLabel30");
        lblDatosLogueo.setToolTipText("");
        jPanel5.add(lblDatosLogueo);

        jPanel1.add(jPanel5, java.awt.BorderLayout.LINE_START);

        add(jPanel1, java.awt.BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMaximumSize(new java.awt.Dimension(600, 30));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(600, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(600, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        jPanel2.setMaximumSize(new java.awt.Dimension(105, 28));
        jPanel2.setMinimumSize(new java.awt.Dimension(105, 28));
        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new java.awt.Dimension(105, 28));
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));

        btnMinimizo.setBackground(new java.awt.Color(153, 153, 153));
        btnMinimizo.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        btnMinimizo.setText("_");
        btnMinimizo.setFocusable(false);
        btnMinimizo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnMinimizoActionPerformed(evt);
            }
        });
        jPanel2.add(btnMinimizo);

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

        jLabel6.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        jLabel6.setForeground(new java.awt.Color(255, 255, 255));
        jLabel6.setText("OPUS");
        jPanel3.add(jLabel6);

        jLabel7.setFont(new java.awt.Font("Arial", 1, 22)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(255, 0, 51));
        jLabel7.setText("Software");
        jPanel3.add(jLabel7);

        lblTitulo.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        // Placeholder title; initComponents2 sets the real one for the mode.
        lblTitulo.setText("     Cierre parcial de Arqueos");
        jPanel3.add(lblTitulo);

        pnlTitulo.add(jPanel3, java.awt.BorderLayout.CENTER);

        add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        jPanel7.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jPanel7.setLayout(new java.awt.BorderLayout());

        jPanel8.setPreferredSize(new java.awt.Dimension(698, 50));
        jPanel8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 10, 12));

        btnExportar.setBackground(java.awt.Color.black);
        btnExportar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnExportar.setForeground(java.awt.Color.white);
        btnExportar.setText("Exportar a Excel");
        btnExportar.setMaximumSize(new java.awt.Dimension(130, 23));
        btnExportar.setMinimumSize(new java.awt.Dimension(130, 23));
        btnExportar.setPreferredSize(new java.awt.Dimension(130, 25));
        btnExportar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExportarActionPerformed(evt);
            }
        });
        jPanel8.add(btnExportar);

        jPanel7.add(jPanel8, java.awt.BorderLayout.PAGE_END);

        jPanel9.setMinimumSize(new java.awt.Dimension(698, 100));
        jPanel9.setPreferredSize(new java.awt.Dimension(698, 100));
        jPanel9.setLayout(new java.awt.BorderLayout());

        jPanel11.setMinimumSize(new java.awt.Dimension(698, 50));
        jPanel11.setPreferredSize(new java.awt.Dimension(698, 50));
        jPanel11.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Caja");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(jLabel1, gridBagConstraints);

        jLabel2.setText("Arqueo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(jLabel2, gridBagConstraints);

        jLabel3.setText("Fecha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(jLabel3, gridBagConstraints);

        jLabel4.setText("Usuario");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(jLabel4, gridBagConstraints);

        txtUsuario.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // The four header fields are disabled so they cannot be typed into, with black disabled
        // text so they stay readable.
        txtUsuario.setEnabled(false);
        txtUsuario.setMinimumSize(new java.awt.Dimension(100, 25));
        txtUsuario.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(txtUsuario, gridBagConstraints);

        txtCaja.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCaja.setEnabled(false);
        txtCaja.setMinimumSize(new java.awt.Dimension(100, 25));
        txtCaja.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(txtCaja, gridBagConstraints);

        txtArqueo.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtArqueo.setEnabled(false);
        txtArqueo.setMinimumSize(new java.awt.Dimension(100, 25));
        txtArqueo.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(txtArqueo, gridBagConstraints);

        txtFecha.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtFecha.setEnabled(false);
        txtFecha.setMinimumSize(new java.awt.Dimension(100, 25));
        txtFecha.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel11.add(txtFecha, gridBagConstraints);

        jPanel9.add(jPanel11, java.awt.BorderLayout.NORTH);

        pnlDatosCierre.setLayout(new java.awt.GridBagLayout());

        jLabel9.setText("Usuario de Apertura");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlDatosCierre.add(jLabel9, gridBagConstraints);

        jLabel10.setText(":");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlDatosCierre.add(jLabel10, gridBagConstraints);

        jLabel11.setText("Fecha de Apertura");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlDatosCierre.add(jLabel11, gridBagConstraints);

        txtUsuarioApertura.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Opening user, hour and minute stay editable with length caps of 15, 2 and 2;
        // controlaHora checks hour and minute before a total close is saved.
        txtUsuarioApertura.setMaxCharacters(15);
        txtUsuarioApertura.setMinimumSize(new java.awt.Dimension(100, 25));
        txtUsuarioApertura.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlDatosCierre.add(txtUsuarioApertura, gridBagConstraints);

        txtMinutoApertura.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMinutoApertura.setMaxCharacters(2);
        txtMinutoApertura.setMinimumSize(new java.awt.Dimension(30, 25));
        txtMinutoApertura.setPreferredSize(new java.awt.Dimension(30, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlDatosCierre.add(txtMinutoApertura, gridBagConstraints);

        txtFechaApertura.setMinimumSize(new java.awt.Dimension(120, 25));
        txtFechaApertura.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlDatosCierre.add(txtFechaApertura, gridBagConstraints);

        txtHoraApertura.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtHoraApertura.setMaxCharacters(2);
        txtHoraApertura.setMinimumSize(new java.awt.Dimension(30, 25));
        txtHoraApertura.setPreferredSize(new java.awt.Dimension(30, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlDatosCierre.add(txtHoraApertura, gridBagConstraints);

        jLabel12.setText("Hora de Apertura");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnlDatosCierre.add(jLabel12, gridBagConstraints);

        jPanel9.add(pnlDatosCierre, java.awt.BorderLayout.CENTER);

        jPanel7.add(jPanel9, java.awt.BorderLayout.PAGE_START);

        jPanel10.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Medios de Pago"));

        // Empty placeholder model; cargarDatos swaps in the GenericJTableModel with the real
        // columns.
        tblArqueos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        tblArqueos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblArqueosMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblArqueos);

        jLabel5.setText("Saldo nuevo");

        txtSaldoNuevo.setText("0");
        // Input shown as #,##0.## with at most 12 characters and 2 decimals; its value is what
        // btnInsertar and the Enter key write into column 4.
        txtSaldoNuevo.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.##"))));
        txtSaldoNuevo.setMaxCharacters(12);
        txtSaldoNuevo.setMaxDecim(2);
        txtSaldoNuevo.setMinimumSize(new java.awt.Dimension(100, 25));
        txtSaldoNuevo.setPreferredSize(new java.awt.Dimension(100, 25));
        txtSaldoNuevo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtSaldoNuevoKeyReleased(evt);
            }
        });

        btnInsertar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/confirmarVerde.png"))); // NOI18N
        btnInsertar.setMinimumSize(new java.awt.Dimension(25, 25));
        btnInsertar.setPreferredSize(new java.awt.Dimension(25, 25));
        btnInsertar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnInsertarActionPerformed(evt);
            }
        });

        btnVerOcultos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cancelarRojo.png"))); // NOI18N
        btnVerOcultos.setMaximumSize(new java.awt.Dimension(25, 25));
        btnVerOcultos.setMinimumSize(new java.awt.Dimension(25, 25));
        btnVerOcultos.setPreferredSize(new java.awt.Dimension(25, 25));
        btnVerOcultos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVerOcultosActionPerformed(evt);
            }
        });

        jLabel8.setText("Veo MP Ocultos");

        javax.swing.GroupLayout jPanel10Layout = new javax.swing.GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        jPanel10Layout.setHorizontalGroup(
            jPanel10Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel10Layout.createSequentialGroup()
                .addComponent(jLabel8)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnVerOcultos, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel5)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtSaldoNuevo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnInsertar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 688, Short.MAX_VALUE)
        );
        jPanel10Layout.setVerticalGroup(
            jPanel10Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel10Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel10Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(btnVerOcultos, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel10Layout.createSequentialGroup()
                        .addComponent(txtSaldoNuevo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(btnInsertar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel8, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel5, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 205, Short.MAX_VALUE))
        );

        jPanel7.add(jPanel10, java.awt.BorderLayout.CENTER);

        add(jPanel7, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        // In total close the time fields must pass controlaHora before saving; every other mode
        // goes straight to Worker mode 3.
        if (modo != 3 || (modo == 3 && controlaHora())) {
            Worker wk = new Worker(3);
            wk.execute();
        }
    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * Returns false after one warning at the first failing rule, in this order: empty hour, empty
     * minute, hour above 23, minute above 59. Text that is not a number makes Integer.parseInt
     * throw NumberFormatException here instead of returning false.
     */
    private boolean controlaHora() {

        if (txtHoraApertura.getText().equals("")) {
            JOptionPane.showMessageDialog(this, "Falta agregar Hora", "Atención!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        if (txtMinutoApertura.getText().equals("")) {
            JOptionPane.showMessageDialog(this, "Falta agregar minutos", "Atención!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        if (Integer.parseInt(txtHoraApertura.getText()) > 23) {
            JOptionPane.showMessageDialog(this, "No existe hora mayor a 23", "Atención!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        if (Integer.parseInt(txtMinutoApertura.getText()) > 59) {
            JOptionPane.showMessageDialog(this, "No se admiten mas de 59 ninutos", "Atención!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        // Marks the panel as cancelled before closing, so a caller reading isCancelado afterwards
        // sees true.
        this.setCancelado(true);
        if (parent instanceof JOpusFrame) {
            ((JOpusFrame) parent).close();
        } else {
            parent.dispose();
        }
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnMinimizoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnMinimizoActionPerformed
        // Acts only for a JFrame host; initComponents2 hides the button otherwise.
        if (parent instanceof JFrame) {
            ((JFrame) parent).setState(JFrame.ICONIFIED);
        }
    }//GEN-LAST:event_btnMinimizoActionPerformed

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // The title-bar X does exactly what Cancelar does.
        this.setCancelado(true);
        if (parent instanceof JOpusFrame) {
            ((JOpusFrame) parent).close();
        } else {
            parent.dispose();
        }
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnExportarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExportarActionPerformed
        // Export goes through Worker mode 1 so the buttons are off while the Excel helper runs.
        Worker wk = new Worker(1);
        wk.execute();
    }//GEN-LAST:event_btnExportarActionPerformed

    private void txtSaldoNuevoKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtSaldoNuevoKeyReleased
        // On Enter with a non-negative value, writes it to the selected row's new balance and
        // moves the selection to the next row, wrapping to the first after the last: with three
        // rows and row 2 selected, row 0 is selected next. A negative value shows a warning on any
        // key release, not only Enter.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && txtSaldoNuevo.getValue() >= 0) {
            if (tblArqueos.getSelectedRow() >= 0) {
                // The selected row is a view index and is converted because sorting can reorder
                // rows.
                model.setValueAt(txtSaldoNuevo.getValue(), tblArqueos.convertRowIndexToModel(tblArqueos.getSelectedRow()), 4);
                tblArqueos.setModel(model);

                if (tblArqueos.getSelectedRow() + 1 == tblArqueos.getRowCount()) {
                    tblArqueos.setRowSelectionInterval(0, 0);
                } else {
                    tblArqueos.setRowSelectionInterval(tblArqueos.getSelectedRow() + 1, tblArqueos.getSelectedRow() + 1);                    
                }
            } else {
                JOptionPane.showMessageDialog(this, "No se selecciono ningun medio de pago", "Atención!!", JOptionPane.WARNING_MESSAGE);
            }
        } else if (txtSaldoNuevo.getValue() < 0) {
            JOptionPane.showMessageDialog(this, "Solo se permiten agregar saldos positivos", "Atención!!", JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_txtSaldoNuevoKeyReleased

    private void btnInsertarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnInsertarActionPerformed
        // Same write as Enter in the balance field, but the selection stays where it is.
        if (txtSaldoNuevo.getValue() >= 0) {
            if (tblArqueos.getSelectedRow() >= 0) {
                model.setValueAt(txtSaldoNuevo.getValue(), tblArqueos.convertRowIndexToModel(tblArqueos.getSelectedRow()), 4);
                tblArqueos.setModel(model);
            } else {
                JOptionPane.showMessageDialog(this, "No se selecciono ningun medio de pago", "Atención!!", JOptionPane.WARNING_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(this, "Solo se permiten agregar saldos positivos", "Atención!!", JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_btnInsertarActionPerformed

    private void btnVerOcultosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVerOcultosActionPerformed
        ImageIcon ico;
        // Swaps the toggle's icon to show its state, then reloads the grid in Worker mode 2 with
        // every entry when selected or only the visible ones otherwise.
        if (btnVerOcultos.isSelected()) {
            ico = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/confirmarVerde.png")));
        } else {
            ico = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/cancelarRojo.png")));
        }
        btnVerOcultos.setIcon(ico);
        Worker wk = new Worker(2, btnVerOcultos.isSelected());
        wk.execute();
    }//GEN-LAST:event_btnVerOcultosActionPerformed

    private void tblArqueosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblArqueosMouseClicked
        if (tblArqueos.getSelectedRow() >= 0) {
            // Loads the clicked row's new balance into the editor so it can be changed; getValueAt
            // takes the view row directly, so no conversion is needed here.
            txtSaldoNuevo.setValue((Double) tblArqueos.getValueAt(tblArqueos.getSelectedRow(), 4));
        }
    }//GEN-LAST:event_tblArqueosMouseClicked


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnConfirmar;
    private javax.swing.JButton btnExportar;
    private javax.swing.JButton btnInsertar;
    private javax.swing.JButton btnMinimizo;
    private javax.swing.JToggleButton btnVerOcultos;
    private javax.swing.JButton jButton6;
    private opus.ui.components.JImagePanel jImagePanel2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblDatosLogueo;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnlDatosCierre;
    private javax.swing.JPanel pnlTitulo;
    /**
     * Its model is swapped by deleteGrid and cargarDatos, written by the two balance editors and
     * read by grabarDatos when saving.
     */
    private javax.swing.JTable tblArqueos;
    private opus.ui.components.JOpusText txtArqueo;
    private opus.ui.components.JOpusText txtCaja;
    private opus.ui.components.JOpusText txtFecha;
    /**
     * Date picker whose date grabarDatos reads in total close and may move one day forward.
     */
    private opus.ui.components.JOpusCalendar txtFechaApertura;
    private opus.ui.components.JOpusText txtHoraApertura;
    private opus.ui.components.JOpusText txtMinutoApertura;
    private opus.ui.components.JOpusDecimal txtSaldoNuevo;
    private opus.ui.components.JOpusText txtUsuario;
    private opus.ui.components.JOpusText txtUsuarioApertura;
    // End of variables declaration//GEN-END:variables

    public boolean isCancelado() {
        // True only after Cancelar or the title-bar X; saves and error closes leave it false.
        return cancelado;
    }

    public void setCancelado(boolean cancelado) {
        // Public, so a caller can also set or reset the flag directly.
        this.cancelado = cancelado;
    }

}
