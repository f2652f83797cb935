/*
 * Shows the workflow history of one expediente in an undecorated dialog: a header with the current
 * user, creation date and state, a grid with one row per history step, and a notes area for the
 * selected step. The constructor builds the table model, lays out the components and then calls
 * initComponents2, which creates the two controllers, applies screen scaling and either loads the
 * expediente at once or waits for one to be typed and loaded with Cargar. cargoData asks
 * wfController for the expediente and hands the first order to cargoCabezal and cargoGrilla. Each
 * grid row keeps its WFPasoHistoria in a hidden eighth column, and TableSelChange reads it back to
 * fetch the step's observation text through basicController. reseteo empties every field and
 * reopens manual entry.
 */
package belnoro;

import com.toedter.calendar.JTextFieldDateEditor;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import opus.domain.OpusParameters;
import opus.domain.basic.Observacion;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.domain.workflow.WFOrden;
import opus.domain.workflow.WFOrdenes;
import opus.domain.workflow.WFPasoHistoria;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusWorkflowController;

import utiles.GridUtils;

public class BelnoRoUI extends javax.swing.JDialog {

    /**
     * Shared by both controllers, which are built from it in initComponents2 and not earlier.
     */
    private OpusParameters params;
    /**
     * Null until initComponents2 runs; TableSelChange uses it on each row selection to fetch
     * observation text.
     */
    private OpusBasicController basicController;
    /**
     * Null until initComponents2 runs; cargoData uses it for the history query, so no load may
     * happen before it is set.
     */
    private OpusWorkflowController wfController;

    /**
     * Parsed with Double.valueOf in seteoComponentes, so a non-numeric value raises
     * NumberFormatException and a null raises NullPointerException, both out of the constructor.
     */
    private String expediente;

    /**
     * Screen scale factors, 1 until resizeo reads them from Resizeo; fw also scales the grid
     * column widths in setProperties.
     */
    private double fh = 1;
    private double fw = 1;

    
    /**
     * Backs jTable1 and keeps all eight columns, including the hidden step object in column 7 that
     * the view no longer shows.
     */
    private final GenericJTableModel mgd;

    /**
     * Eight headers; the last is empty because that column holds the WFPasoHistoria object and is
     * removed from the view.
     */
    private String[] columns = {"Fecha", "Hora", "Estado origen", "Estado destino", "Usuario origen", "Usuario destino", "Usuario Ej.", ""};
    private Class[] columnType = {Date.class, String.class, String.class, String.class, String.class, String.class, String.class, Object.class};
    /**
     * No cell is editable, so the grid is read-only.
     */
    private final boolean[] canEdit = {false, false, false, false, false, false, false, false};
    private Object[][] objes;

    /**
     * Creates new form BelnoRoUI
     */
    public BelnoRoUI(java.awt.Frame parent, boolean modal, OpusParameters params, String expediente) throws Exception {
        super(parent, modal);
        this.params = params;
        this.expediente = expediente;
        // Must be built before initComponents, which installs mgd as jTable1's model; in the other
        // order the table would get a null model.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        // Runs after initComponents because it wires listeners onto components that only exist
        // from that point.
        initComponents2();
    }
    

     private void initComponents2() throws Exception {
        // The same listener goes to both mouse and motion events of the title panel, because this
        // dialog is undecorated and has no native title bar.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // Controllers are created before seteoComponentes, which may call cargoData straight away
        // and needs wfController.
        this.basicController = new OpusBasicController(params);
        this.wfController = new OpusWorkflowController(params);
        // The scale factors are set before any data is loaded, so the column layout of a first
        // load uses the scaled factor, as later loads through Cargar do.
        resizeo();
        // Must follow resizeo so any immediate load sets its column widths with the scaled fw.
        seteoComponentes();
        // A null reference centers the dialog on the screen.
        this.setLocationRelativeTo(null);

    }
    
    /**
     * For a modal dialog setVisible blocks until it is disposed; the method then returns true in
     * every case.
     */
    public boolean mostrar() {
        this.setVisible(true);
        return true;
    }
    
    /**
     * Collects the panels that get scaled; components inside them are not listed one by one, and a
     * new panel left out of this list keeps its designed size.
     */
    private void resizeo() {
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
        
        
        // Kept in fields rather than locals because setProperties later scales column widths with
        // fw.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        // The dialog itself and then each listed panel are resized with the same width and height
        // factors.
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }
    
    private void seteoComponentes() {
        ((JTextFieldDateEditor) txtFechaCreacion.getDateEditor()).setDisabledTextColor(Color.BLACK);
        // Registered once here; it fires for every selection change of the grid for the dialog's
        // life.
        jTable1.getSelectionModel().addListSelectionListener(new BelnoRoUI.TableSelChange());
        
        // Any value that parses to zero opens manual entry: "0" or "0.0" keep the field editable
        // with Cargar shown, while "1234" is written in, locked, Cargar hidden and loaded at once.
        if (!Double.valueOf(this.expediente).equals(0.0) && Double.valueOf(this.expediente) != 0) {
            // The text must be set before cargoData, which reads the expediente from this field
            // and not from the field value.
            this.txtExpediente.setText(expediente);
            this.txtExpediente.setEnabled(false);
            this.btnCargar.setVisible(false);
            cargoData();
        } else {
            // Manual mode: an empty editable field and a visible Cargar button, which calls
            // cargoData on demand.
            this.txtExpediente.setText("");
            this.txtExpediente.setEnabled(true);
            this.btnCargar.setVisible(true);
        }
    }
    
    /**
     * Returns the dialog to manual entry whether the expediente came from the constructor or was
     * typed in.
     */
    private void reseteo(){
        // Replaces the rows with an empty data set under the same eight headers.
        mgd.setDataVector(null, this.columns);
        this.txtExpediente.setText("");
        this.txtExpediente.setEnabled(true);
        this.btnCargar.setVisible(true);
        // Puts the cursor back in the expediente field so a new value can be typed.
        this.txtExpediente.requestFocus();
        
        this.txtUsuarioActual.setText("");
        // A null date leaves the calendar field empty.
        this.txtFechaCreacion.setDate(null);
        this.txtEstadoActualId.setText("");
        this.txtEstadoActualDsc.setText("");
        this.txtNotas.setText("");
    }
    
    /**
     * Builds a range whose start and end are both the field text, so the query asks for exactly
     * that one expediente.
     */
    private void cargoData() {
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setPunteroInicial(txtExpediente.getText());
        rp.setPunteroFinal(txtExpediente.getText());
        // The history flag is set to true here; cargoGrilla reads getPasosHistoria from the
        // returned order.
        rp.setDetallaHistoriaOrden(true);
        rangos.setPrincipales(rp);
        try {
            WFOrdenes ordenes = wfController.getExpedientes(rangos);
            // Null result, null list and empty list are all handled as "not found"; when several
            // orders come back only the first is shown.
            if(ordenes != null && ordenes.getOrdenes() != null && ordenes.getOrdenes().size() > 0){
                cargoCabezal(ordenes.getOrdenes().get(0));
                cargoGrilla(ordenes.getOrdenes().get(0));
            } else {
                // After the warning, reseteo clears every field and reopens manual entry, even
                // when the expediente was given to the constructor.
                JOptionPane.showMessageDialog(null, "Expediente inexistente", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                this.reseteo();
            }
        } catch (Exception ex) {
            // Catches failures from the query and from filling the grid, such as a step time
            // shorter than four characters, then shows the trace and resets.
            OpusErrorTraceDialog.showErrorDialog(ex);
            this.reseteo();
        }
        // Runs on every path, including after a reset, so the hidden column stays removed; on
        // success cargoGrilla has already called it, and the column check makes the second call
        // skip the removal.
        setProperties();
    }
    
    private void cargoCabezal(WFOrden orden){
        // The header shows the order's own user, date and state id and description, not values
        // taken from its steps.
        this.txtUsuarioActual.setText(orden.getUsuario());
        this.txtFechaCreacion.setDate(orden.getFecha());
        this.txtEstadoActualId.setText(orden.getEstadoId());
        this.txtEstadoActualDsc.setText(orden.getEstadoDsc());
        
    }
    
    private void cargoGrilla(WFOrden orden){
        // Old rows are dropped first so loading a second expediente does not append to the first
        // one's history.
        mgd.setDataVector(null, this.columns);
        // Notes are cleared because the previous selection, whose notes were shown, no longer
        // exists.
        txtNotas.setText("");
        
        // A null step list leaves the grid empty without an error.
        if(orden.getPasosHistoria() != null) for(WFPasoHistoria his : orden.getPasosHistoria()){
            Object[] reg = new Object[8];
            reg[0] = his.getFecha();
            // Splits a compact time into parts: "143005" becomes "14:30:05"; everything after the
            // fourth character goes in the seconds part, and fewer than four characters throws,
            // which cargoData catches.
            reg[1] = his.getHora().substring(0, 2)+":"+his.getHora().substring(2, 4)+":"+his.getHora().substring(4);
            reg[2] = his.getEstadoInicialDsc();
            reg[3] = his.getEstadoFinalDsc();
            reg[4] = his.getUsuarioInicial(); 
            reg[5] = his.getUsuarioFinal(); 
            reg[6] = his.getUsuarioReal(); 
            // Stores the whole step so TableSelChange can reach its observation id later through
            // the model.
            reg[7] = his;
            mgd.addRow(reg);
        }
        setProperties();
    }
    
    /**
     * Each visible column gets a type code and size numbers, with fw passed so widths follow the
     * screen scale taken in resizeo.
     */
    private void setProperties() {
        GridUtils.columnProperties(jTable1, 0, "F", 0, 120, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 200, fw);
        GridUtils.columnProperties(jTable1, 3, "T", 0, 200, fw);
        GridUtils.columnProperties(jTable1, 4, "T", 0, 110, fw);
        GridUtils.columnProperties(jTable1, 5, "T", 0, 110, fw);
        GridUtils.columnProperties(jTable1, 6, "T", 0, 110, fw);
        
        // The last column holds the history step object and is hidden from view
        if (jTable1.getColumnCount() == 8) {
            // Removing it from the column model only hides it; the model keeps the data at index
            // 7, which is where TableSelChange reads it.
            javax.swing.table.TableColumn tcol7 = jTable1.getColumnModel().getColumn(7);
            jTable1.removeColumn(tcol7);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnReset = new javax.swing.JButton();
        btnCerrar = new javax.swing.JButton();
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
        pnl10 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        txtExpediente = new opus.ui.components.JOpusInteger();
        jLabel5 = new javax.swing.JLabel();
        btnCargar = new javax.swing.JButton();
        pnl11 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtUsuarioActual = new opus.ui.components.JOpusText();
        jLabel2 = new javax.swing.JLabel();
        txtFechaCreacion = new opus.ui.components.JOpusCalendar();
        jLabel3 = new javax.swing.JLabel();
        txtEstadoActualId = new opus.ui.components.JOpusText();
        txtEstadoActualDsc = new opus.ui.components.JOpusText();
        pnl8 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        pnl9 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtNotas = new opus.ui.components.JOpusTextArea();

        // Closing disposes the dialog; with no title bar the only ways to close it are the X and
        // Cerrar buttons.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(950, 530));
        setUndecorated(true);
        // 950 by 530 is the designed size that resizeo then scales by the screen factors.
        setPreferredSize(new java.awt.Dimension(950, 530));

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(950, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(950, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnReset.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/resetear.png"))); // NOI18N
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

        // The action buttons sit at the right end of the footer; pnl2 and pnl3 are empty fillers
        // with fixed gaps.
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
            .addGap(0, 598, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        // Black background to match the title text colors; pnl4 and pnl6 are non-opaque so it
        // shows through them.
        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(950, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(950, 30));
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
        // The leading spaces push the title away from the brand labels in the flow layout.
        lblTitulo.setText("                  Historia de Expediente");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(950, 480));
        pnlCentro.setPreferredSize(new java.awt.Dimension(950, 480));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setMinimumSize(new java.awt.Dimension(950, 120));
        pnl7.setPreferredSize(new java.awt.Dimension(950, 120));
        pnl7.setLayout(new java.awt.BorderLayout());

        pnl10.setMinimumSize(new java.awt.Dimension(950, 50));
        pnl10.setPreferredSize(new java.awt.Dimension(950, 50));
        pnl10.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel4.setText("Expediente");
        pnl10.add(jLabel4);

        // Starts disabled; seteoComponentes decides whether it becomes editable, and it accepts at
        // most 12 characters.
        txtExpediente.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtExpediente.setEnabled(false);
        txtExpediente.setMaxCharacters(12);
        txtExpediente.setPreferredSize(new java.awt.Dimension(180, 25));
        pnl10.add(txtExpediente);

        // An empty label 450 wide used only as a spacer to push Cargar to the right.
        jLabel5.setPreferredSize(new java.awt.Dimension(450, 21));
        pnl10.add(jLabel5);

        btnCargar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cargar_25x25.png"))); // NOI18N
        btnCargar.setText("Cargar");
        btnCargar.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnCargar.setPreferredSize(new java.awt.Dimension(120, 25));
        btnCargar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCargarActionPerformed(evt);
            }
        });
        pnl10.add(btnCargar);

        pnl7.add(pnl10, java.awt.BorderLayout.PAGE_START);

        pnl11.setMinimumSize(new java.awt.Dimension(950, 100));
        pnl11.setPreferredSize(new java.awt.Dimension(950, 100));
        pnl11.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Usuario actual");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl11.add(jLabel1, gridBagConstraints);

        txtUsuarioActual.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtUsuarioActual.setEnabled(false);
        txtUsuarioActual.setMinimumSize(new java.awt.Dimension(180, 25));
        txtUsuarioActual.setPreferredSize(new java.awt.Dimension(180, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl11.add(txtUsuarioActual, gridBagConstraints);

        jLabel2.setText("Fecha creación");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(2, 80, 2, 2);
        pnl11.add(jLabel2, gridBagConstraints);

        txtFechaCreacion.setEnabled(false);
        txtFechaCreacion.setMinimumSize(new java.awt.Dimension(120, 25));
        txtFechaCreacion.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl11.add(txtFechaCreacion, gridBagConstraints);

        jLabel3.setText("Estado actual");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl11.add(jLabel3, gridBagConstraints);

        txtEstadoActualId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtEstadoActualId.setEnabled(false);
        txtEstadoActualId.setMinimumSize(new java.awt.Dimension(60, 25));
        txtEstadoActualId.setPreferredSize(new java.awt.Dimension(60, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl11.add(txtEstadoActualId, gridBagConstraints);

        txtEstadoActualDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtEstadoActualDsc.setEnabled(false);
        txtEstadoActualDsc.setMinimumSize(new java.awt.Dimension(270, 25));
        txtEstadoActualDsc.setPreferredSize(new java.awt.Dimension(270, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl11.add(txtEstadoActualDsc, gridBagConstraints);

        pnl7.add(pnl11, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl8.setMinimumSize(new java.awt.Dimension(950, 200));
        pnl8.setPreferredSize(new java.awt.Dimension(950, 200));
        pnl8.setLayout(new java.awt.BorderLayout());

        // The table model built in the constructor; replacing it here would detach the grid from
        // the rows that cargoGrilla adds.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl8.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl8, java.awt.BorderLayout.CENTER);

        // Titled box holding the read-only notes of the selected history step.
        pnl9.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Notas", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP, new java.awt.Font("Segoe UI", 0, 18))); // NOI18N
        pnl9.setMinimumSize(new java.awt.Dimension(950, 150));
        pnl9.setPreferredSize(new java.awt.Dimension(950, 150));
        pnl9.setLayout(new java.awt.BorderLayout());

        txtNotas.setColumns(20);
        txtNotas.setRows(5);
        txtNotas.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Disabled so the notes can be read but not edited; the black disabled color keeps them
        // legible.
        txtNotas.setEnabled(false);
        jScrollPane2.setViewportView(txtNotas);

        pnl9.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Title-bar close button; dispose does not send a windowClosing event, so listeners on that
     * event are not called from here.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCerrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCerrarActionPerformed
        dispose();
    }//GEN-LAST:event_btnCerrarActionPerformed

    /**
     * Clears the shown expediente and reopens manual entry without closing the dialog.
     */
    private void btnResetActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnResetActionPerformed
        reseteo();
    }//GEN-LAST:event_btnResetActionPerformed

    /**
     * Loads whatever the expediente field holds at the moment of the click.
     */
    private void btnCargarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCargarActionPerformed
        cargoData();
    }//GEN-LAST:event_btnCargarActionPerformed

    /**
     * Fills the notes area from the observation of the selected history step.
     */
    class TableSelChange implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent e) {
            // The view row is passed straight to the model, which matches while the table has no
            // row sorter.
            int row = jTable1.getSelectedRow();

            // With no selection the row is -1 and the notes keep their current text.
            if (row >= 0) {
                try {
                    WFPasoHistoria his = (WFPasoHistoria) mgd.getValueAt(row, 7);
                    // Each selection makes a separate call to basicController with the step's
                    // observation id.
                    Observacion laobs = basicController.getObservacion(his.getObservacion());
                    String cadena1="";
                    // Every line ends with a newline, so lines "a" and "b" become "a\nb\n".
                    for(int i=0;i<laobs.getLineas().size();i++){
                        cadena1 = cadena1 + laobs.getLineas().get(i).getTexto() + "\n";
                    }
                    txtNotas.setText(cadena1);
                } catch (Exception ex) {
                    // Any failure, such as a step with no observation or a null line list, blanks
                    // the notes instead of showing an error.
                    txtNotas.setText("");
                }

            }
        }

    }
    
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Uses Nimbus only if it is installed; otherwise the default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each look and feel failure is only logged, and the dialog is still shown afterwards.
            java.util.logging.Logger.getLogger(BelnoRoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(BelnoRoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(BelnoRoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(BelnoRoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Connection and user settings for standalone runs; the controllers are built
                    // from these values.
                    OpusParameters params = new OpusParameters("192.168.1.33:8080", "/home/paquete", "0000", "USUARIO", "124", "99", "Jb");
                    params.setTipoServWS("W");
                    params.setShortName("EMPRESA");
                    params.setTty("999");
                    params.setLart(4);
                    params.setArtNum(false);
                    
                    // "0" parses to zero, so the dialog opens in manual entry mode and waits for
                    // an expediente.
                    BelnoRoUI dialog = new BelnoRoUI(null, true, params, "0");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Exits the whole JVM when the dialog receives a window closing
                            // request, since this launcher runs nothing else.
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    // A failure in the constructor, including an unparsable expediente, is shown
                    // here and no dialog appears.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCargar;
    private javax.swing.JButton btnCerrar;
    private javax.swing.JButton btnReset;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    /**
     * Grid whose view has seven columns while its model, mgd, keeps eight.
     */
    private javax.swing.JTable jTable1;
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
    private opus.ui.components.JOpusText txtEstadoActualDsc;
    private opus.ui.components.JOpusText txtEstadoActualId;
    /**
     * The only input cargoData reads; its text becomes both ends of the query range.
     */
    private opus.ui.components.JOpusInteger txtExpediente;
    private opus.ui.components.JOpusCalendar txtFechaCreacion;
    /**
     * Filled only by TableSelChange and cleared by cargoGrilla and reseteo.
     */
    private opus.ui.components.JOpusTextArea txtNotas;
    private opus.ui.components.JOpusText txtUsuarioActual;
    // End of variables declaration//GEN-END:variables
}
