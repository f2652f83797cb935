/*
 * Shows a modal, frameless dialog where a customer is identified by cédula or RUT, their profile
 * fields are loaded into an editable grid, and the edited values are saved back. The constructor
 * runs the generated layout, then initComponents2 builds both controllers, the table model and the
 * identification controls. Cargar validates the number, asks accController.getGenerico for a
 * PerfilesCta, and cargarGrilla makes one row per PerfilCta, with a type-specific CompCellPanel in
 * column 1 and the profile itself in hidden model column 4. Confirmar commits any open edit,
 * checks required fields, saves through setGenerico and leaves the result for getDatos.
 */
package fentano;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import opus.domain.OpusParameters;
import opus.domain.accounting.FidelizacionDto;
import opus.domain.accounting.PerfilCta;
import opus.domain.accounting.PerfilesCta;
import opus.tools.binding.ClassXMLBinding;
import opus.ui.components.JOpusCalendar;
import opus.ui.components.JOpusDecimal;
import opus.ui.components.JOpusInteger;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.StandardHelp;
import opus.ui.tools.responsivo.Resizeo;
import opus.ui.tools.table.renderers.TableStringRenderer;
import opus.ws.persistence.OpusAccountingController;
import opus.ws.persistence.OpusBasicController;

import utiles.DateUtils;
import utiles.StrUtils;

/**
 * Besides the widgets, the dialog keeps one editing context for the whole grid: filaSeleccionada
 * and valorPrevio are written by the column 1 editor when a cell starts editing. They are read by
 * selectNextRow and by the focus listeners inside each CompCellPanel, so they always describe the
 * cell edited most recently, whatever row a listener belongs to.
 */
public class FentaNoUI extends javax.swing.JDialog {

    //CAMPOS PRIVADOS
    /**PARAMETROS*/
    private OpusParameters params;
    /**C O R*/
    private String tipoIdentificacion;

    //Ajuste por resolucion
    private double fh = 1;
    /**
     * fh and fw both start at 1 and are replaced in resizeo by Resizeo's height and width
     * conversion factors just before the dialog and its panels are scaled.
     */
    private double fw = 1;
    /**CLASES QUE UTILIZARE*/
    private OpusBasicController basicController;
    /**
     * accController serves getGenerico when loading and setGenerico when saving. basicController
     * serves getDescripcionDeClave lookups. Both are built from params in initComponents2, so they
     * are null while the generated initComponents runs.
     */
    private OpusAccountingController accController;
    /**EN ESTA VARIABLE PUEDO DEVOLVER LOS DATOS*/
    private FidelizacionDto devol;
    /*RENDERIZADOR PARA ESTRINGS*/
    private TableStringRenderer strRender;
    /**LA CUENTA DONDE TRABAJAR*/
    private String cuenta;
    /**ESTE ES PARA FORMATEAR LAS FECHAS*/
    private SimpleDateFormat sdf;
    /**ESTE ES PARA FORMATEAR LAS FECHAS AL GRABAR*/
    private SimpleDateFormat sdf2;
    /**ESTE ES EL RENDER QUE VOY A UTILIZAR COMO GENERICO*/
    private SpecialCellEditorRender renderGenerico;
    /**ESTA ES LA FILA QUE ESTOY PARADO AHORA*/
    private int filaSeleccionada = -1;
    /**ESTE ES EL VALOR QUE TENIA ANTES DE QUE CAMBIE*/
    private String valorPrevio;
    /**ACCION DE BUSQUEDA*/
    private String accion;
    
    //USO PARA MI GRILLA
    /**NOMBRES DE COLUMNAS*/
    private final String[] columnsName={"Dato","Valor","Descripción","",""};
    /**OBJETOS PARA LA GRILLA*/
    private Object[][] objes;
    /**CLASES PARA LAS COLUMNAS*/
    private final Class[] columnsType=new Class[]{String.class,CompCellPanel.class,String.class,Object.class,PerfilCta.class};
    /**EL MODELO PARA MI GRILLA*/
    private SpecialJTableModel model;
    //ACA INICIALIZO EXTERNAMENTE
    /**LOS PARAMETROS Y LA OPCION POR LA QUE SE EJECUTO LA VENTANA*/
    public FentaNoUI(java.awt.Frame parent, boolean modal,OpusParameters params,String tipoIdentificacion,String accion) throws Exception{
        // With modal set to true, the setVisible call in getDatos blocks the caller until one of
        // the buttons disposes the dialog.
        super(parent, modal);
        this.params=params;
        this.tipoIdentificacion=tipoIdentificacion;
        this.accion=accion;
        // initComponents must run before initComponents2, because the second step attaches
        // listeners to pnlTitulo and installs the model on jTable1, and both only exist after the
        // generated code creates them.
        initComponents();
        initComponents2();
    }

    /**ESTE ES EL METODO PARA LEVANTAR LA VENTANA*/
    public FidelizacionDto getDatos(){
        // On a modal dialog this call returns only after dispose. devol stays null after Cancelar,
        // the X button or a failed save. It holds the armoDatos result only after Confirmar passes
        // validation and the save succeeds.
        setVisible(true);
        return devol;
    }

    /**ACA INICIALIZO LAS COSAS QUE NO SE INCIALIZAN POR NETBEANS*/
    private void initComponents2() throws Exception{
        // One MoveMouseListener instance receives both the button and the motion events of the
        // title panel, which takes the place of the native title bar that setUndecorated(true)
        // removes.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        basicController=new OpusBasicController(params);
        accController=new OpusAccountingController(params);
        // seteoComponentes must precede the grid code, because it creates the date formats, the
        // shared renderers and the model. armoIdentificador then adapts the labels, and resizeo
        // scales the finished layout.
        seteoComponentes();
        armoIdentificador();
        resizeo();
        // Passing null centers the dialog on the screen rather than over the parent frame.
        setLocationRelativeTo(null);//INDICO QUE LA VENTANA VAYA EN EL MEDIO
    }

    /**
     * Gathers all twelve panel fields of the form, including the JImagePanel ones, and hands them
     * to Resizeo together with the dialog. A panel left out of alpaneles would keep its
     * design-time size.
     */
    private void resizeo(){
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
        // The factors are read again on each call, so the scaling follows whatever Resizeo reports
        // at construction time.
        this.fh = Resizeo.getFactorConversionAlto();
        this.fw = Resizeo.getFactorConversionAncho();
        //Resizeo componentes principales.
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**ACA SETEO LOS COMPONENTES QUE NECESITO*/
    private void seteoComponentes(){
        // sdf (dd/MM/yyyy) turns calendar dates into the text shown in the grid and stored in
        // CompCellPanel.value. sdf2 (ddMMyyyy, no separators) is the form armoDatos writes into
        // PerfilCta.valor when saving, so a date's displayed and saved text differ.
        sdf=new SimpleDateFormat("dd/MM/yyyy");
        sdf2=new SimpleDateFormat("ddMMyyyy");
        // renderGenerico is a single instance, used as both renderer and editor for column 1.
        // btnConfirmar and KeyEditor also call it directly.
        renderGenerico=new SpecialCellEditorRender();
        strRender=new TableStringRenderer();
        // The model is created while objes is still null and then reset with a null data vector,
        // which DefaultTableModel treats as zero rows. Column classes come from columnsType no
        // matter what data is loaded.
        model=new SpecialJTableModel(objes,columnsName,columnsType);
        objes=null;
        model.setDataVector(objes, columnsName);
        jTable1.setModel(model);
        // Model column 4 holds each row's PerfilCta. Removing its TableColumn hides it from the
        // view while the model keeps it, which is why other code reads it through
        // getModel().getValueAt(row, 4). Each setModel or setDataVector rebuilds the view columns,
        // so this removal is repeated after every one of them.
        jTable1.removeColumn(jTable1.getColumnModel().getColumn(4));
    }

    /**EN ESTA FUNCION HAGO LOS CAMBIOS DE ACUERDO A LO QUE ME DIGAN LOS PARAMETROS*/
    private void armoIdentificador(){
        // "C" and "R" fix the document type and hide the selector combo. Any other code keeps the
        // combo visible, with the cédula setup that matches its initial index 0. A string switch
        // needs tipoIdentificacion to be non-null.
        switch (tipoIdentificacion) {
            case "C":
                lblIdentificaPor.setVisible(false);
                cmbIdentificaPor.setVisible(false);
                lblIdentificacion.setText("Cedula identidad");
                // 8 and 13 are the input length limits used for a cédula and for a RUT.
                // cmbIdentificaPorItemStateChanged applies the same pair when the combo changes.
                txtIdentificacion.setMaxCharacters(8);
                break;
            case "R":
                lblIdentificaPor.setVisible(false);
                cmbIdentificaPor.setVisible(false);
                lblIdentificacion.setText("R.U.T.");
                txtIdentificacion.setMaxCharacters(13);
                break;
            default:
                lblIdentificacion.setText("Cedula identidad");
                txtIdentificacion.setMaxCharacters(8);
                break;
        }
        // Focus goes to the identification field so the user can type the document number right
        // away.
        txtIdentificacion.requestFocus();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnConfirmar = new javax.swing.JButton();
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
        pnl8 = new javax.swing.JPanel();
        lblIdentificaPor = new javax.swing.JLabel();
        cmbIdentificaPor = new javax.swing.JComboBox<>();
        jLabel1 = new javax.swing.JLabel();
        lblIdentificacion = new javax.swing.JLabel();
        txtIdentificacion = new opus.ui.components.JOpusInteger();
        btnBuscar = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        btnCargar = new javax.swing.JButton();
        pnl9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // The dialog has no native frame, so apart from dispose calls the X button in the title
        // panel is the visible way to close it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
        // setUndecorated is only allowed before the dialog becomes displayable. Calling it here,
        // before pack at the end of this method, keeps that order.
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(900, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(900, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new java.awt.Color(0, 0, 0));
        btnConfirmar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnConfirmar.setForeground(new java.awt.Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        pnl1.add(btnConfirmar);

        btnCancelar1.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar1.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar1.setText("Cancelar");
        btnCancelar1.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancelar1.setPreferredSize(new java.awt.Dimension(90, 25));
        btnCancelar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar1);

        // The footer uses BorderLayout: pnl1, holding Confirmar and Cancelar, goes to the right,
        // while the empty pnl2 and pnl3 only take up space.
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

        // Footer, title bar and central area go into the PAGE_END, PAGE_START and CENTER regions
        // of the content pane.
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
        lblTitulo.setText("             Cliente genérico");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(900, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(900, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setPreferredSize(new java.awt.Dimension(898, 10));

        javax.swing.GroupLayout pnl7Layout = new javax.swing.GroupLayout(pnl7);
        pnl7.setLayout(pnl7Layout);
        pnl7Layout.setHorizontalGroup(
            pnl7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 898, Short.MAX_VALUE)
        );
        pnl7Layout.setVerticalGroup(
            pnl7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_END);

        pnl8.setMinimumSize(new java.awt.Dimension(898, 90));
        pnl8.setPreferredSize(new java.awt.Dimension(898, 90));
        pnl8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 20));

        lblIdentificaPor.setText("Se identifica por");
        pnl8.add(lblIdentificaPor);

        // Index 0 is the cédula and index 1 the RUT. getTipo, buscar and the item listener all
        // depend on this order.
        cmbIdentificaPor.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Cédula de identidad", "Nro. de RUT" }));
        cmbIdentificaPor.setPreferredSize(new java.awt.Dimension(200, 25));
        // JComboBox sends one ItemEvent for the deselected item and another for the selected one,
        // so the handler runs twice per change. Running it twice is harmless, because it only
        // resets the field and label from the current index.
        cmbIdentificaPor.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbIdentificaPorItemStateChanged(evt);
            }
        });
        pnl8.add(cmbIdentificaPor);

        jLabel1.setPreferredSize(new java.awt.Dimension(60, 15));
        pnl8.add(jLabel1);

        lblIdentificacion.setText("jLabel2");
        pnl8.add(lblIdentificacion);

        txtIdentificacion.setPreferredSize(new java.awt.Dimension(150, 25));
        pnl8.add(txtIdentificacion);

        // The icons are loaded from /images on the classpath. If getResource finds nothing,
        // ImageIcon receives null and construction fails.
        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnBuscar.setFocusable(false);
        btnBuscar.setPreferredSize(new java.awt.Dimension(25, 25));
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        pnl8.add(btnBuscar);

        jLabel2.setPreferredSize(new java.awt.Dimension(60, 15));
        pnl8.add(jLabel2);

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

        pnl9.setMinimumSize(new java.awt.Dimension(898, 298));
        pnl9.setLayout(new java.awt.BorderLayout());

        // This four-column model only serves the form designer. seteoComponentes replaces it with
        // SpecialJTableModel before the dialog is shown.
        jTable1.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // A row height of 25 matches the 25x25 search buttons drawn in column 3.
        jTable1.setRowHeight(25);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog to the preferred sizes and makes it displayable. resizeo later
        // rescales the result.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    ////////ACA PONGO LA LOGICA DE MIS BOTONES PARA SALIR
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // Closing here leaves devol null, so getDatos returns null exactly as it does with
        // Cancelar.
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        // getEditingRow is read before stopCellEditing because stopping the edit resets it to -1.
        // The direct renderer call on column 1 then runs the renderer's side effect, copying the
        // live component's content into CompCellPanel.value and PerfilCta.valor, so validateDatos
        // sees the last keystrokes even if the cell was never repainted.
        if (jTable1.isEditing()) {
            int fila = jTable1.getEditingRow();
            jTable1.getCellEditor().stopCellEditing();
            renderGenerico.getTableCellRendererComponent(jTable1, jTable1.getValueAt(fila, 1), false, false, fila, 1);
        }
        // If validation fails, the dialog stays open. If armoDatos's save throws, it returns null,
        // so devol is null even though the dialog then closes.
        if (!validateDatos()) return;
        devol=armoDatos();
        dispose();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**SE LLAMA CUANDO SE SELECCIONA CEDULA O RUT*/
    private void cmbIdentificaPorItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbIdentificaPorItemStateChanged
        // The text is cleared because a value typed for one document type does not fit the other
        // type's length limit of 8 or 13.
        txtIdentificacion.setText("");
        //EL PRIMER INDICE ES LA CEDULA DE IDENTIDAD
        if(cmbIdentificaPor.getSelectedIndex()==0){
            lblIdentificacion.setText("Cedula identidad");
            txtIdentificacion.setMaxCharacters(8);
        }else{
            lblIdentificacion.setText("R.U.T.");
            txtIdentificacion.setMaxCharacters(13);
        }
        txtIdentificacion.requestFocus();
    }//GEN-LAST:event_cmbIdentificaPorItemStateChanged

    private void btnCargarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCargarActionPerformed
        try{
            // Exceptions from loading cannot leave an ActionListener, so they are shown in the
            // error trace dialog and the dialog stays open.
            cargoUI();
        }catch(Exception ex){
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnCargarActionPerformed

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
        try{
            buscar();
        }catch(Exception ex){
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnBuscarActionPerformed

    /**LLAMO A MI FORMULARIO DE AYUDA PARA BUSCAR POR DATOS*/
    private void buscar() throws Exception{
        // AyudaFentaNoUI is opened with the same params, type and accion. Its result holds the
        // identifier at index 0 and a type code at index 1, or is null when the user picks
        // nothing, in which case the form is left unchanged.
        AyudaFentaNoUI ayucli=new AyudaFentaNoUI(null, true,params,tipoIdentificacion,accion);
        String[] lacla=ayucli.getAyuda();
        if(lacla!=null){
            //ANALIZO QUE TIPO DE IDENTIFICACION ES
            if(lacla[1].equals("C")){
                // Changing the index fires the item listener, which clears txtIdentificacion. That
                // is why the chosen identifier is written only afterwards. When tipoIdentificacion
                // is "C" or "R", getTipo ignores the combo, so this selection only affects the
                // hidden control.
                cmbIdentificaPor.setSelectedIndex(0);//ESTO PONE LA CEDULA DE IDENTIDAD
            }else{
                cmbIdentificaPor.setSelectedIndex(1);
            }
            txtIdentificacion.setText(lacla[0]);
        }
    }

    /**CARGO LOS DATOS EN LA PANTALLA*/
    private void cargoUI() throws Exception{
        //Controlo que sea una cedula o rut valido
        boolean oki=controlo();
        // controlo shows its own warning, so an invalid number simply ends the load with the grid
        // untouched.
        if(oki){
            //AHORA ARMO EL TIPO DE TIPO_DOCUMENTO A USAR
            String tipo=getTipo();
            //LLAMO AL SERVICIO
            PerfilesCta perfiles=accController.getGenerico(tipo, txtIdentificacion.getText(),accion);
            // When no profiles come back, the grid is cleared.
            if(perfiles!=null && perfiles.getListPerfilCta().size()>0){
                // A null result or an empty profile list both clear the grid and warn, so stale
                // rows from a previous document never remain.
                cargarGrilla(perfiles);
            }else{
                deleteGrid();
                JOptionPane.showMessageDialog(this,"No hay datos para mostrar","Atención!!!",JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**CARGO LA GRILLA CON LOS DATOS*/
    private void cargarGrilla(PerfilesCta perfiles) throws Exception{
        //Borra lo que hay en la grilla
        deleteGrid();
        //formatea los objetos de la grilla de acuerdo a la cantidad de datos
        objes=new Object[perfiles.getListPerfilCta().size()][5];
        // Each profile becomes one row: title, a CompCellPanel editor that knows its row index i,
        // the lookup description, a search button cell, and the PerfilCta itself. The row index
        // stored in the panel is what the focus listener and selectNextRow use later.
        for(int i=0;i<perfiles.getListPerfilCta().size();i++){
            //aqui me armo el objeto perfil
            PerfilCta perf=(PerfilCta)perfiles.getListPerfilCta().get(i);
            //Aqui busco el nombre que tiene la descripcion
            objes[i][0]=perf.getTitulo();
            objes[i][1]=new CompCellPanel(perf, i);
            //la descripcion la busco utilizando un servicio (en caso de ser posible)
            String desc="";
            //SOLO BUSCO SINO ES VACIO
            if(!perf.getTablaId().equals("")){
                // The description is only looked up for profiles linked to a table. Others keep an
                // empty description.
                desc = basicController.getDescripcionDeClave(perf.getTablaId(), perf.getValor(),perf.getMascara(), "0001");
            }
            objes[i][2]=desc;
            //AHORA CARGO EL BOTON PARA LAS BUSQUEDAS
            JButton boton=new JButton();
            if(perf.getTablaId()==null || perf.getTablaId().equals("")){
                objes[i][3]="";
            }else{
                objes[i][3]=boton;
            }
            objes[i][3]=boton;
            // Renderers, editors, isCellEditable, validateDatos and armoDatos all read the profile
            // from this hidden column, so it must hold the same PerfilCta the row was built from.
            objes[i][4]=perf;
        }
        // Resetting the data vector rebuilds all five view columns with default renderers. Each
        // column's renderer, editor and width must therefore be set again on every load, not once.
        model.setDataVector(objes,columnsName);
        jTable1.setModel(model);
        TableColumn tcol = jTable1.getColumnModel().getColumn(0);
        tcol.setCellRenderer(strRender);
        tcol.setPreferredWidth(100);
        tcol = jTable1.getColumnModel().getColumn(1);
        // The same renderGenerico serves as renderer and editor. Rendering copies component values
        // into the profile, and editing hands the stored CompCellPanel itself to the table.
        tcol.setCellRenderer(renderGenerico);
        tcol.setCellEditor(renderGenerico);
        tcol.setPreferredWidth(180);
        tcol = jTable1.getColumnModel().getColumn(2);
        tcol.setPreferredWidth(270);
        tcol.setCellRenderer(strRender);
        tcol = jTable1.getColumnModel().getColumn(3);
        tcol.setCellRenderer(new ButtonRenderer());
        // DefaultCellEditor needs a component in its constructor. The JCheckBox only satisfies
        // that, because ButtonEditor returns its own button as the editor component.
        tcol.setCellEditor(new ButtonEditor(new JCheckBox()));
        // tcol still refers to column 3's TableColumn object, so removing the hidden column does
        // not redirect the width set next.
        jTable1.removeColumn(jTable1.getColumnModel().getColumn(4));
        tcol.setPreferredWidth(50);
    }

    /**Borra todos los datos de la grilla*/
    private void deleteGrid(){
        // Emptying the data also rebuilds the view columns, so the hidden profile column is
        // removed again here.
        objes=null;
        model.setDataVector(objes,columnsName);
        jTable1.setModel(model);
        jTable1.removeColumn(jTable1.getColumnModel().getColumn(4));
    }

    /**CONTROLA QUE LA CEDULA O EL RUT SEA VALIDA*/
    private boolean controlo(){
        // getTipo makes the check follow either the fixed type or the combo. Dialogs with a null
        // parent are centered on screen rather than over this dialog.
        String tipo=getTipo();
        //EL PRIMER INDICE ES LA CEDULA DE IDENTIDAD
        if(tipo.equals("C")){
            boolean vci=StrUtils.isValidCI(txtIdentificacion.getText());
            if(!vci){
                JOptionPane.showMessageDialog(null,"Cedula inválida","Atención!!!",JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }else{
            boolean vrut=StrUtils.isValidRUT(txtIdentificacion.getText());
            if(!vrut){
                JOptionPane.showMessageDialog(null,"R.U.T. inválido","Atención!!!",JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }
        return true;
    }
    
    //MODELO QUE CAMBIA LA POLITICA DE EDICION DE LAS CELDAS
    class SpecialJTableModel extends DefaultTableModel{
            //DATOS QUE NECESITARE
            private Object [][] vec;
            private Class[] columnType;
            private PerfilesCta perfiles;

            /**
             * The data array is kept in vec, but the rows themselves live in DefaultTableModel,
             * which setDataVector replaces later.
             */
            public SpecialJTableModel(Object vec[][],Object columnNames[],Class[] columnType){
                super(vec,columnNames);
                this.vec=vec;
                this.columnType=columnType;
            }

            @Override
            public Class getColumnClass(int c){
                // The column class comes from columnsType by model index, so column 1 reports
                // CompCellPanel and column 4 PerfilCta regardless of the stored values.
                return this.columnType[c];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                // Column 1 is always editable when rows exist, and column 3 only when the row's
                // profile has a non-empty tablaId. Columns 0, 2 and 4 never are. For a profile
                // with tablaId "", only the value cell can be edited.
                if(getRowCount()>0){
                    //Solo se editan el valor y el boton de busqueda si hay tabla
                    return ((columnIndex==3 && !((PerfilCta)getValueAt(rowIndex, 4)).getTablaId().equals("")) || columnIndex==1);
                }else{
                    return false;
                }
            }
    }

    ///////////////////////////////////COMIENZA RENDERIZADOR DEL BOTON DE CELDA//////////////////////////////////////////
    class ButtonRenderer extends JButton implements TableCellRenderer {

        public ButtonRenderer() {
        }

        /**
         * The profile read from model column 4 decides what is drawn. Without a table it returns a
         * fresh invisible button so the cell looks empty. Otherwise the renderer configures and
         * returns itself as the gray search button, and JTable uses that one component to paint
         * each such cell.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            PerfilCta perf=(PerfilCta)table.getModel().getValueAt(row, 4);
            if(perf.getTablaId()==null || perf.getTablaId().equals("")){
                JButton btn = new JButton();
                btn.setVisible(false);
                return btn;
            }else{
                if (value != null && value instanceof JButton) {
                    ((JButton) value).setBackground(Color.gray);
                }

                setBackground(Color.gray);
                setMinimumSize(new Dimension(25, 25));
                setIcon(new ImageIcon(getClass().getResource("/images/lupa.png")));
                setPreferredSize(new Dimension(25, 25));
                return this;
            }
        }
    }

    class ButtonEditor extends DefaultCellEditor {

        /**
         * One button is shared by every cell this editor edits. It is reconfigured in
         * getTableCellEditorComponent each time editing starts.
         */
        protected JButton button = new JButton();
        private String label;
        private boolean isPushed;

        public ButtonEditor(JCheckBox checkBox) {
            super(checkBox);

            button.setOpaque(true);
            button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // A click calls fireEditingStopped directly, not stopCellEditing, so isPushed
                    // is still true. JTable then calls getCellEditorValue, which opens the help,
                    // and stores the returned value in column 3.
                    fireEditingStopped();
                }
            });
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            //AGARRO EL PERFIL PARA DECIDIR SI MOSTRARLO O NO
            PerfilCta perf=(PerfilCta)table.getModel().getValueAt(row, 4);
            //PINTO EL COMPONENTE
            button.setBackground(Color.gray);
            button.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png")));
            button.setMinimumSize(new Dimension(25, 25));
            button.setPreferredSize(new Dimension(25, 25));
            // isPushed marks that editing started through this editor, so the next
            // getCellEditorValue opens the lookup help.
            isPushed = true;
            // With no table id the editor button is hidden, matching the renderer. isCellEditable
            // already keeps such cells from editing.
            if(perf.getTablaId()==null || perf.getTablaId().equals("")){
                button.setVisible(false);
            }else{
                button.setVisible(true);
            }
            return button;
        }

        @Override
        public Object getCellEditorValue() {
            // The help dialog opens from inside getCellEditorValue, that is while JTable is ending
            // the edit. The selected view row is used to index the model.
            if (isPushed) {
                //AQUI LLAMO A LA AYUDA CON LOS PARAMETROS SEGUN CORRESPONDA
                PerfilCta perf=(PerfilCta)model.getValueAt(jTable1.getSelectedRow(), 4);
                if(perf!=null && perf.getTablaId()!=null && !perf.getTablaId().equals("")){
                    //AQUI LLAMO A LA AYUDA ESTANDAR CON LO QUE ME DICEN
                    try{
                        // clave[0] is the chosen key and clave[1] its description. The key goes
                        // into the profile, into CompCellPanel.value and into the text field, and
                        // setValueAt on columns 1 and 2 makes the grid repaint both cells. A null
                        // clave, from a cancelled help, changes nothing.
                        String[] clave = getAyudaEstandar(perf.getTablaId());
                        if (clave != null) {
                            //PONGO EL VALOR NUEVO EN EL ARRAY DE DATOS
                            ((PerfilCta)jTable1.getModel().getValueAt(jTable1.getSelectedRow(),4)).setValor(clave[0]);
                            //SETEO EL COMPONENTE
                            Object valueAt = jTable1.getValueAt(jTable1.getSelectedRow(), 1);
                            ((CompCellPanel)valueAt).setValue(clave[0]);
                            ((JFormattedTextField)((CompCellPanel)valueAt).getComponente()).setText(clave[0]);
                            //ACTUALIZO LA GRILLA
                            jTable1.setValueAt(valueAt, jTable1.getSelectedRow(), 1);
                            jTable1.setValueAt(clave[1], jTable1.getSelectedRow(), 2);
                        }
                    }catch(Exception ex){
                        OpusErrorTraceDialog.showErrorDialog(ex);
                    }
                }
            }
            // isPushed is reset so a later call that is not a click, such as stopCellEditing, does
            // not reopen the help.
            isPushed = false;
            return label;
        }

        @Override
        public boolean stopCellEditing() {
            // stopCellEditing clears isPushed before the superclass fires editingStopped.
            // Committing a button cell this way, as btnConfirmar does, therefore never opens the
            // help dialog.
            isPushed = false;
            return super.stopCellEditing();
        }
    }

    ////FIN DE LOS TABLECELLEDITORES PARA LOS BOTONES DE LA TABLA

    //AHORA ARRANCO ARMANDO MI AYUDA ESTANDAR
    /**Creo mi AyudaEstandarUI Generica con el id de la tabla requerida*/
    private String[] getAyudaEstandar(String tabla)throws Exception{
        // Delegates to StandardHelp with the table id and fixed remaining arguments. The result is
        // null or an array whose first two entries the caller reads as key and description.
        return StandardHelp.getSelection(null, true,params, tabla, 0, 0, "0");
    }

    /**CREO LA CLASE CON EL COMPONENETE A RENDERIZAR EN LA CELDA Y QUE SE VA A COPIAR PARA CUANDO SEA EL EDITOR DE LA CELDA*/
    class SpecialCellEditorRender extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

        /**
         * When alterBackColor is null, even rows use a light gray of 242,242,242. alterForeColor,
         * when set, overrides the label text color in text and date cells.
         */
        private Color alterBackColor = null;
        private Color alterForeColor = null;
        /**
         * LEFT is the alignment for text and date cells. Decimal cells ignore it and are always
         * right-aligned.
         */
        private int horizontalAlingnment = JLabel.LEFT;
        //EL PERFIL DE LA FILA
        private PerfilCta perfil;
        //EL EDITOR
        private CompCellPanel editor;

        /**CONSTRUCTOR DE LA CLASE*/
        public SpecialCellEditorRender() {
        }

        public Color getAlterBackColor() {
            return alterBackColor;
        }

        public void setAlterBackColor(Color alterBackColor) {
            this.alterBackColor = alterBackColor;
        }

        public Color getAlterForeColor() {
            return alterForeColor;
        }

        public void setAlterForeColor(Color alterForeColor) {
            this.alterForeColor = alterForeColor;
        }

        public int getHorizontalAlingnment() {
            return horizontalAlingnment;
        }

        public void setHorizontalAlingnment(int horizontalAlingnment) {
            this.horizontalAlingnment = horizontalAlingnment;
        }

        public PerfilCta getPerfil() {
            return perfil;
        }

        public void setPerfil(PerfilCta perfil) {
            this.perfil = perfil;
        }

        /**
         * listenerList and changeEvent are the protected fields inherited from AbstractCellEditor.
         * These accessors expose and replace them directly.
         */
        public EventListenerList getListenerList() {
            return listenerList;
        }

        public void setListenerList(EventListenerList listenerList) {
            this.listenerList = listenerList;
        }

        public ChangeEvent getChangeEvent() {
            return changeEvent;
        }

        public void setChangeEvent(ChangeEvent changeEvent) {
            this.changeEvent = changeEvent;
        }

        //ACA COMIENZA LA MOVIDA LOGICA PARA EL RENDERIZADO
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            // Rendering has a side effect: each paint of a column 1 cell reads the live component
            // and writes its content into CompCellPanel.value and the row's PerfilCta. This is how
            // typed values reach the profiles. Decimals go through StrUtils.textoDecimal,
            // checkboxes become "true" or "false", dates use dd/MM/yyyy or "" when unset, and
            // combos give the selected item.
            perfil=(PerfilCta)table.getModel().getValueAt(row, 4);
            /***ACA SETEO EL VALOR EN EL OBJETO PARA CUANDO SE VAYA A GRABAR**/
            String aux = "";
            if (value != null && value instanceof CompCellPanel) {
                if (((CompCellPanel) value).getComponente() instanceof JFormattedTextField) {
                    if (((CompCellPanel) value).getComponente() instanceof JOpusDecimal) {
                        aux = StrUtils.textoDecimal(((JOpusDecimal) (((CompCellPanel) value).getComponente())).getValue());
                    } else {
                        aux = ((JFormattedTextField) (((CompCellPanel) value).getComponente())).getText();
                    }
                } else if (((CompCellPanel) value).getComponente() instanceof JCheckBox) {
                    aux = ((JCheckBox) (((CompCellPanel) value).getComponente())).isSelected() ? "true" : "false";
                    //ES UNA FECHA
                } else if (((CompCellPanel) value).getComponente() instanceof JOpusCalendar) {
                    if (((JOpusCalendar) (((CompCellPanel) value).getComponente())).getDate() != null) {
                        aux = sdf.format(((JOpusCalendar) (((CompCellPanel) value).getComponente())).getDate());
                    }
                } else if (((CompCellPanel) value).getComponente() instanceof JComboBox) {
                    aux = (String) (((JComboBox) (((CompCellPanel) value).getComponente())).getSelectedItem());
                }
                ((CompCellPanel) value).setValue(aux);
                perfil.setValor(((CompCellPanel) value).getValue());
            }
            /***ACA SETEO EL VALOR EN EL OBJETO PARA CUANDO SE VAYA A GRABAR**/
            JPanel c = new JPanel();
            c.setLayout(new BorderLayout());
            // Each paint builds a new panel, so nothing drawn here is shared with the editing
            // component or with other rows.
            Component componente = ((CompCellPanel) value).getComponente();
            //ES UN TEXTO
            if (componente instanceof JFormattedTextField) {
                JLabel la = new JLabel();
                // Backgrounds: a selected row takes the table's selection colors, odd rows are
                // transparent so the table background shows, and even rows use alterBackColor or
                // light gray. Rows 0 and 2 are therefore shaded, while rows 1 and 3 are not.
                if (isSelected) {
                    c.setBackground(table.getSelectionBackground());
                    c.setForeground(table.getSelectionForeground());
                    la.setForeground(table.getSelectionForeground());
                } else if (row % 2 != 0) {
                    //ACA VEO SI USO EL COLOR QUE ME TIRARON COMO PARAMETRO
                    c.setOpaque(false);
                } else if (alterBackColor != null) {
                    c.setBackground(alterBackColor);
                } else {
                    c.setBackground(new Color(242, 242, 242));
                }
                //ACA VERIFICO QUE SEA JOPUSDECIMAL   
                if (componente instanceof JOpusDecimal) {
                    // Decimal values are formatted through StrUtils.textoDecimal from the numeric
                    // value rather than the raw text.
                    la.setText(StrUtils.textoDecimal(((JOpusDecimal) componente).getValue()));
                } else {
                    la.setText(((JFormattedTextField) componente).getText());
                }
                la.setFont(table.getFont());
                //LOS DECIMALES VAN ALINEADOS A LA DERECHA
                la.setHorizontalAlignment((componente instanceof JOpusDecimal) ? JLabel.RIGHT : horizontalAlingnment);
                if (alterForeColor != null) {
                    la.setForeground(alterForeColor);
                }
                c.add(la, BorderLayout.CENTER);
                //ES UN CHECKBOX
            } else if (componente instanceof JCheckBox) {
                if (isSelected) {
                    c.setBackground(table.getSelectionBackground());
                    c.setForeground(table.getSelectionForeground());
                } else if (row % 2 != 0) {
                    c.setOpaque(false);
                } else if (alterBackColor != null) {
                    c.setBackground(alterBackColor);
                } else {
                    c.setBackground(new Color(242, 242, 242));
                }
                // A Swing component can have only one parent, so the renderer draws a new checkbox
                // copying the selection instead of taking the live one out of its CompCellPanel.
                JCheckBox jc = new JCheckBox();
                jc.setSelected(((JCheckBox) componente).isSelected());
                jc.setHorizontalAlignment(JLabel.CENTER);
                c.add(jc, BorderLayout.CENTER);
                //ES UN JOPUS CALENDAR
            } else if (componente instanceof JOpusCalendar) {
                JLabel la = new JLabel();
                if (isSelected) {
                    c.setBackground(table.getSelectionBackground());
                    c.setForeground(table.getSelectionForeground());
                    la.setForeground(table.getSelectionForeground());
                } else if (row % 2 != 0) {
                    c.setOpaque(false);
                } else if (alterBackColor != null) {
                    c.setBackground(alterBackColor);
                } else {
                    c.setBackground(new Color(242, 242, 242));
                }
                if (((JOpusCalendar) componente).getDate() != null) {
                    la.setText(sdf.format(((JOpusCalendar) componente).getDate()));
                }
                la.setFont(table.getFont());
                la.setHorizontalAlignment(horizontalAlingnment);
                if (alterForeColor != null) {
                    la.setForeground(alterForeColor);
                }
                c.add(la, BorderLayout.CENTER);
                //ES UN JCOMBOBOX
            } else if (componente instanceof JComboBox) {
                if (isSelected) {
                    c.setBackground(table.getSelectionBackground());
                    c.setForeground(table.getSelectionForeground());
                } else if (row % 2 != 0) {
                    c.setOpaque(false);
                } else if (alterBackColor != null) {
                    c.setBackground(alterBackColor);
                } else {
                    c.setBackground(new Color(242, 242, 242));
                }
                // The combo is rebuilt with the same items as the editing combo, a blank first
                // item when the field is optional, then the restriction values. Its indices
                // therefore line up with the live combo. With restriccion "A|B" and an optional
                // field, the items are "", "A", "B", and index 2 shows "B".
                JComboBox jc = new JComboBox<>();
                //ARMO LOS DATOS DEL JCOMBOBOX
                //SE A DE PERMITIR DEJAR VACIO?
                if (!perfil.getEsObligatorio()) {
                    jc.addItem("");
                }
                //AHORA VAMOS CON LOS RESTO DE LAS COSAS
                String[] restricciones = perfil.getRestriccion().split("\\|");
                for (int i = 0; i < restricciones.length; i++) {
                    jc.addItem(restricciones[i]);
                }
                int indice = ((JComboBox) (((CompCellPanel) value).getComponente())).getSelectedIndex();
                jc.setSelectedIndex(indice);
                c.add(jc, BorderLayout.CENTER);
            }
            return c;
        }

        //COMIENZA EL GETCELLEDITOR
        /**ACA SE PONE EL MODO EN EL QUE SE LO VA A EDITAR PODRIAMOS DECIR*/
        public Component getTableCellEditorComponent(JTable table,Object value, boolean isSelected, int row, int column) {
            // The stored CompCellPanel itself becomes the editor, so typing changes the object
            // held in the model. Its row and current value are saved in filaSeleccionada and
            // valorPrevio for row navigation and for the revert in the focus listener.
            editor = ((CompCellPanel) value);
            filaSeleccionada=((CompCellPanel) value).getRow();
            valorPrevio=((CompCellPanel) value).getValue();
            return (Component) value;
        }

        /**DETIENE Y CANCELA LA EDICION ACTUAL*/
        public void fire() {
            // fireEditingStopped makes JTable read getCellEditorValue, which is the same
            // CompCellPanel, write it back and remove the editor. The cancel event then goes to
            // whatever listeners remain.
            fireEditingStopped();
            fireEditingCanceled();
        }

        @Override
        public Object getCellEditorValue() {
            // Returning the same panel that was edited means setValueAt stores the unchanged
            // object, and the typed content stays inside its component.
            return editor;
        }

        @Override
        public boolean shouldSelectCell(EventObject anEvent) {
            // Returning true lets a click that starts editing also select the cell's row.
            return true;
        }
    }//FIN SPECIALCELLEDITOR

    /**ACA SELECCIONO LA SIGUIENTE FILA*/
    private void selectNextRow() throws Throwable {
        // Moves to the next row and wraps to 0 after the last one. With 3 rows, 2 becomes 0 and 0
        // becomes 1. From the initial -1 the code moves to 0.
        if (filaSeleccionada == jTable1.getRowCount() - 1) {
            filaSeleccionada = 0;
        } else {
            filaSeleccionada++;
        }
        // With an empty grid filaSeleccionada is -1, which equals getRowCount() - 1, so it becomes
        // 0. Then 0 < 0 fails and nothing is selected.
        if(filaSeleccionada<jTable1.getRowCount()){
            jTable1.changeSelection(filaSeleccionada, 1, false, false);
            // Starting the edit calls getTableCellEditorComponent, which sets filaSeleccionada
            // again from the panel's own row.
            jTable1.editCellAt(filaSeleccionada, 1);
            Component editorComponent = jTable1.getEditorComponent();
            // Because the editor component is the CompCellPanel, focus is passed to the inner
            // input so typing continues without a click.
            if (editorComponent instanceof CompCellPanel) {
                ((CompCellPanel)editorComponent).getComponente().requestFocus();
            }
        }
    }

    /////CON TAB O ENTER SE PASA A LA SIGUIENTE FILA
    class KeyEditor implements KeyListener{
        public void keyTyped(KeyEvent e) {
        }
        public void keyPressed(KeyEvent e) {
            try{
                // Key codes 9 and 10 are KeyEvent.VK_TAB and VK_ENTER. The current edit is ended
                // before moving, so the finished cell is written back to the model first.
                if(e.getKeyCode()==9 || e.getKeyCode()==10){
                    renderGenerico.fire();
                    selectNextRow();
                }
            }catch(Throwable ex){
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        }
        public void keyReleased(KeyEvent e) {
        }
    }

    ////ACA EMPIEZA EL FOCUSLOST PARA LA OPERATIVA
    private String genericFocusLost(JFormattedTextField txtID, String tabla,String mascara, boolean controla) {
        // Returns the description for the typed key, or null when none exists. Only with controla
        // set does a missing key raise a warning. Lookup errors are shown and also give null.
        try {
            String dsc = basicController.getDescripcionDeClave(tabla, txtID.getText(),mascara, "0001");
            if (dsc != null) {
                return dsc;
            } else if(controla){
                JOptionPane.showMessageDialog(this,"Campo "+txtID.getText()+" no encontrado en la tabla "+tabla,"Atención!!",JOptionPane.WARNING_MESSAGE);
                return null;
            }else{
                return null;
            }
        } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
        return null;
    }

    //AQUI COMIENZA MI EDITOR GENERICO
    class CompCellPanel extends JPanel {
        /**
         * Each instance wraps one input component for one profile row and also serves as the
         * column 1 cell value. value holds the text last copied from the component, and row is the
         * row index given at construction.
         */
        private static final long serialVersionUID = 1L;
        private Component componente = null;
        //ESTOS COMPONENTES ME SIRVEN PARA GENERAR EL COMPONENTE EN ARMOUI Y PARA SABER LOS DATOS DESPUES
        private PerfilCta perfil;
        private String value;
        private int row;

        public Component getComponente() {
            return componente;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getRow(){
            return row;
        }

        public void setRow(int row){
            this.row=row;
        }

        public void setComponente(Component componente) {
            this.componente = componente;
        }

        /**
         * The component is chosen by tipoDato: "T", or "N" with zero decimals, becomes a combo
         * when restriccion is non-empty, otherwise a JOpusText for "T" or a JOpusInteger for "N".
         * "N" with decimals becomes a JOpusDecimal, "B" a checkbox, and "D", "F" or "f" a
         * calendar.
         */
        public CompCellPanel(PerfilCta perfil,int row) {
            this.row=row;
            this.perfil=perfil;
            value=perfil.getValor();
            setLayout(new BorderLayout());
            componente = null;
            value = perfil.getValor();
            if(perfil.getTipoDato().equals("T") ||(perfil.getTipoDato().equals("N") && perfil.getCantDecimales()==0)){
                if(perfil.getRestriccion()!=null && !perfil.getRestriccion().equals("")){
                    componente = new JComboBox<>();
                        //SI HAY RESTRICCIONES LO MANEJO COMO UN COMBO
                    int indiceSeleccionado = 0;
                    boolean enco = false;
                    //SI EL CAMPO ES OPCIONAL ENTONCES AGREGO UN VALOR EN BLANCO AL INICIO
                    if (!perfil.getEsObligatorio()) {
                        ((JComboBox) componente).addItem("");
                    }
                    //Aqui modifico lo que voy a obtener
                    String[] restricciones = perfil.getRestriccion().split("\\|");
                    for (int i = 0; i < restricciones.length; i++) {
                        ((JComboBox) componente).addItem(restricciones[i]);
                        //ESTE CASO ANDA MAL SI HAY DOS IGUALES
                        if (restricciones[i].equals(perfil.getValor())) {
                            indiceSeleccionado = i;
                            enco = true;
                        }
                    }
                    // An optional field has the blank item at index 0, so a match found at
                    // restriction index i sits at combo index i+1. With "X|Y|Z" and value "Y", an
                    // optional field selects index 2 and a required one index 1.
                    if (!perfil.getEsObligatorio() && enco) {
                        indiceSeleccionado = indiceSeleccionado + 1;
                    }
                    ((JComboBox) componente).setSelectedIndex(indiceSeleccionado);
                }else if(perfil.getTipoDato().equals("T")){
                    componente = new JOpusText();
                    //LE INDICO EL LARGO DEL MISMO
                    ((JOpusText) componente).setMaxCharacters(perfil.getLargoDato());
                    ((JFormattedTextField) componente).setText(perfil.getValor());
                }else{//UTILIZO EL JOPUSINTEGER
                    componente = new JOpusInteger();
                    //LE INDICO EL LARGO DEL MISMO
                    ((JOpusInteger) componente).setMaxCharacters(perfil.getLargoDato());
                    ((JFormattedTextField) componente).setText(perfil.getValor());
                }
            } else {
                if (perfil.getTipoDato().equals("N") && perfil.getCantDecimales() > 0) {
                    // The pattern keeps a grouping separator and fixes the fraction digits from
                    // cantDecimales. The same count limits input through setMaxDecim.
                    String formatter = "#,##0." + StrUtils.dupeString("0", perfil.getCantDecimales());
                    componente = new JOpusDecimal();
                    ((JOpusDecimal) componente)
                            .setFormatterFactory(new DefaultFormatterFactory(
                                    new NumberFormatter(new DecimalFormat(formatter))));
                    ((JOpusDecimal) componente).setMaxCharacters(perfil.getLargoDato());
                    ((JOpusDecimal) componente).setMaxDecim(perfil.getCantDecimales());
                    // A stored value that does not parse as a double, including a null one, falls
                    // back to 0.
                    try{
                        ((JOpusDecimal) componente).setValue(Double.parseDouble(perfil.getValor()));
                    }catch(Throwable ex){
                        ((JOpusDecimal) componente).setValue(0);
                    }
                } else if (perfil.getTipoDato().equals("B")){
                    //ES UN CHECKBOX
                    componente=new JCheckBox();
                    ((JCheckBox)componente).setSelected(((perfil.getValor().toLowerCase().equals("true"))?true:false));
                    ((JCheckBox)componente).setHorizontalAlignment(JLabel.CENTER);
                } else if(perfil.getTipoDato().equals("D") || perfil.getTipoDato().equals("F") || perfil.getTipoDato().equals("f")){
                    //ES UNA FECHA
                    componente = new JOpusCalendar();
                    // An empty stored value leaves the calendar with no date. Any other value goes
                    // through DateUtils.convertStringToDate.
                    if (!"".equals(perfil.getValor())) {
                            ((JOpusCalendar) componente).setDate(DateUtils.convertStringToDate(perfil.getValor()));
                    }
                }
            }
            //SI TIENE TABLA DE BUSQUEDA LE AGREGO EL FOCUS LISTENER
            if(perfil.getTablaId()!=null && !perfil.getTablaId().equals("")){
                // Only profiles linked to a lookup table get this listener. It validates the typed
                // key when the input loses focus.
                componente.addFocusListener(new FocusListener() {
                //ACA EMPIEZA EL EVENTO DE FOCUSLOST DE LA TABLA PRINCIPAL
                    @Override
                    public void focusGained(FocusEvent e) {
                    }
                    @Override
                    public void focusLost(FocusEvent e) {
                        //AQUI SE PUEDE PONER UNA VARIABLE CON EL VALOR ACTUAL DE LA CELDA, ASI COMPARA
                        //EN EL FOCUS LOST CON ESA VARIABLE, Y RECIEN AHI SE EJECUTA EL CODIGO
                        if(e.getOppositeComponent()!=null && !((JFormattedTextField)componente).getText().equals("")){
                            // controla is true, so a missing key shows a warning before the revert
                            // below.
                            String dsc=genericFocusLost((JFormattedTextField)componente, perfil.getTablaId(),perfil.getMascara(),true);
                            if(dsc!=null){
                                // The found description goes to column 2 of the row this panel was
                                // built for.
                                jTable1.setValueAt(dsc, row, 2);
                            }else{
                                //SI NO SE ENCONTRO, VUELVO AL VALOR QUE HABIA
                                CompCellPanel valueAt = (CompCellPanel)jTable1.getValueAt(row, 1);
                                ((JFormattedTextField)valueAt.getComponente()).setText(valorPrevio);
                                // The revert uses valorPrevio, the value captured when the editor
                                // last started, and stores the panel back so the cell repaints.
                                jTable1.setValueAt(valueAt, row, 1);
                            }
                        }
                    }
                });
            }
            // Black disabled text keeps the value readable if the component is disabled.
            if (componente instanceof JFormattedTextField) {
                ((JFormattedTextField) componente).setDisabledTextColor(Color.black);
            }
            //CON TAB O ENTER SE PASA A LA SIGUIENTE FILA
            componente.addKeyListener(new KeyEditor());
            // The component is explicitly enabled, so every cell input starts editable.
            enableUpper(true);
            add(componente, BorderLayout.CENTER);
        }

        private void enableUpper(boolean enable) {
            componente.setEnabled(enable);
        }
    }//FIN COMPCELLEDITOR
    
    //ACA EMPIEZA LA FUNCION PARA VALIDAR LOS TIPOS DE DATOS INGRESADOS Y QUE TODO ESTE BIEN
    public boolean validateDatos(){
        // Stops at the first required profile whose cell value is null or empty and names it in
        // the warning. An empty grid passes, so Confirmar then saves an empty list. Only view
        // column 4 was removed, so view column 1 is still model column 1.
        boolean resu=true;
        for(int i=0;i<jTable1.getModel().getRowCount();i++){
            //Agarro el perfil para modificarlo capaz
            PerfilCta perf=(PerfilCta)jTable1.getModel().getValueAt(i, 4);
            CompCellPanel comp = (CompCellPanel)jTable1.getValueAt(i, 1);
            //si es obligatorio verifico que este lleno
            if(perf.getEsObligatorio() && (comp.getValue()==null || comp.getValue().equals(""))){
                JOptionPane.showMessageDialog(null, perf.getTitulo()+" es obligatorio...","Atención!!!",JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }
        return resu;
    }

    //ACA COMIENZO CON LOS DATOS PARA CUALQUIERA DE LAS OPCIONES YA SEA PARA ESCRITURA O PARA LECTURA
    private FidelizacionDto armoDatos(){
        // Values come from the component where possible: a combo gives its selected item, a
        // calendar gives ddMMyyyy or "", and anything else uses CompCellPanel.value as last copied
        // by the renderer.
        FidelizacionDto fdto=new FidelizacionDto();
        fdto.setDocumento(txtIdentificacion.getText());
        //VOY A ARMAR LA LISTA DE PERFILES PARA EVITAR ENVIAR TODO PARA ARRIBA
        PerfilesCta listPerfiles=new PerfilesCta();
        //AHORA GENERO MI FIDELIZACIONDTO PARA LA SALIDA
        for(int i=0;i<jTable1.getModel().getRowCount();i++){
            //Agarro el perfil para modificarlo capaz
            PerfilCta perf=(PerfilCta)jTable1.getModel().getValueAt(i, 4);
            CompCellPanel comp = (CompCellPanel)jTable1.getValueAt(i, 1);
            //si es un combo entonces agarro los datos de ahi
            if(comp.getComponente() instanceof JComboBox){
                //agarro la pos seleccionada
                String valor=(String)((JComboBox)comp.getComponente()).getSelectedItem();
                perf.setValor(valor);
            }else if(comp.getComponente() instanceof JOpusCalendar){
                Date fecha = ((JOpusCalendar)comp.getComponente()).getDate();
                if(fecha!=null){
                    perf.setValor(sdf2.format(fecha));
                }else{
                    perf.setValor("");
                }
            }else{
                //SI ES CUALQUIER OTRA COSA LO AGARRO DEL VALUE DE LA CELDA
                perf.setValor(comp.getValue());
            }
            // The grid's own PerfilCta objects are added and changed in place, so the grid and the
            // returned list share the same profiles.
            listPerfiles.getListPerfilCta().add(perf);
        }
        //AHORA LLAMO AL SERVICIO PARA GENERAR LOS DATOS
        try{
            // The XML form of the list is only printed to standard output. The service receives
            // the PerfilesCta object itself.
            String xmlIn=ClassXMLBinding.getXML(listPerfiles);
            System.out.println(xmlIn);
            String tipo = getTipo();
            // The type comes from getTipo and the document from the identification field, matching
            // what was used to load the grid.
            accController.setGenerico(tipo,txtIdentificacion.getText(),listPerfiles);
            JOptionPane.showMessageDialog(null,"Datos grabados con exito","OK!!!",JOptionPane.INFORMATION_MESSAGE);
        }catch(Exception ex){
            OpusErrorTraceDialog.showErrorDialog(ex);
            // Returning null makes btnConfirmar store null in devol, so a failed save reaches
            // getDatos as null.
            return null;
        }
        fdto.setPerfiles(listPerfiles);
        fdto.setTipoDocumento(getTipo());
        return fdto;
    }

    /**ACA SOLAMENTE OBTENGO EL TIPO DE DATO AL QUE ME REFIERO*/
    private String getTipo(){
        // "C" and "R" are returned as fixed, and any other code defers to the combo: index 0 gives
        // "C", anything else "R". The result is therefore never the empty initial value.
        String tipo = "";
        if(tipoIdentificacion.equals("C")){
            tipo="C";
        }else if(tipoIdentificacion.equals("R")){
            tipo="R";
        }else{
            //AGARRO EL TIPO IDENTIFICADOR DEL COMBOBOX
            if(cmbIdentificaPor.getSelectedIndex()==0){
                tipo="C";
            }else{
                tipo="R";
            }
        }
        return tipo;
    }

    //Main de pruebas
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Nimbus is applied only when installed. Otherwise the default look and feel remains,
            // and reflection failures are just logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(FentaNoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(FentaNoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(FentaNoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(FentaNoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    // Builds parameters from literal values so the dialog can be opened without a
                    // host application.
                    OpusParameters params=new OpusParameters("203.0.113.10:8888","/home/paquete/","0000","USUARIO","124","AP","Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");
                    // "A" is neither "C" nor "R", so the combo is shown. "00" is the accion passed
                    // on to getGenerico and to the search help.
                    FentaNoUI dialog = new FentaNoUI(null,true,params,"A","00");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Closing the window through its close request ends the JVM.
                            System.exit(0);
                        }
                    });
                    // The modal dialog blocks here on the event thread while still pumping events
                    // until it is disposed.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    //CAMPOS DEL INTERFACE
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnCargar;
    private javax.swing.JButton btnConfirmar;
    /**
     * The item order of this combo is what getTipo, buscar and the item listener map to "C" and
     * "R".
     */
    private javax.swing.JComboBox<String> cmbIdentificaPor;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * jTable1 shows columns 0 to 3, while model column 4 holds each row's PerfilCta. Code that
     * needs the profile uses getModel(), and code that needs the editor panel uses getValueAt on
     * column 1.
     */
    private javax.swing.JTable jTable1;
    private javax.swing.JLabel lblIdentificaPor;
    private javax.swing.JLabel lblIdentificacion;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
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
    /**
     * The text of this field is the document number passed to getGenerico and setGenerico and
     * copied into FidelizacionDto.
     */
    private opus.ui.components.JOpusInteger txtIdentificacion;
    // End of variables declaration//GEN-END:variables
}
