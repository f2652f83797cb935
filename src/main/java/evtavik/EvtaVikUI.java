/*
 * A modal, undecorated Swing dialog that looks up one user by the id typed in its text field and
 * fills three read-only tables with that user's profile values, program executions within a date
 * range, and terminals. The constructor creates the three table models first, then builds the
 * components, the web-service controllers, the popups, the scaled layout and the entry state, in
 * that order. Loading builds a Rangos request from the typed user and the shared feci/fecf range,
 * passes it to ProcesandoEvtaVik, and writes the first returned Usuario into the three models.
 * habilito switches the screen between an entry state and a loaded state; in the loaded state the
 * date, function, audit and process buttons open further dialogs for the same user id.
 * setProperties runs again after every clear or refill to reapply column settings and hide each
 * table's last column, which carries the source object of the row.
 */
package evtavik;

import evvevex.EvveVexUI;

import norlero.AccionesUsuarioUI;

import allarex.AllaRexUI;

import sylarel.SylaRelUI;

import dorrira.DorriRaUI;

import quaterel.QuateRelUI;

import java.awt.Component;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

import solrilia.SolriLiaUI;

import opus.domain.OpusParameters;
import opus.domain.basic.Usuario;
import opus.domain.basic.UsuarioEjecucion;
import opus.domain.basic.UsuarioTerminal;
import opus.domain.basic.Usuarios;
import opus.domain.costumer.DatosFicha;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusAccountingController;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusInvoiceController;

import mivaria.ProcesosUsuarioUI;

import veldero.VeldeRoUI;

import utiles.DateUtils;
import utiles.GridUtils;

/**
 * All state lives in instance fields shared by the event handlers below, which run on the Swing
 * event thread: feci and fecf, the three models, and the text of txtUsuario, which is the user id
 * every action reads.
 */
public class EvtaVikUI extends javax.swing.JDialog {

    // PROPIEDADES DE USO GENERAL
    private OpusParameters params;
    /**
     * Web-service controllers, built from params in initComponents2 once the components exist.
     */
    private OpusBasicController basicController;    
    private OpusInvoiceController invController;    
    private OpusAccountingController accController;
    /**
     * Height and width scale factors. They stay 1 until resizeo reads them from Resizeo, and fw is
     * then passed to every GridUtils column call in setProperties.
     */
    private double fh = 1;
    private double fw = 1;
    private String usuarioId;
    /**
     * True only until the end of the first reseteo, the one call that copies usuarioId into
     * txtUsuario; later presses of Reset leave the field empty.
     */
    private boolean privez = true;

    
    /**
     * Day-first pattern used only to build the Ejecuciones panel title, so a range shows as
     * "Ejecuciones (dd/MM/yyyy - dd/MM/yyyy)".
     */
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Shared date range for the execution query: reseteo sets it, the Cambiar Fechas dialog
     * replaces it, and armoRangos receives it on every load.
     */
    private Date feci = new Date();
    private Date fecf = new Date();
    
    /**
     * Both popups are built once in seteoComponentes and reused on every button press.
     */
    private javax.swing.JPopupMenu popupFuncionalidades;
    private javax.swing.JPopupMenu popupAuditorias;
    
    // PARA LA TABLA PRINCIPAL
    private final GenericJTableModel mgd;
    /**
     * Three columns, but the third holds the DatosFicha object of the row and is removed from the
     * view in setProperties, so only Descripción and Valor are shown.
     */
    private String[] columns = {"Descripción", "Valor", ""};
    /**
     * Class per column, in the same order as columns; the hidden third column is typed as Object
     * because it holds the domain object.
     */
    private Class[] columnType = new Class[]{String.class, String.class, Object.class};
    /**
     * No cell of the main table can be edited.
     */
    private final boolean[] canEdit = new boolean[]{false, false, false};
    /**
     * Never assigned, so the model starts with a null data vector and no rows.
     */
    private Object[][] objes;
    
    // PARA LA TABLA DE EJECUCIONES
    private final GenericJTableModel mgd2;
    /**
     * Eight columns; the last holds the UsuarioEjecucion of the row and is hidden, and Hora is
     * stored as text already split with colons by cargoGrillaEjecuciones.
     */
    private String[] columns2 = {"Fecha", "Hora", "TT", "Menu", "Pto.", "Programa", "Detalle", ""};
    /**
     * Fecha is declared as Date to match the value cargoGrillaEjecuciones puts in the first
     * column.
     */
    private Class[] columnType2 = new Class[]{Date.class, String.class, String.class, String.class, String.class, String.class, String.class, Object.class};
    private final boolean[] canEdit2 = new boolean[]{false, false, false, false, false, false, false, false};
    /**
     * Never assigned; the executions model starts empty.
     */
    private Object[][] objes2;
    
    // PARA LA TABLA DE TERMINALES
    private final GenericJTableModel mgd3;
    /**
     * Terminal, active flag, activation and deactivation date and time, current application, plus
     * a hidden eighth column holding the UsuarioTerminal.
     */
    private String[] columns3 = {"TT", "Act.", "Fecha Act.", "Hora", "Fecha Des.", "Hora", "App en Curso", ""};
    /**
     * Act. is Boolean and both date columns are Date, matching the values cargoGrillaTerminales
     * puts in them; the hour columns are formatted text.
     */
    private Class[] columnType3 = new Class[]{String.class, Boolean.class, Date.class, String.class, Date.class, 
                                              String.class, String.class, Object.class};
    private final boolean[] canEdit3 = new boolean[]{false, false, false, false, false, false, false, false};
    /**
     * Never assigned; the terminals model starts empty.
     */
    private Object[][] objes3;

    // VARIABLES DECLARATION                       
    private javax.swing.JButton btnAuditorias;
    private javax.swing.JButton btnCambiarFechas;
    private javax.swing.JButton btnCargar;
    private javax.swing.JButton btnCerrar;
    private javax.swing.JButton btnFuncionalidades;
    private javax.swing.JButton btnProcesosUsuario;
    private javax.swing.JButton btnReset;
    /**
     * The X button in the custom title bar; it disposes the dialog exactly as btnCerrar does.
     */
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JLabel lblDatosLogueo;
    private javax.swing.JLabel lblOpus;
    private javax.swing.JLabel lblSoftware;
    private javax.swing.JLabel lblSubTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl10;
    private javax.swing.JPanel pnl11;
    private javax.swing.JPanel pnl12;
    private javax.swing.JPanel pnl13;
    private javax.swing.JPanel pnl14;
    private javax.swing.JPanel pnl15;
    private javax.swing.JPanel pnl16;
    private javax.swing.JPanel pnl19;
    private javax.swing.JPanel pnl2;
    private javax.swing.JPanel pnl20;
    private javax.swing.JPanel pnl22;
    private javax.swing.JPanel pnl3;
    private javax.swing.JPanel pnl4;
    /**
     * Image panel at the left end of the title bar, showing opus.png.
     */
    private opus.ui.components.JImagePanel pnl5;
    private javax.swing.JPanel pnl6;
    private javax.swing.JPanel pnl7;
    private javax.swing.JPanel pnl8;
    private javax.swing.JPanel pnl9;
    private javax.swing.JPanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    /**
     * Bound to mgd2; its titled parent pnl15 carries the date range in its border text.
     */
    private javax.swing.JTable tblEjecuciones;
    private javax.swing.JTable tblPrincipal;
    private javax.swing.JTable tblTerminales;
    /**
     * User id entry limited to 15 characters. Its text at the moment of a click is the id passed
     * to armoRangos and to every sub-dialog.
     */
    private opus.ui.components.JOpusText txtUsuario;
    
    /**
     * Creates new form EvtaVikUI
     * @param parent
     * @param modal
     * @param params
     * @param usuarioId
     * @throws java.lang.Throwable
     */
    public EvtaVikUI(java.awt.Frame parent, boolean modal, OpusParameters params, String usuarioId) throws Throwable {

        // Parent and modality go straight to JDialog; the demo main passes a null parent and modal
        // true.
        super(parent, modal);

        // Stored before initComponents2 runs, because that method builds the controllers and the
        // login label from params.
        this.params = params;
        this.usuarioId = usuarioId;
        
        // GENERO LA GRILLA PRINCIPAL
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);

        // GENERO LA GRILLA DE EJECUCIONES
        mgd2 = new GenericJTableModel(objes2, columns2, canEdit2, columnType2);      
        
        // GENERO LA GRILLA DE TERMINALES
        mgd3 = new GenericJTableModel(objes3, columns3, canEdit3, columnType3);      
        
        // The models must already exist here, since initComponents installs mgd, mgd2 and mgd3 on
        // the three JTables.
        initComponents();
        // Runs after the components exist because it attaches listeners to them, scales them, and
        // resets their state.
        initComponents2();       
        
        // PROPIEDADES DE LAS COLUMNAS DE LAS GRILLAS
        setProperties();
        
    }
    
    /**
     * Shows the dialog and returns true. When the dialog is modal, setVisible blocks until it
     * closes, so the caller gets the value only after the dialog is dismissed.
     */
    public boolean muestro(){
        this.setVisible(true);
                
        return true;
    }
    
    /**
     * Finishes setup in a fixed order: drag support and icon, controllers, label and popups,
     * scaling, then the entry state, and finally centering.
     */
    private void initComponents2() throws Throwable{        
                
        // LE PONGO EL LISTENER Y PROPIEDAD MOVIBLE AL FRAME
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        // The same listener handles press and drag on the title panel; the dialog is undecorated,
        // so this is the only way to move it.
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // Icon loaded from the classpath resource /images/cubito.png.
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/cubito.png"));
        this.setIconImage(icon);

        // CREO LA CONEXION A LOS WEBSERVICES
        basicController = new OpusBasicController(params);
        // Each controller receives the same params object as the basic controller.
        invController = new OpusInvoiceController(params);
        accController = new OpusAccountingController(params);
        
        // Fills the login label and builds both popups before reseteo disables the buttons that
        // open them.
        seteoComponentes();
        // Runs before reseteo so the setProperties call inside reseteo already uses the final fw
        // instead of the default 1.
        resizeo();
        reseteo();
        
        // Centering happens after resizeo so it uses the scaled size of the dialog.
        this.setLocationRelativeTo(null);

    }
    
    /**
     * Reads the height and width factors from Resizeo, scales the dialog itself and then every
     * listed panel. A panel left out of this list keeps its designed size.
     */
    private void resizeo(){
        
        // HERRAMIENTA PARA EL RESIZEO DE LA VENTANA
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
        alpaneles.add(pnl12);        
        alpaneles.add(pnl13);        
        alpaneles.add(pnl14);        
        alpaneles.add(pnl15);        
        alpaneles.add(pnl16);        
        alpaneles.add(pnl19);        
        alpaneles.add(pnl20);        
        alpaneles.add(pnl22);        

        // Factors are kept in fields because setProperties reuses fw for column widths after this
        // call.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this,fw,fh);
        Resizeo.resizeoComponentes(alpaneles,fw,fh);        

    }
    
    private void seteoComponentes() throws ParseException{
        
        // Joins enterprise code, enterprise description, user and terminal from params, for
        // example "E1 Name/USER/T1" for those four values.
        lblDatosLogueo.setText(params.getEnterprise() + " " + params.getEntDescription() + "/" + params.getUser() + "/" + params.getTerminal());
       
        // CREO EL MENU POPUP DE LAS FUNCIONALIDADES
        creoPopupFuncionalidades();
        creoPopupAuditorias();
        
    }

    /**
     * Returns the screen to its entry state: default date range and title, three empty tables,
     * cleared field, column setup, and the entry-state buttons. It also runs once at startup from
     * initComponents2.
     */
    private void reseteo() throws ParseException{
                
        // Start date comes from DateUtils.primerDiaDeUnaFecha applied to today; the end date is
        // the current moment.
        feci = DateUtils.primerDiaDeUnaFecha(new Date());
        fecf = new Date();
        String fecis = formater.format(feci);
        String fecfs = formater.format(fecf);
        // Replaces the initial border text of pnl15 with the formatted range, so the title always
        // matches feci and fecf.
        cargoTituloEjecuciones(fecis, fecfs);        
        
        // LIMPIO LAS TABLAS
        mgd.setDataVector((Object[][]) null, columns);
        // Passing the column arrays keeps the same headers; the cast selects the Object[][]
        // overload of setDataVector.
        mgd2.setDataVector((Object[][]) null, columns2);
        mgd3.setDataVector((Object[][]) null, columns3);

        // Cleared before the usuarioId check, so on later resets the field stays empty.
        txtUsuario.setText("");
        
        // Applied after the clears so column widths and the hidden last columns hold for the
        // emptied tables.
        setProperties();        
        
        // Prefills the id only on the first call and only when a non-empty usuarioId was given; a
        // null or empty id leaves the field blank.
        if(privez) if(usuarioId != null && !usuarioId.equals("")) txtUsuario.setText(usuarioId);
        privez = false;
        
        // Entry state: only the user field and Cargar respond.
        habilito(true);
        
    }
    
    /**
     * Switches between two exclusive states. With hab true only the user field and Cargar are
     * enabled; with false those two are disabled and the four buttons acting on the loaded user
     * are enabled. Disabling the field in the loaded state keeps the id the other actions read
     * equal to the id that was loaded.
     */
    private void habilito(boolean hab){
                
        txtUsuario.setEnabled(hab);
        
        btnCargar.setEnabled(hab);
        btnCambiarFechas.setEnabled(!hab);
        btnFuncionalidades.setEnabled(!hab);
        btnAuditorias.setEnabled(!hab);
        btnProcesosUsuario.setEnabled(!hab);

    }
    
    /**
     * Builds six items. Each opens its own modal dialog with params and the current text of
     * txtUsuario, and any exception from building or showing it is sent to OpusErrorTraceDialog
     * rather than left to the event thread.
     */
    private void creoPopupFuncionalidades(){
           
        popupFuncionalidades = new javax.swing.JPopupMenu();
        
        JMenuItem menuitem1 = new JMenuItem("Acciones Usuario");
        menuitem1.setActionCommand("ACCUSU");
        menuitem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent ev) {
                try {                    
                    // The text is read when the item is clicked, not when the menu is built, so it
                    // follows whichever user is loaded at that time.
                    AccionesUsuarioUI accusu = new AccionesUsuarioUI(null, true, params, txtUsuario.getText());
                    accusu.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
        popupFuncionalidades.add(menuitem1);
        
        JMenuItem menuitem2 = new JMenuItem("Correos y Grupos");
        menuitem2.setActionCommand("CORGRU");
        menuitem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent ev) {
                try {                    
                    // Same pattern as the first item, opening DorriRaUI for the current user.
                    DorriRaUI cusu = new DorriRaUI(null, true, params, txtUsuario.getText());
                    cusu.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
        popupFuncionalidades.add(menuitem2);        
        
        JMenuItem menuitem3 = new JMenuItem("Reportes");
        menuitem3.setActionCommand("REPOR");
        menuitem3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent ev) {
                try {                    
                    // Opens VeldeRoUI for the current user.
                    VeldeRoUI rusu = new VeldeRoUI(null, true, params, txtUsuario.getText());
                    rusu.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
        popupFuncionalidades.add(menuitem3);        
        
        JMenuItem menuitem4 = new JMenuItem("Depósitos");
        menuitem4.setActionCommand("DEPS");
        menuitem4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent ev) {
                try {                    
                    // Opens QuateRelUI for the current user.
                    QuateRelUI dusu = new QuateRelUI(null, true, params, txtUsuario.getText());
                    dusu.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
        popupFuncionalidades.add(menuitem4);      
        
        JMenuItem menuitem5 = new JMenuItem("Acceso a Cuentas");
        menuitem5.setActionCommand("ACCCTA");
        menuitem5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent ev) {
                try {                    
                    // Opens EvveVexUI for the current user.
                    EvveVexUI dusu = new EvveVexUI(null, true, params, txtUsuario.getText());
                    dusu.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
        popupFuncionalidades.add(menuitem5);        
        
        JMenuItem menuitem6 = new JMenuItem("NC sin Referencia");
        menuitem6.setActionCommand("NCNOREFE");
        menuitem6.addActionListener(new java.awt.event.ActionListener() {
                
            @Override
            public void actionPerformed(java.awt.event.ActionEvent ev) {
                try {                    
                    // Last item of the menu; it opens SolriLiaUI for the current user.
                    SolriLiaUI ncsr = new SolriLiaUI(null, true, params, txtUsuario.getText());
                    ncsr.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
        popupFuncionalidades.add(menuitem6);

    }
    
    /**
     * Builds two items with the same pattern as creoPopupFuncionalidades, opening AllaRexUI and
     * SylaRelUI for the current text of txtUsuario.
     */
    private void creoPopupAuditorias(){
        
        popupAuditorias = new javax.swing.JPopupMenu();

        JMenuItem menuitem1 = new JMenuItem("Ver Estados Art./Cli");
        menuitem1.setActionCommand("ESTARTCLI");
        menuitem1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent ev) {
                try {                    
                    // Modal, so the audit dialog holds input until closed; errors go to the error
                    // dialog.
                    AllaRexUI esta = new AllaRexUI(null, true, params, txtUsuario.getText());
                    esta.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
        popupAuditorias.add(menuitem1);

        JMenuItem menuitem2 = new JMenuItem("Cierre de Cuentas");
        menuitem2.setActionCommand("CIERCTAS");
        menuitem2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent ev) {
                try {                    
                    // Opens SylaRelUI for the current user, with errors reported the same way.
                    SylaRelUI cictas = new SylaRelUI(null, true, params, txtUsuario.getText());
                    cictas.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
        popupAuditorias.add(menuitem2);
        
    }
    
    /**
     * Places the popup directly under the button that fired the event: show makes it visible
     * relative to the dialog, then setLocation moves it to screen coordinates. A button at screen
     * point (200, 300) with height 25 puts the popup's top-left corner at (200, 325).
     */
    private void muestroPopupFuncionalidades(ActionEvent ae){
        
        // The event source is the button that was pressed; its screen position and height decide
        // where the popup appears.
        Component b = (Component)ae.getSource();

        // ME DEJA LA PANTALLA EN ESE PUNTO
        Point p = b.getLocationOnScreen();
        popupFuncionalidades.show(this, 0, 0);
        // The y offset adds the button height so the popup does not cover the button.
        popupFuncionalidades.setLocation(p.x, p.y+b.getHeight());
        
    }
   
    /**
     * Same placement as muestroPopupFuncionalidades, applied to the audit popup.
     */
    private void muestroPopupAuditorias(ActionEvent ae){
        
        Component b = (Component)ae.getSource();
        // ME DEJA LA PANTALLA EN ESE PUNTO
        Point p = b.getLocationOnScreen();
        popupAuditorias.show(this, 0, 0);
        // Screen coordinates below the pressed button, as for the other popup.
        popupAuditorias.setLocation(p.x, p.y+b.getHeight());
        
    }
    
    /**
     * Writes the date range into the border text of pnl15. The cast depends on initComponents
     * having given pnl15 a TitledBorder; updateComponentTreeUI makes the new title show.
     */
    private void cargoTituloEjecuciones(String feci, String fecf){
                
        TitledBorder tb = (TitledBorder)pnl15.getBorder();
        tb.setTitle("Ejecuciones (" + feci + " - " + fecf + ")");
        SwingUtilities.updateComponentTreeUI(pnl15);        
        
    }
    
    /**
     * Applies per-column settings to all three tables through GridUtils, with fw passed in so they
     * follow the same width factor as the panels, then hides each table's last column. It runs
     * after every clear and every refill.
     */
    private void setProperties(){
        
        GridUtils.columnProperties(tblPrincipal, 0, "T", 0, 90, fw);
        GridUtils.columnProperties(tblPrincipal, 1, "T", 0, 0, fw);
        // The count check hides the column only while it is still in the view, so repeated calls
        // do not remove a visible column.
        if (tblPrincipal.getColumnCount() == 3){
            // ANULA LA ULTIMA COLUMNA
            TableColumn tcol2 = tblPrincipal.getColumnModel().getColumn(2);
            // removeColumn only takes the column out of the table's column model; the model still
            // holds the DatosFicha at index 2 for each row.
            tblPrincipal.removeColumn(tcol2);
        }
        
        // Column 0 holds the execution date; the remaining calls cover hour, terminal, menu,
        // point, program and detail.
        GridUtils.columnProperties(tblEjecuciones, 0, "F", 0, 90, fw);
        GridUtils.columnProperties(tblEjecuciones, 1, "T", 0, 60, fw);
        GridUtils.columnProperties(tblEjecuciones, 2, "T", 0, 30, fw);
        GridUtils.columnProperties(tblEjecuciones, 3, "T", 0, 90, fw);
        GridUtils.columnProperties(tblEjecuciones, 4, "T", 0, 90, fw);
        GridUtils.columnProperties(tblEjecuciones, 5, "T", 0, 150, fw);
        GridUtils.columnProperties(tblEjecuciones, 6, "T", 0, 0, fw);
        // Eight means the holder column for UsuarioEjecucion is still visible.
        if (tblEjecuciones.getColumnCount() == 8){
            // ANULA LA ULTIMA COLUMNA
            TableColumn tcola7 = tblEjecuciones.getColumnModel().getColumn(7);
            // Hides the holder column from the view while mgd2 keeps the object in each row.
            tblEjecuciones.removeColumn(tcola7);
        }
        
        // Column 1 is the Boolean active flag and columns 2 and 4 the activation and deactivation
        // dates.
        GridUtils.columnProperties(tblTerminales, 0, "T", 0, 30, fw);
        GridUtils.columnProperties(tblTerminales, 1, "B", 0, 60, fw);
        GridUtils.columnProperties(tblTerminales, 2, "F", 0, 90, fw);
        GridUtils.columnProperties(tblTerminales, 3, "T", 0, 90, fw);
        GridUtils.columnProperties(tblTerminales, 4, "F", 0, 90, fw);
        GridUtils.columnProperties(tblTerminales, 5, "T", 0, 90, fw);
        GridUtils.columnProperties(tblTerminales, 6, "T", 0, 0, fw);
        // Eight means the holder column for UsuarioTerminal is still visible.
        if (tblTerminales.getColumnCount() == 8){
            // ANULA LA ULTIMA COLUMNA
            TableColumn tcolb7 = tblTerminales.getColumnModel().getColumn(7);
            // Hides the holder column from the view while mgd3 keeps the object in each row.
            tblTerminales.removeColumn(tcolb7);
        }
        
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents(){
               // Builds the layout: a footer with login data and Reset/Cerrar, a black title bar,
               // and a center area with the user entry row, the main table on the left, executions
               // and terminals on the right, and the action buttons at the bottom.
               pnlPie = new javax.swing.JPanel();
               pnl1 = new javax.swing.JPanel();
               btnReset = new javax.swing.JButton();
               btnCerrar = new javax.swing.JButton();
               pnl2 = new javax.swing.JPanel();
               lblDatosLogueo = new javax.swing.JLabel();
               pnl3 = new javax.swing.JPanel();
               pnlTitulo = new javax.swing.JPanel();
               pnl4 = new javax.swing.JPanel();
               jButton6 = new javax.swing.JButton();
               pnl5 = new opus.ui.components.JImagePanel();
               pnl6 = new javax.swing.JPanel();
               lblOpus = new javax.swing.JLabel();
               lblSoftware = new javax.swing.JLabel();
               lblSubTitulo = new javax.swing.JLabel();
               pnlCentro = new javax.swing.JPanel();
               pnl7 = new javax.swing.JPanel();
               pnl10 = new javax.swing.JPanel();
               pnl11 = new javax.swing.JPanel();
               btnFuncionalidades = new javax.swing.JButton();
               btnProcesosUsuario = new javax.swing.JButton();
               btnAuditorias = new javax.swing.JButton();
               pnl12 = new javax.swing.JPanel();
               pnl8 = new javax.swing.JPanel();
               jLabel4 = new javax.swing.JLabel();
               txtUsuario = new opus.ui.components.JOpusText();
               jLabel1 = new javax.swing.JLabel();
               btnCargar = new javax.swing.JButton();
               pnl9 = new javax.swing.JPanel();
               pnl13 = new javax.swing.JPanel();
               jScrollPane4 = new javax.swing.JScrollPane();
               tblPrincipal = new javax.swing.JTable();
               pnl14 = new javax.swing.JPanel();
               pnl15 = new javax.swing.JPanel();
               pnl19 = new javax.swing.JPanel();
               btnCambiarFechas = new javax.swing.JButton();
               pnl20 = new javax.swing.JPanel();
               jScrollPane1 = new javax.swing.JScrollPane();
               tblEjecuciones = new javax.swing.JTable();
               pnl16 = new javax.swing.JPanel();
               pnl22 = new javax.swing.JPanel();
               jScrollPane2 = new javax.swing.JScrollPane();
               tblTerminales = new javax.swing.JTable();
               
               // Closing disposes only this dialog; the demo main adds its own exit on window
               // closing.
               setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
               // Designed minimum size; resizeo later scales the dialog and its panels.
               setMinimumSize(new java.awt.Dimension(980, 630));
               // No native frame, which is why initComponents2 attaches MoveMouseListener to
               // pnlTitulo and the title bar has its own X button.
               setUndecorated(true);
               
               pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
               pnlPie.setMinimumSize(new java.awt.Dimension(980, 50));
               pnlPie.setPreferredSize(new java.awt.Dimension(980, 50));
               pnlPie.setLayout(new java.awt.BorderLayout());
               
               pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
               pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));
               
               btnReset.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/reset.png"))); // NOI18N
               btnReset.setPreferredSize(new java.awt.Dimension(25, 25));
               btnReset.addActionListener(new java.awt.event.ActionListener() {
                      public void actionPerformed(java.awt.event.ActionEvent evt) {
                             btnResetActionPerformed(evt);
                      }
               });
               pnl1.add(btnReset);
               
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
               
               pnl2.setPreferredSize(new java.awt.Dimension(400, 48));
               pnl2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));
               
               // Placeholder text replaced by seteoComponentes with the login data.
               lblDatosLogueo.setText("jLabel10");
               pnl2.add(lblDatosLogueo);
               
               pnlPie.add(pnl2, java.awt.BorderLayout.LINE_START);
               
               javax.swing.GroupLayout pnl3Layout = new javax.swing.GroupLayout(pnl3);
               pnl3.setLayout(pnl3Layout);
               pnl3Layout.setHorizontalGroup(
                      pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                             .addGap(0, 328, Short.MAX_VALUE)
               );
               pnl3Layout.setVerticalGroup(
                      pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                             .addGap(0, 48, Short.MAX_VALUE)
               );
               
               pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);
               
               getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);
               
               pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
               pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
               pnlTitulo.setMinimumSize(new java.awt.Dimension(980, 30));
               pnlTitulo.setPreferredSize(new java.awt.Dimension(980, 30));
               pnlTitulo.setLayout(new java.awt.BorderLayout());
               
               pnl4.setOpaque(false);
               pnl4.setPreferredSize(new java.awt.Dimension(105, 28));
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
               
               lblOpus.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
               lblOpus.setForeground(new java.awt.Color(255, 255, 255));
               lblOpus.setText("OPUS");
               pnl6.add(lblOpus);
               
               lblSoftware.setFont(new java.awt.Font("Arial", 1, 22)); // NOI18N
               lblSoftware.setForeground(new java.awt.Color(255, 0, 51));
               lblSoftware.setText("Software");
               pnl6.add(lblSoftware);
               
               lblSubTitulo.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
               lblSubTitulo.setForeground(new java.awt.Color(255, 255, 255));
               // The leading spaces push the subtitle right inside the left-aligned FlowLayout of
               // pnl6.
               lblSubTitulo.setText("                                  Ficha de Usuario");
               pnl6.add(lblSubTitulo);
               
               pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);
               
               getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);
               
               pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
               pnlCentro.setMinimumSize(new java.awt.Dimension(980, 550));
               pnlCentro.setPreferredSize(new java.awt.Dimension(980, 550));
               pnlCentro.setLayout(new java.awt.BorderLayout());
               
               pnl7.setPreferredSize(new java.awt.Dimension(978, 50));
               pnl7.setLayout(new java.awt.BorderLayout());
               
               pnl10.setPreferredSize(new java.awt.Dimension(10, 50));
               pnl10.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));
               pnl7.add(pnl10, java.awt.BorderLayout.LINE_END);
               
               pnl11.setPreferredSize(new java.awt.Dimension(700, 50));
               pnl11.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));
               
               btnFuncionalidades.setText("Funcionalidades");
               btnFuncionalidades.setPreferredSize(new java.awt.Dimension(180, 25));
               btnFuncionalidades.addActionListener(new java.awt.event.ActionListener() {
                      public void actionPerformed(java.awt.event.ActionEvent evt) {
                             btnFuncionalidadesActionPerformed(evt);
                      }
               });
               pnl11.add(btnFuncionalidades);
               
               btnProcesosUsuario.setText("Procesos Actuales");
               btnProcesosUsuario.setPreferredSize(new java.awt.Dimension(180, 25));
               btnProcesosUsuario.addActionListener(new java.awt.event.ActionListener() {
                      public void actionPerformed(java.awt.event.ActionEvent evt) {
                             btnProcesosUsuarioActionPerformed(evt);
                      }
               });
               pnl11.add(btnProcesosUsuario);
               
               btnAuditorias.setText("Auditorías");
               btnAuditorias.setPreferredSize(new java.awt.Dimension(180, 25));
               btnAuditorias.addActionListener(new java.awt.event.ActionListener() {
                      public void actionPerformed(java.awt.event.ActionEvent evt) {
                             btnAuditoriasActionPerformed(evt);
                      }
               });
               pnl11.add(btnAuditorias);
               
               pnl7.add(pnl11, java.awt.BorderLayout.LINE_START);
               
               javax.swing.GroupLayout pnl12Layout = new javax.swing.GroupLayout(pnl12);
               pnl12.setLayout(pnl12Layout);
               pnl12Layout.setHorizontalGroup(
                      pnl12Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                             .addGap(0, 0, Short.MAX_VALUE)
               );
               pnl12Layout.setVerticalGroup(
                      pnl12Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                             .addGap(0, 50, Short.MAX_VALUE)
               );
               
               pnl7.add(pnl12, java.awt.BorderLayout.CENTER);
               
               pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_END);
               
               pnl8.setPreferredSize(new java.awt.Dimension(978, 50));
               pnl8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));
               
               jLabel4.setText("Usuario");
               pnl8.add(jLabel4);
               
               txtUsuario.setDisabledTextColor(new java.awt.Color(0, 0, 0));
               // Caps the user id at 15 characters.
               txtUsuario.setMaxCharacters(15);
               txtUsuario.setPreferredSize(new java.awt.Dimension(150, 25));
               pnl8.add(txtUsuario);
               
               jLabel1.setPreferredSize(new java.awt.Dimension(500, 21));
               pnl8.add(jLabel1);
               
               btnCargar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cargar.png"))); // NOI18N
               btnCargar.setText("Cargar");
               btnCargar.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
               btnCargar.setPreferredSize(new java.awt.Dimension(120, 25));
               btnCargar.addActionListener(new java.awt.event.ActionListener() {
                      public void actionPerformed(java.awt.event.ActionEvent evt) {
                             btnCargarActionPerformed(evt);
                      }
               });
               pnl8.add(btnCargar);
               
               pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_START);
               
               pnl9.setLayout(new java.awt.BorderLayout());
               
               pnl13.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Datos Principales", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP, new java.awt.Font("Segoe UI", 0, 18))); // NOI18N
               pnl13.setPreferredSize(new java.awt.Dimension(340, 398));
               pnl13.setLayout(new java.awt.BorderLayout());
               
               // The main table shows mgd, so every row added to mgd appears here.
               tblPrincipal.setModel(mgd);
               jScrollPane4.setViewportView(tblPrincipal);
               
               pnl13.add(jScrollPane4, java.awt.BorderLayout.CENTER);
               
               pnl9.add(pnl13, java.awt.BorderLayout.LINE_START);
               
               pnl14.setLayout(new java.awt.BorderLayout());
               
               // This border text is replaced by cargoTituloEjecuciones during the first reseteo,
               // before the dialog is shown.
               pnl15.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Ventas lalalalala", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP, new java.awt.Font("Segoe UI", 0, 18))); // NOI18N
               pnl15.setPreferredSize(new java.awt.Dimension(578, 170));
               pnl15.setLayout(new java.awt.BorderLayout());
               
               pnl19.setPreferredSize(new java.awt.Dimension(578, 50));
               pnl19.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));
               
               btnCambiarFechas.setText("Cambiar Fechas");
               btnCambiarFechas.setPreferredSize(new java.awt.Dimension(150, 25));
               btnCambiarFechas.addActionListener(new java.awt.event.ActionListener() {
                      public void actionPerformed(java.awt.event.ActionEvent evt) {
                             btnCambiarFechasActionPerformed(evt);
                      }
               });
               pnl19.add(btnCambiarFechas);
               
               pnl15.add(pnl19, java.awt.BorderLayout.PAGE_START);
               
               pnl20.setLayout(new java.awt.BorderLayout());
               
               // The executions table shows mgd2.
               tblEjecuciones.setModel(mgd2);
               jScrollPane1.setViewportView(tblEjecuciones);
               
               pnl20.add(jScrollPane1, java.awt.BorderLayout.CENTER);
               
               pnl15.add(pnl20, java.awt.BorderLayout.CENTER);
               
               pnl14.add(pnl15, java.awt.BorderLayout.CENTER);
               
               pnl16.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Terminales", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP, new java.awt.Font("Segoe UI", 0, 18))); // NOI18N
               pnl16.setPreferredSize(new java.awt.Dimension(578, 220));
               pnl16.setLayout(new java.awt.BorderLayout());
               
               pnl22.setLayout(new java.awt.BorderLayout());
               
               // The terminals table shows mgd3.
               tblTerminales.setModel(mgd3);
               jScrollPane2.setViewportView(tblTerminales);
               
               pnl22.add(jScrollPane2, java.awt.BorderLayout.CENTER);
               
               pnl16.add(pnl22, java.awt.BorderLayout.CENTER);
               
               pnl14.add(pnl16, java.awt.BorderLayout.SOUTH);
               
               pnl9.add(pnl14, java.awt.BorderLayout.CENTER);
               
               pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);
               
               getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);
               
               // Sizes the dialog to its preferred layout; scaling is applied afterwards in
               // initComponents2.
               pack();
               
    }

    /**
     * Disposes the dialog without any further checks.
     */
    private void btnCerrarActionPerformed(java.awt.event.ActionEvent evt) {   
        
        this.dispose();
        
    }
    
    /**
     * Title-bar X, same effect as Cerrar.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {    
        
        this.dispose(); 
        
    }  
    
    // CARGAR
    private void btnCargarActionPerformed(java.awt.event.ActionEvent evt) {   
        
        // Errors from the fetch or from filling the tables all end up in the error dialog; by then
        // habilito(false) may already have switched to the loaded state.
        try{
        
            // Loads only when the user field is not empty.
            if(controlCarga()){
                cargoDatos(); 
            }

            
        }catch(Exception ex){
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }
    
    /**
     * Rejects only an empty field, with a warning; text made of spaces passes and is sent as the
     * user id.
     */
    private boolean controlCarga(){
 
        if(txtUsuario.getText().equals("")){
            JOptionPane.showMessageDialog(this, "Debe ingresar un usuario válido", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
 
        return true;
    }
    
    // IR A INICIO
    private void btnResetActionPerformed(java.awt.event.ActionEvent evt) {    
        
        // The ParseException declared by reseteo goes to the error dialog.
        try{
            reseteo();
        }catch(ParseException ex){
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }
    
    // MOSTRAR POPUP FUNCIONALIDADES
    private void btnFuncionalidadesActionPerformed(java.awt.event.ActionEvent evt) {    
        
        // Passes the event so the popup can be placed under this button.
        muestroPopupFuncionalidades(evt); 
        
    }
    
    // CAMBIAR FECHAS
    private void btnCambiarFechasActionPerformed(java.awt.event.ActionEvent evt) {                                                 
        
        // Asks for a new range, then updates the title and reloads the same user with it.
        try{ 
            // The dialog opens with the current range; it is passed null as parent and true for
            // modality.
            RangoFechasEvtaVikUI lasfe = new RangoFechasEvtaVikUI(null, true, params, feci, fecf);
            Date[] fecs = lasfe.getFechas();
            // A null result leaves feci, fecf, the title and the tables unchanged.
            if(fecs!=null){
                // Index 0 is the new start date and index 1 the new end date.
                feci = fecs[0];
                fecf = fecs[1];
                String fecis = formater.format(feci);
                String fecfs = formater.format(fecf);
                cargoTituloEjecuciones(fecis, fecfs);
                // Reloads with the new range; txtUsuario is disabled in the loaded state, so the
                // same user is queried again.
                cargoDatos();
            }
        }catch(Exception ex){
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
        
    }
    
    // PROCESOS ACTUALES DE USUARIO
    private void btnProcesosUsuarioActionPerformed(java.awt.event.ActionEvent evt) {
        
        try{            
            // Opens the current-processes dialog for the loaded user.
            ProcesosUsuarioUI rusu = new ProcesosUsuarioUI(null, true, params, txtUsuario.getText());
            rusu.setVisible(true);
            
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }        
        
    }
    
    // AUDITORIAS
    private void btnAuditoriasActionPerformed(java.awt.event.ActionEvent evt) { 
        
        muestroPopupAuditorias(evt);
        
    }
    
    /**
     * Clears the three tables, switches to the loaded state, builds the request from the field and
     * the shared range, and fetches through ProcesandoEvtaVik. Only the first Usuario of the
     * result is shown; a null result or an empty list leaves the tables empty.
     */
    private void cargoDatos() throws Exception{
        
        // LIMPIO LAS TABLAS
        mgd.setDataVector((Object[][]) null, columns);
        mgd2.setDataVector((Object[][]) null, columns2);
        mgd3.setDataVector((Object[][]) null, columns3);
        
        // Switched before the fetch, so a failed or empty fetch still leaves the loaded-state
        // buttons enabled until Reset.
        habilito(false);
        
        Rangos rangos = armoRangos(feci, fecf);
        // Built with a null parent and modal true, and given the params and the request.
        ProcesandoEvtaVik proce = new ProcesandoEvtaVik(null, true, params, rangos);
        Usuarios data = proce.llamador();
        
        // Null data, a null list or an empty list each skip loading, leaving the tables cleared
        // above.
        if(data!=null){
            if(data.getUsuarios()!=null)
                if(data.getUsuarios().size() > 0)
                    cargoGrillas(data.getUsuarios().get(0));
        }

    }
    
    /**
     * Fills the three tables from the same Usuario, main data first.
     */
    private void cargoGrillas(Usuario data){
        
        cargoGrillaPrincipal(data);
        cargoGrillaEjecuciones(data);
        cargoGrillaTerminales(data);

    }
    
    /**
     * Adds one row per DatosFicha with title and value; a null list adds nothing, and
     * setProperties still runs.
     */
    private void cargoGrillaPrincipal(Usuario data){
        
        if(data.getDatosFicha()!=null)
            for(DatosFicha dd : data.getDatosFicha()){                 
                Object[] reg = new Object[3];
                reg[0] = dd.getTitulo();
                reg[1] = dd.getValor();
                // The domain object goes in the hidden third column so each row keeps its source.
                reg[2] = dd;
                mgd.addRow(reg);
            }
        
        // Reapplies the column setup after the rows are added.
        setProperties();
        
    }
    
    
    /**
     * Adds one row per execution; a null list adds nothing.
     */
    private void cargoGrillaEjecuciones(Usuario data){
         
        if(data.getEjecuciones()!=null)
            for(UsuarioEjecucion dd : data.getEjecuciones()){
                Object[] reg = new Object[8];
                reg[0] = dd.getFecha();
                // Splits the stored time into hours, minutes and the rest, so "143005" becomes
                // "14:30:05". The value must be at least four characters long, otherwise substring
                // throws and the load fails into the error dialog.
                reg[1] = dd.getHora().substring(0,2) + ":" + dd.getHora().substring(2,4) + ":" + dd.getHora().substring(4);
                reg[2] = dd.getTerminal();
                reg[3] = dd.getMenu();
                reg[4] = dd.getPunto();
                reg[5] = dd.getPrograma();
                reg[6] = dd.getDetalle();
                reg[7] = dd;
                mgd2.addRow(reg);
            }
              
        // Reapplies the column setup after the rows are added.
        setProperties();
        
    }
    
    /**
     * Adds one row per terminal; a null list adds nothing.
     */
    private void cargoGrillaTerminales(Usuario data){
         
        if(data.getTerminales()!=null)
            for(UsuarioTerminal dd : data.getTerminales()){
                Object[] reg = new Object[8];
                reg[0] = dd.getTerminal();
                reg[1] = dd.getActiva();
                reg[2] = dd.getFechaActivacion();                
                // Same split as the execution time: "091500" becomes "09:15:00"; needs at least
                // four characters.
                reg[3] = dd.getHoraActivacion().substring(0,2) + ":" + dd.getHoraActivacion().substring(2,4) + ":" + dd.getHoraActivacion().substring(4);
                reg[4] = dd.getFechaDesactivacion();
                // The deactivation time goes through the same split, so it also needs at least
                // four characters.
                reg[5] = dd.getHoraDesactivacion().substring(0,2) + ":" + dd.getHoraDesactivacion().substring(2,4) + ":" + dd.getHoraDesactivacion().substring(4);
                reg[6] = dd.getAppCurso();
                reg[7] = dd;
                mgd3.addRow(reg);
            }
              
        // Reapplies the column setup after the rows are added.
        setProperties();
        
    }

    /**
     * Builds the request for one user: the user range starts and ends at the same id, and the
     * dates come from the parameters, which shadow the feci and fecf fields.
     */
    private Rangos armoRangos(Date feci, Date fecf){

        Rangos rangos = new Rangos();

        // PRIMERO LOS RANGOS PRINCIPALES
        RangoPrincipal rp = new RangoPrincipal();         
        // Both ends of the user range are the typed id, so the query covers exactly that user.
        rp.setUserInicial(txtUsuario.getText());
        rp.setUserFinal(txtUsuario.getText());
        rp.setFechaInicial(feci);
        rp.setFechaFinal(fecf);
        // Main ranges go in first, then the special flags below.
        rangos.setPrincipales(rp);         
        
        // DESPUES LOS RANGOS ESPECIALES (SI APLICAN)
        RangoEspecial re = new RangoEspecial();
        re.setDetallaAuditoria(true);// ME ASEGURO QUE DETALLE LAS AUDITORIAS
        // Also turns on the terminal flag of the special range.
        re.setExpTerminal(true);
        // Request is complete; the caller passes it to ProcesandoEvtaVik.
        rangos.setEspecial(re);
        
        return rangos;
        
    }
       
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // Switches to Nimbus when that look and feel is installed; otherwise the default one
            // stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Look-and-feel errors are only logged, and the dialog still opens with the default
            // look.
            java.util.logging.Logger.getLogger(EvtaVikUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(EvtaVikUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(EvtaVikUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(EvtaVikUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                try {

                    // Demo parameter set built in code; the meaning of each argument belongs to
                    // OpusParameters.
                    OpusParameters params = new OpusParameters("192.168.1.33:8080", "/home/paquete/", "0000", "USRDEMO", "124", "99", "Jb");
                    params.setLart(4);                          // LARGO DE ARTICULOS
                    params.setArtNum(false);                    // ART ALFA (letras y numeros)
                    params.setTipoServWS("W");                  // SERVICIO WEB
                    params.setShortName("DEMO");                // SHORTNAME
                    
                    // Opens for a fixed user id, so the first reseteo prefills the field with it.
                    EvtaVikUI dialog = new EvtaVikUI(null, true, params, "USUARIO1");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Closing the window ends the JVM in this demo.
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                    
                } catch (Throwable ex) {
                    // Any failure while building the dialog goes to the error dialog.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
        
    }
    
}
