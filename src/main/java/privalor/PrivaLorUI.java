/*
 * Shows a dialog where the user picks which accounting movements of one account to cancel, and how
 * much of each. The user chooses debit or credit and a target amount, and Cargar fetches the
 * movements through ProcesandoPrivaLor. The movements are grouped by due date in hm, and
 * cargoGrilla fills the table, optionally pre-marking the oldest ones until the target is covered.
 * Ticking the Cancela column recomputes Total, A Cancelar and Diferencia through cargoTotales.
 * Confirmar gathers the ticked rows into a PrivaLorDto, which getMovimientos returns once the
 * dialog closes.
 */
package privalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import opus.domain.OpusParameters;
import opus.domain.accounting.MovimientoContable;
import opus.domain.accounting.MovimientosContables;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusAccount;
import opus.ui.components.JOpusDecimal;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

/**
 * Undecorated dialog whose result is left in devol. The model mgd has ten columns, and the last
 * one holds the movement object itself. That column is taken out of the view but is still read by
 * model row in confirmo.
 */
public class PrivaLorUI extends JDialog {

    /**
     * Session parameters, passed to OpusBasicController and ProcesandoPrivaLor and also checked in
     * reseteo.
     */
    private OpusParameters params;
    /**
     * Height and width scale factors from Resizeo. They stay 1 until resizeo runs, and
     * setProperties then reuses fw to scale the column widths.
     */
    private double fh = 1, fw = 1;
    private OpusBasicController basicController;
    private String cuentaId;
    /**
     * Movements from the last load, keyed by due date. The map is cleared at the start of every
     * load, so rows never accumulate across loads.
     */
    private TreeMap<Date, ArrayList<MovimientoContable>> hm = new TreeMap<>();
    /**
     * Result handed back by getMovimientos. It stays null unless confirmo gets past its checks.
     */
    private PrivaLorDto devol;

    /**
     * Final and built in the constructor before initComponents, because initComponents installs it
     * as jTable1's model.
     */
    private final GenericJTableModel mgd;
    private String[] columns = {"Fecha", "Vencimiento", "T.D.", "Nro. Doc.", "Descripción", "Importe", "Importe a Canc.", "Cancela", "Ter.", ""};
    /**
     * Per-column classes in step with columns. Both amount columns are Double and Cancela is
     * Boolean, which the casts in cargoTotales, confirmo and the listener depend on. The last
     * column is Object because it stores the movement.
     */
    private Class[] columnType = {Date.class, Date.class, String.class, String.class, String.class, Double.class, Double.class, Boolean.class, String.class, Object.class};
    /**
     * Only Importe a Canc. (index 6) and Cancela (index 7) are editable; everything else is
     * read-only.
     */
    private final boolean[] canEdit = {false, false, false, false, false, false, true, true, false, false};
    /**
     * Left null, so the model starts with no rows; rows are added only by cargoGrilla.
     */
    private Object[][] objes;

    /**
     * The order matters: mgd must exist before initComponents, and initComponents2 needs the
     * components that initComponents creates. Exceptions from creating the controller or
     * configuring components propagate out of the constructor.
     */
    public PrivaLorUI(java.awt.Frame parent, boolean modal, OpusParameters params, String cuentaId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.cuentaId = cuentaId;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
    }

    /**
     * Shows the dialog and returns whatever confirmo stored. With a modal dialog, setVisible
     * blocks until dispose, so a null return means the user left without confirming.
     */
    public PrivaLorDto getMovimientos() {
        setVisible(true);
        return devol;
    }    

    /**
     * Runs after the components exist. It hooks MoveMouseListener to the title panel for both
     * press and motion events and creates the controller. resizeo must come before
     * seteoComponentes so that fw is set when setProperties sizes the columns.
     */
    private void initComponents2() throws Exception {
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        basicController = new OpusBasicController(params);
        resizeo();
        seteoComponentes();
        setLocationRelativeTo(null);
    }

    /**
     * Gathers the panels to scale and stores both conversion factors from Resizeo in fh and fw. It
     * then scales the dialog itself and every listed panel by them.
     */
    private void resizeo(){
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
        alpaneles.add(pnl12);
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);        
    }    
        
    /**
     * Enables row sorting, which is why every later loop over rows converts view indexes to model
     * indexes. The checkbox listener is registered once here and survives later data replacements
     * on the same model.
     */
    private void seteoComponentes() throws ParseException {
        jTable1.setAutoCreateRowSorter(true);
        mgd.addTableModelListener(new TableChecklListener());  
        txtCuentaId.setText(cuentaId);
        try {
            // The account description is looked up by key. A null result or any exception leaves
            // the field blank instead of stopping the dialog from opening.
            String desc = basicController.getDescripcionDeClave("MAE", cuentaId, "MAE", "0001");
            if (desc != null)
                txtCuentaDsc.setText(desc);
            else
                txtCuentaDsc.setText("");
        } catch (Exception ex) {
            txtCuentaDsc.setText("");
        }
        // Finishes in exactly the state a user reset produces.
        reseteo();
    }
    
    /**
     * Returns the dialog to the input phase: no debit or credit chosen, a zero amount, age marking
     * off and an empty grid. setProperties runs after every data replacement, and its column-count
     * check decides whether the movement column still needs hiding.
     */
    private void reseteo(){
        buttonGroup1.clearSelection();
        txtImporte.setValue(0);
        chkAntiguedad.setSelected(false);
        mgd.setDataVector((Object[][])null, columns); 
        setProperties();
        habilito(true);
        // precarga valores de prueba
        if (params.getHash().equals("PASSWORD_PLACEHOLDER")){
            rdbDebito.setSelected(true);
            txtImporte.setValue(2000);
            chkAntiguedad.setSelected(true);
        }
    }    
    
    /**
     * Switches between the input phase and the confirm phase. The inputs and Cargar follow hab
     * while Confirmar takes the opposite, so confirming needs a load first, and a new load needs a
     * reset first.
     */
    private void habilito(boolean hab){
        rdbCredito.setEnabled(hab);
        rdbDebito.setEnabled(hab);
        txtImporte.setEnabled(hab);
        chkAntiguedad.setEnabled(hab);    
        btnCargar.setEnabled(hab);
        btnConfirmar.setEnabled(!hab);
    }
    
    /**
     * Builds a range whose initial and final account are both this account, plus a special range
     * that shows credits or debits according to the radio buttons. It then fetches through
     * ProcesandoPrivaLor. A null or empty result leaves the grid empty, and any exception is shown
     * in the error dialog instead of propagating.
     */
    private void cargoData(){
        // Clearing both the grid and hm first keeps a second load from mixing with rows from the
        // first.
        mgd.setDataVector((Object[][])null, columns); 
        hm.clear();
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setCuentaInicial(cuentaId);
        rp.setCuentaFinal(cuentaId);
        rangos.setPrincipales(rp);
        RangoEspecial re = new RangoEspecial();
        re.setVerCreditos(rdbCredito.isSelected());
        re.setVerDebitos(rdbDebito.isSelected());
        rangos.setEspecial(re);
        try {
            ProcesandoPrivaLor proce = new ProcesandoPrivaLor(null, true, params, rangos);
            MovimientosContables data = proce.llamador();
            if (data != null && data.getMovimientos() != null && data.getMovimientos().size() > 0){
                armoHashMap(data);
                cargoGrilla();
            }    
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }    
    
    /**
     * Movements are keyed by due date, so the TreeMap keeps them in ascending due-date order. Movements
     * that share a due date are kept together, in arrival order. A null due date makes put throw
     * NullPointerException under natural ordering.
     */
    private void armoHashMap(MovimientosContables movis){
        for (MovimientoContable mm: movis.getMovimientos())
            hm.computeIfAbsent(mm.getFechaVencimiento(), k -> new ArrayList<>()).add(mm);
    }
    
    /**
     * Adds one row per movement in ascending due-date order, so with age marking on the oldest
     * amounts are covered first. marcado tracks how much of objetivo is already covered. Each row
     * takes its full reconciled amount while it fits, the row that would overshoot takes only the
     * remainder, and later rows stay unticked at 0.0. Example with objetivo 2000 and amounts 1200,
     * 1500, 900: 1200 is taken in full, 800 of the 1500 is taken, and the 900 row gets 0.0.
     */
    private void cargoGrilla(){
        double objetivo = txtImporte.getValue();
        double marcado = 0;
        // Flattening the per-date lists in map order gives the oldest due date first, with ties
        // kept in load order.
        Iterator<MovimientoContable> regs = hm.values().stream().flatMap(ArrayList::stream).iterator();
        while (regs.hasNext()){
            MovimientoContable mm = regs.next();
            Object[] reg = new Object[10];
            reg[0] = mm.getFecha();
            reg[1] = mm.getFechaVencimiento();
            reg[2] = mm.getTipoDocumento();
            reg[3] = mm.getNroDocumento();
            reg[4] = mm.getDescripcion();
            reg[5] = mm.getMontoConciliado();
            if (chkAntiguedad.isSelected()){
               if (marcado < objetivo) {
                    // sera is what the covered total would become if this row were taken in full.
                    double sera = mm.getMontoConciliado() + marcado;
                    if (sera <= objetivo){
                        reg[6] = mm.getMontoConciliado();
                        marcado += mm.getMontoConciliado();
                    }else {
                        // Partial row: only objetivo minus marcado is taken. After this marcado
                        // equals objetivo, so no later row is ticked.
                        reg[6] = objetivo - marcado;
                        marcado = objetivo;
                    }    
                    reg[7] = true;
                }else{
                    reg[6] = 0.0;
                    reg[7] = false;
                }                    
            }else{
               reg[6] = 0.0;
               reg[7] = false;                
            }
            reg[8] = mm.getTerminal();
            // The movement itself goes into the hidden column so that confirmo can write to it and
            // return it.
            reg[9] = mm;
            mgd.addRow(reg);              
        }    
        // Column settings are reapplied and totals computed once, after all rows are in.
        setProperties();
        cargoTotales();
    }    
    
    /**
     * A Cancelar mirrors the target amount, and Total sums column 6 over ticked rows only; an
     * unticked row's amount is ignored. Diferencia is Total minus A Cancelar, so a positive value
     * means more is selected than targeted. In the earlier example, 1200 + 800 − 2000 gives 0.
     */
    private void cargoTotales(){
        txtACancelar.setValue(txtImporte.getValue());
        double tot = 0;
        // Walks the view rows and converts each to its model row, so a sorted table still reads
        // the right cells. The sum does not depend on order.
        for (int i=0; i<jTable1.getRowCount(); i++){
            int conv = jTable1.convertRowIndexToModel(i);
            // The unboxing relies on column 7 holding a Boolean and column 6 a Double, as
            // columnType declares.
            boolean marcado = (Boolean)mgd.getValueAt(conv, 7);
            if (marcado){
                double impo = (Double)mgd.getValueAt(conv, 6);
                tot += impo;
            }    
        }    
        txtTotal.setValue(tot);
        double dife = txtTotal.getValue() - txtACancelar.getValue();
        txtDiferencia.setValue(dife);
    }    
        
    /**
     * Sets each column's kind code, decimal count and base width through GridUtils, with widths
     * scaled by fw; the two amount columns use two decimals. Column 6 also gets an
     * ImporteTableEditor that is given the three totals fields.
     */
    private void setProperties(){
        GridUtils.columnProperties(jTable1, 0, "F", 0, 80, fw);
        GridUtils.columnProperties(jTable1, 1, "F", 0, 80, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 40, fw);
        GridUtils.columnProperties(jTable1, 3, "T", 0, 70, fw);
        GridUtils.columnProperties(jTable1, 4, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 5, "N", 2, 90, fw);
        TableColumn tcol6 = GridUtils.columnProperties(jTable1, 6, "N", 2, 90, fw);
        tcol6.setCellEditor(new ImporteTableEditor(txtTotal, txtACancelar, txtDiferencia));
        GridUtils.columnProperties(jTable1, 7, "B", 0, 60, fw);
        GridUtils.columnProperties(jTable1, 8, "T", 0, 40, fw);
        // la columna 9 guarda el movimiento y no se muestra
        if (jTable1.getColumnCount() == 10){
            TableColumn tcol9 = jTable1.getColumnModel().getColumn(9);
            jTable1.removeColumn(tcol9);
        }    
    }   
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Creates every component first, then configures and nests them: title bar on top, then
        // search form, table and totals in the centre, then action buttons at the bottom.
        buttonGroup1 = new ButtonGroup();
        pnlPie = new JPanel();
        pnl1 = new JPanel();
        btnRestear = new JButton();
        btnConfirmar = new JButton();
        btnCancelar2 = new JButton();
        pnl2 = new JPanel();
        pnl3 = new JPanel();
        pnlTitulo = new JPanel();
        pnl4 = new JPanel();
        jButton6 = new JButton();
        pnl5 = new JImagePanel();
        pnl6 = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        lblTitulo = new JLabel();
        pnlCentro = new JImagePanel();
        pnl7 = new JPanel();
        jLabel1 = new JLabel();
        txtCuentaId = new JOpusAccount();
        txtCuentaDsc = new JOpusText();
        jLabel2 = new JLabel();
        rdbDebito = new JRadioButton();
        rdbCredito = new JRadioButton();
        jLabel3 = new JLabel();
        txtImporte = new JOpusDecimal();
        chkAntiguedad = new JCheckBox();
        btnCargar = new JButton();
        pnl8 = new JPanel();
        pnl10 = new JPanel();
        jLabel4 = new JLabel();
        txtTotal = new JOpusDecimal();
        jLabel5 = new JLabel();
        txtACancelar = new JOpusDecimal();
        jLabel8 = new JLabel();
        txtDiferencia = new JOpusDecimal();
        pnl11 = new JPanel();
        pnl12 = new JPanel();
        pnl9 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();

        // 2 is DISPOSE_ON_CLOSE. The dialog is undecorated, so the visible close control is the X
        // button in the title panel, which goes through cierro.
        setDefaultCloseOperation(2);
        setMinimumSize(new Dimension(900, 580));
        setUndecorated(true);
        setPreferredSize(new Dimension(900, 580));

        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(900, 50));
        pnlPie.setPreferredSize(new Dimension(900, 50));
        pnlPie.setLayout(new BorderLayout());

        pnl1.setPreferredSize(new Dimension(250, 48));
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        // Icons come from the classpath. A missing image makes getResource return null, and
        // constructing an ImageIcon from null fails.
        btnRestear.setIcon(new ImageIcon(getClass().getResource("/images/reset.png"))); // NOI18N
        btnRestear.setPreferredSize(new Dimension(25, 25));
        btnRestear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRestearActionPerformed(evt);
            }
        });
        pnl1.add(btnRestear);

        btnConfirmar.setBackground(new Color(0, 0, 0));
        btnConfirmar.setFont(new Font("Tahoma", 1, 11));
        btnConfirmar.setForeground(new Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(90, 25));
        btnConfirmar.setPreferredSize(new Dimension(90, 25));
        btnConfirmar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        pnl1.add(btnConfirmar);

        btnCancelar2.setBackground(new Color(0, 0, 0));
        btnCancelar2.setFont(new Font("Tahoma", 1, 11));
        btnCancelar2.setForeground(new Color(255, 255, 255));
        btnCancelar2.setText("Cancelar");
        btnCancelar2.setMinimumSize(new Dimension(90, 25));
        btnCancelar2.setPreferredSize(new Dimension(90, 25));
        btnCancelar2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelar2ActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar2);

        pnlPie.add(pnl1, BorderLayout.LINE_END);

        // pnl2 and pnl3 have no children and only reserve space on either side of the button
        // panel.
        GroupLayout pnl2Layout = new GroupLayout(pnl2);
        pnl2.setLayout(pnl2Layout);
        pnl2Layout.setHorizontalGroup(
            pnl2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        pnl2Layout.setVerticalGroup(
            pnl2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl2, BorderLayout.LINE_START);

        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 548, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, BorderLayout.CENTER);

        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        // Black title strip holding the close button, the logo panel and the title text.
        // initComponents2 attaches the mouse listener to it.
        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(700, 30));
        pnlTitulo.setPreferredSize(new Dimension(700, 30));
        pnlTitulo.setLayout(new BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new Dimension(90, 28));
        pnl4.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10));
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnl4.add(jButton6);

        pnlTitulo.add(pnl4, BorderLayout.LINE_END);

        pnl5.setImgName("opus.png");
        pnl5.setPreferredSize(new Dimension(30, 28));

        GroupLayout pnl5Layout = new GroupLayout(pnl5);
        pnl5.setLayout(pnl5Layout);
        pnl5Layout.setHorizontalGroup(
            pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        pnl5Layout.setVerticalGroup(
            pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(pnl5, BorderLayout.LINE_START);

        pnl6.setOpaque(false);
        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        pnl6.setLayout(flowLayout1);

        jLabel6.setFont(new Font("Arial", 0, 24));
        jLabel6.setForeground(new Color(255, 255, 255));
        jLabel6.setText("ACME");
        pnl6.add(jLabel6);

        jLabel7.setFont(new Font("Arial", 1, 22));
        jLabel7.setForeground(new Color(255, 0, 51));
        jLabel7.setText("Software");
        pnl6.add(jLabel7);

        lblTitulo.setFont(new Font("Arial", 0, 24));
        lblTitulo.setForeground(new Color(255, 255, 255));
        // The leading spaces push the title text right inside the flow layout.
        lblTitulo.setText("                       Cancelación Manual");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(700, 500));
        pnlCentro.setPreferredSize(new Dimension(700, 400));
        pnlCentro.setLayout(new BorderLayout());

        // Search form on a GridBagLayout. Row 0 holds the account id and description, and row 1
        // holds the label, amount, age check and Cargar. Debit and credit are stacked in column 1.
        pnl7.setPreferredSize(new Dimension(898, 100));
        pnl7.setLayout(new GridBagLayout());

        jLabel1.setText("Cuenta");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(jLabel1, gridBagConstraints);

        // The account fields are disabled so the account fixed by the constructor cannot be
        // changed. The disabled text colour keeps them readable.
        txtCuentaId.setDisabledTextColor(new Color(0, 0, 0));
        txtCuentaId.setEnabled(false);
        txtCuentaId.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(txtCuentaId, gridBagConstraints);

        txtCuentaDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtCuentaDsc.setEnabled(false);
        txtCuentaDsc.setPreferredSize(new Dimension(320, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(txtCuentaDsc, gridBagConstraints);

        jLabel2.setText("Buscar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(jLabel2, gridBagConstraints);

        // Grouping makes debit and credit mutually exclusive. clearSelection in reseteo can leave
        // neither chosen, which controlCarga rejects.
        buttonGroup1.add(rdbDebito);
        rdbDebito.setText("Débito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(rdbDebito, gridBagConstraints);

        buttonGroup1.add(rdbCredito);
        rdbCredito.setText("Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(rdbCredito, gridBagConstraints);

        jLabel3.setText("Importe a Cancelar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 40, 2, 2);
        pnl7.add(jLabel3, gridBagConstraints);

        // Target amount: grouped thousands, two decimals, at most 12 characters.
        txtImporte.setDisabledTextColor(new Color(0, 0, 0));
        txtImporte.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        txtImporte.setMaxCharacters(12);
        txtImporte.setMaxDecim(2);
        txtImporte.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(txtImporte, gridBagConstraints);

        chkAntiguedad.setText("Marca por Antigüedad");
        chkAntiguedad.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkAntiguedadActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 40, 2, 2);
        pnl7.add(chkAntiguedad, gridBagConstraints);

        btnCargar.setIcon(new ImageIcon(getClass().getResource("/images/cargar.png"))); // NOI18N
        btnCargar.setText("Cargar");
        btnCargar.setHorizontalAlignment(SwingConstants.LEFT);
        btnCargar.setPreferredSize(new Dimension(120, 25));
        btnCargar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCargarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(2, 50, 2, 2);
        pnl7.add(btnCargar, gridBagConstraints);

        pnlCentro.add(pnl7, BorderLayout.PAGE_START);

        pnl8.setPreferredSize(new Dimension(898, 100));
        pnl8.setLayout(new BorderLayout());

        pnl10.setBorder(BorderFactory.createEtchedBorder());
        pnl10.setPreferredSize(new Dimension(300, 100));
        pnl10.setLayout(new GridBagLayout());

        jLabel4.setText("Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl10.add(jLabel4, gridBagConstraints);

        // The three totals fields are display-only; cargoTotales writes them.
        txtTotal.setDisabledTextColor(new Color(0, 0, 0));
        txtTotal.setEnabled(false);
        txtTotal.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        txtTotal.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl10.add(txtTotal, gridBagConstraints);

        jLabel5.setText("A Cancelar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl10.add(jLabel5, gridBagConstraints);

        txtACancelar.setDisabledTextColor(new Color(0, 0, 0));
        txtACancelar.setEnabled(false);
        txtACancelar.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        txtACancelar.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl10.add(txtACancelar, gridBagConstraints);

        jLabel8.setText("Diferencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl10.add(jLabel8, gridBagConstraints);

        txtDiferencia.setDisabledTextColor(new Color(0, 0, 0));
        txtDiferencia.setEnabled(false);
        txtDiferencia.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        txtDiferencia.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl10.add(txtDiferencia, gridBagConstraints);

        pnl8.add(pnl10, BorderLayout.LINE_END);

        GroupLayout pnl11Layout = new GroupLayout(pnl11);
        pnl11.setLayout(pnl11Layout);
        pnl11Layout.setHorizontalGroup(
            pnl11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        pnl11Layout.setVerticalGroup(
            pnl11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        pnl8.add(pnl11, BorderLayout.LINE_START);

        GroupLayout pnl12Layout = new GroupLayout(pnl12);
        pnl12.setLayout(pnl12Layout);
        pnl12Layout.setHorizontalGroup(
            pnl12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 498, Short.MAX_VALUE)
        );
        pnl12Layout.setVerticalGroup(
            pnl12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        pnl8.add(pnl12, BorderLayout.CENTER);

        pnlCentro.add(pnl8, BorderLayout.PAGE_END);

        pnl9.setLayout(new BorderLayout());

        // Possible here only because the constructor created mgd before calling initComponents.
        jTable1.setModel(mgd);
        jTable1.setRowHeight(28);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, BorderLayout.CENTER);

        pnlCentro.add(pnl9, BorderLayout.CENTER);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        pack();
    }

    /**
     * The title X asks for confirmation in the same way as Cancelar.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {
        cierro();
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        try {
            confirmo();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex); 
        }
    }

    /**
     * A nonzero Diferencia needs an explicit Si. No, or closing the prompt (which returns -1),
     * aborts and leaves the dialog open. On confirm, each ticked row's Importe a Canc. is written
     * into its movement as montoACancelar, and the result also records whether debit was searched.
     * Disposing then releases the blocked getMovimientos.
     */
    private void confirmo() throws Exception{
        boolean confi = true;
        if (txtDiferencia.getValue() != 0){
            String[] options = {"Si", "No"};
            int seleccion = JOptionPane.showOptionDialog(null, 
                "Monto difiere del Seleccionado, continua?", "Confirmar acción", 
                JOptionPane.DEFAULT_OPTION, 
                JOptionPane.QUESTION_MESSAGE, 
                null, options, options[1]);
            if (seleccion != 0)
                confi = false;
        }    
        if (confi){
            devol = new PrivaLorDto();
            ArrayList<MovimientoContable> movis = new ArrayList<>();
            devol.setDebito(rdbDebito.isSelected());
            // Rows are read in view order, so the returned list follows the table's current sort.
            for (int i=0; i<jTable1.getRowCount(); i++){
                int conv = jTable1.convertRowIndexToModel(i);
                boolean marcado = (Boolean)mgd.getValueAt(conv, 7);
                if (marcado){
                    MovimientoContable mm = (MovimientoContable)mgd.getValueAt(conv, 9);
                    double acance = (Double)mgd.getValueAt(conv, 6);
                    // Writes into the same movement objects held in the table's hidden column.
                    mm.setMontoACancelar(acance);
                    movis.add(mm);
                }
            }
            devol.setMovimientos(movis);            
            dispose();
        }    
    }
    
    private void btnCancelar2ActionPerformed(ActionEvent evt) {
        cierro();
    }

    /**
     * Only Si (index 0) disposes. No or closing the prompt keeps the dialog open, and disposing
     * here leaves devol null.
     */
    private void cierro(){
        String[] options = {"Si", "No"};
        int seleccion = JOptionPane.showOptionDialog(null, 
            "Seguro desea salir?, \n se perderan todos los datos ingresados", "Confirmar acción", 
            JOptionPane.DEFAULT_OPTION, 
            JOptionPane.QUESTION_MESSAGE, 
            null, options, options[1]);
        if (seleccion == 0) {
            dispose();
        }    
    }
    
    private void chkAntiguedadActionPerformed(ActionEvent evt) {
        
    }

    /**
     * After validation a load runs and the form switches to the confirm phase even when nothing
     * was found or the load failed. Reset is the only way back to the inputs.
     */
    private void btnCargarActionPerformed(ActionEvent evt) {
        if (controlCarga()){            
            cargoData();
            habilito(false);
        }    
    }

    /**
     * Asks first, then discards the grid and inputs through reseteo.
     */
    private void btnRestearActionPerformed(ActionEvent evt) {
        String[] options = {"Si", "No"};
        int seleccion = JOptionPane.showOptionDialog(null, 
            "Seguro desea resetaer?, \n se perderan todos los datos ingresados", "Confirmar acción", 
            JOptionPane.DEFAULT_OPTION, 
            JOptionPane.QUESTION_MESSAGE, 
            null, options, options[1]);
        if (seleccion == 0)
            reseteo();
    }
    
    /**
     * Blocks a load unless debit or credit is chosen and the amount is nonzero; a negative amount
     * passes.
     */
    private boolean controlCarga(){
        // controla que se halla seleccionado credito o debito
        if (!rdbCredito.isSelected() && !rdbDebito.isSelected()){
            JOptionPane.showMessageDialog(null, "Debe seleccionar crédito o débito", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        if (txtImporte.getValue()==0){
            JOptionPane.showMessageDialog(null, "El importe a cancelar debe ser distinto de cero", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }    
    
    /**
     * Keeps Importe a Canc. in step with the Cancela box. Ticking copies the full Importe from
     * column 5, unticking sets 0.0, and then totals are recomputed. The write goes to column 6, so
     * any event it raises fails the column-7 test and the listener does not loop.
     */
    class TableChecklListener implements TableModelListener {
        public void tableChanged(TableModelEvent e) {
            if (e.getColumn() == 7){
                // The changed row is taken from the event, which is the row whose checkbox was
                // just clicked. The event already reports a model index, so no conversion is needed.
                int conv = e.getFirstRow();
                boolean sele = (Boolean)mgd.getValueAt(conv, 7);
                if (sele){
                    double valo = (Double)mgd.getValueAt(conv, 5);
                    mgd.setValueAt(valo, conv, 6);
                }else {
                    mgd.setValueAt(0.0, conv, 6);                    
                }
                cargoTotales();
            }    
        }
    }    
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // Nimbus is used when installed; otherwise the default look and feel stays. Any
            // failure is only logged.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(PrivaLorUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(PrivaLorUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(PrivaLorUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(PrivaLorUI.class.getName()).log(Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        EventQueue.invokeLater(new Runnable() {
            // Demo entry point: it builds session parameters in code and opens the dialog for a
            // fixed account. The JVM exits when the window is closing, and construction errors go
            // to the error dialog.
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "DEMOUSER", "PASSWORD_PLACEHOLDER", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");
                    PrivaLorUI dialog = new PrivaLorUI(null, true, params, "00000022");
                    dialog.addWindowListener(new WindowAdapter() {
                        public void windowClosing(WindowEvent e) {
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

    /**
     * Component fields set up by initComponents. habilito toggles the input group (rdbDebito,
     * rdbCredito, txtImporte, chkAntiguedad, btnCargar) against btnConfirmar.
     */
    private ButtonGroup buttonGroup1;
    private JButton btnCancelar2;
    private JButton btnCargar;
    private JButton btnConfirmar;
    private JButton btnRestear;
    private JCheckBox chkAntiguedad;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JScrollPane jScrollPane1;
    private JTable jTable1;
    private JLabel lblTitulo;
    private JPanel pnl1;
    private JPanel pnl10;
    private JPanel pnl11;
    private JPanel pnl12;
    private JPanel pnl2;
    private JPanel pnl3;
    private JPanel pnl4;
    private JImagePanel pnl5;
    private JPanel pnl6;
    private JPanel pnl7;
    private JPanel pnl8;
    private JPanel pnl9;
    private JImagePanel pnlCentro;
    private JPanel pnlPie;
    private JPanel pnlTitulo;
    private JRadioButton rdbCredito;
    private JRadioButton rdbDebito;
    private JOpusDecimal txtACancelar;
    private JOpusText txtCuentaDsc;
    private JOpusAccount txtCuentaId;
    private JOpusDecimal txtDiferencia;
    private JOpusDecimal txtImporte;
    private JOpusDecimal txtTotal;
}
