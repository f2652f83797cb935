/*
 * Shows, in a modal dialog without a window frame, the complaints recorded for one customer
 * account, with a notes area for the selected complaint. The constructor stores its arguments,
 * builds the table model, builds the widgets, and then calls initComponents2, which needs this
 * order: title-bar drag, controller, listeners and reset, customer header, complaint load, resize.
 * cargoUI asks ProcesandoConsultaQuejas for the account's data, and cargarGrilla fills the table,
 * keeping each complaint object in a hidden sixth column. Selecting a row reads that object and
 * fetches its note lines into txtNotas. The footer buttons export the table, add a complaint and
 * reload, or close.
 */
package quejas;

import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.basic.Observacion;
import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumerDataQueja;
import opus.domain.costumer.CostumersData;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

public class ConsultaQuejasUI extends javax.swing.JDialog {

    /**
     * Connection and company settings, passed on to the controller and to the dialogs opened from
     * here.
     */
    private OpusParameters params;
    /**
     * Height and width scale factors; they stay 1 until resizeo reads them from Resizeo, so column
     * widths set before that are unscaled.
     */
    private double fh = 1, fw = 1;
    /**
     * Service access, created in initComponents2 before any method that looks up descriptions,
     * observations or exports.
     */
    private OpusBasicController basicController;
    /**
     * Account whose complaints are listed; it is copied into txtClienteId, and that field's text
     * is what cargoUI queries.
     */
    private String cuentaId;
    /**
     * Controls only whether the Nueva Queja button is visible.
     */
    private boolean permiteIngreso;
    /**
     * Table model shared by jTable1, reseteo, cargarGrilla and the selection listener; column 5
     * stays in the model even after setProperties removes it from the view.
     */
    private final GenericJTableModel mgd;
    /**
     * Six headers; the last one is empty because its column holds the whole CostumerDataQueja
     * record and is never shown.
     */
    private final String[] columns = {"Fecha", "Hora", "Motivo de Queja", "Sucursal", "Usuario", ""};
    /**
     * Column 0 is typed as Date so the renderer treats fecha as a date; column 5 is Object because
     * it holds the record.
     */
    private final Class[] columnsTypes = {java.util.Date.class, String.class, String.class, String.class, String.class, Object.class};
    /**
     * Every column is read-only; the table is only for browsing.
     */
    private final boolean[] canEdit = {false, false, false, false, false, false};
    /**
     * Null data, so the model starts with no rows.
     */
    private final Object[][] objes = null;

    /**
     * Creates new form ConsultaQuejasUI
     */
    public ConsultaQuejasUI(java.awt.Frame parent, boolean modal, OpusParameters params, String cuentaId, boolean permiteIngreso) throws Exception {

        // The fields below must be set before initComponents, because that method hands mgd to
        // jTable1, and initComponents2 reads params, cuentaId and permiteIngreso.
        super(parent, modal);
        this.params = params;
        this.cuentaId = cuentaId;
        this.permiteIngreso = permiteIngreso;
        // Built before initComponents; jTable1.setModel(mgd) inside it would otherwise receive
        // null.
        this.mgd = new GenericJTableModel(objes, columns, canEdit, columnsTypes);
        initComponents();
        initComponents2();
        // Runs again after resizeo has set fw, so column widths are applied with the real scale;
        // the earlier call from cargarGrilla used fw = 1.
        setProperties();
    }

    private void initComponents2() throws Exception {
        // The dialog is undecorated, so dragging this black title panel is the only way to move
        // it; one listener serves both press and motion events.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // Must come before cargoCabezal and cargoUI, which both use it.
        this.basicController = new OpusBasicController(params);
        // Resets the fields first, so cargoCabezal can then write the account into an empty
        // header.
        seteoComponentes();
        cargoCabezal();
        // Reads txtClienteId, so it has to follow cargoCabezal.
        cargoUI();
        resizeo();
        // Centering comes after resizing so it uses the final size.
        this.setLocationRelativeTo(null);
    }

    /**
     * Scales the dialog and each listed panel by the Resizeo factors and keeps the factors in fw
     * and fh for setProperties.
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
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();

        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Empties the customer fields, the rows and the notes; passing null data with the headers
     * leaves the model with no rows but the same six columns.
     */
    private void reseteo() throws ParseException {
        txtClienteId.setText("");
        txtClienteDsc.setText("");
        mgd.setDataVector(null, columns);
        txtNotas.setText("");
    }

    /**
     * Adds the selection listener only once, here, so later reloads do not stack listeners.
     */
    private void seteoComponentes() throws ParseException {
        jTable1.getSelectionModel().addListSelectionListener(new TableSelChange());
        this.btnNuevaQueja.setVisible(permiteIngreso);
        reseteo();
    }

    /**
     * Shows the account and its description; a null result or any exception leaves the description
     * blank rather than stopping the dialog from opening.
     */
    private void cargoCabezal() {
        txtClienteId.setText(this.cuentaId);
        try {
            String desc = basicController.getDescripcionDeClave("MAE", this.cuentaId, "MAE", "0001");
            if (desc != null) {
                txtClienteDsc.setText(desc);
            } else {
                txtClienteDsc.setText("");
            }
        } catch (Exception ex) {
            txtClienteDsc.setText("");
        }
    }

    /**
     * Applies each visible column's type code and width, scaled by fw (for example 120 × 1.25 =
     * 150 pixels for the date). It then hides column 5 from the view only, so mgd.getValueAt(row,
     * 5) still returns the record. The count check lets repeated calls remove it only while the
     * view shows all six columns again.
     */
    private void setProperties() {
        GridUtils.columnProperties(jTable1, 0, "F", 0, 120, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 90, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 3, "T", 0, 280, fw);
        GridUtils.columnProperties(jTable1, 4, "T", 0, 150, fw);
        if (jTable1.getColumnCount() == 6) {
            TableColumn tcol5 = this.jTable1.getColumnModel().getColumn(5);
            jTable1.removeColumn(tcol5);

        }

    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnCancelar1 = new javax.swing.JButton();
        pnl2 = new javax.swing.JPanel();
        btnExcel = new javax.swing.JButton();
        btnNuevaQueja = new javax.swing.JButton();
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
        jScrollPane1 = new javax.swing.JScrollPane();
        txtNotas = new opus.ui.components.JOpusTextArea();
        pnl8 = new javax.swing.JPanel();
        lbl1 = new javax.swing.JLabel();
        txtClienteId = new opus.ui.components.JOpusAccount();
        txtClienteDsc = new opus.ui.components.JOpusText();
        pnl9 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // Closing disposes this dialog only.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(950, 580));
        // No system title bar; pnlTitulo and its X button take its place.
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(950, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(950, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(350, 48));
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

        pnl2.setMinimumSize(new java.awt.Dimension(150, 50));
        pnl2.setPreferredSize(new java.awt.Dimension(450, 50));
        pnl2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        // The icon is loaded from the classpath; a missing resource would fail here, while the
        // dialog is being built.
        btnExcel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/excel.png"))); // NOI18N
        btnExcel.setText("Exportar a Excel");
        btnExcel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnExcel.setPreferredSize(new java.awt.Dimension(180, 25));
        btnExcel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });
        pnl2.add(btnExcel);

        btnNuevaQueja.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/nuevo.png"))); // NOI18N
        btnNuevaQueja.setText("Nueva Queja");
        btnNuevaQueja.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnNuevaQueja.setPreferredSize(new java.awt.Dimension(180, 25));
        btnNuevaQueja.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevaQuejaActionPerformed(evt);
            }
        });
        pnl2.add(btnNuevaQueja);

        pnlPie.add(pnl2, java.awt.BorderLayout.LINE_START);

        javax.swing.GroupLayout pnl3Layout = new javax.swing.GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 148, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        // Black title strip that doubles as the drag handle set up in initComponents2.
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
        jLabel6.setText("ACME");
        pnl6.add(jLabel6);

        jLabel7.setFont(new java.awt.Font("Arial", 1, 22)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(255, 0, 51));
        jLabel7.setText("Sistemas");
        pnl6.add(jLabel7);

        lblTitulo.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblTitulo.setText("                              Quejas de un Cliente");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(950, 500));
        pnlCentro.setPreferredSize(new java.awt.Dimension(950, 500));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        // Bottom part of the center area: the read-only notes of the selected complaint.
        pnl7.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Notas", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP, new java.awt.Font("Segoe UI", 0, 18))); // NOI18N
        pnl7.setPreferredSize(new java.awt.Dimension(898, 150));
        pnl7.setLayout(new java.awt.BorderLayout());

        txtNotas.setColumns(20);
        txtNotas.setRows(5);
        txtNotas.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Disabled so the user cannot edit notes; the black disabled color keeps the text
        // readable.
        txtNotas.setEnabled(false);
        jScrollPane1.setViewportView(txtNotas);

        pnl7.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_END);

        pnl8.setMinimumSize(new java.awt.Dimension(898, 90));
        pnl8.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 10, 12));

        lbl1.setText("Cliente");
        pnl8.add(lbl1);

        txtClienteId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Disabled as well; the account comes from the constructor, not from typing.
        txtClienteId.setEnabled(false);
        txtClienteId.setMinimumSize(new java.awt.Dimension(120, 25));
        txtClienteId.setPreferredSize(new java.awt.Dimension(120, 25));
        txtClienteId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtClienteIdFocusLost(evt);
            }
        });
        pnl8.add(txtClienteId);

        txtClienteDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtClienteDsc.setEnabled(false);
        txtClienteDsc.setMinimumSize(new java.awt.Dimension(220, 25));
        txtClienteDsc.setPreferredSize(new java.awt.Dimension(320, 25));
        pnl8.add(txtClienteDsc);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_START);

        pnl9.setMinimumSize(new java.awt.Dimension(898, 298));
        pnl9.setLayout(new java.awt.BorderLayout());

        // Requires mgd to be assigned already, which the constructor does before calling here.
        jTable1.setModel(mgd);
        jTable1.setRowHeight(26);
        // Single selection, so the notes area always matches exactly one complaint.
        jTable1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane2.setViewportView(jTable1);

        pnl9.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Title-bar X button; like Cerrar it only disposes the dialog.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        this.dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * Looks up the description only when focus moved to another component in this application (the
     * opposite component is not null), and skips an empty account and the all-zero account.
     * HelpDes receives the fields to fill and the message to use when the customer is not found.
     */
    private void txtClienteIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtClienteIdFocusLost
        if (evt.getOppositeComponent() != null && !txtClienteId.getText().equals("") && !txtClienteId.getText().equals("00000000")) {
            HelpDes.descripcion(basicController, this, txtClienteId, txtClienteDsc, "MAE", "MAE", "Cliente inexistente");
        }
    }//GEN-LAST:event_txtClienteIdFocusLost

    /**
     * Hands the table and the controller to ExcelQuejas; any exception from its constructor is
     * shown in the error dialog instead of propagating.
     */
    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        try {
            new ExcelQuejas(this.jTable1, basicController);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnExcelActionPerformed

    /**
     * Opens the entry dialog, modal and without a parent, for the same account. When okAlta
     * returns true the table is reloaded from the service so the new complaint appears; otherwise
     * nothing changes.
     */
    private void btnNuevaQuejaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevaQuejaActionPerformed
        try {
            NuevaQuejaUI nq = new NuevaQuejaUI(null, true, params, this.cuentaId);
            boolean oki = nq.okAlta();
            if (oki) {
                cargoUI();
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnNuevaQuejaActionPerformed

    /**
     * Builds a range whose start and end are the same account, so the query targets one customer.
     * When the result is null or empty the table keeps whatever it held; otherwise only the first
     * CostumerData is shown.
     */
    private void cargoUI() throws Exception {
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setCuentaInicial(txtClienteId.getText());
        rp.setCuentaFinal(txtClienteId.getText());
        rangos.setPrincipales(rp);
        // Modal helper with no parent; llamador returns the data that the range selects.
        ProcesandoConsultaQuejas proce = new ProcesandoConsultaQuejas(null, true, params, rangos);
        CostumersData data = proce.llamador();
        if (data != null && data.getListCostumerData() != null && data.getListCostumerData().size() > 0) {
            cargarGrilla(data.getListCostumerData().get(0));
        }
    }

    /**
     * Clears rows and notes, then appends one row per complaint in list order; a null list leaves
     * the table empty.
     */
    private void cargarGrilla(CostumerData data) throws Exception {
        mgd.setDataVector(null, columns);
        this.txtNotas.setText("");
        if (data.getQuejas() != null) {
            for (CostumerDataQueja ss : data.getQuejas()) {
                Object[] reg = new Object[6];
                reg[0] = ss.getFecha();
                // Hora must hold at least four characters, read as HHMM: "1430" becomes "14:30". A
                // shorter value throws StringIndexOutOfBoundsException and a null one
                // NullPointerException; either leaves cargarGrilla and reaches the caller.
                reg[1] = ss.getHora().substring(0, 2) + ":" + ss.getHora().substring(2, 4);
                reg[2] = ss.getMotivoDsc();
                reg[3] = ss.getSucursalDsc();
                reg[4] = ss.getUsuario();
                // The record itself, read back by TableSelChange to get the note key.
                reg[5] = ss;
                mgd.addRow(reg);
            }
        }
        // Reapplies widths and hides column 5 again after the rows change.
        setProperties();
    }

    /**
     * Fills txtNotas from the selected complaint's note each time the selection changes.
     */
    class TableSelChange implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent e) {
            // The view row is used as the model row directly, which holds while rows are not
            // sorted or filtered.
            int row = jTable1.getSelectedRow();
            // -1 means nothing is selected, for example after the model is cleared; the notes are
            // then left untouched.
            if (row >= 0) {
                try {
                    CostumerDataQueja queja = (CostumerDataQueja) mgd.getValueAt(row, 5);
                    // Fetches the observation by the complaint's note key; a null result or a
                    // failed call falls into the catch below and blanks the notes.
                    Observacion laobs = basicController.getObservacion(queja.getNota());
                    String cadena1 = "";
                    for (int i = 0; i < laobs.getLineas().size(); i++) {
                        // Each line is followed by a newline, so lines "A" and "B" give "A\nB\n".
                        cadena1 += laobs.getLineas().get(i).getTexto() + "\n";
                    }
                    txtNotas.setText(cadena1);
                } catch (Exception ex) {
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
        try {
            // Switches to Nimbus only if it is installed; otherwise the default look and feel
            // stays in place.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure to set the look and feel is only logged, and the dialog still opens.
            java.util.logging.Logger.getLogger(ConsultaQuejasUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ConsultaQuejasUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ConsultaQuejasUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ConsultaQuejasUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");
                    // Opens the dialog for a fixed account with complaint entry allowed; the
                    // listener ends the JVM when the window is closing.
                    ConsultaQuejasUI dialog = new ConsultaQuejasUI(null, true, params, "00000023", true);
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    // A failure while building the dialog, including the first data load, is shown
                    // in the error dialog.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton btnNuevaQueja;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    /**
     * Shows five columns once setProperties has run; its model mgd keeps all six.
     */
    private javax.swing.JTable jTable1;
    private javax.swing.JLabel lbl1;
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
    private opus.ui.components.JOpusText txtClienteDsc;
    /**
     * Both shown in the header and read by cargoUI as the start and end of the query range.
     */
    private opus.ui.components.JOpusAccount txtClienteId;
    /**
     * Written only by cargarGrilla, which clears it, and by TableSelChange, which fills it from
     * the note lines.
     */
    private opus.ui.components.JOpusTextArea txtNotas;
    // End of variables declaration//GEN-END:variables
}
