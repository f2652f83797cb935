/*
 * Shows one work order in a borderless Swing dialog: a header with its reference, description and
 * date, a grid of the chapters of its file, and a grid of the records of whichever chapter is
 * selected. The constructor builds both table models before initComponents installs them.
 * initComponents2 then creates the two remote controllers, hooks chapter selection to reload the
 * record grid, fills the header and chapter grid, and scales the layout. Each grid keeps its
 * domain object in a last model column that is removed from the view only, so row lookups read the
 * object straight from the model. "Abrir legajo" opens the selected record either as a downloaded
 * file in the desktop's default application or as a document in ManejadorVisualizacionSimple,
 * depending on the chapter's visor.
 */
package dalletra;

import com.toedter.calendar.JTextFieldDateEditor;

import java.awt.Color;
import java.awt.Desktop;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.workflow.WFLegajoCapitulo;
import opus.domain.workflow.WFLegajoRegistro;
import opus.domain.workflow.WFOrden;
import opus.io.FileTools;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ui.tools.table.renderers.TableDateRenderer;
import opus.ui.tools.table.renderers.TableStringRenderer;
import opus.ws.persistence.OpusInvoiceController;
import opus.ws.tools.OpusFileController;

import selsaren.ManejadorVisualizacionSimple;

public class DetalleDalletra extends javax.swing.JDialog {
    
    /**
     * Source of every value shown; it is dereferenced without checks by cargoCabezal and
     * cargoGrillaCapitulos, so it must be non-null with a non-null legajo and chapter list.
     */
    private WFOrden orden;
    private OpusParameters params;
    /**
     * Created in initComponents2 from params; if creation throws, the error is shown and the field
     * stays null.
     */
    private OpusFileController fileController;
    /**
     * Used only for the mgWF_MDVisor branch of abrirAdjunto, to fetch a document by the record's
     * data value.
     */
    private OpusInvoiceController invController;
    
    /**
     * Scale factors stay 1.0 until resizeo replaces them with the factors reported by Resizeo.
     */
    private double fh=1.0;
    private double fw=1.0;
    
    // Modelo para la grilla de capitulos
    private final GenericJTableModel mgd;
    /**
     * The unnamed fifth column carries the WFLegajoCapitulo itself; setPropertiesCapitulos hides
     * it from the view, and elclick and abrirAdjunto read it back with mgd.getValueAt(row, 4).
     */
    private String[] columns = {"Capi.", "Descripción", "Dato", "Att", ""};
    private Class[] columnType = {String.class, String.class, String.class, String.class, Object.class};
    /**
     * One flag per column, all false, so no chapter cell can be edited.
     */
    private final boolean[] canEdit = {false,false,false,false,false};
    /**
     * Still null when the constructor hands it to the model; cargoGrillaCapitulos later builds the
     * real rows (or sets null again when there are no chapters) and pushes them with
     * setDataVector.
     */
    private Object objes[][];

    // Modelo para la grilla de dalletra
    private final GenericJTableModel mgdleg;
    /**
     * As in the chapter grid, the unnamed last column holds the WFLegajoRegistro, read back at
     * index 3 by abrirAdjunto after being hidden from the view.
     */
    private String[] columnsleg = {"Fecha", "Item","Archivo",""};
    private Class[] columnTypeleg = {Date.class, String.class, String.class, Object.class};
    private final boolean[] canEditleg = {false,false,false,false};
    /**
     * Rebuilt by cargoDetallada on each chapter selection; null when the chosen chapter has no
     * records.
     */
    private Object objesleg[][];
    
    
    /**
     * When modal is true, this constructor does not return until the dialog is closed, because it
     * ends by calling setVisible(true).
     */
    public DetalleDalletra(java.awt.Frame parent, boolean modal, WFOrden orden, OpusParameters params) {
        super(parent, modal);

        // Asigno a global
        this.orden = orden;
        this.params = params;

        //Inicializo los modelos de datos para las grillas
        this.mgd = new GenericJTableModel(objes, this.columns, this.canEdit, this.columnType);
        // Both models must exist before initComponents, which installs them with setModel on
        // tblCapitulos and tblDalletra.
        this.mgdleg = new GenericJTableModel(objesleg, this.columnsleg, this.canEditleg, this.columnTypeleg);
        
        // Genera la apariencia de la pantalla
        initComponents();
        
        // Valores adicionales
        this.initComponents2();
        // Applied again after initComponents2, which already ran it through cargoGrillaCapitulos;
        // the column-count guard inside removes the hidden column only while the view still shows
        // five columns.
        this.setPropertiesCapitulos();
        
        // Must stay last: everything is loaded and sized before the dialog appears, and for a
        // modal dialog the call blocks here.
        this.setVisible(true);
    }

    /**
     * Order of steps: drag support and date colour, then controllers, then the selection listener,
     * then the data loads, and only then resizing and centring, so the sizes are computed with the
     * content in place.
     */
    private void initComponents2()
    {
        // listener para mover la ventana sin titulo
        MoveMouseListener mm = new MoveMouseListener(this.pnlTitulo);
        // The dialog is undecorated, so this listener on the custom title panel is what lets the
        // user drag the window.
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        
        // color de texto deshabilitado para la fecha
        ((JTextFieldDateEditor)this.txtFecha.getDateEditor()).setDisabledTextColor(Color.BLACK);

        // A failure here is reported but not rethrown, so the dialog still opens and shows the
        // order data; only opening records depends on these controllers.
        try {
            this.fileController = new OpusFileController(this.params);
            this.invController = new OpusInvoiceController(this.params);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
        
        // Every selection change in the chapter grid reaches TableSelChange, which reloads the
        // record grid for the newly selected row.
        this.tblCapitulos.getSelectionModel().
            addListSelectionListener(this.new TableSelChange());
        
        this.cargoCabezal();
        this.cargoGrillaCapitulos();
        
        // Runs after the grids are filled so the scaled sizes take effect before
        // setLocationRelativeTo(null) centres the dialog on the screen.
        this.resizeo();
        setLocationRelativeTo(null);
    }
    
    private void resizeo()
    {    
        // Every panel whose size Resizeo should scale; a panel left out of this list keeps its
        // designer size.
        ArrayList<JPanel> alpaneles = new ArrayList<JPanel>();
        alpaneles.add(pnlPie);
        ((ArrayList) alpaneles).add(pnlCentro);
        
        alpaneles.add(pnlTitulo);
        alpaneles.add(pnl1);
        ((ArrayList) alpaneles).add(pnl2);
        alpaneles.add(pnl3);
        
        alpaneles.add(pnl4);
        alpaneles.add(pnl5);
        alpaneles.add(pnl6);
        
        
        // The height and width factors are read once and applied both to the dialog itself and to
        // each listed panel.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();

        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }
    
    
    private void cargoCabezal()
    {
        // The order's puntero is shown as the file number, next to its description and date; the
        // fields are disabled, so they are read-only.
        this.txtExpedienteId.setText(orden.getPuntero());
        this.txtExpedienteDsc.setText(orden.getDescripcionOrden());
        this.txtFecha.setDate(orden.getFecha());
    }
    
    private void cargoGrillaCapitulos()
    {
        // One row of five cells per chapter; with no chapters the array is null and the loop below
        // never runs.
        if(this.orden.getLegajo().getCapitulos().size() > 0)
            objes = new Object[this.orden.getLegajo().getCapitulos().size()][5];
        else
            objes = null;
        
        
        for(int i=0; i<this.orden.getLegajo().getCapitulos().size(); i++)
        {
            objes[i][0] = this.orden.getLegajo().getCapitulos().get(i).getCapituloId();
            objes[i][1] = this.orden.getLegajo().getCapitulos().get(i).getCapituloDsc();
            objes[i][2] = "";
            // The "Att" column shows "   !" only for chapters that have at least one record, for
            // example a chapter with 3 records gets the mark and one with 0 stays blank.
            if(this.orden.getLegajo().getCapitulos().get(i).getRegistros().size() > 0)
                objes[i][3] = "   !";
            else
                objes[i][3] = "";
            // Stores the chapter object in the hidden column so later lookups by row need no
            // separate list.
            objes[i][4] = this.orden.getLegajo().getCapitulos().get(i);
        }
        
        // Replaces every row, then reapplies widths, renderers and the hiding of column 4 to the
        // table.
        this.mgd.setDataVector(objes, this.columns);
        this.setPropertiesCapitulos();
        
    }
    
    /**
     * Uses the selected view row directly as a model row; nothing in this class installs a sorter,
     * so the two indexes match.
     */
    private void elclick() {
        
        int fila = this.tblCapitulos.getSelectedRow();

        
        if(fila >= 0)
        {
            WFLegajoCapitulo legajo = (WFLegajoCapitulo)this.mgd.getValueAt(fila, 4);
            this.cargoDetallada(legajo);
        }
    }
    
    /**
     * Enables "Abrir legajo" only for visor "REQ0240" or "mgWF_MDVisor", the two cases
     * abrirAdjunto can open, then rebuilds the record grid from the chapter's records.
     */
    private void cargoDetallada(WFLegajoCapitulo legajo)
    {
        // Seguridad según el visor
        if ( (legajo.getVisor().equals("REQ0240")) ||
              (legajo.getVisor().equals("mgWF_MDVisor")) )
            btnAbrir.setEnabled(true);
        else
            btnAbrir.setEnabled(false);
        
        // Four cells per record: date, id, data and the record itself; no records gives a null
        // array and an empty loop.
        if(legajo.getRegistros().size() > 0)
            objesleg = new Object[legajo.getRegistros().size()][4];
        else
            objesleg = null;
        
        for(int i=0; i<legajo.getRegistros().size(); i++)
        {
            objesleg[i][0] = legajo.getRegistros().get(i).getFecha();
            objesleg[i][1] = legajo.getRegistros().get(i).getId();
            // The data value is what abrirAdjunto later uses, either as a file reference or as a
            // document key.
            objesleg[i][2] = legajo.getRegistros().get(i).getData();
            objesleg[i][3] = legajo.getRegistros().get(i);
        }
        
        // The record grid is fully replaced, so the records of a previously selected chapter do
        // not remain.
        this.mgdleg.setDataVector(objesleg, this.columnsleg);
        this.setPropertiesDalletra();
    }
    
    
    //<editor-fold defaultstate="collapsed" desc=" Formatos de COLUMNAS GRILLAS "> 
    
    private void setPropertiesCapitulos() {
        
        //<editor-fold defaultstate="collapsed" desc="id">
        TableColumn tcol0 = tblCapitulos.getColumnModel().getColumn(0);
        // Columns 0, 2 and 3 get equal preferred, minimum and maximum widths (60, 120 and 40), so
        // they never resize; column 1, the description, takes all the remaining width.
        tcol0.setCellRenderer(new TableStringRenderer());
        tcol0.setPreferredWidth(60);
        tcol0.setMinWidth(60);
        tcol0.setMaxWidth(60);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="dsc">
        TableColumn tcol1 = tblCapitulos.getColumnModel().getColumn(1);
        tcol1.setCellRenderer(new TableStringRenderer());
        //</editor-fold>
        
        //<editor-fold defaultstate="collapsed" desc="data">
        TableColumn tcol2 = tblCapitulos.getColumnModel().getColumn(2);
        tcol2.setCellRenderer(new TableStringRenderer());
        tcol2.setPreferredWidth(120);
        tcol2.setMinWidth(120);
        tcol2.setMaxWidth(120);
        //</editor-fold>
       
        //<editor-fold defaultstate="collapsed" desc="atach">
        TableColumn tcol3 = tblCapitulos.getColumnModel().getColumn(3);
        tcol3.setCellRenderer(new TableStringRenderer());
        tcol3.setPreferredWidth(40);
        tcol3.setMinWidth(40);
        tcol3.setMaxWidth(40);
        //</editor-fold>
        
        
        
        // Posible ultima columna oculta
        if( tblCapitulos.getColumnCount() == 5)
        {
            // removeColumn takes the column out of the view only; the model keeps the chapter
            // objects at index 4.
            TableColumn tcol4 = tblCapitulos.getColumnModel().getColumn(4);
            tblCapitulos.removeColumn(tcol4);
        }
        
    }

    /**
     * The date column gets a date renderer and a fixed 120 width, the item column a fixed 80; the
     * file column is left flexible, and the hidden record column is removed from the view only
     * while it is still shown.
     */
    private void setPropertiesDalletra() {
        
        //<editor-fold defaultstate="collapsed" desc="fecha">
        TableColumn tcol0 = tblDalletra.getColumnModel().getColumn(0);
        tcol0.setCellRenderer(new TableDateRenderer());
        tcol0.setPreferredWidth(120);
        tcol0.setMinWidth(120);
        tcol0.setMaxWidth(120);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="item">
        TableColumn tcol1 = tblDalletra.getColumnModel().getColumn(1);
        tcol1.setCellRenderer(new TableStringRenderer());
        tcol1.setPreferredWidth(80);
        tcol1.setMinWidth(80);
        tcol1.setMaxWidth(80);
        //</editor-fold>
        
        //<editor-fold defaultstate="collapsed" desc="data">
        TableColumn tcol2 = tblDalletra.getColumnModel().getColumn(2);
        tcol2.setCellRenderer(new TableStringRenderer());
        //</editor-fold>
       
        
        
        // Posible ultima columna oculta
        if( tblDalletra.getColumnCount() == 4)
        {
            // As with the chapters, only the view loses this column, so mgdleg.getValueAt(row, 3)
            // still returns the record.
            TableColumn tcol3 = tblDalletra.getColumnModel().getColumn(3);
            tblDalletra.removeColumn(tcol3);
        }
    }
   
    // </editor-fold>

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        popUpAtachar = new javax.swing.JPopupMenu();
        itemAttach = new javax.swing.JMenuItem();
        popUpVisualizar = new javax.swing.JPopupMenu();
        itemVerAtach = new javax.swing.JMenuItem();
        pnlPie = new javax.swing.JPanel();
        btnAbrir = new opus.ui.components.JOpusButton();
        btnCancelar = new opus.ui.components.JOpusButton();
        pnlTitulo = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        pnl2 = new opus.ui.components.JImagePanel();
        pnl3 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        pnlCentro = new opus.ui.components.JImagePanel();
        pnl4 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblDalletra = new javax.swing.JTable();
        pnl5 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtExpedienteId = new opus.ui.components.JOpusText();
        txtExpedienteDsc = new opus.ui.components.JOpusText();
        txtFecha = new opus.ui.components.JOpusCalendar();
        pnl6 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblCapitulos = new javax.swing.JTable();

        itemAttach.setText("Atachar documento");
        itemAttach.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itemAttachActionPerformed(evt);
            }
        });
        popUpAtachar.add(itemAttach);

        // Right-clicking the record grid shows "Ver atach"; the chapter grid gets the "Atachar
        // documento" menu further down.
        tblDalletra.setComponentPopupMenu(popUpVisualizar);

        itemVerAtach.setText("Ver atach");
        itemVerAtach.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itemVerAtachActionPerformed(evt);
            }
        });
        popUpVisualizar.add(itemVerAtach);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(800, 480));
        // Without a native title bar, pnlTitulo with its drag listener and the "X" button take
        // over moving and closing the window.
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(800, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(800, 50));
        pnlPie.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnAbrir.setBackground(new java.awt.Color(0, 0, 0));
        btnAbrir.setForeground(new java.awt.Color(255, 255, 255));
        btnAbrir.setText(" Abrir legajo");
        btnAbrir.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnAbrir.setPreferredSize(new java.awt.Dimension(110, 25));
        btnAbrir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAbrirActionPerformed(evt);
            }
        });
        pnlPie.add(btnAbrir);

        btnCancelar.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar.setText("Cerrar");
        btnCancelar.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCancelar.setPreferredSize(new java.awt.Dimension(110, 25));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        pnlPie.add(btnCancelar);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(800, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(800, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        pnl1.setOpaque(false);
        pnl1.setPreferredSize(new java.awt.Dimension(90, 28));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10));
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnl1.add(jButton6);

        pnlTitulo.add(pnl1, java.awt.BorderLayout.LINE_END);

        pnl2.setImgName("cuboT.png");
        pnl2.setPreferredSize(new java.awt.Dimension(30, 28));

        javax.swing.GroupLayout pnl2Layout = new javax.swing.GroupLayout(pnl2);
        pnl2.setLayout(pnl2Layout);
        pnl2Layout.setHorizontalGroup(
            pnl2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        pnl2Layout.setVerticalGroup(
            pnl2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(pnl2, java.awt.BorderLayout.LINE_START);

        pnl3.setOpaque(false);
        pnl3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 1));

        jLabel6.setFont(new java.awt.Font("Arial", 0, 24));
        jLabel6.setForeground(new java.awt.Color(255, 255, 255));
        jLabel6.setText("OPUS");
        pnl3.add(jLabel6);

        jLabel7.setFont(new java.awt.Font("Arial", 1, 22));
        jLabel7.setForeground(new java.awt.Color(255, 0, 51));
        jLabel7.setText("Software");
        pnl3.add(jLabel7);

        lblTitulo.setFont(new java.awt.Font("Arial", 0, 24));
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblTitulo.setText("                Visor de dalletra");
        pnl3.add(lblTitulo);

        pnlTitulo.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(800, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(800, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl4.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Dalletra", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
        pnl4.setPreferredSize(new java.awt.Dimension(798, 150));

        // Installs the model created in the constructor; mgdleg must already exist at this point.
        tblDalletra.setModel(mgdleg);
        jScrollPane2.setViewportView(tblDalletra);

        javax.swing.GroupLayout pnl4Layout = new javax.swing.GroupLayout(pnl4);
        pnl4.setLayout(pnl4Layout);
        pnl4Layout.setHorizontalGroup(
            pnl4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 786, Short.MAX_VALUE)
            .addGroup(pnl4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(pnl4Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 766, Short.MAX_VALUE)
                    .addContainerGap()))
        );
        pnl4Layout.setVerticalGroup(
            pnl4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 128, Short.MAX_VALUE)
            .addGroup(pnl4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(pnl4Layout.createSequentialGroup()
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 122, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 6, Short.MAX_VALUE)))
        );

        pnlCentro.add(pnl4, java.awt.BorderLayout.PAGE_END);

        pnl5.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Orden", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
        pnl5.setPreferredSize(new java.awt.Dimension(798, 50));
        pnl5.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 1));

        jLabel1.setText("Expediente");
        pnl5.add(jLabel1);

        txtExpedienteId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtExpedienteId.setEnabled(false);
        txtExpedienteId.setPreferredSize(new java.awt.Dimension(120, 25));
        pnl5.add(txtExpedienteId);

        txtExpedienteDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtExpedienteDsc.setEnabled(false);
        txtExpedienteDsc.setPreferredSize(new java.awt.Dimension(320, 25));
        pnl5.add(txtExpedienteDsc);

        txtFecha.setEnabled(false);
        txtFecha.setPreferredSize(new java.awt.Dimension(120, 25));
        pnl5.add(txtFecha);

        pnlCentro.add(pnl5, java.awt.BorderLayout.PAGE_START);

        pnl6.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Capítulos", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));

        // Same for the chapter grid, whose selection drives the record grid through the listener
        // added in initComponents2.
        tblCapitulos.setModel(mgd);
        tblCapitulos.setToolTipText("Click derecho para atachar");
        tblCapitulos.setComponentPopupMenu(popUpAtachar);
        tblCapitulos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblCapitulosMouseClicked(evt);
            }
        });
        tblCapitulos.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tblCapitulosKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(tblCapitulos);

        javax.swing.GroupLayout pnl6Layout = new javax.swing.GroupLayout(pnl6);
        pnl6.setLayout(pnl6Layout);
        pnl6Layout.setHorizontalGroup(
            pnl6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 786, Short.MAX_VALUE)
            .addGroup(pnl6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(pnl6Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 766, Short.MAX_VALUE)
                    .addContainerGap()))
        );
        pnl6Layout.setVerticalGroup(
            pnl6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 176, Short.MAX_VALUE)
            .addGroup(pnl6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(pnl6Layout.createSequentialGroup()
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 166, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 10, Short.MAX_VALUE)))
        );

        pnlCentro.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The title bar "X" closes the dialog the same way as "Cerrar", releasing it with dispose.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        this.dispose();
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void tblCapitulosKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblCapitulosKeyReleased
    }//GEN-LAST:event_tblCapitulosKeyReleased

    private void tblCapitulosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblCapitulosMouseClicked
    }//GEN-LAST:event_tblCapitulosMouseClicked

    private void itemAttachActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_itemAttachActionPerformed
        JOptionPane.showMessageDialog(null, "No implementado aun");
    }//GEN-LAST:event_itemAttachActionPerformed

    private void itemVerAtachActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_itemVerAtachActionPerformed
        JOptionPane.showMessageDialog(null, "No implementado aun");
    }//GEN-LAST:event_itemVerAtachActionPerformed

    /**
     * Both grids must have a selected row; otherwise a warning is shown and nothing is loaded.
     */
    private void abrirAdjunto() throws Exception
    {
        int filaarriba = this.tblCapitulos.getSelectedRow();
        int filaabajo = this.tblDalletra.getSelectedRow();
        
        if( (filaarriba >=0) && (filaabajo >=0) )
        {
            // Objects come from the hidden model columns: the chapter decides how to open the
            // record, and the record supplies the data value.
            WFLegajoCapitulo legajo = (WFLegajoCapitulo)this.mgd.getValueAt(filaarriba, 4);
            WFLegajoRegistro registro = (WFLegajoRegistro)this.mgdleg.getValueAt(filaabajo, 3);
            
            // "REQ0240" means the data value is a server file reference that is downloaded and
            // opened locally.
            if (legajo.getVisor().equals("REQ0240"))
            {
                this.abroArchivo(registro);
            }
            else
            {
                if (legajo.getVisor().equals("mgWF_MDVisor"))
                {
                    // For "mgWF_MDVisor" the data value is a document key; the fetched document is
                    // shown in a separate viewer window, and any exception propagates to
                    // btnAbrirActionPerformed.
                    opus.domain.invoicing.OpusDocument odoc = invController.getDocument(registro.getData());
                    ManejadorVisualizacionSimple vis = new ManejadorVisualizacionSimple(this.params, false, odoc, false);
                    vis.setVisible(true);
                }
                else
                    JOptionPane.showMessageDialog(null, "No implementado aun", "Atención!!!", javax.swing.JOptionPane.WARNING_MESSAGE);
            }
        }
        else
            JOptionPane.showMessageDialog(null, "Debe seleccionar un adjunto para visualizar", "Atención!!!", javax.swing.JOptionPane.WARNING_MESSAGE);
    }
    
    /**
     * Downloads the file bytes, saves them under the file's own name in the JVM temporary
     * directory, and asks the desktop to open the saved file.
     */
    private void abroArchivo(WFLegajoRegistro registro) throws Exception
    {
        String elarch = registro.getData();
        Desktop desk = null;

        // Controllo que descargo el archivo
        // doy la referencia y me da los bytes del mismo
        byte[] ba = fileController.getFile(elarch);

        // Armo el nombre en el directorio temporal y guardo el archivo
        String[] parts = elarch.split("[\\\\/]"); 
        // The split accepts both backslash and slash separators and keeps the last piece, for
        // example "legajos\\caps/informe.pdf" gives 3 parts and the name "informe.pdf".
        int canti = parts.length;
        // Building the path with File joins the directory and the name whether or not
        // java.io.tmpdir ends with a separator.
        String nomarch = new File(System.getProperty("java.io.tmpdir"), parts[canti-1]).getPath();

        FileTools.saveFileBytes(ba, nomarch);

        // When desktop integration or the OPEN action is unavailable, the file is still saved but
        // nothing is opened and no message is shown.
        if (Desktop.isDesktopSupported()) 
        {
            desk = Desktop.getDesktop();
            if (desk.isSupported(Desktop.Action.OPEN)) 
            {
                File f = new File(nomarch);
                desk.open(f);            
            }
        }
    }
    /**
     * Every exception from downloading, saving, opening or fetching a document ends in the shared
     * error dialog instead of reaching the event thread.
     */
    private void btnAbrirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAbrirActionPerformed
        try {
            this.abrirAdjunto();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnAbrirActionPerformed

    // Clases anidadas 
    // Para selecion de fila
    class TableSelChange implements ListSelectionListener {
        
        /**
         * Called for every selection event, including intermediate ones while the selection is
         * still adjusting; each call simply rebuilds the record grid again.
         */
        @Override
        public void valueChanged(ListSelectionEvent e) {
            int row = tblCapitulos.getSelectedRow();
            // The selected row is -1 when the selection is cleared, for example while the chapter
            // rows are being replaced, so no detail load is attempted then.
            if (row >= 0) {
                elclick();
            }
        }
    } 
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private opus.ui.components.JOpusButton btnAbrir;
    private opus.ui.components.JOpusButton btnCancelar;
    private javax.swing.JMenuItem itemAttach;
    private javax.swing.JMenuItem itemVerAtach;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private opus.ui.components.JImagePanel pnl2;
    private javax.swing.JPanel pnl3;
    private javax.swing.JPanel pnl4;
    private javax.swing.JPanel pnl5;
    private javax.swing.JPanel pnl6;
    private opus.ui.components.JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    private javax.swing.JPopupMenu popUpAtachar;
    private javax.swing.JPopupMenu popUpVisualizar;
    /**
     * Upper grid: its selected row chooses both the records shown below and, in abrirAdjunto, the
     * visor used to open one of them.
     */
    private javax.swing.JTable tblCapitulos;
    /**
     * Lower grid: holds the records of the selected chapter, and its selected row picks the record
     * that "Abrir legajo" opens.
     */
    private javax.swing.JTable tblDalletra;
    private opus.ui.components.JOpusText txtExpedienteDsc;
    private opus.ui.components.JOpusText txtExpedienteId;
    private opus.ui.components.JOpusCalendar txtFecha;
    // End of variables declaration//GEN-END:variables
}
