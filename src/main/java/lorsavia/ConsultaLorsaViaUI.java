package lorsavia;

import com.toedter.calendar.JTextFieldDateEditor;

import java.awt.Color;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.especialesEltunel.Medicamento;
import opus.domain.especialesEltunel.Receta;
import opus.domain.especialesEltunel.Recetas;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.menu.OpusPopMenuHelper;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.DateUtils;
import utiles.GridUtils;
import utiles.StrUtils;

/**
 * Esta es la clase ConsultaLorsaViaUI que genera un JDialog para hacer la
 * consulta de recetas de socio.
 * <p>
 * Esta clase genera una grilla que se carga con los datos de consulta de
 * recetas de socio. 
 * Las recetas se filtrables por fecha de vencimiento
 */
public class ConsultaLorsaViaUI extends javax.swing.JDialog {

    /**
     * Objeto de la clase OpusParameters para manejar los parametros de
     * configuracion de ws.
     */
    private OpusParameters params;
    /**
     * Objeto de la clase OpusBasicController para manejar los metodos para
     * consultar al ws sobre datos genericos.
     */
    private OpusBasicController basicController;
    /**
     * String para almacenar el id del socio.
     */
    private String socioId;
    /**
     * String para almacenar el modo de ejecucion.
     * <ul>
     * <li>1: ejecutable
     * <li>2: carga los datos al ser llamado
     * </ul>
     * 
     */
    private String modo;
    /**
     * Double para almacenar el factor de conversion a la resolucion encontrada.
     */
    private double fh = 1.0;
    /**
     * Double para almacenar el factor de conversion a la resolucion encontrada.
     */
    private double fw = 1.0;
    /**
     * Objeto de la clase SimpleDateFormat para formatear las fechas de la UI.
     */
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Objeto de la clase GenericJTableModel para setear la grilla.
     */
    private GenericJTableModel mgd = null;
    /**
     * Vector para el seteo de las columnas de la grilla.
     */
    private String[] columns = {"Medicamento", "Receta", "T/R", "Tope", "Retirado", "Saldo", "Vencimiento", ""};
    /**
     * Vector para el seteo de las clases para las respectivas columnas de la grilla.
     */
    private Class[] columnType = {String.class, String.class, String.class, Double.class, Double.class, Double.class, Date.class, Object.class};
    /**
     * Vector para el seteo de la editabilidad para las respectivas columnas de la grilla.
     */
    private boolean[] canEdit = {false, false, false, false, false, false, false, false};
    /**
     * Matriz para almacenar los datos de la grilla.
     */
    private Object[][] objes;

    /**
     * Constructor de la clase ConsultaLorsaViaUI.
     *
     * @param parent el JFrame que es padre de este JDialog.
     * @param modal el modo de apertura del dialog.
     * @param params el Objeto de la clase OpusParameters con la configuracion de ws.
     * @param socioId el id del socio.
     * @param modo el modo de ejecucion. (1: ejecutable, 2:se carga al ser llamado)
     */
    public ConsultaLorsaViaUI(java.awt.Frame parent, boolean modal, OpusParameters params, String socioId, String modo) throws Exception {
        super(parent, modal);
        this.params = params;
        this.socioId = socioId;
        this.modo = modo;
        // The model has to exist before initComponents, which installs it on jTable1; objes is
        // never filled, so the table starts with no rows.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        // initComponents2 must follow initComponents; it uses the panels, fields and buttons
        // created there.
        initComponents();
        initComponents2();
    }

    /**
     * En este metodo se inicializan los componentes en tiempo de ejecucion.
     * <p>
     * Tambien se crea el objeto MoveMouseListener para darle la propiedad de
     * que se pueda mover con el mouse el jdialog.
     * <p>
     * Ademas se llama a los metodos seteoComponentes(), cargoSocio() y en caso
     * que al crear la clase se halla pasado el modo 2 se llama al metodo
     * cargoDatos().
     * <p>
     * Finalmente se llama al metodo resizeo()
     *
     */
    private void initComponents2() throws Exception {
        // The dialog is undecorated, so the title panel takes the drag listener for both clicks
        // and motion.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // basicController must be built before cargoSocio, which uses it for both lookups.
        basicController = new OpusBasicController(params);
        seteoComponentes();
        cargoSocio();
        // Only "2" loads on open. modo must not be null here or in seteoComponentes, since equals
        // is called on it.
        if (modo.equals("2")) {
            cargoDatos();
        }
        resizeo();
        // Centering runs last so it uses the size set by resizeo.
        this.setLocationRelativeTo(null);
    }

    /**
     * Metodo con el cual se hace el resizeo de los componentes del jdialog.
     */
    private void resizeo() {
        ArrayList<JPanel> alpaneles = new ArrayList<>();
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
        alpaneles.add(pnl9);
        alpaneles.add(pnl10);
        alpaneles.add(pnl11);
        // The factors come from Resizeo and are kept in fh and fw; the dialog and every listed
        // panel are scaled by the same pair, and setProperties later uses fw for column widths.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }
    /**
     * Metodo para setear las cosas segun el modo.
     */
    private void seteoComponentes() {
        ((JTextFieldDateEditor) txtFechaInicial.getDateEditor()).setDisabledTextColor(Color.BLACK);
        ((JTextFieldDateEditor) txtFechaFinal.getDateEditor()).setDisabledTextColor(Color.BLACK);
        // The pickers are filled even when they end up hidden; in mode 2 cargoDatos does not read
        // them.
        initFechas();
        // Only mode "1" shows the history check, the date pickers and btnCargar; every other value
        // hides them, leaving no way to reload from the dialog.
        if (modo.equals("1")) {
            chkVerHistoria.setVisible(true);
            lblFechaInicial.setVisible(true);
            lblFechaFinal.setVisible(true);
            txtFechaInicial.setVisible(true);
            txtFechaFinal.setVisible(true);
            btnCargar.setVisible(true);
        } else {
            chkVerHistoria.setVisible(false);
            lblFechaInicial.setVisible(false);
            lblFechaFinal.setVisible(false);
            txtFechaInicial.setVisible(false);
            txtFechaFinal.setVisible(false);
            btnCargar.setVisible(false);
        }
    }

    /**
     * Metodo para cerrar el jdialog con la X
     *
     */
    private void cierro() {
        this.dispose();
    }

    /**
     * Metodo con el cual carga la descripcion del socio para poder verla en el jdialog.
     */
    private void cargoSocio() {
        // The id is shown as given, even when neither lookup finds a description.
        txtSocioId.setText(socioId);
        try {
            // The MAE lookup comes first; a null description or any exception falls back to the
            // CGNI lookup, so only a miss in both marks the socio as not found.
            String desc = basicController.getDescripcionDeClave("MAE", socioId, "MAE", "0001");
            if (desc != null) {
                txtSocioDsc.setText(desc);
            } else {
                veoCGNI();
            }
        } catch (Exception ex) {
            veoCGNI();
        }
    }

    /**
     * Metodo para traerse los datos de un socio del grupo CGNI.
     */
    private void veoCGNI() {
        try {
            int largosoc = socioId.length();
            // The CGNI key is "C" plus the id left-padded with zeros to 12 characters. Example:
            // "00000023" has 8 characters, falta is 4, and the key is "C" + "0000" + "00000023".
            // An id longer than 12 characters makes falta negative, and the outcome then depends
            // on StrUtils.dupeString2.
            int falta = 12 - largosoc;
            String clave = "C" + StrUtils.dupeString2("0", falta) + socioId;
            String desc = basicController.getDescripcionDeClave("CGNI", clave, "cG2", "0001");
            if (desc != null) {
                txtSocioDsc.setText(desc);
            } else {
                // Not finding the socio only disables btnCargar. In mode 2 that button is hidden
                // and initComponents2 still calls cargoDatos afterwards, so the query runs anyway.
                JOptionPane.showMessageDialog(null, "Socio no encontrado", "Atenci\u00f3n!!!", JOptionPane.WARNING_MESSAGE);
                btnCargar.setEnabled(false);
            }
        } catch (Exception ex) {
            // Any lookup error is shown and btnCargar disabled, as with a socio that is not found.
            OpusErrorTraceDialog.showErrorDialog(ex);
            btnCargar.setEnabled(false);
        }
    }

    /**
     * Metodo para poder cambiar las propiedades de enable que tienen la consulta.
     */
    private void habilito(boolean hab) {
        // Enables or disables the history check, both date pickers and btnCargar together.
        chkVerHistoria.setEnabled(hab);
        txtFechaInicial.setEnabled(hab);
        txtFechaFinal.setEnabled(hab);
        btnCargar.setEnabled(hab);
    }

    /**
     * Metodo con el cual se carga los datos a la grilla para que se puedan ver los mismos en el jtable.
     * <p>
     * Este metodo setea algunas cosas segun el modo en que se encuentra ejecutando la ui.
     * <p>
     * luego se declara un objeto rangos de la clase Rangos y otro de la clase
     * RangoPrincipal, a este ultimo objeto se le setea la cuenta inicial y la
     * final, y el tipo.
     * <p>
     * luego se consultan las recetas y se cargan en la grilla.
     *
     */
    private void cargoDatos() {
        // In mode 1 the query controls are disabled before the call.
        if (modo.equals("1")) {
            habilito(false);
        }
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        // The same account as start and end limits the query to this socio; the type range runs
        // from CRN to CRV.
        rp.setCuentaInicial(socioId);
        rp.setCuentaFinal(socioId);
        rp.setTipoInicial("CRN");
        rp.setTipoFinal("CRV");
        if (modo.equals("1")) {
            // With Ver Historia checked, the query filters by due date between the two pickers;
            // otherwise, and always outside mode 1, it asks only for pending recetas.
            if (chkVerHistoria.isSelected()) {
                rp.setVtoInicial(txtFechaInicial.getDate());
                rp.setVtoFinal(txtFechaFinal.getDate());
            } else {
                rp.setSoloPendientes(true);
            }
        } else {
            rp.setSoloPendientes(true);
        }

        rp.setExportarArts(true);
        rangos.setPrincipales(rp);
        try {
            // ProcesandoLorsaVia is built modal with no parent and llamador returns the
            // result. A null result or a null list leaves the grid as it was, rows from a previous
            // load included.
            ProcesandoLorsaVia proce = new ProcesandoLorsaVia(null, true, params, rangos);
            Recetas recetas = proce.llamador();
            if (recetas != null && recetas.getRecetas() != null) {
                cargoGrilla(recetas.getRecetas());
            }
        } catch (Exception ex) {
            // A failed query shows the error and also leaves the grid unchanged.
            OpusErrorTraceDialog.showErrorDialog(ex);
        } finally {
            if (modo.equals("1")) {
                habilito(true);
                txtFechaInicial.setEnabled(chkVerHistoria.isSelected());
                txtFechaFinal.setEnabled(chkVerHistoria.isSelected());
            }
        }
    }

    /**
     * Este metodo set las propiedades de la grilla.
     * <p>
     * Se enumeran a cada una de las columnas con el numero correspondiente, luego con otros parametros y se llama a otro metodo
     * columnProperties, de la clase GridUtils. Este ultimo metdo es para setear los anchos de las columnas.
     * <p>
     * 
     */
    private void setProperties() {
        GridUtils.columnProperties(jTable1, 0, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 120, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 40, fw);
        GridUtils.columnProperties(jTable1, 3, "N", 0, 90, fw);
        GridUtils.columnProperties(jTable1, 4, "N", 3, 120, fw);
        GridUtils.columnProperties(jTable1, 5, "N", 3, 120, fw);
        GridUtils.columnProperties(jTable1, 6, "F", 0, 120, fw);
        // Column 7 carries the Medicamento object itself. removeColumn takes it out of the view
        // only, so the model still holds it at index 7. The count check matters because this runs
        // after every load; once the view has 7 columns, asking for index 7 again would throw.
        if (jTable1.getColumnCount() == 8) {
            TableColumn tcol7 = jTable1.getColumnModel().getColumn(7);
            jTable1.removeColumn(tcol7);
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
        btnExcel = new javax.swing.JButton();
        pnl8 = new javax.swing.JPanel();
        pnl10 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtSocioId = new opus.ui.components.JOpusText();
        txtSocioDsc = new opus.ui.components.JOpusText();
        pnl11 = new javax.swing.JPanel();
        chkVerHistoria = new javax.swing.JCheckBox();
        lblFechaInicial = new javax.swing.JLabel();
        txtFechaInicial = new opus.ui.components.JOpusCalendar();
        lblFechaFinal = new javax.swing.JLabel();
        txtFechaFinal = new opus.ui.components.JOpusCalendar();
        jLabel4 = new javax.swing.JLabel();
        btnCargar = new javax.swing.JButton();
        pnl9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
        // With no native frame, moving comes from the title panel listener and closing from the X
        // and Cerrar buttons, which both call cierro.
        setUndecorated(true);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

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
        pnlTitulo.setMinimumSize(new java.awt.Dimension(900, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(900, 30));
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
        lblTitulo.setText("                Consulta de recetas de socio");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(900, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(900, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setMinimumSize(new java.awt.Dimension(898, 50));
        pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        btnExcel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/excel.png"))); // NOI18N
        btnExcel.setText("Exportar a Excel");
        btnExcel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnExcel.setMinimumSize(new java.awt.Dimension(200, 25));
        btnExcel.setPreferredSize(new java.awt.Dimension(200, 25));
        btnExcel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });
        pnl7.add(btnExcel);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_END);

        pnl8.setMinimumSize(new java.awt.Dimension(898, 100));
        pnl8.setPreferredSize(new java.awt.Dimension(562, 100));
        pnl8.setLayout(new java.awt.BorderLayout());

        pnl10.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl10.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 10, 12));

        jLabel1.setText("Socio");
        pnl10.add(jLabel1);

        txtSocioId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtSocioId.setEnabled(false);
        txtSocioId.setPreferredSize(new java.awt.Dimension(120, 25));
        pnl10.add(txtSocioId);

        txtSocioDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtSocioDsc.setEnabled(false);
        txtSocioDsc.setPreferredSize(new java.awt.Dimension(300, 25));
        pnl10.add(txtSocioDsc);

        pnl8.add(pnl10, java.awt.BorderLayout.PAGE_START);

        pnl11.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl11.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 10, 12));

        chkVerHistoria.setText("Ver Historia");
        chkVerHistoria.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chkVerHistoriaItemStateChanged(evt);
            }
        });
        pnl11.add(chkVerHistoria);

        lblFechaInicial.setText("Fecha Inicial");
        pnl11.add(lblFechaInicial);

        txtFechaInicial.setEnabled(false);
        txtFechaInicial.setPreferredSize(new java.awt.Dimension(120, 25));
        pnl11.add(txtFechaInicial);

        lblFechaFinal.setText("Fecha Final");
        pnl11.add(lblFechaFinal);

        txtFechaFinal.setEnabled(false);
        txtFechaFinal.setPreferredSize(new java.awt.Dimension(120, 25));
        pnl11.add(txtFechaFinal);

        jLabel4.setPreferredSize(new java.awt.Dimension(120, 25));
        pnl11.add(jLabel4);

        btnCargar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cargar.png"))); // NOI18N
        btnCargar.setText("Cargar");
        btnCargar.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnCargar.setPreferredSize(new java.awt.Dimension(120, 25));
        btnCargar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCargarActionPerformed(evt);
            }
        });
        pnl11.add(btnCargar);

        pnl8.add(pnl11, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_START);

        pnl9.setMinimumSize(new java.awt.Dimension(898, 248));
        pnl9.setLayout(new java.awt.BorderLayout());

        // mgd was created in the constructor before this method runs.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        cierro();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        cierro();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        try {
            // Export errors are shown in a dialog rather than thrown out of the handler.
            OpusPopMenuHelper pp = new OpusPopMenuHelper(jTable1, 0, false);
            pp.excel(jTable1);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnExcelActionPerformed

    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        System.out.println("holaaaaaaaaa");
    }//GEN-LAST:event_formWindowClosing

    private void chkVerHistoriaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chkVerHistoriaItemStateChanged
        if (chkVerHistoria.isSelected()) {
            txtFechaInicial.setEnabled(true);
            txtFechaFinal.setEnabled(true);
        } else {
            txtFechaInicial.setEnabled(false);
            txtFechaFinal.setEnabled(false);
        }
        // Toggling the check resets both dates to their defaults, whether it was checked or
        // cleared.
        initFechas();
    }//GEN-LAST:event_chkVerHistoriaItemStateChanged

    private void btnCargarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCargarActionPerformed
        cargoDatos();
    }//GEN-LAST:event_btnCargarActionPerformed

    /**
     * Sets the initial date from DateUtils.primerDiaDeUnaFecha applied to today, and the final
     * date to today. A ParseException is logged and both fields keep what they had.
     */
    private void initFechas() {
        try {
            txtFechaInicial.setDate(DateUtils.primerDiaDeUnaFecha(new Date()));
            txtFechaFinal.setDate(new Date());
        } catch (ParseException ex) {
            Logger.getLogger(ConsultaLorsaViaUI.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Metodo con el cual se carga los datos a la grilla para que se puedan ver los mismos en el jtable.
     * <p>
     * La variable mm es un objeto de la clase Medicamento que va insertando datos
     * en el vector reg, las cosas a insertar son la descripcion del medicamento, 
     * el numero de receta, el tipo de id, el tope, lo despachado, el saldo 
     * (cantidad menos despachado), el vencimiento parseado con el formater y
     * el propio medicamento.
     * <p>
     *
     * @param recetas el ArrayList de objetos la clase Receta con los datos a mostrar en el jdialog.
     */
    private void cargoGrilla(ArrayList<Receta> recetas) {
        // Clearing with a null vector empties the model before rows are added, so each load
        // replaces the previous rows.
        mgd.setDataVector((Object[][]) null, columns);
        for (Receta rr : recetas) {
            // One row per medicine; a receta with a null medicine list adds no row. Receta fields
            // such as number, type and tope repeat on each of its medicine rows.
            if (rr.getMedicamentos() != null) {
                for (Medicamento mm : rr.getMedicamentos()) {
                    Object[] reg = new Object[8];
                    reg[0] = mm.getMedicamentoDsc();
                    reg[1] = rr.getRecetaNro();
                    reg[2] = rr.getTipoId();
                    reg[3] = rr.getTope();
                    reg[4] = mm.getDesp();
                    // Saldo is the prescribed quantity minus what was dispensed; cantidad 10 and
                    // desp 3 give 7.
                    reg[5] = mm.getCantidad() - mm.getDesp();
                    try {
                        // Vencimiento must come as dd/MM/yyyy. On a parse failure the error is
                        // logged, reg[6] stays null and the row is still added. SimpleDateFormat
                        // is lenient by default, so an out-of-range day or month rolls over
                        // instead of failing.
                        reg[6] = formater.parse(rr.getVencimiento());
                    } catch (ParseException ex) {
                        Logger.getLogger(ConsultaLorsaViaUI.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // The Medicamento goes in the last column so each row keeps its source object;
                    // setProperties hides that column from the view.
                    reg[7] = mm;
                    mgd.addRow(reg);
                }
            }
        }
        // Column setup runs after the rows are added, on every load.
        setProperties();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                // Nimbus is used only if installed; otherwise the default look and feel stays.
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(ConsultaLorsaViaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ConsultaLorsaViaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ConsultaLorsaViaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ConsultaLorsaViaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");
                    // Standalone run in mode 1 with demo parameters, so the history filter and
                    // btnCargar are visible.
                    ConsultaLorsaViaUI dialog = new ConsultaLorsaViaUI(null, true, params, "00000023", "1");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // The dialog itself only disposes on close; this ends the JVM for the
                            // standalone run.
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
    private javax.swing.JCheckBox chkVerHistoria;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    private javax.swing.JLabel lblFechaFinal;
    private javax.swing.JLabel lblFechaInicial;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl10;
    private javax.swing.JPanel pnl11;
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
    private opus.ui.components.JOpusCalendar txtFechaFinal;
    private opus.ui.components.JOpusCalendar txtFechaInicial;
    private opus.ui.components.JOpusText txtSocioDsc;
    private opus.ui.components.JOpusText txtSocioId;
    // End of variables declaration//GEN-END:variables
}
