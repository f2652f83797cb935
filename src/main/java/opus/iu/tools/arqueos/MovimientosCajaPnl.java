/*
 * Loads the cash movements of one cash register and one cash count (arqueo), groups them by
 * payment method account, and shows them in two grids: a summary with one row per account on top
 * and a detail grid below it. Pressing Cargar builds a range whose start and end are both the
 * typed register and count, fetches the movements through the cash controller, and rebuilds the
 * grouping map and the summary rows. Selecting a summary row fills the detail grid from the
 * movement list held in that row's hidden last column. The same map is handed to the Excel export.
 * The constructor must build the components before attaching listeners and filling the fields.
 */
package opus.iu.tools.arqueos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.cash.ConstructorMP;
import opus.domain.cash.MovimientosCaja;
import opus.domain.cash.MovimientosCajaArqueo;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JOpusInteger;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ws.persistence.OpusCashController;

import utiles.GridUtils;

/**
 *  Movimientos de un arqueo de caja, resumidos por medio de pago.
 */
public class MovimientosCajaPnl extends JPanel {

    /**
     * Passed to the cash controller when it is created in initComponents2.
     */
    private OpusParameters params;
    /**
     * Register and count given by the caller, either of which may be null; cargoDatos shows them
     * in the text fields, and cargar reads the fields rather than these values.
     */
    private String caja;
    private String arqueo;
    private OpusCashController cashController;
    /**
     * Result of the last load; cargoGrilla reads only its first arqueo.
     */
    private MovimientosCaja   movs;
    /**
     * Keyed by payment method account id, and the TreeMap keeps the summary rows in ascending key
     * order. The Excel export gets whatever this holds when it is pressed, and every load resets
     * it, so it matches the grids.
     */
    private TreeMap<String,ArrayList<ConstructorMP> >  hm;

    /**
     * Summary grid model; model column 6 holds each row's ArrayList of movements, which
     * setProperties hides from the view but elclick still reads.
     */
    private final GenericJTableModel mgd;
    private String[] columns     = {"MedioPago", "Descripción", "Mon.", "Saldo actual", "Movimientos", "Saldo final", ""};
    private Class[] columnType  = {String.class, String.class, String.class, Double.class, Double.class, Double.class, Object.class };
    private final boolean[] canEdit   = new boolean [] { false, false, false, false, false, false, false };
    private Object[][] objes;

    /**
     * Detail grid model; model column 12 holds the movement object of each row and is hidden in
     * the view by setPropertiesDeta.
     */
    private final GenericJTableModel mgd2;
    private String[] columns2    = {"Descripción", "Fecha", "VS", "MC", "C/M", "Entrada", "Salida", "Voucher", "Asiento", "Factura", "Cuenta", "Usuario", "" };
    private Class[] columnType2  = {String.class, Date.class, String.class, String.class, String.class, Double.class, Double.class, String.class, String.class,
                                                 String.class, String.class, String.class, Object.class };
    private final boolean[] canEdit2   = new boolean [] {false, false, false, false, false, false, false, false, false, false, false, false, false };
    /**
     * Rebuilt on every summary selection with one row per movement of the selected account.
     */
    private Object[][] objes2;

    private JButton btnCargar;
    private JButton btnExcel;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTable tblMovimientos;
    private JTable tblResumen;
    private JOpusInteger txtArqueo;
    private JOpusInteger txtCaja;

    /** Creates new form */

    public MovimientosCajaPnl(OpusParameters params, String caja, String arqueo) throws Exception {
        // The models are created before initComponents because it assigns them to the two tables.
        // initComponents2 needs those tables, so the order of the two init calls matters.
        this.params = params;
        this.caja       = caja;
        this.arqueo    = arqueo;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        mgd2 = new GenericJTableModel(objes2, columns2, canEdit2, columnType2);
        initComponents();
        initComponents2();
        this.setVisible(true);
    }

    /**
     * Creates the controller, which can throw, so the constructor declares Exception. No data is
     * fetched here; the grids stay empty until Cargar is pressed.
     */
    private void initComponents2() throws Exception {
        cashController       = new OpusCashController(params);
        tblResumen.getSelectionModel().addListSelectionListener(new TableSelChange());
        cargoDatos();
    }

    /**
     * A given register fixes the field and disables it; with none, six zeros are shown and the
     * field is editable, matching its 6-character limit.
     */
    private void cargoDatos() {
        if (caja != null) {
            txtCaja.setText(caja);
            txtCaja.setEnabled(false);
        } else {
            txtCaja.setText("000000");
            txtCaja.setEnabled(true);
        }
        if (arqueo != null) {
            txtArqueo.setText(arqueo);
        } else txtArqueo.setText("00000000");
        // The count field is always editable after this, overriding the disabled state set in
        // initComponents.
        txtArqueo.setEnabled(true);
    }

    /**
     * Places the register and count fields with Cargar at the top, the summary grid in the centre
     * with the detail grid beneath it, and the Excel button at the bottom.
     */
    private void initComponents() {
        jPanel2 = new JPanel();
        jPanel1 = new JPanel();
        btnExcel = new JButton();
        jPanel3 = new JPanel();
        jLabel1 = new JLabel();
        txtCaja = new JOpusInteger();
        jLabel2 = new JLabel();
        txtArqueo = new JOpusInteger();
        btnCargar = new JButton();
        jLabel3 = new JLabel();
        jPanel4 = new JPanel();
        jPanel5 = new JPanel();
        jScrollPane2 = new JScrollPane();
        tblMovimientos = new JTable();
        jPanel6 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblResumen = new JTable();

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        setPreferredSize(new Dimension(900, 500));
        this.setLayout(new BorderLayout());

        jPanel1.setMinimumSize(new Dimension(900, 40));
        jPanel1.setPreferredSize(new Dimension(900, 40));
        // Alignment 1 is FlowLayout.CENTER, so the Excel button is centred in the bottom strip.
        jPanel1.setLayout(new FlowLayout(1, 5, 7));

        btnExcel.setText("Excel");
        btnExcel.setMinimumSize(new Dimension(90, 25));
        btnExcel.setPreferredSize(new Dimension(90, 25));
        btnExcel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });
        jPanel1.add(btnExcel);
        this.add(jPanel1, BorderLayout.PAGE_END);

        jPanel3.setMinimumSize(new Dimension(900, 100));
        jPanel3.setLayout(new GridBagLayout());

        jLabel1.setText("Caja");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel3.add(jLabel1, gridBagConstraints);

        // Black disabled text keeps a fixed register number readable when the field is disabled.
        txtCaja.setDisabledTextColor(new Color(0, 0, 0));
        txtCaja.setEnabled(false);
        txtCaja.setMaxCharacters(6);
        txtCaja.setMinimumSize(new Dimension(100, 25));
        txtCaja.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel3.add(txtCaja, gridBagConstraints);

        jLabel2.setText("Arqueo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel3.add(jLabel2, gridBagConstraints);

        txtArqueo.setDisabledTextColor(new Color(0, 0, 0));
        txtArqueo.setEnabled(false);
        // Eight characters, matching the "00000000" placeholder written by cargoDatos.
        txtArqueo.setMaxCharacters(8);
        txtArqueo.setMinimumSize(new Dimension(100, 25));
        txtArqueo.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel3.add(txtArqueo, gridBagConstraints);

        btnCargar.setText("Cargar");
        btnCargar.setMinimumSize(new Dimension(90, 25));
        btnCargar.setPreferredSize(new Dimension(90, 25));
        btnCargar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCargarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        // The 100-pixel left inset separates Cargar from the count field.
        gridBagConstraints.insets = new Insets(2, 100, 2, 2);
        jPanel3.add(btnCargar, gridBagConstraints);

        // Text-less label used only as a 520-pixel spacer to the right of the button.
        jLabel3.setPreferredSize(new Dimension(520, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        jPanel3.add(jLabel3, gridBagConstraints);

        this.add(jPanel3, BorderLayout.PAGE_START);

        jPanel4.setMinimumSize(new Dimension(900, 360));
        jPanel4.setPreferredSize(new Dimension(900, 360));
        jPanel4.setLayout(new BorderLayout());

        jPanel5.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Movimientos del medio de pago", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        jPanel5.setMinimumSize(new Dimension(900, 180));
        jPanel5.setPreferredSize(new Dimension(900, 180));

        tblMovimientos.setModel(mgd2);
        // Auto-resize is off so the twelve visible detail columns keep the widths set in
        // setPropertiesDeta and scroll horizontally instead of being squeezed.
        tblMovimientos.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jScrollPane2.setViewportView(tblMovimientos);

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 868, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 147, Short.MAX_VALUE)
                .addContainerGap())
        );

        jPanel4.add(jPanel5, BorderLayout.PAGE_END);

        jPanel6.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Resumen por medio de pago", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        jPanel6.setMinimumSize(new Dimension(900, 180));
        jPanel6.setPreferredSize(new Dimension(900, 180));

        tblResumen.setModel(mgd);
        jScrollPane1.setViewportView(tblResumen);

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 868, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 147, Short.MAX_VALUE)
                .addContainerGap())
        );

        jPanel4.add(jPanel6, BorderLayout.CENTER);

        this.add(jPanel4, BorderLayout.CENTER);
    }

    /**
     * Any failure while fetching is shown in the error dialog; since cargoGrilla runs only after
     * the fetch succeeds, the grids then keep their previous contents.
     */
    private void btnCargarActionPerformed(ActionEvent evt) {
        try {
            cargar();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Exports whatever map the last load left in hm, so the file matches the grids on screen.
     */
    private void btnExcelActionPerformed(ActionEvent evt) {
        try {
            new MovimientosCajaExcel(hm);
        } catch (IOException ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Start and end of the range are both taken from the same field, so exactly one register and
     * one count are requested, using the text as typed.
     */
    private void cargar() throws Exception {
            Rangos rangos = new Rangos();
            RangoPrincipal rp = new RangoPrincipal();
            rp.setCajaInicial(txtCaja.getText());
            rp.setCajaFinal(txtCaja.getText());
            rp.setArqueoInicial(txtArqueo.getText());
            rp.setArqueoFinal(txtArqueo.getText());
            rangos.setPrincipales(rp);
            RangoMovimientos rm = new RangoMovimientos();
            // Movement-type filter passed to the service unchanged.
            rm.setTipoMovimiento("SNSNN");
            rangos.setMovimientos(rm);
            movs = this.cashController.getNmoc(rangos);
            cargoGrilla();
    }

    /**
     * Both grids and the map are cleared first, so an empty result or one with no movements leaves
     * empty grids and an empty export instead of the previous data.
     */
    private void cargoGrilla() {
        mgd.setDataVector((Object[][]) null, columns);
        mgd2.setDataVector((Object[][]) null, columns2);
        hm = new TreeMap<String,ArrayList<ConstructorMP> >();
        if (movs.getArqueos() != null ) {
            // Only the first arqueo in the result is used.
            if (movs.getArqueos().get(0).getMovimientos() != null && movs.getArqueos().get(0).getMovimientos().size() > 0) {
                armoHashMap();
                cargoResumida();
            }
        }
    }

    /**
     * Walks the map keys in ascending order and adds one summary row per account. Columns 3 and 4
     * are the signed totals from getAcumulados and column 5 is their sum; for example, totals of
     * 1000 and -250 give a final balance of 750. Description and currency come from the first
     * movement in the group.
     */
    private void cargoResumida() {
        Iterator<String> movimientos = hm.keySet().iterator();
        while(movimientos.hasNext()) {
            String clave = movimientos.next();
            ArrayList<ConstructorMP> almp = hm.get(clave);
            // Writes each account key and its movement count to standard output.
            System.out.println("clave= " + clave + "  size= " + almp.size());
            if (almp != null && almp.size() > 0 ) {
                Acumulado acu = getAcumulados(almp);
                Object[] mat = new Object[7];
                mat[0] = clave;
                mat[1] = almp.get(0).getCuentaMPDsc();
                mat[2] = almp.get(0).getMonedaDsc();
                mat[3] = acu.getTipoA();
                mat[4] = acu.getTipoO();
                mat[5] = acu.getTipoA() + acu.getTipoO();
                // The whole list is stored in the row so a later selection can fill the detail
                // grid without regrouping.
                mat[6] = almp;
                mgd.addRow(mat);
            }
        }
        setProperties();
    }

    /**
     * Formats the visible summary columns through GridUtils and then removes column 6 from the
     * view only. The data stays in the model, and the count check means the removal happens only
     * while that column is still shown.
     */
    private void setProperties() {
        GridUtils.columnProperties(tblResumen, 0, "T", 0, 100);
        GridUtils.columnProperties(tblResumen, 1, "T", 0, 0);
        GridUtils.columnProperties(tblResumen, 2, "T", 0, 40);
        GridUtils.columnProperties(tblResumen, 3, "N", 3, 120);
        GridUtils.columnProperties(tblResumen, 4, "N", 3, 120);
        GridUtils.columnProperties(tblResumen, 5, "N", 3, 120);
        if (tblResumen.getColumnCount() == 7 ) {
            TableColumn tcol6 = tblResumen.getColumnModel().getColumn(6);
            tblResumen.removeColumn(tcol6);
        }
    }

    /**
     * Groups the movements of the first arqueo by payment method account id, keeping their
     * received order within each group. For example, movements with ids 10, 20, 10 give 10 mapped
     * to the first and third movements and 20 mapped to the second.
     */
    private void armoHashMap() {
        hm = new TreeMap();
        for (int i = 0; i < movs.getArqueos().get(0).getMovimientos().size(); i++) {
            if (!hm.containsKey(movs.getArqueos().get(0).getMovimientos().get(i).getCuentaMPId())) {
                ArrayList<ConstructorMP> almp = new ArrayList<ConstructorMP>();
                almp.add(movs.getArqueos().get(0).getMovimientos().get(i));
                hm.put(movs.getArqueos().get(0).getMovimientos().get(i).getCuentaMPId(), almp);
            } else {
                ArrayList<ConstructorMP> almp = hm.get(movs.getArqueos().get(0).getMovimientos().get(i).getCuentaMPId());
                almp.add(movs.getArqueos().get(0).getMovimientos().get(i));
                hm.put(movs.getArqueos().get(0).getMovimientos().get(i).getCuentaMPId(), almp);
            }
        }
    }

    /**
     * Holds the two per-account totals, one for movements whose payment type is "A" and one for
     * those whose type is "O".
     */
    public class Acumulado {
        double tipoO;
        double tipoA;

        public double getTipoO() {
            return tipoO;
        }

        public void setTipoO(double tipoO) {
            this.tipoO = tipoO;
        }

        public double getTipoA() {
            return tipoA;
        }

        public void setTipoA(double tipoA) {
            this.tipoA = tipoA;
        }
    }
    /**
     * Sums each movement's amount into the "A" or "O" total according to getTipoMP, negating it
     * first when getTipo is "-1". Movements with any other payment type are skipped. For example,
     * A 500 with type 1, A 200 with type -1 and O 100 give A = 300 and O = 100, so the final
     * balance is 400.
     */
    private Acumulado getAcumulados(ArrayList<ConstructorMP> almp) {
        Acumulado acu = new Acumulado();
        double tipoA = 0;
        double tipoO = 0;
        for (int i = 0; i < almp.size(); i++) {
            double valo = almp.get(i).getMontoMonMP();
            if (almp.get(i).getTipo().equals("-1")){
                valo = valo * -1;
            }
            if (almp.get(i).getTipoMP().equals("A"))
                tipoA = tipoA + valo;
            else if (almp.get(i).getTipoMP().equals("O"))
                tipoO = tipoO + valo;
        }
        acu.setTipoA(tipoA);
        acu.setTipoO(tipoO);

        return acu;
    }

    /**
     * Converts the selected view row to its model index so the correct list is read even when the
     * table view is sorted, then reads model column 6, which still exists after being hidden.
     */
    private void elclick() {
        int fila = tblResumen.getSelectedRow();
        int conv = tblResumen.convertRowIndexToModel(fila);
        ArrayList<ConstructorMP> almp = (ArrayList<ConstructorMP>) mgd.getValueAt(conv, 6);
        cargoGrillaDeta(almp);
    }

    /**
     * Fills the detail grid from one account's movements. The amount goes unsigned into Entrada
     * when getTipo is not "-1" and into Salida when it is, with 0 in the other column. The asiento
     * column joins asiento and terminal with a slash. With a null or empty list the grid is left
     * empty, but the column setup still runs.
     */
    private void cargoGrillaDeta(ArrayList<ConstructorMP> almp) {
        mgd2.setDataVector((Object[][]) null, columns2);
        if (almp != null && almp.size() > 0) {
            objes2 = new Object[almp.size()][13];
            for (int i = 0; i < almp.size(); i++) {
                objes2[i][0] = almp.get(i).getConcepto();
                objes2[i][1] = almp.get(i).getFecha();
                objes2[i][2] = almp.get(i).getCodigoMovimiento();
                objes2[i][3] = almp.get(i).getMovCaja();
                objes2[i][4] = almp.get(i).getOrigen();
                if (!almp.get(i).getTipo().equals("-1")){
                    objes2[i][5] = almp.get(i).getMontoMonMP();
                } else objes2[i][5] = 0;
                if (almp.get(i).getTipo().equals("-1")) {
                    objes2[i][6] = almp.get(i).getMontoMonMP();
                } else objes2[i][6] = 0;
                objes2[i][7] = almp.get(i).getVoucher();
                objes2[i][8] = almp.get(i).getAsiento() + "/" + almp.get(i).getTerminal();
                objes2[i][9] = almp.get(i).getNroDocumento();
                objes2[i][10] = almp.get(i).getCuentaDocumento();
                objes2[i][11] = almp.get(i).getUsuario();
                // The movement itself goes into the hidden last column.
                objes2[i][12] = almp.get(i);
            }
            mgd2.setDataVector(objes2, columns2);
        }
        setPropertiesDeta();
    }

    /**
     * Applies the detail column formats and hides model column 12 in the view, using the same
     * count check as setProperties so only the still-visible extra column is removed.
     */
    private void setPropertiesDeta() {
        GridUtils.columnProperties(tblMovimientos, 0, "T", 0, 250);
        GridUtils.columnProperties(tblMovimientos, 1, "F", 0, 90);
        GridUtils.columnProperties(tblMovimientos, 2, "T", 0, 40);
        GridUtils.columnProperties(tblMovimientos, 3, "T", 3, 40);
        GridUtils.columnProperties(tblMovimientos, 4, "T", 3, 40);
        GridUtils.columnProperties(tblMovimientos, 5, "N", 3, 90);
        GridUtils.columnProperties(tblMovimientos, 6, "N", 3, 90);
        GridUtils.columnProperties(tblMovimientos, 7, "T", 3, 80);
        GridUtils.columnProperties(tblMovimientos, 8, "T", 3, 100);
        GridUtils.columnProperties(tblMovimientos, 9, "T", 3, 80);
        GridUtils.columnProperties(tblMovimientos, 10, "T", 3, 80);
        GridUtils.columnProperties(tblMovimientos, 11, "T", 3, 120);
        if (tblMovimientos.getColumnCount() == 13 ) {
            TableColumn tcol12 = tblMovimientos.getColumnModel().getColumn(12);
            tblMovimientos.removeColumn(tcol12);
        }
    }

    /**
     * Reacts to every change in the summary selection. Clearing the summary in cargoGrilla leaves
     * no selection, so getSelectedRow returns -1 and the guard skips reloading the detail grid.
     */
    class TableSelChange implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            int row = tblResumen.getSelectedRow();
            if (row >= 0) {
                elclick();
            }
        }
    }
}
